/*
 * Wraps a single UserApiService and exposes one method per server request, forwarding each
 * argument unchanged and returning the service's Retrofit Call without running it. Data moves in
 * one direction: the caller builds the arguments, this class passes them through, and the caller
 * runs the returned Call to get the typed response or a failure. The only state is the service
 * given to the constructor. No method checks, copies or changes its input, so an empty or
 * incomplete map reaches the service exactly as the caller built it.
 */
package com.dorvovo.api

import com.dorvovo.HuddleApi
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

import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.MultipartBody

import java.util.HashMap

import retrofit2.Call

/**
 * Keeping every request behind this class lets callers depend on it rather than on the service, so
 * changing a request usually means editing one forwarding line here. The class never executes a
 * Call, so it does no network or file work itself.
 */
class UserApiRepository(val userApiService: UserApiService) {

    /**
     * The file string is passed straight to downloadFileWithDynamicUrlSync. Whether the fetch runs
     * synchronously depends on whether the caller uses execute() or enqueue() on the returned
     * Call.
     */
    fun loadSound( file : String) : Call<ResponseBody> {
        return userApiService.downloadFileWithDynamicUrlSync(file)
    }

    /**
     * The response body type is declared nullable here, so callers must handle a null body even
     * when the Call succeeds.
     */
    fun getPDF(docURL: String): Call<ResponseBody?> {
        return userApiService.getPDF(docURL)
    }

    fun validateCode(codeMap: HashMap<String, String>): Call<VIPCode> {
        return userApiService.validateCode(codeMap)
    }

    fun validateEmail(emailValidate: HashMap<String, String>): Call<ValidateEmailResponse> {
        return userApiService.validateEmail(emailValidate)
    }

    fun verifySlug(slugMap: HashMap<String, String>): Call<DomainVerifiedResponse> {
        return userApiService.verifySlug(slugMap)
    }

    /**
     * The map is sent as the caller built it, with Any values. This method checks no key or value
     * type, so a missing field only shows up in the server's response.
     */
    fun signUp(map: HashMap<String, Any>): Call<RegisterUser> {
        return userApiService.signUp(map)
    }

    /**
     * Both the email and the int type are forwarded in this order, and neither is checked here.
     */
    fun resendActivationLink(email: String,type : Int): Call<HuddleResponse> {
        return userApiService.resendActivationLink(email,type)
    }

    fun activateEmail(code: String): Call<RegisterUser> {
        return userApiService.activateEmail(code)
    }

    fun getCountry(): Call<CountryResponse> {
        return userApiService.getCountry()
    }

    fun getState(countryId: Int): Call<StateResponse> {
        return userApiService.getState(countryId)
    }

    /**
     * forceReload is only forwarded. Whatever caching it controls happens outside this class.
     */
    fun leaderBoardProfileDetails(userId : Int, forceReload : Boolean):Call<GlobalLeaderBoardProfile>{
        return userApiService.getLeaderBoardProfile(userId , forceReload)
    }

    /**
     * The contestId, userId and page arguments are all Int and are passed by position. Swapping
     * two of them still compiles but asks for a different record.
     */
    fun contestProfileDetails(contestId : Int, userId : Int, page : Int):Call<GlobalLeaderBoardProfile>{
        return userApiService.getContestProfile(contestId, userId, page)
    }

    fun getEthnicity(): Call<EthnicityResponse> {
        return userApiService.getEthnicity()
    }

    fun logout(): Call<HuddleResponse> {
        return userApiService.logout()
    }

    fun getContests(): Call<ContestResponse> {
        return userApiService.getContests()
    }

    fun getContestDetails(contestId: Int): Call<ContestResponse> {
        return userApiService.getContestDetails(contestId)
    }

    fun getContestForIsNewFlag(param: HashMap<String, Any>): Call<ContestResponse> {
        return userApiService.getContestForIsNewFlag(param)
    }

    fun getContestGames(contestId: Int): Call<Games> {
        return userApiService.getContestGames(contestId)
    }

    /**
     * pageNo and numberOfRows are both Int and go to getContestLeaderBoard in this order, so
     * mixing them up compiles silently.
     */
    fun getContestLeaderboard(contestId: Int, pageNo: Int, numberOfRows: Int): Call<LeaderBoard> {
        return userApiService.getContestLeaderBoard(contestId, pageNo, numberOfRows)
    }

    /**
     * Delegates to a service method with a different name, getPlayerProfileOfContestPLayer. Any
     * search by name has to follow that spelling.
     */
    fun getContestPlayerProfile(contestId: Int, userId: Int): Call<Profile> {
        return userApiService.getPlayerProfileOfContestPLayer(contestId, userId)
    }

    fun getGames(type: String): Call<Games> {
        return userApiService.getGames(type)
    }

    fun getGameProfilePreview(userId: Int, gameId: Int): Call<Games> {
        return userApiService.getGameProfilePreview(userId, gameId)
    }

    fun getLeaderBoard(type: String): Call<LeaderBoard> {
        return userApiService.getLeaderBoard(type)
    }

    fun getLeaderBoardGroup(type: String): Call<LeaderBoardGroup> {
        return userApiService.getLeaderBoardGroup(type)
    }

    /**
     * The six arguments go through in the same order. The four Int values q1 to q4 share one type,
     * so reordering them is not caught by the compiler.
     */
    fun getGameCategories(sessionId: String, userId: Int, q1: Int, q2: Int, q3: Int, q4: Int): Call<GameCategories> {
        return userApiService.getGameCategories(sessionId, userId, q1, q2, q3, q4)
    }

    fun getPlayerProfile(playerId: Int): Call<Profile> {
        return userApiService.getPlayerProfile(playerId)
    }

    fun getAchievements(playerId: Int, type: String): Call<AllTimeProfile> {
        return userApiService.getAchievements(playerId, type)
    }

    fun getAllTimeProfile(playerId: Int): Call<AllTimeProfileData> {
        return userApiService.getAllTimeProfile(playerId)
    }

    fun createGameSession(gameSession: HashMap<String, Any>): Call<GameSession> {
        return userApiService.createGameSession(gameSession)
    }

    fun getNotification(pageNo: Int, numberOfRows: Int): Call<NotificationResponse> {
        return userApiService.getNotification(pageNo, numberOfRows)
    }

    fun clearAllNotifications(): Call<HuddleResponse> {
        return userApiService.clearAllNotifications()
    }

    fun setNotificationSeen(notification: HashMap<String, Any>): Call<HuddleResponse> {
        return userApiService.setNotificationSeen(notification)
    }

    /**
     * Map values may be null here, and likewise in forgotPassword and registerDevice. The nulls
     * are passed on untouched, and how they are serialized depends on the service's converter.
     */
    fun resetPassword(resetPwd: HashMap<String, Any?>): Call<HuddleResponse> {
        return userApiService.resetPassword(resetPwd)
    }

    fun forgotPassword(forgotPwd: HashMap<String, String?>): Call<HuddleResponse> {
        return userApiService.forgotPassword(forgotPwd)
    }

    fun registerDevice(deviceDetails: HashMap<String, Any?>): Call<HuddleResponse> {
        return userApiService.registerDevice(deviceDetails)
    }

    fun emailVerificationStatus(): Call<EmailVerificationResponse> {
        return userApiService.emailVerificationStatus()
    }

    /**
     * The image part must be built by the caller, including its form field name. This method only
     * forwards it.
     */
    fun uploadUserPic(image: MultipartBody.Part): Call<UploadResponse> {
        return userApiService.uploadUserPic(image)
    }

    /**
     * Nine of these parameters share the type RequestBody and are handed over strictly by
     * position. If the order here drifts from the service's parameter order, the build still
     * succeeds but every form field can land in the wrong slot.
     */
    fun uploadImage(
        fname: RequestBody, lname: RequestBody, company_name: RequestBody, topic: RequestBody, comments: RequestBody,
        model: RequestBody, version: RequestBody, uploadedFileName: RequestBody, platform: RequestBody, image: MultipartBody.Part
    ): Call<HuddleResponse> {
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

    fun getMlgGames():Call<MlgGamesModel>{
        return userApiService.getMlgGames()
    }

    fun getConfig(): Call<ConfigResponce> {
        // The config address is a setting (HuddleApi.CONFIG_URL) rather than passed in by callers,
        // so every call fetches the same file.
        return userApiService.getConfig(HuddleApi.CONFIG_URL)
    }

    /**
     * The caller's map is sent as given; updateUserSession and getUserSession share no data inside
     * this class.
     */
    fun updateUserSession(userSession: HashMap<String, Any>): Call<HuddleResponse> {
        return userApiService.updateUserSession(userSession)
    }

    fun getUserSession(): Call<UserSession> {
        return userApiService.getUserSession()
    }

    fun validatePassword(passwordValidator: HashMap<String, String>): Call<LoginResponse> {
        return userApiService.validatePassword(passwordValidator)
    }

    /**
     * The repository name and the service name differ here (sendGameScoreRecap), which matters
     * when tracing calls. The map is forwarded unchanged.
     */
    fun sendEndGameRecap(gameRecap: HashMap<String, Any>): Call<HuddleResponse> {
        return userApiService.sendGameScoreRecap(gameRecap)
    }

    fun getContestAchievements(
        contestId: Int
    ): Call<ContestAchievement> {
        return userApiService.getContestAchievements(contestId)
    }

    fun getMlgById(
        mlgId: Int
    ): Call<MlgResponse> {
        return userApiService.getMlgById(mlgId)
    }

    fun getMlgAchievementTrophy(
        mlgId: Int
    ): Call<MlgAchievementTrophy> {
        return userApiService.getMlgAchievementTrophy(mlgId)
    }

    fun addAnswer(
        answer: HashMap<String, Any>
    ): Call<SubmitQuestionResponse> {
        return userApiService.addAnswer(answer)
    }

    /**
     * Forwards to the service method rateQuestionOptions, which takes no arguments.
     */
    fun getRateQuestionOptions(): Call<RateQuestionOptions> {
        return userApiService.rateQuestionOptions()
    }

    /**
     * Sends the caller's map to rateQuestionUpdate unchanged. The two rate-question methods share
     * nothing inside this class.
     */
    fun updateRateQuestionOptions(
        rateQuestionObject: HashMap<String, Any>):
            Call<HuddleResponse> {
        return userApiService.rateQuestionUpdate(rateQuestionObject)
    }

    /**
     * Calls the service method getPlayerCertificate with the given userId.
     */
    fun playerCertificate(userId: Int):
            Call<PlayerCertificate> {
        return userApiService.getPlayerCertificate(userId)
    }

    fun getPlayerSettings():
            Call<PlayerSettings> {
        return userApiService.getPlayerSettings()
    }

    /**
     * Both endGame and sendEndGameRecap accept a HashMap<String, Any>, but they go to different
     * service calls. This class does not link or order the two, so any required order is up to the
     * caller.
     */
    fun endGame(gameRecap: HashMap<String, Any>): Call<HuddleResponse> {
        return userApiService.endGame(gameRecap)
    }

    fun getGameStatistic(param: HashMap<String, Any>): Call<ProfileGameStatistics> {
        return userApiService.getGameStatistics(param)
    }

    /**
     * Takes the same map type as getGameStatistic but calls a separate service method. This class
     * does not choose between them; the caller picks which one to call.
     */
    fun getGameStatisticBelowAndroid7(param: HashMap<String, Any>): Call<ProfileGameStatistics> {
        return userApiService.getGameStatisticsBelowAndroid7(param)
    }

    /**
     * The service method name, getWeeklyStreakGameDetails, differs from this one. The map is
     * passed through as given, so any paging or filter keys must already be in it.
     */
    fun getGameWeeklyStreakDetails(param: HashMap<String, Any>): Call<ProfileWeeklyStreakDetails> {
        return userApiService.getWeeklyStreakGameDetails(param)
    }
}
