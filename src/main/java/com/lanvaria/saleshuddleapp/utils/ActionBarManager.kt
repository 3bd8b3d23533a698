/*
 * Configures an AppCompat ActionBar to show a custom view, choosing which logos, subtitle and
 * click handlers appear by an integer mode from the companion object. configure or
 * configureCalendar must run first, because they fill the lateinit fields that setTitle,
 * setSubTitle, loadRightLogo and show then use. In back mode, taps on the left logo go to the
 * registered ActionBarListener, while the calendar layout's back icon finishes the activity.
 */
package com.lanvaria.saleshuddleapp.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.game.EndGameActivity
import com.lanvaria.saleshuddleapp.language.LanguageActivity

class ActionBarManager {
    /**
     * Holds the custom view installed by the latest configure or configureCalendar call, and every
     * later lookup by id searches inside it.
     */
    lateinit var actionBarView: View
    lateinit var context: Context
    lateinit var actionBar: ActionBar

    /**
     * Set through setActionBarListener and read only when a click happens, so it can be assigned
     * before or after configure.
     */
    var actionBarListener: ActionBarListener? = null
        private set

    /**
     * Every mode first gets opaque white styling with no title or home icon. A mode matching none
     * of the constants keeps only that styling.
     */
    fun configure(context: Context, actionBar: ActionBar, mode: Int) {
        this.context = context
        this.actionBar = actionBar
        actionBar.setDisplayShowTitleEnabled(false)
        actionBar.setDisplayShowHomeEnabled(false)
        actionBar.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
        actionBar.setBackgroundDrawable(ColorDrawable(Color.argb(255, 255, 255, 255)))
        actionBar.elevation = 0f
        // Home mode hides the left logo, shows the subtitle and right logo, and then replaces the
        // white background with a fully transparent one (alpha 0).
        if (mode == MODE_HOME) {
            actionBar.setCustomView(R.layout.custom_action_bar)
            actionBarView = actionBar.customView
            actionBarView.background = context.resources.getDrawable(R.color.transparent)
            val leftLogo: ImageView = actionBarView.findViewById(ViewIds.custom_action_bar_left_logo_iv)
            leftLogo.visibility = View.GONE
            val subTitle: TextView = actionBarView.findViewById(ViewIds.custom_action_bar_sub_title_tv)
            subTitle.visibility = View.VISIBLE
            val rightLogo: ImageView = actionBarView.findViewById(ViewIds.custom_action_bar_right_logo_iv)
            rightLogo.visibility = View.VISIBLE
            actionBar.setBackgroundDrawable(ColorDrawable(Color.argb(0, 0, 0, 0)))
        } else if (mode == MODE_BACK) {
            // Back mode shows the left logo and makes it clickable, along with the subtitle and
            // right logo.
            actionBar.setCustomView(R.layout.custom_action_bar)
            actionBarView = actionBar.customView
            val leftLogo: ImageView = actionBarView.findViewById(ViewIds.custom_action_bar_left_logo_iv)
            leftLogo.visibility = View.VISIBLE
            // The listener is read at click time, so a tap does nothing while no listener is set.
            actionBarView.findViewById<ImageView>(ViewIds.custom_action_bar_left_logo_iv).setOnClickListener {
                actionBarListener?.onLeftLogoClick()
            }
            val subTitle: TextView = actionBarView.findViewById(ViewIds.custom_action_bar_sub_title_tv)
            subTitle.visibility = View.VISIBLE

            val rightLogo: ImageView = actionBarView.findViewById(ViewIds.custom_action_bar_right_logo_iv)
            rightLogo.visibility = View.VISIBLE
        } else if (mode == MODE_LOGO) {
            // Logo mode hides the left logo and fills the right logo from the player's logo URL.
            actionBar.setCustomView(R.layout.custom_action_bar)
            actionBarView = actionBar.customView
            val leftLogo: ImageView = actionBarView.findViewById(ViewIds.custom_action_bar_left_logo_iv)
            leftLogo.visibility = View.GONE
            loadRightLogo()
        } else if (mode == MODE_SPLASH) {
            // no custom view setup for this mode
        } else if (mode == MODE_SUBTITLE_HIDDEN) {
            // This mode hides the subtitle, sets both logo backgrounds from numeric resource ids,
            // and attaches listeners that ignore taps.
            actionBar.setCustomView(R.layout.custom_action_bar)
            actionBarView = actionBar.customView
            val subTitle: TextView = actionBarView.findViewById(ViewIds.custom_action_bar_sub_title_tv)
            subTitle.visibility = View.GONE
            actionBarView.findViewById<ImageView>(ViewIds.custom_action_bar_left_logo_iv).setBackgroundResource(2131231032)
            actionBarView.findViewById<ImageView>(ViewIds.custom_action_bar_left_logo_iv).setOnClickListener(LeftNoOpClickListener)
            actionBarView.findViewById<ImageView>(ViewIds.custom_action_bar_right_logo_iv).setBackgroundResource(2131230901)
            actionBarView.findViewById<ImageView>(ViewIds.custom_action_bar_right_logo_iv).setOnClickListener(RightNoOpClickListener)
        }

        // mirror the left logo for the right-to-left language
        if (App.sharedPref.locale == LanguageActivity.arabicCode) {
            // An EndGameActivity host keeps the left logo unmirrored even in the right-to-left
            // locale.
            if (context !is EndGameActivity) {
                AppUtils.mirrorView(actionBarView.findViewById<View>(ViewIds.custom_action_bar_left_logo_iv))
            }
        }

        // The custom view's parent is cast to Toolbar, and its content insets are zeroed so the
        // custom view can span the full bar width.
        val parent = actionBar.customView.parent as Toolbar

        parent.setContentInsetsAbsolute(0, 0)
    }

    fun setActionBarListener(actionBatListener: ActionBarListener) {
        this.actionBarListener = actionBatListener
    }

    /**
     * An empty string hides the subtitle instead of showing a blank line. For example, "" sets it
     * GONE, while "Week 3" makes it visible with that text.
     */
    fun setSubTitle(subTitle: String) {
        if (!subTitle.isEmpty()) {
            actionBarView.findViewById<TextView>(ViewIds.custom_action_bar_sub_title_tv).visibility = View.VISIBLE
            actionBarView.findViewById<TextView>(ViewIds.custom_action_bar_sub_title_tv).text = subTitle
        } else {
            actionBarView.findViewById<TextView>(ViewIds.custom_action_bar_sub_title_tv).visibility = View.GONE
        }
    }

    fun setTitle(title: String) {
        actionBarView.findViewById<TextView>(ViewIds.custom_action_bar_title_tv).text = title
    }

    /**
     * Glide loads the player's logo URL into the right logo view without its default animation.
     * This needs context and actionBarView already set by configure.
     */
    fun loadRightLogo() {
       Glide.with(context)
            .load(App.player?.oneHuddleLogoUrl)
            .apply(RequestOptions().dontAnimate())
            .into(actionBarView.findViewById<ImageView>(ViewIds.custom_action_bar_right_logo_iv))
    }

    /**
     * These singleton listeners consume taps on the logos and do nothing with them.
     */
    private object LeftNoOpClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            // ignored
        }
    }

    private object RightNoOpClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            // ignored
        }
    }

    /**
     * Installs the calendar layout with a title and a back icon. It does not assign context, so
     * loadRightLogo still depends on an earlier configure.
     */
    fun configureCalendar(actionBar: ActionBar, toolBarTitle: String, activityContext:Activity) {
        this.actionBar = actionBar
        actionBar.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
        actionBar.setBackgroundDrawable(ColorDrawable(Color.argb(255, 255, 255, 255)))
        actionBar.setCustomView(R.layout.calendar_custom_action_bar)
        actionBarView = actionBar.customView
        val titleView: AppCompatTextView =
            actionBarView.findViewById<AppCompatTextView>(ViewIds.title_tv)
        titleView.text = toolBarTitle
        actionBarView.findViewById<AppCompatImageView>(ViewIds.back_iv).setOnClickListener(FinishActivityClickListener(activityContext));
        val parent = actionBar.customView.parent as Toolbar
        parent.setContentInsetsAbsolute(0, 0)

    }

    /**
     * Keeps the activity it was given so that a tap on the back icon can finish it.
     */
    private class FinishActivityClickListener(private val activity: Activity) :
        View.OnClickListener {
        override fun onClick(view: View) {
            activity.finish()
        }
    }

    /**
     * Receives left-logo taps, which are wired up only in back mode.
     */
    interface ActionBarListener {
        fun onLeftLogoClick()
    }

    fun show() {
        // This reads the bar's current custom view, so it works after either configuration method.
        actionBar.customView.visibility = View.VISIBLE
    }

    fun reset() {
    }

    /**
     * The mode values are private, and only home and back are exposed. The JvmName on modeHome
     * renames its getter so that it does not clash with the JVM signature of getModeHome().
     */
    companion object ToolbarStyle {
        fun getModeHome(): Int {
            return MODE_HOME
        }

        @get:JvmName("modeHome")
        val modeHome: Int
            get() = MODE_HOME

        private val MODE_HOME = 504
        private val MODE_LOGO = 505
        private val MODE_SPLASH = 506
        private val MODE_SUBTITLE_HIDDEN = 508
        fun getModeBack(): Int {
            return MODE_BACK
        }

        private val MODE_BACK = 509
    }
}
