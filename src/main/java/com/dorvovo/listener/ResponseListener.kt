package com.dorvovo.listener

import com.dorvovo.responce.HuddleResponse

abstract class ResponseListener {
    abstract fun onSuccess(response: HuddleResponse)
    /**
     * The error is untyped and nullable, so handle null and values that are not exceptions.
     */
    abstract fun onError(error: Any?)
}
