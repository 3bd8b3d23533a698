/*
 * Abstract holder for the achievement pop-up views. It keeps the public final view references that
 * callers read and declares setAchievement for the concrete binding to implement. onFieldChange
 * returns false, so no observed-field change triggers a rebind.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.dorvovo.responce.contest.ContestAchievement;

public abstract class AchievementPopUpBindingBase extends ViewDataBinding {
    /**
     * achievedRoot is the layout root (slot 0 in the concrete binding), while contentRoot is the
     * inner constraint layout at slot 1.
     */
    @NonNull
    public final ConstraintLayout achievedRoot;
    @NonNull
    public final ConstraintLayout contentRoot;
    @NonNull
    public final TextView contestName;
    @NonNull
    public final ImageView wonImage;
    @NonNull
    public final TextView playersDefeated;
    @NonNull
    public final TextView totalPoints;
    @NonNull
    public final ImageView logo;

    /**
     * Only seven of the fourteen arguments are kept; the guidelines and "you" image are
     * dropped. The parameter won is stored as wonImage.
     */
    protected AchievementPopUpBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout achievedRoot
        , ConstraintLayout contentRoot
        , TextView contestName
        , Guideline horizontalGuidelineLeft
        , Guideline horizontalGuidelineRight
        , ImageView logo
        , TextView playersDefeated
        , TextView totalPoints
        , Guideline verticalGuidelineLeft1
        , Guideline verticalGuidelineLeft2
        , Guideline verticalGuidelineRight1
        , Guideline verticalGuidelineRight2
        , ImageView won
        , ImageView you
    ) {
        // ViewDataBinding must be set up before any field is assigned, so super receives the
        // component, the root and the field count that the subclass passes (0 for this layout).
        super(_bindingComponent, _root, _localFieldCount);
        this.achievedRoot = achievedRoot;
        this.contentRoot = contentRoot;
        this.contestName = contestName;
        this.wonImage = won;
        this.playersDefeated = playersDefeated;
        this.totalPoints = totalPoints;
        this.logo = logo;
    }

    /**
     * Reached through the concrete setVariable for variable id 1. The argument may be null.
     */
    public abstract void setAchievement(@Nullable ContestAchievement.Achievement Achievement);

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
