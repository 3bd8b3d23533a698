/*
 * Concrete binding for a profile list row, with no bound variables. The constructor maps the
 * inflated tree into six slots, passes the views to the base class and schedules a rebind. That
 * rebind's executeBindings only clears the pending flag. The flag is the only state, and it is
 * accessed under the instance lock.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.SaleshuddleApp.R;

public class ProfileListItemBindingImpl extends ProfileListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The five id-located views take slots 1 to 5 and the card root takes slot 0, which is why
        // mapBindings below is given 6.
        sViewsWithIds.put(R.id.profile_list_item_logo_iv, 1);
        sViewsWithIds.put(R.id.profile_list_item_name_tv, 2);
        sViewsWithIds.put(R.id.profile_list_item_score_tv, 3);
        sViewsWithIds.put(R.id.profile_list_item_dec_tv, 4);
        sViewsWithIds.put(R.id.guideline, 5);
    }

    /**
     * All bits are set, so hasPendingBindings is true until the first executeBindings resets the
     * value to 0.
     */
    private long mPendingFlags = -1L;

    public ProfileListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ProfileListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is this binding's only flag, and it means a full refresh.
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
        // Nothing in this layout depends on a variable, so binding amounts to clearing the flag.
        synchronized(this) {
            mPendingFlags = 0;
        }
    }
}
