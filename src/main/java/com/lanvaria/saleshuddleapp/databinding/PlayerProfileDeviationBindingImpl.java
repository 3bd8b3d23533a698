/*
 * Concrete binding for the player profile deviation layout. The constructor maps the inflated tree
 * into six slots, passes five views to the base class, keeps the root constraint layout itself and
 * schedules one rebind. setVariable routes ids 34, 33 and 22 to three String setters.
 * executeBindings only clears the pending flag under the instance lock.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.SaleshuddleApp.R;

public class PlayerProfileDeviationBindingImpl extends PlayerProfileDeviationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root layout, and the five id-located views take slots 1 to 5. That gives
        // the array size of 6 used below.
        sViewsWithIds.put(R.id.player_profile_deviation_total_game_tv, 1);
        sViewsWithIds.put(R.id.player_profile_deviation_total_game_value_tv, 2);
        sViewsWithIds.put(R.id.player_profile_deviation_total_game_in_last_n_days_tv, 3);
        sViewsWithIds.put(R.id.player_profile_deviation_last_days_tv, 4);
        sViewsWithIds.put(R.id.player_profile_deviation_divider, 5);
    }
    private final ConstraintLayout rootLayout;

    /**
     * All bits stay set until the first executeBindings clears them, so hasPendingBindings reports
     * true before the first bind.
     */
    private long mPendingFlags = -1L;

    public PlayerProfileDeviationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PlayerProfileDeviationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit this binding uses. Any non-zero value counts as
                // pending.
                mPendingFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mPendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Accepted ids are 34 for the total game value, 33 for total games in the last N days and
        // 22 for last days. A non-null value that is not a String fails the cast with
        // ClassCastException. Other ids return false.
        if (34 == variableId) {
            setTotalGameValue((java.lang.String) variable);
        }
        else if (33 == variableId) {
            setTotalGameInLastNDays((java.lang.String) variable);
        }
        else if (22 == variableId) {
            setLastDays((java.lang.String) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setTotalGameValue(java.lang.String TotalGameValue) {
    }
    public void setTotalGameInLastNDays(java.lang.String TotalGameInLastNDays) {
    }
    public void setLastDays(java.lang.String LastDays) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mPendingFlags = 0;
        }
    }
}
