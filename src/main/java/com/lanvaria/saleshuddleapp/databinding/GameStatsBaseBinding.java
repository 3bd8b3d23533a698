/*
 * Serves as the base for a stats layout binding. It stores six of the views its constructor
 * receives and declares the player and game values that subclasses set through the abstract
 * setters. Subclasses pass the views positionally, so their order must match the parameter list.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanvaria.saleshuddleapp.widgets.ProgressRingView;
import com.dorvovo.responce.Player;
import com.dorvovo.responce.game.Games;

public abstract class GameStatsBaseBinding extends ViewDataBinding {
    public final ImageView gameIcon;
    public final TextView gamePoints;
    public final TextView gamePointsLabel;
    public final TextView playerNameTv;
    public final TextView gameRankLabel2;
    public final TextView elapsedTimeTv;
    protected Player mPlayer;
    protected Games.Game mGame;

    protected GameStatsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, View categoryProfilePointsDividerView, ImageView gameIcon, TextView gamePercent, FrameLayout gamePercentHolder, TextView gamePercentLabel, TextView gamePoints, TextView gamePointsLabel, TextView gameRank, TextView gameRankLabel, LinearLayout gameRankLabelHolder, TextView gameRankLabel2, TextView gameRankLabel3, TextView gameTotals, ProgressBar gameTotalsProgress, ImageView iconImage, ProgressRingView progressRingView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gameIcon = gameIcon;
        this.gamePoints = gamePoints;
        this.gamePointsLabel = gamePointsLabel;
        // The gameRankLabel argument is stored as playerNameTv, so callers must put that view in
        // the gameRankLabel position.
        this.playerNameTv = gameRankLabel;
        this.gameRankLabel2 = gameRankLabel2;
        // Likewise, the gameTotals argument is stored as elapsedTimeTv.
        this.elapsedTimeTv = gameTotals;
    }

    public abstract void setGame(Games.Game Game);

    public abstract void setPlayer(Player Player);
}
