package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dorvovo.responce.profile.AllTimeProfile;

/**
 * Base binding for the profile screen. It keeps sixteen views; badgeCard, levelText and
 * rookieProgressLayout22 are accepted but not stored.
 */
public abstract class ProfileBinding2 extends ViewDataBinding {
    public final TextView premiumStatusName;
    public final ImageView profileImage;
    public final ImageView badgeImage;
    public final TextView pointLabel;
    public final TextView pointsNumber;
    public final TextView premiumStatusDescription;
    public final TextView progressText;
    public final TextView rankingLabel;
    public final TextView toolbarTitle;
    public final ConstraintLayout rookieProgressLayout;
    public final TextView toolbarTitle2;
    public final TextView toolbarTitle3;
    public final TextView toolbarTitle4;
    public final TextView toolbarTitle5;
    public final TextView toolbarTitle6;
    public final ImageView streaksCalendarImage;

    /**
     * Subclasses pass views in this positional order. Many parameters are TextViews, so a swap
     * would still compile.
     */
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
        this.premiumStatusName = premiumStatusName;
        this.profileImage = profileImage;
        this.badgeImage = badgeImage;
        this.pointLabel = pointLabel;
        this.pointsNumber = pointsNumber;
        this.premiumStatusDescription = premiumStatusDescription;
        this.progressText = progressText;
        this.rankingLabel = rankingLabel;
        this.toolbarTitle = toolbarTitle;
        // The field is filled from rookieProgressLayout2, the ConstraintLayout.
        // rookieProgressLayout22 is a LinearLayout and is not kept.
        this.rookieProgressLayout = rookieProgressLayout2;
        this.toolbarTitle2 = toolbarTitle2;
        this.toolbarTitle3 = toolbarTitle3;
        this.toolbarTitle4 = toolbarTitle4;
        this.toolbarTitle5 = toolbarTitle5;
        this.toolbarTitle6 = toolbarTitle6;
        this.streaksCalendarImage = streaksCalendarImage;
    }
    // variables
    protected AllTimeProfile mAllTimeProfile;
    protected AllTimeProfile.Level mLevel;

    public abstract void setLevel(AllTimeProfile.Level level);

    public abstract void setAllTimeProfile(AllTimeProfile allTimeProfile);
}
