package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dorvovo.responce.contest.ContestResponse;

/**
 * Abstract base for a contest row. The constructor keeps nine of its eleven views. The field
 * rulesImage is taken from the rulesImg argument, while the rulesImage TextView argument and
 * timerImage are dropped.
 */
public abstract class ContestItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final ImageView trophyImage;

    @NonNull
    public final ImageView rewardImage;

    @NonNull
    public final CardView rulesCard;

    @NonNull
    public final ImageView rulesImage;

    protected ContestResponse.Contest mContest;

    protected ContestItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, AppCompatTextView titleText, TextView dateText, TextView nameText, ImageView logoImage, ImageView trophyImage, ImageView rewardImage, TextView rulesImage, CardView rulesCard, ImageView rulesImg, AppCompatImageView timerImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.dateText = dateText;
        this.nameText = nameText;
        this.logoImage = logoImage;
        this.trophyImage = trophyImage;
        this.rewardImage = rewardImage;
        this.rulesCard = rulesCard;
        this.rulesImage = rulesImg;
    }

    public abstract void setContest(@Nullable ContestResponse.Contest Contest);

    /**
     * Returns the last value passed to setContest, or null until one is set.
     */
    @Nullable
    public ContestResponse.Contest getContest() {
        return mContest;
    }

}
