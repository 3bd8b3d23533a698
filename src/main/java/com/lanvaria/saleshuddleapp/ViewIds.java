/*
 * Holds a flat table of 1306 public static final int constants and nothing else, so there are no
 * methods, no shared mutable state and no order of calls to keep. Values start at 2131361792 on
 * the first entry and end at 2131363097 on the last. They climb by one as the names advance in
 * case-sensitive character order, so names starting with a capital come first, and '_' sorts after
 * capitals but before lowercase letters. Each field is a constant variable set from a literal, so
 * the compiler copies its value into every class that reads it. Such a read does not initialize
 * this class, and an edited value reaches a caller only once that caller is recompiled.
 */
package com.lanvaria.saleshuddleapp;

/**
 * Being final blocks subclassing. No constructor is written, so Java supplies a public no-argument
 * one; instances can still be made but carry no instance fields, so read the constants through the
 * class name. A field added with an initializer that is not a constant expression would not be
 * inlined into callers, and reading it would trigger initialization of this class.
 */
public final class ViewIds {
    /**
     * Entries from here down to UNDER come ahead of every lowercase name because capital letters
     * sort first. Among them CTRL (2131361794) precedes CropOverlayView (2131361795) because 'T'
     * is 84 and 'r' is 114. Case alone separates ALWAYS from always, at 2131361793 and 2131362042,
     * so an id compared with one of them never equals the other.
     */
    public static final int ALT = 2131361792;
    public static final int ALWAYS = 2131361793;
    public static final int CTRL = 2131361794;
    public static final int CropOverlayView = 2131361795;
    public static final int CropProgressBar = 2131361796;
    public static final int FUNCTION = 2131361797;
    public static final int ImageView_image = 2131361798;
    public static final int META = 2131361799;
    /**
     * NEVER (2131361800) and never (2131362635) are likewise two distinct constants, so a switch
     * label or equality test must use the exact case the caller expects.
     */
    public static final int NEVER = 2131361800;
    public static final int OVER = 2131361801;
    public static final int SHIFT = 2131361802;
    public static final int SYM = 2131361803;
    public static final int UNDER = 2131361804;
    /**
     * Sorts ahead of the numbered custom actions because, after the shared accessibility_ prefix,
     * 'a' of action precedes 'c' of custom.
     */
    public static final int accessibility_action_clickable_span = 2131361805;
    /**
     * The numeric suffixes sort as text, not as numbers: _0 is 2131361806 and _1 is 2131361807,
     * then _10 through _19 take 2131361808 to 2131361817, and _2 only arrives at 2131361818.
     * Adding an index to the _0 value is wrong past 1: index 2 gives 2131361808, which is _10.
     * Code that needs the id for index n has to go through an explicit table of the thirty-two
     * names, _0 to _31.
     */
    public static final int accessibility_custom_action_0 = 2131361806;
    public static final int accessibility_custom_action_1 = 2131361807;
    public static final int accessibility_custom_action_10 = 2131361808;
    public static final int accessibility_custom_action_11 = 2131361809;
    public static final int accessibility_custom_action_12 = 2131361810;
    public static final int accessibility_custom_action_13 = 2131361811;
    public static final int accessibility_custom_action_14 = 2131361812;
    public static final int accessibility_custom_action_15 = 2131361813;
    public static final int accessibility_custom_action_16 = 2131361814;
    public static final int accessibility_custom_action_17 = 2131361815;
    public static final int accessibility_custom_action_18 = 2131361816;
    public static final int accessibility_custom_action_19 = 2131361817;
    /**
     * _2 is followed directly by _20 to _29 (2131361819 to 2131361827), and _3 comes only after
     * them, at 2131361829.
     */
    public static final int accessibility_custom_action_2 = 2131361818;
    public static final int accessibility_custom_action_20 = 2131361819;
    public static final int accessibility_custom_action_21 = 2131361820;
    public static final int accessibility_custom_action_22 = 2131361821;
    public static final int accessibility_custom_action_23 = 2131361822;
    public static final int accessibility_custom_action_24 = 2131361823;
    public static final int accessibility_custom_action_25 = 2131361824;
    public static final int accessibility_custom_action_26 = 2131361825;
    public static final int accessibility_custom_action_27 = 2131361826;
    public static final int accessibility_custom_action_28 = 2131361827;
    public static final int accessibility_custom_action_29 = 2131361828;
    /**
     * _3 at 2131361829 is followed by _30 and _31. After them, _4 to _9 lie on adjacent values,
     * 2131361832 to 2131361837, so within that short stretch suffix and value rise together.
     */
    public static final int accessibility_custom_action_3 = 2131361829;
    public static final int accessibility_custom_action_30 = 2131361830;
    public static final int accessibility_custom_action_31 = 2131361831;
    public static final int accessibility_custom_action_4 = 2131361832;
    public static final int accessibility_custom_action_5 = 2131361833;
    public static final int accessibility_custom_action_6 = 2131361834;
    public static final int accessibility_custom_action_7 = 2131361835;
    public static final int accessibility_custom_action_8 = 2131361836;
    public static final int accessibility_custom_action_9 = 2131361837;
    public static final int accurate_progress_bar = 2131361838;
    /**
     * Precedes every achievement_ name because, after the shared "achieve", 'd' (100) sorts before
     * 'm' (109). The achieved_pop_up_ root and sub-root entries follow at 2131361840 and
     * 2131361841.
     */
    public static final int achieved_lbl_txt = 2131361839;
    public static final int achieved_pop_up_root_view_cl = 2131361840;
    public static final int achieved_pop_up_sub_root_view_cl = 2131361841;
    /**
     * Within the achievement_dialog_ names a digit sorts first, so this entry gets 2131361842. The
     * double-underscore __fragment_ names come next (2131361843 to 2131361852) because '_' (95)
     * precedes 'a' (97). Only then does achievement_badge_iv follow, at 2131361853. The
     * single-underscore achievement_dialog_fragment_ names form a separate run from 2131361856 to
     * 2131361866. Mixing the two spellings of root_view therefore yields different ids: 2131361847
     * against 2131361864.
     */
    public static final int achievement_dialog_1huddle_iv = 2131361842;
    public static final int achievement_dialog__fragment_achieved_desc_tv = 2131361843;
    public static final int achievement_dialog__fragment_achieved_iv = 2131361844;
    public static final int achievement_dialog__fragment_achieved_name_tv = 2131361845;
    public static final int achievement_dialog__fragment_achieved_tv = 2131361846;
    public static final int achievement_dialog__fragment_root_view = 2131361847;
    /**
     * The four vertical guidelines are adjacent, 2131361848 to 2131361851, so guideline k equals
     * 2131361847 + k for k from 1 to 4. That arithmetic holds only while the numbered names stay
     * single-digit, for the reason shown by the accessibility actions above.
     */
    public static final int achievement_dialog__fragment_vertical_guideline_1 = 2131361848;
    public static final int achievement_dialog__fragment_vertical_guideline_2 = 2131361849;
    public static final int achievement_dialog__fragment_vertical_guideline_3 = 2131361850;
    public static final int achievement_dialog__fragment_vertical_guideline_4 = 2131361851;
    public static final int achievement_dialog__fragment_view_holder_cl = 2131361852;
    public static final int achievement_dialog_achievement_badge_iv = 2131361853;
    public static final int achievement_dialog_achievement_name_tv = 2131361854;
    public static final int achievement_dialog_achievement_place_holder_fl = 2131361855;
    public static final int achievement_dialog_fragment_game_trophy_holder = 2131361856;
    public static final int achievement_dialog_fragment_level_achieved_iv = 2131361857;
    public static final int achievement_dialog_fragment_level_achieved_tv = 2131361858;
    public static final int achievement_dialog_fragment_logo_text_iv = 2131361859;
    public static final int achievement_dialog_fragment_reward_category_tv = 2131361860;
    public static final int achievement_dialog_fragment_reward_contest_description = 2131361861;
    public static final int achievement_dialog_fragment_reward_contest_name_tv = 2131361862;
    public static final int achievement_dialog_fragment_reward_unlocked_tv = 2131361863;
    public static final int achievement_dialog_fragment_root_view = 2131361864;
    public static final int achievement_dialog_fragment_share_tv = 2131361865;
    public static final int achievement_dialog_fragment_share_tv_root = 2131361866;
    public static final int achievement_dialog_level_achieved_tv = 2131361867;
    public static final int achievement_dialog_share_tv = 2131361868;
    public static final int achievement_pop_up_contest_name_tv = 2131361869;
    /**
     * Horizontal guidelines 1 and 2 (2131361870, 2131361871) are separated from vertical
     * guidelines 1 to 4 (2131361875 to 2131361878). The separators are logo_iv,
     * players_defeated_tv and total_points_tv, whose names sort between "horizontal" and
     * "vertical". No single base value covers both kinds of guideline.
     */
    public static final int achievement_pop_up_horizontal_guideline_1 = 2131361870;
    public static final int achievement_pop_up_horizontal_guideline_2 = 2131361871;
    public static final int achievement_pop_up_logo_iv = 2131361872;
    public static final int achievement_pop_up_players_defeated_tv = 2131361873;
    public static final int achievement_pop_up_total_points_tv = 2131361874;
    public static final int achievement_pop_up_vertical_guideline_1 = 2131361875;
    public static final int achievement_pop_up_vertical_guideline_2 = 2131361876;
    public static final int achievement_pop_up_vertical_guideline_3 = 2131361877;
    public static final int achievement_pop_up_vertical_guideline_4 = 2131361878;
    public static final int achievement_pop_up_won_iv = 2131361879;
    public static final int achievement_pop_up_you_iv = 2131361880;
    /**
     * achievement_trophy_ names follow all achievement_pop_up_ ones since 'p' precedes 't'.
     * achievements_ names follow every achievement_ name because '_' (95) sorts before 's' (115).
     */
    public static final int achievement_trophy_dialog__fragment_view_holder_cl = 2131361881;
    public static final int achievement_trophy_root_view = 2131361882;
    public static final int achievements_screen_rv = 2131361883;
    public static final int achievements_swipe_refresh_layout = 2131361884;
    /**
     * action0 (2131361885) leads the action_ names because '0' (48) sorts before '_' (95). For the
     * mirror reason, actions (2131361904) trails them all: 's' (115) sorts after '_'.
     */
    public static final int action0 = 2131361885;
    public static final int action_bar = 2131361886;
    public static final int action_bar_activity_content = 2131361887;
    public static final int action_bar_container = 2131361888;
    public static final int action_bar_root = 2131361889;
    public static final int action_bar_spinner = 2131361890;
    public static final int action_bar_subtitle = 2131361891;
    public static final int action_bar_title = 2131361892;
    public static final int action_container = 2131361893;
    public static final int action_context_bar = 2131361894;
    public static final int action_divider = 2131361895;
    public static final int action_favorite = 2131361896;
    public static final int action_image = 2131361897;
    public static final int action_menu_divider = 2131361898;
    public static final int action_menu_presenter = 2131361899;
    public static final int action_mode_bar = 2131361900;
    public static final int action_mode_bar_stub = 2131361901;
    public static final int action_mode_close_button = 2131361902;
    public static final int action_text = 2131361903;
    public static final int actions = 2131361904;
    public static final int activity_chooser_view_content = 2131361905;
    /**
     * The activity_contest_ entries occupy 2131361906 to 2131361912. Their app_bar_layout,
     * collapsing_toolbar and coordination_layout are distinct from the like-named
     * activity_profile_ and fragment_contest_ entries, which sit elsewhere with other values.
     */
    public static final int activity_contest_app_bar_layout = 2131361906;
    public static final int activity_contest_collapsing_toolbar = 2131361907;
    public static final int activity_contest_constraint_view = 2131361908;
    public static final int activity_contest_contest_view = 2131361909;
    public static final int activity_contest_coordination_layout = 2131361910;
    public static final int activity_contest_tab_view = 2131361911;
    public static final int activity_contest_viewpager = 2131361912;
    /**
     * Edit-profile entries run from change_password_tv at 2131361913 to year_view at 2131361933 in
     * alphabetical order of the part after the prefix. collage_major_view (2131361915) lands
     * before collage_view (2131361916) because 'm' precedes 'v'. pb (2131361925) precedes
     * pb_container (2131361926) because a name that is a prefix of another sorts first.
     */
    public static final int activity_edit_profile_change_password_tv = 2131361913;
    public static final int activity_edit_profile_city_view = 2131361914;
    public static final int activity_edit_profile_collage_major_view = 2131361915;
    public static final int activity_edit_profile_collage_view = 2131361916;
    public static final int activity_edit_profile_country_view = 2131361917;
    public static final int activity_edit_profile_dob_view = 2131361918;
    public static final int activity_edit_profile_employee_id_view = 2131361919;
    public static final int activity_edit_profile_ethnicity_view = 2131361920;
    public static final int activity_edit_profile_first_name_view = 2131361921;
    public static final int activity_edit_profile_footer_layout = 2131361922;
    public static final int activity_edit_profile_gender_view = 2131361923;
    public static final int activity_edit_profile_last_name_view = 2131361924;
    public static final int activity_edit_profile_pb = 2131361925;
    public static final int activity_edit_profile_pb_container = 2131361926;
    public static final int activity_edit_profile_profile_clickable_iv = 2131361927;
    public static final int activity_edit_profile_profile_iv = 2131361928;
    public static final int activity_edit_profile_qualification_view = 2131361929;
    public static final int activity_edit_profile_state_view = 2131361930;
    public static final int activity_edit_profile_status_view = 2131361931;
    public static final int activity_edit_profile_title_view = 2131361932;
    public static final int activity_edit_profile_year_view = 2131361933;
    public static final int activity_game_bottom_view_end_game_tv = 2131361934;
    public static final int activity_game_bottom_view_pause_tv = 2131361935;
    public static final int activity_game_bottom_view_rate_question_tv = 2131361936;
    public static final int activity_game_bottom_view_skip_tv = 2131361937;
    public static final int activity_game_footer_company_logo = 2131361938;
    public static final int activity_game_viewPager = 2131361939;
    /**
     * The activity_lang_ entries (2131361940, 2131361941) precede the activity_language_ ones
     * because '_' sorts before 'u'. The two prefixes are unrelated constants, so the two
     * footer_layout entries differ: 2131361940 against 2131361948.
     */
    public static final int activity_lang_footer_layout = 2131361940;
    public static final int activity_lang_recycle_view = 2131361941;
    public static final int activity_language_arabic_view = 2131361942;
    /**
     * The four language dividers are adjacent, 2131361943 to 2131361946, so divider k is
     * 2131361942 + k for k from 1 to 4.
     */
    public static final int activity_language_divider_1_view = 2131361943;
    public static final int activity_language_divider_2_view = 2131361944;
    public static final int activity_language_divider_3_view = 2131361945;
    public static final int activity_language_divider_4_view = 2131361946;
    public static final int activity_language_english_view = 2131361947;
    public static final int activity_language_footer_layout = 2131361948;
    public static final int activity_language_french_ca_view = 2131361949;
    public static final int activity_language_french_view = 2131361950;
    /**
     * Leaderboard tab ids are not evenly spaced: first_tab_tv is 2131361952, second_tab_tv
     * 2131361957 and third_tab_tv 2131361959. The game_play, root_view and divider names sort
     * between them, so a tab index has to be mapped to its id by name rather than by adding a
     * stride.
     */
    public static final int activity_leaderboard_first_divider_view = 2131361951;
    public static final int activity_leaderboard_first_tab_tv = 2131361952;
    public static final int activity_leaderboard_game_play_inner_games_tv = 2131361953;
    public static final int activity_leaderboard_game_play_inner_iv = 2131361954;
    public static final int activity_leaderboard_root_view = 2131361955;
    public static final int activity_leaderboard_second_divider_view = 2131361956;
    public static final int activity_leaderboard_second_tab_tv = 2131361957;
    public static final int activity_leaderboard_tab_section_ll = 2131361958;
    public static final int activity_leaderboard_third_tab_tv = 2131361959;
    public static final int activity_pause_bottom_view_end_game_tv = 2131361960;
    public static final int activity_pause_bottom_view_resume_tv = 2131361961;
    public static final int activity_pause_game_bottom_view_ll = 2131361962;
    public static final int activity_pause_logo_iv = 2131361963;
    public static final int activity_profile_app_bar_layout = 2131361964;
    public static final int activity_profile_collapsing_toolbar_layout = 2131361965;
    public static final int activity_profile_constraint_layout = 2131361966;
    public static final int activity_profile_coordination_layout = 2131361967;
    public static final int activity_question_bottom_view_ll = 2131361968;
    public static final int activity_question_question_view = 2131361969;
    public static final int activity_question_skip_tv = 2131361970;
    /**
     * Reset-password entries run from 2131361971 to 2131361977. The three password views sort as
     * confirm_new, new, old, so their ids rise in that order and not in the order old, new,
     * confirm.
     */
    public static final int activity_reset_confirm_new_pwd_view = 2131361971;
    public static final int activity_reset_new_pwd_view = 2131361972;
    public static final int activity_reset_old_pwd_view = 2131361973;
    public static final int activity_reset_pass_footer_layout = 2131361974;
    public static final int activity_reset_password_pb_container = 2131361975;
    public static final int activity_reset_pwd_pb = 2131361976;
    public static final int activity_reset_pwd_submit_tv = 2131361977;
    /**
     * Sign-up entries fill 2131361978 to 2131361985. pb and pb_container are neighbours because
     * the shorter name is a prefix of the longer, and pwd_view ends the run because 'w' follows
     * 'b' after the shared "p".
     */
    public static final int activity_sign_up_confirm_pwd_view = 2131361978;
    public static final int activity_sign_up_email_view = 2131361979;
    public static final int activity_sign_up_first_name_view = 2131361980;
    public static final int activity_sign_up_footer_layout = 2131361981;
    public static final int activity_sign_up_last_name_view = 2131361982;
    public static final int activity_sign_up_pb = 2131361983;
    public static final int activity_sign_up_pb_container = 2131361984;
    public static final int activity_sign_up_pwd_view = 2131361985;
    /**
     * The two names with a capital after the prefix open the activity_sso_ run (2131361986,
     * 2131361987), because a capital letter precedes every lowercase one. The run ends with
     * web_view at 2131361997.
     */
    public static final int activity_sso_Huddle_back_btn_iv = 2131361986;
    public static final int activity_sso_Huddle_logo_iv = 2131361987;
    public static final int activity_sso_contact_support_tv = 2131361988;
    public static final int activity_sso_frag_emailId_til = 2131361989;
    public static final int activity_sso_fullscreen_pb = 2131361990;
    public static final int activity_sso_horizantal_guideline = 2131361991;
    public static final int activity_sso_identifier_et = 2131361992;
    public static final int activity_sso_login_btn = 2131361993;
    public static final int activity_sso_progress_bar = 2131361994;
    public static final int activity_sso_root_constraint_layout = 2131361995;
    public static final int activity_sso_vertical_guidline = 2131361996;
    public static final int activity_sso_web_view = 2131361997;
    public static final int activity_tutorial_exoplayer = 2131361998;
    public static final int activity_tutorial_pb = 2131361999;
    /**
     * The validate_code run (2131362000 to 2131362010) matches the sso run name for name at the
     * start, at an offset of 14: the sso back-button entry is 2131361986 and its validate_code
     * twin is 2131362000. The offset does not hold throughout, because sso has login_btn and
     * web_view where validate_code has register_btn. As a result progress_bar is 2131361994 in one
     * and 2131362007 in the other, only 13 apart. Code that derives one screen's ids from the
     * other's cannot add a constant.
     */
    public static final int activity_validate_code_Huddle_back_btn_iv = 2131362000;
    public static final int activity_validate_code_Huddle_logo_iv = 2131362001;
    public static final int activity_validate_code_contact_support_tv = 2131362002;
    public static final int activity_validate_code_frag_emailId_til = 2131362003;
    public static final int activity_validate_code_fullscreen_pb = 2131362004;
    public static final int activity_validate_code_horizantal_guideline = 2131362005;
    public static final int activity_validate_code_identifier_et = 2131362006;
    public static final int activity_validate_code_progress_bar = 2131362007;
    public static final int activity_validate_code_register_btn = 2131362008;
    public static final int activity_validate_code_root_constraint_layout = 2131362009;
    public static final int activity_validate_code_vertical_guidline = 2131362010;
    /**
     * Short generic names such as add, adjust_height and alertTitle sit among the screen-prefixed
     * ones purely by sort order. all (2131362015) precedes allMonths (2131362016), which precedes
     * the all_fragment_ run, because a prefix sorts first and 'M' (77) precedes '_' (95).
     */
    public static final int add = 2131362011;
    public static final int adjust_height = 2131362012;
    public static final int adjust_width = 2131362013;
    public static final int alertTitle = 2131362014;
    public static final int all = 2131362015;
    public static final int allMonths = 2131362016;
    /**
     * all_fragment_ entries cover 2131362017 to 2131362035, and group_fragment_ entries cover
     * 2131362448 to 2131362466 with the same nineteen suffixes in the same order. Every
     * group_fragment_ value is therefore its all_fragment_ twin plus 431; for example rv goes from
     * 2131362026 to 2131362457. dept_fragment_ does not share that pattern, because its inner
     * layout uses a shorter prefix (see its entry).
     */
    public static final int all_fragment_app_bar_layout = 2131362017;
    public static final int all_fragment_card_view = 2131362018;
    public static final int all_fragment_collapsing_constraint_layout = 2131362019;
    public static final int all_fragment_collapsing_toolbar = 2131362020;
    /**
     * Within each rank the four entries sort as name_tv, profile_iv, score_tv, tv, so the first
     * rank spans 2131362021 to 2131362024. The second rank starts at 2131362027, because
     * inner_coordination_layout and rv fall between. The third starts at 2131362032, after
     * swipe_refresh_layout. Rank blocks therefore sit 6 apart and then 5 apart, with no single
     * stride.
     */
    public static final int all_fragment_first_rank_name_tv = 2131362021;
    public static final int all_fragment_first_rank_profile_iv = 2131362022;
    public static final int all_fragment_first_rank_score_tv = 2131362023;
    public static final int all_fragment_first_rank_tv = 2131362024;
    public static final int all_fragment_inner_coordination_layout = 2131362025;
    public static final int all_fragment_rv = 2131362026;
    public static final int all_fragment_second_rank_name_tv = 2131362027;
    public static final int all_fragment_second_rank_profile_iv = 2131362028;
    public static final int all_fragment_second_rank_score_tv = 2131362029;
    public static final int all_fragment_second_rank_tv = 2131362030;
    public static final int all_fragment_swipe_refresh_layout = 2131362031;
    public static final int all_fragment_third_rank_name_tv = 2131362032;
    public static final int all_fragment_third_rank_profile_iv = 2131362033;
    public static final int all_fragment_third_rank_score_tv = 2131362034;
    public static final int all_fragment_third_rank_tv = 2131362035;
    /**
     * The all_time_profile_ entries follow all_fragment_ because 't' sorts after 'f'. Its
     * error_tv, refresh_layout and rv take the adjacent values 2131362036 to 2131362038.
     */
    public static final int all_time_profile_error_tv = 2131362036;
    public static final int all_time_profile_refresh_layout = 2131362037;
    public static final int all_time_profile_rv = 2131362038;
    /**
     * The allstar progress triple is adjacent in the order iv, tv, v (2131362039 to 2131362041).
     * The master_, rooki_ and starter_ triples keep that order, starting at 2131362617, 2131362852
     * and 2131362941. The professional_ names have only iv and v (2131362728, 2131362729), and
     * pro_progress_tv at 2131362727 sorts just before them.
     */
    public static final int allstar_progress_iv = 2131362039;
    public static final int allstar_progress_tv = 2131362040;
    public static final int allstar_progress_v = 2131362041;
    public static final int always = 2131362042;
    public static final int answer_view_container_cl = 2131362043;
    /**
     * Options 1 to 4 each take four adjacent values in the order cl, cv, iv, tv. Any part of
     * option k is therefore its option 1 value plus 4 × (k − 1): option_3_tv is 2131362047 + 8 =
     * 2131362055. This holds only while the four part names stay the same and sort the same way.
     */
    public static final int answer_view_option_1_cl = 2131362044;
    public static final int answer_view_option_1_cv = 2131362045;
    public static final int answer_view_option_1_iv = 2131362046;
    public static final int answer_view_option_1_tv = 2131362047;
    public static final int answer_view_option_2_cl = 2131362048;
    public static final int answer_view_option_2_cv = 2131362049;
    public static final int answer_view_option_2_iv = 2131362050;
    public static final int answer_view_option_2_tv = 2131362051;
    public static final int answer_view_option_3_cl = 2131362052;
    public static final int answer_view_option_3_cv = 2131362053;
    public static final int answer_view_option_3_iv = 2131362054;
    public static final int answer_view_option_3_tv = 2131362055;
    public static final int answer_view_option_4_cl = 2131362056;
    public static final int answer_view_option_4_cv = 2131362057;
    public static final int answer_view_option_4_iv = 2131362058;
    public static final int answer_view_option_4_tv = 2131362059;
    public static final int app_bar_layout = 2131362060;
    /**
     * Each category family lists its numbered categories first and its items second, so the gap
     * between category k and item k equals the family's count of numbered categories. Asking,
     * numbered 2 to 5, has a gap of 4: asking_category_3 is 2131362062 and asking_category_item_3
     * is 2131362066. Presenting (3 to 5) has a gap of 3 and principle (1 to 5) a gap of 5.
     * Objecting has 4 and 5 after an unnumbered name, giving a gap of 2, and closing, with only 5,
     * has a gap of 1.
     */
    public static final int asking_category_2 = 2131362061;
    public static final int asking_category_3 = 2131362062;
    public static final int asking_category_4 = 2131362063;
    public static final int asking_category_5 = 2131362064;
    public static final int asking_category_item_2 = 2131362065;
    public static final int asking_category_item_3 = 2131362066;
    public static final int asking_category_item_4 = 2131362067;
    public static final int asking_category_item_5 = 2131362068;
    public static final int async = 2131362069;
    public static final int auto = 2131362070;
    public static final int automatic = 2131362071;
    public static final int back_iv = 2131362072;
    public static final int barrier = 2131362073;
    public static final int beginning = 2131362074;
    public static final int blocking = 2131362075;
    public static final int bottom = 2131362076;
    public static final int btn_cancel = 2131362077;
    public static final int btn_done = 2131362078;
    public static final int buttonPanel = 2131362079;
    /**
     * Runs from calendarCard (2131362080) through calendarDayText, calendarHeaderText and
     * calendarView to calendar_month_title (2131362084), following 'C' < 'D' < 'H' < 'V' < '_'.
     */
    public static final int calendarCard = 2131362080;
    public static final int calendarDayText = 2131362081;
    public static final int calendarHeaderText = 2131362082;
    public static final int calendarView = 2131362083;
    public static final int calendar_month_title = 2131362084;
    public static final int cancel_action = 2131362085;
    public static final int card = 2131362086;
    public static final int card_header_shadow = 2131362087;
    public static final int card_view = 2131362088;
    /**
     * Sits right before category_fragment_game_profile_category_holder_fl (2131362090) because a
     * name that is a prefix of another sorts first.
     */
    public static final int category_fragment_game_profile = 2131362089;
    public static final int category_fragment_game_profile_category_holder_fl = 2131362090;
    public static final int category_fragment_root_ll = 2131362091;
    public static final int category_name_tv = 2131362092;
    public static final int caution_iv = 2131362093;
    public static final int center = 2131362094;
    public static final int center_horizontal = 2131362095;
    public static final int center_vertical = 2131362096;
    public static final int certification_tv_lbl = 2131362097;
    public static final int chains = 2131362098;
    public static final int changing = 2131362099;
    public static final int checkbox = 2131362100;
    /**
     * checked (2131362101) and unchecked (2131363039) are far apart, so neither value can be
     * computed from the other.
     */
    public static final int checked = 2131362101;
    public static final int child_game_name_tv = 2131362102;
    public static final int chronometer = 2131362103;
    public static final int circle = 2131362104;
    public static final int clip_horizontal = 2131362105;
    public static final int clip_vertical = 2131362106;
    /**
     * closeDailog (2131362107) and close_dialog (2131362108) are separate constants, ordered by
     * 'D' preceding '_'; the first is spelled as it stands.
     */
    public static final int closeDailog = 2131362107;
    public static final int close_dialog = 2131362108;
    public static final int closing_category_5 = 2131362109;
    public static final int closing_category_item_5 = 2131362110;
    public static final int collapseActionView = 2131362111;
    public static final int color_flame = 2131362112;
    public static final int confirm_email_progress = 2131362113;
    public static final int confirm_verification_container = 2131362114;
    public static final int confirm_verification_tv = 2131362115;
    /**
     * constraintLayout and constraintLayout2 (2131362116, 2131362117) come before
     * cont_down_timer_root_view (2131362118), which comes before container (2131362119). The
     * reasons are that 's' precedes 't', and that after "cont" '_' (95) precedes 'a' (97).
     */
    public static final int constraintLayout = 2131362116;
    public static final int constraintLayout2 = 2131362117;
    public static final int cont_down_timer_root_view = 2131362118;
    public static final int container = 2131362119;
    public static final int content = 2131362120;
    public static final int contentPanel = 2131362121;
    /**
     * contestCount and contestName (2131362122, 2131362123) precede every contest_ name because
     * capitals sort before '_'. contestsLogo (2131362181) follows them all because '_' sorts
     * before 's'.
     */
    public static final int contestCount = 2131362122;
    public static final int contestName = 2131362123;
    public static final int contest_count_down_timer = 2131362124;
    public static final int contest_dialog_close_btn_iv = 2131362125;
    /**
     * The two contest_dialog_hg entries are adjacent (2131362126, 2131362127), and the two vg
     * entries close the contest_dialog_ run at 2131362140 and 2131362141. Every other
     * contest_dialog_ part falls in between.
     */
    public static final int contest_dialog_hg1 = 2131362126;
    public static final int contest_dialog_hg2 = 2131362127;
    public static final int contest_dialog_reward_logo_iv = 2131362128;
    public static final int contest_dialog_root_rl = 2131362129;
    public static final int contest_dialog_rules_cv = 2131362130;
    public static final int contest_dialog_rules_desc_tv = 2131362131;
    public static final int contest_dialog_rules_title_tv = 2131362132;
    public static final int contest_dialog_trophy_cv = 2131362133;
    public static final int contest_dialog_trophy_desc_tv = 2131362134;
    public static final int contest_dialog_trophy_is_custom = 2131362135;
    public static final int contest_dialog_trophy_logo_iv = 2131362136;
    public static final int contest_dialog_trophy_name_tv = 2131362137;
    public static final int contest_dialog_trophy_title_tv = 2131362138;
    public static final int contest_dialog_trophy_view_close_btn_iv = 2131362139;
    public static final int contest_dialog_vg1 = 2131362140;
    public static final int contest_dialog_vg2 = 2131362141;
    public static final int contest_leaderboard_empty_tv = 2131362142;
    /**
     * contest_list_ and contest_view_ name the same eight parts, and contest_view_ adds
     * branding_strip, which sorts first in its run. Each shared part is therefore its
     * contest_list_ value plus 30: trophy_iv goes from 2131362150 to 2131362180, and
     * contest_end_tv from 2131362143 to 2131362173.
     */
    public static final int contest_list_contest_end_tv = 2131362143;
    public static final int contest_list_contest_name_tv = 2131362144;
    public static final int contest_list_contest_reward_iv = 2131362145;
    public static final int contest_list_contest_rules_iv = 2131362146;
    public static final int contest_list_logo_iv = 2131362147;
    public static final int contest_list_new_tv = 2131362148;
    public static final int contest_list_root = 2131362149;
    public static final int contest_list_trophy_iv = 2131362150;
    public static final int contest_practice_game_game_name_tv = 2131362151;
    public static final int contest_practice_game_logo_bg_iv = 2131362152;
    public static final int contest_practice_game_logo_iv = 2131362153;
    public static final int contest_practice_game_new_tv = 2131362154;
    public static final int contest_practice_game_root_cl = 2131362155;
    /**
     * These three sections are adjacent (2131362156 to 2131362158), so they allow base-plus-index.
     * The same three suffixes under public_player_profile_fragment_ sit at 2131362786, 2131362790
     * and 2131362797, because other parts sort between them.
     */
    public static final int contest_public_player_profile_fragment_game_section = 2131362156;
    public static final int contest_public_player_profile_fragment_percentage_section = 2131362157;
    public static final int contest_public_player_profile_fragment_time_section = 2131362158;
    public static final int contest_trophy_popup_achieved_iv = 2131362159;
    public static final int contest_trophy_popup_achieved_tv = 2131362160;
    public static final int contest_trophy_popup_category_tv = 2131362161;
    public static final int contest_trophy_popup_contest_description = 2131362162;
    public static final int contest_trophy_popup_contest_name_tv = 2131362163;
    public static final int contest_trophy_popup_reward_unlock_tv = 2131362164;
    public static final int contest_trophy_popup_root_view = 2131362165;
    public static final int contest_trophy_popup_share_tv = 2131362166;
    /**
     * The four contest-trophy-popup vertical guidelines are adjacent, so guideline k is 2131362166
     * + k for k from 1 to 4.
     */
    public static final int contest_trophy_popup_vertical_guideline_1 = 2131362167;
    public static final int contest_trophy_popup_vertical_guideline_2 = 2131362168;
    public static final int contest_trophy_popup_vertical_guideline_3 = 2131362169;
    public static final int contest_trophy_popup_vertical_guideline_4 = 2131362170;
    public static final int contest_trophy_popup_view_holder_cl = 2131362171;
    public static final int contest_view_branding_strip = 2131362172;
    public static final int contest_view_contest_end_tv = 2131362173;
    public static final int contest_view_contest_name_tv = 2131362174;
    public static final int contest_view_contest_reward_iv = 2131362175;
    public static final int contest_view_contest_rules_iv = 2131362176;
    public static final int contest_view_logo_iv = 2131362177;
    public static final int contest_view_new_tv = 2131362178;
    public static final int contest_view_root = 2131362179;
    public static final int contest_view_trophy_iv = 2131362180;
    public static final int contestsLogo = 2131362181;
    /**
     * continer (2131362182) is spelled as it stands and is not container (2131362119).
     * game_profile_continer (2131362407) is a third value.
     */
    public static final int continer = 2131362182;
    public static final int continuous = 2131362183;
    public static final int coordinator = 2131362184;
    public static final int correct_iv = 2131362185;
    public static final int correct_lbl_txt = 2131362186;
    public static final int correct_txt = 2131362187;
    public static final int created_by_tv = 2131362188;
    public static final int created_by_tv_lbl = 2131362189;
    /**
     * cropImageView (2131362190) comes before crop_image (2131362191) since 'I' (73) precedes '_'
     * (95). CropOverlayView and CropProgressBar, near the top of the table, are different values
     * again because of their capital C.
     */
    public static final int cropImageView = 2131362190;
    public static final int crop_image = 2131362191;
    public static final int current_profile_aded_per_tv = 2131362192;
    public static final int current_profile_cl = 2131362193;
    /**
     * cv1 to cv3 are adjacent (2131362194 to 2131362196). The info icons for total game, total
     * time and win percentage land at 2131362204, 2131362207 and 2131362210, each next to its own
     * alphabetical neighbours rather than in one block.
     */
    public static final int current_profile_cv1 = 2131362194;
    public static final int current_profile_cv2 = 2131362195;
    public static final int current_profile_cv3 = 2131362196;
    public static final int current_profile_game_count_tv = 2131362197;
    public static final int current_profile_game_played_tv = 2131362198;
    public static final int current_profile_perc_days_tv = 2131362199;
    public static final int current_profile_plus_time_tv = 2131362200;
    public static final int current_profile_ranking_info = 2131362201;
    public static final int current_profile_time_days_tv = 2131362202;
    public static final int current_profile_time_tv = 2131362203;
    public static final int current_profile_total_game_info_icon_iv = 2131362204;
    public static final int current_profile_total_game_tv = 2131362205;
    public static final int current_profile_total_time = 2131362206;
    public static final int current_profile_total_time_info_icon_iv = 2131362207;
    public static final int current_profile_totals_days_tv = 2131362208;
    public static final int current_profile_win_percent_tv = 2131362209;
    public static final int current_profile_win_percentage_info_icon_iv = 2131362210;
    public static final int current_profile_win_value_tv = 2131362211;
    /**
     * Follows every current_profile_ entry because, after "current_", 'p' precedes 't'.
     */
    public static final int current_time_profile_swipe_refresh_layout = 2131362212;
    public static final int custom = 2131362213;
    public static final int customPanel = 2131362214;
    public static final int custom_action_bar_left_logo_iv = 2131362215;
    public static final int custom_action_bar_right_logo_iv = 2131362216;
    public static final int custom_action_bar_root = 2131362217;
    public static final int custom_action_bar_sub_title_tv = 2131362218;
    public static final int custom_action_bar_title_tv = 2131362219;
    public static final int dark = 2131362220;
    public static final int dataBinding = 2131362221;
    public static final int decor_content_parent = 2131362222;
    public static final int default_activity_button = 2131362223;
    public static final int demo_view = 2131362224;
    /**
     * Opens the dept run because "frag_" sorts before "fragment" ('_' before 'm'). After it,
     * dept_fragment_ entries run from 2131362226 to 2131362243 with eighteen suffixes. Against
     * all_fragment_, the offset is 209 for the rank parts before rv (first_rank_tv goes from
     * 2131362024 to 2131362233) but 208 from rv onward (2131362026 to 2131362234).
     */
    public static final int dept_frag_inner_coordination_layout = 2131362225;
    public static final int dept_fragment_app_bar_layout = 2131362226;
    public static final int dept_fragment_card_view = 2131362227;
    public static final int dept_fragment_collapsing_constraint_layout = 2131362228;
    public static final int dept_fragment_collapsing_toolbar = 2131362229;
    public static final int dept_fragment_first_rank_name_tv = 2131362230;
    public static final int dept_fragment_first_rank_profile_iv = 2131362231;
    public static final int dept_fragment_first_rank_score_tv = 2131362232;
    public static final int dept_fragment_first_rank_tv = 2131362233;
    public static final int dept_fragment_rv = 2131362234;
    public static final int dept_fragment_second_rank_name_tv = 2131362235;
    public static final int dept_fragment_second_rank_profile_iv = 2131362236;
    public static final int dept_fragment_second_rank_score_tv = 2131362237;
    public static final int dept_fragment_second_rank_tv = 2131362238;
    public static final int dept_fragment_swipe_refresh_layout = 2131362239;
    public static final int dept_fragment_third_rank_name_tv = 2131362240;
    public static final int dept_fragment_third_rank_profile_iv = 2131362241;
    public static final int dept_fragment_third_rank_score_tv = 2131362242;
    public static final int dept_fragment_third_rank_tv = 2131362243;
    public static final int description_tv = 2131362244;
    public static final int design_bottom_sheet = 2131362245;
    public static final int design_menu_item_action_area = 2131362246;
    public static final int design_menu_item_action_area_stub = 2131362247;
    public static final int design_menu_item_text = 2131362248;
    public static final int design_navigation_view = 2131362249;
    public static final int dialog_button = 2131362250;
    /**
     * The dialog_reset_confirm_pwd_view_ buttons (2131362251, 2131362252) sort before the
     * dialog_reset_password_ fields because 'c' precedes 'p'. The pwd divider entries follow last
     * at 2131362256 and 2131362257.
     */
    public static final int dialog_reset_confirm_pwd_view_cancel_btn = 2131362251;
    public static final int dialog_reset_confirm_pwd_view_submit_btn = 2131362252;
    public static final int dialog_reset_password_confirm_pwd_view = 2131362253;
    public static final int dialog_reset_password_pwd_view = 2131362254;
    public static final int dialog_reset_password_reset_pwd_tv = 2131362255;
    public static final int dialog_reset_pwd_horizontal_divider = 2131362256;
    public static final int dialog_reset_pwd_vertical_divider = 2131362257;
    public static final int dimensions = 2131362258;
    public static final int direct = 2131362259;
    public static final int disableHome = 2131362260;
    public static final int div_view = 2131362261;
    public static final int divider = 2131362262;
    /**
     * divider10 (2131362263) lands before divider2 (2131362264) because names compare character by
     * character and '1' precedes '2'. Code that reads the suffix as a number must look the id up
     * by name.
     */
    public static final int divider10 = 2131362263;
    public static final int divider2 = 2131362264;
    public static final int divider3 = 2131362265;
    public static final int divider6 = 2131362266;
    public static final int divider7 = 2131362267;
    public static final int divider8 = 2131362268;
    public static final int divider9 = 2131362269;
    public static final int divider_view = 2131362270;
    /**
     * docmuentIcon and document (2131362271, 2131362272) are two separate constants; the first is
     * spelled as it stands.
     */
    public static final int docmuentIcon = 2131362271;
    public static final int document = 2131362272;
    public static final int done_cancel_bar = 2131362273;
    public static final int done_tv = 2131362274;
    public static final int downloadRoot = 2131362275;
    public static final int dumy_space = 2131362276;
    public static final int edit_profile_item_title_et = 2131362277;
    public static final int edit_profile_item_title_tv = 2131362278;
    public static final int edit_profile_item_with_spinner_spinner_view = 2131362279;
    public static final int edit_profile_item_with_spinner_title_tv = 2131362280;
    public static final int edit_query = 2131362281;
    public static final int email_sent_iv = 2131362282;
    public static final int end = 2131362283;
    /**
     * endOfGrid and endOfRow (2131362284, 2131362285) sit between end and every end_game_ name
     * because 'O' (79) precedes '_' (95). end_padder (2131362299) follows the end_game_ run since
     * 'p' follows 'g'.
     */
    public static final int endOfGrid = 2131362284;
    public static final int endOfRow = 2131362285;
    public static final int end_game_company_logo_iv = 2131362286;
    public static final int end_game_correct_tv = 2131362287;
    public static final int end_game_fragment_holder_fl = 2131362288;
    public static final int end_game_frameLayout = 2131362289;
    public static final int end_game_leaderboard_tv = 2131362290;
    /**
     * Precedes end_game_percentage_tv (2131362292) because it is a prefix of that name.
     */
    public static final int end_game_per = 2131362291;
    public static final int end_game_percentage_tv = 2131362292;
    public static final int end_game_player_game_score_tv = 2131362293;
    public static final int end_game_player_name_tv = 2131362294;
    public static final int end_game_score_tv = 2131362295;
    public static final int end_game_send_recap_tv = 2131362296;
    public static final int end_game_total_time_tv = 2131362297;
    public static final int end_game_total_time_val_tv = 2131362298;
    public static final int end_padder = 2131362299;
    public static final int enterAlways = 2131362300;
    public static final int enterAlwaysCollapsed = 2131362301;
    public static final int error_msg_dailog_tv = 2131362302;
    public static final int exitUntilCollapsed = 2131362303;
    /**
     * The exo_ entries run from 2131362304 to 2131362326, and exoplayer (2131362327) follows them.
     * activity_tutorial_exoplayer (2131361998) is a separate value.
     */
    public static final int exo_artwork = 2131362304;
    public static final int exo_buffering = 2131362305;
    public static final int exo_content_frame = 2131362306;
    public static final int exo_controller = 2131362307;
    public static final int exo_controller_placeholder = 2131362308;
    public static final int exo_duration = 2131362309;
    public static final int exo_error_message = 2131362310;
    public static final int exo_ffwd = 2131362311;
    public static final int exo_fullscreen_button = 2131362312;
    public static final int exo_fullscreen_icon = 2131362313;
    public static final int exo_next = 2131362314;
    public static final int exo_overlay = 2131362315;
    public static final int exo_pause = 2131362316;
    public static final int exo_play = 2131362317;
    public static final int exo_position = 2131362318;
    public static final int exo_prev = 2131362319;
    public static final int exo_progress = 2131362320;
    public static final int exo_repeat_toggle = 2131362321;
    public static final int exo_rew = 2131362322;
    public static final int exo_shuffle = 2131362323;
    public static final int exo_shutter = 2131362324;
    public static final int exo_subtitles = 2131362325;
    public static final int exo_track_selection_view = 2131362326;
    public static final int exoplayer = 2131362327;
    public static final int expand_activities_button = 2131362328;
    public static final int expand_iv = 2131362329;
    public static final int expand_trophy_iv = 2131362330;
    public static final int expandable_list = 2131362331;
    public static final int expanded_menu = 2131362332;
    /**
     * filled (2131362336) comes after both fill_ names because '_' (95) sorts before 'e' (101).
     */
    public static final int fill = 2131362333;
    public static final int fill_horizontal = 2131362334;
    public static final int fill_vertical = 2131362335;
    public static final int filled = 2131362336;
    public static final int filterRecycler = 2131362337;
    public static final int filterRootView = 2131362338;
    public static final int firstMonth = 2131362339;
    public static final int fit = 2131362340;
    public static final int fixed = 2131362341;
    public static final int fixed_height = 2131362342;
    public static final int fixed_width = 2131362343;
    public static final int footer_layout_cancel_tv = 2131362344;
    public static final int footer_layout_company_logo_iv = 2131362345;
    public static final int footer_layout_ll = 2131362346;
    public static final int footer_layout_submit_tv = 2131362347;
    public static final int forever = 2131362348;
    public static final int forgot_pwd_dialog_cancel_tv = 2131362349;
    public static final int forgot_pwd_dialog_confirm_email_tv = 2131362350;
    public static final int forgot_pwd_dialog_confirm_title_tv = 2131362351;
    public static final int forgot_pwd_dialog_email_et = 2131362352;
    public static final int forgot_pwd_dialog_ok_tv = 2131362353;
    /**
     * fragmentContainer (2131362354) and fragment_container (2131362355) differ only by case and
     * underscore. They are neighbours but not interchangeable, and fragment_container_view_tag
     * follows at 2131362356.
     */
    public static final int fragmentContainer = 2131362354;
    public static final int fragment_container = 2131362355;
    public static final int fragment_container_view_tag = 2131362356;
    public static final int fragment_contest_app_bar_layout = 2131362357;
    public static final int fragment_contest_bg_rl = 2131362358;
    public static final int fragment_contest_collapsing_toolbar = 2131362359;
    public static final int fragment_contest_contest_tv = 2131362360;
    public static final int fragment_contest_game_tv = 2131362361;
    public static final int fragment_contest_leaderboard_rv = 2131362362;
    public static final int fragment_contest_leaderboard_srl = 2131362363;
    public static final int fragment_contest_list_bg_iv = 2131362364;
    public static final int fragment_contest_list_horizontal_scroll_rv = 2131362365;
    public static final int fragment_contest_list_strip_iv = 2131362366;
    public static final int fragment_contest_list_vertical_scroll_rv = 2131362367;
    public static final int fragment_contest_no_games_tv = 2131362368;
    public static final int fragment_contest_swipe_to_refresh = 2131362369;
    public static final int fragment_contest_toolbar = 2131362370;
    public static final int fragment_contest_toolbar_holder_rl = 2131362371;
    public static final int fragment_contest_toolbar_logo = 2131362372;
    public static final int fragment_contest_toolbar_logos = 2131362373;
    public static final int fragment_contest_toolbar_title_tv = 2131362374;
    public static final int fragment_current_time_pb = 2131362375;
    public static final int fragment_end_game_pb = 2131362376;
    public static final int fragment_end_game_player_pic_iv = 2131362377;
    public static final int fragment_pause_game_player_pic_iv = 2131362378;
    public static final int fragment_setting_pb = 2131362379;
    public static final int fragment_setting_pb_container = 2131362380;
    public static final int fragment_setting_recycle_view = 2131362381;
    /**
     * Day names sit where the alphabet puts them: mon 2131362629, tue 2131363018, wed 2131363085,
     * thu 2131362982, fri 2131362382, sat 2131362858, sun 2131362950. Their values neither rise
     * nor wrap in week order, so a day index needs an explicit table. For instance, mon plus one
     * is 2131362630, which is mtrl_child_content_container.
     */
    public static final int fri = 2131362382;
    /**
     * gameAttemptContainer through gameType (2131362383 to 2131362389) come before every game_
     * name because capitals precede '_'.
     */
    public static final int gameAttemptContainer = 2131362383;
    public static final int gameDialogRootView = 2131362384;
    public static final int gameName = 2131362385;
    public static final int gameOverBelowImg = 2131362386;
    public static final int gamePointsContainer = 2131362387;
    public static final int gameProgress = 2131362388;
    public static final int gameType = 2131362389;
    public static final int game_activity_count_down_tv = 2131362390;
    public static final int game_activity_loading_tv = 2131362391;
    public static final int game_activity_pb = 2131362392;
    public static final int game_activity_pb_container_fl = 2131362393;
    public static final int game_attempt_completed = 2131362394;
    public static final int game_attempt_iv = 2131362395;
    public static final int game_criteria_iv = 2131362396;
    public static final int game_list_item_game_iv = 2131362397;
    public static final int game_list_item_game_logo_iv = 2131362398;
    public static final int game_list_item_holder_cv = 2131362399;
    public static final int game_list_item_name_tv = 2131362400;
    public static final int game_list_item_new_tv = 2131362401;
    public static final int game_list_item_score_tv = 2131362402;
    public static final int game_list_item_trophy_iv = 2131362403;
    public static final int game_profile_attempt_tv = 2131362404;
    public static final int game_profile_attempt_value_tv = 2131362405;
    public static final int game_profile_chronometer = 2131362406;
    public static final int game_profile_continer = 2131362407;
    public static final int game_profile_play_game_bt = 2131362408;
    public static final int game_profile_player_game_score_tv = 2131362409;
    public static final int game_profile_player_name_tv = 2131362410;
    public static final int game_profile_player_pic_iv = 2131362411;
    public static final int game_profile_player_total_time_tv = 2131362412;
    public static final int game_profile_point_tv = 2131362413;
    public static final int game_profile_point_value_tv = 2131362414;
    public static final int game_profile_scenario_tv = 2131362415;
    public static final int game_profile_scenerio_discription_tv = 2131362416;
    public static final int game_profile_score_tv = 2131362417;
    public static final int game_profile_scrove_value_tv = 2131362418;
    public static final int game_profile_timer_holder_cl = 2131362419;
    public static final int game_profile_title_tv = 2131362420;
    public static final int game_profile_trophy_details_tv = 2131362421;
    public static final int game_profile_trophy_iv = 2131362422;
    public static final int game_profile_trophy_tv = 2131362423;
    public static final int game_rules = 2131362424;
    public static final int game_to_go = 2131362425;
    public static final int game_to_go_attempts = 2131362426;
    public static final int game_to_go_container_cl = 2131362427;
    public static final int game_trophy_details_attempts_tv = 2131362428;
    public static final int game_trophy_details_game_name_tv = 2131362429;
    public static final int game_trophy_details_high_score_tv = 2131362430;
    public static final int game_trophy_details_points_tv = 2131362431;
    public static final int gamelist_error_tv = 2131362432;
    public static final int gamelist_refresh_layout = 2131362433;
    public static final int gamelist_rv = 2131362434;
    public static final int games_fragment_first_divider_view = 2131362435;
    public static final int games_fragment_first_tab_tv = 2131362436;
    public static final int games_fragment_second_divider_view = 2131362437;
    public static final int games_fragment_second_tab_tv = 2131362438;
    public static final int games_fragment_tab_section_ll = 2131362439;
    public static final int games_fragment_third_tab_tv = 2131362440;
    public static final int games_fragment_viewpager = 2131362441;
    public static final int ghost_view = 2131362442;
    public static final int glide_custom_view_target_tag = 2131362443;
    public static final int glide_tag = 2131362444;
    /**
     * gone (2131362445), invisible (2131362516) and visible (2131363082) are spaced only by the
     * alphabet. Their numeric order says nothing about the states they name, so compare them for
     * equality and never with < or >.
     */
    public static final int gone = 2131362445;
    public static final int graphCard = 2131362446;
    public static final int group_divider = 2131362447;
    public static final int group_fragment_app_bar_layout = 2131362448;
    public static final int group_fragment_card_view = 2131362449;
    public static final int group_fragment_collapsing_constraint_layout = 2131362450;
    public static final int group_fragment_collapsing_toolbar = 2131362451;
    public static final int group_fragment_first_rank_name_tv = 2131362452;
    public static final int group_fragment_first_rank_profile_iv = 2131362453;
    public static final int group_fragment_first_rank_score_tv = 2131362454;
    public static final int group_fragment_first_rank_tv = 2131362455;
    public static final int group_fragment_inner_coordination_layout = 2131362456;
    public static final int group_fragment_rv = 2131362457;
    public static final int group_fragment_second_rank_name_tv = 2131362458;
    public static final int group_fragment_second_rank_profile_iv = 2131362459;
    public static final int group_fragment_second_rank_score_tv = 2131362460;
    public static final int group_fragment_second_rank_tv = 2131362461;
    public static final int group_fragment_swipe_refresh_layout = 2131362462;
    public static final int group_fragment_third_rank_name_tv = 2131362463;
    public static final int group_fragment_third_rank_profile_iv = 2131362464;
    public static final int group_fragment_third_rank_score_tv = 2131362465;
    public static final int group_fragment_third_rank_tv = 2131362466;
    public static final int groups = 2131362467;
    /**
     * Digits sort before '_', so guideline2 (2131362469) and guideline3 (2131362470) precede
     * guideline_1 (2131362471). guideline2 and guideline_2 (2131362472) are different ids.
     */
    public static final int guideline = 2131362468;
    public static final int guideline2 = 2131362469;
    public static final int guideline3 = 2131362470;
    public static final int guideline_1 = 2131362471;
    public static final int guideline_2 = 2131362472;
    public static final int hardware = 2131362473;
    /**
     * Declared before help_screen_comment_et yet one above it: 2131362475 against 2131362474. Here
     * declaration order and value order part ways, so a list built in declaration order and one
     * sorted by value put these two entries in opposite orders.
     */
    public static final int help_screen_choose_file_tv = 2131362475;
    public static final int help_screen_comment_et = 2131362474;
    public static final int help_screen_comment_tv = 2131362476;
    public static final int help_screen_comp_name_et = 2131362477;
    public static final int help_screen_first_name_et = 2131362478;
    public static final int help_screen_footer_layout = 2131362479;
    public static final int help_screen_last_name_et = 2131362480;
    public static final int help_screen_pb = 2131362481;
    public static final int help_screen_pb_container = 2131362482;
    public static final int help_screen_spinner = 2131362483;
    public static final int home = 2131362484;
    public static final int homeAsUp = 2131362485;
    /**
     * The horizantal_guideline names (2131362486 to 2131362489) are spelled as they stand.
     * horizontal (2131362490) and horizontal_scroll follow as separate constants.
     */
    public static final int horizantal_guideline = 2131362486;
    public static final int horizantal_guideline_1 = 2131362487;
    public static final int horizantal_guideline_2 = 2131362488;
    public static final int horizantal_guideline_3 = 2131362489;
    public static final int horizontal = 2131362490;
    public static final int horizontal_scroll = 2131362491;
    public static final int icon = 2131362492;
    public static final int icon_group = 2131362493;
    public static final int icon_only = 2131362494;
    public static final int ifRoom = 2131362495;
    public static final int image = 2131362496;
    public static final int image_container = 2131362497;
    public static final int imgGameTrophy = 2131362498;
    public static final int imgHuddle = 2131362499;
    public static final int imgLevelTwo = 2131362500;
    public static final int imgShare = 2131362501;
    public static final int imgShutter = 2131362502;
    /**
     * The incLbl entries span 2131362503 to 2131362510. incLblTrophies, incLblTrophiesView and
     * incLblTrophiess run 2131362508, 2131362509, 2131362510, because a prefix sorts first and 'V'
     * (86) precedes 's' (115).
     */
    public static final int incLblCareerPoints = 2131362503;
    public static final int incLblContestWin = 2131362504;
    public static final int incLblGames = 2131362505;
    public static final int incLblPerfectGame = 2131362506;
    public static final int incLblTotalPoints = 2131362507;
    public static final int incLblTrophies = 2131362508;
    public static final int incLblTrophiesView = 2131362509;
    public static final int incLblTrophiess = 2131362510;
    public static final int incorrect_txt = 2131362511;
    public static final int info = 2131362512;
    public static final int info_pop_up_msg_tv = 2131362513;
    public static final int info_pop_up_title_tv = 2131362514;
    public static final int interior = 2131362515;
    public static final int invisible = 2131362516;
    public static final int italic = 2131362517;
    public static final int item_touch_helper_previous_elevation = 2131362518;
    public static final int iv_contest_timer = 2131362519;
    public static final int label_title = 2131362520;
    public static final int labeled = 2131362521;
    public static final int language_view_english_sub_title_tv = 2131362522;
    public static final int language_view_english_title_tv = 2131362523;
    public static final int language_view_tick_mark_iv = 2131362524;
    public static final int largeLabel = 2131362525;
    /**
     * The lbl entries fill 2131362526 to 2131362545 in capital-letter order after "lbl".
     * lblGameAttempt (2131362527) precedes lblGameAttempts (2131362528), and lblGamePoint precedes
     * lblGamePoints, because each shorter name is a prefix.
     */
    public static final int lblCriteriaName = 2131362526;
    public static final int lblGameAttempt = 2131362527;
    public static final int lblGameAttempts = 2131362528;
    public static final int lblGameName = 2131362529;
    public static final int lblGameOver = 2131362530;
    public static final int lblGamePoint = 2131362531;
    public static final int lblGamePoints = 2131362532;
    public static final int lblGameStatistics = 2131362533;
    public static final int lblHey = 2131362534;
    public static final int lblHighScore = 2131362535;
    public static final int lblHowToWin = 2131362536;
    public static final int lblHrs = 2131362537;
    public static final int lblMin = 2131362538;
    public static final int lblPoints = 2131362539;
    public static final int lblRating = 2131362540;
    public static final int lblSec = 2131362541;
    public static final int lblShort = 2131362542;
    public static final int lblSportsAndEntertainment = 2131362543;
    public static final int lblTimePlayed = 2131362544;
    public static final int lblTotalPoints = 2131362545;
    /**
     * The leader_board_list_item_ entries (2131362546 to 2131362550) precede
     * leaderboard_activity_tab_layout (2131362551) because '_' sorts before 'b'.
     * leaderboard_email_sent_iv (2131362552) and email_sent_iv (2131362282) are distinct.
     */
    public static final int leader_board_list_item_player_name_tv = 2131362546;
    public static final int leader_board_list_item_player_profile_pic_holder_fl = 2131362547;
    public static final int leader_board_list_item_player_user_profile_pic_iv = 2131362548;
    public static final int leader_board_list_item_points_tv = 2131362549;
    public static final int leader_board_list_item_rank_tv = 2131362550;
    public static final int leaderboard_activity_tab_layout = 2131362551;
    public static final int leaderboard_email_sent_iv = 2131362552;
    public static final int left = 2131362553;
    public static final int leftArrow = 2131362554;
    public static final int level_animation_effect = 2131362555;
    public static final int level_completed = 2131362556;
    public static final int level_completed_label = 2131362557;
    /**
     * Each tier's label and value entries are adjacent: master at 2131362563/2131362564, pro at
     * 2131362565/2131362566, rookie at 2131362567/2131362568, star at 2131362571/2131362572 and
     * started at 2131362573/2131362574. So value id = label id + 1 for each of these five tiers.
     * level_section_pro_valiue_tv is spelled as it stands.
     */
    public static final int level_section_acheived_tv = 2131362558;
    public static final int level_section_achievement_badge_iv = 2131362559;
    public static final int level_section_level_cv = 2131362560;
    public static final int level_section_level_shutter_image = 2131362561;
    public static final int level_section_level_tv = 2131362562;
    public static final int level_section_master_tv = 2131362563;
    public static final int level_section_master_value_tv = 2131362564;
    public static final int level_section_pro_tv = 2131362565;
    public static final int level_section_pro_valiue_tv = 2131362566;
    public static final int level_section_rookie_tv = 2131362567;
    public static final int level_section_rookie_value_tv = 2131362568;
    public static final int level_section_root_cl = 2131362569;
    public static final int level_section_share_tv = 2131362570;
    public static final int level_section_star_tv = 2131362571;
    public static final int level_section_star_value_tv = 2131362572;
    public static final int level_section_started_tv = 2131362573;
    public static final int level_section_started_value_tv = 2131362574;
    public static final int level_unlock = 2131362575;
    public static final int light = 2131362576;
    public static final int limit_access_icon = 2131362577;
    public static final int limited_access_container = 2131362578;
    public static final int limited_access_layout = 2131362579;
    public static final int limited_access_layout_game = 2131362580;
    public static final int limited_access_layout_header = 2131362581;
    public static final int limited_access_lock_icon_iv = 2131362582;
    public static final int limited_access_tv = 2131362583;
    public static final int line1 = 2131362584;
    public static final int line3 = 2131362585;
    /**
     * linearLayout to linearLayout5 are adjacent (2131362586 to 2131362590). linearLayout_faq
     * follows at 2131362591 because digits precede '_'.
     */
    public static final int linearLayout = 2131362586;
    public static final int linearLayout2 = 2131362587;
    public static final int linearLayout3 = 2131362588;
    public static final int linearLayout4 = 2131362589;
    public static final int linearLayout5 = 2131362590;
    public static final int linearLayout_faq = 2131362591;
    public static final int listMode = 2131362592;
    public static final int list_item = 2131362593;
    public static final int lock_icon = 2131362594;
    public static final int login_activity_frame_layout = 2131362595;
    /**
     * The login_frag_ names (2131362596 to 2131362608) come wholly before the login_fragment_ ones
     * (2131362609 to 2131362611) because '_' precedes 'm'. Inside login_frag_, the two names with
     * a capital after the prefix take 2131362596 and 2131362597.
     */
    public static final int login_frag_Huddle_back_btn_iv = 2131362596;
    public static final int login_frag_Huddle_logo_iv = 2131362597;
    public static final int login_frag_contact_support_tv = 2131362598;
    public static final int login_frag_emailId_et = 2131362599;
    public static final int login_frag_emailId_til = 2131362600;
    public static final int login_frag_forgot_pwd_tv = 2131362601;
    public static final int login_frag_login_btn = 2131362602;
    public static final int login_frag_progress_bar = 2131362603;
    public static final int login_frag_pwd_et = 2131362604;
    public static final int login_frag_pwd_til = 2131362605;
    public static final int login_frag_root_constraint_layout = 2131362606;
    public static final int login_frag_sign_up_tv = 2131362607;
    public static final int login_frag_sso_user_tv = 2131362608;
    public static final int login_fragment_pb = 2131362609;
    public static final int login_fragment_pb_container_fl = 2131362610;
    public static final int login_fragment_web_view = 2131362611;
    public static final int logo_iv = 2131362612;
    public static final int logout_tv = 2131362613;
    public static final int lottie_layer_name = 2131362614;
    public static final int mainContent = 2131362615;
    public static final int masked = 2131362616;
    public static final int master_progress_iv = 2131362617;
    public static final int master_progress_tv = 2131362618;
    public static final int master_progress_v = 2131362619;
    public static final int media_actions = 2131362620;
    public static final int menu_fragment_holder = 2131362621;
    public static final int message = 2131362622;
    public static final int middle = 2131362623;
    public static final int min_tv = 2131362624;
    public static final int mini = 2131362625;
    public static final int mlg_name = 2131362626;
    public static final int mlg_rules = 2131362627;
    public static final int mlg_rules_root_view = 2131362628;
    public static final int mon = 2131362629;
    public static final int mtrl_child_content_container = 2131362630;
    public static final int mtrl_internal_children_alpha_tag = 2131362631;
    public static final int multiply = 2131362632;
    public static final int myAccomplishment = 2131362633;
    public static final int navigation_header_container = 2131362634;
    public static final int never = 2131362635;
    public static final int newTrophy1 = 2131362636;
    public static final int nextGame = 2131362637;
    public static final int none = 2131362638;
    public static final int normal = 2131362639;
    public static final int notification_background = 2131362640;
    /**
     * The notification_fragment_ entries (2131362641 to 2131362646) precede notification_item_
     * (2131362647 to 2131362650). notification_root (2131362653) precedes notification_root_cl
     * (2131362654) as its prefix.
     */
    public static final int notification_fragment_clear_all_tv = 2131362641;
    public static final int notification_fragment_empty_tv = 2131362642;
    public static final int notification_fragment_pb = 2131362643;
    public static final int notification_fragment_pb_container = 2131362644;
    public static final int notification_fragment_recycle_view = 2131362645;
    public static final int notification_fragment_swipe_refresh_layout = 2131362646;
    public static final int notification_item_iv = 2131362647;
    public static final int notification_item_msg_description_tv = 2131362648;
    public static final int notification_item_msg_title_tv = 2131362649;
    public static final int notification_item_time_tv = 2131362650;
    public static final int notification_main_column = 2131362651;
    public static final int notification_main_column_container = 2131362652;
    public static final int notification_root = 2131362653;
    public static final int notification_root_cl = 2131362654;
    public static final int objecting_category = 2131362655;
    public static final int objecting_category_4 = 2131362656;
    public static final int objecting_category_5 = 2131362657;
    public static final int objecting_category_item_4 = 2131362658;
    public static final int objecting_category_item_5 = 2131362659;
    public static final int off = 2131362660;
    public static final int okay_btn = 2131362661;
    public static final int on = 2131362662;
    /**
     * onAttachStateChangeListener and onDateChanged (2131362663, 2131362664) sit between on and
     * one because 'A' and 'D' precede 'e'.
     */
    public static final int onAttachStateChangeListener = 2131362663;
    public static final int onDateChanged = 2131362664;
    public static final int one = 2131362665;
    public static final int option_dialog_choose_another_tv = 2131362666;
    public static final int option_dialog_remove_attachment_tv = 2131362667;
    public static final int option_dialog_take_photo_tv = 2131362668;
    public static final int option_dialog_view = 2131362669;
    public static final int option_dialog_view1 = 2131362670;
    public static final int outline = 2131362671;
    public static final int packed = 2131362672;
    public static final int paged = 2131362673;
    public static final int parallax = 2131362674;
    public static final int parent = 2131362675;
    public static final int parentPanel = 2131362676;
    public static final int parent_container = 2131362677;
    public static final int parent_game_name_tv = 2131362678;
    public static final int parent_matrix = 2131362679;
    /**
     * Leads the pause_game_ run because 'Q' precedes every lowercase letter, so this ordering is
     * set by case and not by meaning.
     */
    public static final int pause_game_Questions_tv = 2131362680;
    public static final int pause_game_correct_tv = 2131362681;
    public static final int pause_game_frameLayout = 2131362682;
    public static final int pause_game_pause_game_tv = 2131362683;
    public static final int pause_game_percentage_tv = 2131362684;
    public static final int pause_game_player_game_score_tv = 2131362685;
    public static final int pause_game_player_name_tv = 2131362686;
    public static final int pause_game_progress = 2131362687;
    public static final int pause_game_score_lv = 2131362688;
    public static final int pause_game_total_time_tv = 2131362689;
    public static final int percent = 2131362690;
    public static final int percent_txt = 2131362691;
    public static final int pin = 2131362692;
    public static final int playerLevelDetailRootView = 2131362693;
    public static final int player_name_tv = 2131362694;
    public static final int player_profile_deviation_divider = 2131362695;
    public static final int player_profile_deviation_last_days_tv = 2131362696;
    public static final int player_profile_deviation_total_game_in_last_n_days_tv = 2131362697;
    public static final int player_profile_deviation_total_game_tv = 2131362698;
    public static final int player_profile_deviation_total_game_value_tv = 2131362699;
    public static final int playerconstraintLayout = 2131362700;
    /**
     * The practice_game_list_item_ entries (2131362701 to 2131362706) precede practice_gamelist_
     * (2131362707 to 2131362709) because '_' precedes 'l'. The unprefixed game_list_item_ and
     * gamelist_ entries, from 2131362397 and 2131362432, are separate constants.
     */
    public static final int practice_game_list_item_game_logo_iv = 2131362701;
    public static final int practice_game_list_item_holder_cv = 2131362702;
    public static final int practice_game_list_item_name_tv = 2131362703;
    public static final int practice_game_list_item_new_tv = 2131362704;
    public static final int practice_game_list_item_score_tv = 2131362705;
    public static final int practice_game_list_item_trophy_iv = 2131362706;
    public static final int practice_gamelist_error_tv = 2131362707;
    public static final int practice_gamelist_refresh_layout = 2131362708;
    public static final int practice_gamelist_rv = 2131362709;
    public static final int presenting_category_3 = 2131362710;
    public static final int presenting_category_4 = 2131362711;
    public static final int presenting_category_5 = 2131362712;
    public static final int presenting_category_item_3 = 2131362713;
    public static final int presenting_category_item_4 = 2131362714;
    public static final int presenting_category_item_5 = 2131362715;
    public static final int previewProfileImgs = 2131362716;
    public static final int principle_category_1 = 2131362717;
    public static final int principle_category_2 = 2131362718;
    public static final int principle_category_3 = 2131362719;
    public static final int principle_category_4 = 2131362720;
    public static final int principle_category_5 = 2131362721;
    public static final int principle_category_item_1 = 2131362722;
    public static final int principle_category_item_2 = 2131362723;
    public static final int principle_category_item_3 = 2131362724;
    public static final int principle_category_item_4 = 2131362725;
    public static final int principle_category_item_5 = 2131362726;
    public static final int pro_progress_tv = 2131362727;
    public static final int professional_progress_iv = 2131362728;
    public static final int professional_progress_v = 2131362729;
    public static final int profileAchievementTab = 2131362730;
    public static final int profileFragmentViewPager = 2131362731;
    public static final int profileStatisticTab = 2131362732;
    public static final int profileTabRootView = 2131362733;
    public static final int profile_fragment_app_bar_layout = 2131362734;
    public static final int profile_fragment_collapsing_toolbar_layout = 2131362735;
    public static final int profile_fragment_coordination_layout = 2131362736;
    public static final int profile_fragment_nested_scroll_view = 2131362737;
    /**
     * The four profile_info dividers are adjacent, so divider k is 2131362737 + k for k from 1 to
     * 4.
     */
    public static final int profile_info_divider1 = 2131362738;
    public static final int profile_info_divider2 = 2131362739;
    public static final int profile_info_divider3 = 2131362740;
    public static final int profile_info_divider4 = 2131362741;
    public static final int profile_info_game_tv = 2131362742;
    public static final int profile_info_game_value_tv = 2131362743;
    public static final int profile_info_per_tv = 2131362744;
    public static final int profile_info_per_value_tv = 2131362745;
    public static final int profile_info_point_tv = 2131362746;
    public static final int profile_info_point_value_tv = 2131362747;
    public static final int profile_info_rating_tv = 2131362748;
    public static final int profile_info_rating_value = 2131362749;
    public static final int profile_into_discription_tv = 2131362750;
    public static final int profile_into_title_tv = 2131362751;
    public static final int profile_iv = 2131362752;
    public static final int profile_list_item_dec_tv = 2131362753;
    public static final int profile_list_item_holder_cv = 2131362754;
    public static final int profile_list_item_logo_iv = 2131362755;
    public static final int profile_list_item_name_tv = 2131362756;
    public static final int profile_list_item_score_tv = 2131362757;
    public static final int profile_preview_certificate_container = 2131362758;
    public static final int profile_preview_certificate_iv = 2131362759;
    public static final int profile_preview_certificate_wrapper_ll = 2131362760;
    /**
     * The double underscore puts this entry (2131362761) ahead of download_iv (2131362762).
     * profile_preview_download_tv (2131362764) is a different constant.
     */
    public static final int profile_preview_download__tv = 2131362761;
    public static final int profile_preview_download_iv = 2131362762;
    public static final int profile_preview_download_share_tv = 2131362763;
    public static final int profile_preview_download_tv = 2131362764;
    public static final int profile_preview_fb_icon_iv = 2131362765;
    public static final int profile_preview_footer = 2131362766;
    public static final int profile_preview_inst_icon_iv = 2131362767;
    public static final int profile_preview_linked_in_icon_iv = 2131362768;
    public static final int profile_preview_progress_bar = 2131362769;
    public static final int profile_preview_scorecard_tv = 2131362770;
    public static final int profile_preview_twitter_icon_iv = 2131362771;
    public static final int profile_preview_what_next_tv = 2131362772;
    public static final int profile_ranking_time_tv = 2131362773;
    public static final int profile_ranking_time_value_tv = 2131362774;
    public static final int profile_section_player_points_tv = 2131362775;
    public static final int profile_section_points_tv = 2131362776;
    public static final int profile_section_profile_pic_iv = 2131362777;
    public static final int profile_section_ranking_suffix_tv = 2131362778;
    public static final int profile_section_ranking_tv = 2131362779;
    public static final int profile_section_user_name_tv = 2131362780;
    public static final int progress = 2131362781;
    public static final int progressBar = 2131362782;
    public static final int progress_circular = 2131362783;
    public static final int progress_horizontal = 2131362784;
    public static final int progress_root = 2131362785;
    public static final int public_player_profile_fragment_game_section = 2131362786;
    public static final int public_player_profile_fragment_horizontal_divider = 2131362787;
    public static final int public_player_profile_fragment_inner_view_holder_cl = 2131362788;
    public static final int public_player_profile_fragment_parent_view_holder_cl = 2131362789;
    public static final int public_player_profile_fragment_percentage_section = 2131362790;
    public static final int public_player_profile_fragment_player_dept_name_tv = 2131362791;
    public static final int public_player_profile_fragment_player_location_tv = 2131362792;
    public static final int public_player_profile_fragment_player_name_tv = 2131362793;
    public static final int public_player_profile_fragment_player_profile_pic_iv = 2131362794;
    public static final int public_player_profile_fragment_progress_bar = 2131362795;
    public static final int public_player_profile_fragment_progress_container_fl = 2131362796;
    public static final int public_player_profile_fragment_time_section = 2131362797;
    /**
     * The two vertical dividers (2131362798, 2131362799) and the four vertical guidelines
     * (2131362800 to 2131362803) are adjacent, so guideline k is 2131362799 + k.
     */
    public static final int public_player_profile_fragment_vertical_divider_1 = 2131362798;
    public static final int public_player_profile_fragment_vertical_divider_2 = 2131362799;
    public static final int public_player_profile_fragment_vertical_guideline_1 = 2131362800;
    public static final int public_player_profile_fragment_vertical_guideline_2 = 2131362801;
    public static final int public_player_profile_fragment_vertical_guideline_3 = 2131362802;
    public static final int public_player_profile_fragment_vertical_guideline_4 = 2131362803;
    public static final int question_fragment_root_cl = 2131362804;
    public static final int question_remaining_tv = 2131362805;
    public static final int question_view_answer_options_holder_fl = 2131362806;
    public static final int question_view_cantainer = 2131362807;
    public static final int question_view_category_name_tv = 2131362808;
    public static final int question_view_category_point_tv = 2131362809;
    public static final int question_view_main_container = 2131362810;
    public static final int question_view_question_image_fm = 2131362811;
    public static final int question_view_question_image_iv = 2131362812;
    public static final int question_view_question_text_tv = 2131362813;
    public static final int question_view_question_timer_holder_fl = 2131362814;
    public static final int question_view_question_timer_tv = 2131362815;
    public static final int radio = 2131362816;
    public static final int rate_question_adapter_option_item_tv = 2131362817;
    public static final int rate_question_bottom_view_cancel_tv = 2131362818;
    public static final int rate_question_bottom_view_company_logo_iv = 2131362819;
    public static final int rate_question_bottom_view_ll = 2131362820;
    public static final int rate_question_bottom_view_submit_tv = 2131362821;
    public static final int rate_question_comment_et = 2131362822;
    public static final int rate_question_pb = 2131362823;
    public static final int rate_question_pb_container_fl = 2131362824;
    public static final int rate_question_recycle_view = 2131362825;
    public static final int rectangle = 2131362826;
    public static final int resend_link_tv = 2131362827;
    public static final int restart = 2131362828;
    public static final int reverse = 2131362829;
    /**
     * rewardCount, rewardLogo and rewardName (2131362830 to 2131362832) precede every
     * reward_dialog_ name because capitals precede '_'.
     */
    public static final int rewardCount = 2131362830;
    public static final int rewardLogo = 2131362831;
    public static final int rewardName = 2131362832;
    public static final int reward_dialog_contest_description = 2131362833;
    public static final int reward_dialog_contest_name_tv = 2131362834;
    public static final int reward_dialog_contest_reward_category_tv = 2131362835;
    /**
     * Reward-dialog horizontal guidelines 1 and 2 are at 2131362836 and 2131362837. The vertical
     * ones 1 to 4 are at 2131362843 to 2131362846, so vertical guideline k is 2131362842 + k.
     */
    public static final int reward_dialog_horizontal_guideline_1 = 2131362836;
    public static final int reward_dialog_horizontal_guideline_2 = 2131362837;
    public static final int reward_dialog_logo_iv = 2131362838;
    public static final int reward_dialog_players_defeated_tv = 2131362839;
    public static final int reward_dialog_root_view_cl = 2131362840;
    public static final int reward_dialog_sub_root_view_cl = 2131362841;
    public static final int reward_dialog_total_points_tv = 2131362842;
    public static final int reward_dialog_vertical_guideline_1 = 2131362843;
    public static final int reward_dialog_vertical_guideline_2 = 2131362844;
    public static final int reward_dialog_vertical_guideline_3 = 2131362845;
    public static final int reward_dialog_vertical_guideline_4 = 2131362846;
    public static final int reward_dialog_won_iv = 2131362847;
    public static final int right = 2131362848;
    public static final int rightArrow = 2131362849;
    public static final int right_icon = 2131362850;
    public static final int right_side = 2131362851;
    public static final int rooki_progress_iv = 2131362852;
    public static final int rooki_progress_tv = 2131362853;
    public static final int rooki_progress_v = 2131362854;
    public static final int rvCriterias = 2131362855;
    public static final int rvLevels = 2131362856;
    public static final int sapcing = 2131362857;
    public static final int sat = 2131362858;
    public static final int save_image_matrix = 2131362859;
    public static final int save_non_transition_alpha = 2131362860;
    public static final int save_scale_type = 2131362861;
    public static final int screen = 2131362862;
    /**
     * The order scroll, scrollIndicatorDown, scrollIndicatorUp, scrollView, scroll_view,
     * scroll_view_shadow, scrollable follows 'I' < 'V' < '_' < 'a'. scrollView (2131362866) and
     * scroll_view (2131362867) are not interchangeable.
     */
    public static final int scroll = 2131362863;
    public static final int scrollIndicatorDown = 2131362864;
    public static final int scrollIndicatorUp = 2131362865;
    public static final int scrollView = 2131362866;
    public static final int scroll_view = 2131362867;
    public static final int scroll_view_shadow = 2131362868;
    public static final int scrollable = 2131362869;
    public static final int search_badge = 2131362870;
    public static final int search_bar = 2131362871;
    public static final int search_button = 2131362872;
    public static final int search_close_btn = 2131362873;
    public static final int search_edit_frame = 2131362874;
    public static final int search_go_btn = 2131362875;
    public static final int search_mag_icon = 2131362876;
    public static final int search_plate = 2131362877;
    public static final int search_src_text = 2131362878;
    public static final int search_voice_btn = 2131362879;
    public static final int sec_played_tv = 2131362880;
    public static final int sec_tv = 2131362881;
    public static final int seg_one = 2131362882;
    public static final int seg_two = 2131362883;
    public static final int select_dialog_listview = 2131362884;
    public static final int selected = 2131362885;
    public static final int setting_item_row = 2131362886;
    public static final int setting_item_sub_row = 2131362887;
    public static final int setting_list_item_iv = 2131362888;
    public static final int setting_list_item_plus_tv = 2131362889;
    public static final int setting_list_item_tv = 2131362890;
    public static final int setting_sub_list_item_music_sw = 2131362891;
    public static final int setting_sub_list_item_music_tv = 2131362892;
    public static final int setting_sub_list_item_sound_sw = 2131362893;
    public static final int setting_sub_list_item_sound_tv = 2131362894;
    public static final int shadow = 2131362895;
    public static final int shareGame = 2131362896;
    public static final int shareIcon = 2131362897;
    public static final int shareTv = 2131362898;
    public static final int share_icon_iv = 2131362899;
    public static final int share_mlg = 2131362900;
    public static final int shortcut = 2131362901;
    public static final int showCustom = 2131362902;
    public static final int showHome = 2131362903;
    public static final int showTitle = 2131362904;
    public static final int single_level_certification_tv_lbl = 2131362905;
    public static final int single_level_created_by_tv = 2131362906;
    public static final int single_level_created_by_tv_lbl = 2131362907;
    public static final int single_level_divider_view = 2131362908;
    public static final int single_level_player_name_tv = 2131362909;
    public static final int single_level_trophy_achieved_tv = 2131362910;
    public static final int single_level_trophy_achieved_tv_lbl = 2131362911;
    public static final int single_level_trophy_requirement = 2131362912;
    public static final int sliding_images_root_fl = 2131362913;
    public static final int smallLabel = 2131362914;
    public static final int snackbar_action = 2131362915;
    public static final int snackbar_text = 2131362916;
    public static final int snap = 2131362917;
    public static final int snapMargins = 2131362918;
    public static final int software = 2131362919;
    public static final int space = 2131362920;
    public static final int spacer = 2131362921;
    /**
     * splash_video_view, splash_video_view_fl and splash_video_view_placeholder take the adjacent
     * values 2131362926 to 2131362928, because each longer name extends the shorter one.
     */
    public static final int splash_bring_it_in_iv = 2131362922;
    public static final int splash_horizantal_guideline = 2131362923;
    public static final int splash_logo_iv = 2131362924;
    public static final int splash_root_view = 2131362925;
    public static final int splash_video_view = 2131362926;
    public static final int splash_video_view_fl = 2131362927;
    public static final int splash_video_view_placeholder = 2131362928;
    public static final int split_action_bar = 2131362929;
    public static final int spread = 2131362930;
    public static final int spread_inside = 2131362931;
    public static final int src_atop = 2131362932;
    public static final int src_in = 2131362933;
    public static final int src_over = 2131362934;
    public static final int srlLevels = 2131362935;
    public static final int sso_activityment_pb_container_fl = 2131362936;
    public static final int standard = 2131362937;
    public static final int start = 2131362938;
    public static final int start_time_lbl_tv = 2131362939;
    public static final int start_time_tv = 2131362940;
    public static final int starter_progress_iv = 2131362941;
    public static final int starter_progress_tv = 2131362942;
    public static final int starter_progress_v = 2131362943;
    public static final int status_bar_latest_event_content = 2131362944;
    public static final int stretch = 2131362945;
    public static final int strip_iv = 2131362946;
    public static final int sub_title_tv = 2131362947;
    public static final int submenuarrow = 2131362948;
    public static final int submit_area = 2131362949;
    public static final int sun = 2131362950;
    public static final int surface_view = 2131362951;
    /**
     * swipeToRefresh (2131362952) and swipe_to_refresh (2131362953) are distinct.
     * fragment_contest_swipe_to_refresh (2131362369) is a third value.
     */
    public static final int swipeToRefresh = 2131362952;
    public static final int swipe_to_refresh = 2131362953;
    /**
     * Precedes the tab_ names because 'M' precedes '_'.
     */
    public static final int tabMode = 2131362954;
    public static final int tab_badge_tv = 2131362955;
    public static final int tab_iv = 2131362956;
    public static final int tab_root = 2131362957;
    public static final int tab_root_view = 2131362958;
    public static final int tab_title = 2131362959;
    public static final int tab_tv = 2131362960;
    public static final int tag_accessibility_actions = 2131362961;
    public static final int tag_accessibility_clickable_spans = 2131362962;
    public static final int tag_accessibility_heading = 2131362963;
    public static final int tag_accessibility_pane_title = 2131362964;
    public static final int tag_screen_reader_focusable = 2131362965;
    public static final int tag_transition_group = 2131362966;
    public static final int tag_unhandled_key_event_manager = 2131362967;
    public static final int tag_unhandled_key_listeners = 2131362968;
    public static final int tempView = 2131362969;
    /**
     * The text family orders as bare name, then digit, then capitals, then '_', then lowercase.
     * That gives text (2131362970), text2, textSpacerNoButtons, textSpacerNoTitle, textStart,
     * textWatcher, text_input_password_toggle (2131362976), then textinput_counter (2131362977).
     */
    public static final int text = 2131362970;
    public static final int text2 = 2131362971;
    public static final int textSpacerNoButtons = 2131362972;
    public static final int textSpacerNoTitle = 2131362973;
    public static final int textStart = 2131362974;
    public static final int textWatcher = 2131362975;
    public static final int text_input_password_toggle = 2131362976;
    public static final int textinput_counter = 2131362977;
    public static final int textinput_error = 2131362978;
    public static final int textinput_helper_text = 2131362979;
    public static final int texttv_connectionView = 2131362980;
    public static final int texture_view = 2131362981;
    public static final int thu = 2131362982;
    public static final int time = 2131362983;
    public static final int time_played_lbl_tv = 2131362984;
    public static final int time_played_tv = 2131362985;
    public static final int timesCard = 2131362986;
    public static final int title = 2131362987;
    public static final int titleDividerNoCustom = 2131362988;
    public static final int title_template = 2131362989;
    public static final int title_tv = 2131362990;
    public static final int top = 2131362991;
    public static final int topBlurView = 2131362992;
    public static final int topPanel = 2131362993;
    public static final int total_points_lbl_tv = 2131362994;
    public static final int total_points_tv = 2131362995;
    public static final int touch_outside = 2131362996;
    public static final int transition_current_scene = 2131362997;
    public static final int transition_layout_save = 2131362998;
    public static final int transition_position = 2131362999;
    public static final int transition_scene_layoutid_cache = 2131363000;
    public static final int transition_transform = 2131363001;
    /**
     * trohy_iv, trophi_icon_iv and trophi_root_cl are spelled as they stand. They precede
     * trophiesLogo and the trophy_ names because 'h' < 'p' after "tro", '_' < 'e' after "trophi",
     * and 'i' < 'y' after "troph".
     */
    public static final int trohy_iv = 2131363002;
    public static final int trophi_icon_iv = 2131363003;
    public static final int trophi_root_cl = 2131363004;
    public static final int trophiesLogo = 2131363005;
    public static final int trophyCount = 2131363006;
    public static final int trophyName = 2131363007;
    public static final int trophy_achived_tv = 2131363008;
    public static final int trophy_achived_tv_lbl = 2131363009;
    public static final int trophy_container = 2131363010;
    public static final int trophy_container_cl = 2131363011;
    public static final int trophy_description_tv_lbl = 2131363012;
    public static final int trophy_list_recycler = 2131363013;
    public static final int trophy_name_tv = 2131363014;
    public static final int trophy_section_my_badges_tv = 2131363015;
    public static final int trophy_section_trophies_rv = 2131363016;
    public static final int trophy_view_trophy_icon_iv = 2131363017;
    public static final int tue = 2131363018;
    public static final int tutorial_image = 2131363019;
    public static final int tutorial_screen_pager = 2131363020;
    public static final int tutorial_viewPagerIndicator = 2131363021;
    public static final int txtDocumentName = 2131363022;
    public static final int txtFilterType = 2131363023;
    /**
     * txtGameAttempt1 and txtGameAttempt2 are adjacent (2131363024, 2131363025), as are
     * txtGamePoint1 and txtGamePoint2 (2131363029, 2131363030). So the second of each pair is the
     * first plus one.
     */
    public static final int txtGameAttempt1 = 2131363024;
    public static final int txtGameAttempt2 = 2131363025;
    public static final int txtGameAttemptContainer = 2131363026;
    public static final int txtGameCriteriaAchieved = 2131363027;
    public static final int txtGameCriteriaRequiredTarget = 2131363028;
    public static final int txtGamePoint1 = 2131363029;
    public static final int txtGamePoint2 = 2131363030;
    public static final int txtGamePointconatiner = 2131363031;
    public static final int txtHrs = 2131363032;
    public static final int txtLevelOne = 2131363033;
    public static final int txtMin = 2131363034;
    public static final int txtRating = 2131363035;
    public static final int txtSec = 2131363036;
    public static final int txtTotalPoints = 2131363037;
    public static final int txtrvCriterias = 2131363038;
    public static final int unchecked = 2131363039;
    public static final int uniform = 2131363040;
    public static final int unlabeled = 2131363041;
    public static final int unzoomable = 2131363042;
    public static final int up = 2131363043;
    public static final int update_later = 2131363044;
    public static final int update_msg = 2131363045;
    public static final int update_now = 2131363046;
    /**
     * Precedes the user names because 'L' (76) sorts before 'r' (114).
     */
    public static final int useLogo = 2131363047;
    public static final int userActivationDate = 2131363048;
    public static final int userAddress = 2131363049;
    public static final int userDesignation = 2131363050;
    public static final int userName = 2131363051;
    public static final int userProfileCardView = 2131363052;
    public static final int userProfileImage = 2131363053;
    public static final int userProfileProgressBar = 2131363054;
    public static final int userProfileTabView = 2131363055;
    public static final int userStatus = 2131363056;
    public static final int verify_lbl = 2131363057;
    public static final int verify_link_tv = 2131363058;
    public static final int version_name_tv = 2131363059;
    public static final int vertical = 2131363060;
    /**
     * The vertical_guideline_ entries (2131363061 to 2131363065) precede the vertical_guidline
     * ones (2131363066 to 2131363068) because 'e' precedes 'l'. So vertical_guideline_left
     * (2131363064) and vertical_guidline_left (2131363067) differ.
     */
    public static final int vertical_guideline_1 = 2131363061;
    public static final int vertical_guideline_2 = 2131363062;
    public static final int vertical_guideline_center = 2131363063;
    public static final int vertical_guideline_left = 2131363064;
    public static final int vertical_guideline_right = 2131363065;
    public static final int vertical_guidline = 2131363066;
    public static final int vertical_guidline_left = 2131363067;
    public static final int vertical_guidline_right = 2131363068;
    public static final int video_play_icon_iv = 2131363069;
    public static final int video_thambnail_iv = 2131363070;
    /**
     * viewFour1 through viewTwo1 (2131363071 to 2131363076) precede the view_ names. viewPager
     * (2131363074) and view_pager (2131363080) are distinct.
     */
    public static final int viewFour1 = 2131363071;
    public static final int viewOne = 2131363072;
    public static final int viewOne1 = 2131363073;
    public static final int viewPager = 2131363074;
    public static final int viewPagerIndicator = 2131363075;
    public static final int viewTwo1 = 2131363076;
    /**
     * The double-underscore form (2131363077) and the single-underscore
     * view_download_certificate_txt (2131363078) are two constants.
     */
    public static final int view_download__certificate_txt = 2131363077;
    public static final int view_download_certificate_txt = 2131363078;
    public static final int view_offset_helper = 2131363079;
    public static final int view_pager = 2131363080;
    public static final int view_scorecard_img = 2131363081;
    public static final int visible = 2131363082;
    public static final int visible_removing_fragment_view_tag = 2131363083;
    public static final int webView = 2131363084;
    public static final int wed = 2131363085;
    public static final int week_streak = 2131363086;
    public static final int week_streak_container = 2131363087;
    public static final int wide = 2131363088;
    public static final int withText = 2131363089;
    public static final int wk_day_title = 2131363090;
    public static final int wrap = 2131363091;
    public static final int wrap_content = 2131363092;
    public static final int wrong_iv = 2131363093;
    public static final int wrong_lbl_txt = 2131363094;
    public static final int your_email_verified_tv = 2131363095;
    /**
     * zoom (2131363096) and zoomable (2131363097) close the table, while unzoomable sits at
     * 2131363042. The largest value is 16120550 below Integer.MAX_VALUE (2147483647), so
     * continuing the one-step sequence stays within int range for that many more entries.
     */
    public static final int zoom = 2131363096;
    public static final int zoomable = 2131363097;
}
