/*
 * Shows game levels as a list of level tiles followed by a single trailing "game over" label row.
 * setLevels replaces the list and refreshes. getItemCount adds one row for the label, and
 * getItemViewType gives -1 for that row, which onCreateViewHolder and onBindViewHolder use to
 * choose the layout and skip binding. Each level tile draws a ring split into one arc per
 * completion criterion, fills completed arcs in the theme color on unlocked levels, and sends
 * image taps to the listener given through setListener. The tile whose index equals the
 * unlocked-level count minus one plays a looping Lottie effect tinted in the theme color, unless
 * all its criteria are satisfied.
 */
package com.lanvaria.saleshuddleapp.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.ColorFilter
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.game.ProgressRingAdder
import com.lanvaria.saleshuddleapp.language.LanguageActivity
import com.lanvaria.saleshuddleapp.manager.GlideManager
import com.lanvaria.saleshuddleapp.utils.AppUtils
import com.dorvovo.responce.mlg.MlgLevel

class MultiLevelGameAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be set through setListener before any level image is tapped, because reading an unset
     * lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var mMultiLevelGameAdapterListener: LevelClickListener
    var levels: List<MlgLevel> = ArrayList()
        private set

    fun setListener(multiLevelGameAdapterListener: LevelClickListener) {
        mMultiLevelGameAdapterListener = multiLevelGameAdapterListener
    }

    /**
     * A null argument keeps the current list, but the adapter is still told to redraw every row.
     */
    fun setLevels(levels: List<MlgLevel>?) {
        if (levels != null) {
            this.levels = levels
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // The extra row is the game-over label, so an empty level list still shows one row.
        return levels.size + 1
    }

    /**
     * Level rows use their own position as view type, so each level index gets a separate type,
     * and only the trailing row gets -1.
     */
    override fun getItemViewType(position: Int): Int {
        if (position >= levels.size) {
            return -1
        }
        return position
    }

    /**
     * The -1 row is the game-over label, which is fully set up when its holder is created and
     * needs no binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            -1 -> return
            else -> {
                (holder as LevelViewHolder).bind(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        if (viewType == -1) {
            val view =
                inflater.inflate(R.layout.game_over_label, parent, false)
            return GameOverViewHolder(view)
        }
        val view = inflater
            .inflate(R.layout.common_mutli_game_level_ui, parent, false)
        return LevelViewHolder(view)
    }

    interface LevelClickListener {
        fun onLevelClicked(level: MlgLevel)
    }

    inner class GameOverViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val gameOverLabel: TextView = itemView.findViewById(R.id.lblGameOver)

        init {
            // Uses 18sp label text only when the saved language equals
            // LanguageActivity.adjustedTextSizeLanguage; other languages keep the layout's size.
            if (App.sharedPref.language == LanguageActivity.adjustedTextSizeLanguage) {
                gameOverLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            }
        }
    }

    inner class LevelViewHolder(levelView: View) :
        RecyclerView.ViewHolder(
            levelView
        ) {
        private val interior: RelativeLayout = itemView.findViewById(R.id.interior)
        /**
         * Wraps the interior layout once per holder; bind adds the ring arcs to it through
         * addProgressBar.
         */
        private val circleDrawer: ProgressRingAdder = ProgressRingAdder(interior)
        private val levelLabel: TextView = itemView.findViewById(R.id.txtLevelOne)
        private val levelImage: ImageView = itemView.findViewById(R.id.imgLevelTwo)
        private val lockIcon: ImageView = itemView.findViewById(R.id.lock_icon)
        private val levelEffect: LottieAnimationView =
            itemView.findViewById(R.id.level_animation_effect)
        fun bind(position: Int) {
            levelLabel.text = context.getString(R.string.level) + " " + AppUtils
                .formatNumber(levels[position].levelNumber)
            GlideManager.loadImageWithoutAnimation(levels[position].levelLogo!!, levelImage)
            // isLevelLocked must be non-null for every bound level, since the !! throws otherwise.
            // Locked tiles drop the shadow background, show the lock icon and fade the image to
            // 0.4 alpha.
            if (levels[position].isLevelLocked!!) {
                interior.background = null
                lockIcon.visibility = View.VISIBLE
            } else {
                interior.setBackgroundResource(R.drawable.circular_shadow)
                lockIcon.visibility = View.GONE
            }
            levelImage.alpha = if (levels[position].isLevelLocked!!) 0.4f else 1f
            // Counts the unlocked levels across the whole list, not just up to this position; the
            // count picks the tile that shows the effect below.
            var numberOfLevels = 0
            for (level in levels) {
                if (level.isLevelLocked == false) {
                    numberOfLevels++
                }
            }

            val completionCriteria = levels[position].completionCriteria
            val numberOfSegments = completionCriteria?.size ?: 0
            var numberOfSegmentsCompleted = 0
            if (completionCriteria != null) {
                for (completionCritiria in completionCriteria) {
                    if (completionCritiria.criteriaSatisfied == true) {
                        numberOfSegmentsCompleted++
                    }
                }
            }

            // Each arc gets an equal share of the circle minus a 5-degree gap. With 4 criteria
            // that gives 90 - 5 = 85 degrees: arcs -85..0, 5..90, 95..180 and 185..270. With 1
            // criterion the arc is the full 360 with no gap, and with none the loop below draws
            // nothing.
            var circleAngle = if (numberOfSegments > 0) 360 / numberOfSegments else 360
            if (circleAngle != 360) {
                circleAngle -= 5
            }
            var startAngle = -85
            var endAngle = startAngle + circleAngle

            for (i in 1..numberOfSegments) {
                var ringColor: Int = Color.parseColor("#E9E9E9")
                // Colors the first numberOfSegmentsCompleted arcs in order, not the arcs at the
                // positions of the satisfied criteria; locked levels keep every arc in the base
                // color.
                if (i <= numberOfSegmentsCompleted && !levels[position].isLevelLocked!!) {
                    ringColor = Color.parseColor(App.settings!!.theme.backgroundColor)
                }
                circleDrawer.addProgressBar(context, ringColor, startAngle, endAngle)
                startAngle = endAngle + 5
                endAngle = startAngle + circleAngle
            }
            // The tap reports the level found at this position when the listener is called.
            levelImage.setOnClickListener {
                mMultiLevelGameAdapterListener.onLevelClicked(levels[position])
            }

            val accentColor =
                Color.parseColor(App.settings!!.theme.backgroundColor)

            // replace all colors with accent color
            val effectColor = SimpleColorFilter(accentColor)
            val effectFilter: LottieValueCallback<ColorFilter> = LottieValueCallback(effectColor)
            // The "**" key path matches every layer of the animation, so the filter recolors all
            // of it with the accent color.
            levelEffect.addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER, effectFilter)


            // With three unlocked levels, only position 2 plays the looping effect. It is hidden
            // again at once if that level has all criteria satisfied, even though playback was
            // started.
            if (position == numberOfLevels - 1) {
                levelEffect.visibility = View.VISIBLE
                levelEffect.repeatCount = LottieDrawable.INFINITE
                levelEffect.playAnimation()
                if (levels[position].isAllCriteriaSatisfied!!) {
                    levelEffect.visibility = View.INVISIBLE
                }
            } else {
                levelEffect.visibility = View.INVISIBLE
            }
        }
    }
}
