/*
 * Drives a contest dialog card from two inputs: a contest and a dialog type held in mHandler. The
 * dialog type decides which cards and images are visible and whether the texts come from the
 * contest's reward or its name. The contest also supplies the rule description for the title. Each
 * setter sets its own dirty bit. executeBindings turns those bits into extra derived bits, then
 * only reads the contest fields and touches the views that those bits select.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanvaria.SaleshuddleApp.R;
import com.lanvaria.saleshuddleapp.contest.ContestDialogFragment;
import com.dorvovo.responce.contest.ContestResponse;

@SuppressWarnings("unchecked")
public class ContestDialogBinding extends ContestCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit 1 means the contest changed, bit 2 the dialog type changed, and bit 4 a full
     * invalidation. Higher bits are set only inside executeBindings to record which branch a
     * derived value took.
     */
    private long mDirtyFlags = -1L;

    static {
        // No included layouts. Slots 8 to 16 are found by view id, and slots 0 to 7 are the views
        // driven by expressions.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contest_dialog_close_btn_iv, 8);
        sViewsWithIds.put(R.id.contest_dialog_rules_title_tv, 9);
        sViewsWithIds.put(R.id.contest_dialog_trophy_view_close_btn_iv, 10);
        sViewsWithIds.put(R.id.contest_dialog_trophy_name_tv, 11);
        sViewsWithIds.put(R.id.contest_dialog_trophy_is_custom, 12);
        sViewsWithIds.put(R.id.contest_dialog_hg2, 13);
        sViewsWithIds.put(R.id.contest_dialog_vg1, 14);
        sViewsWithIds.put(R.id.contest_dialog_vg2, 15);
        sViewsWithIds.put(R.id.contest_dialog_hg1, 16);
    }

    public ContestDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    /**
     * Variable id 5 is the contest and id 9 is the dialog type. Any other id leaves everything
     * unchanged and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setContest((ContestResponse.Contest) variable);
        } else if (9 == variableId) {
            setHandler((ContestDialogFragment.ContestDialogType) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContest(@Nullable ContestResponse.Contest contest) {
        this.mContest = contest;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable ContestDialogFragment.ContestDialogType handler) {
        this.mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Takes a snapshot of the dirty bits and clears them under the lock, so a setter call during
     * the pass schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContestResponse.Contest contest = this.mContest;
        ContestDialogFragment.ContestDialogType handler = this.mHandler;

        String rewardRewardText = null;
        String contestRuleDescription = null;
        boolean handlerTrophy = false;
        boolean handlerNotRules = false;
        int viewVISIBLEViewGONEHandlerTrophy = 0;
        boolean contestReward = false;
        ContestResponse.ContestReward contestReward1 = null;
        boolean handlerRules = false;
        String contestContestName = null;
        int viewVISIBLEViewGONEHandlerRules = 0;
        int viewVISIBLEViewGONEHandlerNotRules = 0;
        String rewardRewardCategoryHandlerReward = null;
        int handlerReward2 = 0;
        ContestResponse.ContestRule contestRule = null;
        // Mask 5 (contest or invalidateAll) re-reads the rule description. A null contest or a
        // null rule leaves the title text null.
        if ((dirtyFlags & 5) != 0) {
            if (contest != null) {
                // read contest.rule
                contestRule = contest.getRule();
            }

            if (contestRule != null) {
                // read contest.rule.description
                contestRuleDescription = contestRule.getDescription();
            }
        }
        // Mask 7 means any change. Whether the type is REWARD decides which contest fields feed
        // the two text views, so this is evaluated even when only the contest changed.
        if ((dirtyFlags & 7) != 0) {

            // read handler == ContestDialogFragment.ContestDialogType.REWARD
            contestReward = (handler) == (ContestDialogFragment.ContestDialogType.REWARD);

            // Mask 6 is limited to dialog-type changes, because visibility depends only on the
            // type. A null type counts as not-RULES, which makes cardSecond visible and hides
            // cardFirst, the logo, the badge and the subtitle.
            if ((dirtyFlags & 6) != 0) {
                // read handler == ContestDialogFragment.ContestDialogType.TROPHY
                handlerTrophy = (handler) == (ContestDialogFragment.ContestDialogType.TROPHY);

                // read handler != ContestDialogFragment.ContestDialogType.RULES
                handlerNotRules = (handler) != (ContestDialogFragment.ContestDialogType.RULES);

                // read handler == ContestDialogFragment.ContestDialogType.RULES
                handlerRules = (handler) == (ContestDialogFragment.ContestDialogType.RULES);
                if ((dirtyFlags & 6) != 0) {
                    if (handlerTrophy) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
                if ((dirtyFlags & 6) != 0) {
                    if (handlerNotRules) {
                        dirtyFlags |= 16;
                    } else {
                        dirtyFlags |= 8;
                    }
                }
                if ((dirtyFlags & 6) != 0) {
                    if (handlerRules) {
                        dirtyFlags |= 4096;
                    } else {
                        dirtyFlags |= 2048;
                    }
                }
                // read handler == ContestDialogFragment.ContestDialogType.TROPHY ? View.VISIBLE : View.GONE
                viewVISIBLEViewGONEHandlerTrophy = ((handlerTrophy) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read handler != ContestDialogFragment.ContestDialogType.RULES ? View.VISIBLE : View.GONE
                viewVISIBLEViewGONEHandlerNotRules = ((handlerNotRules) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read handler == ContestDialogFragment.ContestDialogType.RULES ? View.VISIBLE : View.GONE
                viewVISIBLEViewGONEHandlerRules = ((handlerRules) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 6) != 0) {
                if (contestReward) {
                    dirtyFlags |= 16384;
                } else {
                    dirtyFlags |= 8192;
                }
                // read handler == ContestDialogFragment.ContestDialogType.REWARD ? View.VISIBLE : View.GONE
                handlerReward2 = ((contestReward) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Records the text branch. Bits 64 and 256 mean the reward's text and category will be
            // read. Bits 32 and 128 mean the contest name will be used instead. The blocks below
            // test these bits.
            if ((dirtyFlags & 7) != 0) {
                if (contestReward) {
                    dirtyFlags |= 64;
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 32;
                    dirtyFlags |= 128;
                }
            }


        }
        // Mask 480 is the union of the four branch bits, and mask 320 (64 or 256) is the REWARD
        // branch. The reward object is read only when its fields will be shown. A missing reward
        // leaves both strings null.
        if ((dirtyFlags & 480) != 0) {

            if ((dirtyFlags & 320) != 0) {
                if (contest != null) {
                    // read contest.reward
                    contestReward1 = contest.getReward();
                }


                if ((dirtyFlags & 64) != 0) {
                    if (contestReward1 != null) {
                        // read contest.reward.textToDisplay
                        rewardRewardText = contestReward1.getTextToDisplay();
                    }
                }
                if ((dirtyFlags & 256) != 0) {
                    if (contestReward1 != null) {
                        // read contest.reward.rewardCategory
                        rewardRewardCategoryHandlerReward = contestReward1.getRewardCategory();
                    }
                }
            }

        }
        // Mask 160 (32 or 128) is the non-REWARD branch, the only case where the contest name is
        // needed.
        if ((dirtyFlags & 160) != 0) {
            if (contest != null) {
                // read contest.contestName
                contestContestName = contest.getContestName();
            }
        }
        String rewardRewardTextHandlerRewardContestContestName = null;
        String reward = null;
        // Example with REWARD: subtitleText gets reward.textToDisplay and countText gets
        // reward.rewardCategory. With any other type, including null, both get contestName.
        if ((dirtyFlags & 7) != 0) {
            // read handler == ContestDialogFragment.ContestDialogType.REWARD ? contest.reward.textToDisplay : contest.contestName
            rewardRewardTextHandlerRewardContestContestName = ((contestReward) ? (rewardRewardText) : (contestContestName));
            // read handler == ContestDialogFragment.ContestDialogType.REWARD ? contest.reward.rewardCategory : contest.contestName
            reward = ((contestReward) ? (rewardRewardCategoryHandlerReward) : (contestContestName));
        }

        // Visibility is applied only when the type changed or everything was invalidated. The
        // badge and the subtitle share one value, so they appear together only for REWARD.
        if ((dirtyFlags & 6) != 0) {
            this.badgeImage.setVisibility(handlerReward2);
            this.cardFirst.setVisibility(viewVISIBLEViewGONEHandlerRules);
            this.cardSecond.setVisibility(viewVISIBLEViewGONEHandlerNotRules);
            this.subtitleText.setVisibility(handlerReward2);
            this.logoImage.setVisibility(viewVISIBLEViewGONEHandlerTrophy);
        }
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.titleText, contestRuleDescription);
        }
        if ((dirtyFlags & 7) != 0) {
            // subtitleText still receives text when it is GONE, for example the contest name under
            // TROPHY, so switching types later only has to change visibility.
            TextViewBindingAdapter.setText(this.subtitleText, rewardRewardTextHandlerRewardContestContestName);
            TextViewBindingAdapter.setText(this.countText, reward);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No included bindings, so the local dirty bits are the only pending state.
     */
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
            // Bit 4 falls inside masks 5, 6 and 7, so the next pass recomputes every value and
            // view.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Passes the mapped views to the parent in its declared field order. Index 0 is the
     * RelativeLayout root. Indices 1 to 7 are the cards, texts and images set by expressions.
     * Indices 8 to 16 are the close buttons, the rule and trophy labels, and the guidelines.
     */
    private ContestDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[8]
                , (Guideline) bindings[16]
                , (Guideline) bindings[13]
                , (ImageView) bindings[5]
                , (RelativeLayout) bindings[0]
                , (CardView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[9]
                , (CardView) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[12]
                , (ImageView) bindings[4]
                , (TextView) bindings[11]
                , (TextView) bindings[6]
                , (ImageView) bindings[10]
                , (Guideline) bindings[14]
                , (Guideline) bindings[15]
        );
        // Only the views driven by expressions carried lookup tags. Clearing them stops the tags
        // from lingering on views now held in fields.
        this.badgeImage.setTag(null);
        this.contestRoot.setTag(null);
        this.cardFirst.setTag(null);
        this.titleText.setTag(null);
        this.cardSecond.setTag(null);
        this.subtitleText.setTag(null);
        this.logoImage.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // The first pass runs with a null contest and a null type, giving the null-type visibility
        // described above and null texts.
        invalidateAll();
    }

}
