/*
 * Holds the views of a three-card game category layout: each card has a CategoryItemBinding for
 * its stats. Subclasses implement the three setters, keep the category data, fragment and utility
 * object in the protected fields, and bind them to the cards.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.saleshuddleapp.game.CategoryFragment;
import com.lanvaria.saleshuddleapp.utils.AppUtils;
import com.dorvovo.responce.game.GameCategoryData;

public abstract class GameCategoryBinding2 extends ViewDataBinding {
    public final CardView cardPrinciple;
    public final CategoryItemBinding itemPrinciple;
    protected GameCategoryData gameCategory;
    public final CardView cardAsking;
    public final CategoryItemBinding itemAsking;
    public final CardView cardPresenting;
    public final CategoryItemBinding itemPresenting;
    protected CategoryFragment game;
    protected AppUtils viewModel;

    public abstract void setGame(CategoryFragment Game);

    public abstract void setGameCategory(GameCategoryData GameCategory);

    public abstract void setViewModel(AppUtils ViewModel);

    /**
     * The first, second and third card and stats arguments become the Principle, Asking and
     * Presenting fields. The four guidelines are not stored.
     */
    protected GameCategoryBinding2(Object _bindingComponent, View _root, int _localFieldCount, CardView firstCard, CategoryItemBinding firstStats, Guideline firstVerticalGuideline1, CardView secondCard, CategoryItemBinding secondStats, CardView thirdCard, CategoryItemBinding thirdStats, Guideline firstVerticalGuideline2, Guideline firstVerticalGuideline3, Guideline firstVerticalGuideline4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardPrinciple = firstCard;
        this.itemPrinciple = firstStats;
        this.cardAsking = secondCard;
        this.itemAsking = secondStats;
        this.cardPresenting = thirdCard;
        this.itemPresenting = thirdStats;
    }
}
