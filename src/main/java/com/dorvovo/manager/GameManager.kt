/*
 * Wraps the game REST calls behind callback listeners. Each companion function builds a request,
 * usually a field map, sends it through a repository from ApiRepositoryProvider and maps
 * Retrofit's onFailure or onResponse onto the listener's success or failure method. All shared
 * state lives in the companion object and is process-wide: the answered questions still waiting
 * for acknowledgement, the payload built from them, and a map of retry calls keyed by question id.
 * addAnswer appends a question and resends every pending one, a successful reply prunes the
 * acknowledged ones, and endGame sends what remains and then empties both lists.
 */
package com.dorvovo.manager

import com.dorvovo.api.APIHelper
import com.dorvovo.api.ApiRepositoryProvider
import com.dorvovo.listener.PutAnswerQueueListener
import com.dorvovo.listener.ResponseListener
import com.dorvovo.listener.SubmitQuestionResponseListener
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.HuddleResponse
import com.dorvovo.responce.Player
import com.dorvovo.responce.game.GameCategories
import com.dorvovo.responce.game.GameSession
import com.dorvovo.responce.game.Games
import com.dorvovo.responce.game.MlgGamesModel
import com.dorvovo.responce.game.Question
import com.dorvovo.responce.game.RateQuestionOptions
import com.dorvovo.responce.game.SubmitQuestionResponse
import com.dorvovo.responce.game.SubmittedAnswer
import com.dorvovo.responce.profile.AllTimeProfile
import okhttp3.ResponseBody
import java.io.InputStream
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no instance state; every entry point is in the companion object, so callers use
 * GameManager.someFunction without creating an instance.
 */
class GameManager {

    /**
     * Used by Game and getGameProfilePreview; onFail receives code 110 for a transport failure,
     * the body's code and message for a refused request, or the HTTP status otherwise.
     */
    interface GamesListener {
        fun onSuccess(games: Games)
        fun onFail(error: HuddleError)
    }
    /**
     * Used only by mlgGame, with the same three failure sources as GamesListener.
     */
    interface MlgGamesListener {
        fun onSuccess(games: MlgGamesModel)
        fun onFail(error: HuddleError)
    }

    /**
     * Used by getGameCategories.
     */
    interface GamesCategoriesListener {
        fun onSuccess(categories: GameCategories)
        fun onFail(error: HuddleError)
    }

    /**
     * Used by getAchievements.
     */
    interface AchievementsListener {
        fun onSuccess(profile: AllTimeProfile)
        fun onFail(error: HuddleError)
    }

    /**
     * Used by sendEndGameRecap.
     */
    interface SendGameRecapListener {
        fun onSuccess(response: HuddleResponse)
        fun onFail(error: HuddleError)
    }

    /**
     * Used by getRateQuestionOptions.
     */
    interface RateQuestionListener {
        fun onSuccess(options: RateQuestionOptions)
        fun onFail(error: HuddleError)
    }

    /**
     * Used by createGameSession; success delivers only the session id string taken from the body's
     * data.
     */
    interface GameSessionListener {
        fun gameSessionCreatedSuccessfully(gameSessionId: String)
        fun gameSessionFailedToCreate(error: HuddleError)
    }


    /**
     * Used by getPDF; onSuccess can receive null when the response has no body, and onFail gets a
     * plain message rather than a HuddleError.
     */
    interface PDFListener {
        fun onSuccess(stream : InputStream?)
        fun onFail(message: String)
    }

    companion object {

        /**
         * Gates the queue-finished notification: removeRequestFormQueue calls
         * onRequestQueueFinished only while this is true, and nothing in this file sets it.
         */
        var mEndGame = false
        /**
         * Notified by removeRequestFormQueue once mRequestQueue is empty and mEndGame is true.
         */
        var mPutAnswerQueueListener: PutAnswerQueueListener? = null
        /**
         * Maps a question id to a cloned call; a later addRequestForRetry for the same id replaces
         * the earlier entry, so each question holds at most one call.
         */
        var mRequestQueue = java.util.HashMap<Int, Call<HuddleResponse>>();

        /**
         * Request payload from the most recent addAnswer, with one map per pending question; it is
         * rebuilt on each addAnswer and filtered again by endGame.
         */
        var mListOfQuestions = ArrayList<HashMap<String, Any>>()
        /**
         * Questions sent but not yet acknowledged; addAnswer adds to it,
         * removeSubmittedQuestionFromList prunes it and clearSubmittedQuestionList empties it.
         */
        var mListOfQuestionsToBeSubmitted = java.util.ArrayList<Question>()

        /**
         * Empties both question lists; endGame calls it after its listener on every outcome, so
         * unacknowledged answers are dropped rather than carried into the next game.
         */
        internal fun clearSubmittedQuestionList() {
            mListOfQuestionsToBeSubmitted.clear()
            mListOfQuestions.clear()
        }

        /**
         * Drops the retry entry for questionId when the body's messageCode equals 100041; a null
         * response does nothing, but a non-null response with a null body throws.
         */
        private fun removeQuestionIfAlreadySubmitted(response: Response<HuddleResponse>?, questionId: Int) {
            response?.let {

                if (response.body()!!.messageCode == 100041) {
                    removeRequestFormQueue(questionId)
                }
            }
        }

        /**
         * Keeps only the pending questions whose id is not among the acknowledged answers, and
         * swaps in a new list instead of mutating the old one. Example: pending ids 3, 5, 8 with
         * acknowledged id 5 leaves 3 and 8. A pending question with a null id is dropped only if
         * some acknowledged answer also has a null id.
         */
        internal fun removeSubmittedQuestionFromList(list: List<SubmittedAnswer>) {
            val newList = ArrayList<Question>()
            for (question in mListOfQuestionsToBeSubmitted) {
                val submittedIds = ArrayList<Int?>()
                for(obj:SubmittedAnswer in list){
                    submittedIds.add(obj.questionId)
                }

                if (!submittedIds.contains(question.questionId))
                    newList.add(question)
            }
            mListOfQuestionsToBeSubmitted = newList
        }

        /**
         * Clears every stored retry call before fetching, so queued retries are discarded whenever
         * categories are loaded. A null game.gameSessionId or game.gameId throws before any
         * request is sent.
         */
        fun getGameCategories(game: Games.Game, companyId: Int, playerId: Int, callBack: GamesCategoriesListener) {
            mRequestQueue.clear()

            ApiRepositoryProvider.getUserRepository()
                    .getGameCategories(game.gameSessionId!!, game.gameId!!, game.contestId, game.mlgId, companyId, playerId)
                    .enqueue(object : Callback<GameCategories> {
                        override fun onFailure(call: Call<GameCategories>, t: Throwable) {
                            t.message
                            // Every transport failure in this file is reported with code 110 and
                            // this same fixed text, so callers cannot tell one kind of I/O error
                            // from another.
                            callBack.onFail(HuddleError(110,"Unable to reach please check your n/w connectivity"))
                        }

                        override fun onResponse(call: Call<GameCategories>?, response: Response<GameCategories>?) {
                            // There are three outcomes. If response.raw().isSuccessful holds and the body's
                            // success flag is true, onSuccess runs. If it holds and the flag is
                            // false, onFail gets the body's code and message. Otherwise onFail
                            // gets response.code() and response.message(). A null flag, code or message
                            // throws from the asserts, and the other request methods follow the
                            // same pattern.
                            if (response!!.raw().isSuccessful) {
                                if (response.body()!!.success!!) {
                                    callBack.onSuccess(response.body()!!)
                                } else {
                                    callBack.onFail(HuddleError(response.body()!!.messageCode!!,response.body()!!.message!!))
                                }
                            } else {
                                callBack.onFail(HuddleError(response.code(),response.message()))
                            }
                        }
                    })
        }

        /**
         * Passes playerId and type straight to the repository and follows the same three-way
         * outcome as getGameCategories.
         */
        fun getAchievements(playerId: Int, type: String, callBack: AchievementsListener) {
            ApiRepositoryProvider.getUserRepository().getAchievements(playerId, type).enqueue(object : Callback<AllTimeProfile> {
                override fun onFailure(call: Call<AllTimeProfile>, t: Throwable) {
                    callBack.onFail(HuddleError(110,"Unable to reach please check your n/w connectivity"))
                }

                override fun onResponse(call: Call<AllTimeProfile>?, response: Response<AllTimeProfile>?) {
                    if (response!!.raw().isSuccessful) {
                        if (response.body()!!.success!!) {
                            callBack.onSuccess(response.body()!!)
                        } else {
                            callBack.onFail(HuddleError(response.body()!!.messageCode!!,response.body()!!.message!!))
                        }
                    } else {
                        callBack.onFail(HuddleError(response.code(),response.message()))
                    }
                }
            })
        }

        /**
         * Fetches the game list for type and reports through GamesListener.
         */
        fun Game(type: String, callBack: GamesListener) {
            ApiRepositoryProvider.getUserRepository().getGames(type).enqueue(object : Callback<Games> {
                override fun onFailure(call: Call<Games>, t: Throwable) {
                    t.message
                    callBack.onFail(HuddleError(110,"Unable to reach please check your n/w connectivity"))
                }

                override fun onResponse(call: Call<Games>?, response: Response<Games>?) {
                    if (response!!.raw().isSuccessful) {
                        if (response.body()!!.success!!) {
                            callBack.onSuccess(response.body()!!)
                        } else {
                            callBack.onFail(HuddleError(response.body()!!.messageCode!!,response.body()!!.message!!))
                        }
                    } else {
                        callBack.onFail(HuddleError(response.code(),response.message()))
                    }
                }
            })
        }

        /**
         * Takes no parameters and reports the parsed MlgGamesModel.
         */
        fun mlgGame(callBack: MlgGamesListener) {
            ApiRepositoryProvider.getUserRepository().getMlgGames().enqueue(object : Callback<MlgGamesModel> {
                override fun onFailure(call: Call<MlgGamesModel>, t: Throwable) {
                    t.message
                    callBack.onFail(HuddleError(110,"Unable to reach please check your n/w connectivity"))
                }

                override fun onResponse(call: Call<MlgGamesModel>?, response: Response<MlgGamesModel>?) {
                    if (response!!.raw().isSuccessful) {
                        if (response.body()!!.success!!) {
                            callBack.onSuccess(response.body()!!)
                        } else {
                            callBack.onFail(HuddleError(response.body()!!.messageCode!!,response.body()!!.message!!))
                        }
                    } else {
                        callBack.onFail(HuddleError(response.code(),response.message()))
                    }
                }
            })
        }

        /**
         * Returns the same Games model as Game, so both share GamesListener.
         */
        fun getGameProfilePreview(companyId: Int, playerId: Int, callBack: GamesListener) {
            ApiRepositoryProvider.getUserRepository().getGameProfilePreview(companyId, playerId).enqueue(object : Callback<Games> {
                override fun onFailure(call: Call<Games>, t: Throwable) {
                    t.message
                    callBack.onFail(HuddleError(110,"Unable to reach please check your n/w connectivity"))
                }

                override fun onResponse(call: Call<Games>?, response: Response<Games>?) {
                    if (response!!.raw().isSuccessful) {
                        if (response.body()!!.success!!) {
                            callBack.onSuccess(response.body()!!)
                        } else {
                            callBack.onFail(HuddleError(response.body()!!.messageCode!!,response.body()!!.message!!))
                        }
                    } else {
                        callBack.onFail(HuddleError(response.code(), response.message()))
                    }
                }
            })
        }

        /**
         * Builds the session request and normalizes the optional ids so contest_id and mlg_id are
         * always present. Example: contestId null and mlgId -1 send contest_id 0 and mlg_id 0,
         * while mlgId 7 sends 7.
         */
        fun createGameSession(contestId: Int?, gameId: Int, mlgId: Int, companyId: Int, playerId: Int, timeZone: String, callBack: GameSessionListener) {
            val repository = ApiRepositoryProvider.getUserRepository()
            val map = HashMap<String, Any>()
            map.put("company_id",companyId)
            map.put("player_id",playerId)
            map.put("timezone", timeZone)

            // A null contestId and a contestId of 0 both send 0.
            if (contestId != null && contestId != 0) {
                map.put("contest_id", contestId)
            } else {
                map.put("contest_id", 0)
            }

            // 0 and -1 both send 0, so any other value, including other negatives, passes through
            // unchanged.
            if (mlgId != 0 && mlgId != -1) {
                map.put("mlg_id", mlgId)
            } else {
                map.put("mlg_id", 0)
            }
            // Game details go in a nested map, and this function always sends game_type 1.
            map.put("game_details", HashMap<String, Any>().apply {
                put("game_id",gameId)
                put("game_type",1)
            })

            repository.createGameSession(map).enqueue(object : Callback<GameSession> {
                override fun onFailure(call: Call<GameSession>?, e: Throwable?) {
                    callBack.gameSessionFailedToCreate(HuddleError(110,"Unable to reach please check your n/w connectivity"))
                }

                override fun onResponse(call: Call<GameSession>?, response: Response<GameSession>) {
                    // Any exception here is printed and reported through the failure callback. This
                    // covers a null body, null data or a null gameSessionId hitting an assert, and
                    // also exceptions thrown by the listener itself.
                    try {
                        if (response.raw().isSuccessful) {
                            if (response.body()!!.success) {
                                val body = response.body()!!.data
                                callBack.gameSessionCreatedSuccessfully(body?.gameSessionId!!)
                            } else {
                                callBack.gameSessionFailedToCreate(HuddleError(response.body()!!.messageCode, response.body()!!.message!!))
                            }
                        } else {
                            callBack.gameSessionFailedToCreate(HuddleError(response.code(), response.message()))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // The catch reports the HTTP status even when the HTTP call succeeded.
                        // Example: a 200 reply whose data lacks a session id yields
                        // HuddleError(200, message).
                        callBack.gameSessionFailedToCreate(HuddleError(response.code(), response.message()))
                    }
                }
            })
        }

        /**
         * Appends question to the pending list and resends every pending question in one request.
         * Example: if q1 was sent earlier but not acknowledged, adding q2 sends both, and a reply
         * acknowledging both removes both.
         */
        fun addAnswer(game: Games.Game, question: Question, player: Player, callBack: SubmitQuestionResponseListener) {
            //request parameters
            var dataMap = HashMap<String, Any>()
            // A null session or game id throws here, before the question is queued.
            dataMap.put("game_session_id", game.gameSessionId!!)


            var customerMap = HashMap<String, Any>()
            customerMap.put("company_id", player.companyId)
            customerMap.put("player_id", player.playerId)
            customerMap.put("game_id", game.gameId!!)

            customerMap.put("contest_id", game.contestId)
            customerMap.put("mlg_id", game.mlgId)

            dataMap.put("user_information", customerMap)
            // The question is added before the payload is built, so the new answer is included;
            // the same question passed twice is sent twice, since nothing removes duplicates.
            mListOfQuestionsToBeSubmitted.add(question)
            // Rebuilt from scratch so the payload matches the pending list exactly.
            mListOfQuestions.clear()

            for(question in mListOfQuestionsToBeSubmitted){
                var questions = HashMap<String, Any>()
                // A pending question with a null questionId, points, timeTaken, attemptedType or
                // ansGivenDateTime throws here before any request is sent, and that question stays
                // in the pending list.
                questions.put("question_id", question.questionId!!)
                questions.put("point", question.points!!)
                questions.put("time_taken", question.timeTaken!!)
                questions.put("is_correct_answer", question.isCorrect)
                questions.put("question_submission_event", question.attemptedType!!)
                questions.put("answer_given_on", question.ansGivenDateTime!!)
                mListOfQuestions.add(questions)
            }

            // The shared list itself is stored in the map, not a copy.
            dataMap.put("answered_questions", mListOfQuestions)

//start new network call
            val repository = ApiRepositoryProvider.getGameRepository()
            repository.addAnswer(dataMap).enqueue(object : Callback<SubmitQuestionResponse> {
                override fun onFailure(call: Call<SubmitQuestionResponse>, t: Throwable) {
                    // A transport failure leaves the pending list untouched, so these answers go
                    // out again with the next addAnswer or in endGame.
                    callBack.onError(HuddleError(110,"Unable to reach please check your n/w connectivity"))
                }

                override fun onResponse(call: Call<SubmitQuestionResponse>?, response: Response<SubmitQuestionResponse>?) {
                    if (response!!.raw().isSuccessful) {
                        if (response.body()!!.success) {
                            // The listener runs before pruning, so inside onSuccess the pending
                            // list still holds the acknowledged questions; a null data field
                            // throws after success has already been reported.
                            callBack.onSuccess(response.body()!!)
                            removeSubmittedQuestionFromList(response.body()!!.data!!.submittedAnswers)
                        } else {
                            // A refusal also leaves the pending list intact for the next resend.
                            callBack.onError(HuddleError(response.body()!!.messageCode!!,response.body()!!.message!!))
                        }
                    } else {
                        callBack.onError(HuddleError(response.code(),response.message()))
                    }
                }
            })
        }

        /**
         * Sends one answer as a flat map whose keys (points, time_spent) differ from addAnswer's
         * payload. It goes through APIHelper.enqueueWithRetry and does not touch the pending
         * question lists.
         */
        fun addAnswerRetryCall(gameSessionId: String,
                               questionId: Int,
                               points: Int,
                               timeSpent: Int,
                               isCorrectAnswer: Boolean,
                               callBack: SubmitQuestionResponseListener) {

            val dataMap = HashMap<String, Any>()
            dataMap.put("game_session_id", gameSessionId)
            dataMap.put("question_id", questionId)
            dataMap.put("points", points)
            dataMap.put("time_spent", timeSpent)
            dataMap.put("is_correct_answer", isCorrectAnswer)
            val request = ApiRepositoryProvider.getGameRepository().addAnswer(dataMap)

            APIHelper.enqueueWithRetry(request, object : Callback<SubmitQuestionResponse> {
                // Like onResponse, this path removes questionId from mRequestQueue so the queue
                // can drain.
                override fun onFailure(call: Call<SubmitQuestionResponse>, t: Throwable) {
                    removeRequestFormQueue(questionId)
                    callBack.onError(HuddleError(110,"Unable to reach please check your n/w connectivity"))
                }

                override fun onResponse(call: Call<SubmitQuestionResponse>?, response: Response<SubmitQuestionResponse>?) {
                    if (response!!.raw().isSuccessful) {
                        if (response.body()!!.success) {
                            // On success the listener runs before the queue entry is removed, but
                            // on the failure paths below removal comes first. So the
                            // queue-finished notification can fire either after or before this
                            // listener.
                            callBack.onSuccess(response.body()!!)
                            removeRequestFormQueue(questionId)
                        } else {
                            removeRequestFormQueue(questionId)
                            callBack.onError(HuddleError(response.body()!!.messageCode!!, response.body()!!.message!!))
                        }
                    } else {
                        removeRequestFormQueue(questionId)
                        callBack.onError(HuddleError(response.code(),response.message()))
                    }
                }
            })
        }

        fun addRequestForRetry(questionId: Int, call: Call<HuddleResponse>) {
            // A Retrofit Call can be executed only once, so a fresh clone is stored; nothing here
            // sends it.
            val cloned: Call<HuddleResponse> = call.clone()
            if (mRequestQueue.containsKey(questionId)) {
                mRequestQueue.remove(questionId)
            }
            mRequestQueue.put(questionId, cloned)
        }


        /**
         * Removes the id, then notifies when the map is empty and the game has ended. Example:
         * with ids 4 and 9 queued and mEndGame true, removing 4 leaves size 1 and no notification;
         * removing 9 fires onRequestQueueFinished. The check runs even when the id was absent, so
         * each call made while the map is empty and mEndGame is true notifies again.
         */
        fun removeRequestFormQueue(questionId: Int) {
            if (mRequestQueue.containsKey(questionId)) {
                mRequestQueue.remove(questionId)
            }

            if (mRequestQueue.size == 0
                    && mPutAnswerQueueListener != null && mEndGame) {
                mPutAnswerQueueListener!!.onRequestQueueFinished()
            }
        }


        /**
         * Sends the session's final time and user details with the answers still pending, then
         * clears both question lists whatever the outcome.
         */
        fun endGame(gameSessionId: String,
                    timeTaken: Int,
                    player: Player,
                    game: Games.Game,
                    callBack: ResponseListener) {

            //request parameters
            val dataMap = HashMap<String, Any>()
            dataMap.put("game_session_id", gameSessionId)
            dataMap.put("time_taken", timeTaken)

            val customerMap = HashMap<String, Any>()
            customerMap.put("company_id", player.companyId)
            customerMap.put("player_id", player.playerId)
            customerMap.put("game_id", game.gameId!!)

            customerMap.put("contest_id", game.contestId)
            customerMap.put("mlg_id", game.mlgId)


            dataMap.put("user_information", customerMap)

            // This sends the entries of the payload built by the last addAnswer call whose
            // questions are still pending, so already acknowledged questions are left out.
            dataMap.put("answered_questions", ArrayList(mListOfQuestions.filter { q -> mListOfQuestionsToBeSubmitted.any { it.questionId == q["question_id"] } }))
            //start new network call
            ApiRepositoryProvider.getUserRepository().endGame(dataMap).enqueue(object : Callback<HuddleResponse> {
                override fun onFailure(call: Call<HuddleResponse>, t: Throwable) {
                    // The listener runs before the lists are cleared, so during onError they still
                    // hold the unsent answers.
                    callBack.onError(HuddleError(110,"Unable to reach please check your n/w connectivity"))
                    clearSubmittedQuestionList()
                }

                override fun onResponse(call: Call<HuddleResponse>?, response: Response<HuddleResponse>?) {

                    if (response!!.raw().isSuccessful) {
                        if (response.body()!!.success) {
                            callBack.onSuccess(response.body()!!)
                        } else {
                            callBack.onError(HuddleError(response.body()!!.messageCode, response.body()!!.message!!))
                        }
                    } else {
                        callBack.onError(HuddleError(response.code(), response.message()))
                    }
                    // Clearing after both success and failure means answers the server never
                    // acknowledged are discarded, not retried.
                    clearSubmittedQuestionList()
                }
            })
        }

        /**
         * Sends only the session id and user details; unlike endGame it reads and changes no
         * shared state.
         */
        fun sendEndGameRecap(gameSessionId: String,
                             game: Games.Game,
                             player: Player,
                             callBack: SendGameRecapListener) {

            //request parameters
            val dataMap = HashMap<String, Any>()
            dataMap.put("game_session_id", gameSessionId)

            val customerMap = HashMap<String, Any>()
            customerMap.put("company_id", player.companyId)
            customerMap.put("player_id", player.playerId)
            customerMap.put("game_id", game.gameId!!)

            customerMap.put("contest_id", game.contestId)
            customerMap.put("mlg_id", game.mlgId)


            dataMap.put("user_information", customerMap)
            //start new network call
            ApiRepositoryProvider.getUserRepository().sendEndGameRecap(dataMap).enqueue(object : Callback<HuddleResponse> {
                override fun onFailure(call: Call<HuddleResponse>, t: Throwable) {
                    callBack.onFail(HuddleError(110,"Unable to reach please check your n/w connectivity"))
                }

                override fun onResponse(call: Call<HuddleResponse>?, response: Response<HuddleResponse>?) {

                    if (response!!.raw().isSuccessful) {
                        if (response.body()!!.success) {
                            callBack.onSuccess(response.body()!!)
                        } else {
                            callBack.onFail(HuddleError(response.body()!!.messageCode, response.body()!!.message!!))
                        }
                    } else {
                        callBack.onFail(HuddleError(response.code(), response.message()))
                    }
                }
            })
        }


        /**
         * Takes no parameters; the listener receives the whole RateQuestionOptions body.
         */
        fun getRateQuestionOptions(rateQuestionListener: RateQuestionListener) {
            ApiRepositoryProvider.getUserRepository().getRateQuestionOptions().enqueue(object : Callback<RateQuestionOptions> {
                override fun onFailure(call: Call<RateQuestionOptions>, t: Throwable) {
                    rateQuestionListener.onFail(HuddleError(110,"Unable to reach please check your n/w connectivity"))
                }

                override fun onResponse(call: Call<RateQuestionOptions>?, response: Response<RateQuestionOptions>?) {

                    if (response!!.raw().isSuccessful) {
                        if (response.body()!!.success) {
                            rateQuestionListener.onSuccess(response.body()!!)
                        } else {
                            rateQuestionListener.onFail(HuddleError(response.body()!!.messageCode, response.body()!!.message!!))
                        }
                    } else {
                        rateQuestionListener.onFail(HuddleError(response.code(), response.message()))
                    }
                }
            })
        }

        /**
         * Posts a rating with the category key, comment and time as given, and game_id appears
         * both at the top level and inside user_information. Failures use the onError form that
         * takes only a number: 110 for transport failure, the body's messageCode, or the HTTP
         * status.
         */
        fun updateRateQuestionOptions(gameSessionId: String, questionId: Int, game: Games.Game, rateCategoryKey: String, comment: String, time: String, player: Player, responseListener: ResponseListener) {

            //request parameters
            var dataMap = HashMap<String, Any>()
            dataMap.put("game_session_id", gameSessionId)
            dataMap.put("question_id", questionId)
            dataMap.put("game_id", game.gameId!!)

            dataMap.put("rate_category", rateCategoryKey)
            dataMap.put("comments", comment)
            dataMap.put("given_on", time)

            var customerMap = HashMap<String, Any>()
            customerMap.put("company_id", player.companyId)
            customerMap.put("player_id", player.playerId)
            customerMap.put("game_id", game.gameId!!)

            customerMap.put("contest_id", game.contestId)
            customerMap.put("mlg_id", game.mlgId)
            dataMap.put("user_information", customerMap)


            //start new network call
            ApiRepositoryProvider.getUserRepository().updateRateQuestionOptions(dataMap).enqueue(object : Callback<HuddleResponse> {
                override fun onFailure(call: Call<HuddleResponse>?, e: Throwable?) {
                    responseListener.onError(110)
                }

                override fun onResponse(call: Call<HuddleResponse>?, response: Response<HuddleResponse>?) {

                    if (response!!.raw().isSuccessful) {
                        if (response.body()!!.success) {
                            responseListener.onSuccess(response.body()!!)
                        } else {
                            responseListener.onError(response.body()!!.messageCode)
                        }
                    } else {
                        // an unsuccessful HTTP response carries no body, report its status code
                        responseListener.onError(response.code())
                    }
                }
            })
        }

        /**
         * Downloads docURL and hands the caller the body's byte stream; transport failure reports
         * a fixed message instead of code 110.
         */
        fun getPDF(docURL: String, callBack : PDFListener) {
            ApiRepositoryProvider.getUserRepository().getPDF(docURL).enqueue(object : Callback<ResponseBody?> {
                override fun onFailure(call: Call<ResponseBody?>?, e: Throwable?) {
                    callBack.onFail("Something went wrong")
                }

                override fun onResponse(call: Call<ResponseBody?>?, response: Response<ResponseBody?>) {
                    try {
                        if(response.isSuccessful) {
                            // A successful response with no body delivers null rather than
                            // failing.
                            callBack.onSuccess(response.body()?.byteStream())
                        } else {
                            callBack.onFail(response.message())
                        }
                    } catch (e: java.lang.Exception) {
                        // The catch covers exceptions from opening the stream or from the listener
                        // itself, and reports the HTTP message.
                        e.printStackTrace()
                        callBack.onFail(response.message())
                    }
                }

            })
        }
    }

}
