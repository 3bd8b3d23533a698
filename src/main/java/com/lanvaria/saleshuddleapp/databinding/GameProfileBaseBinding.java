/*
 * Abstract data-binding base for a game profile screen: it holds a bindable game and exposes
 * eighteen of the layout's views as public final fields, leaving setGame to subclasses.
 * GameProfileBinding maps the layout, passes 38 views in a fixed order, and then writes text and
 * visibility to several of these fields from the game in its executeBindings.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.dorvovo.responce.game.Games;

public abstract class GameProfileBaseBinding extends ViewDataBinding {

    /**
     * Assigned by the subclass setter and read at the start of each binding pass; null until a
     * game is set.
     */
    @Bindable
    protected Games.Game mGame;
    /**
     * These views are public so code holding the binding can reach them directly; the subclass
     * writes text or visibility on some of them, while others such as exoPlayer and the play
     * button are left to that outside code.
     */
    @NonNull
    public final SimpleExoPlayerView exoPlayer;
    @NonNull
    public final ImageView gameCriteriaIv;
    @NonNull
    public final ImageView gameListItemGameIv;
    @NonNull
    public final TextView gameNameTv;
    @NonNull
    public final TextView highScoreTv;
    @NonNull
    public final ConstraintLayout gameProfileContainer;
    @NonNull
    public final Button gameProfilePlayGameBt;
    @NonNull
    public final TextView gameProfileScenarioValueTv;
    @NonNull
    public final TextView gameProfileScoreValueTv;
    @NonNull
    public final TextView gameProfileTrophyDescriptionTv;
    @NonNull
    public final ImageView gameProfileTrophyIv;
    @NonNull
    public final TextView gameToGo;
    @NonNull
    public final TextView gameToGoAttempts;
    @NonNull
    public final ConstraintLayout gameToGoContainerCl;
    @NonNull
    public final LinearLayout linearLayout_faq;
    @NonNull
    public final FrameLayout videoFrame;
    @NonNull
    public final SwipeRefreshLayout swipe_to_refresh;
    @NonNull
    public final TextView document_name;

    /**
     * The 38 parameters are positional and many share a type, so the caller's order alone links a
     * slot to a field; parameters not stored below, such as the dividers, the label texts, the
     * trophy container and the video icons, are dropped after this call.
     */
    protected GameProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout constraintLayout
            , View divider3
            , View divider6
            , View divider7
            , View divider9
            , ImageView docmuentIcon
            , TextView document
            , SimpleExoPlayerView exoplayer
            , ImageView gameCriteriaIv
            , ImageView gameListItemGameIv
            , TextView gameNameTv
            , TextView gameListItemNewTv
            , TextView highScoreTv
            , TextView gameProfileAttemptTv
            , TextView gameProfileAttemptValueTv
            , ConstraintLayout gameProfileContainer
            , Button gameProfilePlayGameBt
            , TextView gameProfilePointTv
            , TextView gameProfilePointValueTv
            , TextView gameProfileScenarioTv
            , TextView gameProfileScenarioValueTv
            , TextView gameProfileScoreTv
            , TextView gameProfileScoreValueTv
            , TextView gameProfileTitleTv
            , TextView gameProfileTrophyDescriptionTv
            , ImageView gameProfileTrophyIv
            , TextView gameProfileTrophyTv
            , TextView gameToGo
            , TextView gameToGoAttempts
            , ConstraintLayout gameToGoContainerCl
            , LinearLayout linearLayoutFaq
            , FrameLayout videoFrame
            , SwipeRefreshLayout swipeRefreshLayout
            , ImageView trohy_iv
            , ConstraintLayout trophyContainerCl
            , TextView documentNameTv
            , ImageView video_play_icon_iv
            , ImageView video_thambnail_iv) {
        super(_bindingComponent, _root, _localFieldCount);
        // Some fields differ from their parameters: exoPlayer takes exoplayer, linearLayout_faq
        // takes linearLayoutFaq, swipe_to_refresh takes swipeRefreshLayout and document_name takes
        // documentNameTv; a rename must keep these pairs.
        this.exoPlayer = exoplayer;
        this.gameCriteriaIv = gameCriteriaIv;
        this.gameListItemGameIv = gameListItemGameIv;
        this.gameNameTv = gameNameTv;
        this.highScoreTv = highScoreTv;
        this.gameProfileContainer = gameProfileContainer;
        this.gameProfilePlayGameBt = gameProfilePlayGameBt;
        this.gameProfileScenarioValueTv = gameProfileScenarioValueTv;
        this.gameProfileScoreValueTv = gameProfileScoreValueTv;
        this.gameProfileTrophyDescriptionTv = gameProfileTrophyDescriptionTv;
        this.gameProfileTrophyIv = gameProfileTrophyIv;
        this.gameToGo = gameToGo;
        this.gameToGoAttempts = gameToGoAttempts;
        this.gameToGoContainerCl = gameToGoContainerCl;
        this.linearLayout_faq = linearLayoutFaq;
        this.videoFrame = videoFrame;
        this.swipe_to_refresh = swipeRefreshLayout;
        this.document_name = documentNameTv;
    }

    /**
     * Implementations store the game in mGame and schedule a rebind, as GameProfileBinding does.
     */
    public abstract void setGame(@Nullable Games.Game Game);

}
