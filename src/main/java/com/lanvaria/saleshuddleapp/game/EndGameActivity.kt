/*
 * Shows the game-over screen by hosting one end-game fragment built from the game, category and
 * stand-alone flag passed in the intent. onCreate sets the home-style toolbar titled with the
 * game-over string, reads the extras, and adds the fragment only when both game and category are
 * present. Pressing back reports an OK result carrying a screen code to the caller before closing.
 */
package com.lanvaria.saleshuddleapp.game

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.BaseActivity
import com.lanvaria.saleshuddleapp.utils.ActionBarManager
import com.dorvovo.responce.game.GameCategories
import com.dorvovo.responce.game.Games

class EndGameActivity : BaseActivity() {

    /**********************************************  Variables   */
    lateinit var mEndGameFragment: EndGameFragment

    private var actionBarManager: ActionBarManager? = null
    private var mGame: Games.Game? = null
    private var mGameCategory: GameCategories? = null
    /**
     * Stays false unless the intent carries isFromStandAloneGame.
     */
    private var fromStandAloneGame: Boolean = false
    /**********************************************  functions   */
    /**
     * function to setup and start End Game fragment
     */
    private fun addEndGameFragment() {
        val fm: FragmentManager = supportFragmentManager

        val fragmentTransaction: FragmentTransaction = fm.beginTransaction()
        // replace swaps out whatever sits in the holder, so a second call still leaves one
        // fragment, found by its tag.
        fragmentTransaction.replace(
            R.id.end_game_fragment_holder_fl,
            mEndGameFragment,
            EndGameFragment.getFragmentTag()
        )
        // Commits even after the activity state was saved, in which case the change can be lost if
        // the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * setup tool bar
     */
    private fun setupActionBar() {
        if (supportActionBar != null && actionBarManager == null) {
            actionBarManager =
                ActionBarManager()
        }

        actionBarManager?.configure(
            this,
            supportActionBar!!,
            ActionBarManager.ToolbarStyle.getModeHome()
        )
        actionBarManager?.setTitle(resources.getString(R.string.game_over))
        actionBarManager?.setSubTitle("")
    }
    /**********************************************  Activity LifeCycle   */
    override fun onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives backFromScreen = 101 with RESULT_OK.
        val data = Intent()
        data.putExtra("backFromScreen", 101)
        setResult(RESULT_OK, data)
        super.onBackPressed()
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_right_view);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.end_game_activity)

        setupActionBar()

        if (intent.hasExtra("game")) {
            // The extra is cast to a non-null game, while a missing category only skips the
            // fragment below.
            mGame = intent.getSerializableExtra("game") as Games.Game
            val args = Bundle()
            args.putSerializable("game", mGame)

            if (intent.hasExtra("gameCategory")) {
                mGameCategory = intent.getSerializableExtra("gameCategory") as GameCategories
                args.putSerializable("gameCategory", mGameCategory)
            }

            if (intent.hasExtra("isFromStandAloneGame")) {
                fromStandAloneGame = intent.getBooleanExtra("isFromStandAloneGame", false)
            }

            // Without a category no fragment is created and the holder stays empty.
            if (this.mGame != null && this.mGameCategory != null) {
                mEndGameFragment = EndGameFragment.newInstance(this.mGame!!, this.mGameCategory!!, this.fromStandAloneGame)
                addEndGameFragment()
            }
        }
    }
}
