/*
 * A process-wide key-value store that has to be set up by Prefs.Builder.build before any getter or
 * putter is called; until then every one of them throws IllegalStateException. Each build replaces
 * the backing SharedPreferences, so the last build wins. Reads and writes go straight to that
 * instance and keep no copies.
 */
package com.dorvovo.util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The API layer's key-value store over SharedPreferences, set up once by Prefs.Builder.
 */
object Prefs {

    const val ACCESS_TOKEN = "access_token"
    const val MUSIC_FLAG = "music_flag"
    const val SOUND_FLAG = "sound_flag"

    /** The sound keys, in the order of the settings' sound list. */
    @JvmField
    val audioList = listOf(
        "timerSound", "buttonSound", "profileThemeSound", "buzzerSound", "correctAnswerSound",
        "wrongAnswerSound", "introSound", "winScreenSound", "whistleLongSound", "hundredPercentAnimationSound"
    )

    /**
     * Null until Builder.build runs; prefs() is the only reader.
     */
    private var prefs: SharedPreferences? = null

    private fun prefs(): SharedPreferences = prefs ?: throw IllegalStateException("Prefs not built")

    @JvmStatic
    fun getString(key: String): String = prefs().getString(key, "") ?: ""

    @JvmStatic
    fun putString(key: String, value: String?) {
        // apply updates the in-memory map at once and writes to disk in the background, so a read
        // right after sees the new value.
        prefs().edit().putString(key, value).apply()
    }

    @JvmStatic
    fun getBoolean(key: String, def: Boolean): Boolean = prefs().getBoolean(key, def)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        prefs().edit().putBoolean(key, value).apply()
    }

    class Builder {
        private var context: Context? = null
        private var mode = Context.MODE_PRIVATE
        private var name: String? = null
        private var useDefault = false

        fun setContext(context: Context): Builder = apply { this.context = context }

        fun setMode(mode: Int): Builder = apply { this.mode = mode }

        fun setPrefsName(name: String): Builder = apply { this.name = name }

        fun setUseDefaultSharedPreference(useDefault: Boolean): Builder = apply { this.useDefault = useDefault }

        fun build() {
            val ctx = context ?: throw IllegalArgumentException("Context not set")
            // useDefault wins over a set name, and with no name the default file is used as well;
            // mode only matters for a named file.
            prefs = if (useDefault || name == null) PreferenceManager.getDefaultSharedPreferences(ctx)
            else ctx.getSharedPreferences(name, mode)
        }
    }
}
