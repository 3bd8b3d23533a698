/*
 * Binds two categories and their click handlers onto two cards. Each setter records a dirty bit
 * and requests a rebind. executeBindings then snapshots the bits and, per group, recolours the
 * cards and hands each included item its category, attaches click listeners that forward to the
 * fragment, or passes the callback to both items. The two included item bindings are treated as
 * children: invalidation, pending checks and execution all reach them too.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.SaleshuddleApp.R;
import com.dorvovo.responce.game.Category;
import com.dorvovo.responce.game.GameCategoryData;

import java.util.List;

public class GameCategoryBindingImpl extends GameCategoryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Slot 1, one card, contains a category_item include stored at slot 3. Slot 2, the other
        // card, contains one stored at slot 4, so each card wraps its own item binding.
        sIncludes.setIncludes(
                1, new String[] {"category_item"},
                new int[] {3}, new int[] {R.layout.category_item});
        sIncludes.setIncludes(
                2, new String[] {"category_item"},
                new int[] {4}, new int[] {R.layout.category_item});
        // The three guidelines are found by id at slots 5 to 7. The root, the cards and the
        // includes are found by their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vertical_guideline_right, 5);
        sViewsWithIds.put(R.id.horizantal_guideline_1, 6);
        sViewsWithIds.put(R.id.vertical_guideline_left, 7);
    }
    // views
    private final ConstraintLayout mboundView0;
    // variables
    private FirstClickListener mActionsOnCategory2ClickAndroidViewViewOnClickListener;
    /**
     * Each listener stub is created once and reused; every rebind re-points it at the current
     * fragment instead of allocating a new one.
     */
    private SecondClickListener mActionsOnCategory1ClickAndroidViewViewOnClickListener;
    /**
     * Bit 0x4 is the category, 0x8 the actions fragment, 0x10 the callback and 0x20 a full
     * invalidation. The -1 start is replaced by 0x20 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public GameCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GameCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the parameter order. card1 receives slot 2 with its item
        // from slot 4, and card2 receives slot 1 with its item from slot 3, matching the include
        // table above.
        super(bindingComponent, root, 2
                , (androidx.cardview.widget.CardView) bindings[2]
                , (com.lanvaria.saleshuddleapp.databinding.CategoryItemBinding) bindings[4]
                , (androidx.constraintlayout.widget.Guideline) bindings[6]
                , (androidx.cardview.widget.CardView) bindings[1]
                , (com.lanvaria.saleshuddleapp.databinding.CategoryItemBinding) bindings[3]
                , (androidx.constraintlayout.widget.Guideline) bindings[7]
                , (androidx.constraintlayout.widget.Guideline) bindings[5]
                );
        this.card1.setTag(null);
        // Registering the included binding as contained routes its rebind requests through this
        // binding.
        setContainedBinding(this.item1);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.card2.setTag(null);
        setContainedBinding(this.item2);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 32L;
        }
        // The children are invalidated as well, because this binding's executeBindings runs theirs
        // at its end.
        item2.invalidateAll();
        item1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in either included item counts as pending here, even when this
        // binding's own bits are clear.
        if (item2.hasPendingBindings()) {
            return true;
        }
        if (item1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 7, 18 and 36 select category, actions and callback. An unknown id changes nothing
        // and returns false.
        if (7 == variableId) {
            setCategory((com.dorvovo.responce.game.GameCategoryData) variable);
        }
        else if (18 == variableId) {
            setActions((com.lanvaria.saleshuddleapp.game.CategoryFragment) variable);
        }
        else if (36 == variableId) {
            setCallback((com.lanvaria.saleshuddleapp.utils.AppUtils) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategory(com.dorvovo.responce.game.GameCategoryData category) {
        this.category = category;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setActions(com.lanvaria.saleshuddleapp.game.CategoryFragment actions) {
        this.actions = actions;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setCallback(com.lanvaria.saleshuddleapp.utils.AppUtils callback) {
        this.callback = callback;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GameCategoryData category = this.category;
        int categoryCategoriesGetUnSolvedQuestionInt0 = 0;
        int categoryCategoriesGetUnSolvedQuestionInt1 = 0;
        List<Category> categoryCategories = null;
        int colorCard2 = 0;
        com.lanvaria.saleshuddleapp.game.CategoryFragment actions = this.actions;
        int colorCard1 = 0;
        com.lanvaria.saleshuddleapp.utils.AppUtils callback = this.callback;
        Category categoryCategoriesGetInt1 = null;
        boolean categoryCategoriesInt1Empty = false;
        boolean categoryCategoriesInt0Empty = false;
        Category categoryCategoriesGetInt0 = null;
        SecondClickListener actionsOnCategory1Click = null;
        FirstClickListener actionsOnCategory2Click = null;

        // The mask 0x24 is the category bit or a full invalidation. getFromList returns null for
        // an index past the end of the list, so a one-element list leaves the second slot null
        // with zero unsolved questions, and that slot is treated as empty.
        if ((dirtyFlags & 0x24L) != 0) {
            if (category != null) {
                categoryCategories = category.getCategories();
            }
            if(categoryCategories != null) {
                categoryCategoriesGetInt0 = ViewDataBinding.getFromList(categoryCategories, 0);
                categoryCategoriesGetInt1 = ViewDataBinding.getFromList(categoryCategories, 1);
            }
            if(categoryCategoriesGetInt0 != null) {
                categoryCategoriesGetUnSolvedQuestionInt0 = categoryCategoriesGetInt0.getUnSolvedQuestion();
            }
            if(categoryCategoriesGetInt1 != null) {
                categoryCategoriesGetUnSolvedQuestionInt1 = categoryCategoriesGetInt1.getUnSolvedQuestion();
            }

            // a category without unsolved questions is shown with the empty background
            categoryCategoriesInt0Empty = categoryCategoriesGetUnSolvedQuestionInt0 == 0;
            categoryCategoriesInt1Empty = categoryCategoriesGetUnSolvedQuestionInt1 == 0;
            // The bits 0x40 to 0x200 only record, in the local copy, which colour branch each card
            // took.
            if((dirtyFlags & 0x24L) != 0) {
                if(categoryCategoriesInt0Empty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x24L) != 0) {
                if(categoryCategoriesInt1Empty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            // Index 0 colours card2 and index 1 colours card1. For example, with categories A (3
            // unsolved) and B (0 unsolved), card2 gets category_principle and card1 gets
            // category_empty_bg.
            colorCard2 = ((categoryCategoriesInt0Empty) ? (ViewDataBinding.getColorFromResource(this.card2, R.color.category_empty_bg)) : (ViewDataBinding.getColorFromResource(this.card2, R.color.category_principle)));
            colorCard1 = ((categoryCategoriesInt1Empty) ? (ViewDataBinding.getColorFromResource(this.card1, R.color.category_empty_bg)) : (ViewDataBinding.getColorFromResource(this.card1, R.color.category_asking)));
        }

        if ((dirtyFlags & 0x28L) != 0) {
            // With no fragment, both listeners stay null and the cards get a null click listener.
            // setValue also returns null for a null fragment.
            if (actions != null) {
                actionsOnCategory1Click = (((mActionsOnCategory1ClickAndroidViewViewOnClickListener == null) ? (mActionsOnCategory1ClickAndroidViewViewOnClickListener = new SecondClickListener()) : mActionsOnCategory1ClickAndroidViewViewOnClickListener).setValue(actions));
                actionsOnCategory2Click = (((mActionsOnCategory2ClickAndroidViewViewOnClickListener == null) ? (mActionsOnCategory2ClickAndroidViewViewOnClickListener = new FirstClickListener()) : mActionsOnCategory2ClickAndroidViewViewOnClickListener).setValue(actions));
            }
        }

        if ((dirtyFlags & 0x24L) != 0) {
            this.card1.setCardBackgroundColor(colorCard1);
            // Each item receives the same list element that decided its card's colour: item1 gets
            // index 1 and item2 gets index 0.
            this.item1.setCategory(categoryCategoriesGetInt1);
            this.card2.setCardBackgroundColor(colorCard2);
            this.item2.setCategory(categoryCategoriesGetInt0);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // card1, which shows the second category, forwards clicks to onCategory2Click. card2,
            // which shows the first, forwards clicks to onCategory1Click.
            this.card1.setOnClickListener(actionsOnCategory2Click);
            this.card2.setOnClickListener(actionsOnCategory1Click);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The same callback is passed to both items as their user session whenever it changes
            // or on a full invalidation.
            this.item1.setUserSession(callback);
            this.item2.setUserSession(callback);
        }
        // The children run their own pending bindings after the values above are pushed into them,
        // so both render in the same pass.
        ViewDataBinding.executeBindingsOn(item2);
        ViewDataBinding.executeBindingsOn(item1);
    }
    // Listener Stub Implementations
    public static class SecondClickListener implements View.OnClickListener{
        private com.lanvaria.saleshuddleapp.game.CategoryFragment value;
        /**
         * Returns the stub itself only when it now points at a fragment. In this binding, a stub
         * is attached to a card only after being given a non-null fragment.
         */
        public SecondClickListener setValue(com.lanvaria.saleshuddleapp.game.CategoryFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCategory1Click(arg0); 
        }
    }
    public static class FirstClickListener implements View.OnClickListener{
        private com.lanvaria.saleshuddleapp.game.CategoryFragment value;
        public FirstClickListener setValue(com.lanvaria.saleshuddleapp.game.CategoryFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCategory2Click(arg0); 
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
