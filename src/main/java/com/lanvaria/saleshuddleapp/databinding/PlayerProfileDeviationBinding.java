/*
 * Abstract binding base for the player profile deviation layout. Its constructor receives the
 * divider and four text views from the subclass but stores none of them. It only forwards the
 * binding component, root and field count to ViewDataBinding.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PlayerProfileDeviationBinding extends ViewDataBinding {
  protected PlayerProfileDeviationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View playerProfileDeviationDivider, TextView playerProfileDeviationLastDaysTv,
      TextView playerProfileDeviationTotalGameInLastNDaysTv,
      TextView playerProfileDeviationTotalGameTv,
      TextView playerProfileDeviationTotalGameValueTv) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
