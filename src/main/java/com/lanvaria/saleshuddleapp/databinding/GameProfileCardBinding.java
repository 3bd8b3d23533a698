/*
 * Binds a card layout that includes a profile section, and forwards its Player and Game variables
 * to that section's binding. Each setter stores its value, sets a dirty bit and requests a rebind.
 * executeBindings then reads and clears the bits under the lock, passes down only the changed
 * values and flushes the child binding. hasPendingBindings and invalidateAll also reach into the
 * child, so the parent and child stay in step.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.SaleshuddleApp.R;
import com.dorvovo.responce.Player;
import com.dorvovo.responce.game.Games;

public class GameProfileCardBinding extends GameProfileCardBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsIdMap;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    static {
        // Five slots. Slot 1, the ConstraintLayout, contains an include named
        // game_profile_section; its binding lands in slot 2 and is inflated from
        // R.layout.game_profile_section.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(1, new String[]{"game_profile_section"}, new int[]{2}, new int[]{R.layout.game_profile_section});
        viewsIdMap = new SparseIntArray();
        viewsIdMap.put(R.id.card_view, 3);
        viewsIdMap.put(R.id.category_fragment_game_profile_category_holder_fl, 4);
    }

    public GameProfileCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsIdMap));
    }

    /**
     * 25 selects the player and 11 the game, the same ids the setters pass to
     * notifyPropertyChanged. Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (25 == variableId) {
            setPlayer((Player) variable);
        } else if (11 != variableId) {
            return false;
        } else {
            setGame((Games.Game) variable);
        }
        return true;
    }

    @Override
    public void setGame(Games.Game Game) {
        this.mGame = Game;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        // Notifies observers of property 11, the id setVariable uses for the game.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setPlayer(Player Player) {
        this.mPlayer = Player;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    /**
     * Flags are copied and cleared under the lock, so a setter that runs during the pass marks a
     * new rebind rather than being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Player player = this.mPlayer;
        Games.Game game = this.mGame;
        // flag 8 marks a full invalidation, 2 the player and 4 the game
        long j = dirtyFlags & 10;
        // Mask 12 covers bits 8 and 4. After only setPlayer the flags are 2, so 2 & 12 is 0 and
        // the game is not re-sent, while 2 & 10 is 2 and the player is.
        if ((dirtyFlags & 12) != 0) {
            this.gameProfileSection.setGame(game);
        }
        if (j != 0) {
            this.gameProfileSection.setPlayer(player);
        }
        // Runs the child's bindings in this same pass, whether or not anything here changed.
        ViewDataBinding.executeBindingsOn(this.gameProfileSection);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The card counts as pending while the included section still has work.
        if (this.gameProfileSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        // The child is invalidated too, so a full rebind refreshes both layouts.
        this.gameProfileSection.invalidateAll();
        requestRebind();
    }

    private GameProfileCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds the included binding; slot 0, the root LinearLayout, becomes
        // categoryHolder.
        super(bindingComponent, root, 1, (CardView) bindings[3], (GameProfileBaseBinding2) bindings[2], (FrameLayout) bindings[4], (LinearLayout) bindings[0]);
        // All bits set until invalidateAll sets 8.
        this.dirtyFlags = -1;
        // Marks this binding as the child's container, so the child's rebind requests are routed
        // through it.
        setContainedBinding(this.gameProfileSection);
        this.categoryHolder.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Bit 8 makes the first pass send both the game and the player to the child.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
