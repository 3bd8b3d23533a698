package com.lanvaria.saleshuddleapp

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import com.google.android.material.tabs.TabLayout
import com.lanvaria.saleshuddleapp.login.LoginActivity
import com.lanvaria.saleshuddleapp.leaderboard.LeaderBoardActivity
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the program (README): the stand-in server, then the app from its launcher activity under
 * Robolectric, signing in as the seeded player and opening each home tab; saves a PNG of each screen
 * it reaches to target/screens/. Run with `mvn -B test -Dtest=StartApp` (not part of the test suite).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp : AppTest() {

    private val dir = File(System.getProperty("screens.dir", "target/screens")).apply { mkdirs() }
    private var count = 0

    private fun save(activity: Activity, name: String) {
        settle()
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(dir, "%02d-%s.png".format(++count, name))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: $file")
    }

    @Test
    fun start() {
        println("stand-in server: ${server.baseUrl()}")
        val splash = launch()
        save(splash.get(), "splash")
        finishSplashVideo(splash.get())
        val login = next(splash.get(), LoginActivity::class.java)
        save(login.get(), "login")
        App.sharedPref.isShowTutorial = false
        signIn(login.get(), "alice@acme.example", "Alice#2024")
        val home = next(login.get(), LeaderBoardActivity::class.java).get()
        val tabs = home.findViewById<TabLayout>(ViewIds.leaderboard_activity_tab_layout)
        val names = listOf("leaderboard", "profile", "games", "notifications", "more")
        for (i in 0 until tabs.tabCount) {
            tabs.getTabAt(i)!!.select()
            settle(1500)
            save(home, "home-" + names.getOrElse(i) { "tab$i" })
        }
    }
}
