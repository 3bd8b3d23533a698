/*
 * Abstract binding base for a user profile screen. It exposes eleven of its eighteen constructor
 * views as public final fields and holds one PlayerPublicInfo variable. The concrete subclass
 * passes the views in and implements the setter.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorvovo.responce.profile.GlobalLeaderBoardProfile;

public abstract class UserProfileBinding extends ViewDataBinding {

    /**
     * Set by UserProfileBindingImpl.setPlayerPublicInfo and read in its executeBindings.
     */
    protected GlobalLeaderBoardProfile.PlayerPublicInfo mPlayerPublicInfo;
    public final AppBarLayout appBarLayout;
    public final AppCompatTextView ratingLabel;
    public final CoordinatorLayout coordinatorLayout;
    public final AppCompatTextView ratingValue;
    public final AppCompatTextView activationDateText;
    public final AppCompatTextView addressText;
    public final AppCompatTextView designationText;
    public final AppCompatTextView userNameText;
    public final AppCompatImageView userImage;
    public final View tabView;
    public final ViewPager viewPager;

    protected UserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout AppBarLayout
        , Barrier Barrier
        , AppCompatTextView UserProfileRatingLabel
        , CollapsingToolbarLayout UserProfileCollapsingToolbarLayout
        , CoordinatorLayout UserProfileCoordinatorLayout
        , AppCompatTextView UserProfileRatingValue
        , AppCompatTextView UserActivationDate
        , AppCompatTextView UserAddress
        , AppCompatTextView UserDesignation
        , AppCompatTextView UserProfileUserName
        , CardView UserProfileCardView
        , AppCompatImageView UserProfileUserImage
        , ProgressBar UserProfileProgressBar
        , View TabView
        , AppCompatTextView UserProfileCertificationStatus
        , AppCompatTextView UserProfileDownloadCertificate
        , ViewPager ViewPager
        , AppCompatImageView UserProfileScoreCardImg
    ) {
        // The barrier, collapsing toolbar, card view, progress bar, certification-status text,
        // download-certificate text and score-card image are accepted but not stored.
        super(_bindingComponent, _root, _localFieldCount);
        // appBarLayout and coordinatorLayout receive slots 1 and 0 in UserProfileBindingImpl.
        this.appBarLayout = AppBarLayout;
        this.ratingLabel = UserProfileRatingLabel;
        this.coordinatorLayout = UserProfileCoordinatorLayout;
        // ratingValue takes UserProfileRatingValue, which UserProfileBindingImpl fills from slot
        // 14, the view with id txtRating.
        this.ratingValue = UserProfileRatingValue;
        this.activationDateText = UserActivationDate;
        this.addressText = UserAddress;
        this.designationText = UserDesignation;
        // userNameText is the only field that UserProfileBindingImpl writes data into.
        this.userNameText = UserProfileUserName;
        this.userImage = UserProfileUserImage;
        this.tabView = TabView;
        this.viewPager = ViewPager;
    }

    /**
     * UserProfileBindingImpl stores the value, marks it dirty and schedules a rebind.
     */
    public abstract void setPlayerPublicInfo(GlobalLeaderBoardProfile.PlayerPublicInfo PlayerPublicInfo);

}
