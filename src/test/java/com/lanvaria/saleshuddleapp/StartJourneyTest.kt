package com.lanvaria.saleshuddleapp

import org.junit.Assert.assertFalse
import org.junit.Test

class StartJourneyTest : AppTest() {
    @Test
    fun launcherToHomeSignedIn() {
        val home = startSignedIn()
        assertFalse(home.get().isFinishing)
    }
}
