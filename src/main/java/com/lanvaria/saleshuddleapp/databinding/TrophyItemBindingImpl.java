/*
 * Binds four string fields of a profile Trophy into four text views of a trophy row, using view
 * fields inherited from TrophyBaseBinding and keeping the root ConstraintLayout privately. The
 * constructor maps five views, clears their tags and marks everything dirty. setTrophy or
 * setVariable store a trophy and set a dirty bit. executeBindings takes and clears the bits under
 * the lock before reading the trophy and writing the texts.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class TrophyItemBindingImpl extends TrophyBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, all five slots are located by tag. Slot 0 is the root and slots 1 to 4
        // are the text views, and each of the five has its tag cleared in the constructor.
        sViewsWithIds = null;
    }
    private final ConstraintLayout rootLayout;

    // 0x1: trophy changed, 0x2: rebind everything
    private long mDirtyFlags = -1;
    public TrophyItemBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }
    private TrophyItemBindingImpl(androidx.databinding.DataBindingComponent component, View view
        , Object[] bindings) {
        // Argument order follows the TrophyBaseBinding constructor, not slot order, so slots 3, 1,
        // 4 and 2 are passed in that sequence.
        super(component, view, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.nameText.setTag(null);
        this.descriptionText.setTag(null);
        this.scoreText.setTag(null);
        this.timeText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
        @Override
        public boolean setVariable(int variableId, Object variable)  {
            boolean variableSet = true;
            // 16 is the same id that setTrophy passes to notifyPropertyChanged; any other id
            // returns false and leaves the trophy unchanged.
            if(16 == variableId) {
                setTrophy((com.dorvovo.responce.profile.Trophy) variable);
        }
            else {
                variableSet = false;
            }
                return variableSet;
            }

    @Override
    public void setTrophy(com.dorvovo.responce.profile.Trophy Trophy) {
        // The trophy field is written outside the lock. Setting 0x1 and calling requestRebind
        // defer reading its values to executeBindings.
        this.trophy = Trophy;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorvovo.responce.profile.Trophy trophy = this.trophy;
        java.lang.String highScoreTrophy = null;
        java.lang.String pointsTrophy = null;
        java.lang.String aTempts = null;
        java.lang.String trophyName = null;

        // Either dirty bit triggers the reads. With a null trophy, all four strings stay null and
        // every view is emptied.
        if ((dirtyFlags & 0x3L) != 0) {



                if (trophy != null) {
                    // read trophy.highScore
                    highScoreTrophy = trophy.getHighScore();
                    // read trophy.point
                    pointsTrophy = trophy.getPoint();
                    // read trophy.attempt
                    aTempts = trophy.getAttempt();
                    // read trophy.trophiesName
                    trophyName = trophy.getTrophiesName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, aTempts);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, trophyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreText, highScoreTrophy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, pointsTrophy);
        }
    }
}
