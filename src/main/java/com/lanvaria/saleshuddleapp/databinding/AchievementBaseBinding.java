/*
 * Abstract data-binding base for an achievement layout; it stores no views of its own.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AchievementBaseBinding extends ViewDataBinding {

    /**
     * Five view arguments are accepted, but only the component, root and local-field count reach
     * ViewDataBinding, and none of the views is kept.
     */
    protected AchievementBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View LevelCompletedLine
        , TextView AchievementDialogFragmentAchievedTv
        , TextView AchievementDialogTotalPoints
        , TextView LevelNumber
        , TextView LevelCompletedLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
