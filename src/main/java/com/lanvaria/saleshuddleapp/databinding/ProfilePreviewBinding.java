/*
 * Connects the profile preview layout. mapBindings fills twenty-three slots, the root at slot 0
 * plus the twenty-two ids in sViewsWithIds. The private constructor casts each slot to the type
 * the base constructor expects for that position. setVariable sends id 11 to setTrophy with an
 * AllTimeProfile.GameTrophy. No view receives a bound value, so executeBindings only clears the
 * pending flag that invalidateAll sets to 2 and hasPendingBindings reads.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.SaleshuddleApp.R;
import com.dorvovo.responce.profile.AllTimeProfile;

public class ProfilePreviewBinding extends ProfilePreviewBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View ids mapped to slots 1 to 22; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    public ProfilePreviewBinding(DataBindingComponent bindingComponent, View root) {
        // Twenty-three slots: the root plus the twenty-two ids in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    public void setTrophy(AllTimeProfile.GameTrophy trophy) {
    }

    /**
     * Only id 11 is accepted. A non-null value that is not a GameTrophy throws ClassCastException
     * at the cast, and any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setTrophy((AllTimeProfile.GameTrophy) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * There are no views to update, so the pass only clears the flag, and hasPendingBindings
     * returns false afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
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
     * Sets the one flag this binding uses and schedules a bind. The constructor calls this, so a
     * fresh binding reports pending work until its first pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    private ProfilePreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ. The level achieved text in slot 14 comes first,
        // the root in slot 0 is third and the sub-root in slot 1 is twenty-first. Guideline slots
        // 20, 21, 22 and 19 go to horizontal 1, horizontal 2, vertical 1 and vertical 2, matching
        // the ids in the static block.
        super(bindingComponent, root, 0, (TextView) bindings[14], (ConstraintLayout) bindings[16], (ConstraintLayout) bindings[0], (FrameLayout) bindings[2], (ImageView) bindings[4], (ConstraintLayout) bindings[3], (ImageView) bindings[17], (TextView) bindings[10], (TextView) bindings[12], (AppCompatTextView) bindings[18], (ImageView) bindings[6], (ConstraintLayout) bindings[15], (ImageView) bindings[8], (ImageView) bindings[5], (ProgressBar) bindings[13], (TextView) bindings[9], (ImageView) bindings[7], (TextView) bindings[11], (Guideline) bindings[20], (Guideline) bindings[21], (ConstraintLayout) bindings[1], (Guideline) bindings[22], (Guideline) bindings[19]);
        this.mDirtyFlags = -1;
        // rootLayout is the base's field, filled from slot 0 by the super call, so its tag can
        // only be cleared after that call.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Slot numbers here must match the indices in the constructor. Changing one without the
        // other passes a different view, or throws ClassCastException if the types differ.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.reward_dialog_sub_root_view_cl, 1);
        sViewsWithIds.put(R.id.profile_preview_certificate_container, 2);
        sViewsWithIds.put(R.id.profile_preview_certificate_wrapper_ll, 3);
        sViewsWithIds.put(R.id.profile_preview_certificate_iv, 4);
        sViewsWithIds.put(R.id.profile_preview_linked_in_icon_iv, 5);
        sViewsWithIds.put(R.id.profile_preview_fb_icon_iv, 6);
        sViewsWithIds.put(R.id.profile_preview_twitter_icon_iv, 7);
        sViewsWithIds.put(R.id.profile_preview_inst_icon_iv, 8);
        sViewsWithIds.put(R.id.profile_preview_scorecard_tv, 9);
        sViewsWithIds.put(R.id.profile_preview_download_share_tv, 10);
        sViewsWithIds.put(R.id.profile_preview_what_next_tv, 11);
        sViewsWithIds.put(R.id.profile_preview_download__tv, 12);
        sViewsWithIds.put(R.id.profile_preview_progress_bar, 13);
        sViewsWithIds.put(R.id.achievement_dialog_fragment_level_achieved_tv, 14);
        sViewsWithIds.put(R.id.profile_preview_footer, 15);
        sViewsWithIds.put(R.id.downloadRoot, 16);
        sViewsWithIds.put(R.id.profile_preview_download_iv, 17);
        sViewsWithIds.put(R.id.profile_preview_download_tv, 18);
        sViewsWithIds.put(R.id.reward_dialog_vertical_guideline_2, 19);
        sViewsWithIds.put(R.id.reward_dialog_horizontal_guideline_1, 20);
        sViewsWithIds.put(R.id.reward_dialog_horizontal_guideline_2, 21);
        sViewsWithIds.put(R.id.reward_dialog_vertical_guideline_1, 22);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
