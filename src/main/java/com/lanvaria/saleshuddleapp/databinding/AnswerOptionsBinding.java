/*
 * Shows a question's answer options in four text views and sends taps on four option layouts to a
 * QuestionFragment. setQuestion and setGame store their variable, set a dirty bit (0x1 for the
 * question, 0x2 for the fragment) and request a rebind. executeBindings then takes and clears the
 * bits under the lock and rewrites only the views whose input changed. invalidateAll sets 0x4,
 * which both masks 0x5 and 0x6 contain, so the first pass writes texts, visibilities and listeners
 * alike.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanvaria.SaleshuddleApp.R;
import com.lanvaria.saleshuddleapp.game.QuestionFragment;
import com.dorvovo.responce.game.Question;

public class AnswerOptionsBinding extends AnswerViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps the ids of untagged views to slots 11 to 16 of the array mapBindings fills; the
     * constructor reads the cards and images from there.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created for the first non-null game and reused afterwards, with only its target swapped on
     * each pass.
     */
    @Nullable
    private AnswerClickListener mGameOnAnswerClickedAndroidViewViewOnClickListener;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.answer_view_option_1_cv, 11);
        sViewsWithIds.put(R.id.answer_view_option_1_iv, 12);
        sViewsWithIds.put(R.id.answer_view_option_2_cv, 13);
        sViewsWithIds.put(R.id.answer_view_option_2_iv, 14);
        sViewsWithIds.put(R.id.answer_view_option_3_iv, 15);
        sViewsWithIds.put(R.id.answer_view_option_4_iv, 16);
    }

    public AnswerOptionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: 0 is the root, 1 to 10 are the tagged views and 11 to 16 come from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, INCLUDES, sViewsWithIds));
    }

    private AnswerOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments match the AnswerViewBinding constructor by position, so a slot moved here
        // would cast or bind the wrong view.
        super(bindingComponent, root, 0
, (ConstraintLayout) bindings[0]
, (ConstraintLayout) bindings[1]
, (CardView) bindings[11]
, (ImageView) bindings[12]
, (TextView) bindings[2]
, (ConstraintLayout) bindings[3]
, (CardView) bindings[13]
, (ImageView) bindings[14]
, (TextView) bindings[4]
, (ConstraintLayout) bindings[6]
, (CardView) bindings[5]
, (ImageView) bindings[15]
, (TextView) bindings[7]
, (ConstraintLayout) bindings[9]
, (CardView) bindings[8]
, (ImageView) bindings[16]
, (TextView) bindings[10]
);
        this.mDirtyFlags = -1L;
        this.answerViewContainerCl.setTag(null);
        this.optionTwoLayout.setTag(null);
        this.optionOneText.setTag(null);
        this.optionThreeLayout.setTag(null);
        this.optionTwoText.setTag(null);
        this.optionFourLayout.setTag(null);
        this.optionTwoCard.setTag(null);
        this.optionThreeText.setTag(null);
        this.optionFiveLayout.setTag(null);
        this.optionThreeCard.setTag(null);
        this.optionFourText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 and 31 are the ids that setGame and setQuestion pass to notifyPropertyChanged; any
        // other id returns false, telling the caller this layout has no such variable.
        if (18 == variableId) {
            setGame((QuestionFragment) variable);
        }
        else if (31 == variableId) {
            setQuestion((Question) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGame(@Nullable QuestionFragment Game) {
        this.mGame = Game;
        // Pairs with the lock in executeBindings, so a bit set while a pass reads the flags
        // survives for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        // requestRebind schedules executeBindings instead of running it, so several setter calls
        // collapse into one pass.
        super.requestRebind();
    }
    @Override
    public void setQuestion(@Nullable Question Question) {
        this.mQuestion = Question;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int VISIBLE = 0;
        android.view.View.OnClickListener gameOnAnswerClickedAndroidViewViewOnClickListener = null;
        int GONE = View.GONE;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String questionAnswerOptions1 = null;
        java.lang.String questionAnswerOptions2 = null;
        int questionAnswerOptions3Count3Int8 = 0;
        boolean questionAnswerOptions3Count3 = false;
        com.lanvaria.saleshuddleapp.game.QuestionFragment game = mGame;
        com.dorvovo.responce.game.Question question = mQuestion;
        java.lang.String questionAnswerOptions3 = null;
        java.util.List<java.lang.String> questionAnswerOptions = null;
        java.lang.String questionAnswerOptions0 = null;
        int questionAnswerOptions3CountInt = 0;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null question leaves the list null and the count 0, so all four texts are set
                // to null and the two cards become GONE.
                if (question != null) {
                    // read question.getAnswerOptions()
                    questionAnswerOptions = question.getAnswerOptions();
                }


                // getFromList gives null for an index past the end, so a list ["A", "B"] leaves
                // options 2 and 3 null and clears those texts instead of throwing.
                if (questionAnswerOptions != null) {
                    // read question.getAnswerOptions().size()
                    questionAnswerOptions3CountInt = questionAnswerOptions.size();
                    // read question.getAnswerOptions().get(0)
                    questionAnswerOptions0 = getFromList(questionAnswerOptions, 0);
                    // read question.getAnswerOptions().get(2)
                    questionAnswerOptions2 = getFromList(questionAnswerOptions, 2);
                    // read question.getAnswerOptions().get(3)
                    questionAnswerOptions3 = getFromList(questionAnswerOptions, 3);
                    // read question.getAnswerOptions().get(1)
                    questionAnswerOptions1 = getFromList(questionAnswerOptions, 1);
                }


                //  is question.getAnswerOptions().size() >= 3
                questionAnswerOptions3Count3 = questionAnswerOptions3CountInt >= 3;
                // Bit 0x10 (three or more options) or 0x8 goes only into the local copy, recording
                // which visibility branch was taken.
                if((dirtyFlags & 0x5L) != 0) {
                    if(questionAnswerOptions3Count3) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read  question.getAnswerOptions().size() >= 3 ? View.VISIBLE : View.GONE
                questionAnswerOptions3Count3Int8 = ((questionAnswerOptions3Count3) ? (VISIBLE) : (GONE));
        }

        if ((dirtyFlags & 0x6L) != 0) {


            // setting listener field with parameter
            if (game != null) {
                // read game::onAnswerClicked
                gameOnAnswerClickedAndroidViewViewOnClickListener = (((mGameOnAnswerClickedAndroidViewViewOnClickListener == null) ? (mGameOnAnswerClickedAndroidViewViewOnClickListener = new AnswerClickListener()) : mGameOnAnswerClickedAndroidViewViewOnClickListener).setValue(game));
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // answerViewContainerCl never receives the listener.
            this.optionTwoLayout.setOnClickListener(gameOnAnswerClickedAndroidViewViewOnClickListener);
            this.optionThreeLayout.setOnClickListener(gameOnAnswerClickedAndroidViewViewOnClickListener);
            this.optionFourLayout.setOnClickListener(gameOnAnswerClickedAndroidViewViewOnClickListener);
            this.optionFiveLayout.setOnClickListener(gameOnAnswerClickedAndroidViewViewOnClickListener);
        }
        // Example with ["A", "B", "C"]: the first three texts show A, B and C, the fourth is
        // cleared, and since 3 >= 3 optionTwoCard and optionThreeCard are VISIBLE; with two
        // options both are GONE.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.optionOneText, questionAnswerOptions0);
            TextViewBindingAdapter.setText(this.optionTwoText, questionAnswerOptions1);
            this.optionTwoCard.setVisibility(questionAnswerOptions3Count3Int8);
            TextViewBindingAdapter.setText(this.optionThreeText, questionAnswerOptions2);
            this.optionThreeCard.setVisibility(questionAnswerOptions3Count3Int8);
            TextViewBindingAdapter.setText(this.optionFourText, questionAnswerOptions3);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: pending bits give way to 0x4, which lies in both masks,
                // so the next pass rewrites every bound view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    /**
     * Forwards each click to the stored fragment; setValue returns this so it can be chained, or
     * null when given null.
     */
    public static class AnswerClickListener implements android.view.View.OnClickListener{
        private QuestionFragment value;
        @Override
        public void onClick(android.view.View view) {
            // value is set whenever this listener is attached, because executeBindings installs it
            // only after setValue with a non-null game.
            this.value.onAnswerClicked(view); 
        }
        public AnswerClickListener setValue(QuestionFragment value) {
            this.value = value; 
            return value == null ? null : this;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
