/*
 * Turns LeaderBoardManager responses into calls on a LeaderBoardCallback. Each fetch passes an
 * anonymous listener that implements both onSuccess overloads but acts only on the one matching
 * its request. A response with success true goes to onBoardLoaded or onGroupLoaded. A response
 * with success false becomes a HuddleError built from its message fields, and a failed request
 * passes its error straight to onError.
 */
package com.lanvaria.saleshuddleapp.leaderboard

import com.dorvovo.manager.LeaderBoardManager
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.leaderBoard.LeaderBoard
import com.dorvovo.responce.leaderBoard.LeaderBoardGroup

/**
 * Each manager response leads to exactly one call on this callback.
 */
class LeaderBoardPresenter(val leaderBoardAdapterListener: LeaderBoardCallback) {
    interface LeaderBoardCallback{
        fun onBoardLoaded(leaderBoard: LeaderBoard)
        fun onGroupLoaded(leaderBoardGroup: LeaderBoardGroup)
        fun onError(huddleError: HuddleError)
    }

    fun fetchBoard(type: String){
        LeaderBoardManager.board(type, object: LeaderBoardManager.LeaderBoardListener {
            override fun onSuccess(responseBody: LeaderBoardGroup) {

            }
            // The group overload above is left empty, so a group response on this request is
            // ignored.
            override fun onSuccess(leaderBoard: LeaderBoard) {
             // success, messageCode and message are nullable here and are asserted with !!. A null
             // success, or a failure missing its code or message, throws instead of reaching
             // onError.
             if(leaderBoard.success!!){
                 leaderBoardAdapterListener.onBoardLoaded(leaderBoard)
             }else{
                 leaderBoardAdapterListener.onError(HuddleError(leaderBoard.messageCode!!,leaderBoard.message!!))
             }
            }
            override fun onFail(error: HuddleError) {
                leaderBoardAdapterListener.onError(error)
            }
        })
    }

    fun fetchGroupBoard(type: String){
        LeaderBoardManager.groupBoard(type, object: LeaderBoardManager.LeaderBoardListener {
            override fun onSuccess(leaderBoard: LeaderBoard) {

            }
            override fun onSuccess(leaderBoardGroup: LeaderBoardGroup) {
                // Here success and messageCode are read directly, and only message is asserted
                // non-null.
                if(leaderBoardGroup.success){
                    leaderBoardAdapterListener.onGroupLoaded(leaderBoardGroup)
                }else{
                    leaderBoardAdapterListener.onError(HuddleError(leaderBoardGroup.messageCode,leaderBoardGroup.message!!))
                }
            }
            override fun onFail(error: HuddleError) {
                leaderBoardAdapterListener.onError(error)
            }
        })
    }
}
