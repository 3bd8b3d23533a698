package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorvovo.responce.profile.AllTimeProfile;

/**
 * Base for the all-time profile list. Only the refresh layout and scroll shadow are kept as
 * fields, and subclasses receive data through setAllTimeProfile.
 */
public abstract class AllTimeProfileBinding extends ViewDataBinding {
    public final View scrollViewShadow;
    public final SwipeRefreshLayout refreshLayout;

    public abstract void setAllTimeProfile(AllTimeProfile AllTimeProfile);

    protected AllTimeProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list, SwipeRefreshLayout refreshLayout, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.scrollViewShadow = divider;
    }
}
