/*
 * Contract for something that requests a leaderboard for a period given as a plain string.
 */
package com.lanvaria.saleshuddleapp.leaderboard

interface LeaderBoardLoader {
    fun requestBoard(period: String)
}
