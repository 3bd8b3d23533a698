package com.lanvaria.saleshuddleapp.core

import android.app.Activity
import android.widget.EditText
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.login.AppTutorialActivity
import com.lanvaria.saleshuddleapp.signup.SignUpActivity
import com.lanvaria.saleshuddleapp.signup.ValidateCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class SignUpTest : CoreTest() {

    private val verify = "POST /api/rest/v1.6/vip_code/verify_vip_code"

    private fun codeScreen(): ValidateCodeActivity {
        val login = loginScreen()
        tap(login, ViewIds.login_frag_sign_up_tv)
        return next(login, ValidateCodeActivity::class.java).get()
    }

    private fun field(on: Activity, row: Int, value: String) =
        on.findViewById<android.view.View>(row).findViewById<EditText>(ViewIds.edit_profile_item_title_et).setText(value)

    @Test
    fun vipCodeSignsUpANewPlayerWhoIsThenSignedIn() {
        val code = codeScreen()
        type(code, ViewIds.activity_validate_code_identifier_et, "ACME-VIP-2099")
        call(verify) { tap(code, ViewIds.activity_validate_code_register_btn) }
        val form = next(code, SignUpActivity::class.java).get()
        field(form, ViewIds.activity_sign_up_first_name_view, "Nina")
        field(form, ViewIds.activity_sign_up_last_name_view, "North")
        field(form, ViewIds.activity_sign_up_email_view, "nina@acme.example")
        field(form, ViewIds.activity_sign_up_pwd_view, "Nina#2024")
        field(form, ViewIds.activity_sign_up_confirm_pwd_view, "Nina#2024")
        call("POST /api/rest/v1.6/user/create_user") { tap(form, ViewIds.footer_layout_submit_tv) }
        waitForRequest("POST /api/rest/v1.5/auth/login")

        next(form, AppTutorialActivity::class.java)
        val nina = server.state().playerByEmail("nina@acme.example")
        assertEquals(1, nina.companyId)
        assertTrue(nina.vip)
        assertEquals(nina.id, App.sharedPref.userId)
        assertEquals("PENDING", App.sharedPref.emailVerificationStatus)
    }

    @Test
    fun invalidExpiredAndFullCompanyCodesAreRefused() {
        val code = codeScreen()
        tap(code, ViewIds.activity_validate_code_register_btn)
        assertEquals(code.getString(R.string.please_enter_vip_code), ShadowToast.getTextOfLatestToast())
        assertEquals(0, count(verify))

        for ((vip, message) in listOf("NOT-A-CODE" to R.string.message_code_420006, "ACME-VIP-OLD" to R.string.message_code_420007,
            "GLOBEX-VIP" to R.string.message_code_3000031)) {
            type(code, ViewIds.activity_validate_code_identifier_et, vip)
            call(verify) { tap(code, ViewIds.activity_validate_code_register_btn) }
            assertEquals(vip, text(message), answerDialog())
        }
        assertNull(shadowOf(code).nextStartedActivity)
    }
}
