/*
 * Abstract data-binding base for a player stats layout made of nine included edit-profile item
 * rows and a divider, with a Player variable bound by a subclass. The generated subclass supplies
 * the views from the inflated layout, and the rows and the divider are kept as public references.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorvovo.responce.Player;

public abstract class PlayerBinding extends ViewDataBinding {
  /**
   * Each row is the binding of an included item layout, so its inner views are reached through it.
   */
  public final EditProfileItemBinding avatarImage;

  public final View divider;

  public final EditProfileItemBinding levelText;

  public final EditProfileItemBinding nameText;

  public final EditProfileItemBinding rankText;

  public final EditProfileItemBinding scoreText;

  public final EditProfileItemBinding coinsText;

  public final EditProfileItemBinding lossesText;

  public final EditProfileItemBinding streakText;

  public final EditProfileItemBinding winsText;

  /**
   * Not assigned in this class, so it is null until a subclass stores a player.
   */
  protected Player mPlayer;

  protected PlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText, EditProfileItemBinding avatarImage, EditProfileItemBinding levelText,
      EditProfileItemBinding nameText, View topSpacer, EditProfileItemBinding rankText,
      EditProfileItemBinding scoreText, View divider, EditProfileItemBinding coinsText,
      View middleSpacer, View bottomSpacer, EditProfileItemBinding lossesText,
      ProgressBar progressBar, FrameLayout contentFrame, ImageView backgroundImage,
      ImageView foregroundImage, View leftDivider, View rightDivider,
      EditProfileItemBinding streakText, EditProfileItemBinding winsText, View footerDivider) {
    // The base class needs the binding component, the root view and the observed field count
    // before the references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.divider = divider;
    this.levelText = levelText;
    this.nameText = nameText;
    this.rankText = rankText;
    this.scoreText = scoreText;
    this.coinsText = coinsText;
    this.lossesText = lossesText;
    this.streakText = streakText;
    this.winsText = winsText;
  }

  /**
   * Abstract, so storing the player and scheduling a rebind are left to the generated subclass.
   */
  public abstract void setPlayer(Player Player);
}
