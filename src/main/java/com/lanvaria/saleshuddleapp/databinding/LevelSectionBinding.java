/*
 * Binds an all-time profile and a single level to the text views of a level section layout.
 * Setters store a value, set a dirty bit and request a rebind. executeBindings later takes and
 * clears the bits under the instance lock and updates only the views whose inputs changed. Profile
 * data fills ten text views from the first five entries of its levels list, two per entry, while
 * the separate level object fills one more view.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanvaria.SaleshuddleApp.R;
import com.dorvovo.responce.profile.AllTimeProfile;

import java.util.List;

public class LevelSectionBinding extends ProfileBinding2 {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps the ids of views with no binding expression to slots 12 to 18 of the bindings array;
   * slots 0 to 11 are found through the layout's binding tags.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  private long dirtyFlags;

  static {
    viewIdMap.put(R.id.level_section_level_cv, 12);
    viewIdMap.put(R.id.level_section_level_tv, 13);
    viewIdMap.put(R.id.level_section_achievement_badge_iv, 14);
    viewIdMap.put(R.id.shareIcon, 15);
    viewIdMap.put(R.id.level_section_level_shutter_image, 16);
    viewIdMap.put(R.id.linearLayout5, 17);
    viewIdMap.put(R.id.level_section_share_tv, 18);
  }

  public LevelSectionBinding(DataBindingComponent component, View root) {
    // Scans the root for 19 views, one per slot, before the private constructor casts them.
    this(component, root, mapBindings(component, root, 19, sIncludes, viewIdMap));
  }

  private LevelSectionBinding(DataBindingComponent component, View root, Object[] bindings) {
    // Each slot is cast to the view type at the position the superclass constructor expects, so
    // the index order here must match that parameter list.
    super(component, root, 0, (TextView) bindings[11], (ImageView) bindings[14], (CardView) bindings[12], (ImageView) bindings[16], (TextView) bindings[13], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[1], (TextView) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[18], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[3], (TextView) bindings[4], (LinearLayout) bindings[17], (ImageView) bindings[15]);
    // All bits are set so the binding counts as pending until invalidateAll below replaces them
    // with 0x4.
    this.dirtyFlags = -1L;
    // Removes the binding tags the layout used to locate these views.
    this.nameText.setTag(null);
    this.pointsText.setTag(null);
    this.rankText.setTag(null);
    this.levelText.setTag(null);
    this.progressText.setTag(null);
    this.streakText.setTag(null);
    this.totalText.setTag(null);
    this.levelSectionRootCl.setTag(null);
    this.subtitleText.setTag(null);
    this.detailText.setTag(null);
    this.footerText.setTag(null);
    this.captionText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only ids 28 and 23 are handled, and any other id returns false so the caller knows it was
    // not set. A value of the wrong type fails the cast with ClassCastException.
    if (28 == variableId) {
      setProfile((AllTimeProfile) variable);
    } else if (23 == variableId) {
      setLevel((AllTimeProfile.Level) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setLevel(AllTimeProfile.Level Level) {
    this.mLevel = Level;
    // The bit is set under the same lock executeBindings takes, so a change made while bindings
    // run is kept for the next pass.
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(23);
    // Schedules executeBindings instead of running it, so several setters in a row lead to one
    // pass.
    super.requestRebind();
  }

  @Override
  public void setProfile(AllTimeProfile Profile) {
    this.mProfile = Profile;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copies and then zeroes the flags under the lock; the local copy decides which views this
    // pass touches.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    AllTimeProfile.Data profileData = null;
    AllTimeProfile profile = mProfile;
    List<AllTimeProfile.Level> profileDataLevels = null;
    AllTimeProfile.Level profileDataLevels0 = null;
    AllTimeProfile.Level profileDataLevels1 = null;
    AllTimeProfile.Level profileDataLevels2 = null;
    AllTimeProfile.Level profileDataLevels3 = null;
    AllTimeProfile.Level profileDataLevels4 = null;
    String profileDataLevels0LevelName = null;
    String profileDataLevels0AchievedText = null;
    String profileDataLevels1LevelName = null;
    String profileDataLevels1AchievedText = null;
    String profileDataLevels2LevelName = null;
    String profileDataLevels2AchievedText = null;
    String profileDataLevels3LevelName = null;
    String profileDataLevels3AchievedText = null;
    String profileDataLevels4LevelName = null;
    String profileDataLevels4AchievedText = null;
    AllTimeProfile.Level level = mLevel;
    String levelAchievedText = null;

    // 0x5 is true when the profile changed (0x1) or everything was invalidated (0x4). A null
    // profile, data or list leaves every derived string null.
    if ((dirtyFlags & 0x5L) != 0) {
        if (profile != null) {
            // read profile.data
            profileData = profile.getData();
        }


        if (profileData != null) {
            // read profile.data.levels
            profileDataLevels = profileData.getLevels();
        }


        // getFromList returns null for an index outside the list. With three levels, for example,
        // entries 3 and 4 come back null and their four views are cleared.
        if (profileDataLevels != null) {
            // read profile.data.levels[3]
            profileDataLevels3 = ViewDataBinding.getFromList(profileDataLevels, 3);
            // read profile.data.levels[1]
            profileDataLevels1 = ViewDataBinding.getFromList(profileDataLevels, 1);
            // read profile.data.levels[4]
            profileDataLevels4 = ViewDataBinding.getFromList(profileDataLevels, 4);
            // read profile.data.levels[0]
            profileDataLevels0 = ViewDataBinding.getFromList(profileDataLevels, 0);
            // read profile.data.levels[2]
            profileDataLevels2 = ViewDataBinding.getFromList(profileDataLevels, 2);
        }


        if (profileDataLevels3 != null) {
            // read profile.data.levels[3].levelName
            profileDataLevels3LevelName = profileDataLevels3.getLevelName();
            // read profile.data.levels[3].achievedText
            profileDataLevels3AchievedText = profileDataLevels3.getAchievedText();
        }


        if (profileDataLevels1 != null) {
            // read profile.data.levels[1].levelName
            profileDataLevels1LevelName = profileDataLevels1.getLevelName();
            // read profile.data.levels[1].achievedText
            profileDataLevels1AchievedText = profileDataLevels1.getAchievedText();
        }


        if (profileDataLevels4 != null) {
            // read profile.data.levels[4].achievedText
            profileDataLevels4AchievedText = profileDataLevels4.getAchievedText();
            // read profile.data.levels[4].levelName
            profileDataLevels4LevelName = profileDataLevels4.getLevelName();
        }


        if (profileDataLevels0 != null) {
            // read profile.data.levels[0].achievedText
            profileDataLevels0AchievedText = profileDataLevels0.getAchievedText();
            // read profile.data.levels[0].levelName
            profileDataLevels0LevelName = profileDataLevels0.getLevelName();
        }


        if (profileDataLevels2 != null) {
            // read profile.data.levels[2].levelName
            profileDataLevels2LevelName = profileDataLevels2.getLevelName();
            // read profile.data.levels[2].achievedText
            profileDataLevels2AchievedText = profileDataLevels2.getAchievedText();
        }
    }
    // 0x6 covers a changed level (0x2) or a full invalidation (0x4).
    if ((dirtyFlags & 0x6L) != 0) {
        if (level != null) {
            // read level.achievedText
            levelAchievedText = level.getAchievedText();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // Only the separate level object feeds this view, and a null level or achieved text clears
        // it.
        TextViewBindingAdapter.setText(this.nameText, levelAchievedText);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        // Entries map out of order: index 4 goes to pointsText and rankText, 2 to levelText and
        // progressText, 0 to streakText and totalText, 3 to subtitleText and detailText, and 1 to
        // footerText and captionText. Each pair gets the entry's name, then its achieved text.
        TextViewBindingAdapter.setText(this.pointsText, profileDataLevels4LevelName);
        TextViewBindingAdapter.setText(this.rankText, profileDataLevels4AchievedText);
        TextViewBindingAdapter.setText(this.levelText, profileDataLevels2LevelName);
        TextViewBindingAdapter.setText(this.progressText, profileDataLevels2AchievedText);
        TextViewBindingAdapter.setText(this.streakText, profileDataLevels0LevelName);
        TextViewBindingAdapter.setText(this.totalText, profileDataLevels0AchievedText);
        TextViewBindingAdapter.setText(this.subtitleText, profileDataLevels3LevelName);
        TextViewBindingAdapter.setText(this.detailText, profileDataLevels3AchievedText);
        TextViewBindingAdapter.setText(this.footerText, profileDataLevels1LevelName);
        TextViewBindingAdapter.setText(this.captionText, profileDataLevels1AchievedText);
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from any setter or invalidateAll until executeBindings clears the flags.
      return dirtyFlags != 0;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. Bit 0x4 is in both the 0x5 and 0x6 masks, so the next pass
        // rebinds every view.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of zero, no observable fields are registered, so this always
    // reports no change.
    return false;
  }
}
