/*
 * Feeds the profile ViewPager two pages, with achievements at position 0 and statistics at
 * position 1.
 */
package com.lanvaria.saleshuddleapp.profile

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

// behavior 1: only the current fragment is resumed
class ProfilePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, 1) {

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> AchievementsFragment()
            1 -> ProfileStatisticsFragment()
            else -> {
                // Positions past 1 fall back to achievements, although getCount limits the pager
                // to two pages.
                AchievementsFragment()
            }
        }
    }

    override fun getCount(): Int {
        return 2
    }

}
