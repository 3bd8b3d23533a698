package com.lanvaria.saleshuddleapp.utils

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import java.io.File

/**
 * Turns an image Uri into a file path for the KitKat document picker and later: file Uris give
 * their path, media and external-storage documents and plain content Uris are looked up in the
 * MediaStore. When no readable path is known, the content is copied into the cache directory and
 * that copy's path is returned; null when the Uri can't be opened at all.
 */
class FilePathResolver {

    fun getPath(context: Context, uri: Uri): String? {
        if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val parts = DocumentsContract.getDocumentId(uri).split(":")
            when (uri.authority) {
                "com.android.externalstorage.documents" -> if ("primary".equals(parts[0], ignoreCase = true) && parts.size > 1) {
                    val file = File(Environment.getExternalStorageDirectory(), parts[1])
                    if (file.canRead()) return file.absolutePath
                }
                "com.android.providers.media.documents" -> {
                    val contentUri = when (parts[0]) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> null
                    }
                    if (contentUri != null && parts.size > 1) {
                        readablePath(context, ContentUris.withAppendedId(contentUri, parts[1].toLong()))?.let { return it }
                    }
                }
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            readablePath(context, uri)?.let { return it }
        }
        return copyToCache(context, uri)
    }

    /** The MediaStore DATA column of the Uri, when it names a file this app can read. */
    private fun readablePath(context: Context, uri: Uri): String? {
        return try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                val column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (column >= 0 && cursor.moveToFirst()) cursor.getString(column) else null
            }?.takeIf { File(it).canRead() }
        } catch (e: Exception) {
            null
        }
    }

    private fun copyToCache(context: Context, uri: Uri): String? {
        return try {
            val input = context.contentResolver.openInputStream(uri) ?: return null
            val copy = File(context.cacheDir, "picked_" + System.currentTimeMillis())
            input.use { source -> copy.outputStream().use { source.copyTo(it) } }
            copy.absolutePath
        } catch (e: Exception) {
            null
        }
    }
}
