package com.dorvovo.api

import com.dorvovo.responce.HuddleResponse
import com.dorvovo.responce.UploadResponse
import com.dorvovo.responce.contest.ContestAchievement
import com.dorvovo.responce.contest.ContestResponse
import com.dorvovo.responce.game.GameCategories
import com.dorvovo.responce.game.GameSession
import com.dorvovo.responce.game.Games
import com.dorvovo.responce.game.MlgGamesModel
import com.dorvovo.responce.game.RateQuestionOptions
import com.dorvovo.responce.game.SubmitQuestionResponse
import com.dorvovo.responce.leaderBoard.LeaderBoard
import com.dorvovo.responce.leaderBoard.LeaderBoardGroup
import com.dorvovo.responce.login.DomainVerifiedResponse
import com.dorvovo.responce.login.LoginResponse
import com.dorvovo.responce.login.ValidateEmailResponse
import com.dorvovo.responce.mlg.MlgAchievementTrophy
import com.dorvovo.responce.mlg.MlgResponse
import com.dorvovo.responce.profile.AllTimeProfile
import com.dorvovo.responce.profile.AllTimeProfileData
import com.dorvovo.responce.profile.CountryResponse
import com.dorvovo.responce.profile.EthnicityResponse
import com.dorvovo.responce.profile.GlobalLeaderBoardProfile
import com.dorvovo.responce.profile.NotificationResponse
import com.dorvovo.responce.profile.PlayerCertificate
import com.dorvovo.responce.profile.Profile
import com.dorvovo.responce.profile.ProfileGameStatistics
import com.dorvovo.responce.profile.ProfileWeeklyStreakDetails
import com.dorvovo.responce.profile.StateResponse
import com.dorvovo.responce.profile.UserSession
import com.dorvovo.responce.settings.ConfigResponce
import com.dorvovo.responce.settings.EmailVerificationResponse
import com.dorvovo.responce.settings.PlayerSettings
import com.dorvovo.responce.signup.RegisterUser
import com.dorvovo.responce.signup.VIPCode

import d.b0
import d.d0
import d.w

import java.util.HashMap

import retrofit2.b_2
import retrofit2.x.q

/**
 * Thin pass-through over userApiService. Each method returns the service's result unchanged and
 * adds no checks, defaults, retries or caching, so empty, null or malformed input reaches the
 * service exactly as given. Several methods carry a different name from the service method they
 * call.
 */
class UserApiRepository(val userApiService: UserApiService) {

    /**
     * Forwards to downloadFileWithDynamicUrlSync; the string is passed through untouched.
     */
    fun loadSound( file : String) : b_2<d0> {
        return userApiService.downloadFileWithDynamicUrlSync(file)
    }

    fun getPDF(docURL: String): b_2<d0> {
        return userApiService.getPDF(docURL)
    }

    fun validateCode(codeMap: HashMap<String, String>): b_2<VIPCode> {
        return userApiService.validateCode(codeMap)
    }

    fun validateEmail(emailValidate: HashMap<String, String>): b_2<ValidateEmailResponse> {
        return userApiService.validateEmail(emailValidate)
    }

    fun verifySlug(slugMap: HashMap<String, String>): b_2<DomainVerifiedResponse> {
        return userApiService.verifySlug(slugMap)
    }

    fun signUp(map: HashMap<String, Any>): b_2<RegisterUser> {
        return userApiService.signUp(map)
    }

    fun resendActivationLink(email: String,type : Int): b_2<HuddleResponse> {
        return userApiService.resendActivationLink(email,type)
    }

    fun activateEmail(code: String): b_2<RegisterUser> {
        return userApiService.activateEmail(code)
    }

    fun getCountry(): b_2<CountryResponse> {
        return userApiService.getCountry()
    }

    fun getState(countryId: Int): b_2<StateResponse> {
        return userApiService.getState(countryId)
    }

    /**
     * forceReload is forwarded as given; this layer keeps no cache of its own to bypass.
     */
    fun leaderBoardProfileDetails(userId : Int, forceReload : Boolean):b_2<GlobalLeaderBoardProfile>{
        return userApiService.getLeaderBoardProfile(userId , forceReload)
    }

    /**
     * contestId, userId and page are all Int and forwarded positionally, so their order is the
     * only thing keeping them apart.
     */
    fun contestProfileDetails(contestId : Int, userId : Int, page : Int):b_2<GlobalLeaderBoardProfile>{
        return userApiService.getContestProfile(contestId, userId, page)
    }

    fun getEthnicity(): b_2<EthnicityResponse> {
        return userApiService.getEthnicity()
    }

    fun logout(): b_2<HuddleResponse> {
        return userApiService.logout()
    }

    fun getContests(): b_2<ContestResponse> {
        return userApiService.getContests()
    }

    fun getContestDetails(contestId: Int): b_2<ContestResponse> {
        return userApiService.getContestDetails(contestId)
    }

    fun getContestForIsNewFlag(param: HashMap<String, Any>): b_2<ContestResponse> {
        return userApiService.getContestForIsNewFlag(param)
    }

    fun getContestGames(contestId: Int): b_2<Games> {
        return userApiService.getContestGames(contestId)
    }

    /**
     * pageNo and numberOfRows are both Int; a swap would not fail to compile, so the order here
     * must match the service's.
     */
    fun getContestLeaderboard(contestId: Int, pageNo: Int, numberOfRows: Int): b_2<LeaderBoard> {
        return userApiService.getContestLeaderBoard(contestId, pageNo, numberOfRows)
    }

    /**
     * Forwards to getPlayerProfileOfContestPLayer, whose name differs from this one; search under
     * that name when tracing the request.
     */
    fun getContestPlayerProfile(contestId: Int, userId: Int): b_2<Profile> {
        return userApiService.getPlayerProfileOfContestPLayer(contestId, userId)
    }

    fun getGames(type: String): b_2<Games> {
        return userApiService.getGames(type)
    }

    fun getGameProfilePreview(userId: Int, gameId: Int): b_2<Games> {
        return userApiService.getGameProfilePreview(userId, gameId)
    }

    fun getLeaderBoard(type: String): b_2<LeaderBoard> {
        return userApiService.getLeaderBoard(type)
    }

    fun getLeaderBoardGroup(type: String): b_2<LeaderBoardGroup> {
        return userApiService.getLeaderBoardGroup(type)
    }

    /**
     * q1 to q4 are all Int and forwarded in the same order, so a swapped pair compiles and
     * silently changes the request.
     */
    fun getGameCategories(sessionId: String, userId: Int, q1: Int, q2: Int, q3: Int, q4: Int): b_2<GameCategories> {
        return userApiService.getGameCategories(sessionId, userId, q1, q2, q3, q4)
    }

    fun getPlayerProfile(playerId: Int): b_2<Profile> {
        return userApiService.getPlayerProfile(playerId)
    }

    fun getAchievements(playerId: Int, type: String): b_2<AllTimeProfile> {
        return userApiService.getAchievements(playerId, type)
    }

    fun getAllTimeProfile(playerId: Int): b_2<AllTimeProfileData> {
        return userApiService.getAllTimeProfile(playerId)
    }

    /**
     * The map is passed on as-is; required keys and value types are not checked here, so a missing
     * entry only shows up in the service's response.
     */
    fun createGameSession(gameSession: HashMap<String, Any>): b_2<GameSession> {
        return userApiService.createGameSession(gameSession)
    }

    fun getNotification(pageNo: Int, numberOfRows: Int): b_2<NotificationResponse> {
        return userApiService.getNotification(pageNo, numberOfRows)
    }

    fun clearAllNotifications(): b_2<HuddleResponse> {
        return userApiService.clearAllNotifications()
    }

    fun setNotificationSeen(notification: HashMap<String, Any>): b_2<HuddleResponse> {
        return userApiService.setNotificationSeen(notification)
    }

    fun resetPassword(resetPwd: HashMap<String, Any>): b_2<HuddleResponse> {
        return userApiService.resetPassword(resetPwd)
    }

    fun forgotPassword(forgotPwd: HashMap<String, String>): b_2<HuddleResponse> {
        return userApiService.forgotPassword(forgotPwd)
    }

    fun registerDevice(deviceDetails: HashMap<String, Any>): b_2<HuddleResponse> {
        return userApiService.registerDevice(deviceDetails)
    }

    fun emailVerificationStatus(): b_2<EmailVerificationResponse> {
        return userApiService.emailVerificationStatus()
    }

    fun uploadUserPic(@q image: w.b_2): b_2<UploadResponse> {
        return userApiService.uploadUserPic(image)
    }

    fun uploadImage(
        @q fname: b0, @q lname: b0, @q company_name: b0, @q topic: b0, @q comments: b0,
        @q model: b0, @q version: b0, @q uploadedFileName: b0, @q platform: b0, @q image: w.b_2
    ): b_2<HuddleResponse> {
        // Arguments go through by position, and all nine text parts share one type. Swapping any
        // two still compiles but sends each value under the wrong field, so keep this order
        // matched to the service method's parameter list.
        return userApiService.uploadImage(
            fname,
            lname,
            company_name,
            topic,
            comments,
            model,
            version,
            uploadedFileName,
            platform,
            image
        )
    }

    fun getMlgGames():b_2<MlgGamesModel>{
        return userApiService.getMlgGames()
    }

    fun getConfig(): b_2<ConfigResponce> {
        // The config address is fixed here rather than passed in by callers, so every call fetches
        // the same file and changing it moves all clients at once.
        return userApiService.getConfig("https://config.example/app-configs/android/app-config.json")
    }

    fun updateUserSession(userSession: HashMap<String, Any>): b_2<HuddleResponse> {
        return userApiService.updateUserSession(userSession)
    }

    fun getUserSession(): b_2<UserSession> {
        return userApiService.getUserSession()
    }

    fun validatePassword(passwordValidator: HashMap<String, String>): b_2<LoginResponse> {
        return userApiService.validatePassword(passwordValidator)
    }

    /**
     * Calls sendGameScoreRecap, not a method named after this one. endGame below takes the same
     * kind of map but calls a separate service method.
     */
    fun sendEndGameRecap(gameRecap: HashMap<String, Any>): b_2<HuddleResponse> {
        return userApiService.sendGameScoreRecap(gameRecap)
    }

    fun getContestAchievements(
        contestId: Int
    ): b_2<ContestAchievement> {
        return userApiService.getContestAchievements(contestId)
    }

    fun getMlgById(
        mlgId: Int
    ): b_2<MlgResponse> {
        return userApiService.getMlgById(mlgId)
    }

    fun getMlgAchievementTrophy(
        mlgId: Int
    ): b_2<MlgAchievementTrophy> {
        return userApiService.getMlgAchievementTrophy(mlgId)
    }

    fun addAnswer(
        answer: HashMap<String, Any>
    ): b_2<SubmitQuestionResponse> {
        return userApiService.addAnswer(answer)
    }

    /**
     * Forwards to rateQuestionOptions; the matching update below goes through rateQuestionUpdate.
     */
    fun getRateQuestionOptions(): b_2<RateQuestionOptions> {
        return userApiService.rateQuestionOptions()
    }

    fun updateRateQuestionOptions(
        rateQuestionObject: HashMap<String, Any>):
            b_2<HuddleResponse> {
        return userApiService.rateQuestionUpdate(rateQuestionObject)
    }

    fun playerCertificate(userId: Int):
            b_2<PlayerCertificate> {
        return userApiService.getPlayerCertificate(userId)
    }

    fun getPlayerSettings():
            b_2<PlayerSettings> {
        return userApiService.getPlayerSettings()
    }

    fun endGame(gameRecap: HashMap<String, Any>): b_2<HuddleResponse> {
        return userApiService.endGame(gameRecap)
    }

    fun getGameStatistic(param: HashMap<String, Any>): b_2<ProfileGameStatistics> {
        return userApiService.getGameStatistics(param)
    }

    /**
     * Takes the same map as getGameStatistic but calls a separate service method; which one
     * applies is left to the caller.
     */
    fun getGameStatisticBelowAndroid7(param: HashMap<String, Any>): b_2<ProfileGameStatistics> {
        return userApiService.getGameStatisticsBelowAndroid7(param)
    }

    fun getGameWeeklyStreakDetails(param: HashMap<String, Any>): b_2<ProfileWeeklyStreakDetails> {
        return userApiService.getWeeklyStreakGameDetails(param)
    }
}
