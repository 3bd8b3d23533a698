/*
 * Wraps the user repository's leaderboard, profile, certificate and game-statistics requests so
 * that each one runs asynchronously and reports back through a two-outcome listener. Every method
 * in the companion builds a Retrofit Call from ApiRepositoryProvider.getUserRepository(), enqueues
 * it, and turns the outcome into either onSuccess with the parsed body or onFail with a
 * HuddleError. Failures come from three places: a transport failure (fixed code 110), an HTTP
 * status outside 2xx (the status code and reason phrase), or a 2xx body whose success flag is
 * false (the body's own messageCode and message). No state is kept between calls, so methods can
 * be called in any order and any number of times, and each call answers its listener at most once.
 */
package com.dorvovo.manager

import com.dorvovo.api.ApiRepositoryProvider
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.leaderBoard.LeaderBoard
import com.dorvovo.responce.leaderBoard.LeaderBoardGroup
import com.dorvovo.responce.profile.AllTimeProfile
import com.dorvovo.responce.profile.AllTimeProfileData
import com.dorvovo.responce.profile.GlobalLeaderBoardProfile
import com.dorvovo.responce.profile.PlayerCertificate
import com.dorvovo.responce.profile.Profile
import com.dorvovo.responce.profile.ProfileGameStatistics
import com.dorvovo.responce.profile.ProfileWeeklyStreakDetails
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.HashMap

/**
 * Has no instance members; all requests go through the companion, so callers use
 * LeaderBoardManager.board(...) and the like without constructing it.
 */
class LeaderBoardManager {


    companion object {

        /**
         * Plain vals rather than const, so Java code reads them through Companion getters. board
         * and groupBoard forward their type string unchanged to the repository, so any of these,
         * or any other string, reaches the request as is.
         */
        val PLAYER = "player"
        val DEPARTMENT = "department"
        val GROUP = "group"
        val ALL = "all"

        /**
         * Requests the group leaderboard for type and reports through the LeaderBoardGroup
         * overload of onSuccess. Here success is tested without !!, which compiles only because
         * LeaderBoardGroup declares it as a non-null Boolean.
         */
        public fun groupBoard(type: String, callBack: LeaderBoardListener) {
            ApiRepositoryProvider.getUserRepository().getLeaderBoardGroup(type).enqueue(object : Callback<LeaderBoardGroup> {
                // Retrofit calls this for transport problems such as no connection or a timeout,
                // and also when the body cannot be converted. The Throwable is dropped, so every
                // such case reaches the listener as code 110 with the same fixed text.
                override fun onFailure(call: Call<LeaderBoardGroup>, t: Throwable) {
                    t.message
                    callBack.onFail(HuddleError(110, "Unable to reach please check your n/w connectivity"))
                }

                override fun onResponse(call: Call<LeaderBoardGroup>?, response: Response<LeaderBoardGroup>?) {
                    // response is declared nullable, but the !! treats it as always present.
                    // raw().isSuccessful is true only for HTTP statuses 200 to 299.
                    val rawResponse = response!!.raw()
                    if (rawResponse.isSuccessful) {
                        // A 2xx body still carries its own success flag: HTTP 200 with
                        // success=false goes to onFail with the body's messageCode and message,
                        // not the HTTP code. The body is assumed non-null, so a 2xx reply with an
                        // empty body throws at !! and neither listener method runs.
                        if (response.body()!!.success) {
                            callBack.onSuccess(response.body()!!)
                        } else {
                            callBack.onFail(HuddleError(response.body()!!.messageCode, response.body()!!.message!!))
                        }
                    } else {
                        // For a non-2xx status, for example 404, the listener gets
                        // HuddleError(404, reason phrase), and the error body is not read.
                        callBack.onFail(HuddleError(response.code(), response.message()))
                    }
                }
            })
        }


        /**
         * Follows the same flow for one player's all-time profile. Here success, messageCode and
         * message are all forced with !!, so a failed body missing any one of them throws instead
         * of reaching onFail.
         */
        public fun AllTimeProfile(playerId: Int, callBack: AllTimeProfileDataListner) {
            ApiRepositoryProvider.getUserRepository().getAllTimeProfile(playerId).enqueue(object : Callback<AllTimeProfileData> {
                override fun onFailure(call: Call<AllTimeProfileData>, t: Throwable) {
                    t.message
                    callBack.onFail(HuddleError(110, "Unable to reach please check your n/w connectivity"))
                }

                override fun onResponse(call: Call<AllTimeProfileData>?, response: Response<AllTimeProfileData>?) {
                    val rawResponse = response!!.raw()
                    if (rawResponse.isSuccessful) {
                        if (response.body()!!.success!!) {
                            callBack.onSuccess(response.body()!!)
                        } else {
                            callBack.onFail(HuddleError(response.body()!!.messageCode!!, response.body()!!.message!!))
                        }
                    } else {
                        callBack.onFail(HuddleError(response.code(), response.message()))
                    }
                }
            })
        }


        /**
         * Fetches the leaderboard for type and calls the LeaderBoard overload of onSuccess. A
         * LeaderBoardListener used for both board and groupBoard can tell which request answered
         * from the overload that fires.
         */
        public fun board(type: String ,callBack: LeaderBoardListener) {
            ApiRepositoryProvider.getUserRepository().getLeaderBoard(type).enqueue(object : Callback<LeaderBoard> {
                override fun onFailure(call: Call<LeaderBoard>, t: Throwable) {
                    t.message
                    callBack.onFail(HuddleError(110, "Unable to reach please check your n/w connectivity"))
                }

                override fun onResponse(call: Call<LeaderBoard>?, response: Response<LeaderBoard>?) {
                    val rawResponse = response!!.raw()
                    if (rawResponse.isSuccessful) {
                        if (response.body()!!.success!!) {
                            callBack.onSuccess(response.body()!!)
                        } else {
                            callBack.onFail(HuddleError(response.body()!!.messageCode!!, response.body()!!.message!!))
                        }
                    } else {
                        callBack.onFail(HuddleError(response.code(), response.message()))
                    }
                }
            })
        }

        /**
         * superUser is passed straight to the repository alongside playerId and is not read here.
         */
        public fun leaderBoardProfileDetails(playerId: Int, superUser: Boolean, callBack: LeaderBoardProfile) {
            ApiRepositoryProvider.getUserRepository().leaderBoardProfileDetails(playerId, superUser).enqueue(object : Callback<GlobalLeaderBoardProfile> {
                override fun onFailure(call: Call<GlobalLeaderBoardProfile>, t: Throwable) {
                    t.message
                    callBack.onFail(HuddleError(110, "Unable to reach please check your n/w connectivity"))
                }

                override fun onResponse(call: Call<GlobalLeaderBoardProfile>, response: Response<GlobalLeaderBoardProfile>) {
                    val rawResponse = response.raw()
                    if (rawResponse.isSuccessful) {
                        if (response.body()!!.success!!) {
                            callBack.onSuccess(response.body()!!)
                        } else {
                            callBack.onFail(HuddleError(response.body()!!.messageCode!!, response.body()!!.message!!))
                        }
                    } else {
                        callBack.onFail(HuddleError(response.code(), response.message()))
                    }
                }
            })
        }


        /**
         * The ids are forwarded unchanged, in the query order of UserApiService.getContestProfile
         * (player_id, company_id, contest_id). A listener shared with
         * leaderBoardProfileDetails cannot tell from the callback which call answered.
         */
        public fun contestProfileDetails(playerId: Int, companyId: Int, contestId: Int, callBack: LeaderBoardProfile) {
            // Apart from the ids, the handling matches leaderBoardProfileDetails. A 2xx reply with
            // success=true yields the GlobalLeaderBoardProfile; anything else yields a
            // HuddleError.
            ApiRepositoryProvider.getUserRepository().contestProfileDetails(playerId, companyId, contestId).enqueue(object : Callback<GlobalLeaderBoardProfile> {
                override fun onFailure(call: Call<GlobalLeaderBoardProfile>, t: Throwable) {
                    t.message
                    callBack.onFail(HuddleError(110, "Unable to reach please check your n/w connectivity"))
                }

                override fun onResponse(call: Call<GlobalLeaderBoardProfile>, response: Response<GlobalLeaderBoardProfile>) {
                    val rawResponse = response.raw()
                    if (rawResponse.isSuccessful) {
                        if (response.body()!!.success!!) {
                            callBack.onSuccess(response.body()!!)
                        } else {
                            callBack.onFail(HuddleError(response.body()!!.messageCode!!, response.body()!!.message!!))
                        }
                    } else {
                        callBack.onFail(HuddleError(response.code(), response.message()))
                    }
                }
            })
        }


        /**
         * Fetches the PlayerCertificate for playerId and hands it to a PlayerProfilePreview
         * listener when the body's success flag is true.
         */
        public fun getPlayerCertificate(playerId: Int, callBack: PlayerProfilePreview) {
            ApiRepositoryProvider.getUserRepository().playerCertificate(playerId).enqueue(object : Callback<PlayerCertificate> {
                override fun onFailure(call: Call<PlayerCertificate>, t: Throwable) {
                    t.message
                    callBack.onFail(HuddleError(110, "Unable to reach please check your n/w connectivity"))
                }

                override fun onResponse(call: Call<PlayerCertificate>, response: Response<PlayerCertificate>) {
                    val rawResponse = response.raw()
                    if (rawResponse.isSuccessful) {
                        if (response.body()!!.success!!) {
                            callBack.onSuccess(response.body()!!)
                        } else {
                            callBack.onFail(HuddleError(response.body()!!.messageCode!!, response.body()!!.message!!))
                        }
                    } else {
                        callBack.onFail(HuddleError(response.code(), response.message()))
                    }
                }
            })
        }

        /**
         * Loads the Profile for playerId through getPlayerProfile. currentContestPlayerProfile
         * delivers the same Profile type to the same listener type, so one listener can serve both
         * requests.
         */
        public fun currentProfile(playerId: Int, callBack: CurrentProfileListner) {
            ApiRepositoryProvider.getUserRepository().getPlayerProfile(playerId).enqueue(object : Callback<Profile> {
                override fun onFailure(call: Call<Profile>, t: Throwable) {
                    t.message
                    callBack.onFail(HuddleError(110, "Unable to reach please check your n/w connectivity"))
                }

                override fun onResponse(call: Call<Profile>?, response: Response<Profile>?) {
                    val rawResponse = response!!.raw()
                    if (rawResponse.isSuccessful) {
                        if (response.body()!!.success!!) {
                            callBack.onSuccess(response.body()!!)
                        } else {
                            // messageCode is passed without !!, while message is still forced, so
                            // a failed Profile body with a null message throws here.
                            callBack.onFail(HuddleError(response.body()!!.messageCode, response.body()!!.message!!))
                        }
                    } else {
                        callBack.onFail(HuddleError(response.code(), response.message()))
                    }
                }
            })
        }


        /**
         * contestId comes first here, the reverse of the player-first order of the other methods,
         * and both ids go to getContestPlayerProfile in this order.
         */
        public fun currentContestPlayerProfile(contestId: Int, playerId: Int, callBack: CurrentProfileListner) {
            ApiRepositoryProvider.getUserRepository().getContestPlayerProfile(contestId, playerId).enqueue(object : Callback<Profile> {
                override fun onFailure(call: Call<Profile>, t: Throwable) {
                    t.message
                    callBack.onFail(HuddleError(110, "Unable to reach please check your n/w connectivity"))
                }

                override fun onResponse(call: Call<Profile>?, response: Response<Profile>?) {
                    val rawResponse = response!!.raw()
                    if (rawResponse.isSuccessful) {
                        if (response.body()!!.success!!) {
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
         * Picks one of two repository calls from the caller's flag. For example, true sends param
         * through getGameStatisticBelowAndroid7 and false through getGameStatistic. Both take the
         * same map and return Call<ProfileGameStatistics>, so everything after the choice is
         * shared; the map itself is not read here.
         */
        public fun profileGameStatistics(param: HashMap<String, Any>, forBelowAndroidSeven: Boolean, callBack: ProfileStatisticsListener) {

            val responseCall: Call<ProfileGameStatistics> = if (forBelowAndroidSeven) {
                ApiRepositoryProvider.getUserRepository().getGameStatisticBelowAndroid7(param)
            } else {
                ApiRepositoryProvider.getUserRepository().getGameStatistic(param)
            }

            // The onFailure below does not touch the Throwable at all and reports the same code
            // 110 as the other methods.
            responseCall.enqueue(object : Callback<ProfileGameStatistics> {
                override fun onFailure(call: Call<ProfileGameStatistics>, t: Throwable) {
                    callBack.onFail(HuddleError(110, "Unable to reach please check your n/w connectivity"))
                }

                override fun onResponse(call: Call<ProfileGameStatistics>, response: Response<ProfileGameStatistics>) {
                    val rawResponse = response.raw()
                    if (rawResponse.isSuccessful) {
                        if (response.body()!!.success!!) {
                            // Success is reported through onSucess, the name
                            // ProfileStatisticsListener declares.
                            callBack.onSucess(response.body()!!)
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
         * Sends param unchanged to getGameWeeklyStreakDetails and reports a
         * ProfileWeeklyStreakDetails, with the same three-way split between transport failure,
         * HTTP status and body success flag.
         */
        public fun profileGameDetails(param: HashMap<String, Any>, callBack: ProfileGameDetailListener) {
            ApiRepositoryProvider.getUserRepository().getGameWeeklyStreakDetails(param).enqueue(object : Callback<ProfileWeeklyStreakDetails> {
                override fun onFailure(call: Call<ProfileWeeklyStreakDetails>, t: Throwable) {
                    callBack.onFail(HuddleError(110, "Unable to reach please check your n/w connectivity"))
                }

                override fun onResponse(call: Call<ProfileWeeklyStreakDetails>, response: Response<ProfileWeeklyStreakDetails>) {
                    val rawResponse = response.raw()
                    if (rawResponse.isSuccessful) {
                        if (response.body()!!.success!!) {
                            callBack.onSucess(response.body()!!)
                        } else {
                            callBack.onFail(HuddleError(response.body()!!.messageCode, response.body()!!.message!!))
                        }
                    } else {
                        callBack.onFail(HuddleError(response.code(), response.message()))
                    }
                }
            })
        }

    }



    /**
     * Declares two onSuccess overloads, so every implementer must supply both even if it only ever
     * calls board or groupBoard. Which one fires depends on the response type of the request that
     * was made.
     */
    interface LeaderBoardListener {
        abstract fun onSuccess(leaderBoard: LeaderBoard)

        abstract fun onSuccess(leaderBoardGroup: LeaderBoardGroup)

        abstract fun onFail(error: HuddleError)


    }

    /**
     * Used by both currentProfile and currentContestPlayerProfile. onSuccess receives the Profile
     * body only when its success flag was true.
     */
    interface CurrentProfileListner {
        abstract fun onSuccess(profile: Profile)

        abstract fun onFail(error: HuddleError)
    }

    interface ContestLeaderboardListener {
        abstract fun onSuccess(leaderBoard: LeaderBoard)

        abstract fun onFail(error: HuddleError)
    }

    /**
     * Listener for both profile-detail requests. onFail receives code 110, an HTTP status code, or
     * the body's messageCode.
     */
    interface LeaderBoardProfile {
        abstract fun onSuccess(profile: GlobalLeaderBoardProfile)

        abstract fun onFail(error: HuddleError)
    }

    /**
     * Receives the AllTimeProfileData body that AllTimeProfile fetches, not the AllTimeProfile
     * type that AllTimeProfileListner takes.
     */
    interface AllTimeProfileDataListner {
        abstract fun onSuccess(allTimeProfileData: AllTimeProfileData)

        abstract fun onFail(error: HuddleError)
    }

    interface AllTimeProfileListner {
        abstract fun onSuccess(profile: AllTimeProfile)

        abstract fun onFail(error: HuddleError)
    }

    /**
     * onSuccess gets the certificate only after getPlayerCertificate has checked the body's
     * success flag.
     */
    interface PlayerProfilePreview {
        abstract fun onSuccess(certificate: PlayerCertificate)

        abstract fun onFail(error: HuddleError)
    }

    /**
     * Implementers must override onSucess with exactly this spelling, or the class will not
     * compile against this interface.
     */
    interface ProfileStatisticsListener {
        abstract fun onSucess(statistics: ProfileGameStatistics)

        abstract fun onFail(error: HuddleError)
    }

    /**
     * Mirrors ProfileStatisticsListener for the weekly-streak details that profileGameDetails
     * fetches, with the same onSucess spelling.
     */
    interface ProfileGameDetailListener {
        abstract fun onSucess(details: ProfileWeeklyStreakDetails)

        abstract fun onFail(error: HuddleError)
    }
}
