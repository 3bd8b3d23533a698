package com.lanvaria.saleshuddleapp.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.lanvaria.SaleshuddleApp.R

/**
 * App-wide alert dialogs keyed by type. At most one dialog of each type is open at a time, so a
 * repeated error does not stack dialogs; dismissDialog(type) closes the open one of that type.
 */
class DialogHelper private constructor() {

    enum class DialogType {
        FORCE_UPDATE, SERVER_DOWN, API_ERROR, NO_NETWORK_ON_GAME, GAME_ERROR, RESEND_ACTIVATION_LINK,
        APP_PERMISSION_DIALOG, DIALOG_WITH_SINGLE_ACTION, DIALOG_WITH_DOUBLE_ACTION
    }

    /**
     * The positive button calls onPositiveClick, onConfirm and onPositive; the negative button
     * calls onNegativeClick, onCancel and onNegative; closing the dialog any way calls onDismiss.
     * Callers override the pair they use.
     */
    abstract class DialogCallback {
        open fun onPositiveClick() {}
        open fun onNegativeClick() {}
        open fun onConfirm() {}
        open fun onCancel() {}
        open fun onPositive() {}
        open fun onNegative() {}
        open fun onDismiss() {}

        internal fun positive() {
            onPositiveClick(); onConfirm(); onPositive()
        }

        internal fun negative() {
            onNegativeClick(); onCancel(); onNegative()
        }
    }

    companion object DialogManagerCompanion {
        private val helper = DialogHelper()

        @JvmStatic
        fun getInstance(): DialogHelper = helper

        @JvmStatic
        fun getHelper(): DialogHelper = helper

        @get:JvmName("instance")
        val instance: DialogHelper
            get() = helper
    }

    private val dialogs = HashMap<DialogType, Dialog>()

    fun show(context: Context?, type: DialogType, message: String?, callback: DialogCallback?) =
        showDialog(context, type, message, callback)

    /** Shows again the last dialog of this type, if one was made and is not showing. */
    fun show(type: DialogType) {
        val dialog = dialogs[type] ?: return
        val owner = dialog.ownerActivity
        if (!dialog.isShowing && (owner == null || !owner.isFinishing)) dialog.show()
    }

    /**
     * The two labels, when given, replace the default texts of the negative and positive buttons.
     */
    fun showDialog(
        context: Context?, type: DialogType, message: String?, callback: DialogCallback?,
        negativeLabel: String? = null, positiveLabel: String? = null
    ) {
        if (isShowing(type)) return
        val dialog = getDialog(context, type, message, callback, negativeLabel, positiveLabel) ?: return
        dialog.show()
        if (type == DialogType.FORCE_UPDATE) {
            // The update button leaves the dialog open, so the app stays blocked behind it.
            (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                openStore(dialog.context)
                callback?.positive()
            }
        }
    }

    /** Builds (and remembers) the dialog of this type without showing it; null without an activity. */
    fun getDialog(
        context: Context?, type: DialogType, message: String?, callback: DialogCallback?,
        negativeLabel: String? = null, positiveLabel: String? = null
    ): Dialog? {
        val activity = findActivity(context) ?: return null
        if (activity.isFinishing) return null
        val builder = AlertDialog.Builder(activity)
        if (!message.isNullOrEmpty()) builder.setMessage(message)
        val ok = positiveLabel ?: activity.getString(R.string.ok)
        val cancel = negativeLabel ?: activity.getString(R.string.cancel)
        when (type) {
            DialogType.FORCE_UPDATE -> {
                builder.setCancelable(false)
                builder.setPositiveButton(positiveLabel ?: activity.getString(R.string.update_now), null)
            }
            DialogType.NO_NETWORK_ON_GAME, DialogType.SERVER_DOWN -> {
                // Closed by dismissDialog when the connection or the server is back.
                builder.setCancelable(false)
            }
            DialogType.API_ERROR, DialogType.GAME_ERROR, DialogType.DIALOG_WITH_SINGLE_ACTION -> {
                builder.setCancelable(false)
                builder.setPositiveButton(ok) { _, _ -> callback?.positive() }
            }
            DialogType.RESEND_ACTIVATION_LINK, DialogType.DIALOG_WITH_DOUBLE_ACTION -> {
                builder.setPositiveButton(ok) { _, _ -> callback?.positive() }
                builder.setNegativeButton(cancel) { _, _ -> callback?.negative() }
            }
            DialogType.APP_PERMISSION_DIALOG -> {
                if (message.isNullOrEmpty()) builder.setMessage(R.string.permission_needed)
                builder.setPositiveButton(positiveLabel ?: activity.getString(R.string.settings)) { _, _ ->
                    if (callback != null) callback.positive()
                    else activity.startActivity(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                    )
                }
                builder.setNegativeButton(cancel) { _, _ -> callback?.negative() }
            }
        }
        val dialog = builder.create()
        dialog.setOwnerActivity(activity)
        dialog.setOnDismissListener {
            if (dialogs[type] === dialog) dialogs.remove(type)
            callback?.onDismiss()
        }
        dialogs[type] = dialog
        return dialog
    }

    /** A dialog left behind by a destroyed activity does not count as showing. */
    fun isShowing(type: DialogType): Boolean {
        val dialog = dialogs[type] ?: return false
        return dialog.isShowing && dialog.ownerActivity?.isDestroyed != true
    }

    fun dismiss(type: DialogType) = dismissDialog(type)

    fun dismissDialog(type: DialogType) {
        val dialog = dialogs.remove(type) ?: return
        val owner = dialog.ownerActivity
        if (dialog.isShowing && (owner == null || !owner.isDestroyed)) dialog.dismiss()
    }

    private fun findActivity(context: Context?): Activity? {
        var c = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    private fun openStore(context: Context) {
        val pkg = context.packageName
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg")))
        } catch (e: android.content.ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$pkg")))
        }
    }
}
