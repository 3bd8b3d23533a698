/*
 * Abstract binding base for a game list row. It exposes the row's card, text views and icons as
 * public fields, and holds the Games.Game variable that the implementation subclass reads when it
 * rebinds.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.dorvovo.responce.game.Games;

public abstract class GameListItemBinding extends ViewDataBinding {
  public final ImageView attemptsIcon;

  public final CardView cardView;

  public final TextView nameText;

  public final TextView newGameBadge;

  public final TextView scoreText;

  public final ImageView trophyIcon;

  /**
   * Set by the subclass's setGame and read in its executeBindings. A null value leaves the row
   * with default text and visibility.
   */
  protected Games.Game game;

  protected GameListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView attemptsIcon2, ImageView gameLogoIv, CardView cardView2, TextView nameText2,
      TextView newGameBadge2, TextView scoreText2, ImageView trophyIcon2) {
    super(_bindingComponent, _root, _localFieldCount);

    this.attemptsIcon = attemptsIcon2;
    this.cardView = cardView2;
    this.nameText = nameText2;
    this.newGameBadge = newGameBadge2;
    this.scoreText = scoreText2;
    this.trophyIcon = trophyIcon2;
  }
}
