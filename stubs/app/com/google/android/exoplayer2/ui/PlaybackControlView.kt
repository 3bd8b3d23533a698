// Stand-in for ExoPlayer classes removed from the served versions (2.19.1): the old name of PlayerControlView.
package com.google.android.exoplayer2.ui

typealias PlaybackControlView = PlayerControlView
