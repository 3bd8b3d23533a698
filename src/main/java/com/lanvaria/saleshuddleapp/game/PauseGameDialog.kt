/*
 * Shows a full-screen pause screen over a running game, with the player's score, elapsed time, the
 * number of still-available questions and resume and end-game buttons. newInstance packs the game
 * and its categories into the arguments; onCreate unpacks them, onCreateView binds them, onStart
 * keeps the dialog and onViewCreated styles the view, fills in the counts and wires the buttons.
 * The host activity is the listener and is told either to resume or to end the game. The shared
 * PauseState.paused flag records that end game was chosen, so that dismissing or detaching does
 * not also resume the game.
 */
package com.lanvaria.saleshuddleapp.game

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil

import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.ConnectivityDialogFragment
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.databinding.EndGameBaseBinding
import com.lanvaria.saleshuddleapp.language.LanguageActivity
import com.lanvaria.saleshuddleapp.manager.GlideManager
import com.lanvaria.saleshuddleapp.utils.AnalyticsTracker
import com.lanvaria.saleshuddleapp.utils.AppPreferences
import com.lanvaria.saleshuddleapp.utils.AppUtils
import com.lanvaria.saleshuddleapp.utils.DialogHelper
import com.lanvaria.saleshuddleapp.widgets.ProgressRingView
import com.dorvovo.manager.SoundManager
import com.dorvovo.responce.game.Category
import com.dorvovo.responce.game.Question

class PauseGameDialog : ConnectivityDialogFragment(), View.OnClickListener {

    /**
     * Set twice, by newInstance from the activity and again by onAttach from the attaching
     * context.
     */
    private var listener: OnGamePauseDialogInteractionListener? = null
    lateinit var binding: EndGameBaseBinding
    lateinit var game: com.dorvovo.responce.game.Games.Game
    lateinit var gameCategories: com.dorvovo.responce.game.GameCategories
    lateinit var pauseDialog: Dialog

    /**
     * A running total that countAvailableQuestions adds to and nothing resets, so it holds the sum
     * for every category counted so far.
     */
    private var availableQuestions: Int = 0

    /**
     * Set once the resume button has already called onResume2, so that onDetach does not call it a
     * second time.
     */
    private var resumed = false

    /**
     * Adds the category's AVAILABLE questions to availableQuestions rather than returning a count;
     * questions must be non-null, and an empty list gives the empty range 0..-1 and adds nothing.
     */
    fun countAvailableQuestions(category: Category) {
        for (index: Int in 0..category.questions!!.size - 1) {
            if (category.questions!![index].state == Question.QuestionState.AVAILABLE) availableQuestions = availableQuestions + 1
        }
    }

    companion object PauseDialogFactory {

        fun newInstance(activity: Activity,
                        game: com.dorvovo.responce.game.Games.Game,
                        category: com.dorvovo.responce.game.GameCategories): PauseGameDialog {

            val args = Bundle()
            args.putSerializable("game", game)
            args.putSerializable("getGameCategories", category)


            val fragment = PauseGameDialog()
            fragment.arguments = args
            // A new pause starts with "end game" not chosen (the flag outlives the last game's dialog).
            PauseState.paused = false
            // The cast throws if the activity does not implement
            // OnGamePauseDialogInteractionListener, even though the cast type is nullable.
            fragment.setListener(activity)
            return fragment

        }
    }

    override fun onConnectivityChanged(isNetworkAvailable: Boolean) {
        // Connectivity changes are acted on only while the fragment's user-visible hint is set;
        // losing the network shows the game's no-network dialog and regaining it dismisses that
        // same dialog type.
        if (!isNetworkAvailable && userVisibleHint) {
            DialogHelper.getInstance().showDialog(activity, DialogHelper.DialogType.NO_NETWORK_ON_GAME, resources.getString(R.string.no_internet_connectivity), null)
        }

        if (isNetworkAvailable && userVisibleHint) {
            DialogHelper.getInstance().dismissDialog(DialogHelper.DialogType.NO_NETWORK_ON_GAME)
        }
    }

    override fun dismiss() {
        // Unless end game was chosen, closing the dialog counts as resuming.
        if (!PauseState.paused) listener?.onResume2()
        super.dismiss()
    }

    override fun onDetach() {
        // Catches ways of leaving the dialog other than the two buttons: the game resumes unless
        // end game set the flag or the resume button has already resumed it.
        if (!PauseState.paused && !resumed) listener?.onResume2()
        super.onDetach()
    }

    fun setListener(gamePauseListener: Activity) {
        this.listener = gamePauseListener as OnGamePauseDialogInteractionListener?
    }

    fun updateScoreView(context: Context) {

        // Sums the available questions over every category; for example, categories with 3 and 2
        // available questions give 5, shown with the plural "questions" label, while a total of
        // exactly 1 uses the singular label.
        for (item: Int in 0..gameCategories.data!!.categories!!.size - 1) {
            countAvailableQuestions(gameCategories.data!!.categories!![item])
        }

        view!!.findViewById<TextView>(ViewIds.pause_game_percentage_tv).text = AppUtils.formatNumber(availableQuestions)

        if (availableQuestions == 1) {
            view!!.findViewById<TextView>(ViewIds.pause_game_Questions_tv).text = context.resources.getString(R.string.question)
        } else {
            view!!.findViewById<TextView>(ViewIds.pause_game_Questions_tv).text = context.resources.getString(R.string.questions)

        }
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a context that is not a listener fails at once, so onClick can rely on a
        // listener being set.
        if (context is OnGamePauseDialogInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnGamePauseDialogInteractionListener")
        }
    }

    override fun onClick(view: View?) {
        // pauseDialog is lateinit and is assigned in onStart, so these clicks depend on onStart
        // having run first.
        val context = view!!.context
        if (view == this.view?.findViewById<TextView>(ViewIds.activity_pause_bottom_view_resume_tv)) {
            SoundManager.getInstance(context).playSound(AppPreferences(context).buttonSoundKey)
            listener?.onResume2()
            resumed = true
            if (pauseDialog.isShowing)
                pauseDialog.cancel()
        }

        if (view == this.view?.findViewById<TextView>(ViewIds.activity_pause_bottom_view_end_game_tv)) {
            SoundManager.getInstance(context).playSound(AppPreferences(context).buttonSoundKey)
            if (pauseDialog.isShowing)
                pauseDialog.cancel()
            // The flag is set before onEndGame so that any later dismiss or onDetach skips
            // onResume2 and the game is not resumed after it was ended.
            PauseState.paused = true
            listener!!.onEndGame()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.dialog_theme)

        if (arguments != null) {
            // The game argument is required whenever arguments exist, but the categories are read
            // only if present; updateScoreView later needs gameCategories, which is lateinit.
            this.game = arguments!!.get("game") as com.dorvovo.responce.game.Games.Game
            if (arguments!!.containsKey("getGameCategories")) {
                gameCategories = arguments!!.get("getGameCategories") as com.dorvovo.responce.game.GameCategories
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Binds the static player and the game into the layout, then writes the formatted game
        // score directly into its text view.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_game_pause_dialog, container, false)
        binding.setPlayer(App.player)
        binding.setGame(game)
        binding.pauseGamePlayerGameScoreTv.text = AppUtils.formatNumber(game.gameScore)
        AnalyticsTracker.trackScreen(activity as Activity, resources.getString(R.string.game_pause_screen), PauseGameDialog::class.java.simpleName)
        return binding.root
    }


    override fun onStart() {
        super.onStart()
        // The fragment's dialog is kept here and stretched to fill the screen in both directions.
        pauseDialog = dialog
        pauseDialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (App.player?.companyLogoUrl != null)
            GlideManager.loadImageWithoutAnimation(App.player?.companyLogoUrl!!, view.findViewById<ImageView>(ViewIds.activity_pause_logo_iv))

        // Every theme colour goes through Color.parseColor, which throws on a malformed colour
        // string, and App.settings must be non-null.
        view.findViewById<TextView>(ViewIds.pause_game_player_game_score_tv).setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))

        view.findViewById<TextView>(ViewIds.activity_pause_bottom_view_end_game_tv).setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
        view.findViewById<TextView>(ViewIds.activity_pause_bottom_view_resume_tv).setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))

        view.findViewById<TextView>(ViewIds.pause_game_total_time_tv).setText(StringBuilder().append(view.context.resources.getString(R.string.total_time)).append(": ").append(game.gameElapsedTime).toString())
        view.findViewById<ProgressRingView>(ViewIds.pause_game_progress).setBackgroundColor(Color.parseColor(App.settings!!.theme.backgroundColor))
        view.findViewById<ProgressRingView>(ViewIds.pause_game_progress).setProgressColor(Color.parseColor(App.settings!!.theme.backgroundColor))
        view.findViewById<ProgressRingView>(ViewIds.pause_game_progress).setBackgroundProgressColor(Color.parseColor(App.settings!!.theme.backgroundColor))
        // The ring uses the same theme colour for all three of its colours and is set to full
        // progress.
        view.findViewById<ProgressRingView>(ViewIds.pause_game_progress).setProgress(1f)

        view.findViewById<TextView>(ViewIds.pause_game_percentage_tv).setTextColor(Color.parseColor(App.settings!!.theme.textColor))
        view.findViewById<TextView>(ViewIds.pause_game_Questions_tv).setTextColor(Color.parseColor(App.settings!!.theme.textColor))
        view.findViewById<TextView>(ViewIds.pause_game_correct_tv).setTextColor(Color.parseColor(App.settings!!.theme.textColor))

        // French and Canadian French shrink the correct-answers label to 24sp, and German shrinks
        // the resume button to 14sp; other locales keep the layout sizes.
        if (App.sharedPref.locale == LanguageActivity.canadaFrenchCode || App.sharedPref.locale == LanguageActivity.frenchCode) {
            view.findViewById<TextView>(ViewIds.pause_game_correct_tv).setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
        } else {
            if (App.sharedPref.locale == LanguageActivity.germanCode) {
                view.findViewById<TextView>(ViewIds.activity_pause_bottom_view_resume_tv).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
        }

        // Runs once per view creation, after the arguments have been unpacked in onCreate.
        updateScoreView(view.context)

        view.findViewById<TextView>(ViewIds.activity_pause_bottom_view_resume_tv).setOnClickListener(this)
        view.findViewById<TextView>(ViewIds.activity_pause_bottom_view_end_game_tv).setOnClickListener(this)

        // The bottom button bar fades from 0.2 to full opacity over 300 ms, starting 800 ms after
        // the view is created.
        val transAnim = ObjectAnimator.ofFloat(view.findViewById<ConstraintLayout>(ViewIds.activity_pause_game_bottom_view_ll), View.ALPHA, 0.2f, 1f)
        transAnim.duration = 300
        transAnim.startDelay = 800
        transAnim.start()


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Implemented by the host activity: onEndGame follows the end-game button, and onResume2
     * follows resume or any close that did not end the game.
     */
    interface OnGamePauseDialogInteractionListener {

        fun onEndGame()
        fun onResume2()
    }
}
