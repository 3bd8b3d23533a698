/*
 * Binds a multi-level game dialog layout whose 27 views are located and handed to the base class,
 * with no data expressions attached. The only accepted variable is id 37. Rebinding just clears
 * the single dirty flag, so executeBindings writes nothing to any view.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvaria.SaleshuddleApp.R;
import com.lanvaria.saleshuddleapp.game.MultiLevelGameDialogFragment;

public class GameDialogBindingImpl extends MultiLevelGameDilaogFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its binding slot; slots 0 and 1 are absent, so those two views are
        // found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewOne, 2);
        sViewsWithIds.put(R.id.level_unlock, 3);
        sViewsWithIds.put(R.id.closeDailog, 4);
        sViewsWithIds.put(R.id.achievement_dialog__fragment_achieved_tv, 5);
        sViewsWithIds.put(R.id.level_completed_label, 6);
        sViewsWithIds.put(R.id.sapcing, 7);
        sViewsWithIds.put(R.id.lblGameName, 8);
        sViewsWithIds.put(R.id.demo_view, 9);
        sViewsWithIds.put(R.id.lblHowToWin, 10);
        sViewsWithIds.put(R.id.rvCriterias, 11);
        sViewsWithIds.put(R.id.gameAttemptContainer, 12);
        sViewsWithIds.put(R.id.lblGameAttempt, 13);
        sViewsWithIds.put(R.id.txtrvCriterias, 14);
        sViewsWithIds.put(R.id.txtGameAttempt1, 15);
        sViewsWithIds.put(R.id.txtGameAttempt2, 16);
        sViewsWithIds.put(R.id.gamePointsContainer, 17);
        sViewsWithIds.put(R.id.lblGamePoint, 18);
        sViewsWithIds.put(R.id.txtGamePointconatiner, 19);
        sViewsWithIds.put(R.id.txtGamePoint1, 20);
        sViewsWithIds.put(R.id.txtGamePoint2, 21);
        sViewsWithIds.put(R.id.nextGame, 22);
        sViewsWithIds.put(R.id.achievement_dialog__fragment_vertical_guideline_4, 23);
        sViewsWithIds.put(R.id.achievement_dialog__fragment_vertical_guideline_3, 24);
        sViewsWithIds.put(R.id.guideline_2, 25);
        sViewsWithIds.put(R.id.guideline_1, 26);
    }

    /**
     * Starts at -1, but the constructor's invalidateAll overwrites it with 0x2 before any binding
     * pass.
     */
    private long mDirtyFlags = -1L;

    public GameDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 27 slots: one more than 26, the highest index used in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private GameDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: the first
        // argument is slot 5, the second is slot 0 and the fifth is slot 1.
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (Guideline) bindings[24]
                , (Guideline) bindings[23]
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[4]
                , (View) bindings[9]
                , (ConstraintLayout) bindings[12]
                , (ConstraintLayout) bindings[17]
                , (Guideline) bindings[26]
                , (Guideline) bindings[25]
                , (TextView) bindings[13]
                , (TextView) bindings[8]
                , (TextView) bindings[18]
                , (TextView) bindings[10]
                , (TextView) bindings[6]
                , (LottieAnimationView) bindings[3]
                , (Button) bindings[22]
                , (RecyclerView) bindings[11]
                , (View) bindings[7]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[20]
                , (TextView) bindings[21]
                , (ConstraintLayout) bindings[19]
                , (ConstraintLayout) bindings[14]
                , (View) bindings[2]
        );
        // Clears the binding tags of the two container layouts once mapping is done.
        this.clContent.setTag(null);
        this.clRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this class sets, and executeBindings clears it without checking
            // it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Id 37 is the only variable accepted; any other id returns false.
            if (37 == variableId) {
            setGameData((MultiLevelGameDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGameData(MultiLevelGameDialogFragment GameData) {
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate; clearing the flag is what makes hasPendingBindings
        // return false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes are never handled.
        return false;
    }
}
