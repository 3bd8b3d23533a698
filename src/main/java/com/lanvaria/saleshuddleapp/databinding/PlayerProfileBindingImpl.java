/*
 * Binds a player's public profile info to a profile screen that embeds six copies of a statistic
 * item layout. setPlayerInfo, or setVariable with id 30, stores the info and marks flag 0x40;
 * invalidateAll marks 0x80 and also invalidates the six child bindings. executeBindings reads five
 * nullable counts, formats the present ones with AppUtils.formatNumber and uses "0" for missing
 * ones. It sets these as the child titles, sets the child subtitles from resources only on a full
 * refresh, then runs each child's pending bindings. The pending flags are the shared state, and
 * they are guarded by the instance lock.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.SaleshuddleApp.R;
import com.lanvaria.saleshuddleapp.utils.AppUtils;

/**
 * Extends PublicProfileTabsBinding. That class's constructor receives the mapped views, and this
 * class writes and reads its mPlayerInfo field.
 */
public class PlayerProfileBindingImpl extends PublicProfileTabsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The bindings array has 20 slots. The six included statistic layouts sit inside the view
        // at slot 1 and occupy slots 2 to 7, each inflated from the same layout resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, 
            new String[] {"profile_statistics_game_view", "profile_statistics_game_view", "profile_statistics_game_view", "profile_statistics_game_view", "profile_statistics_game_view", "profile_statistics_game_view"},
            new int[] {2, 3, 4, 5, 6, 7},
            new int[] {R.layout.profile_statistics_game_view, R.layout.profile_statistics_game_view,
                    R.layout.profile_statistics_game_view, R.layout.profile_statistics_game_view,
                    R.layout.profile_statistics_game_view, R.layout.profile_statistics_game_view});
        // Views located by id take slots 8 to 19. Slot 0 is the swipe-to-refresh root, and slot 1
        // is the constraint layout that holds the includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.playerLevelDetailRootView, 8);
        sViewsWithIds.put(R.id.level_section_achievement_badge_iv, 9);
        sViewsWithIds.put(R.id.level_section_level_shutter_image, 10);
        sViewsWithIds.put(R.id.level_section_level_tv, 11);
        sViewsWithIds.put(R.id.timesCard, 12);
        sViewsWithIds.put(R.id.lblHrs, 13);
        sViewsWithIds.put(R.id.txtHrs, 14);
        sViewsWithIds.put(R.id.lblMin, 15);
        sViewsWithIds.put(R.id.txtMin, 16);
        sViewsWithIds.put(R.id.lblSec, 17);
        sViewsWithIds.put(R.id.txtSec, 18);
        sViewsWithIds.put(R.id.lblTimePlayed, 19);
    }
    /**
     * The inner constraint layout at slot 1. It is kept here because it is not among the views
     * passed to the base constructor.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Starts with all bits set, so hasPendingBindings is true until the first executeBindings. The
     * constructor's invalidateAll then narrows the value to 0x80.
     */
    private long mPendingFlags = -1L;

    public PlayerProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private PlayerProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (StatisticItemBindingBase) bindings[7]
            , (StatisticItemBindingBase) bindings[6]
            , (StatisticItemBindingBase) bindings[2]
            , (StatisticItemBindingBase) bindings[5]
            , (StatisticItemBindingBase) bindings[3]
            , (StatisticItemBindingBase) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            );
        // Marks each of the six child bindings as contained by this one, before the first
        // invalidateAll below touches them.
        this.setContainedBinding(this.statOne);
        this.setContainedBinding(this.statTwo);
        this.setContainedBinding(this.statThree);
        this.setContainedBinding(this.statFour);
        this.setContainedBinding(this.statFive);
        this.setContainedBinding(this.statSix);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.swipeToRefresh.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, which fills both the subtitles and the titles.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit. It is the only bit that makes executeBindings set
                // the subtitles.
                mPendingFlags = 0x80L;
        }
        // The children are invalidated too, so their own views are rebound when executeBindings
        // later calls executeBindingsOn for each one.
        this.statThree.invalidateAll();
        this.statFive.invalidateAll();
        this.statSix.invalidateAll();
        this.statFour.invalidateAll();
        this.statTwo.invalidateAll();
        this.statOne.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mPendingFlags != 0) {
                return true;
            }
        }
        // Reports pending work if this binding or any of the six children still has unbound
        // changes. The children are checked in the same order in which they are executed.
        if (statThree.hasPendingBindings()) {
            return true;
        }
        if (statFive.hasPendingBindings()) {
            return true;
        }
        if (statSix.hasPendingBindings()) {
            return true;
        }
        if (statFour.hasPendingBindings()) {
            return true;
        }
        if (statTwo.hasPendingBindings()) {
            return true;
        }
        if (statOne.hasPendingBindings()) {
            return true;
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
        // 30 is this binding's id for the player info. Other ids are rejected with false.
        if (30 == variableId) {
            setPlayerInfo((com.dorvovo.responce.profile.GlobalLeaderBoardProfile.PlayerPublicInfo) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setPlayerInfo(com.dorvovo.responce.profile.GlobalLeaderBoardProfile.PlayerPublicInfo PlayerInfo) {
        this.mPlayerInfo = PlayerInfo;
        synchronized(this) {
            // OR-ed in, so that a pending 0x80 from invalidateAll survives. Together the two bits
            // form the 0xc0 mask read in executeBindings.
            mPendingFlags |= 0x40L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. Changes made while binding set new flags for the
            // next pass.
            dirtyFlags = mPendingFlags;
            mPendingFlags = 0;
        }
        // Read once into a local, so every count below comes from the same object.
        com.dorvovo.responce.profile.GlobalLeaderBoardProfile.PlayerPublicInfo playerInfo = this.mPlayerInfo;
        java.lang.String stringValueOfTotalTrophies = null;
        java.lang.String stringValueOfTotalPoints = null;
        java.lang.String stringValueOfPerfectGames = null;
        java.lang.String stringValueOfTotalGames = null;
        java.lang.Integer totalPoints = null;
        java.lang.Integer totalTrophies = null;
        java.lang.Integer totalContestWon = null;
        java.lang.Integer perfectGames = null;
        java.lang.String stringValueOfTotalContestWon = null;
        java.lang.Integer totalGames = null;
        boolean poolUsingDefaultValueForTotalPoints = false;
        boolean poolUsingDefaultValueForPerfectGames = false;
        boolean poolUsingDefaultValueForTotalTrophies = false;
        boolean poolUsingDefaultValueForTotalgames = false;
        boolean poolUsingDefaultValueForTotalContestWon = false;

        // 0xc0 covers a player-info change or a full refresh. Either one recomputes all five
        // counts.
        if ((dirtyFlags & 0xc0L) != 0) {
            // A null playerInfo leaves all five counts null, so every statistic title becomes "0".
            if (playerInfo != null) {
                // read playerInfo.perfectGames
                perfectGames = playerInfo.getPerfectGames();
                // read playerInfo.totalTrophies
                totalTrophies = playerInfo.getTotalTrophies();
                // read playerInfo.totalGames
                totalGames = playerInfo.getTotalGames();
                // read playerInfo.totalContestWon
                totalContestWon = playerInfo.getTotalContestWon();
                // read playerInfo.totalPoints
                totalPoints = playerInfo.getTotalPoints();
            }


            // read playerInfo.perfectGames != null
            poolUsingDefaultValueForPerfectGames = perfectGames != null;
            // read playerInfo.totalTrophies != null
            poolUsingDefaultValueForTotalTrophies = totalTrophies != null;
            // read playerInfo.totalGames != null
            poolUsingDefaultValueForTotalgames = totalGames != null;
            // read playerInfo.totalContestWon != null
            poolUsingDefaultValueForTotalContestWon = totalContestWon != null;
            // read playerInfo.totalPoints != null
            poolUsingDefaultValueForTotalPoints = totalPoints != null;

            // Each present/absent result is recorded as a pair of bits: 0x8000/0x4000 for perfect
            // games, 0x20000/0x10000 for trophies, 0x200/0x100 for total games, 0x2000/0x1000 for
            // contests won and 0x800/0x400 for total points. Only the "present" bits are read
            // later, to decide which counts get formatted.
            if((dirtyFlags & 0xc0L) != 0) {

                    if(poolUsingDefaultValueForPerfectGames) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
            }

            if((dirtyFlags & 0xc0L) != 0) {

                    if(poolUsingDefaultValueForTotalTrophies) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
            }

            if((dirtyFlags & 0xc0L) != 0) {

                    if(poolUsingDefaultValueForTotalgames) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
            }

            if((dirtyFlags & 0xc0L) != 0) {

                    if(poolUsingDefaultValueForTotalContestWon) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
            }

            if((dirtyFlags & 0xc0L) != 0) {

                    if(poolUsingDefaultValueForTotalPoints) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
            }
        }

            // read poolUsingDefaultValueForTotalPoints ? AppUtils.instance.formatNumber(totalPoints) : null
            if((dirtyFlags & 0x800L) != 0) {

                    // Reached only when totalPoints was non-null, so formatNumber never receives
                    // null here. The same holds for the four blocks below.
                    stringValueOfTotalPoints = AppUtils.INSTANCE.formatNumber( totalPoints );
            }


            // read poolUsingDefaultValueForTotalgames ? AppUtils.instance.formatNumber(totalGames) : null
            if((dirtyFlags & 0x200L) != 0) {

                    stringValueOfTotalGames = AppUtils.INSTANCE.formatNumber( totalGames );
            }


            // read poolUsingDefaultValueForPerfectGames ? AppUtils.instance.formatNumber(perfectGames) : null
            if((dirtyFlags & 0x8000L) != 0) {

                    stringValueOfPerfectGames = AppUtils.INSTANCE.formatNumber( perfectGames );
            }


            // read poolUsingDefaultValueForTotalTrophies ? AppUtils.instance.formatNumber(totalTrophies) : null
            if((dirtyFlags & 0x20000L) != 0) {

                    stringValueOfTotalTrophies = AppUtils.INSTANCE.formatNumber( totalTrophies );
            }


            // read poolUsingDefaultValueForTotalContestWon ? AppUtils.instance.formatNumber(totalContestWon) : null
            if((dirtyFlags & 0x2000L) != 0) {

                    stringValueOfTotalContestWon = AppUtils.INSTANCE.formatNumber( totalContestWon );
            }

            // Example: totalPoints null and totalGames 12 set bits 0x400 and 0x200. Only
            // totalGames is formatted, and the points title falls back to "0".
            java.lang.String joinedNullPoolTotalPoints = null;
            java.lang.String joinedNullPoolTotalgames = null;
            java.lang.String joinedNullPoolTotalContestWon = null;
            java.lang.String joinedNullPoolTotalTrophies = null;
            java.lang.String joinedNullPoolPerfectGames = null;
        // Chooses the formatted text for present counts and the literal "0" for absent ones.
        // Outside a 0xc0 pass these stay null, but they are not used either.
        if((dirtyFlags & 0xc0L) != 0) {

                // missing values are shown as "0"
                joinedNullPoolTotalTrophies = poolUsingDefaultValueForTotalTrophies ? stringValueOfTotalTrophies : String.valueOf( 0 );
                joinedNullPoolTotalgames = poolUsingDefaultValueForTotalgames ? stringValueOfTotalGames : String.valueOf( 0 );
                joinedNullPoolTotalPoints = poolUsingDefaultValueForTotalPoints ? stringValueOfTotalPoints : String.valueOf( 0 );
                joinedNullPoolTotalContestWon = poolUsingDefaultValueForTotalContestWon ? stringValueOfTotalContestWon : String.valueOf( 0 );
                joinedNullPoolPerfectGames = poolUsingDefaultValueForPerfectGames ? stringValueOfPerfectGames : String.valueOf( 0 );
        }
        // Subtitles come from string resources and never depend on playerInfo. So they are set
        // only on a full refresh (0x80), not on every setPlayerInfo.
        if ((dirtyFlags & 0x80L) != 0) {
            this.statOne.setSubtitle(String.format(getRoot().getResources().getString(R.string.total_points)));
            this.statTwo.setSubtitle(String.format(getRoot().getResources().getString(R.string.contest_won)));
            this.statThree.setSubtitle(String.format(getRoot().getResources().getString(R.string.games)));
            this.statFour.setSubtitle(String.format(getRoot().getResources().getString(R.string.perfect_games)));
            this.statFive.setSubtitle(String.format(getRoot().getResources().getString(R.string.perfect_games)));
            this.statSix.setSubtitle(String.format(getRoot().getResources().getString(R.string.trophies)));
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // Titles follow the same child order as the subtitles above, so each child's number
            // and label stay paired.
            this.statOne.setTitle(joinedNullPoolTotalPoints);
            this.statTwo.setTitle(joinedNullPoolTotalContestWon);
            this.statThree.setTitle(joinedNullPoolTotalgames);
            this.statFour.setTitle(joinedNullPoolPerfectGames);
            this.statFive.setTitle(joinedNullPoolPerfectGames);
            this.statSix.setTitle(joinedNullPoolTotalTrophies);
        }
        // Runs each child's pending bindings after this binding has pushed titles and subtitles
        // into them. This lets the children show the new values in the same pass.
        ViewDataBinding.executeBindingsOn(statThree);
        ViewDataBinding.executeBindingsOn(statFive);
        ViewDataBinding.executeBindingsOn(statSix);
        ViewDataBinding.executeBindingsOn(statFour);
        ViewDataBinding.executeBindingsOn(statTwo);
        ViewDataBinding.executeBindingsOn(statOne);
    }
}
