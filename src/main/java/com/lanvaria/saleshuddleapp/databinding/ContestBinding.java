/*
 * Abstract binding for a contest screen with a collapsing app bar, a status bar view and an
 * included toolbar binding, with one contest variable whose setter subclasses provide. The
 * constructor receives seven views but keeps five: contestContent and viewPager are passed in and
 * not stored.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorvovo.responce.contest.ContestResponse;

public abstract class ContestBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ConstraintLayout rootLayout;
    /**
     * Holds the binding of an included ContestBinding2 layout, not a plain view, so toolbar
     * variables are set through it.
     */
    public final ContestBinding2 toolbarInclude;
    public final View statusBarView;

    protected ContestBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.lanvaria.saleshuddleapp.databinding.ContestBinding2 toolbarInclude
        , androidx.coordinatorlayout.widget.CoordinatorLayout contestContent
        , android.view.View statusBarView
        , androidx.viewpager.widget.ViewPager viewPager
    ) {
        // The local field count is passed through unchanged, so the subclass decides how many
        // observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.rootLayout = rootLayout;
        this.toolbarInclude = toolbarInclude;
        this.statusBarView = statusBarView;
    }
    // variables
    protected ContestResponse.Contest mContest;

    /**
     * Abstract, so the concrete binding decides how the contest reaches the views.
     */
    public abstract void setContest(ContestResponse.Contest contest);
}
