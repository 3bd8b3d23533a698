/*
 * Holds the REST path strings for API calls, loosely grouped by feature, along with two Int error
 * codes and a default error message. Every endpoint constant is a complete path that begins with
 * /api/rest and one of six version segments (v1.5, v1.6, v2.0, v2.1, v2.5, v2.7). Each is written
 * out in full, not built from API, VERSION_* or SUB_DOMAIN_*, so editing a prefix constant moves
 * no endpoint. One feature's endpoints often span versions, so check each constant's own version
 * before adding a sibling path.
 */
package com.dorvovo.api.util

/**
 * These hold only the version segment, so the prefix must be added: API + VERSION_1_5 gives
 * "/api/rest/v1.5", which equals SUB_DOMAIN_V15.
 */
const val VERSION_1_5 = "/v1.5"
const val VERSION_1_6 = "/v1.6"
const val VERSION_2_0 = "/v2.0"
const val VERSION_2_1 = "/v2.1"
const val VERSION_2_5 = "/v2.5"
const val VERSION_2_7 = "/v2.7"

/**
 * Each SUB_DOMAIN value equals API followed by the matching VERSION value. They are not declared
 * in version order.
 */
const val SUB_DOMAIN_V16 = "/api/rest/v1.6"
const val SUB_DOMAIN_V15 = "/api/rest/v1.5"
const val SUB_DOMAIN_V20 = "/api/rest/v2.0"
const val SUB_DOMAIN_V21 = "/api/rest/v2.1"
const val SUB_DOMAIN_V25 = "/api/rest/v2.5"
const val SUB_DOMAIN_V27 = "/api/rest/v2.7"

const val API = "/api/rest"

// Server Errors
const val DEFAULT_ERROR_ID = 110
/**
 * Two distinct Int codes, and nothing in this file ties DEFAULT_ERROR_MSG to either of them.
 */
const val SERVER_NOT_REACHABLE = 414
const val DEFAULT_ERROR_MSG = "Unable to reach please check your n/w connectivity"

/**
 * User paths are split across versions: sign-up, activation and password update sit under v1.6,
 * while settings, logout and the other user paths sit under v1.5.
 */
const val USER_V16 = "/api/rest/v1.6/user"
const val SIGN_UP = "/api/rest/v1.6/user/create_user"
const val ACTIVATE_EMAIL="/api/rest/v1.6/user/activate_registered_player"
const val EMAIL_VERIFICATION_STATUS="/api/rest/v1.6/user/get_email_verification_status"
const val RESEND_ACTIVATION_LINK="/api/rest/v1.6/user/resend_activation_link"
const val VALIDATE_CODE = "/api/rest/v1.6/vip_code/verify_vip_code"
const val VIP_CODE = "/api/rest/v1.6/vip_code"


const val RESET_PASSWORD = "/api/rest/v1.6/user/update_password"
const val AUTH = "/api/rest/v1.5/auth"
// Domain
const val USER_V15 = "/api/rest/v1.5/user"

// User
const val REGISTER_DEVICE = "/api/rest/v1.5/device/register"
const val UPLOAD_USERS_PIC = "/api/rest/v1.5/user/upload_profile_pic"
const val SETTINGS = "/api/rest/v1.5/user/settings"
const val FORGOT_PWD = "/api/rest/v1.5/user/forgot_password"
const val LOGOUT = "/api/rest/v1.5/user/user_logout"

const val GET_STATE = "/api/rest/v1.5/user/get_states"
const val GET_COUNTRY = "/api/rest/v1.5/user/get_country"
const val UPDATE_USER_SESSION = "/api/rest/v1.5/user/update_user_session"
const val GET_USER_SESSION = "/api/rest/v1.5/user/get_user_session"
const val SEND_ERROR_REPORT = "/api/rest/v1.5/user/send_error_report"

/**
 * LOGIN is its own v1.5 resource, separate from USER_LOGIN, which lives under the auth path.
 */
const val LOGIN = "/api/rest/v1.5/login"
const val VALIDATE_SLUG = "/api/rest/v1.5/company/validate_company"
const val VALIDATE_DOMAIN = "/api/rest/v1.5/company/validate_sso_domain"
const val USER_LOGIN = "/api/rest/v1.5/auth/login"
const val CHECK_LOGIN_EMAIL = "/api/rest/v1.5/login/check_login_email"

// Company

const val GET_ETHNICITY = "/api/rest/v1.5/company/ethnicity"

// Assets
const val ASSET = "/api/rest/v1.5/asset"
const val COMPANY = "/api/rest/v1.5/company"


// Game category
const val GAME = "/api/rest/v1.5/game"
/**
 * Fetching games stays on v1.5, while session, answer, end and record calls below use v2.5, which
 * is the GAME_V25 prefix.
 */
const val GET_GAMES = "/api/rest/v1.5/game/get_game"

const val CREATE_GAME_SESSION = "/api/rest/v2.5/game/create_game_session"
const val END_GAME = "/api/rest/v2.5/game/end_game"
const val SUBMIT_ANSWER = "/api/rest/v2.5/game/submit_answer"
const val GAME_CATEGORIES = "/api/rest/v2.5/game/questions"

const val SEND_GAME_SCORE_RECAP = "/api/rest/v2.5/game/send_record"

// Leader board

const val LEADERBOARD = "/api/rest/v1.5/leaderboard"
/**
 * This path does not start with LEADERBOARD: it sits directly at the v1.5 root.
 */
const val GET_LEADERBOARD = "/api/rest/v1.5/get_leaderboard"
const val QUESTION = "/api/rest/v1.5/question"

// Question

const val QUESTION_V25 = "/api/rest/v2.5/question"
/**
 * Uses the v1.5 QUESTION prefix, not QUESTION_V25.
 */
const val GET_QUESTION_BY_ROUND = "/api/rest/v1.5/question/get_question_by_round"


// Profile

const val PLAYER = "/api/rest/v1.5/player"

const val PLAYER_V2 = "/api/rest/v2.0/player"

const val GET_PLAYER_GAME_STATISTICS = "/api/rest/v1.5/player/get_statics"
/**
 * The v1.5 and v2.7 statistics endpoints differ in both version and final segment, so they are not
 * interchangeable.
 */
const val GET_ENHANCE_PLAYER_GAME_STATISTICS = "/api/rest/v2.7/player/get_statistics"

const val GET_PLAYER_PROFILE = "/api/rest/v1.5/player/profile"
const val GET_WEEKLY_STREAK_gAME_DETAILS = "/api/rest/v2.7/player/get_gameplay_data"

/**
 * Although it serves profile data, this path is under the v2.0 contest resource, not the player
 * one.
 */
const val GET_PLAYER_PROFILE_CONTEST = "/api/rest/v2.0/contest/profile"
const val PLAYER_CERTIFICATE = "/api/rest/v2.0/player/get_player_certificate"

const val GET_NOTIFICATION = "/api/rest/v1.5/notification/get_notifications"
const val NOTIFICATION_SEEN = "/api/rest/v1.5/notification/set_seen_notification"
const val CLEAR_ALL_NOTIFICATIONS = "/api/rest/v1.5/notification/clear_notifications"


const val GET_PLAYER_LEADER_BOARD_PROFILE = "/api/rest/v1.6/player/global_leaderboard_player_public_profile"
const val GET_PLAYER_CONTEST_BOARD_PROFILE = "/api/rest/v1.6/player/contest_leaderboard_player_public_profile"
const val GET_ALLTIME_PROFILE = "/api/rest/v1.5/player/get_all_time_data"

const val PLAYER_V16 = "/api/rest/v1.6/player"
const val MLG_GAME_PREVIEW = "/api/rest/v2.1/mlg/get_level_profile"

const val ENHANCE_PLAYER = "/api/rest/v2.7/player"


/**
 * Resolves under the MLG prefix (v2.1), like the lobby and achievements paths further down.
 */
const val GET_MLG_BY_ID = "/api/rest/v2.1/mlg/get_mlg"

const val MLG = "/api/rest/v2.1/mlg"

const val CONTEST = "/api/rest/v2.0/contest"
const val GET_CONTESTS = "/api/rest/v2.0/contest/get_contests"
const val GET_CONTESTS_FOR_NEW_FLAG = "/api/rest/v2.0/contest/contest_viewed"
const val GET_CONTEST_DETAILS = "/api/rest/v2.0/contest/get_contest_details"
const val GET_CONTEST_LEADERBOARD = "/api/rest/v2.0/contest/get_contest_leaderboard"
const val GET_CONTEST_ACHIEVEMENTS = "/api/rest/v2.0/contest/get_contest_achievements"
const val NOTIFICATION = "/api/rest/v1.5/notification"
const val GET_CONTEST_GAMES = "/api/rest/v2.0/contest/get_games"

/**
 * Despite the name, this points at the v1.6 game resource, not at MLG.
 */
const val MLG_GAME="/api/rest/v1.6/game"
const val MLG_LOBBY_GAMES="/api/rest/v2.1/mlg/get_mlgs"
const val MlG_ACHIEVEMENTS_TROPHY="/api/rest/v2.1/mlg/get_mlg_achievements"
const val RATE_QUESTION_OPTION="/api/rest/v1.5/question/get_question_feedback_options"


const val GAME_V25 = "/api/rest/v2.5/game"



/**
 * Question rating spans versions: the options come from v1.5 question, and the feedback is sent to
 * v2.5 game.
 */
const val RATE_QUESTION_UPDATE="/api/rest/v2.5/game/question_feedback"


const val ACHIEVED="/api/rest/v1.5/achieved"
const val TROPHIES="/api/rest/v1.5/trophies"
const val GET_ACHIEVEMENTS="/api/rest/v1.5/trophies/get_achievements"
/**
 * SESSION and GET_SESSION hold the same string, so comparing them cannot tell them apart.
 */
const val SESSION ="/api/rest/v1.5/session"
const val GET_SESSION ="/api/rest/v1.5/session"
