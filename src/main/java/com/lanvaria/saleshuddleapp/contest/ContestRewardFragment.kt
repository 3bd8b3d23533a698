/*
 * Shows one contest achievement as a full-screen dialog. The achievement arrives in the arguments
 * bundle under the key "achievement" and is read in onCreate. Once the view exists, onViewCreated
 * fills in the name, points, defeated-player count and image, then the description and the styled
 * category line. A tap anywhere on the root closes the dialog. The context kept in onAttach is
 * what the category step loads its fonts from.
 */
package com.lanvaria.saleshuddleapp.contest

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.manager.GlideManager
import com.lanvaria.saleshuddleapp.utils.CustomTypefaceSpans
import com.dorvovo.responce.contest.ContestAchievement.Achievement

class ContestRewardFragment : DialogFragment() {

    private var achievement: Achievement? = null
    lateinit var mContext: Context

    override fun onAttach(context: Context) {
        mContext = context
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The full-screen style is set here, before the dialog is built, so that it applies to
        // that dialog.
        setStyle(
            DialogFragment.STYLE_NORMAL, R.style.FullScreenWithActionBar
        )
        // The bundle value is cast straight to Achievement, so the caller must store that type
        // under this key.
        arguments?.let {
            achievement = it.get("achievement") as Achievement
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.contest_reward_dialog_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindSummaryViews()
        bindDescriptionAndCategory()
        // Tapping the root layout closes the dialog, so the whole screen works as a dismiss area.
        requireView().findViewById<ConstraintLayout>(ViewIds.reward_dialog_root_view_cl)
            .setOnClickListener {
                dismiss()
            }
    }

    private fun bindSummaryViews() {
        requireView().findViewById<TextView>(ViewIds.reward_dialog_contest_name_tv).text =
            achievement!!.contestName.toString()
        requireView().findViewById<TextView>(ViewIds.reward_dialog_total_points_tv).text =
            "${getString(R.string.total_points)}: ${achievement!!.totalPoints}"
        requireView().findViewById<TextView>(ViewIds.reward_dialog_players_defeated_tv).text =
            "${getString(R.string.players_defeated)}: ${achievement!!.defeatedPlayers}"

        val imageUrl = achievement!!.imageUrl
        // The image is loaded only for a non-empty URL; otherwise the image view keeps what the
        // layout gives it.
        if (!imageUrl.isNullOrEmpty()) {
            GlideManager.loadDefaultImage(
                imageUrl,
                requireView().findViewById<ImageView>(ViewIds.reward_dialog_won_iv)
            )
        }
    }

    private fun bindDescriptionAndCategory() {
        val item = achievement ?: return


        val description = item.description
        val categoryT = item.categoryType



        val descriptionTv = requireView().findViewById<TextView>(ViewIds.reward_dialog_contest_description)
        // Lets a long description scroll inside the TextView instead of being cut off.
        descriptionTv.movementMethod = ScrollingMovementMethod()
        descriptionTv.text = description

        val categoryTv = requireView().findViewById<TextView>(ViewIds.reward_dialog_contest_reward_category_tv)


        // Custom sub-categories show only the category type, all in the bold face. Other
        // achievements show "category: title" in two faces.
        if (item.isSubCategoryCustom) {

            val typeface = ResourcesCompat.getFont(mContext, R.font.fakt_black)!!

            val spannableString = SpannableString(categoryT)

            spannableString.setSpan(
                CustomTypefaceSpans("", typeface),
                0,
                categoryT!!.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            categoryTv.text = spannableString
        } else {

            val title = item.title

            val typeface = ResourcesCompat.getFont(mContext, R.font.fakt_black)!!
            val typeface2 = ResourcesCompat.getFont(mContext, R.font.archivo_regular)!!

            // Category label in the bold font, title after it in the regular font
            val first = "${item.categoryType}:"
            // Example: categoryType "Sales" and title "Top Seller" give "Sales: Top Seller". Here
            // first is "Sales:" (length 6), so positions 0 to 6 are bold and 6 to 17 are regular.
            val spannableString = SpannableString("$first $title")



            spannableString.setSpan(
                CustomTypefaceSpans("", typeface),
                0,
                first.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // This span starts where the label ends, so the separating space and the whole title
            // take the regular face.
            spannableString.setSpan(
                CustomTypefaceSpans("", typeface2),
                first.length,
                spannableString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            categoryTv.text = spannableString
        }
    }

}
