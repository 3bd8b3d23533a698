package com.dorvovo.listener

import com.dorvovo.responce.game.SubmitQuestionResponse

/**
 * Same shape as ResponseListener, but success delivers a SubmitQuestionResponse instead of a
 * HuddleResponse.
 */
abstract class SubmitQuestionResponseListener {
    abstract fun onSuccess(response: SubmitQuestionResponse)
    abstract fun onError(error: Any?)
}
