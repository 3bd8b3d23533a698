/*
 * Binds a rules dialog layout that has no data variables: the constructor maps five views into a
 * slot array and hands them to MlgRulesDialogBinding, and the lifecycle methods only track a dirty
 * flag. Setting a variable changes nothing and executeBindings just clears the flag, so the views
 * show whatever the layout itself defines.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.SaleshuddleApp.R;

public class ContestDialogRulesBinding extends MlgRulesDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 4 come from these ids; slot 0 is not among them and is passed on last to the
        // parent constructor.
        sViewsWithIds.put(R.id.contest_dialog_rules_cv, 1);
        sViewsWithIds.put(R.id.close_dialog, 2);
        sViewsWithIds.put(R.id.contest_dialog_rules_title_tv, 3);
        sViewsWithIds.put(R.id.mlg_rules, 4);
    }
    /**
     * -1 sets every bit, so hasPendingBindings reports true until the first executeBindings clears
     * it.
     */
    private long mDirtyFlags = -1L;

    public ContestDialogRulesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ContestDialogRulesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: slot 2 first, then 1,
        // 3, 4 and finally slot 0.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (ConstraintLayout) bindings[0]
        );
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing anything, so no variable ever reaches the
        // views.
        return true;
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }


    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
