/*
 * Fills a contest row. setContest stores the contest, sets dirty bit 0x1 and requests a rebind,
 * and executeBindings then copies the contest's date and name into dateText and nameText.
 * invalidateAll sets 0x2, and the mask 0x3 covers both bits, so the first pass after construction
 * writes both texts. The other views are only located and handed to ContestItemBinding.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanvaria.SaleshuddleApp.R;
import com.dorvovo.responce.contest.ContestResponse;

public class ContestListItemBinding extends ContestItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        // Untagged views found by id go to slots 3 to 10; slots 0 to 2 hold the root and the two
        // tagged text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contest_list_logo_iv, 3);
        sViewsWithIds.put(R.id.contest_list_trophy_iv, 4);
        sViewsWithIds.put(R.id.contest_list_contest_reward_iv, 5);
        sViewsWithIds.put(R.id.contest_list_contest_rules_iv, 6);
        sViewsWithIds.put(R.id.contest_list_new_tv, 7);
        sViewsWithIds.put(R.id.cont_down_timer_root_view, 8);
        sViewsWithIds.put(R.id.iv_contest_timer, 9);
        sViewsWithIds.put(R.id.contest_count_down_timer, 10);
    }

    public ContestListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, 0 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, sViewsWithIds));
    }

    private ContestListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed by position. Slot 0, a CardView, arrives as rulesCard and so also becomes
        // contestListRoot. Slot 3 (contest_list_logo_iv) arrives as rewardImage and becomes
        // contestListLogoIv.
        super(bindingComponent, root, 0
, (ConstraintLayout) bindings[8]
, (AppCompatTextView) bindings[10]
, (TextView) bindings[2]
, (TextView) bindings[1]
, (ImageView) bindings[5]
, (ImageView) bindings[6]
, (ImageView) bindings[3]
, (TextView) bindings[7]
, (CardView) bindings[0]
, (ImageView) bindings[4]
, (AppCompatImageView) bindings[9]
);
        // Marks everything dirty until invalidateAll below narrows it to 0x2.
        this.mDirtyFlags = -1L;
        this.dateText.setTag(null);
        this.nameText.setTag(null);
        this.rulesCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the same id that setContest passes to notifyPropertyChanged; any other id returns
        // false.
        if (5 == variableId) {
            setContest((ContestResponse.Contest) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContest(@Nullable ContestResponse.Contest Contest) {
        this.mContest = Contest;
        // The lock pairs with the snapshot in executeBindings, so this bit is not lost while a
        // pass runs.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorvovo.responce.contest.ContestResponse.Contest contest = mContest;
        java.lang.String contestDate = null;
        java.lang.String contestContestName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null contest leaves both strings null, which clears both texts rather than
                // keeping earlier values.
                if (contest != null) {
                    // read contest.date
                    contestDate = contest.getDate();
                    // read contest.contestName
                    contestContestName = contest.getContestName();
                }
        }
        // TextViewBindingAdapter.setText leaves a view alone when its text is unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.dateText, contestDate);
            TextViewBindingAdapter.setText(this.nameText, contestContestName);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending bits are replaced by 0x2, which the mask 0x3
                // still catches.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
