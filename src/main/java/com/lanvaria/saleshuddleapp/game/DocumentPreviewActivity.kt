/*
 * Shows a remote PDF inside a WebView by loading it through the embedded Google Docs viewer, with
 * the file's address and title passed in as intent extras. onCreate reads the extras, sets up the
 * back-style toolbar, tunes the WebView settings, installs the page and progress callbacks, and
 * only then loads the viewer address kept in viewerUrl. The page callback strips the viewer's own
 * toolbar after each finished page and reuses viewerUrl to retry, while the progress callback
 * toggles the progress bar. Back presses step through the WebView history before leaving the
 * screen.
 */
package com.lanvaria.saleshuddleapp.game

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebBackForwardList
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.utils.ActionBarManager

class DocumentPreviewActivity : AppCompatActivity(), ActionBarManager.ActionBarListener {
    /******************************************** VARIABLES */
    private var actionBarManager: ActionBarManager? = null

    /**
     * Viewer address built in onCreate; read again by the page callback when it retries the load.
     */
    private var viewerUrl: String? = null
    /**
     * Default title, though onCreate overwrites it with the pdfName extra, which may be null.
     */
    private var pdfName: String? = "Document"

    /******************************************** FUNCTIONS */
    /**
     * setup view web
     */
    private fun setupWebView() {
        findViewById<WebView>(ViewIds.webView).apply {

            visibility = View.VISIBLE
            invalidate()

            webViewClient = object : WebViewClient() {
                // Set only by onPageStarted; there is one flag per client, so it stays true once
                // any page has started.
                var pageStarted: Boolean = false
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Runs a script after every finished page that removes the first element
                    // marked with the toolbar role, hiding the viewer's own controls; this needs
                    // JavaScript enabled in onCreate.
                    view?.loadUrl("javascript:(function() { document.querySelector('[role=\"toolbar\"]').remove();})()");

                    // Reload the viewer if the first load never reported a page start
                    if (!pageStarted) {
                        findViewById<WebView>(ViewIds.webView).loadUrl(viewerUrl)
                    }
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    pageStarted = true
                }

                @TargetApi(Build.VERSION_CODES.M)
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    // Any failed resource request, not only the main page, shows a short toast.
                    Toast.makeText(this@DocumentPreviewActivity, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // Returning false keeps every link navigation inside this WebView.
                    return false
                }
            }

            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    // The bar is hidden only at 100 percent; any lower value shows it again, for
                    // example when the retry reload starts.
                    if (newProgress == 100) {
                        this@DocumentPreviewActivity.findViewById<ProgressBar?>(ViewIds.progressBar)?.visibility =
                            View.GONE
                    } else {
                        this@DocumentPreviewActivity.findViewById<ProgressBar?>(ViewIds.progressBar)?.visibility =
                            View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * setup tool bar
     */
    private fun setupToolbar() {
        // The manager is created once and only when the theme supplies a support action bar, which
        // configure below relies on.
        if (supportActionBar != null && actionBarManager == null) {
            actionBarManager =
                ActionBarManager()
        }

        actionBarManager?.configure(
            this,
            supportActionBar!!,
            ActionBarManager.ToolbarStyle.getModeBack()
        )

        actionBarManager?.setActionBarListener(this)

        // Falls back to the fixed title when the intent carried no pdfName.
        if (pdfName != null &&  actionBarManager != null) {
            actionBarManager?.setTitle(pdfName!!)
        } else {
            actionBarManager?.setTitle("Document")
        }

        actionBarManager?.setSubTitle("")
    }

    /**
     * calls on back button icon click
     */
    override fun onLeftLogoClick() {
        onBackPressed()
    }

    /******************************************** ACTIVITY_LIFECYCLE */
    override fun onBackPressed() {

        val mWebView: WebView = findViewById(ViewIds.webView)
        val mWebBackForwardList: WebBackForwardList = mWebView.copyBackForwardList()

        // An index above 0 means an earlier page exists in the WebView history, so back steps into
        // it; at index 0 the activity closes with the slide-out animation.
        if(mWebBackForwardList.currentIndex > 0) {
            mWebView.goBack()
        } else {
            super.onBackPressed()
            overridePendingTransition(R.anim.nothing, R.anim.slide_out_right_view)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.document_preview_activity)

        var pdfURL: String? = null

        if (intent != null) {
            pdfURL = intent.getStringExtra("pdfURL")
        }

        pdfName = if (intent != null) {
            intent.getStringExtra("pdfName")
        } else {
            null
        }

        setupToolbar()

        val mWebView: WebView = findViewById(ViewIds.webView)
        val webSettings: WebSettings = mWebView.getSettings()
        // JavaScript and DOM storage are switched on for the viewer page and for the
        // toolbar-removal script.
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.loadWithOverviewMode = false
        webSettings.displayZoomControls = false
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webSettings.builtInZoomControls = true
        mWebView.isScrollContainer = false
        mWebView.isVerticalScrollBarEnabled = false
        mWebView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        // pdfURL is URL-encoded and appended as the url parameter of the embedded
        // viewer.
        var viewerUrl = "https://docs.google.com/viewerng/viewer?embedded=true&url=".plus(Uri.encode(pdfURL))

        // Clients are installed before the first load so its start, finish and progress events are
        // caught.
        setupWebView()

        // Stored in the field so the retry in onPageFinished reloads the same address; for example
        // a value a/b c.pdf is appended as a%2Fb%20c.pdf.
        this.viewerUrl = viewerUrl

        this.viewerUrl + " \n " + pdfURL

        mWebView.loadUrl(this.viewerUrl)

    }

    override fun onDestroy() {
        // The WebView is emptied and destroyed before super.onDestroy to release its resources; it
        // must not be used after destroy.
        val webView: WebView = findViewById(ViewIds.webView)
        webView.removeAllViews()
        webView.destroy()
        super.onDestroy()
    }
}
