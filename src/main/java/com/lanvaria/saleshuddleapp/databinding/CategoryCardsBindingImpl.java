/*
 * Binds a layout of three coloured category cards, each wrapping an included category_item layout,
 * to a GameCategoryData, a CategoryFragment and an AppUtils instance. Each setter stores its
 * value, sets its own dirty bit and requests a rebind. executeBindings later copies and clears the
 * bits under the lock and updates only the views whose inputs changed. Categories at list
 * positions 0, 1 and 2 go to the principle, asking and presenting cards, and a card takes the
 * empty colour when its category has no unsolved questions. Click listeners are reused objects
 * that forward to the fragment, and the nested item bindings are invalidated, checked and executed
 * together with this binding.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.SaleshuddleApp.R;
import com.lanvaria.saleshuddleapp.game.CategoryFragment;
import com.lanvaria.saleshuddleapp.utils.AppUtils;
import com.dorvovo.responce.game.GameCategoryData;

public class CategoryCardsBindingImpl extends GameCategoryBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: 0 is the root ConstraintLayout, 1 to 3 are the cards, 4 to 6 are the
        // included item bindings and 7 to 10 are the guidelines.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The view at index 1 includes category_item and its binding lands at index 4. The next
        // two calls map card 2 to item 5 and card 3 to item 6.
        sIncludes.setIncludes(
            1, new String[] {"category_item"}, new int[] {4}, new int[] {R.layout.category_item});
        sIncludes.setIncludes(
            2, new String[] {"category_item"}, new int[] {5}, new int[] {R.layout.category_item});
        sIncludes.setIncludes(
            3, new String[] {"category_item"}, new int[] {6}, new int[] {R.layout.category_item});
        // The guidelines are found only by id and get indexes 7 to 10, after the included
        // bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vertical_guideline_right, 7);
        sViewsWithIds.put(R.id.horizantal_guideline_1, 8);
        sViewsWithIds.put(R.id.vertical_guideline_center, 9);
        sViewsWithIds.put(R.id.vertical_guideline_left, 10);
    }
    // views
    private final ConstraintLayout mboundView0;
    // variables
    private CategoryCardsBindingImpl.PrincipleClickListener mCategoryListener;
    /**
     * The three listeners are created once, on the first pass that has a fragment, and are then
     * rebound to the current fragment instead of being allocated again on each pass.
     */
    private CategoryCardsBindingImpl.AskingClickListener mAskingListener;
    private CategoryCardsBindingImpl.PresentingClickListener mPresentingListener;

    public CategoryCardsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CategoryCardsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The positional order pairs each card with the item included inside it: index 2 with 5
        // for asking, 3 with 6 for presenting and 1 with 4 for principle. Changing this order
        // would mismatch the include table above.
        super(bindingComponent, root, 3
            , (androidx.cardview.widget.CardView) bindings[2]
            , (com.lanvaria.saleshuddleapp.databinding.CategoryItemBinding) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (com.lanvaria.saleshuddleapp.databinding.CategoryItemBinding) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.lanvaria.saleshuddleapp.databinding.CategoryItemBinding) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            );
        this.cardAsking.setTag(null);
        // setContainedBinding links the item binding to this parent so it is rebound along with
        // it. The same is done for each of the three items.
        setContainedBinding(this.itemAsking);
        // The root is kept privately, and here it is only used to clear its tag.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cardPresenting.setTag(null);
        setContainedBinding(this.itemPresenting);
        this.cardPrinciple.setTag(null);
        setContainedBinding(this.itemPrinciple);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the whole-binding bit. Every mask tested in executeBindings (0x48, 0x50,
                // 0x60) contains it, so a full invalidation refreshes colours, listeners and item
                // sessions together.
                mDirtyFlags = 0x40L;
        }
        // The nested items are invalidated too, so a full refresh also reaches the views inside
        // each card.
        itemPrinciple.invalidateAll();
        itemAsking.invalidateAll();
        itemPresenting.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included item counts as pending for this binding, even when its own
        // flags are clear.
        if (itemPrinciple.hasPendingBindings()) {
            return true;
        }
        if (itemAsking.hasPendingBindings()) {
            return true;
        }
        if (itemPresenting.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 7, 18 and 36 go to the three setters, and any other id returns false so the caller
        // knows the value was not taken. A value of the wrong type fails at the cast.
        if (7 == variableId) {
            setGameCategory((GameCategoryData) variable);
        }
        else if (18 == variableId) {
            setGame((CategoryFragment) variable);
        }
        else if (36 == variableId) {
            setViewModel((AppUtils) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGameCategory(GameCategoryData GameCategory) {
        // The setter stores the value, ORs in bit 0x8 under the lock, notifies observers of
        // property 7 and requests a rebind. Several setter calls before the next pass merge into
        // one executeBindings run.
        this.gameCategory = GameCategory;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setGame(CategoryFragment Game) {
        this.game = Game;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setViewModel(AppUtils ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter call made during the pass
        // sets fresh bits and triggers another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxGameCategoryUnSolvedQuestionCount0 = 0;
        com.lanvaria.saleshuddleapp.game.CategoryFragment game = this.game;
        int colorPrinciple = 0;
        com.dorvovo.responce.game.GameCategoryData gameCategory = this.gameCategory;
        com.dorvovo.responce.game.Category gameCategory2 = null;
        java.util.List<com.dorvovo.responce.game.Category> gameCategoryGetCategories = null;
        com.dorvovo.responce.game.Category gameCategory3 = null;
        com.dorvovo.responce.game.Category gameCategory4 = null;
        int colorPresenting = 0;
        boolean unSolvedQuestionGameCategory3 = false;
        boolean unSolvedQuestionGameCategory4 = false;
        int androidxDatabindingViewDataBindingSafeUnboxGameCategory3UnSolvedQuestionCount = 0;
        boolean unSolvedQuestionCount4 = false;
        com.lanvaria.saleshuddleapp.utils.AppUtils viewModel = this.viewModel;
        int colorAsking = 0;
        int androidxDatabindingViewDataBindingSafeUnboxGameCategory4UnSolvedQuestionCount = 0;
        CategoryCardsBindingImpl.PrincipleClickListener principleListener = null;
        CategoryCardsBindingImpl.AskingClickListener askingListener = null;
        CategoryCardsBindingImpl.PresentingClickListener presentingListener = null;

        // 0x50 is the game bit 0x10 plus the whole-binding bit, so listeners are rebuilt only when
        // the fragment changes. With a null game all three stay null, and the cards then get null
        // click listeners.
        if ((dirtyFlags & 0x50L) != 0) {
                if (game != null) {
                    // read game::onCategory1Click
                    if (mCategoryListener == null) {
                        mCategoryListener = new CategoryCardsBindingImpl.PrincipleClickListener();
                    }
                    // bind stores the fragment and returns the same instance, so each card keeps
                    // one listener object across rebinds.
                    principleListener = mCategoryListener.bind(game);


                    // read game::onCategory2Click
                    if (mAskingListener == null) {
                        mAskingListener = new CategoryCardsBindingImpl.AskingClickListener();
                    }
                    askingListener = mAskingListener.bind(game);


                    // read game::onCategory3Click
                    if (mPresentingListener == null) {
                        mPresentingListener = new CategoryCardsBindingImpl.PresentingClickListener();
                    }
                    presentingListener = mPresentingListener.bind(game);
                }
        }
        // 0x48 is the gameCategory bit 0x8 plus the whole-binding bit, so the colours and item
        // categories are recomputed only when the data changes.
        if ((dirtyFlags & 0x48L) != 0) {

            if (gameCategory != null) {
                // read gameCategory.categories
                gameCategoryGetCategories = gameCategory.getCategories();
            }


            // getFromList returns null for an index outside the list. A list with fewer than three
            // entries therefore leaves the later cards with null categories.
            if (gameCategoryGetCategories != null) {
                // read gameCategory.categories.get(0)
                gameCategory2 = androidx.databinding.ViewDataBinding.getFromList(gameCategoryGetCategories, 0);
                // read gameCategory.categories.get(2)
                gameCategory3 = androidx.databinding.ViewDataBinding.getFromList(gameCategoryGetCategories, 2);
                // read gameCategory.categories.get(1)
                gameCategory4 = androidx.databinding.ViewDataBinding.getFromList(gameCategoryGetCategories, 1);
            }


            // A missing category leaves its count at 0, which below counts as having no unsolved
            // questions.
            if (gameCategory2 != null) {
                // read gameCategory.categories.get(0).unSolvedQuestionCount
                androidxDatabindingViewDataBindingSafeUnboxGameCategoryUnSolvedQuestionCount0 = gameCategory2.getUnSolvedQuestion();
            }

            if (gameCategory3 != null) {
                // read gameCategory.categories.get(2).unSolvedQuestionCount
                androidxDatabindingViewDataBindingSafeUnboxGameCategory3UnSolvedQuestionCount = gameCategory3.getUnSolvedQuestion();
            }

            if (gameCategory4 != null) {
                // read gameCategory.categories.get(1).unSolvedQuestionCount
                androidxDatabindingViewDataBindingSafeUnboxGameCategory4UnSolvedQuestionCount = gameCategory4.getUnSolvedQuestion();
            }

            // read gameCategory.categories.get(0).unSolvedQuestionCount == 0
            unSolvedQuestionGameCategory3 = (androidxDatabindingViewDataBindingSafeUnboxGameCategoryUnSolvedQuestionCount0) == (0);
            // read gameCategory.categories.get(2).unSolvedQuestionCount == 0
            unSolvedQuestionGameCategory4 = (androidxDatabindingViewDataBindingSafeUnboxGameCategory3UnSolvedQuestionCount) == (0);
            // read gameCategory.categories.get(1).unSolvedQuestionCount == 0
            unSolvedQuestionCount4 = (androidxDatabindingViewDataBindingSafeUnboxGameCategory4UnSolvedQuestionCount) == (0);
            // Each boolean above is true when the unsolved count is 0, and that includes a missing
            // category. A true value selects category_empty_bg for that card in place of its own
            // colour.
            if((dirtyFlags & 0x48L) != 0) {
                if(unSolvedQuestionGameCategory3) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x48L) != 0) {
                if(unSolvedQuestionGameCategory4) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x48L) != 0) {
                if(unSolvedQuestionCount4) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                // read unSolvedQuestionGameCategory3 ? @color/category_empty_bg : @color/category_principle
                colorPrinciple = unSolvedQuestionGameCategory3 ? androidx.databinding.ViewDataBinding.getColorFromResource(this.cardPrinciple, R.color.category_empty_bg) : androidx.databinding.ViewDataBinding.getColorFromResource(this.cardPrinciple, R.color.category_principle);
                // read unSolvedQuestionGameCategory4 ? @color/category_empty_bg : @color/category_presenting
                colorPresenting = unSolvedQuestionGameCategory4 ? androidx.databinding.ViewDataBinding.getColorFromResource(this.cardPresenting, R.color.category_empty_bg) : androidx.databinding.ViewDataBinding.getColorFromResource(this.cardPresenting, R.color.category_presenting);
                // read unSolvedQuestionCount4 ? @color/category_empty_bg : @color/category_asking
                colorAsking = androidx.databinding.ViewDataBinding.getColorFromResource(this.cardAsking, unSolvedQuestionCount4 ? R.color.category_empty_bg : R.color.category_asking);
        }
        // Example: for categories with counts [0, 5], the principle card gets category_empty_bg
        // and the asking card gets category_asking. The presenting card has no entry at index 2,
        // so it reads count 0, gets category_empty_bg and receives a null category.
        if ((dirtyFlags & 0x48L) != 0) {

            this.cardAsking.setCardBackgroundColor(colorAsking);
            // The asking item receives list index 1, the presenting item index 2 and the principle
            // item index 0. The numbers in the local variable names do not match these positions.
            this.itemAsking.setCategory(gameCategory4);
            this.cardPresenting.setCardBackgroundColor(colorPresenting);
            this.itemPresenting.setCategory(gameCategory3);
            this.cardPrinciple.setCardBackgroundColor(colorPrinciple);
            this.itemPrinciple.setCategory(gameCategory2);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            this.cardAsking.setOnClickListener(askingListener);
            this.cardPresenting.setOnClickListener(presentingListener);
            this.cardPrinciple.setOnClickListener(principleListener);
        }
        // 0x60 is the viewModel bit 0x20 plus the whole-binding bit. The same AppUtils instance
        // goes to all three items as their user session.
        if ((dirtyFlags & 0x60L) != 0) {

            this.itemAsking.setUserSession(viewModel);
            this.itemPresenting.setUserSession(viewModel);
            this.itemPrinciple.setUserSession(viewModel);
        }
        // The items execute right after their variables are set, so the children show the new
        // category and session within the same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(itemPrinciple);
        androidx.databinding.ViewDataBinding.executeBindingsOn(itemAsking);
        androidx.databinding.ViewDataBinding.executeBindingsOn(itemPresenting);
    }

    /**
     * bind returns null when given a null fragment, and passing that to setOnClickListener clears
     * the card's click handler. The three listener classes differ only in which fragment method
     * onClick calls.
     */
    public static class PrincipleClickListener implements android.view.View.OnClickListener{
        private CategoryFragment fragment;

        public PrincipleClickListener bind(CategoryFragment fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // The fragment is non-null here, because executeBindings only calls bind with a
            // non-null game and installs the listener bind returns.
            this.fragment.onCategory1Click(arg0); 
        }
    }

    public static class AskingClickListener implements android.view.View.OnClickListener{
        private CategoryFragment fragment;

        public AskingClickListener bind(CategoryFragment fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onCategory2Click, so a tap on the asking card reaches the fragment's
            // second handler.
            this.fragment.onCategory2Click(arg0); 
        }
    }

    public static class PresentingClickListener implements android.view.View.OnClickListener{
        private CategoryFragment fragment;

        public PresentingClickListener bind(CategoryFragment fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onCategory3Click, so a tap on the presenting card reaches the fragment's
            // third handler.
            this.fragment.onCategory3Click(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 3 (0x8L): gameCategory
        flag 4 (0x10L): game
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): !unSolvedQuestionGameCategory4 ? @color/category_presenting : @color/category_empty_bg
        flag 8 (0x100L): unSolvedQuestionGameCategory4 ? @color/category_empty_bg : @color/category_presenting
        flag 9 (0x200L): !unSolvedQuestionGameCategory3 ? @color/category_principle : @color/category_empty_bg
        flag 10 (0x400L): unSolvedQuestionGameCategory3 ? @color/category_empty_bg : @color/category_principle
        flag 11 (0x800L): !unSolvedQuestionCount4 ? @color/category_asking : @color/category_empty_bg
        flag 12 (0x1000L): unSolvedQuestionCount4 ? @color/category_empty_bg : @color/category_asking
    flag mapping end*/

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false for every field means an observed field change never marks this binding
        // dirty. Only the setters and invalidateAll schedule rebinds.
        return false;
    }
}
