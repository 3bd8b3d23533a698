/*
 * Declares the abstract binding for a contest card layout. It keeps final references to the card,
 * its two text views and its icon images, and holds the bound contest. Applying a contest to the
 * views is left to the subclass's setContest.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.dorvovo.responce.contest.ContestResponse;

public abstract class ContestBinding2 extends ViewDataBinding {
  public final TextView dateTv;

  public final TextView contestNameTv;

  protected ContestResponse.Contest mContest;

  public final ImageView rewardIv;

  public final ImageView rulesIv;

  public final ImageView logoIv;

  public final CardView contestCard;

  public final ImageView trophyIv;

  protected ContestBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView brandingStrip, TextView dateTv, TextView contestNameTv, ImageView rewardIv,
      ImageView rulesIv, ImageView logoIv, TextView newTv, CardView contestCard,
      ImageView trophyIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTv = dateTv;
    this.contestNameTv = contestNameTv;
    this.rewardIv = rewardIv;
    this.rulesIv = rulesIv;
    this.logoIv = logoIv;
    this.contestCard = contestCard;
    this.trophyIv = trophyIv;
  }

  /**
   * In the implementation shown, this stores the contest and schedules a rebind rather than
   * updating the views at once.
   */
  public abstract void setContest(ContestResponse.Contest contest);
}
