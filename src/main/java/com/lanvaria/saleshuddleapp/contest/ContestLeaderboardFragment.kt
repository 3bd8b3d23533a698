/*
 * Shows one contest's leaderboard in a pull-to-refresh list and, when the contest has ended, a
 * chain of achievement dialogs. The contest comes in as a serialized argument from newInstance,
 * and onViewCreated binds the views and starts loadLeaderboard. That method asks ContestManager
 * for the players, appends the logged-in player when absent, then fills the RecyclerView through
 * LeaderBoardAdapter or shows an empty-state text. For ended contests, loadAchievements feeds
 * addAchievements, which builds a queue of reward and trophy cards that showAchievementDialog
 * shows one at a time. API errors go through DialogHelper, and player taps open
 * ProfileDetailActivity.
 */
package com.lanvaria.saleshuddleapp.contest

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.adapter.ContestListAdapter
import com.lanvaria.saleshuddleapp.adapter.LeaderBoardAdapter
import com.lanvaria.saleshuddleapp.profile.ProfileDetailActivity
import com.lanvaria.saleshuddleapp.utils.AppUtils
import com.lanvaria.saleshuddleapp.utils.DialogHelper
import com.lanvaria.saleshuddleapp.utils.DialogHelper.DialogCallback
import com.lanvaria.saleshuddleapp.utils.DialogHelper.DialogType
import com.lanvaria.saleshuddleapp.utils.ErrorMessages
import com.lanvaria.saleshuddleapp.utils.logEvent
import com.dorvovo.manager.ContestManager
import com.dorvovo.manager.LeaderBoardManager
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.contest.ContestAchievement
import com.dorvovo.responce.contest.ContestResponse
import com.dorvovo.responce.leaderBoard.LeaderBoard
import com.dorvovo.responce.leaderBoard.PlayerInfo

/**
 * Implements OnPlayerClickListener so that taps on adapter rows come back to onPlayerClick with
 * the tapped player's id.
 */
class ContestLeaderboardFragment : Fragment(), LeaderBoardAdapter.OnPlayerClickListener {

    private lateinit var mContext : Context
    /**
     * Set in onCreate from the arguments; while it is null, loadLeaderboard sends no request.
     */
    private var contest : ContestResponse.Contest? = null
    private lateinit var recyclerView : RecyclerView
    private lateinit var swipeToRefresh : SwipeRefreshLayout
    /**
     * Created on the first successful load; later loads reuse it and pass the new list through
     * updateList.
     */
    private  var adapter : LeaderBoardAdapter? = null
    /**
     * Replaced by each successful load, and kept mutable because addLoginPlayerToList edits it in
     * place.
     */
    private var players : MutableList<PlayerInfo>? = null
    /**
     * Works as a queue of dialog cards: index 0 is the card on screen, and onClosed removes it
     * before showing the next one.
     */
    private var achievements : MutableList<ContestAchievement.Achievement> = ArrayList()

    /**
     * Presence is checked against App.player's id, not the id of the passed playerInfo. With 50
     * entries and no match, the last entry is dropped and playerInfo is appended, so the size
     * stays 50. With 30 entries the list grows to 31. When players is null, nothing changes.
     */
    private fun addLoginPlayerToList(playerInfo: PlayerInfo) {
        //Append the login player if missing, dropping the last entry when the list already holds 50 or more
        players?.let { list ->
            val filterList = list.filter { it.playerId == App.player?.playerId }
            return if(filterList.isEmpty()){
                if(list.size >= 50){
                    list.removeAt(list.size - 1)
                }
                list.add(list.size, playerInfo)
            }else Unit
        } ?: Unit
    }

    /**
     * A dialog is shown only when the response reports success, carries data, has viewAchievements
     * true and holds a non-empty list. On failure, the server's raw message goes to the error
     * dialog.
     */
    private fun loadAchievements(contestId : Int) {
        ContestManager.getContestAchievements(contestId,
            object : ContestManager.ContestAchievementsListener{
                override fun onFail(error: HuddleError) {
                    showErrorDialog(error.message)
                }

                override fun onSuccess(responseBody: ContestAchievement) {
                    responseBody.let {
                        val data = responseBody.data
                        if(it.success){
                            data?.let {contestData ->
                                val achievements = contestData.achievements
                                val contestName = contestData.contestName
                                val winnerScore = contestData.winnerScore
                                val defeatedPlayer = contestData.defeatedPlayer

                                if(contestData.viewAchievements){
                                    achievements?.takeIf { list -> list.isNotEmpty() }?.let { achievementData ->
                                        addAchievements(contestName, winnerScore, defeatedPlayer, achievementData)
                                        // Only the head of the queue is shown here; the rest
                                        // follow one by one from the dialog's onClosed callback.
                                        if(getAchievements().isNotEmpty()){
                                            showAchievementDialog(getAchievements()[0])
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            })
    }


    /**
     * Needs both the contest and App.player; without either, no request is sent and the refresh
     * spinner is left alone.
     */
    private fun loadLeaderboard() {
        contest?.let { contest ->
            App.player?.let { player ->
                val contestId = contest.contestId
                swipeToRefresh.isRefreshing = true
                ContestManager.contestLeaderboard(
                    player.companyId, contestId, player.playerId,
                    object : LeaderBoardManager.ContestLeaderboardListener {
                        override fun onSuccess(leaderBoard: LeaderBoard) {
                            // A false success flag, or success without data, is turned into
                            // readable text by passing messageCode through ErrorMessages.
                            if(leaderBoard.success!!){
                                leaderBoard.data?.let { data ->
                                    players = data.players
                                    // The status string is compared with the ENDED enum name, and
                                    // achievements then load alongside the list display.
                                    if(data.contestStatus == ContestListAdapter.ContestState.ENDED.name){
                                        loadAchievements(contestId)
                                    }
                                    players?.let { playerInfo ->
                                        data.loginPlayer?.let {
                                            addLoginPlayerToList(it)
                                        }
                                    }

                                    // The return leaves onSuccess at this point, so an empty list
                                    // never reaches setupRecyclerView.
                                    players?.let {list ->
                                        if(list.isEmpty()){
                                            showEmptyState(data.contestStatus)
                                            return
                                        }
                                    }

                                    setupRecyclerView()
                                    // Setting the layout animation after the adapter means the
                                    // rows play the fall-down animation on the next layout pass.
                                    runLayoutAnimation()

                                } ?: kotlin.run {
                                    activity?.let {
                                        showErrorDialog(ErrorMessages(it).getErrorMessage(it, leaderBoard.messageCode!!))
                                    }
                                }
                            }else{
                                activity?.let {
                                    showErrorDialog(ErrorMessages(it).getErrorMessage(it, leaderBoard.messageCode!!))
                                }
                            }

                            // Reached after both the data branch and the error branch, so the
                            // spinner stops in either case.
                            swipeToRefresh.isRefreshing = false
                        }

                        override fun onFail(error: HuddleError) {
                            swipeToRefresh.isRefreshing = false
                            // Avoid stacking a second API error dialog
                            if (!DialogHelper.instance.isShowing(DialogType.API_ERROR)) {

                                activity?.let {
                                    showErrorDialog(
                                        ErrorMessages(it)
                                            .getErrorMessage(it, error.messageCode)
                                    )
                                }
                            }

                        }

                    })
            }
        }
    }

    /**
     * Does nothing when the fragment is detached or players is null. The layout manager and
     * adapter are set again on every call, and notifyDataSetChanged redraws every row.
     */
    private fun setupRecyclerView() {
        activity?.let { activity ->
            players?.let {
                if(adapter == null) {
                    adapter = LeaderBoardAdapter(activity, it, this)
                }else{
                    adapter?.updateList(it)
                }
                recyclerView.layoutManager = LinearLayoutManager(activity)
                recyclerView.adapter = adapter
                adapter?.notifyDataSetChanged()
            }

        }
    }

    /**
     * Undoes showEmptyState; requireView throws if the view has not been created yet.
     */
    private fun showList() {
        swipeToRefresh.visibility = View.VISIBLE
        requireView().findViewById<TextView>(ViewIds.contest_leaderboard_empty_tv).visibility = View.GONE

    }

    /**
     * Hides the list and shows the empty text; an ended contest gets its own message, and any
     * other status gets the general one.
     */
    private fun showEmptyState(contestStatus: String?) {
        swipeToRefresh.visibility = View.GONE
        view?.findViewById<TextView>(ViewIds.contest_leaderboard_empty_tv)?.visibility = View.VISIBLE
        val text = if(contestStatus ==ContestListAdapter.ContestState.ENDED.name ) {
            activity?.resources?.getString(R.string.empty_leaderboard_with_game_status_end)
        } else {
            activity?.resources?.getString(R.string.empty_leaderboard)

        }

        view?.findViewById<TextView>(ViewIds.contest_leaderboard_empty_tv)?.text = text
    }

    private fun runLayoutAnimation() {
        activity?.let { activity ->
            val controller = AnimationUtils.loadLayoutAnimation(activity, R.anim.layout_animation_fall_down)
            recyclerView.layoutAnimation = controller
        }
    }

    /**
     * The listener calls this method again, so three queued cards give three dialogs in a row:
     * close the first, the second moves to index 0 and is shown, and so on until the queue is
     * empty.
     */
    private fun showAchievementDialog(achievement : ContestAchievement.Achievement){
        val achievementDialogFragment = AchievementDialogFragment.newInstance(achievement)
        achievementDialogFragment.setAchievementListener(object : AchievementDialogFragment.AchievementListener{
            override fun onClosed() {
                if(achievements.isNotEmpty()) {
                    achievements.removeAt(0)
                    if(achievements.isNotEmpty()) {
                        showAchievementDialog(achievements[0])
                    }
                }

            }
        })
        // If show throws, for example after the state has been saved, the error is only printed
        // and the card stays at the head of the queue.
        try {
            achievementDialogFragment.show(fragmentManager!!, "dialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    /**
     * Confirming the dialog finishes the host activity; dismissing it does nothing.
     */
    private fun showErrorDialog(message : String?){
        activity?.let { activity ->
            DialogHelper.instance.showDialog(activity, DialogType.API_ERROR, message, object : DialogCallback() {
                override fun onConfirm() {
                    this@ContestLeaderboardFragment.activity!!.finish()
                }

                override fun onDismiss() {
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The cast expects the argument that newInstance stores under the key "contest".
            contest = it.getSerializable("contest") as ContestResponse.Contest
        }
    }
    /**
     * Card 0 becomes the REWARD card and carries only the contest name, defeated players and total
     * points. Every later card is a TROPHY that takes its title, category and description from
     * entry 0, but its image and share URL from its own index. A server list of 3 gives one reward
     * card and two trophies with images from entries 1 and 2.
     */
    fun addAchievements(
        contestName: String?, winnerScore: Int?, defeatedPlayer: Int?,
        achievements: List<ContestAchievement.Achievement>
    ) {
        try {
            // This is the last index, so an empty list gives -1 and adds nothing.
            val size = achievements.size - 1
            if (size >= 0) {
                // The first entry is the reward card, the following ones are trophies
                for (i in 0..size) {
                    val achievementObject = ContestAchievement().Achievement()
                    achievementObject.contestName = contestName
                    // A null score or defeated count throws here, and the catch keeps any cards
                    // added before it.
                    achievementObject.defeatedPlayers = AppUtils.formatNumber(defeatedPlayer!!)!!
                    achievementObject.totalPoints = AppUtils.formatNumber(winnerScore!!)!!
                    if (i == 0) {
                        achievementObject.achievementType = AchievementType2.REWARD.name

                    } else {
                        achievementObject.achievementType = AchievementType2.TROPHY.name
                        achievementObject.title = achievements[0].title
                        achievementObject.isSubCategoryCustom = achievements[0].isSubCategoryCustom
                        achievementObject.imageUrl = achievements[i].imageUrl
                        achievementObject.shareUrl = achievements[i].shareUrl
                        achievementObject.categoryType = achievements[0].categoryType
                        achievementObject.description = achievements[0].description
                    }
                    this.achievements.add(achievementObject)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Returns the live queue itself, so callers see the removals made by onClosed.
     */
    fun getAchievements() : MutableList<ContestAchievement.Achievement>{
        return achievements
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_contest_leaderboard, container, false)
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            logEvent(it, "contests_leaderboard_viewed")
        }
    }
    /**
     * Entry point for the host: switches the screen back to the list before reloading.
     */
    fun refresh(){
        showList()
        loadLeaderboard()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView  = requireView().findViewById(ViewIds.fragment_contest_leaderboard_rv)
        swipeToRefresh  = requireView().findViewById(ViewIds.fragment_contest_leaderboard_srl)
        // Pulling the list down reruns the same load that onViewCreated starts.
        swipeToRefresh.setOnRefreshListener { loadLeaderboard() }

        loadLeaderboard()
        // The spinner colour comes from the theme in App.settings; Color.parseColor throws on a
        // string it cannot parse.
        swipeToRefresh.setColorSchemeColors(Color.parseColor(App.settings!!.theme.backgroundColor))

    }



    /**
     * The host must be a ContestActivity; any other context leads to a ClassCastException with a
     * custom message.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // mContext is later used to start the profile activity and to log events.
            mContext = context as ContestActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement AllFragment listerner")
        }
    }

    /**
     * Its names are stored as strings in achievementType to tell the reward card from trophy
     * cards.
     */
    enum class AchievementType2 {
        REWARD, TROPHY
    }

    companion object {
        /**
         * Puts the contest into a Bundle so that onCreate can read it back, including after the
         * fragment is recreated.
         */
        fun newInstance(contest: ContestResponse.Contest) =
            ContestLeaderboardFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("contest", contest)
                }
            }
    }

    /**
     * The contest id is sent under the "gameType" extra together with the tapped player's id and
     * the company id.
     */
    override fun onPlayerClick(playerId: Int) {
        logEvent(mContext as Activity, "contests_public_player_profile_viewed")

        val intent = Intent(mContext, ProfileDetailActivity::class.java)
        intent.putExtra("playerId", playerId)
        intent.putExtra("gameType", contest!!.contestId)
        intent.putExtra("companyID", App.player!!.companyId)
        mContext.startActivity(intent)
    }


}
