/*
 * Shows the end-of-game results and closes the game session. newInstance puts the game, its
 * categories and a stand-alone flag in the arguments; onCreate reads them back, onCreateView binds
 * the player and game, and onViewCreated fills in the score, the percentage ring and the two
 * links, then closes the session once. The close, the recap request and the error dialogs share
 * the progress spinner and showMessage. A successful close sets preference flags that the home
 * screen reads on resume.
 */
package com.lanvaria.saleshuddleapp.game

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.databinding.GameStatsBaseBinding
import com.lanvaria.saleshuddleapp.leaderboard.LeaderBoardActivity
import com.lanvaria.saleshuddleapp.manager.GlideManager
import com.lanvaria.saleshuddleapp.utils.AppUtils
import com.lanvaria.saleshuddleapp.utils.DialogHelper
import com.lanvaria.saleshuddleapp.utils.ErrorMessages
import com.lanvaria.saleshuddleapp.widgets.ProgressRingView
import com.dorvovo.listener.ResponseListener
import com.dorvovo.manager.GameManager
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.HuddleResponse
import com.dorvovo.responce.game.GameCategories
import com.dorvovo.responce.game.Games
import com.dorvovo.responce.game.Question

/**
 * The end-of-game score screen: the player's score, the share of questions answered correctly (as
 * a ring), the time played. On creation it closes the game session on the server (end_game, with
 * the answers still unacknowledged); "send recap" asks the server to mail the game record
 * (send_record); "leaderboard" goes to the home screen's leaderboard.
 */
class EndGameFragment : Fragment(), View.OnClickListener {

    private lateinit var binding: GameStatsBaseBinding
    private lateinit var game: Games.Game
    private var gameCategory: GameCategories? = null
    private var fromStandAloneGame = false

    companion object {
        /**
         * This builder is what supplies the arguments; onCreate calls requireArguments, which
         * throws when no arguments bundle was set.
         */
        fun newInstance(game: Games.Game, gameCategory: GameCategories, fromStandAloneGame: Boolean): EndGameFragment {
            val args = Bundle()
            args.putSerializable("game", game)
            args.putSerializable("gameCategory", gameCategory)
            args.putBoolean("isFromStandAloneGame", fromStandAloneGame)
            val fragment = EndGameFragment()
            fragment.arguments = args
            return fragment
        }

        fun getFragmentTag(): String {
            // The tag is the class's simple name, so every instance shares one tag.
            return EndGameFragment::class.java.simpleName
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        game = requireArguments().getSerializable("game") as Games.Game
        // A null category is allowed; the percentage then comes out as 0.
        gameCategory = requireArguments().getSerializable("gameCategory") as GameCategories?
        fromStandAloneGame = requireArguments().getBoolean("isFromStandAloneGame", false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_end_game, container, false)
        binding.setPlayer(App.player)
        binding.setGame(game)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs App.settings to be loaded, since it is asserted non-null, and the theme colour
        // must be a string Color.parseColor accepts.
        val themeColor = Color.parseColor(App.settings!!.theme.backgroundColor)
        // Images are loaded only for non-empty URLs; otherwise the image view is left untouched.
        App.player?.profileImageUrl?.takeIf { it.isNotEmpty() }?.let {
            GlideManager.loadImageWithoutAnimation(it, view.findViewById<ImageView>(ViewIds.fragment_end_game_player_pic_iv))
        }
        App.player?.companyLogoUrl?.takeIf { it.isNotEmpty() }?.let {
            GlideManager.loadImageWithoutAnimation(it, view.findViewById<ImageView>(ViewIds.end_game_company_logo_iv))
        }
        val scoreText = view.findViewById<TextView>(ViewIds.end_game_player_game_score_tv)
        scoreText.text = AppUtils.formatNumber(game.gameScore)
        scoreText.setTextColor(themeColor)

        // Questions from every category are pooled; a category with a null list adds none, and a
        // missing category object gives an empty list.
        val questions = gameCategory?.data?.categories?.flatMap { it.questions ?: emptyList<Question>() } ?: emptyList()
        val correct = questions.count { it.isCorrect }
        // Integer percentage, rounded down: 7 correct of 9 gives 700 / 9 = 77; with no questions
        // it is 0 rather than a division by zero.
        val percentage = if (questions.isEmpty()) 0 else correct * 100 / questions.size
        // Stored on the game object before endGame runs below, so the object passed to
        // GameManager.endGame carries it.
        game.gameScoreInPercentage = percentage
        view.findViewById<TextView>(ViewIds.end_game_per).text = AppUtils.formatNumber(percentage) + "%"
        view.findViewById<TextView>(ViewIds.end_game_percentage_tv).text = resources.getString(R.string.correct)
        view.findViewById<TextView>(ViewIds.end_game_correct_tv).text =
            resources.getString(R.string.end_game_correct_answers, AppUtils.formatNumber(correct), AppUtils.formatNumber(questions.size))
        val ring = view.findViewById<ProgressRingView>(ViewIds.progress)
        ring.setProgressColor(themeColor)
        ring.setBackgroundProgressColor(Color.parseColor("#E9E9E9"))
        // The ring takes a fraction, so 77 becomes 0.77.
        ring.setProgress(percentage / 100f)

        view.findViewById<TextView>(ViewIds.end_game_send_recap_tv).setOnClickListener(this)
        view.findViewById<TextView>(ViewIds.end_game_leaderboard_tv).setOnClickListener(this)
        view.findViewById<TextView>(ViewIds.end_game_send_recap_tv).setTextColor(themeColor)
        view.findViewById<TextView>(ViewIds.end_game_leaderboard_tv).setTextColor(themeColor)

        // Only on first creation: after a configuration change the state bundle is non-null and
        // the session is not closed a second time.
        if (savedInstanceState == null) {
            endGame()
        }
    }

    private fun setProgressVisible(visible: Boolean) {
        // view is null once the fragment's view is gone, so a late callback changes nothing.
        view?.findViewById<ProgressBar>(ViewIds.fragment_end_game_pb)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Closes the session; the home and games screens read the flags to refresh after a game.
     */
    private fun endGame() {
        // Without a session id or a logged-in player nothing is sent and no spinner is shown.
        val sessionId = game.gameSessionId ?: return
        val player = App.player ?: return
        setProgressVisible(true)
        // A missing elapsed time is sent as 0 seconds.
        GameManager.endGame(sessionId, game.gameElapsedInSec ?: 0, player, game, object : ResponseListener {
            override fun onSuccess(response: HuddleResponse) {
                setProgressVisible(false)
                App.sharedPref.isAfterGameEnd = true
                if (fromStandAloneGame) {
                    App.sharedPref.isAfterStandAloneGameEnd = true
                }
            }

            override fun onError(error: Any) {
                setProgressVisible(false)
                // Errors that are not a HuddleError only hide the spinner.
                if (error is HuddleError) showMessage(error.messageCode)
            }
        })
    }

    private fun sendRecap() {
        // Same early exits as endGame; both outcomes go through showMessage, so a success also
        // opens a dialog when its code maps to text.
        val sessionId = game.gameSessionId ?: return
        val player = App.player ?: return
        setProgressVisible(true)
        GameManager.sendEndGameRecap(sessionId, game, player, object : GameManager.SendGameRecapListener {
            override fun onSuccess(response: HuddleResponse) {
                setProgressVisible(false)
                showMessage(response.messageCode)
            }

            override fun onFail(error: HuddleError) {
                setProgressVisible(false)
                showMessage(error.messageCode)
            }
        })
    }

    private fun showMessage(messageCode: Int) {
        // Skipped when the fragment is no longer attached or when the code maps to an empty
        // message.
        val context = activity ?: return
        val message = ErrorMessages(context).getErrorMessage(context, messageCode)
        if (message.isEmpty()) return
        DialogHelper.getInstance().showDialog(context, DialogHelper.DialogType.API_ERROR, message, null)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            ViewIds.end_game_send_recap_tv -> sendRecap()
            ViewIds.end_game_leaderboard_tv -> {
                val intent = Intent(activity, LeaderBoardActivity::class.java)
                // CLEAR_TOP with SINGLE_TOP brings back an existing home screen in the task and
                // closes the activities above it instead of stacking a new one; the host activity
                // is finished as well.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivity(intent)
                activity?.finish()
            }
        }
    }
}
