/*
 * Fetches the player's all-time achievement profile and shows it as a scrolling list of levels,
 * trophies, contest trophies and rewards. A load starts from onViewCreated, from the
 * pull-to-refresh gesture, from regained connectivity, or when the fragment becomes visible while
 * resumed. Each of these turns the refresh spinner on and calls loadAchievements. A successful
 * response goes to bindProfile, which refills the trophy lists held in fields, adds placeholder
 * entries for empty categories, writes each level's progress text and then calls setupAdapter to
 * build a fresh adapter. The adapter's click callbacks read those same field lists at click time,
 * so they send whatever the most recent bind left there.
 */
package com.lanvaria.saleshuddleapp.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.ConnectivityFragment
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.adapter.AchievementAdapter
import com.lanvaria.saleshuddleapp.adapter.TrophyListAdapter
import com.lanvaria.saleshuddleapp.contest.ContestLeaderboardFragment
import com.lanvaria.saleshuddleapp.contest.ContestRewardFragment
import com.lanvaria.saleshuddleapp.databinding.AllTimeProfileBinding
import com.lanvaria.saleshuddleapp.game.AchievementDialogFragment
import com.lanvaria.saleshuddleapp.language.LanguageActivity
import com.lanvaria.saleshuddleapp.leaderboard.LeaderBoardActivity
import com.lanvaria.saleshuddleapp.utils.AnalyticsTracker
import com.lanvaria.saleshuddleapp.utils.AppUtils
import com.lanvaria.saleshuddleapp.utils.DialogHelper
import com.lanvaria.saleshuddleapp.utils.ErrorMessages
import com.lanvaria.saleshuddleapp.utils.logEvent
import com.dorvovo.manager.GameManager
import com.dorvovo.manager.LeaderBoardManager
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.contest.ContestAchievement
import com.dorvovo.responce.game.MlgGamesModel
import com.dorvovo.responce.profile.AchievementType
import com.dorvovo.responce.profile.AllTimeProfile
import com.dorvovo.responce.profile.Trophy
import java.io.Serializable
import java.util.Calendar

/**
 * Implements the refresh and trophy-selection callbacks itself, so the swipe layout and the trophy
 * adapter call straight back into this fragment.
 */
class AchievementsFragment : ConnectivityFragment(), SwipeRefreshLayout.OnRefreshListener,
    TrophyListAdapter.TrophySelectionListener {

    /**
     * Set in onAttach before the superclass call, so it is ready before any load starts; dialogs,
     * strings and intents all use it.
     */
    lateinit var mContext: Context
    /**
     * Assigned in onCreateView; the scroll shadow listener and bindProfile write through it, so
     * they rely on the view having been created.
     */
    lateinit var mFragmentAchievementsBinding: AllTimeProfileBinding

    /**
     * Cleared at the start of each bind and refilled by showFixTrophies, then passed whole to the
     * trophy detail screen.
     */
    val fixTrophies = ArrayList<Trophy>()
    /**
     * Replaced with a new list on each bind; it holds one placeholder entry when the server sends
     * no contest trophies.
     */
    var contestAchievements = mutableListOf<ContestAchievement.Achievement>()
    var contestRewards = mutableListOf<ContestAchievement.Achievement>()
    var mlgTrophies = mutableListOf<MlgGamesModel.MlgTrophy>()
    /**
     * Cleared and refilled in place rather than replaced; a single item flagged isDummyGameTrophy
     * stands in for an empty server list.
     */
    var gameTrophies = ArrayList<AllTimeProfile.GameTrophy>()
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Kept so setupScrollShadow can remove the previous listener before adding a new one, since
     * every bind calls it again.
     */
    private var scrollShadowListener: RecyclerView.OnScrollListener? = null


    /**
     * Reloads only when the page is both visible and resumed, so a page that is off screen or not
     * yet started sends no request.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed) {
            AnalyticsTracker.trackScreen(
                activity as Activity,
                resources.getString(R.string.achievements_screen),
                this::class.java.simpleName
            )
            // The spinner is turned on before the request so that bindProfile or onFail can turn
            // it off when the result arrives.
            view?.findViewById<SwipeRefreshLayout>(ViewIds.achievements_swipe_refresh_layout)
                ?.isRefreshing = true
            loadAchievements()
        }
    }

    /**
     * Casts the host activity to LeaderBoardActivity, so this works only while the fragment is
     * hosted there.
     */
    private fun logShareEvent(type: String) {
        val bundle = Bundle().apply { putString("type", type) }

        AnalyticsTracker.logEvent(activity as LeaderBoardActivity, "achievement_shared", bundle)
    }

    /**
     * Builds a new AchievementAdapter from the profile and its four category counts, and attaches
     * it with a new layout manager on every call, replacing any earlier ones.
     */
    private fun setupAdapter(allTimeProfile: AllTimeProfile) {
        // Results arrive asynchronously and may land after the fragment has left its activity.
        // This returns early in that case, or when the view has been destroyed.
        if (activity == null || view == null) return
        // The data block is force-unwrapped; bindProfile reads it first, so a missing block fails
        // there before reaching this point.
        val gameTrophiesCount = allTimeProfile.data!!.gameTrophiesCount
        val contestTrophyCount = allTimeProfile.data!!.contestTrophyCount
        val contestRewardCount = allTimeProfile.data!!.contestRewardCount
        val mlgTrophyCount = allTimeProfile.data!!.mlgTrophyCount
        val adapter =
            AchievementAdapter(
                mContext,
                allTimeProfile,
                gameTrophiesCount,
                contestTrophyCount,
                contestRewardCount,
                mlgTrophyCount
            )
        val rvAchvts = requireView().findViewById<RecyclerView>(ViewIds.achievements_screen_rv)
        rvAchvts.run {
            this.adapter = adapter
            // Stored in a field because the scroll shadow listener asks it for the first visible
            // position and the view at position 0.
            linearLayoutManager = LinearLayoutManager(requireContext())
            this.layoutManager = linearLayoutManager
        }
        // The listener captures this call's allTimeProfile but reads the trophy lists from the
        // fields when a click happens, so a later refresh changes what gets sent.
        adapter.setAchievementListener(object : AchievementAdapter.AchievementListener {

            // Opens the trophy detail screen with the name fields and the contest list; the list
            // is cast to Serializable so it can travel as an intent extra.
            override fun onContestClick() {
                val intent = Intent(mContext, AllTrophyDetails::class.java)
                intent.run {
                    putExtra("firstName", allTimeProfile.data!!.firstName)
                    putExtra("lastName", allTimeProfile.data!!.lastName)
                    putExtra("companyName", allTimeProfile.data!!.companyName)
                    putExtra("contestDetail", contestAchievements as Serializable)
                    putExtra("contestTrophyCount", allTimeProfile.data!!.contestTrophyCount)
                    startActivity(this)
                }
            }

            // Same detail screen, but with the reward list and reward count instead of the contest
            // data.
            override fun onRewardClick() {
                val intent = Intent(mContext, AllTrophyDetails::class.java)
                intent.run {
                    putExtra("firstName", allTimeProfile.data!!.firstName)
                    putExtra("lastName", allTimeProfile.data!!.lastName)
                    putExtra("companyName", allTimeProfile.data!!.companyName)
                    putExtra("rewardDetail", contestRewards as Serializable)
                    putExtra("contestRewardCount", allTimeProfile.data!!.contestRewardCount)
                    startActivity(this)
                }
            }

            // Sends fixed, MLG and game trophies together; the count adds game and MLG totals, so
            // 3 game trophies and 2 MLG trophies give 5.
            override fun onTrophyClick() {
                val intent = Intent(mContext, AllTrophyDetails::class.java)
                intent.run {
                    putExtra("firstName", allTimeProfile.data!!.firstName)
                    putExtra("lastName", allTimeProfile.data!!.lastName)
                    putExtra("companyName", allTimeProfile.data!!.companyName)
                    putExtra("fixTrophies", fixTrophies)
                    putExtra("mlgTrophyDetail", mlgTrophies as Serializable)
                    putExtra("gameTrophies", gameTrophies)
                    putExtra(
                        "gameTrophyCount",
                        allTimeProfile.data!!.gameTrophiesCount + allTimeProfile.data!!.mlgTrophyCount
                    )
                    startActivity(this)
                }
            }

            // Shares a text link for the tapped level; the current time from Calendar goes to
            // AppUtils.getShareUrl together with levelId.
            override fun onLevelClick(levelId: Int) {
                val calendar = Calendar.getInstance()
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                val shareBody: String = AppUtils.getShareUrl(levelId, calendar.timeInMillis)
                shareIntent.addFlags(524288)
                shareIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    "How do you train"
                )
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                logShareEvent("Level")
                // Started through a chooser titled with the share string, so the user picks the
                // receiving app.
                mContext.startActivity(
                    Intent.createChooser(
                        shareIntent,
                        mContext.resources.getString(R.string.share)
                    )
                )
            }

        })
        adapter.notifyDataSetChanged()
        setupScrollShadow()
    }

    /**
     * Shows an API error dialog with empty confirm and cancel callbacks; nothing is shown once the
     * fragment is detached.
     */
    private fun displayError(msg: String) {
        if (activity == null) return
        val dialogManager = DialogHelper.getInstance()
        dialogManager.showDialog(mContext, DialogHelper.DialogType.API_ERROR, msg, object : DialogHelper.DialogCallback(){
            override fun onConfirm() {}
            override fun onCancel() {}
        })
    }

    /**
     * Shows the header shadow whenever list content has scrolled under the top edge and hides it
     * when the list is at its very top.
     */
    private fun setupScrollShadow() {
        val rv = requireView().findViewById<RecyclerView>(ViewIds.achievements_screen_rv)
        // Removing the old listener first keeps a single shadow listener on the list across
        // repeated binds.
        scrollShadowListener?.let { rv.removeOnScrollListener(it) }
        scrollShadowListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Both checks are needed: item 0 can be the first visible item while partly
                // scrolled off, for example with a top of -12, and then the shadow is shown.
                val firstItemVisible = linearLayoutManager.findFirstVisibleItemPosition() == 0
                // findViewByPosition returns null when item 0 is off screen, and a null top does
                // not equal 0, so the shadow shows.
                val topOfFirstItemVisible = linearLayoutManager.findViewByPosition(0)?.top == 0
                if (firstItemVisible && topOfFirstItemVisible) {
                    mFragmentAchievementsBinding.scrollViewShadow.alpha = 0.0f
                } else {
                    mFragmentAchievementsBinding.scrollViewShadow.alpha = 1.0f
                }
            }
        }
        rv.addOnScrollListener(scrollShadowListener!!)
    }

    /**
     * Runs on a successful load. It stops the spinner, refills every category list, writes
     * progress text for the first five levels, rebuilds the fixed trophies and then builds the
     * list.
     */
    private fun bindProfile(profile: AllTimeProfile) {
        if (activity == null) return
        view?.findViewById<SwipeRefreshLayout>(ViewIds.achievements_swipe_refresh_layout)?.isRefreshing =
            false
        // Cleared here because showFixTrophies only appends; without this each refresh would
        // repeat every fixed trophy.
        if (fixTrophies.isNotEmpty()) {
            fixTrophies.clear()
        }

        if (contestAchievements.isNotEmpty()) {
            contestAchievements.toMutableList().clear()
        }

        // The field is replaced with a fresh copy of the server list; a missing array throws at
        // the force-unwrap.
        contestAchievements = profile.data!!.contestTrophies!!.toMutableList()

        // The placeholder keeps the contest category filled when the server list is empty; it has
        // a blank title and isDummy set.
        if (contestAchievements.isEmpty()) {
            contestAchievements.add(createDummyContestAchievement())
        }
        if (mlgTrophies.isNotEmpty()) {
            mlgTrophies.toMutableList().clear()
        }

        // Same pattern as contests: a fresh copy of the server MLG list, with a placeholder added
        // below when it is empty.
        mlgTrophies = profile.data!!.mlgTrophy!!.toMutableList()

        if (mlgTrophies.isEmpty()) {
            mlgTrophies.add(createDummyMlgTrophy())
        }


        // Rewards share the contest achievement type, so the same placeholder builder serves both
        // lists.
        contestRewards = profile.data!!.contestReward!!.toMutableList()

        if (contestRewards.isEmpty()) {
            contestRewards.add(createDummyContestAchievement())
        }

        // Unlike the other lists, this one is changed in place, so any holder of the same list
        // object sees the new contents.
        gameTrophies.run {
            if (profile.data!!.gameTrophies!!.isEmpty()) {
                this.clear()
                this.add(AllTimeProfile().GameTrophy().apply { isDummyGameTrophy = true })
            } else {
                this.clear()
                this.addAll(profile.data!!.gameTrophies!!)
            }
        }

        // The profile goes to the layout binding before the level texts below are filled in on the
        // same level objects.
        mFragmentAchievementsBinding.setAllTimeProfile(profile)
        // Indexes 0 to 4 are read directly, so the levels list needs at least five entries or this
        // throws.
        profile.data!!.levels!!.run {
            // Only the first level chooses between singular and plural text; gamesToGo of 1 uses
            // game_to_go, while 3 uses games_to_go.
            this[0].run {
                when {
                    isAchived -> {
                        this.achievedText =
                            resources.getString(R.string.achieved)
                    }
                    // For the Korean locale the count is formatted into the resource string; other
                    // locales put the number first, then a space, then the text.
                    App.sharedPref.locale == LanguageActivity.koreanCode -> {
                        if (gamesToGo == 1) {
                            this.achievedText =
                                String.format(
                                    mContext.resources.getString(R.string.game_to_go),
                                    AppUtils.formatNumber(
                                        gamesToGo!!
                                    )
                                )
                        } else {
                            this.achievedText = String.format(
                                mContext.resources.getString(R.string.games_to_go),
                                AppUtils.formatNumber(
                                    gamesToGo!!
                                )
                            )
                        }
                    }
                    else -> {
                        // For gamesToGo of 4 this builds the formatted 4, a space, then the
                        // games_to_go string.
                        this.achievedText =
                            "${
                                AppUtils.formatNumber(
                                    gamesToGo!!
                                )
                            } ${
                                if (gamesToGo == 1)
                                    resources.getString(R.string.game_to_go)
                                else
                                    resources.getString(R.string.games_to_go)
                            }"
                    }
                }
            }
            // Levels 1 to 4 use only the plural string, whatever gamesToGo holds, while keeping
            // the same locale split as the first level.
            this[1].run {
                when {
                    isAchived -> {
                        this.achievedText =
                            resources.getString(R.string.achieved)
                    }
                    App.sharedPref.locale == LanguageActivity.koreanCode -> {
                        this.achievedText = String.format(
                            mContext.resources.getString(R.string.games_to_go),
                            AppUtils.formatNumber(
                                gamesToGo!!
                            )
                        )
                    }
                    else -> this.achievedText = "${
                        AppUtils.formatNumber(
                            gamesToGo!!
                        )
                    } ${resources.getString(R.string.games_to_go)}"
                }
            }
            // An achieved level shows the achieved string and skips gamesToGo, so its force-unwrap
            // is never reached.
            this[2].run {
                when {
                    isAchived -> {
                        this.achievedText =
                            resources.getString(R.string.achieved)
                    }
                    App.sharedPref.locale == LanguageActivity.koreanCode -> {
                        this.achievedText = String.format(
                            mContext.resources.getString(R.string.games_to_go),
                            AppUtils.formatNumber(
                                gamesToGo!!
                            )
                        )
                    }
                    else -> this.achievedText = "${
                        AppUtils.formatNumber(
                            gamesToGo!!
                        )
                    } ${resources.getString(R.string.games_to_go)}"
                }
            }
            // A level that is not achieved needs a non-null gamesToGo here, or the force-unwrap
            // throws.
            this[3].run {
                when {
                    isAchived -> {
                        this.achievedText =
                            resources.getString(R.string.achieved)
                    }
                    App.sharedPref.locale == LanguageActivity.koreanCode -> {
                        this.achievedText =
                            String.format(
                                mContext.resources.getString(R.string.games_to_go),
                                AppUtils.formatNumber(
                                    gamesToGo!!
                                )
                            )
                    }
                    else -> this.achievedText = "${
                        AppUtils.formatNumber(
                            gamesToGo!!
                        )
                    } ${resources.getString(R.string.games_to_go)}"
                }
            }
            // The last level read directly; a list of exactly five entries ends here.
            this[4].run {
                when {
                    isAchived -> {
                        this.achievedText =
                            resources.getString(R.string.achieved)
                    }
                    App.sharedPref.locale == LanguageActivity.koreanCode -> {
                        this.achievedText = String.format(
                            mContext.resources.getString(R.string.games_to_go),
                            AppUtils.formatNumber(
                                gamesToGo!!
                            )
                        )
                    }
                    else -> this.achievedText = "${
                        AppUtils.formatNumber(
                            gamesToGo!!
                        )
                    } ${resources.getString(R.string.games_to_go)}"
                }
            }
        }

        // Fixed trophies are rebuilt before the adapter is made, so the list is complete by the
        // time a trophy click sends it.
        showFixTrophies(profile)
        setupAdapter(profile)
        // Collects achieved levels only to test whether there are any.
        val achievedLevels = mutableListOf<AllTimeProfile.Level>()
        profile.data!!.levels!!.forEach {
            if (it.isAchived) {
                achievedLevels.add(it)
            }
        }
        // When at least one level is achieved, the spinner is stopped again and the swipe gesture
        // is enabled.
        if (achievedLevels.size > 0) {
            view?.findViewById<SwipeRefreshLayout>(ViewIds.achievements_swipe_refresh_layout)?.let {
                it.isRefreshing = false
                it.isEnabled = true
            }
        }

    }

    /**
     * Copies each server fixed trophy into a new Trophy marked as fixed, neither game trophy nor
     * level, with the FIX_TROPHY type and the trophy_achieved text.
     */
    private fun showFixTrophies(profile: AllTimeProfile) {
        // Any failure, including a missing list, is printed, and fixTrophies keeps the entries
        // copied before the failure.
        try {
            for (i in 0 until profile.data!!.fixTrophies!!.size) {
                Trophy().apply {
                    trophiesName = profile.data!!.fixTrophies!![i].trophiesName
                    isAchived = profile.data!!.fixTrophies!![i].isAchived
                    description = profile.data!!.fixTrophies!![i].description
                    descUrl = profile.data!!.fixTrophies!![i].descUrl
                    logoUrl = profile.data!!.fixTrophies!![i].logoUrl
                    shareUrl = profile.data!!.fixTrophies!![i].shareUrl
                    trophiesId = profile.data!!.fixTrophies!![i].trophiesId
                    achievedText = mContext.getString(R.string.trophy_achieved)
                    isFixed = true
                    isGameTrophy = false
                    isLevel = false
                    achievementType = AchievementType.FIX_TROPHY
                }.run {
                    fixTrophies.add(this)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Placeholder with a blank title and isDummy set, used for empty contest and reward lists.
     */
    private fun createDummyContestAchievement() =
        ContestAchievement().Achievement().apply {
            title = ""
            isDummy = true
        }

    /**
     * Placeholder for an empty MLG list, built the same way as the contest one.
     */
    private fun createDummyMlgTrophy() = MlgGamesModel.MlgTrophy().apply {
        title = ""
        isDummy = true
    }

    /**
     * Requests all-time achievements; the result comes back through the listener to bindProfile or
     * to the error path.
     */
    fun loadAchievements() {
        // A missing or zero player id falls back to the stored user id, so a playerId of 0 sends
        // sharedPref.userId.
        val playerId = App.player?.playerId
        GameManager.getAchievements(
            if (playerId == 0 || playerId == null)
                App.sharedPref.userId
            else playerId, LeaderBoardManager.ALL,
            object : GameManager.AchievementsListener {
                override fun onSuccess(allTimeProfile: AllTimeProfile) {
                    bindProfile(allTimeProfile)
                }

                // Stops the spinner and turns the error's message code into display text for the
                // dialog.
                override fun onFail(huddleError: HuddleError) {
                    view?.findViewById<SwipeRefreshLayout>(ViewIds.achievements_swipe_refresh_layout)?.isRefreshing =
                        false
                    displayError(ErrorMessages(mContext).getErrorMessage(mContext, huddleError.messageCode))
                }
            })
    }

    /**
     * Marks the item as a reward, then opens the reward dialog, which receives it serialized under
     * the achievement key.
     */
    override fun onAchievementSelected(item: ContestAchievement.Achievement) {
        item.achievementType = ContestLeaderboardFragment.AchievementType2.REWARD.name
        val dialog = ContestRewardFragment().apply {
            arguments = Bundle().apply {
                putSerializable("achievement", item)
            }
        }
        // Showing can throw once the fragment manager has saved its state; the exception is
        // printed and the dialog is not shown.
        try {
            dialog.show(parentFragmentManager, "dialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the context first so any work started by the superclass call can already use it.
     */
    override fun onAttach(context: Context) {
        this.mContext = context
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    /**
     * Inflates the data-bound layout; the binding is kept in a field for bindProfile and the
     * scroll shadow.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mFragmentAchievementsBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_achievements,
            container,
            false
        )
        var s = "sw: " + resources.configuration.smallestScreenWidthDp
        return mFragmentAchievementsBinding.root
    }

    /**
     * Reloads when the network comes back, but only while the fragment is added to an activity.
     */
    override fun onConnectivityChanged(isConnected: Boolean) {

        if (isConnected && isAdded) {
            view?.findViewById<SwipeRefreshLayout>(ViewIds.achievements_swipe_refresh_layout)?.isRefreshing = true
            loadAchievements()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onGameTrophySelected(item: AllTimeProfile.GameTrophy) {
    }

    /**
     * Logs an event, then opens the trophy dialog; a logging failure, such as having no activity,
     * is printed and the dialog still opens.
     */
    override fun onTrophySelected(trophy: Trophy) {
        try{
            logEvent(requireActivity(), "trophy_opened")
        }catch (ex: Exception){
            ex.printStackTrace()
        }
        AchievementDialogFragment.newInstance(trophy).show(this.parentFragmentManager, "dialog")
    }

    override fun onMlgTrophySelected(mlgTrophy: MlgGamesModel.MlgTrophy) {
    }

    /**
     * Registers this fragment as the refresh listener, tints the spinner with the theme background
     * colour and starts the first load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<SwipeRefreshLayout>(ViewIds.achievements_swipe_refresh_layout).run {
            if (this != null) {
                this.setOnRefreshListener(this@AchievementsFragment)
                // The theme colour must be a string that Color.parseColor accepts, such as a hex
                // value, or this throws.
                setColorSchemeColors(Color.parseColor(App.settings!!.theme.backgroundColor))
                isRefreshing = true
            }
        }
        loadAchievements()
    }

    /**
     * Called on a pull gesture; it re-tints and shows the spinner, then reloads, with the result
     * arriving through the same listener as any other load.
     */
    override fun onRefresh() {
        view?.findViewById<SwipeRefreshLayout>(ViewIds.achievements_swipe_refresh_layout).run {
            if (this != null) {
                setColorSchemeColors(Color.parseColor(App.settings!!.theme.backgroundColor))
                isRefreshing = true
            }
        }
        loadAchievements()
    }

}
