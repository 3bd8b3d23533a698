package com.dorvovo.responce.signup

import com.google.gson.u.a
import com.google.gson.u.c_2

/**
 * Data has no members, so nothing can be read from it.
 */
class RegisterUser {
    @a
    @c_2("data")
    var data: Data? = null

    @a
    @c_2("message")
    var message: String? = null

    @a
    @c_2("message_code")
    var messageCode = 0

    @a
    @c_2("success")
    var success = false

    class Data
}
