/*
 * Declares the view fields and the achievement variable shared by the contest trophy popup
 * binding. A subclass passes its mapped views in through the constructor and implements
 * setAchievement to act on a new achievement.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.dorvovo.responce.contest.ContestAchievement;

public abstract class ContestTrophyPopupBaseBinding extends ViewDataBinding {
    public final ImageView achievedImage;
    public final TextView achievedText;
    /**
     * Protected so the subclass's executeBindings can read it. It is null until setAchievement is
     * called.
     */
    protected ContestAchievement.Achievement achievement;
    public final TextView categoryText;
    public final TextView contestNameText;
    public final ConstraintLayout holderLayout;
    public final ConstraintLayout rootLayout;
    public final TextView shareText;

    /**
     * Takes fourteen views in a fixed order but keeps only seven as fields. The reward unlock
     * text, contest description, share button text and the four guidelines are accepted but not
     * stored.
     */
    protected ContestTrophyPopupBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView shareText, ImageView achievedImage, TextView rewardUnlockText, TextView achievedText, TextView categoryText, TextView contestNameText, TextView contestDescriptionText, ConstraintLayout rootLayout, TextView shareButtonText, Guideline verticalGuideline1, Guideline verticalGuideline2, Guideline verticalGuideline3, Guideline verticalGuideline4, ConstraintLayout holderLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shareText = shareText;
        this.achievedImage = achievedImage;
        this.achievedText = achievedText;
        this.categoryText = categoryText;
        this.contestNameText = contestNameText;
        this.rootLayout = rootLayout;
        this.holderLayout = holderLayout;
    }

    public abstract void setAchievement(ContestAchievement.Achievement achievement);
}
