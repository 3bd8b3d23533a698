package com.lanvaria.saleshuddleapp.widgets

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import com.lanvaria.saleshuddleapp.utils.PinchZoomController

class CustomViewPager
/**
 * Calling the constructor of super class
 */
@JvmOverloads constructor(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    //To check paging paging is enable or not.
    //On enable paging we can swipe to change items
    //On disable paging we can not swipe items.
    private var pagingEnabled: Boolean = false
    //This class is used to zoom images.
    var imageZoomHelper: PinchZoomController

    //Initially we are enabling paging
    init {
        this.pagingEnabled = true
        // The context must be an Activity, or this cast throws ClassCastException.
        imageZoomHelper = PinchZoomController(context as Activity)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        try {
            if (this.pagingEnabled) {
                // The zoom helper sees each event first. If it consumes the event, the pager never
                // receives it.
                var handledByHelper = imageZoomHelper.handleTouch(ev)
                return handledByHelper || super.dispatchTouchEvent(ev)
            } else {
                return super.dispatchTouchEvent(ev)
            }
        } catch (exception: IllegalArgumentException) {
            // An IllegalArgumentException while dispatching is swallowed and the event is reported
            // as handled.
            return true
        }
    }
    /**
     * Enables or disables swiping between pages

     * @param pagingEnabled
     */
    fun setPagingEnabled(pagingEnabled: Boolean) {
        this.pagingEnabled = pagingEnabled
    }

    //This method is used to disable swiping touch.
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // When paging is off, the pager never steals gestures, so children still receive touches.
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(event)
        }

        return false
    }

    //This method is used to disable swiping touch.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When paging is off, swipes reaching the pager itself are ignored.
        if (this.pagingEnabled) {
            return super.onTouchEvent(event)
        }
        return false
    }
}
