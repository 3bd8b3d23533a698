/*
 * Shows one contest's rules, reward or trophy details in a full-screen dialog. Callers build it
 * through newInstance, which stores the dialog type and contest as arguments. onCreate reads them
 * back into fields, and onCreateView binds them to the layout, adjusts the badge and heading for
 * the type, styles the window and starts image loads. onViewCreated makes the descriptions
 * scrollable and dismisses on a tap of the root view.
 */
package com.lanvaria.saleshuddleapp.contest

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.databinding.ContestDialogBinding
import com.lanvaria.saleshuddleapp.manager.GlideManager
import com.dorvovo.responce.contest.ContestResponse
import kotlinx.android.synthetic.main.fragment_contest_dialog.*

class ContestDialogFragment : DialogFragment() {

    private lateinit var mContestDialogBinding: ContestDialogBinding

    lateinit var mContest : ContestResponse.Contest
    lateinit var mContext : Context

    lateinit var mContestDialogType : ContestDialogType

    enum class ContestDialogType {
        RULES,
        REWARD,
        TROPHY
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenWithActionBar)
        mContext = activity as Context

        if(arguments != null){
            // Without arguments both lateinit fields stay unset, and onCreateView then throws on
            // its first access to mContest.
            mContest = arguments!!.get("contest") as ContestResponse.Contest
            mContestDialogType = arguments!!.get("type") as ContestDialogType
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Without a window, the superclass's view is returned and none of the binding or styling
        // below runs.
        if (dialog!!.window == null) return super.onCreateView(inflater, container, savedInstanceState)

        mContestDialogBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_contest_dialog, container, false)

        // Copies the reward description into textToDisplay for the layout; it is skipped when the
        // contest has no reward.
        mContest.reward?.apply {
            textToDisplay = mContest.reward?.description
        }

        // A REWARD dialog force-unwraps the reward, so it needs a non-null one. A custom
        // subcategory hides the badge; otherwise, for every type, the badge shows
        // rewardSubCategory.
        if(mContestDialogType == ContestDialogType.REWARD && mContest.reward!!.isSubCategoryCustom){
            mContestDialogBinding.contestDialogTrophyIsCustom.visibility = View.GONE
        }
        else{
            mContestDialogBinding.contestDialogTrophyIsCustom.text  = mContest.reward?.rewardSubCategory
        }

        // This runs after the branch above, so a TROPHY badge keeps its layout space but is hidden
        // whatever text was set.
        if(mContestDialogType == ContestDialogType.TROPHY){
            mContestDialogBinding.contestDialogTrophyIsCustom.visibility = View.INVISIBLE
        }

        mContestDialogBinding.apply {
            contest = mContest
            handler = mContestDialogType
        }

        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(mContext,R.color.semi_transparent_gray)))
        dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            val window = dialog!!.window
            window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        // The !! is reached only after isNullOrEmpty returned false for the same URL.
        if(!mContest.reward?.imgUrl.isNullOrEmpty())
            GlideManager.loadDefaultImage(mContest.reward?.imgUrl!!,mContestDialogBinding.contestDialogRewardLogoIv)

        if(!mContest.trophy?.imgUrl.isNullOrEmpty())
            GlideManager.loadImageWithoutAnimation(mContest.trophy?.imgUrl!!,mContestDialogBinding.contestDialogTrophyLogoIv)

        // TROPHY and REWARD get fixed headings, while RULES shows the trophy's name, which is null
        // text when there is no trophy.
        when(mContestDialogType){
            ContestDialogType.TROPHY -> mContestDialogBinding.contestDialogTrophyNameTv.text = resources.getString(R.string.trophy)
            ContestDialogType.RULES -> mContestDialogBinding.contestDialogTrophyNameTv.text = mContest.trophy?.name
            ContestDialogType.REWARD -> mContestDialogBinding.contestDialogTrophyNameTv.text = resources.getString(R.string.reward)
        }

        return mContestDialogBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contest_dialog_rules_desc_tv.movementMethod = ScrollingMovementMethod()

        contest_dialog_trophy_desc_tv.movementMethod = ScrollingMovementMethod()

        // Tapping outside the content closes the dialog
        contest_dialog_root_rl.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        /**
         * The keys written here must match those read in onCreate; both values travel as
         * Serializable.
         */
        fun newInstance(type: ContestDialogType, contest : ContestResponse.Contest) =
                ContestDialogFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("type", type)
                        putSerializable("contest", contest)
                    }
                }
    }
}
