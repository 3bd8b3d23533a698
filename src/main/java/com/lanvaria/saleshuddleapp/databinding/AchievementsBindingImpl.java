/*
 * Maps a layout into the AllTimeProfileBinding base: a SwipeRefreshLayout root that holds a
 * RecyclerView and a shadow view. The constructor finds the views, tags the root and calls
 * invalidateAll, which sets the single dirty bit and requests a rebind. executeBindings then only
 * clears that bit, because no variable is written to any view. setVariable casts the value for two
 * known variable ids and returns false for every other id.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanvaria.SaleshuddleApp.R;
import com.dorvovo.responce.profile.AllTimeProfile;

public class AchievementsBindingImpl extends AllTimeProfileBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the two inner views need ids because the root is always index 0, so the three slots
        // used by mapBindings are 0 for the root, 1 for the shadow and 2 for the list.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view_shadow, 1);
        sViewsWithIds.put(R.id.achievements_screen_rv, 2);
    }

    public AchievementsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree and fills a three-element array by index, which
        // the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AchievementsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.view.View) bindings[1]
            );
        // setRootTag records this binding on the root view, so a later lookup of the binding from
        // that view finds this object.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only flag in the mapping below, so setting it marks the whole binding
                // dirty and hasPendingBindings stays true until executeBindings runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The cast happens here, so passing the wrong type for id 28 or 23 throws
        // ClassCastException instead of returning false.
        if (28 == variableId) {
            setAllTimeProfile((AllTimeProfile) variable);
        }
        else if (23 == variableId) {
            setLevel((AllTimeProfile.Level) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAllTimeProfile(AllTimeProfile AllTimeProfile) {
    }
    public void setLevel(AllTimeProfile.Level Level) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to apply to views, clearing the flags is the whole pass, and afterwards
            // hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
