/*
 * Binds one statistic card from three strings: title, subtitle and value. Each setter stores its
 * string, sets its own dirty bit (title 0x1, subtitle 0x2, value 0x4) and requests a rebind, while
 * invalidateAll sets 0x8. executeBindings snapshots and clears the bits under the lock. It then
 * updates each text view only when that variable's bit or 0x8 is set. The pairing is: subtitle
 * fills gameType, value fills subtitleView, and title fills statValue.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class StatisticItemBinding extends StatisticItemBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        INCLUDES = null;
        VIEW_IDS = null;
    }

    public StatisticItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: 0 is the card root and 1 to 3 are text views. With no includes and
        // no id table, nothing else is mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }
    private StatisticItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes to the base's first text parameter (stored as gameType), slot 1 to
        // subtitleView and slot 2 to statValue.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.cardview.widget.CardView) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                );
        this.gameType.setTag(null);
        this.card.setTag(null);
        this.statValue.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment leaves only bit 0x8, which is part of each of the masks 0xa, 0xc and
                // 0x9.
                mDirtyFlags = 0x8L;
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
        // Variable ids are 17 for the title, 12 for the subtitle and 15 for the value. Any other
        // id returns false.
        if (17 == variableId) {
            setTitle((String) variable);
        }
        else if (12 == variableId) {
            setSubtitle((String) variable);
        }
        else if (15 == variableId) {
            setValue((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    /**
     * setValue is declared only here, not in the base, so a caller needs this concrete type to set
     * the value directly.
     */
    public void setValue(@Nullable String Value) {
        this.mValue = Value;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String value = mValue;
        int subtitleViewVISIBLEViewGONE = 0;
        java.lang.String title = mTitle;
        java.lang.String subtitle = mSubtitle;
        boolean subtitleJavaLangObjectNull = false;

        // 0xa is the subtitle bit plus full invalidation.
        if ((dirtyFlags & 0xaL) != 0) {

                // read subtitle != null
                subtitleJavaLangObjectNull = (subtitle) != (null);
            if((dirtyFlags & 0xaL) != 0) {
                if(subtitleJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read subtitle != null ? View.VISIBLE : View.GONE
                subtitleViewVISIBLEViewGONE = ((subtitleJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: the subtitle "Games" is shown in gameType as VISIBLE. A null subtitle clears
        // the text and sets GONE, so the view takes no space.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gameType, subtitle);
            this.gameType.setVisibility(subtitleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // 0xc is the value bit or a full invalidation.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, value);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // 0x9 is the title bit or a full invalidation.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statValue, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
