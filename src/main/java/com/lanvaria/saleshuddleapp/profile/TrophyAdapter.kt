/*
 * Shows a list of MlgTrophy items, each inflated from trophy_view. onBindViewHolder passes the
 * trophy, the shared context and the listener to its holder. The holder loads the trophy image
 * through GlideManager and sets a click handler on the card that reports the trophy to the
 * listener unless it is a dummy.
 */
package com.lanvaria.saleshuddleapp.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.adapter.TrophyListAdapter.TrophySelectionListener
import com.lanvaria.saleshuddleapp.manager.GlideManager
import com.dorvovo.responce.game.MlgGamesModel.MlgTrophy

class TrophyAdapter(private val context: Context, private val trophies: List<MlgTrophy>, private val listener: TrophySelectionListener) :
    RecyclerView.Adapter<TrophyAdapter.TrophyViewHolder>() {

    override fun getItemCount(): Int {
        return trophies.size
    }

    override fun onBindViewHolder(holder: TrophyViewHolder, position: Int) {
        holder.bind(context, trophies[position], listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrophyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.trophy_view, parent, false)
        return TrophyAdapter.TrophyViewHolder(view)
    }

    /**
     * ViewHolder list item
     */
    class TrophyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both views are looked up once per holder and reused on every bind.
         */
        private val iconView = itemView.findViewById<ImageView>(R.id.trophy_view_trophy_icon_iv)
        private val trophyContainer = itemView.findViewById<CardView>(R.id.trophy_container)
        fun bind(context: Context, trophy: MlgTrophy, listener: TrophySelectionListener) {

            // set trophy image
            trophy.imageUrl?.let {
                GlideManager.loadDefaultImage(it, iconView)
            }

            // The handler is set again on each bind, so it always refers to the trophy now bound
            // to this holder.
            trophyContainer.setOnClickListener {
                // if not dummy trophy then notify listener
                if (trophy.isDummy == false) {
                    listener.onMlgTrophySelected(trophy)
                }
            }

        }
    }
}
