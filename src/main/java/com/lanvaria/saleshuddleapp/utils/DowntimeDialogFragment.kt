package com.lanvaria.saleshuddleapp.utils

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.lanvaria.SaleshuddleApp.R

/**
 * The "maintenance in progress" screen. It can't be closed by the user: BaseActivity dismisses it
 * when a later config check finds the maintenance over.
 */
class DowntimeDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.maintenance_title)
            .setMessage(R.string.maintenance_message)
            .setCancelable(false)
            .create()
    }
}
