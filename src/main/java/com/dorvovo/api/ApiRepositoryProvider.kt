package com.dorvovo.api

/**
 * Hands out the repositories: one over the ordinary client, one over the single-request game
 * client that answer submission uses. Both are built on first use.
 */
object ApiRepositoryProvider {

    @get:JvmName("userRepository")
    val userRepository: UserApiRepository by lazy { UserApiRepository(UserApiService.create()) }

    private val gameRepo: UserApiRepository by lazy { UserApiRepository(UserApiService.gameRequestBuildercreate()) }

    fun getUserRepository(): UserApiRepository = userRepository

    fun getGameRepository(): UserApiRepository = gameRepo
}
