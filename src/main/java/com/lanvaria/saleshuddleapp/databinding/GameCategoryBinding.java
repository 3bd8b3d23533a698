/*
 * Base of the generated binding for a screen with two category cards, each wrapping an included
 * category item binding. It exposes the cards and their items. It declares setters for three bound
 * variables: the category data, the fragment that handles card clicks, and the value handed on to
 * both items. The guidelines passed to the constructor are not kept in fields.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.dorvovo.responce.game.GameCategoryData;

public abstract class GameCategoryBinding extends ViewDataBinding {


    public final CardView card1;


    public final CategoryItemBinding item1;


    public final CardView card2;


    public final CategoryItemBinding item2;

    protected GameCategoryData category;
    protected com.lanvaria.saleshuddleapp.game.CategoryFragment actions;
    protected com.lanvaria.saleshuddleapp.utils.AppUtils callback;

    protected GameCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView card1, CategoryItemBinding item1, Guideline guideHeader, CardView card2, CategoryItemBinding item2, Guideline guideline, Guideline guideline4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card1 = card1;
        this.item1 = item1;
        this.card2 = card2;
        this.item2 = item2;
    }

    public abstract void setCategory(GameCategoryData category);

    public abstract void setActions(com.lanvaria.saleshuddleapp.game.CategoryFragment actions);

    public abstract void setCallback(com.lanvaria.saleshuddleapp.utils.AppUtils callback);
}
