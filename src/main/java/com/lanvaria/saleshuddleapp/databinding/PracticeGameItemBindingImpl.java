/*
 * Binds one Games.Game to a practice game card built on the GameItemBinding base. setGame, or
 * setVariable with id 11, stores the game in the inherited field, sets flag 0x1 and requests a
 * rebind; invalidateAll sets 0x2. executeBindings then writes the game name to titleText and the
 * high-score string to statusText. It shows dateText only for a new game and gameImage only for a
 * trophy game.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanvaria.SaleshuddleApp.R;

public class PracticeGameItemBindingImpl extends GameItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the logo and the guideline are located by id, at slots 5 and 6. Slot 0 is the card
        // root, and slots 1 to 4 hold the other mapped views.
        sViewsWithIds.put(R.id.practice_game_list_item_game_logo_iv, 5);
        sViewsWithIds.put(R.id.guideline, 6);
    }

    /**
     * All bits stay set until the first executeBindings, so the binding counts as pending before
     * it is ever bound.
     */
    private long mPendingFlags = -1L;

    public PracticeGameItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PracticeGameItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            );
        this.gameCard.setTag(null);
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        this.gameImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 requests a full refresh and lies inside the 0x3 mask checked in
                // executeBindings.
                mPendingFlags = 0x2L;
        }
        requestRebind();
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
        // 11 is the game variable id. Other ids return false.
        if (11 == variableId) {
            setGame((com.dorvovo.responce.game.Games.Game) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setGame(com.dorvovo.responce.game.Games.Game Game) {
        this.game = Game;
        synchronized(this) {
            // OR-ed in, so that a full-refresh bit already pending is kept.
            mPendingFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear in one locked step. A setGame during binding sets a fresh flag and
            // schedules another pass.
            dirtyFlags = mPendingFlags;
            mPendingFlags = 0;
        }
        com.dorvovo.responce.game.Games.Game game = this.game;
        java.lang.String stringValueOfHighScore = null;
        java.lang.String gameGameName = null;
        int gameNewGameViewVISIBLEViewGONE = 0;
        java.lang.String javaLangStringHighScoreHighScoreTxt = null;
        int gameTrophyViewVISIBLEViewGONE = 0;
        boolean gameTrophy = false;
        java.lang.String gameHighScore = null;
        boolean gameNewGame = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null game leaves every value at its default: the title and high score are null,
            // and both dateText and gameImage are GONE.
            if (game != null) {
                // read game.highScore
                gameHighScore = game.getHighScore();
                // read game.newGame
                gameNewGame = game.isNewGame();
                // read game.gameName
                gameGameName = game.getGameName();
                // read game.trophy
                gameTrophy = game.isTrophy();
            }

            // The high score is passed on unchanged as the format argument of the high_score
            // string.
            stringValueOfHighScore = gameHighScore;

            // Branch bits 0x4 to 0x20 only record which way the flags went. Later code checks only
            // the 0x3 mask.
            if((dirtyFlags & 0x3L) != 0) {

                    if(gameNewGame) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
            }


            // read game.newGame ? View.VISIBLE : View.GONE
            gameNewGameViewVISIBLEViewGONE = ((gameNewGame) ? (View.VISIBLE) : (View.GONE));
            if((dirtyFlags & 0x3L) != 0) {

                    if(gameTrophy) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
            }


            // read statusText.getResources().getString(R.string.high_score, game.highScore)
            javaLangStringHighScoreHighScoreTxt = statusText.getResources().getString(R.string.high_score, stringValueOfHighScore);


            // read game.trophy ? View.VISIBLE : View.GONE
            gameTrophyViewVISIBLEViewGONE = ((gameTrophy) ? (View.VISIBLE) : (View.GONE));
        }
        // Example: a game with newGame true and trophy false shows dateText and hides gameImage.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, gameGameName);
            this.dateText.setVisibility(gameNewGameViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.statusText, javaLangStringHighScoreHighScoreTxt);
            this.gameImage.setVisibility(gameTrophyViewVISIBLEViewGONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
