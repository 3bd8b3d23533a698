/*
 * Shows a two-row list of a user's achievements: row 0 is a data-bound level card built from an
 * AllTimeProfile, and row 1 is a panel with trophy, contest and reward counts. getItemViewType
 * maps each position to one of two view types, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder hands the constructor data to the holder. Every tap is forwarded to one
 * shared AchievementListener. setAchievementListener must be called before any row is bound.
 */
package com.lanvaria.saleshuddleapp.adapter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.databinding.LevelSectionBinding
import com.lanvaria.saleshuddleapp.language.LanguageActivity
import com.lanvaria.saleshuddleapp.manager.GlideManager
import com.lanvaria.saleshuddleapp.utils.AppUtils
import com.dorvovo.responce.profile.AllTimeProfile

//set your user's achievements here, such as trophies he/she received, competitions he/she entered and rewards he/she got
class AchievementAdapter(private val context: Context,
                         private val allTimeProfile: AllTimeProfile,
                         private val trophyCount:Int,
                         private val contestCount:Int,
                         private val rewardCount:Int,
                         private val trophyBonus:Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Lateinit, so binding a row before setAchievementListener runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAchievementListener: AchievementListener

    /**
     * With getItemCount fixed at 2, only positions 0 and 1 occur here, so -1 is not returned for
     * any bound row.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> TrophyListAdapter.getViewTypeFirst()
            position == 1 -> TrophyListAdapter.getViewTypeSecond()
            else -> -1
        }
    }

    /**
     * Holders are told apart by class rather than position, so each holder receives only the
     * fields it displays.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LevelViewHolder) {
            holder.bindLevel(context, position,allTimeProfile, mAchievementListener)
        } else if (holder is TrophyViewHolder){
            holder.bindTrophies(context,position, trophyCount, contestCount, rewardCount, trophyBonus, mAchievementListener)
        }
    }

    /**
     * Any view type other than the two from TrophyListAdapter ends in the RuntimeException below.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TrophyListAdapter.getViewTypeFirst() -> {
                // The generic inflate result is cast to LevelSectionBinding, which holds only
                // while R.layout.level_section stays a data-binding layout of that class.
                LevelViewHolder(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), R.layout.level_section, parent, false) as LevelSectionBinding)
            }
            TrophyListAdapter.getViewTypeSecond() -> {
                // Inflated with the adapter's own context and the parent passed without attaching,
                // leaving RecyclerView to add the view.
                val trophyView = LayoutInflater.from(context).inflate(R.layout.common_trophy_section, parent, false)
                TrophyViewHolder(trophyView)
            }
            else -> {
                throw RuntimeException("No such type of achievement exception.")
            }
        }
    }

    /**
     * The list never grows or shrinks; adding a row needs matching cases in getItemViewType and
     * onCreateViewHolder.
     */
    override fun getItemCount() = 2

    fun getContext(): Context {
        return context
    }

    fun setAchievementListener(achievementListener: AchievementListener) {
        this.mAchievementListener = achievementListener
    }

    /**
     * The four callbacks match the three logo taps and the level share taps; onLevelClick receives
     * a levelMappingId, not an adapter position.
     */
    interface AchievementListener{
        fun onTrophyClick()
        fun onContestClick()
        fun onRewardClick()
        fun onLevelClick(position: Int)
    }

    /**
     * Keeps the binding so that bindLevel can set the level and profile variables and reach views
     * by id.
     */
    class LevelViewHolder(levelSectionBinding: LevelSectionBinding) : RecyclerView.ViewHolder(levelSectionBinding.root){
        private val levelLayout: ConstraintLayout = levelSectionBinding.levelSectionRootCl
        private val binding = levelSectionBinding

        /**
         * Only ever created for view type first, which getItemViewType gives to position 0, so the
         * visible branch is the one taken.
         */
        fun bindLevel(context: Context, position: Int, allTimeProfile: AllTimeProfile, achievementListener: AchievementListener){
            if (position == 0){
                // Stretches the card to the full screen width in pixels, with height following its
                // content.
                val params = ConstraintLayout.LayoutParams(context.resources.displayMetrics.widthPixels,
                ViewGroup.LayoutParams.WRAP_CONTENT)
                levelLayout.layoutParams = params
                levelLayout.visibility = View.VISIBLE
            } else {
                levelLayout.visibility = View.GONE
            }

            // Throws NullPointerException if the profile has no data or no levels list.
            val levels = allTimeProfile.data!!.levels!!
            val filteredListLevel: ArrayList<AllTimeProfile.Level> = ArrayList()

            // Collects the achieved levels in their original order.
            for (i in levels) {
                if (i.isAchived) {
                    filteredListLevel.add(i)
                }
            }

            // With nothing achieved, the badge and share text are dimmed to 30% opacity and the
            // first level is shown; an empty levels list would throw IndexOutOfBoundsException at
            // index 0.
            if (filteredListLevel.isEmpty()) {
                binding.levelSectionAchievementBadgeIv.alpha = 0.3f
                binding.levelSectionShareTv.alpha = 0.3f
                binding.level = allTimeProfile.data!!.levels!![0]

                if (allTimeProfile.data!!.levels!![0].shutterUrl != null)
                    GlideManager.loadImage(allTimeProfile.data!!.levels!![0].shutterUrl!!, binding.levelSectionLevelShutterImage)
            }
            else {

                // The shutter image is taken from the full level list at the achieved count minus
                // one: with two achieved levels, levels[1] is used.
                if (allTimeProfile.data!!.levels!![filteredListLevel.size - 1].shutterUrl != null)
                    GlideManager.loadImage(allTimeProfile.data!!.levels!![filteredListLevel.size - 1].shutterUrl!!, binding.levelSectionLevelShutterImage)

                if (allTimeProfile.data!!.levels!![filteredListLevel.size - 1].logoUrl != null)
                    // The badge comes from the last achieved level, and both views return to full
                    // opacity.
                    GlideManager.loadImage(filteredListLevel[filteredListLevel.size - 1].logoUrl!!, binding.levelSectionAchievementBadgeIv)

                binding.levelSectionAchievementBadgeIv.alpha = 1f
                binding.levelSectionShareTv.alpha = 1f
                binding.level = filteredListLevel[filteredListLevel.size - 1]
            }

            // Filters the already-achieved list again, so it ends up the same size as
            // filteredListLevel.
            val filteredList: ArrayList<AllTimeProfile.Level> = ArrayList()

            for (i in filteredListLevel) {
                if (i.isAchived) {
                    filteredList.add(i)
                }
            }

            // Reveals the share icon whenever at least one level is achieved.
            if (filteredList.size > 0) {
                binding.shareIcon.visibility = View.VISIBLE
            }

            // Both the profile and the level are bound as data-binding variables, so the layout
            // expressions read their fields.
            binding.profile = allTimeProfile

            val levelList = allTimeProfile.data?.levels

            if (!levelList.isNullOrEmpty() && filteredListLevel.isEmpty()) {
                binding.level = levelList[0]
            }

            // Both share views get the achieved list and its size as they are at bind time, so a
            // later bind installs fresh listeners.
            binding.shareIcon.setOnClickListener(ShareIconClickListener(filteredListLevel, achievementListener, allTimeProfile, filteredListLevel.size))

            binding.levelSectionShareTv.setOnClickListener(ShareTextClickListener(filteredListLevel, achievementListener, allTimeProfile, filteredListLevel.size))

        }

        /**
         * Tapping reports the levelMappingId of levels[size - 1] from the full list; with three
         * achieved levels that is levels[2]. With none achieved, the tap does nothing.
         */
        private class ShareIconClickListener(private val list: List<AllTimeProfile.Level>, private val achievementListener: AchievementListener,
            private val profile: AllTimeProfile, private val size: Int): View.OnClickListener{
            override fun onClick(v: View?) {
                if (list.isNotEmpty()) {
                    achievementListener.onLevelClick(profile.data!!.levels!![size - 1].levelMappingId)
                }
            }

        }

        /**
         * Same behaviour as ShareIconClickListener, attached to the share text instead of the
         * icon.
         */
        private class ShareTextClickListener(private val list: List<AllTimeProfile.Level>, private val achievementListener: AchievementListener,
                                             private val profile: AllTimeProfile, private val size: Int):View.OnClickListener{
            override fun onClick(v: View?) {
                if (list.isNotEmpty()) {
                    achievementListener.onLevelClick(profile.data!!.levels!![size - 1].levelMappingId)
                }
            }

        }
    }

    /**
     * Declared inner so that its init block can call the adapter's getContext.
     */
    inner class TrophyViewHolder(commonTrophyView: View) : RecyclerView.ViewHolder(commonTrophyView){
        private val trophyCountView: TextView = commonTrophyView.findViewById(R.id.trophyCount)
        private val contestCountView: TextView = commonTrophyView.findViewById(R.id.contestCount)
        private val rewardCountView: TextView = commonTrophyView.findViewById(R.id.rewardCount)
        private val trophiesLogoView: ImageView = commonTrophyView.findViewById(R.id.trophiesLogo)
        private val contestsLogoView: ImageView = commonTrophyView.findViewById(R.id.contestsLogo)
        private val rewardLogoView: ImageView = commonTrophyView.findViewById(R.id.rewardLogo)
        private val trophyNameView: TextView = commonTrophyView.findViewById(R.id.trophyName)
        private val contestNameView: TextView = commonTrophyView.findViewById(R.id.contestName)
        private val rewardNameView: TextView = commonTrophyView.findViewById(R.id.rewardName)

        /**
         * The dimension is read in pixels and applied with COMPLEX_UNIT_PX, so it is not scaled a
         * second time.
         */
        init {
            // smaller label text for this language
            if (App.sharedPref.locale == LanguageActivity.adjustedTextSizeLanguage){
                trophyNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().resources.getDimension(R.dimen.dp_12))
                contestNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().resources.getDimension(R.dimen.dp_12))
                rewardNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().resources.getDimension(R.dimen.dp_12))
            }
        }

        /**
         * The context and position parameters are not read here.
         */
        fun bindTrophies(context: Context, position: Int, trophyCount:Int,
                         contestCount:Int, rewardCount:Int, trophyBonus:Int, achievementListener: AchievementListener){
            // The trophy figure adds the bonus to the count, so 5 trophies with a bonus of 2
            // display as 7.
            trophyCountView.text = AppUtils.formatNumber(trophyCount + trophyBonus)
            contestCountView.text = AppUtils.formatNumber(contestCount)
            rewardCountView.text = AppUtils.formatNumber(rewardCount)

            // Each logo gets its own listener, which calls the matching callback with no
            // arguments.
            trophiesLogoView.setOnClickListener(TrophyClickListener(achievementListener))
            contestsLogoView.setOnClickListener(ContestClickListener(achievementListener))
            rewardLogoView.setOnClickListener(RewardClickListener(achievementListener))
        }

        private inner class TrophyClickListener(private val achievementListener: AchievementListener): View.OnClickListener{
            override fun onClick(v: View?) {
                achievementListener.onTrophyClick()
            }

        }

        private inner class ContestClickListener(private val achievementListener: AchievementListener): View.OnClickListener{
            override fun onClick(v: View?) {
                achievementListener.onContestClick()
            }

        }

        private inner class RewardClickListener(private val achievementListener: AchievementListener): View.OnClickListener{
            override fun onClick(v: View?) {
                achievementListener.onRewardClick()
            }

        }
    }
}
