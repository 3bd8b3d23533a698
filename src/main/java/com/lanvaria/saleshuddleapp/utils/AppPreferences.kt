/*
 * Keeps the app's session, account, locale and UI flags in one private SharedPreferences file
 * named after the package. Each value is a property whose getter reads a key with a fixed default
 * and whose setter writes through the private put helpers. Unset strings read as empty and unset
 * ints as -1. Flags read as false, except the tutorial flag, and locale and region fall back to
 * LanguageActivity defaults. Writes use apply(), so reads on this object see them at once while
 * the disk write finishes later.
 */
package com.lanvaria.saleshuddleapp.utils

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import com.lanvaria.saleshuddleapp.language.LanguageActivity

class AppPreferences(context: Context) {
    private val packageName = context.packageName
    private val prefs: SharedPreferences = context.getSharedPreferences(packageName, MODE_PRIVATE)
    private val fcmTokenKey = "fcm_token"
    private val emailKey = "email"
    private val passKey = "pass"
    private val localeKey = "locale"
    private val regionCodeKey = "region_code"
    private val configChangeKey = "isConfigChange"
    private val showTutorialKey = "isShowTutorial"
    private val afterGameEndKey = "after_game_end"
    private val postLanguageChangeKey = "post_language_change"
    private val afterStandAloneGameEndKey = "after_stand_alone_game_end"
    private val vipUserKey = "vip_user"
    private val videoUrlKey = "video_url"
    private val accessTokenKey = "accessToken"
    private val notificationCountKey = "notification_count"
    private val companyNameKey = "company_name"
    private val companyIdKey = "company_id"
    private val userIdKey = "user_id"
    private val pageKey = "page"
    /**
     * These sound key names are public, unlike the others, but no property in this class reads or
     * writes them.
     */
    val timerSoundKey = "timerSound"
    val buttonSoundKey = "buttonSound"
    val profileThemeSoundKey = "profileThemeSound"
    val buzzerSoundKey = "buzzerSound"
    val correctAnswerSoundKey = "correctAnswerSound"
    val wrongAnswerSoundKey = "wrongAnswerSound"
    val introSoundKey = "introSound"
    val winScreenSoundKey = "winScreenSound"
    val whistleLongSoundKey = "whistleLongSound"
    val hundredPercentAnimationSoundKey = "hundredPercentAnimationSound"
    private val brandingChangeKey = "brandingChange"
    private val firstNameKey = "first_name"
    private val lastNameKey = "last_name"
    private val emailVerificationStatusKey = "email_verification_status"

    /**
     * A missing key yields the empty-string default, so the non-null assertion holds for absent
     * keys.
     */
    var firstName: String
        get() = prefs.getString(this.firstNameKey, "")!!
        set(value) {
            putStringPref(this.firstNameKey, value)
        }

    var lastName: String
        get() = prefs.getString(this.lastNameKey, "")!!
        set(value) {
            putStringPref(this.lastNameKey, value)
        }

    var emailVerificationStatus: String
        get() = getStringPref(this.emailVerificationStatusKey)
        set(value) {
            putStringPref(this.emailVerificationStatusKey, value)
        }

    var isAfterGameEnd: Boolean
        get() = prefs.getBoolean(this.afterGameEndKey, false)
        set(b) {
            putBooleanPref(this.afterGameEndKey, b)
        }

    var isAfterStandAloneGameEnd: Boolean
        get() = prefs.getBoolean(this.afterStandAloneGameEndKey, false)
        set(b) {
            putBooleanPref(this.afterStandAloneGameEndKey, b)
        }

    var isConfigChange: Boolean
        get() = prefs.getBoolean(this.configChangeKey, false)
        set(b) {
            putBooleanPref(this.configChangeKey, b)
        }

    /**
     * Defaults to true, so the tutorial flag reads as set until something stores false.
     */
    var isShowTutorial: Boolean
        get() = prefs.getBoolean(this.showTutorialKey, true)
        set(b) {
            putBooleanPref(this.showTutorialKey, b)
        }

    var isVipUser: Boolean
        get() = prefs.getBoolean(this.vipUserKey, false)
        set(b) {
            putBooleanPref(this.vipUserKey, b)
        }

    var accessToken: String
        get() = prefs.getString(this.accessTokenKey, "")!!
        set(str) {
            putStringPref(this.accessTokenKey, str)
        }

    /**
     * Reads -1 when no company id was stored, so -1 marks an unset id.
     */
    var companyId: Int
        get() = getIntPref(this.companyIdKey)
        set(num) {
            putIntPref(this.companyIdKey, num)
        }

    var companyName: String
        get() = getStringPref(this.companyNameKey)
        set(str) {
            putStringPref(this.companyNameKey, str)
        }

    /**
     * Declared nullable, yet the getter never returns null because an absent key reads as empty.
     * Assigning null passes null to putString, which removes the key, so the next read gives an
     * empty string.
     */
    var email: String?
        get() = getStringPref(this.emailKey)
        set(str) {
            putStringPref(this.emailKey, str)
        }

    var fcmToken: String
        get() = prefs.getString(this.fcmTokenKey, "")!!
        set(fcmToken) {
            putStringPref(this.fcmTokenKey, fcmToken)
        }

    var locale: String
        get() = prefs.getString(this.localeKey, LanguageActivity.defaultLocale)!!
        set(locale) {
            putStringPref(this.localeKey, locale)
        }

    /**
     * Starts at -1 when never stored, so code that increments an unset count gets 0, not 1.
     */
    var notificationCount: Int
        get() = getIntPref(this.notificationCountKey)
        set(num) {
            putIntPref(this.notificationCountKey, num)
        }

    var page: Int
        get() = getIntPref(this.pageKey)
        set(i) {
            putIntPref(this.pageKey, i)
        }

    var pass: String?
        get() = getStringPref(this.passKey)
        set(str) {
            putStringPref(this.passKey, str)
        }

    var postLanguageChange: Boolean
        get() = prefs.getBoolean(this.postLanguageChangeKey, false)
        set(b) {
            putBooleanPref(this.postLanguageChangeKey, b)
        }

    var regionCode: String
        get() = prefs.getString(this.regionCodeKey, LanguageActivity.defaultRegionCode)!!
        set(code) {
            putStringPref(this.regionCodeKey, code)
        }

    var userId: Int
        get() = getIntPref(this.userIdKey)
        set(num) {
            putIntPref(this.userIdKey, num)
        }

    var videoUrl: String
        get() = prefs.getString(this.videoUrlKey, "")!!
        set(url) {
            putStringPref(this.videoUrlKey, url)
        }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a
     * getter right after a setter sees the new value.
     */
    private fun putBooleanPref(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    private fun putIntPref(key: String, value: Int) {
        this.prefs.edit().putInt(key, value).apply()
    }

    private fun putStringPref(key: String, value: String?) {
        this.prefs.edit().putString(key, value).apply()
    }

    /**
     * -1 is the shared default for every int property: companyId, notificationCount, page and
     * userId.
     */
    private fun getIntPref(key: String): Int {
        return this.prefs.getInt(key, -1)
    }

    /**
     * Empty string is the default for emailVerificationStatus, companyName, email and pass.
     */
    private fun getStringPref(key: String): String {
        return this.prefs.getString(key, "")!!
    }

    /**
     * Only a writer exists here for this flag; the class exposes no getter for it.
     */
    fun setBrandingChange(change: Boolean) {
        putBooleanPref(brandingChangeKey, change)
    }

    // The saved language is the locale, read by other screens under these names.
    var language: String
        get() = locale
        set(value) {
            locale = value
        }

    /**
     * Returns the same value as the language property, under a method name.
     */
    fun getLanguageCode(): String = locale

    fun getCountryCode(): String = regionCode

    // The device language is adopted until the player picks one (LanguageActivity sets postLanguageChange).
    fun shouldUseSystemLanguage(): Boolean = !postLanguageChange

    /**
     * Read-only alias of userId, so it is -1 until a user id is stored.
     */
    val playerId: Int
        get() = userId
}
