/*
 * Shows the current player's certificate image in a full-screen dialog and lets the user download
 * it. onViewCreated starts loadCertificate, which asks LeaderBoardManager for the certificate and,
 * on success, stores its URL in certificateUrl and loads the image with Glide, hiding the progress
 * bar once the image is ready. A tap on the download button checks storage permission first; when
 * it is granted, either at once or later through onRequestPermissionsResult, downloadScorecard
 * hands the stored URL to the DownloadFile service and closes the dialog. A tap on the root view
 * closes the dialog as well.
 */
package com.lanvaria.saleshuddleapp.profile

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.language.LanguageActivity
import com.lanvaria.saleshuddleapp.utils.AppUtils
import com.lanvaria.saleshuddleapp.utils.logEvent
import com.dorvovo.manager.LeaderBoardManager
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.profile.PlayerCertificate

class CertificatePreviewDialog : DialogFragment(), View.OnClickListener {
    companion object {
        /**
         * Stores the id under the "PlayerID" argument, the key onViewCreated reads back; a dialog
         * created without newInstance has null arguments, and that read then throws.
         */
        fun newInstance(playerId: Int): CertificatePreviewDialog {
            val fragment = CertificatePreviewDialog()
            val args = Bundle()
            args.putInt("PlayerID", playerId)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Assigned in onAttach, which runs before any other callback here reads it for colours, toasts
     * or starting the service.
     */
    private lateinit var mContext: Context

    /**
     * Null until onSuccess receives the certificate; until then both download paths do nothing.
     */
    private var certificateUrl: String? = null

    override fun onAttach(context: Context) {
        mContext = context
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is built, for the full-screen theme to
        // take effect.
        setStyle(STYLE_NORMAL, R.style.FullScreenWithActionBar)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {

        val view = inflater.inflate(R.layout.profile_preview_dialog, container, false)
        // Set semi-transparent background
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(mContext, R.color.semi_transparent_gray)))
        // Stretches the window over the whole screen so the tinted background covers everything
        // and taps on the root view can close the dialog.
        dialog!!.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets the window paint the system bar backgrounds itself; the flag exists only from
            // API 21, hence the version check.
            dialog!!.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        return view
    }

    /**
     * Handles only the two clicks registered in onViewCreated, matched by view id; any other id is
     * ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.downloadRoot -> {
                // Without write permission the download does not start here but waits for the
                // permission result.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    val permissionStorage =
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    // Request code 100 is the value onRequestPermissionsResult matches to resume
                    // the download.
                    requestPermissions(permissionStorage, 100)
                } else {
                    certificateUrl?.let { downloadScorecard(it) }
                }

            }
            R.id.gameDialogRootView -> {
                dismiss()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result, the write permission in the array built in onClick, decides; a
        // denial leaves the dialog open with no message.
        if (requestCode == 100) {
            // If permission is granted start download file
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                certificateUrl?.let { downloadScorecard(it) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { logEvent(it, "scorecard_opened") }
        // requireView inside loadCertificate succeeds here because the fragment's view is already
        // set when onViewCreated runs.
        loadCertificate(arguments?.getInt("PlayerID")!!)

        // Set click listener
        val downloadRoot = view.findViewById<ConstraintLayout>(ViewIds.downloadRoot)
        downloadRoot.setOnClickListener(this)

        // Theme Download button
        (downloadRoot.background as GradientDrawable).setColor(Color.parseColor(App.settings!!.theme.backgroundColor))
        view.findViewById<AppCompatTextView>(ViewIds.profile_preview_download_tv).setTextColor(Color.parseColor(App.settings!!.theme.textColor))
        ImageViewCompat.setImageTintList(view.findViewById<ImageView>(ViewIds.profile_preview_download_iv),
                ColorStateList.valueOf(Color.parseColor(App.settings!!.theme.textColor)))

        // A tap on the root that no child consumes reaches onClick and closes the dialog.
        view.findViewById<ConstraintLayout>(ViewIds.gameDialogRootView).setOnClickListener(this)

        // Called after the view exists, because it reads the labels through requireView.
        setupDownloadLabels()
    }

    /**
     * Setup the step numbers of the download section texts
     */
    private fun setupDownloadLabels() {
        // Get download labels
        val customNumberDownload =
                requireView().findViewById<TextView>(ViewIds.profile_preview_download__tv)
        val customNumberShare =
                requireView().findViewById<TextView>(ViewIds.profile_preview_download_share_tv)
        val customNumberScorecard =
                requireView().findViewById<TextView>(ViewIds.profile_preview_scorecard_tv)

        // Apply number to download labels
        customNumberDownload.text = "${AppUtils.formatNumber(1)}. ${customNumberDownload.text}"
        customNumberShare.text = "${AppUtils.formatNumber(2)}. ${customNumberShare.text}"

        // Set custom text size on certain languages
        if (App.sharedPref.locale == LanguageActivity.frenchCode || App.sharedPref.locale == LanguageActivity.canadaFrenchCode) {
            customNumberShare.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            customNumberScorecard.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            customNumberDownload.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        } else if (App.sharedPref.locale == LanguageActivity.germanCode || App.sharedPref.locale == LanguageActivity.spanishCode) {
            customNumberShare.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            customNumberScorecard.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            customNumberDownload.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        }
    }

    /**
     * Load the current player's certificate; the given player id is not used
     *
     * @param playerId the id passed in the arguments
     */
    private fun loadCertificate(playerId: Int) {

        // The certificate is fetched for App.player, which must be non-null here.
        val currentPlayerId = App.player!!.playerId

        val progressBar = requireView().findViewById<ProgressBar>(ViewIds.profile_preview_progress_bar)
        // The spinner stays visible until onFail hides it or the Glide listener hides it once the
        // image is ready.
        progressBar.visibility = View.VISIBLE

        LeaderBoardManager.getPlayerCertificate(currentPlayerId, object : LeaderBoardManager.PlayerProfilePreview {
            override fun onFail(error: HuddleError) {
                // Each lookup returns early when the view is gone, so a response arriving after
                // the dialog closed changes nothing and shows no toast.
                val progressBarFail = view?.findViewById<ProgressBar>(ViewIds.profile_preview_progress_bar) ?: return
                progressBarFail.visibility = View.GONE

                val certWrapper = view?.findViewById<ConstraintLayout>(ViewIds.profile_preview_certificate_wrapper_ll) ?: return
                certWrapper.visibility = View.GONE

                // Show generic error message
                Toast.makeText(mContext,
                        mContext.resources.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT).show()
            }

            override fun onSuccess(responseBody: PlayerCertificate) {
                // Show certificate's image
                view?.findViewById<ImageView>(ViewIds.profile_preview_certificate_iv)?.apply {

                    // The response must carry data and a URL; the !! operators throw otherwise.
                    certificateUrl = responseBody.data!!.playerCertificateUrl!!
                    // Encodes spaces only, so "my cert.png" becomes "my%20cert.png"; every other
                    // character passes through unchanged.
                    certificateUrl = certificateUrl?.replace(" ", "%20")
                    if(certificateUrl == null){return@apply}

                    // Load the certificate image
                    Glide.with(
                            context).load(certificateUrl)
                            .listener(object : com.bumptech.glide.request.RequestListener<Drawable>{
                                override
                                // Runs once the image has been decoded: hides the spinner, reveals
                                // the certificate wrapper and puts the border drawable behind the
                                // image.
                                fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {

                                    // Remove loading
                                    view?.findViewById<ProgressBar>(ViewIds.profile_preview_progress_bar)?.visibility = View.GONE

                                    //Enable view
                                    view?.findViewById<ConstraintLayout>(ViewIds.profile_preview_certificate_wrapper_ll)?.visibility = View.VISIBLE

                                    // Add certificate border
                                    view?.findViewById<ImageView>(ViewIds.profile_preview_certificate_iv)?.let {iv ->
                                        iv.background = activity?.resources?.getDrawable(R.drawable.border)
                                    }

                                    // Returning false lets Glide place the drawable into the
                                    // ImageView itself.
                                    return false
                                }

                                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                    // Returning false lets Glide handle the failure as it normally
                                    // would.
                                    return false
                                }
                            }).into(this)
                }
            }
        }
        )
    }

    /**
     * Download the player's certificate, given the url
     *
     * @param url the certificate url
     */
    private fun downloadScorecard(url: String){
        // The event is logged only while an activity is attached.
        activity?.let { logEvent(it, "scorecard_downloaded") }
        // Download the scorecard using the DownloadFile service
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // The URL reaches the DownloadFile service through the "DOWNLOAD_PATH" extra.
        val downloadService = Intent(mContext, DownloadFile::class.java)

        // Add download URl to Intent
        downloadService.putExtra("DOWNLOAD_PATH", url)

        // Start the DownloadFile service
        mContext.startService(downloadService)

        // Notify user the file is being downloaded
        Toast.makeText(mContext, mContext.resources.getString(R.string.profile_download_success), Toast.LENGTH_SHORT).show()

        // The toast appears as soon as the service is started, and the dialog closes right after
        // it.
        dismiss()
    }


}
