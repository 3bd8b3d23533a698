/*
 * Fills a RecyclerView with one cell per achievement, showing its name and image. Each cell is
 * inflated through data binding in onCreateViewHolder and then filled by TrophyViewHolder.bind,
 * which is called from onBindViewHolder with the achievement at that position.
 */
package com.lanvaria.saleshuddleapp.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.databinding.ExpandableTrophyBinding
import com.lanvaria.saleshuddleapp.manager.GlideManager
import com.dorvovo.responce.profile.ProfileWeeklyStreakDetails

import java.util.ArrayList

class TrophyAdapter(
    private val trophyList: ArrayList<ProfileWeeklyStreakDetails.Data.GamesDetails.Achievement>
) : RecyclerView.Adapter<TrophyAdapter.TrophyViewHolder>() {


    /**
     * The grid shows exactly as many cells as the list holds, so an empty list shows none.
     */
    override fun getItemCount(): Int = trophyList.size

    class TrophyViewHolder(
        private val mBinding: ExpandableTrophyBinding
    ) : RecyclerView.ViewHolder(mBinding.root) {

        fun bind(
            trophies:ProfileWeeklyStreakDetails.Data.GamesDetails.Achievement

            ) {
            mBinding.trophyNameTv.text = trophies.achievementName
            // A missing image URL is passed on as an empty string rather than null.
            GlideManager.loadImage(trophies.imageUrl ?: "",mBinding.expandTrophyIv)

        }
    }

    override fun onBindViewHolder(holder: TrophyViewHolder, position: Int) {
        holder.bind(trophyList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrophyViewHolder {

        // attachToParent is false, because the RecyclerView attaches the cell itself.
        val expandableTrophyBinding:ExpandableTrophyBinding = DataBindingUtil
            .inflate(
                LayoutInflater.from(parent.context),
                R.layout.calender_expandable_trophy_view,
                parent,
                false
            )
        return TrophyViewHolder(expandableTrophyBinding)
    }
}
