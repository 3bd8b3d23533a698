/*
 * Serves pager pages from a fragment list handed in by the caller and shows only the first two
 * entries of that list.
 */
package com.lanvaria.saleshuddleapp.profile

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TabPagerAdapter : FragmentPagerAdapter {

    /**
     * The one-argument constructor leaves this unset; it must be assigned before the pager calls
     * getItem, or the lateinit access throws.
     */
    lateinit var tabs: ArrayList<Fragment>

    constructor(supportFragmentManager: FragmentManager) : super(supportFragmentManager)

    constructor(supportFragmentManager: FragmentManager, tabs: ArrayList<Fragment>) : this(supportFragmentManager) {
        this.tabs = tabs
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                tabs[position]
            }
            1 -> {
                tabs[position]
            }
            else -> {
                tabs[0]
            }
        }
    }

    override fun getCount(): Int {
        // The count is fixed at two, so tabs needs at least two entries.
        return 2
    }
}
