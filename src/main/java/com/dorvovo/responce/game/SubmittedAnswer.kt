/*
 * Immutable Gson-mapped record of one answered question, holding the chosen index, its
 * correctness, the points, the question id and a submission event label. As a data class, it
 * derives equals, hashCode and copy from all five fields.
 */
package com.dorvovo.responce.game

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SubmittedAnswer(
    @Expose
    @SerializedName("answer_index")
    val answerIndex: Int,
    @Expose
    @SerializedName("is_correct_answer")
    val isCorrectAnswer: Boolean,
    @Expose
    @SerializedName("point")
    val point: Int,
    @Expose
    @SerializedName("question_id")
    val questionId: Int,
    @Expose
    @SerializedName("question_submission_event")
    val questionSubmissionEvent: String
)
