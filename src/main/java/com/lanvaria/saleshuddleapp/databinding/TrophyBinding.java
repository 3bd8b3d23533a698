package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.dorvovo.responce.profile.Trophy;

/**
 * Holds the trophy item views and the trophy to bind.
 */
public abstract class TrophyBinding extends ViewDataBinding {

    protected Trophy trophy;

    public final TextView dateText;

    public final ImageView rankBgImage;

    public final TextView descText;

    public final TextView nameText;

    public final TrophyHeaderBinding header;

    public final ImageView trophyImage;

    public final TextView rankTv;

    public final ImageView badgeImage;

    public final TextView timerText;

    public final TextView pointsText;

    public final TextView statusText;

    public final ConstraintLayout headerLayout;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout footerLayout;

    /**
     * Only some of the passed views are kept as fields. The unused text, label text, guideline and
     * background image arguments are accepted but discarded, so they cannot be reached through
     * this binding.
     */
    protected TrophyBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView dateText,
            ImageView rankBgImage, TextView descText, TextView nameText, TrophyHeaderBinding header,
            ImageView trophyImage, TextView rankTv, ImageView badgeImage, TextView timerText, TextView unusedText,
            TextView pointsText, TextView statusText, ConstraintLayout headerLayout, TextView labelText,
            ConstraintLayout contentLayout, Guideline guideTop, Guideline guideBottom, Guideline guideLeft,
            Guideline guideRight, ConstraintLayout footerLayout, ImageView backgroundImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateText = dateText;
        this.rankBgImage = rankBgImage;
        this.descText = descText;
        this.nameText = nameText;
        this.header = header;
        this.trophyImage = trophyImage;
        this.rankTv = rankTv;
        this.badgeImage = badgeImage;
        this.timerText = timerText;
        this.pointsText = pointsText;
        this.statusText = statusText;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
    }

    /**
     * Implementations store the trophy and schedule a rebind.
     */
    public abstract void setTrophy(Trophy trophy);
}
