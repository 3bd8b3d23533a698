/*
 * Binds one Games.Game to a game list row. setGame, or setVariable with id 11, stores the game,
 * raises the pending flag and requests a rebind. executeBindings then reads the game's name, high
 * score, attempts left, new-game flag and trophy flag, and pushes them into the text views and
 * icon visibilities. The pending-flag field is shared between these calls under the instance lock.
 * It records whether the game changed (0x1) or everything must be refreshed (0x2).
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanvaria.SaleshuddleApp.R;
import com.dorvovo.responce.game.Games;

public class GameListItemBindingImpl extends GameListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the logo view is located by id, into slot 6. mapBindings fills slots 0 to 5 with
        // the root card and the other bound views.
        sViewsWithIds.put(R.id.game_list_item_game_logo_iv, 6);
    }

    private long mPendingFlags = -1L;

    public GameListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GameListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            );
        this.attemptsIcon.setTag(null);
        this.cardView.setTag(null);
        this.nameText.setTag(null);
        this.newGameBadge.setTag(null);
        this.scoreText.setTag(null);
        this.trophyIcon.setTag(null);
        setRootTag(root);
        // Queues the first bind, so the row is filled once the binding executes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means refresh everything. It falls inside the 0x3 mask checked in
                // executeBindings, as does 0x1 from setGame.
                mPendingFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mPendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 11 is this binding's id for the game variable. Any other id returns false, so the caller
        // knows the value was not applied.
        if (11 == variableId) {
            setGame((Games.Game) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setGame(Games.Game Game) {
        this.game = Game;
        synchronized(this) {
            // OR-ed in, so that a pending full refresh (0x2) is not lost.
            mPendingFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String javaLangStringHighScoreHighScoreTxt = null;
        String gameGameName = null;
        synchronized(this) {
            // Takes and clears the pending flags in one locked step. A setGame that arrives during
            // this bind raises a new flag and triggers another pass.
            dirtyFlags = mPendingFlags;
            mPendingFlags = 0;
        }
        int gameAttemptsViewVISIBLEViewGONE = 0;
        int gameNewGameViewVISIBLEViewGONE = 0;
        int gameTrophyViewVISIBLEViewGONE = 0;
        boolean gameAttemptsRemain = false;
        Games.Game Game = this.game;
        int attemptsRemain = 0;
        boolean gameTrophy = false;
        boolean gameNewGame = false;
        String highScore = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null game every read is skipped and the defaults hold: the name is null,
            // attemptsRemain is 0 and both flags are false. So the attempts icon is shown, and the
            // badge and trophy are hidden.
            if (Game != null) {
                // read game.highScore
                highScore = Game.getHighScore();
                // read game.attemptsRemain
                attemptsRemain = Game.getAttemptsRemain();
                // read game.newGame
                gameNewGame = Game.isNewGame();
                // read game.gameName
                gameGameName = Game.getGameName();
                // read game.trophy
                gameTrophy = Game.isTrophy();
            }

            // These branch bits (0x4 to 0x80) only record which way each condition went. Nothing
            // later in this method reads them.
            if((dirtyFlags & 0x3L) != 0) {

                    if(gameNewGame) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
            }
            if((dirtyFlags & 0x3L) != 0) {

                    if(gameTrophy) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
            }

            // read scoreText.getResources().getString(R.string.high_score, game.highScore)
            javaLangStringHighScoreHighScoreTxt = scoreText.getResources().getString(R.string.high_score, highScore);

            // read game.attemptsRemain == 0
            gameAttemptsRemain = (attemptsRemain) == (0);

            // read game.newGame ? View.VISIBLE : View.GONE
            gameNewGameViewVISIBLEViewGONE = ((gameNewGame) ? (View.VISIBLE) : (View.GONE));
            // read game.trophy ? View.VISIBLE : View.GONE
            gameTrophyViewVISIBLEViewGONE = ((gameTrophy) ? (View.VISIBLE) : (View.GONE));

            // Example: attemptsRemain 3 gives false, so the attempts icon is GONE. attemptsRemain
            // 0 gives true and shows the icon.
            if((dirtyFlags & 0x3L) != 0) {

                    if(gameAttemptsRemain) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
            }

            // read game.attemptsRemain == 0 ? View.VISIBLE : View.GONE
            gameAttemptsViewVISIBLEViewGONE = ((gameAttemptsRemain) ? (View.VISIBLE) : (View.GONE));
        }
        // All five views are written together whenever the game changed or a full refresh was
        // requested.
        if ((dirtyFlags & 0x3L) != 0) {

            this.attemptsIcon.setVisibility(gameAttemptsViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.nameText, gameGameName);
            this.newGameBadge.setVisibility(gameNewGameViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.scoreText, javaLangStringHighScoreHighScoreTxt);
            this.trophyIcon.setVisibility(gameTrophyViewVISIBLEViewGONE);
        }
    }
}
