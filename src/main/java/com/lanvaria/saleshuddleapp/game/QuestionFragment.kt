/*
 * Shows one quiz question with up to four answer options, runs that question's countdown, scores
 * the tapped answer and reports results to the hosting activity. newInstance packs the question,
 * category and game into the arguments, and onViewCreated reads them, binds the header and answer
 * views and starts any image load. setUserVisibleHint(true) removes the blur and plays the intro
 * animations, and the timer starts when the intro ends or when the image callback fires, whichever
 * is ready. onTick counts down, and at five a CountDownAnimation takes over and ends in
 * onCountDownFinished as a timeout. onAnswerClicked cancels both and hands the tap to
 * submitAnswer, which scores, highlights and sends the answer through GameManager.
 */
package com.lanvaria.saleshuddleapp.game

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.databinding.AnswerViewBinding
import com.lanvaria.saleshuddleapp.databinding.QuestionBinding
import com.lanvaria.saleshuddleapp.language.LanguageActivity
import com.lanvaria.saleshuddleapp.utils.AnalyticsTracker
import com.lanvaria.saleshuddleapp.utils.AppPreferences
import com.lanvaria.saleshuddleapp.utils.AppUtils
import com.lanvaria.saleshuddleapp.utils.ErrorMessages
import com.lanvaria.saleshuddleapp.utils.PinchZoomController
import com.lanvaria.saleshuddleapp.utils.QuestionCountDownTimer
import com.lanvaria.saleshuddleapp.utils.logEvent
import com.lanvaria.saleshuddleapp.widgets.CountDownAnimation
import com.lanvaria.saleshuddleapp.widgets.blurView.BlurView
import com.dorvovo.listener.SubmitQuestionResponseListener
import com.dorvovo.manager.GameManager
import com.dorvovo.manager.SoundManager
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.game.Category
import com.dorvovo.responce.game.Games
import com.dorvovo.responce.game.Question
import com.dorvovo.responce.game.SubmitQuestionResponse

/**
 * Implements both listener interfaces itself, so timer ticks arrive in onTick and the final count
 * animation ends in onCountDownFinished. Both work on the same question object and timer TextView.
 */
class QuestionFragment : Fragment(), QuestionCountDownTimer.QuestionTimerListener, CountDownAnimation.CountDownAnimationListener {

    val TAG = "QuestionFragment"
    /**
     * Assigned in onAttach and used for colors, sounds and preferences. Reading it before attach
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
    /**
     * Every delayed step goes through this one handler: the click unlock, the reveal, the timer
     * starts and enabling the options.
     */
    val handler = Handler()
    var questionBinding: QuestionBinding? = null
    /**
     * Created in setupAnswerView. The intro's end callback reads it, so the intro must not finish
     * before onViewCreated has run.
     */
    lateinit var answerViewBinding: AnswerViewBinding
    var question: Question? = null
    var category: Category? = null
    /**
     * Stays null until the remaining count reaches five in onTick, which is why every cancel call
     * checks for null first.
     */
    var countDownAnimation: CountDownAnimation? = null
    /**
     * Looked up in onViewCreated. onTick writes the remaining count here, and submitAnswer parses
     * it back to work out the time taken.
     */
    var mQuestionTimerTv: TextView? = null
    /**
     * Set to this in onViewCreated and cleared in onDestroy. startQuestionTimer will not build a
     * timer while it is null, so delayed posts that arrive after destroy cannot start one.
     */
    private var timerListener: QuestionCountDownTimer.QuestionTimerListener? = null
    /**
     * Makes sure the count animation is created only once, the first time the timer text reads
     * five.
     */
    private var timerStarted = false
    /**
     * Created at most once. startQuestionTimer requires it to be null, and cancelQuestionTimer
     * stops it without clearing it. The image callbacks and the intro end can all call the start,
     * and together they still produce a single timer.
     */
    var qcdtimer: QuestionCountDownTimer? = null
    /**
     * True between onPause and onResume. While it is true, sounds and vibration are skipped, but
     * answer and timeout state are still recorded.
     */
    private var isPaused = false
    /**
     * This is the attached context cast in onAttach, and it is cleared in onDetach. Delayed
     * callbacks check it for null before they call it.
     */
    var listener: QuestionListener? = null
        private set
    /**
     * Set only when the page becomes visible. The image-load callbacks use it so a page that is
     * loaded but not shown does not start its timer.
     */
    var isUserVisible = false
        private set
    var game: Games.Game? = null
    /**
     * Guards against repeated taps. onAnswerClicked sets it, a post one second later clears it,
     * and becoming visible resets it.
     */
    private var isClickLocked = false
    /**
     * Set by either Glide callback. The intro's end uses it to decide whether it should start the
     * timer itself.
     */
    private var imageLoadFinished = false

    fun setImageLoaded(isImageLoaded: Boolean) {

    }


    /**
     * Does nothing when the timer TextView is missing. Otherwise it builds the count animation on
     * the timer text, starting from timerText, and registers this fragment so onCountDownFinished
     * is called.
     */
    private fun showCountDownTimer(timerText: Int) {
        if (mQuestionTimerTv != null) {
            countDownAnimation = CountDownAnimation(mQuestionTimerTv!!, timerText)
            countDownAnimation!!.setCountDownListener(this)
            startCountDownAnimation(timerText)
            mQuestionTimerTv!!.setTextColor(ContextCompat.getColor(mContext, R.color.timer_text_color))
        }
    }

    /**
     * Turns clickable and enabled on or off for each option layout found in the current view, and
     * skips any that are absent. It is called with false in onViewCreated and with true 500 ms
     * after animateAnswerView starts, so options cannot be tapped before they fade in.
     */
    private fun setAnswerOptionsEnabled(isEnabled: Boolean) {
        if (view?.findViewById<View>(ViewIds.answer_view_option_1_cl) != null) {
            (requireView().findViewById<View>(ViewIds.answer_view_option_1_cl) as ConstraintLayout).isClickable = isEnabled

            (requireView().findViewById<ViewGroup>(ViewIds.answer_view_option_1_cl) as ConstraintLayout).isEnabled = isEnabled
        }
        if (view?.findViewById<View>(ViewIds.answer_view_option_2_cl) != null) {
            (requireView().findViewById<View>(ViewIds.answer_view_option_2_cl) as ConstraintLayout).isClickable = isEnabled
            (requireView().findViewById<ViewGroup>(ViewIds.answer_view_option_2_cl) as ConstraintLayout).isEnabled = isEnabled
        }
        if (view?.findViewById<View>(ViewIds.answer_view_option_3_cl) != null) {
            (requireView().findViewById<View>(ViewIds.answer_view_option_3_cl) as ConstraintLayout).isClickable = isEnabled
            (requireView().findViewById<ViewGroup>(ViewIds.answer_view_option_3_cl) as ConstraintLayout).isEnabled = isEnabled
        }
        if (view?.findViewById<View>(ViewIds.answer_view_option_4_cl) != null) {
            (requireView().findViewById<View>(ViewIds.answer_view_option_4_cl) as ConstraintLayout).isClickable = isEnabled
            (requireView().findViewById<ViewGroup>(ViewIds.answer_view_option_4_cl) as ConstraintLayout).isEnabled = isEnabled
        }
    }

    /**
     * Inflates answer_view attached to the options holder and hands this fragment to the binding
     * as game, so the layout's expressions can reach it. The container starts at alpha 0 for the
     * later fade-in. It needs a created view and a non-null question.
     */
    private fun setupAnswerView() {
        answerViewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.answer_view,
            requireView().findViewById<View>(ViewIds.question_view_answer_options_holder_fl) as FrameLayout,
            true
        )
        answerViewBinding.setGame(this)
        answerViewBinding.answerViewContainerCl.alpha = 0f
        // The image load is set up only for a non-empty URL. A question without an image gets its
        // timer only from the end of the intro.
        if (!question!!.imageUrl.isNullOrEmpty()) {
            val requestBuilder = Glide.with(mContext).load(question!!.imageUrl)
            requestBuilder.listener(object : RequestListener<Drawable> {
                // Shows the placeholder drawable, marks the load as finished and starts the timer
                // 500 ms later if the page is visible. Returning true tells Glide the failure is
                // handled, so Glide sets no error drawable on the target itself.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    if (view?.findViewById<View>(ViewIds.question_view_question_image_iv) != null) {
                        // The getDrawable overload that takes a theme exists only from API 21,
                        // hence the version split.
                        if (Build.VERSION.SDK_INT >= 21) (requireView().findViewById<View>(ViewIds.question_view_question_image_iv) as ImageView).setImageDrawable(
                            resources.getDrawable(
                                R.drawable.default_iv_place_holder, null
                            )
                        ) else (requireView().findViewById<View>(ViewIds.question_view_question_image_iv) as ImageView).setImageDrawable(
                            resources.getDrawable(
                                R.drawable.default_iv_place_holder
                            )
                        )
                    }
                    setImageLoaded(false)
                    imageLoadFinished = true
                    handler.postDelayed({
                        if (isUserVisible) {
                            startQuestionTimer()
                        }
                    }, 500)
                    return true
                }

                // Returning true at the end stops Glide from setting the drawable on the target,
                // which is why the drawable is set by hand here. The timer is started only for the
                // first resource delivered.
                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    // Any exception is printed and swallowed. The steps after the line that threw,
                    // including the flag and the timer post, are then skipped.
                    try {
                        if (view?.findViewById<View>(ViewIds.question_view_question_image_iv) != null) {
                            (requireView()
                                .findViewById<View>(ViewIds.question_view_question_image_iv) as ImageView).setImageDrawable(
                                resource
                            )
                        }
                        setImageLoaded(true)
                        imageLoadFinished = true
                        handler.postDelayed({
                            if (isUserVisible && isFirstResource) {
                                startQuestionTimer()
                            }
                        }, 500)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return true
                }
            })
            // Starts the load. The listener above decides what ends up in the ImageView.
            requestBuilder.into(requireView().findViewById<View>(ViewIds.question_view_question_image_iv) as ImageView)
            // imageView is the header icon bound in onViewCreated, which runs before
            // setupAnswerView, so this lateinit is already set.
            PinchZoomController.markZoomable(imageView)
            imageView.setMinimumHeight(400)
            PinchZoomController.setUnzoomable(requireView().findViewById<View>(ViewIds.scroll_view) as ScrollView, true)
        }
        // Registered whether or not there is an image. Focus gained and lost on the image view are
        // passed to the host as setFocusBlur(true) and setFocusBlur(false).
        requireView().findViewById<View>(ViewIds.question_view_question_image_iv).onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    listener?.setFocusBlur(true)
                } else {
                    listener?.setFocusBlur(false)
                }
            }
        answerViewBinding.setQuestion(question!!)
    }

    private fun setAnswerIcon(isCorrect: Boolean, answerIcon: ImageView) {
        if (isCorrect) answerIcon.setImageResource(R.drawable.correct_answer_icon) else answerIcon.setImageResource(R.drawable.wrong_answer_icon)
    }

    /**
     * Always logs an analytics event for the game's parent type. The scoring runs only while the
     * question is AVAILABLE, so a later tap on an answered or timed-out question only logs. The
     * tapped view must be a ConstraintLayout inside a CardView, with its TextView at child 0 and
     * ImageView at child 1.
     */
    private fun submitAnswer(view: View) {
        if (game!!.parentType == Games.ParentType.CONTEST) {
            val activity: FragmentActivity? = this.activity
            if (activity != null) {
                activity.logEvent("contests_question_answered")
            }
        } else if (game!!.parentType == Games.ParentType.STANDALONE) {
            val activity: FragmentActivity? = this.activity
            if (activity != null) {
                activity.logEvent("question_answered")
            }
        } else if (game!!.parentType == Games.ParentType.MLG) {
            val activity: FragmentActivity? = this.activity
            if (activity != null) activity.logEvent("MLG_question_answered")
        }

        if (question!!.state === Question.QuestionState.AVAILABLE) {
            val answerHolder = view as ConstraintLayout
            val holderParent = answerHolder.parent as CardView
            val answerTv = answerHolder.getChildAt(0) as TextView
            val ansIv = answerHolder.getChildAt(1) as ImageView
            // Finds the tapped text among answerOptions and makes it 1-based. The third option
            // gives 2 + 1 = 3. Text that is not found gives -1 + 1 = 0, which matches no
            // answerIndex and which highlightWrongAnswer ignores. With duplicate texts, the first
            // match wins.
            val indexOfGivenAns = question!!.answerOptions!!.indexOf(answerTv.text) + 1
            Log.d(TAG, "indexOfGivenAns: $indexOfGivenAns")
            // The time taken is the question's timer minus the remaining count shown. For example,
            // with timer 30 and the text reading 18, it is 12. Both this value and the timer text
            // must parse as plain integers, or toInt throws.
            var answerTimeTaken: String? = AppUtils.formatNumber(0)
            if (mQuestionTimerTv!!.text != null && !mQuestionTimerTv!!.text.isEmpty()) {
                answerTimeTaken = AppUtils.formatNumber(question!!.timer!! - mQuestionTimerTv!!.text.toString().toInt())
            }
            if (question!!.answerIndex != null && indexOfGivenAns == question!!.answerIndex) {
                if (!isPaused) {
                    val soundManager = SoundManager.getInstance(mContext)
                    soundManager.playSound(AppPreferences(mContext).correctAnswerSoundKey)
                }
                question!!.isCorrect = true
                question!!.state = Question.QuestionState.ATTEMPTED_CORRECTLY
                // A correct answer passes pause = true, positive and the question's full points.
                // The wrong branch passes 0.
                listener!!.updateAnswerState(true, true, question!!.points!!)
            } else {
                question!!.isCorrect = false
                // Feedback is played before the state changes. The wrong option is then marked,
                // and the correct one is marked after both branches.
                playWrongFeedback()
                question!!.state = Question.QuestionState.ATTEMPTED_INCORRECTLY
                highlightWrongAnswer(indexOfGivenAns)
                listener!!.updateAnswerState(true, false, 0)
            }
            // Runs after either branch, so the correct option is always marked and
            // onCategoryAnswered fires whether the tap was right or wrong.
            highlightCorrectAnswer()
            // A time of zero is reported as one second
            if (answerTimeTaken != null && answerTimeTaken.toInt() == 0) {
                answerTimeTaken = "1"
            }

            question!!.attemptedType = Question.QuestionAttemptedType.ATTEMPTEDBYUSER
            question!!.timeTaken = answerTimeTaken!!.toInt()
            // The answer time is recorded as a local timestamp in the given pattern, alongside the
            // integer seconds in timeTaken.
            question!!.ansGivenDateTime = AppUtils.formatCurrentDate("yyyy-MM-dd HH:mm:ss")
            try {
                // Success is ignored. The question's state has already been updated locally before
                // this call, so a failure here leaves it answered. A null game or App.player
                // throws at the !!, and the catch below prints it.
                GameManager.addAnswer(game!!, question!!, App.player!!, object : SubmitQuestionResponseListener {
                    override fun onSuccess(response: SubmitQuestionResponse) {
                    }

                    override fun onError(error: Any) {
                        if (error is HuddleError) {
                            val handlerError = ErrorMessages(mContext)
                            handlerError.getErrorMessage(mContext, error.messageCode)
                        }
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Colors option answerIndex (1 to 4) with the correct_ans background, primary-colored text and
     * the correct icon. If that option's card is missing, it returns early and onCategoryAnswered
     * is skipped. A null or out-of-range index highlights nothing but still reports the category.
     */
    private fun highlightCorrectAnswer() {
        if (question!!.answerIndex != null && question!!.answerIndex!! == 1) {
            if (view?.findViewById<View>(ViewIds.answer_view_option_1_cv) == null) {
                return
            }
            val optionTv = (requireView().findViewById<View>(ViewIds.answer_view_option_1_tv) as TextView?)!!
            optionTv.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
            val holderCardView = (requireView().findViewById<View>(ViewIds.answer_view_option_1_cv) as CardView?)!!
            holderCardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.correct_ans))
            val answerIv = (requireView().findViewById<View>(ViewIds.answer_view_option_1_iv) as ImageView?)!!
            setAnswerIcon(true, answerIv)
        } else if (question!!.answerIndex != null && question!!.answerIndex!! == 2) {
            if (view?.findViewById<View>(ViewIds.answer_view_option_2_cv) == null) {
                return
            }
            val optionTv = (requireView().findViewById<View>(ViewIds.answer_view_option_2_tv) as TextView?)!!
            optionTv.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
            val holderCardView = (requireView().findViewById<View>(ViewIds.answer_view_option_2_cv) as CardView?)!!
            holderCardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.correct_ans))
            val answerIv = (requireView().findViewById<View>(ViewIds.answer_view_option_2_iv) as ImageView?)!!
            setAnswerIcon(true, answerIv)
        } else if (question!!.answerIndex != null && question!!.answerIndex!! == 3) {
            if (view?.findViewById<View>(ViewIds.answer_view_option_3_cv) == null) {
                return
            }
            val optionTv = (requireView().findViewById<View>(ViewIds.answer_view_option_3_tv) as TextView?)!!
            optionTv.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
            val holderCardView = (requireView().findViewById<View>(ViewIds.answer_view_option_3_cv) as CardView?)!!
            holderCardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.correct_ans))
            val answerIv = (requireView().findViewById<View>(ViewIds.answer_view_option_3_iv) as ImageView?)!!
            setAnswerIcon(true, answerIv)
        } else if (question!!.answerIndex != null && question!!.answerIndex!! == 4) {
            if (view?.findViewById<View>(ViewIds.answer_view_option_4_cv) == null) {
                return
            }
            val optionTv = (requireView().findViewById<View>(ViewIds.answer_view_option_4_tv) as TextView?)!!
            optionTv.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
            val holderCardView = (requireView().findViewById<View>(ViewIds.answer_view_option_4_cv) as CardView?)!!
            holderCardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.correct_ans))
            val answerIv = (requireView().findViewById<View>(ViewIds.answer_view_option_4_iv) as ImageView?)!!
            setAnswerIcon(true, answerIv)
        }
        // Throws if the listener has already been cleared in onDetach.
        listener!!.onCategoryAnswered(category!!)
    }

    /**
     * Same styling as highlightCorrectAnswer but with wrong_ans and the wrong icon. An index
     * outside 1 to 4, including the 0 from an unmatched tap, does nothing.
     */
    private fun highlightWrongAnswer(indexOfWrongAns: Int) {
        if (indexOfWrongAns == 1) {
            if (view?.findViewById<View>(ViewIds.answer_view_option_1_cv) == null) {
                return
            }
            val optionTv = (requireView().findViewById<View>(ViewIds.answer_view_option_1_tv) as TextView?)!!
            optionTv.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
            val holderCardView = (requireView().findViewById<View>(ViewIds.answer_view_option_1_cv) as CardView?)!!
            holderCardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.wrong_ans))
            val answerIv = (requireView().findViewById<View>(ViewIds.answer_view_option_1_iv) as ImageView?)!!
            setAnswerIcon(false, answerIv)
        } else if (indexOfWrongAns == 2) {
            if (view?.findViewById<View>(ViewIds.answer_view_option_2_cv) == null) {
                return
            }
            val optionTv = (requireView().findViewById<View>(ViewIds.answer_view_option_2_tv) as TextView?)!!
            optionTv.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
            val holderCardView = (requireView().findViewById<View>(ViewIds.answer_view_option_2_cv) as CardView?)!!
            holderCardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.wrong_ans))
            val answerIv = (requireView().findViewById<View>(ViewIds.answer_view_option_2_iv) as ImageView?)!!
            setAnswerIcon(false, answerIv)
        } else if (indexOfWrongAns == 3) {
            if (view?.findViewById<View>(ViewIds.answer_view_option_3_cv) == null) {
                return
            }
            val optionTv = (requireView().findViewById<View>(ViewIds.answer_view_option_3_tv) as TextView?)!!
            optionTv.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
            val holderCardView = (requireView().findViewById<View>(ViewIds.answer_view_option_3_cv) as CardView?)!!
            holderCardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.wrong_ans))
            val answerIv = (requireView().findViewById<View>(ViewIds.answer_view_option_3_iv) as ImageView?)!!
            setAnswerIcon(false, answerIv)
        } else if (indexOfWrongAns == 4) {
            if (view?.findViewById<View>(ViewIds.answer_view_option_4_cv) == null) {
                return
            }
            val optionTv = (requireView().findViewById<View>(ViewIds.answer_view_option_4_tv) as TextView?)!!
            optionTv.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
            val holderCardView = (requireView().findViewById<View>(ViewIds.answer_view_option_4_cv) as CardView?)!!
            holderCardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.wrong_ans))
            val answerIv = (requireView().findViewById<View>(ViewIds.answer_view_option_4_iv) as ImageView?)!!
            setAnswerIcon(false, answerIv)
        }
    }

    /**
     * Scales the timer text from 1 to 1.4 about its center and counts down from timerTxt.
     */
    private fun startCountDownAnimation(timerTxt: Int) {
        val expand = ScaleAnimation(
            1f,
            1.4f,
            1f,
            1.4f,
            ScaleAnimation.RELATIVE_TO_SELF,
            0.5f,
            ScaleAnimation.RELATIVE_TO_SELF,
            0.5f
        )
        countDownAnimation!!.setAnimation(expand)
        countDownAnimation!!.setStartCount(timerTxt)
        countDownAnimation!!.start()
    }

    /**
     * Needs a question, no existing timer and a live timerListener. For example, timer = 30 gives
     * a 30000 ms countdown ticking every 1000 ms.
     */
    private fun startQuestionTimer() {
        if (question != null && qcdtimer == null && timerListener != null) {
            val timer = (question!!.timer!!.toInt() * 1000).toLong()
            qcdtimer = QuestionCountDownTimer(
                timer,
                1000,
                timerListener!!
            )
            qcdtimer!!.start()
        }
    }

    /**
     * Stops the timer but keeps the reference, so any later start request, such as a pending image
     * callback after an answer, does not create a new timer.
     */
    private fun cancelQuestionTimer() {
        if (qcdtimer != null) {
            qcdtimer!!.stop()
        }
    }

    /**
     * Skipped while paused. It plays the wrong-answer sound and vibrates for 500 ms, using
     * VibrationEffect from API 26 and the older long overload below that. It requires an attached
     * context, because the non-null cast fails on null.
     */
    private fun playWrongFeedback() {
        if (isPaused) return
        val vibrator = context
            ?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        val soundManager = SoundManager.getInstance(mContext)
        soundManager.playSound(AppPreferences(mContext).wrongAnswerSoundKey)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(500)
        }
    }

    /**
     * Public so the delayed unlock posted in onAnswerClicked can release the tap lock.
     */
    fun setClickLocked(clickLocked: Boolean) {
        isClickLocked = clickLocked
    }

    /**
     * The value is displayed as-is and compared with 1 to 3 and with 5, so it is treated as whole
     * seconds remaining.
     */
    override fun onTick(timeRemaining: Long) {
        val timer = timeRemaining
        if (mQuestionTimerTv != null) {
            Log.d(TAG, "Update timer text : $timeRemaining")
            mQuestionTimerTv!!.text = AppUtils.formatNumber(timer)
        }
        // A tick sound plays on 3, 2 and 1 unless paused.
        if (timeRemaining > 0 && timeRemaining < 4) {
            if (!isPaused) {
                val soundManager = SoundManager.getInstance(mContext)
                soundManager.playSound(AppPreferences(mContext).timerSoundKey)
            }
        }
        // When the text first reads five, the count animation takes over the last five seconds.
        if (!timerStarted) {
            if (mQuestionTimerTv!!.text.equals(AppUtils.formatNumber(5))) {
                showCountDownTimer(AppUtils.formatNumber(5)!!.toInt())
                timerStarted = true
            }
        }
        // Greys out the timer text when the count reaches zero.
        if (timer.toInt() == 0) {
            mQuestionTimerTv!!.setTextColor(
                ContextCompat.getColor(
                    mQuestionTimerTv!!.context,
                    R.color.light_gray_bg
                )
            )
        }
    }

    /**
     * Locks the tap before checking the blur. A tap while the blur is showing still locks taps for
     * one second. The count animation and timer are stopped before submitAnswer, so a timeout
     * cannot follow a valid tap.
     */
    fun onAnswerClicked(view: View) {
        if (isClickLocked) {
            return
        }
        isClickLocked = true

        //Stops multiple clicks by locking the click and sending an unlock message
        handler.postDelayed(Runnable { setClickLocked(false) }, 1000)
        val topBlurView = requireView().findViewById<View>(ViewIds.topBlurView) as BlurView
        //Disable button if topBlurView is blocking view
        if (topBlurView.visibility == View.VISIBLE) {
            return
        }

        if (countDownAnimation != null) countDownAnimation!!.cancel()
        cancelQuestionTimer()
        // Makes the timer text visible again after the count animation is cancelled, as
        // onCountDownFinished also does.
        mQuestionTimerTv!!.visibility = View.VISIBLE
        submitAnswer(view)
        // Keeps TIMEOUT on a question that already timed out. Every other type is set to
        // ATTEMPTEDBYUSER.
        if (question!!.attemptedType != Question.QuestionAttemptedType.TIMEOUT) {
            question!!.attemptedType = Question.QuestionAttemptedType.ATTEMPTEDBYUSER
        }
    }

    /**
     * Bound to the header icon view in onViewCreated.
     */
    lateinit var imageView: ImageView
    /**
     * Kept so onStop and onStart can pause and resume the intro.
     */
    var anims: AnimatorSet? = null

    /**
     * Fades the blur view from 0.2 to 1 over 800 ms and the question container from 0.2 to 1 over
     * 1000 ms. When the flag is false, it also fades the page from the category color to white and
     * the category name from white to the category color. setUserVisibleHint passes true for
     * questions not in category 0, and animateCategoryName passes false afterwards.
     */
    fun playIntroAnimation(isCategoryIndex0: Boolean) {
        val const1: ObjectAnimator = ObjectAnimator.ofFloat(requireView().findViewById<View>(ViewIds.topBlurView) as BlurView, View.ALPHA, 0.2f, 1f)
        const1.setDuration(800)
        val const2: ObjectAnimator =
            ObjectAnimator.ofFloat(requireView().findViewById<View>(ViewIds.question_view_cantainer) as ConstraintLayout, View.ALPHA, 0.2f, 1f)
        const2.setDuration(1000)
        // Both color animators are built before the branch. Color.parseColor therefore parses
        // categoryBgColor, and throws on a malformed value, even when they are not played.
        val categoryBgColor = ObjectAnimator.ofObject(
            requireView().findViewById<View>(ViewIds.activity_question_question_view),
            "backgroundColor", ArgbEvaluator(), Color.parseColor(
                category!!.categoryBgColor
            ), Color.WHITE
        )
        val categoryTextColor = ObjectAnimator.ofObject(
            requireView().findViewById<View>(ViewIds.question_view_category_name_tv) as TextView,
            "textColor",
            ArgbEvaluator(),
            Color.WHITE,
            Color.parseColor(category!!.categoryBgColor)
        )
        anims = AnimatorSet()
        try {
            if (isCategoryIndex0) {
                requireView().findViewById<View>(ViewIds.activity_question_question_view)
                    .setBackgroundColor(resources.getColor(R.color.colorWhiteBg))
                anims!!.playTogether(const2, const1)
            } else anims!!.playTogether(categoryBgColor, categoryTextColor, const2, const1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Durations are non-zero, so the end event arrives on a later frame and the listener added
        // just after start still receives it.
        anims!!.start()
        anims!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                if (answerViewBinding.answerViewContainerCl != null) {
                    animateAnswerView(answerViewBinding.answerViewContainerCl)
                }
                // Questions without an image start their timer 200 ms after the intro ends. Image
                // questions start here only if their image load has already finished; otherwise
                // the Glide callback starts it.
                handler.postDelayed({
                    if (question!!.imageUrl.isNullOrEmpty() || imageLoadFinished) {
                        startQuestionTimer()
                    }
                }, 200)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * Fades the view from 0.2 to 1 over 300 ms and enables the answer options 500 ms after it
     * starts.
     */
    fun animateAnswerView(view: View) {
        val alpha: ObjectAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0.2f, 1f)
        val translateAnim: ValueAnimator = ValueAnimator.ofFloat(0f, 0f, view.height.toFloat(), 0f)
        translateAnim.addUpdateListener { animation -> view.translationY = animation.animatedValue as Float }
        val set = AnimatorSet()
        set.duration = 300
        set.playTogether(alpha)
        set.start()
        translateAnim.interpolator = LinearInterpolator()
        handler.postDelayed({ setAnswerOptionsEnabled(true) }, 500)
    }

    /**
     * The host activity must implement this. onAttach enforces it with a ClassCastException.
     */
    interface QuestionListener {
        fun updateAnswerState(pause: Boolean, isAnsPositive: Boolean, answerPoints: Int)
        fun onQuestionStarted(question: Question)
        fun onQuestionLoaded(question: Question)
        fun onCategoryAnswered(category: Category)
        fun setFocusBlur(isVisible: Boolean)
    }

    /**
     * Keeps the context and casts it to the listener. A host that does not implement
     * QuestionListener fails here with a descriptive message.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mContext = context
            listener = context as QuestionListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement QuestionFragment listener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page starts as not visible. The reveal and intro run only when the host later calls
        // setUserVisibleHint(true).
        userVisibleHint = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is kept because onViewCreated reads header views and sets variables through
        // it.
        questionBinding = DataBindingUtil.inflate(inflater, R.layout.question_fragment, container, false)

        return questionBinding!!.root
    }

    /**
     * Clearing timerListener stops delayed starts from building a new timer after destroy.
     */
    override fun onDestroy() {
        if (qcdtimer != null) {
            qcdtimer!!.stop()
        }
        timerListener = null
        super.onDestroy()
    }

    /**
     * The listener is cleared first, so delayed callbacks that check it skip host calls. The count
     * animation, timer and sounds are then stopped.
     */
    override fun onDetach() {
        listener = null
        if (countDownAnimation != null) {
            countDownAnimation!!.cancel()
        }
        cancelQuestionTimer()
        val soundManager = SoundManager.getInstance(mContext)
        soundManager.stopSound()
        super.onDetach()
    }

    /**
     * Forces the text to 0 and plays the buzzer unless paused. Only an AVAILABLE question becomes
     * TIMEOUT, so an answered question keeps its state. The correct option is then highlighted, a
     * timeout event is logged by parent type, and a zero-point update is sent to the host.
     */
    override fun onCountDownFinished(animation: CountDownAnimation) {
        mQuestionTimerTv!!.animation = null
        mQuestionTimerTv!!.visibility = View.VISIBLE
        mQuestionTimerTv!!.text = 0.toString()
        //Time up buzzer
        if (!isPaused) {
            val soundManager = SoundManager.getInstance(mContext)
            soundManager.playSound(AppPreferences(mContext).buzzerSoundKey)
        }
        if (question!!.state === Question.QuestionState.AVAILABLE) {
            question!!.state = Question.QuestionState.TIMEOUT
            question!!.attemptedType = Question.QuestionAttemptedType.TIMEOUT
        }

        highlightCorrectAnswer()
        // Each of the three parent types shown logs its own event. Any other value logs nothing.
        when (game!!.parentType) {
            Games.ParentType.STANDALONE -> {
                val activity: FragmentActivity? = this.activity
                if (activity != null) {
                    activity.logEvent("question_timed_out")
                }
            }
            Games.ParentType.CONTEST -> {
                val activity: FragmentActivity? = this.activity
                if (activity != null) {
                    activity.logEvent("contests_question_timed_out")
                }
            }
            Games.ParentType.MLG -> {
                val activity: FragmentActivity? = this.activity
                if (activity != null) {
                    activity.logEvent("MLG_question_timed_out")
                }
            }
        }

        if (listener != null) {
            listener!!.updateAnswerState(true, false, 0)
        }
    }

    override fun onPause() {
        // Sound and vibration feedback are skipped from here until onResume.
        isPaused = true
        val soundManager = SoundManager.getInstance(mContext)
        soundManager.stopSound()
        super.onPause()
    }

    override fun onResume() {
        isPaused = false
        super.onResume()
    }

    /**
     * Pauses the intro animations so their end callbacks do not start the answer fade or the
     * question timer while stopped. onStart resumes them.
     */
    override fun onStop() {
        val soundManager = SoundManager.getInstance(mContext)
        soundManager.stopSound()
        if (anims != null) {
            anims!!.pause()
        }
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        if (anims != null) {
            anims!!.resume()
        }
    }

    /**
     * The order matters here. timerListener is set before any timer can start, and the arguments
     * are read before anything uses question, category or game. The arguments must come from
     * newInstance, otherwise the !! throws. An Arabic locale mirrors the root layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imageView = questionBinding!!.header.iconView
        timerListener = this
        if (App.sharedPref.locale.equals(LanguageActivity.arabicCode)) {
            val question_fragment: ConstraintLayout = requireView().findViewById<View>(ViewIds.question_fragment_root_cl) as ConstraintLayout
            AppUtils.mirrorView(question_fragment)
        }
        // These keys match the ones written by newInstance.
        if (arguments!!.containsKey("category")) {
            category = arguments!![("category")] as Category
        }
        if (arguments!!.containsKey("question")) {
            question = arguments!![("question")] as Question
        }
        if (arguments!!.containsKey("game")) {
            game = arguments!![("game")] as Games.Game
        }
        // Reports the loaded question to the host. This throws if the "question" argument is
        // missing.
        if (listener != null) {
            listener!!.onQuestionLoaded(question!!)
        }

        questionBinding!!.setText(category!!.categoryName)

        questionBinding!!.setQuestion(question)
        questionBinding!!.setFlag(!question!!.imageUrl.isNullOrEmpty())
        // parseColor throws on a malformed categoryBgColor.
        requireView().findViewById<TextView>(ViewIds.question_view_category_name_tv).setTextColor(Color.parseColor(category!!.categoryBgColor))
        (requireView().findViewById<View>(ViewIds.question_view_category_point_tv) as TextView?)!!.text =
            AppUtils.formatNumber(questionBinding!!.question!!.points!!)

        mQuestionTimerTv = requireView().findViewById<View>(ViewIds.question_view_question_timer_tv) as TextView
        requireView().findViewById<TextView>(ViewIds.question_view_category_point_tv)

        // Hidden here and faded in by playIntroAnimation.
        requireView().findViewById<View>(ViewIds.question_view_cantainer).alpha = 0.0F

        // Options are inflated and then disabled right away. animateAnswerView enables them again
        // after the fade-in.
        setupAnswerView()
        setAnswerOptionsEnabled(false)
        // In category 0 the name is placed large and centered on the category color at once.
        // animateCategoryName later moves it back.
        if (question!!.categoryIndex == 0) {
            animateCategoryBackground()
        }

        // Stays visible until the reveal post in setUserVisibleHint. Taps are ignored while it
        // shows.
        val topBlurView = requireView().findViewById<View>(ViewIds.topBlurView) as BlurView
        topBlurView.visibility = View.VISIBLE

        requireView().findViewById<View>(ViewIds.activity_question_question_view)
    }

    /**
     * Acts only when becoming visible. At about 150 ms it notifies the host, hides the blur,
     * scrolls to the top and tracks the screen, and at 500 ms it reports onQuestionStarted. For a
     * question without an image, the timer starts 1000 + 200 = 1200 ms after the intro starts. In
     * category 0 it is 500 + 800 + 1000 + 200 = 2500 ms.
     */
    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
        if (visible) {
            isClickLocked = false
            handler.postDelayed({
                if (null != listener) {
                    listener?.onQuestionStarted(question!!)
                }
            }, 500)
            isUserVisible = visible
            handler.postDelayed(
                {
                    TAG

                    if (null != listener) {
                        listener!!.updateAnswerState(false, false, 0)
                        val topBlurView = requireView().findViewById<BlurView>(ViewIds.topBlurView)
                        topBlurView.visibility = View.INVISIBLE
                    }

                    if (view?.findViewById<View>(ViewIds.scroll_view) != null) {
                        (requireView().findViewById<View>(ViewIds.scroll_view) as ScrollView?)!!.fullScroll(ScrollView.FOCUS_UP)
                    }
                    try {
                        if (activity != null) {
                            val activity: FragmentActivity = this.activity!!
                            AnalyticsTracker.trackScreen(
                                activity,
                                resources.getString(R.string.game_question_screen),
                                javaClass.simpleName
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, 150
            )
            if (question!!.categoryIndex == 0) {
                animateCategoryName()
            } else {
                playIntroAnimation(true)
            }
        }
    }

    /**
     * Undoes animateCategoryBackground. It moves the name from convertedVal back to 0 and scales
     * it from 2 to 1 over 800 ms, after a 500 ms delay. For example, a height of 1920 px at
     * density 3 gives 960 - 150 = 810 px.
     */
    fun animateCategoryName() {
        val convertedVal = ((resources.displayMetrics.heightPixels / 2) - 50 * resources.displayMetrics.density)
        val questionTextYAnim: ValueAnimator = ValueAnimator.ofFloat(convertedVal, 0f)
        questionTextYAnim.addUpdateListener { animation ->
            val y = animation.animatedValue as Float
            if (view?.findViewById<View>(ViewIds.question_view_category_name_tv) != null) {
                requireView().findViewById<View>(ViewIds.question_view_category_name_tv).translationY = y
            }
        }
        questionTextYAnim.interpolator = LinearInterpolator()
        val questionTextScaleXAnim: ObjectAnimator = ObjectAnimator.ofFloat(
            requireView().findViewById<View>(ViewIds.question_view_category_name_tv),
            View.SCALE_X,
            2.0f,
            1.0f
        )
        val questionTextScaleYAnim: ObjectAnimator = ObjectAnimator.ofFloat(
            requireView().findViewById<View>(ViewIds.question_view_category_name_tv),
            View.SCALE_Y,
            2.0f,
            1.0f
        )
        val set = AnimatorSet()
        set.playTogether(questionTextYAnim, questionTextScaleXAnim, questionTextScaleYAnim)
        // The set's interpolator is applied to every child, replacing the linear one set above.
        set.interpolator = AccelerateInterpolator()
        set.duration = 800
        set.startDelay = 500
        set.start()
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // The intro plays only if the view still exists when the name animation ends.
            override fun onAnimationEnd(animation: Animator) {
                if (view?.findViewById<View>(ViewIds.activity_question_question_view) != null) {
                    playIntroAnimation(false)
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * With a duration of 0, this jumps straight to the end state. The background takes the
     * category color and the name turns white, moves down by convertedVal and doubles in size.
     */
    fun animateCategoryBackground() {
        val convertedVal = ((resources.displayMetrics.heightPixels / 2) - 50 * resources.displayMetrics
            .density)
        requireView().findViewById<View>(ViewIds.activity_question_question_view)
            .setBackgroundColor(Color.parseColor(category!!.categoryBgColor))
        requireView().findViewById<TextView>(ViewIds.question_view_category_name_tv).setTextColor(Color.WHITE)
        val questionTextYAnim: ValueAnimator = ValueAnimator.ofFloat(0.0f, convertedVal)
        questionTextYAnim.addUpdateListener { animation ->
            val y = animation.animatedValue as Float
            if (view?.findViewById<View>(ViewIds.question_view_category_name_tv) != null) {
                requireView().findViewById<View>(ViewIds.question_view_category_name_tv).translationY = y
            }
        }
        val questionTextScaleXAnim: ObjectAnimator = ObjectAnimator.ofFloat(
            requireView().findViewById<View>(ViewIds.question_view_category_name_tv),
            View.SCALE_X,
            1.0f,
            2.0f
        )
        val questionTextScaleYAnim: ObjectAnimator = ObjectAnimator.ofFloat(
            requireView().findViewById<View>(ViewIds.question_view_category_name_tv),
            View.SCALE_Y,
            1.0f,
            2.0f
        )
        val set = AnimatorSet()
        set.playTogether(questionTextYAnim, questionTextScaleXAnim, questionTextScaleYAnim)
        set.duration = 0
        set.interpolator = LinearInterpolator()
        set.start()
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * mFragment holds only the instance most recently built by newInstance. With several question
     * pages, getFragment returns the newest one.
     */
    companion object {

        private var mFragment: QuestionFragment? = null

        fun getFragment(): QuestionFragment? {
            return mFragment
        }

        fun setFragment(mFragment: QuestionFragment?) {
            QuestionFragment.mFragment = mFragment
        }

        /**
         * Builds a new fragment with the three objects serialized under the keys onViewCreated
         * reads, stores it as the current fragment and returns it.
         */
        fun newInstance(question: Question, category: Category, game: Games.Game): QuestionFragment {
            val arg = Bundle()
            arg.putSerializable("question", question)
            arg.putSerializable("category", category)
            arg.putSerializable("game", game)
            setFragment(QuestionFragment())
            val fragment: Fragment? = getFragment()
            if (fragment != null) {
                fragment.arguments = arg
            }
            return getFragment()!!
        }
    }
}
