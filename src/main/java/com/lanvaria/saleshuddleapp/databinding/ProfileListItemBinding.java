/*
 * Abstract binding base for a profile list row. The constructor receives the guideline, logo and
 * three text views along with the card, but keeps only the card as a public field. The rest of its
 * setup is forwarded to ViewDataBinding.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileListItemBinding extends ViewDataBinding {
  public final CardView cardView;

  protected ProfileListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, TextView profileListItemDecTv, CardView cardView2, ImageView profileListItemLogoIv,
      TextView profileListItemNameTv, TextView profileListItemScoreTv) {
    super(_bindingComponent, _root, _localFieldCount);

    this.cardView = cardView2;
  }
}
