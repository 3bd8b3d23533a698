/*
 * Abstract data-binding base for the contest rules dialog layout. The constructor receives every
 * view that the layout maps. It keeps only the root layout and the two text-view buttons as public
 * fields, for callers to reach.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContestDialogRulesBinding2 extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final AppCompatTextView updateLaterButton;

  public final AppCompatTextView updateNowButton;

  /**
   * The subclass passes views in this parameter order. contestDialogRulesCv, labelTitle and
   * updateMsg are accepted here but not stored.
   */
  protected ContestDialogRulesBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contestDialogRulesCv, TextView labelTitle, ConstraintLayout rootLayout2,
      AppCompatTextView updateLater, TextView updateMsg, AppCompatTextView updateNow) {
    super(_bindingComponent, _root, _localFieldCount);

    this.rootLayout = rootLayout2;
    this.updateLaterButton = updateLater;
    this.updateNowButton = updateNow;
  }
}
