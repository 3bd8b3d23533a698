/*
 * Holds the root layout and title text view of a title layout, together with a title string.
 * setTitle is declared for a subclass to implement.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBaseBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView titleText;
    /**
     * Protected so a subclass can read it. It is null until set.
     */
    protected String text;

    protected TitleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    public abstract void setTitle(String str);
}
