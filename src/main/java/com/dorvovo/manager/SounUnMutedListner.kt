/*
 * Single-method callback interface; implementers receive onSoundUnMuted with no arguments.
 */
package com.dorvovo.manager

interface SounUnMutedListner {
    fun onSoundUnMuted()
}
