/*
 * Abstract data-binding base for a scrollable profile screen wrapped in a swipe-to-refresh layout.
 * The generated subclass passes in the layout's views as one long positional argument list. Only
 * the refresh layout is stored as a field, and no bindable variables are declared.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ScrollRefreshBinding extends ViewDataBinding {
  /**
   * The one public view reference; code holding this binding reaches the refresh layout here, for
   * example to listen for pull gestures or stop its spinner.
   */
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Arguments are positional, so a view added to the layout needs a parameter in the matching
   * place for the subclass's call to line up.
   */
  protected ScrollRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView profileSectionsScroll, TextView activeDaysSubTitle, ConstraintLayout activitySection,
      CardView leaderboardWeeksCard, CardView leaderboardYearsCard, CardView leaderboardDaysCard,
      TextView activitySectionTitle, TextView leaderboardWeeksSubTitle,
      TextView leaderboardYearsSubTitle, TextView leaderboardDaysSubTitle, TextView myRankSubTitle,
      TextView myRankTitle, TextView myRankTotal, ImageView leaderboardYearsIcon,
      TextView allTimeSubTitle, TextView allTimeTitle, ImageView profileArc, TextView rankSubTitle,
      TextView rankTitle, ImageView userLevel, TextView xpSubTitle,
      SwipeRefreshLayout refreshLayout, View bottomMargin, View activityDivider,
      View leaderboardDaysDivider, ProgressBar progressBar, LinearLayout leaderboardDaysSection,
      LinearLayout myRankContainer, LinearLayout leaderboardYearsSection,
      LinearLayout allTimeSection, View leaderboardWeeksDivider, View timePeriodDivider,
      View leaderboardYearsDivider, View allTimeDivider, TextView leaderboardDaysTitle,
      TextView allTimeXpSubTitle, TextView leaderboardDaysViewAll, TextView leaderboardWeeksTitle,
      TextView allTimeXpTitle, TextView levelTitle, TextView allTimeText,
      TextView leaderboardYearsTitle, TextView leaderboardWeeksViewAll,
      TextView leaderboardYearsViewAll) {
    // The superclass takes the binding component, the root view and the observed field count
    // before the field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
  }
}
