/*
 * Connects a game profile header layout to a Player and shows the first and last name in
 * playerNameText. setPlayer, reached through setVariable id 24, stores the player, sets dirty bit
 * 1 and requests a rebind; invalidateAll sets bit 4 instead. executeBindings takes the flags under
 * the lock, clears them, and when either bit is present builds the name string and writes it to
 * the view. setVariable sends id 11 to setGame, and the other views in the header receive no bound
 * values here.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanvaria.SaleshuddleApp.R;
import com.dorvovo.responce.Player;
import com.dorvovo.responce.game.Games;

public class GameProfileBinding2 extends GameProfileBaseBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    /**
     * The root view from slot 0, assigned in the private constructor after the super call.
     */
    private final ConstraintLayout rootLayout;

    public GameProfileBinding2(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0, the player name at 1, found through its binding tag, and
        // five ids from the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public void setGame(Games.Game game) {
    }

    /**
     * Id 24 is checked first, then id 11. A non-null value of the wrong type throws
     * ClassCastException at the cast, and any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (24 == variableId) {
            setPlayer((Player) variable);
        } else if (11 == variableId) {
            setGame((Games.Game) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * notifyPropertyChanged(24) uses the same id that setVariable accepts for the player, so
     * listeners for that variable are told before the rebind is scheduled.
     */
    @Override
    public void setPlayer(Player Player) {
        this.player = Player;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String str;
        String str2;
        // The flags are taken and cleared under the lock, so a setPlayer call during the bind sets
        // a fresh bit and schedules another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Player Player = this.player;
        String playerFirstName = null;
        String playerFullName = null;
        // Mask 5 covers bit 1 from setPlayer and bit 4 from invalidateAll. For example, after only
        // setPlayer the flags are 1, and 1 & 5 = 1, so the name is rebuilt.
        if ((dirtyFlags & 5) != 0) {
            if (Player != null) {
                String firstName = Player.getFirstName();
                str2 = Player.getLastName();
                str = firstName;
            } else {
                str2 = null;
                str = null;
            }
            // The name is built in two steps: first name plus a space, then the last name
            // appended. First name "A" and last name "B" give "A " and then "A B".
            playerFirstName = str + " ";
            playerFullName = playerFirstName + str2;
        }
        // The same mask means the view is written only in a pass where the name was rebuilt.
        if ((dirtyFlags & 5) != 0) {
            TextView textView = this.playerNameText;
            TextViewBindingAdapter.setText(textView, playerFullName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Bit 4 is the full-invalidation bit and is tested by mask 5 in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    private GameProfileBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base's parameter order: chronometer slot 6, score slot 3, name slot
        // 1, picture slot 2, total time slot 5 and timer holder slot 4.
        super(bindingComponent, root, 0, (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[1], (ImageView) bindings[2], (TextView) bindings[5], (ConstraintLayout) bindings[4]);
        this.mDirtyFlags = -1;
        // The bound name view has its tag cleared after mapping, as the root does two lines later.
        this.playerNameText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.game_profile_player_pic_iv, 2);
        sViewsWithIds.put(R.id.game_profile_player_game_score_tv, 3);
        sViewsWithIds.put(R.id.game_profile_timer_holder_cl, 4);
        sViewsWithIds.put(R.id.game_profile_player_total_time_tv, 5);
        sViewsWithIds.put(R.id.game_profile_chronometer, 6);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
