/*
 * Binds the profile statistics screen. Six included statistic cards show game counts, and many
 * other views (calendar, streak, time labels, filter list) are located once and handed to
 * ProfileStatisticsBinding. setGameStatistics stores the data, sets bit 0x40 and requests a
 * rebind, while invalidateAll sets bit 0x100 and invalidates all six cards. executeBindings writes
 * fixed subtitles from string resources only on a full invalidation and writes formatted numbers
 * as titles when either the data or the whole binding is dirty. It then runs each card's own
 * bindings. Pending state covers this binding and every card.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.SaleshuddleApp.R;
import com.lanvaria.saleshuddleapp.utils.AppUtils;
import com.dorvovo.responce.profile.ProfileGameStatistics;

public class ProfileStatisticsBinding2 extends ProfileStatisticsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        // There are 24 slots: 0 is the swipe-refresh root, 1 the inner constraint layout, 2 to 7
        // the six included profile_statistics_game_view bindings, and 8 to 23 the views listed in
        // VIEW_IDS. setIncludes(1, ...) places all six includes inside the view at slot 1.
        INCLUDES = new ViewDataBinding.IncludedLayouts(24);
        INCLUDES.setIncludes(1, new String[] {"profile_statistics_game_view", "profile_statistics_game_view", "profile_statistics_game_view", "profile_statistics_game_view", "profile_statistics_game_view", "profile_statistics_game_view"},
                new int[] {2, 3, 4, 5, 6, 7},
                new int[] {R.layout.profile_statistics_game_view, R.layout.profile_statistics_game_view, R.layout.profile_statistics_game_view, R.layout.profile_statistics_game_view, R.layout.profile_statistics_game_view, R.layout.profile_statistics_game_view});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.lblGameStatistics, 8);
        VIEW_IDS.put(R.id.calendarCard, 9);
        VIEW_IDS.put(R.id.week_streak_container, 10);
        VIEW_IDS.put(R.id.color_flame, 11);
        VIEW_IDS.put(R.id.week_streak, 12);
        VIEW_IDS.put(R.id.calendarView, 13);
        VIEW_IDS.put(R.id.timesCard, 14);
        VIEW_IDS.put(R.id.lblHrs, 15);
        VIEW_IDS.put(R.id.txtHrs, 16);
        VIEW_IDS.put(R.id.lblMin, 17);
        VIEW_IDS.put(R.id.txtMin, 18);
        VIEW_IDS.put(R.id.lblSec, 19);
        VIEW_IDS.put(R.id.txtSec, 20);
        VIEW_IDS.put(R.id.lblTimePlayed, 21);
        VIEW_IDS.put(R.id.space, 22);
        VIEW_IDS.put(R.id.filterRecycler, 23);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout2;

    public ProfileStatisticsBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, INCLUDES, VIEW_IDS));
    }
    private ProfileStatisticsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ProfileStatisticsBinding's parameter order, so the six included
        // bindings appear as slots 3, 7, 4, 6, 2, 5 rather than in slot order.
        super(bindingComponent, root, 6
                , (androidx.cardview.widget.CardView) bindings[9]            // calendarCard
                , (com.kizitonwose.calendarview.CalendarView) bindings[13]            // calendarView
                , (android.widget.ImageView) bindings[11]            // color_flame
                , (androidx.recyclerview.widget.RecyclerView) bindings[23]            // filterRecycler
                , (com.lanvaria.saleshuddleapp.databinding.StatisticItemBinding) bindings[3]
                , (com.lanvaria.saleshuddleapp.databinding.StatisticItemBinding) bindings[7]
                , (com.lanvaria.saleshuddleapp.databinding.StatisticItemBinding) bindings[4]
                , (com.lanvaria.saleshuddleapp.databinding.StatisticItemBinding) bindings[6]
                , (com.lanvaria.saleshuddleapp.databinding.StatisticItemBinding) bindings[2]
                , (com.lanvaria.saleshuddleapp.databinding.StatisticItemBinding) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]            // lblGameStatistics
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]            // lblHrs
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]            // lblMin
                , (androidx.appcompat.widget.AppCompatTextView) bindings[19]            // lblSec
                , (androidx.appcompat.widget.AppCompatTextView) bindings[21]            // lblTimePlayed
                , (android.widget.Space) bindings[22]            // space
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]            // swipeRefresh
                , (androidx.cardview.widget.CardView) bindings[14]            // timesCard
                , (androidx.appcompat.widget.AppCompatTextView) bindings[16]            // txtHrs
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]            // txtMin
                , (androidx.appcompat.widget.AppCompatTextView) bindings[20]            // txtSec
                , (android.widget.TextView) bindings[12]            // week_streak
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]            // week_streak_container
                );
        // Each card is registered as contained so that its rebind requests are routed through this
        // binding.
        this.setContainedBinding(this.firstStatistic);
        this.setContainedBinding(this.secondStatistic);
        this.setContainedBinding(this.thirdStatistic);
        this.setContainedBinding(this.fourthStatistic);
        this.setContainedBinding(this.incLblTotalPoints);
        this.setContainedBinding(this.sixthStatistic);
        // Slot 1 is kept in a private field here, and only its tag is cleared.
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout2.setTag(null);
        this.swipeToRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment leaves only bit 0x100, which both the subtitle branch and mask 0x140
                // respond to.
                mDirtyFlags = 0x100L;
        }
        // Every card is invalidated too, so each one redraws its subtitle and title on the next
        // pass.
        this.incLblTotalPoints.invalidateAll();
        this.firstStatistic.invalidateAll();
        this.thirdStatistic.invalidateAll();
        this.sixthStatistic.invalidateAll();
        this.fourthStatistic.invalidateAll();
        this.secondStatistic.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any single card makes the whole screen report pending bindings.
        if (incLblTotalPoints.hasPendingBindings()) {
            return true;
        }
        if (firstStatistic.hasPendingBindings()) {
            return true;
        }
        if (thirdStatistic.hasPendingBindings()) {
            return true;
        }
        if (sixthStatistic.hasPendingBindings()) {
            return true;
        }
        if (fourthStatistic.hasPendingBindings()) {
            return true;
        }
        if (secondStatistic.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids are 14 for game statistics and 4 for the player name. Any other id returns
        // false.
        if (14 == variableId) {
            setGameStatistics((ProfileGameStatistics.Data.GameStatistics) variable);
        }
        else if (4 == variableId) {
            setPlayerName((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGameStatistics(@Nullable ProfileGameStatistics.Data.GameStatistics GameStatistics) {
        // gameStatistics is the base class field that executeBindings reads back.
        this.gameStatistics = GameStatistics;
        synchronized(this) {
            // Bit 0x40 marks new statistics and is caught by mask 0x140.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setPlayerName(@Nullable String playerName) {
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock lets a setter running during the bind leave
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileGameStatistics.Data.GameStatistics gameStatistics = this.gameStatistics;
        // Mask 0x140 is non-zero for new statistics (0x40) or a full invalidation (0x100).
        long gameStatisticsDirtyFlags = dirtyFlags & 0x140L;
        java.lang.String careerPointsText = null;
        java.lang.String contestWonText = null;
        java.lang.String gamesText = null;
        java.lang.String perfectGamesText = null;
        java.lang.String totalPointsText = null;
        java.lang.String trophiesText = null;

        if (gameStatisticsDirtyFlags != 0) {
            int gameStatisticsTotalPoints = 0;
            int gameStatisticsCarrerPoints = 0;
            int gameStatisticsTotalGame = 0;
            int gameStatisticsTotalContestWon = 0;
            int gameStatisticsTotalTrophies = 0;
            int gameStatisticsPerfectgames = 0;
            // With null statistics every count stays 0, so clearing the data writes the formatted
            // value of 0 to every card.
            if (gameStatistics != null) {
                gameStatisticsTotalPoints = gameStatistics.getTotalPoints();
                gameStatisticsCarrerPoints = gameStatistics.getCarrerPoint();
                gameStatisticsTotalGame = gameStatistics.getTotalGame();
                gameStatisticsTotalContestWon = gameStatistics.getTotalContestWon();
                gameStatisticsTotalTrophies = gameStatistics.getTotalTrophies();
                gameStatisticsPerfectgames = gameStatistics.getPerfectgames();
            }

            // AppUtils.INSTANCE turns each count into the text shown as a card's title.
            AppUtils formatter = AppUtils.INSTANCE;
            totalPointsText = formatter.formatNumber(gameStatisticsTotalPoints);
            careerPointsText = formatter.formatNumber(gameStatisticsCarrerPoints);
            gamesText = formatter.formatNumber(gameStatisticsTotalGame);
            contestWonText = formatter.formatNumber(gameStatisticsTotalContestWon);
            trophiesText = formatter.formatNumber(gameStatisticsTotalTrophies);
            perfectGamesText = formatter.formatNumber(gameStatisticsPerfectgames);
        }
        // Subtitles are fixed labels, so they are written only on a full invalidation, not on
        // every data change.
        if ((dirtyFlags & 0x100L) != 0) {
            // Card mapping: firstStatistic shows career points, secondStatistic contests won,
            // thirdStatistic games, fourthStatistic perfect games, incLblTotalPoints total points
            // and sixthStatistic trophies.
            this.firstStatistic.setSubtitle(String.format(getRoot().getResources().getString(R.string.career_points)));
            this.secondStatistic.setSubtitle(String.format(getRoot().getResources().getString(R.string.contest_won)));
            this.thirdStatistic.setSubtitle(String.format(getRoot().getResources().getString(R.string.games)));
            this.fourthStatistic.setSubtitle(String.format(getRoot().getResources().getString(R.string.perfect_games)));
            this.incLblTotalPoints.setSubtitle(String.format(getRoot().getResources().getString(R.string.total_points)));
            this.sixthStatistic.setSubtitle(String.format(getRoot().getResources().getString(R.string.trophies)));
        }
        if (gameStatisticsDirtyFlags != 0) {
            // Titles follow the same card order as the subtitles above.
            this.firstStatistic.setTitle(careerPointsText);
            this.secondStatistic.setTitle(contestWonText);
            this.thirdStatistic.setTitle(gamesText);
            this.fourthStatistic.setTitle(perfectGamesText);
            this.incLblTotalPoints.setTitle(totalPointsText);
            this.sixthStatistic.setTitle(trophiesText);
        }
        // Running each card's bindings here applies the new titles and subtitles in this same
        // pass.
        executeBindingsOn(incLblTotalPoints);
        executeBindingsOn(firstStatistic);
        executeBindingsOn(thirdStatistic);
        executeBindingsOn(sixthStatistic);
        executeBindingsOn(fourthStatistic);
        executeBindingsOn(secondStatistic);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means observed-field changes never schedule a rebind here; only the
        // setters do.
        return false;
    }
}
