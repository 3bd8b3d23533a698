// Stand-in for ExoPlayer classes removed from the served versions (2.19.1): the old name of PlayerView (layouts inflate it by this name).
package com.google.android.exoplayer2.ui

import android.content.Context
import android.util.AttributeSet

open class SimpleExoPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PlayerView(context, attrs, defStyleAttr)
