/*
 * Connects a contest trophy popup layout to an Achievement by writing the achievement's contest
 * name into contestNameText. setAchievement, also reached through setVariable with id 1, stores
 * the achievement, sets dirty bit 1 and requests a rebind; invalidateAll sets bit 2 instead.
 * executeBindings takes a snapshot of the flags under the lock, clears them, and if either bit is
 * set reads the contest name and applies it. The constructor maps fourteen slots and ends with
 * invalidateAll, so the text view is written once even before any achievement is set.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanvaria.SaleshuddleApp.R;
import com.dorvovo.responce.contest.ContestAchievement;

public class ContestTrophyPopupBinding extends ContestTrophyPopupBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 2 to 13. Slot 1, contestNameText, has no entry here; mapBindings fills it
     * from the view's binding tag, because it is the one view with a bound expression.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    public ContestTrophyPopupBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    /**
     * notifyPropertyChanged(1) uses the same id as setVariable, so listeners watching the
     * achievement variable are told. requestRebind merges with other pending changes, so several
     * setter calls before the next frame lead to a single executeBindings.
     */
    @Override
    public void setAchievement(ContestAchievement.Achievement achievement) {
        this.achievement = achievement;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Only id 1 is accepted. A non-null value of another type throws ClassCastException at the
     * cast, and any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setAchievement((ContestAchievement.Achievement) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking the flags and clearing them inside the lock means a setter that runs during the
        // bind sets a fresh bit and schedules another pass, rather than being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ContestAchievement.Achievement achievement = this.achievement;
        String contestName = null;
        // Mask 3 covers bit 1 from setAchievement and bit 2 from invalidateAll. For example, right
        // after the constructor the flags are 2, and 2 & 3 = 2, so the text is applied even though
        // the achievement is still null; contestName then stays null.
        if ((dirtyFlags & 3) != 0 && achievement != null) {
            contestName = achievement.getContestName();
        }
        // The same mask means the text view is written only in a pass where an achievement change
        // or a full invalidation is pending; otherwise it keeps its current text.
        if ((3 & dirtyFlags) != 0) {
            TextView textView = this.contestNameText;
            TextViewBindingAdapter.setText(textView, contestName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
     * Bit 2 is the full-invalidation bit, kept separate from bit 1, which is the achievement bit.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    private ContestTrophyPopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order. Slot 0 is the root and slot 1 the contest
        // name. The guidelines in slots 12, 13, 10 and 11 fill the parent's first to fourth
        // guideline parameters, matching vertical guidelines 1, 2, 3 and 4 in the static block.
        super(bindingComponent, root, 0, (TextView) bindings[2], (ImageView) bindings[4], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[1], (TextView) bindings[6], (ConstraintLayout) bindings[0], (TextView) bindings[9], (Guideline) bindings[12], (Guideline) bindings[13], (Guideline) bindings[10], (Guideline) bindings[11], (ConstraintLayout) bindings[3]);
        this.mDirtyFlags = -1;
        // The bound text view and the root have their tags cleared once mapping is done, and then
        // the root is tagged with this binding.
        this.contestNameText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.achievement_dialog_fragment_share_tv, 2);
        sViewsWithIds.put(R.id.contest_trophy_popup_view_holder_cl, 3);
        sViewsWithIds.put(R.id.contest_trophy_popup_achieved_iv, 4);
        sViewsWithIds.put(R.id.contest_trophy_popup_achieved_tv, 5);
        sViewsWithIds.put(R.id.contest_trophy_popup_reward_unlock_tv, 6);
        sViewsWithIds.put(R.id.contest_trophy_popup_category_tv, 7);
        sViewsWithIds.put(R.id.contest_trophy_popup_contest_description, 8);
        sViewsWithIds.put(R.id.contest_trophy_popup_share_tv, 9);
        sViewsWithIds.put(R.id.contest_trophy_popup_vertical_guideline_3, 10);
        sViewsWithIds.put(R.id.contest_trophy_popup_vertical_guideline_4, 11);
        sViewsWithIds.put(R.id.contest_trophy_popup_vertical_guideline_1, 12);
        sViewsWithIds.put(R.id.contest_trophy_popup_vertical_guideline_2, 13);
    }
}
