/*
 * Abstract data-binding base that holds references to views of a progress layout: an icon, a
 * progress bar, two containers, three labels and five value text views. It declares no bindable
 * variables, so it carries no data of its own, and callers work with the public views.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressBinding extends ViewDataBinding {
  /**
   * Public and final, so holders of the binding reach each view without a lookup; each is set
   * once, in the constructor.
   */
  public final AppCompatImageView iconImage;

  public final AppCompatTextView primaryText;

  public final AppCompatTextView secondaryText;

  public final AppCompatTextView tertiaryText;

  public final AppCompatTextView valueTextFive;

  public final AppCompatTextView valueTextFour;

  public final AppCompatTextView valueTextOne;

  public final AppCompatTextView valueTextThree;

  public final AppCompatTextView valueTextTwo;

  /**
   * Of the ConstraintLayout parameters passed in, contentLayout and container are the ones kept as
   * fields.
   */
  public final ConstraintLayout contentLayout;

  public final ConstraintLayout container;

  public final ProgressBar progressBar;

  /**
   * Arguments are positional. The subclass must pass each view in this order, which is not the
   * field order above.
   */
  protected ProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconImage, ProgressBar progressBar, ConstraintLayout container,
      AppCompatTextView primaryText, ConstraintLayout rootLayout,
      AppCompatTextView secondaryText, View verticalDivider, AppCompatImageView arrowImage,
      ConstraintLayout quantityLayout, AppCompatTextView tertiaryText,
      ConstraintLayout contentLayout, AppCompatTextView valueTextOne,
      AppCompatTextView valueTextTwo, AppCompatImageView wideSignInImage,
      AppCompatTextView valueTextThree, AppCompatTextView valueTextFour,
      AppCompatTextView valueTextFive) {
    // The superclass is set up with the component, the root view and the field count before any
    // view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.progressBar = progressBar;
    this.container = container;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.contentLayout = contentLayout;
    this.valueTextOne = valueTextOne;
    this.valueTextTwo = valueTextTwo;
    this.valueTextThree = valueTextThree;
    this.valueTextFour = valueTextFour;
    this.valueTextFive = valueTextFive;
  }
}
