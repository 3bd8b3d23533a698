/*
 * Binds a screen of five category cards to a GameCategoryData, a CategoryFragment and an AppUtils
 * formatter. Each setter stores its value, sets one dirty bit and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and reruns only the matching
 * block: category data drives card colours and the category shown in each included item, the
 * fragment drives click listeners, and the formatter goes to every included item. The five
 * included item bindings are invalidated, checked for pending work and executed alongside this
 * one, so the whole screen updates in one pass.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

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

public class CategoryBinding extends GameCategoryBinding3 {

    /**
     * Seventeen binding slots. Slot 0 is the root ConstraintLayout and slots 1 to 5 are cards. The
     * card at slot n holds a category_item include placed at slot n + 5, so the card at slot 1
     * owns slot 6 and the card at slot 5 owns slot 10.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to their slots so mapBindings can still find
     * them; the six guidelines fill slots 11 to 16.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1
                , new String[]{"category_item"}
                , new int[]{6}
                , new int[]{R.layout.category_item});
        sIncludes.setIncludes(2
                , new String[]{"category_item"}
                , new int[]{7}
                , new int[]{R.layout.category_item});
        sIncludes.setIncludes(3
                , new String[]{"category_item"}
                , new int[]{8}
                , new int[]{R.layout.category_item});
        sIncludes.setIncludes(4
                , new String[]{"category_item"}
                , new int[]{9}
                , new int[]{R.layout.category_item});
        sIncludes.setIncludes(5
                , new String[]{"category_item"}
                , new int[]{10}
                , new int[]{R.layout.category_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.horizantal_guideline_1, 11);
        sViewsWithIds.put(R.id.horizantal_guideline_2, 12);
        sViewsWithIds.put(R.id.horizantal_guideline_3, 13);
        sViewsWithIds.put(R.id.vertical_guideline_center, 14);
        sViewsWithIds.put(R.id.vertical_guidline_left, 15);
        sViewsWithIds.put(R.id.vertical_guidline_right, 16);
    }

    /**
     * Each listener object is created on the first bind that has a fragment and reused on later
     * binds, with only its target fragment replaced.
     */
    private ClickListenerTwo mClickListenerTwo;
    private ClickListenerThree mClickListenerThree;
    private ClickListenerOne mClickListenerOne;
    private ClickListenerFour mClickListenerFour;
    private ClickListenerFive mClickListenerFive;
    /**
     * Bit layout: 0x20 is category data, 0x40 the fragment, 0x80 the formatter and 0x100 a full
     * invalidation. The -1 start value is replaced by invalidateAll in the constructor before any
     * bind runs.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootLayout;

    public CategoryBinding (DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated view tree and returns the 17 slots described above, which
        // the private constructor then casts to the parent's fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private CategoryBinding (DataBindingComponent bindingComponent, View root , Object[] bindings) {
        // The 5 is the count of local field slots. The slot index passed for each parameter
        // decides which card or include a parent field refers to, so reordering these arguments
        // would swap cards.
        super(bindingComponent
                , root
                , 5
                , (CardView) bindings[3]
                , (com.lanvaria.saleshuddleapp.databinding.CategoryItemBinding) bindings[8]
                , (CardView) bindings[5]
                , (com.lanvaria.saleshuddleapp.databinding.CategoryItemBinding) bindings[10]
                , (Guideline) bindings[11]
                , (Guideline) bindings[12]
                , (Guideline) bindings[13]
                , (CardView) bindings[2]
                , (com.lanvaria.saleshuddleapp.databinding.CategoryItemBinding) bindings[7]
                , (CardView) bindings[4]
                , (com.lanvaria.saleshuddleapp.databinding.CategoryItemBinding) bindings[9]
                , (CardView) bindings[1]
                , (com.lanvaria.saleshuddleapp.databinding.CategoryItemBinding) bindings[6]
                , (Guideline) bindings[14]
                , (Guideline) bindings[15]
                , (Guideline) bindings[16]);
        // Clears the tags the views carry from inflation and registers each include as a contained
        // binding of this one, so invalidation and execution reach it.
        this.categoryCardOne.setTag(null);
        setContainedBinding(this.categoryLabelOne);
        this.categoryCardTwo.setTag(null);
        setContainedBinding(this.categoryLabelTwo);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.categoryCardThree.setTag(null);
        setContainedBinding(this.categoryLabelThree);
        this.categoryCardFour.setTag(null);
        setContainedBinding(this.categoryLabelFour);
        this.categoryCardFive.setTag(null);
        setContainedBinding(this.categoryLabelFive);
        // Tags the root with this binding; invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 lies inside all three masks tested in executeBindings (0x120, 0x140, 0x180),
            // so one full invalidation reruns colours, listeners and formatter together. The
            // includes are invalidated as well because they keep their own dirty bits.
            mDirtyFlags = 0x100L;
        }
        this.categoryLabelFive.invalidateAll();
        this.categoryLabelThree.invalidateAll();
        this.categoryLabelOne.invalidateAll();
        this.categoryLabelFour.invalidateAll();
        this.categoryLabelTwo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding or any of the five included items still has work queued;
        // the own flags are read under the same lock the setters use.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (categoryLabelFive.hasPendingBindings()) {
            return true;
        }
        if (categoryLabelThree.hasPendingBindings()) {
            return true;
        }
        if (categoryLabelOne.hasPendingBindings()) {
            return true;
        }
        if (categoryLabelFour.hasPendingBindings()) {
            return true;
        }
        if (categoryLabelTwo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids 7, 18 and 36 select category data, fragment and formatter. Any other id is
        // left unset and reported as false, so the caller knows this layout has no such variable.
        boolean variableSet = true;
        if (7 == variableId) {
            setCategoryData((com.dorvovo.responce.game.GameCategoryData) variable);
        } else if (18 == variableId) {
            setGame((com.lanvaria.saleshuddleapp.game.CategoryFragment) variable);
        } else if (36 == variableId) {
            setFormatter((com.lanvaria.saleshuddleapp.utils.AppUtils) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCategoryData(com.dorvovo.responce.game.GameCategoryData CategoryData) {
        // The field is set before the dirty bit, so the bind that requestRebind schedules reads
        // the new value. Bit 0x20 falls inside mask 0x120 and reruns only the colour and category
        // block.
        this.categoryData = CategoryData;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setGame(com.lanvaria.saleshuddleapp.game.CategoryFragment Game) {
        // Bit 0x40 matches mask 0x140, so changing the fragment rebuilds only the click listeners.
        this.game = Game;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setFormatter(com.lanvaria.saleshuddleapp.utils.AppUtils Formatter) {
        // Bit 0x80 matches mask 0x180, so a new formatter is only pushed to the included items.
        this.formatter = Formatter;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a setter called while this method
        // runs leaves its bit for the next pass instead of losing it. The three variables are then
        // copied to locals so every block in this pass sees the same values.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GameCategoryData categoryData = this.categoryData;
        CategoryFragment game = this.game;
        AppUtils formatter = this.formatter;
        List<Category> categoryDataCategories = null;
        Category categoryDataCategoriesGet0 = null;
        Category categoryDataCategoriesGet1 = null;
        Category categoryDataCategoriesGet2 = null;
        Category categoryDataCategoriesGet3 = null;
        Category categoryDataCategoriesGet4 = null;
        int categoryCardOneColor = 0;
        int categoryCardTwoColor = 0;
        int categoryCardThreeColor = 0;
        int categoryCardFourColor = 0;
        int categoryCardFiveColor = 0;
        View.OnClickListener categoryCardOneClickListener = null;
        View.OnClickListener categoryCardTwoClickListener = null;
        View.OnClickListener categoryCardThreeClickListener = null;
        View.OnClickListener categoryCardFourClickListener = null;
        View.OnClickListener categoryCardFiveClickListener = null;

        // Runs when category data changed or everything was invalidated. With null data or a null
        // category list, all five entries stay null.
        if ((dirtyFlags & 0x120L) != 0) {

            if (categoryData != null) {
                // read categoryData.categories
                categoryDataCategories = categoryData.getCategories();
            }


            // getFromList returns null for an index past the end instead of throwing. A list of
            // three categories therefore leaves entries 3 and 4 null, and those cards are treated
            // as empty.
            if (categoryDataCategories != null) {
                // read categoryData.categories.get(3)
                categoryDataCategoriesGet3 = ViewDataBinding.getFromList(categoryDataCategories, 3);
                // read categoryData.categories.get(0)
                categoryDataCategoriesGet0 = ViewDataBinding.getFromList(categoryDataCategories, 0);
                // read categoryData.categories.get(1)
                categoryDataCategoriesGet1 = ViewDataBinding.getFromList(categoryDataCategories, 1);
                // read categoryData.categories.get(2)
                categoryDataCategoriesGet2 = ViewDataBinding.getFromList(categoryDataCategories, 2);
                // read categoryData.categories.get(4)
                categoryDataCategoriesGet4 = ViewDataBinding.getFromList(categoryDataCategories, 4);
            }

            // read categoryData.categories.get(n).unSolvedQuestion, 0 for a missing category
            int categoryDataCategoriesGet3UnSolvedQuestion = categoryDataCategoriesGet3 != null ? categoryDataCategoriesGet3.getUnSolvedQuestion() : 0;
            int categoryDataCategoriesGet0UnSolvedQuestion = categoryDataCategoriesGet0 != null ? categoryDataCategoriesGet0.getUnSolvedQuestion() : 0;
            int categoryDataCategoriesGet1UnSolvedQuestion = categoryDataCategoriesGet1 != null ? categoryDataCategoriesGet1.getUnSolvedQuestion() : 0;
            int categoryDataCategoriesGet2UnSolvedQuestion = categoryDataCategoriesGet2 != null ? categoryDataCategoriesGet2.getUnSolvedQuestion() : 0;
            int categoryDataCategoriesGet4UnSolvedQuestion = categoryDataCategoriesGet4 != null ? categoryDataCategoriesGet4.getUnSolvedQuestion() : 0;

            // read categoryData.categories.get(n).unSolvedQuestion == 0
            boolean categoryDataCategoriesGet3Empty = categoryDataCategoriesGet3UnSolvedQuestion == 0;
            // A missing entry and an entry with zero unsolved questions both count as empty. Any
            // other count, including a negative one, keeps the card's own colour.
            boolean categoryDataCategoriesGet0Empty = categoryDataCategoriesGet0UnSolvedQuestion == 0;
            boolean categoryDataCategoriesGet1Empty = categoryDataCategoriesGet1UnSolvedQuestion == 0;
            boolean categoryDataCategoriesGet2Empty = categoryDataCategoriesGet2UnSolvedQuestion == 0;
            boolean categoryDataCategoriesGet4Empty = categoryDataCategoriesGet4UnSolvedQuestion == 0;

            if ((dirtyFlags & 0x120L) != 0) {
                if (categoryDataCategoriesGet3Empty) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x120L) != 0) {
                if (categoryDataCategoriesGet0Empty) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x120L) != 0) {
                if (categoryDataCategoriesGet1Empty) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x120L) != 0) {
                if (categoryDataCategoriesGet2Empty) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x120L) != 0) {
                if (categoryDataCategoriesGet4Empty) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }

            // a card whose category has no unsolved questions gets @color/category_empty_bg
            categoryCardThreeColor = ((categoryDataCategoriesGet3Empty) ? (ViewDataBinding.getColorFromResource(this.categoryCardThree, R.color.category_empty_bg)) : (ViewDataBinding.getColorFromResource(this.categoryCardThree, R.color.category_objecting)));
            // Cards do not follow list order: card One shows entry 1, Two shows entry 4, Three
            // entry 3, Four entry 2 and Five entry 0. For example, entry 0 with 4 unsolved
            // questions gives card Five category_principle, while a missing entry 4 gives card Two
            // category_empty_bg.
            categoryCardFiveColor = ((categoryDataCategoriesGet0Empty) ? (ViewDataBinding.getColorFromResource(this.categoryCardFive, R.color.category_empty_bg)) : (ViewDataBinding.getColorFromResource(this.categoryCardFive, R.color.category_principle)));
            categoryCardOneColor = ((categoryDataCategoriesGet1Empty) ? (ViewDataBinding.getColorFromResource(this.categoryCardOne, R.color.category_empty_bg)) : (ViewDataBinding.getColorFromResource(this.categoryCardOne, R.color.category_asking)));
            categoryCardFourColor = ((categoryDataCategoriesGet2Empty) ? (ViewDataBinding.getColorFromResource(this.categoryCardFour, R.color.category_empty_bg)) : (ViewDataBinding.getColorFromResource(this.categoryCardFour, R.color.category_presenting)));
            categoryCardTwoColor = ((categoryDataCategoriesGet4Empty) ? (ViewDataBinding.getColorFromResource(this.categoryCardTwo, R.color.category_empty_bg)) : (ViewDataBinding.getColorFromResource(this.categoryCardTwo, R.color.category_closing)));
        }
        // Listeners are built only when a fragment is present. With a null fragment they stay
        // null, and the listener block below sets null on every card, so the cards stop handling
        // clicks. Handlers: One goes to onCategory3Click, Two to onCategory5Click, Three to
        // onCategory2Click, Four to onCategory1Click and Five to onCategory4Click.
        if ((dirtyFlags & 0x140L) != 0 && game != null) {
            // read game::onCategory4Click
            categoryCardFiveClickListener = (((mClickListenerTwo == null) ? (mClickListenerTwo = new ClickListenerTwo()) : mClickListenerTwo).setValue(game));
            // read game::onCategory5Click
            categoryCardTwoClickListener = (((mClickListenerThree == null) ? (mClickListenerThree = new ClickListenerThree()) : mClickListenerThree).setValue(game));
            // read game::onCategory3Click
            categoryCardOneClickListener = (((mClickListenerOne == null) ? (mClickListenerOne = new ClickListenerOne()) : mClickListenerOne).setValue(game));
            // read game::onCategory2Click
            categoryCardThreeClickListener = (((mClickListenerFour == null) ? (mClickListenerFour = new ClickListenerFour()) : mClickListenerFour).setValue(game));
            // read game::onCategory1Click
            categoryCardFourClickListener = (((mClickListenerFive == null) ? (mClickListenerFive = new ClickListenerFive()) : mClickListenerFive).setValue(game));
        }
        // Uses the same mask as the block that computed the values. On a null category list, every
        // card gets category_empty_bg and every include receives a null category.
        if ((dirtyFlags & 0x120L) != 0) {
            this.categoryCardOne.setCardBackgroundColor(categoryCardOneColor);
            this.categoryLabelOne.setCategory(categoryDataCategoriesGet1);
            this.categoryCardTwo.setCardBackgroundColor(categoryCardTwoColor);
            this.categoryLabelTwo.setCategory(categoryDataCategoriesGet4);
            this.categoryCardThree.setCardBackgroundColor(categoryCardThreeColor);
            this.categoryLabelThree.setCategory(categoryDataCategoriesGet3);
            this.categoryCardFour.setCardBackgroundColor(categoryCardFourColor);
            this.categoryLabelFour.setCategory(categoryDataCategoriesGet2);
            this.categoryCardFive.setCardBackgroundColor(categoryCardFiveColor);
            this.categoryLabelFive.setCategory(categoryDataCategoriesGet0);
        }
        // Runs on a fragment change or full invalidation even when the fragment is null; that is
        // what clears the listeners in that case.
        if (((dirtyFlags & 0x140L)) != 0) {
            this.categoryCardOne.setOnClickListener(categoryCardOneClickListener);
            this.categoryCardTwo.setOnClickListener(categoryCardTwoClickListener);
            this.categoryCardThree.setOnClickListener(categoryCardThreeClickListener);
            this.categoryCardFour.setOnClickListener(categoryCardFourClickListener);
            this.categoryCardFive.setOnClickListener(categoryCardFiveClickListener);
        }
        if (((dirtyFlags & 0x180L)) != 0) {

            // The same formatter instance is handed to all five includes as their user session,
            // and a null formatter is passed through unchanged.
            this.categoryLabelFive.setUserSession(formatter);
            this.categoryLabelThree.setUserSession(formatter);
            this.categoryLabelOne.setUserSession(formatter);
            this.categoryLabelFour.setUserSession(formatter);
            this.categoryLabelTwo.setUserSession(formatter);
        }
        // Runs each include's pending bindings now, not in a later scheduled pass, so the
        // categories and formatter set above appear together with the card colours.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.categoryLabelFive);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.categoryLabelThree);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.categoryLabelOne);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.categoryLabelFour);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.categoryLabelTwo);
    }
    // Listener Stub Implementations
    public static class ClickListenerFive implements android.view.View.OnClickListener {
        /**
         * The fragment that clicks are forwarded to; replaced on each bind that has a fragment.
         */
        private com.lanvaria.saleshuddleapp.game.CategoryFragment value;

        /**
         * Returns null when given null, so a null target is never installed as a listener; the
         * bind above only calls it with a non-null fragment.
         */
        public ClickListenerFive setValue(com.lanvaria.saleshuddleapp.game.CategoryFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Installed on card Four and forwards the clicked view to onCategory1Click.
            this.value.onCategory1Click(arg0);
        }
    }
    public static class ClickListenerFour implements android.view.View.OnClickListener {
        private com.lanvaria.saleshuddleapp.game.CategoryFragment value;

        public ClickListenerFour setValue(com.lanvaria.saleshuddleapp.game.CategoryFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Installed on card Three and forwards the clicked view to onCategory2Click.
            this.value.onCategory2Click(arg0);
        }
    }
    public static class ClickListenerOne implements android.view.View.OnClickListener {
        private com.lanvaria.saleshuddleapp.game.CategoryFragment value;

        public ClickListenerOne setValue(com.lanvaria.saleshuddleapp.game.CategoryFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Installed on card One and forwards the clicked view to onCategory3Click.
            this.value.onCategory3Click(arg0);
        }
    }
    public static class ClickListenerThree implements android.view.View.OnClickListener {
        private com.lanvaria.saleshuddleapp.game.CategoryFragment value;

        public ClickListenerThree setValue(com.lanvaria.saleshuddleapp.game.CategoryFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Installed on card Two and forwards the clicked view to onCategory5Click.
            this.value.onCategory5Click(arg0);
        }
    }
    public static class ClickListenerTwo implements android.view.View.OnClickListener {
        private com.lanvaria.saleshuddleapp.game.CategoryFragment value;

        public ClickListenerTwo setValue(com.lanvaria.saleshuddleapp.game.CategoryFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Installed on card Five and forwards the clicked view to onCategory4Click.
            this.value.onCategory4Click(arg0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field change notification, so only the setters and invalidateAll
        // schedule rebinds here.
        return false;
    }
}
