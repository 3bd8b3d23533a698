/*
 * Base of the generated binding for one leaderboard row. It exposes the name, rank frame, rank
 * image, rank text and total points views, and holds the player whose data fills them. The player
 * setter is defined in the implementation rather than declared here.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorvovo.responce.leaderBoard.PlayerInfo;

public abstract class PlayerInfoBinding extends ViewDataBinding {


    public final TextView name;


    public final FrameLayout playerRankFrame;


    public final ImageView playerRankImageView;


    public final TextView playerRankTextView;


    public final TextView playerTotalPointsTextView;

    protected PlayerInfo player;

    protected PlayerInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView name, FrameLayout playerRankFrame, ImageView playerRankImageView, TextView playerRankTextView, TextView playerTotalPointsTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.name = name;
        this.playerRankFrame = playerRankFrame;
        this.playerRankImageView = playerRankImageView;
        this.playerRankTextView = playerRankTextView;
        this.playerTotalPointsTextView = playerTotalPointsTextView;
    }
}
