/*
 * Groups stateless helpers for deleting app files, resetting stored preferences, formatting dates,
 * durations and numbers, building share links, reading display and device facts, handling the
 * keyboard, animating views and broadcasting launcher badge counts. Several helpers read
 * App.sharedPref or App.settings, so those must be populated before they are called. The email
 * check reads a stored status and only goes to PlayerManager when that status is not a success,
 * passing the caller's listener through the nested forwarder.
 */
package com.lanvaria.saleshuddleapp.utils

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.login.LoginPresenter
import com.dorvovo.manager.PlayerManager
import com.dorvovo.manager.SoundManager
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.settings.EmailVerificationResponse
import java.io.File
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AppUtils {

    /**
     * Depth-first: a directory's children are removed before the directory itself, because
     * delete() on a non-empty directory fails. The first failing child stops the walk and returns
     * false, leaving later siblings in place.
     */
    private fun deleteRecursively(fileOrDirectory: File?): Boolean {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory) {
            for (child in fileOrDirectory.list()) {
                if (!deleteRecursively(File(fileOrDirectory, child)))
                    return false
            }
        }

        return fileOrDirectory!!.delete()
    }

    // Deletes everything in the external files directory except "lib"
    fun deleteAppFiles() {
        // Walks the top-level entries of the external files directory and deletes each one,
        // whatever its type, through deleteRecursively. It returns early when list() gives null.
        val packageDir = SoundManager.mContext.getExternalFilesDir(null)
        val dataDir = File(packageDir, File.separator)
        if (dataDir.exists()) {
            val children = dataDir.list() ?: return
            for (s in children) {
                // An entry named exactly "lib" at the top level is kept with all of its contents,
                // while any other entry is removed.
                if (s != "lib") {
                    deleteRecursively(File(dataDir, s))
                    Log.i("TAG", "File /data/data/APP_PACKAGE/" + s + " DELETED")
                }
            }
        }
    }

    /**
     * Clears the access token and zeroes the notification count, but sets the VIP flag to true
     * rather than false.
     */
    fun resetPreferences() {
        App.sharedPref.accessToken = ""
        App.sharedPref.notificationCount = 0
        App.sharedPref.isVipUser = true

    }

    /**
     * Scales by the display density and truncates toward zero. For example, 16 dp at density 2.0
     * gives 32, and 3 dp at density 1.5 gives 4 from 4.5.
     */
    fun dpToPx(context: Context, dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }

    fun getAppVersion(): String {
        return "3.4.3"
    }

    fun getEnvironment(): String {
        return "prod"
    }

    fun formatCurrentDate(expectedDateFormat: String): String {
        // Uses the device's default locale, so month and day names follow the current system
        // language.
        val df = SimpleDateFormat(expectedDateFormat, Locale.getDefault())
        val date = Date()
        val formattedDate = df.format(date)
        return formattedDate
    }

    fun getScreenDensity(context: Context): Float {
        return context.resources.displayMetrics.density
    }

    fun getDeviceModel(): String {
        return android.os.Build.MODEL
    }

    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    fun checkEmailVerification(emailVerificationListener: PlayerManager.EmailVerificationListener) {
        // A stored status that matches SUCCESS, ignoring case, makes no call, and the listener
        // gets no callback. Any other status asks PlayerManager for the current verification
        // state.
        if (App.sharedPref.emailVerificationStatus.equals(
                LoginPresenter.LoginStatus.SUCCESS.toString(),
                true
            )
        ) {
        } else {
            PlayerManager.emailVerificationStatus(
                EmailVerificationForwarder(
                    emailVerificationListener
                )
            )
        }
    }

    fun getLeaderboardKey(default: String, position: Int): String {
        var key = default;
        val leaderboards = App.settings!!.leaderboards
        // Falls back to the given default unless the list has an entry at the given position. With
        // 3 leaderboards, position 2 returns the third key, and position 3 returns the default.
        if (!leaderboards.isNullOrEmpty() && leaderboards.size > position) {
            key = App.settings!!.leaderboards!![position].key!!
        }
        return key;
    }

    fun getNeedHelpHtml(context: Context): String {
        var duration = context.resources.getString(R.string.need_help)
        return "<font color=#387aff>" + duration + "</font>"
    }

    fun getSystemInfo(): String {
        val infoBuffer = StringBuilder()
        infoBuffer.append("Android : " + Build.VERSION.RELEASE)

        // Reads every public constant of VERSION_CODES through reflection. Each constant whose
        // value equals the running SDK_INT adds a " : NAME : sdk=N" segment. A constant that
        // cannot be read keeps -1, which is never equal to SDK_INT.
        val fields = Build.VERSION_CODES::class.java.fields
        for (field in fields) {
            val fieldName = field.name
            var fieldValue = -1

            try {
                // These fields are static, so the object passed to getInt is ignored.
                fieldValue = field.getInt(Any())
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }

            if (fieldValue == Build.VERSION.SDK_INT) {
                infoBuffer.append(" : ").append(fieldName).append(" : ")
                infoBuffer.append("sdk=").append(fieldValue)
            }
        }

        return infoBuffer.toString()
    }

    /**
     * Takes a count of seconds and drops leading zero units, with no zero padding. For example,
     * 3725 gives "1:2:5", 3605 gives "1:0:5", 125 gives "2:5" and 45 gives "45".
     */
    fun formatDuration(duration: Long): String {
        var seconds = duration
        val hours = seconds / 3600
        seconds %= 3600
        val minutes = seconds / 60
        seconds %= 60

        var strHour = String.format("%d", hours)
        val strMinute = String.format("%d", minutes)
        val strSecond = String.format("%d", seconds)

        if (strHour.equals("0", ignoreCase = true)) {
            if (strMinute.equals("0", ignoreCase = true)) {
                strHour = strSecond
            } else {
                strHour = strMinute + ":" + strSecond
            }
        } else {
            strHour = strHour + ":" + strMinute + ":" + strSecond
        }

        return strHour
    }

    fun getShareUrl(achievementId: Int, timeStamp: Long): String {
        val environment = getEnvironment()
        // The link carries the stored locale, the fixed environment from getEnvironment and the
        // caller's timestamp as query parameters.
        return "https://achievements.share-host.example/share.php/" + achievementId + "?lang=" + App.sharedPref.locale+"&env="+environment+"&t="+timeStamp
    }

    fun getShareUrlWithImage(achievementId: Int, imageName: String, timeStamp: Long): String {
        val environment = getEnvironment()
        return "https://achievements.share-host.example/share.php/" + achievementId + "?lang=" + App.sharedPref.locale + "&env=" + environment + "&imgUrl=" + imageName + "&t=" + timeStamp;
    }

    fun hasNavigationBar(resources: Resources): Boolean {
        // getIdentifier returns 0 when the resource is missing, and the id > 0 check means
        // getBoolean is only read for a real id.
        val id = resources.getIdentifier("config_showNavigationBar", "bool", "android")
        return id > 0 && resources.getBoolean(id)
    }

    fun hideKeyboard(activity: Activity?) {
        if (activity == null)
            return
        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // Without a focused view there is no window token to hide the keyboard from, so the method
        // does nothing.
        val view = activity.currentFocus ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun mirrorView(view: View) {
        // A half turn around the vertical axis shows the view flipped left to right.
        view.rotationY = 180f
    }

    fun updateBadgeCount(context: Context, count: Int) {
        val componentName = findLauncherActivityName(context)
        if (componentName != null) {
            val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
            // A count of zero or below sends a null extra in place of the number.
            intent.putExtra("badge_count", if (count > 0) count else null)
            intent.putExtra("badge_count_package_name", context.packageName)
            // Nothing is broadcast when no launcher activity of this package is found.
            intent.putExtra("badge_count_class_name", componentName)
            context.sendBroadcast(intent)
        }
    }

    private fun findLauncherActivityName(context: Context): String? {
        val packageManager = context.packageManager
        val intent = Intent("android.intent.action.MAIN")
        intent.addCategory("android.intent.category.LAUNCHER")

        for (resolveInfo in packageManager.queryIntentActivities(intent, 0)) {
            // Takes the first launcher activity whose package name matches this app, ignoring
            // case.
            if (resolveInfo.activityInfo.applicationInfo.packageName.equals(context.packageName, ignoreCase = true)) {
                return resolveInfo.activityInfo.name
            }
        }

        return null
    }

    fun formatNumber(number: Any): String {
        // Strings are returned unchanged. Other values are formatted with grouping and decimal
        // symbols for the stored language and region.
        if (number is String) {
            return number
        }
        val numberFormat = NumberFormat.getNumberInstance(
            Locale(
                App.sharedPref.locale, App.sharedPref.regionCode
            )
        )
        val formatted = numberFormat.format(number)
        return formatted
    }

    fun toggleKeyboard(activity: Activity) {
        val inputMethodManager =
            activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    fun hideViewToOffset(view: View, yOffset: Int) {
        // translationY is animated to an absolute target, so calling this twice with the same
        // offset does not move the view further. The view only moves and keeps its visibility.
        val fadeOut = ObjectAnimator.ofFloat(view, "translationY", yOffset.toFloat())
        fadeOut.duration = 300
        fadeOut.startDelay = 100
        fadeOut.interpolator = LinearInterpolator()
        fadeOut.start()
    }

    fun showViewFromOffset(view: View, yOffset: Int) {
        // The view is made visible first so the slide is seen. It then moves to the negative of
        // the offset over 300 ms after a 100 ms delay.
        view.visibility = View.VISIBLE
        val fadeIn = ObjectAnimator.ofFloat(view, "translationY", -yOffset.toFloat())
        fadeIn.duration = 300
        fadeIn.startDelay = 100
        fadeIn.interpolator = LinearInterpolator()
        fadeIn.start()
    }

    /**
     * Passes both callbacks, unchanged, to the wrapped listener.
     */
    internal class EmailVerificationForwarder
    internal constructor(private val listener: PlayerManager.EmailVerificationListener) :
        PlayerManager.EmailVerificationListener() {
        override fun emailVerificationReceived(emailVerificationResponse: EmailVerificationResponse?) {
            listener.emailVerificationReceived(emailVerificationResponse)
        }

        override fun failedToReceiveEmailVerification(error: HuddleError) {
            listener.failedToReceiveEmailVerification(error)
        }

    }
}
