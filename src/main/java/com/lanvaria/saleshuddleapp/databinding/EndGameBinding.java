/*
 * Binds a player and a game to an end-of-game layout: the player's first and last name go into one
 * text view and the game's elapsed time into another. Each setter stores its object, sets a dirty
 * bit and requests a rebind; executeBindings later takes and clears the bits under the lock and
 * refreshes only the views whose inputs changed, while invalidateAll forces both. The other mapped
 * views are passed to GameStatsBaseBinding and not bound here.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.SaleshuddleApp.R;
import com.lanvaria.saleshuddleapp.widgets.ProgressRingView;
import com.dorvovo.responce.Player;
import com.dorvovo.responce.game.Games;

public class EndGameBinding extends GameStatsBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 3 to 16 come from these ids; slots 0 to 2 are not listed, and slot 0 is the root
        // layout kept in mRootLayout.
        sViewsWithIds.put(R.id.end_game_send_recap_tv, 3);
        sViewsWithIds.put(R.id.end_game_leaderboard_tv, 4);
        sViewsWithIds.put(R.id.fragment_end_game_player_pic_iv, 5);
        sViewsWithIds.put(R.id.end_game_player_game_score_tv, 6);
        sViewsWithIds.put(R.id.end_game_frameLayout, 7);
        sViewsWithIds.put(R.id.end_game_score_tv, 8);
        sViewsWithIds.put(R.id.end_game_company_logo_iv, 9);
        sViewsWithIds.put(R.id.end_game_total_time_tv, 10);
        sViewsWithIds.put(R.id.divider6, 11);
        sViewsWithIds.put(R.id.end_game_per, 12);
        sViewsWithIds.put(R.id.end_game_percentage_tv, 13);
        sViewsWithIds.put(R.id.end_game_correct_tv, 14);
        sViewsWithIds.put(R.id.progress, 15);
        sViewsWithIds.put(R.id.fragment_end_game_pb, 16);
    }
    @NonNull
    private final ConstraintLayout mRootLayout;
    // bit 0x1: player, 0x2: game, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public EndGameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots, numbered 0 to 16.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private EndGameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow GameStatsBaseBinding's parameter order, not slot order; slots 1 and 2
        // are included though no id maps to them.
        super(bindingComponent, root, 0
                , (View) bindings[11]
                , (ImageView) bindings[9]
                , (TextView) bindings[14]
                , (FrameLayout) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[6]
                , (TextView) bindings[1]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[10]
                , (TextView) bindings[2]
                , (ProgressBar) bindings[16]
                , (ImageView) bindings[5]
                , (ProgressRingView) bindings[15]
        );
        // Tags on the bound views and the root are cleared after mapping; setRootTag then attaches
        // this binding to root.
        this.playerNameTv.setTag(null);
        this.elapsedTimeTv.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 25 and 11 are the ids these setters also pass to notifyPropertyChanged; any other id
        // returns false and leaves the state unchanged.
        if (25 == variableId) {
            setPlayer((Player) variable);
        } else if (11 == variableId) {
            setGame((Games.Game) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGame(@Nullable Games.Game Game) {
        this.mGame = Game;
        synchronized (this) {
            // OR keeps bits already pending: a player change (0x1) followed by a game change gives
            // 0x3, and one pass refreshes both views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setPlayer(@Nullable Player Player) {
        this.mPlayer = Player;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so a setter that runs during this pass sets
        // a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Player player = mPlayer;
        String playerName = null;
        Games.Game game = mGame;
        String gameGameElapsedTime = null;


        String playerLastName = null;
        String playerFirstName = null;

        // 0x5 is the player bit or the full-rebind bit.
        if ((dirtyFlags & 0x5L) != 0) {


                if (player != null) {
                    // read player.lastName
                    playerLastName = player.getLastName();
                    // read player.firstName
                    playerFirstName = player.getFirstName();
                }


                // Example: first name Ana and last name Lee give "Ana Lee"; with no player both
                // parts are null and Java concatenation yields "null null".
                playerName = playerFirstName
                        + " "
                        + playerLastName;
        }
        // 0x6 is the game bit or the full-rebind bit; with no game the elapsed-time text is null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (game != null) {
                    // read game.gameElapsedTime
                    gameGameElapsedTime = game.getGameElapsedTime();
                }
        }

        // Views are written only after every value is read, each under the same mask that gated
        // its read.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playerNameTv, playerName);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.elapsedTimeTv, gameGameElapsedTime);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x4 lies in both 0x5 and 0x6, so a full rebind refreshes
            // both views whatever else was pending.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change inside a player or game never triggers a
        // rebind by itself.
        return false;
    }
}
