/*
 * Abstract binding base for a layout that holds an expandable list inside a swipe-to-refresh
 * container. The subclass constructor passes both views in, and they are exposed as public final
 * fields.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ExpandableListRefreshBinding extends ViewDataBinding {
  public final ExpandableListView expandableList;

  public final SwipeRefreshLayout swipeToRefresh;

  protected ExpandableListRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableListView expandableList2, SwipeRefreshLayout refreshLayout2) {
    super(_bindingComponent, _root, _localFieldCount);

    this.expandableList = expandableList2;
    this.swipeToRefresh = refreshLayout2;
  }
}
