/*
 * Binds one language row: the language's name and subtitle go into two text views, and a check
 * icon is shown only for the selected language. setLanguage stores the value, sets dirty bit 0x1
 * and requests a rebind, while invalidateAll sets bit 0x2. executeBindings snapshots and clears
 * the bits under the lock. When either bit is set, it reads the language once and updates all
 * three views together.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.saleshuddleapp.language.Language;

public class LanguageBinding extends LanguageBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        // Both tables are null, so mapBindings maps no included layouts and no extra view ids for
        // this layout.
        INCLUDES = null;
        VIEW_IDS = null;
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public LanguageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }
    private LanguageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the title and slot 1 the subtitle, so argument order differs from slot order.
        // Slot 3 is the icon and slot 0 the root layout.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                );
        // Each bound view's tag is cleared only after the base has stored it, and before
        // setRootTag records this binding on the root.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces the all-ones initial value, leaving only the
                // full-invalidation bit 0x2.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 21 is the language variable id. Any other id returns false.
        if (21 == variableId) {
            setLanguage((Language) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLanguage(@Nullable Language Language) {
        this.mLanguage = Language;
        synchronized(this) {
            // Bit 0x1 marks the language, so mask 0x3 catches it together with a full
            // invalidation.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under one lock keeps a concurrent setLanguage from
            // being lost; its bit is picked up on the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String languageSubtitle = null;
        com.lanvaria.saleshuddleapp.language.Language language = mLanguage;
        int languageIsSelectedViewVISIBLEViewGONE = 0;
        java.lang.String languageName = null;
        boolean languageIsSelectedBoolean = false;

        // Mask 0x3 covers a language change or a full invalidation. A null language yields null
        // texts and a false selection, so the icon is hidden.
        if ((dirtyFlags & 0x3L) != 0) {

            if((dirtyFlags & 0x3L) != 0) {
                // read language.subtitle
                languageSubtitle = language != null ? language.getSubtitle() : null;
                // read language.name
                languageName = language != null ? language.getName() : null;
                // read language.isSelected
                languageIsSelectedBoolean = language != null ? language.getSelected() : false;
                if((dirtyFlags & 0x3L) != 0) {
                    if(languageIsSelectedBoolean) {
                        dirtyFlags |= 0x8L;
                    }
                    else {
                        dirtyFlags |= 0x4L;
                    }
                }


                // read language.isSelected ? View.VISIBLE : View.GONE
                languageIsSelectedViewVISIBLEViewGONE = ((languageIsSelectedBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, languageName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, languageSubtitle);
            // Example: a selected language shows the icon (VISIBLE). An unselected or null one
            // gets GONE, so the icon takes no layout space.
            this.iconView.setVisibility(languageIsSelectedViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
