/*
 * Runs the app's profile screens end to end under Robolectric against a local server reached
 * through `server`. That server records every request as a "METHOD path" string and keeps a
 * mutable state that tests read and change. Each test signs in with `startSignedIn`, moves between
 * home-screen tabs with `openTab`, clicks views found by id, and then checks screen text together
 * with the requests sent and the server state. Changes to the shared state are made inside
 * `synchronized(st)` before the screens that read it are opened. The main looper's clock only
 * moves when the test moves it, so clicks are followed by `settle` and `frames`, and `waitFor`
 * conditions call `frames(50)` themselves so that the clock advances while waiting.
 */
package com.lanvaria.saleshuddleapp.profile

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.core.CoreTest
import com.lanvaria.saleshuddleapp.croping.CropImageActivity
import com.lanvaria.saleshuddleapp.leaderboard.LeaderBoardActivity
import com.lanvaria.saleshuddleapp.utils.VipLimitedAccessDialog
import com.lanvaria.stubserver.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/**
 * The profile jobs from the app's start: my profile and its trophies, statistics and the calendar,
 * the certificate, edit profile with a cropped picture, and the password change; then the checks
 * these jobs rest on (name and password rules, limited access).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileJobsTest : CoreTest() {

    /** Runs the main looper's clock on so that frames (layout, data binding) happen. */
    private fun frames(millis: Long = 200) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Selecting a tab changes the fragments in `fragment_container`. `single` throws unless
     * exactly one fragment there has that id and is not hidden, so a tab whose fragment has not
     * attached yet fails here rather than at a later assertion.
     */
    private fun openTab(home: LeaderBoardActivity, index: Int): androidx.fragment.app.Fragment {
        home.findViewById<TabLayout>(ViewIds.leaderboard_activity_tab_layout).getTabAt(index)!!.select()
        settle()
        frames()
        return home.supportFragmentManager.fragments.single { it.id == ViewIds.fragment_container && !it.isHidden }
    }

    /**
     * Depth-first walk that includes the root. It collects each view that is an instance of the
     * given type and passes `accept`, in layout order. Tests rely on that order when they index
     * the result, for example `cards[5]` is the sixth `trophy_container` found.
     */
    private fun <T : View> all(root: View, type: Class<T>, accept: (T) -> Boolean): List<T> {
        val out = ArrayList<T>()
        fun walk(v: View) {
            if (type.isInstance(v) && accept(type.cast(v))) out.add(type.cast(v))
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /**
     * `findViewById` gives a platform type here, so a missing id throws a `NullPointerException`
     * instead of yielding empty text.
     */
    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    /** A game the player ended in the stand-in (each right answer 100 points), dated [at] or now. */
    private fun ended(playerId: Int, gameId: Int, correct: Int, at: LocalDateTime? = null) {
        // Writes a finished session straight into the server state. The answers are keyed 0 until
        // `correct`, each right and worth 100 points, so `correct = 3` gives a 300-point game. The
        // session id uses the current play count, so consecutive calls get different ids. `finish`
        // must return a play, or the `!!` throws.
        val st = server.state()
        synchronized(st) {
            val s = Store.Session()
            s.id = "ended-" + st.plays.size
            s.playerId = playerId
            s.gameId = gameId
            for (q in 0 until correct) s.answers[q] = Store.Answer().apply { this.correct = true; points = 100; timeTaken = 10 }
            val play = st.finish(s, null)!!
            // Overwriting the play's date after `finish` is how a game is moved out of the current
            // period. The statistics test uses this to place one game two years back.
            if (at != null) play.date = at.format(Store.TS)
        }
    }

    /**
     * Settings item 0 opens edit profile. The wait ends once the app has asked for the state list
     * (`get_states`), which the state spinner checks need. `settle` and `frames` then let that
     * response bind.
     */
    private fun editProfile(home: LeaderBoardActivity): EditProfileActivity {
        (openTab(home, 4) as SettingsFragment).onItemClick(0)
        val edit = next(home, EditProfileActivity::class.java).get()
        waitFor { frames(50); server.requests.toList().any { it.startsWith("GET /api/rest/v1.5/user/get_states/") } }
        settle()
        frames()
        return edit
    }

    /**
     * Each field is an included row: the outer id picks the row and the shared inner id picks its
     * `EditText`. That is why the same helper also serves the reset-password screen's rows.
     */
    private fun row(activity: Activity, row: Int) = activity.findViewById<View>(row).findViewById<EditText>(ViewIds.edit_profile_item_title_et)

    /**
     * Same row lookup as `row`, for rows whose inner view is the shared spinner id.
     */
    private fun spinner(activity: Activity, row: Int) =
        activity.findViewById<View>(row).findViewById<Spinner>(ViewIds.edit_profile_item_with_spinner_spinner_view)

    @Test
    fun myProfileShowsTrophiesAndSharesAGameTrophy() {
        val home = startSignedIn().get()
        val first = openTab(home, 1).requireView()
        // The first opening only has to reach the point where the address text is filled.
        waitFor { frames(50); text(first, ViewIds.userAddress).isNotEmpty() }
        // Opened again from another tab, the profile's new view is filled too.
        openTab(home, 3)
        val profile = openTab(home, 1)
        // Two profile requests show that the second opening fetched the profile again for its new
        // view.
        waitFor { count("GET /api/rest/v1.5/player/profile/") == 2 }
        waitForRequest("GET /api/rest/v1.5/trophies/get_achievements/1/")
        frames()
        val root = profile.requireView()
        assertEquals("Alice Archer", text(root, ViewIds.userName))
        assertEquals("Location: Boston, Massachusetts, United States", text(root, ViewIds.userAddress))
        // Scrolling to position 1 makes the list lay out and bind that item before the trophy
        // count is read.
        root.findViewById<RecyclerView>(ViewIds.achievements_screen_rv).scrollToPosition(1)
        frames()
        // Product Pro, won with the first Product Basics game (4 of 4 right, 400 points)
        assertEquals("1", text(root, ViewIds.trophyCount))
        root.findViewById<View>(ViewIds.trophiesLogo).performClick()

        val all = next(home, AllTrophyDetails::class.java).get()
        frames()
        assertEquals("1", text(all.window.decorView, ViewIds.txtTotalPoints))
        // career trophies (4), the multi-level placeholder, then the game trophy
        val cards = all(all.window.decorView, View::class.java) { it.id == ViewIds.trophy_container }
        // 4 career trophies, plus 1 placeholder, plus 1 game trophy gives 6, so index 5 is the
        // game trophy.
        assertEquals(6, cards.size)
        cards[5].performClick()
        settle()
        frames()
        // The trophy dialog is added with its class's simple name as the tag, so it is found by
        // that tag.
        val dialog = all.supportFragmentManager.findFragmentByTag(GameTrophyDialogFragment::class.java.simpleName)!!.requireView()
        assertEquals("Alice Archer", text(dialog, ViewIds.single_level_player_name_tv))
        assertEquals("Points: 400", text(dialog, ViewIds.lblGamePoints))
        assertEquals("High Score: 100%", text(dialog, ViewIds.lblHighScore))
        dialog.findViewById<View>(ViewIds.shareTv).performClick()
        // The share click starts an activity that carries the real share intent in `EXTRA_INTENT`,
        // as `Intent.createChooser` does. The link being checked is that inner intent's
        // `EXTRA_TEXT`.
        val shared = shadowOf(all).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(shared, shared.startsWith("https://achievements.share-host.example/share.php/7?lang=en")
                && shared.contains("&imgUrl=game-trophy-101-share.png&t="))
    }

    @Test
    fun statisticsFollowTheFilterAndAPlayDayOpensItsGames() {
        val st = server.state()
        // Removing all of player 1's plays makes the totals depend only on the two games added
        // next. One has 2 right (200 points, now) and one has 3 right (300 points, two years
        // back), so the unfiltered cards read 500 points over 2 games.
        synchronized(st) { st.plays.removeIf { it.playerId == 1 } }
        ended(1, 103, 2)
        ended(1, 101, 3, LocalDateTime.now().minusYears(2))
        val home = startSignedIn().get()
        val profile = openTab(home, 1)
        profile.requireView().findViewById<View>(ViewIds.profileStatisticTab).performClick()
        waitForRequest("POST /api/rest/v2.7/player/get_statistics")
        frames()
        val stats = profile.childFragmentManager.fragments.first { it is ProfileStatisticsFragment }.requireView()
        fun stat(card: Int) = all(stats.findViewById(card), TextView::class.java) { true }[0].text.toString()
        assertEquals("500" to "2", stat(ViewIds.incLblTotalPoints) to stat(ViewIds.incLblGames))

        // Requests are counted before the click, so the wait below only sees a statistics call
        // made after it.
        val before = server.requests.size
        // Filter position 2 is this month. After it only the 200-point game counts, while the
        // career points card stays at 500.
        stats.findViewById<RecyclerView>(ViewIds.filterRecycler).findViewHolderForAdapterPosition(2)!!.itemView.performClick() // this month
        waitFor { server.requests.drop(before).any { it.startsWith("POST /api/rest/v2.7/player/get_statistics") } }
        settle()
        frames()
        assertEquals("200" to "1", stat(ViewIds.incLblTotalPoints) to stat(ViewIds.incLblGames))
        assertEquals("500", stat(ViewIds.incLblCareerPoints))

        // Only today's cell is expected to be clickable this month, because the other game is two
        // years old. Today is taken from the server's clock, not the device's.
        val today = server.state().now().dayOfMonth.toString()
        val days = all(stats, TextView::class.java) { it.id == ViewIds.calendarDayText && it.hasOnClickListeners() }
        assertEquals(listOf(today), days.map { it.text.toString() })
        days[0].performClick()
        val details = next(home, CalenderDetailsActivity::class.java).get()
        waitForRequest("POST /api/rest/v2.7/player/get_gameplay_data")
        frames()
        val games = all(details.window.decorView, TextView::class.java) { it.id == ViewIds.parent_game_name_tv }
        // Game 103 is the one played today, so it is the only game listed, with its 200 points as
        // the total.
        assertEquals(listOf("Discovery Calls"), games.map { it.text.toString() })
        assertEquals("200", text(details.window.decorView, ViewIds.total_points_tv))
    }

    @Test
    fun certificatePreviewShowsAndDownloadsTheImage() {
        val home = startSignedIn().get()
        val profile = openTab(home, 1)
        // The storage permission is granted before the click, so the download path does not stop
        // to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        profile.requireView().findViewById<View>(ViewIds.view_download__certificate_txt).performClick()
        waitForRequest("GET /api/rest/v2.0/player/get_player_certificate")
        val preview = profile.childFragmentManager.fragments.first { it is CertificatePreviewDialog } as CertificatePreviewDialog
        waitFor { preview.requireView().findViewById<View>(ViewIds.profile_preview_progress_bar).visibility == View.GONE }
        assertEquals(View.VISIBLE, preview.requireView().findViewById<View>(ViewIds.profile_preview_certificate_wrapper_ll).visibility)
        assertTrue(preview.requireView().findViewById<android.widget.ImageView>(ViewIds.profile_preview_certificate_iv).drawable != null)
        preview.requireView().findViewById<View>(ViewIds.downloadRoot).performClick()
        settle()
        // A successful download shows the success toast and dismisses the preview dialog.
        assertEquals(text(R.string.profile_download_success), ShadowToast.getTextOfLatestToast())
        assertFalse(preview.isAdded)

        val app = shadowOf(RuntimeEnvironment.getApplication())
        // `generateSequence` ends at the first null, so `first` skips other started services and
        // throws if `DownloadFile` was never started.
        val start = generateSequence { app.nextStartedService }.first { it.component?.className == DownloadFile::class.java.name }
        // Robolectric records a started service without running it. The service is therefore built
        // from the recorded intent, and its `onStartCommand` is called with start id 1.
        Robolectric.buildService(DownloadFile::class.java, start).create().startCommand(0, 1)
        val downloads = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        waitFor { downloads.requestCount > 0 }
        val request = shadowOf(downloads.getRequest(0))
        // The request must fetch player 1's certificate file from the server and save it under
        // Downloads as `1.png`.
        assertEquals(server.baseUrl() + "/files/certificates/1.png", request.uri.toString())
        assertTrue(request.destination.toString(), request.destination.toString().endsWith("/Download/1.png"))
    }

    @Test
    fun editProfileSavesTheFieldsAndUploadsACroppedPicture() {
        val homeScreen = startSignedIn()
        val home = homeScreen.get()
        openTab(home, 1)
        val edit = editProfile(home)
        assertEquals("Alice", row(edit, ViewIds.activity_edit_profile_first_name_view).text.toString())
        assertEquals("Boston", row(edit, ViewIds.activity_edit_profile_city_view).text.toString())
        assertEquals("United States", spinner(edit, ViewIds.activity_edit_profile_country_view).selectedItem)
        assertEquals("Massachusetts", spinner(edit, ViewIds.activity_edit_profile_state_view).selectedItem)
        assertEquals(text(R.string.female), spinner(edit, ViewIds.activity_edit_profile_gender_view).selectedItem)
        row(edit, ViewIds.activity_edit_profile_city_view).setText("San Diego")
        row(edit, ViewIds.activity_edit_profile_first_name_view).setText("Alicia")
        // State index 1 is stored as state id 2, which is what the server state check below
        // expects.
        spinner(edit, ViewIds.activity_edit_profile_state_view).setSelection(1, false) // California
        frames()

        // choose a picture (300x200) from the gallery, allow the access, crop it
        val picked = File(edit.cacheDir, "picked.png")
        // A 300x200 picture is not square, so a square upload proves the crop step was applied.
        picked.outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val gallery = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.gallery"; name = "Gallery" } }
        // Registering a gallery activity makes an image `ACTION_GET_CONTENT` intent resolve in the
        // shadow package manager.
        shadowOf(edit.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), gallery)
        edit.findViewById<View>(ViewIds.activity_edit_profile_profile_clickable_iv).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.option_dialog_choose_another_tv).performClick()
        val asked = shadowOf(edit).lastRequestedPermission
        // `PERMISSION_GRANTED` is 0, so a zero-filled result array grants every permission that
        // was asked for.
        edit.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        val pick = shadowOf(edit).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The picked file's URI is handed back as the gallery's result, and the app then starts
        // the crop screen for it.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val cropStart = shadowOf(edit).nextStartedActivityForResult
        // The crop activity is really run with the intent the app sent. Its result code and data
        // are passed back to edit profile unchanged.
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, cropStart.intent).setup().get()
        crop.findViewById<View>(ViewIds.btn_done).performClick()
        shadowOf(edit).receiveResult(cropStart.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        frames()

        edit.findViewById<View>(ViewIds.footer_layout_submit_tv).performClick()
        waitForRequest("PUT /api/rest/v1.5/user/update_user_session")
        // Saving sends two requests: the field update and then the picture upload. The test waits
        // for both before checking the toast.
        waitForRequest("POST /api/rest/v1.5/user/upload_profile_pic")
        assertEquals(text(R.string.message_code_200), ShadowToast.getTextOfLatestToast())
        assertTrue(edit.isFinishing)
        val alice = server.state().player(1)
        assertEquals("San Diego" to 2, alice.city to alice.stateId)
        // The upload is looked up by the file name at the end of the player's new profile image
        // path.
        val upload = server.state().uploads[alice.profileImage.substringAfterLast('/')]!!
        val saved = BitmapFactory.decodeByteArray(upload.bytes, 0, upload.bytes.size)
        assertEquals("square crop", saved.width, saved.height)
        homeScreen.pause().resume() // back on the home screen, the profile shows the saved name
        assertEquals("Alicia Archer", text(openTab(home, 1).requireView(), ViewIds.userName))
    }

    @Test
    fun changePasswordFromEditProfile() {
        val home = startSignedIn().get()
        val edit = editProfile(home)
        edit.findViewById<View>(ViewIds.activity_edit_profile_change_password_tv).performClick()
        val reset = next(edit, ResetPasswordActivity::class.java).get()
        row(reset, ViewIds.activity_reset_old_pwd_view).setText("Alice#2024")
        row(reset, ViewIds.activity_reset_new_pwd_view).setText("Alice#2025")
        row(reset, ViewIds.activity_reset_confirm_new_pwd_view).setText("Alice#2025")
        reset.findViewById<View>(ViewIds.activity_reset_pwd_submit_tv).performClick()
        waitForRequest("PUT /api/rest/v1.5/user/update_user_session")
        assertEquals(text(R.string.pwd_changed_successfully), answerDialog())
        assertTrue(reset.isFinishing)
        // The server stored the new password, not only showed a success message.
        assertEquals("Alice#2025", server.state().player(1).password)
    }

    @Test
    fun editProfileNeedsTwoLettersOfEachName() {
        val home = startSignedIn().get()
        val edit = editProfile(home)
        val before = server.requests.size
        // A one-letter first name is refused with the same message as a blank one.
        row(edit, ViewIds.activity_edit_profile_first_name_view).setText("A")
        edit.findViewById<View>(ViewIds.footer_layout_submit_tv).performClick()
        assertEquals(text(R.string.first_name_nt_shd_nt_be_blank), ShadowToast.getTextOfLatestToast())
        row(edit, ViewIds.activity_edit_profile_first_name_view).setText("Al")
        row(edit, ViewIds.activity_edit_profile_last_name_view).setText("")
        edit.findViewById<View>(ViewIds.footer_layout_submit_tv).performClick()
        assertEquals(text(R.string.last_name_nt_shd_nt_be_blank), ShadowToast.getTextOfLatestToast())
        settle()
        // No update request since the count was taken means both refusals happened before any
        // network call.
        assertTrue(server.requests.drop(before).none { it.contains("update_user_session") })
        assertFalse(edit.isFinishing)
    }

    @Test
    fun passwordChangeRefusesBlankShortWrongAndMismatchedPasswords() {
        val home = startSignedIn().get()
        val edit = editProfile(home)
        edit.findViewById<View>(ViewIds.activity_edit_profile_change_password_tv).performClick()
        val reset = next(edit, ResetPasswordActivity::class.java).get()
        fun submit(old: String, new: String, confirm: String) {
            row(reset, ViewIds.activity_reset_old_pwd_view).setText(old)
            row(reset, ViewIds.activity_reset_new_pwd_view).setText(new)
            row(reset, ViewIds.activity_reset_confirm_new_pwd_view).setText(confirm)
            reset.findViewById<View>(ViewIds.activity_reset_pwd_submit_tv).performClick()
        }
        val before = server.requests.size
        submit("Alice#2024", "", "")
        assertEquals(text(R.string.password_field_can_not_blank), ShadowToast.getTextOfLatestToast())
        // Three characters is below the four-character minimum, so this is refused locally.
        submit("Alice#2024", "abc", "abc")
        assertEquals(text(R.string.password_should_have_minimum_4_characters_long), ShadowToast.getTextOfLatestToast())
        settle()
        assertTrue(server.requests.drop(before).none { it.contains("update_user_session") })

        // A wrong old password passes the local checks, so it reaches the server, whose refusal is
        // shown in a dialog.
        submit("Wrong#2024", "Alice#2025", "Alice#2025")
        waitForRequest("PUT /api/rest/v1.5/user/update_user_session")
        assertEquals(text(R.string.message_code_420009), answerDialog())
        val sent = server.requests.size
        // A confirmation that differs from the new password still sends a request here. The server
        // answers with its own error, and the stored password stays unchanged.
        submit("Alice#2024", "Alice#2025", "Alice#2026")
        waitFor { server.requests.drop(sent).any { it.startsWith("PUT /api/rest/v1.5/user/update_user_session") } }
        settle()
        assertEquals(text(R.string.message_code_420011), answerDialog())
        assertFalse(reset.isFinishing)
        assertEquals("Alice#2024", server.state().player(1).password)
    }

    @Test
    @Suppress("DEPRECATION")
    fun limitedAccessBlocksTheCertificate() {
        // Player 2 is flagged VIP with an account created now, which is the case in which the
        // profile shows limited access.
        val bob = server.state().player(2)
        synchronized(server.state()) { // Bob signed up with a VIP code today and has not verified his email
            bob.vip = true
            bob.createdOn = LocalDateTime.now().format(Store.TS)
        }
        val home = startSignedIn("bob@acme.example", "Bob#2024").get()
        val root = openTab(home, 1).requireView()
        assertEquals(View.VISIBLE, root.findViewById<View>(ViewIds.limited_access_layout_game).visibility)
        root.findViewById<View>(ViewIds.view_download__certificate_txt).performClick()
        settle()
        // The dialog is looked up in the framework fragment manager, which is deprecated (hence
        // the suppression), using its simple class name as the tag.
        val dialog = home.fragmentManager.findFragmentByTag(VipLimitedAccessDialog::class.simpleName) as VipLimitedAccessDialog
        assertEquals(VipLimitedAccessDialog.DialogType.DOWNLOAD_SCORECARD, dialog.mDialogType)
        // The blocked click must not have asked the server for a certificate at all.
        assertTrue(server.requests.none { it.contains("get_player_certificate") })
    }
}
