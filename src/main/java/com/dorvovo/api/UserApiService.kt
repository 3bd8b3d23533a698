/*
 * Declares the app's backend HTTP endpoints as a Retrofit interface, and a companion factory that
 * builds the service over two OkHttp client setups. create() gives a general-purpose service.
 * gameRequestBuildercreate() gives one whose async calls go through the shared mRetryDispatcher,
 * one at a time. Both use the same lenient Gson setup and HuddleApi.BASE_URL. Callers get back
 * Call objects and run them with execute() or enqueue(). provideOkHttpClient reads
 * mInternetConnectionListener, so that listener must be assigned before such a client reports
 * being offline.
 */
package com.dorvovo.api

import android.content.Context
import android.net.ConnectivityManager

import com.google.gson.GsonBuilder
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

import okhttp3.Dispatcher
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody

import java.util.HashMap
import java.util.concurrent.TimeUnit

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit builds the implementation at run time. Every path here starts with "/", so it resolves
 * against the host root of BASE_URL and drops any path segments the base URL carries.
 */
interface UserApiService {

    @Suppress("MemberVisibilityCanBePrivate")
    companion object Factory {

        /**
         * One Dispatcher object shared by every client built in gameRequestBuildercreate. Because
         * it is a var, reassigning it affects only clients built afterwards.
         */
        var mRetryDispatcher : Dispatcher = Dispatcher()
        /**
         * Read only from the onInternetUnavailable override in provideOkHttpClient; reading it
         * before it is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var mInternetConnectionListener: InternetConnectionListener

        /**
         * Each call builds a fresh OkHttpClient, with its own connection pool and default
         * dispatcher, plus a fresh Retrofit, so nothing is shared between services made here.
         */
        fun create(): UserApiService {

            val client = OkHttpClient.Builder()

            client.apply {
                // Application interceptors run in the order they are added, so NetworkInterceptor
                // sees each request before the connectivity interceptor added below.
                addInterceptor(NetworkInterceptor())
                connectTimeout(60, TimeUnit.SECONDS)
                readTimeout(30, TimeUnit.SECONDS)
                writeTimeout(30, TimeUnit.SECONDS)
                // True is already OkHttp's default, so this line keeps the builder's standard
                // retry on connection failures.
                retryOnConnectionFailure(true)
                addInterceptor (object : NetworkConnectionInterceptor() {

                    // Left empty, so this client has no listener callback here, unlike
                    // provideOkHttpClient.
                    override fun onInternetUnavailable() {
                    }

                    override fun isInternetAvailable(): Boolean {
                        // Inside the companion this resolves to the companion's
                        // isInternetAvailable. HuddleApi.mClientContext is read on each call, not
                        // captured when the client is built.
                        return isInternetAvailable(HuddleApi.mClientContext)
                    }
                });
            }

            val gson = GsonBuilder().run {

                setLenient()
                disableHtmlEscaping()
                serializeNulls()
                create()
            }


            // Retrofit.Builder throws IllegalArgumentException if the base URL's path does not end
            // in "/".
            val retrofit = Retrofit.Builder()
                .baseUrl(HuddleApi.BASE_URL)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()

            return retrofit.create(UserApiService::class.java)
        }

        /**
         * Same setup as create(), plus the shared dispatcher, so game calls from every service
         * built here queue behind one another.
         */
        fun gameRequestBuildercreate(): UserApiService {

            val client = OkHttpClient.Builder()

            client.apply {
                addInterceptor(NetworkInterceptor())
                connectTimeout(60, TimeUnit.SECONDS)
                readTimeout(30, TimeUnit.SECONDS)
                writeTimeout(30, TimeUnit.SECONDS)
                retryOnConnectionFailure(true)
                // Game requests are sent one at a time through the shared dispatcher
                mRetryDispatcher.apply {
                    // These limits apply only to enqueue(). With three enqueued calls, the second
                    // and third wait until the first finishes, while execute() calls are not held
                    // back. Because the dispatcher object is shared, changing these values also
                    // changes clients built earlier.
                    maxRequests = 1
                    maxRequestsPerHost = 1
                }
                dispatcher(mRetryDispatcher)
                addInterceptor (object : NetworkConnectionInterceptor() {

                    override fun onInternetUnavailable() {
                    }

                    override fun isInternetAvailable(): Boolean {
                        return isInternetAvailable(HuddleApi.mClientContext)
                    }
                })
            }

            val gson = GsonBuilder().run {

                setLenient()
                disableHtmlEscaping()
                serializeNulls()
                create()
            }


            val retroFit = Retrofit.Builder()
                .baseUrl(HuddleApi.BASE_URL)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()

            return retroFit.create(UserApiService::class.java)
        }

        /**
         * Returns false when there is no active network. NetworkInfo.isConnected is true only when
         * a connection exists and can carry data.
         */
        fun isInternetAvailable(context: Context): Boolean {
            val connectivityManager = context.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            return networkInfo != null && networkInfo.isConnected
        }
    }

    /**
     * Builds a separate client with a 30-second connect timeout, no NetworkInterceptor and no
     * dispatcher limits. Its offline callback forwards to mInternetConnectionListener, which must
     * already be set.
     */
    fun provideOkHttpClient(context: Context): OkHttpClient {
        return OkHttpClient.Builder().apply {
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            addInterceptor (object : NetworkConnectionInterceptor() {

                override fun onInternetUnavailable() {
                    mInternetConnectionListener.onInternetUnavailable();
                }

                override fun isInternetAvailable(): Boolean {
                    // The label makes this call the interface's own isInternetAvailable(Context)
                    // rather than a member of the anonymous interceptor.
                    return this@UserApiService.isInternetAvailable(context)
                }
            })
        }.build()
    }

    /**
     * Same check as the companion's version, reachable through a service instance.
     */
    fun isInternetAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }

    /**
     * Most endpoints below post a HashMap body, which Gson serializes as a JSON object with null
     * entries kept.
     */
    @POST("/api/rest/v1.6/vip_code/verify_vip_code")
    fun validateCode(@Body body: HashMap<String, String>): Call<VIPCode>

    @POST("/api/rest/v1.5/company/validate_company")
    fun verifySlug(@Body body: HashMap<String, String>): Call<DomainVerifiedResponse>

    @POST("/api/rest/v1.5/login/check_login_email")
    fun validateEmail(@Body body: HashMap<String, String>): Call<ValidateEmailResponse>

    @POST("/api/rest/v1.5/auth/login")
    fun validatePassword(@Body body: HashMap<String, String>): Call<LoginResponse>

    /**
     * The type value is URL-encoded into the path segment, so a "/" in it cannot add a segment.
     */
    @GET("/api/rest/v1.5/game/get_game/{type}")
    fun getGames(@Path("type") type: String): Call<Games>

    @GET("/api/rest/v1.5/user/get_country")
    fun getCountry(): Call<CountryResponse>

    @GET("/api/rest/v1.5/user/get_states/{countryId}")
    fun getState(@Path("countryId") countryId: Int): Call<StateResponse>

    @GET("/api/rest/v1.5/company/ethnicity")
    fun getEthnicity(): Call<EthnicityResponse>

    @GET("/api/rest/v1.5/question/get_question_feedback_options")
    fun rateQuestionOptions(): Call<RateQuestionOptions>

    @POST("/api/rest/v1.6/user/create_user")
    fun signUp(@Body body: HashMap<String, Any>): Call<RegisterUser>

    @GET("/api/rest/v1.5/get_leaderboard/{type}")
    fun getLeaderBoard(@Path("type") type: String): Call<LeaderBoard>

    /**
     * Kotlin Boolean query values are sent as "true" or "false".
     */
    @GET("/api/rest/v1.6/player/global_leaderboard_player_public_profile")
    fun getLeaderBoardProfile(
        @Query("player_id") playerId: Int,
        @Query("current") current: Boolean
    ): Call<GlobalLeaderBoardProfile>

    @GET("/api/rest/v1.6/player/contest_leaderboard_player_public_profile")
    fun getContestProfile(
        @Query("player_id") playerId: Int,
        @Query("company_id") companyId: Int,
        @Query("contest_id") contestId: Int
    ): Call<GlobalLeaderBoardProfile>

    /**
     * Path values are bound by name, not by argument order.
     */
    @GET("/api/rest/v2.0/contest/get_contest_leaderboard/{companyId}/{contestId}/{playerId}")
    fun getContestLeaderBoard(
        @Path("companyId") companyId: Int,
        @Path("contestId") contestId: Int,
        @Path("playerId") playerId: Int
    ): Call<LeaderBoard>

    /**
     * Same path as getLeaderBoard, parsed into a different response type; the caller picks which
     * shape to expect.
     */
    @GET("/api/rest/v1.5/get_leaderboard/{type}")
    fun getLeaderBoardGroup(@Path("type") type: String): Call<LeaderBoardGroup>



    @GET("/api/rest/v1.5/trophies/get_achievements/{id}/{type}")
    fun getAchievements(
        @Path("id") id: Int,
        @Path("type") type: String
    ): Call<AllTimeProfile>

    @GET("/api/rest/v1.5/player/get_all_time_data/{id}")
    fun getAllTimeProfile(@Path("id") id: Int): Call<AllTimeProfileData>

    @GET("/api/rest/v1.5/player/profile/{id}")
    fun getPlayerProfile(@Path("id") id: Int): Call<Profile>

    @POST("/api/rest/v2.5/game/create_game_session")
    fun createGameSession(@Body body: HashMap<String, Any>): Call<GameSession>

    /**
     * All six values are required non-null, so each one always appears in the query string.
     */
    @GET("/api/rest/v2.5/game/questions")
    fun getGameCategories(
        @Query("game_session_id") gameSessionId: String,
        @Query("game_id") gameId: Int,
        @Query("contest_id") contestId: Int,
         @Query("mlg_id") mlgId: Int,
        @Query("player_id") playerID: Int,
        @Query("company_id") companyID: Int): Call<GameCategories>

    @POST("/api/rest/v2.5/game/submit_answer")
    fun addAnswer(@Body body: HashMap<String, Any>): Call<SubmitQuestionResponse>

    @POST("/api/rest/v2.5/game/question_feedback")
    fun rateQuestionUpdate(
        @Body body: HashMap<String, Any>
    ): Call<HuddleResponse>

    @POST("/api/rest/v2.5/game/end_game")
    fun endGame(@Body body: HashMap<String, Any>): Call<HuddleResponse>

    @POST("/api/rest/v2.5/game/send_record")
    fun sendGameScoreRecap(@Body body: HashMap<String, Any>): Call<HuddleResponse>

    @GET("/api/rest/v1.6/user/activate_registered_player")
    fun activateEmail(
        @Query("activation_token") token: String?
    ): Call<RegisterUser>

    @GET
    fun getPDF(@Url urlPath: String): Call<ResponseBody?>

    @GET
    fun downloadFileWithDynamicUrlSync(@Url fileUrl: String?): Call<ResponseBody>

    @GET("/api/rest/v1.6/user/get_email_verification_status")
    fun emailVerificationStatus(): Call<EmailVerificationResponse>

    @DELETE("/api/rest/v1.5/user/user_logout")
    fun logout(): Call<HuddleResponse>

    @GET("/api/rest/v1.5/user/get_user_session")
    fun getUserSession(): Call<UserSession>

    /**
     * Values may be null; with serializeNulls they are sent as JSON null, not omitted.
     */
    @PUT("/api/rest/v1.6/user/update_password")
    fun resetPassword(@Body body: HashMap<String, Any?>): Call<HuddleResponse>

    @PUT("/api/rest/v1.5/device/register")
    fun registerDevice(@Body body: HashMap<String, Any?>): Call<HuddleResponse>

    /**
     * The caller builds the MultipartBody.Part, including its field name and file name.
     */
    @Multipart
    @POST("/api/rest/v1.5/user/upload_profile_pic")
    fun uploadUserPic(
        @Part profilePic: MultipartBody.Part
    ): Call<UploadResponse>

    /**
     * Form-encoded fields sent to the same path that uploadImage posts multipart to.
     */
    @FormUrlEncoded
    @POST("/api/rest/v1.5/user/send_error_report")
    fun uploadHelpImage(@FieldMap params: HashMap<String, String>): Call<HuddleResponse>

    @GET("/api/rest/v2.1/mlg/get_level_profile")
    fun getGameProfilePreview(@Query("mlg_id") mlgId: Int, @Query("level_id") levelId: Int): Call<Games>


    @Multipart
    @POST("/api/rest/v1.5/user/send_error_report")
    fun uploadImage(
        @Part("fname") firstName: RequestBody?,
        @Part("lname") lastName: RequestBody?,
        @Part("company_name") companyName: RequestBody?,
        @Part("topic") topicTxt: RequestBody?,
        @Part("comments") messageBox: RequestBody?,
        @Part("model") deviceModel: RequestBody?,
        @Part("version") OSVersion: RequestBody?,
        @Part("uploadedFileName") uploadedFileName: RequestBody?,
        @Part("platform") platform: RequestBody?,
        @Part body: MultipartBody.Part?
    ): Call<HuddleResponse>

    /**
     * Paging values go into the path, for example offset 20 and perpage 10 give
     * get_notifications/20/10.
     */
    @GET("/api/rest/v1.5/notification/get_notifications/{offset}/{perpage}")
    fun getNotification(@Path("offset") offSet: Int, @Path("perpage") perPage: Int): Call<NotificationResponse>

    @POST("/api/rest/v1.5/notification/set_seen_notification")
    fun setNotificationSeen(@Body body: HashMap<String, Any>): Call<HuddleResponse>

    @GET("/api/rest/v1.5/user/settings")
    fun getPlayerSettings(): Call<PlayerSettings>

    @PUT("/api/rest/v1.5/user/update_user_session")
    fun updateUserSession(@Body body: HashMap<String, Any>): Call<HuddleResponse>

    @DELETE("/api/rest/v1.5/notification/clear_notifications")
    fun clearAllNotifications(): Call<HuddleResponse>

    @POST("/api/rest/v2.7/player/get_gameplay_data")
    fun getWeeklyStreakGameDetails(@Body body: HashMap<String, Any>): Call<ProfileWeeklyStreakDetails>

    @POST("/api/rest/v2.7/player/get_statistics")
    fun getGameStatistics(@Body body: HashMap<String, Any>):  Call<ProfileGameStatistics>

    /**
     * Same body and response type as getGameStatistics but a different path; the caller chooses
     * which to call.
     */
    @POST("/api/rest/v1.5/player/get_statics")
    fun getGameStatisticsBelowAndroid7(@Body body: HashMap<String, Any>):  Call<ProfileGameStatistics>

    /**
     * A null email is left out of the query, while player_id is always sent.
     */
    @GET("/api/rest/v1.6/user/resend_activation_link")
    fun resendActivationLink(@Query("email") email: String?,
                             @Query("player_id") playerId: Int) : Call<HuddleResponse>

    @GET
    fun getConfig(@Url configUrl: String): Call<ConfigResponce>

    @GET("/api/rest/v2.0/player/get_player_certificate")
    fun getPlayerCertificate(@Query("player_id") mPlayerId: Int): Call<PlayerCertificate>

    @GET("/api/rest/v2.0/contest/get_contests")
    fun getContests(): Call<ContestResponse>

    @GET("/api/rest/v2.0/contest/get_games")
    fun getContestGames(@Query("contest_id") contestId: Int): Call<Games>

    /**
     * Parameters are declared player first, but the template puts contest_id first: playerId=5,
     * contestId=9 requests contest/profile/9/5.
     */
    @GET("/api/rest/v2.0/contest/profile/{contest_id}/{player_id}")
    fun getPlayerProfileOfContestPLayer(
        @Path("player_id") playerId: Int,
        @Path("contest_id") contestId: Int
    ): Call<Profile>

    @GET("/api/rest/v2.0/contest/get_contest_details")
    fun getContestDetails(@Query("contest_id") contestId: Int): Call<ContestResponse>

    @GET("/api/rest/v2.0/contest/get_contest_achievements/{contest_id}")
    fun getContestAchievements(@Path("contest_id") contestId: Int): Call<ContestAchievement>

    //MLG
    @GET("/api/rest/v2.1/mlg/get_mlg")
    fun getMlgById(@Query("mlg_id") mlgId: Int) : Call<MlgResponse>

    @GET("/api/rest/v2.1/mlg/get_mlgs")
    fun getMlgGames() : Call<MlgGamesModel>

    @GET("/api/rest/v2.1/mlg/get_mlg_achievements")
    fun getMlgAchievementTrophy(@Query("mlg_id") mlgId: Int) : Call<MlgAchievementTrophy>

    /**
     * A null value is sent as JSON null because of serializeNulls.
     */
    @PUT("/api/rest/v1.5/user/forgot_password")
    fun forgotPassword(@Body params: HashMap<String, String?>) : Call<HuddleResponse>

    /**
     * Posts the body and parses the reply as a ContestResponse.
     */
    @POST("/api/rest/v2.0/contest/contest_viewed")
    fun getContestForIsNewFlag(@Body body: HashMap<String, Any>) : Call<ContestResponse>
}
