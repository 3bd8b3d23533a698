/*
 * Builds a fixed six-row settings menu from two parallel arrays of titles and icons, where the
 * same index in each describes one row. Every row reports taps to SettingListListener. The row at
 * index 1, the sound entry, also shows a plus sign and toggles a sub row holding music and sound
 * switches, sliding it in or out with a short animation. Switch positions are read from
 * SoundManager on each bind, and switch changes go to the listener rather than being stored here.
 */
package com.lanvaria.saleshuddleapp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lanvaria.SaleshuddleApp.R
import com.dorvovo.manager.SoundManager

class SettingListAdapter(private val context: Context, private val listener: SettingListListener): RecyclerView.Adapter<SettingListAdapter.SettingListViewHolder>() {
    /**
     * Order matters here. The positions passed to onItemClick and the special case for index 1
     * depend on this order, and listOfIcons must follow the same order.
     */
    private val listOfString = arrayOf(context.resources.getString(R.string.edit_profile), context.resources.getString(R.string.sound_on_off),
        context.resources.getString(R.string.how_to_play), context.resources.getString(R.string.help), context.resources.getString(R.string.change_language), context.resources.getString(R.string.logout))

    private val listOfIcons = arrayOf(R.drawable.profile_setting,R.drawable.sound,R.drawable.settings_howto,R.drawable.settings_help,R.drawable.settings_language,R.drawable.logout)
    /**
     * The row count comes from the title array alone, so listOfIcons needs at least as many
     * entries.
     */
    override fun getItemCount(): Int {
        return listOfString.size
    }

    override fun onBindViewHolder(viewHolder: SettingListViewHolder, position: Int) {
        viewHolder.bind(listOfString,listOfIcons,position,listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingListViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.setting_list_item,parent,false)
        return SettingListViewHolder(view)
    }

    class SettingListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val titleItem = itemView.findViewById<TextView>(R.id.setting_list_item_tv)
        private val icon = itemView.findViewById<ImageView>(R.id.setting_list_item_iv)
        init {
            val settingRow = itemView.findViewById<ConstraintLayout>(R.id.setting_item_row)
        }
        private val subRow = itemView.findViewById<View>(R.id.setting_item_sub_row)
        private val musicSwitch = subRow.findViewById<Switch>(R.id.setting_sub_list_item_music_sw)
        private val soundSwitch = subRow.findViewById<Switch>(R.id.setting_sub_list_item_sound_sw)
        private val plus = itemView.findViewById<TextView>(R.id.setting_list_item_plus_tv)
        /**
         * expanded is a local variable captured by the click listener, so each bind starts
         * collapsed, with the sub row hidden and the plus sign reset. This also clears any state
         * left by a recycled row.
         */
        fun bind(listOfString:Array<String>,listOfIcons:Array<Int>,position: Int,listener: SettingListListener) {
            var expanded = false
            subRow.visibility = View.GONE
            plus.text = "+"
            titleItem.text = listOfString[position]
            icon.setImageResource(listOfIcons[position])
            musicSwitch.isChecked = SoundManager.getInstance(itemView.context).getMusicSetting()
            soundSwitch.isChecked = SoundManager.getInstance(itemView.context).getSoundSetting()

            itemView.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // The listener hears about every tap before the sub row toggles, and that
                    // includes taps on the sound row.
                    listener.onItemClick(position)
                    // The sound row expands its sub row on the first click and collapses it otherwise
                    if (position == 1) {
                        if (!expanded) {
                            expanded = true
                            getPlusView().text = "-"
                            animateSubRow(getSubRow(),expanded)
                            return
                        }
                    }
                    if (position == 1) {
                            expanded = false
                        getPlusView().text = "+"
                        animateSubRow(getSubRow(),expanded)
                            }
                }


            })
            // Only the sound row shows the plus sign, because only that row has a sub row to
            // expand.
            if (position == 1){
                plus.visibility = View.VISIBLE
            }else{
                plus.visibility = View.GONE
            }
            // New listener objects replace the previous ones on each bind. They forward every
            // change in check state to SettingListListener.
            musicSwitch.setOnCheckedChangeListener(MusicSwitchListener(listener))
            soundSwitch.setOnCheckedChangeListener(SoundSwitchListener(listener))
        }

        class MusicSwitchListener(private val listener: SettingListListener):CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(view: CompoundButton?, settings: Boolean) {
                listener.onMusicChanged(settings)
            }
        }

        class SoundSwitchListener(private val listener: SettingListListener):CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(view: CompoundButton?, settings: Boolean) {
                listener.onSoundChanged(settings)
            }
        }

        /**
         * Expanding makes the row visible and slides it down from one row-height above into place.
         * Collapsing slides it up by its height and leaves it visible until HideAnimationListener
         * sets it to GONE at the end. For a 120 px row, expanding runs fromY -120 to 0 over 200
         * ms.
         */
        fun animateSubRow(row: View,change: Boolean){
            val animate: Animation
            if (change){
                animate = TranslateAnimation(0F,0F,-row.height.toFloat(),0F)
                row.visibility = View.VISIBLE
            }else{
                animate = TranslateAnimation(0F,0F,0F,-row.height.toFloat())
                animate.setAnimationListener(HideAnimationListener(row))
            }
            animate.duration = 200
            animate.interpolator = LinearInterpolator()
            row.startAnimation(animate)
        }

        fun getPlusView(): TextView {
            return plus
        }

        fun getSubRow(): View {
            return subRow
        }

        /**
         * Hides the view only when the collapse animation finishes, so the row stays drawn while
         * it slides out.
         */
        class HideAnimationListener(private val view: View): Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                view.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        }

    }

    /**
     * pos is the row index in the menu order set in listOfString. The two Boolean callbacks carry
     * the new switch state.
     */
    interface SettingListListener{
        fun onItemClick(pos:Int)

        fun onMusicChanged(settings: Boolean)

        fun onSoundChanged(settings: Boolean)
    }

}
