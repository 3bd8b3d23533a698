/*
 * Abstract binding for a contest card or dialog layout with title, subtitle, date, status and
 * count text plus badge and logo images, taking a contest and a dialog-type handler as variables.
 * The constructor stores ten views and then assigns four of those same arguments to second fields,
 * so each pair of names refers to one view object. Getters return the current variables, and
 * subclasses supply the setters.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.saleshuddleapp.contest.ContestDialogFragment;
import com.dorvovo.responce.contest.ContestResponse;

public abstract class ContestCardBinding extends ViewDataBinding {
  public final ImageView badgeImage;

  public final RelativeLayout contestRoot;

  public final CardView cardFirst;

  public final TextView titleText;

  public final CardView cardSecond;

  public final TextView subtitleText;

  public final TextView dateText;

  public final ImageView logoImage;

  public final TextView statusText;

  public final TextView countText;

  /**
   * The same views under their id names (contest_dialog_trophy_is_custom, _reward_logo_iv,
   * _trophy_logo_iv, _trophy_name_tv), as ContestDialogFragment reads them.
   */
  public final TextView contestDialogTrophyIsCustom;

  /**
   * Holds the same ImageView object as badgeImage.
   */
  public final ImageView contestDialogRewardLogoIv;

  /**
   * Holds the same ImageView object as logoImage.
   */
  public final ImageView contestDialogTrophyLogoIv;

  /**
   * Holds the same TextView object as statusText.
   */
  public final TextView contestDialogTrophyNameTv;

  protected ContestResponse.Contest mContest;

  protected ContestDialogFragment.ContestDialogType mHandler;

  /**
   * imageView, textView, imageView2 and the four guidelines are accepted but not stored in any
   * field.
   */
  protected ContestCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, Guideline endGuideline, Guideline startGuideline, ImageView badgeImage,
      RelativeLayout contestRoot, CardView cardFirst, TextView titleText, TextView textView,
      CardView cardSecond, TextView subtitleText, TextView dateText, ImageView logoImage,
      TextView statusText, TextView countText, ImageView imageView2, Guideline startGuideline1,
      Guideline endGuideline1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeImage = badgeImage;
    this.contestRoot = contestRoot;
    this.cardFirst = cardFirst;
    this.titleText = titleText;
    this.cardSecond = cardSecond;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.logoImage = logoImage;
    this.statusText = statusText;
    this.countText = countText;
    // Because these fields come from the same arguments as dateText, badgeImage, logoImage and
    // statusText, any change made through either name shows on the single shared view.
    this.contestDialogTrophyIsCustom = dateText;
    this.contestDialogRewardLogoIv = badgeImage;
    this.contestDialogTrophyLogoIv = logoImage;
    this.contestDialogTrophyNameTv = statusText;
  }

  /**
   * Returns whatever was last stored in mContest, which is null if nothing has stored a contest
   * yet.
   */
  public ContestResponse.Contest getContest() {
    return mContest;
  }

  /**
   * Returns mHandler as last stored, which is null if no handler has been set.
   */
  public ContestDialogFragment.ContestDialogType getHandler() {
    return mHandler;
  }

  public abstract void setContest(ContestResponse.Contest contest);

  public abstract void setHandler(ContestDialogFragment.ContestDialogType handler);
}
