/*
 * Lists the answer options of a rating question and colours each row by its isSelected flag and
 * optionColor. Taps are reported to RateQuestionListener as the option's index in the options
 * list. The adapter never changes isSelected itself, so the highlighting changes only when the
 * list is updated and the rows are bound again.
 */
package com.lanvaria.saleshuddleapp.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvaria.SaleshuddleApp.R
import com.dorvovo.responce.game.RateQuestionOptions

class RateQuestionAdapter(private val context: Context,private val options:MutableList<RateQuestionOptions.Option>,private val listener:RateQuestionListener):
    RecyclerView.Adapter<RateQuestionAdapter.RateQuestionViewHolder>() {

    private var selectedPosition = -1
    override fun getItemCount(): Int {
        return options.size
    }

    override fun onBindViewHolder(viewHolder: RateQuestionViewHolder, position: Int) {
        val option = options[position]
            viewHolder.bind(options,option,selectedPosition,listener)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RateQuestionViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.rate_question_adpater,parent,false)
        return RateQuestionViewHolder(view)
    }

    class RateQuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        private val optionTitle = itemView.findViewById<TextView>(R.id.rate_question_adapter_option_item_tv)
        /**
         * A selected option gets a filled background in optionColor with white text. An unselected
         * one gets a white background with optionColor text. optionColor must be a string that
         * Color.parseColor accepts, or binding throws.
         */
        fun bind(options:MutableList<RateQuestionOptions.Option>,option: RateQuestionOptions.Option,position: Int,listener: RateQuestionListener) {
            optionTitle.text = option.optionText
            if (option.isSelected){
                // A new drawable is made on each bind so that recycled rows never share one
                // background. cornerRadius is given in pixels.
                val storageDrawable = GradientDrawable()
                storageDrawable.setColor(Color.parseColor(option.optionColor))
                storageDrawable.cornerRadius = 10f
                optionTitle.background = storageDrawable
                optionTitle.setTextColor(Color.WHITE)
            }else{
                val storageDrawable = GradientDrawable()
                storageDrawable.setColor(Color.WHITE)
                storageDrawable.cornerRadius = 10f
                optionTitle.background = storageDrawable
                optionTitle.setTextColor(Color.parseColor(option.optionColor))
            }
            itemView.setOnClickListener(RateQuestionClickListener(options,option,listener))
        }

        class RateQuestionClickListener(private val options:MutableList<RateQuestionOptions.Option>,private val option: RateQuestionOptions.Option,private val listener:RateQuestionListener):View.OnClickListener{
            override fun onClick(v: View?) {
                // indexOf looks the option up at click time. It returns the position of the first
                // equal element, or -1 if the option is no longer in the list.
                val selectedIndex = options.indexOf(option)
                listener.onOptionSelected(selectedIndex)
            }

        }
    }

    interface RateQuestionListener{
        fun onOptionSelected(index:Int)
    }

}
