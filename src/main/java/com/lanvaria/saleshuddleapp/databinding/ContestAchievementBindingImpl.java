/*
 * Binds a root layout that includes the contest win pop-up layout as a child binding and has no
 * expressions of its own. Invalidation and pending-work checks are passed on to the child. Each
 * rebind clears this binding's flag and then runs the child's pending bindings.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.SaleshuddleApp.R;
import com.dorvovo.responce.contest.ContestAchievement;

public class ContestAchievementBindingImpl extends ContestAchievementBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Two slots: the include sits inside the view at slot 0, and its binding is stored at slot
        // 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0
            , new String[] {"contest_you_won_pop_up"}
            , new int[] {1}
            , new int[] {R.layout.contest_you_won_pop_up});
        sViewsWithIds = null;
    }
    private final ConstraintLayout mRootLayout;
    // included pop-up layout at binding index 1
    private final AchievementPopUpBindingBase contestYouWonPopUp;

    /**
     * Starts at -1, but the constructor's invalidateAll overwrites it with 0x2 before any binding
     * pass.
     */
    private long mDirtyFlags = -1L;

    public ContestAchievementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ContestAchievementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.contestYouWonPopUp = (AchievementPopUpBindingBase) bindings[1];
        // Registers the pop-up binding as a child of this one.
        setContainedBinding(this.contestYouWonPopUp);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes a full rebind refresh the pop-up's views too.
        contestYouWonPopUp.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when only the pop-up has changes, even while this binding's flags
        // are 0.
        if (contestYouWonPopUp.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Id 1 is the only variable accepted; any other id returns false.
            if (1 == variableId) {
            setAchievement((ContestAchievement.Achievement) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAchievement(ContestAchievement.Achievement Achievement) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's bindings in this same pass so that both update together.
        ViewDataBinding.executeBindingsOn(contestYouWonPopUp);
    }
}
