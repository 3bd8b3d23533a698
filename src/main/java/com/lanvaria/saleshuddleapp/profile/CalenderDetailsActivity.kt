/*
 * Shows the current player's game details for one day in an expandable list, with pull-to-refresh
 * and background sound. onCreate reads the "selectedDate" extra, formats it for the action bar
 * title, sets up the list and refresh control, then starts the first load. onRefresh repeats the
 * same load. Each load asks LeaderBoardManager for up to 100 entries, starting at offset 0, for
 * the stored company and player. It then either installs a new CalendarExpandableAdapter or shows
 * an error dialog, and clears the refresh spinner in both cases. Background sound plays between
 * onResume and onPause, and the activity is SoundManager's unmute listener only while it is
 * playing.
 */
package com.lanvaria.saleshuddleapp.profile

import android.graphics.Color
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.BaseActivity
import com.lanvaria.saleshuddleapp.adapter.CalendarExpandableAdapter
import com.lanvaria.saleshuddleapp.databinding.ExpandableListRefreshBinding
import com.lanvaria.saleshuddleapp.utils.ActionBarManager
import com.lanvaria.saleshuddleapp.utils.AppPreferences
import com.lanvaria.saleshuddleapp.utils.DialogHelper
import com.lanvaria.saleshuddleapp.utils.ErrorMessages
import com.dorvovo.manager.LeaderBoardManager
import com.dorvovo.manager.SounUnMutedListner
import com.dorvovo.manager.SoundManager
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.profile.ProfileWeeklyStreakDetails
import java.text.SimpleDateFormat
import java.util.Locale

class CalenderDetailsActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener, SounUnMutedListner {

    private lateinit var binding: ExpandableListRefreshBinding

    private var actionBarHelper: ActionBarManager? = null

    /**
     * Raw date in yyyy-MM-dd form, as received from the launching intent and sent unchanged as the
     * request's "date" parameter.
     */
    private var selectedDate: String = ""
    /**
     * Display form of selectedDate in the "MMM. d, yyyy" pattern, used only as the action bar
     * title.
     */
    private var formattedDate: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.calender_details_activity)
        selectedDate = intent.getStringExtra("selectedDate")!!

        // Must run before setupActionBar, which reads formattedDate for the title.
        formatSelectedDate(selectedDate)

        // A null indicator removes the default expand arrow drawn beside each group.
        binding.expandableList.setGroupIndicator(null)

        binding.swipeToRefresh.setOnRefreshListener(this)
        binding.swipeToRefresh.setColorSchemeColors(Color.parseColor(App.settings!!.theme.backgroundColor))

        // This listener consumes every group click, so taps never collapse or expand groups.
        binding.expandableList.setOnGroupClickListener(CalenderDetailsGroupClickListener)

        setupActionBar()
        loadGameDetails()
    }

    override fun onPause() {
        stopBackgroundSound()
        // Clearing the listener stops an unmute from restarting sound while the activity is not in
        // the foreground.
        SoundManager.mSounUnMutedListner = null
        super.onPause()
    }
    override fun onResume() {
        startBackgroundSound()
        super.onResume()
    }

    override fun onSoundUnMuted() {
        startBackgroundSound()
    }
    override fun onRefresh() {
        loadGameDetails()
    }

    private fun loadGameDetails() {
        // The spinner is shown for both the first load and pull-to-refresh, and both callbacks
        // turn it off.
        binding.swipeToRefresh.isRefreshing = true

        val params = HashMap<String, Any>()
        params["company_id"] = App.sharedPref.companyId
        params["player_id"] = App.sharedPref.userId
        params["date"] = selectedDate
        params["offset"] = 0
        params["limit"] = 100

        LeaderBoardManager.profileGameDetails(params, object : LeaderBoardManager.ProfileGameDetailListener {
            override fun onFail(error: HuddleError) {

                binding.swipeToRefresh.isRefreshing = false
                val msg = ErrorMessages(this@CalenderDetailsActivity).getErrorMessage(this@CalenderDetailsActivity, error.messageCode)
                showErrorDialog(msg)

            }

            override fun onSucess(responseBody: ProfileWeeklyStreakDetails) {

                binding.swipeToRefresh.isRefreshing = false

                // If data or gameDetails is null, no adapter is set, so the list keeps whatever it
                // showed before.
                responseBody.data?.gameDetails?.let {
                    val adapter = CalendarExpandableAdapter(it)
                    binding.expandableList.setAdapter(adapter)
                }
            }

        })
    }

    private fun setupActionBar() {
        // The helper is created once, and only when an action bar exists, so the configure call
        // below is skipped when there is none.
        if (supportActionBar != null && actionBarHelper == null) {
            actionBarHelper = ActionBarManager()

        }

        actionBarHelper?.configureCalendar(supportActionBar!!, formattedDate, this)
    }

    private fun formatSelectedDate(selectedDate: String) {
        // Builds the locale from the stored language and region codes, and uses it for both
        // parsing and output, so month names follow the user's settings.
        val locale = Locale(App.sharedPref.locale, App.sharedPref.regionCode)
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", locale)

        val date = dateFormat.parse(selectedDate)
        val outputFormat = SimpleDateFormat("MMM. d, yyyy", locale)
        formattedDate = outputFormat.format(date)

    }

    private fun showErrorDialog(message: String) {
        DialogHelper.instance.getDialog(
            this,
            DialogHelper.DialogType.API_ERROR,
            message,
            CalenderDetailsDialogCallback()
        )?.show()
    }

    fun startBackgroundSound() {
        val appPreferences = AppPreferences(this)
        SoundManager.getInstance(this).playBackgroundSound(appPreferences.introSoundKey)
        // Registering here lets onSoundUnMuted restart the sound, and onPause removes the
        // registration.
        SoundManager.mSounUnMutedListner = this
    }

    fun stopBackgroundSound() {
        SoundManager.getInstance(this).pauseBackgroundSound()
    }

}
