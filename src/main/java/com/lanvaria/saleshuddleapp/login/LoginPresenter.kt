/*
 * Checks login input locally and forwards account operations to HuddleAuth: email lookup, password
 * login, SAML token login, slug verification, email activation, reset request and password reset.
 * Each listener result is translated into a call on LoginView, on an optional LoginCallback, or on
 * EmailActivationListener. Failures reach the view as message codes, except domain failures, which
 * carry a HuddleError. Most callbacks dereference view with !!, so a presenter built with a null
 * view throws once such a result arrives.
 */
package com.lanvaria.saleshuddleapp.login

import android.content.Context
import android.text.TextUtils
import com.lanvaria.SaleshuddleApp.R
import com.dorvovo.listener.ResponseListener
import com.dorvovo.manager.HuddleAuth
import com.dorvovo.manager.HuddleAuth.AuthListener
import com.dorvovo.manager.HuddleAuth.DomainVerificationListener
import com.dorvovo.manager.HuddleAuth.ValidateEmailListener
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.HuddleResponse
import com.dorvovo.responce.login.DomainVerifiedResponse
import com.dorvovo.responce.login.LoginResponse
import com.dorvovo.responce.login.ValidateEmailResponse

class LoginPresenter(
        private val context: Context,
        val view: LoginView?,
        val activationListener: EmailActivationListener?) {

    enum class LoginStatus {
        SUCCESS,
        PENDING,
        FAILED
    }

    /**
     * Optional per-call sink that loginWithPassword uses in place of the view for server
     * responses.
     */
    interface LoginCallback {
        fun onLoginSuccess(response: LoginResponse)
        fun onLoginError(error: Int)
    }

    private fun isValidEmail(email: String): Boolean {
        return !TextUtils.isEmpty(email) && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun isEmailAcceptable(email: String): Boolean {
        return isValidEmail(email)
    }

    /**
     * The token result goes only to activationListener; with a null listener the outcome is
     * dropped.
     */
    fun activateEmail(token: String) {
        HuddleAuth.activateEmail(token, object : ValidateEmailListener {
            override fun onEmailValidateFail(error: HuddleError) {
                activationListener?.onActivationFail(error)
            }

            override fun onEmailValidateSuccessful() {
                activationListener?.onActivationSuccess()
            }

        })
    }

    interface EmailActivationListener {
        fun onActivationSuccess()
        fun onActivationFail(error: HuddleError)
    }

    interface LoginView {
        fun onLoginSuccess(response: LoginResponse)
        fun onLoginError(msg: Int)
        fun onEmailValidated(emailResponse: ValidateEmailResponse)
        fun onIdpUserFound(idpUser: ValidateEmailResponse.IdpUser)
        fun showPasswordFieldError(msg: String)
        fun showEmailFieldError(error: String)
        fun showEmailError(msg: Int)
        fun onDomainVerified(domainVerifiedResponse: DomainVerifiedResponse)
        fun showDomainError(error: HuddleError)
        fun onForgotPasswordResult(msg: Any)
        fun showResetPasswordError(error: Int)
        fun showPasswordResetSuccess(msg: Any)
    }

    /**
     * Every outcome, whether a success, a failed response or an error, goes to
     * onForgotPasswordResult as a message code, so the view can tell them apart by code alone;
     * errors that are not HuddleError report code 110.
     */
    fun requestPasswordReset(email: String) {
        HuddleAuth.forgotPassword(email, object : ResponseListener {
            override fun onError(error: Any) {
                if (error is HuddleError) {
                    view!!.onForgotPasswordResult(error.messageCode)
                } else {
                    view!!.onForgotPasswordResult(110)
                }
            }

            override fun onSuccess(response: HuddleResponse) {
                if (response.success) {
                    view!!.onForgotPasswordResult(response.messageCode)
                } else {
                    view!!.onForgotPasswordResult(response.messageCode)
                }
            }
        })
    }

    /**
     * Unlike requestPasswordReset, a successful response goes to showPasswordResetSuccess and a
     * failed one to showResetPasswordError, with 110 again for errors that are not HuddleError.
     */
    fun resetPassword(userId: Int, token: String, password: String) {
        HuddleAuth.resetPassword(userId, token, password, object : ResponseListener {
            override fun onError(error: Any) {
                if (error is HuddleError) {
                    view!!.showResetPasswordError(error.messageCode)
                } else {
                    view!!.showResetPasswordError(110)
                }
            }

            override fun onSuccess(response: HuddleResponse) {
                if (response.success) {
                    view!!.showPasswordResetSuccess(response.messageCode)
                } else {
                    view!!.showResetPasswordError(response.messageCode)
                }
            }
        })
    }

    /**
     * Returning true means the blank and format checks passed and the server lookup was sent, not
     * that the address is known; the lookup result arrives later through the view. Example: ""
     * shows the blank-field message and returns false with no request.
     */
    fun validateEmail(email: String): Boolean {
        if (email.isEmpty()) {
            view!!.showEmailFieldError(context.getString(R.string.email_id_can_not_be_blank))
            return false
        } else if (!isEmailAcceptable(email)) {
            view!!.showEmailFieldError(context.getString(R.string.email_format_is_not_correct))
            return false
        }
        HuddleAuth.validateEmail(email, object : AuthListener {
            override fun onSuccess(response: LoginResponse) {}
            override fun onSuccess(response: ValidateEmailResponse) {
                if (response.success) {
                    // A successful response flagged as an IdP user goes to onIdpUserFound, and its
                    // idpUser must then be non-null or !! throws.
                    if (response.data.isIdpUser) {
                        view!!.onIdpUserFound(response.data.idpUser!!)
                    } else {
                        view!!.onEmailValidated(response)
                    }
                } else {
                    view!!.showEmailError(response.messageCode)
                }
            }

            override fun onFail(error: HuddleError) {
                view?.showEmailError(error.messageCode)
            }
        })

        return true
    }

    fun loginWithPassword(email: String, pwd: String, callback: LoginCallback? = null) {
        // Only an empty password is rejected locally, and the check runs on the untrimmed value;
        // email and password are both trimmed before sending.
        if (pwd.isEmpty()) {
            view!!.showPasswordFieldError(context.getString(R.string.password_field_can_not_blank))
            return
        }
        HuddleAuth.validatePassword(email.trim(), pwd.trim(), object : AuthListener {
            override fun onFail(error: HuddleError) {
                view!!.onLoginError(error.messageCode)
            }

            override fun onSuccess(response: ValidateEmailResponse) {}
            override fun onSuccess(response: LoginResponse) {
                // A supplied callback receives every server response instead of the view, but
                // HuddleError failures in onFail still go to the view.
                if (callback != null) {
                    if (response.success) {
                        callback.onLoginSuccess(response)
                    } else {
                        callback.onLoginError(response.messageCode)
                    }
                } else {
                    if (response.success) {
                        view!!.onLoginSuccess(response)
                    } else {
                        view!!.onLoginError(response.messageCode)
                    }
                }
            }
        })
    }

    /**
     * Routes like loginWithPassword without a callback: the trimmed token is sent and results go
     * to onLoginSuccess or onLoginError.
     */
    fun loginWithSamlToken(token: String) {
        HuddleAuth.validateSAMLToken(token.trim(), object : AuthListener {
            override fun onFail(error: HuddleError) {
                view!!.onLoginError(error.messageCode)
            }

            override fun onSuccess(response: LoginResponse) {
                if (response.success) {
                    view!!.onLoginSuccess(response)
                } else {
                    view!!.onLoginError(response.messageCode)
                }
            }

            override fun onSuccess(response: ValidateEmailResponse) {}
        })
    }

    fun verifyDomain(domainName: String) {
        HuddleAuth.verifySlug(domainName, object : DomainVerificationListener {
            override fun notAValidDomain(error: HuddleError) {
                view!!.showDomainError(error)
            }

            override fun validDomain(domainVerifiedResponse: DomainVerifiedResponse) {
                // An unsuccessful verification is turned into a HuddleError from its code and
                // message, so both failure paths reach showDomainError; a null message makes !!
                // throw.
                if (domainVerifiedResponse.success) {
                    view!!.onDomainVerified(domainVerifiedResponse)
                } else {
                    val code = domainVerifiedResponse.messageCode
                    val error = HuddleError(code, domainVerifiedResponse.message!!)
                    view!!.showDomainError(error)
                }
            }
        })
    }
}
