/*
 * Single-method callback interface; implementers get onRequestQueueFinished with no arguments.
 */
package com.dorvovo.listener

interface PutAnswerQueueListener {
    fun onRequestQueueFinished()
}
