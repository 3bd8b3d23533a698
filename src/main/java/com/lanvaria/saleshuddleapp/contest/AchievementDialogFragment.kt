/*
 * Shows a full-screen dialog for one contest achievement, using a reward layout or a trophy layout
 * depending on the achievement type. newInstance puts the achievement into the arguments bundle,
 * onCreate reads it back, onAttach keeps the host context, and onCreateView inflates one binding,
 * fills it, starts a scale animation and styles the dialog window. Only the binding for the chosen
 * type is ever initialized, so the bind helper for the other type must not run. The trophy layout
 * offers sharing: it builds a link from the image file name, logs an analytics event for known
 * host activities and opens the system chooser. Destroying the fragment notifies any registered
 * listener.
 */
package com.lanvaria.saleshuddleapp.contest

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.ScrollingMovementMethod
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.databinding.AchievementPopUpBindingBase
import com.lanvaria.saleshuddleapp.databinding.ContestTrophyPopupBaseBinding
import com.lanvaria.saleshuddleapp.game.EndGameActivity
import com.lanvaria.saleshuddleapp.leaderboard.LeaderBoardActivity
import com.lanvaria.saleshuddleapp.manager.GlideManager
import com.lanvaria.saleshuddleapp.utils.AnalyticsTracker
import com.lanvaria.saleshuddleapp.utils.AppUtils
import com.dorvovo.responce.contest.ContestAchievement
import java.net.URL
import java.util.Calendar

/**
 * Dialog showing a contest reward or trophy achievement
 */
class AchievementDialogFragment() : DialogFragment() {
    /**
     * Set in onAttach; launchShareIntent starts the chooser through it, so sharing needs onAttach
     * to have run first.
     */
    lateinit var mContext: Context
    /**
     * Initialized only when achievementType is REWARD; for other types, reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var achievedBinding: AchievementPopUpBindingBase
    /**
     * Initialized only when achievementType is not REWARD.
     */
    lateinit var trophyBinding: ContestTrophyPopupBaseBinding
    private var achievementListener: AchievementListener? = null
    /**
     * Filled from the arguments in onCreate; callers can read it but not replace it.
     */
    var achievement: ContestAchievement.Achievement? = null
        private set

    companion object Factory {
        /**
         * Passing the achievement through arguments lets it survive fragment recreation; the
         * "achievement" key must match the one read in onCreate.
         */
        fun newInstance(achievement: ContestAchievement.Achievement): AchievementDialogFragment {
            val args = Bundle()
            args.putSerializable("achievement", achievement)
            val fragment = AchievementDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun startScaleAnimation(view: View) {
        val animation1 = AnimationUtils.loadAnimation(requireContext(), R.anim.scale_with_acc_decel)
        // Keeps the view at the animation's final scale instead of snapping back when it ends.
        animation1.fillAfter = true
        view.animation = animation1
        animation1.start()
    }

    private fun bindAchievedPopUp() {
        val achievement = this.achievement!!
        // Each label joins a string resource, ": " and a value, e.g. the total-points resource, ":
        // " and 120.
        achievedBinding.contestName.text = achievement.contestName + " " + resources.getString(R.string.contest)
        achievedBinding.totalPoints.text = resources.getString(R.string.total_points) + ": " + achievement.totalPoints
        achievedBinding.playersDefeated.text = resources.getString(R.string.players_defeated) + ": " + achievement.defeatedPlayers
    }


    private fun bindTrophyPopUp() {
        val achievement = this.achievement!!
        // Custom subcategories show only categoryType in bold. Otherwise the text is
        // "categoryType: title" with the colon bolded too: for "Speed" and "Gold" the span ends at
        // 5 + 1 = 6, covering "Speed:".
        if (achievement.isSubCategoryCustom) {
            val string = SpannableString(achievement.categoryType)
            string.setSpan(StyleSpan(Typeface.BOLD), 0, achievement.categoryType!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            trophyBinding.achievedText.text = string
        } else {
            val s = "${achievement.categoryType}: ${achievement.title}"
            val string = SpannableString(s)
            string.setSpan(StyleSpan(Typeface.BOLD), 0, achievement.categoryType!!.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            trophyBinding.achievedText.text = string
        }

        trophyBinding.categoryText.text = achievement.description
        trophyBinding.shareText.visibility = View.VISIBLE
        trophyBinding.shareText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {


                val urlString = achievement.shareUrl
                var urlBack: URL = URL(urlString)
                // getFile gives the path (plus any query); cutting after the first '/' drops the
                // leading slash, so "/img/t.png" becomes "img/t.png". With no slash, indexOf
                // returns -1 and the whole string is kept.
                val imgName = urlBack.getFile().substring(urlBack.getFile().indexOf('/', 0) + 1)
                val cal: Calendar = Calendar.getInstance()
                launchShareIntent(AppUtils.getShareUrlWithImage(8, imgName, cal.timeInMillis), "Contest Trophy")


            }
        })


        // With no image URL, the image view keeps whatever the layout defines.
        if (!achievement.imageUrl.isNullOrEmpty()) GlideManager.loadImageWithoutAnimation(
            achievement.imageUrl!!,
            trophyBinding.achievedImage
        )
    }


    private fun logShareEvent(category: String) {
        val bundle = Bundle()
        bundle.putString("type", category)

        // Only these three host activities get the event; any other host skips logging.
        if (activity is LeaderBoardActivity) {
            AnalyticsTracker.logEvent(activity as LeaderBoardActivity, "achievement_shared", bundle)
        } else if (activity is EndGameActivity) {
            AnalyticsTracker.logEvent(activity as EndGameActivity, "achievement_shared", bundle)
        } else if (activity is ContestActivity) {
            AnalyticsTracker.logEvent(activity as ContestActivity, "achievement_shared", bundle)
        }


    }


    /**
     * Logs the event before opening the chooser, so a share is counted even if the user cancels
     * the chooser.
     */
    private fun launchShareIntent(url: String, category: String) {
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
        share.putExtra(
            Intent.EXTRA_SUBJECT,
            "How do you train"
        )
        share.putExtra(Intent.EXTRA_TEXT, url)
        logShareEvent(category)
        mContext.startActivity(Intent.createChooser(share, mContext.resources.getString(R.string.share)))
    }

    /**
     * Kept only in a field, not in the arguments, so a recreated fragment has no listener until
     * this is called again.
     */
    fun setAchievementListener(achievementListener: AchievementListener) {
        this.achievementListener = achievementListener
    }

    override fun onAttach(context: Context) {
        this.mContext = context
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is created, which is why it sits in onCreate rather than
        // onCreateView.
        setStyle(STYLE_NORMAL, R.style.FullScreenWithActionBar);
        arguments?.let {
            achievement = it.get("achievement") as ContestAchievement.Achievement
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // When the dialog has no window, neither layout is built and the base implementation
        // supplies the view.
        if (dialog!!.window == null) {
            return super.onCreateView(inflater, container, savedInstanceState)
        }

        var viewbase: View? = null

        // Without an achievement, no view is returned.
        val achievement = this.achievement ?: return null

        // Compares against the enum constant's name: "REWARD" selects the reward layout; any other
        // value, null included, selects the trophy layout.
        if (achievement.achievementType == ContestLeaderboardFragment.AchievementType2.REWARD.name) {
            achievedBinding =
                DataBindingUtil.inflate<ViewDataBinding>(
                    inflater,
                    R.layout.contest_you_won_pop_up,
                    container,
                    false
                ) as AchievementPopUpBindingBase
            achievedBinding.setAchievement(achievement)
            viewbase = achievedBinding.root
            achievedBinding.achievedRoot.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    dismiss()
                }
            })

            // Tints the logo with the theme background color; Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse.
            achievedBinding.logo.setColorFilter(Color.parseColor(App.settings!!.theme.backgroundColor))
            bindAchievedPopUp()
            startScaleAnimation(achievedBinding.contentRoot)
        } else {
            trophyBinding =
                DataBindingUtil.inflate<ViewDataBinding>(
                    inflater,
                    R.layout.contest_trophy_pop,
                    container,
                    false
                ) as ContestTrophyPopupBaseBinding
            trophyBinding.setAchievement(achievement)
            viewbase = trophyBinding.root
            trophyBinding.rootLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    dismiss()
                }
            })
            // Lets a long description scroll inside its text view.
            trophyBinding.categoryText.movementMethod = ScrollingMovementMethod()

            bindTrophyPopUp()
            startScaleAnimation(trophyBinding.holderLayout)
        }


        // The semi-transparent background and MATCH_PARENT layout make the dialog cover the whole
        // screen behind the popup.
        dialog?.window!!.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    mContext,
                    R.color.semi_transparent_gray
                )
            )
        )

        dialog?.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets the window draw behind the system bars on API 21 and above.
            dialog?.window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        return viewbase

    }

    override fun onDestroy() {
        // Runs on every destroy, including recreation, not only when the user dismisses the
        // dialog.
        if (achievementListener != null)
            achievementListener!!.onClosed()
        super.onDestroy()
    }

    interface AchievementListener {
        fun onClosed()
    }

}
