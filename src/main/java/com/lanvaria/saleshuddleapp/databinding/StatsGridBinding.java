/*
 * Base for a grid of stat icons and texts. The constructor passes only the root view and the field
 * count to ViewDataBinding, and keeps none of the view arguments.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StatsGridBinding extends ViewDataBinding {

    protected StatsGridBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView alphaIcon, TextView alphaText, View alphaView, ImageView bravoIcon, TextView bravoText, View bravoView, TextView budgetText, ImageView charlieIcon, View charlieView, ImageView deltaIcon, TextView deltaText, View deltaView, ImageView echoIcon, TextView echoText, View echoView) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
