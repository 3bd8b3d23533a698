/*
 * Connects a contest practice game list row to ContestPracticeGameListItemViewBinding. The row is
 * a root ConstraintLayout holding a game name text, a "new" text and five image views (logo
 * background, logo, shadow, attempt and trophy). mapBindings fills eight slots from sViewsWithIds,
 * and the private constructor passes them to the parent in that class's parameter order.
 * setVariable sends id 11 to setGame. executeBindings writes nothing into the views; it only
 * clears the pending flag that invalidateAll sets.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.SaleshuddleApp.R;
import com.dorvovo.responce.game.Games;

public class ContestPracticeGameItemBinding extends ContestPracticeGameListItemViewBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View ids mapped to slots 1 to 7; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    public ContestPracticeGameItemBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus the seven ids in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public void setGame(Games.Game game) {
    }

    /**
     * Accepts only id 11. The cast throws ClassCastException for a non-null value that is not a
     * Games.Game, and any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setGame((Games.Game) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * The flag is read under the same lock that invalidateAll and executeBindings write under, so
     * the answer never comes from a half-finished update.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    private ContestPracticeGameItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are ordered by the parent's parameters, not by slot. For example, the game
        // name text in slot 7 comes first and the root in slot 0 is the fifth argument.
        super(bindingComponent, root, 0, (TextView) bindings[7], (ImageView) bindings[1], (ImageView) bindings[3], (TextView) bindings[6], (ConstraintLayout) bindings[0], (ImageView) bindings[4], (ImageView) bindings[2], (ImageView) bindings[5]);
        this.mDirtyFlags = -1;
        // rootLayout is the parent's field, filled from slot 0 by the super call, so it can only
        // be used after that call.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Each number here must match the index the constructor reads. Renumbering a slot without
        // changing the constructor passes a different view to the parent.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.contest_practice_game_logo_bg_iv, 1);
        sViewsWithIds.put(R.id.shadow, 2);
        sViewsWithIds.put(R.id.contest_practice_game_logo_iv, 3);
        sViewsWithIds.put(R.id.game_attempt_iv, 4);
        sViewsWithIds.put(R.id.trohy_iv, 5);
        sViewsWithIds.put(R.id.contest_practice_game_new_tv, 6);
        sViewsWithIds.put(R.id.contest_practice_game_game_name_tv, 7);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
