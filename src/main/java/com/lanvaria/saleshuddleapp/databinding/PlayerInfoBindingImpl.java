/*
 * Renders one player's name, rank and points into a leaderboard row. setPlayer, reached directly
 * or through setVariable with id 26, stores the player, sets a dirty bit and requests a rebind.
 * executeBindings takes the bits, derives display strings and the rank visibility from the player,
 * and writes them to the five views. Every view is located by its layout tag, so no id table is
 * needed.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dorvovo.responce.leaderBoard.PlayerInfo;

public class PlayerInfoBindingImpl extends PlayerInfoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both tables are null because no include or id lookup is used. Slot 0 is the root, 1 the
        // rank frame, 2 the rank image, 3 the name, 4 the rank text and 5 the points text.
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout mboundView0;
    /**
     * Bit 0x1 marks a new player and 0x2 a full invalidation. The -1 start sets every bit until
     * the constructor's invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;

    public PlayerInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PlayerInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                );
        this.name.setTag(null);
        this.playerRankFrame.setTag(null);
        this.playerRankImageView.setTag(null);
        this.playerRankTextView.setTag(null);
        this.playerTotalPointsTextView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (26 == variableId) {
            setPlayer((com.dorvovo.responce.leaderBoard.PlayerInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPlayer(com.dorvovo.responce.leaderBoard.PlayerInfo player) {
        this.player = player;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlayerInfo player = this.player;
        // Starts as 0, which is View.VISIBLE, and is recomputed on every pass, so the rank views
        // reappear once a later player has an image URL.
        int playerRankVisibility = 0;
        java.lang.String playerFullName = null;
        java.lang.String playerTotalPointsText;
        java.lang.String playerRankText;

        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String playerLastName;
            java.lang.Integer playerTotalPoints;
            java.lang.String playerProfileImageUrl;
            java.lang.Integer playerRank;
            if (player != null) {
                playerFullName = player.getFirstName();
                playerLastName = player.getLastName();
                playerTotalPoints = player.getTotalPoints();
                playerProfileImageUrl = player.getProfileImageUrl();
                playerRank = player.getPlayerRank();
            }
            else {
                // A null player leaves every value null, and the steps below still turn those
                // nulls into text instead of skipping the row.
                playerRank = null;
                playerLastName = null;
                playerTotalPoints = null;
                playerProfileImageUrl = null;
            }
            // String concatenation writes null as the word null, so a missing player, or one with
            // both names missing, shows null null as the name.
            java.lang.String playerFirstNameSpace = playerFullName + " ";
            // safeUnbox turns a missing count into 0, so absent points or rank display as 0.
            int playerTotalPointsValue = ViewDataBinding.safeUnbox(playerTotalPoints);
            boolean playerProfileImageUrlMissing = playerProfileImageUrl == null;
            int playerRankValue = ViewDataBinding.safeUnbox(playerRank);
            // The bits 0x4 and 0x8 are only set in the local copy, to mark which visibility branch
            // was taken.
            if((dirtyFlags & 0x3L) != 0) {
                if(playerProfileImageUrlMissing) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            playerFullName = playerFirstNameSpace + playerLastName;
            playerTotalPointsText = java.lang.String.valueOf(playerTotalPointsValue);
            // the rank frame and image are hidden when the player has no profile image
            if (playerProfileImageUrlMissing) {
                playerRankVisibility = View.GONE;
            }
            playerRankText = java.lang.String.valueOf(playerRankValue);
        }
        else {
            // Without a dirty bit, the view writes below are skipped as well, so these values are
            // never read.
            playerRankText = null;
            playerTotalPointsText = null;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, playerFullName);
            // The frame and the image share one visibility value, so they are always shown or
            // hidden together.
            this.playerRankFrame.setVisibility(playerRankVisibility);
            this.playerRankImageView.setVisibility(playerRankVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playerRankTextView, playerRankText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playerTotalPointsTextView, playerTotalPointsText);
        }
    }
}
