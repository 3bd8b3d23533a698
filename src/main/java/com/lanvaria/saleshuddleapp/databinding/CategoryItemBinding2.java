/*
 * Binds a category card that contains a nested CategoryItemBinding and drives three variables. The
 * handler becomes the card's click listener, the formatter is passed on to the nested binding, and
 * the category data sets the card colour and the nested binding's first sub-category. Each setter
 * stores its value, ORs in its own dirty bit and requests a rebind. executeBindings snapshots and
 * clears the bits under the lock, then updates only the views whose bit, or the full-invalidation
 * bit 0x10, is set. Invalidation and pending checks also cover the nested binding, whose own
 * bindings run last.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.SaleshuddleApp.R;
import com.lanvaria.saleshuddleapp.game.CategoryFragment;
import com.lanvaria.saleshuddleapp.utils.AppUtils;
import com.dorvovo.responce.game.Category;
import com.dorvovo.responce.game.GameCategoryData;

import java.util.List;

public class CategoryItemBinding2 extends CategoryItemBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        // There are five slots: 0 is the root, 1 the card, 2 the included category_item binding,
        // and 3 and 4 the two guidelines. setIncludes(1, ...) places the include inside the view
        // at slot 1 and stores its binding in slot 2.
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        INCLUDES.setIncludes(1, new String[] {"category_item"},
                new int[] {2},
                new int[] {R.layout.category_item});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.vertical_guideline_right, 3);
        VIEW_IDS.put(R.id.vertical_guideline_left, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private com.lanvaria.saleshuddleapp.databinding.CategoryItemBinding2.CategoryClickListener categoryItemCategoryClickListener;

    public CategoryItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }
    private CategoryItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The left guideline comes from slot 4 and the right one from slot 3, which matches the
        // ids in VIEW_IDS.
        super(bindingComponent, root, 1
                , (androidx.cardview.widget.CardView) bindings[1]
                , (com.lanvaria.saleshuddleapp.databinding.CategoryItemBinding) bindings[2]
                , (androidx.constraintlayout.widget.Guideline) bindings[4]
                , (androidx.constraintlayout.widget.Guideline) bindings[3]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardView.setTag(null);
        // Registering the nested binding routes its rebind requests through this binding, so both
        // update in the same pass.
        setContainedBinding(this.categoryItem);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of each of the masks 0x12, 0x14 and 0x18, so a full invalidation
                // makes executeBindings take every branch.
                mDirtyFlags = 0x10L;
        }
        // The nested binding is invalidated too, so it redraws everything on the next pass instead
        // of keeping values from before the refresh.
        this.categoryItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as well, so a caller waiting for settled views
        // also waits for the category item.
        if (categoryItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids are 18 for the handler, 36 for the formatter and 7 for the category. Any
        // other id returns false.
        if (18 == variableId) {
            setHandler((CategoryFragment) variable);
        }
        else if (36 == variableId) {
            setFormatter((AppUtils) variable);
        }
        else if (7 == variableId) {
            setCategory((GameCategoryData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCategory(@Nullable GameCategoryData Category) {
        this.mCategory = Category;
        synchronized(this) {
            // Bit 0x8 marks the category and is read through mask 0x18 in executeBindings.
            mDirtyFlags |= 0x8L;
        }
        // notifyPropertyChanged lets observers of this binding react to the new category.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable CategoryFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x2 marks the handler and is read through mask 0x12.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setFormatter(@Nullable AppUtils Formatter) {
        this.mFormatter = Formatter;
        synchronized(this) {
            // Bit 0x4 marks the formatter and is read through mask 0x14.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means that a setter running during the bind sets
            // fresh bits for the next pass rather than having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanvaria.saleshuddleapp.game.CategoryFragment handler = mHandler;
        com.lanvaria.saleshuddleapp.utils.AppUtils formatter = mFormatter;
        com.dorvovo.responce.game.GameCategoryData category = mCategory;
        com.dorvovo.responce.game.Category categoryCategories0 = null;
        CategoryClickListener handlerCategoryClickListener;

        // With a null handler this branch is skipped, and the card's click listener is set to null
        // further down.
        if ((dirtyFlags & 0x12L) != 0 && handler != null) {
            // one listener instance is reused across rebinds
            CategoryClickListener listener = categoryItemCategoryClickListener;
            if (listener == null) {
                listener = new CategoryClickListener();
                categoryItemCategoryClickListener = listener;
            }
            // For a non-null handler setValue returns the same shared listener, now forwarding
            // clicks to the latest handler.
            handlerCategoryClickListener = listener.setValue(handler);
        }
        else {
            handlerCategoryClickListener = null;
        }
        long categoryDirtyFlags = dirtyFlags & 0x18L;
        int cardViewColorInt0 = 0;
        if (categoryDirtyFlags != 0) {
            // read category.Categories
            List<Category> categoryCategories = category != null ? category.getCategories() : null;

            // read category.Categories[0]
            if (categoryCategories != null) {
                // getFromList returns null when index 0 is out of range, so an empty list behaves
                // the same as a missing one.
                categoryCategories0 = ViewDataBinding.getFromList(categoryCategories, 0);
            }
            // read category.Categories[0].unSolvedQuestion == 0
            boolean noUnSolvedQuestion = (categoryCategories0 != null ? categoryCategories0.getUnSolvedQuestion() : 0) == 0;
            if (categoryDirtyFlags != 0) {
                if(noUnSolvedQuestion) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }

            // Example: a first sub-category with unSolvedQuestion 3 gives category_principle. A
            // value of 0, an empty or null list, or a null category gives category_empty_bg.
            cardViewColorInt0 = ViewDataBinding.getColorFromResource(cardView, noUnSolvedQuestion ? R.color.category_empty_bg : R.color.category_principle);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.cardView.setCardBackgroundColor(cardViewColorInt0);
            // The nested binding receives the first sub-category, or null when there is none.
            this.categoryItem.setCategory(categoryCategories0);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.cardView.setOnClickListener(handlerCategoryClickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The formatter is handed on to the nested binding through its setUserSession.
            this.categoryItem.setUserSession(formatter);
        }
        // Running the nested binding's bindings here applies the values just set on it in the same
        // pass.
        executeBindingsOn(categoryItem);
    }

    /**
     * One instance of this listener is kept per binding. setValue swaps the handler that clicks
     * are forwarded to.
     */
    public static class CategoryClickListener implements android.view.View.OnClickListener{
        private CategoryFragment value;
        public CategoryClickListener setValue(CategoryFragment value) {
            this.value = value;
            // Returns null for a null handler, so the result can go straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards each click on the card to the handler's onCategory1Click, passing the
            // clicked view.
            this.value.onCategory1Click(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
