/*
 * Shows one category of trophies or rewards in a grid, chosen by which count extra the launching
 * intent carries: game trophies, contest rewards, contest trophies or multilevel trophies.
 * onCreate reads the viewer's names, checks the extras in that fixed order, fills the title, label
 * and themed total, takes the matching serialized list and calls one show method that attaches an
 * adapter to the RecyclerView. Taps come back through the TrophySelectionListener callbacks, which
 * log an event and open a detail dialog. Background music plays while the screen is resumed and
 * pauses with it.
 */
package com.lanvaria.saleshuddleapp.profile

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.BaseActivity
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.adapter.TrophyAdapter2
import com.lanvaria.saleshuddleapp.adapter.TrophyListAdapter
import com.lanvaria.saleshuddleapp.adapter.TrophySectionAdapter
import com.lanvaria.saleshuddleapp.contest.ContestLeaderboardFragment
import com.lanvaria.saleshuddleapp.contest.ContestRewardFragment
import com.lanvaria.saleshuddleapp.databinding.RecyclerListBinding
import com.lanvaria.saleshuddleapp.game.AchievementDialogFragment
import com.lanvaria.saleshuddleapp.game.AchievementTrophyDialogFragment
import com.lanvaria.saleshuddleapp.utils.ActionBarManager
import com.lanvaria.saleshuddleapp.utils.AppPreferences
import com.lanvaria.saleshuddleapp.utils.AppUtils
import com.lanvaria.saleshuddleapp.utils.logEvent
import com.lanvaria.saleshuddleapp.widgets.GridSpacingDecoration
import com.dorvovo.manager.SoundManager
import com.dorvovo.responce.contest.ContestAchievement
import com.dorvovo.responce.game.MlgGamesModel
import com.dorvovo.responce.mlg.MlgAchievementTrophy
import com.dorvovo.responce.profile.AchievementType
import com.dorvovo.responce.profile.AllTimeProfile
import com.dorvovo.responce.profile.Trophy

class AllTrophyDetails : BaseActivity(), TrophyListAdapter.TrophySelectionListener {

    private lateinit var binding: RecyclerListBinding
    private var toolbarHelper: ActionBarManager? = null

    /**
     * Taken from the intent extras and copied into the MLG and game trophy dialogs so the detail
     * view can name the owner.
     */
    private var firstName: String? = null
    private var lastName: String? = null
    private var companyName: String? = null
    /**
     * These start empty and are replaced by the deserialized intent lists in onCreate before any
     * adapter reads them.
     */
    private var mlgTrophies: MutableList<MlgGamesModel.MlgTrophy> =
        mutableListOf()
    private var gameTrophies =
        arrayListOf<AllTimeProfile.GameTrophy>()
    private var fixTrophies = arrayListOf<Trophy>()

    /**
     * Only the adapter for the branch onCreate takes is ever assigned, and reading any other
     * lateinit adapter or list throws UninitializedPropertyAccessException.
     */
    private lateinit var trophyAdapter: TrophySectionAdapter

    private lateinit var contestRewardList: List<ContestAchievement.Achievement>
    private lateinit var contestRewardAdapter: TrophyAdapter2

    private lateinit var contestTrophyList: List<ContestAchievement.Achievement>
    private lateinit var contestTrophyAdapter: TrophyAdapter2

    private lateinit var mlgTrophyAdapter: TrophyAdapter

    // One grid column per 65 units of density-independent screen width
    private fun calculateColumnCount(): Int {
        // For example, 1080 pixels at density 3 gives 360, and 360 / 65 truncates to 5 columns.
        val width = AppUtils.getScreenWidth(SoundManager.mContext)
        val density = AppUtils.getScreenDensity(SoundManager.mContext)
        val correctedWidth = width / density

        val widthText = "Width: $correctedWidth"

        val columns = correctedWidth / 65
        val columnsText = "No of columns: $columns"

        return columns.toInt()
    }




    private fun hideMyBadgesText() {
        val myBadges = findViewById<TextView>(ViewIds.trophy_section_my_badges_tv)
        myBadges.visibility = View.GONE
    }

    /**
     * A helper is created only when the theme supplies an action bar, and configure asserts that
     * bar non-null, so this screen needs one. The back logo closes the activity.
     */
    private fun setupToolbar() {
        if (supportActionBar != null && toolbarHelper == null) {
            toolbarHelper = ActionBarManager()
        }
        toolbarHelper?.configure(this, supportActionBar!!, ActionBarManager.getModeBack())
        toolbarHelper?.setSubTitle("")
        toolbarHelper?.setActionBarListener(object : ActionBarManager.ActionBarListener {
            override fun onLeftLogoClick() {
                finish()
            }
        })
    }

    /**
     * Besides the list and heading, the AchievementType passed to TrophyAdapter2 is the only
     * difference from showContestTrophies. The column count and the 24 spacing feed both the
     * layout manager and the decoration so the grid stays consistent.
     */
    private fun showContestRewards() {
        showMyBadgesText()
        binding.trophySectionMyBadgesTv.visibility = android.view.View.VISIBLE
        binding.trophySectionMyBadgesTv.text = getString(R.string.contest_rewards)
        contestRewardAdapter =
            TrophyAdapter2(SoundManager.mContext, contestRewardList, this@AllTrophyDetails, AchievementType.CONTEST_REWARD)
        binding.trophySectionTrophiesRv.layoutManager = GridLayoutManager(SoundManager.mContext,calculateColumnCount() )
        binding.trophySectionTrophiesRv.addItemDecoration(GridSpacingDecoration(calculateColumnCount(), 24, false))
        binding.trophySectionTrophiesRv.adapter = contestRewardAdapter
        contestRewardAdapter.notifyDataSetChanged()
    }

    private fun showContestTrophies() {
        showMyBadgesText()
        binding.trophySectionMyBadgesTv.visibility = android.view.View.VISIBLE
        binding.trophySectionMyBadgesTv.text = getString(R.string.contest_trophies)
        contestTrophyAdapter =
            TrophyAdapter2(SoundManager.mContext, contestTrophyList, this@AllTrophyDetails, AchievementType.CONTEST_TROPHY)
        binding.trophySectionTrophiesRv.layoutManager = GridLayoutManager(SoundManager.mContext, calculateColumnCount())
        binding.trophySectionTrophiesRv.addItemDecoration(GridSpacingDecoration(calculateColumnCount(), 24, false))
        binding.trophySectionTrophiesRv.adapter = contestTrophyAdapter
        contestTrophyAdapter.notifyDataSetChanged()
    }

    /**
     * The heading text is set by onCreate before this call, since this method only makes it
     * visible.
     */
    private fun showMlgTrophies() {
        showMyBadgesText()
        binding.trophySectionMyBadgesTv.visibility = android.view.View.VISIBLE
        mlgTrophyAdapter = TrophyAdapter(SoundManager.mContext, mlgTrophies, this@AllTrophyDetails)
        binding.trophySectionTrophiesRv.layoutManager = GridLayoutManager(SoundManager.mContext, calculateColumnCount())
        binding.trophySectionTrophiesRv.addItemDecoration(GridSpacingDecoration(calculateColumnCount(), 24, false))
        binding.trophySectionTrophiesRv.adapter = mlgTrophyAdapter
        mlgTrophyAdapter.notifyDataSetChanged()
    }

    /**
     * Unlike the other three views, this one hides the heading and sets no layout manager. It
     * hands the fixed, game and MLG lists together to one sectioned adapter.
     */
    private fun showGameTrophies() {
        hideMyBadgesText()
        trophyAdapter = TrophySectionAdapter(SoundManager.mContext, fixTrophies, gameTrophies, mlgTrophies, this)
        binding.trophySectionTrophiesRv.adapter = trophyAdapter
        trophyAdapter.notifyDataSetChanged()
    }

    private fun showMyBadgesText() {
        val myBadges = findViewById<TextView>(ViewIds.trophy_section_my_badges_tv)
        myBadges.visibility = View.VISIBLE
    }

    /**
     * The achievement is tagged as a REWARD before it is serialized into the dialog's arguments
     * under "achievement". Any exception thrown while showing the dialog is printed and otherwise
     * ignored, so the tap simply does nothing.
     */
    override fun onAchievementSelected(achievement: ContestAchievement.Achievement) {
        logEvent(this, "contest_rewards_opened")
        achievement.achievementType = ContestLeaderboardFragment.AchievementType2.REWARD.name
        val dialog = ContestRewardFragment()
        val bundle = Bundle()
        bundle.putSerializable("achievement", achievement)
        dialog.arguments = bundle
        try{
            dialog.show(supportFragmentManager, "dialog")
        }catch(e : Exception){
            e.printStackTrace()
        }

    }

    /**
     * Builds a fresh MlgAchievementTrophy achievement from the tapped trophy's title, image and
     * date plus the viewer's names, since the dialog takes that type rather than the trophy
     * itself.
     */
    override fun onMlgTrophySelected(mlgTrophy: MlgGamesModel.MlgTrophy) {
        logEvent(this, "mlg_trophy_opened")
        val achievement = MlgAchievementTrophy().Achievements()
        achievement.mlgName = mlgTrophy.title
        achievement.logoUrl = mlgTrophy.imageUrl
        achievement.firstName = firstName
        achievement.lastName = lastName
        achievement.companyName = companyName
        achievement.achievedOn = mlgTrophy.achievedOn
        AchievementTrophyDialogFragment.newInstance(achievement)
            .show(supportFragmentManager, AchievementTrophyDialogFragment::class.java.simpleName)

    }

    /**
     * The viewer's names are written into the tapped trophy object itself before it is passed to
     * the dialog.
     */
    override fun onGameTrophySelected(gameTrophy: AllTimeProfile.GameTrophy) {
        logEvent(this, "trophy_opened")
        gameTrophy.apply {
            firstName = this@AllTrophyDetails.firstName
            lastName = this@AllTrophyDetails.lastName
            companyName = this@AllTrophyDetails.companyName
        }
        val achievementDialog = GameTrophyDialogFragment.newInstance(gameTrophy)
        achievementDialog.show(supportFragmentManager, achievementDialog::class.java.simpleName)
    }

    override fun onTrophySelected(trophy: Trophy) {
        logEvent(this, "trophy_opened")
        AchievementDialogFragment.newInstance(trophy).show(supportFragmentManager, "dialog")
    }

    /**
     * The track comes from the intro sound key stored in AppPreferences.
     */
    fun playBackgroundMusic() {
        SoundManager.getInstance(this).playBackgroundSound(AppPreferences(this).introSoundKey)
    }

    fun pauseBackgroundMusic() {
        SoundManager.getInstance(this).pauseBackgroundSound()
    }

    /**
     * The names are read before the branch so every callback can use them. If none of the four
     * count extras is present, no list or adapter is set and the grid stays empty.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_all_trophy_details)
        setupToolbar()
        val intent = intent
        firstName = intent.getStringExtra("firstName")
        lastName = intent.getStringExtra("lastName")
        companyName = intent.getStringExtra("companyName")

        // Branches are tested in order, so an intent carrying several counts shows only the first
        // match, for example game trophies over contest rewards.
        when {
            intent.hasExtra("gameTrophyCount") -> {
                toolbarHelper?.setTitle(getString(R.string.trophies_title))
                findViewById<TextView>(ViewIds.lblTotalPoints).text = getString(R.string.total_unlocked)
                // The count extra defaults to 0 when it is not an int, and it is displayed as
                // given rather than derived from the list size.
                val total = intent.getIntExtra("gameTrophyCount", 0)
                findViewById<TextView>(ViewIds.txtTotalPoints).apply {
                    text = AppUtils.formatNumber(total)
                    val settings = App.settings
                    // App.settings must already be loaded, and the theme colour must be a string
                    // Color.parseColor accepts, or this throws IllegalArgumentException.
                    setTextColor(Color.parseColor(settings!!.theme.backgroundColor))
                }
                gameTrophies.clear()
                fixTrophies.clear()
                mlgTrophies.clear()
                // The intent must carry all three list extras with these types: a missing extra
                // fails the cast with a NullPointerException and a different type with a
                // ClassCastException.
                gameTrophies = intent.getSerializableExtra("gameTrophies") as ArrayList<AllTimeProfile.GameTrophy>
                fixTrophies = intent.getSerializableExtra("fixTrophies") as ArrayList<Trophy>
                mlgTrophies = intent.getSerializableExtra("mlgTrophyDetail") as MutableList<MlgGamesModel.MlgTrophy>
                showGameTrophies()
            }
            intent.hasExtra("contestRewardCount") -> {
                toolbarHelper?.setTitle(getString(R.string.rewards))
                findViewById<TextView>(ViewIds.lblTotalPoints).text = getString(R.string.total_unlocked)
                val total = intent.getIntExtra("contestRewardCount", 0)
                findViewById<TextView>(ViewIds.txtTotalPoints).apply {
                    text = AppUtils.formatNumber(total)
                    val settings = App.settings
                    setTextColor(Color.parseColor(settings!!.theme.backgroundColor))
                }
                // The list extra is read as a MutableList, so the sender must put a serializable
                // list here.
                contestRewardList = intent.getSerializableExtra("rewardDetail") as MutableList<ContestAchievement.Achievement>
                showContestRewards()
            }
            intent.hasExtra("contestTrophyCount") -> {
                toolbarHelper?.setTitle(getString(R.string.contests))
                findViewById<TextView>(ViewIds.lblTotalPoints).text = getString(R.string.total_wins)
                val total = intent.getIntExtra("contestTrophyCount", 0)
                findViewById<TextView>(ViewIds.txtTotalPoints).apply {
                    text = AppUtils.formatNumber(total)
                    val settings = App.settings
                    setTextColor(Color.parseColor(settings!!.theme.backgroundColor))
                }
                contestTrophyList = intent.getSerializableExtra("contestDetail") as MutableList<ContestAchievement.Achievement>
                showContestTrophies()
            }
            intent.hasExtra("mlgTrophyCount") -> {
                toolbarHelper?.setTitle(getString(R.string.multilevel))
                // The heading is set here because showMlgTrophies does not set any text.
                binding.trophySectionMyBadgesTv.text = getString(R.string.multilevel_trophy)
                findViewById<TextView>(ViewIds.lblTotalPoints).text = getString(R.string.total_unlocked)
                val total = intent.getIntExtra("mlgTrophyCount", 0)
                findViewById<TextView>(ViewIds.txtTotalPoints).apply {
                    text = AppUtils.formatNumber(total)
                    val settings = App.settings
                    setTextColor(Color.parseColor(settings!!.theme.backgroundColor))
                }
                mlgTrophies = intent.getSerializableExtra("mlgTrophyDetail") as MutableList<MlgGamesModel.MlgTrophy>
                showMlgTrophies()
            }
        }
    }

    /**
     * Music is paused before the superclass call so it stops as soon as the screen leaves the
     * foreground.
     */
    override fun onPause() {
        pauseBackgroundMusic()
        super.onPause()
    }

    /**
     * Resuming restarts the intro track paused in onPause.
     */
    override fun onResume() {
        playBackgroundMusic()
        super.onResume()
    }
}
