/*
 * Names the five kinds of achievement as plain enum constants carrying no extra data.
 */
package com.dorvovo.responce.profile

enum class AchievementType {
    GAME_LEVEL, FIX_TROPHY,GAME_TROPHY, CONTEST_TROPHY ,CONTEST_REWARD
}
