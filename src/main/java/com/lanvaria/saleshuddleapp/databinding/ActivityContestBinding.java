/*
 * Binds a contest object onto a screen whose collapsing toolbar contains an included contest_view
 * layout, and forwards that contest to the included layout's binding. Setting the contest marks a
 * dirty bit and requests a rebind. executeBindings later reads and clears the bits under a lock,
 * pushes the contest down, and flushes the included binding. Pending state and invalidation are
 * reported and propagated across both bindings.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lanvaria.SaleshuddleApp.R;
import com.dorvovo.responce.contest.ContestResponse;

@SuppressWarnings("unchecked")
public class ActivityContestBinding extends ContestBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 2 means the contest changed and bit 4 means a full invalidation. The -1 start value is
     * replaced with 4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        // Seven view slots. Slot 1, the collapsing toolbar, hosts an include of contest_view whose
        // binding is placed in slot 3. Slots 2 and 4 to 6 are looked up by view id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[]{"contest_view"}, new int[]{3}, new int[]{R.layout.contest_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_contest_tab_view, 2);
        sViewsWithIds.put(R.id.activity_contest_coordination_layout, 4);
        sViewsWithIds.put(R.id.activity_contest_viewpager, 5);
        sViewsWithIds.put(R.id.activity_contest_app_bar_layout, 6);
    }

    public ActivityContestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Only variable id 5, the contest, is accepted. Any other id returns false so the caller knows
     * nothing was set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setContest((ContestResponse.Contest) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContest(@Nullable ContestResponse.Contest contest) {
        this.mContest = contest;
        // The flag update is locked on the same monitor that executeBindings uses to read and
        // clear the flags, so a concurrent set is not lost.
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContestResponse.Contest contest = this.mContest;

        // Mask 6 covers bit 2 (contest set) and bit 4 (invalidateAll). Either one pushes the
        // current contest, possibly null, into the included toolbar binding.
        if ((dirtyFlags & 6) != 0) {
            this.toolbarInclude.setContest(contest);
        }
        // Runs on every pass, even when no local bit was set, so changes queued inside the
        // included binding are applied too.
        ViewDataBinding.executeBindingsOn(this.toolbarInclude);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reports pending work if this binding has dirty bits or the included toolbar binding has
     * unapplied changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 rather than OR-ing it is enough, because mask 6 in executeBindings
            // already treats bit 4 as "rebind everything".
            mDirtyFlags = 4;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    /**
     * Receives the views found by mapBindings and hands them to the parent in slot order: 6 app
     * bar, 1 collapsing toolbar, 0 root, 3 included binding, 4 coordinator, 2 tab view, 5 view
     * pager.
     */
    private ActivityContestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[6]
                , (CollapsingToolbarLayout) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (ContestBinding2) bindings[3]
                , (CoordinatorLayout) bindings[4]
                , (View) bindings[2]
                , (ViewPager) bindings[5]
        );
        // Clears the tags that let mapBindings locate these bound views; the views are held in
        // fields from now on.
        this.collapsingToolbar.setTag(null);
        this.rootLayout.setTag(null);
        // Registers the included binding as a child so it shares this binding's lifecycle.
        setContainedBinding(toolbarInclude);
        setRootTag(root);
        // Forces the first executeBindings to push the contest (still null here) into the toolbar
        // include.
        invalidateAll();
    }
}
