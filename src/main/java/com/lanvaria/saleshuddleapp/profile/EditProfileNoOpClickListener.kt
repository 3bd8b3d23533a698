/*
 * Click listener with an empty body, for views that need an inert handler.
 */
package com.lanvaria.saleshuddleapp.profile

import android.view.View

internal object EditProfileNoOpClickListener : View.OnClickListener {
        override fun onClick(v: View?) {}
    }
