/*
 * Abstract data-binding class for a category list item: it holds two text views passed in by a
 * subclass constructor and nullable references to a category and to an AppUtils object, and
 * declares setters for both that subclasses implement.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.saleshuddleapp.utils.AppUtils;
import com.dorvovo.responce.game.Category;

public abstract class CategoryItemBinding extends ViewDataBinding {

    @Nullable
    protected AppUtils mUserSession;
    @Nullable
    protected Category mCategory;

    /**
     * The views are positional and both are TextView, so a subclass must pass the name view before
     * the score view or the fields silently swap.
     */
    protected CategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCategoryName, TextView tvCategoryScore) {
        super(_bindingComponent, _root, _localFieldCount);

        this.tvCategoryName = tvCategoryName;
        this.tvCategoryScore = tvCategoryScore;
    }

    public final TextView tvCategoryName;
    public final TextView tvCategoryScore;

    public abstract void setUserSession(@Nullable AppUtils UserSession);

    public abstract void setCategory(@Nullable Category Category);

}
