/*
 * Drives the contests area through the app's real screens against the test server, whose state
 * each test reads and changes through server.state(). Tests start from gamesTab, which fixes the
 * server clock, signs in, selects the games tab and waits for the contest list. openCard then taps
 * a card, takes the ContestActivity it started and waits for both the games and the leaderboard
 * requests before anything is asserted. Results never flow between activities by themselves here:
 * each hand-off is replayed with an explicit receiveResult, and the test then waits for the reload
 * it causes.
 */
package com.lanvaria.saleshuddleapp.contest

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.game.EndGameActivity
import com.lanvaria.saleshuddleapp.game.GameActivity
import com.lanvaria.saleshuddleapp.game.GameListFragment
import com.lanvaria.saleshuddleapp.game.GameProfileActivity
import com.lanvaria.saleshuddleapp.leaderboard.LeaderBoardActivity
import com.lanvaria.saleshuddleapp.profile.ProfileDetailActivity
import com.dorvovo.responce.contest.ContestResponse
import com.dorvovo.responce.game.Games
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDateTime

/** Contests from the games tab: the contest screen, its games, leaderboard, achievements and dialogs. */
class ContestTest : ContestAreaTest() {

    /**
     * findViewById gives null when the id is not below root, so a wrong root fails here with a
     * NullPointerException rather than reading an empty string.
     */
    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    /** Signed in as [email] on the server's day 2026-12-16, the games tab open; returns home and the contest cards. */
    private fun gamesTab(email: String): Pair<LeaderBoardActivity, RecyclerView> {
        // The clock is set before sign-in, so the very first requests see the fixed day and the
        // test does not depend on the real date.
        server.state().setNow(LocalDateTime.of(2026, 12, 16, 12, 0))
        // The password is built from the email: the part before '@' with its first letter
        // upper-cased, plus "#2024". A local part "sam" gives "Sam#2024", so every account signed
        // in this way needs a password of that shape.
        val home = startSignedIn(email, email.substringBefore('@').replaceFirstChar { it.uppercase() } + "#2024").get()
        // select() switches the tab in code, which makes the contest fragment load; the next
        // line's wait depends on that request being sent.
        home.findViewById<TabLayout>(ViewIds.leaderboard_activity_tab_layout).getTabAt(LeaderBoardActivity.TAB_GAMES)!!.select()
        waitForRequest("GET /api/rest/v2.0/contest/get_contests")
        // single() fails if there is no ContestFragment or more than one, so a tab fragment added
        // twice shows up here.
        val games = home.supportFragmentManager.fragments.filterIsInstance<ContestFragment>().single()
        // The horizontal list holds the contest cards; the vertical list of the same fragment
        // holds the games grid.
        return home to games.requireView().findViewById(ViewIds.fragment_contest_list_horizontal_scroll_rv)
    }

    /** Taps the contest card at [position] (201 live, 202 ended, 203 scheduled) and waits for its games and leaderboard. */
    private fun openContest(position: Int, email: String = "alice@acme.example"): ContestActivity {
        // Each call signs in again. To open a second card, or the same card twice, on one home
        // screen, use openCard with the pair from one gamesTab.
        val (home, cards) = gamesTab(email)
        return openCard(home, cards, position)
    }

    /**
     * Takes home and cards from an earlier gamesTab, so one session can open several contests in
     * turn.
     */
    private fun openCard(home: LeaderBoardActivity, cards: RecyclerView, position: Int): ContestActivity {
        // row() lays the list out first, so the card's view holder exists before it is clicked.
        row(cards, position).performClick()
        val contest = next(home, ContestActivity::class.java).get()
        // The games and the leaderboard load on separate requests; returning before both have
        // arrived would let a test assert on a list that is still empty.
        waitForRequest("GET /api/rest/v2.0/contest/get_games")
        waitForRequest("GET /api/rest/v2.0/contest/get_contest_leaderboard")
        return contest
    }

    private fun gameList(contest: ContestActivity) =
        contest.supportFragmentManager.fragments.filterIsInstance<GameListFragment>().single().requireView().findViewById<RecyclerView>(ViewIds.gamelist_rv)

    private fun board(contest: ContestActivity) = contest.supportFragmentManager.fragments.filterIsInstance<ContestLeaderboardFragment>().single()

    /**
     * Reads the player name of every leaderboard row in adapter order. An adapter not set yet
     * counts as 0 items, which gives an empty list rather than a failure.
     */
    private fun boardNames(contest: ContestActivity): List<String> {
        val list = board(contest).requireView().findViewById<RecyclerView>(ViewIds.fragment_contest_leaderboard_rv)
        return (0 until (list.adapter?.itemCount ?: 0)).map { text(row(list, it), ViewIds.leader_board_list_item_player_name_tv) }
    }

    @Test
    fun openContestAndPlayItsGame() {
        val contest = openContest(0)
        // The viewed call is sent after the screen has opened, so the test waits for it before it
        // checks the flag the server keeps for it.
        waitForRequest("POST /api/rest/v2.0/contest/contest_viewed")
        assertEquals("Winter Sprint", text(contest.window.decorView, ViewIds.contest_view_contest_name_tv))
        // Seen now: the NEW mark goes, on the screen and on the server.
        assertEquals(View.GONE, contest.findViewById<View>(ViewIds.contest_view_new_tv).visibility)
        assertTrue(server.state().flags.contains("contest-viewed:1:201"))
        // A live contest has no achievements to fetch; nobody has played it yet.
        assertFalse(server.requests.any { it.contains("get_contest_achievements") })
        // The empty label lives in the leaderboard fragment, and this reference is kept so its
        // visibility can be checked again after the game is played.
        val empty = board(contest).requireView().findViewById<TextView>(ViewIds.contest_leaderboard_empty_tv)
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(contest.getString(R.string.empty_leaderboard), empty.text.toString())

        val games = gameList(contest)
        // Only the first two rows are read, so the check passes whatever the list holds after
        // them.
        assertEquals(listOf("Product Basics", "Sprint Quiz"), (0..1).map { text(row(games, it), ViewIds.game_list_item_name_tv) })
        assertEquals(contest.getString(R.string.high_score, "0"), text(row(games, 0), ViewIds.game_list_item_score_tv)) // not played in this contest
        row(games, 1).performClick()
        // peek leaves the started intent in the queue, so next() can still take it. The intent is
        // kept to deliver the profile's result to the contest screen later.
        val profileStart = shadowOf(contest).peekNextStartedActivityForResult()
        val profile = next(contest, GameProfileActivity::class.java).get()
        assertEquals(105, (profile.intent.getSerializableExtra("game") as Games.Game).gameId)

        // Alice plays it for the contest and ends it; back on the contest screen she is on its board.
        profile.findViewById<View>(ViewIds.game_profile_play_game_bt).performClick()
        val game = next(profile, GameActivity::class.java).get()
        // The contest reaches the game through the intent chain contest screen, profile, game,
        // which is what makes the server record the play against contest 201.
        assertEquals(201, (game.intent.getSerializableExtra("contest") as ContestResponse.Contest).contestId)
        waitForRequest("GET /api/rest/v2.5/game/questions")
        // The end-game handler is called directly with the bottom bar's view; the confirmation
        // dialog it opens is then accepted with its positive button.
        game.endGameEventOccurred(game.findViewById(ViewIds.activity_game_bottom_view_end_game_tv))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle(200)
        next(game, EndGameActivity::class.java)
        waitForRequest("POST /api/rest/v2.5/game/end_game")
        // The last play the server recorded carries the contest's id, which is what puts the
        // player on its board.
        assertEquals(201, server.state().plays.last().contestId)
        // Replays RESULT_OK from the profile to the contest screen with the intent peeked above.
        // This result is what makes the contest screen fetch its leaderboard again, so the next
        // line waits for a second request.
        shadowOf(contest).receiveResult(profileStart.intent, Activity.RESULT_OK, null)
        waitFor { count("GET /api/rest/v2.0/contest/get_contest_leaderboard") == 2 }
        settle()
        // The empty label hides once the board has a row.
        assertEquals(View.GONE, empty.visibility)
        assertEquals(listOf("Alice Archer"), boardNames(contest))
    }

    @Test
    fun contestLeaderboardAndPlayerProfile() {
        val contest = openContest(1)
        // The board lists the winner first, then the runner-up.
        assertEquals(listOf("Dave Dunn", "Alice Archer"), boardNames(contest))
        val list = board(contest).requireView().findViewById<RecyclerView>(ViewIds.fragment_contest_leaderboard_rv)
        // Tapping a board row opens that player's public profile.
        row(list, 0).performClick()
        val profile = next(contest, ProfileDetailActivity::class.java)
        // The profile gets the tapped row's player id and, under the key gameType, the contest's
        // id 202.
        assertEquals(4, profile.get().intent.getIntExtra("playerId", 0))
        assertEquals(202, profile.get().intent.getIntExtra("gameType", 0))
        waitForRequest("GET /api/rest/v1.6/player/contest_leaderboard_player_public_profile")
        // Only the start of the name is checked, so the test does not depend on how the profile
        // screen lays out the full name.
        assertTrue(text(profile.get().window.decorView, ViewIds.userName).startsWith("Dave"))
    }

    @Test
    fun winnerSeesContestAchievementsOnce() {
        // Dave won the ended Spring Showdown: its reward, then its trophy, each in the achievement dialog.
        val (home, cards) = gamesTab("dave@acme.example")
        // The same home screen is kept so the contest can be opened a second time below without
        // signing in again.
        var contest = openCard(home, cards, 1)
        // For the ended contest the achievements are fetched, with the contest's id at the end of
        // the path.
        waitForRequest("GET /api/rest/v2.0/contest/get_contest_achievements/202")
        // Both achievement dialogs are shown under the tag "dialog", one at a time.
        val reward = contest.supportFragmentManager.findFragmentByTag("dialog") as AchievementDialogFragment
        assertEquals("Spring Showdown " + contest.getString(R.string.contest), reward.achievedBinding.contestName.text.toString())
        assertEquals(contest.getString(R.string.total_points) + ": 300", reward.achievedBinding.totalPoints.text.toString())
        assertEquals(contest.getString(R.string.players_defeated) + ": 1", reward.achievedBinding.playersDefeated.text.toString())
        // Tapping the reward dialog's root replaces it with the trophy dialog under the same tag;
        // the identity check that follows proves a new fragment took its place.
        reward.achievedBinding.achievedRoot.performClick()
        settle(200)
        val trophy = contest.supportFragmentManager.findFragmentByTag("dialog") as AchievementDialogFragment
        assertTrue(trophy !== reward)
        assertTrue(trophy.trophyBinding.achievedText.text.toString().startsWith("CONTEST_TROPHY: Spring Showdown Champion"))
        trophy.trophyBinding.rootLayout.performClick()
        settle(200)
        // After the trophy is tapped away no dialog is left under the tag.
        assertNull(contest.supportFragmentManager.findFragmentByTag("dialog"))

        // Shown once: the next visit shows the board without them.
        contest.finish()
        // The second visit fetches the achievements again; only the dialog stays away.
        contest = openCard(home, cards, 1)
        waitForRequest("GET /api/rest/v2.0/contest/get_contest_achievements/202")
        assertNull(contest.supportFragmentManager.findFragmentByTag("dialog"))
    }

    @Test
    fun runnerUpGetsNoAchievements() {
        // The ended contest shows no achievement dialog to a player who did not win it.
        val contest = openContest(1) // Alice came second in the ended contest
        waitForRequest("GET /api/rest/v2.0/contest/get_contest_achievements/202")
        assertNull(contest.supportFragmentManager.findFragmentByTag("dialog"))
    }

    @Test
    fun gameWithoutProfileDoesNotOpen() {
        // The game's profile is cleared on the server before the contest opens, so the game row is
        // loaded without one.
        server.state().game(105).profile = null
        val contest = openContest(0)
        row(gameList(contest), 1).performClick()
        // The tap shows a message dialog instead of opening a profile, and no activity is started.
        assertEquals(contest.getString(R.string.game_doesnt_have_profile), shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).message.toString())
        assertNull(shadowOf(contest).nextStartedActivity)
    }

    @Test
    fun contestRulesDialog() {
        val (home, cards) = gamesTab("alice@acme.example")
        // Only the rules icon inside the card is tapped, not the card.
        row(cards, 0).findViewById<View>(ViewIds.contest_list_contest_rules_iv).performClick()
        settle(200)
        // The rules dialog is a fragment of the home screen, not of a contest screen.
        val rules = home.supportFragmentManager.fragments.filterIsInstance<ContestDialogFragment>().single()
        val view = rules.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(ViewIds.contest_dialog_rules_cv).visibility)
        assertEquals("Most points across the contest games wins.", text(view, ViewIds.contest_dialog_rules_desc_tv))
        // Tapping the dialog's root layout closes it.
        view.findViewById<View>(ViewIds.contest_dialog_root_rl).performClick()
        settle(200)
        assertTrue(home.supportFragmentManager.fragments.none { it is ContestDialogFragment })
        // The card itself was not opened.
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun scheduledContestDoesNotOpen() {
        val (home, cards) = gamesTab("alice@acme.example")
        // A scheduled contest's card does nothing when tapped.
        row(cards, 2).performClick()
        assertNull(shadowOf(home).nextStartedActivity)
        // Its reward icon shows its reward.
        row(cards, 2).findViewById<View>(ViewIds.contest_list_contest_reward_iv).performClick()
        settle(200)
        // The reward icon opens the same dialog fragment as the rules icon, filled with the reward
        // instead.
        val reward = home.supportFragmentManager.fragments.filterIsInstance<ContestDialogFragment>().single().requireView()
        assertEquals("Lunch with the sales leadership", text(reward, ViewIds.contest_dialog_trophy_title_tv))
    }

    @Test
    fun leaderboardErrorClosesTheContestOnOkay() {
        val contest = openContest(1)
        // The contest is removed on the server after its screen has opened, so only the next
        // leaderboard fetch meets the error.
        server.state().contests.removeIf { it.id == 202 }
        // The player pulls the leaderboard down to refresh it; the contest is gone meanwhile.
        val pull = board(contest).requireView().findViewById<SwipeRefreshLayout>(ViewIds.fragment_contest_leaderboard_srl)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(pull) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The first leaderboard request was made when the screen opened; a count of 2 means the
        // refresh has been answered.
        waitFor { count("GET /api/rest/v2.0/contest/get_contest_leaderboard") == 2 }
        settle()
        val error = ShadowDialog.getLatestDialog() as AlertDialog
        // The error dialog shows the message that belongs to the server's error code.
        assertEquals(contest.getString(R.string.message_code_440101), shadowOf(error).message.toString())
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle(200)
        // Accepting the error dialog finishes the contest screen.
        assertTrue(contest.isFinishing)
    }
}
