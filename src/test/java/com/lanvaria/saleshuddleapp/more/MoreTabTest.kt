/*
 * Drives the more tab of a signed-in home screen through the help report, the language change and
 * the sound and music switches. Settings rows are reached by adapter position: 1 is sound, 3 is
 * help and 4 is language. These positions only work after row has measured and laid out the
 * RecyclerView, because an unlaid list has no view holders. The help tests continue from the help
 * screen that the row click started. The language tests follow the restart into a fresh splash
 * screen, then into the home screen again, and check the tag the API is asked in.
 */
package com.lanvaria.saleshuddleapp.more

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvovo.manager.SoundManager
import com.google.android.material.tabs.TabLayout
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.core.CoreTest
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.help.HelpScreenActivity
import com.lanvaria.saleshuddleapp.language.LanguageActivity
import com.lanvaria.saleshuddleapp.leaderboard.LeaderBoardActivity
import com.lanvaria.saleshuddleapp.profile.SettingsFragment
import com.lanvaria.saleshuddleapp.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

/** The more tab of the home screen: help report, language, sound and music. */
class MoreTabTest : CoreTest() {

    private fun openMore(home: LeaderBoardActivity): SettingsFragment {
        // TAB_MORE is selected through the TabLayout, as a tap would do, so the fragment change
        // goes through the activity's own tab handling.
        home.findViewById<TabLayout>(ViewIds.leaderboard_activity_tab_layout).getTabAt(LeaderBoardActivity.TAB_MORE)!!.select()
        settle(200)
        // single() checks that selecting the tab again reuses one SettingsFragment rather than
        // adding another.
        return home.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
    }

    /** The row at [position] of a list, laid out as the screen would. */
    private fun row(list: RecyclerView, position: Int): View {
        // Both specs are EXACTLY at 1080×2400, so the list lays out at a fixed phone size. Without
        // measure and layout, findViewHolderForAdapterPosition returns null and the !! throws. The
        // position must be one that fits on that screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2400)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun settingsRow(more: SettingsFragment, position: Int) =
        row(more.requireView().findViewById(ViewIds.fragment_setting_recycle_view), position)

    private fun openHelp(): HelpScreenActivity {
        val home = startSignedIn().get()
        settingsRow(openMore(home), 3).performClick()
        return next(home, HelpScreenActivity::class.java).get()
    }

    @Test
    fun helpReportGoesOutWithScreenshot() {
        val help = openHelp()
        // The first-name field is already filled from the signed-in player's profile.
        assertEquals("Alice", help.findViewById<EditText>(ViewIds.help_screen_first_name_et).text.toString())
        // Spinner index 2 is the topic the server later records as "Game Issue".
        help.findViewById<Spinner>(ViewIds.help_screen_spinner).setSelection(2)
        help.findViewById<EditText>(ViewIds.help_screen_comment_et).setText("The timer froze on question 3")

        // Attach a screenshot: permissions, then the gallery hands back a picture.
        val shot = File(help.cacheDir, "shot.png")
        // Writes a real 40×30 PNG, so the picked Uri points at readable image bytes.
        shot.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val gallery = ComponentName("com.example.gallery", "com.example.gallery.Pick")
        shadowOf(help.packageManager).addActivityIfNotPresent(gallery)
        shadowOf(help.packageManager).addIntentFilterForActivity(gallery, IntentFilter(Intent.ACTION_PICK).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataType("image/*")
        })
        help.findViewById<View>(ViewIds.help_screen_choose_file_tv).performClick()
        val asked = shadowOf(help).lastRequestedPermission
        // Grants every permission that was asked for, under the same request code, as the system
        // dialog would.
        help.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        val pick = shadowOf(help).nextStartedActivityForResult
        // Delivers the picked file as the result of the pick request the help screen just started.
        shadowOf(help).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(shot)))
        assertTrue(help.imagePicked && help.imageBytes.isNotEmpty())

        help.findViewById<View>(ViewIds.footer_layout_submit_tv).performClick()
        waitForRequest("POST /api/rest/v1.5/user/send_error_report")
        val report = server.state().errorReports.single()
        assertEquals("Game Issue", report["topic"])
        assertEquals("The timer froze on question 3", report["comments"])
        assertEquals("Alice", report["fname"])
        // The screenshot is uploaded first; the report then carries the URL the upload returned.
        assertTrue(report["file_url"].toString().contains("/files/uploads/"))

        assertEquals(text(R.string.message_code_200), answerDialog())
        // A successful report shows the code-200 message and closes the help screen.
        assertTrue(help.isFinishing)
    }

    @Test
    fun helpReportNeedsTopicAndComment() {
        val help = openHelp()
        val submit = help.findViewById<View>(ViewIds.footer_layout_submit_tv)
        help.findViewById<EditText>(ViewIds.help_screen_comment_et).setText("Something")
        submit.performClick()
        // A comment without a chosen topic is rejected on the topic first.
        assertEquals(text(R.string.selct_the_topic), answerDialog())

        help.findViewById<Spinner>(ViewIds.help_screen_spinner).setSelection(1)
        // A comment of spaces only counts as blank.
        help.findViewById<EditText>(ViewIds.help_screen_comment_et).setText("   ")
        submit.performClick()
        assertEquals(text(R.string.comment_shd_nt_be_blank), answerDialog())
        settle(300)
        assertFalse(help.isFinishing)
        // Neither rejected attempt may reach the server, and the screen stays open.
        assertEquals(0, count("POST /api/rest/v1.5/user/send_error_report"))
    }

    /** Picks the language at [position] on the language screen and presses Done; returns the restarted splash. */
    private fun chooseLanguage(position: Int): SplashActivity {
        val home = startSignedIn().get()
        settingsRow(openMore(home), 4).performClick()
        val languages = next(home, LanguageActivity::class.java).get()
        row(languages.findViewById(ViewIds.activity_lang_recycle_view), position).performClick()
        languages.findViewById<View>(ViewIds.footer_layout_submit_tv).performClick()
        val restart = shadowOf(languages).peekNextStartedActivity()
        // Equality rather than a bit test, so the restart intent must carry exactly these two
        // flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags)
        assertTrue(languages.isFinishing)
        return next(languages, SplashActivity::class.java).get()
    }

    @Test
    fun languageChangeRestartsTheAppInThatLanguage() {
        // Position 4 on the language list is French for France.
        val splash = chooseLanguage(4) // French (France)
        assertEquals("fr", App.sharedPref.locale)
        assertEquals("FR", App.sharedPref.regionCode)
        assertEquals("fr", splash.resources.configuration.locales[0].language)
        finishSplashVideo(splash) // still signed in: home again, asking the API in French
        next(splash, LeaderBoardActivity::class.java)
        // The expected request line ends with the language tag the API is asked in.
        waitForRequest("GET /api/rest/v1.5/user/settings fr")
    }

    @Test
    fun canadianFrenchGetsItsOwnApiTag() {
        // The region code alone turns the API tag from fr into fr-ca.
        val splash = chooseLanguage(5) // French (Canada): same language code as France, told apart by the region
        assertEquals("fr", App.sharedPref.locale)
        assertEquals("CA", App.sharedPref.regionCode)
        finishSplashVideo(splash)
        next(splash, LeaderBoardActivity::class.java)
        waitForRequest("GET /api/rest/v1.5/user/settings fr-ca")
    }

    @Test
    fun soundAndMusicSwitchesAreSavedAndObeyed() {
        val home = startSignedIn().get()
        // The settings name the sound files; each is downloaded into the app's files.
        val sounds = server.state().sounds
        // The settings name the sound keys. Each file is saved as "<key>.mp3" in the external
        // files directory, even when the server serves a .wav.
        waitFor { sounds.all { File(home.getExternalFilesDir(null), "$it.mp3").exists() } }
        assertTrue(server.requests.any { it.startsWith("GET /files/sounds/introSound.wav") })
        // Gives every media source a 250 ms duration and no preparation delay, so the shadow
        // MediaPlayer can be prepared and played.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(250, 0) }

        settingsRow(openMore(home), 3).performClick()
        // The help screen is opened and then fully torn down, so its background music has started
        // and been stopped before the switches are tried.
        next(home, HelpScreenActivity::class.java).pause().stop().destroy() // the help screen (with music) was open
        val soundRow = settingsRow(openMore(home), 1)
        soundRow.performClick()
        // Tapping the sound row expands its sub-row and turns its plus sign into "-".
        assertEquals(View.VISIBLE, soundRow.findViewById<View>(ViewIds.setting_item_sub_row).visibility)
        assertEquals("-", soundRow.findViewById<TextView>(ViewIds.setting_list_item_plus_tv).text.toString())
        val soundSwitch = soundRow.findViewById<Switch>(ViewIds.setting_sub_list_item_sound_sw)
        val musicSwitch = soundRow.findViewById<Switch>(ViewIds.setting_sub_list_item_music_sw)
        assertTrue(soundSwitch.isChecked && musicSwitch.isChecked)
        val sound = SoundManager.getInstance(home)

        soundSwitch.performClick()
        assertFalse(sound.getSoundSetting())
        // While sound is off, playSound still returns a player, but that player does not play.
        assertFalse(sound.playSound(App.sharedPref.buttonSoundKey).isPlaying)
        soundSwitch.performClick()
        assertTrue(sound.getSoundSetting())
        assertTrue(sound.playSound(App.sharedPref.buttonSoundKey).isPlaying)

        musicSwitch.performClick()
        assertFalse(sound.getMusicSetting())
        musicSwitch.performClick() // back on: the closed help screen's music stays off
        assertTrue(sound.getMusicSetting())
        // Turning music back on does not restart the music of the help screen that is already
        // gone.
        assertFalse(SoundManager.mediaBackgroundPlayer.isPlaying)
        sound.playBackgroundSound(App.sharedPref.introSoundKey) // as the help and language screens do
        assertTrue(SoundManager.mediaBackgroundPlayer.isPlaying)
        musicSwitch.performClick()
        // Switching music off stops the background player that is playing.
        assertFalse(SoundManager.mediaBackgroundPlayer.isPlaying)
        sound.playBackgroundSound(App.sharedPref.introSoundKey)
        // While music is off, playBackgroundSound leaves the player stopped.
        assertFalse(SoundManager.mediaBackgroundPlayer.isPlaying)
    }
}
