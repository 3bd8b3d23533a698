/*
 * Creates a game session on the backend and then loads the game's categories, reporting each
 * outcome to a CategoryActivityListener. Both createSession and loadCategories first resolve a
 * company id through resolveCompanyId and take the player id from App.player. A successful session
 * creation is what triggers loadCategories, so a caller that starts with createSession receives
 * onSessionCreated and then either onCategoriesLoaded or onError. When no company id can be found,
 * both methods show a toast and return without calling the listener.
 */
package com.lanvaria.saleshuddleapp.game

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.dorvovo.manager.GameManager
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.game.GameCategories
import com.dorvovo.responce.game.Games
import java.util.TimeZone

class GameCategoryController(
    context: FragmentActivity,
    private val game: Games.Game,
    val categoryActivityListener: CategoryActivityListener
) {
    private val mContext: FragmentActivity = context

    interface CategoryActivityListener {
        fun onSessionCreated(sessionId: String)
        fun onCategoriesLoaded(gameCategories: GameCategories)
        fun onError(error: HuddleError)
    }

    /**
     * Treats -1 and 0 in the stored preference as unset and falls back to the logged-in player's
     * company id, or to -1 when there is no player; for example, a stored 0 with a player in
     * company 7 yields 7, and -1 always means no company is known.
     */
    private fun resolveCompanyId(): Int {
        var companyId = App.sharedPref.companyId
        if (companyId == -1 || companyId == 0) {
            companyId = App.player?.companyId ?: -1
        }
        return companyId
    }

    /**
     * Turns null and -1 inputs into 0 before sending them, so categoryId null, sessionType -1 and
     * subcategoryId 5 are sent as 0, 0 and 5.
     */
    fun createSession(categoryId: Int?, sessionType: Int, subcategoryId: Int) {
        val categoryIdValue = categoryId ?: 0
        val sessionTypeValue = if (sessionType == -1) 0 else sessionType
        val subcategoryIdValue = if (subcategoryId == -1) 0 else subcategoryId
        // The device's default time zone id is sent with the session request.
        val timeZone = TimeZone.getDefault()
        val companyId = resolveCompanyId()
        // Stops here without notifying the listener, so the caller only ever sees this toast.
        if (companyId == -1) {
            Toast.makeText(
                mContext,
                mContext.resources.getString(R.string.something_went_wrong) + "Or please logout and login again.",
                Toast.LENGTH_SHORT
            )
                .show()
            return
        }
        App.player!!.let { player ->
            GameManager.createGameSession(
                categoryIdValue,
                sessionTypeValue,
                subcategoryIdValue,
                companyId,
                player.playerId,
                timeZone.id,
                object : GameManager.GameSessionListener {
                    override fun gameSessionCreatedSuccessfully(sessionId: String) {
                        categoryActivityListener.onSessionCreated(sessionId)
                        // Categories are requested only after the backend confirms the session,
                        // using the normalized ids.
                        loadCategories(categoryIdValue, subcategoryIdValue)
                    }

                    override fun gameSessionFailedToCreate(error: HuddleError) {
                        categoryActivityListener.onError(error)
                    }
                }
            )
        }
    }

    fun loadCategories(categoryId: Int?, subcategoryId: Int) {
        // Reports error code -1 and stops before any network call when the game profile is null or
        // empty.
        game.gameProfile?.takeIf { it.isNotEmpty() } ?: let {
            categoryActivityListener.onError(
                HuddleError(
                    -1,
                    mContext.resources.getString(R.string.game_doesnt_have_profile)
                )
            )
            return
        }

        val companyId = resolveCompanyId()
        // Same company check as createSession, since loadCategories can also be called on its own.
        if (companyId == -1) {
            Toast.makeText(
                mContext,
                mContext.resources.getString(R.string.something_went_wrong) + "Or please logout and login again.",
                Toast.LENGTH_SHORT
            )
                .show()
            return
        }

        App.player!!.let { player ->
            GameManager.getGameCategories(
                game,
                companyId,
                player.playerId,
                object : GameManager.GamesCategoriesListener {
                    override fun onFail(error: HuddleError) {
                        categoryActivityListener.onError(error)
                    }

                    override fun onSuccess(gameCategories: GameCategories) {
                        categoryActivityListener.onCategoriesLoaded(gameCategories)
                    }
                })
        }
    }
}
