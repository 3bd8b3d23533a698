/*
 * setPlayer stores the player, sets dirty bit 0x8 and requests a rebind. executeBindings then
 * rewrites userName when bit 0x8 or the invalidateAll bit 0x10 is pending. setProfileDetails
 * stores its value without marking anything, and setUserDetails and setRankingDetails have empty
 * bodies. The constructor passes every slot except 2, the inner ConstraintLayout, to
 * ProfileFragmentBinding.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lanvaria.SaleshuddleApp.R;
import com.lanvaria.saleshuddleapp.utils.AppUtils;
import com.dorvovo.responce.Player;
import com.dorvovo.responce.profile.Profile;

/**
 * Binds the profile layout. Of its four variables only the player reaches a view: it fills
 * userName with the first and last name.
 */
public class UserProfileBinding2 extends ProfileFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Slots 4 to 22 come from these ids; slots 0 to 3 are the tagged coordinator, app bar, inner
     * ConstraintLayout and userName.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 2, kept here because it is not among the superclass constructor arguments.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.limited_access_layout_game, 4);
        sViewsWithIds.put(R.id.userProfileTabView, 5);
        sViewsWithIds.put(R.id.profile_fragment_nested_scroll_view, 6);
        sViewsWithIds.put(R.id.fragmentContainer, 7);
        sViewsWithIds.put(R.id.profileFragmentViewPager, 8);
        sViewsWithIds.put(R.id.profile_fragment_collapsing_toolbar_layout, 9);
        sViewsWithIds.put(R.id.userProfileCardView, 10);
        sViewsWithIds.put(R.id.userProfileProgressBar, 11);
        sViewsWithIds.put(R.id.userProfileImage, 12);
        sViewsWithIds.put(R.id.previewProfileImgs, 13);
        sViewsWithIds.put(R.id.userDesignation, 14);
        sViewsWithIds.put(R.id.userAddress, 15);
        sViewsWithIds.put(R.id.userActivationDate, 16);
        sViewsWithIds.put(R.id.lblRating, 17);
        sViewsWithIds.put(R.id.txtRating, 18);
        sViewsWithIds.put(R.id.barrier, 19);
        sViewsWithIds.put(R.id.userStatus, 20);
        sViewsWithIds.put(R.id.view_scorecard_img, 21);
        sViewsWithIds.put(R.id.view_download__certificate_txt, 22);
    }

    public UserProfileBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-three slots, 0 to 22.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, INCLUDES, sViewsWithIds));
    }

    private UserProfileBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positional against ProfileFragmentBinding's constructor, so slot order is not argument
        // order: slot 19, the Barrier, comes first.
        super(bindingComponent, root, 0
, (Barrier) bindings[19]
, (FrameLayout) bindings[7]
, (AppCompatTextView) bindings[17]
, (View) bindings[4]
, (AppCompatImageView) bindings[13]
, (AppBarLayout) bindings[1]
, (CollapsingToolbarLayout) bindings[9]
, (CoordinatorLayout) bindings[0]
, (NestedScrollView) bindings[6]
, (ViewPager) bindings[8]
, (AppCompatTextView) bindings[18]
, (AppCompatTextView) bindings[16]
, (AppCompatTextView) bindings[15]
, (AppCompatTextView) bindings[14]
, (AppCompatTextView) bindings[3]
, (CardView) bindings[10]
, (AppCompatImageView) bindings[12]
, (ProgressBar) bindings[11]
, (View) bindings[5]
, (AppCompatTextView) bindings[20]
, (AppCompatTextView) bindings[22]
, (AppCompatImageView) bindings[21]
);
        this.mDirtyFlags = -1L;
        this.profileFragmentAppBarLayout.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.userName.setTag(null);
        // Assigned after super because this final field belongs to this class, not to the
        // superclass.
        this.rootLayout = (ConstraintLayout) bindings[2];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 29, 36, 27 and 25 return true; only 25 also leads to notifyPropertyChanged and a
        // rebind.
        if (29 == variableId) {
            setProfileDetails((Profile.CuurentProfileDetails) variable);
        }
        else if (36 == variableId) {
            setUserDetails((AppUtils) variable);
        }
        else if (27 == variableId) {
            setRankingDetails((Profile.CurrentProlieRankingDetails) variable);
        }
        else if (25 == variableId) {
            setPlayer((Player) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No dirty bit, notification or rebind follows, and executeBindings never reads
     * mProfileDetails, so setting it changes no view.
     */
    @Override
    public void setProfileDetails(@Nullable Profile.CuurentProfileDetails ProfileDetails) {
        this.mProfileDetails = ProfileDetails;
    }

    @Override
    public void setPlayer(@Nullable Player Player) {
        this.mPlayer = Player;
        synchronized(this) {
            // Bit 0x8 pairs with the mask 0x18 in executeBindings, and the lock keeps it from
            // being lost while a pass runs.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public void setUserDetails(@Nullable AppUtils UserDetails) {
    }
    @Override
    public void setRankingDetails(@Nullable Profile.CurrentProlieRankingDetails RankingDetails) {
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorvovo.responce.Player player = this.mPlayer;
        String PlayercombineNullables = null;
        java.lang.String PlayerlastName = null;
        java.lang.String playerfirstName = null;

        // 0x18 is the player bit 0x8 or the invalidateAll bit 0x10.
        if ((dirtyFlags & 0x18L) != 0) {



                // Nulls become empty strings before joining, and trim removes the edge spaces.
                // First "A" and last "B" give "A B"; first "A" and last null give "A". A null
                // player gives " ", trimmed to "", which clears userName.
                if (player != null) {
                    // read Player.lastName
                    PlayerlastName = player.getLastName();
                    // read player.firstName
                    playerfirstName = player.getFirstName();
                }
                // read  player.firstName +   ' ' + player.lastName
                PlayercombineNullables =   ((playerfirstName != null ? playerfirstName : "") + " " + (PlayerlastName != null ? PlayerlastName : "")).trim();
        }
        // setText leaves userName alone when the joined text is unchanged.
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.userName, PlayercombineNullables);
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
                // Assigns rather than ORs, replacing pending bits with 0x10, which the mask 0x18
                // still catches.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
