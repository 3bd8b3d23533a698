/*
 * Keeps eleven of the twenty-one views its constructor receives as public final fields, so
 * subclasses and callers can reach them directly. Subclasses must pass the views positionally, in
 * the parameter order shown. The base holds no binding state of its own and leaves rebinding to
 * ViewDataBinding.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class GameLobbyBaseBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final ImageView listBackgroundImage;
    public final View gameProgress;
    public final ImageView gameRulesImage;
    public final TextView pointsLabel;
    public final TextView gameOverLabel;
    public final TextView sportsLabel;
    public final TextView lblTotalPoints;
    public final LinearLayout totalPointsLayout;
    public final RecyclerView levelsRecyclerView;
    public final SwipeRefreshLayout levelsRefreshLayout;

    /**
     * Several fields are named differently from their parameters. fragmentContestListBgIv is
     * stored as listBackgroundImage, gameRules as gameRulesImage and lblPoints as pointsLabel.
     * Likewise llTotalPoints becomes totalPointsLayout, rvLevels becomes levelsRecyclerView and
     * srlLevels becomes levelsRefreshLayout. Because arguments are positional, swapping two of the
     * same type, such as two TextViews, still compiles but fills the wrong field.
     */
    protected GameLobbyBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, View cardHeaderShadow, AppBarLayout appBarLayout, RelativeLayout fragmentContestBgRl, CollapsingToolbarLayout fragmentContestCollapsingToolbar, ImageView fragmentContestListBgIv, ImageView fragmentContestListStripIv, Toolbar fragmentContestToolbar, ConstraintLayout fragmentContestToolbarHolderRl, ImageView fragmentContestToolbarLogo, ImageView fragmentContestToolbarLogos, TextView fragmentContestToolbarTitleTv, ImageView gameOverBelowImg, View gameProgress, ImageView gameRules, TextView lblGameOver, TextView lblPoints, TextView lblSportsAndEntertainment, TextView lblTotalPoints, LinearLayout llTotalPoints, RecyclerView rvLevels, SwipeRefreshLayout srlLevels) {
        // _localFieldCount sets how many observable fields the base can watch; GameLobbyBinding
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.listBackgroundImage = fragmentContestListBgIv;
        this.gameProgress = gameProgress;
        this.gameRulesImage = gameRules;
        this.pointsLabel = lblPoints;
        this.gameOverLabel = lblGameOver;
        this.sportsLabel = lblSportsAndEntertainment;
        this.lblTotalPoints = lblTotalPoints;
        this.totalPointsLayout = llTotalPoints;
        this.levelsRecyclerView = rvLevels;
        this.levelsRefreshLayout = srlLevels;
    }
}
