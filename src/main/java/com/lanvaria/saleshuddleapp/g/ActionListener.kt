/*
 * Declares two callbacks, for a primary and a secondary action.
 */
package com.lanvaria.saleshuddleapp.g

interface ActionListener {
    fun onPrimaryAction()
    fun onSecondaryAction()
}
