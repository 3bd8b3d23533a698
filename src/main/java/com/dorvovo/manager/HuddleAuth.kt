/*
 * Wraps the user repository's sign-up, login, password, settings and device calls as companion
 * functions that build a request, enqueue it asynchronously and turn the outcome into exactly one
 * call on a listener passed in by the caller. Most handlers follow the same path. A network
 * failure gives code 110 with a fixed connectivity message. A non-2xx reply gives the HTTP code
 * and reason phrase. A 2xx reply with a body is either passed on or turned into an error built
 * from the body's messageCode and message. Login and logout also write or clear
 * Prefs.ACCESS_TOKEN, and fetching player settings keeps the stored sound URLs in step through
 * SoundManager.
 */
package com.dorvovo.manager

import com.google.gson.GsonBuilder
import com.dorvovo.HuddleApi
import com.dorvovo.api.ApiRepositoryProvider
import com.dorvovo.listener.ResponseListener
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.HuddleResponse
import com.dorvovo.responce.login.DomainVerifiedResponse
import com.dorvovo.responce.login.LoginResponse
import com.dorvovo.responce.login.ValidateEmailResponse
import com.dorvovo.responce.notification.NotificationMessage
import com.dorvovo.responce.settings.ConfigResponce
import com.dorvovo.responce.settings.PlayerSettings
import com.dorvovo.responce.signup.RegisterUser
import com.dorvovo.responce.signup.VIPCode
import com.dorvovo.util.Prefs
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no instance state, and every operation lives in the companion object, so callers write
 * HuddleAuth.registerUser(...) without creating an instance.
 */
class HuddleAuth {
    companion object {

        /**
         * Unlike most calls here, this handler never checks the HTTP status. Retrofit leaves
         * body() null on non-2xx replies, so those replies also end up as the connectivity error.
         */
        fun activateEmail(token: String, validateEmailListener: ValidateEmailListener) {
            ApiRepositoryProvider.getUserRepository().activateEmail(token)
                .enqueue(object : Callback<RegisterUser> {
                    override fun onFailure(call: Call<RegisterUser>, t: Throwable) {
                        validateEmailListener.onEmailValidateFail(HuddleError(110, "Unable to reach please check your n/w connectivity"))
                    }

                    override fun onResponse(call: Call<RegisterUser>, response: Response<RegisterUser>) {
                        if (response.body() == null) {
                            validateEmailListener.onEmailValidateFail(HuddleError(110, "Unable to reach please check your n/w connectivity"))
                            return
                        }
                        // Success depends only on the body's success flag, and the listener gets
                        // no data back.
                        if (response.body()!!.success) {
                            validateEmailListener.onEmailValidateSuccessful()

                        } else {
                            // A failed body must carry a non-null message, because the !! throws
                            // if it does not.
                            validateEmailListener.onEmailValidateFail(HuddleError(response.body()!!.messageCode, response.body()!!.message!!))
                        }
                    }
                })
        }

        /**
         * Sends companyId as an Int and the other fields as strings in one map. On a 2xx reply
         * with a body, the whole RegisterUser goes to onRegistrationSuccess without checking any
         * success flag, so the listener must inspect it.
         */
        fun registerUser(companyId: Int, fName: String, lName: String, email: String, pwd: String, vipCode: String, signUpListener: SignUpListener) {
            val hashMap: HashMap<String, Any> = HashMap()
            hashMap["company_id"] = companyId
            hashMap["first_name"] = fName
            hashMap["last_name"] = lName
            hashMap["email"] = email
            hashMap["password"] = pwd
            hashMap["vip_code"] = vipCode
            ApiRepositoryProvider.getUserRepository().signUp(hashMap).enqueue(object : Callback<RegisterUser> {
                override fun onFailure(call: Call<RegisterUser>, t: Throwable) {
                    signUpListener.onRegistrationFail(HuddleError(110, "Unable to reach please check your n/w connectivity"))
                }

                override fun onResponse(call: Call<RegisterUser>, response: Response<RegisterUser>) {
                    // isSuccessful is true for codes 200 to 299, so a 201 with a body succeeds and
                    // a 409 takes the outer else.
                    if (response.raw().isSuccessful) {
                        if (response.body() != null) {
                            signUpListener.onRegistrationSuccess(response.body()!!)
                        } else {
                            // A 2xx reply with no body, such as a 204, is reported as
                            // HuddleError(204, reason phrase).
                            signUpListener.onRegistrationFail(HuddleError(response.code(), response.message()))
                        }
                    } else {
                        signUpListener.onRegistrationFail(HuddleError(response.code(), response.message()))
                    }
                }
            })
        }

        /**
         * The slug is sent under the key company_name. Any 2xx reply with a body counts as valid
         * here, with no success flag checked, so the DomainVerifiedResponse itself tells whether
         * the domain exists.
         */
        fun verifySlug(slug: String, domainVerificationListener: DomainVerificationListener) {
            val hashMap: HashMap<String, String> = HashMap()
            hashMap["company_name"] = slug
            ApiRepositoryProvider.getUserRepository().verifySlug(hashMap).enqueue(object : Callback<DomainVerifiedResponse> {
                override fun onFailure(call: Call<DomainVerifiedResponse>, t: Throwable) {
                    domainVerificationListener.notAValidDomain(HuddleError(110, "Unable to reach please check your n/w connectivity"))
                }

                override fun onResponse(call: Call<DomainVerifiedResponse>, response: Response<DomainVerifiedResponse>) {
                    if (response.raw().isSuccessful) {
                        if (response.body() != null) {
                            domainVerificationListener.validDomain(response.body()!!)
                        } else {
                            domainVerificationListener.notAValidDomain(HuddleError(response.code(), response.message()))
                        }
                    } else {
                        domainVerificationListener.notAValidDomain(HuddleError(response.code(), response.message()))
                    }
                }
            })
        }

        /**
         * Follows the same shape as verifySlug. The code goes under vip_code, and a 2xx reply with
         * a body reaches validCode regardless of its contents.
         */
        fun validateCode(code: String, codeValidationListener: CodeValidationListener) {
            val hashMap: HashMap<String, String> = HashMap()
            hashMap["vip_code"] = code
            ApiRepositoryProvider.getUserRepository().validateCode(hashMap).enqueue(object : Callback<VIPCode> {
                override fun onFailure(call: Call<VIPCode>, t: Throwable) {
                    codeValidationListener.invalidCode(HuddleError(110, "Unable to reach please check your n/w connectivity"))
                }

                override fun onResponse(call: Call<VIPCode>, response: Response<VIPCode>) {
                    if (response.raw().isSuccessful) {
                        if (response.body() != null) {
                            codeValidationListener.validCode(response.body()!!)
                        } else {
                            codeValidationListener.invalidCode(HuddleError(response.code(), response.message()))
                        }
                    } else {
                        codeValidationListener.invalidCode(HuddleError(response.code(), response.message()))
                    }
                }
            })
        }

        /**
         * The failure callback takes Any because it receives either the bare Int 110 on a network
         * failure or a HuddleError on a non-2xx reply, so implementers must check the type.
         */
        fun getConfig(callBack: ConFigListener) {
            ApiRepositoryProvider.getUserRepository().getConfig().enqueue(object : Callback<ConfigResponce?> {
                override fun onFailure(call: Call<ConfigResponce?>, t: Throwable) {
                    callBack.onFail(110)
                }

                override fun onResponse(call: Call<ConfigResponce?>?, response: Response<ConfigResponce?>?) {
                    if (response!!.raw().isSuccessful) {
                        // The 2xx body is passed straight through, with no success flag to check.
                        callBack.onSuccess(response.body()!!)
                    } else {
                        callBack.onFail(HuddleError(response.code(), response.message()))
                    }
                }
            })
        }

        /**
         * Both the success and failure paths read fields from the parsed body, so on a 2xx reply
         * the server is expected to send success, messageCode and message.
         */
        fun validateEmail(email: String, callBack: AuthListener) {
            val hashMap: HashMap<String, String> = HashMap()
            hashMap["email"] = email
            ApiRepositoryProvider.getUserRepository().validateEmail(hashMap).enqueue(object : Callback<ValidateEmailResponse> {
                override fun onFailure(call: Call<ValidateEmailResponse>, t: Throwable) {
                    callBack.onFail(HuddleError(110, "Unable to reach please check your n/w connectivity"))
                }

                override fun onResponse(call: Call<ValidateEmailResponse>?, emailResponse: Response<ValidateEmailResponse>?) {
                    if (emailResponse!!.raw().isSuccessful) {
                        if (emailResponse.body() != null && emailResponse.body()!!.success) {
                            // Both branches hand the same body to the ValidateEmailResponse
                            // overload of onSuccess. The listener must read data.isIdpUser itself
                            // to decide what comes next.
                            if (emailResponse.body()!!.data.isIdpUser) {
                                callBack.onSuccess(emailResponse.body()!!)
                            } else {
                                callBack.onSuccess(emailResponse.body()!!)
                            }
                        } else {
                            // Reached when the body reports success as false. Its messageCode and
                            // message become the error, and the message must be non-null.
                            callBack.onFail(HuddleError(emailResponse.body()!!.messageCode, emailResponse.body()!!.message!!))
                        }
                    } else {
                        callBack.onFail(HuddleError(emailResponse.code(), emailResponse.message()))
                    }
                }
            })
        }

        /**
         * Sends email and password as a map. Success needs both a 2xx status and a true success
         * flag in the body, and then the LoginResponse overload of onSuccess is called.
         */
        fun validatePassword(email: String, password: String, callBack: AuthListener) {
            val hashMap: HashMap<String, String> = HashMap()
            hashMap["email"] = email
            hashMap["password"] = password
            ApiRepositoryProvider.getUserRepository().validatePassword(hashMap).enqueue(object : Callback<LoginResponse?> {
                override fun onFailure(call: Call<LoginResponse?>, t: Throwable) {
                    callBack.onFail(HuddleError(110, "Unable to reach please check your n/w connectivity"))
                }

                override fun onResponse(call: Call<LoginResponse?>, response: Response<LoginResponse?>) {
                    if (response.raw().isSuccessful) {
                        if (response.body() != null && response.body()!!.success) {
                            // The session token is written before the listener runs, so the calls
                            // it makes carry it.
                            Prefs.putString(Prefs.ACCESS_TOKEN, response.body()!!.data.authentication.sessionToken!!)
                            callBack.onSuccess(response.body()!!)
                        } else {
                            // A 2xx reply whose body reports failure is surfaced with the server's
                            // own messageCode and message rather than the HTTP code.
                            callBack.onFail(HuddleError(response.body()!!.messageCode, response.body()!!.message!!))
                        }
                    } else {
                        callBack.onFail(HuddleError(response.code(), response.message()))
                    }
                }
            })
        }

        /**
         * Posts the token under saml_token through the same repository method that
         * validatePassword uses. The reply therefore has the same LoginResponse shape and gets the
         * same token handling.
         */
        fun validateSAMLToken(token: String, callBack: AuthListener) {
            val hashMap: HashMap<String, String> = HashMap()
            hashMap["saml_token"] = token
            ApiRepositoryProvider.getUserRepository().validatePassword(hashMap).enqueue(object : Callback<LoginResponse?> {
                override fun onFailure(call: Call<LoginResponse?>, t: Throwable) {
                    callBack.onFail(HuddleError(110, "Unable to reach please check your n/w connectivity"))
                }

                override fun onResponse(call: Call<LoginResponse?>, response: Response<LoginResponse?>) {
                    if (response.raw().isSuccessful) {
                        if (response.body() != null && response.body()!!.success) {
                            // Stores the session token before notifying the listener, the same
                            // order as in validatePassword.
                            Prefs.putString(Prefs.ACCESS_TOKEN, response.body()!!.data.authentication.sessionToken!!)
                            callBack.onSuccess(response.body()!!)
                        } else {
                            callBack.onFail(HuddleError(response.body()!!.messageCode, response.body()!!.message!!))
                        }
                    } else {
                        callBack.onFail(HuddleError(response.code(), response.message()))
                    }
                }
            })
        }

        /**
         * The stored token is cleared only when the server confirms the logout. On a network
         * failure, a non-2xx reply or success false, the token stays, and clearAccessToken is the
         * local way to drop it.
         */
        fun logout(callBack: ResponseListener) {
            ApiRepositoryProvider.getUserRepository().logout().enqueue(object : Callback<HuddleResponse?> {
                override fun onFailure(call: Call<HuddleResponse?>, t: Throwable) {
                    callBack.onError(HuddleError(110, "Unable to reach please check your n/w connectivity"))
                }

                override fun onResponse(call: Call<HuddleResponse?>, response: Response<HuddleResponse?>) {
                    if (response.raw().isSuccessful) {
                        if (response.body() != null && response.body()!!.success) {
                            // Writes null here, while clearAccessToken writes an empty string, so
                            // the stored value after signing out depends on which path ran.
                            Prefs.putString(Prefs.ACCESS_TOKEN, null)
                            callBack.onSuccess(response.body()!!)
                        } else {
                            callBack.onError(HuddleError(response.body()!!.messageCode, response.body()!!.message!!))
                        }
                    } else {
                        callBack.onError(HuddleError(response.code(), response.message()))
                    }
                }
            })
        }

        /**
         * Sends userId as an Int, and user_type is always the fixed value player. The reset token
         * and new password go alongside it in one map.
         */
        fun resetPassword(userId: Int, token: String, password: String, callBack: ResponseListener) {
            val hashMap: HashMap<String, Any?> = HashMap()
            hashMap["user_id"] = userId
            hashMap["password_reset_token"] = token
            hashMap["user_type"] = "player"
            hashMap["new_password"] = password
            ApiRepositoryProvider.getUserRepository().resetPassword(hashMap).enqueue(object : Callback<HuddleResponse?> {
                override fun onFailure(call: Call<HuddleResponse?>, t: Throwable) {
                    callBack.onError(HuddleError(110, "Unable to reach please check your n/w connectivity"))
                }

                override fun onResponse(call: Call<HuddleResponse?>, response: Response<HuddleResponse?>) {
                    if (response.raw().isSuccessful) {
                        if (response.body() != null && response.body()!!.success) {
                            callBack.onSuccess(response.body()!!)
                        } else {
                            callBack.onError(HuddleError(response.body()!!.messageCode, response.body()!!.message!!))
                        }
                    } else {
                        callBack.onError(HuddleError(response.code(), response.message()))
                    }
                }
            })
        }

        /**
         * The role field is always the fixed value player and goes under the key user-type, next
         * to the email.
         */
        fun forgotPassword(email: String, callBack: ResponseListener) {
            val hashMap: HashMap<String, String?> = HashMap()
            hashMap["email"] = email
            hashMap["user-type"] = "player"
            ApiRepositoryProvider.getUserRepository().forgotPassword(hashMap).enqueue(object : Callback<HuddleResponse?> {
                override fun onFailure(call: Call<HuddleResponse?>, t: Throwable) {
                    callBack.onError(HuddleError(110, "Unable to reach please check your n/w connectivity"))
                }

                override fun onResponse(call: Call<HuddleResponse?>, response: Response<HuddleResponse?>) {
                    if (response.raw().isSuccessful) {
                        if (response.body() != null && response.body()!!.success) {
                            callBack.onSuccess(response.body()!!)
                        } else {
                            callBack.onError(HuddleError(response.body()!!.messageCode, response.body()!!.message!!))
                        }
                    } else {
                        callBack.onError(HuddleError(response.code(), response.message()))
                    }
                }
            })
        }

        /**
         * Passes email and companyId to the repository as separate arguments rather than in a map.
         */
        fun resendActivationLink(email: String, companyId: Int, responseListener: ResponseListener) {
            ApiRepositoryProvider.getUserRepository().resendActivationLink(email, companyId).enqueue(object : Callback<HuddleResponse?> {
                override fun onFailure(call: Call<HuddleResponse?>, t: Throwable) {
                    responseListener.onError(HuddleError(110, "Unable to reach please check your n/w connectivity"))
                }

                override fun onResponse(call: Call<HuddleResponse?>, response: Response<HuddleResponse?>) {
                    // Covers both non-2xx replies and empty 2xx replies, since either leaves
                    // body() null. Both report the HTTP code and reason phrase.
                    if (response.body() == null) {
                        responseListener.onError(HuddleError(response.code(), response.message()))
                        return
                    }
                    // The listener gets a fresh HuddleResponse that copies only success,
                    // messageCode and message, so any other field of the reply is not passed on.
                    val huddleResponse = HuddleResponse()
                    huddleResponse.success = response.body()!!.success
                    if (huddleResponse.success) {
                        huddleResponse.messageCode = response.body()!!.messageCode
                        huddleResponse.message = response.body()!!.message
                        responseListener.onSuccess(huddleResponse)
                    } else {
                        responseListener.onError(HuddleError(response.body()!!.messageCode, response.body()!!.message!!))
                    }
                }
            })
        }

        /**
         * As with getConfig, onFail receives Any. It gets the Int 110 on a network failure, the
         * body's messageCode when success is false, or a HuddleError on a non-2xx reply.
         */
        fun getPlayerSettings(callBack: PlayerSettingsListener) {
            ApiRepositoryProvider.getUserRepository().getPlayerSettings().enqueue(object : Callback<PlayerSettings?> {
                override fun onFailure(call: Call<PlayerSettings?>, t: Throwable) {
                    callBack.onFail(110)
                }

                override fun onResponse(call: Call<PlayerSettings?>?, response: Response<PlayerSettings?>?) {
                    if (response!!.raw().isSuccessful) {
                        if (response.body()!!.success) {
                            // The listener runs before soundProfiling. An exception thrown from
                            // onSuccess therefore stops the sound sync for this fetch.
                            callBack.onSuccess(response.body()!!)
                            soundProfiling(response.body()!!)
                        } else {
                            callBack.onFail(response.body()!!.messageCode)
                        }
                    } else {
                        callBack.onFail(HuddleError(response.code(), response.message()))
                    }
                }
            })
        }

        /**
         * The parameters map to keys as follows: endPointArn goes to device_token,
         * deviceMacAddress to device_code and osVersion to version. The platform is always
         * android, and the language is read from HuddleApi.SELECTED_LANGUAGE when this is called.
         */
        fun registerDevice(endPointArn: String, deviceMacAddress: String, osVersion: String, deviceModel: String, appVersion: String, callBack: ResponseListener) {
            val hashMap: HashMap<String, Any?> = HashMap()
            hashMap["device_token"] = endPointArn
            hashMap["device_code"] = deviceMacAddress
            hashMap["version"] = osVersion
            hashMap["platform"] = "android"
            hashMap["language"] = HuddleApi.SELECTED_LANGUAGE
            hashMap["model"] = deviceModel
            hashMap["app_version"] = appVersion
            ApiRepositoryProvider.getUserRepository().registerDevice(hashMap).enqueue(object : Callback<HuddleResponse?> {
                override fun onFailure(call: Call<HuddleResponse?>, t: Throwable) {
                    callBack.onError(HuddleError(110, "Unable to reach please check your n/w connectivity"))
                }

                override fun onResponse(call: Call<HuddleResponse?>, response: Response<HuddleResponse?>) {
                    if (response.raw().isSuccessful) {
                        if (response.body() != null && response.body()!!.success) {
                            callBack.onSuccess(response.body()!!)
                        } else {
                            callBack.onError(HuddleError(response.body()!!.messageCode, response.body()!!.message!!))
                        }
                    } else {
                        callBack.onError(HuddleError(response.code(), response.message()))
                    }
                }
            })
        }

        /**
         * Hands the download to the SoundManager singleton built on HuddleApi.mClientContext.
         * fileType is the sound's name, which soundProfiling also uses as the Prefs key.
         */
        fun getSound(url: String, fileType: String) {
            val logMessage = "Getting Sound====>fileType==$fileType  url$url"
            SoundManager.getInstance(HuddleApi.mClientContext).loadSound(url, fileType, object : SoundManager.SoundLoadListner() {
                override fun onSuccess(response: String) {

                }

                override fun onFail(error: Any) {

                }
            })
        }

        // Downloads sounds whose URL changed and removes stored sounds that no longer have one.
        private fun soundProfiling(settings: PlayerSettings) {
            val sounds: MutableList<String> = ArrayList()
            // Walks the sounds by index because the same index i also selects the entry in
            // Prefs.audioList in the null-URL branch.
            for (i in settings.data!!.settings!!.sounds!!.indices) {
                val mp3 = settings.data!!.settings!!.sounds!![i].urls!!.mp3
                if (mp3 != null) {
                    // Prefs maps each sound name to the last MP3 URL it was given, so only a new
                    // or changed URL triggers a download. For example, if stored alarm is u1 and
                    // the settings now give u2, u2 is stored and fetched. If the settings give u1
                    // again, nothing happens.
                    if (!Prefs.getString(settings!!.data!!.settings!!.sounds!![i].name!!).equals(mp3)) {
                        // The URL is recorded before the download starts and no load result comes
                        // back here. After this point the same URL will not trigger another
                        // download on later fetches.
                        Prefs.putString(settings!!.data!!.settings!!.sounds!![i].name!!, settings!!.data!!.settings!!.sounds!![i].urls!!.mp3)
                        sounds.add(mp3)
                        getSound(mp3, settings!!.data!!.settings!!.sounds!![i].name!!)
                    }
                }
                if (mp3 == null) {
                    // Needs Prefs.audioList to have at least as many entries as there are sounds,
                    // in the same order. A stored value longer than one character counts as a
                    // sound on disk. For example, if sound 2 has no MP3 and audioList[2] holds a
                    // URL, that sound is deleted.
                    if (Prefs.getString(Prefs.audioList[i]).length > 1) {
                        deleteSound(Prefs.audioList[i])
                    }
                }
            }
        }

        /**
         * Clears the token locally with no server call, writing an empty string.
         */
        fun clearAccessToken() {
            Prefs.putString(Prefs.ACCESS_TOKEN, "")
        }

        /**
         * Only SoundManager is called here, and this function leaves the Prefs entry for fileType
         * unchanged.
         */
        fun deleteSound(fileType: String) {
            SoundManager.getInstance(HuddleApi.mClientContext).deleteSound(fileType)
        }

        /**
         * Builds a new Gson on each call and parses the message as JSON into a
         * NotificationMessage. Any exception, such as malformed JSON, is printed and turned into a
         * null return, so callers must handle null.
         */
        fun getNotification(message: String): NotificationMessage? {
            return try {
                val gson = GsonBuilder()
                    .disableHtmlEscaping()
                    .disableInnerClassSerialization()
                    .serializeNulls()
                    .create();
                gson.fromJson(message, NotificationMessage::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        fun downloadAssets(companyId: String) {}
    }

    /**
     * Implementers must provide both onSuccess overloads. validatePassword and validateSAMLToken
     * call the LoginResponse overload, and validateEmail calls the ValidateEmailResponse overload.
     */
    interface AuthListener {
        fun onSuccess(response: LoginResponse)
        fun onSuccess(response: ValidateEmailResponse)
        fun onFail(error: HuddleError)
    }

    /**
     * The error arrives as Any and can be an Int, the body's messageCode or a HuddleError,
     * depending on where getPlayerSettings failed.
     */
    interface PlayerSettingsListener {
        fun onSuccess(response: PlayerSettings)
        fun onFail(error: Any)
    }

    /**
     * The error arrives as Any and is either the Int 110 from a network failure or a HuddleError
     * from a non-2xx reply.
     */
    interface ConFigListener {
        fun onSuccess(response: ConfigResponce)
        fun onFail(error: Any)
    }

    /**
     * Used by verifySlug. validDomain gets the raw body of any 2xx reply, and notAValidDomain gets
     * either the HTTP details or the network error.
     */
    interface DomainVerificationListener {
        fun validDomain(response: DomainVerifiedResponse)
        fun notAValidDomain(error: HuddleError)
    }

    /**
     * Used by validateCode with the same split as DomainVerificationListener. validCode gets the
     * raw body of any 2xx reply.
     */
    interface CodeValidationListener {
        fun validCode(response: VIPCode)
        fun invalidCode(error: HuddleError)
    }

    /**
     * Used by registerUser. onRegistrationSuccess receives the body of any 2xx reply, including
     * one whose contents report a problem.
     */
    interface SignUpListener {
        fun onRegistrationSuccess(response: RegisterUser)
        fun onRegistrationFail(error: HuddleError)
    }

    /**
     * Used by activateEmail. Success carries no data, and every failure path, including a non-2xx
     * reply, comes through onEmailValidateFail.
     */
    interface ValidateEmailListener {
        fun onEmailValidateSuccessful()
        fun onEmailValidateFail(error: HuddleError)
    }
}
