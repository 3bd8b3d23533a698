/*
 * Shows one game trophy, passed in through the fragment arguments, as a full-screen dialog.
 * newInstance stores the trophy in a Bundle and onCreate reads it back, so the fragment must be
 * built through newInstance. onAttach stores the context that every later resource lookup uses.
 * onCreateView binds and formats the trophy data and starts the entry animations. onViewCreated
 * loads the logo and wires a tap that dismisses the dialog and a share button that sends a text
 * intent and logs an analytics event.
 */
package com.lanvaria.saleshuddleapp.profile

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.databinding.GameTrophyDialogBinding
import com.lanvaria.saleshuddleapp.game.EndGameActivity
import com.lanvaria.saleshuddleapp.leaderboard.LeaderBoardActivity
import com.lanvaria.saleshuddleapp.manager.GlideManager
import com.lanvaria.saleshuddleapp.utils.AnalyticsTracker
import com.lanvaria.saleshuddleapp.utils.AppUtils
import com.lanvaria.saleshuddleapp.utils.CustomTypefaceSpans
import com.dorvovo.responce.profile.AllTimeProfile
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class GameTrophyDialogFragment : DialogFragment() {
    /**
     * Set only in onCreate from the "gameTrophy" argument; reading it earlier, or when no
     * arguments were given, throws UninitializedPropertyAccessException.
     */
    private lateinit var gameTrophy: AllTimeProfile.GameTrophy
    private lateinit var binding: GameTrophyDialogBinding
    lateinit var mContext: Context

    companion object {
        /**
         * The "gameTrophy" key must match the one read in onCreate, and arguments are kept across
         * fragment recreation, so the trophy survives configuration changes.
         */
        fun newInstance(gameTrophy: AllTimeProfile.GameTrophy): GameTrophyDialogFragment {
            val bundle = Bundle()
            bundle.putSerializable("gameTrophy", gameTrophy)
            val fragment = GameTrophyDialogFragment()
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onAttach(context: Context) {
        // Assigned before onCreate runs, so onCreateView and the helper methods can rely on
        // mContext being initialized.
        this.mContext = context
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built, which happens after onCreate and before
        // onCreateView.
        setStyle(STYLE_NORMAL, R.style.FullScreenWithActionBar)
        arguments?.let {
            gameTrophy = it.get("gameTrophy") as AllTimeProfile.GameTrophy
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = GameTrophyDialogBinding.inflate(layoutInflater, container, false)

        binding.setGameTrophy(gameTrophy)

        // DialogFragment has created the dialog by the time onCreateView runs, so the window can
        // be styled here.
        dialog!!.window?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    this.mContext,
                    R.color.semi_transparent_gray,
                )))
        dialog!!.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog!!.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        //trophyAnimation
        val trophyWheelAnimation =
            AnimationUtils.loadAnimation(context, R.anim.scale_with_acc_decel)
        // fillAfter keeps the animation's final transform instead of snapping back to the start
        // state.
        trophyWheelAnimation.fillAfter = true

        binding.gameDialogRootView.setAnimation(trophyWheelAnimation)
        trophyWheelAnimation.start()

        //shareContainerAnimation
        val shareContainerAnimation =
            AnimationUtils.loadAnimation(context, R.anim.bottom_up)
        shareContainerAnimation.fillAfter = true
        // The 200 ms offset delays the share button's slide-up relative to the root's scale
        // animation.
        shareContainerAnimation.startOffset = 200

        binding.shareTv.setAnimation(shareContainerAnimation)
        shareContainerAnimation.start()

        // Theme colors are strings parsed by Color.parseColor, which throws
        // IllegalArgumentException on a malformed value; App.settings must already be loaded.
        binding.shareTv.setBackgroundColor(Color.parseColor(App.settings!!.theme.backgroundColor))
        binding.shareLabel.setTextColor(Color.parseColor(App.settings!!.theme.textColor))
        binding.shareImage.setColorFilter(Color.parseColor(App.settings!!.theme.textColor))

        val pointsTitle = this.mContext.resources.getString(R.string.game_point)
        // A value of 0 or null shows the "na" string, not a number.
        val pointsValue = formatScoreOrNa(gameTrophy.points, false)
        setLabelWithValue(pointsTitle, pointsValue, binding.lblGamePoints)

        val attemptsTitle = this.mContext.resources.getString(R.string.attempts_colon)
        val attemptsValue = formatScoreOrNa(gameTrophy.attempt, false)
        setLabelWithValue(attemptsTitle, attemptsValue, binding.lblGameAttempts)

        val highScoreTitle = this.mContext.resources.getString(R.string.high_score_colon)
        val highScoreValue = formatScoreOrNa(gameTrophy.highScore, true)
        setLabelWithValue(highScoreTitle, highScoreValue, binding.lblHighScore)

        // Each name part falls back on its own to the current player's value when null or empty; a
        // value still null after the fallback is printed as "null" by the string template.
        var firstName = gameTrophy.firstName
        if (firstName == null || firstName.isEmpty()) firstName = App.player?.firstName
        var lastName = gameTrophy.lastName
        if (lastName == null || lastName.isEmpty()) lastName = App.player?.lastName
        var companyName = gameTrophy.companyName
        if (companyName == null || companyName.isEmpty()) companyName = App.player?.companyName

        binding.singleLevelPlayerNameTv.text = "$firstName $lastName"
        binding.singleLevelCreatedByTv.text = companyName

        // achievedOn must be non-null and use yyyy-MM-dd, or parse throws; the date is then shown
        // as abbreviated month, unpadded day and year, in the saved locale.
        val sdf =
            SimpleDateFormat(
                "yyyy-MM-dd", Locale(App.sharedPref.locale)
            ).parse(gameTrophy.achievedOn!!)

        val formattedDate =
            SimpleDateFormat(
                "MMM d, yyyy", Locale(App.sharedPref.locale)).format(sdf)
        binding.singleLevelTrophyAchievedTv.text = formattedDate

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // logoUrl must be non-null here.
        GlideManager.loadImageWithoutAnimation(gameTrophy.logoUrl!!, binding.imgGameTrophy)

        binding.shareTv.setOnClickListener { shareGameTrophy() }

        requireView().findViewById<ConstraintLayout>(ViewIds.gameDialogRootView).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Builds "label value" with the label in bold and the rest in regular; the split is at
     * label.length, so the separating space gets the regular span. A null value would appear as
     * "0".
     */
    private fun setLabelWithValue(label: String, value: String?, textView: TextView) {
        val tfBold = ResourcesCompat.getFont(this.mContext, R.font.archivo_bold)
        val tfRegular = ResourcesCompat.getFont(this.mContext, R.font.archivo_regular)

        var str = "$label ${value ?: "0"}"
        val formattedStr = SpannableString(str)
        formattedStr.setSpan(
            CustomTypefaceSpans("", tfBold!!),
            0,
            label.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        formattedStr.setSpan(
            CustomTypefaceSpans("", tfRegular!!),
            label.length,
            str.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        textView.text = formattedStr
    }

    /**
     * Null and 0 both map to the "na" string; any other value goes through AppUtils.formatNumber,
     * and the high score gets a trailing "%", e.g. 85 with true becomes formatNumber(85) plus "%".
     */
    private fun formatScoreOrNa(value: Int?, shouldAppendPercentageSign: Boolean): String {
        return if (value != null) {
            if (value == 0) mContext.getString(R.string.na)
            else {
                if (shouldAppendPercentageSign) "${AppUtils.formatNumber(value)}%"
                else AppUtils.formatNumber(value)
            }
        } else mContext.getString(R.string.na)
    }

    /**
     * Logs the event only when the host is one of the three activities checked; any other host
     * logs nothing.
     */
    private fun logAchievementShared(type: String) {
        val bundle = Bundle()
        bundle.putString("type", type)

        if (activity is LeaderBoardActivity) {
            AnalyticsTracker.logEvent(
                activity as LeaderBoardActivity, "achievement_shared", bundle)
        } else if (activity is EndGameActivity) {
            AnalyticsTracker.logEvent(
                activity as EndGameActivity, "achievement_shared", bundle)
        } else if (activity is AllTrophyDetails) {
            AnalyticsTracker.logEvent(
                activity as AllTrophyDetails, "achievement_shared", bundle)
        }
    }

    private fun shareGameTrophy() {
        // url.file is the path plus any query, so for "/img/cup.png" the text after the last slash
        // gives "cup.png"; a null or malformed descUrl throws MalformedURLException.
        val url = URL(gameTrophy.descUrl)
        val imageName = url.file.substring(
            url.file.lastIndexOf('/') +
                    1)

        // The current time in milliseconds is passed along with the image name to build the share
        // link.
        val shareUrlWithImg = AppUtils.getShareUrlWithImage(
            7, imageName, Calendar.getInstance().timeInMillis)

        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, shareUrlWithImg)

        // The event is logged before the chooser opens, whether or not the user completes the
        // share.
        logAchievementShared("Game Trophy")

        mContext.startActivity(
            Intent.createChooser(intent, this.mContext.resources.getString(R.string.share)))
    }
}
