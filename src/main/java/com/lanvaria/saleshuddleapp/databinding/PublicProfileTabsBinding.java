/*
 * Abstract binding for the frament_public_profile_common_tabs layout. It holds six child
 * StatisticItemBindingBase bindings, the hour, minute and second labels and values, two images,
 * the swipe-to-refresh layout, and a player-info variable that subclasses store through
 * setPlayerInfo. Both inflate methods end in ViewDataBinding.inflateInternal with that layout, and
 * the shorter one supplies DataBindingUtil's default component.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanvaria.SaleshuddleApp.R;
import com.dorvovo.responce.profile.GlobalLeaderBoardProfile;

public abstract class PublicProfileTabsBinding extends ViewDataBinding {

    /**
     * Bindings of the included statistic items, passed in by the subclass.
     */
    @NonNull
    public final StatisticItemBindingBase statOne;

    @NonNull
    public final StatisticItemBindingBase statTwo;

    @NonNull
    public final StatisticItemBindingBase statThree;

    @NonNull
    public final StatisticItemBindingBase statFour;

    @NonNull
    public final StatisticItemBindingBase statFive;

    @NonNull
    public final StatisticItemBindingBase statSix;

    @NonNull
    public final AppCompatTextView lblHrs;

    @NonNull
    public final AppCompatTextView lblMin;

    @NonNull
    public final AppCompatTextView lblSec;

    @NonNull
    public final ImageView levelSectionAchievementBadgeIv;

    @NonNull
    public final ImageView levelSectionLevelShutterImage;

    @NonNull
    public final SwipeRefreshLayout swipeToRefresh;

    @NonNull
    public final AppCompatTextView txtHrs;

    @NonNull
    public final AppCompatTextView txtMin;

    @NonNull
    public final AppCompatTextView txtSec;

    /**
     * Null until setPlayerInfo stores a value; getPlayerInfo returns it.
     */
    protected GlobalLeaderBoardProfile.PlayerPublicInfo mPlayerInfo;

    /**
     * Arguments are positional, and their names differ from the fields they fill. rankText,
     * nameText and countryText become lblHrs, lblMin and lblSec. pointsText, winsText and
     * lossesText become txtHrs, txtMin and txtSec. avatarImage and coverImage become the badge and
     * shutter images.
     */
    protected PublicProfileTabsBinding(Object _bindingComponent, View _root, int _localFieldCount, StatisticItemBindingBase statOne, StatisticItemBindingBase statTwo, StatisticItemBindingBase statThree, StatisticItemBindingBase statFour, StatisticItemBindingBase statFive, StatisticItemBindingBase statSix, AppCompatTextView rankText, AppCompatTextView nameText, AppCompatTextView countryText, AppCompatTextView playerLevel, ImageView avatarImage, ImageView coverImage, TextView badgeText, CardView tabContainer, SwipeRefreshLayout refreshLayout, CardView profileInfoContainer, AppCompatTextView pointsText, AppCompatTextView winsText, AppCompatTextView lossesText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statOne = statOne;
        this.statTwo = statTwo;
        this.statThree = statThree;
        this.statFour = statFour;
        this.statFive = statFive;
        this.statSix = statSix;
        this.lblHrs = rankText;
        this.lblMin = nameText;
        this.lblSec = countryText;
        this.levelSectionAchievementBadgeIv = avatarImage;
        this.levelSectionLevelShutterImage = coverImage;
        this.swipeToRefresh = refreshLayout;
        this.txtHrs = pointsText;
        this.txtMin = winsText;
        this.txtSec = lossesText;
    }

    public abstract void setPlayerInfo(@Nullable GlobalLeaderBoardProfile.PlayerPublicInfo PlayerInfo);

    @Nullable
    public GlobalLeaderBoardProfile.PlayerPublicInfo getPlayerInfo() {
        return mPlayerInfo;
    }

    /**
     * With attachToRoot true and a non-null root, the inflated view is added to root; the binding
     * is returned either way.
     */
    @NonNull
    public static PublicProfileTabsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * component is handed to inflateInternal as the binding component for the new binding.
     */
    @NonNull
    @Deprecated
    public static PublicProfileTabsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PublicProfileTabsBinding>inflateInternal(inflater, R.layout.frament_public_profile_common_tabs, root, attachToRoot, component);
    }

}
