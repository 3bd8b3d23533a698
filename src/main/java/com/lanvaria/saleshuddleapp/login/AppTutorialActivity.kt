/*
 * Plays a tutorial video in a loop and then leaves either to the leaderboard or back to the
 * caller. onCreate picks the mode from the "isSetting" extra: settings mode or the onboarding
 * flow. It also tracks the matching screen and wires the done button before starting the player.
 * initPlayer streams the video from the stored URL, keeps controls hidden in onboarding, and
 * publishes a media session. Its listener hides the progress bar once ready and restarts the video
 * at the end, marking it as watched. The done button, also used by back in onboarding, decides
 * where to go. onPause and onResume pause and resume playback along with the activity.
 */
package com.lanvaria.saleshuddleapp.login

import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.ImageView
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlaybackControlView
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.BaseActivity
import com.lanvaria.saleshuddleapp.language.LanguageActivity
import com.lanvaria.saleshuddleapp.leaderboard.LeaderBoardActivity
import com.lanvaria.saleshuddleapp.utils.AnalyticsTracker
import com.lanvaria.saleshuddleapp.utils.AppPreferences
import com.lanvaria.saleshuddleapp.utils.AppUtils
import com.lanvaria.saleshuddleapp.utils.logEvent
import com.dorvovo.manager.SoundManager
import kotlinx.android.synthetic.main.activity_app_tutorial.*

class AppTutorialActivity : BaseActivity(), View.OnClickListener {

    private var screenList: ArrayList<View> = ArrayList()
    // True only when the launching intent carries "isSetting". It is written only in onCreate.
    var settingMode: Boolean = false
        private set

    private var playerView: SimpleExoPlayerView? = null
    private var player: SimpleExoPlayer? = null
    private var playbackStateBuilder: PlaybackStateCompat.Builder? = null
    private var mediaSession: MediaSessionCompat? = null
    // Becomes true the first time playback reaches STATE_ENDED, and stays true for this instance.
    private var videoEnded = false
    private var fullscreenIcon: ImageView? = null


    private fun pausePlayer() {
        player?.playWhenReady = false
        player?.playbackState
    }

    private fun resumePlayer() {
        player?.playWhenReady = true
        player?.playbackState
    }

    private fun hideProgressBar() {
        // isShown is true only when the bar and all its ancestors are visible, so this hides the
        // bar just once.
        if (activity_tutorial_pb.isShown)
            activity_tutorial_pb.visibility = View.GONE
    }

    private fun showProgressBar() {
        if (!activity_tutorial_pb.isShown)
            activity_tutorial_pb.visibility = View.VISIBLE
    }

    fun pauseBackgroundMusic() {
        // Called from onPause so the app's background sound stops while the activity is hidden.
        SoundManager.getInstance(this).pauseBackgroundSound()
    }

    override fun onBackPressed() {
        // Settings mode just finishes. Onboarding simulates a tap on the done button, which runs
        // the exit path in onClick. In both cases super.onBackPressed still runs afterwards,
        // followed by the slide-out transition.
        if (settingMode) {
            finish()
        } else {
            done_tv.callOnClick()
        }
        super.onBackPressed()
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_right_view)
    }

    override fun onClick(view: View?) {
        if (view == done_tv) {
            if (!settingMode) {
                // Records isShowTutorial as false before leaving onboarding.
                AppPreferences(this).isShowTutorial = false
                // The skip event is logged only if the video never reached its end during this
                // visit.
                if (!videoEnded) {
                    logEvent(this,"onboarding_skipped")
                }
                val i = Intent(this, LeaderBoardActivity::class.java)
                startActivity(i)
                this.finish()
            } else {
                this.finish()
            }
            // Runs after either branch, so both exits use the same slide-out animation.
            overridePendingTransition(R.anim.nothing, R.anim.slide_out_right_view)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_tutorial)
        // The bar stays visible until the player's listener reports STATE_READY.
        showProgressBar()

        // For the Arabic locale, the tutorial pager is mirrored through AppUtils.mirrorView.
        if (App.sharedPref.locale.equals(LanguageActivity.arabicCode)) {
            AppUtils.mirrorView(tutorial_screen_pager)
        }

        // App.settings must already be loaded, or the !! throws. Color.parseColor throws
        // IllegalArgumentException if the theme colour string cannot be parsed.
        done_tv.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
        intent.extras
        // Only the extra's presence counts, not its value.
        if (intent.hasExtra("isSetting")) {
            settingMode = true
        }
        if (settingMode) {
            done_tv.text = resources.getString(R.string.done)
            AnalyticsTracker.trackScreen(this, resources.getString(R.string.how_to_play_screen), AppTutorialActivity::class.java.simpleName)
        }else{
            AnalyticsTracker.trackScreen(this,resources.getString(R.string.onboarding_screen),AppTutorialActivity::class.java.simpleName)
        }
        done_tv.setOnClickListener(this)
        // Runs after setContentView, because initPlayer looks up views from the layout.
        initPlayer()
    }

    private fun initPlayer() {
        // Set up the tutorial video player and loop the video when it ends
        val trackSelector = DefaultTrackSelector(baseContext)
        playerView = activity_tutorial_exoplayer
        player = ExoPlayerFactory.newSimpleInstance(baseContext,trackSelector)
        playerView?.player = player
        playerView?.setControllerVisibilityListener(object : PlayerControlView.VisibilityListener {
            override fun onVisibilityChange(visibility: Int) {
                // In onboarding, any attempt to show the controls is undone at once. Settings mode
                // lets them appear.
                if (!settingMode) {
                    playerView?.hideController()
                }
            }

        })
        // The player's shutter view is found by its resource name and painted white.
        findViewById<View>(resources.getIdentifier("exo_shutter", "id", packageName)).setBackgroundColor(resources.getColor(R.color.colorWhiteBg))
        fullscreenIcon = playerView!!.findViewById<PlaybackControlView>(R.id.exo_controller).findViewById(R.id.exo_fullscreen_icon)
        fullscreenIcon!!.visibility = View.GONE
        playerView?.controllerAutoShow = false
        playerView?.hideController()
        val userAgent = Util.getUserAgent(baseContext, "Exo")
        // The video URL comes from shared preferences. If it is empty or wrong, the player never
        // reaches READY and the progress bar stays up.
        val uri = Uri.parse(App.sharedPref.videoUrl)
        val mediaSource = ExtractorMediaSource(uri, DefaultDataSourceFactory(baseContext, userAgent), DefaultExtractorsFactory(), null, null)
        player?.prepare(mediaSource)
        player?.playWhenReady = true

        // The media session advertises play, pause and fast-forward, and is made active. It is
        // released in onDestroy.
        val mediaSessionName = ComponentName(baseContext, "Exo")
        mediaSession = MediaSessionCompat(baseContext, "ExoPlayer", mediaSessionName, null)
        playbackStateBuilder = PlaybackStateCompat.Builder()
        playbackStateBuilder?.setActions(
                PlaybackStateCompat.ACTION_PLAY
                        .or(PlaybackStateCompat.ACTION_PAUSE)
                        .or(PlaybackStateCompat.ACTION_FAST_FORWARD))

        mediaSession?.setPlaybackState(playbackStateBuilder?.build())
        mediaSession?.isActive = true
        player!!.addListener(object: Player.Listener{
            // Only READY and ENDED are handled. Buffering and idle states leave the UI as it is.
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    Player.STATE_READY -> {
                       hideProgressBar()
                    }
                    Player.STATE_ENDED -> {
                        // Looping works by seeking back to 0 and requesting playback again each
                        // time the video ends.
                        player!!.seekTo(0)
                        player!!.playWhenReady = true
                        player!!.playbackState
                        videoEnded = true
                    }
                }
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops playback and releases the player and the media session when the activity is
        // destroyed.
        player?.playWhenReady = false
        player?.release()
        player?.seekTo(0)
        mediaSession?.release()
    }

    override fun onPause() {
        pauseBackgroundMusic()
        super.onPause()
        // The background music is paused before super.onPause, and the video after it.
        pausePlayer()
    }

    override fun onResume() {
        super.onResume()
        // Also runs on first start, where playWhenReady was already set to true in initPlayer.
        resumePlayer()
    }
}
