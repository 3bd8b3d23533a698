/*
 * Supplies the fragments of a leaderboard ViewPager. Page 0 is the overall board, page 1 is the
 * group or department board depending on the second configured leaderboard's key, and page 2 is
 * the group board. Fragments are created lazily on first request and cached in the exposed
 * properties. setLeaderboards sets how many pages exist and which configuration page 1 consults.
 */
package com.lanvaria.saleshuddleapp.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.lanvaria.saleshuddleapp.leaderboard.AllLeaderBoardFragment
import com.lanvaria.saleshuddleapp.leaderboard.DeptLeaderBoardFragment
import com.lanvaria.saleshuddleapp.leaderboard.GroupLeaderBoardFragment
import com.dorvovo.responce.settings.Settings

class LeaderBoardPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    /**
     * The default of 1 shows only the all page.
     */
    private var pageCount = 1
    /**
     * lateinit, so setLeaderboards must run before getItem(1), or reading this throws.
     */
    private lateinit var mLeaderboards: List<Settings.Leaderboard>
    /**
     * Nothing in this class adds to titles, so getPageTitle falls back to an empty title for any
     * position the list lacks.
     */
    private val titles = ArrayList<String>()
    var allFragment: AllLeaderBoardFragment? = null
        private set
    var deptFragment: DeptLeaderBoardFragment? = null
        private set
    var groupFragment: GroupLeaderBoardFragment? = null
        private set

    override fun getCount(): Int {
        return pageCount
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles.getOrElse(position) { "" }
    }

    /**
     * Each call for a position returns the same cached fragment instance once it has been created.
     */
    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> {
                if (allFragment == null)
                    allFragment = AllLeaderBoardFragment()
                return allFragment!!
            }
            1 -> {
                // Index 1 is read, so the list needs at least two entries. For example, keys [all,
                // Group] give the group board, since the match ignores case, while [all, dept]
                // give the department board.
                if (!mLeaderboards.isNullOrEmpty() && mLeaderboards[position].key.equals("group", ignoreCase = true)) {
                    if (groupFragment == null) groupFragment = GroupLeaderBoardFragment()
                    return groupFragment!!
                } else {
                    if (deptFragment == null) deptFragment = DeptLeaderBoardFragment()
                    return deptFragment!!
                }
            }
            2 -> {
                if (groupFragment == null) groupFragment = GroupLeaderBoardFragment()
                return groupFragment!!
            }
            else -> {
                if (allFragment == null)
                    allFragment = AllLeaderBoardFragment()
                return allFragment!!
            }
        }
    }

    /**
     * pageCount is taken as given rather than from the list size, so the two values can disagree.
     */
    fun setLeaderboards(pageCount: Int, leaderboards: List<Settings.Leaderboard>) {
        this.pageCount = pageCount
        this.mLeaderboards = leaderboards
    }
}
