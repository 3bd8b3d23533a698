/*
 * Renders a level's completion criteria as rows, each with a localized label and an
 * achieved/target count, in a RecyclerView. getItemCount and bind both treat a null list as empty.
 * For each row, bind first picks the label from criteriaTitle. It then hides the count area when
 * both numbers are zero, or fills it with the achieved value capped at the target, adding a
 * percent sign for high-score criteria. Last, it sets text colors and the completion icon's alpha
 * from showProgress and the row's criteriaSatisfied flag.
 */
package com.lanvaria.saleshuddleapp.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.utils.AppUtils
import com.dorvovo.responce.mlg.MlgLevel

/**
 * showProgress decides whether rows show satisfied criteria in full color or every row dimmed;
 * criteria may be null, which yields an empty list.
 */
class CriteriaAdapter(
    private val context: Context,
    private val criteria: List<MlgLevel.CompletionCriteria>?,
    private val showProgress: Boolean,
    showCompleted: Boolean
) : RecyclerView.Adapter<CriteriaAdapter.CriteriaViewHolder>() {

    override fun onBindViewHolder(holder: CriteriaViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CriteriaViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_criteria, parent, false)
        return CriteriaViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null criteria list shows no rows, matching bind's null check.
        return criteria?.size ?: 0
    }

    /**
     * Looks up the row's views once per holder, so bind only sets text, visibility, colors and
     * alpha on them.
     */
    inner class CriteriaViewHolder(levelView: View) :
        RecyclerView.ViewHolder(levelView) {
        private val criteriaName: TextView = itemView.findViewById(R.id.lblCriteriaName)
        private val achievedText: TextView = itemView.findViewById(R.id.txtGameCriteriaAchieved)
        private val requiredTargetText: TextView =
            itemView.findViewById(R.id.txtGameCriteriaRequiredTarget)
        private val attemptContainer: ConstraintLayout =
            itemView.findViewById(R.id.gameAttemptContainer)
        private val levelCompleted: ImageView = itemView.findViewById(R.id.level_completed)


        fun bind(position: Int) {
            if (criteria != null) {

                // Only these three title strings get a label; any other title, including null,
                // leaves the label empty.
                when (criteria[position].criteriaTitle) {
                    "total_attempt" -> criteriaName.text =
                        context.getString(R.string.attempts)
                    "total_points" -> criteriaName.text =
                        context.getString(R.string.points)
                    "high_score" -> criteriaName.text =
                        context.getString(R.string.high_score_on_game_trophy)
                    else -> criteriaName.text = ""
                }


                // A criterion with achieved 0 and requiredTarget 0 has no count shown at all,
                // while achieved 0 with target 5 still shows "0 / 5".
                if (criteria[position].achieved == 0 && criteria[position].requiredTarget == 0) {
                    attemptContainer.setVisibility(View.GONE)
                    attemptContainer.setVisibility(View.GONE)
                } else {
                    attemptContainer.setVisibility(View.VISIBLE)
                    attemptContainer.setVisibility(View.VISIBLE)

                    // Reached only when a count is shown, so criteriaTitle must be non-null here
                    // or the !! throws a NullPointerException.
                    if (criteria[position].criteriaTitle!!.contains("high_score")) {
                        // The displayed achieved value is capped at the target: achieved 120 with
                        // target 90 shows the formatted 90 on both sides, each followed by "%".
                        if (criteria[position].achieved > criteria[position].requiredTarget) {
                            achievedText.text = AppUtils
                                .formatNumber(criteria[position].requiredTarget) + "%"
                            requiredTargetText.text = " / " + AppUtils.formatNumber(
                                criteria[position].requiredTarget
                            ) + "%"
                        } else {
                            achievedText.text = AppUtils
                                .formatNumber(criteria[position].achieved) + "%"
                            requiredTargetText.text = " / " + AppUtils
                                .formatNumber(criteria[position].requiredTarget) + "%"
                        }
                    } else {
                        // Same capping as the high-score branch but without the percent sign, so
                        // achieved 12 with target 10 shows the formatted "10" and " / 10".
                        if (criteria[position].achieved > criteria[position].requiredTarget) {
                            achievedText.text = AppUtils
                                .formatNumber(criteria[position].requiredTarget)
                            requiredTargetText.text = " / " + AppUtils.formatNumber(
                                criteria[position].requiredTarget
                            )
                        } else {
                            achievedText.text = AppUtils
                                .formatNumber(criteria[position].achieved)
                            requiredTargetText.text = " / " + AppUtils
                                .formatNumber(criteria[position].requiredTarget)
                        }
                    }
                }


                // criteriaSatisfied must be non-null whenever showProgress is true, since the !!
                // throws otherwise; a satisfied row shows the icon fully opaque, an unsatisfied
                // one at 0.2 alpha.
                if (showProgress) {
                    if (criteria[position].criteriaSatisfied!!) {
                        achievedText.setTextColor(Color.parseColor("#000000"))
                        requiredTargetText.setTextColor(Color.parseColor("#000000"))
                        levelCompleted.setAlpha(1.0f)
                    } else {
                        levelCompleted.setAlpha(0.2f)
                        achievedText.setTextColor(Color.parseColor("#CACACA"))
                    }
                } else {
                    // Without progress, the label and both count texts use the same muted color
                    // and the icon stays at 0.2 alpha, whatever criteriaSatisfied holds.
                    levelCompleted.setAlpha(0.2f)
                    criteriaName.setTextColor(Color.parseColor("#CACACA"))
                    achievedText.setTextColor(Color.parseColor("#CACACA"))
                    requiredTargetText.setTextColor(Color.parseColor("#CACACA"))
                }
            }
        }
    }
}
