/*
 * Binds a Category and an AppUtils session to a list item with two text views: the category name,
 * and the category's unsolved-question count formatted by the session. Both texts take one color
 * when the unsolved count is zero and another color otherwise. Each setter stores its value, sets
 * a dirty bit under the object lock and requests a rebind. executeBindings later takes and clears
 * those bits and updates only the views that the set bits affect.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.SaleshuddleApp.R;
import com.lanvaria.saleshuddleapp.utils.AppUtils;
import com.dorvovo.responce.game.Category;

public class CategoryItemBindingImpl extends CategoryItemBinding {

    /**
     * There are no included layouts and no views found by id, so all three slots are located
     * through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * This is slot 0 of the mapped bindings; here it is used only to clear its tag.
     */
    private final ConstraintLayout mRootLayout;

    // 0x1: userSession, 0x2: category, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public CategoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root layout at index 0 and the two text views at indexes 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CategoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        // The tags used to find these views are cleared once the views are mapped.
        this.tvCategoryName.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.tvCategoryScore.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass fills every view even before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x4 overlaps both masks, 0x6 and 0x7, in executeBindings,
            // so every view is refreshed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Ids 36 and 2 are the only variables this layout binds; any other id returns false
            // and leaves the state unchanged.
            if (36 == variableId) {
            setUserSession((AppUtils) variable);
        }
        else if (2 == variableId) {
            setCategory((Category) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserSession(AppUtils UserSession) {
        this.mUserSession = UserSession;
        synchronized(this) {
            // Bit 0x1 falls only in mask 0x7, so a session change rewrites the score text but
            // leaves the name and colors as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setCategory(Category Category) {
        this.mCategory = Category;
        synchronized(this) {
            // Bit 0x2 falls in both masks, so a category change refreshes the name, both colors
            // and the score text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means a setter that runs during this pass marks
            // its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String userSessionFormatNumberCategoryUnSolvedQuestion = null;
        String categoryCategoryName = null;
        AppUtils userSession = mUserSession;
        Category category = mCategory;
        int categoryNameAndroidColorColorPrimaryJavaLangObjectTvCategoryNameAndroidColorCategoryEmptyTextColor = 0;
        int tvCategoryScoreAndroidColorColorPrimaryJavaLangObjectTvCategoryScoreAndroidColorCategoryEmptyTextColor = 0;
        // This stays 0 when category is null, so a missing category is colored as empty and
        // formatted as zero.
        int categoryUnSolvedQuestion = 0;

        if ((dirtyFlags & 0x7L) != 0) {


                    if (category != null) {
                        // read category.unSolvedQuestion
                        categoryUnSolvedQuestion = category.getUnSolvedQuestion();
                    }


                    // read ((category.unSolvedQuestion) == (0))
                    boolean categoryUnSolvedQuestionEquals0 = (categoryUnSolvedQuestion) == (0);
            // Colors are recomputed only for a category change or a full rebind; for example,
            // dirtyFlags 0x1 skips this block.
            if((dirtyFlags & 0x6L) != 0) {
                if(categoryUnSolvedQuestionEquals0) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }


                    // read (((category.unSolvedQuestion) == (0)) ? (@color/category_empty_text_color) : (@color/colorPrimary))
                    categoryNameAndroidColorColorPrimaryJavaLangObjectTvCategoryNameAndroidColorCategoryEmptyTextColor = ((categoryUnSolvedQuestionEquals0) ? (getColorFromResource(tvCategoryName, R.color.category_empty_text_color)) : (getColorFromResource(tvCategoryName, R.color.colorPrimary)));
                    // read (((category.unSolvedQuestion) == (0)) ? (@color/category_empty_text_color) : (@color/colorPrimary))
                    tvCategoryScoreAndroidColorColorPrimaryJavaLangObjectTvCategoryScoreAndroidColorCategoryEmptyTextColor = ((categoryUnSolvedQuestionEquals0) ? (getColorFromResource(tvCategoryScore, R.color.category_empty_text_color)) : (getColorFromResource(tvCategoryScore, R.color.colorPrimary)));
            }

                    // With no session, the score text stays null even when a category is set.
                    if(userSession != null) {
                        // read userSession.formatNumber(category.unSolvedQuestion)
                        userSessionFormatNumberCategoryUnSolvedQuestion = userSession.formatNumber(categoryUnSolvedQuestion);
                    }


                if((dirtyFlags & 0x6L) != 0) {
                        if(category != null) {
                            // read category.categoryName
                            categoryCategoryName = category.getCategoryName();
                        }
                }
        }
        // This uses the same mask as the computation above, so a color written here is always one
        // of the two resolved colors and never the default 0.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCategoryName, categoryCategoryName);
            this.tvCategoryName.setTextColor(categoryNameAndroidColorColorPrimaryJavaLangObjectTvCategoryNameAndroidColorCategoryEmptyTextColor);
            this.tvCategoryScore.setTextColor(tvCategoryScoreAndroidColorColorPrimaryJavaLangObjectTvCategoryScoreAndroidColorCategoryEmptyTextColor);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any of the three bits because the count text depends on both the session
            // and the category.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCategoryScore, userSessionFormatNumberCategoryUnSolvedQuestion);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // field change to react to.
        return false;
    }
}
