package com.lanvaria.saleshuddleapp

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.VideoView
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import com.dorvovo.HuddleApi
import com.google.firebase.FirebaseApp
import com.lanvaria.saleshuddleapp.leaderboard.LeaderBoardActivity
import com.lanvaria.saleshuddleapp.login.LoginActivity
import com.lanvaria.saleshuddleapp.splash.SplashActivity
import com.lanvaria.saleshuddleapp.utils.DialogHelper
import com.lanvaria.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * Base of the app's tests: the app runs under Robolectric against the stand-in server (stubs/server),
 * started afresh from its seed for each test on the same loopback port, which the API settings point at.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
abstract class AppTest {

    lateinit var server: StubServer

    @Before
    fun startServer() {
        // Retrofit posts callbacks to the main thread only on an Android VM; the host says it is one.
        System.setProperty("java.vm.name", "Dalvik")
        server = StubServer.start(port)
        port = server.port()
        HuddleApi.BASE_URL = server.baseUrl()
        HuddleApi.CONFIG_URL = server.baseUrl() + "/app-configs/android/app-config.json"
        resetProcessLifecycle(RuntimeEnvironment.getApplication() as LifecycleObserver)
        // The device's media player plays the sounds the app downloaded.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
    }

    @After
    fun stopServer() {
        resetProcessLifecycle(null)
        // DialogHelper keeps one dialog per type for the process; a test's dialog left open would hide the next test's.
        DialogHelper.DialogType.values().forEach { DialogHelper.getInstance().dismissDialog(it) }
        server.stop()
        // GameManager's answer queue is one per process: answers a test left unsent would go with the next test's game.
        com.dorvovo.manager.GameManager.apply { mListOfQuestionsToBeSubmitted.clear(); mListOfQuestions.clear(); mRequestQueue.clear(); mEndGame = false }
        com.lanvaria.saleshuddleapp.game.PauseState.paused = false
        FirebaseApp.clearInstancesForTest()
        val used = com.bumptech.glide.request.target.ViewTarget::class.java.getDeclaredField("isTagUsedAtLeastOnce")
        used.isAccessible = true
        used.setBoolean(null, false)
    }

    /**
     * ProcessLifecycleOwner and androidx.startup's AppInitializer are one per JVM: the owner stays started by
     * earlier tests' activities and the initializer never attaches it to this test's application, so launch()
     * would not bring the app to the foreground (and the config check would not run). A new process has both fresh.
     */
    private fun resetProcessLifecycle(app: LifecycleObserver?) {
        val owner = ProcessLifecycleOwner.get()
        val fresh = listOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true,
            "registry" to LifecycleRegistry(owner).also { if (app != null) it.addObserver(app) })
        for ((name, value) in fresh) ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    /** Runs the main looper until [done] holds (answers from the server arrive on other threads). */
    fun waitFor(seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets the calls in flight come back: runs the main looper for [millis]. */
    fun settle(millis: Long = 600) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** How many requests whose "METHOD path" starts with [prefix] the server has received (read from a copy, as it grows). */
    fun count(prefix: String) = server.requests.toList().count { it.startsWith(prefix) }

    /** Waits until the server has received a request whose "METHOD path" starts with [prefix], then settles. */
    fun waitForRequest(prefix: String, seconds: Int = 10) {
        waitFor(seconds) { count(prefix) > 0 }
        settle()
    }

    /** The activity [from] started last, built and brought up to resumed. */
    fun <T : Activity> next(from: Activity, type: Class<T>): ActivityController<T> {
        val intent = shadowOf(from).nextStartedActivity ?: error("${from.javaClass.simpleName} started nothing")
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** Starts the app as the launcher does: the process comes to the foreground and SplashActivity opens. */
    fun launch(): ActivityController<SplashActivity> {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.lanvaria.SaleshuddleApp.androidx-startup")
        val splash = Robolectric.buildActivity(
            SplashActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        ).setup()
        waitForRequest("GET /app-configs/android/app-config.json")
        return splash
    }

    /** The splash video ends (the host's media player reports completion). */
    fun finishSplashVideo(splash: Activity) {
        shadowOf(splash.findViewById<VideoView>(ViewIds.splash_video_view)).onCompletionListener.onCompletion(android.media.MediaPlayer())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types the email, then the password, on the login screen, tapping the login button after each. */
    fun signIn(login: Activity, email: String, password: String) {
        login.findViewById<EditText>(ViewIds.login_frag_emailId_et).setText(email)
        login.findViewById<android.view.View>(ViewIds.login_frag_login_btn).performClick()
        waitForRequest("POST /api/rest/v1.5/login/check_login_email")
        login.findViewById<EditText>(ViewIds.login_frag_pwd_et).setText(password)
        login.findViewById<android.view.View>(ViewIds.login_frag_login_btn).performClick()
        waitForRequest("POST /api/rest/v1.5/auth/login")
    }

    /** From the launcher to the home screen, signed in as the seeded player Alice. */
    fun startSignedIn(email: String = "alice@acme.example", password: String = "Alice#2024"): ActivityController<LeaderBoardActivity> {
        val splash = launch()
        finishSplashVideo(splash.get())
        val login = next(splash.get(), LoginActivity::class.java)
        App.sharedPref.isShowTutorial = false
        signIn(login.get(), email, password)
        val home = next(login.get(), LeaderBoardActivity::class.java)
        settle()
        return home
    }

    companion object {
        private var port = 0
    }
}
