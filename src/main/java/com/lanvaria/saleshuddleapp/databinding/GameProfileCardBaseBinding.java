/*
 * Declares what the card binding and its subclasses share. It keeps two of the four views passed
 * in: the category holder and the binding of the included profile section. It also holds the
 * player and game values that subclasses store through the abstract setters.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.dorvovo.responce.Player;
import com.dorvovo.responce.game.Games;

public abstract class GameProfileCardBaseBinding extends ViewDataBinding {
    protected Player mPlayer;
    public final LinearLayout categoryHolder;
    public final GameProfileBaseBinding2 gameProfileSection;
    protected Games.Game mGame;

    protected GameProfileCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, GameProfileBaseBinding2 gameProfileSection, FrameLayout categoryFragmentProfileHeaderPointsHolderFl, LinearLayout categoryHolder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gameProfileSection = gameProfileSection;
        this.categoryHolder = categoryHolder;
    }

    public abstract void setPlayer(Player Player);

    public abstract void setGame(Games.Game Game);
}
