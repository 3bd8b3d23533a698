/*
 * Binds a layout of twenty views, found by id or by binding tag, into the typed fields of
 * MlgAchievementTrophyDialogFragmentBinding, and tracks only whether a rebind is pending. The
 * public constructor runs mapBindings once. The private constructor then casts each slot to its
 * field type and hands it to the parent. No value is ever pushed into a view, so executeBindings
 * only clears the flag that invalidateAll sets.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.SaleshuddleApp.R;

/**
 * Binds the achievement dialog layout by mapping 20 view slots into MlgAchievementTrophyDialogFragmentBinding. It declares no
 * variables of its own.
 */
public class AchievementDialogBinding2 extends MlgAchievementTrophyDialogFragmentBinding {
    /**
     * Null because the layout has no include tags, so mapBindings builds no nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 has no id entry and is filled
     * from the root view's tag, which is why the array holds 20 slots while the map holds 19 ids.
     */
    private static final SparseIntArray viewsIdMap;
    /**
     * Nonzero while a rebind is pending; read and written only under this instance's lock.
     */
    private long dirtyFlags;

    static {
        includes = null;
        viewsIdMap = new SparseIntArray();
        viewsIdMap.put(R.id.achievement_trophy_dialog__fragment_view_holder_cl, 1);
        viewsIdMap.put(R.id.close_dialog, 2);
        viewsIdMap.put(R.id.achievement_dialog__fragment_achieved_tv, 3);
        viewsIdMap.put(R.id.achievement_dialog_fragment_reward_category_tv, 4);
        viewsIdMap.put(R.id.mlg_name, 5);
        viewsIdMap.put(R.id.achievement_dialog__fragment_achieved_iv, 6);
        viewsIdMap.put(R.id.divider_view, 7);
        viewsIdMap.put(R.id.certification_tv_lbl, 8);
        viewsIdMap.put(R.id.player_name_tv, 9);
        viewsIdMap.put(R.id.created_by_tv_lbl, 10);
        viewsIdMap.put(R.id.created_by_tv, 11);
        viewsIdMap.put(R.id.trophy_achived_tv_lbl, 12);
        viewsIdMap.put(R.id.trophy_achived_tv, 13);
        viewsIdMap.put(R.id.achievement_dialog_fragment_reward_unlocked_tv, 14);
        viewsIdMap.put(R.id.share_mlg, 15);
        viewsIdMap.put(R.id.achievement_dialog__fragment_vertical_guideline_4, 16);
        viewsIdMap.put(R.id.achievement_dialog__fragment_vertical_guideline_3, 17);
        viewsIdMap.put(R.id.achievement_dialog__fragment_vertical_guideline_2, 18);
        viewsIdMap.put(R.id.achievement_dialog__fragment_vertical_guideline_1, 19);
    }

    public AchievementDialogBinding2(DataBindingComponent bindingComponent, View root) {
        // 20 must be the highest slot, 19, plus one; a smaller count would overflow when
        // mapBindings writes slot 19.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, includes, viewsIdMap));
    }

    /**
     * Returns true for any id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Nothing is bound from data, so a binding pass only marks the state clean.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * True from invalidateAll until the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * 1 is the only flag value this class sets; requestRebind then schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    private AchievementDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order must match the MlgAchievementTrophyDialogFragmentBinding constructor. The guidelines go in as slots 19, 18,
        // 17, 16, so guideline_1 comes first. Slot 0, the root, is cast to ConstraintLayout, so a
        // root of any other type throws here.
        super(bindingComponent, root, 0, (ImageView) bindings[6], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[14], (Guideline) bindings[19], (Guideline) bindings[18], (Guideline) bindings[17], (Guideline) bindings[16], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[8], (ImageView) bindings[2], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[10], (View) bindings[7], (TextView) bindings[5], (AppCompatTextView) bindings[9], (Button) bindings[15], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[12]);
        // All bits set until invalidateAll narrows the value to 1.
        this.dirtyFlags = -1;
        // Drops the binding tag that mapBindings used to place this view, now that it sits in its
        // slot.
        this.achievementTrophyRootView.setTag(null);
        // Stores this binding on the root view, which is how DataBindingUtil.getBinding finds it
        // later.
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    /**
     * The parent is given 0 local fields, so no observable field is registered and no change is
     * handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
