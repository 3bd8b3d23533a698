package com.lanvaria.saleshuddleapp.contest

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.BaseActivity
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.databinding.ActivityContestBinding
import com.lanvaria.saleshuddleapp.game.GameListFragment
import com.lanvaria.saleshuddleapp.manager.GlideManager
import com.lanvaria.saleshuddleapp.utils.DialogHelper
import com.lanvaria.saleshuddleapp.utils.logEvent
import com.dorvovo.manager.ContestManager
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.contest.ContestResponse

/**
 * One contest: its card (name, dates, trophy, reward and rules) above two pages, the contest's
 * games and its leaderboard. Opened with the extra "contest" from the Games tab and from contest
 * notifications.
 */
class ContestActivity : BaseActivity(), GameListFragment.RegularGameFragmentListener {

    private lateinit var binding: ActivityContestBinding
    private lateinit var contest: ContestResponse.Contest
    private lateinit var gameListFragment: GameListFragment
    private lateinit var leaderboardFragment: ContestLeaderboardFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contest)
        contest = intent.getSerializableExtra("contest") as ContestResponse.Contest
        bindContest()

        // The three icons open the same dialogs as on the contest list.
        binding.toolbarInclude.trophyIv.setOnClickListener {
            showContestDialog(ContestDialogFragment.ContestDialogType.TROPHY)
            logEvent("contests_trophy_viewed")
        }
        binding.toolbarInclude.rewardIv.setOnClickListener {
            showContestDialog(ContestDialogFragment.ContestDialogType.REWARD)
            logEvent("contests_rewards_viewed")
        }
        binding.toolbarInclude.rulesIv.setOnClickListener {
            showContestDialog(ContestDialogFragment.ContestDialogType.RULES)
            logEvent("contests_rules_viewed")
        }

        gameListFragment = GameListFragment.newInstance(contest, this)
        leaderboardFragment = ContestLeaderboardFragment.newInstance(contest)
        val adapter = FragmentListPagerAdapter(supportFragmentManager)
        adapter.addFragment(gameListFragment)
        adapter.addFragment(leaderboardFragment)
        val viewPager = findViewById<ViewPager>(ViewIds.activity_contest_viewpager)
        viewPager.adapter = adapter
        val tabLayout = findViewById<TabLayout>(ViewIds.activity_contest_tab_view)
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.getTabAt(0)?.setText(R.string.games)
        tabLayout.getTabAt(1)?.setText(R.string.tab_leaderboard)

        if (contest.isNew) markViewed()
    }

    private fun bindContest() {
        binding.setContest(contest)
        contest.bannerImgUrl?.let { GlideManager.loadContestBanner(it, binding.toolbarInclude.logoIv) }
        findViewById<View>(ViewIds.contest_view_new_tv).visibility = if (contest.isNew) View.VISIBLE else View.GONE
    }

    /**
     * Tells the server the player has seen this contest, which clears its "new" flag. The answer
     * carries the contest's current details, shown from then on; a failure leaves the card as it is.
     */
    private fun markViewed() {
        val param = hashMapOf<String, Any>("contest_id" to contest.contestId)
        ContestManager.getContestForIsNewFlag(param, object : ContestManager.ContestResponseListener {
            override fun onContestFetchSuccess(response: ContestResponse) {
                if (isFinishing) return
                val details = response.data?.contest
                if (details != null) {
                    details.date = contest.date
                    contest = details
                }
                contest.isNew = false
                bindContest()
            }

            override fun onContestFetchError(error: HuddleError) {
            }
        })
    }

    private fun showContestDialog(type: ContestDialogFragment.ContestDialogType) {
        ContestDialogFragment.newInstance(type, contest).show(supportFragmentManager, "dialog")
    }

    /**
     * GameListFragment opens a game's profile for result 101 on this activity. Coming back, the
     * games (attempts, scores) and the leaderboard are loaded again; result 202 means the game no
     * longer exists.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101) {
            if (resultCode == 202) {
                DialogHelper.getInstance().showDialog(this, DialogHelper.DialogType.API_ERROR,
                    getString(R.string.req_game_does_nt_exist), null)
            }
            if (gameListFragment.view != null) gameListFragment.retryLoad()
            if (leaderboardFragment.view != null) leaderboardFragment.refresh()
        }
    }
}
