package com.dorvovo.listener

interface Configurationlistener {

    /**
     * The argument is untyped and nullable, so implementations must accept null and any type.
     */
    fun onAccessTokenExpired(accessToken: Any?)

    fun onOfflineMode(offline: Boolean)

}
