/*
 * Shows the lobby for one multi-level game whose id comes from the launching intent. It fetches
 * the game to fill a two-column grid of level tiles, the points and name labels, the rules button
 * and a two-segment progress bar. A second fetch may show an achievement trophy dialog.
 * Pull-to-refresh reruns both fetches, and a matching result from a level screen reruns the game
 * fetch. A level flagged for an unlock animation opens its criteria dialog at once, or after
 * fragments resume if state was already saved. The gameNotFound flag makes the error dialog's OK
 * button close the activity with result 202.
 */
package com.lanvaria.saleshuddleapp.game

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.BaseActivity
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.adapter.MultiLevelGameAdapter
import com.lanvaria.saleshuddleapp.databinding.GameLobbyBaseBinding
import com.lanvaria.saleshuddleapp.manager.GlideManager
import com.lanvaria.saleshuddleapp.utils.AppUtils
import com.lanvaria.saleshuddleapp.utils.DialogHelper
import com.lanvaria.saleshuddleapp.utils.ErrorMessages
import com.lanvaria.saleshuddleapp.utils.logEvent
import com.dorvovo.manager.MlgManager
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.mlg.MlgAchievementTrophy
import com.dorvovo.responce.mlg.MlgLevel
import com.dorvovo.responce.mlg.MlgResponse

/**
 * Acts as the adapter's tile-click listener and the refresh layout's listener, so both route back
 * into the dialog and fetch methods below.
 */
class GameLobbyActivity : BaseActivity(), MultiLevelGameAdapter.LevelClickListener, SwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: GameLobbyBaseBinding
    lateinit var adapter: MultiLevelGameAdapter

    private var mlgRules: String? = null
    /**
     * Stays -1 when the intent has no "mlgID" extra, and that value is still sent to both fetches
     * and to every level dialog.
     */
    private var mlgId = -1
    /**
     * Starts as a bare fragment whose dialog is null, so the first showLevelCriteriaDialog call
     * always passes its guard.
     */
    private var levelDialog = DialogFragment()
    /**
     * Level whose unlock dialog arrived after state was saved; shown when fragments resume.
     */
    private var pendingUnlockLevel: MlgLevel? = null
    /**
     * Set by error code 440101 or by result code 202 from a child screen; read only when the error
     * dialog's positive button is clicked.
     */
    private var gameNotFound = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        logEvent(this, "MLG_started")
        binding = DataBindingUtil.setContentView(this, R.layout.activity_game_lobby)

        mlgId = intent.getIntExtra("mlgID", -1)
        // Must run before loadMlg, because the success callback calls adapter.setLevels and the
        // lateinit adapter would throw if it were not yet assigned.
        setupLevelList()
        loadMlg(mlgId)

        loadAchievementTrophy()

        binding.levelsRefreshLayout.setOnRefreshListener(this)

        // Throws if App.settings is null; the same theme colour is parsed again for the progress
        // segments and points label.
        binding.levelsRefreshLayout.setColorSchemeColors(Color.parseColor(App.settings!!.theme.backgroundColor))
        binding.gameRulesImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                showRulesDialogFragment()
            }
        })

        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // Offset 0 means the app bar is fully expanded, so the totals row lies flat; any
                // collapse lifts it to 10 so it reads above the scrolled list.
                if (verticalOffset == 0) {
                    binding.totalPointsLayout.setElevation(0f)
                } else {
                    binding.totalPointsLayout.setElevation(10f)
                }
            }
        })
    }

    private fun loadMlg(mlgId: Int) {
        // The spinner turns on and the content is hidden; on an error the content stays invisible
        // and only the spinner is cleared.
        binding.levelsRefreshLayout.setRefreshing(true)
        setProgressVisible(false)

        MlgManager.getMlgById(mlgId, object : MlgManager.MlgResponseListener {
            override fun onMlgFetchSuccess(mlgResponse: MlgResponse) {
                setProgressVisible(true)
                adapter.setLevels(mlgResponse.data!!.mlgLevels)

                val progressBar = binding.gameProgress.findViewById<View>(ViewIds.viewFour1)
                val bgShape = progressBar.background as GradientDrawable

                bgShape.setStroke(resources.getDimension(R.dimen.dp_4).toInt(), Color.parseColor("#E9E9E9"))
                bgShape.setColor(Color.parseColor("#E9E9E9"))
                // With no games played, updateProgressBar is skipped, but setProgressVisible(true)
                // has already shown gameProgress with its existing segment widths.
                if (mlgResponse.data!!.multiLevelGameDetails!!.totalGamesPlayed != 0) {
                    updateProgressBar(mlgResponse.data!!.mlgLevels!!)
                }
                binding.levelsRefreshLayout.setRefreshing(false)
                binding.sportsLabel.setText(AppUtils.formatNumber(mlgResponse.data!!.multiLevelGameDetails!!.mlgTotalPoints!!))
                binding.pointsLabel.setText(mlgResponse.data!!.multiLevelGameDetails!!.mlgName)
                binding.sportsLabel.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
                val rules = mlgResponse.data!!.multiLevelGameDetails!!.mlgRules

                // Blank or whitespace-only rules hide the rules icon; mlgRules is written only
                // when the rules have text.
                if (rules != null && rules.trim().length > 0) {
                    binding.gameRulesImage.setVisibility(View.VISIBLE)
                    mlgRules = rules
                } else {
                    binding.gameRulesImage.setVisibility(View.GONE)
                }

                val mlgLogo = mlgResponse.data!!.multiLevelGameDetails!!.mlgLogo
                if (mlgLogo != null) {
                    GlideManager.loadDefaultImage(mlgLogo, binding.listBackgroundImage)
                }

                val mlgLevels = mlgResponse.data?.mlgLevels
                if (mlgLevels != null) {
                    // Only the first level flagged showLevelUnlockAnimation is handled because of
                    // the break, so one unlock dialog appears per fetch.
                    for (level in mlgLevels) {
                        if (level.showLevelUnlockAnimation) {
                            // Showing a dialog fragment after onSaveInstanceState throws
                            // IllegalStateException, so the level is parked for onResumeFragments
                            // instead.
                            if (supportFragmentManager.isStateSaved) {
                                pendingUnlockLevel = level
                            } else {
                                showLevelCriteriaDialog(
                                    !level.isLevelLocked!!,
                                    level.levelName,
                                    level,
                                    level.showLevelUnlockAnimation
                                )
                            }
                            break
                        }
                    }
                }
            }

            override fun onMlgFetchError(error: HuddleError) {
                // Only this message code arms gameNotFound, so OK on this error dialog finishes
                // the activity; other codes leave the lobby open.
                if (error.messageCode == 440101) {
                    gameNotFound = true
                }

                binding.levelsRefreshLayout.setRefreshing(false)
                showApiError(ErrorMessages(this@GameLobbyActivity).getErrorMessage(this@GameLobbyActivity, error.messageCode))
            }
        })
    }

    /**
     * Sizes two overlaid segments against the track view: viewOne1 spans completed levels and
     * viewTwo1 spans completed plus unlocked-unfinished ones. For example, a 300 px track with 5
     * levels, 2 completed and 1 unlocked gives 60 px per level, 120 px for viewOne1 and 180 px for
     * viewTwo1.
     */
    private fun updateProgressBar(mlgLevels: List<MlgLevel>) {
        binding.gameProgress.setVisibility(View.VISIBLE)
        var completedLevels = 0
        var isIncompleteLevelVisible = false
        for (level in mlgLevels) {
            if (level.isAllCriteriaSatisfied == true) {
                completedLevels++
            }
        }
        // The break leaves only the inner loop; the flag turns true when any unlocked, unfinished
        // level has at least one satisfied criterion. A null completionCriteria on any level
        // throws.
        for (level in mlgLevels) {
            for (criteria in level.completionCriteria!!) {
                if (level.isLevelLocked == false && level.isAllCriteriaSatisfied == false && criteria.criteriaSatisfied == true) {
                    isIncompleteLevelVisible = true
                    break
                }
            }
        }

        // Without such a level, viewTwo1 is hidden, so the bar shows only the completed segment.
        if (!isIncompleteLevelVisible) {
            binding.gameProgress.findViewById<View>(ViewIds.viewTwo1).visibility = View.INVISIBLE
        } else {
            binding.gameProgress.findViewById<View>(ViewIds.viewTwo1).visibility = View.VISIBLE
        }

        var unlockedLevels = 0
        for (level in mlgLevels) {
            if (level.isLevelLocked == false && level.isAllCriteriaSatisfied == false) {
                unlockedLevels++
            }
        }

        val levels = mlgLevels.size
        // The track's current width is read directly; if it has not been laid out yet this is 0
        // and both segments fall to the 1 px minimum below.
        val width = binding.gameProgress.findViewById<View>(ViewIds.viewFour1).width
        val viewFour = binding.gameProgress.findViewById<View>(ViewIds.viewTwo1).background as GradientDrawable
        val viewThree = binding.gameProgress.findViewById<View>(ViewIds.viewOne1).background as GradientDrawable
        viewThree.setStroke(
            resources.getDimension(R.dimen.dp_4).toInt(),
            Color.parseColor(App.settings!!.theme.backgroundColor)
        )
        viewFour.setStroke(
            resources.getDimension(R.dimen.dp_4).toInt(),
            Color.parseColor(App.settings!!.theme.backgroundColor)
        )
        viewFour.setColor(Color.parseColor(App.settings!!.theme.backgroundColor))
        viewThree.setColor(Color.parseColor(App.settings!!.theme.backgroundColor))
        // Same colour as viewOne1 at half alpha, so the unlocked-but-unfinished stretch reads as a
        // lighter extension of the completed one.
        binding.gameProgress.findViewById<View>(ViewIds.viewTwo1).alpha = 0.5f
        // Integer division drops the remainder, so 100 px over 3 levels gives 33 px per level and
        // a full bar reaches only 99 px.
        val percent2Len = width / levels
        var viewThreeLen = (completedLevels * percent2Len.toDouble()).toInt()
        val viewFourLen = ((completedLevels + unlockedLevels) * percent2Len.toDouble()).toInt()
        // Widths are kept at least 1 px, so zero completed or unlocked levels leave a 1 px sliver
        // rather than a 0 width.
        if (viewThreeLen <= 0) {
            viewThreeLen = 1
        }
        var viewForthLen = viewFourLen
        if (viewForthLen <= 0) {
            viewForthLen = 1
        }

        binding.gameProgress.findViewById<View>(ViewIds.viewOne1).layoutParams.width =
            viewThreeLen
        binding.gameProgress.findViewById<View>(ViewIds.viewTwo1).layoutParams.width =
            viewForthLen
        binding.gameProgress.requestLayout()
    }

    /**
     * Shows the trophy dialog only when viewAchievements is true. Null counts as false, but a null
     * data still throws outside the try.
     */
    fun loadAchievementTrophy() {
        MlgManager.getMlgAchievementTrophy(mlgId, object : MlgManager.MlgAchievementListener {
            override fun onMlgFetchSuccess(mlgAchievementTrophy: MlgAchievementTrophy) {
                val fragmentManager = this@GameLobbyActivity.supportFragmentManager

                if (mlgAchievementTrophy.data!!.viewAchievements == true) {
                    try {
                        logEvent(this@GameLobbyActivity, "MLG_completed")
                        // Only the first achievement is shown; an empty list throws here and is
                        // caught below, as is any failure from show.
                        val achievements = mlgAchievementTrophy.data!!.mAchievements!![0]
                        achievements.firstName = mlgAchievementTrophy.data!!.firstName
                        achievements.lastName = mlgAchievementTrophy.data!!.lastName
                        achievements.companyName = mlgAchievementTrophy.data!!.companyName

                        AchievementTrophyDialogFragment.newInstance(achievements).show(
                            fragmentManager,
                            AchievementTrophyDialogFragment::class.java.simpleName
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                }
            }


            // Stops the shared refresh spinner and maps the code through the same error dialog as
            // the game fetch, but never sets gameNotFound.
            override fun onMlgFetchError(error: HuddleError) {
                binding.levelsRefreshLayout.setRefreshing(false)
                val message = error.message + " Fail"
                showApiError(
                    ErrorMessages(
                        this@GameLobbyActivity
                    ).getErrorMessage(this@GameLobbyActivity, error.messageCode)
                )
            }
        })
    }

    private fun setupLevelList() {
        adapter = MultiLevelGameAdapter(this)
        adapter.setListener(this)
        binding.levelsRecyclerView.adapter = adapter
        val layoutManager = GridLayoutManager(this, 2)
        layoutManager.setReverseLayout(false)
        binding.levelsRecyclerView.layoutManager = layoutManager
        // Spans cycle in groups of five: position 0 is full width, then 1–2 and 3–4 share rows.
        // With 7 levels, 5 is full width and 6 (remainder 1 and last) is stretched to full so it
        // does not sit alone in half a row.
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A position one past the last level, if the adapter reports one, always takes
                // both columns.
                if (position == adapter.levels.size) {
                    return 2
                } else {
                    val rem = position % 5
                    // Two or fewer levels are all shown full width.
                    if (rem == 0 || adapter.levels.size <= 2) {
                        return 2
                    } else {
                        if (position == adapter.levels.size - 1
                            && (rem == 1 || rem == 3)
                        )
                            return 2

                        return 1
                    }
                }
            }

        })
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // The field is cleared before showing, so a later resume does not open the same dialog
        // twice.
        val level = pendingUnlockLevel ?: return
        pendingUnlockLevel = null
        showLevelCriteriaDialog(!level.isLevelLocked!!, level.levelName, level, level.showLevelUnlockAnimation)
    }

    override fun onLevelClicked(mlgLevel: MlgLevel) {
        // A tile click never requests the unlock animation, which comes only from fetched levels.
        showLevelCriteriaDialog(!mlgLevel.isLevelLocked!!, mlgLevel.levelName, mlgLevel, false)
    }

    /**
     * The achievement fetch reruns too, so a viewable trophy dialog appears again on each refresh.
     */
    override fun onRefresh() {
        loadMlg(mlgId)
        loadAchievementTrophy()
    }

    private fun showApiError(message: String) {
        DialogHelper.getInstance().showDialog(
            this@GameLobbyActivity, DialogHelper.DialogType.API_ERROR, message,
            object : DialogHelper.DialogCallback() {
                // Without gameNotFound, OK just dismisses the dialog and the lobby stays open.
                override fun onPositiveClick() {
                    if (gameNotFound) {
                        setResult(202) // confirmation of dialog is clicked.
                        finish()
                    }
                }

                override fun onNegativeClick() {}
            })
    }

    /**
     * Every caller passes !isLevelLocked as tit. A request made while a level dialog is already
     * showing is dropped, including an unlock request. isAllCriteriaSatisfied must be non-null or
     * this throws.
     */
    private fun showLevelCriteriaDialog(
        tit: Boolean,
        title: String?,
        level: MlgLevel,
        unlockAnimation: Boolean
    ) {
        val fragmentManager = this@GameLobbyActivity.supportFragmentManager
        if (levelDialog.dialog == null || !levelDialog.dialog!!.isShowing) {
            levelDialog = MultiLevelGameDialogFragment.newInstance(
                tit, true, level, mlgId, unlockAnimation,
                level.isAllCriteriaSatisfied!!
            )

            logEvent(this, "MLG_level_criteria_viewed")
            levelDialog.show(fragmentManager, MultiLevelGameDialogFragment::class.java.simpleName)
        }

    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 101 with RESULT_OK and backFromScreen 101 reloads the game; the achievement
        // check is not rerun.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            val backFromGame = data?.getIntExtra("backFromScreen", 0)

            if (backFromGame != null && backFromGame == 101) {
                loadMlg(mlgId)
            }
        } else if (resultCode == 202) {
            val message = resources.getString(R.string.req_game_does_nt_exist)

            showApiError(message)
            gameNotFound = true
        }
    }

    private fun showRulesDialogFragment() {
        // Null until a successful fetch returns non-blank rules, and the icon is hidden in that
        // case, so a click here normally has rules.
        if (mlgRules != null) {
            val dialogFragment = MlgRulesDialogFragment.newInstance(mlgRules!!)
            dialogFragment.show(this.supportFragmentManager, "dialog")

        }
    }

    private fun setProgressVisible(visible: Boolean) {
        // INVISIBLE keeps the views' layout space, so the screen does not jump when content
        // appears after loading.
        val visibility = if (visible) View.VISIBLE else View.INVISIBLE
        binding.gameProgress.setVisibility(visibility)
        binding.pointsLabel.setVisibility(visibility)
        binding.sportsLabel.setVisibility(visibility)
        binding.gameOverLabel.setVisibility(visibility)
        binding.levelsRecyclerView.setVisibility(visibility)
    }
}
