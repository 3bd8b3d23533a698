package com.lanvaria.saleshuddleapp.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.AppStyleables
import java.util.ArrayList

class ViewPagerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayoutCompat(context, attrs, defStyleAttr) {

    // variables for selected and normal circle size
    private var selectedScale = defaultScale
    /**
     * These hold -1 only until init assigns the default size or the styled values.
     */
    private var indicatorSize = -1
    private var indicatorMargin = -1
    private var indicatorDrawableRes = -1

    // arraylist to store, page count and other image views
    private val indexImages = ArrayList<ImageView>()
    private var pageCount: Int = 0

    //unselected and tint color
    private var selectedIndex = 0
    private var unselectedColor = Color.WHITE
    private var selectedColor = Color.BLUE

    //intialize the layout
    init {
        val size = defaultSize
        indicatorSize = size
        indicatorMargin = size
        indicatorDrawableRes = size

        orientation = LinearLayoutCompat.HORIZONTAL

        // The numeric arguments are attribute indices in AppStyleables.ViewPagerIndicator. Missing
        // attributes fall back to defaultSize, in raw pixels, or to the given resources.
        with(context.theme.obtainStyledAttributes(attrs, AppStyleables.ViewPagerIndicator, 0, 0)) {
            try {
                // get the custom size of the indicater and scale
                indicatorSize = getDimensionPixelSize(4, size)
                selectedScale = getFloat(2, selectedScale)
                val settings = App.settings
                // App.settings must not be null here, or init throws.
                settings!!.let {
                    // set the tint colors
                    if(settings.theme.backgroundColor !=null){
                        // A theme background color takes priority over the styled attribute.
                        // Color.parseColor throws IllegalArgumentException on a malformed string.
                        selectedColor = Color.parseColor(settings.theme.backgroundColor)
                    }else{
                        selectedColor = getColor(3, ContextCompat.getColor(context, R.color.colorButton))
                    }
                    unselectedColor = getColor(5, ContextCompat.getColor(context, R.color.colorTabTitleLightGray))
                    //get the custom margin size and resource id
                    indicatorMargin = getDimensionPixelSize(0, size)
                    indicatorDrawableRes = getResourceId(1, defaultIndicatorRes)

                }
            } finally {
                // Placed in finally so the TypedArray is recycled even when parsing above throws.
                recycle()
            }
        }
            // add preview indicator items in edit mode
        if (isInEditMode) {
            addIndicatorItems()
        }
    }

    // create indicator and return it
    private fun createIndicatorItem(i: Int): FrameLayout {
        val indicatorItem = FrameLayout(context)
        //get image and add to the created indicator view item
        with(createIndicatorImage()) {
            // Every image is stored in indexImages in creation order, so index i there matches
            // page i.
            indicatorItem.addView(this)
            //add the image resource to tint the color
            indexImages.add(this)
        }
        //set parameter for the indicator
        val itemWidth = (indicatorSize * selectedScale).toInt()
        val itemHeight = (indicatorSize * selectedScale).toInt()
        val params = LinearLayoutCompat.LayoutParams(itemWidth, itemHeight)
        // set the margin to the params
        if (i > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // marginStart follows layout direction, so RTL layouts get the gap on the correct
                // side.
                params.marginStart = indicatorMargin
            } else {
                params.setMargins(indicatorMargin, 0, 0, 0)
            }
        }
        indicatorItem.layoutParams = params
        return indicatorItem
    }

    // adds 5 indicator items for the edit mode preview
    private fun addIndicatorItems() {
        for (c in 0..4) {
            val item = createIndicatorItem(c)
            addView(item)

            // scale second indicator item
            if (c == 1) {
                val indicatorImage = item.getChildAt(0)
                val indicatorParams = indicatorImage.layoutParams
                indicatorParams.height = (indicatorParams.height * selectedScale).toInt()
                indicatorParams.width = (indicatorParams.width * selectedScale).toInt()
                indicatorImage.layoutParams = indicatorParams
            }
        }
    }

    //created image for indicator
    private fun createIndicatorImage(): ImageView {
        val image = ImageView(context)
        val params = FrameLayout.LayoutParams(indicatorSize, indicatorSize)
        params.gravity = Gravity.CENTER
        image.layoutParams = params
        image.setImageResource(indicatorDrawableRes)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        image.setColorFilter(unselectedColor, PorterDuff.Mode.SRC_IN);
        return image
    }
    // set the page count and rebuild the indicator items
    private fun setPageCount(count: Int) {
        // Views and images are cleared and rebuilt together so indexImages stays aligned with the
        // child views.
        pageCount = count
        selectedIndex = 0
        removeAllViews()
        indexImages.clear()

        // add all the views equal to the page count
        for (c in 0 until count) {
            addView(createIndicatorItem(c))
        }
        // This runs with selectedIndex already at 0, so page 0 starts selected. With a count of 0
        // the range check skips it.
        setSelectedIndex(selectedIndex)
    }

    private fun setSelectedIndex(index: Int) {
        //on selected index changes
        if (index in 0..(pageCount - 1)) {
            // deselect the previously selected item
            indexImages[selectedIndex].animate().scaleX(defaultScale).scaleY(defaultScale).setDuration(300).start()
            indexImages[selectedIndex].setColorFilter(unselectedColor, PorterDuff.Mode.SRC_IN);
            // select the selected view item
            indexImages[index].animate().scaleX(selectedScale).scaleY(selectedScale).setDuration(300).start()
            indexImages[index].setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
            selectedIndex = index
        }
    }

    //listener that receives forwarded page change events
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    fun setPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        pageChangeListener = listener
    }
    //page change listener
    private inner class PageChangeForwarder : ViewPager.OnPageChangeListener {
        //on page scroll
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            pageChangeListener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }
        //on page selected
        override fun onPageSelected(position: Int) {
            // The dots are updated before the external listener is notified.
            setSelectedIndex(position)
            pageChangeListener?.onPageSelected(position)
        }
        //on state change
        override fun onPageScrollStateChanged(state: Int) {
            pageChangeListener?.onPageScrollStateChanged(state)
        }
    }
    // page count and page change listener user to set the tint color on the corresponding index
    fun setupWithViewPager(viewPager: ViewPager) {
        // The pager must already have an adapter. Its count is read once, so later adapter changes
        // are not reflected.
        val adapter = viewPager.adapter!!
        setPageCount(adapter.count)
        viewPager.addOnPageChangeListener(PageChangeForwarder())
    }
    companion object {
        //Static holders for default indicator
        private const val defaultSize = 6
        private const val defaultScale = 1f
        private val defaultIndicatorRes = R.drawable.white_circle
    }
}
