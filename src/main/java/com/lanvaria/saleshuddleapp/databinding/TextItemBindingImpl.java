/*
 * Binds a single title string into a text view inside a ConstraintLayout, using fields inherited
 * from TitleBaseBinding. setTitle or setVariable store the string and set a dirty bit.
 * executeBindings clears the bits under the lock and writes the title.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class TextItemBindingImpl extends TitleBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, both slots (the root at 0 and the title view at 1) are located by tag,
        // and both tags are cleared after mapping.
        sViewsWithIds = null;
    }

    // 0x1: title changed, 0x2: rebind everything
    private long mDirtyFlags = -1;
    public TextItemBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 2, sIncludes, sViewsWithIds));
    }
    private TextItemBindingImpl(androidx.databinding.DataBindingComponent component, View view
        , Object[] bindings) {
        super(component, view, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
        @Override
        public boolean setVariable(int variableId, Object variable)  {
            boolean variableSet = true;
            if(10 == variableId) {
                // 10 is the id that setTitle passes to notifyPropertyChanged; other ids return
                // false and store nothing.
                setTitle((java.lang.String) variable);
        }
            else {
                variableSet = false;
            }
                return variableSet;
            }

    @Override
    public void setTitle(java.lang.String Title) {
        // Stores into the inherited text field outside the lock; only the dirty bit is
        // synchronized.
        this.text = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.text;
        // Runs after setTitle (0x1) or invalidateAll (0x2). A null title empties the view.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
    }
}
