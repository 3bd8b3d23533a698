/*
 * Wraps user-related server requests in callback helpers: a companion function builds the request
 * as multipart parts, a string-keyed map or plain arguments, passes it to
 * ApiRepositoryProvider.userRepository, enqueues the returned Retrofit Call and translates the
 * outcome for a listener. All but two helpers map outcomes the same way. A 2xx reply whose body
 * flag success is true goes to the success callback, and a 2xx reply with the flag false becomes a
 * HuddleError from the body's messageCode and message. A non-2xx reply becomes a HuddleError from
 * the HTTP code and reason text, and a transport failure becomes HuddleError 110 with a fixed
 * text. Apart from a lateinit part on the companion, nothing is shared between calls, and no call
 * order is required.
 */
package com.dorvovo.manager

import com.dorvovo.api.ApiRepositoryProvider
import com.dorvovo.listener.ResponseListener
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.HuddleResponse
import com.dorvovo.responce.UploadResponse
import com.dorvovo.responce.profile.CountryResponse
import com.dorvovo.responce.profile.EthnicityResponse
import com.dorvovo.responce.profile.NotificationResponse
import com.dorvovo.responce.profile.StateResponse
import com.dorvovo.responce.profile.UserSession
import com.dorvovo.responce.settings.EmailVerificationResponse
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.HashMap

/**
 * The class declares no instance members; its nested listener types carry results back from the
 * companion functions.
 */
class PlayerManager {
    /**
     * onError takes Any, but the code shown here only ever passes a HuddleError.
     */
    interface UploadsListener {
        fun onSuccess(response: UploadResponse)
        fun onError(error: Any)
    }
    /**
     * EthnicityListener, StateListener, CountryListener and UserSessionListener share one shape: a
     * success callback with the parsed body and onFail with a HuddleError built by the matching
     * helper below.
     */
    interface EthnicityListener {
        fun onSuccess(response: EthnicityResponse)
        fun onFail(error: HuddleError)
    }
    interface StateListener {
        fun onSuccess(response: StateResponse)
        fun onFail(error: HuddleError)
    }
    interface CountryListener {
        fun onSuccess(response: CountryResponse)
        fun onFail(error: HuddleError)
    }
    interface UserSessionListener {
        fun onSuccess(response: UserSession)
        fun onFail(error: HuddleError)
    }
    /**
     * These are abstract classes rather than interfaces, so implementers write object :
     * EmailVerificationListener() with the constructor call. The response parameter is nullable,
     * though emailVerificationStatus passes a body that has already been asserted non-null.
     */
    abstract class EmailVerificationListener {
        abstract fun emailVerificationReceived(response: EmailVerificationResponse?)
        abstract fun failedToReceiveEmailVerification(error: HuddleError)
    }

    abstract class OnSeenNotificationListener {
        abstract fun onSuccess(response: HuddleResponse)
        abstract fun onFail(error: HuddleError)
    }

    /**
     * Receives one page of notifications from getNotification, or a HuddleError when the request
     * is rejected or cannot reach the server.
     */
    abstract class NotificationListener {
        abstract fun onSuccess(response: NotificationResponse)
        abstract fun onFail(error: HuddleError)
    }
    /**
     * Everything here is reached as PlayerManager.name(...) without an instance; each function
     * returns as soon as the call is enqueued, so results arrive later through the listener.
     */
    companion object{

        /**
         * Sends a report as one multipart request made of nine text parts and one image part, then
         * returns at once. The outcome reaches callBack.onSuccess with the HuddleResponse or
         * callBack.onError with a HuddleError.
         */
        public fun sendErrorReport(
            firstName: String,
            lastName: String,
            companyName: String,
            topicType: String,
            customComment: String,
            uploadedFileName: String,
            imageFile: ByteArray,
            model: String,
            osVersion: String,
            callBack: ResponseListener
        ) {
                val reqFile: RequestBody =
                    RequestBody.create("image/*".toMediaTypeOrNull(), imageFile
                    )
                // The form field name profile and the file name image.jpeg are fixed, whatever
                // format the bytes actually hold.
                val profileImage = MultipartBody.Part.createFormData(
                    "profile", "image.jpeg", reqFile
                )
                // Each text field becomes its own text/plain part carrying the string as is; an
                // empty string is sent as an empty part, not left out.
                val rfirst: RequestBody =
                    RequestBody.create("text/plain".toMediaTypeOrNull(), firstName)
                val rlast: RequestBody =
                    RequestBody.create("text/plain".toMediaTypeOrNull(), lastName)
                val rcompanyName: RequestBody =
                    RequestBody.create("text/plain".toMediaTypeOrNull(), companyName)
                val rtopicType: RequestBody =
                    RequestBody.create("text/plain".toMediaTypeOrNull(), topicType)
                val rcustomComment: RequestBody =
                    RequestBody.create("text/plain".toMediaTypeOrNull(), customComment)
                val rModel: RequestBody =
                    RequestBody.create("text/plain".toMediaTypeOrNull(), model)
                val rOsVersion: RequestBody =
                    RequestBody.create("text/plain".toMediaTypeOrNull(), osVersion)
                // The server always receives a fixed name, not the uploadedFileName argument
                val ruploadedFile: RequestBody =
                    RequestBody.create("text/plain".toMediaTypeOrNull(), "upload_test")
            // The platform value is fixed to Android rather than taken from a parameter.
            val rPlatform: RequestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), "Android")
                // The nine RequestBody arguments are positional and share one type, so the
                // compiler cannot catch two of them being swapped. Their order must match the
                // parameter order of uploadImage, with the image part last.
                ApiRepositoryProvider.userRepository.uploadImage(
                    rfirst,
                    rlast,
                    rcompanyName,
                    rtopicType,
                    rcustomComment,
                    rModel,
                    rOsVersion,
                    ruploadedFile,
                    rPlatform,
                    profileImage
                ).enqueue(object : Callback<HuddleResponse?> {
                    override fun onResponse(
                        call: Call<HuddleResponse?>,
                        response: retrofit2.Response<HuddleResponse?>
                    ) {
                        // The HTTP status must be 2xx, then the body's success flag true; a 2xx
                        // reply whose flag is false becomes an error built from the body's
                        // messageCode and message. body() is asserted non-null, so a 2xx reply
                        // with an empty body throws instead of calling the listener.
                        if(response.isSuccessful) {
                            if (response.body()!!.success) {
                                callBack.onSuccess(response.body()!!)
                            } else {
                                // The body's message is asserted non-null as well, so a false flag
                                // with a null message throws before onError runs.
                                callBack.onError(HuddleError(response.body()!!.messageCode, response.body()!!.message!!))
                            }
                        } else {
                            // Example: a 500 reply gives HuddleError(500, response.message()),
                            // where the message is the reason text from the HTTP status line.
                            callBack.onError(HuddleError(response.code(), response.message()))
                        }
                    }
                    // Reached when no HTTP reply was obtained, for instance on a network error.
                    // The Throwable is not passed on, so every such failure reaches the listener
                    // as code 110 with the same text.
                    override fun onFailure(call: Call<HuddleResponse?>, t: Throwable) {
                        val huddleError = HuddleError(110, "Unable to reach please check your n/w connectivity")
                        callBack.onError(huddleError)
                    }
                })
        }

        /**
         * Uploads one image as the same profile/image.jpeg part that sendErrorReport builds, with
         * no other fields. The success path delivers an UploadResponse.
         */
        public fun uploadProfilePic(
            imageFile: ByteArray,
            callBack: UploadsListener
        ) {
            val reqFile: RequestBody =
                RequestBody.create("image/*".toMediaTypeOrNull(), imageFile
                )
            val profileImage = MultipartBody.Part.createFormData(
                "profile", "image.jpeg", reqFile
            )
            ApiRepositoryProvider.userRepository.uploadUserPic(profileImage)
                .enqueue(object : Callback<UploadResponse?> {
                    override fun onResponse(call: Call<UploadResponse?>, response: retrofit2.Response<UploadResponse?>) {
                        // Uses Retrofit's isSuccessful 2xx test. The later helpers call
                        // raw().isSuccessful on the OkHttp response, which applies the same range.
                        if(response.isSuccessful) {
                            if (response.body()!!.success) {
                                callBack.onSuccess(response.body()!!)
                            } else {
                                callBack.onError(HuddleError(response.body()!!.messageCode, response.body()!!.message!!))
                            }
                        } else {
                            callBack.onError(HuddleError(response.code(), response.message()))
                        }
                    }
                    override fun onFailure(call: Call<UploadResponse?>, t: Throwable) {
                        val huddleError = HuddleError(110, "Unable to reach please check your n/w connectivity")
                        callBack.onError(huddleError)
                    }
                })
        }

        /**
         * This overload changes the name and password in one request. No local check compares
         * newPwd with confirmNewPwd or rejects empty strings; all five values go into the map as
         * given. Kotlin picks it over the profile overload by its six-parameter list.
         */
        public fun updateUserSession(
            fName: String,
            lName: String,
            oldPwd: String,
            newPwd: String,
            confirmNewPwd: String,
            callBack: ResponseListener
        ) {
            // The map's keys name the request fields. Both overloads send through the same
            // repository updateUserSession and differ only in which keys they fill.
            val data =
                HashMap<String, Any>()
            data["first_name"] = fName
            data["last_name"] = lName
            data["current_pass"] = oldPwd
            data["new_pass"] = newPwd
            data["confirm_new_pass"] = confirmNewPwd
            ApiRepositoryProvider.userRepository.updateUserSession(data)
                .enqueue(object : Callback<HuddleResponse?> {
                    override fun onResponse(
                        call: Call<HuddleResponse?>?,
                        response: retrofit2.Response<HuddleResponse?>?
                    ) {
                        // This is a 2xx test on the raw OkHttp response. The response parameter is
                        // declared nullable here and asserted with !!, so a null would throw
                        // before any callback runs.
                        if (response!!.raw().isSuccessful) {
                            if (response.body()!!.success) {
                                callBack.onSuccess(response.body()!!)
                            } else {
                                callBack.onError(HuddleError(response.body()!!.messageCode, response.body()!!.message!!))
                            }
                        } else {
                            callBack.onError(HuddleError(response.code(), response.message()))
                        }
                    }

                    override fun onFailure(call: Call<HuddleResponse?>, t: Throwable) {
                        callBack.onError(HuddleError(110, "Unable to reach please check your n/w connectivity"))
                    }
                })

        }

        /**
         * This overload sends profile details, and all sixteen parameters are required, so callers
         * resend every field even when changing one. The ids and the graduation year are Ints, the
         * rest are Strings or a Boolean, and each is stored in the map with that type.
         */
        public fun updateUserSession(
            fName: String,
            lName: String,
            title: String,
            country: Int,
            state: Int,
            city: String,
            gender: String,
            college: String,
            collegeGraduationYear: Int,
            collageMajor: String,
            highestDegreeId: Int,
            dob: String,
            ethId: Int,
            isProfileImageUrl: Boolean,
            userStatus: String,
            callBack: ResponseListener
        ) {
            val data =
                HashMap<String, Any>()
            data["first_name"] = fName
            data["last_name"] = lName
            data["title"] = title
            data["country"] = country
            data["state"] = state
            data["city"] = city
            data["gender"] = gender

            data["college"] = college
            data["college_graduation_year"] = collegeGraduationYear
            data["college_major"] = collageMajor
            data["highest_degree_id"] = highestDegreeId
            data["date_of_birth"] = dob
            // The key is ethId exactly as written, unlike the snake_case keys around it; changing
            // it changes the field name the request carries.
            data["ethId"] = ethId
            // This overload carries only this flag and no image data.
            data["is_profile_image_url"] = isProfileImageUrl
            // userStatus is sent under the key status_caption.
            data["status_caption"] = userStatus

            ApiRepositoryProvider.userRepository.updateUserSession(data)
                .enqueue(object : Callback<HuddleResponse?> {
                    override fun onResponse(
                        call: Call<HuddleResponse?>?,
                        response: retrofit2.Response<HuddleResponse?>?
                    ) {
                        if (response!!.raw().isSuccessful) {
                            if (response.body()!!.success) {
                                callBack.onSuccess(response.body()!!)
                            } else {
                                callBack.onError(HuddleError(response.body()!!.messageCode, response.body()!!.message!!))
                            }
                        } else {
                            callBack.onError(HuddleError(response.code(), response.message()))
                        }
                    }

                    override fun onFailure(call: Call<HuddleResponse?>, t: Throwable) {
                        callBack.onError(HuddleError(110, "Unable to reach please check your n/w connectivity"))
                    }
                })

        }

        /**
         * Fetches the UserSession with no request parameters. onSuccess gets the whole body, which
         * itself carries the success, messageCode and message fields read below.
         */
        fun getUserSession(userSessionListener: UserSessionListener) {
            ApiRepositoryProvider.userRepository.getUserSession().enqueue(object: Callback<UserSession?> {
                override fun onResponse(
                    call: Call<UserSession?>?,
                    response: retrofit2.Response<UserSession?>?
                ) {
                    if (response!!.raw().isSuccessful) {
                        if (response.body()!!.success) {
                            userSessionListener.onSuccess(response.body()!!)
                        } else {
                            userSessionListener.onFail(HuddleError(response.body()!!.messageCode, response.body()!!.message!!))
                        }
                    } else {
                        userSessionListener.onFail(HuddleError(response.code(), response.message()))
                    }
                }

                override fun onFailure(call: Call<UserSession?>, t: Throwable) {
                    userSessionListener.onFail(HuddleError(110, "Unable to reach please check your n/w connectivity"))
                }
            })
        }

        /**
         * country_id is forwarded unchanged to getState with no range check, so 0 or a negative id
         * reaches the request as is.
         */
        fun getStates(country_id: Int, stateListener: StateListener) {
            ApiRepositoryProvider.userRepository.getState(country_id).enqueue(object : Callback<StateResponse?> {
                override fun onResponse(
                    call: Call<StateResponse?>?,
                    response: Response<StateResponse?>?
                ) {
                    if (response!!.raw().isSuccessful) {
                        if (response.body()!!.success) {
                            stateListener.onSuccess(response.body()!!)
                        } else {
                            stateListener.onFail(HuddleError(response.body()!!.messageCode, response.body()!!.message!!))
                        }
                    } else {
                        stateListener.onFail(HuddleError(response.code(), response.message()))
                    }
                }

                override fun onFailure(call: Call<StateResponse?>, t: Throwable) {
                    stateListener.onFail(HuddleError(110, "Unable to reach please check your n/w connectivity"))
                }
            })
        }

        fun getEthnicity(ethnicityListener: EthnicityListener) {
            ApiRepositoryProvider.userRepository.getEthnicity().enqueue(object : Callback<EthnicityResponse?> {
                override fun onResponse(
                    call: Call<EthnicityResponse?>?,
                    response: Response<EthnicityResponse?>?
                ) {
                    if (response!!.raw().isSuccessful) {
                        if (response.body()!!.success) {
                            ethnicityListener.onSuccess(response.body()!!)
                        } else {
                            ethnicityListener.onFail(HuddleError(response.body()!!.messageCode, response.body()!!.message!!)
                            )
                        }
                    } else {
                        ethnicityListener.onFail(HuddleError(response.code(), response.message()))
                    }
                }

                override fun onFailure(call: Call<EthnicityResponse?>, t: Throwable) {
                    ethnicityListener.onFail(HuddleError(110, "Unable to reach please check your n/w connectivity"))
                }
            })
        }

        /**
         * Same four-way outcome handling as getStates and getEthnicity; only the repository call
         * and the body type differ.
         */
        fun getCountry(countryListener: CountryListener) {
            ApiRepositoryProvider.userRepository.getCountry().enqueue(object : Callback<CountryResponse?> {
                override fun onResponse(
                    call: Call<CountryResponse?>?,
                    response: Response<CountryResponse?>?
                ) {
                    if (response!!.raw().isSuccessful) {
                        if (response.body()!!.success) {
                            countryListener.onSuccess(response.body()!!)
                        } else {
                            countryListener.onFail(HuddleError(response.body()!!.messageCode, response.body()!!.message!!))
                        }
                    } else {
                        countryListener.onFail(HuddleError(response.code(), response.message()))
                    }
                }

                override fun onFailure(call: Call<CountryResponse?>, t: Throwable) {
                    countryListener.onFail(HuddleError(110, "Unable to reach please check your n/w connectivity"))
                }
            })
        }

        /**
         * Reports through emailVerificationReceived and failedToReceiveEmailVerification instead
         * of onSuccess and onFail, but the branching matches the other helpers.
         */
        fun emailVerificationStatus(emailVerificationListener: EmailVerificationListener) {
            ApiRepositoryProvider.userRepository.emailVerificationStatus()
                .enqueue(object : Callback<EmailVerificationResponse?> {
                    override fun onResponse(
                        call: Call<EmailVerificationResponse?>?,
                        response: Response<EmailVerificationResponse?>?
                    ) {
                        if (response!!.raw().isSuccessful) {
                            if (response.body()!!.success) {
                                emailVerificationListener.emailVerificationReceived(response.body()!!)
                            } else {
                                emailVerificationListener.failedToReceiveEmailVerification(
                                    HuddleError(
                                        response.body()!!.messageCode,
                                        response.body()!!.message!!
                                    )
                                )
                            }
                        } else {
                            emailVerificationListener.failedToReceiveEmailVerification(
                                HuddleError(
                                    response.code(),
                                    response.message()
                                )
                            )
                        }
                    }

                    override fun onFailure(call: Call<EmailVerificationResponse?>, t: Throwable) {
                        emailVerificationListener.failedToReceiveEmailVerification(
                            HuddleError(
                                110,
                                "Unable to reach please check your n/w connectivity"
                            )
                        )
                    }
                })
        }

        /**
         * Sends the id under notification_id in a one-entry map. The string is not checked, so an
         * empty id is sent too.
         */
        fun setNotificationSeen(id: String, notificationListener: OnSeenNotificationListener) {
            val hashMap = HashMap<String, Any>()
            hashMap["notification_id"] = id
            ApiRepositoryProvider.userRepository.setNotificationSeen(hashMap)
                .enqueue(object : Callback<HuddleResponse?> {
                    override fun onResponse(
                        call: Call<HuddleResponse?>?,
                        response: retrofit2.Response<HuddleResponse?>?
                    ) {
                        // The result is read but not reported to the listener
                        if (response!!.raw().isSuccessful) {
                            response.body()!!.success
                        }
                    }

                    override fun onFailure(call: Call<HuddleResponse?>, t: Throwable) {
                    }
                })
        }

        /**
         * Takes no arguments and no listener, so the caller receives no signal of success or
         * failure; both callbacks below end without further action.
         */
        fun clearAllNotifications() {
            ApiRepositoryProvider.userRepository.clearAllNotifications()
                .enqueue(object : Callback<HuddleResponse?> {
                    override fun onResponse(
                        call: Call<HuddleResponse?>?,
                        response: retrofit2.Response<HuddleResponse?>?
                    ) {
                        if (response!!.raw().isSuccessful) {
                            response.body()!!.success
                        }
                    }

                    override fun onFailure(call: Call<HuddleResponse?>, t: Throwable) {
                    }
                })
        }

        /**
         * page and pageSize are passed straight through with no bounds check, so 0 or negative
         * values reach the request unchanged.
         */
        fun getNotification(page: Int, pageSize: Int,  notificationListener: NotificationListener) {
            ApiRepositoryProvider.userRepository.getNotification(page, pageSize)
                .enqueue(object : Callback<NotificationResponse?> {
                    override fun onResponse(
                        call: Call<NotificationResponse?>?,
                        response: retrofit2.Response<NotificationResponse?>?
                    ) {
                        // Example: a 200 reply with success false and messageCode 3 calls
                        // onFail(HuddleError(3, message)). A 404 reply calls
                        // onFail(HuddleError(404, reason text)) without reading the body.
                        if (response!!.raw().isSuccessful) {
                            if (response.body()!!.success) {
                                notificationListener.onSuccess(response.body()!!)
                            } else {
                                notificationListener.onFail(HuddleError(response.body()!!.messageCode, response.body()!!.message!!))
                            }
                        } else {
                            notificationListener.onFail(HuddleError(response.code(), response.message()))
                        }
                    }

                    override fun onFailure(call: Call<NotificationResponse?>, t: Throwable) {
                        notificationListener.onFail(
                            HuddleError(
                                110,
                                "Unable to reach please check your n/w connectivity"
                            )
                        )
                    }
                })
        }

        /**
         * Because it lives on the companion, one value is shared by every caller. Being lateinit,
         * reading it before any assignment throws UninitializedPropertyAccessException.
         */
        lateinit var multipartBody: MultipartBody.Part
    }
}
