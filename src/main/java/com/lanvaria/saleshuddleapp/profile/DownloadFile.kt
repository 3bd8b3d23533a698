/*
 * Background service that queues the URL from the "DOWNLOAD_PATH" extra with the system
 * DownloadManager.
 */
package com.lanvaria.saleshuddleapp.profile

import android.app.DownloadManager
import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment

class DownloadFile : IntentService("DownloadFile") {
    override fun onHandleIntent(intent: Intent?) {
        val path = intent?.getStringExtra("DOWNLOAD_PATH")
        enqueueDownload(path, null)
    }
    private fun enqueueDownload(downloadUrl: String?, companyName: String?) {
        val uri = Uri.parse(downloadUrl)

        val request = DownloadManager.Request(uri).apply {
            // The download may use Wi-Fi or mobile data, and its notification stays visible after
            // it completes.
            setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setTitle("Examplecorp Scorecard.")
            setVisibleInDownloadsUi(true)
            // Saves the file into the public Downloads folder under the URL's last path segment,
            // so a URL ending in "/report.pdf" is saved as "report.pdf".
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.lastPathSegment)
        }
        (getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }
}
