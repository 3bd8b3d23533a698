/*
 * Shows the games of one contest in a pull-to-refresh list and opens a game's profile screen when
 * it is tapped. The contest arrives through the arguments built by newInstance and is read in
 * onCreate; onViewCreated sets up the list and starts the first load. loadGames is also run by a
 * swipe refresh, by retryLoad and when connectivity comes back. It fetches the contest's games
 * through ContestManager, marks each as belonging to a contest, builds the adapter once and
 * afterwards only updates it, then switches between the list and an empty-state text. Taps are
 * blocked for a short time after each tap, and games without a profile get a dialog instead of a
 * new screen.
 */
package com.lanvaria.saleshuddleapp.game

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.ConnectivityFragment
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.adapter.GameListAdapter
import com.lanvaria.saleshuddleapp.utils.AnalyticsTracker
import com.lanvaria.saleshuddleapp.utils.DialogHelper
import com.lanvaria.saleshuddleapp.utils.ErrorMessages
import com.lanvaria.saleshuddleapp.utils.SpacingItemDecoration
import com.lanvaria.saleshuddleapp.utils.logEvent
import com.dorvovo.manager.ContestManager
import com.dorvovo.manager.GameManager
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.contest.ContestResponse
import com.dorvovo.responce.game.Games

/**
 * A simple [Fragment] subclass.
 * Use the [GameListFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class GameListFragment : ConnectivityFragment(), SwipeRefreshLayout.OnRefreshListener, GameListAdapter.GameListListener {

    /**
     * Stays null until onCreate reads it from the arguments; loadGames does nothing while it is
     * null.
     */
    private var contest: ContestResponse.Contest? = null
    /**
     * Assigned in onAttach and used for the adapter, the dialogs and for starting the profile
     * activity, where it is cast to Activity.
     */
    lateinit var mContext: Context
    /**
     * Created on the first successful load and reused for every later load, including after the
     * view is rebuilt.
     */
    private var gameListAdapter: GameListAdapter? = null
    var fragmentListener: RegularGameFragmentListener? = null
    /**
     * The most recently loaded games; a failed load empties it.
     */
    var gameList: MutableList<Games.Game>? = null
    /**
     * Set for 800 ms after each tap so that repeated taps open only one screen.
     */
    var clickLocked = false

    /**
     * Reassigns the fall-down layout animation so items animate in again after each reload; it
     * returns quietly once the fragment has lost its activity or view.
     */
    private fun applyLayoutAnimation() {
        if (activity == null) return

        val controller =
            AnimationUtils.loadLayoutAnimation(activity, R.anim.layout_animation_fall_down)
        val recyclerView = view?.findViewById<RecyclerView>(ViewIds.gamelist_rv) ?: return
        recyclerView.layoutAnimation = controller
    }

    /**
     * Shows the message through the shared dialog manager as an API_ERROR dialog whose callback
     * takes no action on either button.
     */
    private fun showApiError(message: String) {
        val dialogManager = DialogHelper.DialogManagerCompanion.getInstance()
        dialogManager.show(
            mContext,
            DialogHelper.DialogType.API_ERROR,
            message,
            ApiErrorDialogCallback()
        )
    }

    // Dialog Callbacks
    private class ApiErrorDialogCallback : DialogHelper.DialogCallback() {
        override fun onPositiveClick() {
        }

        override fun onNegativeClick() {
        }
    }

    private class GameProfileMissingDialogCallback : DialogHelper.DialogCallback() {
        override fun onPositiveClick() {
        }

        override fun onNegativeClick() {
        }
    }

    /**
     * Turns the refresh spinner on before the request; requireView means this must only run while
     * the view exists.
     */
    private fun loadGames() {
        if (contest == null) return
        val swipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(ViewIds.gamelist_refresh_layout)
        swipeRefreshLayout.isRefreshing = true
        
        ContestManager.getContestGames(contest!!.contestId, object : GameManager.GamesListener {
            override fun onSuccess(games: Games) {
                // Each loaded game is tagged with the CONTEST parent type before it reaches the
                // adapter.
                gameList = games.data!!.games!!.toMutableList()
                gameList!!.forEach { it.parentType = Games.ParentType.CONTEST }
                // The first success builds the adapter and attaches it to the list; later
                // successes only hand the new list to the existing adapter.
                if (gameListAdapter == null && gameList != null) {
                    gameListAdapter = GameListAdapter(mContext, gameList!!)
                    gameListAdapter!!.setGameListListener(this@GameListFragment)
                    val recyclerView = view?.findViewById<RecyclerView>(ViewIds.gamelist_rv)
                    recyclerView?.adapter = gameListAdapter
                } else if (gameList != null) {
                    gameListAdapter!!.updateGameList(gameList!!)
                } else {
                    gameList = mutableListOf()
                }
                // Notifies the adapter and then reapplies the animation, so the refreshed items
                // animate in.
                gameListAdapter?.notifyDataSetChanged()
                applyLayoutAnimation()
                val swipeRefreshLayout = view?.findViewById<SwipeRefreshLayout>(ViewIds.gamelist_refresh_layout)
                swipeRefreshLayout?.isRefreshing = false
                
                val textView = view?.findViewById<TextView>(ViewIds.gamelist_error_tv)
                // An empty result hides the list and shows the error text, and a non-empty one
                // does the reverse; both are skipped when the view is gone.
                if (textView != null && gameList.isNullOrEmpty()) {
                    requireView().findViewById<RecyclerView>(ViewIds.gamelist_rv).visibility = View.GONE
                    textView.visibility = View.VISIBLE
                } else if (textView != null) {
                    requireView().findViewById<RecyclerView>(ViewIds.gamelist_rv).visibility = View.VISIBLE
                    textView.visibility = View.GONE
                }
            }

            override fun onFail(error: HuddleError) {
                val swipeRefreshLayout = view?.findViewById<SwipeRefreshLayout>(ViewIds.gamelist_refresh_layout)
                swipeRefreshLayout?.isRefreshing = false
                // Games from an earlier load are cleared so the list does not keep showing stale
                // data after a failure.
                if (!gameList.isNullOrEmpty()) {
                    gameList!!.clear()
                    gameListAdapter!!.notifyDataSetChanged()
                }
                // Only show dialog if not already showing
                val dialogManager = DialogHelper.DialogManagerCompanion.getInstance()
                // The message text is looked up from the error's message code through
                // ErrorMessages.
                if (!dialogManager.isShowing(DialogHelper.DialogType.API_ERROR)) {
                    showApiError(ErrorMessages(mContext).getErrorMessage(mContext, error.messageCode))
                }
            }
        })
    }

    /**
     * Hides the empty-state text before reloading, so it only comes back if the new result is
     * empty too.
     */
    fun retryLoad() {
        requireView().findViewById<TextView>(ViewIds.gamelist_error_tv).visibility = View.GONE
        loadGames()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Reads the contest under the same key that newInstance wrote it to.
            contest = arguments!!.getSerializable(ARG_PARAM1) as ContestResponse.Contest
            val mParam2 = arguments!!.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_game_list, container, false)
    }

    /**
     * Reloads when the connection returns and the fragment is added, skipping the load while a
     * refresh is already running so that two requests do not overlap.
     */
    override fun onConnectivityChanged(isConnected: Boolean) {
        if (isConnected && isAdded) {
            val swipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(ViewIds.gamelist_refresh_layout)
            // Only load if not already refreshing
            if (!swipeRefreshLayout.isRefreshing) {
                loadGames()
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Records the screen view and logs an analytics event on every resume.
        AnalyticsTracker.trackScreen(
            activity as Activity,
            resources.getString(R.string.live_game_list_screen),
            javaClass.simpleName
        )
        if (activity != null) {
            logEvent(activity!!, "contests_game_list_viewed")
        }
    }

    override fun onGameClick(gameItem: Games.Game) {
        // For example, with taps at 0 ms and 300 ms only the first is handled; the lock is
        // released 800 ms after the first tap.
        if (clickLocked) return
        clickLocked = true
        Handler().postDelayed(object : Runnable {
            override fun run() {
                clickLocked = false
            }
        }, 800)
        val intent = Intent(mContext, GameProfileActivity::class.java)
        intent.putExtra("game", gameItem)
        intent.putExtra("contest", contest)
        // A game with an empty profile gets the profile-missing dialog; otherwise the profile
        // screen starts for result with request code 101, receiving the game and contest as extras
        // and a slide-in transition.
        if (gameItem.gameProfile!!.isEmpty()) {
            val message = mContext.resources.getString(R.string.game_doesnt_have_profile)
            val dialogManager = DialogHelper.DialogManagerCompanion.getInstance()
            dialogManager.show(
                mContext,
                DialogHelper.DialogType.API_ERROR,
                message,
                GameProfileMissingDialogCallback()
            )
        } else {
            (mContext as Activity).startActivityForResult(intent, 101)
            (mContext as Activity).overridePendingTransition(R.anim.slide_in_left, R.anim.nothing)
        }
    }

    /**
     * Sets up the vertical list, spacing and refresh listener, and colors the spinner from the
     * theme's background color before the first load starts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.gamelist_rv)
        recyclerView.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        // The adapter is still null on first creation; a rebuilt view gets the existing adapter
        // back here.
        recyclerView.adapter = gameListAdapter
        val itemDecoration = SpacingItemDecoration(mContext, R.dimen.dp_1)
        recyclerView.addItemDecoration(itemDecoration)
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.gamelist_refresh_layout).setOnRefreshListener(this)
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.gamelist_refresh_layout).setColorSchemeColors(
            *intArrayOf(
                Color.parseColor(
                    App.settings!!.theme.backgroundColor
                )
            )
        )
        loadGames()
    }

    /**
     * Loads only while the refresh layout still exists.
     */
    override fun onRefresh() {
        val swipeRefreshLayout = view?.findViewById<SwipeRefreshLayout>(ViewIds.gamelist_refresh_layout)
        if (swipeRefreshLayout != null) {
            loadGames()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface RegularGameFragmentListener {
    }

    companion object {
        /**
         * The key shared by newInstance and onCreate for the serialized contest.
         */
        private const val ARG_PARAM1 = "contest"
        private const val ARG_PARAM2 = "param2"

        /**
         * Only the contest goes into the arguments bundle; the listener is assigned directly to
         * the field.
         */
        fun newInstance(
            contest: ContestResponse.Contest,
            regularGameFragmentListener: RegularGameFragmentListener
        ): GameListFragment {
            val fragment = GameListFragment()
            val args = Bundle()
            args.putSerializable(ARG_PARAM1, contest)
            fragment.fragmentListener = regularGameFragmentListener
            fragment.arguments = args
            return fragment
        }
    }
}
