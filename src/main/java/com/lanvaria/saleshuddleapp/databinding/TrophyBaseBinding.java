/*
 * Holds the name, description, score and time text views of a trophy layout, together with the
 * Trophy variable. The constructor stores all four views it receives, in the order name,
 * description, score, time. setTrophy is left for a subclass to implement.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorvovo.responce.profile.Trophy;

public abstract class TrophyBaseBinding extends ViewDataBinding {
    public final TextView descriptionText;
    public final TextView nameText;
    public final TextView scoreText;
    public final TextView timeText;
    /**
     * Protected so a subclass can read it when binding. It is null until setTrophy is called.
     */
    protected Trophy trophy;

    protected TrophyBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameText, TextView descriptionText, TextView scoreText, TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.descriptionText = descriptionText;
        this.scoreText = scoreText;
        this.timeText = timeText;
    }

    public abstract void setTrophy(Trophy trophy);
}
