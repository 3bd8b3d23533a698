/*
 * Binds an expandable trophy layout that has no data variables, so its work is limited to mapping
 * views and tracking dirty flags. The constructor locates four views, passes three to the base
 * class and keeps the root ConstraintLayout itself.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.SaleshuddleApp.R;

@SuppressWarnings({"unchecked","deprecation"})
public class ExpandableTrophyBindingImpl extends ExpandableTrophyBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // Resource ids for slots 1 to 3 of the four-slot bindings array. Slot 0, the root, is located
    // by tag and has its tag cleared in the constructor.
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shadow, 1);
        sViewsWithIds.put(R.id.expand_trophy_iv, 2);
        sViewsWithIds.put(R.id.trophy_name_tv, 3);
    }
    private final ConstraintLayout rootLayout;

    // Starts with every bit set. The constructor's invalidateAll narrows it to 0x1, and
    // hasPendingBindings reports true until executeBindings clears it.
    private long mDirtyFlags = -1;
    public ExpandableTrophyBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }
    private ExpandableTrophyBindingImpl(androidx.databinding.DataBindingComponent component, View view
        , Object[] bindings) {
        super(component, view, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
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

    // The layout has no variables to bind, so only the dirty flags are cleared.
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id and stores nothing.
        return true;
    }
}
