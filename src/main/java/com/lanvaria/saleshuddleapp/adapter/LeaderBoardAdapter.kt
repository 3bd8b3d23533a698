/*
 * Shows leaderboard players in a RecyclerView. Each row is inflated from a data-binding layout,
 * and its view holder pushes a PlayerInfo into the binding, formats the points and rank, loads the
 * profile picture and styles the row. A row is highlighted with the theme's text and background
 * colours and a raised elevation when it belongs to the logged-in player. On a group leaderboard,
 * a row is highlighted instead when its id matches the login player's group id. Row taps reach
 * OnPlayerClickListener with the row's player id.
 */
package com.lanvaria.saleshuddleapp.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.manager.GlideManager
import com.lanvaria.saleshuddleapp.utils.AppUtils
import com.dorvovo.responce.leaderBoard.PlayerInfo

class LeaderBoardAdapter(private val context: Context, private var items: MutableList<PlayerInfo>, private val listener: OnPlayerClickListener?) : RecyclerView.Adapter<LeaderBoardAdapter.LeaderBoardViewHolder>() {
    /**
     * Reassigned on every onCreateViewHolder call, so it only holds the binding of the most
     * recently inflated row.
     */
    lateinit var viewDataBinding: ViewDataBinding

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Clears the current list and then swaps in the given one; it sends no change notification to
     * RecyclerView itself.
     */
    fun updateList(updatedList: MutableList<PlayerInfo>) {
        items.clear()
        items=updatedList
    }

    override fun onBindViewHolder(viewHolder: LeaderBoardViewHolder, position: Int) {
        val leaderBoardListItem = items[position]
        // The !! means a null listener throws here, even though the constructor and bind both
        // accept a nullable one.
        viewHolder.bind(context, leaderBoardListItem, listener!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeaderBoardViewHolder {
        val view: View
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.leaderboard_list_item, parent, false)
        view = viewDataBinding.root
        return LeaderBoardViewHolder(view)
    }

    class LeaderBoardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Fetches the binding that inflate in onCreateViewHolder already created for this row
         * view.
         */
        private var binding: ViewDataBinding? = DataBindingUtil.bind<ViewDataBinding>(itemView)
        /**
         * Nullable because the picture stroke styling below runs only when the layout contains
         * this frame.
         */
        private val profilePicHolder: FrameLayout? = itemView.findViewById(R.id.leader_board_list_item_player_profile_pic_holder_fl)
        private val profilePic: ImageView = itemView.findViewById(R.id.leader_board_list_item_player_user_profile_pic_iv)
        private val pointsText: TextView = itemView.findViewById(R.id.leader_board_list_item_points_tv)
        private val rankText: TextView = itemView.findViewById(R.id.leader_board_list_item_rank_tv)
        private val nameText: TextView = itemView.findViewById(R.id.leader_board_list_item_player_name_tv)
        /**
         * Looked up by the same id as rankText, so both fields refer to one TextView.
         */
        private val secondaryRankText: TextView = itemView.findViewById(R.id.leader_board_list_item_rank_tv)

        fun bind(context: Context, leaderBoardListItem: PlayerInfo, listener: OnPlayerClickListener?) {
            // loading profile image
            if (leaderBoardListItem.profileImageUrl != null) {
                val profileImageUrl = leaderBoardListItem.profileImageUrl!!
                GlideManager.loadImageWithoutAnimation(profileImageUrl, profilePic)
            } else {
                // Cleared explicitly so a recycled row does not keep the previous player's
                // picture.
                profilePic.setImageDrawable(null)
            }
            // data binding variable id of the player item
            binding!!.setVariable(26, leaderBoardListItem)
            // Evaluates the bound expressions now rather than on the next frame, so the row is
            // complete before it is drawn.
            binding!!.executePendingBindings()
            // totalPoints and playerRank must be non-null, or the !! throws.
            pointsText.text= AppUtils.formatNumber(leaderBoardListItem.totalPoints!!)
            rankText.text= AppUtils.formatNumber(leaderBoardListItem.playerRank!!)

            // One dp in pixels, used both as the stroke width and as image padding, so the ring
            // shows around the picture instead of under it.
            val padding = context.resources.getDimension(R.dimen.dp_1).toInt()

            // setElevation needs API 21; below that, both styling blocks are skipped and rows keep
            // their layout defaults.
            if (Build.VERSION.SDK_INT >= 21 && !leaderBoardListItem.isGroupLeaderBoardPresent) {
                // highlight the logged-in player's row with the theme colors
                if (leaderBoardListItem.playerId == App.player?.playerId) {
                    itemView.setElevation(10f)
                    if (profilePicHolder != null) {

                        // mutate gives this row its own copy of the background drawable, so
                        // restroking it does not alter the drawable state shared with other rows;
                        // the background must be a GradientDrawable or the cast throws.
                        val shape = profilePic.background.mutate() as GradientDrawable
                        shape.shape = GradientDrawable.OVAL
                        shape.setStroke(context.resources.getDimension(R.dimen.dp_1).toInt(),
                                Color.parseColor(App.settings!!.theme.textColor))
                        profilePic.setPadding(padding, padding, padding, padding)
                        profilePic.background = shape
                    }
                    // App.settings must be set, and each theme colour string must be in a form
                    // Color.parseColor accepts, or these calls throw.
                    secondaryRankText.setTextColor(Color.parseColor(App.settings!!.theme.textColor))
                    nameText.setTextColor(Color.parseColor(App.settings!!.theme.textColor))
                    pointsText.setTextColor(Color.parseColor(App.settings!!.theme.textColor))
                    itemView.setBackgroundColor(Color.parseColor(App.settings!!.theme.backgroundColor))
                } else {
                    // This branch resets every property the highlight changes, because
                    // RecyclerView reuses rows and a recycled highlighted row would otherwise keep
                    // its colours and elevation.
                    if (profilePicHolder != null) {
                        val shape = profilePic.background.mutate() as GradientDrawable
                        shape.shape = GradientDrawable.OVAL
                        shape.setStroke(context.resources.getDimension(R.dimen.dp_1).toInt(),
                                context.resources.getColor(R.color.profile_pic_border_color))
                        profilePic.setPadding(padding, padding, padding, padding)
                        profilePic.background = shape
                    }
                    secondaryRankText.setTextColor(Color.BLACK)
                    nameText.setTextColor(Color.BLACK)
                    pointsText.setTextColor(Color.BLACK)
                    itemView.setBackgroundColor(Color.WHITE)
                    itemView.setElevation(0f)
                }
            }
            if (Build.VERSION.SDK_INT >= 21 && leaderBoardListItem.isGroupLeaderBoardPresent) {
                // highlight the logged-in player's group
                if (leaderBoardListItem.playerId == leaderBoardListItem.loginPlayerGroupId) {
                    // Here a row counts as the logged-in player's when its playerId equals
                    // loginPlayerGroupId; for example, playerId 7 is highlighted when
                    // loginPlayerGroupId is 7. Unlike the player branch, this branch leaves the
                    // picture stroke untouched.
                    secondaryRankText.setTextColor(Color.parseColor(App.settings!!.theme.textColor))
                    nameText.setTextColor(Color.parseColor(App.settings!!.theme.textColor))
                    pointsText.setTextColor(Color.parseColor(App.settings!!.theme.textColor))
                    itemView.setBackgroundColor(Color.parseColor(App.settings!!.theme.backgroundColor))
                    itemView.setElevation(10f)
                } else {
                    // Resets colours and elevation on recycled rows, as in the player branch.
                    secondaryRankText.setTextColor(Color.BLACK)
                    nameText.setTextColor(Color.BLACK)
                    pointsText.setTextColor(Color.BLACK)
                    itemView.setBackgroundColor(Color.WHITE)
                    itemView.setElevation(0f)
                }
            }

            // The captured item's playerId is read only when the row is tapped, and it must be
            // non-null then.
            itemView.setOnClickListener { listener?.onPlayerClick(leaderBoardListItem.playerId!!) }
        }
    }

    interface OnPlayerClickListener {
        fun onPlayerClick(playerId: Int)
    }
}
