/*
 * Wraps the HuddleAuth registration and code-check calls and turns their replies into CodeListener
 * or SignUpListener callbacks. Each constructor sets only one of the two lateinit listeners. So a
 * presenter built with a CodeListener may only call validateCode, and one built with a
 * SignUpListener only registerUser. Any other call throws when the callback reaches the unset
 * listener.
 */
package com.lanvaria.saleshuddleapp.signup

import android.content.Context

import com.dorvovo.manager.HuddleAuth
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.signup.RegisterUser
import com.dorvovo.responce.signup.VIPCode

class SignUpPresenter {
    private lateinit var mCodeListener: CodeListener
    private lateinit var mSignUpListener: SignUpListener

    constructor(context: Context, codeListener: CodeListener) {
        mCodeListener = codeListener
    }

    constructor(context: Context, signUpListener: SignUpListener) {
        mSignUpListener = signUpListener
    }

    fun registerUser(userType: Int, fName: String, lName: String, email: String, pwd: String, code: String) {
        HuddleAuth.registerUser(userType, fName, lName, email, pwd, code, object : HuddleAuth.SignUpListener {
            override fun onRegistrationFail(error: HuddleError) {
                mSignUpListener.onSignUpFailure(error)
            }

            // A reply that reaches this success callback still counts as failure unless success is
            // true and data is non-null. Such a reply is turned into a HuddleError built from its
            // messageCode and message.
            override fun onRegistrationSuccess(user: RegisterUser) {
                val data = user.data
                if (user.success && data != null) {
                    mSignUpListener.onSignUpSuccess(data)
                } else {
                    // A failed reply that carries no message is reported with an empty message.
                    val error = HuddleError(user.messageCode, user.message ?: "")
                    mSignUpListener.onSignUpFailure(error)
                }
            }
        })
    }

    fun validateCode(code: String) {
        HuddleAuth.validateCode(code, object : HuddleAuth.CodeValidationListener {
            override fun invalidCode(error: HuddleError) {
                mCodeListener.onInvalidCode(error)
            }

            // A reply with success false still arrives here and is passed on as an invalid code.
            override fun validCode(vipCode: VIPCode) {
                if (vipCode.success) {
                    mCodeListener.onValidCode(vipCode)
                } else {
                    val error = HuddleError(vipCode.messageCode, vipCode.message ?: "")
                    mCodeListener.onInvalidCode(error)
                }
            }
        })
    }

    interface CodeListener {
        fun onValidCode(vipCode: VIPCode)
        fun onInvalidCode(error: HuddleError)
    }

    interface SignUpListener {
        fun onSignUpSuccess(data: RegisterUser.Data)
        fun onSignUpFailure(error: HuddleError)
    }
}
