/*
 * Binds a Player to nine included edit_profile_item layouts and one visibility toggle on a profile
 * editing screen. setPlayer stores the player, sets a dirty bit and requests a rebind.
 * executeBindings then takes the bits under the lock and reads the player's string fields. It
 * turns each null into an empty string and passes each to one include's setTitle, then shows or
 * hides divider from the player's ethnicity flag. The nine includes are invalidated, checked for
 * pending work and executed together with this binding.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvovo.responce.Player;

public class EditProfileBinding extends PlayerBinding {

    /**
     * Twenty-three slots: slot 0 is the root, and slot 1 is a ConstraintLayout holding all nine
     * edit_profile_item includes in slots 9 to 17.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with ids but no binding expression, in slots 2 to 8 and 18 to 22, so mapBindings can
     * locate them for the parent's fields.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit layout: 0x200 means the player changed and 0x400 means a full invalidation. The bind
     * block tests mask 0x600, so either bit reruns every title and the divider. The -1 start value
     * is replaced in the constructor by invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootLayout;
    private final ConstraintLayout mSecondaryLayout;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(1, new String[]{"edit_profile_item", "edit_profile_item", "edit_profile_item", "edit_profile_item", "edit_profile_item", "edit_profile_item", "edit_profile_item", "edit_profile_item", "edit_profile_item"}, new int[]{9, 10, 11, 12, 13, 14, 15, 16, 17}, new int[]{com.lanvaria.SaleshuddleApp.R.layout.edit_profile_item, com.lanvaria.SaleshuddleApp.R.layout.edit_profile_item, com.lanvaria.SaleshuddleApp.R.layout.edit_profile_item, com.lanvaria.SaleshuddleApp.R.layout.edit_profile_item, com.lanvaria.SaleshuddleApp.R.layout.edit_profile_item, com.lanvaria.SaleshuddleApp.R.layout.edit_profile_item, com.lanvaria.SaleshuddleApp.R.layout.edit_profile_item, com.lanvaria.SaleshuddleApp.R.layout.edit_profile_item, com.lanvaria.SaleshuddleApp.R.layout.edit_profile_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.lanvaria.SaleshuddleApp.R.id.activity_edit_profile_footer_layout, 2);
        sViewsWithIds.put(com.lanvaria.SaleshuddleApp.R.id.activity_edit_profile_country_view, 3);
        sViewsWithIds.put(com.lanvaria.SaleshuddleApp.R.id.activity_edit_profile_state_view, 4);
        sViewsWithIds.put(com.lanvaria.SaleshuddleApp.R.id.activity_edit_profile_gender_view, 5);
        sViewsWithIds.put(com.lanvaria.SaleshuddleApp.R.id.activity_edit_profile_year_view, 6);
        sViewsWithIds.put(com.lanvaria.SaleshuddleApp.R.id.activity_edit_profile_qualification_view, 7);
        sViewsWithIds.put(com.lanvaria.SaleshuddleApp.R.id.activity_edit_profile_ethnicity_view, 8);
        sViewsWithIds.put(com.lanvaria.SaleshuddleApp.R.id.activity_edit_profile_pb_container, 18);
        sViewsWithIds.put(com.lanvaria.SaleshuddleApp.R.id.activity_edit_profile_pb, 19);
        sViewsWithIds.put(com.lanvaria.SaleshuddleApp.R.id.activity_edit_profile_profile_iv, 20);
        sViewsWithIds.put(com.lanvaria.SaleshuddleApp.R.id.activity_edit_profile_profile_clickable_iv, 21);
        sViewsWithIds.put(com.lanvaria.SaleshuddleApp.R.id.activity_edit_profile_change_password_tv, 22);
    }


    public EditProfileBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills the 23 slots, and the private constructor casts them to the parent's
        // fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private EditProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the local field count. The slot given to each parameter decides which include or
        // view a parent field refers to, so the order must match the parent's constructor.
        super(bindingComponent, root, 9,
                (TextView) bindings[22], (com.lanvaria.saleshuddleapp.databinding.EditProfileItemBinding) bindings[14], (com.lanvaria.saleshuddleapp.databinding.EditProfileItemBinding) bindings[16], (com.lanvaria.saleshuddleapp.databinding.EditProfileItemBinding) bindings[15], (View) bindings[3], (com.lanvaria.saleshuddleapp.databinding.EditProfileItemBinding) bindings[13], (com.lanvaria.saleshuddleapp.databinding.EditProfileItemBinding) bindings[17], (View) bindings[8], (com.lanvaria.saleshuddleapp.databinding.EditProfileItemBinding) bindings[9], (View) bindings[2], (View) bindings[5], (com.lanvaria.saleshuddleapp.databinding.EditProfileItemBinding) bindings[10], (ProgressBar) bindings[19], (FrameLayout) bindings[18], (ImageView) bindings[21], (ImageView) bindings[20], (View) bindings[7], (View) bindings[4], (com.lanvaria.saleshuddleapp.databinding.EditProfileItemBinding) bindings[11], (com.lanvaria.saleshuddleapp.databinding.EditProfileItemBinding) bindings[12], (View) bindings[6]);
        // Registers each of the nine includes as a contained binding, so this binding's
        // invalidation and execution reach it.
        setContainedBinding(this.coinsText);
        setContainedBinding(this.winsText);
        setContainedBinding(this.lossesText);
        setContainedBinding(this.streakText);
        setContainedBinding(this.avatarImage);
        setContainedBinding(this.nameText);
        setContainedBinding(this.scoreText);
        setContainedBinding(this.rankText);
        setContainedBinding(this.levelText);
        // Both layouts are kept and their inflation tags cleared, but no value is bound to either.
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mSecondaryLayout = (ConstraintLayout) bindings[1];
        this.mSecondaryLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 falls inside mask 0x600, so a full invalidation rebinds every title and the
            // divider even with no player. The includes are invalidated separately because their
            // dirty bits are their own.
            mDirtyFlags = 0x400L;
        }
        this.coinsText.invalidateAll();
        this.winsText.invalidateAll();
        this.lossesText.invalidateAll();
        this.streakText.invalidateAll();
        this.avatarImage.invalidateAll();
        this.nameText.invalidateAll();
        this.scoreText.invalidateAll();
        this.rankText.invalidateAll();
        this.levelText.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True when this binding or any of the nine includes has queued work; the own flags are
        // read under the setter's lock.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (coinsText.hasPendingBindings()) {
            return true;
        }
        if (winsText.hasPendingBindings()) {
            return true;
        }
        if (lossesText.hasPendingBindings()) {
            return true;
        }
        if (streakText.hasPendingBindings()) {
            return true;
        }
        if (avatarImage.hasPendingBindings()) {
            return true;
        }
        if (nameText.hasPendingBindings()) {
            return true;
        }
        if (scoreText.hasPendingBindings()) {
            return true;
        }
        if (rankText.hasPendingBindings()) {
            return true;
        }
        if (levelText.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 25 is accepted; any other id returns false, so the caller knows this layout
        // lacks that variable.
        boolean variableSet = true;
        if (25 == variableId) {
            setPlayer((com.dorvovo.responce.Player) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPlayer(com.dorvovo.responce.Player Player) {
        // The player is stored before the bit is set, so the scheduled bind reads it; 0x200 falls
        // in mask 0x600.
        this.mPlayer = Player;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step, so a setPlayer during this pass leaves its bit
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean playerHasEthnicity = false;
        String playerLastName = null;
        String playerEmployeeId = null;
        String playerDob = null;
        String playerCity = null;
        String playerCollegeMajor = null;
        String playerFirstName = null;
        String playerCollege = null;
        String playerUserStatus = null;
        String playerTitle = null;
        boolean playerLastNameJavaLangObjectNull = false;
        String playerLastNameJavaLangObjectNullBooleanPlayerLastName0 = null;
        int playerEthnicityViewVISIBLEViewGONE = 0;
        boolean playerEmployeeIdJavaLangObjectNull = false;
        String playerEmployeeIdJavaLangObjectNullBooleanPlayerEmployeeId0 = null;
        boolean playerDobJavaLangObjectNull = false;
        String playerDobJavaLangObjectNullBooleanPlayerDob0 = null;
        boolean playerCityJavaLangObjectNull = false;
        String playerCityJavaLangObjectNullBooleanPlayerCity0 = null;
        boolean playerCollegeMajorJavaLangObjectNull = false;
        String playerCollegeMajorJavaLangObjectNullBooleanPlayerCollegeMajor0 = null;
        boolean playerFirstNameJavaLangObjectNull = false;
        String playerFirstNameJavaLangObjectNullBooleanPlayerFirstName0 = null;
        boolean playerCollegeJavaLangObjectNull = false;
        String playerCollegeJavaLangObjectNullBooleanPlayerCollege0 = null;
        boolean playerUserStatusJavaLangObjectNull = false;
        String playerUserStatusJavaLangObjectNullBooleanPlayerUserStatus0 = null;
        boolean playerTitleJavaLangObjectNull = false;
        String playerTitleJavaLangObjectNullBooleanPlayerTitle0 = null;

        Player player = this.mPlayer;

        // With a null player, every string stays null and the ethnicity flag stays false. The
        // block still runs and yields empty titles and a hidden divider.
        if ((dirtyFlags & 0x600L) != 0) {


            if (player != null) {
                // read player.lastName
                playerLastName = player.getLastName();
                // read player.employeeId
                playerEmployeeId = player.getEmployeeId();
                // read player.ethnicity
                playerHasEthnicity = player.isEthnicity();
                // read player.dob
                playerDob = player.getDob();
                // read player.city
                playerCity = player.getCity();
                // read player.collegeMajor
                playerCollegeMajor = player.getCollegeMajor();
                // read player.firstName
                playerFirstName = player.getFirstName();
                // read player.college
                playerCollege = player.getCollege();
                // read player.userStatus
                playerUserStatus = player.getUserStatus();
                // read player.title
                playerTitle = player.getTitle();
            }
            if ((dirtyFlags & 0x600L) != 0) {
                if (playerHasEthnicity) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
            // read player.lastName != null
            playerLastNameJavaLangObjectNull = (playerLastName) != (null);
            // read player.employeeId != null
            playerEmployeeIdJavaLangObjectNull = (playerEmployeeId) != (null);
            // read player.ethnicity ? View.VISIBLE : View.GONE
            playerEthnicityViewVISIBLEViewGONE = ((playerHasEthnicity) ? (View.VISIBLE) : (View.GONE));
            // read player.dob != null
            playerDobJavaLangObjectNull = (playerDob) != (null);
            // read player.city != null
            playerCityJavaLangObjectNull = (playerCity) != (null);
            // read player.collegeMajor != null
            playerCollegeMajorJavaLangObjectNull = (playerCollegeMajor) != (null);
            // read player.firstName != null
            playerFirstNameJavaLangObjectNull = (playerFirstName) != (null);
            // read player.college != null
            playerCollegeJavaLangObjectNull = (playerCollege) != (null);
            // read player.userStatus != null
            playerUserStatusJavaLangObjectNull = (playerUserStatus) != (null);
            // read player.title != null
            playerTitleJavaLangObjectNull = (playerTitle) != (null);
            if ((dirtyFlags & 0x600L) != 0) {
                if (playerLastNameJavaLangObjectNull) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x600L) != 0) {
                if (playerEmployeeIdJavaLangObjectNull) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x600L) != 0) {
                if (playerDobJavaLangObjectNull) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x600L) != 0) {
                if (playerCityJavaLangObjectNull) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x600L) != 0) {
                if (playerCollegeMajorJavaLangObjectNull) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x600L) != 0) {
                if (playerFirstNameJavaLangObjectNull) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
            if ((dirtyFlags & 0x600L) != 0) {
                if (playerCollegeJavaLangObjectNull) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
            if ((dirtyFlags & 0x600L) != 0) {
                if (playerUserStatusJavaLangObjectNull) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
            if ((dirtyFlags & 0x600L) != 0) {
                if (playerTitleJavaLangObjectNull) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }

            // read player.title != null ? player.title : ""
            playerTitleJavaLangObjectNullBooleanPlayerTitle0 = ((playerTitleJavaLangObjectNull) ? (playerTitle) : (""));
            // read player.city != null ? player.city : ""
            playerCityJavaLangObjectNullBooleanPlayerCity0 = ((playerCityJavaLangObjectNull) ? (playerCity) : (""));
            // read player.lastName != null ? player.lastName : ""
            playerLastNameJavaLangObjectNullBooleanPlayerLastName0 = ((playerLastNameJavaLangObjectNull) ? (playerLastName) : (""));
            // read player.collegeMajor != null ? player.collegeMajor : ""
            playerCollegeMajorJavaLangObjectNullBooleanPlayerCollegeMajor0 = ((playerCollegeMajorJavaLangObjectNull) ? (playerCollegeMajor) : (""));
            // read player.dob != null ? player.dob : ""
            playerDobJavaLangObjectNullBooleanPlayerDob0 = ((playerDobJavaLangObjectNull) ? (playerDob) : (""));
            // read player.employeeId != null ? player.employeeId : ""
            playerEmployeeIdJavaLangObjectNullBooleanPlayerEmployeeId0 = ((playerEmployeeIdJavaLangObjectNull) ? (playerEmployeeId) : (""));
            // read player.firstName != null ? player.firstName : ""
            playerFirstNameJavaLangObjectNullBooleanPlayerFirstName0 = ((playerFirstNameJavaLangObjectNull) ? (playerFirstName) : (""));
            // read player.college != null ? player.college : ""
            playerCollegeJavaLangObjectNullBooleanPlayerCollege0 = ((playerCollegeJavaLangObjectNull) ? (playerCollege) : (""));
            // read player.userStatus != null ? player.userStatus : ""
            playerUserStatusJavaLangObjectNullBooleanPlayerUserStatus0 = ((playerUserStatusJavaLangObjectNull) ? (playerUserStatus) : (""));
        }
        // coinsText gets firstName, winsText lastName, lossesText userStatus, streakText title,
        // avatarImage dob, nameText city, levelText employeeId, rankText collegeMajor and
        // scoreText college. Each include always receives a non-null string: a player with a set
        // firstName and a null city gives coinsText that name and nameText "".
        if ((dirtyFlags & 0x600L) != 0) {
            this.coinsText.setTitle(playerFirstNameJavaLangObjectNullBooleanPlayerFirstName0);
            this.winsText.setTitle(playerLastNameJavaLangObjectNullBooleanPlayerLastName0);
            this.lossesText.setTitle(playerUserStatusJavaLangObjectNullBooleanPlayerUserStatus0);
            this.streakText.setTitle(playerTitleJavaLangObjectNullBooleanPlayerTitle0);
            this.avatarImage.setTitle(playerDobJavaLangObjectNullBooleanPlayerDob0);
            this.nameText.setTitle(playerCityJavaLangObjectNullBooleanPlayerCity0);
            this.levelText.setTitle(playerEmployeeIdJavaLangObjectNullBooleanPlayerEmployeeId0);
            this.rankText.setTitle(playerCollegeMajorJavaLangObjectNullBooleanPlayerCollegeMajor0);
            this.scoreText.setTitle(playerCollegeJavaLangObjectNullBooleanPlayerCollege0);
            // A true isEthnicity shows divider. False, or a null player, sets GONE, which removes
            // it from layout instead of only hiding it.
            this.divider.setVisibility(playerEthnicityViewVISIBLEViewGONE);
        }
        // Executes each include's pending bindings now, so the titles update in the same pass as
        // the divider.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.coinsText);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.winsText);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.lossesText);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.streakText);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.avatarImage);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.nameText);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.scoreText);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.rankText);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.levelText);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field change notification; only setPlayer and invalidateAll
        // schedule rebinds.
        return false;
    }
}
