/*
 * Shows one Trophy as a full-screen dialog and lets the user share it as plain text through the
 * system chooser. The trophy travels from newInstance through the arguments bundle, is read back
 * in onCreate and is bound to the layout in onCreateView. onViewCreated then runs the entrance
 * animations, applies the theme colours, loads the logo and wires up the share and dismiss taps;
 * contest trophies also get their category and description filled in. Sharing builds a URL, logs
 * an analytics event for the host activity and starts the chooser. The listener is told in
 * onDestroy, whatever caused the destruction.
 */
package com.lanvaria.saleshuddleapp.game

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
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.contest.ContestActivity
import com.lanvaria.saleshuddleapp.databinding.TrophyBinding
import com.lanvaria.saleshuddleapp.leaderboard.LeaderBoardActivity
import com.lanvaria.saleshuddleapp.manager.GlideManager
import com.lanvaria.saleshuddleapp.profile.AllTrophyDetails
import com.lanvaria.saleshuddleapp.utils.AnalyticsTracker
import com.lanvaria.saleshuddleapp.utils.AppUtils
import com.dorvovo.responce.profile.AchievementType
import com.dorvovo.responce.profile.Trophy
import java.net.URL
import java.util.Calendar

/**
 * Use [AchievementDialogFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class AchievementDialogFragment : DialogFragment(), View.OnClickListener {
    /**
     * Set only in onCreate from the arguments; if the arguments are missing it stays unset, and
     * getTrophy or onCreateView would then throw UninitializedPropertyAccessException.
     */
    private lateinit var trophy: Trophy
    lateinit var binding: TrophyBinding
    /**
     * Captured in onAttach and used later for colour lookup and for starting the share chooser.
     */
    lateinit var mContext: Context

    interface AchievementListener {
        fun onDismissed()
    }
    /**
     * Null until setAchievementListener is called; it is not kept in the arguments, so a recreated
     * fragment starts without it.
     */
    private var achievementListener: AchievementListener? = null

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param trophy The trophy to display.
         * @return A new instance of fragment AchievementDialogFragment.
         */
        fun newInstance(trophy: Trophy): AchievementDialogFragment {
            // The "trophy" key must match the one read in onCreate, and putSerializable requires
            // Trophy to be Serializable.
            val args = Bundle()
            args.putSerializable("trophy", trophy)
            val fragment = AchievementDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    fun getTrophy(): Trophy {
        return trophy
    }

    fun setAchievementListener(listener: AchievementListener) {
        achievementListener = listener
    }

    override fun onAttach(context: Context) {
        this.mContext = context
        super.onAttach(context)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, or it has no effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenWithActionBar)
        arguments?.let {
            // The unchecked cast throws ClassCastException if something other than a Trophy is
            // stored under the key.
            trophy = it.get("trophy") as Trophy
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.achievement_dialog_fragment, container, false)
        binding.setTrophy(trophy)
        // The tinted background and the MATCH_PARENT window size make the dialog cover the whole
        // screen with a semi-transparent backdrop behind the content.
        var colorDrawable = ContextCompat.getColor(mContext, R.color.semi_transparent_gray)
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(colorDrawable))
        dialog!!.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)

        // This flag exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            dialog!!.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        return binding.root
    }

    override fun onDestroy() {
        // The listener is called before super.onDestroy, while the fragment is still fully
        // attached.
        achievementListener?.onDismissed()
        super.onDestroy()
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onClick(view: View?) {
    TODO("not implemented")
}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val rootView = view.findViewById<ConstraintLayout>(R.id.achievement_dialog__fragment_view_holder_cl)
        val share_layout = view.findViewById<ConstraintLayout>(R.id.achievement_dialog_fragment_share_tv_root)
        // The card scales in right away and the share bar slides up after a 200 ms delay;
        // fillAfter keeps both views in their end state once the animations finish.
        val anim = AnimationUtils.loadAnimation(context, R.anim.scale_with_acc_decel)
        anim.fillAfter = true
        rootView.animation = anim
        anim.start()
        val anim2 = AnimationUtils.loadAnimation(context, R.anim.bottom_up)
        anim2.fillAfter = true
        anim2.startOffset = 200
        share_layout.animation = anim2
        anim2.start()
        // Color.parseColor throws IllegalArgumentException on a malformed string, and
        // App.settings!! throws if the settings are not loaded yet.
        view.findViewById<ConstraintLayout>(R.id.achievement_dialog_fragment_share_tv_root)
            .setBackgroundColor(Color.parseColor(App.settings!!.theme.backgroundColor))
        view.findViewById<TextView>(R.id.achievement_dialog_fragment_share_tv).setTextColor(Color.parseColor(App.settings!!.theme.textColor))
        view.findViewById<ImageView>(R.id.imgShare).setColorFilter(Color.parseColor(
            App.settings!!.theme.textColor))
        share_layout.setOnClickListener {
            val calender = Calendar.getInstance()
            // Level trophies are shared by id, the others by the image path of their description url
            val imageContainer = if(!trophy.isLevel!!) {
                val imageUrl = trophy.descUrl
                val convertedObject = URL(imageUrl)
                val imageName : String= convertedObject.file.substring(convertedObject.file.indexOf('/')+1)
                imageName
            } else
                ""
            var data = ""
            var trophyType = ""
            // Each of the three achievement types passes its own number to getShareUrlWithImage.
            // Any other type leaves data and trophyType empty, so an empty text is shared and the
            // analytics event gets an empty type.
            if (trophy.achievementType == AchievementType.FIX_TROPHY) {
                data = AppUtils.getShareUrlWithImage(
                    6,
                    imageContainer,
                    calender.timeInMillis
                )
                trophyType = "Fix Trophy"
            } else if (trophy.achievementType == AchievementType.GAME_TROPHY) {
                trophyType = "Game Trophy"
                data = AppUtils.getShareUrlWithImage(
                    7,
                    imageContainer,
                    calender.timeInMillis
                )
            } else if (trophy.achievementType == AchievementType.CONTEST_TROPHY) {
                trophyType = "Contest Trophy"
               data = AppUtils.getShareUrlWithImage(
                    8,
                    imageContainer,
                    calender.timeInMillis
                )
            }
            // Level trophies ignore data and build their URL from the trophy id instead; isLevel!!
            // throws if the flag is null.
            if (trophy.isLevel!!)
                sendLevelTrophyShare(trophy.trophiesId,trophyType)
            else
                sendTrophyShare(data, trophyType)
        }

        // Level trophies use a different image view and loader from regular trophies; if logoUrl
        // is null, no image is loaded.
        trophy.logoUrl?.let {
            if (trophy.isLevel!!)
                GlideManager.loadDefaultImage(it, view.findViewById(R.id.achievement_dialog_fragment_level_achieved_iv))
            else
            GlideManager.loadImageWithoutAnimation(it, view.findViewById(R.id.achievement_dialog__fragment_achieved_iv)) }
        if(trophy.isLevel!!){
            view.findViewById<TextView>(R.id.achievement_dialog__fragment_achieved_tv).setTextColor(Color.parseColor(trophy.levelColor))
        }

        // Tapping anywhere on the root layout closes the dialog, which in turn leads to onDestroy
        // and the listener callback.
        view.findViewById<ConstraintLayout>(R.id.achievement_dialog__fragment_root_view).setOnClickListener {
            dismiss()
        }

        // Only contest trophies use the reward category and description views.
        if(trophy.achievementType == AchievementType.CONTEST_TROPHY){
            bindTrophyDetails()
        }
    }

    /**
     * Uses view!!, so it must run after onCreateView has returned; onViewCreated meets that.
     */
    private fun bindTrophyDetails() {
        if(trophy.isSubCategoryCustom){
            val categoryText = trophy.category
            val contentToBold = SpannableString(categoryText)
            // A custom subcategory shows only the category, all in bold; a null category throws
            // here.
            contentToBold.setSpan(StyleSpan(Typeface.BOLD), 0, categoryText!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            view!!.findViewById<TextView>(R.id.achievement_dialog_fragment_reward_category_tv).text = contentToBold
        }else{
            val categoryText = "${trophy.category}: ${trophy.categorySubType}"
            val contentToBold = SpannableString(categoryText)
            // Example: category "Sales" with subtype "Q1" gives the text "Sales: Q1". The span
            // runs from 0 to 6, which bolds "Sales:" including the colon.
            contentToBold.setSpan(StyleSpan(Typeface.BOLD), 0, trophy.category!!.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            view!!.findViewById<TextView>(R.id.achievement_dialog_fragment_reward_category_tv).text = contentToBold
        }
        // ScrollingMovementMethod lets a long description scroll inside its TextView instead of
        // being cut off.
        view!!.findViewById<TextView>(R.id.achievement_dialog_fragment_reward_contest_description).movementMethod = ScrollingMovementMethod()
        view!!.findViewById<TextView>(R.id.achievement_dialog_fragment_reward_contest_description).text = trophy.description
    }

    /**
     * Logs under the host activity: the first matching branch wins. AllTrophyDetails logs only
     * contest trophies, under a separate event name, and any other host logs nothing.
     */
    private fun trackShareEvent(typeName: String?) {
        val data = Bundle()
        data.putString("type",typeName)
        when {
            activity is LeaderBoardActivity -> {
                AnalyticsTracker.logEvent(activity as LeaderBoardActivity, "achievement_shared", data)
            }
            activity is EndGameActivity -> {
                AnalyticsTracker.logEvent(activity as EndGameActivity, "achievement_shared", data)
            }
            activity is ContestActivity -> {
                AnalyticsTracker.logEvent(activity as ContestActivity, "achievement_shared", data)
            }
            activity is AllTrophyDetails && typeName.equals("Contest Trophy", ignoreCase = true) -> {
                AnalyticsTracker.logEvent(activity as AllTrophyDetails,"contests_achievement_shared",data)
            }
        }
    }

    /**
     * Builds the share text from the trophy id and the current time; a null id throws at the !!
     * before anything is logged.
     */
    private fun sendLevelTrophyShare(trophyId: Int?, typename: String) {
        val calendar = Calendar.getInstance()
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
        }
        val data = AppUtils.getShareUrl(trophyId!!, calendar.timeInMillis)
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "How do you train")
        sendIntent.putExtra(Intent.EXTRA_TEXT, data)
        // The event is logged before the chooser opens, so it counts share attempts whether or not
        // the user finishes sharing.
        trackShareEvent(typename)
        mContext.startActivity(Intent.createChooser(sendIntent, mContext.resources.getString(R.string.share)))
    }
    /**
     * Same flow as sendLevelTrophyShare, except that the share text arrives already built by the
     * click handler.
     */
    private fun sendTrophyShare(data: String, typename: String) {
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
        }
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "How do you train")
        sendIntent.putExtra(Intent.EXTRA_TEXT, data)
        trackShareEvent(typename)
        mContext.startActivity(Intent.createChooser(sendIntent, mContext.resources.getString(R.string.share)))
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
