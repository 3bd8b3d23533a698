/*
 * Drives the games tab through its real screens: the contest and game lists, a practice game
 * played question by question, pausing, rating a question, a game's document, the multi-level
 * lobby and GameManager's answer retry queue. Game time is the main looper's clock: idle, started
 * and answerAt move it forward in 50 or 100 ms steps, so question timers and countdowns run only
 * as far as a test moves them. Screens pass results to each other only through explicit
 * receiveResult calls, which copy one activity's resultCode and resultIntent into the activity
 * that started it. The server's recorded sessions, answers and plays are read back to check what
 * the app sent.
 */
package com.lanvaria.saleshuddleapp.game

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.AppTest
import com.lanvaria.saleshuddleapp.contest.ContestFragment
import com.lanvaria.saleshuddleapp.leaderboard.LeaderBoardActivity
import com.dorvovo.api.ApiRepositoryProvider
import com.dorvovo.listener.PutAnswerQueueListener
import com.dorvovo.listener.SubmitQuestionResponseListener
import com.dorvovo.manager.GameManager
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.game.Question
import com.dorvovo.responce.game.SubmitQuestionResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/** The games tab: its lists, a game's profile and document, playing, pausing and rating, multi-level games. */
class GamesTest : AppTest() {

    /** The host's media player plays the game's sounds (files of the stand-in) as a 0.25 s clip. */
    @Before
    fun playableSounds() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(250, 0) }

    /**
     * Reads a TextView's text under root; an id that is not under root fails with a
     * NullPointerException.
     */
    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    /** Runs the main looper's clock forward [ms] (timers, countdowns, animations). */
    private fun idle(ms: Long) {
        // The clock moves in 100 ms steps so each timer tick fires in turn. Any remainder below
        // 100 is dropped: idle(250) moves 200 ms, and idle(50) moves nothing.
        repeat((ms / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Each step also lets 3 ms of real time pass, for work that runs on other threads.
            Thread.sleep(3)
        }
    }

    /**
     * The list is laid out at a fixed 1080 x 2400 so RecyclerView binds its rows; without a layout
     * the view holder lookup finds nothing and !! throws.
     */
    private fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2400)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Kept so a test can pause and resume the home screen through its controller after gamesTab.
     */
    private lateinit var homeScreen: ActivityController<LeaderBoardActivity>

    /** Signed in as Alice with the games tab open: home and its games grid (Sales Academy, Product Basics, Objection Handling). */
    private fun gamesTab(): Pair<LeaderBoardActivity, RecyclerView> {
        homeScreen = startSignedIn()
        val home = homeScreen.get()
        home.findViewById<TabLayout>(R.id.leaderboard_activity_tab_layout).getTabAt(LeaderBoardActivity.TAB_GAMES)!!.select()
        // The grid's content arrives with the regular-games request, so the grid is read only
        // after it.
        waitForRequest("GET /api/rest/v1.5/game/get_game/regular")
        val tab = home.supportFragmentManager.fragments.filterIsInstance<ContestFragment>().single()
        // This is the vertical list, the games grid; the contest cards are in the horizontal one.
        return home to tab.requireView().findViewById(R.id.fragment_contest_list_vertical_scroll_rv)
    }

    /**
     * Reads every card's name in adapter order; an adapter that is not set yet fails on !!.
     */
    private fun names(grid: RecyclerView) = (0 until grid.adapter!!.itemCount).map { text(row(grid, it), R.id.contest_practice_game_game_name_tv) }

    /** Taps the practice game at [position] of the games grid: its profile opens. */
    private fun openProfile(position: Int = 1): Pair<LeaderBoardActivity, GameProfileActivity> {
        val (home, grid) = gamesTab()
        row(grid, position).performClick()
        // The card click starts the game's profile activity, which is taken from the home screen.
        return home to next(home, GameProfileActivity::class.java).get()
    }

    /** Play on the profile: the game loads its questions and counts down to the category screen. */
    private fun play(profile: Activity): GameActivity {
        profile.findViewById<View>(R.id.game_profile_play_game_bt).performClick()
        val game = next(profile, GameActivity::class.java).get()
        // The game waits for its questions before the countdown begins.
        waitForRequest("GET /api/rest/v2.5/game/questions")
        // Five seconds of game time run the countdown out, so openCategory finds the category
        // screen.
        idle(5000)
        return game
    }

    /** Taps a category card; the game swipes to that category's first question. */
    private fun openCategory(game: GameActivity, card: Int): QuestionFragment {
        // single() fails if the category fragment is missing, as it would be if the countdown had
        // not run out.
        game.supportFragmentManager.fragments.filterIsInstance<CategoryFragment>().single().requireView().findViewById<View>(card).performClick()
        return started(game)
    }

    /** Runs game time until the question on screen has started its timer. */
    private fun started(game: GameActivity): QuestionFragment {
        // Polls in 50 ms steps, at most 200 times or 10 s of game time. It stops when the page at
        // the pager's current item is a QuestionFragment with its view built, a non-empty timer
        // and the state AVAILABLE; getOrNull covers a page index past the list while the list
        // fills.
        var n = 0
        while (true) {
            val q = game.getFragmentList().getOrNull(game.viewPager.currentItem) as? QuestionFragment
            if (q?.view != null && timer(q).isNotEmpty() && q.question!!.state == Question.QuestionState.AVAILABLE) return q
            check(++n < 200) { "no question started" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    private fun timer(q: QuestionFragment) = q.requireView().findViewById<TextView>(R.id.question_view_question_timer_tv).text.toString()

    /** Waits (game time) until the question's timer shows [seconds] or less, then taps option [option] (1-4). */
    private fun answerAt(q: QuestionFragment, seconds: Int, option: Int) {
        // The timer text is parsed as an Int, so it must hold digits only. The loop allows 400
        // steps, 20 s of game time; a seconds value at or above the shown time answers at once.
        var n = 0
        while (timer(q).toInt() > seconds) {
            check(++n < 400) { "timer never showed $seconds" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        // Option numbers start at 1 to match the screen, so option 1 taps ids[0].
        val ids = listOf(R.id.answer_view_option_1_cl, R.id.answer_view_option_2_cl, R.id.answer_view_option_3_cl, R.id.answer_view_option_4_cl)
        q.requireView().findViewById<View>(ids[option - 1]).performClick()
        // Each answer waits for its submit request, so a tap the app ignores fails here rather
        // than later.
        waitForRequest("POST /api/rest/v2.5/game/submit_answer")
    }

    /** Taps the bottom bar's Next (or Done) button. */
    private fun skip(game: GameActivity): QuestionFragment? {
        game.findViewById<View>(R.id.activity_game_bottom_view_skip_tv).performClick()
        // After the last question the button closes the game; a finishing activity therefore means
        // there is no next question, and null is returned.
        return if (game.isFinishing) null else started(game)
    }

    /** The message of the dialog on screen. */
    private fun dialogMessage() = shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).message.toString()

    /** Taps the dialog's OK button. */
    private fun okDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling the looper lets the dialog's dismissal and anything it triggers run before the
        // test goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The last entry of the server's sessions map, read for the game just played.
     */
    private fun session() = server.state().sessions.values.last()

    @Test
    fun gamesTabListsContestsMultiLevelAndPracticeGames() {
        val (home, grid) = gamesTab()
        val tab = home.supportFragmentManager.fragments.filterIsInstance<ContestFragment>().single()
        val contests = tab.requireView().findViewById<RecyclerView>(R.id.fragment_contest_list_horizontal_scroll_rv)
        // Three contest cards exist, but only the first two names are checked.
        assertEquals(3, contests.adapter!!.itemCount)
        assertEquals(listOf("Winter Sprint", "Spring Showdown"), (0..1).map { text(row(contests, it), R.id.contest_list_contest_name_tv) })
        // Multi-level games come first, then the company's practice games; Discovery Calls etc. are not practice games.
        assertEquals(listOf("Sales Academy", "Product Basics", "Objection Handling"), names(grid))
        // Alice has played Product Basics and the academy, never Objection Handling.
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), (0..2).map { row(grid, it).findViewById<View>(R.id.contest_practice_game_new_tv).visibility })
        // Another tab and back: the grid still lists the games.
        val tabs = home.findViewById<TabLayout>(R.id.leaderboard_activity_tab_layout)
        // Another tab is selected and then the games tab again, to check the grid survives the
        // round trip.
        tabs.getTabAt(LeaderBoardActivity.TAB_MORE)!!.select()
        settle()
        tabs.getTabAt(LeaderBoardActivity.TAB_GAMES)!!.select()
        settle()
        // The grid is looked up again after the switch, so a rebuilt view would be found as well.
        assertEquals(3, tab.requireView().findViewById<RecyclerView>(R.id.fragment_contest_list_vertical_scroll_rv).adapter!!.itemCount)
    }

    @Test
    fun playPracticeGameToItsScore() {
        val (_, profile) = openProfile()
        assertEquals("Meet the buyer", text(profile.window.decorView, R.id.game_profile_title_tv))
        val game = play(profile)
        // A practice game's session carries the game's id and contest id 0.
        assertEquals(101, session().gameId)
        assertEquals(0, session().contestId)

        // Features: the first answer right, the second question left to time out.
        var q = openCategory(game, R.id.principle_category_2)
        // The second card of the principle category opens on this question.
        assertEquals("Which plan includes offline mode?", q.question!!.questionTitle)
        // Option 2 is tapped once the timer shows 25 seconds or less.
        answerAt(q, 25, 2)
        assertEquals(Question.QuestionState.ATTEMPTED_CORRECTLY, q.question!!.state)
        // After a right answer the bottom bar offers Next.
        assertEquals(game.getString(R.string.next), game.skipText.text.toString())
        q = skip(game)!!
        // 32 s of game time runs the question's timer past zero, which sets the question to
        // TIMEOUT.
        idle(32000)
        assertEquals(Question.QuestionState.TIMEOUT, q.question!!.state)
        assertEquals("0", timer(q))
        // A tap after the time is up is not an answer.
        q.requireView().findViewById<View>(R.id.answer_view_option_2_cl).performClick()
        settle(300)
        // The count is still 1: the tap on the timed-out question sent no request.
        assertEquals(1, count("POST /api/rest/v2.5/game/submit_answer"))
        // Pricing: a wrong answer, then a right one; the last question's button reads Done.
        q = skip(game)!!
        // Answering at once with option 1 marks the question wrong.
        answerAt(q, 30, 1)
        assertEquals(Question.QuestionState.ATTEMPTED_INCORRECTLY, q.question!!.state)
        q = skip(game)!!
        answerAt(q, 28, 1)
        // On the last question the bottom bar reads Done instead of Next.
        assertEquals(game.getString(R.string.done), game.skipText.text.toString())
        // The stand-in scored each submitted answer against the stored right one; the timed-out question was not sent.
        assertEquals(listOf(1001 to 100, 1003 to 0, 1004 to 100), session().answers.values.map { it.questionId to it.points })
        // The server recorded each answer's time, in the order the answers were sent.
        assertEquals(listOf(5, 1, 2), session().answers.values.map { it.timeTaken })

        // Done on the last question ends the game and opens the score screen.
        assertNull(skip(game))
        val end = next(game, EndGameActivity::class.java).get()
        waitForRequest("POST /api/rest/v2.5/game/end_game")
        val screen = end.window.decorView
        // 200 is the sum of the points above, 100 + 0 + 100. Two right answers out of the four
        // questions opened, the timed-out one included, give 50%.
        assertEquals("200", text(screen, R.id.end_game_player_game_score_tv))
        assertEquals("50%", text(screen, R.id.end_game_per))
        assertEquals("2 of 4 answered correctly", text(screen, R.id.end_game_correct_tv))
        val played = server.state().plays.last()
        // The play's fields in order are player, game, points, right and wrong answers: the
        // timed-out question counts as neither right nor wrong.
        assertEquals(listOf(1, 101, 200, 2, 1), listOf(played.playerId, played.gameId, played.points, played.correct, played.incorrect))

        // Send recap: the server mails the game's record.
        screen.findViewById<View>(R.id.end_game_send_recap_tv).performClick()
        waitForRequest("POST /api/rest/v2.5/game/send_record")
        // The recap mail is tied to the game's session id.
        assertEquals(session().id, server.state().lastMail("alice@acme.example").token)
        assertEquals(end.getString(R.string.message_code_200), dialogMessage())
        // Sending the recap adds no second play for the session.
        assertEquals(1, server.state().plays.count { it.sessionId == session().id })
        // Pausing and resuming home makes the games tab load again; the wait counts the second
        // regular-games request.
        homeScreen.pause().resume() // back on the home screen, the games tab loads again
        waitFor { count("GET /api/rest/v1.5/game/get_game/regular") == 2 }
    }

    @Test
    fun pauseResumeAndQuitAGame() {
        val (_, profile) = openProfile()
        val game = play(profile)
        val q = openCategory(game, R.id.principle_category_2)
        answerAt(q, 30, 2)
        // The next question opens and is left unanswered.
        skip(game)
        // Back on the categories (the open question counts as skipped): pause shows the score and the questions still open.
        game.viewPager.currentItem = 0
        idle(1000)
        game.findViewById<View>(R.id.activity_game_bottom_view_pause_tv).performClick()
        idle(1500)
        // The pause dialog is a framework fragment, so it is found through fragmentManager, not
        // supportFragmentManager.
        var pause = game.fragmentManager.findFragmentByTag("dialog") as PauseGameDialog
        // The pause dialog shows the score of the one right answer.
        assertEquals("100", text(pause.view!!, R.id.pause_game_player_game_score_tv))
        assertEquals("2", text(pause.view!!, R.id.pause_game_percentage_tv))
        assertEquals(com.dorvovo.responce.game.Games.GameState.PAUSED, game.game.gameState)
        // The chronometer is read, then 3 s of game time pass, and it must read the same: the
        // clock is stopped while paused.
        val clock = text(game.window.decorView, R.id.game_profile_chronometer)
        idle(3000)
        assertEquals(clock, text(game.window.decorView, R.id.game_profile_chronometer))

        pause.view!!.findViewById<View>(R.id.activity_pause_bottom_view_resume_tv).performClick()
        idle(2000)
        assertFalse(pause.dialog?.isShowing ?: false)
        assertEquals(com.dorvovo.responce.game.Games.GameState.RUNNING, game.game.gameState)
        // After resuming, the game is running again and the chronometer moves.
        assertTrue(text(game.window.decorView, R.id.game_profile_chronometer) != clock)

        // Paused again, the player quits: the score screen opens and the session is closed on the server.
        game.findViewById<View>(R.id.activity_game_bottom_view_pause_tv).performClick()
        idle(1500)
        pause = game.fragmentManager.findFragmentByTag("dialog") as PauseGameDialog
        // Ending the game from the pause dialog opens the score screen and sends end_game.
        pause.view!!.findViewById<View>(R.id.activity_pause_bottom_view_end_game_tv).performClick()
        next(game, EndGameActivity::class.java)
        waitForRequest("POST /api/rest/v2.5/game/end_game")
        assertTrue(game.isFinishing)
        // The play is recorded with the points scored before the quit, and the session is marked
        // as ended.
        assertEquals(100, server.state().plays.last().points)
        assertTrue(session().ended)
    }

    @Test
    fun rateAQuestion() {
        val (_, profile) = openProfile()
        val game = play(profile)
        val q = openCategory(game, R.id.asking_category_2)
        // The question has to be answered before the rate button is used.
        answerAt(q, 30, 3)
        game.findViewById<View>(R.id.activity_game_bottom_view_rate_question_tv).performClick()
        val rate = next(game, RateQuestionActivity::class.java).get()
        // The feedback options arrive on their own request, so the list is read only after it.
        waitForRequest("GET /api/rest/v1.5/question/get_question_feedback_options")
        val list = rate.findViewById<RecyclerView>(R.id.rate_question_recycle_view)
        assertEquals(listOf("The answer is wrong", "Unclear wording", "Too hard", "Great question"),
            (0..3).map { text(row(list, it), R.id.rate_question_adapter_option_item_tv) })

        // Submit needs an option, and a comment of four characters or more.
        rate.findViewById<View>(R.id.rate_question_bottom_view_submit_tv).performClick()
        // Submitting without an option shows a dialog and sends nothing.
        assertEquals(rate.getString(R.string.please_select_one_of_the_options), dialogMessage())
        okDialog()
        row(list, 1).performClick()
        // " ab " is four characters with its spaces and is still refused, so the length check does
        // not count the spaces.
        rate.findViewById<EditText>(R.id.rate_question_comment_et).setText(" ab ")
        rate.findViewById<View>(R.id.rate_question_bottom_view_submit_tv).performClick()
        assertEquals("Comment should be at least 4 characters long.", dialogMessage())
        okDialog()
        // None of the refused submits reached the server.
        assertTrue(server.state().feedback.isEmpty())

        rate.findViewById<EditText>(R.id.rate_question_comment_et).setText("The plans overlap")
        rate.findViewById<View>(R.id.rate_question_bottom_view_submit_tv).performClick()
        waitForRequest("POST /api/rest/v2.5/game/question_feedback")
        val sent = server.state().feedback.single()
        // The second option ("Unclear wording") is sent as the category UNCLEAR, together with the
        // question id, the comment and the game session.
        assertEquals(listOf<Any?>(1003, "UNCLEAR", "The plans overlap", session().id),
            listOf(sent["question_id"], sent["rate_category"], sent["comments"], sent["game_session_id"]))
        okDialog()
        // Accepting the success dialog closes the rate screen.
        assertTrue(rate.isFinishing)
        // Back in the game, the question can't be rated twice.
        val result = shadowOf(rate)
        // The rate screen's result is handed to the game the way the framework would hand it back.
        shadowOf(game).receiveResult(Intent(game, RateQuestionActivity::class.java), result.resultCode, result.resultIntent)
        // With the result received, the rate button hides for this question.
        assertEquals(View.INVISIBLE, game.rateQuestionText.visibility)
    }

    @Test
    fun openAGamesDocument() {
        val (_, profile) = openProfile()
        profile.findViewById<View>(R.id.docmuentIcon).performClick()
        val document = next(profile, DocumentPreviewActivity::class.java).get()
        // The profile passes the document's full URL to the preview under pdfURL.
        assertEquals(server.baseUrl() + "/files/docs/product-basics.pdf", document.intent.getStringExtra("pdfURL"))
        // The preview's title is the file name taken from that URL.
        assertEquals("product-basics.pdf", text(document.window.decorView, R.id.custom_action_bar_title_tv))
        // The WebView loads a viewer page with the document URL URL-encoded in its url parameter.
        assertTrue(shadowOf(document.findViewById<WebView>(R.id.webView)).lastLoadedUrl.endsWith("url=" + Uri.encode(server.baseUrl() + "/files/docs/product-basics.pdf")))
    }

    /** Taps the Sales Academy card: its lobby loads the levels and the trophy. */
    private fun openLobby(): Pair<LeaderBoardActivity, GameLobbyActivity> {
        val (home, grid) = gamesTab()
        // The first grid card is the multi-level game, and it opens the lobby instead of a
        // profile.
        row(grid, 0).performClick()
        val lobby = next(home, GameLobbyActivity::class.java).get()
        // The lobby's achievements load on their own request, after which its dialogs can appear.
        waitForRequest("GET /api/rest/v2.1/mlg/get_mlg_achievements")
        return home to lobby
    }

    /**
     * singleOrNull gives null when no level dialog is open, which lets tests check that it is
     * gone.
     */
    private fun levelDialog(lobby: GameLobbyActivity) =
        lobby.supportFragmentManager.fragments.filterIsInstance<MultiLevelGameDialogFragment>().singleOrNull()?.view

    /** The level dialog's criteria as their rows read: label, then every text of the count (achieved and target). */
    private fun criteria(dialog: View): List<String> {
        // Each row's count is the first child of gameAttemptContainer; its TextViews are joined
        // with no separator, so any spacing comes from the texts themselves.
        val list = dialog.findViewById<RecyclerView>(R.id.rvCriterias)
        return (0 until list.adapter!!.itemCount).map { i ->
            val r = row(list, i)
            val count = r.findViewById<ViewGroup>(R.id.gameAttemptContainer).getChildAt(0) as ViewGroup
            text(r, R.id.lblCriteriaName) + " " + (0 until count.childCount).joinToString("") { (count.getChildAt(it) as TextView).text }
        }
    }

    @Test
    fun multiLevelGameLobbyAndPlayingALevel() {
        val (_, lobby) = openLobby()
        val screen = lobby.window.decorView
        // The lobby shows the game's name and the player's points.
        assertEquals(listOf("Sales Academy", "200"), listOf(text(screen, R.id.lblPoints), text(screen, R.id.lblSportsAndEntertainment)))
        // Level 1 is done, so level 2 has just unlocked: its dialog opens by itself, once.
        var dialog = levelDialog(lobby)!!
        assertEquals(listOf("Level 2", "Pro", lobby.getString(R.string.level_unlocked)),
            listOf(text(dialog, R.id.achievement_dialog__fragment_achieved_tv), text(dialog, R.id.lblGameName), text(dialog, R.id.level_completed_label)))
        // The new level's criteria read attempts made against attempts needed, and best score
        // against the score needed.
        assertEquals(listOf("Attempts 0 / 2", "High Score 0% / 100%"), criteria(dialog))
        dialog.findViewById<View>(R.id.closeDailog).performClick()
        settle(300)
        assertNull(levelDialog(lobby))

        // Rules.
        screen.findViewById<View>(R.id.game_rules).performClick()
        settle(300)
        // The rules dialog is shown under the tag "dialog".
        val rules = lobby.supportFragmentManager.findFragmentByTag("dialog") as MlgRulesDialogFragment
        assertEquals("Meet every criterion of a level to unlock the next one.", text(rules.requireView(), R.id.mlg_rules))
        rules.dismiss()
        settle(300)

        // Level 2 from the grid: its criteria, then its game.
        val levels = screen.findViewById<RecyclerView>(R.id.rvLevels)
        assertEquals(listOf("Level 1", "Level 2"), (0..1).map { text(row(levels, it), R.id.txtLevelOne) })
        // Level 2 is opened from its image in the grid.
        row(levels, 1).findViewById<View>(R.id.imgLevelTwo).performClick()
        settle(300)
        dialog = levelDialog(lobby)!!
        // Opened from the grid, the dialog has no unlocked label; that label appears only when the
        // level has just unlocked.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.level_completed_label).visibility)
        dialog.findViewById<View>(R.id.nextGame).performClick()
        val profile = next(lobby, GameProfileActivity::class.java).get()
        // A level's profile loads on its own request.
        waitForRequest("GET /api/rest/v2.1/mlg/get_level_profile")
        assertEquals("Closing", text(profile.window.decorView, R.id.game_profile_title_tv))
        val game = play(profile)
        // The session carries both the level's game id and the multi-level game's id.
        assertEquals(listOf(104, 301), listOf(session().gameId, session().mlgId))
        var q = openCategory(game, R.id.principle_category_1)
        answerAt(q, 30, 2)
        q = skip(game)!!
        answerAt(q, 30, 2)
        // Two right answers on a two-question level end the game at once.
        assertNull(skip(game))
        val end = next(game, EndGameActivity::class.java).get()
        waitForRequest("POST /api/rest/v2.5/game/end_game")
        // 300 points for the level's two right answers.
        assertEquals("300", text(end.window.decorView, R.id.end_game_player_game_score_tv))

        // Back from the score screen (the result goes through the profile) the lobby shows the level's progress.
        end.onBackPressed()
        // The score screen's result goes to the profile, which passes it on and finishes; the
        // lobby then receives the profile's result.
        val back = shadowOf(end)
        shadowOf(profile).receiveResult(Intent(profile, GameActivity::class.java), back.resultCode, back.resultIntent)
        assertTrue(profile.isFinishing)
        shadowOf(lobby).receiveResult(Intent(lobby, GameProfileActivity::class.java), shadowOf(profile).resultCode, shadowOf(profile).resultIntent)
        // The trailing space in the prefix keeps it from also matching get_mlg_achievements, so
        // only the lobby's own reloads are counted.
        waitFor { count("GET /api/rest/v2.1/mlg/get_mlg ") == 2 }
        settle()
        // 500 is the earlier 200 plus the level's 300.
        assertEquals("500", text(screen, R.id.lblSportsAndEntertainment))
        row(levels, 1).findViewById<View>(R.id.imgLevelTwo).performClick()
        settle(300)
        // The level's criteria now show one attempt and a full score.
        assertEquals(listOf("Attempts 1 / 2", "High Score 100% / 100%"), criteria(levelDialog(lobby)!!))
    }

    @Test
    fun completingEveryLevelShowsTheTrophyOnce() {
        // Two earlier full-score plays of level 2 are stored on the server before the lobby opens,
        // so the level's criteria, two attempts and 100%, are already met.
        for (day in listOf("2026-12-01 10:00:00", "2026-12-02 10:00:00")) {
            server.state().plays.add(com.lanvaria.stubserver.Store.Play().apply {
                playerId = 1; gameId = 104; mlgId = 301; points = 300; correct = 2; questions = 2; time = 40; date = day
            })
        }
        var (home, lobby) = openLobby()
        // The level dialog of level 2 comes first; closing it brings the trophy.
        levelDialog(lobby)!!.findViewById<View>(R.id.closeDailog).performClick()
        // Closing the level dialog makes the lobby fetch its achievements again, which brings the
        // trophy dialog.
        waitFor { count("GET /api/rest/v2.1/mlg/get_mlg_achievements") == 2 }
        settle()
        // The trophy shows the multi-level game's name, the player and who created the game.
        val trophy = lobby.supportFragmentManager.fragments.filterIsInstance<AchievementTrophyDialogFragment>().single().requireView()
        assertEquals("Sales Academy", text(trophy, R.id.mlg_name))
        assertEquals("Alice Archer", text(trophy, R.id.player_name_tv))
        assertEquals("Acme Sales", text(trophy, R.id.created_by_tv))

        lobby.finish()
        // One second of game time lets the lobby's finish and the return to home run.
        idle(1000)
        val grid = home.supportFragmentManager.fragments.filterIsInstance<ContestFragment>().single().requireView()
            .findViewById<RecyclerView>(R.id.fragment_contest_list_vertical_scroll_rv)
        row(grid, 0).performClick()
        lobby = next(home, GameLobbyActivity::class.java).get()
        // Opening the lobby again fetches the achievements a third time, but shows neither dialog.
        waitFor { count("GET /api/rest/v2.1/mlg/get_mlg_achievements") == 3 }
        settle()
        assertTrue(lobby.supportFragmentManager.fragments.none { it is AchievementTrophyDialogFragment || it is MultiLevelGameDialogFragment })
    }

    @Test
    fun aGameGoneFromTheServerClosesItsScreensWith202AndTheTabReloads() {
        // Position 2 is the third grid card, the practice game whose id 102 is removed next.
        val (home, profile) = openProfile(2)
        // The game is removed on the server after its profile has opened, so only starting a
        // session meets the error.
        server.state().games.removeIf { it.id == 102 }
        profile.findViewById<View>(R.id.game_profile_play_game_bt).performClick()
        val game = next(profile, GameActivity::class.java).get()
        waitForRequest("POST /api/rest/v2.5/game/create_game_session")
        assertTrue(game.isFinishing)
        // The game screen finishes with result code 202 when its session cannot be created.
        assertEquals(202, shadowOf(game).resultCode)
        // No question request is sent for a game whose session failed.
        assertFalse(server.requests.any { it.startsWith("GET /api/rest/v2.5/game/questions") })
        shadowOf(profile).receiveResult(Intent(profile, GameActivity::class.java), 202, null)
        // The profile passes the 202 on and finishes too.
        assertTrue(profile.isFinishing)
        assertEquals(202, shadowOf(profile).resultCode)
        shadowOf(home).receiveResult(Intent(home, GameProfileActivity::class.java), 202, null)
        // Home takes the 202 as a reason to load the games tab again.
        waitFor { count("GET /api/rest/v1.5/game/get_game/regular") == 2 }
        settle()
        val grid = home.supportFragmentManager.fragments.filterIsInstance<ContestFragment>().single().requireView()
            .findViewById<RecyclerView>(R.id.fragment_contest_list_vertical_scroll_rv)
        // The reloaded grid no longer lists the removed game.
        assertEquals(listOf("Sales Academy", "Product Basics"), names(grid))
    }

    @Test
    fun aLevelGoneFromTheServerClosesTheLobbyWith202() {
        val (_, lobby) = openLobby()
        // The level dialog that opens by itself is dismissed first, so the grid behind it can be
        // tapped.
        lobby.supportFragmentManager.fragments.filterIsInstance<MultiLevelGameDialogFragment>().single().dismiss()
        settle(300)
        // Level 312 is removed on the server after the lobby has loaded it.
        server.state().mlg(301).levels.removeIf { it.id == 312 }
        row(lobby.findViewById(R.id.rvLevels), 1).findViewById<View>(R.id.imgLevelTwo).performClick()
        settle(300)
        levelDialog(lobby)!!.findViewById<View>(R.id.nextGame).performClick()
        val profile = next(lobby, GameProfileActivity::class.java).get()
        waitForRequest("GET /api/rest/v2.1/mlg/get_level_profile")
        assertTrue(profile.isFinishing)
        // The level profile fails its load, finishes and returns 202.
        assertEquals(202, shadowOf(profile).resultCode)
        shadowOf(lobby).receiveResult(Intent(lobby, GameProfileActivity::class.java), 202, null)
        // The lobby answers a 202 with a message dialog, and finishes with 202 once it is
        // accepted.
        assertEquals(lobby.getString(R.string.req_game_does_nt_exist), dialogMessage())
        okDialog()
        assertTrue(lobby.isFinishing)
        assertEquals(202, shadowOf(lobby).resultCode)
    }

    @Test
    fun anAnswerAlreadySubmittedLeavesTheRetryQueue() {
        val (_, profile) = openProfile()
        val game = play(profile)
        answerAt(openCategory(game, R.id.principle_category_2), 30, 2)
        val finished = mutableListOf<Boolean>()
        GameManager.mPutAnswerQueueListener = object : PutAnswerQueueListener {
            override fun onRequestQueueFinished() { finished.add(true) }
        }
        // With the game marked as ended, an emptied queue makes GameManager call
        // onRequestQueueFinished.
        GameManager.mEndGame = true
        // endGame builds a call object that serves only as the queue's value; both question ids
        // share it.
        val queued = ApiRepositoryProvider.getUserRepository().endGame(HashMap())
        GameManager.addRequestForRetry(1001, queued)
        // Two entries are queued, keyed by question id, so removing one can be checked by what
        // keys are left.
        GameManager.addRequestForRetry(1002, queued)
        val answers = mutableListOf<Any>()
        val listener = object : SubmitQuestionResponseListener {
            override fun onSuccess(response: SubmitQuestionResponse) { answers.add(response) }
            override fun onError(error: Any) { answers.add(error) }
        }
        // 1001 was already submitted: the server says so (100041) and it leaves the queue; 1002 is still queued.
        GameManager.addAnswerRetryCall(game.game.gameSessionId!!, 1001, 100, 1, true, listener)
        waitFor { answers.size == 1 }
        // The error carries the server's message code for an answer it already holds.
        assertEquals(100041, (answers[0] as HuddleError).messageCode)
        // The refused question's entry is taken out of the queue, while 1002's stays.
        assertEquals(setOf(1002), GameManager.mRequestQueue.keys)
        // The queue still holds an entry, so the finished listener has not been called yet.
        assertTrue(finished.isEmpty())
        // 1002 goes through; the queue is empty and the game has ended, so the queue reports it is done.
        GameManager.addAnswerRetryCall(game.game.gameSessionId!!, 1002, 100, 4, false, listener)
        waitFor { answers.size == 2 }
        assertTrue(answers[1] is SubmitQuestionResponse)
        assertTrue(GameManager.mRequestQueue.isEmpty())
        // The finished listener is called once, when the last entry leaves the queue.
        assertEquals(1, finished.size)
        // Only one answer exists per question: 1001 keeps its points from the first submit, and
        // 1002 is stored with 0.
        assertEquals(listOf(1001 to 100, 1002 to 0), session().answers.values.map { it.questionId to it.points })
    }

    @Test
    fun leavingThePauseDialogResumesTheNextGameToo() {
        val (_, profile) = openProfile()
        // The first game is quit from its pause dialog.
        var game = play(profile)
        game.findViewById<View>(R.id.activity_game_bottom_view_pause_tv).performClick()
        idle(1500)
        (game.fragmentManager.findFragmentByTag("dialog") as PauseGameDialog).view!!
            .findViewById<View>(R.id.activity_pause_bottom_view_end_game_tv).performClick()
        next(game, EndGameActivity::class.java)
        // The first game ends on the server before the second one starts.
        waitForRequest("POST /api/rest/v2.5/game/end_game")
        // In the next game, the pause dialog left with Back resumes the game.
        game = play(profile)
        game.findViewById<View>(R.id.activity_game_bottom_view_pause_tv).performClick()
        idle(1500)
        (game.fragmentManager.findFragmentByTag("dialog") as PauseGameDialog).dialog.onBackPressed()
        idle(500)
        // The dialog is gone, and the second game is running again rather than left paused.
        assertNull(game.fragmentManager.findFragmentByTag("dialog"))
        assertEquals(com.dorvovo.responce.game.Games.GameState.RUNNING, game.game.gameState)
    }
}
