package com.lanvaria.saleshuddleapp.core

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.lanvaria.saleshuddleapp.AppTest
import com.lanvaria.saleshuddleapp.login.LoginActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The start and sign-in tests' helpers: the user's taps and what the dialogs say. */
abstract class CoreTest : AppTest() {

    fun text(id: Int): String = RuntimeEnvironment.getApplication().getString(id).trim()

    fun type(on: Activity, id: Int, value: String) = on.findViewById<EditText>(id).setText(value)

    fun tap(on: Activity, id: Int) {
        on.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs [action] and waits until the server has received one more "METHOD path" request starting with [prefix]. */
    fun call(prefix: String, action: () -> Unit) {
        val before = count(prefix)
        action()
        waitFor { count(prefix) > before }
        settle()
    }

    /** The alert dialog on screen (waits for it). */
    fun dialog(): AlertDialog {
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    /** What the alert dialog on screen says; the user then taps its OK button. */
    fun answerDialog(): String {
        val dialog = dialog()
        val message = shadowOf(dialog).message.toString()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return message
    }

    /** The launcher opens the app without a session: splash, then the login screen. */
    fun loginScreen(): LoginActivity {
        val splash = launch()
        finishSplashVideo(splash.get())
        return next(splash.get(), LoginActivity::class.java).get()
    }
}
