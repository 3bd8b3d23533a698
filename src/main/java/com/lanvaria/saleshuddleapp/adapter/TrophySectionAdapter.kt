/*
 * Shows a trophy screen as a fixed list of three sections (career, multi-level games and
 * single-level games), each a titled grid backed by its own nested adapter. Position, view type
 * and section are the same number, so a holder is only rebound to the section it was built for.
 * Each SectionViewHolder builds its nested adapter, grid layout and spacing on first bind. After
 * that it only asks that adapter to redraw, so edits to the lists passed to the constructor show
 * up on the next rebind.
 */
package com.lanvaria.saleshuddleapp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.profile.TrophyAdapter
import com.lanvaria.saleshuddleapp.utils.AppUtils
import com.lanvaria.saleshuddleapp.widgets.GridSpacingDecoration
import com.dorvovo.manager.SoundManager
import com.dorvovo.responce.game.MlgGamesModel
import com.dorvovo.responce.profile.AllTimeProfile
import com.dorvovo.responce.profile.Trophy

/**
 * The three lists are read by the nested adapters. The listener is handed unchanged to each nested
 * adapter.
 */
class TrophySectionAdapter(val context: Context,
                           val fixedTrophy: ArrayList<Trophy>,
                           val gameTrophy: ArrayList<AllTimeProfile.GameTrophy>,
                           val mMlgTrophy: List<MlgGamesModel.MlgTrophy>,
                           val listener: TrophyListAdapter.TrophySelectionListener):
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var currentViewType = -1

    /**
     * All three types inflate the same layout. They are kept as distinct types so RecyclerView
     * never gives a holder set up for one section to another section.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        currentViewType = viewType
        return when (viewType) {
            0 -> SectionViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.trophy_section, parent, false))
            1 -> SectionViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.trophy_section, parent, false))
            2 -> SectionViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.trophy_section, parent, false))
            else -> throw RuntimeException("No such type of achievement exception.")
        }
    }

    /**
     * Positions map one-to-one to view types 0, 1 and 2. The fallback cannot be reached while
     * getItemCount returns 3.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            1 -> 1
            2 -> 2
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SectionViewHolder
        // Type 1 is the multi-level section and type 2 the single-level one, which is not the
        // order of the bind methods below.
        when (holder.itemViewType) {
            0 -> holder.bindCareerTrophies()
            1 -> holder.bindMultiLevelGames()
            2 -> holder.bindSingleLevelGames()
        }
    }

    override fun getItemCount() = 3

    inner class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val trophiesRecyclerView = itemView.findViewById<RecyclerView>(R.id.trophy_section_trophies_rv)
        private val titleTextView = itemView.findViewById<TextView>(R.id.trophy_section_my_badges_tv)

        private var careerAdapter: FixedTrophyAdapter? = null
        private var singleLevelAdapter: GameTrophyAdapter? = null
        private var multiLevelAdapter: TrophyAdapter? = null

        // Number of grid columns that fit the screen width in density-independent units
        private fun calculateColumnCount(): Int {
            val density = AppUtils.getScreenDensity(SoundManager.mContext)
            val width = AppUtils.getScreenWidth(SoundManager.mContext).toFloat() / density

            // Each column gets 65 dp. For example, a 1080 px wide screen at density 3.0 is 360 dp,
            // and 360 / 65 = 5.5, which truncates to 5 columns. A screen narrower than 65 dp gives
            // 0.
            val column = width / 65
            return column.toInt()
        }

        fun bindCareerTrophies() {
            // Init if null
            if (careerAdapter == null) {
                careerAdapter = FixedTrophyAdapter(context, fixedTrophy, listener)
                titleTextView.text = context.getString(R.string.career_trophies)
                trophiesRecyclerView.layoutManager = GridLayoutManager(SoundManager.mContext,calculateColumnCount())
                // The spacing decoration is added only in this one-time block. Adding it on every
                // bind would stack decorations and widen the gaps each time.
                trophiesRecyclerView.addItemDecoration(GridSpacingDecoration(calculateColumnCount(),24,false))
                trophiesRecyclerView.adapter = careerAdapter
            }

            // On every bind, the first included, the grid is redrawn from the current contents of
            // fixedTrophy.
            careerAdapter!!.notifyDataSetChanged()
        }

        fun bindSingleLevelGames() {
            // Init if null
            if (singleLevelAdapter == null) {
                singleLevelAdapter = GameTrophyAdapter(context, gameTrophy, listener)
                titleTextView.text = context.getString(R.string.single_level_game)
                trophiesRecyclerView.layoutManager = GridLayoutManager(SoundManager.mContext,calculateColumnCount())
                trophiesRecyclerView.addItemDecoration(GridSpacingDecoration(calculateColumnCount(),24,false))
                trophiesRecyclerView.adapter = singleLevelAdapter

                // The title is hidden only if the list is empty at first bind. It is not shown
                // again if trophies arrive later, and not hidden if they are later removed.
                if(gameTrophy.size==0){
                    titleTextView.visibility = View.GONE
                }
            }

            singleLevelAdapter!!.notifyDataSetChanged()
        }

        fun bindMultiLevelGames() {
            // Init if null
            if (multiLevelAdapter == null) {
                multiLevelAdapter = TrophyAdapter(context, mMlgTrophy, listener)
                titleTextView.text = context.getString(R.string.multilevel_games)
                trophiesRecyclerView.layoutManager = GridLayoutManager(SoundManager.mContext,calculateColumnCount())
                trophiesRecyclerView.addItemDecoration(GridSpacingDecoration(calculateColumnCount(),24,false))
                trophiesRecyclerView.adapter = multiLevelAdapter

                // This follows the single-level rule: emptiness is checked once, on first bind.
                if(mMlgTrophy.size==0){
                    titleTextView.visibility = View.GONE
                }
            }

            multiLevelAdapter!!.notifyDataSetChanged()
        }
    }
}
