package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps only the trophy list and the badges title. The noData and spaceview arguments fill layout slots but are not
 * stored.
 */
public abstract class RecyclerListBinding extends ViewDataBinding {
    public final RecyclerView trophySectionTrophiesRv;
    public final TextView trophySectionMyBadgesTv;

    protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView noData, TextView title, RecyclerView list, TextView spaceview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.trophySectionMyBadgesTv = title;
        this.trophySectionTrophiesRv = list;
    }
}
