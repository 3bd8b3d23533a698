/*
 * Abstract binding for the fragment_profile_new layout. It holds profile-details and player
 * variables and keeps eight of its views in public fields. The static inflate methods inflate that
 * layout through ViewDataBinding and cast the result to this type. The three abstract setters are
 * left to the concrete subclass.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lanvaria.SaleshuddleApp.R;
import com.dorvovo.responce.Player;
import com.dorvovo.responce.profile.Profile;

public abstract class ProfileFragmentBinding extends ViewDataBinding {

    /**
     * Read back through getProfileDetails; it is null until something assigns it.
     */
    protected Profile.CuurentProfileDetails mProfileDetails;
    /**
     * Has no getter here; subclasses reach it through protected access.
     */
    protected Player mPlayer;
    public final AppBarLayout profileFragmentAppBarLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final AppCompatTextView txtRating;
    public final AppCompatTextView userActivationDate;
    public final AppCompatTextView userAddress;
    public final AppCompatTextView userDesignation;
    public final AppCompatTextView userName;
    public final AppCompatTextView viewDownloadCertificateTxt;

    /**
     * Only eight of the twenty-two views are stored. The parameters come in the alphabetical order
     * of the layout's view names, so the eleventh is txtRating and the fifteenth userName.
     */
    protected ProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier Barrier
        , FrameLayout ProfileFragmentCollapsingAppbarFlBg
        , AppCompatTextView ProfileFragmentCollapsedAppbarTitle
        , View ProfileFragmentCollapsingAppbarBg
        , AppCompatImageView ProfileFragmentCollapsingAppbar
        , AppBarLayout ProfileFragmentAppbar
        , CollapsingToolbarLayout ProfileFragmentCollapsingToolbarLayout
        , CoordinatorLayout CoordinatorLayout
        , NestedScrollView ProfileFragmentNestedscrollviw
        , ViewPager ViewPager
        , AppCompatTextView ProfileFragmentPlayerName
        , AppCompatTextView ProfileFragmentRank
        , AppCompatTextView ProfileFragmentPoints
        , AppCompatTextView ProfileFragmentAchievements
        , AppCompatTextView ProfileFragmentPlayerPosition
        , CardView CardView
        , AppCompatImageView ProfileFragmentMedal
        , ProgressBar Progressbar
        , View TabView
        , AppCompatTextView ProfileFragmentLevelNumber
        , AppCompatTextView RankText
        , AppCompatImageView RankIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // profileFragmentAppBarLayout and coordinatorLayout take the sixth and eighth arguments.
        this.profileFragmentAppBarLayout = ProfileFragmentAppbar;
        this.coordinatorLayout = CoordinatorLayout;
        this.txtRating = ProfileFragmentPlayerName;
        // userActivationDate, userAddress and userDesignation take the twelfth, thirteenth and
        // fourteenth arguments, passed as ProfileFragmentRank, ProfileFragmentPoints and
        // ProfileFragmentAchievements.
        this.userActivationDate = ProfileFragmentRank;
        this.userAddress = ProfileFragmentPoints;
        this.userDesignation = ProfileFragmentAchievements;
        this.userName = ProfileFragmentPlayerPosition;
        // viewDownloadCertificateTxt takes the twenty-first argument, RankText; the other fourteen
        // views are not kept after the super call.
        this.viewDownloadCertificateTxt = RankText;
    }

    public static ProfileFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component DataBindingUtil currently holds.
        return inflateInternal(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProfileFragmentBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only if the binding generated for fragment_profile_new extends this
        // class; otherwise it throws ClassCastException.
        return (ProfileFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_profile_new, root, attachToRoot, component);
    }

    /**
     * Abstract; the concrete subclass supplies storage and any rebinding.
     */
    public abstract void setProfileDetails(Profile.CuurentProfileDetails ProfileDetails);

    public Profile.CuurentProfileDetails getProfileDetails() {
        return mProfileDetails;
    }

    public abstract void setPlayer(Player Player);
    /**
     * This class has no backing field for ranking details.
     */
    public abstract void setRankingDetails(Profile.CurrentProlieRankingDetails RankingDetails);
}
