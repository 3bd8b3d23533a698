/*
 * Shows AllTimeProfile.GameTrophy items as icon cards, reusing the trophy_view layout and
 * TrophyListAdapter's TrophySelectionListener. Each holder loads the trophy logo through
 * GlideManager when a URL is present. Card taps are reported through onGameTrophySelected, except
 * on dummy entries.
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
import com.dorvovo.responce.profile.AllTimeProfile

class GameTrophyAdapter(
    private val mContext: Context,
    private val gameTrophy: ArrayList<AllTimeProfile.GameTrophy>,
    private val mListener: TrophyListAdapter.TrophySelectionListener
) : RecyclerView.Adapter<GameTrophyAdapter.GameTrophyViewHolder>(){

    /**
     * This keeps the caller's list instance, and both the count and binding read from it by
     * position.
     */
    private val mGameTrophy = gameTrophy

    override fun getItemCount(): Int {
        return mGameTrophy.size
    }

    override fun onBindViewHolder(viewHolder: GameTrophyViewHolder, position: Int) {
        viewHolder.bind(mContext,mGameTrophy[position], mListener)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): GameTrophyViewHolder {
        val mInflater = LayoutInflater.from(mContext)
        return GameTrophyViewHolder(mInflater.inflate(R.layout.trophy_view, viewGroup, false))
    }

    inner class GameTrophyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val icon = itemView.findViewById<View>(R.id.trophy_view_trophy_icon_iv) as ImageView
        private val container = itemView.findViewById<View>(R.id.trophy_container) as CardView
        fun bind(context: Context, gameTrophy: AllTimeProfile.GameTrophy, listener: TrophyListAdapter.TrophySelectionListener) {
            gameTrophy.logoUrl?.let { GlideManager.loadImageWithoutAnimation(url = it,imageView = icon) }
            container.setOnClickListener{
                // Dummy trophies still show their logo, but tapping them does nothing. The
                // listener is replaced on each bind, so it always refers to the trophy currently
                // in the card.
                if(!gameTrophy.isDummyGameTrophy) {
                    listener.onGameTrophySelected(gameTrophy)
                }
            }
        }

    }
}
