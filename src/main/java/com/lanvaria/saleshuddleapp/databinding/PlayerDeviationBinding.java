/*
 * Locates the views of the player-deviation section by id and passes them to
 * AchievementBaseBinding. setVariable accepts three string variables by id, but their setters have
 * empty bodies and executeBindings only clears the dirty flags, so no view is written from here.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.SaleshuddleApp.R;

public class PlayerDeviationBinding extends AchievementBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root ConstraintLayout from slot 0, kept in this class because it is not passed to the
     * superclass.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    static {
        // Slots 1 to 5 are untagged views found by id; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_profile_deviation_total_game_tv, 1);
        sViewsWithIds.put(R.id.player_profile_deviation_total_game_value_tv, 2);
        sViewsWithIds.put(R.id.player_profile_deviation_divider, 3);
        sViewsWithIds.put(R.id.player_profile_deviation_total_game_in_last_n_days_tv, 4);
        sViewsWithIds.put(R.id.player_profile_deviation_last_days_tv, 5);
    }

    public PlayerDeviationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, sViewsWithIds));
    }

    private PlayerDeviationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order is positional, not by slot: the divider in slot 3 comes first, as a plain View.
        super(bindingComponent, root, 0
, (View) bindings[3]
, (TextView) bindings[5]
, (TextView) bindings[4]
, (TextView) bindings[1]
, (TextView) bindings[2]
);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 34, 33 and 22 return true; any other id returns false.
        if (34 == variableId) {
            setLastDaysText((String) variable);
        }
        else if (33 == variableId) {
            setTotalGameInLastNDays((String) variable);
        }
        else if (22 == variableId) {
            setTotalGameValue((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLastDaysText(@Nullable String LastDaysText) {
    }
    public void setTotalGameInLastNDays(@Nullable String TotalGameInLastNDays) {
    }
    public void setTotalGameValue(@Nullable String TotalGameValue) {
    }

    @Override
    protected void executeBindings() {
        // Zeroing the flags is all the pass does, which keeps hasPendingBindings false until the
        // next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
                // Any non-zero value marks a pass as pending; 0x8 is the only bit ever set.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
