/*
 * Binds a 44-view swipe-to-refresh layout into the fields of ScrollRefreshBinding: cards, stat
 * text views, info icons, dividers, linear layouts and a progress bar. mapBindings fills a 44-slot
 * array from 43 id entries plus the root at slot 0. The private constructor then casts every slot
 * in the parent's parameter order. A Profile and an AppUtils value can be passed in through
 * setVariable, but executeBindings writes no view, so the class only tracks through dirtyFlags
 * whether a rebind is pending.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanvaria.SaleshuddleApp.R;
import com.lanvaria.saleshuddleapp.utils.AppUtils;
import com.dorvovo.responce.profile.Profile;

public class CurrentProfileBinding extends ScrollRefreshBinding {

    /**
     * Null since the layout has no include tags.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * One id for each slot from 1 to 43; slot 0, the root, is found by its binding tag instead.
     */
    private static final SparseIntArray viewsIdMap;
    /**
     * Pending-rebind flag, guarded by this instance's lock.
     */
    private long dirtyFlags;

    static {
        includes = null;
        viewsIdMap = new SparseIntArray();
        viewsIdMap.put(R.id.all_time_profile_refresh_layout, 1);
        viewsIdMap.put(R.id.current_profile_cl, 2);
        viewsIdMap.put(R.id.fragment_current_time_pb, 3);
        viewsIdMap.put(R.id.current_profile_cv2, 4);
        viewsIdMap.put(R.id.linearLayout4, 5);
        viewsIdMap.put(R.id.current_profile_total_time_info_icon_iv, 6);
        viewsIdMap.put(R.id.current_profile_total_time, 7);
        viewsIdMap.put(R.id.current_profile_time_tv, 8);
        viewsIdMap.put(R.id.current_profile_plus_time_tv, 9);
        viewsIdMap.put(R.id.current_profile_time_days_tv, 10);
        viewsIdMap.put(R.id.divider10, 11);
        viewsIdMap.put(R.id.current_profile_cv3, 12);
        viewsIdMap.put(R.id.linearLayout3, 13);
        viewsIdMap.put(R.id.current_profile_win_percentage_info_icon_iv, 14);
        viewsIdMap.put(R.id.current_profile_win_percent_tv, 15);
        viewsIdMap.put(R.id.current_profile_win_value_tv, 16);
        viewsIdMap.put(R.id.current_profile_aded_per_tv, 17);
        viewsIdMap.put(R.id.current_profile_perc_days_tv, 18);
        viewsIdMap.put(R.id.divider8, 19);
        viewsIdMap.put(R.id.current_profile_cv1, 20);
        viewsIdMap.put(R.id.linearLayout2, 21);
        viewsIdMap.put(R.id.current_profile_total_game_info_icon_iv, 22);
        viewsIdMap.put(R.id.current_profile_total_game_tv, 23);
        viewsIdMap.put(R.id.current_profile_game_count_tv, 24);
        viewsIdMap.put(R.id.current_profile_game_played_tv, 25);
        viewsIdMap.put(R.id.current_profile_totals_days_tv, 26);
        viewsIdMap.put(R.id.divider2, 27);
        viewsIdMap.put(R.id.current_profile_ranking_info, 28);
        viewsIdMap.put(R.id.linearLayout5, 29);
        viewsIdMap.put(R.id.profile_info_game_tv, 30);
        viewsIdMap.put(R.id.profile_info_game_value_tv, 31);
        viewsIdMap.put(R.id.profile_ranking_time_tv, 32);
        viewsIdMap.put(R.id.profile_ranking_time_value_tv, 33);
        viewsIdMap.put(R.id.profile_info_point_tv, 34);
        viewsIdMap.put(R.id.profile_info_point_value_tv, 35);
        viewsIdMap.put(R.id.profile_info_per_tv, 36);
        viewsIdMap.put(R.id.profile_info_per_value_tv, 37);
        viewsIdMap.put(R.id.profile_info_rating_tv, 38);
        viewsIdMap.put(R.id.profile_info_rating_value, 39);
        viewsIdMap.put(R.id.profile_info_divider1, 40);
        viewsIdMap.put(R.id.profile_info_divider2, 41);
        viewsIdMap.put(R.id.profile_info_divider3, 42);
        viewsIdMap.put(R.id.profile_info_divider4, 43);
    }

    public CurrentProfileBinding(DataBindingComponent bindingComponent, View root) {
        // 44 is one more than the highest slot, 43; a smaller count would overflow when
        // mapBindings writes that slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 44, includes, viewsIdMap));
    }

    /**
     * Dispatches on the generated variable id. 28 goes to setProfile, 36 to setProfileStats, and
     * any other id returns false so the caller knows this layout lacks it. For 36 the first test
     * fails and 36 != 36 is false, so control reaches the final else. A value of the wrong type
     * throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (28 == variableId) {
            setProfile((Profile) variable);
        } else if (36 != variableId) {
            return false;
        } else {
            setProfileStats((AppUtils) variable);
        }
        return true;
    }

    public void setProfile(Profile Profile) {
    }

    public void setProfileStats(AppUtils Profilestats) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is bound.
        return false;
    }

    /**
     * Clears the pending flag; no view is written.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * True from invalidateAll until executeBindings runs.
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
     * 4 is the only flag value set here; requestRebind schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * The casts follow the ScrollRefreshBinding constructor's parameter order, not slot order, so
     * reordering either side misbinds views or throws ClassCastException. Slot 0 must be a
     * SwipeRefreshLayout, and slot 1, the view with id all_time_profile_refresh_layout, must be a
     * ScrollView.
     */
    private CurrentProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ScrollView) bindings[1], (TextView) bindings[17], (ConstraintLayout) bindings[2], (CardView) bindings[20], (CardView) bindings[4], (CardView) bindings[12], (TextView) bindings[24], (TextView) bindings[25], (TextView) bindings[18], (TextView) bindings[9], (TextView) bindings[28], (TextView) bindings[10], (TextView) bindings[8], (ImageView) bindings[22], (TextView) bindings[23], (TextView) bindings[7], (ImageView) bindings[6], (TextView) bindings[26], (TextView) bindings[15], (ImageView) bindings[14], (TextView) bindings[16], (SwipeRefreshLayout) bindings[0], (View) bindings[11], (View) bindings[27], (View) bindings[19], (ProgressBar) bindings[3], (LinearLayout) bindings[21], (LinearLayout) bindings[13], (LinearLayout) bindings[5], (LinearLayout) bindings[29], (View) bindings[40], (View) bindings[41], (View) bindings[42], (View) bindings[43], (TextView) bindings[30], (TextView) bindings[31], (TextView) bindings[36], (TextView) bindings[37], (TextView) bindings[34], (TextView) bindings[35], (TextView) bindings[38], (TextView) bindings[39], (TextView) bindings[32], (TextView) bindings[33]);
        // All bits set until invalidateAll replaces them with 4.
        this.dirtyFlags = -1;
        // Removes the binding tag from the parent's refreshLayout view once mapBindings has placed
        // it.
        this.refreshLayout.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root.
        setRootTag(root);
        invalidateAll();
    }
}
