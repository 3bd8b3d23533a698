/*
 * Sets up app-wide state before any screen runs and relays process and library events to the rest
 * of the app. attachBaseContext runs before onCreate, so it creates sharedPref, player and
 * settings and wraps the locale before onCreate passes sharedPref.locale to HuddleConfig. Process
 * start and stop events go to applicationLifecycleListener. HuddleConfig callbacks either send the
 * user to login when the token expires or broadcast the offline state.
 */
package com.lanvaria.saleshuddleapp

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.multidex.MultiDexApplication
import com.bumptech.glide.request.target.ViewTarget
import com.google.firebase.FirebaseApp
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.g.ActionListener
import com.lanvaria.saleshuddleapp.login.LoginActivity
import com.lanvaria.saleshuddleapp.manager.LocaleHelper
import com.lanvaria.saleshuddleapp.utils.AppPreferences
import com.dorvovo.listener.Configurationlistener
import com.dorvovo.manager.HuddleAuth
import com.dorvovo.responce.Player
import com.dorvovo.responce.settings.Settings
import com.dorvovo.util.HuddleConfig

class App : MultiDexApplication(), Configurationlistener, LifecycleObserver {
    private val accessKey = "YOUR_ACCESS_KEY"
    private val secretKey = "YOUR_SECRET_KEY"

    companion object {
        lateinit var sharedPref: AppPreferences
        /**
         * Lateinit and called unguarded on every process start and stop, so it must be assigned
         * before the first ON_START or access throws UninitializedPropertyAccessException.
         */
        lateinit var applicationLifecycleListener: ActionListener // for foreground and background
        val mainAction = "android.intent.action.MAIN"

        /**
         * Lateinit with no default, so reading it before assignment throws.
         */
        lateinit var sessionToken: String

        val networkAvailableAction = "NetworkAvailable"
        val networkAvailableKey = "isNetworkAvailable"
        // Broadcast (extra "bgImageUrl") when the player settings bring a background image.
        val BG_IMG = "com.lanvaria.saleshuddleapp.BG_IMG"

        /**
         * Replaced with fresh instances in attachBaseContext, but nullable, so readers must still
         * handle null.
         */
        var settings: Settings? = null
        var player: Player? = null
    }

    // Caps the system font scale at 1.0 so the layout is not enlarged
    private fun applyFontScaleLimit(configuration: Configuration)
    {
        val fontScaleLimit = 1f
        // Example: fontScale 1.3 becomes 1.0, and with density 2.0 scaledDensity becomes 2.0, so
        // sp sizes equal dp sizes.
        if (configuration.fontScale > fontScaleLimit)
        {
            var displayMetrics: DisplayMetrics
            configuration.fontScale = fontScaleLimit
            val resources = resources
            displayMetrics = resources.displayMetrics
            val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(displayMetrics)
            val newScale = configuration.fontScale
            displayMetrics.scaledDensity = newScale * displayMetrics.density
            // A failure here is only printed, and the configuration object keeps the capped scale.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    createConfigurationContext(configuration)
                } else {
                    baseContext.resources.updateConfiguration(configuration, displayMetrics)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun attachBaseContext(base: Context) {
        sharedPref = AppPreferences(base)
        sharedPref.locale = sharedPref.locale
        player = Player()
        settings = Settings()

        // super receives the locale-wrapped context, so app resources resolve through
        // LocaleHelper.
        super.attachBaseContext(LocaleHelper.wrapContext(base))
    }

    override fun onAccessTokenExpired(msgCode: Any) {
        // The token is cleared in both preferences and HuddleAuth so neither keeps the expired
        // value.
        sharedPref.accessToken = ""
        HuddleAuth.clearAccessToken()
        val loginIntent = Intent(this, LoginActivity::class.java)
        // NEW_TASK is needed when starting from the application context; CLEAR_TASK empties the
        // back stack so Back cannot return to signed-in screens.
        loginIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // The error code is passed on only when msgCode is an Int; any other type is dropped.
        if (msgCode is Int) loginIntent.putExtra("errorCode", msgCode)
        startActivity(loginIntent)
    }


    /**
     * ProcessLifecycleOwner sends ON_STOP for the whole process, not per activity, so this means
     * the app went to the background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        applicationLifecycleListener.onSecondaryAction()
        Log.i("OnLifecycleEvent", "onAppBackgrounded")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        applicationLifecycleListener.onPrimaryAction()
        Log.i("OnLifecycleEvent", "onAppForegrounded")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleHelper.wrapContext(this)
    }

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // Set before any Glide load so Glide stores its view tags under this id.
        ViewTarget.setTagId(R.id.glide_tag)

        // Registers this app as the Configurationlistener whose callbacks are below;
        // sharedPref.locale is already set by attachBaseContext.
        HuddleConfig.Builder()
            .setContext(this)
            .setAccessKey(accessKey)
            .setSecretKey(secretKey)
            .setPackageName(packageName)
            .setLocally(sharedPref.locale)
            .setConfigurationlistener(this)
            .setAppVersion("3.4.3")
            .build()

        val res = this.resources
        val conf = res.configuration
        applyFontScaleLimit(conf)

    }


    override fun onOfflineMode(isOffline: Boolean) {
        // Local receivers for this action read the same flag under either key.
        val internetIntent = Intent(networkAvailableAction)
        internetIntent.putExtra(networkAvailableKey, isOffline)
        internetIntent.putExtra("key", isOffline)
        LocalBroadcastManager.getInstance(this).sendBroadcast(internetIntent)
    }
}
