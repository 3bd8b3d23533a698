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
public abstract class ActionBinding extends ViewDataBinding {
  public final Button actionButton;

  public final AppCompatTextView actionText;

  public final ImageView badge;

  public final ConstraintLayout container;

  public final AppCompatTextView footerText;

  public final ImageView icon;

  public final TextView subtitleText;

  public final AppCompatTextView titleText;

  /**
   * Arguments go by position. The guidelines, the dots, jumbotronDivider, containerActive,
   * quantityText, jumbotronButton and actionFreeText are accepted but not stored.
   */
  protected ActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView subtitleText, TextView topDots, TextView bottomDots,
      Guideline guideBadgeLeft, Guideline guideBadgeTop, Guideline guideBadgeRight,
      Guideline guideSubtitleText, ConstraintLayout containerActive, ConstraintLayout container,
      AppCompatTextView quantityText, ImageView badge, AppCompatTextView titleText,
      AppCompatTextView jumbotronButton, View jumbotronDivider, TextView levelText,
      AppCompatTextView actionText, Button actionButton, AppCompatTextView footerText,
      AppCompatTextView actionFreeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.subtitleText = levelText;
    this.container = container;
    this.badge = badge;
    this.titleText = titleText;
    this.actionText = actionText;
    this.actionButton = actionButton;
    this.footerText = footerText;
  }
}
