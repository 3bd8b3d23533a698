/*
 * Abstract data-binding base for the achievement trophy dialog: a subclass passes the layout's
 * views by position, and this constructor keeps eight of them as final public fields for the
 * dialog code to fill. Each stored field takes its view from a parameter with a different name, so
 * the assignments in the constructor, not the parameter names, decide which view each field holds.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for an action card layout. It keeps eight of the views passed to its constructor as
 * public fields.
 */
public abstract class MlgAchievementTrophyDialogFragmentBinding extends ViewDataBinding {
  public final Button shareMlg;

  public final AppCompatTextView playerNameTv;

  public final ImageView badge;

  public final ConstraintLayout achievementTrophyRootView;

  public final AppCompatTextView trophyAchivedTv;

  public final ImageView achievementDialogFragmentAchievedIv;

  public final TextView mlgName;

  public final AppCompatTextView createdByTv;

  /**
   * Arguments go by position. The guidelines, the dots, jumbotronDivider, containerActive,
   * quantityText, jumbotronButton and actionFreeText are accepted but not stored.
   */
  protected MlgAchievementTrophyDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView subtitleText, TextView topDots, TextView bottomDots,
      Guideline guideBadgeLeft, Guideline guideBadgeTop, Guideline guideBadgeRight,
      Guideline guideSubtitleText, ConstraintLayout containerActive, ConstraintLayout container,
      AppCompatTextView quantityText, ImageView badge, AppCompatTextView titleText,
      AppCompatTextView jumbotronButton, View jumbotronDivider, TextView levelText,
      AppCompatTextView actionText, Button actionButton, AppCompatTextView footerText,
      AppCompatTextView actionFreeText) {
    super(_bindingComponent, _root, _localFieldCount);
    // The field a caller reads is fixed here: icon becomes the achieved image, levelText the name,
    // container the root, titleText the creator line, actionText the player name, actionButton the
    // share button and footerText the trophy text.
    this.achievementDialogFragmentAchievedIv = icon;
    this.mlgName = levelText;
    this.achievementTrophyRootView = container;
    this.badge = badge;
    this.createdByTv = titleText;
    this.playerNameTv = actionText;
    this.shareMlg = actionButton;
    this.trophyAchivedTv = footerText;
  }
}
