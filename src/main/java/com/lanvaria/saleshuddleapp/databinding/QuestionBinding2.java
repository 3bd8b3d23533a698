/*
 * Abstract binding for a question header with blurred backgrounds, an icon, a title and question
 * text, taking text, a question and a visibility flag as variables. The constructor keeps five of
 * its fourteen views: textViewShadow becomes questionText, detailedHeader becomes rootLayout and
 * headerBlurContainer becomes blurContainer. The guidelines, the other blur frames, the scroll
 * view and the remaining text views are accepted but not stored.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dorvovo.responce.game.Question;

public abstract class QuestionBinding2 extends ViewDataBinding {
    public final TextView questionText;
    public final ConstraintLayout rootLayout;
    public final FrameLayout blurContainer;
    public final ImageView iconView;
    public final TextView titleView;

    protected QuestionBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Guideline guideline2
        , android.widget.FrameLayout topBlurView
        , androidx.constraintlayout.widget.ConstraintLayout root
        , android.widget.TextView textViewShadow
        , android.widget.TextView textView
        , androidx.constraintlayout.widget.ConstraintLayout detailedHeader
        , android.widget.FrameLayout headerBlurContainer
        , android.widget.ImageView iconView
        , android.widget.TextView titleView
        , android.widget.FrameLayout topBlurView2
        , android.widget.TextView pointsView
        , android.widget.ScrollView scrollView
        , androidx.constraintlayout.widget.Guideline guideline5
        , androidx.constraintlayout.widget.Guideline guideline3
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Holds the shadow text view, not the textView argument, which is dropped.
        this.questionText = textViewShadow;
        this.rootLayout = detailedHeader;
        this.blurContainer = headerBlurContainer;
        this.iconView = iconView;
        this.titleView = titleView;
    }
    // variables
    protected String mText;
    /**
     * The variables are protected fields that subclass setters can fill and subclass bindings can
     * read.
     */
    protected Question mQuestion;
    /**
     * A boxed Boolean, so null is possible in addition to true and false.
     */
    protected Boolean mVisible;

    /**
     * The three setters are abstract, so the concrete binding decides how each value reaches the
     * views.
     */
    public abstract void setText(String text);

    public abstract void setVisible(Boolean visible);

    public abstract void setQuestion(Question question);
}
