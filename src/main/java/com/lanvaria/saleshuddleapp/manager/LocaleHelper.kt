/*
 * Decides the app's language and region and applies them both to a Context and to the API's
 * language setting. wrapContext reads the saved language, first overwriting it from the device
 * locale when the preferences say to follow the system. It then passes that language and the saved
 * region to wrapContextWithLanguage. That call sets HuddleApi.SELECTED_LANGUAGE and
 * App.sharedPref.language before it builds a context whose configuration uses the chosen language,
 * with App.sharedPref as the state read and written throughout.
 */
package com.lanvaria.saleshuddleapp.manager

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build

import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.language.LanguageActivity
import com.dorvovo.HuddleApi

import java.util.Locale

object LocaleHelper {

    // Adopts the device language and country when both are supported.
    private fun updateSavedLanguage() {
        // Nothing changes unless both codes are in LanguageActivity.languageCodes; for English the
        // stored region is the US code rather than the device's country.
        if (isSystemLanguageSupported() && isSystemCountrySupported()) {
            App.sharedPref.language = getSystemLanguage()
            if (getSystemLanguage() == LanguageActivity.englishCode) App.sharedPref.regionCode = LanguageActivity.usCountryCode
            else App.sharedPref.regionCode = getSystemCountry()
        }
    }

    private fun getSystemLanguage(): String {
        // On API 24 and above, the first entry of the locale list is the user's top preference;
        // older versions expose a single locale.
        val language: String = if (android.os.Build.VERSION.SDK_INT >= 24) {
            Resources.getSystem().configuration.locales[0].language
        } else {
            Resources.getSystem().configuration.locale.language
        }
        return language
    }

    private fun getSystemCountry(): String {
        val language: String = if (android.os.Build.VERSION.SDK_INT >= 24) {
            Resources.getSystem().configuration.locales[0].country
        } else {
            Resources.getSystem().configuration.locale.country
        }
        return language
    }

    private fun isSystemCountrySupported(): Boolean {
        return LanguageActivity.languageCodes.contains(getSystemCountry())
    }

    private fun isSystemLanguageSupported(): Boolean {
        return LanguageActivity.languageCodes.contains(getSystemLanguage())
    }

    // Maps the language and region pair to the language tag sent to the API.
    private fun applyLanguageToHuddleApi(context: Context, language: String, regionalCode: String) {
        // The Canada check comes first, so any language paired with the Canada region maps to
        // fr-ca; each Chinese tag needs both its language and its region, and every other pair
        // sends the bare language code.
        if (regionalCode == LanguageActivity.canadaCountryCode) HuddleApi.SELECTED_LANGUAGE = "fr-ca"
        else if (language == LanguageActivity.chineseSimplifiedCode && regionalCode == LanguageActivity.chinaCountryCode) HuddleApi.SELECTED_LANGUAGE =
            "zh-Hans"
        else if (language == LanguageActivity.chineseTraditionalCode && regionalCode == LanguageActivity.taiwanCountryCode) HuddleApi.SELECTED_LANGUAGE =
            "zh-Hant"
        else
            HuddleApi.SELECTED_LANGUAGE = language

        App.sharedPref.language = language
    }

    private fun updateContextLocale(
        context: Context,
        language: String,
        regionalCode: String
    ): Context {
        val locale = Locale(language)
        // Locale.setDefault changes the process-wide default locale, so formatting elsewhere in
        // the app is affected, not just this context.
        Locale.setDefault(locale)
        val res = context.resources
        val config = res.configuration
        var newContext: Context = context
        // From API 17 the locale goes into a new configuration context that the caller must use;
        // on older versions the existing Resources are updated in place and the original context
        // is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale)
            newContext = context.createConfigurationContext(config)
        } else {
            config.locale = locale
            res.updateConfiguration(config, res.displayMetrics)
        }
        return newContext
    }

    fun getSavedLanguage(context: Context): String {
        // When the preferences say to follow the system, the saved language and region are
        // refreshed from the device before the language is read.
        if (App.sharedPref.shouldUseSystemLanguage()) updateSavedLanguage()
        return App.sharedPref.language
    }

    fun wrapContext(context: Context): Context {
        // Arguments are evaluated left to right, so getSavedLanguage may update regionCode before
        // it is read for the third argument.
        return wrapContextWithLanguage(
            context,
            getSavedLanguage(context),
            App.sharedPref.regionCode
        )
    }

    fun wrapContextWithLanguage(
        context: Context,
        language: String,
        regionalCode: String
    ): Context {
        // The API language is set first; the returned context must replace the caller's for the
        // new locale to reach its resources.
        applyLanguageToHuddleApi(context, language, regionalCode)
        return updateContextLocale(context, language, regionalCode)
    }
}
