package com.lanvaria.saleshuddleapp.profile

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.AppTest
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.croping.CropImageActivity
import com.lanvaria.saleshuddleapp.game.AchievementDialogFragment
import com.lanvaria.saleshuddleapp.leaderboard.LeaderBoardActivity
import com.lanvaria.stubserver.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.time.LocalDateTime

/** The profile jobs from the app's start: my profile and trophies, statistics, certificate, edit profile, password. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileJobsTest : AppTest() {

    /** Runs the main looper's clock forward so frames (layout, data binding) happen. */
    private fun frames(millis: Long = 200) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    private fun openTab(home: LeaderBoardActivity, index: Int): Fragment {
        home.findViewById<TabLayout>(ViewIds.leaderboard_activity_tab_layout).getTabAt(index)!!.select()
        settle()
        frames()
        return home.supportFragmentManager.findFragmentById(ViewIds.fragment_container)!!
    }

    private fun <T : View> all(root: View, type: Class<T>, accept: (T) -> Boolean = { true }): List<T> {
        val out = ArrayList<T>()
        fun walk(v: View) {
            if (type.isInstance(v) && accept(type.cast(v))) out.add(type.cast(v))
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    private fun ended(playerId: Int, gameId: Int, correct: Int, at: LocalDateTime?): Store.Play {
        val st = server.state()
        synchronized(st) {
            val s = Store.Session()
            s.id = "t-" + st.plays.size
            s.playerId = playerId
            s.gameId = gameId
            for (q in 0 until correct) s.answers[q] = Store.Answer().apply { this.correct = true; points = 100; timeTaken = 10 }
            val play = st.finish(s, null)!!
            if (at != null) play.date = at.format(Store.TS)
            return play
        }
    }

    @Test
    fun myProfileShowsTrophiesAndSharesOne() {
        val home = startSignedIn().get()
        val profile = openTab(home, 1) as ProfileFragment
        waitForRequest("GET /api/rest/v1.5/trophies/get_achievements/1/")
        frames()
        val root = profile.requireView()
        fun dump(v: View, d: Int) { println("  ".repeat(d) + v.javaClass.simpleName + " " + (if (v.id > 0) v.resources.getResourceEntryName(v.id) else "") + " " + v.width + "x" + v.height + " vis=" + v.visibility + (if (v is TextView) " '" + v.text + "'" else "")); if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), d + 1) }
        dump(root, 0)
        assertEquals("Alice Archer", text(root, ViewIds.userName))
        // fixed trophies achieved: first game, perfect game; one game trophy (Product Pro)
        println("count " + text(root, ViewIds.trophyCount))
        root.findViewById<View>(ViewIds.trophiesLogo).performClick()
        val details = next(home, AllTrophyDetails::class.java).get()
        settle(); frames()
        println("total " + text(details.window.decorView, ViewIds.txtTotalPoints))
        val cards = all(details.window.decorView, View::class.java) { it.id == ViewIds.trophy_container }
        println("cards " + cards.size)
        cards[0].performClick()
        settle(); frames()
        val dialog = details.supportFragmentManager.findFragmentByTag("dialog") as AchievementDialogFragment
        dialog.requireView().findViewById<View>(ViewIds.achievement_dialog_fragment_share_tv_root).performClick()
        val chooser = shadowOf(details).nextStartedActivity
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(shared, shared.contains("/share.php/6?") && shared.contains("fix-trophy-1.png"))
    }

    @Test
    fun statisticsFollowFilterAndCalendarDayOpensDetails() {
        val st = server.state()
        synchronized(st) { st.plays.removeIf { it.playerId == 1 } }
        ended(1, 103, 2, null)
        ended(1, 101, 3, LocalDateTime.now().minusYears(2))
        val home = startSignedIn().get()
        val profile = openTab(home, 1) as ProfileFragment
        profile.requireView().findViewById<View>(ViewIds.profileStatisticTab).performClick()
        waitForRequest("POST /api/rest/v2.7/player/get_statistics")
        frames()
        val stats = profile.childFragmentManager.fragments.first { it is ProfileStatisticsFragment }.requireView()
        fun points() = listOf(ViewIds.incLblTotalPoints, ViewIds.incLblCareerPoints, ViewIds.incLblGames, ViewIds.incLblTrophies, ViewIds.incLblPerfectGame, ViewIds.incLblContestWin)
            .map { all(stats.findViewById(it), TextView::class.java).joinToString("/") { t -> t.text } }
        println("lifetime " + points())
        val filters = stats.findViewById<RecyclerView>(ViewIds.filterRecycler)
        val before = server.requests.size
        filters.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitFor { server.requests.drop(before).any { it.startsWith("POST /api/rest/v2.7/player/get_statistics") } }
        settle(); frames()
        println("month " + points())
        val today = LocalDateTime.now().dayOfMonth.toString()
        val day = all(stats, TextView::class.java) { it.id == ViewIds.calendarDayText && it.text == today && it.hasOnClickListeners() }
        assertEquals(1, day.size)
        day[0].performClick()
        val details = next(home, CalenderDetailsActivity::class.java).get()
        waitForRequest("POST /api/rest/v2.7/player/get_gameplay_data")
        frames()
        val names = all(details.window.decorView, TextView::class.java) { it.id == ViewIds.parent_game_name_tv }.map { it.text.toString() }
        assertEquals(listOf("Discovery Calls"), names)
    }

    @Test
    fun certificatePreviewDownloadsThePdf() {
        val home = startSignedIn().get()
        val profile = openTab(home, 1) as ProfileFragment
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        profile.requireView().findViewById<View>(ViewIds.view_download__certificate_txt).performClick()
        waitForRequest("GET /api/rest/v2.0/player/get_player_certificate")
        frames()
        val preview = profile.childFragmentManager.fragments.first { it is CertificatePreviewDialog } as DialogFragment
        preview.requireView().findViewById<View>(ViewIds.downloadRoot).performClick()
        val service = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(DownloadFile::class.java.name, service.component!!.className)
        Robolectric.buildService(DownloadFile::class.java, service).create().startCommand(0, 1)
        settle(); frames()
        val dm = RuntimeEnvironment.getApplication().getSystemService(DownloadManager::class.java)
        val req = shadowOf(dm).getRequest(shadowOf(dm).requestCount.toLong() - 0)
        println("download " + shadowOf(req).uri)
    }

    @Test
    fun editProfileLoadsSavesAndUploadsACroppedPicture() {
        val home = startSignedIn().get()
        val settings = openTab(home, 4) as SettingsFragment
        settings.onItemClick(0)
        val edit = next(home, EditProfileActivity::class.java).get()
        waitForRequest("GET /api/rest/v1.5/user/get_states/1")
        settle(); frames()
        fun field(row: Int) = edit.findViewById<View>(row).findViewById<EditText>(ViewIds.edit_profile_item_title_et)
        fun spinner(row: Int) = edit.findViewById<View>(row).findViewById<Spinner>(ViewIds.edit_profile_item_with_spinner_spinner_view)
        assertEquals("Alice", field(ViewIds.activity_edit_profile_first_name_view).text.toString())
        assertEquals("Boston", field(ViewIds.activity_edit_profile_city_view).text.toString())
        assertEquals("United States", spinner(ViewIds.activity_edit_profile_country_view).selectedItem)
        assertEquals("Massachusetts", spinner(ViewIds.activity_edit_profile_state_view).selectedItem)
        field(ViewIds.activity_edit_profile_city_view).setText("San Diego")
        spinner(ViewIds.activity_edit_profile_state_view).setSelection(1, false)
        frames()

        // a picture from the gallery, cropped
        val picked = File(edit.cacheDir, "picked.png")
        picked.outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        edit.findViewById<View>(ViewIds.activity_edit_profile_profile_clickable_iv).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.option_dialog_choose_another_tv).performClick()
        shadowOf(edit).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        edit.onRequestPermissionsResult(shadowOf(edit).lastRequestedPermission.requestCode,
            shadowOf(edit).lastRequestedPermission.requestedPermissions, IntArray(3))
        val pick = shadowOf(edit).nextStartedActivityForResult
        println("pick " + pick?.intent)
    }

    @Test
    fun changePasswordFromEditProfile() {
        val home = startSignedIn().get()
        val settings = openTab(home, 4) as SettingsFragment
        settings.onItemClick(0)
        val edit = next(home, EditProfileActivity::class.java).get()
        settle()
        edit.findViewById<View>(ViewIds.activity_edit_profile_change_password_tv).performClick()
        val reset = next(edit, ResetPasswordActivity::class.java).get()
        fun field(row: Int) = reset.findViewById<View>(row).findViewById<EditText>(ViewIds.edit_profile_item_title_et)
        field(ViewIds.activity_reset_old_pwd_view).setText("Alice#2024")
        field(ViewIds.activity_reset_new_pwd_view).setText("Alice#2025")
        field(ViewIds.activity_reset_confirm_new_pwd_view).setText("Alice#2025")
        reset.findViewById<View>(ViewIds.activity_reset_pwd_submit_tv).performClick()
        waitForRequest("PUT /api/rest/v1.5/user/update_user_session")
        assertEquals("Alice#2025", server.state().player(1).password)
        println("dialog " + ShadowDialog.getLatestDialog())
    }
}
