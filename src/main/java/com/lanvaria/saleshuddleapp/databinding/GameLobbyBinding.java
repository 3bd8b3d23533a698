/*
 * Binds a 22-view layout into GameLobbyBaseBinding and keeps the CoordinatorLayout root in a field
 * of its own. mapBindings fills slots 2 to 21 from id entries. Slot 0 (the root) and slot 1 (the
 * LinearLayout given as llTotalPoints) come from binding tags, and the constructor clears both
 * tags. A GameLobbyActivity can be set as variable 37, yet executeBindings writes no view, so the
 * class only tracks whether a rebind is pending.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lanvaria.SaleshuddleApp.R;
import com.lanvaria.saleshuddleapp.game.GameLobbyActivity;

public class GameLobbyBinding extends GameLobbyBaseBinding {

    /**
     * No include tags in this layout.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Ids for slots 2 to 21; slot 1 has no id entry and is found by its tag.
     */
    private static final SparseIntArray viewsIdMap;
    /**
     * Slot 0, the root; the base class has no parameter for it.
     */
    private final CoordinatorLayout coordinatorLayout;
    private long dirtyFlags;

    static {
        includes = null;
        viewsIdMap = new SparseIntArray();
        viewsIdMap.put(R.id.gameProgress, 2);
        viewsIdMap.put(R.id.srlLevels, 3);
        viewsIdMap.put(R.id.lblSportsAndEntertainment, 4);
        viewsIdMap.put(R.id.lblTotalPoints, 5);
        viewsIdMap.put(R.id.lblPoints, 6);
        viewsIdMap.put(R.id.card_header_shadow, 7);
        viewsIdMap.put(R.id.rvLevels, 8);
        viewsIdMap.put(R.id.lblGameOver, 9);
        viewsIdMap.put(R.id.gameOverBelowImg, 10);
        viewsIdMap.put(R.id.fragment_contest_app_bar_layout, 11);
        viewsIdMap.put(R.id.fragment_contest_collapsing_toolbar, 12);
        viewsIdMap.put(R.id.fragment_contest_bg_rl, 13);
        viewsIdMap.put(R.id.fragment_contest_list_bg_iv, 14);
        viewsIdMap.put(R.id.game_rules, 15);
        viewsIdMap.put(R.id.fragment_contest_list_strip_iv, 16);
        viewsIdMap.put(R.id.fragment_contest_toolbar, 17);
        viewsIdMap.put(R.id.fragment_contest_toolbar_holder_rl, 18);
        viewsIdMap.put(R.id.fragment_contest_toolbar_logo, 19);
        viewsIdMap.put(R.id.fragment_contest_toolbar_title_tv, 20);
        viewsIdMap.put(R.id.fragment_contest_toolbar_logos, 21);
    }

    public GameLobbyBinding(DataBindingComponent bindingComponent, View root) {
        // 22 is the highest slot, 21, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, includes, viewsIdMap));
    }

    /**
     * Only id 37 is known, and its value must be a GameLobbyActivity or the cast throws. Any other
     * id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (37 != variableId) {
            return false;
        }
        setActivity((GameLobbyActivity) variable);
        return true;
    }

    public void setActivity(GameLobbyActivity Activity) {
    }

    /**
     * Clears the flag; nothing is written to views.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * True from invalidateAll until executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * 2 is the only flag value used; requestRebind schedules the pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * The casts follow the base constructor's parameter order. For example, slot 1 is the
     * LinearLayout passed as llTotalPoints, slot 8 the RecyclerView and slot 3 the
     * SwipeRefreshLayout. A view of another class in any slot throws ClassCastException here.
     */
    private GameLobbyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[7], (AppBarLayout) bindings[11], (RelativeLayout) bindings[13], (CollapsingToolbarLayout) bindings[12], (ImageView) bindings[14], (ImageView) bindings[16], (Toolbar) bindings[17], (ConstraintLayout) bindings[18], (ImageView) bindings[19], (ImageView) bindings[21], (TextView) bindings[20], (ImageView) bindings[10], (View) bindings[2], (ImageView) bindings[15], (TextView) bindings[9], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[5], (LinearLayout) bindings[1], (RecyclerView) bindings[8], (SwipeRefreshLayout) bindings[3]);
        // All bits set until invalidateAll sets 2.
        this.dirtyFlags = -1;
        // Cast here because the base constructor does not take the root.
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // Both this view and totalPointsLayout were found by binding tags, which are cleared once
        // the views sit in their slots.
        this.coordinatorLayout.setTag(null);
        this.totalPointsLayout.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * No observable field is watched, since 0 local fields were reserved.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
