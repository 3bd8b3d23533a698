/*
 * Shows the signed-in user's profile for editing, lets them change the photo, and sends the edited
 * fields back through PlayerManager. onCreate builds the views and the date picker, then
 * fetchUserSession copies the server data into the shared App.player object, binds it to the
 * layout, fills the local spinners, and starts fetchCountries, whose selection listener loads
 * states through fetchStates. Spinner listeners write the chosen ids into this activity's fields
 * and App.player, and saveProfile reads those fields together with the text boxes. The photo path
 * runs from the options dialog through checkPermissions, the camera or gallery, cropImage and
 * onActivityResult, which leaves compressed bytes in imageBytes for uploadProfilePic. One progress
 * overlay is shared by all network calls.
 */
package com.lanvaria.saleshuddleapp.profile

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.text.InputFilter
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.BaseActivity
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.croping.ImageCropper
import com.lanvaria.saleshuddleapp.databinding.PlayerBinding
import com.lanvaria.saleshuddleapp.help.HelpScreenActivity
import com.lanvaria.saleshuddleapp.manager.GlideManager
import com.lanvaria.saleshuddleapp.utils.ActionBarManager
import com.lanvaria.saleshuddleapp.utils.AppPreferences
import com.lanvaria.saleshuddleapp.utils.AppUtils
import com.lanvaria.saleshuddleapp.utils.BitmapLoader
import com.lanvaria.saleshuddleapp.utils.DialogHelper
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
import com.dorvovo.responce.UploadResponse
import com.dorvovo.responce.profile.CountryResponse
import com.dorvovo.responce.profile.EthnicityResponse
import com.dorvovo.responce.profile.StateResponse
import com.dorvovo.responce.profile.UserSession
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class EditProfileActivity : BaseActivity(), SounUnMutedListner {
    /**
     * Session data from the last successful fetchUserSession; showPhotoOptionsDialog checks
     * isInitialized because the dialog can be opened before that fetch returns.
     */
    private lateinit var mVirtualPlayer: UserSession.Data
    private lateinit var mProfilePicView: ImageView
    /**
     * Recomputed on each permission result and read right after to choose between opening the
     * picker and showing the settings prompt.
     */
    private var permissionGranted = false
    /**
     * Set by the photo dialog before checkPermissions: true opens the gallery, false the camera,
     * and true also lets a denied CAMERA permission pass.
     */
    private var galleryMode = false
    lateinit var mContext: Context
    private var actionBarHelper: ActionBarManager? = null
    /**
     * Filled by the date picker in yyyy-MM-dd form; getDobForApi builds the value sent on save
     * from App.player.dob instead.
     */
    private var dob: String? = null
    lateinit var mFooterLayout: View
    /**
     * Index i of each name list labels entry i of its matching object list, so a spinner position
     * can be used directly as an index into mCountries, mListOfEthnicity or states.
     */
    private var stateNames: MutableList<String> = mutableListOf()
    private var countryNames: MutableList<String> = mutableListOf()
    private var ethnicityNames: MutableList<String> = mutableListOf()
    /**
     * Years shown in the graduation spinner, filled once by initGraduationYearSpinner.
     */
    private var graduationYears: MutableList<Int> = mutableListOf()
    private lateinit var mCountrySpinner: Spinner
    private lateinit var mStateSpinner: Spinner
    private lateinit var mEthnicitySpinner: Spinner
    private lateinit var mGenderSpinner: Spinner
    private lateinit var mGraduationYearSpinner: Spinner
    private lateinit var mQualificationSpinner: Spinner
    private lateinit var mListOfEthnicity: MutableList<EthnicityResponse.Ethnicity>
    private lateinit var mCountries: MutableList<CountryResponse.Country>
    /**
     * Replaced on every fetchStates success and read by position in the state listener.
     */
    private var states: MutableList<StateResponse.State> = mutableListOf()
    /**
     * Position in mListOfDegrees, 0 for the prompt and 1 to 3 for a degree; stays null until
     * setupQualificationSpinner or its listener sets it, and saveProfile requires it to be set.
     */
    private var highestDegreeId: Int? = null
    /**
     * Ids sent by saveProfile; each is 0 when nothing is chosen, matching the id 0 of the country
     * placeholder.
     */
    private var ethnicityId: Int = 0
    private var countryId: Int = 0
    private var stateId: Int = 0
    private var graduationYear: Int = 0
    private var selectedGender: String = ""
    /**
     * True when a server image was loaded or a new crop produced bytes, false after Remove;
     * saveProfile uses it to try an upload and also passes it to updateUserSession.
     */
    var imageChanged = false
    lateinit var editProfileBinding: PlayerBinding
    /**
     * Compressed bytes of the latest crop; empty means nothing new to upload, which
     * uploadProfilePic and the Remove visibility test both check.
     */
    private var imageBytes = ByteArray(0)
    private lateinit var mListOfGender: Array<String>
    private lateinit var mListOfDegrees: Array<String>
    /**
     * Character limits applied as InputFilter.LengthFilter by setMaxLength in setupViews.
     */
    private val firstNameMaxLength = 35
    private val lastNameMaxLength = 35
    private val statusMaxLength = 100
    private val titleMaxLength = 200
    private val cityMaxLength = 50
    private val collegeMaxLength = 500
    private val majorMaxLength = 500
    private var imagePath: String = ""
    /**
     * Absolute path of the temp file handed to the camera; onActivityResult reads it back because
     * the camera returns no path in its result.
     */
    private var cameraImagePath: String = ""

    /**
     * Makes an empty file in the app's external Pictures directory for the camera to write into.
     * The name is "IMG_" plus the yyyyMMdd_HHmmss time, and createTempFile adds random digits and
     * ".jpeg", so two captures in the same second still get different files. Records the path in
     * cameraImagePath as a side effect.
     */
    private fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "IMG_" + timeStamp + "_"
        // The !! throws a NullPointerException if external storage is unavailable; openCamera
        // catches only IOException.
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        if (!storageDir.exists()) {
            storageDir.mkdir()
        }
        val image = File.createTempFile(imageFileName, ".jpeg", storageDir)
        cameraImagePath = image.absolutePath
        return image
    }


    private fun deleteTempImage() {
        if (imagePath.isNotEmpty()) {
            val file = File(Uri.parse(imagePath).path ?: imagePath)
            if (file.exists()) {
                file.delete()
            }
        }
    }

    /**
     * Greys out a text field and blocks editing; used for the employee ID, which is shown but not
     * editable.
     */
    private fun disableField(editText: EditText) {
        editText.isEnabled = false
        editText.alpha = 0.5f
    }

    /**
     * super finishes the activity first, then the slide-out transition is applied to that close.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_right_view)
    }

    /**
     * Converts App.player.dob from the MM-dd-yyyy display form into the yyyy-MM-dd form sent on
     * save, for example "07-04-1990" to "1990-07-04". A null or empty value gives "", and text in
     * any other pattern makes parse throw a ParseException.
     */
    @SuppressLint("SimpleDateFormat")
    private fun getDobForApi(): String {
        val dbFormat = "yyyy-MM-dd"
        if (App.player?.dob != null && App.player?.dob!!.isNotEmpty()) {
            val sdf = SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH)
            val obtainedDate = sdf.parse(App.player?.dob)
            val sdfDb = SimpleDateFormat(dbFormat, Locale.ENGLISH)
            return sdfDb.format(obtainedDate)
        } else {
            return ""
        }
    }

    /**
     * Loads the country list, puts a "select country" placeholder with id 0 at index 0, fills the
     * spinner, preselects the user's saved country and only then attaches the listener. The cast
     * needs data and countries to be non-null.
     */
    private fun fetchCountries() {
        showProgress()
        PlayerManager.getCountry(object : PlayerManager.CountryListener {
            override fun onSuccess(countryResponse: CountryResponse) {
                mCountries = countryResponse.data?.countries as MutableList<CountryResponse.Country>
                // An empty list returns before any adapter or listener is set, so no states can be
                // loaded from this spinner.
                if (mCountries.size == 0) {
                    hideProgress()
                    return
                }

                for (country: CountryResponse.Country in mCountries) {
                    countryNames.add(country.countryName!!)
                }
                // The placeholder goes into both mCountries and countryNames at index 0 so that
                // positions stay aligned; the listener treats its id 0 as no country.
                var tempCountry = CountryResponse().Country()
                tempCountry.countryId = 0
                tempCountry.isActive = false
                tempCountry.countryName = mContext.resources.getString(R.string.select_country)
                mCountries.add(0, tempCountry)
                countryNames.add(0, mContext.resources.getString(R.string.select_country))
                setupSpinnerAdapter(countryNames, mCountrySpinner)
                // Finds the saved country by id and selects it by its name's index. For example,
                // with saved id 5 and mCountries [placeholder, A(3), B(5)], B matches and "B" sits
                // at position 2 in countryNames.
                if (App.player?.countryId !== null) {
                    var selectedCountryList: MutableList<CountryResponse.Country> = mutableListOf()
                    for (country in mCountries) {

                        if (country.countryId == App.player?.countryId) {
                            selectedCountryList.add(country)
                        }
                    }

                    if (selectedCountryList.size != 0) {
                        App.player?.countryName = selectedCountryList[0].countryName
                        val selectedConuntry = countryNames.indexOf(selectedCountryList[0].countryName)
                        mCountrySpinner.setSelection(selectedConuntry)

                    }
                }
                // Spinner delivers its selection callback on a later layout pass, so this
                // listener, though attached after setSelection, still receives the initial
                // selection, and that callback loads the states for the preselected country.
                attachCountryListener()
                hideProgress()
            }

            override fun onFail(error: HuddleError) {
                hideProgress()
                showErrorDialog(
                    false,
                    ErrorMessages(mContext).getErrorMessage(
                        mContext,
                        error.messageCode
                    )
                )
            }
        })
    }

    /**
     * Loads ethnicities, fills the spinner without a placeholder, so position i is
     * mListOfEthnicity[i], then preselects the saved id and attaches the listener. Called only
     * when the session says ethnicity is enabled.
     */
    private fun fetchEthnicities() {
        showProgress()
        PlayerManager.getEthnicity(object : PlayerManager.EthnicityListener {
            override fun onSuccess(ethnicityResponse: EthnicityResponse) {

                mListOfEthnicity = ethnicityResponse.data?.listOfEthnicity as MutableList<EthnicityResponse.Ethnicity>
                if (mListOfEthnicity.size == 0) {
                    hideProgress()
                    return
                }

                // The !! requires every ethnicity to have a name.
                for (ethnicity in mListOfEthnicity) {
                    ethnicityNames.add(ethnicity.ethnicityName!!)
                }
                setupSpinnerAdapter(ethnicityNames, mEthnicitySpinner)
                if (App.player?.ethnicityId !== null) {
                    var selectedEthnicityList: MutableList<EthnicityResponse.Ethnicity> =
                        mutableListOf()
                    for (ethnicity in mListOfEthnicity) {
                        if (ethnicity.ethnicityId == App.player?.ethnicityId) {
                            selectedEthnicityList.add(ethnicity)
                        }
                    }

                    // Uses the first id match, and writes its name and id back into App.player so
                    // the bound layout shows the server's label.
                    if (selectedEthnicityList.size != 0) {
                        App.player?.ethnicityName = selectedEthnicityList[0].ethnicityName
                        App.player?.ethnicityId = selectedEthnicityList[0].ethnicityId
                        val selectedEthnicity =
                            ethnicityNames.indexOf(selectedEthnicityList[0].ethnicityName)
                        mEthnicitySpinner.setSelection(selectedEthnicity)
                    }
                }
                attachEthnicityListener()
                hideProgress()
            }

            override fun onFail(error: HuddleError) {
                hideProgress()
                showErrorDialog(
                    false,
                    ErrorMessages(mContext).getErrorMessage(
                        mContext,
                        error.messageCode
                    )
                )
            }
        })
    }

    /**
     * Loads the states for countryId and rebuilds the state spinner. There is no placeholder, so
     * position i is states[i]. Preselection compares against App.player.stateId, which the country
     * listener does not reset, so after a country change a state is preselected only if the old id
     * also exists in the new list.
     */
    private fun fetchStates(countryId: Int) {
        showProgress()
        PlayerManager.getStates(countryId, object : PlayerManager.StateListener {
            override fun onSuccess(stateResponse: StateResponse) {
                // Both lists are cleared before the response list replaces states, so an empty or
                // failed country leaves no stale names behind.
                stateNames.clear()
                states.clear()
                states = stateResponse.data?.states as MutableList<StateResponse.State>
                if (states.size == 0) {
                    // An empty response still installs an adapter over the now-empty name list, so
                    // the old country's states disappear.
                    setupSpinnerAdapter(stateNames, mStateSpinner)
                    hideProgress()
                    return
                }

                for (state in states) {
                    stateNames.add(state.stateName!!)
                }
                setupSpinnerAdapter(stateNames, mStateSpinner)
                if (App.player?.stateId !== null) {
                    var selectedStateList: MutableList<StateResponse.State> = mutableListOf()
                    for (state in states) {
                        if (state.stateId == App.player?.stateId) {
                            selectedStateList.add(state)
                        }
                    }

                    if (selectedStateList.size != 0) {
                        App.player?.stateName = selectedStateList[0].stateName
                        App.player?.stateId = selectedStateList[0].stateId
                        val selectedState = stateNames.indexOf(selectedStateList[0].stateName)
                        mStateSpinner.setSelection(selectedState)
                    }
                }
                // Reattached on every load, replacing the previous listener.
                attachStateListener()
                hideProgress()
            }

            override fun onFail(error: HuddleError) {
                hideProgress()
                showErrorDialog(
                    false,
                    ErrorMessages(mContext).getErrorMessage(
                        mContext,
                        error.messageCode
                    )
                )
            }
        })
    }

    /**
     * Turns the session's yyyy-MM-dd birth date into MM-dd-yyyy, for example "1990-07-04" into
     * "07-04-1990". It first stores the raw value in App.player.dob, which the caller then
     * overwrites with the returned text. Both formats use the default locale.
     */
    @SuppressLint("SimpleDateFormat")
    private fun formatDobForDisplay(): String {
        App.player?.dob = mVirtualPlayer.dateOfBirth
        val dbFormat = SimpleDateFormat("yyyy-MM-dd")
        val obtainedDate = dbFormat.parse(mVirtualPlayer.dateOfBirth)
        val displayFormat = SimpleDateFormat("MM-dd-yyyy")
        return displayFormat.format(obtainedDate)
    }

    /**
     * Fetches the profile, copies it into App.player, binds that object to the layout and then
     * builds the spinners that read from it. Empty strings replace null text fields. The local
     * spinners are set up before fetchCountries, and ethnicities load only when the session
     * enables them. Null session data shows the message for code 110 and stops there.
     */
    private fun fetchUserSession() {
        showProgress()
        PlayerManager.getUserSession(object : PlayerManager.UserSessionListener {
            override fun onSuccess(userSession: UserSession) {
                val sessionData = userSession.data
                if (sessionData == null) {
                    hideProgress()
                    showErrorDialog(
                        false,
                        ErrorMessages(mContext).getErrorMessage(
                            mContext,
                            110
                        )
                    )
                    return
                }
                // Kept so the photo dialog and uploadProfilePic can read and update the image URL
                // later.
                mVirtualPlayer = sessionData

                if (mVirtualPlayer.profileImageUrlOrg != null && mVirtualPlayer.profileImageUrlOrg!!.isNotEmpty()) {
                    val url = mVirtualPlayer.profileImageUrlOrg!!
                    GlideManager.loadImageWithoutAnimation(
                        url,
                        findViewById<ImageView>(ViewIds.activity_edit_profile_profile_iv)
                    )
                    // Marks the image as present so saveProfile calls uploadProfilePic, which
                    // returns at once while imageBytes is empty, and passes true to
                    // updateUserSession.
                    imageChanged = true
                }
                App.player?.title = if (mVirtualPlayer.title.isNullOrEmpty()) "" else mVirtualPlayer.title
                App.player?.firstName = if (mVirtualPlayer.firstName.isNullOrEmpty()) "" else mVirtualPlayer.firstName
                App.player?.lastName = if (mVirtualPlayer.lastName.isNullOrEmpty()) "" else mVirtualPlayer.lastName
                App.player?.userStatus = if (mVirtualPlayer.userStatus.isNullOrEmpty()) "" else mVirtualPlayer.userStatus
                if (mVirtualPlayer.country != null)
                    App.player?.countryId = mVirtualPlayer.country!!
                if (mVirtualPlayer.state != null)
                    App.player?.stateId = mVirtualPlayer.state!!
                App.player?.city = if (mVirtualPlayer.city.isNullOrEmpty()) "" else mVirtualPlayer.city
                val gender = mVirtualPlayer.gender
                // Maps the server's "M" or "F" to the localized male or female label that the
                // gender spinner lists; any other value is kept as is and will not match a spinner
                // entry.
                App.player?.gender = if (gender.equals("M")) mContext.resources.getString(
                    R.string.male
                ) else if (gender.equals("F")) mContext.resources.getString(R.string.female) else gender
                if (mVirtualPlayer.dateOfBirth != null && mVirtualPlayer.dateOfBirth!!.isNotEmpty()) {
                    App.player?.dob = formatDobForDisplay()
                }
                App.player?.college = if (mVirtualPlayer.college.isNullOrEmpty()) "" else mVirtualPlayer.college
                if (mVirtualPlayer.collegeGraduationYear != null)
                    App.player?.graduationYear = mVirtualPlayer.collegeGraduationYear!!
                App.player?.collegeMajor = if (mVirtualPlayer.collegeMajor.isNullOrEmpty()) "" else mVirtualPlayer.collegeMajor
                App.player?.highestDegreeId = mVirtualPlayer.highestDegreeId
                App.player?.profileComplete = mVirtualPlayer.profileComplete
                App.player?.ethnicityId = mVirtualPlayer.ethId
                App.player?.employeeId = mVirtualPlayer.employeeId
                App.player?.isEthnicity = mVirtualPlayer.ethnicity
                // Pushes App.player into the data-bound layout so the text fields show the loaded
                // values before any spinner is ready.
                editProfileBinding.setPlayer(App.player)
                // The !! requires the session to report the ethnicity flag.
                if (App.player?.isEthnicity!!) {
                    fetchEthnicities()
                }
                initGraduationYearSpinner()
                initGenderSpinner()
                setupQualificationSpinner()
                // The country and state preselection reads the ids just loaded
                fetchCountries()
            }

            override fun onFail(error: HuddleError) {
                hideProgress()
                showErrorDialog(
                    false,
                    ErrorMessages(mContext).getErrorMessage(
                        mContext,
                        error.messageCode
                    )
                )
            }
        })
    }

    /**
     * Hides the shared progress overlay. It keeps no count of pending requests, so the first
     * caller to finish hides it even while other requests are still running. isShown is also false
     * when an ancestor view is hidden.
     */
    private fun hideProgress() {
        val progress_bar = findViewById<ProgressBar>(ViewIds.activity_edit_profile_pb)
        if (progress_bar.isShown) {
            progress_bar.visibility = View.GONE
            val container = findViewById<FrameLayout>(ViewIds.activity_edit_profile_pb_container)
            container.visibility = View.GONE
        }
    }

    /**
     * Creates the action bar helper only once and only when the theme supplies an action bar; the
     * !! on the next line throws if there is none.
     */
    private fun setupToolbar() {
        if (actionBarHelper == null && supportActionBar != null) {
            actionBarHelper = ActionBarManager()
        }
        actionBarHelper?.configure(this, supportActionBar!!, ActionBarManager.modeHome)
        actionBarHelper?.setTitle(resources.getString(R.string.edit_profile))
        actionBarHelper?.setSubTitle("")
    }

    /**
     * Every form row is an included layout that reuses the same child ids, so each label or field
     * is found by looking up the row first and then its child. Sets the labels, applies the length
     * limits, caches the spinners and the profile image view, and wires the photo tap. It must run
     * before fetchUserSession, whose callbacks use the spinner fields.
     */
    @SuppressLint("WrongConstant")
    private fun setupViews() {
        mProfilePicView = findViewById<ImageView>(ViewIds.activity_edit_profile_profile_iv)!!
        mProfilePicView.setImageDrawable(
            ContextCompat.getDrawable(
                mContext,
                R.drawable.default_iv_place_holder
            )
        )
        var firstNameView =
            findViewById<View>(ViewIds.activity_edit_profile_first_name_view)!!.findViewById<TextView>(
                ViewIds.edit_profile_item_title_tv
            )
        firstNameView.text = resources.getString(R.string.fname)
        var firstNameEditText =
            findViewById<View>(ViewIds.activity_edit_profile_first_name_view)!!.findViewById<EditText>(
                ViewIds.edit_profile_item_title_et
            )
        setMaxLength(firstNameEditText, firstNameMaxLength)
        var lastNameView =
            findViewById<View>(ViewIds.activity_edit_profile_last_name_view)!!.findViewById<TextView>(
                ViewIds.edit_profile_item_title_tv
            )
        lastNameView.text = resources.getString(R.string.lname)
        var lastNameEditText =
            findViewById<View>(ViewIds.activity_edit_profile_last_name_view)!!.findViewById<EditText>(
                ViewIds.edit_profile_item_title_et
            )
        setMaxLength(lastNameEditText, lastNameMaxLength)
        var statusView =
            findViewById<View>(ViewIds.activity_edit_profile_status_view)!!.findViewById<TextView>(
                ViewIds.edit_profile_item_title_tv
            )
        statusView.text = resources.getString(R.string.status)
        var statusEditText =
            findViewById<View>(ViewIds.activity_edit_profile_status_view)!!.findViewById<EditText>(
                ViewIds.edit_profile_item_title_et
            )
        setMaxLength(statusEditText, statusMaxLength)
        var titleView =
            findViewById<View>(ViewIds.activity_edit_profile_title_view)!!.findViewById<TextView>(
                ViewIds.edit_profile_item_title_tv
            )
        titleView.text = resources.getString(R.string.title)
        var titleEditText =
            findViewById<View>(ViewIds.activity_edit_profile_title_view)!!.findViewById<EditText>(
                ViewIds.edit_profile_item_title_et
            )
        setMaxLength(titleEditText, titleMaxLength)
        // Only the date of birth label is set here; onCreate makes its text field open the date
        // picker.
        val dobEditText = findViewById<View>(ViewIds.activity_edit_profile_dob_view)!!
        val dob = dobEditText.findViewById<TextView>(ViewIds.edit_profile_item_title_tv)
        dob.text = resources.getString(R.string.dob)
        var cityView =
            findViewById<View>(ViewIds.activity_edit_profile_city_view)!!.findViewById<TextView>(
                ViewIds.edit_profile_item_title_tv
            )
        cityView.text = resources.getString(R.string.city)
        var cityEditText =
            findViewById<View>(ViewIds.activity_edit_profile_city_view)!!.findViewById<EditText>(
                ViewIds.edit_profile_item_title_et
            )
        setMaxLength(cityEditText, cityMaxLength)
        var country =
            findViewById<View>(ViewIds.activity_edit_profile_country_view)!!.findViewById<TextView>(
                ViewIds.edit_profile_item_with_spinner_title_tv
            )
        country.text = resources.getString(R.string.country)
        // Spinner rows are forced to left-to-right on API 17 and up, where layoutDirection exists,
        // so they keep the same layout under right-to-left locales.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            findViewById<View>(ViewIds.activity_edit_profile_country_view)!!.layoutDirection =
                View.LAYOUT_DIRECTION_LTR
        }

        var state =
            findViewById<View>(ViewIds.activity_edit_profile_state_view)!!.findViewById<TextView>(
                ViewIds.edit_profile_item_with_spinner_title_tv
            )
        state.text = resources.getString(R.string.state)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            findViewById<View>(ViewIds.activity_edit_profile_state_view)!!.layoutDirection =
                View.LAYOUT_DIRECTION_LTR
        }

        var gender =
            findViewById<View>(ViewIds.activity_edit_profile_gender_view)!!.findViewById<TextView>(
                ViewIds.edit_profile_item_with_spinner_title_tv
            )
        gender.text = resources.getString(R.string.gender)

        var collage =
            findViewById<View>(ViewIds.activity_edit_profile_collage_view)!!.findViewById<TextView>(
                ViewIds.edit_profile_item_title_tv
            )
        collage.text = resources.getString(R.string.collage)
        var collageEditText =
            findViewById<View>(ViewIds.activity_edit_profile_collage_view)!!.findViewById<EditText>(
                ViewIds.edit_profile_item_title_et
            )
        setMaxLength(collageEditText, collegeMaxLength)

        var year =
            findViewById<View>(ViewIds.activity_edit_profile_year_view)!!.findViewById<TextView>(
                ViewIds.edit_profile_item_with_spinner_title_tv
            )
        year.text = resources.getString(R.string.year)

        var collageMajor =
            findViewById<View>(ViewIds.activity_edit_profile_collage_major_view)!!.findViewById<TextView>(
                ViewIds.edit_profile_item_title_tv
            )
        collageMajor.text = resources.getString(R.string.college_major)
        var collageMajorEditText =
            findViewById<View>(ViewIds.activity_edit_profile_collage_major_view)!!.findViewById<EditText>(
                ViewIds.edit_profile_item_title_et
            )
        setMaxLength(collageMajorEditText, majorMaxLength)


        var qualification =
            findViewById<View>(ViewIds.activity_edit_profile_qualification_view)!!.findViewById<TextView>(
                ViewIds.edit_profile_item_with_spinner_title_tv
            )
        qualification.text = resources.getString(R.string.qualification)

        var employeeId =
            findViewById<View>(ViewIds.activity_edit_profile_employee_id_view)!!.findViewById<TextView>(
                ViewIds.edit_profile_item_title_tv
            )
        employeeId.text = resources.getString(R.string.employee_id)

        var ethnicity =
            findViewById<View>(ViewIds.activity_edit_profile_ethnicity_view)!!.findViewById<TextView>(
                ViewIds.edit_profile_item_with_spinner_title_tv
            )
        ethnicity.text = resources.getString(R.string.ethinicity)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            findViewById<View>(ViewIds.activity_edit_profile_ethnicity_view)!!.layoutDirection =
                View.LAYOUT_DIRECTION_LTR
        }

        // The tap target is a separate overlay image, not mProfilePicView.
        findViewById<ImageView>(ViewIds.activity_edit_profile_profile_clickable_iv)!!.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    showPhotoOptionsDialog()
                }

            })


        mCountrySpinner = findViewById<View>(
            ViewIds.activity_edit_profile_country_view
        )!!.findViewById<Spinner>(ViewIds.edit_profile_item_with_spinner_spinner_view)
        mStateSpinner = findViewById<View>(
            ViewIds.activity_edit_profile_state_view
        )!!.findViewById<Spinner>(ViewIds.edit_profile_item_with_spinner_spinner_view)
        mEthnicitySpinner = findViewById<View>(
            ViewIds.activity_edit_profile_ethnicity_view
        )!!.findViewById<Spinner>(ViewIds.edit_profile_item_with_spinner_spinner_view)
        mGenderSpinner = findViewById<View>(
            ViewIds.activity_edit_profile_gender_view
        )!!.findViewById<Spinner>(ViewIds.edit_profile_item_with_spinner_spinner_view)
        mGraduationYearSpinner = findViewById<View>(
            ViewIds.activity_edit_profile_year_view
        )!!.findViewById<Spinner>(ViewIds.edit_profile_item_with_spinner_spinner_view)
        mQualificationSpinner = findViewById<View>(
            ViewIds.activity_edit_profile_qualification_view
        )!!.findViewById<Spinner>(ViewIds.edit_profile_item_with_spinner_spinner_view)
        var employeeID = findViewById<View>(ViewIds.activity_edit_profile_employee_id_view)!!
            .findViewById<EditText>(ViewIds.edit_profile_item_title_et)
        disableField(employeeID)

        // Hides the change password entry when settings mark the user as an IdP user; the !!
        // requires App.settings to be loaded.
        if (App.settings!!.isIdpUser) {
            val ResetBtn = findViewById<TextView>(ViewIds.activity_edit_profile_change_password_tv)
            ResetBtn.visibility = View.GONE
        }

    }

    /**
     * On API 23 and up it always requests storage and camera together and lets
     * onRequestPermissionsResult open the picker. Older versions grant permissions at install
     * time, so it opens the gallery or camera directly.
     */
    private fun checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(
                arrayOf(
                    WRITE_EXTERNAL_STORAGE,
                    READ_EXTERNAL_STORAGE,
                    CAMERA
                ),
                HelpScreenActivity.PERMISSION_REQUEST_CODE
            )
        } else {
            if (galleryMode) {
                openGallery()
            } else {
                openCamera()
            }
        }
    }

    /**
     * Starts the camera only if some app handles ACTION_IMAGE_CAPTURE and a temp file could be
     * made; otherwise nothing happens and the user sees no message. The FileProvider content URI
     * lets the camera app write into this app's private directory, and the capture returns under
     * NONE_REQUEST_CODE.
     */
    private fun openCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                // Error occurred while creating the File

            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                val photoURI = FileProvider.getUriForFile(
                    this,
                    "com.lanvaria.SaleshuddleApp.fileProvider",
                    photoFile
                )

                photoURI?.let {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                }
                startActivityForResult(takePictureIntent, HelpScreenActivity.NONE_REQUEST_CODE)
            }
        }
    }

    private fun openGallery() {
        val pickPhoto = Intent(Intent.ACTION_GET_CONTENT)
        pickPhoto.type = "image/*"
        if (pickPhoto.resolveActivity(packageManager) != null) {
            startActivityForResult(pickPhoto, HelpScreenActivity.PICK_IMAGE_REQUEST_CODE)
        }
    }

    /**
     * Positions index mCountries, placeholder included. Every selection, the initial one too,
     * resets stateId to 0; the placeholder empties the state spinner and any real country loads
     * its states.
     */
    private fun attachCountryListener() {
        mCountrySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>, view: View,
                position: Int, id: Long
            ) {
                var country = mCountries[position]
                App.player?.countryName = country.countryName
                App.player?.countryId = country.countryId
                countryId = country.countryId
                stateId = 0
                if (country.countryId == 0) {
                    states.clear()
                    stateNames.clear()
                    setupSpinnerAdapter(stateNames, mStateSpinner)
                } else {
                    fetchStates(country.countryId)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }
    }

    /**
     * Replaces any filters already on the field with a single length limit.
     */
    private fun setMaxLength(editText: EditText, maxLength: Int) {
        editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    /**
     * Positions index mListOfEthnicity directly, because this list has no placeholder.
     */
    private fun attachEthnicityListener() {
        mEthnicitySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>, view: View,
                position: Int, id: Long
            ) {
                var tmpEthnicity = mListOfEthnicity[position]
                ethnicityId = tmpEthnicity.ethnicityId
                App.player?.ethnicityName = tmpEthnicity.ethnicityName
                App.player?.ethnicityId = tmpEthnicity.ethnicityId
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
    }

    /**
     * Index 0 is the prompt. The stored gender must equal one of these localized labels exactly to
     * be preselected. There is no listener; saveProfile reads the spinner's selected item.
     */
    private fun initGenderSpinner() {
        mListOfGender = arrayOf(
            resources.getString(R.string.select_gender),
            resources.getString(R.string.male),
            resources.getString(R.string.female)
        )
        setupSpinnerAdapter(mListOfGender.toMutableList(), mGenderSpinner)
        if (App.player?.gender !== null) {
            selectedGender = App.player?.gender!!
            mGenderSpinner.setSelection(mListOfGender.indexOf(selectedGender))
        }
    }

    /**
     * Lists every year from 1965 through the current year, so a current year N gives N - 1964
     * entries. A stored year outside that range is not found by indexOf. With no stored year the
     * spinner shows its first entry, and the selection callback then records 1965.
     */
    private fun initGraduationYearSpinner() {
        for (i in 1965..Calendar.getInstance().get(Calendar.YEAR)) {
            graduationYears.add(i)
        }
        val adapter = ArrayAdapter(this, R.layout.spinner_item, graduationYears)
        adapter.setDropDownViewResource(R.layout.spinner_item)
        mGraduationYearSpinner.adapter = adapter
        mGraduationYearSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>, view: View,
                position: Int, id: Long
            ) {
                graduationYear = graduationYears[position]
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
        if (App.player?.graduationYear !== null) {
            graduationYear = App.player?.graduationYear!!
            mGraduationYearSpinner.setSelection(graduationYears.indexOf(graduationYear))
        }
    }

    /**
     * The listener maps labels to ids by string comparison: high school 1, undergraduate 2,
     * graduate 3 and the prompt 0, which equals each label's position in mListOfDegrees.
     * Preselection uses the stored id directly as an index; for example 2 selects the
     * undergraduate entry, and a value outside 0 to 3 throws ArrayIndexOutOfBoundsException.
     */
    private fun setupQualificationSpinner() {
        mListOfDegrees = arrayOf(
            resources.getString(R.string.select_qualification),
            resources.getString(R.string.high_school),
            resources.getString(R.string.under_graduate),
            resources.getString(R.string.graduate)
        )
        mQualificationSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>, view: View,
                position: Int, id: Long
            ) {

                val qualification = mListOfDegrees[position]
                if (qualification == resources.getString(R.string.high_school)) {
                    highestDegreeId = 1
                } else if (qualification == resources.getString(R.string.under_graduate)) {
                    highestDegreeId = 2
                } else if (qualification == resources.getString(R.string.graduate)) {
                    highestDegreeId = 3
                } else
                    highestDegreeId = 0
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }
        setupSpinnerAdapter(mListOfDegrees.toMutableList(), mQualificationSpinner)
        if (App.player?.highestDegreeId !== null) {
            highestDegreeId = App.player?.highestDegreeId!!
            if (highestDegreeId != null) {
                val selectedQualiification = mListOfDegrees[highestDegreeId!!]
                mQualificationSpinner.setSelection(mListOfDegrees.indexOf(selectedQualiification))
            }
        }
    }

    /**
     * ArrayAdapter keeps a reference to the list it is given, which is why callers rebuild the
     * adapter after changing a name list.
     */
    private fun setupSpinnerAdapter(list: MutableList<String>, spinner: Spinner) {
        val adapter = ArrayAdapter(this, R.layout.spinner_item, list)
        adapter.setDropDownViewResource(R.layout.spinner_item)
        spinner.adapter = adapter
    }

    /**
     * Positions index states, which fetchStates keeps aligned with stateNames.
     */
    private fun attachStateListener() {
        mStateSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>, view: View,
                position: Int, id: Long
            ) {
                var state = states[position]
                stateId = state.stateId
                App.player?.stateName = state.stateName
                App.player?.stateId = state.stateId
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
    }


    /**
     * Shows an API error; with finishOnDismiss set, the positive button also closes this screen.
     */
    private fun showErrorDialog(finishOnDismiss: Boolean, message: String) {
        DialogHelper.instance.show(
            this,
            DialogHelper.DialogType.API_ERROR,
            message,
            object : DialogHelper.DialogCallback() {
                override fun onPositiveClick() {
                    if (finishOnDismiss) {
                        finish()
                    }
                }

                override fun onNegativeClick() {
                }
            })
    }

    /**
     * Builds the take, choose and remove photo dialog. Remove is hidden only when the session has
     * loaded and there is neither a server image URL nor new bytes; before the session arrives all
     * three options show. Take and choose set galleryMode, then go through checkPermissions.
     */
    private fun showPhotoOptionsDialog() {
        val showDialog = Dialog(this, android.R.style.Theme_DeviceDefault_Dialog)
        showDialog.setContentView(R.layout.options_dialog)
        showDialog.setCancelable(true)
        val takePhoto = showDialog.findViewById<TextView>(R.id.option_dialog_take_photo_tv)
        takePhoto.text = resources.getString(R.string.take_photo)
        takePhoto.visibility = View.VISIBLE
        val choosePhoto = showDialog.findViewById<TextView>(R.id.option_dialog_choose_another_tv)
        choosePhoto.text = resources.getString(R.string.choose_photo)
        val removePhoto = showDialog.findViewById<TextView>(R.id.option_dialog_remove_attachment_tv)
        removePhoto.text = resources.getString(R.string.remove_image)
        if (this::mVirtualPlayer.isInitialized) {
            if (mVirtualPlayer.profileImageUrlOrg.isNullOrEmpty() && imageBytes.isEmpty()) {
                removePhoto.visibility = View.GONE
            }
        }
        val line = showDialog.findViewById<View>(R.id.option_dialog_view)
        line.visibility = View.VISIBLE
        val window = showDialog.window
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        showDialog.setCancelable(true)
        if (!showDialog.isShowing) {
            showDialog.show()
        }
        takePhoto.setOnClickListener { _ ->
            if (showDialog.isShowing) showDialog.dismiss()
            galleryMode = false
            checkPermissions()
        }
        // Remove resets only the local state and preview: empty bytes and imageChanged false, so
        // saveProfile skips the upload.
        removePhoto.setOnClickListener { _ ->
            if (showDialog.isShowing) showDialog.dismiss()
            imageChanged = false
            imageBytes = ByteArray(0)
            mProfilePicView.setImageDrawable(
                ContextCompat.getDrawable(mContext, R.drawable.default_iv_place_holder)
            )
            logEvent("profile_picture_removed")
        }
        choosePhoto.setOnClickListener { _ ->
            if (showDialog.isShowing) showDialog.dismiss()
            galleryMode = true
            checkPermissions()
        }
    }

    /**
     * The positive button opens the general system Settings screen so the user can grant the
     * denied permission.
     */
    private fun showPermissionDialog() {
        DialogHelper.instance.show(
            this,
            DialogHelper.DialogType.APP_PERMISSION_DIALOG,
            "",
            object : DialogHelper.DialogCallback() {
                override fun onPositiveClick() {
                    val intent = Intent(Settings.ACTION_SETTINGS)
                    startActivityForResult(intent, HelpScreenActivity.DEFAULT_RESULT_CODE)
                }

                override fun onNegativeClick() {
                }
            })
    }

    /**
     * Shows the overlay unless it is already visible, so nested calls do not stack.
     */
    private fun showProgress() {
        val progress_bar = findViewById<ProgressBar>(ViewIds.activity_edit_profile_pb)
        if (!progress_bar.isShown) {
            progress_bar.visibility = View.VISIBLE
            val container = findViewById<FrameLayout>(ViewIds.activity_edit_profile_pb_container)
            container.visibility = View.VISIBLE
        }
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Sends imageBytes and, on success, stores the returned URL in App.player and mVirtualPlayer,
     * so the Remove option shows next time. It reloads the view and deletes the camera temp file.
     * It runs alongside the profile update that saveProfile starts, and either callback may hide
     * the overlay first. Errors that are not HuddleError are dropped silently.
     */
    private fun uploadProfilePic() {
        if (imageBytes.isEmpty()) {
            return
        }
        PlayerManager.uploadProfilePic(imageBytes, object : PlayerManager.UploadsListener {
            override fun onSuccess(any: UploadResponse) {
                hideProgress()
                App.player?.profileImageUrl = any.data
                mVirtualPlayer.profileImageUrlOrg = App.player?.profileImageUrl
                val timestamp: String = App.player?.profileImageUrl!!
                val theView = findViewById<ImageView>(ViewIds.activity_edit_profile_profile_iv)
                GlideManager.loadImageWithTimestampSignature(timestamp, theView)
                deleteTempImage()
            }

            override fun onError(any: Any) {
                hideProgress()
                var error = any as? HuddleError
                if (error != null) {
                    showErrorDialog(
                        false,
                        ErrorMessages(mContext).getErrorMessage(
                            mContext,
                            error.messageCode
                        )
                    )
                }
            }
        })
    }

    /**
     * Every call logs the same event name, "profile_picture_added", with the given type as its
     * METHOD parameter; "Camera", "Gallary", "profile_picture_removed" and
     * "player_profile_updated" all end up as values of that parameter.
     */
    fun logEvent(type: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.METHOD, type)
        logEventWithParams(this, "profile_picture_added", bundle)
    }

    /**
     * Registers this activity as the unmute listener, so onSoundUnMuted restarts the music;
     * onPause clears the registration.
     */
    fun playBackgroundMusic() {
        SoundManager.getInstance(this).playBackgroundSound(AppPreferences(this).introSoundKey)
        SoundManager.mSounUnMutedListner = this
    }

    /**
     * Handles results only when they come back as RESULT_OK. A gallery pick or camera capture is
     * sent to cropImage, and the 6709 result reads the cropped file, shows it and compresses it
     * into imageBytes. A camera result carries no data, so the file path comes from
     * cameraImagePath.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == HelpScreenActivity.PICK_IMAGE_REQUEST_CODE) {
                // The !! requires the gallery to return a URI.
                val imageUri = data?.data!!
                cropImage(imageUri)
                logEvent("Gallary")
            } else if (requestCode == HelpScreenActivity.NONE_REQUEST_CODE) {
                imagePath = "file://$cameraImagePath"
                val imageUri = Uri.parse(imagePath)
                cropImage(imageUri)
                logEvent("Camera")
            } else if (requestCode == 404) {
                // Nothing to do for this request code
            } else if (requestCode == 6709) {
                // On API 19 and up a non-null crop output is resolved with FilePathResolver.
                // Otherwise the returned data URI goes through UriPathResolver, and "" is used
                // when both are missing. Each resolver result is force-unwrapped.
                val resultUri: Uri? = ImageCropper.getOutput(data)
                val resizePath: String =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && resultUri != null) FilePathResolver().getPath(
                        this@EditProfileActivity,
                        resultUri
                    )!! else if (data!!.data != null) UriPathResolver().getRealPathFromUri(
                        this@EditProfileActivity,
                        data.data!!
                    )!! else ""
                BitmapLoader().loadBitmap(resizePath)
                GlideManager.loadImageWithTimestampSignature(
                    resizePath,
                    findViewById<ImageView>(ViewIds.activity_edit_profile_profile_iv)
                )
                // imageChanged turns true only when compression produced bytes, so an empty result
                // keeps the previous upload state.
                imageBytes = BitmapLoader().loadCompressedBytes(resizePath)!!
                if (imageBytes.isNotEmpty()) {
                    imageChanged = true
                }
            }
        }
    }

    /**
     * Sets the bound content view first so every findViewById below finds views, and sets mContext
     * before any callback uses it. It seeds the selection fields from App.player, wires the date
     * of birth picker, builds the views and toolbar, starts the session fetch, then sets up the
     * footer buttons.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        editProfileBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_profile)
        mContext = this
        val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        firebaseAnalytics.setCurrentScreen(
            this,
            resources.getString(R.string.edit_profile_screen),
            EditProfileActivity::class.java.simpleName
        )
        if (App.player?.dob !== null) {
            App.player?.dob!!
        }
        if (App.player?.gender !== null) {
            selectedGender = App.player?.gender!!
        }
        if (App.player?.graduationYear !== null) {
            graduationYear = App.player?.graduationYear!!
        }
        if (App.player?.ethnicityId !== null) {
            ethnicityId = App.player?.ethnicityId!!
        }
        // Input type 0 stops the soft keyboard, so the date of birth field changes only through
        // the picker.
        findViewById<View>(ViewIds.activity_edit_profile_dob_view)!!.findViewById<EditText>(
            ViewIds.edit_profile_item_title_et
        ).setInputType(0);
        (findViewById<View>(ViewIds.activity_edit_profile_dob_view)!!.findViewById<EditText>(
            ViewIds.edit_profile_item_title_et
        )).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AppUtils.hideKeyboard(mContext as EditProfileActivity)
                var calendar = Calendar.getInstance()
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                // The picker opens on today's date. month is 0-based, hence the +1. For example,
                // picking 1990, month index 6, day 4 stores "1990-07-04" in dob and "07-04-1990"
                // in App.player.dob, and shows the latter.
                val datePickerDialog = DatePickerDialog(
                    mContext,
                    object : DatePickerDialog.OnDateSetListener {
                        @SuppressLint("SetTextI18n")
                        override fun onDateSet(
                            view: DatePicker,
                            year: Int,
                            month: Int,
                            day: Int
                        ) {
                            val monthVal = String.format("%02d", month + 1)
                            val dayVal = String.format("%02d", day)
                            dob = "$year-$monthVal-$dayVal"
                            App.player?.dob = "$monthVal-$dayVal-$year"
                            val dob = "$monthVal-$dayVal-$year"
                            findViewById<View>(ViewIds.activity_edit_profile_dob_view)!!.findViewById<EditText>(
                                ViewIds.edit_profile_item_title_et
                            ).setText(dob)
                        }
                    },
                    year,
                    month,
                    day
                )
                // Moves the calendar back four years after the dialog has been built from today,
                // so the latest date that can be picked is four years ago.
                calendar.add(Calendar.YEAR, -4)
                datePickerDialog.datePicker.maxDate = calendar.timeInMillis

                datePickerDialog.show()
            }
        })

        setupViews()
        setupToolbar()
        fetchUserSession()
        mFooterLayout = findViewById(ViewIds.activity_edit_profile_footer_layout);
        // An empty click listener makes the footer consume taps that would otherwise reach the
        // views behind it.
        mFooterLayout.setOnClickListener { }
        mFooterLayout.findViewById<TextView>(ViewIds.footer_layout_cancel_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
                overridePendingTransition(R.anim.nothing, R.anim.slide_out_right_view)
            }

        })

        mFooterLayout.findViewById<TextView>(ViewIds.footer_layout_submit_tv).setText(resources.getString(R.string.save));
        mFooterLayout.findViewById<TextView>(ViewIds.footer_layout_submit_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Passing true means a failed save closes the screen once its error dialog is
                // acknowledged.
                saveProfile(true, false)
            }
        })
        // The theme background color is used as the footer text color; Color.parseColor throws
        // IllegalArgumentException on a malformed string.
        mFooterLayout.findViewById<TextView>(ViewIds.footer_layout_cancel_tv).setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor));
        mFooterLayout.findViewById<TextView>(ViewIds.footer_layout_submit_tv).setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor));
        App.player?.companyLogoUrl?.let {
            GlideManager.loadImageWithoutAnimation(it, mFooterLayout.findViewById<ImageView>(ViewIds.footer_layout_company_logo_iv))
        }
    }

    /**
     * Clears the unmute listener so the sound manager cannot restart music while this screen is
     * paused.
     */
    override fun onPause() {
        pauseBackgroundMusic()
        SoundManager.mSounUnMutedListner = null
        super.onPause()
    }

    /**
     * For this screen's request code, access counts as granted only if results exist and every
     * permission was granted, except CAMERA in gallery mode. For example, gallery mode with
     * [granted, granted, denied] for [write, read, camera] opens the gallery. For other request
     * codes the flag keeps its previous value and the open-or-prompt step below still runs.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == HelpScreenActivity.PERMISSION_REQUEST_CODE) {
            try {
                permissionGranted = grantResults.isNotEmpty()
                for ((index, grantResult) in grantResults.withIndex()) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED && !(galleryMode && permissions[index] == CAMERA)) {
                        permissionGranted = false
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
        if (permissionGranted) {
            if (galleryMode) {
                openGallery()
            } else {
                openCamera()
            }
        } else {
            showPermissionDialog()
        }
    }

    /**
     * Music restarts each time the screen returns to the foreground, matching the pause in
     * onPause.
     */
    override fun onResume() {
        playBackgroundMusic()
        super.onResume()
    }

    override fun onSoundUnMuted() {
        playBackgroundMusic()
    }

    /**
     * Crops into a fixed file named "cropped" in the cache directory, so each crop overwrites the
     * last one. The result comes back through onActivityResult, where the 6709 branch reads
     * ImageCropper.getOutput.
     */
    fun cropImage(imageUri: Uri) {
        val destinationUri = Uri.fromFile(File(cacheDir, "cropped"))
        val cropper = ImageCropper.of(imageUri, destinationUri)
        cropper.applyDefaults()
        cropper.start(this@EditProfileActivity)
    }

    /**
     * Its single View parameter fits the signature Android requires for a layout android:onClick
     * handler.
     */
    fun resetPassword(view: View) {
        val intent = Intent(this, ResetPasswordActivity::class.java)
        startActivity(intent)
        (mContext as Activity).overridePendingTransition(R.anim.slide_in_left, R.anim.nothing)
    }

    fun pauseBackgroundMusic() {
        SoundManager.getInstance(this).pauseBackgroundSound()
    }

    /**
     * Checks that first and last names have at least two characters, for example "Al" passes and
     * "A" fails; it shows a toast and returns before the overlay appears. It then collects the
     * fields, tries a photo upload and sends everything through updateUserSession. On success it
     * updates the names in App.player, shows the server message and closes; on error
     * finseOnDismiss decides whether the dialog closes the screen.
     */
    fun saveProfile(finseOnDismiss: Boolean, updateHints:Boolean){
        val firstNameView =
            findViewById<View>(ViewIds.activity_edit_profile_first_name_view)!!.findViewById<EditText>(
                ViewIds.edit_profile_item_title_et
            )
        val firstName = firstNameView.text.toString()
        if (firstName.length < 2) {
            showToast(resources.getString(R.string.first_name_nt_shd_nt_be_blank))
            return
        }
        val lastNameView =
            findViewById<View>(ViewIds.activity_edit_profile_last_name_view)!!.findViewById<EditText>(
                ViewIds.edit_profile_item_title_et
            )
        val lastName = lastNameView.text.toString()
        if (lastName.length < 2) {
            showToast(resources.getString(R.string.last_name_nt_shd_nt_be_blank))
            return
        }
        showProgress()
        val titleView =
            findViewById<View>(ViewIds.activity_edit_profile_title_view)!!.findViewById<EditText>(
                ViewIds.edit_profile_item_title_et
            )
        val title = titleView.text.toString()
        // Birth date comes from App.player.dob, which the picker and the session load both keep in
        // MM-dd-yyyy form, converted to yyyy-MM-dd.
        val dob_View =
            getDobForApi()
        val cityView =
            findViewById<View>(ViewIds.activity_edit_profile_city_view)!!.findViewById<EditText>(
                ViewIds.edit_profile_item_title_et
            )
        val city = cityView.text.toString()
        val cntryId = countryId
        val stId = stateId
        // The gender spinner has no listener, so the current item is read here. The prompt label
        // maps to "" and is still copied into App.player.gender.
        selectedGender = mGenderSpinner.selectedItem.toString()
        App.player?.gender = selectedGender
        var gender = ""
        if (selectedGender == mContext.resources.getString(R.string.male)) {
            gender = "M"
        } else if (selectedGender == mContext.resources.getString(R.string.female)) {
            gender = "F"
        }
        val collageView =
            findViewById<View>(ViewIds.activity_edit_profile_collage_view)!!.findViewById<EditText>(
                ViewIds.edit_profile_item_title_et
            )
        val collage = collageView.text.toString()
        val gradYear = graduationYear
        val collageMajorView =
            findViewById<View>(ViewIds.activity_edit_profile_collage_major_view)!!.findViewById<EditText>(
                ViewIds.edit_profile_item_title_et
            )
        val collageMajor = collageMajorView.text.toString()

        val statusView =
            findViewById<View>(ViewIds.activity_edit_profile_status_view)!!.findViewById<EditText>(
                ViewIds.edit_profile_item_title_et
            )
        val status = statusView.text.toString()


        // The !! in the call below requires that the qualification spinner has set this id.
        val degreeId =
            highestDegreeId
        // The local name shadows the field; it takes the field's current value.
        val ethnicityId = ethnicityId
        // Upload is started before the profile update and both run at the same time; the update
        // does not wait for the new image URL.
        if (imageChanged) {
            uploadProfilePic()
        }

        PlayerManager.updateUserSession(
            firstName,
            lastName,
            title,
            cntryId,
            stId,
            city,
            gender,
            collage,
            gradYear,
            collageMajor,
            degreeId!!,
            dob_View,
            ethnicityId,
            imageChanged,
            status,
            object : ResponseListener {
                override fun onSuccess(any: HuddleResponse) {
                    hideProgress()
                    App.player?.firstName = firstName
                    App.player?.lastName = lastName
                    logEvent("player_profile_updated")
                    Toast.makeText(
                        mContext,
                        ErrorMessages(mContext).getErrorMessage(
                            mContext,
                            any.messageCode
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
                    finish()
                    overridePendingTransition(
                        R.anim.nothing,
                        R.anim.slide_out_right_view
                    )
                }

                override fun onError(any: Any) {
                    hideProgress()
                    val error = any as? HuddleError
                    if (error != null) {

                        showErrorDialog(
                            finseOnDismiss,
                            ErrorMessages(mContext).getErrorMessage(
                                mContext,
                                error.messageCode
                            )
                        )
                    }
                }
            })
    }

}
