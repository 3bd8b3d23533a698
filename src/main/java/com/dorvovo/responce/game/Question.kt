/*
 * Gson-mapped question for a game round that combines server fields with client-only state. The
 * server fields are the answer options and correct index, the media URLs, the points and the
 * timer. The client-only state is the result, the timing, the lifecycle state, the category index
 * and the attempt type, which are filled in while the question is played.
 */
package com.dorvovo.responce.game

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Question : Serializable {
    @SerializedName("answer_index")
    @Expose
    var answerIndex: Int? = null

    @SerializedName("answer_options")
    @Expose
    var answerOptions: List<String>? = null

    @SerializedName("card_number")
    @Expose
    var cardNumber: Int? = null

    @SerializedName("question_id")
    @Expose
    var questionId: Int? = null

    @SerializedName("question_title")
    @Expose
    var questionTitle: String? = null // Question Text

    @SerializedName("image_url")
    @Expose
    var imageUrl: String? = null

    @SerializedName("audio_url")
    @Expose
    var audioUrl: String? = null

    @SerializedName("audio_key")
    @Expose
    var audioKey: String? = null

    @SerializedName("points")
    @Expose
    var points: Int? = null

    @SerializedName("question_type")
    @Expose
    var questionType: Int? = null

    @SerializedName("timer")
    @Expose
    var timer: Int? = null

    /**
     * This flag defaults to false rather than null when is_convert is absent.
     */
    @SerializedName("is_convert")
    @Expose
    var isConvert = false

    var isCorrect = false

    var ansGivenDateTime // date Time Answer Given
            : String? = null

    var timeTaken // Time Taken to Answer the Question
            : Int? = null

    var state =
        QuestionState.AVAILABLE // Current Question State
    var categoryIndex =
        -1 // Index of the category the question belongs to, -1 if none
    /**
     * SKIPPED and TIMEOUT appear both here and in QuestionState, so the two fields should be kept
     * consistent when either is changed. The field is nullable even though it starts as
     * NOTATTEMPTED.
     */
    var attemptedType: QuestionAttemptedType? = QuestionAttemptedType.NOTATTEMPTED

    enum class QuestionAttemptedType {
        ATTEMPTEDBYUSER, NOTATTEMPTED, SKIPPED, TIMEOUT
    }

    enum class QuestionState {
        AVAILABLE, ATTEMPTED_CORRECTLY, ATTEMPTED_INCORRECTLY, SKIPPED, TIMEOUT, RECORDED, NOT_RECORDED
    }
}
