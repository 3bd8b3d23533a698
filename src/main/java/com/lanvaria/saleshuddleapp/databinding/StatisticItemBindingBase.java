/*
 * Abstract base for a statistic card. It exposes the card and three text views, holds the three
 * bound strings that the concrete setters write, and declares setters for the title and subtitle.
 * onFieldChange returns false, so only setter calls schedule a rebind.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class StatisticItemBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView gameType;
    @NonNull
    public final CardView card;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final AppCompatTextView statValue;
    // variables
    protected String mTitle;
    protected String mValue;
    protected String mSubtitle;

    protected StatisticItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView titleView
        , CardView card
        , AppCompatTextView subtitleView
        , AppCompatTextView valueView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The parameter titleView is stored as gameType and valueView as statValue. The concrete
        // binding fills gameType from the subtitle variable and statValue from the title variable.
        this.gameType = titleView;
        this.card = card;
        this.subtitleView = subtitleView;
        this.statValue = valueView;
    }

    public abstract void setTitle(@Nullable String Title);

    public abstract void setSubtitle(@Nullable String Subtitle);

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
