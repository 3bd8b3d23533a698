/*
 * Base of the generated binding for a profile details screen. It keeps three stat rows and three
 * achievement sections as included bindings, along with the two layouts that hold them and the
 * name, level and points texts. It declares the setter for the profile details that fill them.
 */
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

    public final PlayerProfileDeviationBinding firstStat;

    public final PlayerProfileDeviationBinding secondStat;

    public final PlayerProfileDeviationBinding thirdStat;

    public final AchievementBaseBinding firstSection;

    public final ConstraintLayout topLayout;

    public final ConstraintLayout bottomLayout;

    public final AchievementBaseBinding secondSection;

    public final TextView nameText;

    public final TextView levelText;

    public final TextView pointsText;

    public final AchievementBaseBinding thirdSection;

    protected ProfileDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            PlayerProfileDeviationBinding firstStat, PlayerProfileDeviationBinding secondStat, PlayerProfileDeviationBinding thirdStat,
            AchievementBaseBinding firstOption, View divider, ConstraintLayout statsLayout,
            ConstraintLayout optionsLayout, AchievementBaseBinding secondOption, TextView nameText,
            TextView designationText, TextView pointsText, ImageView profileImage, ProgressBar progressBar,
            FrameLayout imageFrame, AchievementBaseBinding thirdOption, View topDivider, View bottomDivider,
            Guideline guideTop, Guideline guideBottom, Guideline guideLeft, Guideline guideRight) {
        // Several fields take a parameter with a different name: firstOption, secondOption and
        // thirdOption become firstSection, secondSection and thirdSection. statsLayout becomes
        // topLayout, optionsLayout becomes bottomLayout and designationText becomes levelText. The
        // dividers, profile image, progress bar, image frame and guidelines are accepted but not
        // kept in any field.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstStat = firstStat;
        this.secondStat = secondStat;
        this.thirdStat = thirdStat;
        this.firstSection = firstOption;
        this.topLayout = statsLayout;
        this.bottomLayout = optionsLayout;
        this.secondSection = secondOption;
        this.nameText = nameText;
        this.levelText = designationText;
        this.pointsText = pointsText;
        this.thirdSection = thirdOption;
    }

    public abstract void setProfileDetails(Profile.CuurentProfileDetails ProfileDetails);
}
