/*
 * Shows a fixed list of eleven languages, lets the user pick one, and on Done saves the region,
 * applies the locale and restarts the app from the splash screen. Five parallel lists share one
 * index order: codes, countries and names in the companion, and titles and subtitles built in
 * onCreate. buildLanguageList joins them into Language objects. The adapter holds that same
 * mutable list, so selection is shown by flipping each element's selected flag and calling
 * notifyDataSetChanged. onCreate must build the strings, then the list, then the adapter, and only
 * then preselect the saved language.
 */
package com.lanvaria.saleshuddleapp.language

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.BaseActivity
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.manager.GlideManager
import com.lanvaria.saleshuddleapp.manager.LocaleHelper
import com.lanvaria.saleshuddleapp.splash.SplashActivity
import com.lanvaria.saleshuddleapp.utils.ActionBarManager
import com.lanvaria.saleshuddleapp.utils.AnalyticsTracker
import com.lanvaria.saleshuddleapp.utils.AppPreferences
import com.lanvaria.saleshuddleapp.utils.logEventWithParams
import com.dorvovo.manager.SoundManager
import java.util.Locale

/**
 * Implements LanguageChangeListener so the adapter reports row taps through onLanguageSelected.
 */
class LanguageActivity : BaseActivity(), LanguageAdapter.LanguageChangeListener {
    companion object {
        /**
         * These values are read once, when the companion initializes, so reassigning these vars
         * later changes neither languageCodes nor the defaults. Both Chinese entries share "zh"
         * and both French entries share "fr"; only the country code tells them apart.
         */
        var chineseSimplifiedCode: String = "zh"
        var chineseTraditionalCode: String = "zh"
        var englishCode: String = "en"
        var frenchCode: String = "fr"
        var canadaFrenchCode: String = "fr"
        var germanCode = "de"
        var italianCode = "it"
        var spanishCode = "es"
        var koreanCode = "ko"
        var japaneseCode = "ja"
        var arabicCode = "ar"

        var chinaCountryCode = "CN"
        var taiwanCountryCode = "TW"
        var usCountryCode = "US"
        var canadaCountryCode = "CA"

        // What AppPreferences reads while no language or region has been saved.
        val defaultLocale = englishCode
        val defaultRegionCode = usCountryCode
        // The language whose long labels get a smaller text size (German, as elsewhere in the app).
        val adjustedTextSizeLanguage = germanCode
        private val frenchCountryCode = "FR"
        private val germanCountryCode = "DE"
        private val italianCountryCode = "IT"
        private val spanishCountryCode = "SP"
        private val koreanCountryCode = "KO"
        private val japaneseCountryCode = "JA"
        private val arabicCountryCode = "AE"

        /**
         * Locale.displayName is rendered in the JVM default locale at initialization, so these
         * names follow the device language of that moment, unlike the literal "Arabic", "English"
         * and "Spanish".
         */
        private val frenchDisplayName = Locale.FRENCH.displayName
        private val canadaFrenchDisplayName = Locale.CANADA_FRENCH.displayName
        private val simplifiedChineseDisplayName = Locale.SIMPLIFIED_CHINESE.displayName
        private val traditionalChineseDisplayName = Locale.TRADITIONAL_CHINESE.displayName
        private val germanDisplayName = Locale.GERMAN.displayName
        private val italianDisplayName = Locale.ITALIAN.displayName
        private val koreanDisplayName = Locale.KOREAN.displayName
        private val japaneseDisplayName = Locale.JAPANESE.displayName
        private val spanishDisplayName = "Spanish"

        /**
         * Index i in languageCodes, countryCodes, languageNames, titleStrings and subtitleStrings
         * must describe the same language. buildLanguageList relies on that order and on every
         * list having at least as many entries as languageCodes.
         */
        val languageCodes = listOf(arabicCode,
                chineseSimplifiedCode,
                chineseTraditionalCode,
                englishCode,
                frenchCode,
                canadaFrenchCode,
                germanCode,
                italianCode,
                japaneseCode,
                koreanCode,
                spanishCode)

        /**
         * Paired by index with languageCodes. For example, index 5 gives "fr" + "CA", which
         * separates Canadian French from index 4's "fr" + "FR".
         */
        private val countryCodes = listOf(arabicCountryCode,
                chinaCountryCode,
                taiwanCountryCode,
                usCountryCode,
                frenchCountryCode,
                canadaCountryCode,
                germanCountryCode,
                italianCountryCode,
                japaneseCountryCode,
                koreanCountryCode,
                spanishCountryCode)

        private val languageNames = listOf("Arabic",
                simplifiedChineseDisplayName,
                traditionalChineseDisplayName,
                "English",
                frenchDisplayName,
                canadaFrenchDisplayName,
                germanDisplayName,
                italianDisplayName,
                japaneseDisplayName,
                koreanDisplayName,
                spanishDisplayName)
    }

    /**
     * Built in onCreate from resources, in the same order as the companion lists.
     */
    private lateinit var titleStrings: List<String>
    private lateinit var subtitleStrings: List<String>
    /**
     * Set only when selectCurrentLanguage finds a match or the user taps a row, so reads must
     * check isInitialized first.
     */
    private lateinit var selectedLanguage: Language
    /**
     * The same list instance is handed to the adapter, so flag changes appear after a notify.
     */
    private lateinit var supportedLanguages: MutableList<Language>
    private lateinit var languageAdapter: LanguageAdapter
    private lateinit var recycleView: RecyclerView
    /**
     * Holds this activity and is passed to LocaleHelper in applyLanguageAndRestart.
     */
    lateinit var context: Context
    private var toolbarHelper: ActionBarManager? = null
    private lateinit var footerLayout: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lang)
        AnalyticsTracker.trackScreen(this, resources.getString(R.string.change_language_screen), javaClass.simpleName)
        context = this
        // The order must match the companion lists, Arabic first and Spanish last; otherwise rows
        // would show another language's title.
        titleStrings = listOf(resources.getString(R.string.arabic_title),
                resources.getString(R.string.ch_simplified_title),
                resources.getString(R.string.ch_traditional_title),
                resources.getString(R.string.english_title),
                resources.getString(R.string.french_title),
                resources.getString(R.string.french_ca_title),
                resources.getString(R.string.german_title),
                resources.getString(R.string.italian_title),
                resources.getString(R.string.japanese_title),
                resources.getString(R.string.korean_title),
                resources.getString(R.string.spanish_title))
        subtitleStrings = listOf(resources.getString(R.string.arabic_sub_title),
                resources.getString(R.string.ch_simplified_sub_title),
                resources.getString(R.string.ch_traditional_sub_title),
                resources.getString(R.string.english_sub_title),
                resources.getString(R.string.french_sub_title),
                resources.getString(R.string.french_ca_sub_title),
                resources.getString(R.string.german_sub_title),
                resources.getString(R.string.italian_sub_title),
                resources.getString(R.string.japanese_sub_title),
                resources.getString(R.string.korean_sub_title),
                resources.getString(R.string.spanish_sub_title))

        setupToolbar()

        // footer
        setupFooter()

        // Must run after titleStrings and subtitleStrings, which it indexes, and before
        // setupRecyclerView, which passes the list to the adapter. selectCurrentLanguage comes
        // last because notifyAdapterChanged touches the lateinit languageAdapter.
        buildLanguageList()

        setupRecyclerView()

        // auto selecting current detected language.
        selectCurrentLanguage()
    }

    private fun setupToolbar() {
        // With no action bar the helper stays null, and the safe calls below skip everything,
        // including evaluating the supportActionBar!! argument.
        if (supportActionBar != null && toolbarHelper == null) {
            toolbarHelper = ActionBarManager()
        }

        toolbarHelper?.configure(this, supportActionBar!!, ActionBarManager.getModeHome())
        val title = resources.getString(R.string.change_language)
        toolbarHelper?.setTitle(title)
        toolbarHelper?.setSubTitle("")
    }

    private fun setupRecyclerView() {
        recycleView = findViewById(ViewIds.activity_lang_recycle_view)

        // setup and adding layout
        val layoutManager = LinearLayoutManager(this)
        recycleView.setLayoutManager(layoutManager)

        //line
        val dividerItemDecoration = DividerItemDecoration(this, LinearLayoutManager.VERTICAL)
        recycleView.addItemDecoration(dividerItemDecoration)

        languageAdapter = LanguageAdapter(this, supportedLanguages, this)
        // RecyclerView throws if stable ids are changed once observers are registered, so this
        // must come before setAdapter.
        languageAdapter.setHasStableIds(true)
        recycleView.setAdapter(languageAdapter)
    }

    private fun setupFooter() {
        footerLayout = findViewById(ViewIds.activity_lang_footer_layout)
        // consumes clicks on the footer itself
        footerLayout.setOnClickListener { }
        // Cancel leaves without saving anything and uses the same slide-out as back.
        footerLayout.findViewById<TextView>(ViewIds.footer_layout_cancel_tv).setOnClickListener { v: View? ->
            finish()
            overridePendingTransition(R.anim.nothing, R.anim.slide_out_right_view)
        }

        footerLayout.findViewById<TextView>(ViewIds.footer_layout_submit_tv).text = resources.getString(R.string.done)
        // Done is the only path that applies the chosen language.
        footerLayout.findViewById<TextView>(ViewIds.footer_layout_submit_tv).setOnClickListener { applyLanguageAndRestart() }

        val playerDetails = App.player
        // App.settings!! throws if settings are absent, and Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        footerLayout.findViewById<TextView>(ViewIds.footer_layout_cancel_tv).setTextColor(
                Color.parseColor(App.settings!!.theme.backgroundColor))
        footerLayout.findViewById<TextView>(ViewIds.footer_layout_submit_tv).setTextColor(
                Color.parseColor(App.settings!!.theme.backgroundColor))

        // loading company logo
        val url = playerDetails?.companyLogoUrl
        // The logo is loaded only when both a player and its URL exist; otherwise the image view
        // keeps its layout default.
        if (url != null) {
            val footerCompanyLogoImageView = footerLayout.findViewById<ImageView>(ViewIds.footer_layout_company_logo_iv)
            GlideManager.loadImageWithoutAnimation(url, footerCompanyLogoImageView)
        }
    }

    private fun sendLanguageChangedEvent() {
        val eventParams = Bundle()
        // name comes from languageNames, so the logged value depends on the device language at
        // startup, except for Arabic, English and Spanish.
        eventParams.putString("language", selectedLanguage.name)
        logEventWithParams(this, "language_changed", eventParams)
    }

    private fun notifyAdapterChanged() {
        languageAdapter.notifyDataSetChanged()
    }

    private fun buildLanguageList() {
        supportedLanguages = ArrayList()
        // Only the index is destructured. Each new Language starts unselected.
        for ((index) in languageCodes.withIndex()) {
            val language = Language()
            language.languageCode = languageCodes[index]
            language.countryCode = countryCodes[index];
            language.name = languageNames[index]
            language.title = titleStrings[index];
            language.subtitle = subtitleStrings[index];
            supportedLanguages.add(language)
        }
    }

    private fun restartApp() {
        // Set before the restart so the next launch can tell it follows a language change.
        App.sharedPref.postLanguageChange = true
        val intent = Intent(this, SplashActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes every activity in the current task, so none
        // keep the old locale and the splash starts a fresh stack.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_right_view)
    }

    /**
     * Requires selectedLanguage to be initialized. Only selectCurrentLanguage or
     * onLanguageSelected set it, so pressing Done with no match and no tap does nothing.
     */
    private fun applyLanguageAndRestart() {
        if (!::selectedLanguage.isInitialized) return
        sendLanguageChangedEvent()
        // Stored here because selectCurrentLanguage compares against regionCode on the next visit.
        App.sharedPref.regionCode = selectedLanguage.countryCode!!
        LocaleHelper.wrapContextWithLanguage(context, selectedLanguage.languageCode!!, selectedLanguage.countryCode!!)
        restartApp()
    }

    private fun selectCurrentLanguage() {
        // Both fields must match. For example, locale "zh" with region "TW" picks Traditional
        // Chinese at index 2, and "en" with "US" picks English. A stored pair that matches no
        // entry leaves nothing preselected.
        val selection: List<Language> = supportedLanguages.filter { it.countryCode == App.sharedPref.regionCode && it.languageCode == App.sharedPref.locale }
        if (selection.isEmpty()) return
        selectedLanguage = selection[0]
        selectedLanguage.selected = true
        notifyAdapterChanged()
    }

    override fun onLanguageSelected(language: Language) {
        selectedLanguage = language
        selectedLanguage.selected = true
        // Language does not override equals, so != compares references. Clearing every other row
        // leaves exactly one selected.
        for (currentLanguage in supportedLanguages.filter { it != language }) {
            currentLanguage.selected = false
        }
        notifyAdapterChanged()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Gives the same slide-out as the footer's cancel.
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_right_view)
    }

    override fun onPause() {
        // Music pauses before super.onPause and starts before super.onResume.
        pauseBackgroundMusic()
        super.onPause()
    }

    override fun onResume() {
        playBackgroundMusic()
        super.onResume()
    }

    fun playBackgroundMusic() {
        // introSoundKey is re-read on every resume, so a changed preference takes effect the next
        // time the screen returns.
        var sound = AppPreferences(this).introSoundKey
        SoundManager.getInstance(this).playBackgroundSound(sound)
    }

    fun pauseBackgroundMusic() {
        SoundManager.getInstance(this).pauseBackgroundSound()
    }
}
