/*
 * Binds a Player to the pause screen's recap text view, which shows the first and last name joined
 * by a space. Fifteen views besides the root are located and passed to the base class, but only
 * that one text is written. setVariable also accepts the game variable. setPlayer marks bit 0x1
 * and requests a rebind, which executeBindings handles under mask 0x5.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.SaleshuddleApp.R;
import com.lanvaria.saleshuddleapp.widgets.ProgressRingView;
import com.dorvovo.responce.Player;
import com.dorvovo.responce.game.Games;

public class PauseGameBindingImpl extends EndGameBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 2 to 15 are found by id; slots 0 and 1 are located through their binding tags
        // instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pause_game_pause_game_tv, 2);
        sViewsWithIds.put(R.id.fragment_pause_game_player_pic_iv, 3);
        sViewsWithIds.put(R.id.pause_game_player_game_score_tv, 4);
        sViewsWithIds.put(R.id.pause_game_frameLayout, 5);
        sViewsWithIds.put(R.id.pause_game_progress, 6);
        sViewsWithIds.put(R.id.pause_game_score_lv, 7);
        sViewsWithIds.put(R.id.pause_game_percentage_tv, 8);
        sViewsWithIds.put(R.id.pause_game_Questions_tv, 9);
        sViewsWithIds.put(R.id.pause_game_correct_tv, 10);
        sViewsWithIds.put(R.id.pause_game_total_time_tv, 11);
        sViewsWithIds.put(R.id.activity_pause_game_bottom_view_ll, 12);
        sViewsWithIds.put(R.id.activity_pause_logo_iv, 13);
        sViewsWithIds.put(R.id.activity_pause_bottom_view_resume_tv, 14);
        sViewsWithIds.put(R.id.activity_pause_bottom_view_end_game_tv, 15);
    }
    private final ConstraintLayout mRootLayout;

    // 0x1: player, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public PauseGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Sixteen slots, indexes 0 to 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private PauseGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so slot 1 is the eleventh argument.
        super(bindingComponent, root, 0
                , (TextView) bindings[15]
                , (TextView) bindings[14]
                , (ConstraintLayout) bindings[12]
                , (ImageView) bindings[13]
                , (ImageView) bindings[3]
                , (TextView) bindings[10]
                , (FrameLayout) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (ProgressRingView) bindings[6]
                , (TextView) bindings[9]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[11]
        );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Tags on the root and the recap text are cleared once the views are mapped.
        this.mRootLayout.setTag(null);
        this.tvRecap.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside mask 0x5, so the first pass writes the name even when no player has
            // been set.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Id 25 sets the player and id 11 sets the game; any other id returns false.
            if (25 == variableId) {
            setPlayer((Player) variable);
        }
        else if (11 == variableId) {
            setGame((Games.Game) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPlayer(Player Player) {
        this.mPlayer = Player;
        synchronized(this) {
            // Bit 0x1 is inside mask 0x5, so each setPlayer call rewrites the recap text on the
            // next pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that the player property (id 25) changed.
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setGame(Games.Game Game) {
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps a setPlayer call made during this
            // pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String playerLastName = null;
        String playerFirstName = null;
        String playerFullName = null;
        String playerFirstNameSpace = null;
        Player player = mPlayer;

        if ((dirtyFlags & 0x5L) != 0) {
                // When player is null, both names stay null, and string concatenation turns them
                // into the text "null null".
                if(player != null) {
                    // read player.lastName
                    playerLastName = player.getLastName();
                    // read player.firstName
                    playerFirstName = player.getFirstName();
                }


            // read (player.firstName) + (" ")
            playerFirstNameSpace = playerFirstName + " ";
            // read ((player.firstName) + (" ")) + (player.lastName)
            playerFullName = playerFirstNameSpace + playerLastName;
        }
        // Same mask as the computation, so the text is written only after it has been rebuilt; for
        // first name X and last name Y it reads "X Y", and a null last name gives "X null".
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecap, playerFullName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never reacts to field changes.
        return false;
    }
}
