/*
 * Shows a help form that is pre-filled from App.player, takes a topic, a comment and an optional
 * gallery image, and sends them through PlayerManager.sendErrorReport. onCreate wires the footer
 * buttons and the choose-file label, then fills the form, sets up the toolbar and resets the
 * attachment indicator. Attaching an image goes from the choose-file label through a runtime
 * permission request on API 23+ to the gallery picker. onActivityResult then turns the picked URI
 * into a path and loads compressed bytes into imageBytes, setting imagePicked; the options dialog
 * can clear both. Background sound plays on resume and pauses on pause, and the activity acts as
 * SoundManager's unmute listener only between those two calls.
 */
package com.lanvaria.saleshuddleapp.help

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.BaseActivity
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.manager.GlideManager
import com.lanvaria.saleshuddleapp.utils.ActionBarManager
import com.lanvaria.saleshuddleapp.utils.AnalyticsTracker
import com.lanvaria.saleshuddleapp.utils.AppPreferences
import com.lanvaria.saleshuddleapp.utils.AppUtils
import com.lanvaria.saleshuddleapp.utils.BitmapLoader
import com.lanvaria.saleshuddleapp.utils.DialogHelper
import com.lanvaria.saleshuddleapp.utils.DialogHelper.DialogCallback
import com.lanvaria.saleshuddleapp.utils.DialogHelper.DialogType
import com.lanvaria.saleshuddleapp.utils.ErrorMessages
import com.lanvaria.saleshuddleapp.utils.FilePathResolver
import com.lanvaria.saleshuddleapp.utils.UriPathResolver
import com.lanvaria.saleshuddleapp.utils.logEventWithParams
import com.dorvovo.listener.ResponseListener
import com.dorvovo.manager.PlayerManager
import com.dorvovo.manager.SounUnMutedListner
import com.dorvovo.manager.SoundManager
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.HuddleResponse
import java.io.BufferedInputStream

/**
 * Implements SounUnMutedListner so that SoundManager can call onSoundUnMuted while this screen is
 * registered as its listener.
 */
class HelpScreenActivity : BaseActivity(), SounUnMutedListner {

    private var actionBarHelper: ActionBarManager? = null
    lateinit var mFooterLayout: View
    /**
     * Localized spinner labels. Index 0 is the "select" placeholder, and indices 1 to 5 are mapped
     * by position to fixed topic strings in submitHelpRequest, so the order here and that mapping
     * must change together.
     */
    private lateinit var spinnerItems: Array<String>

    /* boolean flag to check if permission is
    got or not for choosing file. Default value is false. */
    private var permissionGranted = false

    /* Boolean flag to check if
   Image has been selected or not. */
    var imagePicked = false

    /* Stores the data of the selected image. */
    var imageBytes = ByteArray(0)

    /* Stores the session token. */
    private var sessionToken: String? = ""
    /**
     * Assigned in onCreate before populateForm and updateChooseFileView run; showDialogMessage and
     * updateChooseFileView read it, so neither may be called earlier.
     */
    lateinit var context: Context
    /**
     * Fixed English topic value set by submitHelpRequest just before sending; onSuccess reads it
     * again to log the analytics event.
     */
    var selectedTopic = ""
        private set

    /**
     * NONE_REQUEST_CODE, ALT_NONE_CODE and DEFAULT_RESULT_CODE all equal 0, so in onActivityResult
     * a request code of 0 is taken by the first of those branches. Both branches do nothing.
     * DEFAULT_RESULT_CODE is also the request code used to open system settings.
     */
    companion object {
        val PERMISSION_REQUEST_CODE = 124
        val NONE_REQUEST_CODE = 0
        val PICK_IMAGE_REQUEST_CODE = 1
        private val ALT_NONE_CODE = 0
        val DEFAULT_RESULT_CODE = 0
    }

    // This method will display alert option to choose and remove
    // selected attached image.
    private fun showImageOptionsDialog() {

        // Transparent window background so that only the layout's own drawn shape is visible
        // around the options.
        val dialog: Dialog = Dialog(this, android.R.style.Theme_DeviceDefault_Dialog)
        dialog.setContentView(R.layout.options_dialog)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(true)
        val optionDialogChoosePhotoTv =
            dialog.findViewById<TextView>(R.id.option_dialog_choose_another_tv)
        val optionDialogTakePhotoTv =
            dialog.findViewById<TextView>(R.id.option_dialog_take_photo_tv)
        optionDialogTakePhotoTv.text = resources.getString(R.string.take_photo)
        // The take-photo entry and option_dialog_view are hidden, so only the choose-another and
        // remove-attachment entries are offered.
        optionDialogTakePhotoTv.visibility = View.GONE
        val optionsdialogView = dialog.findViewById<View>(R.id.option_dialog_view)
        optionsdialogView.visibility = View.GONE
        dialog.show()

        val optionsDialogremoveAttachmentTv =
            dialog.findViewById<TextView>(ViewIds.option_dialog_remove_attachment_tv)
        // Removing resets both imagePicked and imageBytes, so the next submit sends an empty byte
        // array and the label goes back to its not-attached look.
        optionsDialogremoveAttachmentTv.setOnClickListener {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            imagePicked = false
            imageBytes = ByteArray(0)
            updateChooseFileView(false, null)
        }

        val optionsDialogChooseAnotherTv =
            dialog.findViewById<TextView>(ViewIds.option_dialog_choose_another_tv)
        // Opens the picker without asking for permission again; this dialog is reachable only when
        // imagePicked is true, which only follows an earlier successful pick.
        optionsDialogChooseAnotherTv.setOnClickListener {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            openImagePicker()
        }
    }

    /* Shows Dialog for permission to approve images. */
    private fun showSettingsPermissionDialog() {
        // Shown when the read-storage permission result was not granted. Confirming opens the
        // system settings screen with request code 0, and onActivityResult ignores that result.
        DialogHelper.getInstance().showDialog(
            this,
            DialogType.APP_PERMISSION_DIALOG,
            "",
            object : DialogCallback() {
                override fun onConfirm() {
                    startActivityForResult(
                        Intent(android.provider.Settings.ACTION_SETTINGS),
                        DEFAULT_RESULT_CODE
                    )
                }

                override fun onDismiss() {
                    // Not used
                }
            })


    }

    /* Method for displaying progressBar */
    private fun showProgress() {
        // isShown is true only when the view and all its ancestors are visible. If the container
        // is GONE, the bar reports not shown, so both the bar and its container are made visible.
        val progressBar = findViewById<ProgressBar>(ViewIds.help_screen_pb)
        if (!progressBar.isShown) {
            progressBar.visibility = View.VISIBLE
            val progressbarContainer =
                findViewById<FrameLayout>(ViewIds.help_screen_pb_container)
            progressbarContainer.visibility = View.VISIBLE
        }
    }

    //This function will prevent the focus from assigning to non editable views.
    private fun disableEditText(editText: EditText) {
        // Disabling stops the field from taking focus or input, and the alpha of 0.5 dims it to
        // mark it read-only.
        editText.isEnabled = false
        editText.alpha = 0.5f
    }

    /* This method will hide the progress bar. */
    private fun hideProgress() {
        // Mirrors showProgress: both views are hidden only when the bar is actually on screen, so
        // repeated calls do nothing.
        val progressBar = findViewById<ProgressBar>(ViewIds.help_screen_pb)
        if (progressBar.isShown) {
            progressBar.visibility = View.GONE
            val progressbarContainer =
                findViewById<FrameLayout>(ViewIds.help_screen_pb_container)
            progressbarContainer.visibility = View.GONE
        }
    }

    private fun setupToolbar() {
        // The helper is created only once and only when an action bar exists; the configure and
        // title calls below go through a safe call on that helper.
        if (supportActionBar != null && actionBarHelper == null) {
            actionBarHelper = ActionBarManager()
        }

        actionBarHelper?.configure(
            this,
            supportActionBar!!,
            ActionBarManager.getModeHome()
        )

        val title = resources.getString(R.string.help)
        actionBarHelper?.setTitle(title)
        actionBarHelper?.setSubTitle("")
    }

    private fun populateForm() {

        //Loading the game logo.
        if (App.player?.companyLogoUrl != null) {
            // The company logo is loaded only when the player has a logo URL; otherwise the footer
            // image keeps its layout default.
            GlideManager.loadImageWithoutAnimation(
                App.player?.companyLogoUrl!!,
                findViewById(ViewIds.footer_layout_company_logo_iv)
            )
        }
        resources.getString(R.string.select)
        // Order matters: position 1 is technical issue, 2 game issue, 3 feedback, 4 new feature
        // request and 5 others, matching the index mapping in submitHelpRequest.
        spinnerItems = arrayOf(
            resources.getString(R.string.select),
            resources.getString(R.string.technical_issue),
            resources.getString(R.string.game_issue),
            resources.getString(R.string.feedback_comments),
            resources.getString(R.string.new_feature_req),
            resources.getString(R.string.others)
        )
        val list: List<String> = spinnerItems.asList()
        val spinner = findViewById<Spinner>(ViewIds.help_screen_spinner)
        setupSpinner(list, spinner)
        // Requires App.player to be set. Names are pre-filled but stay editable, while the company
        // name field below is disabled so the stored company is always sent.
        findViewById<EditText>(ViewIds.help_screen_first_name_et).setText(App.player!!.firstName)
        findViewById<EditText>(ViewIds.help_screen_last_name_et).setText(App.player!!.lastName)
        findViewById<EditText>(ViewIds.help_screen_comp_name_et).setText(App.player!!.companyName)
        disableEditText(findViewById(ViewIds.help_screen_comp_name_et))


    }

    //Method to check image permission
    private fun requestImagePermissions() {
        // On API 23 and above the result arrives in onRequestPermissionsResult, which opens the
        // picker or the settings dialog. Below that, install-time permissions apply and the picker
        // opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(
                arrayOf<String>(
                    // requesting permission to Read Storage
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                ),
                PERMISSION_REQUEST_CODE
            )
        } else {
            openImagePicker()
            // Open Image Picker if get permission successfully
        }
    }

    //Method to open Gallery.
    private fun openImagePicker() {
        val pickPhoto = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )

        // Set Intent type to Image
        pickPhoto.type = "image/*"

        // If Intent is resolved successfully
        if (pickPhoto.resolveActivity(packageManager) != null) {
            // The result comes back to onActivityResult under PICK_IMAGE_REQUEST_CODE; if no
            // activity can handle the intent, nothing happens.
            startActivityForResult(
                pickPhoto,
                PICK_IMAGE_REQUEST_CODE
            )
        }
    }

    /**
     * Checks run in a fixed order: first name, last name, topic, then comment. Only the first
     * failure is shown, and the method returns before anything is sent.
     */
    private fun submitHelpRequest() {

        /* Collecting required strings from fields to submit for Help. */
        val firstName = findViewById<EditText>(ViewIds.help_screen_first_name_et).text
            .toString().trim()
        val lastName = findViewById<EditText>(ViewIds.help_screen_last_name_et).text
            .toString().trim()
        val compName = findViewById<EditText>(ViewIds.help_screen_comp_name_et).text
            .toString().trim()
        // The selected label is compared to the localized strings, not to a position.
        val topic = findViewById<Spinner>(ViewIds.help_screen_spinner).selectedItem.toString()
        val comment = findViewById<EditText>(ViewIds.help_screen_comment_et).text
            .toString().trim()

        if (firstName.isEmpty()) {
            val message = resources.getString(R.string.first_name_nt_shd_nt_be_blank)
            showDialogMessage(false, message)
            return
        }

        if (lastName.isEmpty()) {
            val message = resources.getString(R.string.last_name_nt_shd_nt_be_blank)
            showDialogMessage(false, message)
            return
        }

        // A case-insensitive match against the "select" placeholder means no real topic was
        // chosen.
        if (topic.equals(resources.getString(R.string.select), true)) {
            val message = resources.getString(R.string.selct_the_topic)
            showDialogMessage(false, message)
            return
        }

        if (comment.isEmpty()) {
            val message = resources.getString(R.string.comment_shd_nt_be_blank)
            showDialogMessage(false, message)
            return
        }

        // Turns the localized label into a fixed English value so the report does not depend on
        // the device language. For example, picking the third entry matches index 2 and gives
        // "Game Issue". The match is case-sensitive, and index 0 was already rejected above.
        for (i in 1..5) {
            val item = spinnerItems[i]
            if (item.equals(topic, false)) {
                if (i == 1) {
                    selectedTopic = "Technical Issue"
                } else if (i == 2) {
                    selectedTopic = "Game Issue"
                } else if (i == 3) {
                    selectedTopic = "Feedback/Comments"
                } else if (i == 4) {
                    selectedTopic = "New Feature Request"
                } else {
                    selectedTopic = "Other"
                }
                break
            }
        }

        // The progress overlay goes up before the asynchronous call and is hidden again in both
        // callbacks.
        showProgress()

        // imageBytes is an empty array when no image is attached; device model and system info are
        // sent with every report.
        PlayerManager.sendErrorReport(
            firstName,
            lastName,
            compName,
            selectedTopic,
            comment,
            sessionToken!!,
            imageBytes,
            AppUtils.getDeviceModel(),
            AppUtils.getSystemInfo(),
            object :
                ResponseListener {
                // Only a HuddleError produces a message dialog. For any other error type the
                // overlay is hidden with no message, and the screen stays open in every error
                // case.
                override fun onError(any: Any) {
                    hideProgress()
                    if (any is HuddleError) {
                        val message =
                            ErrorMessages(this@HelpScreenActivity).getErrorMessage(
                                this@HelpScreenActivity,
                                any.messageCode
                            )
                        showDialogMessage(false, message)
                    }
                }

                // On success the topic is logged, the server's messageCode is turned into text,
                // and the dialog is shown with finishActivity true, so confirming it closes the
                // screen.
                override fun onSuccess(any: HuddleResponse) {
                    hideProgress()
                    trackEvent(selectedTopic)
                    val message = ErrorMessages(context).getErrorMessage(
                        context, any.messageCode
                    )
                    showDialogMessage(true, message)
                }
            })


    }

    /**
     * This method will update the text Icon of Choose File text view.
     * @param isFileAttached, True if image has been chosen, False otherwise.
     */
    private fun updateChooseFileView(isFileAttached: Boolean, button: ImageView?) {
        // The flag chooses both the icon and the label color. Each call with true also logs the
        // screenshot-attached analytics event.
        val drawbal = if (isFileAttached) {
            trackEvent("help_screenshot_attached")
            ContextCompat.getDrawable(this, R.drawable.ic_file_attached)!!
                .also {
                    findViewById<TextView>(ViewIds.help_screen_choose_file_tv)
                        .setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.colorAccent
                            )
                        )
                }
        } else {
            ContextCompat.getDrawable(context, R.drawable.ic_file_not_attached)!!
                .also {
                    findViewById<TextView>(ViewIds.help_screen_choose_file_tv)
                        .setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.colorTabTitleDarkGray
                            )
                        )
                }
        }
        // setCompoundDrawables uses the drawable's current bounds, so they are set to its minimum
        // size here; without this the icon would have zero size.
        val h: Int = drawbal.minimumHeight
        val w: Int = drawbal.minimumWidth
        drawbal.setBounds(0, 0, w, h)
        findViewById<TextView>(ViewIds.help_screen_choose_file_tv)
            .setCompoundDrawables(drawbal, null, null, null)
    }

    /**
     * The same item layout is used for the closed spinner and for its dropdown rows.
     */
    private fun setupSpinner(list: List<String>, spinner: Spinner) {
        val dataAdapter = ArrayAdapter(
            this,
            R.layout.spinner_item, list
        )
        dataAdapter.setDropDownViewResource(
            R.layout.spinner_item
        )
        spinner.adapter = dataAdapter
    }

    /**
     * The API_ERROR dialog type is used both for validation messages and for server replies. The
     * activity finishes only when finishActivity is true and the user confirms.
     */
    private fun showDialogMessage(finishActivity: Boolean, message: String) {
        val dialogManager = DialogHelper.getInstance()
        dialogManager.showDialog(
            context,
            DialogType.API_ERROR,
            message,
            object : DialogCallback() {
                override fun onConfirm() {
                    if (finishActivity) {
                        finish()
                    }
                }

                override fun onDismiss() {

                }
            })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Uses the same exit animation as the footer cancel button.
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_right_view)
    }

    /**
     * context must be assigned before populateForm and updateChooseFileView run. The footer colors
     * parse App.settings' theme background color, so App.settings must be set and the value must
     * be a color string that Color.parseColor accepts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.help_activity)
        AnalyticsTracker.trackScreen(
            this,
            resources.getString(R.string.help_screen),
            HelpScreenActivity::class.java.simpleName
        )
        context = this
        mFooterLayout = findViewById(ViewIds.help_screen_footer_layout)
        mFooterLayout.findViewById<TextView>(ViewIds.footer_layout_cancel_tv).setOnClickListener {
            finish()
            overridePendingTransition(R.anim.nothing, R.anim.slide_out_right_view)
        }

        //On touch footer submit button
        mFooterLayout.findViewById<TextView>(ViewIds.footer_layout_submit_tv).setOnClickListener {
            submitHelpRequest()
        }
        mFooterLayout.findViewById<TextView>(ViewIds.footer_layout_cancel_tv).setTextColor(
            Color.parseColor(
                App.settings!!.theme
                    .backgroundColor
            )
        )
        mFooterLayout.findViewById<TextView>(ViewIds.footer_layout_submit_tv)
            .text = this.resources.getText(R.string.submit)
        mFooterLayout.findViewById<TextView>(ViewIds.footer_layout_submit_tv).setTextColor(
            Color.parseColor(
                App.settings!!.theme
                    .backgroundColor
            )
        )
        // A tap opens the replace-or-remove dialog when an image is already attached; otherwise it
        // starts the permission-then-picker flow.
        findViewById<TextView>(ViewIds.help_screen_choose_file_tv).setOnClickListener {
            if (imagePicked) {
                showImageOptionsDialog()
            } else {
                requestImagePermissions()
            }
        }
        populateForm()
        setupToolbar()
        updateChooseFileView(false, null)
    }

    override fun onPause() {
        // Pause background sound if the screen not in focus; an unmute elsewhere leaves it paused.
        pauseBackgroundSound2()
        SoundManager.mSounUnMutedListner = null
        super.onPause()
    }

    /**
     * permissionGranted is a field, so it keeps its value between requests. The choice between
     * picker and settings dialog at the end runs after every request code, including ones passed
     * to super.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        // Checking the request code of our request
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // If permissions are granted set the flag as true else false
            try {
                // Only the read-storage result sets the flag; the other results are ignored.
                // An empty result array leaves the previous value in place.
                for (i in grantResults.indices) {
                    if (permissions[i] == Manifest.permission.READ_EXTERNAL_STORAGE) {
                        permissionGranted = grantResults[i] == PackageManager.PERMISSION_GRANTED
                    }
                }
            } catch (e: Exception) {
                // A mismatch in length between permissions and grantResults, or any other
                // exception, is logged and leaves the flag unchanged.
                e.printStackTrace()
            }
        } else {
            // Default super call
            super.onRequestPermissionsResult(
                requestCode, permissions, grantResults
            )
        }
        // For example, if read-storage was denied, the flag is false and the settings dialog is
        // shown instead of the picker.
        if (permissionGranted) {
            openImagePicker()
        } else {
            showSettingsPermissionDialog()
        }
    }

    override fun onResume() {
        // Start playing background sound if the screen in focus.
        playBackgroundSound2()
        super.onResume()
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled pick leaves imagePicked and imageBytes as
     * they were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Pick Image by application
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PICK_IMAGE_REQUEST_CODE -> {

                    //Set the value of imagePicked to true.
                    imagePicked = true
                    try {
                        // A missing result URI throws here and lands in the catch block, which
                        // shows the toast.
                        val inputStream = contentResolver.openInputStream(data?.data!!)

                        // Get the selected Bitmap
                        inputStream?.use { BitmapFactory.decodeStream(BufferedInputStream(it)) }

                        //Absolute path of the image selected
                        val absPath: String?

                        absPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                            && data.data != null
                        ) {
                            // On KitKat and later FilePathResolver is used, otherwise
                            // UriPathResolver. Both results are forced non-null, so a path that
                            // cannot be resolved also ends in the catch block.
                            FilePathResolver()
                                .getPath(this, data.data!!)!!
                        } else if (data.data != null) {
                            UriPathResolver()
                                .getRealPathFromUri(this, data.data!!)!!
                        } else {
                            ""
                        }

                        // Compressed bytes are read from the resolved file path, and a null result
                        // throws into the catch block.
                        imageBytes = BitmapLoader().loadCompressedBytes(absPath!!)!!

                        // The attached look appears only for non-empty bytes; with empty bytes
                        // imagePicked stays true while the label keeps its not-attached look.
                        if (imageBytes.isNotEmpty()) {
                            updateChooseFileView(true, null)
                        }
                    } catch (e: Exception) {
                        imagePicked = false
                        imageBytes = ByteArray(0)
                        Toast.makeText(
                            this,
                            getString(R.string.unable_to_process_with_selected_image),
                            Toast.LENGTH_SHORT
                        ).show()
                        e.printStackTrace()
                    }
                }
                // Request code 0 results, such as the return from the settings screen, need no
                // handling.
                NONE_REQUEST_CODE, ALT_NONE_CODE -> {
                }
                DEFAULT_RESULT_CODE -> {
                }
                else -> {
                }
            }
        }
    }

    /**
     * Called by SoundManager only while this activity is its registered listener, that is between
     * onResume and onPause.
     */
    override fun onSoundUnMuted() {
        // Play background sound when the sound is un-muted.
        playBackgroundSound2()
    }

    fun pauseBackgroundSound2() {

        SoundManager.getInstance(this)
            .pauseBackgroundSound()
    }

    /**
     * Plays the intro sound key stored in AppPreferences, then registers this activity so that a
     * later unmute restarts the sound.
     */
    fun playBackgroundSound2() {

        SoundManager.getInstance(this).playBackgroundSound(
            AppPreferences(this).introSoundKey
        )
        SoundManager.mSounUnMutedListner = this
    }

    /**
     * Method to track the event for submission of help request.
     * @param type, topic of help request selected.
     */
    fun trackEvent(type: String) {
        // Every call logs under the same event name "Help_submitted", so the screenshot-attached
        // call from updateChooseFileView is also recorded as Help_submitted, with that string as
        // its type.
        val paramsBundle = Bundle().apply {
            putString("type", type)
        }
        this.logEventWithParams("Help_submitted", paramsBundle)
    }


}
