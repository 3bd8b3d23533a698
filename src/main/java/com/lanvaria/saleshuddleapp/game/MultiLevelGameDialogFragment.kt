/*
 * Shows one level of a multi-level game in a dialog: its name, number, logo, a segmented ring with
 * one arc per completion criterion, and a list of those criteria. newInstance packs the settings
 * into the fragment's arguments, and onActivityCreated reads them back. It then wires the click
 * and animation listeners, draws the level through updateLevelDisplay and fills the list through
 * setupCriteriaList. onAttach stores the context and onCreateView builds the binding, and both run
 * before onActivityCreated uses them. When the dialog was opened from the level screen, onDestroy
 * logs that it closed and may ask the host activity to load the trophy.
 */
package com.lanvaria.saleshuddleapp.game

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.adapter.CriteriaAdapter
import com.lanvaria.saleshuddleapp.databinding.MultiLevelGameDilaogFragmentBinding
import com.lanvaria.saleshuddleapp.manager.GlideManager
import com.lanvaria.saleshuddleapp.utils.AppUtils
import com.lanvaria.saleshuddleapp.utils.logEvent
import com.dorvovo.responce.mlg.MlgLevel

class MultiLevelGameDialogFragment : DialogFragment() {

    private lateinit var mDialogFragmentBinding: MultiLevelGameDilaogFragmentBinding

    /**
     * Read from the arguments; it decides the name colour, whether ring arcs are coloured, whether
     * the next button is enabled and which analytics event is logged.
     */
    private var isGameUnlock: Boolean = false
    private lateinit var mlgLevel: MlgLevel
    private lateinit var mContext: Context
    private var isFromGameLevelScreen: Boolean = false
    private var showLevelAnimation : Boolean = false
    private var isAllCriteriaSatisfied : Boolean = false

    /**
     * Holds -1 until onActivityCreated reads the real id from the arguments.
     */
    private var mlgId : Int = -1

    companion object {
        /**
         * The bundle keys here must match the ones read in onActivityCreated; the id is stored
         * under "mlgID" in that exact case. Keeping the values in arguments lets the framework
         * restore them when it recreates the fragment.
         */
        fun newInstance(
            isGameUnlock: Boolean,
            isFromGameLevelScreen: Boolean,
            mlgLevel: MlgLevel,
            mlgId: Int,
            showLevelAnimation: Boolean,
           isAllCriteriaSatisfied: Boolean
        ): MultiLevelGameDialogFragment {
            val fragment = MultiLevelGameDialogFragment()
            val bundle = Bundle()
            bundle.putBoolean("isGameUnlock", isGameUnlock)
            bundle.putBoolean("isFromGameLevelScreen", isFromGameLevelScreen)
            bundle.putBoolean("showLevelAnimation",showLevelAnimation)
            bundle.putBoolean("isAllCriteriaSatisfied", isAllCriteriaSatisfied)
            bundle.putInt("mlgID",mlgId)
            bundle.putSerializable("mlgLevel", mlgLevel)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Relies on mlgLevel and isGameUnlock being loaded, so it must run after the arguments are
     * read. Each !! here throws if settings, the logo, the lock flag or the criteria are null.
     */
    fun updateLevelDisplay() {
        mDialogFragmentBinding.lblHowToWin.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
        val interior = mDialogFragmentBinding.viewOne.findViewById<RelativeLayout>(ViewIds.interior)
        val tvLevelLabel = mDialogFragmentBinding.viewOne.findViewById<TextView>(ViewIds.txtLevelOne)
        val ivLevelImage = mDialogFragmentBinding.viewOne.findViewById<ImageView>(ViewIds.imgLevelTwo)
        val ivLevelLockIcon = mDialogFragmentBinding.viewOne.findViewById<ImageView>(ViewIds.lock_icon)
        // The helper wraps the interior layout, and each addProgressBar call in the loop below
        // appends one arc to it.
        val progressRingAdder = ProgressRingAdder(interior)
        tvLevelLabel.visibility = View.GONE
        if (isGameUnlock) {
            mDialogFragmentBinding.lblGameName.setTextColor(Color.parseColor("#000000"))
        } else {
            mDialogFragmentBinding.lblGameName.setTextColor(Color.parseColor("#BBBBBB"))
        }
        mDialogFragmentBinding.lblGameName.text = mlgLevel.levelName

        tvLevelLabel.text = ""
        mDialogFragmentBinding.achievementDialogFragmentAchievedTv.text = requireActivity().getString(R.string.level) + " " + AppUtils.formatNumber(mlgLevel.levelNumber)
        GlideManager.loadImageWithoutAnimation(mlgLevel.levelLogo!!, ivLevelImage)
        ivLevelLockIcon.visibility = View.GONE
        val isLevelLocked = mlgLevel.isLevelLocked!!
        ivLevelImage.setAlpha(if (isLevelLocked) 0.4f else 1.0f);
        // Changing this GradientDrawable restyles the next button's existing background in place,
        // giving it a grey fill for a locked level and the theme colour otherwise.
        val drawable = mDialogFragmentBinding.nextGame.background as GradientDrawable
        if (isLevelLocked) {
            drawable.setStroke(resources.getDimension(R.dimen.dp_6).toInt(), Color.parseColor("#E9E9E9"))
            mDialogFragmentBinding.nextGame.setTextColor(Color.parseColor("#CACACA"))
            drawable.setColor(Color.parseColor("#E9E9E9"))
        } else {
            mDialogFragmentBinding.nextGame.setTextColor(mContext.resources.getColor(android.R.color.white))
            drawable.setStroke(resources.getDimension(R.dimen.dp_6).toInt(), Color.parseColor(App.settings!!.theme.backgroundColor))
            drawable.setColor(Color.parseColor(App.settings!!.theme.backgroundColor))
        }

        // An empty criteria list makes totalConditions zero, and the integer division below then
        // throws ArithmeticException.
        val totalConditions = mlgLevel.completionCriteria!!.size
        // Only criteria whose flag is exactly true count; a null flag counts as not done.
        val completedConditions = mlgLevel.completionCriteria!!.count { it.criteriaSatisfied == true }
        // Leave a 5 degree gap between segments unless there is only one
        var sweepAngle = 360 / totalConditions
        if (sweepAngle != 360) {
            sweepAngle -= 5
        }
        // Arcs start at -85 degrees, and each is followed by a 5 degree gap. With 3 criteria the
        // arcs are (-85,30), (35,150) and (155,270), and the last gap ends at 275, which is -85
        // plus 360, so the ring closes evenly.
        var left = -85
        for (i in 0 until totalConditions) {
            val right = left + sweepAngle
            progressRingAdder.addProgressBar(
                requireActivity(),
                if (i < completedConditions && isGameUnlock) {
                    Color.parseColor(App.settings!!.theme.backgroundColor)
                } else {
                    Color.parseColor("#E9E9E9")
                },
                left,
                right
            )
            left = right + 5
        }
    }

    fun setupCriteriaList() {
        mDialogFragmentBinding.rvCriterias.layoutManager = LinearLayoutManager(requireActivity())
        // The adapter gets the same flags as the ring, so the list and the ring agree on locked
        // and satisfied state.
        val criteriaAdapter =
            CriteriaAdapter(requireActivity(), mlgLevel.completionCriteria, isGameUnlock, isAllCriteriaSatisfied)
        mDialogFragmentBinding.rvCriterias.adapter = criteriaAdapter
    }

    /**
     * This runs after onCreateView, so the binding is ready; every argument must be read before
     * anything below uses it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mlgLevel = requireArguments().getSerializable("mlgLevel") as MlgLevel
        isGameUnlock = requireArguments().getBoolean("isGameUnlock")
        showLevelAnimation = requireArguments().getBoolean("showLevelAnimation")
        mlgId=requireArguments().getInt("mlgID")
        isFromGameLevelScreen = requireArguments().getBoolean("isFromGameLevelScreen", false)
        isAllCriteriaSatisfied = requireArguments().getBoolean("isAllCriteriaSatisfied",false)

        // Hides the unlock animation view once it finishes playing, so it doesn't cover the
        // dialog.
        mDialogFragmentBinding.levelUnlock.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                mDialogFragmentBinding.levelUnlock.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        // A tap anywhere on the root dismisses the dialog, just like the close icon.
        mDialogFragmentBinding.clRoot.setOnClickListener {
            dismiss()
        }

        if (isFromGameLevelScreen)
            mDialogFragmentBinding.nextGame.visibility = View.VISIBLE
        else
            mDialogFragmentBinding.nextGame.visibility = View.GONE

        if (isAllCriteriaSatisfied){
            mDialogFragmentBinding.lblHowToWin.visibility=View.GONE
        }else{
            mDialogFragmentBinding.lblHowToWin.visibility=View.VISIBLE
        }

        // This comes after the next button's visibility is set, so a shown level animation always
        // hides the button, even when the dialog was opened from the level screen.
        if (showLevelAnimation){
            mDialogFragmentBinding.levelCompletedLabel.visibility = View.VISIBLE
            mDialogFragmentBinding.levelCompletedLabel.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
            mDialogFragmentBinding.nextGame.visibility = View.GONE
            mDialogFragmentBinding.levelUnlock.visibility = View.VISIBLE
            mDialogFragmentBinding.levelUnlock.playAnimation()
        }

        mDialogFragmentBinding.ivClose.setOnClickListener { dismiss() }
        updateLevelDisplay()

        if (isGameUnlock){
            activity?.let { logEvent(it,"MLG_game_preview_viewed") }
        }else{
            activity?.let {logEvent(it,"MLG_locked_game_preview_viewed")}
        }

        // Enabling follows isGameUnlock, while the button's locked look comes from
        // mlgLevel.isLevelLocked in updateLevelDisplay; the two can differ.
        mDialogFragmentBinding.nextGame.isEnabled = isGameUnlock
        mDialogFragmentBinding.nextGame.setOnClickListener {
            val levelID = mlgLevel.levelId
            val intent = Intent(activity, GameProfileActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("mlgID",mlgId)
            bundle.putInt("levelID",mlgLevel.levelId!!)
            intent.putExtras(bundle)
            // The result with request code 101 goes to the host activity, not to this fragment,
            // which dismisses itself right after launching.
            activity?.startActivityForResult(intent, 101)
            dismiss()
        }
        setupCriteriaList()
    }

    /**
     * Stores the context so that updateLevelDisplay can read colour resources.
     */
    override fun onAttach(context: Context) {
        this.mContext = context
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for it to take effect.
        setStyle(STYLE_NORMAL, R.style.bottom_popup)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        mDialogFragmentBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.multi_level_game_dilaog_fragment, container, false
        )
        return mDialogFragmentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only acts while an activity is still attached. The cast throws ClassCastException if the
     * host is not GameLobbyActivity and the level animation was shown.
     */
    override fun onDestroy() {
        if (isFromGameLevelScreen){
            activity?.let {
                logEvent(it,"MLG_level_criteria_popup_closed")
                if (showLevelAnimation){
                    (it as GameLobbyActivity).loadAchievementTrophy()
                }
            }
        }

        super.onDestroy()
    }
}
