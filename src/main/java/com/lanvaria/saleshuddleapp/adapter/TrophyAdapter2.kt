/*
 * Shows contest achievements as trophy icons and routes taps to
 * TrophyListAdapter.TrophySelectionListener. onBindViewHolder passes each achievement, with the
 * adapter's fixed listener and achievementType, to TrophyViewHolder.bindAchievement. That method
 * loads the image and sets a click handler. For non-dummy achievements, the handler sends the raw
 * achievement when the type is CONTEST_REWARD, and otherwise builds a Trophy from the
 * achievement's reward and sends that.
 */
package com.lanvaria.saleshuddleapp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.manager.GlideManager
import com.dorvovo.responce.contest.ContestAchievement
import com.dorvovo.responce.profile.AchievementType
import com.dorvovo.responce.profile.Trophy

internal class TrophyAdapter2(
    private val context: Context,
    private val trophies: List<ContestAchievement.Achievement>,
    private val listener: TrophyListAdapter.TrophySelectionListener,
    private val achievementType: AchievementType
) :
    RecyclerView.Adapter<TrophyAdapter2.TrophyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrophyViewHolder {

       val view= LayoutInflater.from(context).inflate(R.layout.trophy_view, parent, false)

      return TrophyViewHolder(view)
    }

    override fun onBindViewHolder(holder: TrophyViewHolder, position: Int) {
        holder.bindAchievement(context,trophies[position], listener, achievementType)
    }

    override fun getItemCount(): Int {
      return trophies.size
    }

    class TrophyViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {

        private val trophyIcon: ImageView = itemView.findViewById(R.id.trophy_view_trophy_icon_iv)
        private val trophyContainer: CardView = itemView.findViewById(R.id.trophy_container)

        /**
         * contestName, categoryType and title are copied from reward onto the achievement before
         * being read, so the achievement is changed as a side effect, and reward must be non-null.
         * Every Trophy built here is marked achieved and not fixed, game or level, and its
         * achievedText comes from resources.
         */
        private fun buildTrophy(
            achievement: ContestAchievement.Achievement,
            achievementType: AchievementType
        ): Trophy {
            val trophy = Trophy()
            achievement.contestName = achievement.reward!!.contestName
            trophy.trophiesName = achievement.contestName
            trophy.isAchived = true
            trophy.descUrl = achievement.descUrl
            trophy.logoUrl = achievement.imageUrl
            trophy.shareUrl = achievement.shareUrl
            trophy.trophiesId = achievement.id
            trophy.achievedText = itemView.context.getString(R.string.trophy_achieved)
            trophy.isFixed = false
            trophy.isGameTrophy = false
            trophy.isLevel = false
            achievement.categoryType = achievement.reward!!.categoryType
            trophy.category = achievement.categoryType
            achievement.title = achievement.reward!!.title
            trophy.categorySubType = achievement.title
            trophy.achievementType = achievementType
            trophy.isSubCategoryCustom = achievement.reward!!.isSubCategoryCustom
            trophy.description = achievement.reward!!.description
            return trophy
        }

        /**
         * The click handler captures this achievement and type, and each rebind replaces it, so
         * taps stay tied to the current row. With no imageUrl, nothing is loaded into the icon.
         */
        fun bindAchievement(
            context: Context,
            achievement: ContestAchievement.Achievement,
            listener: TrophyListAdapter.TrophySelectionListener,
            achievementType: AchievementType
        ){
            achievement.imageUrl?.let { GlideManager.loadDefaultImage(it, trophyIcon) }
            trophyContainer.setOnClickListener {
                // Taps on dummy achievements are ignored.
                if (!achievement.isDummy) {
                    // The Trophy is built only when tapped, not during binding.
                    if (achievementType != AchievementType.CONTEST_REWARD) {
                        val trophy: Trophy = buildTrophy(achievement, achievementType)
                        listener.onTrophySelected(trophy)
                    } else {
                        listener.onAchievementSelected(achievement)
                    }
                }
            }

        }

    }

}
