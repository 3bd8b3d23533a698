package com.lanvaria.saleshuddleapp.leaderboard

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvaria.saleshuddleapp.AppTest
import com.lanvaria.saleshuddleapp.ViewIds
import org.junit.Test

class LeaderBoardTest : AppTest() {

    private fun rows(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2400)
        return (0 until (list.adapter?.itemCount ?: 0)).map {
            val v = list.findViewHolderForAdapterPosition(it)!!.itemView
            listOf(ViewIds.leader_board_list_item_rank_tv, ViewIds.leader_board_list_item_player_name_tv, ViewIds.leader_board_list_item_points_tv)
                .joinToString("|") { id -> v.findViewById<TextView>(id).text.toString().trim() }
        }
    }

    @Test
    fun explore3() {
        server.state().setNow(java.time.LocalDateTime.of(2026, 12, 16, 12, 0))
        val home = startSignedIn().get()
        home.findViewById<com.google.android.material.tabs.TabLayout>(ViewIds.leaderboard_activity_tab_layout).getTabAt(LeaderBoardActivity.TAB_GAMES)!!.select()
        waitForRequest("GET /api/rest/v2.0/contest/get_contests")
        val games = home.supportFragmentManager.fragments.filterIsInstance<com.lanvaria.saleshuddleapp.contest.ContestFragment>().single()
        val cards = games.requireView().findViewById<RecyclerView>(ViewIds.fragment_contest_list_horizontal_scroll_rv)
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        cards.layout(0, 0, 1080, 2400)
        cards.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val contest = next(home, com.lanvaria.saleshuddleapp.contest.ContestActivity::class.java).get()
        waitForRequest("GET /api/rest/v2.0/contest/get_contest_leaderboard")
        val board = contest.supportFragmentManager.fragments.filterIsInstance<com.lanvaria.saleshuddleapp.contest.ContestLeaderboardFragment>().single()
        val list = board.requireView().findViewById<RecyclerView>(ViewIds.fragment_contest_leaderboard_rv)
        println("CBOARD " + rows(list))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val profile = next(contest, com.lanvaria.saleshuddleapp.profile.ProfileDetailActivity::class.java).get()
        waitForRequest("GET /api/rest/v1.6/player/contest_leaderboard_player_public_profile")
        settle(1000)
        fun dump(v: View, d: String = "") {
            if (v is TextView) println("V $d ${v.resources.getResourceEntryName(v.id.takeIf { it > 0 } ?: android.R.id.text1)} vis=${v.visibility} shown=${v.isShown} '${v.text}'")
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$d ")
        }
        dump(profile.window.decorView)
        println("REQ " + server.requests.toList().filter { it.contains("profile") })
        profile.findViewById<View>(ViewIds.profileStatisticTab).performClick()
        settle()
        println("PAGE " + profile.findViewById<androidx.viewpager.widget.ViewPager>(com.lanvaria.SaleshuddleApp.R.id.view_pager)?.currentItem)
    }

    @Test
    fun explore2() {
        val home = startSignedIn().get()
        waitForRequest("GET /api/rest/v1.5/get_leaderboard/all")
        val all = home.supportFragmentManager.fragments.filterIsInstance<AllLeaderBoardFragment>().single()
        val list = all.requireView().findViewById<RecyclerView>(ViewIds.all_fragment_rv)
        rows(list)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val profile = next(home, com.lanvaria.saleshuddleapp.profile.ProfileDetailActivity::class.java).get()
        waitForRequest("GET /api/rest/v1.6/player/global_leaderboard_player_public_profile")
        settle(1000)
        println("REQ " + server.requests.toList())
        fun dump(v: View, d: String = "") {
            if (v is TextView) println("V $d ${v.resources.getResourceEntryName(v.id.takeIf { it > 0 } ?: android.R.id.text1)} vis=${v.visibility} '${v.text}'")
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$d ")
        }
        dump(profile.window.decorView)
        println("FRAGS " + profile.supportFragmentManager.fragments)
    }

    @Test
    fun explore() {
        val home = startSignedIn().get()
        waitForRequest("GET /api/rest/v1.5/get_leaderboard/all")
        println("REQ " + server.requests.toList())
        val title = home.findViewById<TextView>(com.lanvaria.SaleshuddleApp.R.id.activity_leaderboard_title_tv)
        println("TITLE " + title.text)
        val all = home.supportFragmentManager.fragments.filterIsInstance<AllLeaderBoardFragment>().single()
        println("ALL " + rows(all.requireView().findViewById(ViewIds.all_fragment_rv)))
        home.findViewById<View>(ViewIds.activity_leaderboard_second_tab_tv).performClick()
        waitForRequest("GET /api/rest/v1.5/get_leaderboard/department")
        println("TITLE " + title.text)
        val dept = home.supportFragmentManager.fragments.filterIsInstance<DepartmentFragment>().single()
        println("DEPT " + rows(dept.requireView().findViewById(ViewIds.dept_fragment_rv)))
        home.findViewById<View>(ViewIds.activity_leaderboard_third_tab_tv).performClick()
        waitForRequest("GET /api/rest/v1.5/get_leaderboard/group")
        println("TITLE " + title.text)
        val group = home.supportFragmentManager.fragments.filterIsInstance<LeaderBoardFragment>().single()
        println("GROUP " + rows(group.requireView().findViewById(ViewIds.group_fragment_rv)))
        println("REQ " + server.requests.toList())
    }
}
