/*
 * Abstract base for a game row: keeps the card, three text views and the image that a subclass
 * passes in, plus a protected game variable for that subclass to fill.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.dorvovo.responce.game.Games;

public abstract class GameItemBinding extends ViewDataBinding {

    @NonNull
    public final CardView gameCard;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final ImageView gameImage;

    /**
     * No setter or getter here; only subclasses assign it.
     */
    protected Games.Game game;

    /**
     * Arguments are positional, so a subclass must pass its views in this order.
     */
    protected GameItemBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline guideline, ImageView gameBanner, CardView gameCard, TextView titleText, TextView dateText, TextView statusText, ImageView gameImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gameCard = gameCard;
        this.titleText = titleText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.gameImage = gameImage;
    }

}
