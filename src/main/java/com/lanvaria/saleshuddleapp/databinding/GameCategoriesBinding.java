/*
 * Lays out four category cards, each hosting an included category_item binding. Each card is
 * colored and filled from one entry of a GameCategoryData list. Three inputs (category data, a
 * CategoryFragment handler and an AppUtils state) each mark their own dirty bit. executeBindings
 * refreshes only the card colors, item data, click listeners or item session that those bits
 * select. Four small listener classes hold the fragment and forward a card click to one of its
 * category callbacks. The listener instances are created once and reused across passes. Pending
 * state and invalidation are passed on to all four included item bindings.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.SaleshuddleApp.R;
import com.lanvaria.saleshuddleapp.game.CategoryFragment;
import com.lanvaria.saleshuddleapp.utils.AppUtils;
import com.dorvovo.responce.game.Category;
import com.dorvovo.responce.game.GameCategoryData;

import java.util.List;

@SuppressWarnings("unchecked")
public class GameCategoriesBinding extends CategoryCardsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root ConstraintLayout at slot 0. The parent has no field for it, so it is kept here.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Bit 16 means category data, 32 the handler, 64 the UI state, and 128 a full invalidation.
     * Bits 256 to 32768 are set only inside executeBindings to record which color each card took.
     */
    private long mDirtyFlags = -1L;

    /**
     * Created lazily on the first pass with a non-null handler, then re-pointed on each later
     * handler change rather than replaced.
     */
    private FirstCategoryClickListener mFirstClickListener;
    private SecondCategoryClickListener mSecondClickListener;
    private ThirdCategoryClickListener mThirdClickListener;
    private FourthCategoryClickListener mFourthClickListener;

    static {
        // Fourteen slots. Cards in slots 1 to 4 each include category_item, and those bindings
        // land in slots 5 to 8. Slots 9 to 13 are guidelines looked up by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, new String[]{"category_item"}, new int[]{5}, new int[]{R.layout.category_item});
        sIncludes.setIncludes(2, new String[]{"category_item"}, new int[]{6}, new int[]{R.layout.category_item});
        sIncludes.setIncludes(3, new String[]{"category_item"}, new int[]{7}, new int[]{R.layout.category_item});
        sIncludes.setIncludes(4, new String[]{"category_item"}, new int[]{8}, new int[]{R.layout.category_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vertical_guideline_right, 9);
        sViewsWithIds.put(R.id.horizantal_guideline_1, 10);
        sViewsWithIds.put(R.id.horizantal_guideline_2, 11);
        sViewsWithIds.put(R.id.vertical_guideline_center, 12);
        sViewsWithIds.put(R.id.vertical_guideline_left, 13);
    }

    public GameCategoriesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    /**
     * Ids 7, 18 and 36 select the category data, the handler and the UI state. Any other id is
     * rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setCategory((GameCategoryData) variable);
        } else if (18 == variableId) {
            setHandler((CategoryFragment) variable);
        } else if (36 == variableId) {
            setUiState((AppUtils) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCategory(@Nullable GameCategoryData category) {
        this.mCategory = category;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable CategoryFragment handler) {
        this.mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setUiState(@Nullable AppUtils uiState) {
        this.mUiState = uiState;
        synchronized (this) {
            mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    /**
     * Reads and clears the dirty bits under the lock, then works on local copies of the three
     * inputs so setter calls made during the pass do not affect it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GameCategoryData category = this.mCategory;
        CategoryFragment handler = this.mHandler;
        AppUtils uiState = this.mUiState;

        List<Category> categoryCategories = null;
        Category category1 = null;
        Category category2 = null;
        Category category3 = null;
        Category category4 = null;
        int categoryPresentingCategoryUnSolvedQuestion = 0;
        boolean categoryPresentingCategoryUnSolvedQuestionInt0Boolean = false;
        int categoryAskingCategoryColorAsking = 0;
        int categoryAskingCategoryUnSolvedQuestion = 0;
        boolean categoryAskingCategoryUnSolvedQuestionInt0Boolean = false;
        boolean categoryUnSolvedQuestionInt0Boolean = false;
        int categoryPrincipleCategoryColorEmpty = 0;
        int category5UnSolvedQuestion = 0;
        boolean categoryPrincipleCategoryUnSolvedQuestionInt0Boolean = false;
        int categoryEmptyCategoryColorPrinciple = 0;
        int categoryPresentingCategoryColorObjecting = 0;
        int categoryEmptyCategoryUnSolvedQuestion = 0;

        // Mask 144 is category data (16) or invalidateAll (128). Every card color and item
        // category is rebuilt from the list in that case.
        if ((dirtyFlags & 144) != 0) {

            if (category != null) {
                // read category.categories
                categoryCategories = category.getCategories();
            }
            // getFromList returns null for a missing index, so a list shorter than four entries
            // leaves the later cards with a null category. Example: with two entries, positions 2
            // and 3 are null and their unsolved counts stay 0.
            if (categoryCategories != null) {
                // The position-to-card mapping is 0 to cardEmpty/itemEmpty, 1 to
                // cardAsking/itemAsking, 2 to cardPrinciple/itemPrinciple, and 3 to
                // cardPresenting/itemPresenting.
                category4 = ViewDataBinding.getFromList(categoryCategories, 3);
                category3 = ViewDataBinding.getFromList(categoryCategories, 0);
                category2 = ViewDataBinding.getFromList(categoryCategories, 1);
                category1 = ViewDataBinding.getFromList(categoryCategories, 2);
            }


            if (category4 != null) {
                // read category.categories[3].unSolvedQuestion
                categoryPresentingCategoryUnSolvedQuestion = category4.getUnSolvedQuestion();
            }
            if (category3 != null) {
                // read category.categories[0].unSolvedQuestion
                category5UnSolvedQuestion = category3.getUnSolvedQuestion();
            }
            if (category2 != null) {
                // read category.categories[1].unSolvedQuestion
                categoryAskingCategoryUnSolvedQuestion = category2.getUnSolvedQuestion();
            }
            if (category1 != null) {
                // read category.categories[2].unSolvedQuestion
                categoryEmptyCategoryUnSolvedQuestion = category1.getUnSolvedQuestion();
            }


            // read category.categories[3].unSolvedQuestion == 0
            categoryPresentingCategoryUnSolvedQuestionInt0Boolean = (categoryPresentingCategoryUnSolvedQuestion) == (0);
            // read category.categories[0].unSolvedQuestion == 0
            categoryUnSolvedQuestionInt0Boolean = (category5UnSolvedQuestion) == (0);
            // read category.categories[1].unSolvedQuestion == 0
            categoryAskingCategoryUnSolvedQuestionInt0Boolean = (categoryAskingCategoryUnSolvedQuestion) == (0);
            // read category.categories[2].unSolvedQuestion == 0
            categoryPrincipleCategoryUnSolvedQuestionInt0Boolean = (categoryEmptyCategoryUnSolvedQuestion) == (0);
            if ((dirtyFlags & 144) != 0) {
                if (categoryPresentingCategoryUnSolvedQuestionInt0Boolean) {
                    dirtyFlags |= 32768;
                } else {
                    dirtyFlags |= 16384;
                }
            }
            if ((dirtyFlags & 144) != 0) {
                if (categoryUnSolvedQuestionInt0Boolean) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            if ((dirtyFlags & 144) != 0) {
                if (categoryAskingCategoryUnSolvedQuestionInt0Boolean) {
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 1024;
                }
            }
            if ((dirtyFlags & 144) != 0) {
                if (categoryPrincipleCategoryUnSolvedQuestionInt0Boolean) {
                    dirtyFlags |= 8192;
                } else {
                    dirtyFlags |= 4096;
                }
            }

            // read category.categories[1].unSolvedQuestion == 0 ? @color/category_empty_bg : @color/category_asking
            categoryAskingCategoryColorAsking = ViewDataBinding.getColorFromResource(this.cardAsking, categoryAskingCategoryUnSolvedQuestionInt0Boolean ? R.color.category_empty_bg : R.color.category_asking);
            // read category.categories[3].unSolvedQuestion == 0 ? @color/category_empty_bg : @color/category_objecting
            categoryPresentingCategoryColorObjecting = ViewDataBinding.getColorFromResource(this.cardPresenting, categoryPresentingCategoryUnSolvedQuestionInt0Boolean ? R.color.category_empty_bg : R.color.category_objecting);
            // read category.categories[2].unSolvedQuestion == 0 ? @color/category_empty_bg : @color/category_presenting
            categoryPrincipleCategoryColorEmpty = ViewDataBinding.getColorFromResource(this.cardPrinciple, categoryPrincipleCategoryUnSolvedQuestionInt0Boolean ? R.color.category_empty_bg : R.color.category_presenting);
            // read category.categories[0].unSolvedQuestion == 0 ? @color/category_empty_bg : @color/category_principle
            categoryEmptyCategoryColorPrinciple = ViewDataBinding.getColorFromResource(this.cardEmpty, categoryUnSolvedQuestionInt0Boolean ? R.color.category_empty_bg : R.color.category_principle);
        }
        View.OnClickListener handlerOnCategory2ClickAndroidViewViewOnClickListenerNullHandlerOnCategory2ClickCategoryPresentingCard = null;
        View.OnClickListener handlerOnCategory3ClickAndroidViewViewOnClickListenerNullHandlerOnCategory3ClickCardPrinciple = null;
        View.OnClickListener handlerOnCategory4ClickAndroidViewViewOnClickListenerNullHandlerOnCategory4ClickCardEmpty = null;
        View.OnClickListener handlerOnCategory1ClickAndroidViewViewOnClickListenerNullHandlerOnCategory1ClickCardAsking = null;

        // Mask 160 is handler (32) or invalidateAll (128). With a null handler all four listener
        // locals stay null, so the cards below have their click listeners cleared.
        if ((dirtyFlags & 160) != 0) {
            // read handler != null
            if (handler != null) {
                if (mFourthClickListener == null) {
                    mFourthClickListener = new FourthCategoryClickListener();
                }
                // The pairing follows the code, not the listener names. cardAsking calls
                // onCategory1Click, cardPresenting calls onCategory2Click, cardPrinciple calls
                // onCategory4Click, and cardEmpty calls onCategory3Click.
                handlerOnCategory1ClickAndroidViewViewOnClickListenerNullHandlerOnCategory1ClickCardAsking = mFourthClickListener.setListener(handler);
                if (mFirstClickListener == null) {
                    mFirstClickListener = new FirstCategoryClickListener();
                }
                handlerOnCategory2ClickAndroidViewViewOnClickListenerNullHandlerOnCategory2ClickCategoryPresentingCard = mFirstClickListener.setListener(handler);
                if (mSecondClickListener == null) {
                    mSecondClickListener = new SecondCategoryClickListener();
                }
                handlerOnCategory3ClickAndroidViewViewOnClickListenerNullHandlerOnCategory3ClickCardPrinciple = mSecondClickListener.setListener(handler);
                if (mThirdClickListener == null) {
                    mThirdClickListener = new ThirdCategoryClickListener();
                }
                handlerOnCategory4ClickAndroidViewViewOnClickListenerNullHandlerOnCategory4ClickCardEmpty = mThirdClickListener.setListener(handler);
            }
        }

        // Colors and item data are applied together so a card's color always matches the category
        // just given to its item.
        if ((dirtyFlags & 144) != 0) {
            this.cardAsking.setCardBackgroundColor(categoryAskingCategoryColorAsking);
            this.itemAsking.setCategory(category2);
            this.cardPresenting.setCardBackgroundColor(categoryPresentingCategoryColorObjecting);
            this.itemPresenting.setCategory(category4);
            this.cardPrinciple.setCardBackgroundColor(categoryPrincipleCategoryColorEmpty);
            this.itemPrinciple.setCategory(category1);
            this.cardEmpty.setCardBackgroundColor(categoryEmptyCategoryColorPrinciple);
            this.itemEmpty.setCategory(category3);
        }
        if ((dirtyFlags & 160) != 0) {
            this.cardAsking.setOnClickListener(handlerOnCategory1ClickAndroidViewViewOnClickListenerNullHandlerOnCategory1ClickCardAsking);
            this.cardPresenting.setOnClickListener(handlerOnCategory2ClickAndroidViewViewOnClickListenerNullHandlerOnCategory2ClickCategoryPresentingCard);
            this.cardPrinciple.setOnClickListener(handlerOnCategory3ClickAndroidViewViewOnClickListenerNullHandlerOnCategory3ClickCardPrinciple);
            this.cardEmpty.setOnClickListener(handlerOnCategory4ClickAndroidViewViewOnClickListenerNullHandlerOnCategory4ClickCardEmpty);
        }
        // Mask 192 is UI state (64) or invalidateAll (128). The same AppUtils instance is handed
        // to all four items as their session.
        if ((dirtyFlags & 192) != 0) {
            this.itemAsking.setUserSession(uiState);
            this.itemPresenting.setUserSession(uiState);
            this.itemPrinciple.setUserSession(uiState);
            this.itemEmpty.setUserSession(uiState);
        }
        // Runs on every pass so each included item applies its own pending changes, including
        // those queued by the setters above.
        ViewDataBinding.executeBindingsOn(this.itemEmpty);
        ViewDataBinding.executeBindingsOn(this.itemPresenting);
        ViewDataBinding.executeBindingsOn(this.itemAsking);
        ViewDataBinding.executeBindingsOn(this.itemPrinciple);
    }

    /**
     * Pending work exists if this binding has dirty bits or any of the four included items does.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemEmpty.hasPendingBindings()) {
            return true;
        }
        if (itemPresenting.hasPendingBindings()) {
            return true;
        }
        if (itemAsking.hasPendingBindings()) {
            return true;
        }
        if (itemPrinciple.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 128 falls inside masks 144, 160 and 192, so the next pass redoes colors, items,
            // listeners and sessions. Each item is also invalidated so it fully rebinds.
            mDirtyFlags = 128;
        }
        itemEmpty.invalidateAll();
        itemPresenting.invalidateAll();
        itemAsking.invalidateAll();
        itemPrinciple.invalidateAll();
        requestRebind();
    }

    /**
     * The mapped views reach the parent in its field order. Cards come from slots 1 to 4, their
     * included item bindings from 5 to 8, and guidelines from 9 to 13.
     */
    private GameCategoriesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (CardView) bindings[3]
                , (CategoryItemBinding) bindings[7]
                , (Guideline) bindings[10]
                , (Guideline) bindings[11]
                , (CardView) bindings[2]
                , (CategoryItemBinding) bindings[6]
                , (CardView) bindings[4]
                , (CategoryItemBinding) bindings[8]
                , (CardView) bindings[1]
                , (CategoryItemBinding) bindings[5]
                , (Guideline) bindings[12]
                , (Guideline) bindings[13]
                , (Guideline) bindings[9]
        );
        this.cardAsking.setTag(null);
        // Each included item is registered as a child binding right after its host card's tag is
        // cleared, tying it to this binding's lifecycle.
        setContainedBinding(itemAsking);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cardPresenting.setTag(null);
        setContainedBinding(itemPresenting);
        this.cardPrinciple.setTag(null);
        setContainedBinding(itemPrinciple);
        this.cardEmpty.setTag(null);
        setContainedBinding(itemEmpty);
        setRootTag(root);
        // The first pass runs with all inputs null. Every card gets category_empty_bg, the items
        // receive null categories and a null session, and no click listeners are set.
        invalidateAll();
    }

    /**
     * Holds the fragment and forwards clicks to onCategory2Click. It is used for cardPresenting.
     */
    public static class FirstCategoryClickListener implements android.view.View.OnClickListener {
        private CategoryFragment value;

        /**
         * Returns null for a null fragment, so the card gets no listener instead of one that would
         * dereference null on click.
         */
        public FirstCategoryClickListener setListener(CategoryFragment value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCategory2Click(arg0);
        }
    }

    /**
     * Forwards clicks to onCategory4Click. It is used for cardPrinciple.
     */
    public static class SecondCategoryClickListener implements android.view.View.OnClickListener {
        private CategoryFragment value;

        public SecondCategoryClickListener setListener(CategoryFragment value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCategory4Click(arg0);
        }
    }

    /**
     * Forwards clicks to onCategory3Click. It is used for cardEmpty.
     */
    public static class ThirdCategoryClickListener implements android.view.View.OnClickListener {
        private CategoryFragment value;

        public ThirdCategoryClickListener setListener(CategoryFragment value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCategory3Click(arg0);
        }
    }

    /**
     * Forwards clicks to onCategory1Click. It is used for cardAsking.
     */
    public static class FourthCategoryClickListener implements android.view.View.OnClickListener {
        private CategoryFragment value;

        public FourthCategoryClickListener setListener(CategoryFragment value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCategory1Click(arg0);
        }
    }

    /**
     * No observable fields are registered, so field notifications never mark this binding dirty.
     * Only the three setters and invalidateAll do.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
