/*
 * Abstract base for the language row binding. It exposes the icon, subtitle and title views, keeps
 * the bound Language in mLanguage and returns it through getLanguage. setLanguage is left to the
 * concrete binding, and onFieldChange returns false, so only setter calls schedule rebinds.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.saleshuddleapp.language.Language;

public abstract class LanguageBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    // variables
    protected Language mLanguage;

    protected LanguageBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , TextView subtitleView
        , ImageView iconView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
    }

    public abstract void setLanguage(@Nullable Language Language);

    @Nullable
    public Language getLanguage() {
        // Returns the last value passed to setLanguage, which may be null.
        return mLanguage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
