/*
 * Abstract binding for a profile level section with name, points, rank, streak and progress text
 * and badge and share images, taking an AllTimeProfile and its Level as variables. The constructor
 * renames most arguments as it stores them, so a field's name often differs from the parameter
 * that fills it. To find which view a field holds, follow the assignment rather than the parameter
 * name. Getters return the stored variables and subclasses implement the setters.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dorvovo.responce.profile.AllTimeProfile;

/**
 * Base binding for the profile screen. It keeps sixteen views; badgeCard, levelText and
 * rookieProgressLayout22 are accepted but not stored (the levelText field holds the
 * premiumStatusDescription view).
 */
public abstract class ProfileBinding2 extends ViewDataBinding {
    /**
     * Filled from the premiumStatusName argument.
     */
    public final TextView nameText;
    public final ImageView levelSectionAchievementBadgeIv;
    /**
     * Filled from the badgeImage argument, while levelSectionAchievementBadgeIv above takes
     * profileImage.
     */
    public final ImageView levelSectionLevelShutterImage;
    public final TextView pointsText;
    public final TextView rankText;
    public final TextView levelText;
    public final TextView progressText;
    public final TextView streakText;
    public final TextView totalText;
    public final ConstraintLayout levelSectionRootCl;
    public final TextView levelSectionShareTv;
    public final TextView subtitleText;
    public final TextView detailText;
    public final TextView footerText;
    public final TextView captionText;
    public final ImageView shareIcon;

    protected ProfileBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView premiumStatusName
        , android.widget.ImageView profileImage
        , androidx.cardview.widget.CardView badgeCard
        , android.widget.ImageView badgeImage
        , android.widget.TextView levelText
        , android.widget.TextView pointLabel
        , android.widget.TextView pointsNumber
        , android.widget.TextView premiumStatusDescription
        , android.widget.TextView progressText
        , android.widget.TextView rankingLabel
        , android.widget.TextView toolbarTitle
        , androidx.constraintlayout.widget.ConstraintLayout rookieProgressLayout2
        , android.widget.TextView toolbarTitle2
        , android.widget.TextView toolbarTitle3
        , android.widget.TextView toolbarTitle4
        , android.widget.TextView toolbarTitle5
        , android.widget.TextView toolbarTitle6
        , android.widget.LinearLayout rookieProgressLayout22
        , android.widget.ImageView streaksCalendarImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = premiumStatusName;
        this.levelSectionAchievementBadgeIv = profileImage;
        this.levelSectionLevelShutterImage = badgeImage;
        // pointsText takes the pointLabel view and rankText takes the pointsNumber view, so the
        // number view sits in the rank field.
        this.pointsText = pointLabel;
        this.rankText = pointsNumber;
        this.levelText = premiumStatusDescription;
        this.progressText = progressText;
        // Filled from the rankingLabel argument.
        this.streakText = rankingLabel;
        this.totalText = toolbarTitle;
        // Holds the ConstraintLayout rookieProgressLayout2, not the LinearLayout
        // rookieProgressLayout22, which is not stored.
        this.levelSectionRootCl = rookieProgressLayout2;
        // The five toolbarTitle arguments fill the share, subtitle, detail, footer and caption
        // fields in that order.
        this.levelSectionShareTv = toolbarTitle2;
        this.subtitleText = toolbarTitle3;
        this.detailText = toolbarTitle4;
        this.footerText = toolbarTitle5;
        this.captionText = toolbarTitle6;
        // Filled from the streaksCalendarImage argument.
        this.shareIcon = streaksCalendarImage;
    }
    // variables
    protected AllTimeProfile mProfile;
    /**
     * The Level is kept separately from the profile, so the two can be set and read independently.
     */
    protected AllTimeProfile.Level mLevel;

    public abstract void setLevel(AllTimeProfile.Level level);

    /**
     * Returns mLevel as last stored, which is null until a setter stores a level.
     */
    public AllTimeProfile.Level getLevel() {
        return mLevel;
    }

    public abstract void setProfile(AllTimeProfile profile);

    /**
     * Returns mProfile as last stored, which is null until a setter stores a profile.
     */
    public AllTimeProfile getProfile() {
        return mProfile;
    }
}
