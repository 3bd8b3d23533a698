/*
 * Base of the generated binding for a trophy card. It exposes the card's layouts, images and texts
 * together with an included trophy header binding, and declares the setter for the trophy shown.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.dorvovo.responce.profile.Trophy;

public abstract class TrophyBinding extends ViewDataBinding {

    protected Trophy trophy;

    public final ConstraintLayout rootLayout;

    public final ConstraintLayout contentLayout;

    public final ImageView iconImage;

    public final TextView descText;

    public final TextView rankText;

    public final TextView dateText;

    public final TextView levelText;

    public final ImageView statusImage;

    public final ImageView badgeImage;

    public final TextView pointsText;

    public final TextView valueText;

    public final TextView nameText;

    public final ConstraintLayout headerLayout;

    public final TrophyBaseBinding trophyItem;

    protected TrophyBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView dateText,
            ImageView rankBgImage, TextView descText, TextView nameText, TrophyBaseBinding header,
            ImageView trophyImage, TextView rankTv, ImageView badgeImage, TextView timerText, TextView unusedText,
            TextView pointsText, TextView statusText, ConstraintLayout headerLayout, TextView labelText,
            ConstraintLayout contentLayout, Guideline guideTop, Guideline guideBottom, Guideline guideLeft,
            Guideline guideRight, ConstraintLayout footerLayout, ImageView backgroundImage) {
        super(_bindingComponent, _root, _localFieldCount);
        // The parameter names do not follow the layout: each field takes the view at its slot.
        this.rootLayout = headerLayout;
        // For example, rootLayout holds the view passed as headerLayout, headerLayout holds the
        // one passed as contentLayout, and contentLayout holds footerLayout. descText takes the
        // nameText argument, valueText takes descText, nameText takes dateText and dateText takes
        // rankTv. labelText, unusedText, backgroundImage and the guidelines are not stored.
        this.contentLayout = footerLayout;
        this.iconImage = rankBgImage;
        this.descText = nameText;
        this.rankText = statusText;
        this.dateText = rankTv;
        this.levelText = timerText;
        this.statusImage = trophyImage;
        this.badgeImage = badgeImage;
        this.pointsText = pointsText;
        this.valueText = descText;
        this.nameText = dateText;
        this.headerLayout = contentLayout;
        this.trophyItem = header;
    }

    public abstract void setTrophy(Trophy trophy);
}
