/*
 * Binds a contest's name and date into two text views of the contest card. The constructor maps
 * the view tree into slots, passes the views to ContestBinding2 and marks everything dirty.
 * setContest or setVariable store a contest and set a dirty bit. executeBindings later takes and
 * clears the bits under the object lock and writes both texts.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanvaria.SaleshuddleApp.R;

public class ContestBindingImpl extends ContestBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Resource ids for slots 3 to 8 of the nine-slot bindings array. Slots 0 to 2 (the card and
     * the two text views) are located by tag instead.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contest_view_branding_strip, 3);
        sViewsWithIds.put(R.id.contest_view_logo_iv, 4);
        sViewsWithIds.put(R.id.contest_view_trophy_iv, 5);
        sViewsWithIds.put(R.id.contest_view_contest_reward_iv, 6);
        sViewsWithIds.put(R.id.contest_view_contest_rules_iv, 7);
        sViewsWithIds.put(R.id.contest_view_new_tv, 8);
    }

    // 0x1: contest changed, 0x2: rebind everything
    private long mDirtyFlags = -1;
    public ContestBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 9, sIncludes, sViewsWithIds));
    }
    private ContestBindingImpl(androidx.databinding.DataBindingComponent component, View view
        , Object[] bindings) {
        super(component, view, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[5]
            );
        // Clears the tags on the three tag-located views once mapping is done, then links this
        // binding to its root view.
        this.dateTv.setTag(null);
        this.contestNameTv.setTag(null);
        this.contestCard.setTag(null);
        setRootTag(view);
        // Replaces the initial all-bits value with 0x2, so the first pass writes both texts even
        // if no contest is ever set.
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
            // 5 is the id that setContest passes to notifyPropertyChanged; any other id returns
            // false and stores nothing.
            if(5 == variableId) {
setContest((com.dorvovo.responce.contest.ContestResponse.Contest) variable);
        }
            else {
                variableSet = false;
            }
                return variableSet;
            }

    @Override
    public void setContest(com.dorvovo.responce.contest.ContestResponse.Contest Contest) {
        // Only the dirty bit is guarded by the lock. requestRebind defers the view update to
        // executeBindings.
        this.mContest = Contest;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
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
            // Copying and resetting in one locked step means a setContest during this pass sets a
            // fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorvovo.responce.contest.ContestResponse.Contest contest = this.mContest;

        java.lang.String contestDate = null;
        java.lang.String contestName = null;

        // 0x3 matches either bit, e.g. 0x2 after invalidateAll or 0x1 after setContest. A null
        // contest leaves both strings null, which empties both views.
        if ((dirtyFlags & 0x3L) != 0) {



                    if (contest != null) {
                        // read contest.contestName
                        contestName = contest.getContestName();
                        // read contest.date
                        contestDate = contest.getDate();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateTv, contestDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contestNameTv, contestName);
        }
    }
}
