/*
 * Wraps the user repository's contest endpoints so callers get either a parsed payload or a
 * HuddleError through a listener, never a raw Retrofit response. Each companion function builds a
 * call, enqueues it and returns at once, and the result arrives later in a listener method. Every
 * function maps failures the same three ways. A transport failure becomes code 110 with a fixed
 * connectivity text. A non-2xx HTTP status becomes that status and its reason phrase. A 2xx body
 * whose success flag is false becomes the body's messageCode and message. Nothing is kept between
 * calls, so requests may be issued in any order.
 */
package com.dorvovo.manager

import com.dorvovo.api.ApiRepositoryProvider
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.contest.ContestAchievement
import com.dorvovo.responce.contest.ContestResponse
import com.dorvovo.responce.game.Games
import com.dorvovo.responce.leaderBoard.LeaderBoard
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ContestManager {

    /**
     * Shared by getContests, getContestForIsNewFlag and getContestDetails; the error method
     * receives all three failure kinds alike, so a caller tells them apart only by the HuddleError
     * code.
     */
    interface ContestResponseListener {
        abstract fun onContestFetchSuccess(response: ContestResponse)
        abstract fun onContestFetchError(error: HuddleError)
    }

    /**
     * Receives getContestAchievements results; onFail gets the same three HuddleError shapes as
     * the contest listener.
     */
    interface ContestAchievementsListener {
        abstract fun onSuccess(achievement: ContestAchievement)
        abstract fun onFail(error: HuddleError)
    }

    /**
     * Functions sit in the companion so they are called on the class itself, for example
     * ContestManager.getContests(listener), with no instance.
     */
    companion object {


        fun getContests(
                responseListener: ContestResponseListener
        ) {
            // The repository is fetched inside each call, so this class holds no reference to it
            // between requests.
            val call = ApiRepositoryProvider.getUserRepository().getContests()
            // enqueue returns immediately and runs the request off the calling thread; Retrofit
            // later invokes one of onFailure or onResponse, not both.
            call.enqueue(object : Callback<ContestResponse> {
                override fun onFailure(call: Call<ContestResponse>, throwable: Throwable) {
                    val message = throwable.message
                    // Reached when no HTTP response arrived at all, such as a timeout or no
                    // network; the listener gets code 110 and this text whatever the throwable
                    // was.
                    val error = HuddleError(
                            110,
                            "Unable to reach please check your n/w connectivity"
                    )
                    responseListener.onContestFetchError(error)
                }

                override fun onResponse(call: Call<ContestResponse>, response: Response<ContestResponse>) {
                    // raw() is the OkHttp response, and isSuccessful holds for statuses 200 to
                    // 299, so a 201 also takes this branch and is expected to carry a body.
                    if (response.raw().isSuccessful) {
                        // A 2xx status alone is not success; the body's own success flag decides.
                        // The !! expects a parsed body on every 2xx reply, and an empty body
                        // throws here instead of reaching the listener.
                        if (response.body()!!.success) {
                            responseListener.onContestFetchSuccess(response.body()!!)

                        } else {
                            // Server-side rejection: HTTP 200 with success false and messageCode 5
                            // yields HuddleError(5, message), and message must be non-null because
                            // of the !! below.
                            val errorCode = response.body()!!.messageCode
                            val errorMessage = response.body()!!.message
                            val error = HuddleError(errorCode, errorMessage!!)
                            responseListener.onContestFetchError(error)
                        }
                    } else {
                        // Non-2xx path: the error body is not parsed, only the status line is
                        // used, so HTTP 404 with reason phrase Not Found yields HuddleError(404,
                        // "Not Found").
                        val errorCode = response.code()
                        val errorMessage = response.message()
                        val error = HuddleError(errorCode, errorMessage)
                        responseListener.onContestFetchError(error)
                    }
                }
            })
        }



        /**
         * Same flow as getContests, but param is handed unchanged to the repository's
         * getContestForIsNewFlag, so the keys it needs are decided there, not here.
         */
        fun getContestForIsNewFlag(
                param: HashMap<String, Any>,
                contestResponseListener: ContestResponseListener
        ) {
            val call = ApiRepositoryProvider.getUserRepository().getContestForIsNewFlag(param)
            call.enqueue(object : Callback<ContestResponse> {
                override fun onFailure(call: Call<ContestResponse>, t: Throwable) {
                    val message = t.message
                    val error = HuddleError(
                            110,
                            "Unable to reach please check your n/w connectivity"
                    )
                    contestResponseListener.onContestFetchError(error)
                }

                override fun onResponse(
                        call: Call<ContestResponse>,
                        response: Response<ContestResponse>
                ) {
                    if (response.raw().isSuccessful) {
                        if (response.body()!!.success) {
                            contestResponseListener.onContestFetchSuccess(response.body()!!)

                        } else {
                            val errorCode = response.body()!!.messageCode
                            val errorMessage = response.body()!!.message
                            val error = HuddleError(errorCode, errorMessage!!)
                            contestResponseListener.onContestFetchError(error)
                        }
                    } else {
                        val errorCode = response.code()
                        val errorMessage = response.message()
                        val error = HuddleError(errorCode, errorMessage)
                        contestResponseListener.onContestFetchError(error)
                    }
                }
            })
        }

        /**
         * Same flow keyed by contestId; it reuses ContestResponseListener, so this class gives a
         * listener shared with getContests no sign of which request answered.
         */
        fun getContestDetails(
                responseListener: ContestResponseListener,
                contestId: Int
        ) {
            val call = ApiRepositoryProvider.getUserRepository().getContestDetails(contestId)
            call.enqueue(object : Callback<ContestResponse> {
                override fun onFailure(call: Call<ContestResponse>, throwable: Throwable) {
                    val message = throwable.message
                    val error = HuddleError(
                            110,
                            "Unable to reach please check your n/w connectivity"
                    )
                    responseListener.onContestFetchError(error)
                }

                override fun onResponse(
                        call: Call<ContestResponse>,
                        response: Response<ContestResponse>
                ) {
                    if (response.raw().isSuccessful) {
                        if (response.body()!!.success) {
                            responseListener.onContestFetchSuccess(response.body()!!)

                        } else {
                            val errorCode = response.body()!!.messageCode
                            val errorMessage = response.body()!!.message
                            val error = HuddleError(errorCode, errorMessage!!)
                            responseListener.onContestFetchError(error)
                        }
                    } else {
                        val errorCode = response.code()
                        val errorMessage = response.message()
                        val error = HuddleError(errorCode, errorMessage)
                        responseListener.onContestFetchError(error)
                    }
                }
            })
        }

        /**
         * Reports through GameManager.GamesListener instead of a listener declared in this class,
         * with the same three failure mappings.
         */
        fun getContestGames(
                contestId: Int,
                callBack: GameManager.GamesListener
        ) {
            val call = ApiRepositoryProvider.getUserRepository().getContestGames(contestId)
            call.enqueue(object : Callback<Games> {
                override fun onFailure(call: Call<Games>, throwable: Throwable) {
                    val message = throwable.message
                    val error = HuddleError(
                            110,
                            "Unable to reach please check your n/w connectivity"
                    )
                    callBack.onFail(error)
                }

                // Here call and response are declared nullable. response, the success flag,
                // messageCode and message are each forced with !!, so a null in any of them on its
                // path throws instead of calling onFail.
                override fun onResponse(
                        call: Call<Games>?,
                        response: Response<Games>?
                ) {
                    if (response!!.raw().isSuccessful) {
                        if (response.body()!!.success!!) {
                            callBack.onSuccess(response.body()!!)

                        } else {
                            val errorCode = response.body()!!.messageCode
                            val errorMessage = response.body()!!.message
                            val error = HuddleError(errorCode!!, errorMessage!!)
                            callBack.onFail(error)
                        }
                    } else {
                        val errorCode = response.code()
                        val errorMessage = response.message()
                        val error = HuddleError(errorCode, errorMessage)
                        callBack.onFail(error)
                    }
                }
            })
        }

        /**
         * Same three-way mapping, delivered to ContestAchievementsListener.onSuccess or onFail.
         */
        fun getContestAchievements(contestId: Int, callBack: ContestAchievementsListener) {
            val call = ApiRepositoryProvider.getUserRepository().getContestAchievements(contestId)
            call.enqueue(object : Callback<ContestAchievement> {
                override fun onFailure(call: Call<ContestAchievement>, throwable: Throwable) {
                    val error = HuddleError(
                            110,
                            "Unable to reach please check your n/w connectivity"
                    )
                    callBack.onFail(error)
                }

                override fun onResponse(
                        call: Call<ContestAchievement>,
                        response: Response<ContestAchievement>
                ) {
                    // As in getContests, body() and message are forced with !!, so a 2xx reply
                    // without a parsed body throws rather than reaching onFail.
                    if (response.raw().isSuccessful) {
                        if (response.body()!!.success) {
                            callBack.onSuccess(response.body()!!)

                        } else {
                            val errorCode = response.body()!!.messageCode
                            val errorMessage= response.body()!!.message
                            val error = HuddleError(errorCode, errorMessage!!)
                            callBack.onFail(error)
                        }
                    } else {
                        val errorCode = response.code()
                        val errorMessage = response.message()
                        val error = HuddleError(errorCode, errorMessage)
                        callBack.onFail(error)
                    }
                }
            })
        }


        /**
         * page and size go to getContestLeaderboard unchanged, with no range checks here, so their
         * meaning and limits are set by the repository.
         */
        fun contestLeaderboard(
                contestId: Int,
                page: Int,
                size: Int,
                callBack: LeaderBoardManager.ContestLeaderboardListener
        ) {
            val call = ApiRepositoryProvider.getUserRepository().getContestLeaderboard(contestId, page, size)
            call.enqueue(object : Callback<LeaderBoard> {
                override fun onFailure(call: Call<LeaderBoard>, throwable: Throwable) {
                    val message = throwable.message
                    val error = HuddleError(
                            110,
                            "Unable to reach please check your n/w connectivity"
                    )
                    callBack.onFail(error)
                }

                override fun onResponse(
                        call: Call<LeaderBoard>?,
                        response: Response<LeaderBoard>?
                ) {
                    // Same handling as getContestGames: response, success, messageCode and message
                    // are each forced with !!.
                    if (response!!.raw().isSuccessful) {
                        if (response.body()!!.success!!) {
                            callBack.onSuccess(response.body()!!)

                        } else {
                            val errorCode = response.body()!!.messageCode
                            val errorMessage = response.body()!!.message
                            val error = HuddleError(errorCode!!, errorMessage!!)
                            callBack.onFail(error)
                        }
                    } else {
                        val errorCode = response.code()
                        val errorMessage = response.message()
                        val error = HuddleError(errorCode, errorMessage)
                        callBack.onFail(error)
                    }
                }
            })
        }
    }

}
