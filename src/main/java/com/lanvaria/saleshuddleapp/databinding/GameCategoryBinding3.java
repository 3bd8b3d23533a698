/*
 * Abstract data-binding base for a grid of five category cards, each paired with an included
 * CategoryItemBinding label. A generated subclass passes in the views found in the inflated
 * layout, and this class keeps the cards and labels as public final references for callers. The
 * three protected variables hold the category data, the formatter and the fragment that the
 * subclass's setters store.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.saleshuddleapp.game.CategoryFragment;
import com.lanvaria.saleshuddleapp.utils.AppUtils;
import com.dorvovo.responce.game.GameCategoryData;

public abstract class GameCategoryBinding3 extends ViewDataBinding {
  /**
   * Each label is the binding of an included item layout, so the label's own views are reached
   * through this object rather than directly.
   */
  public final CategoryItemBinding categoryLabelFive;

  public final CategoryItemBinding categoryLabelFour;

  public final CategoryItemBinding categoryLabelOne;

  public final CategoryItemBinding categoryLabelThree;

  public final CategoryItemBinding categoryLabelTwo;

  public final CardView categoryCardFive;

  public final CardView categoryCardFour;

  public final CardView categoryCardOne;

  public final CardView categoryCardThree;

  public final CardView categoryCardTwo;

  /**
   * Not assigned in this class, so it stays null until a subclass sets it; kept protected so the
   * subclass that binds the layout can read it.
   */
  protected GameCategoryData categoryData;

  protected AppUtils formatter;

  protected CategoryFragment game;

  protected GameCategoryBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      CardView categoryCardFive, CategoryItemBinding categoryLabelFive, CardView categoryCardFour,
      CategoryItemBinding categoryLabelFour, Guideline leftGuideline, Guideline centerGuideline,
      Guideline rightGuideline, CardView categoryCardOne, CategoryItemBinding categoryLabelOne,
      CardView categoryCardThree, CategoryItemBinding categoryLabelThree, CardView categoryCardTwo,
      CategoryItemBinding categoryLabelTwo, Guideline topGuideline, Guideline middleGuideline,
      Guideline bottomGuideline) {
    // The superclass receives the binding component, the root view and the count of observed local
    // fields before any reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryLabelFive = categoryLabelFive;
    this.categoryLabelFour = categoryLabelFour;
    this.categoryLabelOne = categoryLabelOne;
    this.categoryLabelThree = categoryLabelThree;
    this.categoryLabelTwo = categoryLabelTwo;
    this.categoryCardFive = categoryCardFive;
    this.categoryCardFour = categoryCardFour;
    this.categoryCardOne = categoryCardOne;
    this.categoryCardThree = categoryCardThree;
    this.categoryCardTwo = categoryCardTwo;
  }

  /**
   * Each setter is abstract, so how storing a variable leads to a rebind is decided by the
   * subclass.
   */
  public abstract void setCategoryData(GameCategoryData CategoryData);

  public abstract void setFormatter(AppUtils Formatter);

  public abstract void setGame(CategoryFragment Game);
}
