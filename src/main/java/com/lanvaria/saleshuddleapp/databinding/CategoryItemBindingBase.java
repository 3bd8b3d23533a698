/*
 * Abstract base for the category card binding. It exposes the card and the nested category item
 * binding, holds the three bound variables that the concrete setters write, and declares those
 * setters. onFieldChange returns false, so only explicit setter calls schedule a rebind.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.saleshuddleapp.game.CategoryFragment;
import com.lanvaria.saleshuddleapp.utils.AppUtils;
import com.dorvovo.responce.game.GameCategoryData;

public abstract class CategoryItemBindingBase extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final CategoryItemBinding categoryItem;
    // variables
    protected CategoryFragment mHandler;
    protected GameCategoryData mCategory;
    protected AppUtils mFormatter;

    /**
     * The two guideline arguments are accepted, but no field keeps them.
     */
    protected CategoryItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
        , CategoryItemBinding categoryItem
        , Guideline verticalGuidelineLeft
        , Guideline verticalGuidelineRight
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.categoryItem = categoryItem;
    }

    public abstract void setHandler(@Nullable CategoryFragment Handler);

    public abstract void setCategory(@Nullable GameCategoryData Category);

    public abstract void setFormatter(@Nullable AppUtils Formatter);

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
