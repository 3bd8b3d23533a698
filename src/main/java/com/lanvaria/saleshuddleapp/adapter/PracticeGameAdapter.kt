/*
 * Shows a mixed list of practice games, where each element is either an MlgGamesModel.MlgGame or a
 * Games.Game. onBindViewHolder hands the element at a position to PracticeGameViewHolder.bind,
 * which picks a branch by runtime type and fills in the name, logos, badges and click handler.
 * Taps pass the bound element back unchanged through PracticeGameListener, so the receiver must
 * check its type. The adapter keeps no selection state.
 */
package com.lanvaria.saleshuddleapp.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.databinding.ContestPracticeGameListItemViewBinding
import com.lanvaria.saleshuddleapp.manager.GlideManager
import com.dorvovo.responce.game.Games
import com.dorvovo.responce.game.MlgGamesModel

class PracticeGameAdapter (val context: Context, private val games: List<Any>,
                           private var listener: PracticeGameListener
                           ): RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    private lateinit var mPracticeGameItemViewBinding: ContestPracticeGameListItemViewBinding

    override fun getItemCount(): Int {
        return games.size
    }

    /**
     * The cast holds because onCreateViewHolder builds only PracticeGameViewHolder, and the
     * adapter uses the single default view type.
     */
    override fun onBindViewHolder(contestHolder: RecyclerView.ViewHolder, position: Int) {
        (contestHolder as PracticeGameViewHolder).bind(this.context,games[position],listener)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mPracticeGameItemViewBinding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(viewGroup.context), R.layout.contest_practice_game_list_item_view, viewGroup,
            false) as ContestPracticeGameListItemViewBinding
        return PracticeGameViewHolder(mPracticeGameItemViewBinding)
    }

    inner class PracticeGameViewHolder(contestBinding: ContestPracticeGameListItemViewBinding): RecyclerView.ViewHolder(contestBinding.root){
        private val binding = contestBinding
        /**
         * Rows are recycled, so each view that one branch changes is set both ways here. Without
         * that, a row would keep a badge, shadow or logo from the element it showed before.
         */
        fun bind(context: Context, game: Any,gameListener: PracticeGameListener) {
            // Both backgrounds must be GradientDrawable shapes, or these casts throw
            // ClassCastException. The existing shapes are recoloured rather than replaced.
            val storageDrawable: GradientDrawable = binding.contestPracticeGameNewTv.background as GradientDrawable
            val storageDrawable1: GradientDrawable = binding.trohyIv.background as GradientDrawable
            storageDrawable.setColor(Color.parseColor("#FF0000"))
            // Any element that is not an MlgGame falls to the else branch and is cast to
            // Games.Game. A list item of any third type therefore throws ClassCastException there.
            if (game is MlgGamesModel.MlgGame){
                binding.gameAttemptIv.visibility = View.GONE
                binding.contestPracticeGameLogoBgIv.visibility = View.VISIBLE
                game as MlgGamesModel.MlgGame
                binding.contestPracticeGameGameNameTv.text = game.mlgName
                binding.shadow.visibility = View.GONE
                binding.contestPracticeGameLogoIv.setBackgroundDrawable(this@PracticeGameAdapter.context.resources.getDrawable(R.drawable.standalone_circular_border))
                val main = App.settings
                // App.settings must be set before any row is bound. backgroundColor must be a
                // string that Color.parseColor accepts, such as #RRGGBB, or this line throws.
                storageDrawable1.setColor(Color.parseColor(main!!.theme.backgroundColor))
                if (game.levelOneLogo != null) {
                    GlideManager.loadImageWithoutAnimation(game.levelOneLogo!!, binding.contestPracticeGameLogoIv)
                } else {
                    binding.contestPracticeGameLogoIv.setImageDrawable(null)
                }
                if (game.levelTwoLogo != null) {
                    GlideManager.loadImageWithoutAnimation(game.levelTwoLogo!!, binding.contestPracticeGameLogoBgIv)
                } else {
                    binding.contestPracticeGameLogoBgIv.setImageDrawable(null)
                }
                binding.rootLayout.setOnClickListener(MlgGameClickListener(gameListener,game))
                // newGame and isTrophy are nullable but forced with !!, so an MlgGame with either
                // one left null throws NullPointerException while binding.
                if (game.newGame!!){
                    binding.contestPracticeGameNewTv.visibility = View.VISIBLE
                }else{
                    binding.contestPracticeGameNewTv.visibility = View.GONE
                }
                if (game.isTrophy!!){
                    binding.trohyIv.visibility = View.VISIBLE
                }else{
                    binding.trohyIv.visibility = View.GONE
                }
            }else{
                game as Games.Game
                binding.contestPracticeGameLogoBgIv.visibility = View.GONE
                binding.contestPracticeGameGameNameTv.text = game.gameName
                binding.shadow.visibility = View.VISIBLE
                if (game.isNewGame){
                    binding.contestPracticeGameNewTv.visibility = View.VISIBLE
                }else{
                    binding.contestPracticeGameNewTv.visibility = View.GONE
                }
                // The attempts marker appears only when no attempts are left. attemptsRemain 0
                // shows it, while 3 or any other value hides it.
                if (game.attemptsRemain == 0){
                    binding.gameAttemptIv.visibility = View.VISIBLE
                }else{
                    binding.gameAttemptIv.visibility = View.GONE
                }
                binding.trohyIv.visibility = View.GONE

                binding.rootLayout.setOnClickListener(GamesClickListener(gameListener,game))
                // A null or empty logo string clears the image instead of calling GlideManager.
                if (game.gameLogo != null && game.gameLogo!!.isNotEmpty()) {
                    GlideManager.loadImageWithoutAnimation(game.gameLogo!!, binding.contestPracticeGameLogoIv)
                } else {
                    binding.contestPracticeGameLogoIv.setImageDrawable(null)
                }
            }
        }
        inner class MlgGameClickListener(private val gameListener: PracticeGameListener,private val game: Any):View.OnClickListener{
            override fun onClick(view: View?) {
                gameListener.onGameClick(game)
            }
        }

        inner class GamesClickListener(private val gameListener: PracticeGameListener,private val game: Games.Game):View.OnClickListener{
            override fun onClick(view: android.view.View?) {
                gameListener.onGameClick(game)
            }
        }
    }

    /**
     * The screen hosting the list implements this. onGameClick receives either an MlgGame or a
     * Games.Game, depending on which kind of row was tapped.
     */
    interface PracticeGameListener{
        fun onGameClick(game:Any)
    }
}
