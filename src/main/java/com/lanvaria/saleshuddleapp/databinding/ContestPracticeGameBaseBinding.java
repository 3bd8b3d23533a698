package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of one contest or practice game item. Each field is final and set once from the
 * constructor, so a bound view cannot be swapped later.
 */
public abstract class ContestPracticeGameBaseBinding extends ViewDataBinding {
    public final TextView gameNameText;
    public final ImageView logoBackgroundImage;
    public final ImageView logoImage;
    public final TextView newText;
    public final ConstraintLayout rootLayout;
    public final ImageView attemptImage;
    public final ImageView shadowImage;
    public final ImageView trophyImage;

    /**
     * Parameters must arrive in exactly this order, because the subclass passes them as casts from
     * fixed mapBindings indices.
     */
    protected ContestPracticeGameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView gameNameText, ImageView logoBackgroundImage, ImageView logoImage, TextView newText, ConstraintLayout rootLayout, ImageView attemptImage, ImageView shadowImage, ImageView trophyImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gameNameText = gameNameText;
        this.logoBackgroundImage = logoBackgroundImage;
        this.logoImage = logoImage;
        this.newText = newText;
        this.rootLayout = rootLayout;
        this.attemptImage = attemptImage;
        this.shadowImage = shadowImage;
        this.trophyImage = trophyImage;
    }
}
