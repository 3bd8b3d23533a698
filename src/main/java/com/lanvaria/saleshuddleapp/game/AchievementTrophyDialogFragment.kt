/*
 * Shows one achieved trophy as a full-screen dialog over a semi-transparent gray window. The
 * achievement is passed as a Serializable argument by newInstance and restored in onCreate.
 * onViewCreated then uses it to fill the logo, the names, the theme-colored share button and the
 * reformatted achievement day. onAttach must run before onCreateView, because onCreateView needs
 * the stored context to resolve the window color. Taps on the badge or on the root view close the
 * dialog.
 */
package com.lanvaria.saleshuddleapp.game

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.databinding.MlgAchievementTrophyDialogFragmentBinding
import com.lanvaria.saleshuddleapp.manager.GlideManager
import com.dorvovo.responce.mlg.MlgAchievementTrophy
import java.text.SimpleDateFormat
import java.util.Locale

class AchievementTrophyDialogFragment : DialogFragment() {

    private lateinit var binding: MlgAchievementTrophyDialogFragmentBinding
    private lateinit var achievement: MlgAchievementTrophy.Achievements
    private lateinit var mContext: Context
    override fun onAttach(context: Context) {
        mContext = context
        super.onAttach(context)
    }

    companion object {
        /**
         * This is the only place that sets the argument. An instance built any other way leaves
         * achievement uninitialized, so its first read in onViewCreated throws.
         */
        fun newInstance(mlgAchievementTrophy: MlgAchievementTrophy.Achievements): AchievementTrophyDialogFragment {
            val fragment = AchievementTrophyDialogFragment()
            val args = Bundle()
            args.putSerializable("achievementTrophy", mlgAchievementTrophy)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the full-screen theme before the dialog is built; onCreateView sizes the window
        // again.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenWithActionBar)
        arguments?.let {
            achievement = it.getSerializable("achievementTrophy") as MlgAchievementTrophy.Achievements
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.mlg_achievement_trophy_dialog_fragment,
            container,
            false
        )

        dialog!!.window?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    mContext,
                    R.color.semi_transparent_gray
                )
            )
        )
        dialog!!.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets the window draw behind the system bars. The check is needed because this flag
            // exists only from Lollipop onward.
            dialog!!.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        val scaleAnimation = AnimationUtils.loadAnimation(
            context,
            R.anim.scale_with_acc_decel
        )
        scaleAnimation.fillAfter = true

        // The animation is attached to the root so it runs on that view. Setting fillAfter keeps
        // the root at its final scale instead of snapping back afterwards.
        binding.achievementTrophyRootView.animation = scaleAnimation
        scaleAnimation.start()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        achievement.logoUrl?.let { GlideManager.loadDefaultImage(it, binding.achievementDialogFragmentAchievedIv) }
        binding.mlgName.text = achievement.mlgName
        binding.badge.setOnClickListener { dismiss() }
        // The cast requires the share button's background to be a GradientDrawable. Both its
        // stroke and its fill take the theme background color, and the stroke width is the dp_6
        // dimension converted to pixels and truncated to an int.
        val drawable = binding.shareMlg.background as GradientDrawable
        drawable.setStroke(
            resources.getDimension(R.dimen.dp_6).toInt(),
            Color.parseColor(
                App.settings!!.theme.backgroundColor
            )
        )
        drawable.setColor(Color.parseColor(App.settings!!.theme.backgroundColor))

        binding.achievementTrophyRootView.setOnClickListener { dismiss() }

        binding.createdByTv.text = achievement.companyName
        binding.playerNameTv.text = achievement.firstName + ' ' + achievement.lastName

        // achievedOn must begin with year-month-day digits, or parse throws. The day is shown as
        // abbreviated month, day without a leading zero, then year, so day 05 prints as 5. Month
        // names follow the app language.
        val originalFormat = SimpleDateFormat(
            "yyyy-MM-dd",
            Locale(App.sharedPref.language)
        )
        val date = originalFormat.parse(achievement.achievedOn)
        val targetFormat =
            SimpleDateFormat("MMM d, yyyy", Locale(App.sharedPref.language))
        val formattedDate = targetFormat.format(date)
        binding.trophyAchivedTv.text = formattedDate
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
