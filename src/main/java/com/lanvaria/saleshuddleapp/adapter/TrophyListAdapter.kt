/*
 * Base RecyclerView adapter for trophy lists, which subclasses complete with their own view
 * holders. Its companion exposes two view-type codes, 0 and 1, through getters. Its nested
 * listener lets a host react to a tapped item of any of four trophy model types.
 */
package com.lanvaria.saleshuddleapp.adapter

import androidx.recyclerview.widget.RecyclerView
import com.dorvovo.responce.contest.ContestAchievement
import com.dorvovo.responce.game.MlgGamesModel
import com.dorvovo.responce.profile.AllTimeProfile
import com.dorvovo.responce.profile.Trophy

abstract class TrophyListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {

        private val VIEW_TYPE_FIRST = 0
        private val VIEW_TYPE_SECOND = 1

        public fun getViewTypeFirst() : Int {
            return VIEW_TYPE_FIRST
        }

        public fun getViewTypeSecond() : Int {
            return VIEW_TYPE_SECOND
        }
    }


    interface TrophySelectionListener {
        fun onAchievementSelected(achievement: ContestAchievement.Achievement)
        fun onMlgTrophySelected(mlgTrophy: MlgGamesModel.MlgTrophy)
        fun onGameTrophySelected(gameTrophy: AllTimeProfile.GameTrophy);
        fun onTrophySelected(trophy: Trophy);
    }

}
