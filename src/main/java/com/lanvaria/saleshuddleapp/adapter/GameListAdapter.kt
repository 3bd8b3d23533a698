/*
 * Lists Games.Game items in a RecyclerView, building each row from the data-bound game_list_item
 * layout. onCreateViewHolder inflates that layout through DataBindingUtil, and the holder then
 * reads the binding back from its root view. bind puts the game into the binding and then sets the
 * logo, trophy badge and new-tag tint by hand. Row taps go to an optional GameListListener. Rows
 * bound before setGameListListener is called keep a null listener and ignore taps until they are
 * bound again.
 */
package com.lanvaria.saleshuddleapp.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.manager.GlideManager
import com.dorvovo.responce.game.Games

class GameListAdapter(
    private val context: Context,
    private var gameList: MutableList<Games.Game>,
) : RecyclerView.Adapter<GameListAdapter.GameViewHolder>(),View.OnClickListener {
    lateinit var mGameListListener: GameListListener
    /**
     * This is reassigned on every onCreateViewHolder call, so it holds only the binding of the
     * most recently created row.
     */
    lateinit var viewDataBinding: ViewDataBinding
    override fun getItemCount(): Int  = gameList.size

    override fun onClick(v: View?) {
        TODO("not implemented")
    }

    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
        val gameItemAtPosition = gameList[position]
        if (::mGameListListener.isInitialized) {
            holder.bind(gameItemAtPosition, position, mGameListListener)
        } else {
            holder.bind(gameItemAtPosition, position, null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
        val mInflater = LayoutInflater.from(context)
        viewDataBinding = DataBindingUtil.inflate(
            mInflater,
            R.layout.game_list_item,
            parent,
            false
        )
        val view: View = viewDataBinding.root
        return GameViewHolder(view)
    }

    class GameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var binding: ViewDataBinding?
        private val gameLogoIv : ImageView = itemView.findViewById(R.id.game_list_item_game_logo_iv)
        private val trophyLogoIv : ImageView = itemView.findViewById(R.id.game_list_item_trophy_iv)
        private val newTagTv : TextView? = itemView.findViewById(R.id.game_list_item_new_tv)
        init {
            // getBinding returns the binding that DataBindingUtil.inflate attached in
            // onCreateViewHolder. The !! calls in bind rely on each row being created that way.
            binding = DataBindingUtil.getBinding(itemView)
        }

        fun bind(  gameItem: Games.Game, position: Int,gameListListener: GameListListener?,) {
            // 11 is the layout's data-binding variable id for the game item
            binding!!.setVariable(11, gameItem)
            // executePendingBindings applies the new variable at once instead of on the next
            // frame, so a recycled row does not briefly show the previous game.
            binding!!.executePendingBindings()

            newTagTv?.let {
                DrawableCompat.setTint(
                    it.background,
                    Color.parseColor("#FF0000")
                )
            }


            // A null logo clears the image so a recycled row drops the earlier game's logo.
            // Otherwise Glide loads the new logo into the same view.
            if (gameItem.gameLogo == null) {
                gameLogoIv.setImageDrawable(null)
            }
            gameItem.gameLogo?.let {
                GlideManager.loadImageWithoutAnimation(it, gameLogoIv)
            }

            if (gameItem.isTrophy) {
                trophyLogoIv.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the badge's space in the layout, so the row does not shift
                // between games with and without a trophy.
                trophyLogoIv.visibility = View.INVISIBLE
            }

            itemView.setOnClickListener{
                if (gameListListener != null) {
                    gameListListener.onGameClick(gameItem)
                }
            }
        }
    }

    interface GameListListener {
        fun onGameClick(game: Games.Game)
    }

    fun setGameListListener(gameListListener:GameListListener){
        this.mGameListListener= gameListListener
    }

    /**
     * The previous list is emptied and then replaced by updatedList. No notify call is made here,
     * so the rows on screen change only when RecyclerView is told of the change elsewhere.
     */
    fun updateGameList(updatedList: MutableList<Games.Game>) {
        gameList.clear()
        gameList = updatedList
    }
}
