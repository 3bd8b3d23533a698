/*
 * Declares the views and variables of a screen with four category cards and leaves the variable
 * setters to subclasses. Each card is a CardView paired with the CategoryItemBinding of the layout
 * included inside it. The constructor also receives five Guideline views used for positioning, but
 * it stores only the eight card and item references.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanvaria.saleshuddleapp.game.CategoryFragment;
import com.lanvaria.saleshuddleapp.utils.AppUtils;
import com.dorvovo.responce.game.GameCategoryData;

public abstract class CategoryCardsBinding extends ViewDataBinding {
    // views
    public final androidx.cardview.widget.CardView cardAsking;
    /**
     * A binding of an included layout rather than a plain view, so its own variables must be set
     * through it.
     */
    public final com.lanvaria.saleshuddleapp.databinding.CategoryItemBinding itemAsking;
    public final androidx.cardview.widget.CardView cardPresenting;
    public final com.lanvaria.saleshuddleapp.databinding.CategoryItemBinding itemPresenting;
    public final androidx.cardview.widget.CardView cardPrinciple;
    public final com.lanvaria.saleshuddleapp.databinding.CategoryItemBinding itemPrinciple;
    public final androidx.cardview.widget.CardView cardEmpty;
    public final com.lanvaria.saleshuddleapp.databinding.CategoryItemBinding itemEmpty;
    // variables
    protected GameCategoryData mCategory;
    /**
     * The variables are protected so that subclasses can read them. Nothing in this class reads or
     * writes them.
     */
    protected CategoryFragment mHandler;
    protected AppUtils mUiState;

    protected CategoryCardsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardAsking
        , com.lanvaria.saleshuddleapp.databinding.CategoryItemBinding itemAsking
        , androidx.constraintlayout.widget.Guideline horizantalGuideline1
        , androidx.constraintlayout.widget.Guideline horizantalGuideline2
        , androidx.cardview.widget.CardView cardPresenting
        , com.lanvaria.saleshuddleapp.databinding.CategoryItemBinding itemPresenting
        , androidx.cardview.widget.CardView cardPrinciple
        , com.lanvaria.saleshuddleapp.databinding.CategoryItemBinding itemPrinciple
        , androidx.cardview.widget.CardView cardEmpty
        , com.lanvaria.saleshuddleapp.databinding.CategoryItemBinding itemEmpty
        , androidx.constraintlayout.widget.Guideline verticalGuidelineCenter
        , androidx.constraintlayout.widget.Guideline verticalGuidelineLeft
        , androidx.constraintlayout.widget.Guideline verticalGuidelineRight
    ) {
        // _localFieldCount tells ViewDataBinding how many observable fields to track for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardAsking = cardAsking;
        this.itemAsking = itemAsking;
        this.cardPresenting = cardPresenting;
        this.itemPresenting = itemPresenting;
        this.cardPrinciple = cardPrinciple;
        this.itemPrinciple = itemPrinciple;
        this.cardEmpty = cardEmpty;
        // The guideline arguments are not assigned, so after construction they can only be reached
        // through the view tree.
        this.itemEmpty = itemEmpty;
    }
    /**
     * Abstract, so each concrete binding decides how the category data reaches the four cards.
     */
    public abstract void setCategory(GameCategoryData Category);
    public abstract void setHandler(CategoryFragment Handler);
    public abstract void setUiState(AppUtils UiState);
}
