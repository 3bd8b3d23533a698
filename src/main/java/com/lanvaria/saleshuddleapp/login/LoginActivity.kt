/*
 * Hosts the login flow in one LoginFragment tagged "EmailVerification". onCreate reads the
 * errorCode and from_sign_up extras, reuses a restored fragment or builds a new one, and shows it
 * while removing any added forgot-password fragment. It then resets the cached fields of
 * App.player and copies any deep-link URI into the fragment's arguments. The fragment steers back
 * handling through setLoginAnimating and closes the activity through onLoginNavigate.
 */
package com.lanvaria.saleshuddleapp.login

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.BaseActivity
import com.lanvaria.saleshuddleapp.manager.LocaleHelper
import com.lanvaria.saleshuddleapp.utils.AnalyticsTracker

class LoginActivity : BaseActivity(), LoginFragment.ActivityCallback, ForgotPasswordFragment.ForgotPasswordListener {

    lateinit var loginFragment: LoginFragment
    lateinit var forgotPasswordFragment: ForgotPasswordFragment

    private var errorCode: Int = 0
    private var fromSignUp: Boolean = false

    private var configChanged: Boolean? = false
    override fun attachBaseContext(newBase: Context?) {
        // Resources resolve in LocaleHelper's locale because the wrapped context becomes the base;
        // a null newBase throws through !!.
        super.attachBaseContext(LocaleHelper.wrapContext(newBase!!))
    }

    /**
     * The value passed in becomes backEnabled unchanged; false makes the back key act inside the
     * fragment instead of leaving the activity.
     */
    override fun setLoginAnimating(enabled: Boolean) {
        backEnabled = enabled
    }

    private var backEnabled = true

    override fun onBackPressed() {
        // With back disabled the press is consumed: the fragment drops its password step and plays
        // its animations in reverse. Otherwise the default back runs, and the exit transition is
        // set right after it.
        if (!backEnabled) {
            loginFragment.passwordStep = false
            loginFragment.showLoginAnimationsBackward()
        } else {
            super.onBackPressed()
            animateBackExit()
        }
    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (configChanged == true) {
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_activity)
        AnalyticsTracker.trackScreen(this, resources.getString(R.string.login_screen), LoginActivity::class.java.simpleName)
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left)
        try {
            // Missing extras keep the defaults 0 and false; a failure while reading them is only
            // printed and creation goes on.
            if (intent.hasExtra("errorCode")) {
                errorCode = intent.getIntExtra("errorCode", 0)
            }
            if (intent.hasExtra("from_sign_up")) {
                fromSignUp = intent.getBooleanExtra("from_sign_up", false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // After recreation the restored fragment is reused; otherwise a new one is built.
        // forgotPasswordFragment is only created on the first creation, so later code checks it
        // with isInitialized.
        loginFragment = (supportFragmentManager.findFragmentByTag("EmailVerification") as? LoginFragment)
            ?: LoginFragment.newInstance(errorCode, fromSignUp)
        if (savedInstanceState == null) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left)
            forgotPasswordFragment = ForgotPasswordFragment()
        }
        title = getResources().getString(R.string.app_name)
        updateFragments()
        clearPlayerData()

        handleDeepLink(intent)
    }

    /**
     * Every listed field of the shared App.player is reset to 0, null or false through safe calls;
     * the object itself stays, and a null App.player makes this a no-op.
     */
    private fun clearPlayerData() {
        App.player?.playerId = 0
        App.player?.companyId = 0
        App.player?.companyName = null
        App.player?.firstName = null
        App.player?.lastName = null
        App.player?.name = null
        App.player?.email = null
        App.player?.profileImageUrl = null
        App.player?.companyLogoUrl = null
        App.player?.oneHuddleLogoUrl = null
        App.player?.groupLeaderboardBy = null
        App.player?.userType = null
        App.player?.loginType = null
        App.player?.isIdpUser = false
        App.player?.idpUser = null
        App.player?.departmentId = null
        App.player?.title = null
        App.player?.countryId = null
        App.player?.countryName = null
        App.player?.stateId = null
        App.player?.stateName = null
        App.player?.city = null
        App.player?.gender = null
        App.player?.dob = null
        App.player?.college = null
        App.player?.graduationYear = null
        App.player?.collegeMajor = null
        App.player?.highestDegreeId = null
        App.player?.highestDegree = null
        App.player?.earnedPoints = null
        App.player?.profileComplete = null
        App.player?.ethnicityId = null
        App.player?.ethnicityName = null
        App.player?.employeeId = null
        App.player?.isEthnicity = false
    }

    private fun updateFragments() {

        if (!::loginFragment.isInitialized) return

        val transaction = this.supportFragmentManager.beginTransaction()
        // A restored fragment is already added, so it is shown rather than added a second time.
        if (!loginFragment.isAdded) {
            transaction.add(R.id.login_activity_frame_layout, loginFragment, "EmailVerification")
        } else
            transaction.show(loginFragment)
        // After recreation forgotPasswordFragment is never assigned, and reading it unchecked
        // would throw UninitializedPropertyAccessException.
        if (::forgotPasswordFragment.isInitialized)
            if (forgotPasswordFragment.isAdded)
                transaction.remove(forgotPasswordFragment)
        transaction.commit()
    }

    private fun handleDeepLink(intent: Intent?) {
        // An intent without a data URI changes nothing; otherwise its string goes under
        // "deep_link" in the fragment's arguments, which must exist because of !!.
        val appLinkData = intent?.data ?: return
        loginFragment.arguments!!.putString("deep_link", appLinkData.toString())
    }

    override fun onLoginNavigate() {
        // Removes "deep_link" from the activity's intent extras, not from the fragment's
        // arguments, then finishes with the slide_in_left transition.
        intent.removeExtra("deep_link")
        finish()
        animateFinish()
    }

    private fun animateFinish() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.nothing)
    }

    private fun animateBackExit() {
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_right_view)
    }

    override fun onNewIntent(intent: Intent?) {
        // The new intent's deep link reaches the existing fragment, while getIntent() still
        // returns the first intent because setIntent is not called.
        handleDeepLink(intent)
        super.onNewIntent(intent)
    }

    override fun onResume() {
        if (App.sharedPref.isConfigChange) {
            // The flag is cleared before recreate() so the recreated activity's onResume does not
            // recreate it again.
            App.sharedPref.isConfigChange = false
            recreate()
        }
        super.onResume()
    }
}
