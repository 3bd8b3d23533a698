/*
 * Declares the abstract binding for the game trophy dialog layout. It keeps final references to
 * the views callers use, such as the trophy image and name, the attempts, points and high-score
 * labels, and the share controls. It also holds the bound game trophy and leaves setGameTrophy to
 * the subclass. The static inflate methods build the layout and return it as this type.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvovo.responce.profile.AllTimeProfile;

public abstract class GameTrophyDialogBinding extends ViewDataBinding {
  public final TextView shareLabel;

  public final ConstraintLayout gameDialogRootView;

  public final AppCompatTextView trophyNameTv;

  public final ImageView imgGameTrophy;

  public final ImageView shareImage;

  public final AppCompatTextView lblGameAttempts;

  public final AppCompatTextView lblGamePoints;

  public final AppCompatTextView lblHighScore;

  public final ConstraintLayout shareTv;

  public final AppCompatTextView singleLevelCreatedByTv;

  public final AppCompatTextView singleLevelPlayerNameTv;

  public final AppCompatTextView singleLevelTrophyAchievedTv;

  protected AllTimeProfile.GameTrophy mGameTrophy;

  /**
   * Several parameters are stored under different names, so a field's name need not match the
   * argument that fills it. For example, shareLabel comes from achievementShareTv, shareTv from
   * shareContainer, and imgGameTrophy from gameTrophyImage.
   */
  protected GameTrophyDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView levelAchievedTv, TextView achievementShareTv, ConstraintLayout rootLayout,
      AppCompatTextView trophyNameTv, ImageView gameTrophyImage, ImageView shareImage,
      AppCompatTextView attemptsLabel, AppCompatTextView pointsLabel,
      AppCompatTextView highScoreLabel, Guideline horizontalGuideline1,
      Guideline horizontalGuideline2, ConstraintLayout subRootLayout,
      Guideline verticalGuideline1, Guideline verticalGuideline2, Guideline verticalGuideline3,
      Guideline verticalGuideline4, AppCompatTextView shareGameTv, ConstraintLayout shareContainer,
      AppCompatTextView certificationLabel, AppCompatTextView createdByTv,
      AppCompatTextView createdByLabel, View divider, AppCompatTextView playerNameTv,
      AppCompatTextView trophyAchievedTv, AppCompatTextView trophyAchievedLabel,
      AppCompatTextView trophyRequirementTv, AppCompatTextView trophyDescriptionLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareLabel = achievementShareTv;
    this.gameDialogRootView = rootLayout;
    this.trophyNameTv = trophyNameTv;
    this.imgGameTrophy = gameTrophyImage;
    this.shareImage = shareImage;
    this.lblGameAttempts = attemptsLabel;
    this.lblGamePoints = pointsLabel;
    this.lblHighScore = highScoreLabel;
    this.shareTv = shareContainer;
    this.singleLevelCreatedByTv = createdByTv;
    this.singleLevelPlayerNameTv = playerNameTv;
    this.singleLevelTrophyAchievedTv = trophyAchievedTv;
  }

  public abstract void setGameTrophy(AllTimeProfile.GameTrophy gameTrophy);

  public static GameTrophyDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless the app has set
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameTrophyDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates game_trophy_dialog_fragment through the data binding machinery and casts the
    // result. When attachToRoot is true the view is added to root, as with LayoutInflater.
    return (GameTrophyDialogBinding)ViewDataBinding.inflateInternal(inflater, com.lanvaria.SaleshuddleApp.R.layout.game_trophy_dialog_fragment, root, attachToRoot, component);
  }
}
