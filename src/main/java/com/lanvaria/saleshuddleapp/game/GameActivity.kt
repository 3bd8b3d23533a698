/*
 * Runs a timed quiz session on a ViewPager whose page 0 is a category page and whose later pages
 * are one question page for each available question, with a three-second countdown before play and
 * a running game clock. CategoryFragment callbacks (categories loaded, data refreshed, category
 * selected) drive this activity, which appends QuestionFragments to the shared fragmentList and
 * scrolls the pager onto them, while QuestionFragment callbacks report answers and scores back.
 * The clock lives in resumeTime, sessionElapsed and totalElapsed, so startGameTimer and
 * stopGameTimer must alternate. Pausing, rating, swiping back and ending all change
 * game.gameState, which decides whether lifecycle callbacks pause the game or restart the clock.
 */
package com.lanvaria.saleshuddleapp.game

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.Chronometer
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.BaseActivity
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.adapter.GamePagerAdapter
import com.lanvaria.saleshuddleapp.language.LanguageActivity
import com.lanvaria.saleshuddleapp.manager.GlideManager
import com.lanvaria.saleshuddleapp.manager.LocaleHelper
import com.lanvaria.saleshuddleapp.utils.ActionBarManager
import com.lanvaria.saleshuddleapp.utils.AppPreferences
import com.lanvaria.saleshuddleapp.utils.AppUtils
import com.lanvaria.saleshuddleapp.utils.DialogHelper
import com.lanvaria.saleshuddleapp.utils.QuestionCountDownTimer
import com.lanvaria.saleshuddleapp.utils.logEvent
import com.lanvaria.saleshuddleapp.utils.logEventWithParams
import com.lanvaria.saleshuddleapp.widgets.CustomViewPager
import com.dorvovo.listener.PutAnswerQueueListener
import com.dorvovo.manager.GameManager
import com.dorvovo.manager.SoundManager
import com.dorvovo.responce.contest.ContestResponse
import com.dorvovo.responce.game.Category
import com.dorvovo.responce.game.GameCategories
import com.dorvovo.responce.game.Games
import com.dorvovo.responce.game.Question

/**
 * Listens to the category and question fragments, the countdown timer, the pause dialog and the
 * answer queue, and keeps every piece of state those callbacks share.
 */
class GameActivity : BaseActivity(),
        CategoryFragment.CategoryFragmentListener,
        QuestionFragment.QuestionListener,
        QuestionCountDownTimer.QuestionTimerListener,
        PauseGameDialog.OnGamePauseDialogInteractionListener,
        PutAnswerQueueListener {
    lateinit var pagerAdapter: GamePagerAdapter
    lateinit var viewPager: CustomViewPager
    /**
     * Set only from the "game" intent extra in onCreate, and onCreate writes game.gameState right
     * afterwards, so this activity must be started with that extra.
     */
    lateinit var game: Games.Game
    private var contest: ContestResponse.Contest? = null
    /**
     * Rebuilt by onCategorySelected as a copy of the list the category page passes in.
     */
    lateinit var categories: MutableList<Category>
    private var currentQuestion: Question? = null
    /**
     * Set by onQuestionStarted. The rate screen uses it, and the page listener checks it to tell
     * whether a swipe back leaves an unanswered question.
     */
    private var lastQuestion: Question? = null
    /**
     * Filled by onCategoriesLoaded and onCategorySelected. getUnsolvedCount and
     * updateUnsolvedCount dereference it with !!, and pauseGame does nothing until it is set.
     */
    var gameCategories: GameCategories? = null
    lateinit var pauseText: TextView
    lateinit var rateQuestionText: TextView
    lateinit var skipText: TextView
    lateinit var endGameText: TextView
    /**
     * Makes the countdown start once, however many times onDataRefreshed fires.
     */
    private var countDownStarted: Boolean = false
    lateinit var loadingText: TextView
    lateinit var countDownText: TextView
    /**
     * Null until onCategoryFragmentReady supplies it. The clock start and stop use safe calls, so
     * a start before then posts nothing.
     */
    private var gameTimeText: TextView? = null
    var questionTimer: QuestionCountDownTimer? = null
    /**
     * Index of the last page selected away from the category page. onPageSelected compares it with
     * 0 to detect a swipe back, and it is set to 10 once the last question page is shown.
     */
    private var pageSelected: Int = 0
    /**
     * Index 0 always holds the CategoryFragment added in setupViewPager, and question fragments
     * are appended after it. The same list is handed to GamePagerAdapter and exposed through
     * getFragmentList.
     */
    private val fragmentList = ArrayList<Fragment>()
    private var actionBarHelper: ActionBarManager? = null
    lateinit var context: Context
    /**
     * Blocks onCategorySelected while a page scroll runs. It is released when the scroll animation
     * ends, or in smoothScrollPager's finally block if the animation never started.
     */
    private var categoryClickLocked: Boolean = false
    /**
     * Starts true so no countdown sound plays before the first onResume. onPause sets it again to
     * silence sounds while in the background.
     */
    private var isPaused = true
    private var isFromStandAlone: Boolean = false
    /**
     * Mirrors the Next button state and gates onBackPressed.
     */
    private var skipEnabled = false
    /**
     * Stays 0 until onAnimationStart sets it to 1, so any update delivered before the animation
     * starts drags by zero pixels.
     */
    private var scrollMultiplier: Int = 0
    /**
     * A single animator is reused for every scroll, and smoothScrollPager ignores requests while
     * it is running.
     */
    private val scrollAnimator = ValueAnimator()

    // Updates the elapsed game time shown in the category screen every second
    private val timerTask = object : Runnable {
        override fun run() {
            // The current running stretch is measured from resumeTime and added to the finished
            // stretches. For example, totalElapsed 65000 plus sessionElapsed 10500 gives 75500 ms,
            // which is 75 s and shows as "01:15".
            sessionElapsed = SystemClock.uptimeMillis() - resumeTime
            elapsedTime = totalElapsed + sessionElapsed
            val time = (elapsedTime / 1000).toInt()
            val minutes: Int = time / 60
            val seconds = time % 60
            val minutesStr = String.format("%02d", minutes)
            val secondsStr = String.format("%02d", seconds)
            setGameTimeText(minutesStr + ":" + secondsStr)
            // Reschedules itself on the clock view's queue. The chain stops only when
            // stopGameTimer removes the callback, and getGameTimeTextView throws if the view was
            // never supplied.
            getGameTimeTextView().postDelayed(this, 1000)
        }
    }


    /**
     * Becomes true one second after the countdown reaches zero. onBackPressed requires it.
     */
    private var canGoBack: Boolean = false
    /**
     * Recreated on every countdown tick to pulse the number.
     */
    lateinit var countDownAnimators: AnimatorSet
    private var resumeTime: Long = 0
    private val delayHandler = Handler()
    private var sessionElapsed: Long = 0
    private var totalElapsed: Long = 0
    private var elapsedTime: Long = 0
    /**
     * Stays -1 unless the intent carries "mlgID". It is passed to the category page.
     */
    private var mlgId: Int = -1
    /**
     * The three states use the int constants declared further down. Loading and countdown show
     * their overlay and the action bar, started hides both overlays and the action bar, and any
     * other value changes nothing.
     */
    private fun updateLoadingState(state: Int) {
        if (state == stateLoading) {
            actionBarHelper?.actionBar?.show()
            loadingText.visibility = View.VISIBLE
            countDownText.visibility = View.GONE
        } else if (state == stateCountDown) {
            actionBarHelper?.actionBar?.show()
            loadingText.visibility = View.GONE
            countDownText.visibility = View.VISIBLE
        } else if (state == stateStarted) {
            loadingText.visibility = View.GONE
            countDownText.visibility = View.GONE
            actionBarHelper?.actionBar?.hide()
        }
    }

    /**
     * Posted one second after the zero tick. It starts the clock unless the player paused during
     * the countdown, in which case the pause dialog's onResume2 restarts it.
     */
    private fun onCountDownFinished() {
        questionTimer!!.stop()
        updateLoadingState(stateStarted)
        if (game.gameState != Games.GameState.PAUSED) {
            startGameTimer()
        }
    }


    /**
     * The helper is created only when a support action bar exists, but configure dereferences
     * supportActionBar with !! in either case.
     */
    private fun setupActionBar() {
        if (supportActionBar != null) {
            if (actionBarHelper == null) actionBarHelper = ActionBarManager()
        }
        actionBarHelper?.configure(this, supportActionBar!!, ActionBarManager.modeHome)
        actionBarHelper?.setTitle(game.gameName!!)
        actionBarHelper?.setSubTitle("")
    }

    /**
     * The pager starts with the category page only. Question pages are added later by
     * onCategorySelected.
     */
    private fun setupViewPager() {
        viewPager = findViewById(ViewIds.activity_game_viewPager)
        fragmentList.add(CategoryFragment.newInstance(contest, game, mlgId))
        pagerAdapter = GamePagerAdapter(supportFragmentManager, fragmentList)
        viewPager.adapter = pagerAdapter
        pagerAdapter.notifyDataSetChanged()
        var chrono=Chronometer(this);

    }

    private fun notifyAdapterChanged() {
        pagerAdapter.notifyDataSetChanged()
    }

    /**
     * Folds the current stretch into totalElapsed and writes whole seconds and "mm:ss" into game,
     * so the figures travel with it to the pause dialog and other screens. sessionElapsed is not
     * cleared here, so each call needs a startGameTimer before it.
     */
    private fun stopGameTimer() {
        totalElapsed += sessionElapsed
        game.gameElapsedInSec = (totalElapsed / 1000).toInt()
        // Reads the gameElapsedInSec value written on the line above.
        game.gameElapsedTime = getElapsedTimeText()
        gameTimeText?.removeCallbacks(timerTask)
    }

    private fun startGameTimer() {
        // Marks the start of a new running stretch. The first on-screen update comes one second
        // later.
        resumeTime = SystemClock.uptimeMillis()
        gameTimeText?.postDelayed(timerTask, 1000)
    }

    private fun openEndGameActivity() {
        val i = Intent(this, EndGameActivity::class.java)
        i.putExtra("game", game)
        // FLAG_ACTIVITY_FORWARD_RESULT hands any pending result request on to the end screen, and
        // finish() removes this screen from the stack.
        i.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        if (gameCategories != null) {
            i.putExtra("gameCategory", gameCategories)
        }
        i.putExtra("isFromStandAloneGame", isFromStandAlone)
        this.startActivity(i)
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.nothing)
        finish()
    }

    /**
     * Marks the question on the given page as skipped if it is still available, then removes that
     * page from the adapter unless no unsolved questions remain in any category.
     */
    private fun showPage(index: Int) {
        val fragment = fragmentList[index]
        updateQuestionState(fragment)
        if (getUnsolvedCount() != 0) {
            pagerAdapter.removeFragment(viewPager, index, false)
        }
    }

    private fun showLoadingState() {
         updateLoadingState(stateLoading)
    }

    /**
     * Locales with longer labels get a smaller rate-button text: 14 for French, 13 for Spanish, 12
     * for German, and 16 otherwise.
     */
    private fun applyQuestionTextSize() {
        when {
            App.sharedPref.locale == LanguageActivity.frenchCode ||
                    App.sharedPref.locale == LanguageActivity.canadaFrenchCode -> rateQuestionText.textSize = 14F
            App.sharedPref.locale == LanguageActivity.spanishCode -> rateQuestionText.textSize = 13F
            App.sharedPref.locale == LanguageActivity.germanCode -> rateQuestionText.textSize = 12F
            else -> rateQuestionText.textSize = 16F
        }
    }

    private fun startQuestionTimer() {
        // The timer counts 3000 ms in 1000 ms steps. onTick treats a remaining time of zero as the
        // start signal.
        questionTimer = QuestionCountDownTimer(3000, 1000, this)
        questionTimer!!.start()
    }

    /**
     * Recounts the category's available questions and pushes the whole gameCategories to the
     * category page. For example, 5 questions with 2 answered and 1 skipped gives an
     * unSolvedQuestion of 2.
     */
    private fun updateUnsolvedCount(category: Category) {
        val updatedQuestion = category.questions!!.filter { q ->
            q.state == Question.QuestionState.AVAILABLE
        }
        category.unSolvedQuestion = updatedQuestion.size
        if (fragmentList[0] is CategoryFragment) {
            val fragment = (fragmentList[0] as CategoryFragment)
            fragment.updateCategories(gameCategories!!)
        }
    }

    /**
     * Sets the question-page layout: rate and skip are shown, pause and end game are hidden. Each
     * visibility check skips a set that would change nothing.
     */
    fun resetButtons() {
        if (rateQuestionText.visibility != View.VISIBLE) {
            rateQuestionText.visibility = View.VISIBLE
        }
        if (skipText.visibility != View.VISIBLE) {
            skipText.visibility = View.VISIBLE
        }
        if (pauseText.visibility != View.GONE) {
            pauseText.visibility = View.GONE
        }
        if (endGameText.visibility != View.GONE) {
            endGameText.visibility = View.GONE
        }
    }

    private fun updateQuestionState(fragment: Fragment) {
        // The category page has no arguments, so it is ignored here. Question pages carry
        // "question" and "category".
        val args = fragment.arguments ?: return
        val question = args.get("question") as Question
        val category = args.get("category") as Category

        // Only a still-available question becomes skipped, so answered questions and repeated
        // calls leave the counts alone.
        if (question.state == Question.QuestionState.AVAILABLE) {
            question.state = Question.QuestionState.SKIPPED
            question.attemptedType = Question.QuestionAttemptedType.SKIPPED
            updateUnsolvedCount(args.get("category") as Category)
        }
    }

    /**
     * Appends one QuestionFragment for each available question, in list order, to the end of
     * fragmentList. categoryIndex is the question's index in its category, except that the chosen
     * category's question at index 0 gets 10. For example, [A available, B answered, C available]
     * in the chosen category gives A 10, C 2, and no page for B.
     */
    private fun addCategoryFragments(category: Category, insertIndex: Int, isReplacement: Boolean) {
        for (index in 0..category.questions!!.size - 1) {
            val question = category.questions!![index]
            if (question.state == Question.QuestionState.AVAILABLE) {
                if (isReplacement && index == 0) {
                    question.categoryIndex = 10
                } else {
                    question.categoryIndex = index
                }
                val fragment = QuestionFragment.newInstance(question, category, game)
                fragmentList.add(fragment)
            }
        }
    }

    /**
     * Animates a fake drag to move the pager by itself. Negative values drag the content left,
     * toward the next page.
     */
    private fun smoothScrollPager(viewPager: ViewPager, offset: Int, duration: Int) {
        try {
            if (!scrollAnimator.isRunning) {
                scrollAnimator.removeAllUpdateListeners()
                scrollAnimator.removeAllListeners()
                scrollAnimator.setIntValues(0, -offset)
                scrollAnimator.duration = duration.toLong()
                scrollAnimator.repeatCount = 0
                scrollAnimator.addUpdateListener { animator ->
                    try {
                        // The drag uses the current animated value rather than the change since
                        // the last frame, scaled by scrollMultiplier.
                        val value = scrollMultiplier * (animator.animatedValue as Int)
                        if (!viewPager.isFakeDragging) {
                            viewPager.beginFakeDrag()
                        }
                        viewPager.fakeDragBy(value.toFloat())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                scrollAnimator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        try {
                            viewPager.endFakeDrag()
                            categoryClickLocked = false
                        } catch (e: Exception) {
                            categoryClickLocked = false
                            e.printStackTrace()
                        }

                    }

                    override fun onAnimationStart(animation: Animator) {
                        scrollMultiplier = 1
                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
                scrollAnimator.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // If an exception prevented the animation from starting, the lock is released here,
            // because onAnimationEnd will never run.
            if (!scrollAnimator.isStarted) {
                categoryClickLocked = false
            }
        }

    }

    /**
     * Dims and disables the skip button and stops swiping, so the button and the gesture stay in
     * step.
     */
    private fun disableSkip() {
        skipEnabled = false
        skipText.alpha = 0.3f
        skipText.isClickable = false
        viewPager.setPagingEnabled(false)
    }

    private fun enableSkip() {
        skipEnabled = true
        skipText.alpha = 1f
        skipText.isClickable = true
        viewPager.setPagingEnabled(true)
    }

    /**
     * The clock is stopped only when running, because pausing already stopped it.
     * GameManager.mEndGame is set before the end screen opens.
     */
    private fun endGame() {
        if (game.gameState != Games.GameState.PAUSED) {
            stopGameTimer()
        }
        game.gameState = Games.GameState.GAME_END
        GameManager.mEndGame = true
        openEndGameActivity()
    }

    private fun getElapsedTimeText(): String {
        // For example, 125 seconds gives min 2 and sec 5, which reads "02:05".
        val sec = game.gameElapsedInSec!! % 60
        val min = game.gameElapsedInSec!! / 60
        val minutes = String.format("%02d", min)
        val seconds = String.format("%02d", sec)
        return "$minutes:$seconds"
    }

    /**
     * Sums each category's unSolvedQuestion, which stays current only through updateUnsolvedCount.
     */
    private fun getUnsolvedCount(): Int {
        var count = 0
        for (i in 0..gameCategories!!.data!!.categories!!.size - 1) {
            count = count + gameCategories!!.data!!.categories!![i].unSolvedQuestion
        }
        return count
    }

    /**
     * Logs a skip only when the question left behind by swiping back is still available. The event
     * name depends on the game's parent type.
     */
    fun trackSwipeCategory(fragment: Fragment) {
        val args = fragment.arguments ?: return
        val question = args.get("question") as Question
        val category = args.get("category") as Category
        if (question.state == Question.QuestionState.AVAILABLE) {
            val bundle = Bundle()
            bundle.putString("action", "Swipe")
            bundle.putString("for", "Categories")
            when (game.parentType) {
                Games.ParentType.STANDALONE -> logEventWithParams("question_skipped", bundle)
                Games.ParentType.CONTEST -> logEvent("contests_question_skipped")
                Games.ParentType.MLG -> logEvent("MLG_question_skipped")
            }
        }
    }

    /**
     * An answered question logs "next_question" and an available one logs a skip event for its
     * parent type. Any exception, such as a failed cast, is swallowed so that logging never
     * interrupts paging.
     */
    fun trackNextQuestionSwipe(fragment: Fragment) {
        try {
            val args = fragment.arguments ?: return
            val question = args.get("question") as Question
            val category = args.get("category") as Category

            if (question.state != Question.QuestionState.AVAILABLE) {
                val bundle = Bundle()
                bundle.putString("action", "Swipe")
                logEventWithParams("next_question", bundle)
            } else {
                val bundle = Bundle()
                bundle.putString("action", "Swipe")
                bundle.putString("for", "Next Question")
                when (game.parentType) {
                    Games.ParentType.STANDALONE -> logEventWithParams("question_skipped", bundle)
                    Games.ParentType.CONTEST -> logEvent("contests_question_skipped")
                    Games.ParentType.MLG -> logEvent("MLG_question_skipped")
                }
            }
        } catch (e: Exception) {
            return
        }

    }

    /**
     * Runs only after the game and its categories exist. An already paused game is left alone, so
     * repeated onPause calls do not stack dialogs.
     */
    fun pauseGame() {
        if (this::game.isInitialized && gameCategories != null) {
            if (game.gameState != Games.GameState.PAUSED) {
                game.gameState = Games.GameState.PAUSED
                stopGameTimer()
                val dialog = PauseGameDialog.PauseDialogFactory.newInstance(this, game, gameCategories!!)
                dialog.show(fragmentManager, "dialog")
            }
        }
    }

    /**
     * A non-zero tick plays the timer sound and shows the number. Zero shows the "go" text with a
     * locale-specific size, plays the whistle, and one second later ends the countdown and allows
     * back navigation. Every tick pulses the text from scale 1.0 through 1.4 to 1.2 over 500 ms.
     */
    override fun onTick(time: Long) {
        if (time.toInt() == 0) {
            //Start the game
            countDownText.text = getString(R.string.go)
            if (App.sharedPref.locale == LanguageActivity.germanCode) {
                countDownText.textSize = 40F
            } else if (App.sharedPref.locale == LanguageActivity.chineseSimplifiedCode)
                countDownText.textSize = 80F
            else if (App.sharedPref.locale == LanguageActivity.spanishCode || App.sharedPref.locale == LanguageActivity.italianCode)
                countDownText.textSize = 40F
            else if (App.sharedPref.locale == LanguageActivity.japaneseCode || App.sharedPref.locale == LanguageActivity.koreanCode)
                countDownText.textSize = 80F
            else
                countDownText.textSize = 100F
            // Sounds play only while the activity is in the foreground.
            if (!isPaused) {
                SoundManager.getInstance(context).playSound(AppPreferences(context).whistleLongSoundKey)
            }
            handler.postDelayed(object : Runnable{
                override fun run() {
                    onCountDownFinished()
                    setCanGoBack(true)
                }
            },1000L)

        } else {
            //Play the Sound
            if (!isPaused) {
                SoundManager.getInstance(context).playSound(AppPreferences(context).timerSoundKey)
            }

            countDownText.text = AppUtils.formatNumber(time)
        }
        val countDownAnimatorX = ObjectAnimator.ofFloat(countDownText, View.SCALE_X, 1.0f, 1.4f, 1.2f)
        val countDownAnimatorY = ObjectAnimator.ofFloat(countDownText, View.SCALE_Y, 1.0f, 1.4f, 1.2f)
        countDownAnimators = AnimatorSet()
        countDownAnimators.playTogether(countDownAnimatorX, countDownAnimatorY)
        countDownAnimators.interpolator = OvershootInterpolator()
        countDownAnimators.duration = 500
        countDownAnimators.start()
    }

    fun setAnimating(value: Boolean) {
        categoryClickLocked = value
    }

    fun setPageSelected(index: Int) {
        pageSelected = index

    }

    /**
     * When enableSkipIfAnswered is true, the rate button shows and Next is enabled. Otherwise the
     * rate button becomes invisible, keeping its layout space, and Next is disabled with paging
     * locked. Both branches touch the buttons only off the category page.
     */
    override fun updateAnswerState(enableSkipIfAnswered: Boolean, addScore: Boolean, score: Int) {
        if (addScore) {
            game.gameScore = game.gameScore + score
        }

        resetButtons()
        if (enableSkipIfAnswered) {
            if (viewPager.currentItem != 0) {
                if (rateQuestionText.visibility != View.VISIBLE) {
                    rateQuestionText.visibility = View.VISIBLE
                }
            }
            if (viewPager.currentItem != 0) {
                if (skipText.visibility != View.VISIBLE) {
                    skipText.visibility = View.VISIBLE
                }
            }
            skipText.text = resources.getString(R.string.next)
            enableSkip()
        } else {
            if (viewPager.currentItem != 0) {
                if (rateQuestionText.visibility != View.INVISIBLE) {
                    rateQuestionText.visibility = View.INVISIBLE
                }
            }
            if (viewPager.currentItem != 0) {
                if (skipText.visibility != View.VISIBLE) {
                    skipText.visibility = View.VISIBLE
                }
            }
            skipText.text = resources.getString(R.string.next)
            disableSkip()
        }

        // Two pages means only the category page and one question remain, so the button reads
        // done.
        if (pagerAdapter.count == 2) {
            if (skipText.visibility != View.VISIBLE) {
                skipText.visibility = View.VISIBLE
            }
            skipText.text = resources.getString(R.string.done)
        }
    }

    fun setCanGoBack(value: Boolean) {
        canGoBack = value
    }

    fun setSessionElapsed(elapsed: Long) {
        sessionElapsed = elapsed
    }

    fun setElapsedTime(elapsed: Long) {
        elapsedTime = elapsed
    }

    /**
     * Only the first refresh switches to the countdown overlay and starts the three-second timer.
     */
    override fun onDataRefreshed() {
        if (!countDownStarted) {
            countDownStarted = true
            updateLoadingState(stateCountDown)
            startQuestionTimer()
        }
    }


    /**
     * Applies the category-page button layout: pause and end game are shown, rate and skip are
     * hidden. It does nothing while a question page is current.
     */
    override fun onScreenReady() {
        if (pagerAdapter.getItem(viewPager.currentItem) is QuestionFragment) {
            return
        }
        pauseText.visibility = View.VISIBLE
        endGameText.visibility = View.VISIBLE
        rateQuestionText.visibility = View.GONE
        skipText.visibility = View.GONE
    }

    override fun onCategoryFragmentReady(catergory: CategoryFragment) {
        // The clock text view comes from the category page. timerTask and getGameTimeTextView
        // depend on it.
        gameTimeText = catergory.requireView().findViewById(ViewIds.game_profile_chronometer)
    }

    fun setGameTimeText(value: String) {
        gameTimeText?.text = value
    }

    override fun onCategoryAnswered(category: Category) {
        updateUnsolvedCount(category)
    }

    /**
     * Stores the unwrapped base context, which onCreate later replaces with the activity itself. A
     * null base throws here.
     */
    override fun attachBaseContext(base: Context?) {
        context = base!!
        super.attachBaseContext(LocaleHelper.wrapContext(base))
    }


    override fun onCategoriesLoaded(gameCategories: GameCategories) {
        this.gameCategories = gameCategories
    }

    /**
     * True shows the no-network dialog. False runs this activity's onPause, which pauses the game
     * unless it has ended or is inactive.
     */
    override fun onConnectivityChanged(value: Boolean) {
        if (value) {
            val dialogManagerCompanion = DialogHelper.getInstance()
            dialogManagerCompanion.show(DialogHelper.DialogType.NO_NETWORK_ON_GAME)
        } else {
            onPause()
        }
    }

    override fun onEndGame() {
        endGame()
    }


    /**
     * Asks for confirmation first. On yes, the game ends and the event is logged with status
     * "Finished" when no unsolved questions remain, or "Left" otherwise. The logging still runs
     * after endGame because finish() does not interrupt the current call.
     */
    fun endGameEventOccurred(view: View) {
        val videoString = view.context
                .resources
                .getString(R.string.r_u_sure_u_want_to_end_the_game)
        val dialogManagerCompanion = DialogHelper.getInstance()
        dialogManagerCompanion.showDialog(context, DialogHelper.DialogType.DIALOG_WITH_DOUBLE_ACTION, videoString, object : DialogHelper.DialogCallback() {
            override fun onPositiveClick() {
                endGame();
                val bundle = Bundle()
                bundle.putString("action", "Tap")
                if (getUnsolvedCount() == 0) {
                    bundle.putString("status", "Finished")
                } else {
                    bundle.putString("status", "Left")
                }
                if (game.parentType == Games.ParentType.STANDALONE) {
                    this@GameActivity.logEventWithParams("game_ended", bundle)
                } else if (game.parentType == Games.ParentType.CONTEST) {
                    logEvent("contests_game_ended")
                } else if (game.parentType == Games.ParentType.MLG) {
                    logEvent("MLG_game_ended")
                }

            }

            override fun onNegativeClick() {
            }
        })



    }


    fun getFragmentList(): ArrayList<Fragment> {
        return fragmentList
    }

    /**
     * Result 1005 matches the request code used for the rate screen. It sets the game back to
     * running before onResume restarts the clock, and "isRated" hides the rate button.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (resultCode == Activity.RESULT_OK) {
            if (data!!.hasExtra("result")) {
                val result = data.getIntExtra("result", -1)
                if (result == 1005) {
                    game.gameState = Games.GameState.RUNNING
                }
                val isRated = data.getBooleanExtra("isRated", false)
                if (isRated) {
                    rateQuestionText.visibility = View.INVISIBLE
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * super is never called, so back never closes the screen. It only returns to the category page
     * once skip is enabled, the countdown has run out and canGoBack is true.
     */
    override fun onBackPressed() {
        if (!skipEnabled) {
            return
        }
        if (questionTimer != null) {
            if (questionTimer!!.remainingMillis <= 0 && canGoBack) {
                if (viewPager.currentItem != 0) {
                    viewPager.currentItem = 0
                }
            }
        }
    }


    /**
     * State codes used only by updateLoadingState.
     */
    private val stateLoading = 7
    private val stateCountDown = 8
    private val stateStarted = 9
    /**
     * Main-thread handler for the countdown "go" delay and the last-page flag, exposed through
     * getHandler.
     */
    private val handler = Handler()

    /**
     * The game extra must be read before setupViewPager and setupActionBar, since both use game.
     * Views are themed from App.settings colours, which are dereferenced with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game)
        val sharedPref = App.sharedPref
        val locale = sharedPref.locale
        when (locale) {
            LanguageActivity.arabicCode -> {
                // Arabic mirrors the pager so swipe directions follow right-to-left reading.
                AppUtils.mirrorView(findViewById<CustomViewPager>(ViewIds.activity_game_viewPager))
            }
        }

        if (intent.hasExtra("game")) {
            this.game = intent.getSerializableExtra("game") as Games.Game
        }
        if (intent.hasExtra("contest") && intent.getSerializableExtra("contest") != null) {
            this.contest = intent.getSerializableExtra("contest") as ContestResponse.Contest
        }
        if (intent.hasExtra("isFromStandAloneGame")) {
            isFromStandAlone = intent.getBooleanExtra("isFromStandAloneGame", false)
        }
        if (intent.hasExtra("mlgID")) {
            mlgId = intent.getIntExtra("mlgID", -1)
        }



        // Replaces the base context stored in attachBaseContext with this activity.
        context = this
        game.gameState = Games.GameState.RUNNING

        // The floating skip label starts hidden, and the page listener fades it in during swipes.
        findViewById<TextView>(ViewIds.activity_question_skip_tv).alpha = 0f
        pauseText = findViewById<TextView>(ViewIds.activity_game_bottom_view_pause_tv)
        pauseText.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
        if (App.sharedPref.locale == LanguageActivity.germanCode)
            pauseText.textSize = 10F
        endGameText = findViewById(ViewIds.activity_game_bottom_view_end_game_tv)
        endGameText.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
        rateQuestionText = findViewById<TextView>(ViewIds.activity_game_bottom_view_rate_question_tv)
        rateQuestionText.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
        skipText = findViewById<TextView>(ViewIds.activity_game_bottom_view_skip_tv)
        skipText.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
        loadingText = findViewById<TextView>(ViewIds.game_activity_loading_tv)
        countDownText = findViewById<TextView>(ViewIds.game_activity_count_down_tv)
        loadingText.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
        loadingText.setBackgroundColor(Color.parseColor(App.settings!!.theme.textColor))
        countDownText.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
        countDownText.setBackgroundColor(Color.parseColor(App.settings!!.theme.textColor))
        val progress = findViewById<ProgressBar>(ViewIds.game_activity_pb)
        val pbContainerFrameLayout = findViewById<FrameLayout>(ViewIds.game_activity_pb_container_fl)
        // Registers this activity to receive GameManager's answer-queue callbacks.
        GameManager.mPutAnswerQueueListener = this

        if (App.player?.companyLogoUrl.isNullOrEmpty().not()) {
            GlideManager.loadImageWithoutAnimation(
                App.player?.companyLogoUrl!!.toString(), findViewById<ImageView>(ViewIds.activity_game_footer_company_logo)
            )
        }
        setupViewPager()
        setupActionBar()
        showLoadingState()

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Handles a drag from the first question back toward the category page while that
                // question is unanswered. The threshold is densityDpi / 2 pixels, for example 240
                // px at 480 dpi. Past it, the label fades as the offset grows and skip is
                // disabled. Before it, the label reads skipped and fades in.
                if (viewPager.currentItem == 1 && position == 0 && lastQuestion != null && lastQuestion?.state == Question.QuestionState.AVAILABLE) {

                    if (positionOffsetPixels > resources.displayMetrics.densityDpi / 2) {
                        findViewById<TextView>(ViewIds.activity_question_skip_tv).alpha = (1 - positionOffset)
                        disableSkip()

                    } else {
                        findViewById<TextView>(ViewIds.activity_question_skip_tv).text = this@GameActivity.resources.getText(R.string.skipped)
                        findViewById<TextView>(ViewIds.activity_question_skip_tv).alpha = positionOffset

                    }
                }


                // Handles a drag between question pages. Two thresholds apply: densityDpi / 2 and
                // densityDpi / 0.8, which at 480 dpi are 240 px and 600 px. Beyond 600 px the
                // label switches to skipped.
                if (viewPager.currentItem != 0 && position != 0) {
                    val fragment = getFragmentList()[position]
                    val args: Bundle? = fragment.arguments
                    if (args != null) {
                        val question = args.get("question") as Question
                        val category = args.get("category") as Category
                        if (question.state === Question.QuestionState.AVAILABLE) {
                            if (positionOffsetPixels > resources.displayMetrics.densityDpi / 2) {
                                findViewById<TextView>(ViewIds.activity_question_skip_tv).alpha = (1 - positionOffset)
                                if (positionOffsetPixels > (resources.displayMetrics.densityDpi / .8)) {
                                    findViewById<TextView>(ViewIds.activity_question_skip_tv).text = this@GameActivity.resources.getText(R.string.skipped)
                                }
                            } else {
                                findViewById<TextView>(ViewIds.activity_question_skip_tv).text = this@GameActivity.resources.getText(R.string.skip)
                                findViewById<TextView>(ViewIds.activity_question_skip_tv).alpha = positionOffset
                                disableSkip()
                            }
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Any scroll state change hides the label.
                findViewById<TextView>(ViewIds.activity_question_skip_tv).alpha = 0f
            }

            override fun onPageSelected(position: Int) {
                findViewById<TextView>(ViewIds.activity_question_skip_tv).alpha = 0f
                if (viewPager.currentItem == 0)
                    onScreenReady()
                else{
                    viewPager.setPagingEnabled(true)
                }
                // Swiping back to the categories page skips the open question and resets the pager
                if (position == 0 && pageSelected != 0) {
                    // fragmentList[1] is the question page just left. keepOnlyFirstFragment is
                    // posted so it runs after the current layout pass, and paging stays off until
                    // enableSkip turns it on again.
                    trackSwipeCategory(fragmentList[1])
                    updateQuestionState(fragmentList[1])
                    pagerAdapter.startUpdate(viewPager);
                    pagerAdapter.notifyDataSetChanged();
                    viewPager.post { pagerAdapter.keepOnlyFirstFragment(viewPager) }
                    viewPager.setPagingEnabled(false)
                    return
                } else {
                    pageSelected = position;

                }

                // Moving forward past the first question skips the page just left and removes it.
                if (position > 1) {
                    trackNextQuestionSwipe(fragmentList[viewPager.currentItem - 1])
                    showPage(viewPager.currentItem - 1)
                }
                // On the final question, after 200 ms pageSelected becomes 10, a non-zero value,
                // so a later return to page 0 counts as a swipe back.
                if (pagerAdapter.count == 2 && viewPager.currentItem != 0) {
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            pageSelected = 10
                        }
                    }, 200)
                }
            }
        })

        applyQuestionTextSize()

    }

    /**
     * Shows the pause dialog unless the game has ended or is NOT_ACTIVE, the state the rate screen
     * sets before it opens.
     */
    override fun onPause() {
        isPaused = true
        if (game.gameState != Games.GameState.GAME_END) {
            if (game.gameState != Games.GameState.NOT_ACTIVE) {
                pauseGame()
            }
        }
        super.onPause()
    }

    /**
     * A paused game keeps its clock stopped here. It restarts through onResume2 when the pause
     * dialog resumes.
     */
    override fun onResume() {
        if (game.gameState != Games.GameState.PAUSED) {
            startGameTimer()
        }
        isPaused = false
        super.onResume()
    }

    /**
     * Locks swiping while focus blur is on.
     */
    override fun setFocusBlur(focusBlur: Boolean) {
        if (focusBlur)
            viewPager.setPagingEnabled(false)
        else
            viewPager.setPagingEnabled(true)

    }

    fun getAppContext(): Context {
        return context
    }

    fun pauseGameEventOccurred(view: View?) {
        SoundManager.getInstance(context).playSound(AppPreferences(context).buttonSoundKey)
        pauseGame()
    }

    /**
     * Throws if the category page has not reported ready.
     */
    fun getGameTimeTextView(): TextView {
        return gameTimeText!!
    }

    override fun onQuestionStarted(question: Question) {
        lastQuestion = question
    }

    /**
     * Sets NOT_ACTIVE and stops the clock before leaving, so onPause does not open the pause
     * dialog. The request code 1005 is matched in onActivityResult.
     */
    fun rateQuestionEventOccurred(view: View) {
        SoundManager.getInstance(context).playSound(AppPreferences(context).buttonSoundKey)
        game.gameState = Games.GameState.NOT_ACTIVE
        stopGameTimer()
        if (lastQuestion != null) {
            val i = Intent(this, RateQuestionActivity::class.java)
            i.putExtra("game", game)
            i.putExtra("question", lastQuestion)
            i.putExtra("isFromStandAloneGame", isFromStandAlone)
            startActivityForResult(i, 1005)
        }
    }

    /**
     * Keeps the question most recently reported as loaded.
     */
    override fun onQuestionLoaded(question: Question) {
        if (currentQuestion != null) {
            currentQuestion = null
        }
        currentQuestion = question

    }

    fun getHandler(): Handler {
        return handler
    }


    /**
     * There are three cases. On the category page, the clock stops and the end screen opens
     * directly. With two pages, the last question is skipped and the game ends. Otherwise, the
     * pager scrolls one page forward. The event logged then depends on the button's current text.
     */
    fun skipQuestionEventOccurred(view: View) {
        SoundManager.getInstance(context).playSound(AppPreferences(context).buttonSoundKey)

        val bundle = Bundle()
        bundle.putString("action", "Tap")
        var skipFor = "Finish"
        if (viewPager.currentItem == 0) {
            stopGameTimer()
            openEndGameActivity()
        } else if (pagerAdapter.count == 2) {
            showPage(viewPager.currentItem)
            endGame()

        } else {
            smoothScrollPager(viewPager, 1000, 500)
            skipFor = "Next Question"
        }
        if ((view as TextView).text == context.resources.getString(R.string.next))
            this@GameActivity.logEventWithParams("next_question", bundle)
        else if ((view as TextView).text == context.resources.getString(R.string.done)) {
            if (game.parentType == Games.ParentType.CONTEST)
                this@GameActivity.logEvent("contests_game_done")
            else if (game.parentType == Games.ParentType.STANDALONE)
                this@GameActivity.logEvent("game_done")
            else if (game.parentType == Games.ParentType.MLG)
                this@GameActivity.logEvent("MLG_game_done")
        } else {
            // Neither Next nor done was showing, so this counts as a skip, tagged "Finish" or
            // "Next Question" by the branch taken above.
            bundle.putString("for", skipFor)
            when (game.parentType) {
                Games.ParentType.STANDALONE -> this@GameActivity.logEventWithParams("question_skipped", bundle)
                Games.ParentType.CONTEST -> this@GameActivity.logEvent("contests_question_skipped")
                Games.ParentType.MLG -> this@GameActivity.logEvent("MLG_question_skipped")
            }
        }



    }

    fun getLastQuestion(): Question? {
        return lastQuestion
    }

    fun getPageSelected(): Int {
        return pageSelected
    }

    /**
     * Ignored while a scroll is in progress. The chosen category's questions are added first, then
     * the others in order. For example, categories [A, B, C] with position 1 give B's pages, then
     * A's, then C's. categories is restored to [A, B, C] afterwards.
     */
    override fun onCategorySelected(position: Int, categoryList: List<Category>, gamesCategories: GameCategories) {
        if (categoryClickLocked) {
            return
        }
        categoryClickLocked = true
        pagerAdapter.startUpdate(viewPager);
        pagerAdapter.notifyDataSetChanged();


        this.gameCategories = gamesCategories
        this.categories = ArrayList<Category>()
        for (a in 0..categoryList.size - 1) {
            categories.add(categoryList[a])
        }
        // The selected category's questions come first, followed by the other categories
        val s = categories[position]
        addCategoryFragments(categories[position], position, true)
        // Removing the chosen category and reinserting it at the same index leaves categories in
        // its original order.
        categories.removeAt(position)
        for (i in 0..categories.size - 1) {
            val category = categories[i]
            addCategoryFragments(category, i + 1, false)
        }
        categories.add(position, s)
        notifyAdapterChanged()
        // Scrolls from the category page onto the first new question.
        smoothScrollPager(viewPager, 1000, 500)
    }

    /**
     * Called when the pause dialog resumes play. It marks the game running, restarts the clock and
     * logs the resume event for the parent type.
     */
    override fun onResume2() {
        game.gameState = Games.GameState.RUNNING
        startGameTimer()
        val bundle = Bundle()
        bundle.putString("action", "Tap")
        when (game.parentType) {
            Games.ParentType.STANDALONE -> this@GameActivity.logEventWithParams("game_resumed", bundle)
            Games.ParentType.CONTEST -> this@GameActivity.logEventWithParams("contests_game_resumed", bundle)
            Games.ParentType.MLG -> this@GameActivity.logEventWithParams("MLG_game_resumed", bundle)
        }
    }

    fun getSessionElapsed(): Long {
        return sessionElapsed
    }


    fun getTotalElapsed(): Long {
        return totalElapsed
    }

    fun getElapsedTime(): Long {
        return elapsedTime
    }

    override fun onRequestQueueFinished() {

    }

}
