package com.lanvaria.saleshuddleapp

import com.lanvaria.SaleshuddleApp.R

/**
 * The styleable attribute arrays of the app's custom views (res/values/attrs.xml).
 */
object AppStyleables {
    val ViewPagerIndicator: IntArray = R.styleable.ViewPagerIndicator
}
