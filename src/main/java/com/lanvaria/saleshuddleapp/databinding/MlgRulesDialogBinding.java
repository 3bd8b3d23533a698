/*
 * Abstract data-binding base for the MLG rules dialog: a subclass hands in the views by position,
 * and three of them (the icon, the rules text and the container) are kept as final fields that the
 * dialog code reads and fills.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MlgRulesDialogBinding extends ViewDataBinding {
    public final ConstraintLayout containerLayout;
    public final ImageView iconImage;
    public final TextView mlgRules;

    /**
     * clHeader and subtitle are accepted but not kept. Order matters: mlgRules is the fourth view,
     * after subtitle.
     */
    protected MlgRulesDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconImage, ConstraintLayout clHeader, TextView subtitle, TextView mlgRules, ConstraintLayout containerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.mlgRules = mlgRules;
        this.containerLayout = containerLayout;
    }
}
