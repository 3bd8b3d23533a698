/*
 * Binds a PlayerPublicInfo to the profile header, writing only its player name into userNameText.
 * Eighteen views are located, three by binding tag and fifteen by id, and then passed to the base
 * constructor in that constructor's own parameter order. setPlayerPublicInfo stores the value and
 * sets bit 0x1. executeBindings takes and clears the flags, and it rewrites the name when bit 0x1
 * or the full-rebind bit 0x2 is set.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lanvaria.SaleshuddleApp.R;
import com.dorvovo.responce.profile.GlobalLeaderBoardProfile;

public class UserProfileBindingImpl extends UserProfileBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 0 to 2 are missing here because the coordinator layout, app bar and name text are
        // found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.userProfileTabView, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
        sViewsWithIds.put(R.id.profile_fragment_collapsing_toolbar_layout, 5);
        sViewsWithIds.put(R.id.userProfileCardView, 6);
        sViewsWithIds.put(R.id.userProfileProgressBar, 7);
        sViewsWithIds.put(R.id.userProfileImage, 8);
        sViewsWithIds.put(R.id.view_scorecard_img, 9);
        sViewsWithIds.put(R.id.userDesignation, 10);
        sViewsWithIds.put(R.id.userAddress, 11);
        sViewsWithIds.put(R.id.userActivationDate, 12);
        sViewsWithIds.put(R.id.lblRating, 13);
        sViewsWithIds.put(R.id.txtRating, 14);
        sViewsWithIds.put(R.id.userStatus, 15);
        sViewsWithIds.put(R.id.view_download_certificate_txt, 16);
        sViewsWithIds.put(R.id.barrier, 17);
    }

    // 0x1: playerPublicInfo, 0x2: full rebind
    private long mDirtyFlags = -1L;

    public UserProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eighteen slots, indexes 0 to 17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private UserProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base parameters, so slot 1 comes first and slot 0 comes fifth.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (Barrier) bindings[17]
                , (AppCompatTextView) bindings[13]
                , (CollapsingToolbarLayout) bindings[5]
                , (CoordinatorLayout) bindings[0]
                , (AppCompatTextView) bindings[14]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[2]
                , (CardView) bindings[6]
                , (AppCompatImageView) bindings[8]
                , (ProgressBar) bindings[7]
                , (View) bindings[3]
                , (AppCompatTextView) bindings[15]
                , (AppCompatTextView) bindings[16]
                , (ViewPager) bindings[4]
                , (AppCompatImageView) bindings[9]
        );
        // The three tag-located views get their tags cleared after mapping.
        this.appBarLayout.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.userNameText.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the name is written on the first pass even before a player
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 lies in mask 0x3, so a full rebind always rewrites the name.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including 0x2 from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never reacts to field changes.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Id 30 is the only accepted variable; any other id returns false and changes nothing.
            if (30 == variableId) {
            setPlayerPublicInfo((GlobalLeaderBoardProfile.PlayerPublicInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPlayerPublicInfo(GlobalLeaderBoardProfile.PlayerPublicInfo PlayerPublicInfo) {
        this.mPlayerPublicInfo = PlayerPublicInfo;
        synchronized(this) {
            // Bit 0x1 is in mask 0x3, so every call, even with the same object, rewrites the name
            // on the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that property 30 changed.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock keeps a setter call made during this pass pending for the
            // next pass.
            mDirtyFlags = 0;
        }
        GlobalLeaderBoardProfile.PlayerPublicInfo playerPublicInfo = mPlayerPublicInfo;
        String playerPublicInfoPlayerName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null info, the name stays null and null is passed to setText.
                if (playerPublicInfo != null) {
                    // read playerPublicInfo.playerName
                    playerPublicInfoPlayerName = playerPublicInfo.getPlayerName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only userNameText is updated; the other seventeen views keep whatever the layout or
            // other code gives them.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameText, playerPublicInfoPlayerName);
        }
    }
}
