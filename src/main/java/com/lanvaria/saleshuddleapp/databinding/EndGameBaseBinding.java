/*
 * Abstract data-binding base for an end-of-game layout: it exposes three text views as public
 * fields, holds a bindable player reference and declares setters for a player and a game that
 * subclasses implement. A subclass maps the layout and passes its views into the constructor,
 * which keeps only the three it exposes.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.saleshuddleapp.widgets.ProgressRingView;
import com.dorvovo.responce.Player;
import com.dorvovo.responce.game.Games;

public abstract class EndGameBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvEndGameScore;

    @NonNull
    public final TextView tvRecap;

    @NonNull
    public final TextView pauseGamePlayerGameScoreTv;

    /**
     * Bindable; nothing in this class assigns it, so it stays null until an implementation of
     * setPlayer writes it.
     */
    @Bindable
    protected Player mPlayer;

    /**
     * Fifteen views in a fixed positional order; most are TextView, so a caller that swaps two of
     * them still compiles and exposes the wrong view.
     */
    protected EndGameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView fragmentEndGamePlayerNameTv
            , TextView tvEndGameScore
            , ConstraintLayout fragmentEndGamePlayerPic
            , ImageView fragmentEndGamePlayerPicIv
            , ImageView endGameCompanyLogoIv
            , TextView endGamePercentageTv
            , FrameLayout endGameFrameLayout
            , TextView endGameCorrectTv
            , TextView endGamePer
            , TextView endGameLeaderboardTv
            , TextView endGameSendRecapTv
            , ProgressRingView progress
            , TextView text_view_game_elapsed_time
            , LinearLayout endGameScoreTv
            , TextView dividerView) {
        super(_bindingComponent, _root, _localFieldCount);

        // tvRecap comes from endGameSendRecapTv and pauseGamePlayerGameScoreTv from endGameLeaderboardTv. Every
        // other view parameter is accepted and discarded.
        this.tvEndGameScore = tvEndGameScore;
        this.tvRecap = endGameSendRecapTv;
        this.pauseGamePlayerGameScoreTv = endGameLeaderboardTv;

    }

    /**
     * The base holds no game field, so an implementation decides where the game is kept.
     */
    public abstract void setGame(@Nullable Games.Game Game);

    public abstract void setPlayer(@Nullable Player Player);

}
