/*
 * Shows one game's profile before play and launches the game. onCreate reads the extras and either
 * shows the passed game straight away or keeps Play disabled and fetches the level's game; both
 * paths end in showGame, which stores the game, binds it and fills the profile, FAQ, trophy and
 * attempts views. The video player is made on the first play tap, paused on pause or launch and
 * released on destroy. playGame starts GameActivity with request code 101, and onActivityResult
 * passes an OK or 202 result back to the caller and closes this screen.
 */
package com.lanvaria.saleshuddleapp.game

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.BaseActivity
import com.lanvaria.saleshuddleapp.databinding.GameProfileBaseBinding
import com.lanvaria.saleshuddleapp.manager.GlideManager
import com.lanvaria.saleshuddleapp.utils.ActionBarManager
import com.lanvaria.saleshuddleapp.utils.AppUtils
import com.lanvaria.saleshuddleapp.utils.DialogHelper
import com.lanvaria.saleshuddleapp.utils.ErrorMessages
import com.dorvovo.manager.GameManager
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.contest.ContestResponse
import com.dorvovo.responce.game.Games

/**
 * The game intro: name, high score, the first game profile's video, document, FAQ and scenario, the
 * game trophy and a Play button that starts GameActivity. Opened for result with "game" (plus
 * "isFromStandAloneGame" or "contest"), or with "mlgID" and "levelID", in which case the level's
 * game is fetched first. The result of the game is handed back to the caller; a game the server
 * does not know (440101) finishes with result 202.
 */
class GameProfileActivity : BaseActivity(), ActionBarManager.ActionBarListener {

    private lateinit var binding: GameProfileBaseBinding
    private var actionBarManager: ActionBarManager? = null
    private var game: Games.Game? = null
    private var contest: ContestResponse.Contest? = null
    private var isFromStandAloneGame = false
    /**
     * -1 means the screen was not opened for an MLG level; swipe-to-refresh and the level fetch
     * depend on it.
     */
    private var mlgId = -1
    private var levelId = -1
    private var player: ExoPlayer? = null
    /**
     * Set when a level has no game, so closing the error dialog also closes the screen.
     */
    private var gameNotFound = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_game_profile)

        isFromStandAloneGame = intent.getBooleanExtra("isFromStandAloneGame", false)
        mlgId = intent.getIntExtra("mlgID", -1)
        levelId = intent.getIntExtra("levelID", -1)
        // The contest is optional; when present, its id is copied onto whichever game is shown.
        if (intent.getSerializableExtra("contest") != null) {
            contest = intent.getSerializableExtra("contest") as ContestResponse.Contest
        }
        setupToolbar()

        binding.swipe_to_refresh.setColorSchemeColors(Color.parseColor(App.settings!!.theme.backgroundColor))
        binding.swipe_to_refresh.setOnRefreshListener {
            // Only a level-opened screen can reload; for a passed game the pull just stops the
            // spinner.
            if (mlgId != -1) loadLevelGame() else binding.swipe_to_refresh.isRefreshing = false
        }
        binding.gameProfilePlayGameBt.setOnClickListener { playGame() }
        findViewById<ImageView>(R.id.video_play_icon_iv).setOnClickListener { playVideo() }
        val openDocument = View.OnClickListener { openDocument() }
        findViewById<View>(R.id.docmuentIcon).setOnClickListener(openDocument)
        findViewById<View>(R.id.document).setOnClickListener(openDocument)
        binding.document_name.setOnClickListener(openDocument)

        if (intent.getSerializableExtra("game") != null) {
            showGame(intent.getSerializableExtra("game") as Games.Game)
        } else {
            // Play stays off until showGame has a game, since playGame needs one.
            binding.gameProfilePlayGameBt.isEnabled = false
            loadLevelGame()
        }
    }

    private fun setupToolbar() {
        if (supportActionBar != null && actionBarManager == null) {
            actionBarManager = ActionBarManager()
        }
        // Back mode; a tap on its left logo arrives through onLeftLogoClick, which acts like the
        // back button.
        actionBarManager?.configure(this, supportActionBar!!, ActionBarManager.getModeBack())
        actionBarManager?.setActionBarListener(this)
        actionBarManager?.setSubTitle("")
    }

    /**
     * Fetches the game behind an MLG level (get_level_profile).
     */
    private fun loadLevelGame() {
        binding.swipe_to_refresh.isRefreshing = true
        GameManager.getGameProfilePreview(mlgId, levelId, object : GameManager.GamesListener {
            override fun onSuccess(games: Games) {
                binding.swipe_to_refresh.isRefreshing = false
                // Only the first game of the response is used; an empty or missing list marks the
                // game as not found.
                val levelGame = games.data?.games?.firstOrNull()
                if (levelGame == null) {
                    gameNotFound = true
                    showError(resources.getString(R.string.req_game_does_nt_exist))
                    return
                }
                // Tagging the game as MLG makes showGame show the criteria icon, and the level's
                // mlgId is stored on the game that goes to GameActivity.
                levelGame.parentType = Games.ParentType.MLG
                levelGame.mlgId = mlgId
                showGame(levelGame)
            }

            override fun onFail(error: HuddleError) {
                binding.swipe_to_refresh.isRefreshing = false
                // This code ends the screen at once with result 202, the same result a not-found
                // game gives after its dialog; any other error only shows a dialog and the screen
                // stays.
                if (error.messageCode == 440101) {
                    setResult(202)
                    finish()
                    return
                }
                showError(ErrorMessages(this@GameProfileActivity).getErrorMessage(this@GameProfileActivity, error.messageCode))
            }
        })
    }

    private fun showGame(game: Games.Game) {
        // Copied before binding, so the game carries the contest id into GameActivity.
        contest?.let { game.contestId = it.contestId }
        this.game = game
        binding.setGame(game)
        // Runs the pending bindings now instead of at the next frame, so the bound views hold this
        // game before the code below adjusts the rest.
        binding.executePendingBindings()
        actionBarManager?.setTitle(game.gameName ?: "")
        binding.gameProfilePlayGameBt.isEnabled = true

        game.gameLogo?.takeIf { it.isNotEmpty() }?.let { GlideManager.loadImageWithoutAnimation(it, binding.gameListItemGameIv) }
        findViewById<View>(R.id.game_list_item_new_tv).visibility = if (game.isNewGame) View.VISIBLE else View.GONE
        findViewById<View>(R.id.trohy_iv).visibility = if (game.isTrophy) View.VISIBLE else View.GONE
        binding.gameCriteriaIv.visibility = if (game.parentType == Games.ParentType.MLG) View.VISIBLE else View.GONE

        // Only the first profile entry is shown; without one the title is empty and the FAQ is
        // cleared.
        val profile = game.gameProfile?.firstOrNull()
        findViewById<TextView>(R.id.game_profile_title_tv).text = profile?.profileName ?: ""
        profile?.videoThumbUrl?.takeIf { it.isNotEmpty() }?.let {
            GlideManager.loadDefaultImage(it, findViewById<ImageView>(R.id.video_thambnail_iv))
        }
        showFaq(profile?.profileInformation)

        val trophy = game.gameTrophy
        findViewById<View>(R.id.trophy_container_cl).visibility = if (trophy == null) View.GONE else View.VISIBLE
        trophy?.logoUrl?.takeIf { it.isNotEmpty() }?.let { GlideManager.loadImageWithoutAnimation(it, binding.gameProfileTrophyIv) }
        // A missing value shows N/A instead of a number.
        findViewById<TextView>(R.id.game_profile_point_value_tv).text =
            if (trophy?.totalPointsRequired != null) AppUtils.formatNumber(trophy.totalPointsRequired!!) else "N/A"
        findViewById<TextView>(R.id.game_profile_attempt_value_tv).text =
            if (trophy?.gameAttempts != null) AppUtils.formatNumber(trophy.gameAttempts!!) else "N/A"

        // Games still to play before the trophy's attempt target is reached.
        val gamesToGo = (trophy?.gameAttempts ?: 0) - game.gamePlayedCount
        // For example, 5 required attempts with 3 played shows 2 and the plural text, 4 played
        // shows 1 and the singular; with no trophy the target is 0, so the block hides.
        if (gamesToGo > 0) {
            binding.gameToGoContainerCl.visibility = View.VISIBLE
            binding.gameToGo.text = AppUtils.formatNumber(gamesToGo)
            binding.gameToGoAttempts.text = resources.getString(if (gamesToGo == 1) R.string.game_to_go else R.string.games_to_go)
        } else {
            binding.gameToGoContainerCl.visibility = View.GONE
        }
    }

    private fun showFaq(items: List<Games.ProfileInformation>?) {
        // Cleared first, so a refreshed level does not stack a second copy of the entries.
        binding.linearLayout_faq.removeAllViews()
        // Each entry becomes a bold title view followed by a plain description view, both full
        // width.
        items?.forEach { item ->
            val title = TextView(this)
            title.text = item.title
            title.setTypeface(title.typeface, Typeface.BOLD)
            val description = TextView(this)
            description.text = item.description
            binding.linearLayout_faq.addView(title, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            binding.linearLayout_faq.addView(description, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
    }

    private fun playVideo() {
        val url = game?.gameProfile?.firstOrNull()?.videoUrl ?: return
        // The player is built and given its media only once; later taps just resume it, so the URL
        // in use is the one from the first tap.
        if (player == null) {
            player = ExoPlayer.Builder(this).build()
            binding.exoPlayer.player = player
            player!!.setMediaItem(MediaItem.fromUri(url))
            player!!.prepare()
        }
        // The thumbnail and play icon stay hidden once playback has started.
        findViewById<View>(R.id.video_thambnail_iv).visibility = View.GONE
        findViewById<View>(R.id.video_play_icon_iv).visibility = View.GONE
        player!!.playWhenReady = true
    }

    private fun openDocument() {
        val profile = game?.gameProfile?.firstOrNull() ?: return
        // Nothing opens without a document URL.
        if (profile.documentUrl.isNullOrEmpty()) return
        val intent = Intent(this, DocumentPreviewActivity::class.java)
        intent.putExtra("pdfURL", profile.documentUrl)
        intent.putExtra("pdfName", profile.documentName)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_left, R.anim.nothing)
    }

    private fun playGame() {
        val game = this.game ?: return
        // Pauses the intro video so it does not keep playing behind the game.
        player?.playWhenReady = false
        val intent = Intent(this, GameActivity::class.java)
        intent.putExtra("game", game)
        intent.putExtra("contest", contest)
        intent.putExtra("isFromStandAloneGame", isFromStandAloneGame)
        intent.putExtra("mlgID", mlgId)
        // 101 is the request code onActivityResult matches.
        startActivityForResult(intent, 101)
        overridePendingTransition(R.anim.slide_in_left, R.anim.nothing)
    }

    private fun showError(message: String) {
        DialogHelper.getInstance().showDialog(this, DialogHelper.DialogType.API_ERROR, message, object : DialogHelper.DialogCallback() {
            override fun onPositiveClick() {
                // Other errors leave the screen open when the dialog is closed.
                if (gameNotFound) {
                    setResult(202)
                    finish()
                }
            }
        })
    }

    /**
     * The game's end screen answers through this activity (GameActivity forwards its result), and
     * the answer goes on to whoever opened the profile.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other results, a cancelled game included, leave this screen open.
        if (requestCode == 101 && (resultCode == Activity.RESULT_OK || resultCode == 202)) {
            setResult(resultCode, data)
            finish()
        }
    }

    override fun onLeftLogoClick() {
        onBackPressed()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Slide-out animation for leaving; the same path runs for the toolbar's back logo.
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_right_view)
    }

    override fun onPause() {
        player?.playWhenReady = false
        super.onPause()
    }

    override fun onDestroy() {
        // Released and cleared so no player outlives the activity.
        player?.release()
        player = null
        super.onDestroy()
    }
}
