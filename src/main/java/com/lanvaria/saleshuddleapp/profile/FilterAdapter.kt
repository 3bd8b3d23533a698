/*
 * Shows a list of filter labels in a RecyclerView, with one row highlighted as the current
 * selection. Each label string is bound into a data-bound item view, and `selectedPosition`
 * decides which row gets the theme-coloured style. A tap stores the tapped position, passes it to
 * `listener`, then rebinds every row so that only the new selection stays highlighted.
 */
package com.lanvaria.saleshuddleapp.profile

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.databinding.ProfileStatisticsFilterItemBinding

class FilterAdapter(
    val mContext: Context,
    private val mFilterList: List<String>,
    val listener: ((Int) -> Unit)
) :
    RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {
    /**
     * Starts at 0, so the first filter is highlighted before any tap. Setting it from outside does
     * not redraw rows by itself.
     */
    var selectedPosition = 0

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.bind(mFilterList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val binding =
            DataBindingUtil.inflate<ProfileStatisticsFilterItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.profile_statistics_filter_item,
                parent,
                false
            )
        return FilterViewHolder(binding)

    }

    override fun getItemCount(): Int {
        return mFilterList.size
    }

    inner class FilterViewHolder(private val itemBinding: ProfileStatisticsFilterItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(filterType: String, position: Int) {
            itemBinding.filterType = filterType

            // highlight the selected filter with the theme colour
            if (selectedPosition == position) {
                val drawableT =
                    mContext.resources.getDrawable(R.drawable.selected_circular_border) as GradientDrawable
                // Fill and 2dp stroke both take the theme's background colour string.
                // `App.settings` must be non-null here or the `!!` throws.
                drawableT.setColor(Color.parseColor(App.settings!!.theme.backgroundColor))
                drawableT.setStroke(
                    (mContext.resources.getDimension(R.dimen.dp_2).toInt()),
                    Color.parseColor(App.settings!!.theme.backgroundColor)
                );
                itemBinding.txtFilterType.background = drawableT
                itemBinding.txtFilterType.setTextColor(
                    mContext.resources.getColor(
                        R.color.colorWhiteBg
                    )
                );

            } else {

                // Unselected rows get a white fill and dim text, which resets a recycled view that
                // was last bound as the selected row.
                val drawableT =
                    mContext.resources.getDrawable(R.drawable.circular_border) as GradientDrawable
                drawableT.setColor(mContext.resources.getColor(R.color.colorWhiteBg))
                itemBinding.txtFilterType.background = drawableT
                itemBinding.txtFilterType.setTextColor(mContext.resources.getColor(R.color.dim_text));
            }

            // The listener is set again on each bind. Reading `adapterPosition` at click time
            // gives the row's current position, not the one captured when it was bound.
            // `notifyDataSetChanged` then rebinds every row, so the old highlight is cleared.
            itemView.setOnClickListener {
                selectedPosition = adapterPosition
                listener(adapterPosition)
                notifyDataSetChanged()
            }
        }
    }
}
