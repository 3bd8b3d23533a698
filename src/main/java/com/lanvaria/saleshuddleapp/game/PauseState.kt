package com.lanvaria.saleshuddleapp.game

/**
 * Process-wide singleton, so the flag outlives any single dialog instance.
 */
object PauseState {
    // Set once "end game" is chosen; while it is false, dismissing or detaching
    // the pause dialog resumes the game.
    var paused: Boolean = false
}
