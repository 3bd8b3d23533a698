/*
 * Connects a game history row layout: a root ConstraintLayout wrapping sixteen child views such as
 * an expandable parent container, profile and expand images, game names and texts for time played,
 * start time and points. mapBindings fills seventeen slots from sViewsWithIds. The private
 * constructor hands slots 1 to 16 to GameHistoryBaseBinding and keeps slot 0 as rootLayout. The
 * layout has no variables that executeBindings applies, so executeBindings only clears the single
 * dirty bit that invalidateAll sets and hasPendingBindings reads.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.SaleshuddleApp.R;

public class GameHistoryItemBinding extends GameHistoryBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View ids mapped to slots 1 to 16; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    /**
     * The root from slot 0, held here because the base class stores no views.
     */
    private final ConstraintLayout rootLayout;

    public GameHistoryItemBinding(DataBindingComponent bindingComponent, View root) {
        // Seventeen slots: the root plus the sixteen ids in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * There are no views to update, so the pass only clears the flag, and hasPendingBindings then
     * returns false.
     */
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

    /**
     * Bit 1 is the only flag this binding uses. Any nonzero value makes hasPendingBindings return
     * true until the next executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    private GameHistoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order. For example, the first argument, the child game
        // name, is slot 5; the parent container is slot 1; and the dummy space view is slot 16,
        // passed third.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[5], (View) bindings[6], (View) bindings[16], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[8], (ConstraintLayout) bindings[1], (AppCompatTextView) bindings[4], (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[14]);
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root is read from slot 0 before its tag is cleared and replaced by the binding
        // itself through setRootTag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Slot numbers here must match the indices the constructor reads. The two lists are kept
        // in step by hand.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.parent_container, 1);
        sViewsWithIds.put(R.id.expand_iv, 2);
        sViewsWithIds.put(R.id.profile_iv, 3);
        sViewsWithIds.put(R.id.parent_game_name_tv, 4);
        sViewsWithIds.put(R.id.child_game_name_tv, 5);
        sViewsWithIds.put(R.id.div_view, 6);
        sViewsWithIds.put(R.id.time_played_tv, 7);
        sViewsWithIds.put(R.id.min_tv, 8);
        sViewsWithIds.put(R.id.sec_played_tv, 9);
        sViewsWithIds.put(R.id.sec_tv, 10);
        sViewsWithIds.put(R.id.time_played_lbl_tv, 11);
        sViewsWithIds.put(R.id.start_time_tv, 12);
        sViewsWithIds.put(R.id.start_time_lbl_tv, 13);
        sViewsWithIds.put(R.id.total_points_tv, 14);
        sViewsWithIds.put(R.id.total_points_lbl_tv, 15);
        sViewsWithIds.put(R.id.dumy_space, 16);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
