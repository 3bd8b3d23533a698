/*
 * Looks up the MediaStore DATA column for a content Uri and returns the file path from the first
 * row. It returns null when the query gives no cursor or no rows.
 */
package com.lanvaria.saleshuddleapp.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.CursorLoader
import android.net.Uri
import android.provider.MediaStore

class UriPathResolver {

    @SuppressLint("NewApi")
    fun getRealPathFromUri(context: Context, contentUri: Uri): String? {
        var result: String? = null
        val proj = arrayOf(MediaStore.Images.Media.DATA)
        val cursorLoader = CursorLoader(
            context,
            contentUri, proj, null, null, null
        )
        // loadInBackground runs the query synchronously on the calling thread.
        val cursor = cursorLoader.loadInBackground()
        if (cursor != null) {
            val column_index =
                cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            if (cursor.moveToFirst()) {
                result = cursor.getString(column_index)
            }
            cursor.close()
        }
        return result
    }

}
