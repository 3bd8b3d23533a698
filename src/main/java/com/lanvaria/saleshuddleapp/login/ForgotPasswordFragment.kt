/*
 * Inflates the login_fragment layout as its view and, when attached, requires the host context to
 * implement the empty ForgotPasswordListener interface, keeping the host in listener.
 */
package com.lanvaria.saleshuddleapp.login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lanvaria.SaleshuddleApp.R

class ForgotPasswordFragment : Fragment() {
    private var listener: ForgotPasswordListener? = null

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.login_fragment, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast fails for a host without the interface, and the rethrown ClassCastException
            // names that context so the failing host is visible in the crash.
            listener = context as ForgotPasswordListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString()
                    + " must implement Forgot password listener")
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface ForgotPasswordListener
}
