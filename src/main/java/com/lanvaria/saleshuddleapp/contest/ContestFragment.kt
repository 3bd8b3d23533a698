/*
 * Shows a horizontal row of contests and a three-column grid of games, and opens a contest, game
 * profile or game lobby when one is tapped. Once the view exists, bindViews and attachSnapHelper
 * run, then loadMlgGames fills gameList with MLG games and chains into loadGames, which appends
 * standalone games and refreshes the grid, while loadContests fills the contest row on its own.
 * Pull-to-refresh and a child activity returning result code 202 rerun both loads. A game id
 * passed through newInstance is opened once after the standalone games arrive. A broadcast
 * receiver registered in onResume and unregistered in onPause swaps the background banner.
 */
package com.lanvaria.saleshuddleapp.contest

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.core.view.ViewCompat
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.adapter.ContestListAdapter
import com.lanvaria.saleshuddleapp.adapter.PracticeGameAdapter
import com.lanvaria.saleshuddleapp.game.GameLobbyActivity
import com.lanvaria.saleshuddleapp.game.GameProfileActivity
import com.lanvaria.saleshuddleapp.leaderboard.LeaderBoardActivity
import com.lanvaria.saleshuddleapp.leaderboard.LeaderBoardLoader
import com.lanvaria.saleshuddleapp.login.LoginPresenter
import com.lanvaria.saleshuddleapp.manager.GlideManager
import com.lanvaria.saleshuddleapp.utils.DialogHelper
import com.lanvaria.saleshuddleapp.utils.ErrorMessages
import com.lanvaria.saleshuddleapp.utils.TimerControlListener
import com.lanvaria.saleshuddleapp.utils.VipLimitedAccessDialog
import com.dorvovo.manager.ContestManager
import com.dorvovo.manager.GameManager
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.contest.ContestResponse
import com.dorvovo.responce.game.Games
import com.dorvovo.responce.game.MlgGamesModel
import java.io.Serializable

class ContestFragment : Fragment(), ContestListAdapter.ContestListener, SwipeRefreshLayout.OnRefreshListener,
    PracticeGameAdapter.PracticeGameListener, TimerControlListener {

    /**
     * Debounce flag: onGameClick sets it and a delayed task clears it 800 ms later, so quick
     * repeat taps cannot launch two activities.
     */
    private var isNavigating = false
    /**
     * Assigned only by a successful contest fetch; setupContestList is only reached after that
     * assignment.
     */
    private lateinit var contests: List<ContestResponse.Contest>
    /**
     * Holds only the standalone games from the latest fetch and is used to look up a notification
     * game; the grid itself reads gameList.
     */
    private lateinit var games: List<Games.Game>
    private lateinit var verticalRecyclerView: RecyclerView
    private lateinit var horizontalRecyclerView: RecyclerView
    lateinit var standaloneGamesAdapter: PracticeGameAdapter
    internal lateinit var contestListAdapter: ContestListAdapter
    /**
     * Null or -1 means no notification game is pending; loadGames sets it to -1 once the requested
     * game has been handled.
     */
    var gameId: Int? = null
    var isFromNotification: Boolean = false
    private lateinit var broadcastReceiver: BroadcastReceiver
    /**
     * Mixed list of MlgGame and Game items in display order, MLG first. PracticeGameAdapter keeps
     * this same instance, so clearing and refilling it and then calling notifyDataSetChanged
     * updates the grid without a new adapter.
     */
    private val gameList = mutableListOf<Any>()

    companion object {
        // onCreate reads back both arguments under the same keys.
        fun newInstance(gameId: Int?, isFromNotification: Boolean) =
            ContestFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("game_id", gameId)
                    putBoolean("is_from_notification", isFromNotification)
                }
            }
    }

    /**
     * Acts only when the host is LeaderBoardActivity: it asks that activity for the email
     * verification status and passes the answer to updateLimitedAccessLayout.
     */
    private fun registerLeaderBoardListener() {
        activity?.let { activity ->
            (activity as? LeaderBoardActivity)?.apply {
                fetchEmailVerification(object : LeaderBoardLoader {
                    override fun requestBoard(emailVerificationStatus: String) {
                        updateLimitedAccessLayout(
                            emailVerificationStatus
                        )
                    }

                })
            }
        }
    }

    private fun loadContests() {
        ContestManager.getContests(object : ContestManager.ContestResponseListener {
            // Failure shows a message only while attached and leaves the contest views as they
            // were.
            override fun onContestFetchError(huddleError: HuddleError) {
                if (activity != null) {
                    showError(ErrorMessages(activity as Context).getErrorMessage(activity as Context,
                        huddleError.messageCode))
                }
            }

            override fun onContestFetchSuccess(contestsRes: ContestResponse) {
                if (activity == null) {
                    return
                }
                contests = contestsRes.data!!.contests!!
                // An empty list hides both the contest title and the row; otherwise both are shown
                // and the row is rebound.
                if (contests.isEmpty()) {
                    requireView().findViewById<TextView>(R.id.fragment_contest_contest_tv)!!
                        .setVisibility(View.GONE)
                    requireView().findViewById<RecyclerView>(R.id.fragment_contest_list_horizontal_scroll_rv)!!
                        .setVisibility(View.GONE)
                } else {
                    requireView().findViewById<TextView>(R.id.fragment_contest_contest_tv)!!
                        .setVisibility(View.VISIBLE)
                    requireView().findViewById<RecyclerView>(R.id.fragment_contest_list_horizontal_scroll_rv)!!
                        .setVisibility(View.VISIBLE)
                    setupContestList()
                }
            }

        })
    }

    private fun loadGames() {
        // Fetches the "regular" games, which are appended after any MLG games already in gameList.
        GameManager.Game("regular", object : GameManager.GamesListener {
            override fun onFail(error: HuddleError) {
                // If the MLG fetch already filled gameList, the grid is still refreshed, so those
                // games show even when this fetch fails.
                setSwipeRefreshing(false)
                if (gameList.size > 0) {
                    setupStandaloneGamesList()
                }
                if (activity != null) {
                    showError(ErrorMessages(activity as Context).getErrorMessage(activity as Context,
                        error.messageCode))
                }
            }

            override fun onSuccess(games: Games) {
                this@ContestFragment.games = games.data!!.games!!
                this@ContestFragment.games.forEach { game -> game.parentType = Games.ParentType.STANDALONE }
                // Appends rather than replaces, so two MLG games plus five standalone games give a
                // seven-item grid with the MLG games first.
                gameList.addAll(games.data!!.games!!)
                setSwipeRefreshing(false)
                when {
                    // This branch runs only when the combined list is empty and both the swipe
                    // layout and the empty-text view exist. It returns before
                    // setupStandaloneGamesList, so the grid is not rebuilt.
                    gameList.isEmpty() && view
                        ?.findViewById<SwipeRefreshLayout>(R.id.fragment_contest_swipe_to_refresh) != null && view
                        ?.findViewById<TextView>(R.id.fragment_contest_no_games_tv) != null -> {
                        view?.findViewById<TextView>(R.id.fragment_contest_no_games_tv)!!.setVisibility(View.VISIBLE)
                        view?.findViewById<RecyclerView>(R.id.fragment_contest_list_vertical_scroll_rv)!!.setVisibility(View.GONE)
                        ViewCompat.setNestedScrollingEnabled(verticalRecyclerView, false)
                        if (isFromNotification) {
                            // the requested game was already handled or never given
                            if (gameId == null || gameId == -1) {
                                return
                            }
                            activity?.let { activity ->
                                showError(
                                    activity.resources.getString(R.string.req_game_does_nt_exist))
                            }
                            // Clearing the flag stops this message from appearing again on later
                            // refreshes; gameId keeps its value.
                            isFromNotification = false
                        }
                        return
                    }
                    else -> {
                        if (view?.findViewById<TextView>(R.id.fragment_contest_no_games_tv) != null) {
                            view?.findViewById<TextView>(R.id.fragment_contest_no_games_tv)!!
                                .setVisibility(View.GONE)
                        }
                        if (view?.findViewById<RecyclerView>(R.id.fragment_contest_list_vertical_scroll_rv) != null) {
                            view?.findViewById<RecyclerView>(R.id.fragment_contest_list_vertical_scroll_rv)!!
                                .setVisibility(View.VISIBLE)
                        }
                    }
                }
                setupStandaloneGamesList()
                // The requested id is matched only against standalone games, not MLG games. The
                // first match is opened through onGameClick, so the 800 ms debounce applies.
                // gameId then becomes -1 so a later refresh does not reopen the game.
                if (isFromNotification && gameId != null && gameId != -1) {
                    val gamesNotificationFiltered = this@ContestFragment.games.filter { game ->
                        gameId == game.gameId
                    }
                    if (gamesNotificationFiltered.isEmpty()) {
                        activity?.let { activity ->
                            showError(
                                activity.resources.getString(R.string.req_game_does_nt_exist))
                        }
                    } else {
                        this@ContestFragment.onGameClick(gamesNotificationFiltered[0])
                    }
                    gameId = -1
                }
            }

        })
    }

    private fun loadMlgGames() {
        // The spinner started here is stopped only in loadGames callbacks, which both the success
        // and the failure path reach.
        setSwipeRefreshing(true)
        GameManager.mlgGame(object : GameManager.MlgGamesListener {
            override fun onFail(error: HuddleError) {
                // Even when the MLG fetch fails, the list is emptied and standalone games are
                // still loaded, so every refresh ends in loadGames.
                gameList.clear()
                loadGames()
                if (activity != null) {
                    showError(ErrorMessages(activity as Context).getErrorMessage(activity as Context,
                        error.messageCode))
                }
            }

            override fun onSuccess(games: MlgGamesModel) {
                // Clearing before adding makes a refresh replace the previous entries instead of
                // duplicating them.
                gameList.clear()
                games.data!!.mlgGames!!.forEach { game -> game.parentType = Games.ParentType.MLG }
                gameList.addAll(games.data!!.mlgGames!!)
                loadGames()
            }

        })
    }

    private fun setupContestList() {
        if (activity == null) {
            return
        }
        // The adapter is created once and reused. Every call passes the current contests and
        // attaches a fresh layout manager.
        if (!::contestListAdapter.isInitialized) {
            contestListAdapter = ContestListAdapter(requireActivity(), contests, this)
        }
        contestListAdapter.updateContests(contests)
        val manager =
            GridLayoutManager(activity, 1)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        horizontalRecyclerView.layoutManager = manager
        horizontalRecyclerView.adapter = contestListAdapter
        contestListAdapter.notifyDataSetChanged()
    }

    private fun setupStandaloneGamesList() {
        if (activity == null) {
            return
        }
        // The first call builds the adapter over gameList and a three-column vertical grid. Later
        // calls only notify, because the adapter already shares gameList.
        if (!::standaloneGamesAdapter.isInitialized) {
            standaloneGamesAdapter = PracticeGameAdapter(requireActivity(), gameList, this)
            val manager = GridLayoutManager(activity, 3)
            manager.orientation = LinearLayoutManager.VERTICAL
            verticalRecyclerView.layoutManager = manager
            verticalRecyclerView.adapter = standaloneGamesAdapter
        } else {
            standaloneGamesAdapter.notifyDataSetChanged()
        }
    }

    private fun bindViews() {
        horizontalRecyclerView =
            requireView().findViewById(R.id.fragment_contest_list_horizontal_scroll_rv)
        verticalRecyclerView =
            requireView().findViewById(R.id.fragment_contest_list_vertical_scroll_rv)
        requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_contest_swipe_to_refresh)!!
            .setOnRefreshListener(this)
        // Only the starting banner is loaded here; later changes come through the broadcast
        // receiver set up in onViewCreated.
        if (App.player!!.bgImageUrl != null) {
            val bgImageUrl = App.player!!.bgImageUrl!!
            GlideManager.loadContestBanner(bgImageUrl,
                requireView().findViewById<ImageView>(R.id.fragment_contest_list_bg_iv)!!)
        }
    }

    private fun attachSnapHelper() {
        // The snap helper makes the contest row settle with an item aligned after a fling.
        val helper: SnapHelper = androidx.recyclerview.widget.LinearSnapHelper()
        helper.attachToRecyclerView(horizontalRecyclerView)
    }

    private fun setSwipeRefreshing(boolean: Boolean) {
        // The view check is needed because network callbacks can arrive after the view is gone.
        // The spinner colour comes from the theme background colour string on every call.
        if (view?.findViewById<SwipeRefreshLayout>(R.id.fragment_contest_swipe_to_refresh) != null) {
            view?.findViewById<SwipeRefreshLayout>(R.id.fragment_contest_swipe_to_refresh)!!
                .setColorSchemeColors(Color.parseColor(App.settings!!.theme
                    .backgroundColor))
            view?.findViewById<SwipeRefreshLayout>(R.id.fragment_contest_swipe_to_refresh)!!
                .setRefreshing(boolean)
        }
    }

    /**
     * Without arguments, gameId stays null and isFromNotification stays false, so no game is
     * opened automatically.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The id is read back as Serializable, so a null id stored by newInstance stays null.
            gameId = arguments!!.getSerializable("game_id") as Int?
            isFromNotification = arguments!!.getBoolean("is_from_notification")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_contest, container, false)
    }

    /**
     * Timer start and stop both re-query the verification status.
     */
    override fun onTimerStart() {
        registerLeaderBoardListener()
    }

    override fun onContestSelected(contest: ContestResponse.Contest) {
        if (activity == null) {
            return
        }
        val intent = Intent(activity, ContestActivity::class.java)
        intent.putExtra("contest", contest)
        startActivity(intent)
    }

    override fun onTimerStop() {
        registerLeaderBoardListener()
    }

    override fun onPause() {
        // The receiver is unregistered here and registered again in onResume, so banner broadcasts
        // are handled only while the fragment is resumed. onViewCreated creates it before the
        // first onResume.
        activity?.unregisterReceiver(broadcastReceiver)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val filter = IntentFilter(App.BG_IMG)
        activity?.registerReceiver(broadcastReceiver, filter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        attachSnapHelper()
        // Games and contests are requested one after the other. The limited-access banner starts
        // from the stored status and can change later through updateLimitedAccessLayout.
        loadMlgGames()
        loadContests()
        requireView().findViewById<View>(R.id.limited_access_layout)!!
            .setOnClickListener { showPendingDialog() }
        updateLimitedAccessLayout(App.sharedPref.emailVerificationStatus)
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Reads the "bgImageUrl" extra from the App.BG_IMG broadcast and loads it into the
                // banner image.
                val bgImageUrl = intent?.getStringExtra("bgImageUrl")
                GlideManager.loadContestBanner(bgImageUrl!!,
                    requireView().findViewById<ImageView>(R.id.fragment_contest_list_bg_iv)!!)
            }
        }
    }

    /**
     * The banner is hidden when the status matches SUCCESS (ignoring case) or is empty. Any other
     * value, for example "pending", shows it, and tapping it opens the pending dialog.
     */
    fun updateLimitedAccessLayout(emailVerificationStatus: String) {
        if (emailVerificationStatus.equals(LoginPresenter.LoginStatus.SUCCESS.toString(),
                ignoreCase = true) || emailVerificationStatus.isEmpty()) {
            view?.findViewById<View>(R.id.limited_access_layout)?.visibility = View.GONE
        } else {
            view?.findViewById<View>(R.id.limited_access_layout)?.visibility = View.VISIBLE
        }
    }

    override fun onGameClick(game: Any) {
        // With a tap at 0 ms, a second tap at 500 ms is dropped and a tap at 900 ms is accepted.
        if (isNavigating) {
            return
        }
        isNavigating = true
        // The no-argument Handler posts to the calling thread's looper, here the main thread.
        Handler().postDelayed({ isNavigating = false }, 800)
        // A Game with an empty profile gets an error dialog instead of navigation. Any other item
        // is treated as an MlgGame and opens the lobby with its id and level logo.
        if (game is Games.Game) {
            if (game.gameProfile!!.isEmpty()) {
                val string = requireActivity().resources.getString(R.string.game_doesnt_have_profile)
                DialogHelper.getInstance()
                    .showDialog(activity as FragmentActivity, DialogHelper.DialogType.API_ERROR, string, object : DialogHelper.DialogCallback() {
                        override fun onPositiveClick() {
                        }

                        override fun onNegativeClick() {}
                    })
            } else {
                if (activity == null) {
                    return
                }
                val intent = Intent(activity, GameProfileActivity::class.java)
                intent.putExtra("isFromStandAloneGame", true)
                intent.putExtra("game", game as Serializable)
                // Both launches use request code 202. onActivityResult checks the result code, not
                // the request code, to decide whether to refresh.
                startActivityForResult(intent, 202)
                (activity as Activity).overridePendingTransition(R.anim.slide_in_left, R.anim.nothing)
            }
        } else {
            val intent = Intent(activity, GameLobbyActivity::class.java)
            intent.putExtra("mlgID", (game as MlgGamesModel.MlgGame).mlgId)
            intent.putExtra("levelLogo", game.levelLogo)
            startActivityForResult(intent, 202)
            (activity as Activity).overridePendingTransition(R.anim.slide_in_left, R.anim.nothing)
        }
    }

    override fun onContestAction(
        type: ContestDialogFragment.ContestDialogType,
        contest: ContestResponse.Contest
    ) {
        showContestDialog(type, contest)
    }

    private fun showContestDialog(
        type: ContestDialogFragment.ContestDialogType,
        contest: ContestResponse.Contest
    ) {
        val dialog = ContestDialogFragment.newInstance(type, contest)
        // The dialog is shown through this fragment's fragmentManager under the tag "dialog".
        dialog.show(fragmentManager!!, "dialog")
    }

    private fun showError(error: String) {
        // The callback does nothing on either button, so the dialog only shows the message.
        // Callers in the load callbacks check that the activity is attached before calling.
        DialogHelper.getInstance().showDialog(activity as Context, DialogHelper.DialogType.API_ERROR, error, object : DialogHelper.DialogCallback() {
            override fun onPositiveClick() {
            }

            override fun onNegativeClick() {}
        })
    }

    private fun showPendingDialog() {
        activity?.let {
            // This fragment is passed to the dialog along with the PENDING type and the GAME event
            // type.
            val dialog = VipLimitedAccessDialog.newInstance(
                VipLimitedAccessDialog.DialogType.PENDING,
                this,
                VipLimitedAccessDialog.GaEventType.GAME
            )
            dialog.show(it.fragmentManager, dialog::class.simpleName)
        }
    }


    /**
     * Logs out only when the host is LeaderBoardActivity; with any other host it does nothing.
     */
    override fun onFinished() {
        if (activity != null && activity is LeaderBoardActivity) {
            (activity as LeaderBoardActivity).logout()
        }
    }

    /**
     * Reruns both loads; loadMlgGames restarts the spinner and loadGames stops it.
     */
    override fun onRefresh() {
        loadMlgGames()
        loadContests()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A child activity that finishes with result code 202 triggers a full refresh, whatever
        // request code started it.
        if (resultCode == 202) {
            onRefresh()
        }
    }
}
