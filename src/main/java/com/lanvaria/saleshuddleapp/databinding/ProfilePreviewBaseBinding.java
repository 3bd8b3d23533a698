/*
 * Base for the profile preview binding, whose layout has a certificate area, social icons,
 * download and share texts, a progress bar, a footer and guidelines. Its constructor takes
 * twenty-three views in a fixed order and keeps only the outer root, as rootLayout. The subclass
 * reads rootLayout right after the super call to clear its tag.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ProfilePreviewBaseBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    /**
     * rootLayout is the third argument, after two other views. downloadRoot, the second argument,
     * is also a ConstraintLayout, so swapping the two would still compile but store the wrong
     * view.
     */
    protected ProfilePreviewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView levelAchievedText, ConstraintLayout downloadRoot, ConstraintLayout rootLayout, FrameLayout certificateContainer, ImageView certificateImage, ConstraintLayout certificateWrapper, ImageView downloadImage, TextView downloadShareText, TextView downloadBlankText, AppCompatTextView downloadLabelText, ImageView facebookIcon, ConstraintLayout footerLayout, ImageView instagramIcon, ImageView linkedInIcon, ProgressBar progressBar, TextView scorecardText, ImageView twitterIcon, TextView whatNextText, Guideline horizontalGuideline1, Guideline horizontalGuideline2, ConstraintLayout subRootLayout, Guideline verticalGuideline1, Guideline verticalGuideline2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
