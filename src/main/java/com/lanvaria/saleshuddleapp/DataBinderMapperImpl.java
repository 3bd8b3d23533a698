/*
 * Turns an inflated layout into its typed binding object, so that a layout resource id and the tag
 * on the layout's root view select one binding class. A static table first converts each supported
 * R.layout id into a 1-based internal number from 1 to 56. getDataBinder then sends that number to
 * one of two switch methods by blocks of 50. Each case checks that the view's tag is the expected
 * "layout/<name>_0" string and builds the matching binding, or throws when the tag is wrong.
 * getLayoutId runs the reverse lookup from such a tag string back to the resource id, and
 * collectDependencies adds one further mapper to be consulted alongside this one.
 */
package com.lanvaria.saleshuddleapp;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.SaleshuddleApp.R;
import com.lanvaria.saleshuddleapp.databinding.AchievementDialogBinding;
import com.lanvaria.saleshuddleapp.databinding.AchievementDialogBinding2;
import com.lanvaria.saleshuddleapp.databinding.AchievementPopUpBinding;
import com.lanvaria.saleshuddleapp.databinding.AchievementsBindingImpl;
import com.lanvaria.saleshuddleapp.databinding.ActivityContestBinding;
import com.lanvaria.saleshuddleapp.databinding.AnswerOptionsBinding;
import com.lanvaria.saleshuddleapp.databinding.CalenderDetailsBinding;
import com.lanvaria.saleshuddleapp.databinding.CategoryBinding;
import com.lanvaria.saleshuddleapp.databinding.CategoryCardsBindingImpl;
import com.lanvaria.saleshuddleapp.databinding.CategoryItemBinding2;
import com.lanvaria.saleshuddleapp.databinding.CategoryItemBindingImpl;
import com.lanvaria.saleshuddleapp.databinding.ContestAchievementBindingImpl;
import com.lanvaria.saleshuddleapp.databinding.ContestBindingImpl;
import com.lanvaria.saleshuddleapp.databinding.ContestDialogBinding;
import com.lanvaria.saleshuddleapp.databinding.ContestDialogRulesBinding;
import com.lanvaria.saleshuddleapp.databinding.ContestDialogRulesBindingImpl;
import com.lanvaria.saleshuddleapp.databinding.ContestListItemBinding;
import com.lanvaria.saleshuddleapp.databinding.ContestPracticeGameItemBinding;
import com.lanvaria.saleshuddleapp.databinding.ContestTrophyPopupBinding;
import com.lanvaria.saleshuddleapp.databinding.CurrentProfileBinding;
import com.lanvaria.saleshuddleapp.databinding.EditProfileBinding;
import com.lanvaria.saleshuddleapp.databinding.EditProfileItemBindingImpl;
import com.lanvaria.saleshuddleapp.databinding.EmailVerificationBinding;
import com.lanvaria.saleshuddleapp.databinding.EndGameBinding;
import com.lanvaria.saleshuddleapp.databinding.ExpandableTrophyBindingImpl;
import com.lanvaria.saleshuddleapp.databinding.GameCategoriesBinding;
import com.lanvaria.saleshuddleapp.databinding.GameCategoryBindingImpl;
import com.lanvaria.saleshuddleapp.databinding.GameDialogBindingImpl;
import com.lanvaria.saleshuddleapp.databinding.GameHistoryItemBinding;
import com.lanvaria.saleshuddleapp.databinding.GameItemBinding;
import com.lanvaria.saleshuddleapp.databinding.GameListItemBindingImpl;
import com.lanvaria.saleshuddleapp.databinding.GameLobbyBinding;
import com.lanvaria.saleshuddleapp.databinding.GameProfileBinding;
import com.lanvaria.saleshuddleapp.databinding.GameProfileBinding2;
import com.lanvaria.saleshuddleapp.databinding.GameProfileCardBinding;
import com.lanvaria.saleshuddleapp.databinding.GameTrophyDialogBindingImpl;
import com.lanvaria.saleshuddleapp.databinding.LanguageBinding;
import com.lanvaria.saleshuddleapp.databinding.LevelSectionBinding;
import com.lanvaria.saleshuddleapp.databinding.PauseGameBindingImpl;
import com.lanvaria.saleshuddleapp.databinding.PlayerDeviationBinding;
import com.lanvaria.saleshuddleapp.databinding.PlayerProfileBindingImpl;
import com.lanvaria.saleshuddleapp.databinding.PlayerProfileDeviationBindingImpl;
import com.lanvaria.saleshuddleapp.databinding.PracticeGameItemBindingImpl;
import com.lanvaria.saleshuddleapp.databinding.ProfileListItemBindingImpl;
import com.lanvaria.saleshuddleapp.databinding.ProfilePreviewBinding;
import com.lanvaria.saleshuddleapp.databinding.ProfileStatisticsBinding2;
import com.lanvaria.saleshuddleapp.databinding.ProfileStatisticsFilterItemBinding;
import com.lanvaria.saleshuddleapp.databinding.ProgressTiersBindingImpl;
import com.lanvaria.saleshuddleapp.databinding.PublicPlayerProfileBinding;
import com.lanvaria.saleshuddleapp.databinding.QuestionBindingImpl;
import com.lanvaria.saleshuddleapp.databinding.QuestionViewBinding;
import com.lanvaria.saleshuddleapp.databinding.StatisticItemBinding;
import com.lanvaria.saleshuddleapp.databinding.TrophiesBindingImpl;
import com.lanvaria.saleshuddleapp.databinding.TrophyItemBindingImpl;
import com.lanvaria.saleshuddleapp.databinding.UserProfileBinding2;
import com.lanvaria.saleshuddleapp.databinding.UserProfileBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, since both lookup tables are static and filled once when the class or
 * its holder is initialized. Every method is a pure lookup on those tables and the arguments, so
 * calls need no set order, and concurrent callers only read after initialization.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps an R.layout resource id to this class's internal case number. SparseIntArray.get returns
   * 0 for a missing key, so 0 means "not handled here," and real case numbers therefore start at
   * 1. The capacity of 56 equals the number of entries put in below.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(56);

  static {
    // Each value put here must equal a case label in bindLayouts1To50 or bindLayouts51To56 for the
    // same layout. A layout given a number with no case would reach the trailing return null.
    // Numbers run 1 to 56 without gaps, in the same order as the switch cases, so adding a layout
    // means appending 57 here, a case 57, and a matching tag entry in LayoutTagMap.
    layoutIds.put(R.layout.achievement_dialog_fragment, 1);
    layoutIds.put(R.layout.activity_all_trophy_details, 2);
    layoutIds.put(R.layout.activity_contest, 3);
    layoutIds.put(R.layout.activity_edit_profile, 4);
    layoutIds.put(R.layout.activity_game_lobby, 5);
    layoutIds.put(R.layout.activity_game_profile, 6);
    layoutIds.put(R.layout.activity_profile_details, 7);
    layoutIds.put(R.layout.answer_view, 8);
    layoutIds.put(R.layout.app_update_dialog_fragment, 9);
    layoutIds.put(R.layout.calender_details_activity, 10);
    layoutIds.put(R.layout.calender_expandable_parent_item, 11);
    layoutIds.put(R.layout.calender_expandable_trophy_view, 12);
    layoutIds.put(R.layout.category_1, 13);
    layoutIds.put(R.layout.category_2, 14);
    layoutIds.put(R.layout.category_3, 15);
    layoutIds.put(R.layout.category_4, 16);
    layoutIds.put(R.layout.category_5, 17);
    layoutIds.put(R.layout.category_fragment, 18);
    layoutIds.put(R.layout.category_item, 19);
    layoutIds.put(R.layout.contest_achievement_dialog_fragment, 20);
    layoutIds.put(R.layout.contest_list_item, 21);
    layoutIds.put(R.layout.contest_player_profile_deviation_section, 22);
    layoutIds.put(R.layout.contest_practice_game_list_item_view, 23);
    layoutIds.put(R.layout.contest_trophy_pop, 24);
    layoutIds.put(R.layout.contest_view, 25);
    layoutIds.put(R.layout.contest_you_won_pop_up, 26);
    layoutIds.put(R.layout.edit_profile_item, 27);
    layoutIds.put(R.layout.fragment_achievements, 28);
    layoutIds.put(R.layout.fragment_contest_dialog, 29);
    layoutIds.put(R.layout.fragment_current_time, 30);
    layoutIds.put(R.layout.fragment_end_game, 31);
    layoutIds.put(R.layout.fragment_game_pause_dialog, 32);
    layoutIds.put(R.layout.fragment_profile_new, 33);
    layoutIds.put(R.layout.frament_public_profile_common_tabs, 34);
    layoutIds.put(R.layout.game_list_item, 35);
    layoutIds.put(R.layout.game_profile_section, 36);
    layoutIds.put(R.layout.game_trophy_details, 37);
    layoutIds.put(R.layout.game_trophy_dialog_fragment, 38);
    layoutIds.put(R.layout.language_view, 39);
    layoutIds.put(R.layout.leaderboard_list_item, 40);
    layoutIds.put(R.layout.level_progress_bar, 41);
    layoutIds.put(R.layout.level_section, 42);
    layoutIds.put(R.layout.mlg_achievement_trophy_dialog_fragment, 43);
    layoutIds.put(R.layout.mlg_rules_dialog, 44);
    layoutIds.put(R.layout.multi_level_game_dilaog_fragment, 45);
    layoutIds.put(R.layout.player_profile_deviation_section, 46);
    layoutIds.put(R.layout.practice_game_list_item, 47);
    layoutIds.put(R.layout.profile_list_item, 48);
    layoutIds.put(R.layout.profile_preview_dialog, 49);
    layoutIds.put(R.layout.profile_statistics_filter_item, 50);
    layoutIds.put(R.layout.profile_statistics_fragment, 51);
    layoutIds.put(R.layout.profile_statistics_game_view, 52);
    layoutIds.put(R.layout.public_player_profile_fragment, 53);
    layoutIds.put(R.layout.question_fragment, 54);
    layoutIds.put(R.layout.question_view, 55);
    // The highest number, 56, places this layout in the second block, because (56 - 1) / 50 = 1 in
    // getDataBinder.
    layoutIds.put(R.layout.vip_limited_access_dialog, 56);
  }

  /**
   * Handles internal numbers 1 to 50, the first block chosen in getDataBinder. For each number it
   * returns a fresh binding built from the component and the root view, or throws
   * IllegalArgumentException when the tag does not match that layout. The tag is already known to
   * be non-null here, because the caller checks it first.
   */
  private final ViewDataBinding bindLayouts1To50(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // Every case either returns or throws, so no case falls through into the next one. That is why
    // no break statements are needed.
    switch(internalId) {
      case  1:
        // The tag comparison guards against building a binding for a view whose root was inflated
        // from some other layout. Calling equals on the string literal keeps the check free of a
        // NullPointerException even for an odd tag object. For example, a root view tagged
        // "layout/achievement_dialog_fragment_0" passes, while a tag ending "_1" throws below.
        if ("layout/achievement_dialog_fragment_0".equals(tag)) {
          return new AchievementDialogBinding(component, view);
        }
        // The message includes the received tag so that a mismatch between the layout id and the
        // view's actual tag can be traced from the exception text alone.
        throw new IllegalArgumentException("The tag for achievement_dialog_fragment is invalid. Received: " + tag);
      case  2:
        if ("layout/activity_all_trophy_details_0".equals(tag)) {
          // The class built for each case is fixed by the layout and not by any likeness of names.
          // Here activity_all_trophy_details yields TrophiesBindingImpl, so when changing a
          // binding class, locate its case by the layout string.
          return new TrophiesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_all_trophy_details is invalid. Received: " + tag);
      case  3:
        if ("layout/activity_contest_0".equals(tag)) {
          return new ActivityContestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contest is invalid. Received: " + tag);
      case  4:
        if ("layout/activity_edit_profile_0".equals(tag)) {
          return new EditProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
      case  5:
        if ("layout/activity_game_lobby_0".equals(tag)) {
          return new GameLobbyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_lobby is invalid. Received: " + tag);
      case  6:
        if ("layout/activity_game_profile_0".equals(tag)) {
          return new GameProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_profile is invalid. Received: " + tag);
      case  7:
        if ("layout/activity_profile_details_0".equals(tag)) {
          return new UserProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile_details is invalid. Received: " + tag);
      case  8:
        if ("layout/answer_view_0".equals(tag)) {
          return new AnswerOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for answer_view is invalid. Received: " + tag);
      case  9:
        if ("layout/app_update_dialog_fragment_0".equals(tag)) {
          // The binding created here is the same family used for mlg_rules_dialog at case 44, but
          // it is a different concrete class. Changing one of the two cases does not affect the
          // other.
          return new ContestDialogRulesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_update_dialog_fragment is invalid. Received: " + tag);
      case  10:
        if ("layout/calender_details_activity_0".equals(tag)) {
          return new CalenderDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for calender_details_activity is invalid. Received: " + tag);
      case  11:
        if ("layout/calender_expandable_parent_item_0".equals(tag)) {
          return new GameHistoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for calender_expandable_parent_item is invalid. Received: " + tag);
      case  12:
        if ("layout/calender_expandable_trophy_view_0".equals(tag)) {
          return new ExpandableTrophyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for calender_expandable_trophy_view is invalid. Received: " + tag);
      case  13:
        if ("layout/category_1_0".equals(tag)) {
          return new CategoryItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for category_1 is invalid. Received: " + tag);
      case  14:
        if ("layout/category_2_0".equals(tag)) {
          return new GameCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_2 is invalid. Received: " + tag);
      case  15:
        if ("layout/category_3_0".equals(tag)) {
          return new CategoryCardsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_3 is invalid. Received: " + tag);
      case  16:
        if ("layout/category_4_0".equals(tag)) {
          return new GameCategoriesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for category_4 is invalid. Received: " + tag);
      case  17:
        if ("layout/category_5_0".equals(tag)) {
          return new CategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for category_5 is invalid. Received: " + tag);
      case  18:
        if ("layout/category_fragment_0".equals(tag)) {
          return new GameProfileCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for category_fragment is invalid. Received: " + tag);
      case  19:
        if ("layout/category_item_0".equals(tag)) {
          return new CategoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_item is invalid. Received: " + tag);
      case  20:
        if ("layout/contest_achievement_dialog_fragment_0".equals(tag)) {
          return new ContestAchievementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for contest_achievement_dialog_fragment is invalid. Received: " + tag);
      case  21:
        if ("layout/contest_list_item_0".equals(tag)) {
          return new ContestListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for contest_list_item is invalid. Received: " + tag);
      case  22:
        if ("layout/contest_player_profile_deviation_section_0".equals(tag)) {
          return new PlayerProfileDeviationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for contest_player_profile_deviation_section is invalid. Received: " + tag);
      case  23:
        if ("layout/contest_practice_game_list_item_view_0".equals(tag)) {
          return new ContestPracticeGameItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for contest_practice_game_list_item_view is invalid. Received: " + tag);
      case  24:
        if ("layout/contest_trophy_pop_0".equals(tag)) {
          return new ContestTrophyPopupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for contest_trophy_pop is invalid. Received: " + tag);
      case  25:
        if ("layout/contest_view_0".equals(tag)) {
          return new ContestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for contest_view is invalid. Received: " + tag);
      case  26:
        if ("layout/contest_you_won_pop_up_0".equals(tag)) {
          return new AchievementPopUpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for contest_you_won_pop_up is invalid. Received: " + tag);
      case  27:
        if ("layout/edit_profile_item_0".equals(tag)) {
          return new EditProfileItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_profile_item is invalid. Received: " + tag);
      case  28:
        if ("layout/fragment_achievements_0".equals(tag)) {
          return new AchievementsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_achievements is invalid. Received: " + tag);
      case  29:
        if ("layout/fragment_contest_dialog_0".equals(tag)) {
          return new ContestDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contest_dialog is invalid. Received: " + tag);
      case  30:
        if ("layout/fragment_current_time_0".equals(tag)) {
          return new CurrentProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_current_time is invalid. Received: " + tag);
      case  31:
        if ("layout/fragment_end_game_0".equals(tag)) {
          return new EndGameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_end_game is invalid. Received: " + tag);
      case  32:
        if ("layout/fragment_game_pause_dialog_0".equals(tag)) {
          return new PauseGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game_pause_dialog is invalid. Received: " + tag);
      case  33:
        if ("layout/fragment_profile_new_0".equals(tag)) {
          return new UserProfileBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_new is invalid. Received: " + tag);
      case  34:
        if ("layout/frament_public_profile_common_tabs_0".equals(tag)) {
          return new PlayerProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frament_public_profile_common_tabs is invalid. Received: " + tag);
      case  35:
        if ("layout/game_list_item_0".equals(tag)) {
          return new GameListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_list_item is invalid. Received: " + tag);
      case  36:
        if ("layout/game_profile_section_0".equals(tag)) {
          return new GameProfileBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for game_profile_section is invalid. Received: " + tag);
      case  37:
        if ("layout/game_trophy_details_0".equals(tag)) {
          return new TrophyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_trophy_details is invalid. Received: " + tag);
      case  38:
        if ("layout/game_trophy_dialog_fragment_0".equals(tag)) {
          return new GameTrophyDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_trophy_dialog_fragment is invalid. Received: " + tag);
      case  39:
        if ("layout/language_view_0".equals(tag)) {
          return new LanguageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for language_view is invalid. Received: " + tag);
      case  40:
        if ("layout/leaderboard_list_item_0".equals(tag)) {
          // This class is written with its full package name because it does not appear among the
          // imports at the top of the file.
          return new com.lanvaria.saleshuddleapp.databinding.PlayerInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for leaderboard_list_item is invalid. Received: " + tag);
      case  41:
        if ("layout/level_progress_bar_0".equals(tag)) {
          return new ProgressTiersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for level_progress_bar is invalid. Received: " + tag);
      case  42:
        if ("layout/level_section_0".equals(tag)) {
          return new LevelSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for level_section is invalid. Received: " + tag);
      case  43:
        if ("layout/mlg_achievement_trophy_dialog_fragment_0".equals(tag)) {
          return new AchievementDialogBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for mlg_achievement_trophy_dialog_fragment is invalid. Received: " + tag);
      case  44:
        if ("layout/mlg_rules_dialog_0".equals(tag)) {
          return new ContestDialogRulesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mlg_rules_dialog is invalid. Received: " + tag);
      case  45:
        if ("layout/multi_level_game_dilaog_fragment_0".equals(tag)) {
          return new GameDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for multi_level_game_dilaog_fragment is invalid. Received: " + tag);
      case  46:
        if ("layout/player_profile_deviation_section_0".equals(tag)) {
          return new PlayerDeviationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for player_profile_deviation_section is invalid. Received: " + tag);
      case  47:
        if ("layout/practice_game_list_item_0".equals(tag)) {
          return new PracticeGameItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for practice_game_list_item is invalid. Received: " + tag);
      case  48:
        if ("layout/profile_list_item_0".equals(tag)) {
          return new ProfileListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_list_item is invalid. Received: " + tag);
      case  49:
        if ("layout/profile_preview_dialog_0".equals(tag)) {
          return new ProfilePreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_preview_dialog is invalid. Received: " + tag);
      case  50:
        if ("layout/profile_statistics_filter_item_0".equals(tag)) {
          return new ProfileStatisticsFilterItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_statistics_filter_item is invalid. Received: " + tag);
    }
    // Reached only when internalId lies outside 1 to 50. getDataBinder prevents that by sending
    // only numbers 1 to 50 here, so a null return means a caller bypassed that split.
    return null;
  }

  /**
   * Handles the second block, internal numbers 51 to 56, with the same tag check and exception as
   * the first block. Adding layouts 57 to 100 would extend this switch. Layout 101 onward would
   * need a third method and a case 2 in getDataBinder.
   */
  private final ViewDataBinding bindLayouts51To56(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // The case labels keep the absolute internal numbers rather than offsets within the block. A
    // tag mismatch here throws the same IllegalArgumentException as in the first block.
    switch(internalId) {
      case  51:
        if ("layout/profile_statistics_fragment_0".equals(tag)) {
          return new ProfileStatisticsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_statistics_fragment is invalid. Received: " + tag);
      case  52:
        if ("layout/profile_statistics_game_view_0".equals(tag)) {
          return new StatisticItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_statistics_game_view is invalid. Received: " + tag);
      case  53:
        if ("layout/public_player_profile_fragment_0".equals(tag)) {
          return new PublicPlayerProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for public_player_profile_fragment is invalid. Received: " + tag);
      case  54:
        if ("layout/question_fragment_0".equals(tag)) {
          return new QuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for question_fragment is invalid. Received: " + tag);
      case  55:
        if ("layout/question_view_0".equals(tag)) {
          return new QuestionViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for question_view is invalid. Received: " + tag);
      case  56:
        if ("layout/vip_limited_access_dialog_0".equals(tag)) {
          return new EmailVerificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vip_limited_access_dialog is invalid. Received: " + tag);
    }
    // Any number outside 51 to 56 falls through to null. This can happen only if the layoutIds
    // table and these cases fall out of step.
    return null;
  }

  /**
   * Returns a new single-element list on each call, holding a fresh instance of the androidx base
   * adapters mapper. That mapper is consulted alongside this one, so layouts or binding ids it
   * knows still resolve even though this class returns null for them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 1 matches the single mapper added on the next line. Adding another
    // dependency means appending it here as well.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves one root view. An unknown layoutId yields 0 from the SparseIntArray and so a null
   * return, which lets other mappers try that layout. A known layout whose view has no tag throws
   * RuntimeException. A known layout with a wrong tag throws IllegalArgumentException from the
   * block methods. Otherwise it returns a new binding object on every call, and the caller owns
   * it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // layoutId is an R.layout value, not an internal number. For example, R.layout.question_view
    // becomes 55 here. Any id never put into layoutIds becomes 0.
    int internalId = layoutIds.get(layoutId);
    if(internalId > 0) {
      // The tag is read before dispatch because every case needs it to confirm which layout the
      // view really came from.
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are 1-based, split into blocks of 50
      switch((internalId - 1) / 50) {
        case 0: {
          return bindLayouts1To50(component, view, internalId, tag);
        }
        case 1: {
          return bindLayouts51To56(component, view, internalId, tag);
        }
      }
    }
    // Also reached for an internalId whose block number has no case. With numbers capped at 56,
    // blocks 0 and 1 cover every entry.
    return null;
  }

  /**
   * The multi-root variant returns null for every input. A null or empty array returns null at
   * once. An unknown layout returns null. A known layout whose first view has no tag throws
   * RuntimeException, and one whose first view has a tag returns null after the check. Only
   * views[0] is examined, so tags on any later views have no effect.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard comes before views[0] is read, so an empty array returns null rather than
    // throwing ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method, so 0 again means the layout is not handled by this
    // mapper.
    int internalId = layoutIds.get(layoutId);
    if(internalId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * BR ids are never looked up by name in this app, so there is no name table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Reverse lookup from a root view tag to its R.layout id. A null tag or any tag not in the table
   * returns 0. For example, "layout/question_view_0" gives R.layout.question_view, while
   * "layout/question_view_1" and "question_view_0" both give 0, because only the exact strings put
   * below match.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check is needed because HashMap accepts a null key, and returning 0 early keeps the
    // "not found" answer the same as for an unknown string.
    if (tag == null) {
      return 0;
    }
    // The first call here initializes LayoutTagMap and fills its map. Mappers that never call
    // getLayoutId therefore never build the 56-entry table.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    // The Integer is unboxed only after the null check. A missing key therefore gives 0 instead of
    // a NullPointerException from unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * A nested holder whose static block runs on first use of tagToLayoutId. This defers building
   * the string table until a tag lookup actually happens, separate from the layoutIds table built
   * when DataBinderMapperImpl itself loads.
   */
  private static class LayoutTagMap {
    /**
     * The keys are the exact tag strings that the switch cases compare against, and the values are
     * the same R.layout ids used as keys in layoutIds. A layout added or renamed in one table must
     * be changed in all three places, or a tag will map to an id the switches do not handle, or
     * the reverse.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(56);

    static {
      // Entries follow the same alphabetical order and count as the layoutIds block, one per
      // layout from achievement_dialog_fragment to vip_limited_access_dialog. That keeps a
      // side-by-side check of the two tables straightforward.
      tagToLayoutId.put("layout/achievement_dialog_fragment_0", R.layout.achievement_dialog_fragment);
      tagToLayoutId.put("layout/activity_all_trophy_details_0", R.layout.activity_all_trophy_details);
      tagToLayoutId.put("layout/activity_contest_0", R.layout.activity_contest);
      tagToLayoutId.put("layout/activity_edit_profile_0", R.layout.activity_edit_profile);
      tagToLayoutId.put("layout/activity_game_lobby_0", R.layout.activity_game_lobby);
      tagToLayoutId.put("layout/activity_game_profile_0", R.layout.activity_game_profile);
      tagToLayoutId.put("layout/activity_profile_details_0", R.layout.activity_profile_details);
      tagToLayoutId.put("layout/answer_view_0", R.layout.answer_view);
      tagToLayoutId.put("layout/app_update_dialog_fragment_0", R.layout.app_update_dialog_fragment);
      tagToLayoutId.put("layout/calender_details_activity_0", R.layout.calender_details_activity);
      tagToLayoutId.put("layout/calender_expandable_parent_item_0", R.layout.calender_expandable_parent_item);
      tagToLayoutId.put("layout/calender_expandable_trophy_view_0", R.layout.calender_expandable_trophy_view);
      tagToLayoutId.put("layout/category_1_0", R.layout.category_1);
      tagToLayoutId.put("layout/category_2_0", R.layout.category_2);
      tagToLayoutId.put("layout/category_3_0", R.layout.category_3);
      tagToLayoutId.put("layout/category_4_0", R.layout.category_4);
      tagToLayoutId.put("layout/category_5_0", R.layout.category_5);
      tagToLayoutId.put("layout/category_fragment_0", R.layout.category_fragment);
      tagToLayoutId.put("layout/category_item_0", R.layout.category_item);
      tagToLayoutId.put("layout/contest_achievement_dialog_fragment_0", R.layout.contest_achievement_dialog_fragment);
      tagToLayoutId.put("layout/contest_list_item_0", R.layout.contest_list_item);
      tagToLayoutId.put("layout/contest_player_profile_deviation_section_0", R.layout.contest_player_profile_deviation_section);
      tagToLayoutId.put("layout/contest_practice_game_list_item_view_0", R.layout.contest_practice_game_list_item_view);
      tagToLayoutId.put("layout/contest_trophy_pop_0", R.layout.contest_trophy_pop);
      tagToLayoutId.put("layout/contest_view_0", R.layout.contest_view);
      tagToLayoutId.put("layout/contest_you_won_pop_up_0", R.layout.contest_you_won_pop_up);
      tagToLayoutId.put("layout/edit_profile_item_0", R.layout.edit_profile_item);
      tagToLayoutId.put("layout/fragment_achievements_0", R.layout.fragment_achievements);
      tagToLayoutId.put("layout/fragment_contest_dialog_0", R.layout.fragment_contest_dialog);
      tagToLayoutId.put("layout/fragment_current_time_0", R.layout.fragment_current_time);
      tagToLayoutId.put("layout/fragment_end_game_0", R.layout.fragment_end_game);
      tagToLayoutId.put("layout/fragment_game_pause_dialog_0", R.layout.fragment_game_pause_dialog);
      tagToLayoutId.put("layout/fragment_profile_new_0", R.layout.fragment_profile_new);
      tagToLayoutId.put("layout/frament_public_profile_common_tabs_0", R.layout.frament_public_profile_common_tabs);
      tagToLayoutId.put("layout/game_list_item_0", R.layout.game_list_item);
      tagToLayoutId.put("layout/game_profile_section_0", R.layout.game_profile_section);
      tagToLayoutId.put("layout/game_trophy_details_0", R.layout.game_trophy_details);
      tagToLayoutId.put("layout/game_trophy_dialog_fragment_0", R.layout.game_trophy_dialog_fragment);
      tagToLayoutId.put("layout/language_view_0", R.layout.language_view);
      tagToLayoutId.put("layout/leaderboard_list_item_0", R.layout.leaderboard_list_item);
      tagToLayoutId.put("layout/level_progress_bar_0", R.layout.level_progress_bar);
      tagToLayoutId.put("layout/level_section_0", R.layout.level_section);
      tagToLayoutId.put("layout/mlg_achievement_trophy_dialog_fragment_0", R.layout.mlg_achievement_trophy_dialog_fragment);
      tagToLayoutId.put("layout/mlg_rules_dialog_0", R.layout.mlg_rules_dialog);
      tagToLayoutId.put("layout/multi_level_game_dilaog_fragment_0", R.layout.multi_level_game_dilaog_fragment);
      tagToLayoutId.put("layout/player_profile_deviation_section_0", R.layout.player_profile_deviation_section);
      tagToLayoutId.put("layout/practice_game_list_item_0", R.layout.practice_game_list_item);
      tagToLayoutId.put("layout/profile_list_item_0", R.layout.profile_list_item);
      tagToLayoutId.put("layout/profile_preview_dialog_0", R.layout.profile_preview_dialog);
      tagToLayoutId.put("layout/profile_statistics_filter_item_0", R.layout.profile_statistics_filter_item);
      tagToLayoutId.put("layout/profile_statistics_fragment_0", R.layout.profile_statistics_fragment);
      tagToLayoutId.put("layout/profile_statistics_game_view_0", R.layout.profile_statistics_game_view);
      tagToLayoutId.put("layout/public_player_profile_fragment_0", R.layout.public_player_profile_fragment);
      tagToLayoutId.put("layout/question_fragment_0", R.layout.question_fragment);
      tagToLayoutId.put("layout/question_view_0", R.layout.question_view);
      // The last entry matches internal number 56, the final case of bindLayouts51To56. Any new
      // layout tag belongs after it, in step with a new layoutIds entry numbered 57.
      tagToLayoutId.put("layout/vip_limited_access_dialog_0", R.layout.vip_limited_access_dialog);
    }
  }
}
