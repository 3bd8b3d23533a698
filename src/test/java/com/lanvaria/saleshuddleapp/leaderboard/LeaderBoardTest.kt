/*
 * Drives the signed-in leaderboard home screen against a local server whose state each test edits
 * directly, then checks what a user would read on screen. Each test follows the same order: change
 * the server state, trigger a request by a click or refresh, wait for that request, then read the
 * views. The helpers lay lists out at a fixed size so their rows exist. They also wait for
 * spinners, progress bars and image tags before reading, and reduce rows, profile pages and tab
 * colours to short strings that one assertEquals can compare.
 */
package com.lanvaria.saleshuddleapp.leaderboard

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.contest.ContestActivity
import com.lanvaria.saleshuddleapp.contest.ContestFragment
import com.lanvaria.saleshuddleapp.contest.ContestLeaderboardFragment
import com.lanvaria.saleshuddleapp.core.CoreTest
import com.lanvaria.saleshuddleapp.databinding.PublicProfileTabsBinding
import com.lanvaria.saleshuddleapp.profile.ProfileDetailActivity
import com.lanvaria.saleshuddleapp.profile.PublicProfileFragment
import com.lanvaria.stubserver.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDateTime

/** The home screen's leaderboard tab (All, Department, Group) and a player's public profile opened from a board. */
class LeaderBoardTest : CoreTest() {

    /** The list laid out as on screen. */
    private fun laidOut(list: RecyclerView): RecyclerView {
        // Exact 1080x2400 specs followed by layout make the RecyclerView bind view holders; a list
        // that is never laid out has none to find. Only rows that fit in 2400 pixels get a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2400)
        return list
    }

    /** The row at [position] once the list has it. */
    private fun row(list: RecyclerView, position: Int): View {
        // The list must hold more items than the position, so position 1 needs at least two items.
        // The layout runs again afterwards because the items may have arrived after an earlier
        // layout.
        waitFor { (list.adapter?.itemCount ?: 0) > position }
        return laidOut(list).findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Each row as "rank|name|points", as the user reads it. */
    private fun rows(list: RecyclerView): List<String> = (0 until (laidOut(list).adapter?.itemCount ?: 0)).map { position ->
        val v = row(list, position)
        // The rank, name and points texts are read in this order, trimmed and joined by "|".
        // Points keep the screen's grouping, so a row reads like "1|…|1,100". The item count is
        // read once, before the first row is fetched.
        listOf(ViewIds.leader_board_list_item_rank_tv, ViewIds.leader_board_list_item_player_name_tv, ViewIds.leader_board_list_item_points_tv)
            .joinToString("|") { v.findViewById<TextView>(it).text.toString().trim() }
    }

    /** A page's list once its board has come (the refresh spinner stopped). */
    private fun list(page: View, list: Int, spinner: Int): RecyclerView {
        // This only waits while the spinner is refreshing; a page whose spinner never started
        // passes straight away.
        waitFor { !page.findViewById<SwipeRefreshLayout>(spinner).isRefreshing }
        return page.findViewById(list)
    }

    private fun allList(all: View) = list(all, ViewIds.all_fragment_rv, ViewIds.all_fragment_swipe_refresh_layout)

    private fun title(home: LeaderBoardActivity) = home.findViewById<TextView>(R.id.activity_leaderboard_title_tv).text.toString()

    /**
     * single() throws unless exactly one attached fragment has type T, so the page's tab must
     * already have been opened.
     */
    private inline fun <reified T> page(home: LeaderBoardActivity): T = home.supportFragmentManager.fragments.filterIsInstance<T>().single()

    /** The profile screen [from] opened, once its answer has come (the progress bar gone). */
    private fun profile(from: android.app.Activity, request: String): ProfileDetailActivity {
        // The profile request goes to the v1.6 player path with the given suffix. The helper
        // returns only after the progress bar is GONE, which also happens when the answer is an
        // error.
        val profile = next(from, ProfileDetailActivity::class.java).get()
        waitForRequest("GET /api/rest/v1.6/player/$request")
        waitFor { profile.findViewById<View>(ViewIds.userProfileProgressBar).visibility == View.GONE }
        return profile
    }

    /** The points and trophies the profile page at [position] shows, and the level badge it loads, as "points|trophies|badge". */
    private fun pageShows(profile: ProfileDetailActivity, position: Int): String {
        // This is the tag FragmentPagerAdapter gives its pages ("android:switcher:<pager
        // id>:<position>"), so position 0 is the first page and 1 the second.
        val page = profile.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.view_pager}:$position") as PublicProfileFragment
        val b = DataBindingUtil.getBinding<PublicProfileTabsBinding>(page.requireView())!!
        waitFor { b.levelSectionAchievementBadgeIv.getTag(R.id.glide_tag) != null }
        // The tag's string form holds the image path. It is cut after "/files/img/" and before the
        // first comma, so ".../files/img/level-2.png,..." gives "level-2.png".
        val badge = b.levelSectionAchievementBadgeIv.getTag(R.id.glide_tag).toString().substringAfter("/files/img/").substringBefore(",")
        return b.statOne.statValue.text.toString() + "|" + b.statSix.statValue.text + "|" + badge
    }

    /** How the Contest and Career tabs look: "selected" filled with the theme colour and white text, "other" the reverse. */
    private fun tabLooks(profile: ProfileDetailActivity): String {
        // The theme colour is a colour string in the settings, parsed to an int. Settings must
        // already be loaded or the !! throws.
        val theme = Color.parseColor(App.settings!!.theme.backgroundColor)
        return listOf(ViewIds.profileAchievementTab, ViewIds.profileStatisticTab).joinToString("|") {
            val tab = profile.findViewById<TextView>(it)
            // The tab background must be a GradientDrawable with a colour set, or the cast or !!
            // fails. Its default colour is compared.
            val fill = (tab.background as GradientDrawable).color!!.defaultColor
            // A tab matching neither pattern reads "unclear", so a failed assertion shows which
            // tab was wrong.
            when {
                fill == theme && tab.currentTextColor == Color.WHITE -> "selected"
                fill == Color.WHITE && tab.currentTextColor == theme -> "other"
                else -> "unclear"
            }
        }
    }

    /** The stand-in records a finished game of [playerId], as its end_game does, with these answers' points. */
    private fun endGame(playerId: Int, gameId: Int, vararg points: Int) = synchronized(server.state()) {
        // The session id is "test-<playerId>" and answers are keyed 0, 1, 2… Any positive score
        // counts as correct and every answer takes 10. For example, endGame(2, 101, 100, 100, 100,
        // 100) records four correct answers totalling 400. The edit holds the state's monitor,
        // like the other direct edits in this class.
        val session = Store.Session().apply { id = "test-$playerId"; this.playerId = playerId; this.gameId = gameId }
        points.forEachIndexed { i, p -> session.answers[i] = Store.Answer().apply { this.points = p; correct = p > 0; timeTaken = 10 } }
        server.state().finish(session, null)
    }

    @Test
    fun boardsRankThePlayersAndAnEndedGameMovesThem() {
        // The player is set as activated before sign-in, yet the first board still lists only
        // three rows.
        server.state().player(2).activated = true // Bob, who has not played yet
        val home = startSignedIn().get()
        waitForRequest("GET /api/rest/v1.5/get_leaderboard/all")
        val all = page<AllLeaderBoardFragment>(home).requireView()
        assertEquals(listOf("1|Alice Archer|1,100", "2|Dave Dunn|500", "3|Erin Evans|300"), rows(allList(all)))
        assertEquals("All", title(home))
        // With three entries the podium toolbar is hidden and all three stay in the list.
        assertEquals(View.GONE, all.findViewById<View>(ViewIds.all_fragment_collapsing_toolbar).visibility)

        // Bob ends a game with 400 points; a pull to refresh puts him third, on the podium.
        endGame(2, 101, 100, 100, 100, 100)
        // onRefresh is called directly instead of through a swipe.
        call("GET /api/rest/v1.5/get_leaderboard/all") { page<AllLeaderBoardFragment>(home).onRefresh() }
        // With 1,100, 500, 400 and 300 points, the top three move to the podium and the list keeps
        // only rank 4.
        assertEquals(listOf("4|Erin Evans|300"), rows(allList(all)))
        assertEquals(View.VISIBLE, all.findViewById<View>(ViewIds.all_fragment_collapsing_toolbar).visibility)
        val podium = listOf(ViewIds.all_fragment_first_rank_name_tv, ViewIds.all_fragment_second_rank_name_tv, ViewIds.all_fragment_third_rank_name_tv)
        // The podium shows first names only, and its scores have no grouping.
        assertEquals(listOf("Alice", "Dave", "Bob"), podium.map { all.findViewById<TextView>(it).text.toString() })
        assertEquals("400", all.findViewById<TextView>(ViewIds.all_fragment_third_rank_score_tv).text.toString())

        home.findViewById<View>(ViewIds.activity_leaderboard_second_tab_tv).performClick()
        waitForRequest("GET /api/rest/v1.5/get_leaderboard/department")
        // The department board includes player 2 at 400 but not the 300-point player, and the
        // title turns to the department's name.
        assertEquals(listOf("1|Alice Archer|1,100", "2|Dave Dunn|500", "3|Bob Baker|400"),
            rows(list(page<DepartmentFragment>(home).requireView(), ViewIds.dept_fragment_rv, ViewIds.dept_fragment_swipe_refresh_layout)))
        assertEquals("Sales", title(home))

        home.findViewById<View>(ViewIds.activity_leaderboard_third_tab_tv).performClick()
        waitForRequest("GET /api/rest/v1.5/get_leaderboard/group")
        assertEquals(listOf("1|Eagles|1,400", "2|Falcons|900"), rows(list(page<LeaderBoardFragment>(home).requireView(), ViewIds.group_fragment_rv, ViewIds.group_fragment_swipe_refresh_layout)))
        assertEquals("Eagles", title(home))
    }

    @Test
    fun aTappedPlayerShowsTheirPublicProfileAndFromAContestTheContestProfile() {
        // Fixing the server's clock makes the contests' timing the same on every run.
        server.state().setNow(LocalDateTime.of(2026, 12, 16, 12, 0))
        val home = startSignedIn().get()
        waitForRequest("GET /api/rest/v1.5/get_leaderboard/all")
        row(allList(page<AllLeaderBoardFragment>(home).requireView()), 1).performClick()
        var profile = profile(home, "global_leaderboard_player_public_profile")
        assertEquals("Dave Dunn", profile.findViewById<TextView>(ViewIds.userName).text.toString())
        assertEquals("Department: Sales", profile.findViewById<TextView>(ViewIds.userDesignation).text.toString())
        assertEquals("Location: Toronto, Ontario, Canada", profile.findViewById<TextView>(ViewIds.userAddress).text.toString())
        // A profile opened from the global board hides the Contest tab.
        assertFalse(profile.findViewById<View>(ViewIds.profileAchievementTab).isShown) // no contest profile to switch to
        assertEquals("500|3|level-2.png", pageShows(profile, 0)) // Silver, his own level

        // The games tab, the ended Spring Showdown, Dave's row of its board: his points in that contest, his career beside.
        profile.finish()
        home.findViewById<TabLayout>(ViewIds.leaderboard_activity_tab_layout).getTabAt(LeaderBoardActivity.TAB_GAMES)!!.select()
        waitForRequest("GET /api/rest/v2.0/contest/get_contests")
        // Row 1 is the second card in the horizontal contest list.
        row(page<ContestFragment>(home).requireView().findViewById(ViewIds.fragment_contest_list_horizontal_scroll_rv), 1).performClick()
        val contest = next(home, ContestActivity::class.java).get()
        waitForRequest("GET /api/rest/v2.0/contest/get_contest_leaderboard")
        val board = contest.supportFragmentManager.fragments.filterIsInstance<ContestLeaderboardFragment>().single()
        row(board.requireView().findViewById(ViewIds.fragment_contest_leaderboard_rv), 0).performClick()
        profile = profile(contest, "contest_leaderboard_player_public_profile")
        assertEquals("Dave Dunn", profile.findViewById<TextView>(ViewIds.userName).text.toString())
        assertTrue(profile.findViewById<View>(ViewIds.profileAchievementTab).isShown)
        // On a contest profile, page 0 holds the contest figures and page 1 holds the career
        // figures, which match the global profile's page 0.
        assertEquals("300|1|level-1.png", pageShows(profile, 0)) // the contest's trophy, Bronze by its points
        val name = profile.findViewById<TextView>(ViewIds.userName).currentTextColor
        // Each colour channel above 0xC0 (192) means a light name colour.
        assertTrue(minOf(Color.red(name), Color.green(name), Color.blue(name)) > 0xC0) // light on the dark header
        assertEquals("selected|other", tabLooks(profile))
        profile.findViewById<View>(ViewIds.profileStatisticTab).performClick()
        // settle lets the pager finish moving to page 1 before the tabs are read.
        settle()
        assertEquals(1, profile.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager).currentItem)
        assertEquals("other|selected", tabLooks(profile))
        assertEquals("500|3|level-2.png", pageShows(profile, 1))
    }

    @Test
    fun anEmptyBoardShowsOnlyThePlayerThemself() {
        // With every play cleared no one has points, yet the board still lists the signed-in
        // player, ranked 1 with 0.
        synchronized(server.state()) { server.state().plays.clear() }
        val home = startSignedIn().get()
        waitForRequest("GET /api/rest/v1.5/get_leaderboard/all")
        val all = page<AllLeaderBoardFragment>(home).requireView()
        assertEquals(listOf("1|Alice Archer|0"), rows(allList(all)))
        assertEquals(View.GONE, all.findViewById<View>(ViewIds.all_fragment_collapsing_toolbar).visibility)
    }

    @Test
    fun serverErrorCodesOfABoardAndAProfileShowTheirMessages() {
        val home = startSignedIn().get()
        waitForRequest("GET /api/rest/v1.5/get_leaderboard/all")
        // The company gave up groups after the settings came: the group board answers 420011.
        server.state().company(1).isGroup = false
        home.findViewById<View>(ViewIds.activity_leaderboard_third_tab_tv).performClick()
        waitForRequest("GET /api/rest/v1.5/get_leaderboard/group")
        assertEquals(text(R.string.message_code_420011), answerDialog())
        // The spinner must stop on the error answer too, not only on success.
        assertFalse(page<LeaderBoardFragment>(home).requireView().findViewById<SwipeRefreshLayout>(ViewIds.group_fragment_swipe_refresh_layout).isRefreshing)

        // Dave left the company after the board came: his profile answers 420003.
        home.findViewById<View>(ViewIds.activity_leaderboard_first_tab_tv).performClick()
        settle()
        // Player 4 is removed after the board has loaded, so the row is still there but the
        // profile request answers 420003.
        synchronized(server.state()) { server.state().players.remove(server.state().player(4)) }
        row(allList(page<AllLeaderBoardFragment>(home).requireView()), 1).performClick()
        profile(home, "global_leaderboard_player_public_profile")
        assertEquals(text(R.string.message_code_420003), answerDialog())
    }
}
