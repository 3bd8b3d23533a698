/*
 * Binds a game trophy's name into the trophy dialog's name text view. The constructor maps all 27
 * views, passes them to GameTrophyDialogBinding in that class's parameter order and marks the
 * binding fully dirty. setGameTrophy or setVariable store a trophy and set a dirty bit.
 * executeBindings later takes and clears the bits under the object lock before writing the text.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanvaria.SaleshuddleApp.R;

@SuppressWarnings({"unchecked","deprecation"})
public class GameTrophyDialogBindingImpl extends GameTrophyDialogBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // Maps resource ids to slots 2 to 26 of the 27-slot bindings array. Slots 0 and 1 (the root
    // layout and the trophy name view) are filled by tag, which is why only those two get
    // setTag(null) below.
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reward_dialog_sub_root_view_cl, 2);
        sViewsWithIds.put(R.id.achievement_dialog_fragment_level_achieved_tv, 3);
        sViewsWithIds.put(R.id.trophy_description_tv_lbl, 4);
        sViewsWithIds.put(R.id.single_level_divider_view, 5);
        sViewsWithIds.put(R.id.imgGameTrophy, 6);
        sViewsWithIds.put(R.id.single_level_certification_tv_lbl, 7);
        sViewsWithIds.put(R.id.single_level_player_name_tv, 8);
        sViewsWithIds.put(R.id.single_level_trophy_requirement, 9);
        sViewsWithIds.put(R.id.lblGameAttempts, 10);
        sViewsWithIds.put(R.id.lblGamePoints, 11);
        sViewsWithIds.put(R.id.lblHighScore, 12);
        sViewsWithIds.put(R.id.single_level_created_by_tv_lbl, 13);
        sViewsWithIds.put(R.id.single_level_created_by_tv, 14);
        sViewsWithIds.put(R.id.single_level_trophy_achieved_tv_lbl, 15);
        sViewsWithIds.put(R.id.single_level_trophy_achieved_tv, 16);
        sViewsWithIds.put(R.id.shareGame, 17);
        sViewsWithIds.put(R.id.reward_dialog_vertical_guideline_3, 18);
        sViewsWithIds.put(R.id.reward_dialog_vertical_guideline_4, 19);
        sViewsWithIds.put(R.id.reward_dialog_vertical_guideline_2, 20);
        sViewsWithIds.put(R.id.reward_dialog_horizontal_guideline_1, 21);
        sViewsWithIds.put(R.id.reward_dialog_horizontal_guideline_2, 22);
        sViewsWithIds.put(R.id.reward_dialog_vertical_guideline_1, 23);
        sViewsWithIds.put(R.id.shareTv, 24);
        sViewsWithIds.put(R.id.imgShare, 25);
        sViewsWithIds.put(R.id.achievement_dialog_fragment_share_tv, 26);
    }

    // 0x1: game trophy changed, 0x2: rebind everything
    private long mDirtyFlags = -1;
    public GameTrophyDialogBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 27, sIncludes, sViewsWithIds));
    }
    private GameTrophyDialogBindingImpl(androidx.databinding.DataBindingComponent component, View view
        , Object[] bindings) {
        // The casts pick slots by the id table above, not in slot order. For example, slot 3, the
        // level-achieved view, is the first view argument and slot 26 the second.
        super(component, view, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.gameDialogRootView.setTag(null);
        this.trophyNameTv.setTag(null);
        // Links this binding to the root view, then sets the flags to 0x2 so the first pass runs
        // even with no trophy set.
        setRootTag(view);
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
            // 11 matches the id that setGameTrophy passes to notifyPropertyChanged; any other id
            // returns false with nothing stored.
            if(11 == variableId) {
                setGameTrophy((com.dorvovo.responce.profile.AllTimeProfile.GameTrophy) variable);
        }
            else {
                variableSet = false;
            }
                return variableSet;
            }

    @Override
    public void setGameTrophy(com.dorvovo.responce.profile.AllTimeProfile.GameTrophy GameTrophy) {
        // The reference is stored outside the lock and only the 0x1 bit is set under it.
        // requestRebind then schedules executeBindings instead of touching the view here.
        this.mGameTrophy = GameTrophy;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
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
            // Copying and resetting the flags together means a setter call during this pass sets a
            // new bit and causes another pass rather than being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorvovo.responce.profile.AllTimeProfile.GameTrophy gameTrophy = this.mGameTrophy;
        java.lang.String trophyName = null;

        // The flags are 0x1 after setGameTrophy, 0x2 after invalidateAll, or 0x3 if setGameTrophy
        // follows invalidateAll before the pass. A null trophy leaves trophyName null, which
        // empties the name view.
        if ((dirtyFlags & 0x3L) != 0) {



                if (gameTrophy != null) {
                    // read gameTrophy.trophiesName
                    trophyName = gameTrophy.getTrophiesName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trophyNameTv, trophyName);
        }
    }
}
