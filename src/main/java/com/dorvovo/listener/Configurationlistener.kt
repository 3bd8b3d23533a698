package com.dorvovo.listener

interface Configurationlistener {

    /**
     * The argument is untyped, so implementations must accept any type (the message code).
     */
    fun onAccessTokenExpired(accessToken: Any)

    fun onOfflineMode(offline: Boolean)

}
