/*
 * Abstract base for a contest row: holds the view references a subclass passes in, plus the
 * contest variable that the subclass stores through setContest. Several public fields name the
 * same view: contestListRoot is rulesCard, contestListLogoIv is rewardImage, contestListTrophyIv
 * is rulesImage, contDownTimerRootView is rootLayout and contestCountDownTimer is titleText. A
 * change made through one name therefore shows through its twin.
 */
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

    /**
     * The views ContestListAdapter reads, under their id names: the row (contest_list_root), the
     * banner (contest_list_logo_iv), the trophy icon (contest_list_trophy_iv) and the countdown
     * (cont_down_timer_root_view, contest_count_down_timer).
     */
    @NonNull
    public final CardView contestListRoot;

    @NonNull
    public final ImageView contestListLogoIv;

    @NonNull
    public final ImageView contestListTrophyIv;

    @NonNull
    public final ConstraintLayout contDownTimerRootView;

    @NonNull
    public final AppCompatTextView contestCountDownTimer;

    /**
     * Null until a subclass's setContest stores a value; getContest returns it as stored.
     */
    protected ContestResponse.Contest mContest;

    /**
     * Arguments are positional, so a subclass must pass its views in this order. The rulesImage
     * parameter is a TextView, and the rulesImage field is filled from rulesImg, the ImageView.
     */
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
        this.contestListRoot = rulesCard;
        this.contestListLogoIv = rewardImage;
        this.contestListTrophyIv = rulesImg;
        this.contDownTimerRootView = rootLayout;
        this.contestCountDownTimer = titleText;
    }

    /**
     * ContestListItemBinding's version stores the value in mContest, marks it dirty and requests a
     * rebind.
     */
    public abstract void setContest(@Nullable ContestResponse.Contest Contest);

    @Nullable
    public ContestResponse.Contest getContest() {
        return mContest;
    }

}
