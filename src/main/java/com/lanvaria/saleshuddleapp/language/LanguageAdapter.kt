/*
 * Shows a list of Language items in a RecyclerView and reports a tapped item to a
 * LanguageChangeListener. onCreateViewHolder inflates one data-bound row. onBindViewHolder hands
 * that row's binding the language at its position and attaches a click handler for the same
 * position.
 */
package com.lanvaria.saleshuddleapp.language

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.databinding.LanguageBinding as LanguageViewBinding

class LanguageAdapter(private val context: Context, private val langList: List<Language>, private val languageChangeListener: LanguageChangeListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface LanguageChangeListener{
        fun onLanguageSelected(language: Language)
    }

    override fun getItemCount(): Int {
        return langList.size
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position.plus(1))
    }

    /**
     * Each position is its own view type, so a holder made for one row is never recycled into
     * another row. A five-item list uses types 0 to 4.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder : LanguageViewHolder = viewHolder as LanguageViewHolder
        holder.bindLanguage(context,position,langList[position])

        viewHolder.itemView.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // The handler reads langList at click time with the position captured at bind
                // time. It passes that item to the listener.
                languageChangeListener.onLanguageSelected(langList[position])
            }
        })
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): RecyclerView.ViewHolder {
        // The field is overwritten on every call and keeps only the last binding. Each holder
        // keeps its own binding.
        languageBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.context), R.layout.language_view, viewGroup, false) as LanguageViewBinding
        return LanguageViewHolder(languageBinding)
    }

    class LanguageViewHolder(private val viewBinding : LanguageViewBinding) : RecyclerView.ViewHolder(viewBinding.root){

        fun bindLanguage(context: Context,position: Int, language: Language){
            // Assigning the binding variable lets the row layout's binding expressions render this
            // language.
            viewBinding.language = language
        }

    }

    private lateinit var languageBinding: LanguageViewBinding
}
