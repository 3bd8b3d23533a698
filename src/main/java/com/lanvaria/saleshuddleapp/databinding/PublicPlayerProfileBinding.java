/*
 * Binds a player's profile details to a public profile layout that includes three player and three
 * contest deviation sections. setProfileDetails stores the details, sets dirty bit 512 and
 * schedules a rebind. executeBindings later snapshots and clears the mask, builds a trimmed full
 * name and trimmed primary and secondary texts, and hides levelText when there is no primary
 * field. Every pass then flushes all six included bindings, and invalidateAll and
 * hasPendingBindings cover them as well.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanvaria.SaleshuddleApp.R;
import com.lanvaria.saleshuddleapp.utils.AppUtils;
import com.dorvovo.responce.Player;
import com.dorvovo.responce.profile.Profile;

public class PublicPlayerProfileBinding extends ProfileDetailsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        // The 21 slots must match the 21 passed to mapBindings and the highest index used in the
        // casts.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // All six layouts are included under slot 1 and their bindings fill slots 5 to 10. The
        // first three use player_profile_deviation_section and the last three use
        // contest_player_profile_deviation_section.
        sIncludes.setIncludes(1, new String[]{"player_profile_deviation_section", "player_profile_deviation_section", "player_profile_deviation_section", "contest_player_profile_deviation_section", "contest_player_profile_deviation_section", "contest_player_profile_deviation_section"}, new int[]{5, 6, 7, 8, 9, 10}, new int[]{R.layout.player_profile_deviation_section, R.layout.player_profile_deviation_section, R.layout.player_profile_deviation_section, R.layout.contest_player_profile_deviation_section, R.layout.contest_player_profile_deviation_section, R.layout.contest_player_profile_deviation_section});
        // Views with ids but no expressions take slots 11 to 20, after the included bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.public_player_profile_fragment_progress_container_fl, 11);
        sViewsWithIds.put(R.id.public_player_profile_fragment_progress_bar, 12);
        sViewsWithIds.put(R.id.public_player_profile_fragment_player_profile_pic_iv, 13);
        sViewsWithIds.put(R.id.public_player_profile_fragment_horizontal_divider, 14);
        sViewsWithIds.put(R.id.public_player_profile_fragment_vertical_guideline_3, 15);
        sViewsWithIds.put(R.id.public_player_profile_fragment_vertical_guideline_4, 16);
        sViewsWithIds.put(R.id.public_player_profile_fragment_vertical_divider_1, 17);
        sViewsWithIds.put(R.id.public_player_profile_fragment_vertical_divider_2, 18);
        sViewsWithIds.put(R.id.public_player_profile_fragment_vertical_guideline_2, 19);
        sViewsWithIds.put(R.id.public_player_profile_fragment_vertical_guideline_1, 20);
    }

    public PublicPlayerProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private PublicPlayerProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local field slots are reserved in the superclass. Each cast must match the view type
        // at its slot in the layout.
        super(bindingComponent, root, 6, (PlayerProfileDeviationBinding) bindings[8], (PlayerProfileDeviationBinding) bindings[10], (PlayerProfileDeviationBinding) bindings[9], (AchievementBaseBinding) bindings[5], (View) bindings[14], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[0], (AchievementBaseBinding) bindings[7], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (ImageView) bindings[13], (ProgressBar) bindings[12], (FrameLayout) bindings[11], (AchievementBaseBinding) bindings[6], (View) bindings[17], (View) bindings[18], (Guideline) bindings[20], (Guideline) bindings[19], (Guideline) bindings[15], (Guideline) bindings[16]);
        // All bits are set until invalidateAll below replaces the mask with 2048.
        this.mDirtyFlags = -1;
        // Links each included binding to this one as its container.
        setContainedBinding(this.firstStat);
        setContainedBinding(this.secondStat);
        setContainedBinding(this.thirdStat);
        setContainedBinding(this.firstSection);
        // Clears the tags that mapBindings read while filling the slot array.
        this.topLayout.setTag(null);
        this.bottomLayout.setTag(null);
        setContainedBinding(this.secondSection);
        this.nameText.setTag(null);
        this.levelText.setTag(null);
        this.pointsText.setTag(null);
        setContainedBinding(this.thirdSection);
        // Tags the root view with this binding so the binding can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    public void setGameDetails(Profile.CurrentProfileGameDetails GameDetails) {
    }

    @Override
    public void setProfileDetails(Profile.CuurentProfileDetails ProfileDetails) {
        this.profileDetails = ProfileDetails;
        synchronized (this) {
            // Bit 512 marks new profile details, and executeBindings checks it with mask 2560.
            this.mDirtyFlags |= 512;
        }
        // 6 is the id that setVariable routes to this setter.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setDeviationDetails(Profile.CurrentProfileDeviationDetails DeviationDetails) {
    }

    public void setPlayer(Player Player) {
    }

    public void setViewModel(AppUtils ViewModel) {
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Profile.CuurentProfileDetails profileDetails = this.profileDetails;
        // 2560 is 512 plus 2048, so either new details or a full invalidation rewrites the text
        // views.
        long profileDirtyFlags = dirtyFlags & 2560;
        int levelVisibility = 0;
        String secondaryText = null;
        String primaryText = null;
        String fullName = null;
        if (profileDirtyFlags != 0) {
            String firstName = null;
            String secondaryField = null;
            String primaryField = null;
            String lastName = null;
            // With null details every field stays null. The name becomes an empty string, both
            // texts become null, and levelText is hidden.
            if (profileDetails != null) {
                firstName = profileDetails.getFirstName();
                secondaryField = profileDetails.getSecondaryField();
                primaryField = profileDetails.getPrimaryField();
                lastName = profileDetails.getLastName();
            }
            boolean hasPrimaryField = primaryField != null;
            // These bits record in the local copy of the mask whether a primary field was present.
            if (profileDirtyFlags != 0) {
                if (hasPrimaryField) {
                    dirtyFlags |= 8192;
                } else {
                    dirtyFlags |= 4096;
                }
            }
            String secondaryString = null;
            if (secondaryField != null) {
                secondaryString = secondaryField.toString();
            }
            String primaryString = null;
            if (primaryField != null) {
                primaryString = primaryField.toString();
            }
            // A null part is replaced by an empty string before the join. For example, first name
            // "Ana" with no last name gives "Ana " and trims to "Ana".
            fullName = ((firstName != null ? firstName : "") + " " + (lastName != null ? lastName : "")).trim();
            // 8 is View.GONE. When a primary field is present, levelText stays at 0, View.VISIBLE.
            if (!hasPrimaryField) {
                levelVisibility = 8;
            }
            // Trimming happens only for non-null values, so a missing field binds null text rather
            // than an empty string.
            if (secondaryString != null) {
                secondaryText = secondaryString.trim();
            }
            if (primaryString != null) {
                primaryText = primaryString.trim();
            }
        }
        // The three text views are written only when mask 2560 has a bit set.
        if ((dirtyFlags & 2560) != 0) {
            TextViewBindingAdapter.setText(this.nameText, secondaryText);
            TextViewBindingAdapter.setText(this.levelText, primaryText);
            this.levelText.setVisibility(levelVisibility);
            TextViewBindingAdapter.setText(this.pointsText, fullName);
        }
        // Runs on every pass so that each included section or stat binding flushes its own pending
        // changes.
        ViewDataBinding.executeBindingsOn(this.firstSection);
        ViewDataBinding.executeBindingsOn(this.thirdSection);
        ViewDataBinding.executeBindingsOn(this.secondSection);
        ViewDataBinding.executeBindingsOn(this.firstStat);
        ViewDataBinding.executeBindingsOn(this.thirdStat);
        ViewDataBinding.executeBindingsOn(this.secondStat);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in this binding or in any of the six included bindings counts. The checks
        // stop at the first one that is pending.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.firstSection.hasPendingBindings()) {
            return true;
        } else if (this.thirdSection.hasPendingBindings()) {
            return true;
        } else if (this.secondSection.hasPendingBindings()) {
            return true;
        } else if (this.firstStat.hasPendingBindings()) {
            return true;
        } else if (this.thirdStat.hasPendingBindings()) {
            return true;
        } else {
            return this.secondStat.hasPendingBindings();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the mask with only the invalidation bit, then invalidates each included
            // binding before one rebind request.
            this.mDirtyFlags = 2048;
        }
        this.firstSection.invalidateAll();
        this.thirdSection.invalidateAll();
        this.secondSection.invalidateAll();
        this.firstStat.invalidateAll();
        this.thirdStat.invalidateAll();
        this.secondStat.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 8, 36, 13, 6 and 25 return true; only id 6 stores data and requests a rebind. Any
        // other id returns false.
        if (8 == variableId) {
            setDeviationDetails((Profile.CurrentProfileDeviationDetails) variable);
        } else if (36 == variableId) {
            setViewModel((AppUtils) variable);
        } else if (13 == variableId) {
            setGameDetails((Profile.CurrentProfileGameDetails) variable);
        } else if (6 == variableId) {
            setProfileDetails((Profile.CuurentProfileDetails) variable);
        } else if (25 != variableId) {
            return false;
        } else {
            setPlayer((Player) variable);
        }
        return true;
    }
}
