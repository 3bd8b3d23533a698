/*
 * Declares the abstract binding for the profile statistics screen. It exposes the calendar, filter
 * list, refresh container, six nested statistic item bindings, and the time and week streak views.
 * It holds the game statistics value and requires subclasses to supply setters for it and for a
 * player name. The static inflate methods create the layout and return it as this type.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kizitonwose.calendarview.CalendarView;
import com.dorvovo.responce.profile.ProfileGameStatistics;

public abstract class ProfileStatisticsBinding extends ViewDataBinding {
  public final CalendarView calendarView;

  public final ImageView shareIcon;

  public final RecyclerView filterRecycler;

  /**
   * Each StatisticItemBinding is a separate binding object for a nested item, so that item's views
   * are reached through it rather than directly on this class.
   */
  public final StatisticItemBinding firstStatistic;

  public final StatisticItemBinding secondStatistic;

  public final StatisticItemBinding thirdStatistic;

  public final StatisticItemBinding fourthStatistic;

  /**
   * Holds the fifth statistic item, as passed in the fifthStatistic argument.
   */
  public final StatisticItemBinding incLblTotalPoints;

  public final StatisticItemBinding sixthStatistic;

  public final AppCompatTextView lblHrs;

  public final AppCompatTextView lblMin;

  public final AppCompatTextView lblSec;

  public final SwipeRefreshLayout swipeToRefresh;

  public final AppCompatTextView txtHrs;

  public final AppCompatTextView txtMin;

  public final AppCompatTextView txtSec;

  public final TextView weekStreak;

  public final ConstraintLayout weekStreakContainer;

  protected ProfileGameStatistics.Data.GameStatistics gameStatistics;

  /**
   * Several parameters are stored under other names. statLabelOne to statLabelThree fill lblHrs,
   * lblMin and lblSec, and footerLabelOne to footerLabelThree fill txtHrs, txtMin and txtSec.
   * emptyText fills weekStreak, rootLayout fills weekStreakContainer, and recyclerView fills
   * filterRecycler.
   */
  protected ProfileStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView calendarCard, CalendarView calendarView, ImageView shareIcon,
      RecyclerView recyclerView, StatisticItemBinding firstStatistic,
      StatisticItemBinding secondStatistic, StatisticItemBinding thirdStatistic,
      StatisticItemBinding fourthStatistic, StatisticItemBinding fifthStatistic,
      StatisticItemBinding sixthStatistic, AppCompatTextView headerLabel,
      AppCompatTextView statLabelOne, AppCompatTextView statLabelTwo,
      AppCompatTextView statLabelThree, AppCompatTextView footerTitle, Space spacer,
      SwipeRefreshLayout swipeRefresh, CardView shareCard, AppCompatTextView footerLabelOne,
      AppCompatTextView footerLabelTwo, AppCompatTextView footerLabelThree, TextView emptyText,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.shareIcon = shareIcon;
    this.filterRecycler = recyclerView;
    this.firstStatistic = firstStatistic;
    this.secondStatistic = secondStatistic;
    this.thirdStatistic = thirdStatistic;
    this.fourthStatistic = fourthStatistic;
    this.incLblTotalPoints = fifthStatistic;
    this.sixthStatistic = sixthStatistic;
    this.lblHrs = statLabelOne;
    this.lblMin = statLabelTwo;
    this.lblSec = statLabelThree;
    this.swipeToRefresh = swipeRefresh;
    this.txtHrs = footerLabelOne;
    this.txtMin = footerLabelTwo;
    this.txtSec = footerLabelThree;
    this.weekStreak = emptyText;
    this.weekStreakContainer = rootLayout;
  }

  public abstract void setPlayerName(String playerName);

  public abstract void setGameStatistics(
      ProfileGameStatistics.Data.GameStatistics gameStatistics);

  public static ProfileStatisticsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless the app has set
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileStatisticsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates profile_statistics_fragment and casts the generated binding to this type. root and
    // attachToRoot behave as in LayoutInflater.inflate.
    return (ProfileStatisticsBinding)ViewDataBinding.inflateInternal(inflater, com.lanvaria.SaleshuddleApp.R.layout.profile_statistics_fragment, root, attachToRoot, component);
  }
}
