/*
 * Shows a fixed list of Trophy items as icon cards in a RecyclerView and sends taps to
 * TrophyListAdapter's TrophySelectionListener. Each holder is inflated from trophy_view. Its bind
 * step dims trophies that are not achieved, loads the logo through GlideManager and sets the
 * card's click handler.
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
import com.dorvovo.responce.profile.Trophy

class FixedTrophyAdapter(
    private val mContext: Context,
    private val fixedTrophy: ArrayList<Trophy>,
    private val mListener: TrophyListAdapter.TrophySelectionListener
) : RecyclerView.Adapter<FixedTrophyAdapter.TrophyViewHolder>(){

    /**
     * This is the same list instance the caller passed in. Items are read by position at bind
     * time, and the item count follows that list's current size.
     */
    private val mTrophies = fixedTrophy

    override fun getItemCount(): Int {
       return mTrophies.size
    }

    override fun onBindViewHolder(viewHolder: TrophyViewHolder, position: Int) {
        viewHolder.bind(mContext,mTrophies[position], mListener)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): TrophyViewHolder {
        val mInflater = LayoutInflater.from(mContext)
        return TrophyViewHolder(mInflater.inflate(R.layout.trophy_view, viewGroup, false))
    }

    inner class TrophyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val icon = itemView.findViewById<View>(R.id.trophy_view_trophy_icon_iv) as ImageView
        private val container = itemView.findViewById<View>(R.id.trophy_container) as CardView
        fun bind(context: Context, trophy: Trophy, listener: TrophyListAdapter.TrophySelectionListener) {
            // isAchived must be non-null, or the !! throws. Achieved trophies draw at full opacity
            // and the rest at 0.10, so they show only faintly.
            if(trophy.isAchived!!){
                icon.alpha = 1f
            }else{
                icon.alpha = 0.10f
            }
            // The icon is cleared first, so with no logo URL a recycled view shows no earlier image.
            icon.setImageDrawable(null)
            trophy.logoUrl?.let {
                GlideManager.loadImageWithoutAnimation(url = it,imageView = icon)
            }
            // Each bind replaces the card's click listener, so a recycled card reports only the
            // trophy it shows now.
            container.setOnClickListener{
                listener.onTrophySelected(trophy)
            }
        }
    }
}
