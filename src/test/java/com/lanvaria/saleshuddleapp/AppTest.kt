package com.lanvaria.saleshuddleapp

import android.os.Looper
import com.dorvovo.HuddleApi
import com.google.firebase.FirebaseApp
import com.lanvaria.stubserver.StubServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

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
        server = StubServer.start(port)
        port = server.port()
        HuddleApi.BASE_URL = server.baseUrl()
        HuddleApi.CONFIG_URL = server.baseUrl() + "/app-configs/android/app-config.json"
    }

    @After
    fun stopServer() {
        server.stop()
        FirebaseApp.clearInstancesForTest()
        val used = com.bumptech.glide.request.target.ViewTarget::class.java.getDeclaredField("isTagUsedAtLeastOnce")
        used.isAccessible = true
        used.setBoolean(null, false)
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

    companion object {
        private var port = 0
    }
}
