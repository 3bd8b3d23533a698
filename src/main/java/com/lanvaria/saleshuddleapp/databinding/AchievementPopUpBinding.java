/*
 * Binds the achievement pop-up layout. The public constructor walks the inflated view tree once
 * with mapBindings, and the private one hands the found views to AchievementPopUpBindingBase in
 * that class's parameter order. Dirty state lives in mDirtyFlags, guarded by the lock on this.
 * invalidateAll marks it and requests a rebind, hasPendingBindings reports it, and executeBindings
 * clears it without updating any view. setVariable accepts only variable id 1, which it routes to
 * setAchievement.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.SaleshuddleApp.R;
import com.dorvovo.responce.contest.ContestAchievement;

public class AchievementPopUpBinding extends AchievementPopUpBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts EMPTY_BINDINGS = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        // Each entry maps a layout view id to its slot in the bindings array. Slot 0 is the root,
        // so the root plus slots 1 to 13 make up the 14 slots passed to mapBindings.
        VIEW_IDS.put(R.id.achieved_pop_up_sub_root_view_cl, 1);
        VIEW_IDS.put(R.id.achievement_pop_up_you_iv, 2);
        VIEW_IDS.put(R.id.achievement_pop_up_won_iv, 3);
        VIEW_IDS.put(R.id.achievement_pop_up_logo_iv, 4);
        VIEW_IDS.put(R.id.achievement_pop_up_contest_name_tv, 5);
        VIEW_IDS.put(R.id.achievement_pop_up_total_points_tv, 6);
        VIEW_IDS.put(R.id.achievement_pop_up_players_defeated_tv, 7);
        VIEW_IDS.put(R.id.achievement_pop_up_vertical_guideline_3, 8);
        VIEW_IDS.put(R.id.achievement_pop_up_vertical_guideline_4, 9);
        VIEW_IDS.put(R.id.achievement_pop_up_vertical_guideline_2, 10);
        VIEW_IDS.put(R.id.achievement_pop_up_horizontal_guideline_1, 11);
        VIEW_IDS.put(R.id.achievement_pop_up_horizontal_guideline_2, 12);
        VIEW_IDS.put(R.id.achievement_pop_up_vertical_guideline_1, 13);
    }

    public AchievementPopUpBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, EMPTY_BINDINGS, VIEW_IDS));
    }
    private AchievementPopUpBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // slot 5 (contest name) is the third view, and slots 3 and 2 (the won and you images) come
        // last.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (androidx.constraintlayout.widget.Guideline) bindings[11]
                , (androidx.constraintlayout.widget.Guideline) bindings[12]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (androidx.constraintlayout.widget.Guideline) bindings[13]
                , (androidx.constraintlayout.widget.Guideline) bindings[10]
                , (androidx.constraintlayout.widget.Guideline) bindings[8]
                , (androidx.constraintlayout.widget.Guideline) bindings[9]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[2]
                );
        // Tags are cleared after the base has stored the views. setRootTag then stores this
        // binding on the root view so the binding can be looked up from it.
        this.achievedRoot.setTag(null);
        setRootTag(root);
        // invalidateAll runs only after every field is assigned, so the first bind sees a fully
        // built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones start value from the field
                // initializer with the single full-invalidation bit 0x2.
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
        // Any other id returns false, which tells the caller that this layout has no such
        // variable.
        if (1 == variableId) {
            setAchievement((ContestAchievement.Achievement) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAchievement(@Nullable ContestAchievement.Achievement Achievement) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only work done here, so hasPendingBindings reports false
            // after a bind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
