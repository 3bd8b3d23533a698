/*
 * Shows the player's notifications in a swipe-to-refresh RecyclerView and keeps that list in step
 * with the host activity and the server. The list is fetched through PlayerManager when the view
 * is created, on pull-to-refresh and when connectivity returns. Each successful fetch replaces the
 * shared notifications list, which the adapter, the swipe-to-read callback and the host's
 * ActivityListener all read. Tapping a row routes by its type string to a game, a dialog or a
 * contest fetch. Tapping or swiping an unseen row marks it seen locally, tells the host, then
 * tells the server, and clear-all empties the list the same way before asking the server to clear.
 * onAttach must run before any fetch, because appContext and activityListener are set there.
 */
package com.lanvaria.saleshuddleapp.notifications

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.ConnectivityFragment
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.adapter.NotificationAdapter
import com.lanvaria.saleshuddleapp.contest.ContestActivity
import com.lanvaria.saleshuddleapp.leaderboard.LeaderBoardActivity
import com.lanvaria.saleshuddleapp.login.LoginPresenter
import com.lanvaria.saleshuddleapp.utils.AnalyticsTracker
import com.lanvaria.saleshuddleapp.utils.DialogHelper
import com.lanvaria.saleshuddleapp.utils.ErrorMessages
import com.lanvaria.saleshuddleapp.utils.LineDividerDecoration
import com.lanvaria.saleshuddleapp.utils.TimerControlListener
import com.lanvaria.saleshuddleapp.utils.logEvent
import com.dorvovo.manager.ContestManager
import com.dorvovo.manager.PlayerManager
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.contest.ContestResponse
import com.dorvovo.responce.profile.NotificationResponse
import com.dorvovo.responce.profile.NotificationResponse.Notification

class NotificationFragment : ConnectivityFragment(), NotificationAdapter.NotificationClickListener,
    SwipeRefreshLayout.OnRefreshListener, TimerControlListener {
    /**
     * Filled from the fragment arguments in onCreate.
     */
    private var firstParam: String? = null
    private var secondParam: String? = null
    private lateinit var appContext: Context
    private lateinit var recycleView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var progressContainer: RelativeLayout
    /**
     * A successful fetch replaces this reference outright, so the adapter and swipeToRead are
     * handed the new list each time. Clearing and seen-marking change the existing list in place.
     */
    private var notifications = mutableListOf<Notification>()
    /**
     * Built only in setupRecyclerView after a non-empty fetch, so paths that can run earlier check
     * isInitialized first.
     */
    lateinit var notificationAdapter: NotificationAdapter
    private lateinit var activityListener: ActivityListener
    /**
     * Created in onViewCreated before the first fetch starts, because a successful fetch passes
     * the new list to it.
     */
    private lateinit var swipeToRead: SwipeActionCallback

    /**
     * These type strings are matched against Notification.type in onNotificationClicked, and the
     * getters expose the same values to other classes.
     */
    companion object {
        private val TYPE_BROADCAST = "BROADCAST"
        private val TYPE_NEW_GAME = "NEWGAME"
        private val TYPE_LEADERBOARD_UPDATE = "LBUPDATE"
        private val TYPE_ADDED_ATTEMPT = "ADDEDATTEMPT"
        private val TYPE_DELETED_GAME_SESSION = "DELETEDGAMESESSION"
        private val TYPE_REMINDER = "REMINDER"
        private val TYPE_ABOUT_TO_END_CONTEST = "ABOUTTOENDCONTEST"
        private val TYPE_END_CONTEST = "ENDCONTEST"
        private val TYPE_LIVE_CONTEST = "LIVECONTEST"

        val addedAttemptType: String
            get() = TYPE_ADDED_ATTEMPT
        val broadcastType: String
            get() = TYPE_BROADCAST
        val aboutToEndContestType: String
            get() = TYPE_ABOUT_TO_END_CONTEST
        val endContestType: String
            get() = TYPE_END_CONTEST
        val liveContestType: String
            get() = TYPE_LIVE_CONTEST
        val deletedGameSessionType: String
            get() = TYPE_DELETED_GAME_SESSION
        val leaderboardUpdateType: String
            get() = TYPE_LEADERBOARD_UPDATE
        val newGameType: String
            get() = TYPE_NEW_GAME
        val reminderType: String
            get() = TYPE_REMINDER

        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Copies the new instance's firstParam and secondParam, which are still null here, into
         * arguments under ARG_PARAM1 and ARG_PARAM2, which onCreate reads back.
         */
        fun newInstance(): NotificationFragment {
            val fragment = NotificationFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, fragment.firstParam)
            args.putString(ARG_PARAM2, fragment.secondParam)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The host activity must implement this, since onAttach casts the context to it and would
     * throw ClassCastException otherwise.
     */
    interface ActivityListener {
        fun openGame(type: Int, gameId: Int)
        fun updateNotifications(
            notifications: List<NotificationResponse.Notification>,
            updateView: Boolean
        )
    }

    /**
     * Runs on both timer start and timer stop, and acts only when the host is a
     * LeaderBoardActivity, passing null to fetchEmailVerification.
     */
    private fun detachLeaderBoardListener() {
        val activity = activity
        if (activity is LeaderBoardActivity) {
            activity.fetchEmailVerification(null)
        }
    }

    /**
     * On confirm, the local list is emptied and the host told with updateView true before
     * PlayerManager clears on the server, so the screen empties without waiting for that call.
     */
    private fun showDeleteAllDialog() {
        val message = view?.context!!.resources.getString(R.string.delete_all_notifications)
        DialogHelper.getHelper().show(
            appContext,
            DialogHelper.DialogType.DIALOG_WITH_DOUBLE_ACTION,
            message,
            object :
                DialogHelper.DialogCallback() {
                override fun onConfirm() {
                    activity?.let {
                        it.logEvent("notifications_cleared")
                    }
                    notifications.clear()
                    activityListener.updateNotifications(notifications, true)
                    showEmptyState()
                    if (::notificationAdapter.isInitialized) notificationAdapter.notifyDataSetChanged()
                    PlayerManager.clearAllNotifications()
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * The spinner stays up until either callback hides it. A failure and a response with no
     * contest both show the message for the fixed code 110.
     */
    private fun fetchContest(contestId: Int) {
        showProgress()
        ContestManager.getContestDetails(object :
            ContestManager.ContestResponseListener {
            override fun onContestFetchError(huddleError: HuddleError) {
                hideProgress()
                activity?.let {
                    val errorMessage: String =
                        ErrorMessages(it).getErrorMessage(it, 110)
                    showErrorDialog(false, errorMessage)
                }
            }

            override fun onContestFetchSuccess(contestsRes: ContestResponse) {
                // data!! throws if the response carries no data, while a null contest goes to the
                // error dialog.
                val contest = contestsRes.data!!.contest
                if (contest == null) {
                    hideProgress()
                    activity?.let {
                        val errorMessage: String =
                            ErrorMessages(it).getErrorMessage(it, 110)
                        showErrorDialog(false, errorMessage)
                    }

                } else {
                    hideProgress()
                    openContestActivity(contest)
                }
            }
        }, contestId)
    }

    /**
     * Sets the refresh spinner, then requests notifications with the arguments 0 and 50. Both
     * callbacks reach the views through view?, so a reply that arrives after the view is gone
     * skips the view updates but still touches list state and dialogs.
     */
    private fun fetchNotifications() {
        view?.findViewById<SwipeRefreshLayout>(ViewIds.notification_fragment_swipe_refresh_layout)?.apply {
            isRefreshing = true
        }
        PlayerManager.getNotification(0, 50, object : PlayerManager.NotificationListener() {
            override fun onFail(error: HuddleError) {
                view?.findViewById<SwipeRefreshLayout>(ViewIds.notification_fragment_swipe_refresh_layout)
                    ?.apply {
                        isRefreshing = false
                    }
                hideProgress()
                // Unlike the contest path, this maps the server's own messageCode to a message.
                val errorMessage: String =
                    ErrorMessages(appContext).getErrorMessage(appContext, error.messageCode)
                showErrorDialog(false, errorMessage)
            }

            override fun onSuccess(notificationResponse: NotificationResponse) {
                view?.findViewById<SwipeRefreshLayout>(ViewIds.notification_fragment_swipe_refresh_layout)
                    ?.apply {
                        isRefreshing = false
                    }

                hideProgress()
                val listOfNotification = notificationResponse.listOfNotification
                // For a null or empty result this empties the current list and tells the host,
                // then shows the empty text and hides clear-all when both views are found. It
                // always returns early.
                if (listOfNotification == null || listOfNotification.isEmpty()) {
                    val noNotsText = view?.findViewById<TextView?>(ViewIds.notification_fragment_empty_tv)
                    val clearAllTv = view?.findViewById<TextView?>(ViewIds.notification_fragment_clear_all_tv)
                    if (noNotsText != null && clearAllTv != null) {
                        noNotsText.visibility = View.VISIBLE
                        clearAllTv.visibility = View.GONE
                    }
                    notifications.clear()
                    activityListener.updateNotifications(notifications, false)
                    if (::notificationAdapter.isInitialized) notificationAdapter.notifyDataSetChanged()
                    return
                }
                showNotificationViews()
                // Order matters here: the new list reference goes to swipeToRead, then to a
                // freshly built adapter, then to the host.
                notifications = notificationResponse.listOfNotification as MutableList<Notification>
                swipeToRead.setNotifications(notifications)
                setupRecyclerView()
                activityListener.updateNotifications(notifications, false)
            }
        })
    }

    /**
     * The container is always shown, and the bar is made visible only if it is not already shown.
     */
    private fun showProgress() {
        progressContainer.visibility = View.VISIBLE
        if (!progressBar.isShown)
            progressBar.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        progressContainer.visibility = View.GONE
        if (progressBar.isShown)
            progressBar.visibility = View.GONE
    }

    /**
     * Returns quietly when the fragment is detached. The contest travels as the "contest" extra.
     */
    private fun openContestActivity(contest: ContestResponse.Contest) {
        val activity = activity ?: return
        val intent = Intent(activity, ContestActivity::class.java)
        intent.putExtra("contest", contest)
        startActivity(intent)
    }

    /**
     * The listener ignores the server's reply, so local seen state is not rolled back on failure.
     */
    private fun markSeenOnServer(notificationId: String) {
        PlayerManager.setNotificationSeen(notificationId, SeenNotificationListener())
    }

    /**
     * Builds a fresh adapter around the current notifications list and wires it to recycleView
     * with a vertical LinearLayoutManager and a default animator. When the root ConstraintLayout
     * is found, recycleView is first looked up again from the view.
     */
    private fun setupRecyclerView() {
        if (view?.findViewById<ConstraintLayout?>(ViewIds.notification_root_cl) != null) {
            recycleView = view?.findViewById(ViewIds.notification_fragment_recycle_view)!!

            notificationAdapter = NotificationAdapter(appContext, notifications)
            notificationAdapter.setOnNotificationClickListener(this)

            //define the layout of the rows on the RecycleView
            val layoutManager: RecyclerView.LayoutManager =
                LinearLayoutManager(context)

            //link the recycle view to the layout manager.
            recycleView.layoutManager = layoutManager
            recycleView.itemAnimator = DefaultItemAnimator()
            recycleView.adapter = notificationAdapter //link the adapter to the view
            notificationAdapter.notifyDataSetChanged()

        }
        // This wiring runs whether or not the root layout was found, using whatever recycleView
        // holds.
        notificationAdapter = NotificationAdapter(appContext, notifications)
        notificationAdapter.setOnNotificationClickListener(this)

        //define the layout of the rows on the RecycleView
        val layoutManager: RecyclerView.LayoutManager =
            LinearLayoutManager(context)

        //link the recycle view to the layout manager.
        recycleView.layoutManager = layoutManager
        recycleView.itemAnimator = DefaultItemAnimator()
        recycleView.adapter = notificationAdapter //link the adapter to the view
        notificationAdapter.notifyDataSetChanged()
    }

    /**
     * Every message shown this way, including broadcast and reminder text, uses the API_ERROR
     * dialog type with a do-nothing callback. The showError flag does not change the result.
     */
    private fun showErrorDialog(showError: Boolean, message: String) {
        val errorDialogHelper: DialogHelper = DialogHelper.getHelper()
        errorDialogHelper.show(
            appContext,
            DialogHelper.DialogType.API_ERROR,
            message, ApiErrorDialogListener()
        )
    }

    /**
     * Both fields are set before super.onAttach, so every later callback can rely on them.
     */
    override fun onAttach(context: Context) {
        appContext = context
        activityListener = context as ActivityListener
        super.onAttach(context)
    }

    /**
     * Hides the empty-state text and shows clear-all; showEmptyState does the reverse.
     */
    fun showNotificationViews() {
        view?.findViewById<TextView>(ViewIds.notification_fragment_empty_tv)
            ?.apply {
                visibility = View.GONE
            }
        view?.findViewById<TextView>(ViewIds.notification_fragment_clear_all_tv)
            ?.apply {
                visibility = View.VISIBLE
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            firstParam = it.getString(ARG_PARAM1)
            secondParam = it.getString(ARG_PARAM2)
        }
    }

    /**
     * The layout is inflated without attaching it to container, as the fragment manager attaches
     * it itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(
            com.lanvaria.SaleshuddleApp.R.layout.fragment_notificaction,
            container,
            false
        )
    }

    fun showEmptyState() {
        view?.findViewById<TextView>(ViewIds.notification_fragment_empty_tv)
            ?.apply {
                visibility = View.VISIBLE
            }
        view?.findViewById<TextView>(ViewIds.notification_fragment_clear_all_tv)
            ?.apply {
                visibility = View.GONE
            }

    }


    override fun onTimerStart() {
        detachLeaderBoardListener()
    }

    /**
     * Only when connected and added: it dismisses any open API error dialog, then refetches if the
     * swipe layout exists, which means the view is present.
     */
    override fun onConnectivityChanged(connected: Boolean) {
        if (connected && isAdded) {
            DialogHelper.getHelper().dismiss(DialogHelper.DialogType.API_ERROR)
            val swipeRefreshLayout =
                view?.findViewById<SwipeRefreshLayout>(ViewIds.notification_fragment_swipe_refresh_layout)
                    ?.apply {
                        isRefreshing = true
                    }
            if (swipeRefreshLayout != null) {
                fetchNotifications()
            }
        }
    }


    /**
     * First routes by type; types not listed do nothing here. Then it marks the tapped
     * notification seen if it is still unseen.
     */
    override fun onNotificationClicked(notification: Notification) {
        when (notification.type) {
            TYPE_BROADCAST -> {
                showErrorDialog(false, notification.message!!)
            }
            TYPE_NEW_GAME -> {
                // toInt throws NumberFormatException on a non-numeric gameId. Catching it lets the
                // seen-marking below still run.
                try {
                    notification.data?.gameId?.let {
                        activityListener.openGame(2, it.toInt())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            TYPE_LEADERBOARD_UPDATE -> {
                activityListener.openGame(0, -1)
            }
            TYPE_ADDED_ATTEMPT -> {
                try {
                    val gameId = notification.data?.gameId
                    gameId?.let {
                        activityListener.openGame(2, it.toInt())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            TYPE_DELETED_GAME_SESSION -> {
                activityListener.openGame(2, -1)
            }
            TYPE_REMINDER -> {
                showErrorDialog(false, notification.message!!)
            }
            TYPE_LIVE_CONTEST, TYPE_ABOUT_TO_END_CONTEST, TYPE_END_CONTEST -> {
                // contestId!! throws if a contest-type notification carries no contestId.
                val id = notification.data?.contestId!!
                fetchContest(id)
            }
        }

        // Finds the tapped notification in the list by notificationId, and position ends at the
        // last match. For example, ids [5, 7, 9] with 7 tapped gives position 1. No match leaves
        // position at -1, and nothing is marked.
        val filteredNotification =
            notifications.withIndex()
                .filter { m -> m.value.notificationId == notification.notificationId }
        var position = -1
        val result =
            filteredNotification.map { notification -> position = notification.index; notification.value }
        if (result.isNotEmpty() && position >= 0) {
            // The seen check stops the host update and the server call from repeating when a row
            // is tapped again.
            if (!notifications[position].seen) {
                notifications[position].seen = true
                activityListener.updateNotifications(notifications, false)
                markSeenOnServer(notification.notificationId.toString())
            }

        }

    }

    override fun onTimerStop() {
        detachLeaderBoardListener()
    }

    /**
     * Screen tracking is posted 500 ms later on the main looper and checks visibility and the
     * activity at that time. If the fragment becomes visible while already resumed, onResume is
     * run again.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Handler(Looper.getMainLooper()).postDelayed({
            val activity = activity
            if (isVisibleToUser && activity != null) {
                activity.let {
                    val screenName = resources.getString(R.string.notification_screen)
                    val classSimpleName = this::class.java.simpleName
                    AnalyticsTracker.trackScreen(it, screenName, classSimpleName)
                }
            }
        }, 500L)

        if (isVisibleToUser && isResumed) onResume()


    }

    /**
     * The progress views and recycleView are bound, and swipeToRead is created, before
     * fetchNotifications at the end, because the fetch callbacks use all of them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressBar = view.findViewById(ViewIds.notification_fragment_pb)
        progressContainer = view.findViewById(ViewIds.notification_fragment_pb_container)
        recycleView = view.findViewById(ViewIds.notification_fragment_recycle_view)
        view.findViewById<SwipeRefreshLayout>(ViewIds.notification_fragment_swipe_refresh_layout)
            .setOnRefreshListener(this)

        view.findViewById<SwipeRefreshLayout>(ViewIds.notification_fragment_swipe_refresh_layout)
            .apply {
                // The refresh spinner colour is parsed from the theme's background colour.
                // App.settings!! throws if settings are null, and parseColor throws on a malformed
                // colour string.
                setColorSchemeColors(
                    Color.parseColor(
                        App.settings!!.theme.backgroundColor
                    )
                )
            }

        // Swiping a row shows a button. Pressing it marks that row seen only if it is unseen: it
        // logs the event, tells the host, redraws the list, then informs the server.
        val buttonsActions = object : SwipeActionCallback.ButtonsActions {
            override fun onButtonClick(pos: Int) {
                if (notifications.size > 0 && !notifications[pos].seen) {
                    //add to the seen and update the ui
                    notifications[pos].seen = true
                    activity?.let {
                        it.logEvent("notification_marked_read")
                    }
                    activityListener.updateNotifications(notifications, false)
                    // notificationAdapter is lateinit, so this assumes a non-empty fetch has
                    // already built it, which a non-empty list implies.
                    notificationAdapter.notifyDataSetChanged()
                    markSeenOnServer(notifications[pos].notificationId.toString())
                }
            }
        }

        swipeToRead = SwipeActionCallback(buttonsActions, requireContext())
        val itemTouchHelper = ItemTouchHelper(swipeToRead)
        itemTouchHelper.attachToRecyclerView(recycleView)
        // The swipe button is painted on each decoration pass, so it stays drawn while the list
        // redraws.
        recycleView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                swipeToRead.drawCurrentButton(canvas)
            }
        })
        recycleView.addItemDecoration(LineDividerDecoration(requireContext()))


        // Clear-all starts visible only when the stored email verification status matches SUCCESS,
        // ignoring case. Later fetch results can still toggle it through showNotificationViews or
        // showEmptyState.
        if (App.sharedPref.emailVerificationStatus.equals(LoginPresenter.LoginStatus.SUCCESS.toString(),true)) {
            val clearAllTv = view.findViewById<TextView>(ViewIds.notification_fragment_clear_all_tv)
            clearAllTv.visibility = View.VISIBLE
        } else {
            val clearAllTv = view.findViewById<TextView>(ViewIds.notification_fragment_clear_all_tv)
            clearAllTv.visibility = View.GONE
        }


        view.findViewById<TextView>(ViewIds.notification_fragment_clear_all_tv).setOnClickListener { showDeleteAllDialog() }

        fetchNotifications()

    }

    /**
     * The timer finishing logs out, but only when hosted by LeaderBoardActivity.
     */
    override fun onFinished() {

        if (activity != null && activity is LeaderBoardActivity) {
            (activity as LeaderBoardActivity).logout()
        }
    }

    /**
     * Shows the spinner and refetches only while the view exists, since the lookup returns null
     * otherwise.
     */
    override fun onRefresh() {
        val swipeRefreshLayout =
            view?.findViewById<SwipeRefreshLayout>(ViewIds.notification_fragment_swipe_refresh_layout)
                ?.apply {
                    isRefreshing = true
                }
        if (swipeRefreshLayout != null) {
            fetchNotifications()
        }

    }
}
