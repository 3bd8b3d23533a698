/*
 * Holds a question layout's card, container and header binding. Subclasses keep the text, flag and
 * question that their setters receive in the protected fields.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.saleshuddleapp.widgets.blurView.BlurView;
import com.dorvovo.responce.game.Question;

public abstract class QuestionBinding extends ViewDataBinding {
    public final CardView card;
    public final ConstraintLayout container;
    public final QuestionBinding2 header;
    protected String text;
    protected Boolean flag;
    protected Question question;

    public abstract void setFlag(Boolean Flag);

    public abstract void setQuestion(Question Question);

    public abstract void setText(String Text);

    /**
     * Returns whatever a subclass setter last stored. This is null until setQuestion has been
     * called.
     */
    public Question getQuestion() {
        return this.question;
    }

    /**
     * The detailsView argument fills a layout slot but is not stored.
     */
    protected QuestionBinding(Object _bindingComponent, View _root, int _localFieldCount, QuestionBinding2 header, CardView card, ConstraintLayout container, BlurView detailsView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.card = card;
        this.container = container;
    }
}
