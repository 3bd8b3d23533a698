/*
 * Lets a player rate a game question. It reads the game and question from the launching intent,
 * shows a progress overlay while it fetches the rating options, and lists them through the
 * adapter, which sends taps back to onOptionSelected. Picking an option marks only that option and
 * turns the comment box on unless the key is QUESTION_CORRECT. Submitting checks that an option is
 * picked and that any other option has a comment of at least four characters. It then logs
 * analytics, sends the rating, and finishes with a result once the outcome dialog is confirmed.
 */
package com.lanvaria.saleshuddleapp.game

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.BaseActivity
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.adapter.RateQuestionAdapter
import com.lanvaria.saleshuddleapp.manager.GlideManager
import com.lanvaria.saleshuddleapp.utils.ActionBarManager
import com.lanvaria.saleshuddleapp.utils.AppUtils
import com.lanvaria.saleshuddleapp.utils.DialogHelper
import com.lanvaria.saleshuddleapp.utils.DialogHelper.DialogCallback
import com.lanvaria.saleshuddleapp.utils.DialogHelper.DialogType
import com.lanvaria.saleshuddleapp.utils.ErrorMessages
import com.lanvaria.saleshuddleapp.utils.logEvent
import com.lanvaria.saleshuddleapp.utils.logEventWithParams
import com.dorvovo.listener.ResponseListener
import com.dorvovo.manager.GameManager
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.HuddleResponse
import com.dorvovo.responce.game.Games
import com.dorvovo.responce.game.Question
import com.dorvovo.responce.game.RateQuestionOptions

class RateQuestionActivity : BaseActivity(), RateQuestionAdapter.RateQuestionListener {

    /**
     * Set only when the intent has matching extras. submitRating and reportQuestionAnalytics read
     * these, so opening without them throws when those run.
     */
    lateinit var game: Games.Game
    lateinit var question: Question
    lateinit var context: Context
    lateinit var recycleView: RecyclerView
    lateinit var progressContainer: FrameLayout
    lateinit var progressBar: ProgressBar
    lateinit var comment: EditText
    lateinit var adapter: RateQuestionAdapter
    private var toolbarHelper: ActionBarManager? = null

    /**
     * Assigned only when the option fetch succeeds. onOptionSelected checks isInitialized, so taps
     * before loading are ignored.
     */
    lateinit var options: List<RateQuestionOptions.Option>
    /**
     * Null until an option is tapped. onSubmitRateQuestion refuses to submit while it is null.
     */
    private var selectedOption: RateQuestionOptions.Option?=null
    private val  handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rate_question)

        // 1. Retrieve Data
        if (intent.hasExtra("game")) {
            this.game = intent.getSerializableExtra("game") as Games.Game
        }

        if (intent.hasExtra("question")) {
            this.question = intent.getSerializableExtra("question") as Question
        }

        context = this@RateQuestionActivity
        setupToolbar()

        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left)

        recycleView = findViewById(ViewIds.rate_question_recycle_view)
        progressContainer = findViewById(ViewIds.rate_question_pb_container_fl)
        progressBar = findViewById(ViewIds.rate_question_pb)
        comment = findViewById(ViewIds.rate_question_comment_et)

        val cancelTv = findViewById<TextView>(ViewIds.rate_question_bottom_view_cancel_tv)
        // Needs App.settings to be non-null and a colour string that Color.parseColor accepts,
        // otherwise it throws.
        cancelTv.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
        val submitTv = findViewById<TextView>(ViewIds.rate_question_bottom_view_submit_tv)
        submitTv.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))

        // Both fetch callbacks hide the overlay again, on success and on failure.
        showProgress()

        //SET_LOGO_ICON
        if (App.player?.companyLogoUrl.isNullOrEmpty().not()) {
            GlideManager.loadImageWithoutAnimation(App.player?.companyLogoUrl!!, findViewById(ViewIds.rate_question_bottom_view_company_logo_iv))
        }

        GameManager.getRateQuestionOptions(object : GameManager.RateQuestionListener {
            override fun onSuccess(response: RateQuestionOptions) {
                // The non-null assertion throws if the response has no data or no options.
                setupOptionList(response.data?.options!!)
                hideProgress()
            }

            override fun onFail(error: HuddleError) {
                hideProgress()
                // The dialog has no callback, so the screen stays open with an empty list.
                DialogHelper.getInstance().showDialog(context, DialogType.API_ERROR, ErrorMessages(context).getErrorMessage(context, error.messageCode), null)
            }
        })


        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, resources.getString(R.string.report_question_screen), RateQuestionActivity::class.java.simpleName)
    }

    /**
     * position indexes options, which is in the same order as the list given to the adapter.
     */
    override fun onOptionSelected(position: Int) {
        // Cleared first, so the early return below leaves nothing selected.
        selectedOption = null
        if (!::options.isInitialized) return

        val selectedItem = options[position]

        // Every option sharing the tapped key is flagged and all others are unflagged. The adapter
        // holds the same option objects, so it sees the change.
        options.forEach {
            it.isSelected = it.optionKey == selectedItem.optionKey
        }

        // Handle Cursor visibility
        if (selectedItem.optionKey == "QUESTION_CORRECT") {
            comment.isCursorVisible = false
            comment.isFocusable = false
            comment.alpha = 0.3f
        } else {
            comment.isFocusable = true
            comment.isFocusableInTouchMode = true
            comment.requestFocus()
            comment.isCursorVisible = true
            comment.alpha = 1f
        }

        selectedOption = selectedItem


        selectedOption?.let {
            // The colour label depends only on list position: index 0 gives Green, 1 Yellow, 2
            // Red, and 3 or higher an empty string. For example, tapping the second row stores
            // Yellow, which standalone games send as the type parameter.
            when (position) {
                0 -> {
                    selectedOption?.selectedColorForAnalytics = "Green"
                }
                1 -> {
                    selectedOption?.selectedColorForAnalytics = "Yellow"
                }
                2 -> {
                    selectedOption?.selectedColorForAnalytics = "Red"
                }
                else -> {
                    selectedOption?.selectedColorForAnalytics = ""
                }
            }
        }
        // Redraws every row so the old selection's highlight goes away.
        recycleView.adapter?.notifyDataSetChanged()
    }

    private fun setupToolbar() {
        // A helper is created only if the support action bar exists. Without one, the title and
        // subtitle steps are skipped.
        if (this.supportActionBar != null && this.toolbarHelper == null) {
            this.toolbarHelper = ActionBarManager()
        }
        if (this.toolbarHelper != null) {
            this.toolbarHelper!!.configure(this, this.supportActionBar!!, ActionBarManager.getModeHome())
        }
        if (this.toolbarHelper != null) {
            this.toolbarHelper!!.setTitle(this.resources.getString(R.string.rate_question))
        }
        if (this.toolbarHelper != null) {
            this.toolbarHelper!!.setSubTitle("")
        }
    }

    private fun setupOptionList(options: List<RateQuestionOptions.Option>) {
        this.options = options
        // toMutableList copies the list but not the elements, so isSelected changes made through
        // options reach the adapter's rows.
        this.adapter = RateQuestionAdapter(this, options.toMutableList(), this)
        this.adapter.notifyDataSetChanged()
        this.recycleView.layoutManager = LinearLayoutManager(this.applicationContext)
        this.recycleView.itemAnimator = DefaultItemAnimator()
        this.recycleView.adapter = this.adapter
    }

    private fun showProgress() {
        // isShown is true only when the bar and all its ancestors are visible and attached, so
        // repeated calls don't set it up again.
        if (!progressBar.isShown) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                progressBar.progressTintList = ColorStateList.valueOf(Color.BLUE)
            }
            progressContainer.visibility = View.VISIBLE
            progressBar.visibility = View.VISIBLE
            progressBar.bringToFront()
        }
    }

    private fun hideProgress() {
        if (progressBar.isShown) {
            progressContainer.visibility = View.GONE
            progressBar.visibility = View.GONE
        }
    }

    /**
     * With shouldFinish true, the positive button finishes and reports isRated as true. With
     * false, the dialog just closes and the screen stays.
     */
    private fun showErrorDialog(shouldFinish: Boolean, message: String) {
        DialogHelper.getInstance().showDialog(context, DialogType.API_ERROR, message, object : DialogCallback() {
            override fun onPositiveClick() {
                if (shouldFinish) {
                    finishWithResult(shouldFinish)
                }
            }
            override fun onNegativeClick() {}
        })
    }

    /**
     * -1 is Activity.RESULT_OK. The caller reads the result and isRated extras.
     */
    fun finishWithResult(wasReportDone: Boolean) {
        val intent = Intent()
        intent.putExtra("result", 1005)
        intent.putExtra("isRated", wasReportDone)
        setResult(-1, intent)
        finish()
    }

    private fun submitRating(comment: String) {
        // Formats the local current time for the request.
        val createdAt = AppUtils.formatCurrentDate("yyyy-MM-dd HH:mm:ss")
        val player = App.player
        
        // gameSessionId, questionId, the selected key and App.player must all be non-null, or the
        // assertions throw. onSubmitRateQuestion has already made sure an option is selected.
        GameManager.updateRateQuestionOptions(game.gameSessionId!!, question.questionId!!, game, selectedOption?.optionKey!!, comment, createdAt, player!!, object : ResponseListener {
            override fun onSuccess(response: HuddleResponse) {
                hideProgress()
                // On success the server's message code is shown, and confirming the dialog
                // finishes the screen.
                showErrorDialog(true, ErrorMessages(context).getErrorMessage(context, response.messageCode))
            }

            override fun onError(error: Any) {
                hideProgress()
                // An Int error is a message code shown in a dialog that keeps the screen open. A
                // String is shown as a toast. Any other type only hides the progress overlay.
                if (error is Int) {
                    showErrorDialog(false, ErrorMessages(context).getErrorMessage(context, error))
                } else if (error is String) {
                    Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * The View parameter fits the signature Android expects for a layout onClick handler.
     */
    fun onCancelRateQuestion(view: View) {
        finishWithResult(false)
    }

    fun onSubmitRateQuestion(view: View) {
        if (selectedOption == null) {
            showErrorDialog(false,resources.getString(R.string.please_select_one_of_the_options))
            return
        }

        // Trimmed, so padding spaces don't count. "  ok  " becomes "ok", which is 2 characters and
        // is rejected below.
        val comment = findViewById<EditText>(ViewIds.rate_question_comment_et).text.toString().trim()

        val shouldValidate = selectedOption!!.optionKey != "QUESTION_CORRECT"

        // Options other than QUESTION_CORRECT need at least 4 characters after trimming. The same
        // 4 is put into the error message.
        if (shouldValidate && (comment.isEmpty() || comment.length < 4)) {
            val msg = String.format(resources.getString(R.string.comment_char_length_msg), AppUtils.formatNumber(4))
            showErrorDialog(false, msg)
            return
        }

        //show progress
        showProgress()

        // Logged before the request is sent, so the event is recorded even if the submit later
        // fails.
        reportQuestionAnalytics()

        submitRating(comment)
    }

    /**
     * Hides the overlay when the screen pauses, even if the request is still running.
     */
    override fun onPause() {
        hideProgress()
        super.onPause()
    }


   /**
    * Standalone games log one event with the colour as its type parameter. Contest and MLG games
    * log events named by whether the trimmed comment is empty, with no parameters. Other parent
    * types log nothing.
    */
   fun reportQuestionAnalytics(){

       val params = Bundle()
       if (selectedOption != null) {
           params.putString("type", selectedOption!!.selectedColorForAnalytics)
       }
       //Log Event Question Reported
       when (game.parentType) {
           Games.ParentType.STANDALONE -> {
               logEventWithParams(this, "question_reported", params)
           }
           
           Games.ParentType.CONTEST -> {
               val comment = findViewById<EditText>(ViewIds.rate_question_comment_et).text.toString().trim()
               if (comment.isEmpty()) {
                  logEvent(this, "contests_question_reported")
               } else {
                   logEvent(this, "contests_question_reported_with_comment")
               }
           }
           
           Games.ParentType.MLG -> {
               val comment = findViewById<EditText>(ViewIds.rate_question_comment_et).text.toString().trim()
               if (comment.isEmpty()) {
                   logEvent(this, "MLG_question_reported")
               } else {
                   logEvent(this, "MLG_question_reported_with_comment")
               }
           }
            else -> {

            }
        }


    }



}
