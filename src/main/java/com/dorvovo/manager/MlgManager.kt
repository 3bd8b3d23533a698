/*
 * Fetches Mlg records and their achievement trophy by id from the user repository, and hands each
 * result to a listener as either the parsed body or a HuddleError. Both functions enqueue an
 * asynchronous Retrofit call and return immediately. Both map failures the same way: code 110 with
 * a fixed connectivity text when no response arrives, the HTTP status and reason phrase for
 * non-2xx replies, and the body's messageCode and message when a 2xx body has success false.
 * Nothing is stored between calls.
 */
package com.dorvovo.manager

import com.dorvovo.api.ApiRepositoryProvider
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.mlg.MlgAchievementTrophy
import com.dorvovo.responce.mlg.MlgResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MlgManager {
    /**
     * Receives getMlgById results; the error method serves transport, HTTP and server-flag
     * failures alike.
     */
    interface MlgResponseListener {
        fun onMlgFetchSuccess(response: MlgResponse)
        fun onMlgFetchError(error: HuddleError)
    }

    /**
     * Method names match MlgResponseListener but the success payload is the trophy type.
     */
    interface MlgAchievementListener {
        fun onMlgFetchSuccess(response: MlgAchievementTrophy)
        fun onMlgFetchError(error: HuddleError)
    }

    companion object {
        /**
         * id goes straight to the repository's getMlgAchievementTrophy;
         * MlgManager.MlgAchievementListener is the full name of the same nested interface.
         */
        fun getMlgAchievementTrophy(
            id: Int,
            responseListener: MlgManager.MlgAchievementListener
        ) {
            val call = ApiRepositoryProvider.getUserRepository().getMlgAchievementTrophy(id)
            call.enqueue(object : Callback<MlgAchievementTrophy> {
                override fun onFailure(call: Call<MlgAchievementTrophy>, t: Throwable) {
                    val message = t.message
                    // Always code 110, so callers cannot tell a timeout from other transport
                    // errors by code.
                    val error = HuddleError(
                        110,
                        "Unable to reach please check your n/w connectivity"
                    )
                    responseListener.onMlgFetchError(error)
                }

                override fun onResponse(
                    call: Call<MlgAchievementTrophy>,
                    response: Response<MlgAchievementTrophy>
                ) {
                    if (response.raw().isSuccessful) {
                        // body() is forced with !!, so a 2xx reply without a parsed body, or a
                        // rejection with a null message, throws rather than calling
                        // onMlgFetchError.
                        if (response.body()!!.success) {
                            responseListener.onMlgFetchSuccess(response.body()!!)

                        } else {
                            val errorCode = response.body()!!.messageCode
                            val errorMessage = response.body()!!.message
                            val error = HuddleError(errorCode, errorMessage!!)
                            responseListener.onMlgFetchError(error)
                        }
                    } else {
                        // HTTP 500 yields HuddleError(500, response.message()); the error body is
                        // not parsed.
                        val errorCode = response.code()
                        val errorMessage = response.message()
                        val error = HuddleError(errorCode, errorMessage)
                        responseListener.onMlgFetchError(error)
                    }
                }
            })
        }


        /**
         * Same mapping as getMlgAchievementTrophy, but the success payload is MlgResponse,
         * delivered to MlgResponseListener.
         */
        fun getMlgById(
            id: Int,
            responseListener: MlgResponseListener
        ) {
            val call = ApiRepositoryProvider.getUserRepository().getMlgById(id)
            call.enqueue(object : Callback<MlgResponse> {
                override fun onFailure(call: Call<MlgResponse>, t: Throwable) {
                    val message = t.message
                    val error = HuddleError(
                        110,
                        "Unable to reach please check your n/w connectivity"
                    )
                    responseListener.onMlgFetchError(error)
                }

                override fun onResponse(
                    call: Call<MlgResponse>,
                    response: Response<MlgResponse>
                ) {
                    if (response.raw().isSuccessful) {
                        if (response.body()!!.success) {
                            responseListener.onMlgFetchSuccess(response.body()!!)

                        } else {
                            val errorCode = response.body()!!.messageCode
                            val errorMessage = response.body()!!.message
                            val error = HuddleError(errorCode, errorMessage!!)
                            responseListener.onMlgFetchError(error)
                        }
                    } else {
                        val errorCode = response.code()
                        val errorMessage = response.message()
                        val error = HuddleError(errorCode, errorMessage)
                        responseListener.onMlgFetchError(error)
                    }
                }
            })
        }
    }
}
