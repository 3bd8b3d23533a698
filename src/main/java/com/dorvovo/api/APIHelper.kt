package com.dorvovo.api

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * Enqueues a call and sends it again when the transport fails, up to MAX_RETRIES times. Answers
 * that came back (whatever their code) and the last failure go to the callback.
 */
object APIHelper {

    const val MAX_RETRIES = 3

    fun <T> enqueueWithRetry(call: Call<T>, callback: Callback<T>) {
        enqueue(call, callback, 0)
    }

    private fun <T> enqueue(call: Call<T>, callback: Callback<T>, attempt: Int) {
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                callback.onResponse(call, response)
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                if (t is IOException && !call.isCanceled && attempt < MAX_RETRIES) {
                    enqueue(call.clone(), callback, attempt + 1)
                } else {
                    callback.onFailure(call, t)
                }
            }
        })
    }
}
