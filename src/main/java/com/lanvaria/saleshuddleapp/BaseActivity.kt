/*
 * Gates the app on a remote config check: it shows a downtime dialog during maintenance or a
 * force-update dialog when the installed version is too old, and otherwise loads player settings
 * and the unseen notification count. Player settings are copied into the shared App player,
 * settings and preferences, then passed to an optional SettingsListener and broadcast as a
 * background image. Each created or resumed instance makes itself the app lifecycle listener, so
 * foreground events re-run the check on the latest activity. A connectivity receiver is registered
 * in onResume and removed in onPause, while a local network receiver lives from onCreate to
 * onDestroy.
 */
package com.lanvaria.saleshuddleapp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.snackbar.Snackbar
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.language.LanguageActivity
import com.lanvaria.saleshuddleapp.leaderboard.LeaderBoardActivity
import com.lanvaria.saleshuddleapp.g.ActionListener
import com.lanvaria.saleshuddleapp.manager.LocaleHelper
import com.lanvaria.saleshuddleapp.network.ConnectivityChangeReceiver
import com.lanvaria.saleshuddleapp.utils.AppUtils
import com.lanvaria.saleshuddleapp.utils.DialogHelper
import com.lanvaria.saleshuddleapp.utils.DowntimeDialogFragment
import com.lanvaria.saleshuddleapp.utils.NetworkConstants
import com.dorvovo.manager.HuddleAuth
import com.dorvovo.manager.PlayerManager
import com.dorvovo.responce.settings.ConfigResponce
import com.dorvovo.responce.settings.PlayerSettings
import com.dorvovo.responce.settings.Settings

open class BaseActivity : AppCompatActivity(), ConnectivityChangeReceiver.ConnectivityListener,
    ActionListener {
    lateinit var receiver: ConnectivityChangeReceiver
    /**
     * True while a maintenance or force-update dialog gates the app; it is cleared only when the
     * config passes both checks.
     */
    var blocked = false
    lateinit var intentFilter: IntentFilter
    /**
     * One downtime dialog instance is reused across config checks, so a repeat check can see
     * whether it is already showing and dismiss it later.
     */
    val dialogManager = DowntimeDialogFragment()
    /**
     * Optional receiver of player-settings results; when null, results are only stored in App.
     */
    var listener: SettingsListener? = null
    private val networkAvailableReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent) {
            val available = intent.getBooleanExtra(App.networkAvailableKey, false)
        }
    }

    interface SettingsListener {
        fun onSettingsLoaded(settings: Settings)
        fun onSettingsFailed()
    }

    /**
     * Skipped without an access token; UnseenNotificationListener computes and stores the unseen
     * count.
     */
    private fun loadNotificationCount() {
        val accessToken = App.sharedPref.accessToken
        if (accessToken.isNotEmpty()) {
            // Request the first page of 50 notifications
            PlayerManager.getNotification(0, 50, UnseenNotificationListener())
        }
    }

    // Try a "real" root view first, otherwise use the decor root
    private fun findRootView(): View {
        val content = findViewById<View>(android.R.id.content) as ViewGroup
        return content?.getChildAt(0) ?: window.decorView.rootView
    }

    /**
     * Compares dot-separated numeric versions piece by piece and returns -1 if the old one is
     * lower, 1 if higher and 0 if equal. Trailing empty pieces are dropped, and every piece must
     * parse as an Int or toInt throws NumberFormatException. Example: 1.2.10 against 1.3 stops at
     * the second piece, where 2 < 3, giving -1.
     */
    fun compareVersions(oldVersionName: String, newVersionName: String): Int {
        val oldVersionPieces =
            oldVersionName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
        val newVersionPieces =
            newVersionName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
        val minLength =
            Math.min(oldVersionPieces.size, newVersionPieces.size)
        var result = 0
        for (i in 0 until minLength) {
            val oldPart = oldVersionPieces[i].toInt()
            val newPart = newVersionPieces[i].toInt()
            if (oldPart < newPart) {
                result = -1
                break
            } else if (oldPart > newPart) {
                result = 1
                break
            }
        }
        // When the shared prefix is equal, the longer version counts as newer, so 1.2 against
        // 1.2.0 gives -1 even though the extra piece is zero.
        if (result == 0 && oldVersionPieces.size != newVersionPieces.size) {
            result = if (oldVersionPieces.size <= newVersionPieces.size) -1 else 1
        }
        return result
    }

    /**
     * Maintenance is checked first, then the force-update floor; only a config that passes both
     * loads settings and notifications and clears blocked.
     */
    fun checkAppConfig(error: Any) {
        HuddleAuth.getConfig(object : HuddleAuth.ConFigListener {
            override fun onSuccess(response: ConfigResponce) {
                App.sharedPref.videoUrl = response.onboarding_video!!.androidVideoURL!!
                if (response.maintenance!!.inProgress!!) {
                    blocked = true
                    // The dialog is shown again only if it is not already showing, and never on an
                    // activity that is finishing.
                    if (dialogManager.getDialog() != null) {
                        if (!dialogManager.getDialog()?.isShowing!! && !this@BaseActivity.isFinishing()) {
                            dialogManager.show(supportFragmentManager, "Downtime")
                        }
                    } else if (!this@BaseActivity.isFinishing()) {
                        dialogManager.show(supportFragmentManager, "Downtime")
                    }
                } else {
                    if (dialogManager.getDialog() != null) {
                        dialogManager.getDialog()!!.dismiss()
                    }
                    val currentVer = AppUtils.getAppVersion()
                    val priorVer = response.forceUpdate!!.android!!.allVersionsPrior!!
                    // -1 means the installed version is strictly older than allVersionsPrior, e.g.
                    // 2.3 against 2.4; an equal version passes.
                    if (compareVersions(currentVer, priorVer) == -1) {
                        blocked = true
                        DialogHelper.getInstance().showDialog(this@BaseActivity, DialogHelper.DialogType.FORCE_UPDATE, this@BaseActivity.resources.getString(R.string.forceUpdate), null)
                    } else {
                        DialogHelper.getInstance().dismissDialog(DialogHelper.DialogType.FORCE_UPDATE)
                        loadPlayerSettings()
                        loadNotificationCount()
                        blocked = false
                    }
                }
            }

            override fun onFail(error: Any) {
            }
        })
    }

    /**
     * Requires response.data, its playerDetails and settings, a companyName and at least one
     * sound, or a !! or index access throws. Player fields go through App.player?, so nothing is
     * written there when no player exists, whereas shared preference fields are written
     * regardless.
     */
    fun applyPlayerSettings(response: PlayerSettings) {
        val playerDetail = response.data?.playerDetails!!
        val app = App

        // Core identity
        app.player?.playerId = playerDetail.playerId
        app.player?.companyId = playerDetail.companyId
        app.player?.companyName = playerDetail.companyName
        app.sharedPref.companyName = playerDetail.companyName!!.trim()

        // Profile
        app.player?.firstName = playerDetail.firstName
        app.player?.lastName = playerDetail.lastName
        app.player?.name = playerDetail.name
        app.player?.email = playerDetail.email
        app.player?.profileImageUrl = playerDetail.profileImageUrl
        app.player?.companyLogoUrl = playerDetail.companyLogoUrl
        app.player?.oneHuddleLogoUrl = playerDetail.oneHuddleLogoUrl
        app.player?.groupLeaderboardBy = (playerDetail.groupLeaderboardBy)

        // Auth / session
        app.player?.userType = playerDetail.userType
        app.player?.loginType = playerDetail.loginType
        app.player?.isIdpUser = playerDetail.isIdpUser
        app.player?.idpUser?.companyUrl = playerDetail.idpUser?.companyUrl

        // Branding / settings
        app.player?.bgImageUrl = playerDetail.bgImage
        app.player?.isFossilePlayer = response.data?.settings!!.isFossilePlayer

        // Verification
        app.sharedPref.emailVerificationStatus = playerDetail.emailVerificationStatus

        // App-wide settings
        if (app.settings != null && (app.settings!!.theme.backgroundColor != response.data?.settings!!.theme.backgroundColor
            || app.settings!!.theme.textColor != response.data?.settings!!.theme.textColor)
        ) {
            // A branding change is flagged only when earlier settings exist and the background or
            // text colour differs; this comparison must run before app.settings is replaced below.
            app.sharedPref.setBrandingChange(true)
        }
        app.settings = response.data?.settings!!

        val mp3 = app.settings!!.sounds!![0].urls!!.mp3

        // Notify listeners
        if (listener != null) {
            listener!!.onSettingsLoaded(response.data!!.settings!!)
        }

        // Broadcast the background image if set
        if (app.player?.bgImageUrl != null) {
            // Global broadcast that carries the background image URL under the bgImageUrl extra,
            // sent only when the player has one.
            val intent = Intent(app.BG_IMG)
            intent.putExtra("bgImageUrl", app.player?.bgImageUrl)
            sendBroadcast(intent)
        }
    }

    /**
     * Does nothing without an access token; success goes through applyPlayerSettings, and failure
     * only reaches the listener, if one is set.
     */
    fun loadPlayerSettings() {
        if (App.sharedPref.accessToken.isNotEmpty()) {
            HuddleAuth.getPlayerSettings(object : HuddleAuth.PlayerSettingsListener {
                override fun onSuccess(response: PlayerSettings) {
                    applyPlayerSettings(response)
                }

                override fun onFail(error: Any) {
                    if (listener != null) {
                        listener!!.onSettingsFailed()
                    }
                }
            })
        }
    }

    /**
     * Foreground event: re-running the config check lets maintenance or a forced update take
     * effect when the user returns.
     */
    override fun onPrimaryAction() {
        Log.i("BaseActivity", "onAppForeground")
        checkAppConfig(0)
    }

    /**
     * Background events are only logged.
     */
    override fun onSecondaryAction() {
        Log.i("BaseActivity", "onAppBackground")
    }


    /**
     * Wraps the base context with LocaleHelper before the activity uses it, so resources resolve
     * in the saved locale.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.wrapContext(newBase!!))

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The most recently created or resumed activity becomes the receiver of app foreground and background
        // events.
        App.applicationLifecycleListener = this

        // Set layout direction
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The Arabic locale switches the window to right-to-left; every other locale is forced
            // to left-to-right.
            if (App.sharedPref.locale == LanguageActivity.arabicCode) {
                window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
            } else {
                window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
            }
        }
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        Snackbar.make(findRootView(), R.string.no_internet_connectivity, Snackbar.LENGTH_INDEFINITE)

        // The connectivity receiver and filter are only built here; registering them is left to
        // onResume and onPause.
        intentFilter = IntentFilter()
        intentFilter.addAction(NetworkConstants.connectivityAction)
        receiver = ConnectivityChangeReceiver(this)

        // Receives the app's network availability broadcasts
        LocalBroadcastManager.getInstance(this).registerReceiver(networkAvailableReceiver, IntentFilter(App.networkAvailableAction))
    }

    override fun onDestroy() {
        // Pairs with the local registration made in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(networkAvailableReceiver)
        super.onDestroy()
    }

    override fun onPause() {
        // Undoes the onResume registration so that connectivity events only reach the foreground
        // activity.
        try {
            unregisterReceiver(receiver)
        }catch ( e:java.lang.Exception){
            // receiver was not registered
        }
        super.onPause()

    }

    override fun onResume() {
        // Reclaims lifecycle events here too, since another activity may have taken them after
        // this one was created.
        App.applicationLifecycleListener = this
        try {
            registerReceiver(receiver,intentFilter)
        }catch ( e:java.lang.Exception){
            // registration failed; keep resuming
        }
        super.onResume()
    }

    override fun onConnectivityChanged(isConnected: Boolean) {
        // Only a LeaderBoardActivity re-checks config on reconnect; other subclasses ignore
        // connectivity changes unless they override this.
        if (isConnected && this is LeaderBoardActivity) {
            checkAppConfig(0)
        }
    }
}
