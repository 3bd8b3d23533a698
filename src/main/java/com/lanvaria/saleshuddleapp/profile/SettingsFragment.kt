/*
 * Shows the settings list in a RecyclerView and acts on taps and switches from its adapter. A row
 * tap is routed by its position to another screen or to logout. Sound and music switches go to
 * SoundManager and are logged. Timer callbacks are passed on to the host when it is a
 * LeaderBoardActivity. Most methods use mContext, which is set in onAttach, so they must run only
 * while the fragment is attached. The list is built in onViewCreated, after onCreateView has
 * inflated the layout.
 */
package com.lanvaria.saleshuddleapp.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.analytics.FirebaseAnalytics
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.adapter.SettingListAdapter
import com.lanvaria.saleshuddleapp.help.HelpScreenActivity
import com.lanvaria.saleshuddleapp.language.LanguageActivity
import com.lanvaria.saleshuddleapp.leaderboard.LeaderBoardActivity
import com.lanvaria.saleshuddleapp.login.AppTutorialActivity
import com.lanvaria.saleshuddleapp.login.LoginActivity
import com.lanvaria.saleshuddleapp.utils.AppUtils
import com.lanvaria.saleshuddleapp.utils.TimerControlListener
import com.lanvaria.saleshuddleapp.utils.logEvent
import com.lanvaria.saleshuddleapp.utils.logEventWithParams
import com.dorvovo.listener.ResponseListener
import com.dorvovo.manager.HuddleAuth
import com.dorvovo.manager.SoundManager
import com.dorvovo.responce.HuddleResponse

/**
 * A simple [Fragment] subclass.
 * Use the [SettingsFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class SettingsFragment : Fragment(),SettingListAdapter.SettingListListener, TimerControlListener {
    /**
     * Filled from the arguments bundle in onCreate; nothing else in this class reads param1 or
     * param2.
     */
    private var param1: String? = null
    lateinit var mSettingAdapter: SettingListAdapter
    private var param2: String? = null
    lateinit  var mRecycleView: RecyclerView
    lateinit var mContext: Context
    /**
     * Both callbacks are empty, so the reply to HuddleAuth.logout is ignored.
     */
    class LogoutListener: ResponseListener{
        override fun onError(any: Any) {
        }

        override fun onSuccess(any: HuddleResponse) {
        }
    }

    companion object Factory {
        /**
         * Builds the arguments bundle from the new instance's own param1 and param2, which
         * onCreate reads back into the same fields.
         */
        fun newInstance() =
                SettingsFragment().apply {
                    arguments = Bundle().apply {
                        putString("param1", param1)
                        putString("param2", param2)
                    }
                }
    }

    /**
     * Starts the server logout and redirects right away, without waiting for LogoutListener to
     * hear back.
     */
    private fun logout() {
        HuddleAuth.logout(LogoutListener())
        logoutAndRedirect()
    }

    private fun setupRecyclerView() {
        // requireView throws when there is no view, so this may only run from onViewCreated or
        // later.
        mRecycleView = requireView().findViewById(ViewIds.fragment_setting_recycle_view);
        mSettingAdapter = SettingListAdapter(mContext, this)
        val mLayoutManager = LinearLayoutManager(mContext)
        mRecycleView.layoutManager = mLayoutManager
        mRecycleView.itemAnimator = DefaultItemAnimator()
        mRecycleView.adapter = mSettingAdapter
        mSettingAdapter.notifyDataSetChanged()
    }

    /**
     * Must be called right after startActivity so the slide animation applies to that launch;
     * mContext must be an Activity or the cast throws.
     */
    private fun applySlideTransition() {
        (mContext as Activity).overridePendingTransition(R.anim.slide_in_left, R.anim.nothing)
    }

    /**
     * Does nothing unless the host activity is a LeaderBoardActivity; otherwise it asks the host
     * to fetch email verification with a null argument.
     */
    private fun resetLeaderBoard() {
        val currentFragment = activity
        if (currentFragment is LeaderBoardActivity) {
            currentFragment.fetchEmailVerification(null)
        }
    }

    /**
     * The steps run in order: delete app files, finish the host, reset preferences, log the event,
     * then open LoginActivity. CLEAR_TASK together with NEW_TASK starts login in a fresh task with
     * nothing behind it. If any step throws, the later steps are skipped and the exception is only
     * printed.
     */
    private fun logoutAndRedirect() {
        try {
            AppUtils.deleteAppFiles()
            (mContext as LeaderBoardActivity).finish()
            AppUtils.resetPreferences()
            logEvent(requireActivity(), "player_logged_out")
            val intent = Intent(mContext, LoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) //Activity will be finished
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) //activity will start in new task
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Positions 0, 2, 3, 4 and 5 map to edit profile, tutorial, help, language and logout.
     * Position 1 and any other position do nothing here.
     */
    override fun onItemClick(position: Int) {
        when (position) {
            0 -> {
                startActivity(Intent(mContext, EditProfileActivity::class.java))
                applySlideTransition()
            }
            2 -> {
                // The isSetting extra tells AppTutorialActivity that it was opened from settings.
                if (activity != null) {
                    val intent = Intent(activity, AppTutorialActivity::class.java)
                    intent.putExtra("isSetting", true)
                    mContext.startActivity(intent)
                    applySlideTransition()
                }
            }
            3 -> {
                startActivity(Intent(mContext, HelpScreenActivity::class.java))
                applySlideTransition()
            }
            4 -> {
                startActivity(Intent(mContext, LanguageActivity::class.java))
                applySlideTransition()
            }
            5 -> {
                logout()
            }
        }
    }

    override fun onAttach(context: Context) {
        // Stored before super.onAttach so mContext is ready for any later lifecycle call.
        mContext = context
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_setting, container, false)
    }

    override fun onTimerStart() {
        resetLeaderBoard()
    }

    override fun onTimerStop() {
        resetLeaderBoard()
    }

    /**
     * Calls onResume by hand and reports the settings screen to Firebase, but only when the
     * fragment becomes visible and is added. isAdded keeps mContext and resources from being used
     * while detached.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible && isAdded) {
            onResume()
            val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(mContext)
            mFirebaseAnalytics.setCurrentScreen(
                    this.activity as Activity,
                    this.resources.getString(R.string.setting_screen),
                    SettingsFragment::class.java.simpleName
            )        }
    }

    /**
     * Stores the choice and logs it. For example, true gives type "Sounds" and status "On".
     */
    override fun onSoundChanged(soundResponse: Boolean) {
        SoundManager.getInstance(mContext).setSoundSetting(soundResponse)
        trackSettingChange("Sounds", if (soundResponse) "On" else "Off")
    }

    override fun onMusicChanged(musicResponse: Boolean) {
        SoundManager.getInstance(mContext).setMusicSetting(musicResponse)
        trackSettingChange("Music", if (musicResponse) "On" else "Off")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val progressBar = requireView().findViewById<ProgressBar>(ViewIds.fragment_setting_pb)
        // The progress bar is only looked up; this method's real work is building the list.
        setupRecyclerView()
    }

    /**
     * When the timer finishes, the host runs its own logout, but only if it is a
     * LeaderBoardActivity.
     */
    override fun onFinished() {
        val activity = activity
        if (activity is LeaderBoardActivity) {
            activity.logout()
        }
    }


    /**
     * Sound and music both log the same "switched_sound" event and differ only by the type
     * parameter. For example, onMusicChanged(false) sends type "Music" and status "Off".
     * requireActivity throws once the fragment is detached; that is caught and printed.
     */
    fun trackSettingChange(type: String, status: String) {
        val bundle = Bundle()
        bundle.putString("type", type)
        bundle.putString("status", status)
        try {
            logEventWithParams(requireActivity(), "switched_sound", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
