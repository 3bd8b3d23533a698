/*
 * Shows the game rules text in a full-screen dialog over a semi-transparent gray window.
 * newInstance stores the text in the arguments and onCreate reads it back. onCreateView styles the
 * window and inflates the layout, and onViewCreated logs a view event, fills the scrollable text
 * and wires the close taps.
 */
package com.lanvaria.saleshuddleapp.game

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.databinding.MlgRulesDialogBinding
import com.lanvaria.saleshuddleapp.utils.logEvent

class MlgRulesDialogFragment : DialogFragment() {


    private lateinit var rules: String

    private lateinit var binding: MlgRulesDialogBinding

    companion object {
        fun newInstance(mlgRules: String): MlgRulesDialogFragment {
            val fragment = MlgRulesDialogFragment()
            val args = Bundle()
            // The text is stored with putSerializable but read back with getString in onCreate.
            // Because the value is a String, that read returns it.
            args.putSerializable("mlgRules", mlgRules)
            fragment.arguments = args
            return fragment
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenWithActionBar)
        arguments?.let {
            rules = it.getString("mlgRules")!!
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no window there is nothing to style, so the superclass view is returned and binding
        // is never inflated.
        if (dialog!!.window == null) {
            return super.onCreateView(inflater, container, savedInstanceState)
        }

        dialog!!.window!!.let {
            it.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        activity as Context,
                        R.color.semi_transparent_gray
                    )
                )
            )
            it.setLayout(MATCH_PARENT, MATCH_PARENT)
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.mlg_rules_dialog, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The event is logged every time the view is created while an activity is attached, so a
        // recreated dialog logs it again.
        activity?.let { logEvent(it, "MLG_rules_viewed") }
        // Lets the rules text scroll inside its own view when it is longer than the visible area.
        binding.mlgRules.movementMethod = ScrollingMovementMethod()
        binding.mlgRules.text = rules
        binding.containerLayout.setOnClickListener { dismiss() }
        binding.iconImage.setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
