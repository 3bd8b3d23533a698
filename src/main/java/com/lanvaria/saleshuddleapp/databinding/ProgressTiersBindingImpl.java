/*
 * Maps a tier-progress layout into the StatsGridBinding base: a text, a line view and an image for
 * each of five tiers under a ConstraintLayout root. The views are found once by id at
 * construction. No variable is applied to any view, and executeBindings only clears the dirty bit
 * that invalidateAll sets.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanvaria.SaleshuddleApp.R;

public class ProgressTiersBindingImpl extends StatsGridBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each tier has ids for a text (_tv), a view (_v) and an image (_iv) at indexes 1 to 15,
        // and index 0 is the root. The professional tier uses pro_progress_tv for its text but the
        // professional_ ids for its view and image.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rooki_progress_tv, 1);
        sViewsWithIds.put(R.id.starter_progress_tv, 2);
        sViewsWithIds.put(R.id.allstar_progress_tv, 3);
        sViewsWithIds.put(R.id.pro_progress_tv, 4);
        sViewsWithIds.put(R.id.master_progress_tv, 5);
        sViewsWithIds.put(R.id.rooki_progress_v, 6);
        sViewsWithIds.put(R.id.rooki_progress_iv, 7);
        sViewsWithIds.put(R.id.starter_progress_v, 8);
        sViewsWithIds.put(R.id.professional_progress_iv, 9);
        sViewsWithIds.put(R.id.allstar_progress_v, 10);
        sViewsWithIds.put(R.id.master_progress_v, 11);
        sViewsWithIds.put(R.id.allstar_progress_iv, 12);
        sViewsWithIds.put(R.id.master_progress_iv, 13);
        sViewsWithIds.put(R.id.starter_progress_iv, 14);
        sViewsWithIds.put(R.id.professional_progress_v, 15);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ProgressTiersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Sixteen slots: the root plus the fifteen id-tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ProgressTiersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments go tier by tier (allstar, master, pro, rookie, starter) as image, text,
        // view, except the pro tier, which passes its text before its image. This order must stay
        // in step with the base constructor's parameters.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[8]
            );
        // The root is kept privately, and here it is only used to clear its tag.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag in the mapping, so it stands for the whole binding.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bit is the whole pass, and afterwards hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field ever schedules a rebind.
        return false;
    }
}
