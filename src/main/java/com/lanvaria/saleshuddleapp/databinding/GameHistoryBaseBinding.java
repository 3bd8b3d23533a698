/*
 * Base for the game history row binding. Its constructor takes sixteen views for one row,
 * including a parent container, expand and profile images, game names, played time, start time and
 * points texts and labels. It keeps none of them as fields, and passes only the component, root
 * and local field count on to ViewDataBinding.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class GameHistoryBaseBinding extends ViewDataBinding {
    /**
     * The subclass passes slots 1 to 16 in this parameter order. A view swapped with another of
     * the same type still compiles.
     */
    protected GameHistoryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView childGameNameText, View divView, View dummySpace, AppCompatImageView expandImage, AppCompatTextView minText, ConstraintLayout parentContainer, AppCompatTextView parentGameNameText, AppCompatImageView profileImage, AppCompatTextView secPlayedText, AppCompatTextView secText, AppCompatTextView startTimeLabelText, AppCompatTextView startTimeText, AppCompatTextView timePlayedLabelText, AppCompatTextView timePlayedText, AppCompatTextView totalPointsLabelText, AppCompatTextView totalPointsText) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
