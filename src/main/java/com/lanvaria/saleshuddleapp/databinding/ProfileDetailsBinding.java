package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.dorvovo.responce.profile.Profile;

public abstract class ProfileDetailsBinding extends ViewDataBinding {

    protected Profile.CuurentProfileDetails profileDetails;

    public final ProfileStatBinding firstStat;

    public final ProfileStatBinding secondStat;

    public final ProfileStatBinding thirdStat;

    public final ProfileOptionBinding firstOption;

    public final ConstraintLayout statsLayout;

    public final ConstraintLayout optionsLayout;

    public final ProfileOptionBinding secondOption;

    public final TextView nameText;

    public final TextView designationText;

    public final TextView pointsText;

    public final ProfileOptionBinding thirdOption;

    /**
     * Only the stat and option bindings, the two layouts and the three text views are kept. The
     * divider, profile image, progress bar, image frame and guideline arguments are discarded, so
     * they cannot be reached through this binding.
     */
    protected ProfileDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProfileStatBinding firstStat, ProfileStatBinding secondStat, ProfileStatBinding thirdStat,
            ProfileOptionBinding firstOption, View divider, ConstraintLayout statsLayout,
            ConstraintLayout optionsLayout, ProfileOptionBinding secondOption, TextView nameText,
            TextView designationText, TextView pointsText, ImageView profileImage, ProgressBar progressBar,
            FrameLayout imageFrame, ProfileOptionBinding thirdOption, View topDivider, View bottomDivider,
            Guideline guideTop, Guideline guideBottom, Guideline guideLeft, Guideline guideRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstStat = firstStat;
        this.secondStat = secondStat;
        this.thirdStat = thirdStat;
        this.firstOption = firstOption;
        this.statsLayout = statsLayout;
        this.optionsLayout = optionsLayout;
        this.secondOption = secondOption;
        this.nameText = nameText;
        this.designationText = designationText;
        this.pointsText = pointsText;
        this.thirdOption = thirdOption;
    }
}
