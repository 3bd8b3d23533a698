/*
 * Connects the calendar details layout to the fields of ExpandableListRefreshBinding: a root
 * ConstraintLayout, a SwipeRefreshLayout and an ExpandableListView. The public constructor calls
 * mapBindings on the view tree, which fills a three-slot array using sViewsWithIds. The private
 * constructor then casts those slots into the parent's fields. No view receives a bound value, so
 * mDirtyFlags only records whether a rebind is pending: invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reports it.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanvaria.SaleshuddleApp.R;
import com.lanvaria.saleshuddleapp.profile.CalenderDetailsActivity;

public class CalenderDetailsBinding extends ExpandableListRefreshBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the bindings array. Slot 0 is the root, so the ids start at
     * slot 1.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    /**
     * Three slots: the root at 0, the refresh view at 1 and the list at 2.
     */
    public CalenderDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public void setActivity(CalenderDetailsActivity activity) {
    }

    /**
     * Only variable id 37 is accepted and passed to setActivity. Any other id returns false. A
     * non-null value with id 37 that is not a CalenderDetailsActivity throws ClassCastException at
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (37 == variableId) {
            setActivity((CalenderDetailsActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    private CalenderDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the list before the refresh view, so slot 2 is passed ahead of slot 1.
        super(bindingComponent, root, 0, (ExpandableListView) bindings[2], (SwipeRefreshLayout) bindings[1]);
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding as the root view's tag, so it can later be looked up from that view.
        setRootTag(root);
        // Sets a nonzero flag and schedules a bind, so hasPendingBindings returns true until the
        // first executeBindings runs.
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.swipeToRefresh, 1);
        sViewsWithIds.put(R.id.expandable_list, 2);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
