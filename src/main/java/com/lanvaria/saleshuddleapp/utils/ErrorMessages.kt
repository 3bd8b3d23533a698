package com.lanvaria.saleshuddleapp.utils

import android.content.Context
import com.lanvaria.SaleshuddleApp.R

/**
 * Maps the server's message_code (and the app's own transport codes) to a localized text;
 * 200 is the code of success envelopes.
 * An unknown code gives the generic "something went wrong" text.
 */
class ErrorMessages(private val context: Context?) {

    companion object {
        private const val NO_NETWORK = 110
        private const val OFFLINE = 1234567
        private const val SERVER_NOT_REACHABLE = 414
        private const val SILENT = 420099
        private const val INACTIVE_USER = 420004
        private const val USER_NOT_FOUND = 420003

        /** A code that is shown to nobody. */
        @JvmStatic
        fun silentErrorCode(): Int = SILENT

        @JvmStatic
        fun inactiveUserCode(): Int = INACTIVE_USER

        @JvmStatic
        fun userNotFoundCode(): Int = USER_NOT_FOUND
    }

    fun getErrorMessage(context: Context?, code: Int): String {
        val ctx = context ?: this.context ?: return ""
        if (code == SILENT) return ""
        val id = when (code) {
            NO_NETWORK, OFFLINE, SERVER_NOT_REACHABLE -> R.string.no_internet_connectivity
            200 -> R.string.message_code_200
            420001 -> R.string.message_code_420001
            420002 -> R.string.message_code_420002
            420003 -> R.string.message_code_420003
            420004 -> R.string.message_code_420004
            420005 -> R.string.message_code_420005
            420006 -> R.string.message_code_420006
            420007 -> R.string.message_code_420007
            3000031 -> R.string.message_code_3000031
            420008 -> R.string.message_code_420008
            420009 -> R.string.message_code_420009
            420010 -> R.string.message_code_420010
            420011 -> R.string.message_code_420011
            420012 -> R.string.message_code_420012
            420018 -> R.string.message_code_420018
            100041 -> R.string.message_code_100041
            440101 -> R.string.message_code_440101
            else -> R.string.something_went_wrong
        }
        return ctx.getString(id).trim()
    }
}
