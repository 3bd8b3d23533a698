/*
 * Holds the answers the server accepted; the list and the count come from separately named JSON
 * keys, not from each other.
 */
package com.dorvovo.responce.game

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Data (

        @SerializedName("all_successfully_submitted_answers") @Expose
        val submittedAnswers : List<SubmittedAnswer>,
        @SerializedName("successfully_submitted_answers") @Expose
        val submittedAnswerCount : Int
) {
}
