/*
 * A ViewDataBinding base for the answer options: the constructor passes the binding component,
 * root and local field count up and stores the views it keeps in public final fields that callers
 * use directly. The numbers in the names don't line up across kinds: the texts run from
 * optionOneText to optionFourText, the layouts from optionTwoLayout to optionFiveLayout, and only
 * optionTwoCard and optionThreeCard are kept.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.saleshuddleapp.game.QuestionFragment;
import com.dorvovo.responce.game.Question;

/**
 * Abstract base for the question options layout. The constructor takes seventeen views but keeps
 * eleven: optionOneCard, optionFourCard and all five image views are dropped. Subclasses must pass
 * views in exactly this parameter order.
 */
public abstract class AnswerViewBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout answerViewContainerCl;

    @NonNull
    public final ConstraintLayout optionTwoLayout;

    @NonNull
    public final TextView optionOneText;

    @NonNull
    public final ConstraintLayout optionThreeLayout;

    @NonNull
    public final TextView optionTwoText;

    @NonNull
    public final ConstraintLayout optionFourLayout;

    @NonNull
    public final CardView optionTwoCard;

    @NonNull
    public final TextView optionThreeText;

    @NonNull
    public final ConstraintLayout optionFiveLayout;

    @NonNull
    public final CardView optionThreeCard;

    @NonNull
    public final TextView optionFourText;

    /**
     * Stored by the subclass setters and read during executeBindings.
     */
    protected QuestionFragment mGame;

    /**
     * Filled in through setQuestion, in the same way as mGame.
     */
    protected Question mQuestion;

    /**
     * The arguments are matched by position only. Passing two views of the same type in swapped
     * order would still compile and silently bind the wrong view, and the ImageView and unused
     * CardView arguments are never read.
     */
    protected AnswerViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout answerViewContainerCl, ConstraintLayout optionTwoLayout, CardView optionOneCard, ImageView optionOneImg, TextView optionOneText, ConstraintLayout optionThreeLayout, CardView optionFourCard, ImageView optionFourImg, TextView optionTwoText, ConstraintLayout optionFourLayout, CardView optionTwoCard, ImageView optionTwoImg, TextView optionThreeText, ConstraintLayout optionFiveLayout, CardView optionThreeCard, ImageView optionFiveImg, TextView optionFourText) {
        // _localFieldCount is the number of observable fields that ViewDataBinding tracks for the
        // subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.answerViewContainerCl = answerViewContainerCl;
        this.optionTwoLayout = optionTwoLayout;
        this.optionOneText = optionOneText;
        this.optionThreeLayout = optionThreeLayout;
        this.optionTwoText = optionTwoText;
        this.optionFourLayout = optionFourLayout;
        this.optionTwoCard = optionTwoCard;
        this.optionThreeText = optionThreeText;
        this.optionFiveLayout = optionFiveLayout;
        this.optionThreeCard = optionThreeCard;
        this.optionFourText = optionFourText;
    }

    /**
     * Both setters accept null, so the bindings that read mGame and mQuestion have to handle a
     * missing fragment or question.
     */
    public abstract void setGame(@Nullable QuestionFragment Game);

    public abstract void setQuestion(@Nullable Question Question);

}
