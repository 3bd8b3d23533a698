// Stand-in for ExoPlayer classes removed from the served versions (2.19.1): the factory of the 2.8-era API, built on SimpleExoPlayer.Builder.
package com.google.android.exoplayer2

import android.content.Context
import com.google.android.exoplayer2.trackselection.TrackSelector

object ExoPlayerFactory {
    @JvmStatic
    fun newSimpleInstance(context: Context, trackSelector: TrackSelector): SimpleExoPlayer =
        SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build()
}
