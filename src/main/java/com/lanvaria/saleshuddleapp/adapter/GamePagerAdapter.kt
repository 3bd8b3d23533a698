/*
 * Supplies pages from a fragment list owned by the caller to a ViewPager, and lets the caller cut
 * that list down. Every cut detaches the adapter, edits the list, then reattaches it so the pager
 * rebuilds its pages.
 */
package com.lanvaria.saleshuddleapp.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

class GamePagerAdapter(fm: FragmentManager, private val pages: ArrayList<Fragment>) :
    FragmentStatePagerAdapter(fm) {

    override fun getCount(): Int {
        return pages.size
    }

    override fun getItem(position: Int): Fragment {
        return pages[position]

    }

    override fun getPageTitle(position: Int): CharSequence {
        return ""
    }

    fun keepOnlyFirstFragment(mViewPager: ViewPager) {
        if (pages.size > 1) {
            val fragment = pages[0]
            mViewPager.adapter = null
            pages.clear()
            pages.add(0, fragment)
            mViewPager.adapter = this
        }
    }

    fun removeFragment(mViewPager: ViewPager, positionInPager: Int, ignoreSelectionChange: Boolean) {
        val message = "removeFragment==>$positionInPager"
        // Index 0 is never removed, and neither is the last remaining page. Unless the selection
        // change is ignored, the pager then moves to index 1.
        if (pages.size > 1 && positionInPager != 0) {
            mViewPager.adapter = null
            pages.removeAt(positionInPager)
            mViewPager.adapter = this
            if (!ignoreSelectionChange){
                mViewPager.currentItem =1
            }
        }
    }
}
