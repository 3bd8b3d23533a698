/*
 * Runs the home screen: a bottom tab bar that switches between the leaderboard pages and one
 * fragment per other tab, plus the notification badge, the limited-access dialog and logout.
 * onCreate builds the bottom tabs and the section tabs, registers the badge listener, then starts
 * the config check, the email-verification lookup and the network job. Leaderboard pages come from
 * the settings through setupBoards, either cached at start or via onSettingsLoaded;
 * onLeaderBoardReady, setTitle and setToolbarTitle store board titles for the header. The email
 * status is cached in preferences and decides which dialog, if any, is open.
 */
package com.lanvaria.saleshuddleapp.leaderboard

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.BaseActivity
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.adapter.LeaderBoardPagerAdapter
import com.lanvaria.saleshuddleapp.contest.ContestFragment
import com.lanvaria.saleshuddleapp.login.LoginActivity
import com.lanvaria.saleshuddleapp.login.LoginPresenter
import com.lanvaria.saleshuddleapp.notifications.NotificationFragment
import com.lanvaria.saleshuddleapp.profile.ProfileFragment
import com.lanvaria.saleshuddleapp.profile.SettingsFragment
import com.lanvaria.saleshuddleapp.utils.AppUtils
import com.lanvaria.saleshuddleapp.utils.NetworkSchedulerService
import com.lanvaria.saleshuddleapp.utils.TimerControlListener
import com.lanvaria.saleshuddleapp.utils.VipLimitedAccessDialog
import com.lanvaria.saleshuddleapp.utils.logEvent
import com.dorvovo.listener.ResponseListener
import com.dorvovo.manager.HuddleAuth
import com.dorvovo.manager.PlayerManager
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.HuddleResponse
import com.dorvovo.responce.leaderBoard.LeaderBoard
import com.dorvovo.responce.profile.NotificationResponse
import com.dorvovo.responce.settings.EmailVerificationResponse
import com.dorvovo.responce.settings.Settings

/**
 * The home screen. The bottom tabs are, by index: leaderboard (the All / Department / Group pages),
 * profile, games, notifications and more; openGame(type, ...) takes these indices.
 */
class LeaderBoardActivity : BaseActivity(), BaseActivity.SettingsListener,
    AllLeaderBoardFragment.ActivityCallback, DepartmentFragment.ActivityCallback,
    LeaderBoardFragment.ActivityCallback, NotificationFragment.ActivityListener, TimerControlListener {

    companion object {
        /**
         * The order must match the titles array in onCreate, since each tab's index is its
         * position in the TabLayout.
         */
        const val TAB_LEADERBOARD = 0
        const val TAB_PROFILE = 1
        const val TAB_GAMES = 2
        const val TAB_NOTIFICATIONS = 3
        const val TAB_MORE = 4
        private const val notificationCountKey = "notification_count"
        /**
         * Scheduling again with the same job id replaces the pending job instead of adding
         * another.
         */
        private const val networkJobId = 1
    }

    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager
    private lateinit var pagerAdapter: LeaderBoardPagerAdapter
    /**
     * Titles keyed by "all", "department" and "group", the same strings currentBoardKind returns.
     */
    private val boardTitles = HashMap<String, String>()
    /**
     * One slot per bottom tab, indexed by the TAB_ constants and filled on first show; the
     * leaderboard slot stays empty because that tab uses the pager.
     */
    private var tabFragments = arrayOfNulls<Fragment>(5)
    private var limitedAccessDialog: VipLimitedAccessDialog? = null

    // The unseen count BaseActivity loads is stored in the preferences; the badge follows it.
    private val countListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == notificationCountKey) showNotificationCount(App.sharedPref.notificationCount)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leaderboard)
        listener = this
        viewPager = findViewById(ViewIds.view_pager)
        pagerAdapter = LeaderBoardPagerAdapter(supportFragmentManager)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Keeps the section-tab colours and the header title in step with swiping.
                selectBoardTab(position)
            }
        })
        val sectionTabs = boardTabViews()
        for (i in sectionTabs.indices) {
            // i is captured per tab, so a tap on the second section tab moves to page 1.
            sectionTabs[i].setOnClickListener { viewPager.currentItem = i }
        }
        // Settings cached from an earlier load build the pages at once; otherwise onSettingsLoaded
        // builds them later.
        App.settings?.let { if (!it.leaderboards.isNullOrEmpty()) setupBoards(it) }

        tabLayout = findViewById(ViewIds.leaderboard_activity_tab_layout)
        val titles = intArrayOf(R.string.tab_leaderboard, R.string.tab_profile, R.string.tab_games, R.string.tab_notifications, R.string.tab_more)
        for (title in titles) {
            val tabView = LayoutInflater.from(this).inflate(R.layout.leaderboard_tab_item, tabLayout, false)
            tabView.findViewById<TextView>(ViewIds.tab_title).setText(title)
            tabLayout.addTab(tabLayout.newTab().setCustomView(tabView), false)
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                showTab(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tabTitle(tab.position)?.setTextColor(ContextCompat.getColor(this@LeaderBoardActivity, R.color.colorTabTitleDarkGray))
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Tabs were added unselected; this select runs after the listener is in place, so
        // showTab(0) sets up the first screen.
        tabLayout.getTabAt(TAB_LEADERBOARD)?.select()
        showNotificationCount(App.sharedPref.notificationCount)
        // countListener is kept in a field because SharedPreferences holds registered listeners
        // only weakly; onDestroy removes it again.
        getSharedPreferences(packageName, Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(countListener)

        // Loads the config gate, the player settings (the leaderboard pages) and the unseen count.
        checkAppConfig(0)
        fetchEmailVerification(null)
        scheduleNetworkJob()
    }

    // The job keeps a connectivity receiver that broadcasts App.networkAvailableAction locally.
    private fun scheduleNetworkJob() {
        // Runs after 1 to 2 seconds and is not kept across a reboot.
        val job = JobInfo.Builder(networkJobId, ComponentName(this, NetworkSchedulerService::class.java))
            .setMinimumLatency(1000)
            .setOverrideDeadline(2000)
            .setPersisted(false)
            .build()
        (getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).schedule(job)
    }

    // After a game (EndGameFragment sets the flags) the games tab loads its games and contests again.
    override fun onResume() {
        super.onResume()
        // Both flags are cleared before refreshing, so one finished game causes one refresh; if
        // the games tab was never opened nothing is refreshed, and its fragment is only created
        // when first shown.
        if (App.sharedPref.isAfterGameEnd || App.sharedPref.isAfterStandAloneGameEnd) {
            App.sharedPref.isAfterGameEnd = false
            App.sharedPref.isAfterStandAloneGameEnd = false
            (tabFragments[TAB_GAMES] as? ContestFragment)?.onRefresh()
        }
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate, so the listener no longer fires for this
        // destroyed activity.
        getSharedPreferences(packageName, Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(countListener)
        super.onDestroy()
    }

    private fun tabTitle(position: Int): TextView? =
        tabLayout.getTabAt(position)?.customView?.findViewById(ViewIds.tab_title)

    private fun showTab(position: Int) {
        // Highlights the new tab; the old one is greyed in onTabUnselected.
        tabTitle(position)?.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        val boardSection = findViewById<View>(R.id.activity_leaderboard_board_ll)
        val container = findViewById<View>(ViewIds.fragment_container)
        // The leaderboard tab only swaps the visible section; hidden tab fragments stay as they
        // are.
        if (position == TAB_LEADERBOARD) {
            boardSection.visibility = View.VISIBLE
            container.visibility = View.GONE
            return
        }
        boardSection.visibility = View.GONE
        container.visibility = View.VISIBLE
        // Fragments are made lazily on first show: a games fragment with no game id, and the
        // settings fragment for the more tab or any other index.
        val fragment = tabFragments[position] ?: when (position) {
            TAB_PROFILE -> ProfileFragment()
            TAB_GAMES -> ContestFragment.newInstance(null, false)
            TAB_NOTIFICATIONS -> NotificationFragment.newInstance()
            else -> SettingsFragment.newInstance()
        }.also { tabFragments[position] = it }
        // Each tab's fragment is added once and then shown or hidden, so the games tab's view (and what it set up
        // there) stays; the other tabs build their views, and load, again each time they are opened.
        if (fragment.isAdded && position != TAB_GAMES) {
            supportFragmentManager.beginTransaction().detach(fragment).commitNowAllowingStateLoss()
            supportFragmentManager.beginTransaction().attach(fragment).commitNowAllowingStateLoss()
        }
        val transaction = supportFragmentManager.beginTransaction()
        // Every other fragment in the container is hidden, so only the chosen tab shows.
        supportFragmentManager.fragments.forEach { if (it.id == ViewIds.fragment_container && it !== fragment) transaction.hide(it) }
        // commitNow runs each transaction at once, so isAdded is current on the next call;
        // allowing state loss keeps it from throwing after the state has been saved.
        if (fragment.isAdded) transaction.show(fragment) else transaction.add(ViewIds.fragment_container, fragment)
        transaction.commitNowAllowingStateLoss()
    }

    // region leaderboard pages
    private fun boardTabViews(): List<TextView> = listOf(
        findViewById(ViewIds.activity_leaderboard_first_tab_tv),
        findViewById(ViewIds.activity_leaderboard_second_tab_tv),
        findViewById(ViewIds.activity_leaderboard_third_tab_tv)
    )

    /** One page per leaderboard the company has (at most three), named by its text. */
    private fun setupBoards(settings: Settings) {
        val leaderboards = settings.leaderboards ?: return
        // At least one page and at most three: 5 boards give 3 pages.
        val count = leaderboards.size.coerceIn(1, 3)
        pagerAdapter.setLeaderboards(count, leaderboards)
        // The pages (and their first load) come once the settings have set App.player, which the
        // boards compare their rows with.
        if (viewPager.adapter == null) viewPager.adapter = pagerAdapter else pagerAdapter.notifyDataSetChanged()
        val sectionTabs = boardTabViews()
        val dividers = listOf<View>(
            findViewById(ViewIds.activity_leaderboard_first_divider_view),
            findViewById(ViewIds.activity_leaderboard_second_divider_view)
        )
        for (i in sectionTabs.indices) {
            // Section tabs show only when there are two or more pages; with 2 pages the first two
            // tabs show and the third hides.
            sectionTabs[i].visibility = if (i < count && count > 1) View.VISIBLE else View.GONE
            sectionTabs[i].text = leaderboards.getOrNull(i)?.text ?: ""
            // Divider i sits after tab i and shows only when a tab follows it: with 2 pages only
            // the first divider shows, with 3 both do.
            if (i < dividers.size) dividers[i].visibility = if (i + 1 < count) View.VISIBLE else View.GONE
        }
        // Recolours the tabs and the title for whichever page the pager is on after the change.
        selectBoardTab(viewPager.currentItem)
    }

    private fun selectBoardTab(position: Int) {
        val sectionTabs = boardTabViews()
        for (i in sectionTabs.indices) {
            val color = if (i == position) R.color.colorPrimary else R.color.colorTabTitleDarkGray
            sectionTabs[i].setTextColor(ContextCompat.getColor(this, color))
        }
        showBoardTitle()
    }

    private fun currentBoardKind(): String {
        // The current page is matched by instance against the adapter's all and department
        // fragments; anything else is treated as the group board.
        val page = if (pagerAdapter.count > 0) pagerAdapter.getItem(viewPager.currentItem) else null
        return when {
            page === pagerAdapter.allFragment -> "all"
            page === pagerAdapter.deptFragment -> "department"
            else -> "group"
        }
    }

    private fun showBoardTitle() {
        // Until the current board has reported a title, the generic leaderboard tab text is shown.
        val title = boardTitles[currentBoardKind()] ?: getString(R.string.tab_leaderboard)
        findViewById<TextView>(R.id.activity_leaderboard_title_tv).text = title
    }

    override fun onSettingsLoaded(settings: Settings) {
        // Settings without leaderboards leave any existing pages as they are.
        if (!settings.leaderboards.isNullOrEmpty()) setupBoards(settings)
    }

    override fun onSettingsFailed() {}

    override fun onLeaderBoardReady(leaderBoard: LeaderBoard) {
        // A board without a title leaves the earlier title in place.
        leaderBoard.data?.leaderboardTitle?.let { boardTitles["all"] = it }
        showBoardTitle()
    }

    override fun setTitle(title: String) {
        // Stored for the department page; the header changes only if that page is the current one.
        boardTitles["department"] = title
        showBoardTitle()
    }

    override fun setToolbarTitle(title: String) {
        // Stored for the group page; shown only while that page is current.
        boardTitles["group"] = title
        showBoardTitle()
    }
    // endregion

    // region notifications
    private fun showNotificationCount(count: Int) {
        val badge = tabLayout.getTabAt(TAB_NOTIFICATIONS)?.customView?.findViewById<TextView>(ViewIds.tab_badge_tv) ?: return
        // Zero or a negative count hides the badge rather than showing a number.
        if (count > 0) {
            badge.text = AppUtils.formatNumber(count)
            badge.visibility = View.VISIBLE
        } else {
            badge.visibility = View.GONE
        }
    }

    override fun updateNotifications(notifications: List<NotificationResponse.Notification>, updateView: Boolean) {
        // updateView true counts everything as seen and clears the badge; otherwise unseen entries
        // are counted, so 3 unseen of 10 shows 3.
        val unseen = if (updateView) 0 else notifications.count { !it.seen }
        // Stored in the preferences, where onCreate reads it back on the next start.
        App.sharedPref.notificationCount = unseen
        showNotificationCount(unseen)
    }

    /** Opens the tab `type`; on the games tab a game id (other than -1) opens that game. */
    override fun openGame(type: Int, gameId: Int) {
        if (type == TAB_GAMES && gameId != -1) {
            // An existing games fragment is removed and replaced by one opened on this game id, so
            // the next showTab adds the new one.
            tabFragments[TAB_GAMES]?.let { supportFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss() }
            tabFragments[TAB_GAMES] = ContestFragment.newInstance(gameId, true)
            // If the games tab is already selected, select() below is a reselect that does
            // nothing, so the new fragment is shown here.
            if (tabLayout.selectedTabPosition == TAB_GAMES) showTab(TAB_GAMES)
        }
        tabLayout.getTabAt(type)?.select()
    }
    // endregion

    // region limited access and logout
    /**
     * Asks the server for the player's email verification status (unless it is already SUCCESS),
     * stores it, shows the limited-access dialog the status calls for and hands the status to the
     * loader.
     */
    fun fetchEmailVerification(loader: LeaderBoardLoader?) {
        val stored = App.sharedPref.emailVerificationStatus
        // Compared ignoring case. A stored SUCCESS skips the server call: any open dialog is
        // closed and the loader gets the stored status.
        if (stored.equals(LoginPresenter.LoginStatus.SUCCESS.toString(), true)) {
            openLimitedAccessDialog()?.dismissSafely()
            loader?.requestBoard(stored)
            return
        }
        AppUtils.checkEmailVerification(object : PlayerManager.EmailVerificationListener() {
            override fun emailVerificationReceived(response: EmailVerificationResponse?) {
                // A response without a status keeps the stored one.
                val status = response?.data?.verificationResponse ?: stored
                App.sharedPref.emailVerificationStatus = status
                // No dialog is shown for an activity that is finishing, but the loader is still
                // told.
                if (!isFinishing) showLimitedAccess(status)
                loader?.requestBoard(status)
            }

            override fun failedToReceiveEmailVerification(error: HuddleError) {
                // On failure the stored status is kept and any open dialog is only switched to its
                // verified state.
                openLimitedAccessDialog()?.showVerifiedState()
                loader?.requestBoard(stored)
            }
        })
    }

    // The dialog open now, whether this activity or one of its fragments opened it.
    @Suppress("DEPRECATION")
    private fun openLimitedAccessDialog(): VipLimitedAccessDialog? =
        limitedAccessDialog?.takeIf { it.isAdded }
            ?: fragmentManager.findFragmentByTag(VipLimitedAccessDialog::class.simpleName) as? VipLimitedAccessDialog

    /**
     * SUCCESS closes the dialog; FAILED (the limited access ran out) shows the EXPIRED dialog, which
     * offers logout; PENDING shows the welcome dialog once after a VIP sign-in.
     */
    @Suppress("DEPRECATION")
    private fun showLimitedAccess(status: String) {
        val open = openLimitedAccessDialog()
        // The return in the SUCCESS branch leaves the whole function after closing the dialog, so
        // no type is chosen.
        val type = when {
            status.equals(LoginPresenter.LoginStatus.SUCCESS.toString(), true) -> {
                open?.dismissSafely()
                return
            }
            status.equals(LoginPresenter.LoginStatus.FAILED.toString(), true) -> VipLimitedAccessDialog.DialogType.EXPIRED
            // A status that is neither SUCCESS nor FAILED opens the welcome dialog only while the
            // VIP flag is set; otherwise no dialog is chosen.
            App.sharedPref.isVipUser -> VipLimitedAccessDialog.DialogType.FRESH_LOGIN
            else -> null
        }
        if (open != null) {
            open.showVerifiedState()
            // An open dialog is kept unless EXPIRED is needed and it shows another type: an open
            // welcome dialog with status FAILED is replaced by EXPIRED, while an open EXPIRED
            // dialog stays.
            if (type != VipLimitedAccessDialog.DialogType.EXPIRED || open.mDialogType == type) return
            open.dismissSafely()
        }
        if (type == null) return
        // Clearing the flag means the welcome dialog is shown only once.
        if (type == VipLimitedAccessDialog.DialogType.FRESH_LOGIN) App.sharedPref.isVipUser = false
        val gaEventType = if (type == VipLimitedAccessDialog.DialogType.EXPIRED) VipLimitedAccessDialog.GaEventType.EXPIRED
        else VipLimitedAccessDialog.GaEventType.FRESH_LOGIN
        val dialog = VipLimitedAccessDialog.newInstance(type, this, gaEventType)
        // The reference lets openLimitedAccessDialog find this dialog while it is added; the tag
        // finds one opened elsewhere.
        limitedAccessDialog = dialog
        dialog.show(fragmentManager, VipLimitedAccessDialog::class.simpleName)
    }

    // "I have verified my email" in the dialog: check again.
    override fun onTimerStart() {
        // Checks again, with no loader to inform.
        fetchEmailVerification(null)
    }

    override fun onTimerStop() {}

    // "Log out" in the dialog.
    override fun onFinished() {
        logout()
    }

    /**
     * Tells the server (user_logout; the answer is not awaited), clears the session and the
     * downloaded files, and goes back to the login screen as the only activity.
     */
    fun logout() {
        // Both callbacks are empty, so the local logout goes ahead whatever the server answers.
        HuddleAuth.logout(object : ResponseListener {
            override fun onSuccess(response: HuddleResponse) {}
            override fun onError(error: Any) {}
        })
        try {
            // Exceptions from deleting the files are swallowed, so the logout continues.
            AppUtils.deleteAppFiles()
        } catch (e: Exception) {
            // nothing was downloaded yet
        }
        AppUtils.resetPreferences()
        logEvent("player_logged_out")
        val intent = Intent(this, LoginActivity::class.java)
        // CLEAR_TASK with NEW_TASK clears the task before starting login, so back cannot return to
        // the home screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }
    // endregion
}
