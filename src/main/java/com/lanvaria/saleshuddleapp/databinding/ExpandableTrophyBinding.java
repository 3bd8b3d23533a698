/*
 * Declares the abstract binding for an expandable trophy row layout, exposing its trophy image and
 * name text view to callers; it declares no bound variables or setters.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ExpandableTrophyBinding extends ViewDataBinding {
  public final AppCompatImageView expandTrophyIv;

  public final AppCompatTextView trophyNameTv;

  protected ExpandableTrophyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView expandTrophyIv, AppCompatImageView shadow,
      AppCompatTextView trophyNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandTrophyIv = expandTrophyIv;
    this.trophyNameTv = trophyNameTv;
  }
}
