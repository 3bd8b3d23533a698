/*
 * Binds a question card whose CardView includes a question_view layout as its header, and passes
 * three variables (a flag, text and a question) to that included QuestionBinding2. Each setter
 * stores its value, sets its own dirty bit and requests a rebind. executeBindings copies and
 * clears the bits under the lock, forwards only the changed values to the header and then executes
 * the header in the same pass. invalidateAll and hasPendingBindings also cover the header.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanvaria.SaleshuddleApp.R;
import com.dorvovo.responce.game.Question;

public class QuestionBindingImpl extends QuestionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root container, 1 the card, 2 the included header binding and 3 the
        // topBlurView.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The CardView at index 1 includes question_view, and its binding goes to index 2.
        sIncludes.setIncludes(
            1, new String[] {"question_view"}, new int[] {2}, new int[] {R.layout.question_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBlurView, 3);
    }

    public QuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private QuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives the header at 2, the card at 1, the container at 0 and a BlurView at
        // 3, and tracks one local field.
        super(bindingComponent, root, 1
            , (com.lanvaria.saleshuddleapp.databinding.QuestionBinding2) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.lanvaria.saleshuddleapp.widgets.blurView.BlurView) bindings[3]
            );
        // Linking the header as a contained binding makes it rebind along with this one.
        setContainedBinding(this.header);
        this.card.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the whole-binding bit. The masks 0x12, 0x14 and 0x18 each contain it, so
                // a full invalidation forwards all three values.
                mDirtyFlags = 0x10L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 19, 3 and 31 map to flag, text and question, and any other id returns false. A value
        // of the wrong type fails at its cast.
        if (19 == variableId) {
            setFlag((Boolean) variable);
        }
        else if (3 == variableId) {
            setText((String) variable);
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
    public void setText(String Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setFlag(Boolean Flag) {
        // Sets bit 0x2, and executeBindings passes this value to header.setVisible.
        this.flag = Flag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setQuestion(Question Question) {
        this.question = Question;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter call during the pass
        // schedules another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean flag = this.flag;
        java.lang.String text = this.text;
        com.dorvovo.responce.game.Question question = this.question;
        // Example: after only setQuestion, dirtyFlags is 0x8, so only the 0x18 branch runs and the
        // header's text and visibility are left as they were.
        if ((dirtyFlags & 0x14L) != 0) {

            this.header.setText(text);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // The Boolean is passed as is, so a null flag reaches the header unchanged.
            this.header.setVisible(flag);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.header.setQuestion(question);
        }
        // Executing the header here means its views reflect the new values before this method
        // returns, rather than on a later frame.
        androidx.databinding.ViewDataBinding.executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): flag
        flag 2 (0x4L): text
        flag 3 (0x8L): question
        flag 4 (0x10L): null
    flag mapping end*/

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field ever marks this binding dirty, so only the
        // setters schedule updates.
        return false;
    }
}
