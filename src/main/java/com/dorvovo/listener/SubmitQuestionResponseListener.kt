/*
 * Callback pair: onSuccess gets a typed SubmitQuestionResponse, and onError gets an untyped value.
 */
package com.dorvovo.listener

import com.dorvovo.responce.game.SubmitQuestionResponse

interface SubmitQuestionResponseListener {
    fun onSuccess(response: SubmitQuestionResponse)
    fun onError(error: Any)
}
