// Stand-in for ExoPlayer classes removed from the served versions (2.19.1): a progressive media source for one URI, wrapping ProgressiveMediaSource.
package com.google.android.exoplayer2.source

import android.net.Uri
import android.os.Handler
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.upstream.DataSource

/** The event handler and listener of the old API are accepted and not used. */
class ExtractorMediaSource(
    uri: Uri, dataSourceFactory: DataSource.Factory, extractorsFactory: ExtractorsFactory,
    eventHandler: Handler?, eventListener: Any?
) : WrappingMediaSource(
    ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(uri))
)
