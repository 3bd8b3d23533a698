package com.dorvovo.responce.signup

import com.google.gson.u.a
import com.google.gson.u.c_2

class VIPCode {
    /**
     * The property name differs from the "data" key in its annotation.
     */
    @a
    @c_2("data")
    var companyDetails: CompanyDetails? = null

    @a
    @c_2("message")
    var message: String? = null

    @a
    @c_2("message_code")
    var messageCode = 0

    @a
    @c_2("success")
    var success = false

    /**
     * Holds the company id and logo; id stays 0 if never set.
     */
    class CompanyDetails {
        @a
        @c_2("company_id")
        var id = 0

        @a
        @c_2("company_logo")
        var logo: String? = null
    }
}
