/*
 * A full-screen dialog that asks the user to update the app. The later button only dismisses it.
 * The now button dismisses it and opens the app's store listing. onAttach keeps the host context,
 * which the window colour and the store launch both need. onCreate applies the full-screen style.
 * onCreateView inflates the layout and sizes the window. onViewCreated wires the two buttons and
 * shrinks their text for French locales.
 */
package com.lanvaria.saleshuddleapp.leaderboard

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.databinding.ContestDialogRulesBinding2
import com.lanvaria.saleshuddleapp.language.LanguageActivity

class AppUpdateDialogFragment : DialogFragment() {

    /**
     * Set in onAttach, which runs before onCreateView and onViewCreated read it.
     */
    private lateinit var hostContext: Context

    override fun onAttach(context: Context) {
        this.hostContext = context
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style has to be set here, before the dialog is built, or the full-screen theme does
        // not apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenWithActionBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        //inflate the layout for this dialog
        binding = DataBindingUtil.inflate(inflater, R.layout.app_update_dialog_fragment, container, false)

        //set a semi-transparent background for the dialog window
        dialog!!.window?.let {
            val drawable = ColorDrawable(ContextCompat.getColor(hostContext, R.color.semi_transparent_gray))
            it.setBackgroundDrawable(drawable)
        }

        //make the dialog window fill the screen
        dialog!!.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        //let the window draw the system bar backgrounds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exists from API 21 (Lollipop), so older devices
            // skip it.
            dialog!!.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.updateLaterButton.setOnClickListener {
            dismiss()
        }

        binding.updateNowButton.setOnClickListener {
            // The dialog is dismissed before the store is opened, so it is already gone when the
            // user comes back.
            dismiss()

            val appPackageName = hostContext.packageName
            try {
                // First tries the market: scheme, which a store app handles. If no activity
                // accepts it, the ActivityNotFoundException leads to the web listing for the same
                // package id instead.
                hostContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
            } catch (anfe: android.content.ActivityNotFoundException) {
                hostContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
            }
        }

        // When the stored locale is French or Canadian French, both buttons drop to 10sp. Every
        // other locale keeps the layout's text size.
        if ( App.sharedPref.locale == LanguageActivity.frenchCode || App.sharedPref.locale == LanguageActivity.canadaFrenchCode) {
            binding.updateLaterButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            binding.updateNowButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Assigned in onCreateView and used in onViewCreated, so it must be inflated before any
     * listener is wired.
     */
    private lateinit var binding: ContestDialogRulesBinding2
}
