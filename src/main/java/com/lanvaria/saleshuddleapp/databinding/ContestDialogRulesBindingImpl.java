/*
 * Concrete binding for the contest rules dialog, with no bound variables. The constructor maps the
 * inflated view tree into a six-slot array, hands the views to the base class and schedules one
 * rebind. That rebind's executeBindings only clears the pending flag. The pending-flag field is
 * the only state, and it is read and written under the instance lock.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.SaleshuddleApp.R;

public class ContestDialogRulesBindingImpl extends ContestDialogRulesBinding2{

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids take
     * slots 1 to 5, and 6 is the array size given to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contest_dialog_rules_cv, 1);
        sViewsWithIds.put(R.id.label_title, 2);
        sViewsWithIds.put(R.id.update_msg, 3);
        sViewsWithIds.put(R.id.update_later, 4);
        sViewsWithIds.put(R.id.update_now, 5);
    }

    /**
     * Starts with every bit set, so the binding reports pending work until executeBindings first
     * runs.
     */
    private long mPendingFlags = -1L;

    public ContestDialogRulesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ContestDialogRulesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses, and it stands for a full rebind.
                mPendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mPendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is bound.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mPendingFlags = 0;
        }
    }
}
