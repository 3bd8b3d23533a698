package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBaseBinding extends ViewDataBinding {
    public final ConstraintLayout clFASPContainer;
    public final ImageView icon;
    public final TextView title;

    /**
     * clHeader and subtitle are accepted but not kept. Order matters: title is the fourth view,
     * after subtitle.
     */
    protected ItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, ConstraintLayout clHeader, TextView subtitle, TextView title, ConstraintLayout clFASPContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
        this.clFASPContainer = clFASPContainer;
    }
}
