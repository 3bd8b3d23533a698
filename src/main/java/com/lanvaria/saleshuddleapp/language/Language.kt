package com.lanvaria.saleshuddleapp.language

/**
 * VO for language information.
 */
class Language {
    /**
     * Filled by buildLanguageList. The two code fields are unwrapped with !! when a choice is
     * applied.
     */
    var name: String? = null
    var countryCode: String? = null
    var languageCode: String? = null
    var title: String? = null
    var subtitle: String? = null

    /**
     * Stores if the language was selected.
     */
    var selected = false
}
