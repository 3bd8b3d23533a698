/*
 * Feeds a ViewPager from a list of fragments, in the order that addFragment received them. The
 * list is created on the first add, so pages must be added before the pager asks for a count.
 */
package com.lanvaria.saleshuddleapp.contest

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FragmentListPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private var fragments: ArrayList<Fragment>? = null

    override fun getItem(position: Int): Fragment {
        return fragments?.get(position)!!
    }

    override fun getCount(): Int {
        return fragments?.size!!
    }

    fun addFragment(fragment: Fragment) {
        if (fragments == null) {
            fragments = ArrayList()
        }
        fragments?.add(fragment)
    }

}
