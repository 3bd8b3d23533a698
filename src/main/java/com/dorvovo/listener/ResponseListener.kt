package com.dorvovo.listener

import com.dorvovo.responce.HuddleResponse

interface ResponseListener {
    fun onSuccess(response: HuddleResponse)
    /**
     * The error is untyped, so handle values that are not exceptions (a HuddleError or an Int code).
     */
    fun onError(error: Any)
}
