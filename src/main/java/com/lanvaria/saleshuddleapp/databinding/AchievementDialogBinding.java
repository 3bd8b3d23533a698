/*
 * Binds one Trophy to an achievement dialog layout and to the trophy details layout included
 * inside it. setTrophy, or setVariable with id 35, stores the trophy, sets a dirty bit and asks
 * for a rebind. executeBindings later reads and clears the dirty mask under this object's lock,
 * works out texts, visibilities and an icon alpha from the trophy, and writes them into the views.
 * It then flushes the included trophyItem binding. invalidateAll and hasPendingBindings also act
 * on trophyItem, so the two bindings are refreshed and queried together.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanvaria.SaleshuddleApp.R;
import com.dorvovo.responce.profile.AchievementType;
import com.dorvovo.responce.profile.Trophy;

public class AchievementDialogBinding extends TrophyBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 2 means a new trophy was set and bit 4 means invalidateAll ran. executeBindings treats
     * either one, tested with mask 6, as the signal to rewrite every trophy-driven view.
     */
    private long mDirtyFlags;

    static {
        // Sized to the 21 slots that mapBindings fills. Adding views to the layout needs this
        // count, the 21 in the public constructor and the casts in the private constructor to
        // change together.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // Slot 1, the ConstraintLayout cast from bindings[1], holds the included
        // game_trophy_details layout. Its binding lands in slot 13 and becomes trophyItem.
        sIncludes.setIncludes(1, new String[]{"game_trophy_details"}, new int[]{13}, new int[]{R.layout.game_trophy_details});
        // Views that have ids but no binding expressions take slots 14 to 20. They follow the
        // expression-bearing views in slots 0 to 12 and the include in slot 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.achievement_dialog_fragment_reward_contest_description, 14);
        sViewsWithIds.put(R.id.achievement_dialog__fragment_vertical_guideline_4, 15);
        sViewsWithIds.put(R.id.achievement_dialog__fragment_vertical_guideline_3, 16);
        sViewsWithIds.put(R.id.achievement_dialog__fragment_vertical_guideline_2, 17);
        sViewsWithIds.put(R.id.achievement_dialog__fragment_vertical_guideline_1, 18);
        sViewsWithIds.put(R.id.imgShare, 19);
        sViewsWithIds.put(R.id.achievement_dialog_fragment_share_tv, 20);
    }

    public AchievementDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private AchievementDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot in the layout, or construction fails
        // with a ClassCastException. Guidelines and the share views go to the superclass without
        // any binding logic here.
        super(bindingComponent, root, 1, (TextView) bindings[11], (ImageView) bindings[2], (TextView) bindings[10], (TextView) bindings[3], (TrophyBaseBinding) bindings[13], (ImageView) bindings[7], (TextView) bindings[5], (ImageView) bindings[8], (TextView) bindings[6], (TextView) bindings[14], (TextView) bindings[9], (TextView) bindings[4], (ConstraintLayout) bindings[0], (TextView) bindings[20], (ConstraintLayout) bindings[12], (Guideline) bindings[18], (Guideline) bindings[17], (Guideline) bindings[16], (Guideline) bindings[15], (ConstraintLayout) bindings[1], (ImageView) bindings[19]);
        // All bits are set until invalidateAll below replaces the mask with 4. Either way, the
        // first pass rebinds every view.
        this.mDirtyFlags = -1;
        // Clears the tag that mapBindings used to find this view while filling the slot array.
        this.nameText.setTag(null);
        this.iconImage.setTag(null);
        this.valueText.setTag(null);
        this.descText.setTag(null);
        // Links the included binding to this one as its container.
        setContainedBinding(this.trophyItem);
        this.badgeImage.setTag(null);
        this.dateText.setTag(null);
        this.statusImage.setTag(null);
        this.levelText.setTag(null);
        this.pointsText.setTag(null);
        this.rankText.setTag(null);
        this.contentLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.rootLayout.setTag(null);
        // Tags the root view with this binding so the binding can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setTrophy(Trophy Trophy) {
        this.trophy = Trophy;
        // Guarded by the same lock that executeBindings uses to read and clear the mask, so a set
        // made during a pass is not lost.
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // 35 is the same id that setVariable accepts, so the typed and generic setters notify
        // observers alike.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The mask is copied and cleared in one step. A setTrophy that arrives after this
            // point sets a fresh bit and schedules another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Trophy trophy = this.trophy;
        // Keeps only bits 2 and 4. For example, a mask of 2 after setTrophy gives 2, and 4 after
        // invalidateAll gives 4.
        long trophyDirtyFlags = dirtyFlags & 6;
        String description = null;
        String trophiesName;
        String achievedText;
        int achievedVisibility;
        int fixedVisibility;
        int gameTrophyVisibility;
        float alpha;
        int levelHiddenVisibility;
        int levelVisibility;
        int contestVisibility;
        if (trophyDirtyFlags != 0) {
            Boolean level = null;
            Boolean achived;
            AchievementType achievementType;
            Boolean fixed;
            Boolean gameTrophy;
            if (trophy != null) {
                level = trophy.isLevel();
                achived = trophy.isAchived();
                achievementType = trophy.getAchievementType();
                fixed = trophy.isFixed();
                gameTrophy = trophy.isGameTrophy();
                trophiesName = trophy.getTrophiesName();
                achievedText = trophy.getAchievedText();
                description = trophy.getDescription();
            } else {
                // With a null trophy every value is null. Each flag below then unboxes to false,
                // so views show the not-level, not-achieved, non-contest state with null texts.
                achived = null;
                achievementType = null;
                fixed = null;
                gameTrophy = null;
                trophiesName = null;
                achievedText = null;
                description = null;
            }
            // safeUnbox turns a null Boolean into false instead of throwing.
            boolean isLevel = ViewDataBinding.safeUnbox(level);
            boolean isAchived = ViewDataBinding.safeUnbox(achived);
            // A null achievement type is not CONTEST_TROPHY, so the contest views stay hidden.
            boolean isContestTrophy = achievementType == AchievementType.CONTEST_TROPHY;
            boolean isFixed = ViewDataBinding.safeUnbox(fixed);
            boolean isGameTrophy = ViewDataBinding.safeUnbox(gameTrophy);
            long flag;
            // These bits record which branch each flag took in the local copy of the mask.
            if (trophyDirtyFlags != 0) {
                if (isLevel) {
                    dirtyFlags |= 16;
                    flag = 4096;
                } else {
                    dirtyFlags |= 8;
                    flag = 2048;
                }
                dirtyFlags |= flag;
            }
            if ((dirtyFlags & 6) != 0) {
                if (isAchived) {
                    dirtyFlags |= 64;
                    flag = 65536;
                } else {
                    dirtyFlags |= 32;
                    flag = 32768;
                }
                dirtyFlags |= flag;
            }
            if ((dirtyFlags & 6) != 0) {
                if (isContestTrophy) {
                    flag = 16384;
                } else {
                    flag = 8192;
                }
                dirtyFlags |= flag;
            }
            if ((dirtyFlags & 6) != 0) {
                if (isFixed) {
                    flag = 256;
                } else {
                    flag = 128;
                }
                dirtyFlags |= flag;
            }
            if ((dirtyFlags & 6) != 0) {
                if (isGameTrophy) {
                    flag = 1024;
                } else {
                    flag = 512;
                }
                dirtyFlags |= flag;
            }
            // 0 and 8 are View.VISIBLE and View.GONE. For example, a level trophy hides iconImage
            // and shows badgeImage, dateText and statusImage; a non-level trophy does the reverse.
            levelHiddenVisibility = isLevel ? 8 : 0;
            levelVisibility = isLevel ? 0 : 8;
            achievedVisibility = isAchived ? 0 : 8;
            contestVisibility = isContestTrophy ? 0 : 8;
            fixedVisibility = isFixed ? 0 : 8;
            gameTrophyVisibility = isGameTrophy ? 0 : 8;
            // An unachieved trophy fades iconImage to 0.2 opacity instead of hiding it.
            if (isAchived) {
                alpha = 1.0f;
            } else {
                alpha = 0.2f;
            }
        } else {
            // These defaults never reach the views, because the guard below uses the same mask.
            trophiesName = null;
            achievedText = null;
            levelVisibility = 0;
            fixedVisibility = 0;
            levelHiddenVisibility = 0;
            gameTrophyVisibility = 0;
            achievedVisibility = 0;
            alpha = 0.0f;
            contestVisibility = 0;
        }
        // Every trophy-driven view is rewritten together, never a subset.
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.nameText, description);
            this.nameText.setVisibility(fixedVisibility);
            this.iconImage.setVisibility(levelHiddenVisibility);
            TextViewBindingAdapter.setText(this.valueText, trophiesName);
            this.valueText.setVisibility(fixedVisibility);
            TextViewBindingAdapter.setText(this.descText, achievedText);
            this.descText.setVisibility(achievedVisibility);
            // The included details layout is hidden unless the trophy is a game trophy. It still
            // receives the trophy so its own pass can fill its fields.
            this.trophyItem.getRoot().setVisibility(gameTrophyVisibility);
            this.trophyItem.setTrophy(trophy);
            this.badgeImage.setVisibility(levelVisibility);
            this.dateText.setVisibility(levelVisibility);
            this.statusImage.setVisibility(levelVisibility);
            this.levelText.setVisibility(contestVisibility);
            TextViewBindingAdapter.setText(this.pointsText, trophiesName);
            this.pointsText.setVisibility(contestVisibility);
            this.rankText.setVisibility(contestVisibility);
            this.headerLayout.setVisibility(achievedVisibility);
            // View.setAlpha exists only from API level 11.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.iconImage.setAlpha(alpha);
            }
        }
        // Runs on every pass, so trophyItem flushes its own pending changes even when this binding
        // had nothing dirty.
        ViewDataBinding.executeBindingsOn(this.trophyItem);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work here or in trophyItem counts as pending for the pair.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.trophyItem.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs the mask, so only the invalidation bit stays set and bit
            // 2 is dropped; mask 6 still triggers a full rewrite.
            this.mDirtyFlags = 4;
        }
        this.trophyItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller that this layout has no such variable.
        if (35 != variableId) {
            return false;
        }
        setTrophy((Trophy) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no field change ever triggers a rebind.
        return false;
    }
}
