/*
 * Declares the player name and game score views and the player variable for a game profile header
 * binding. setPlayer and setGame are left for the subclass, which uses the stored player to build
 * the displayed name.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dorvovo.responce.Player;
import com.dorvovo.responce.game.Games;

public abstract class GameProfileBaseBinding2 extends ViewDataBinding {
    public final TextView gameScoreText;
    public final TextView playerNameText;
    /**
     * Read by the subclass's executeBindings. It is null until setPlayer is called.
     */
    protected Player player;

    /**
     * Takes six views but keeps only the score and name texts as fields. The chronometer, picture,
     * total time and timer holder are accepted but not stored.
     */
    protected GameProfileBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView chronometerText, TextView gameScoreText, TextView playerNameText, ImageView playerPicImage, TextView totalTimeText, ConstraintLayout timerHolderLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gameScoreText = gameScoreText;
        this.playerNameText = playerNameText;
    }

    public abstract void setGame(Games.Game game);

    public abstract void setPlayer(Player player);
}
