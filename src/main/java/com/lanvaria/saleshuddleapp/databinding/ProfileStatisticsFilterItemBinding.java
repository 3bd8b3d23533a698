/*
 * Data binding for one statistics filter entry: it finds the layout's two views, holds the
 * filterType string and copies it into txtFilterType on the next binding pass. Setters and
 * invalidateAll only raise bits in mDirtyFlags and request a rebind; executeBindings later takes
 * and clears those bits under the same lock and writes the text only when a bit is set.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds one entry of the statistics filter row (profile_statistics_filter_item): the filterType
 * label is shown in txtFilterType.
 */
public class ProfileStatisticsFilterItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS = null;

    @NonNull
    public final FrameLayout filterRootView;
    @NonNull
    public final TextView txtFilterType;
    // variables
    @Nullable
    protected String mFilterType;

    public ProfileStatisticsFilterItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the root for two bound views; index 0 is the root FrameLayout and
        // index 1 the text view, the order the private constructor relies on.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_IDS));
    }

    private ProfileStatisticsFilterItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.filterRootView = (FrameLayout) bindings[0];
        this.filterRootView.setTag(null);
        this.txtFilterType = (TextView) bindings[1];
        this.txtFilterType.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks everything stale, so the first pass after construction writes the text
            // even while mFilterType is still null.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 35 is the only variable id accepted; any other id returns false, so the caller learns
        // this layout has no such variable.
        if (35 == variableId) {
            setFilterType((String) variable);
            return true;
        }
        return false;
    }

    public void setFilterType(@Nullable String filterType) {
        this.mFilterType = filterType;
        // The bit is OR-ed in under the lock that executeBindings uses, so it is not lost while a
        // pass is taking the flags.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Nullable
    public String getFilterType() {
        return mFilterType;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The 0x3 mask covers both bits: after setFilterType alone dirtyFlags is 0x1, after
        // invalidateAll it is 0x2, and either one writes the text.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtFilterType, mFilterType);
        }
    }

    // dirty flag: 0x1 filterType, 0x2 full refresh
    private long mDirtyFlags = 0xffffffffffffffffL;

}
