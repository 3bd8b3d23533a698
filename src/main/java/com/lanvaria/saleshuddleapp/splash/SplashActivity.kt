/*
 * Plays a splash video and then sends the user to login, the leaderboard or the tutorial. onCreate
 * loads the layout and sets up the video. Its prepared listener hides a placeholder and starts
 * playback, and its completion listener triggers the routing. onPause saves the playback position,
 * and onResume seeks back to it, so a hidden splash resumes where it left off rather than from the
 * start.
 */
package com.lanvaria.saleshuddleapp.splash

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.VideoView

import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.BaseActivity
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.leaderboard.LeaderBoardActivity
import com.lanvaria.saleshuddleapp.login.AppTutorialActivity
import com.lanvaria.saleshuddleapp.login.LoginActivity

class SplashActivity : BaseActivity() {
    /**
     * Position in milliseconds. It starts at 0, so the first onResume seeks to the beginning.
     */
    private var savedVideoPosition: Int = 0

    private fun applyTransition() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.nothing)
    }

    private fun setupVideo() {
        findViewById<VideoView>(ViewIds.splash_video_view).visibility = VideoView.VISIBLE
        val videoPath = "android.resource://${packageName}/${R.raw.splash_video}"
        findViewById<VideoView>(ViewIds.splash_video_view).setVideoURI(Uri.parse(videoPath))
        findViewById<VideoView>(ViewIds.splash_video_view).setOnPreparedListener(object :
            MediaPlayer.OnPreparedListener {
            override fun onPrepared(mp: MediaPlayer) {
                val version = Build.VERSION.SDK_INT
                val message = "video prepare: $version"

                findViewById<FrameLayout>(ViewIds.splash_video_view_placeholder).visibility =
                    FrameLayout.GONE

                // The video surface goes above the window only on API M and later, excluding both
                // N releases: API 23 or 26 gets it, API 24 or 25 does not.
                if (version != Build.VERSION_CODES.N && version != Build.VERSION_CODES.N_MR1 && version >= Build.VERSION_CODES.M) {
                    findViewById<VideoView>(ViewIds.splash_video_view).setZOrderOnTop(true)
                }

                findViewById<VideoView>(ViewIds.splash_video_view).start()
                findViewById<VideoView>(ViewIds.splash_video_view).alpha = 1f
            }
        })
        findViewById<VideoView>(ViewIds.splash_video_view).setOnCompletionListener(object :
            MediaPlayer.OnCompletionListener {
            override fun onCompletion(mp: MediaPlayer) {
                navigateToNextScreen()
            }
        })
    }

    /**
     * Finishing right after starting the next screen drops the splash from the back stack, so Back
     * cannot return to it.
     */
    private fun startAndFinish(intent: Intent) {
        startActivity(intent)
        applyTransition()
        finish()
    }

    private fun navigateToNextScreen() {
        // With no access token the user goes to login; otherwise the tutorial flag picks the
        // tutorial or the leaderboard. When blocked is true no branch matches and the splash stays
        // open.
        if (App.sharedPref.accessToken.isEmpty() && !blocked) {
            startAndFinish(Intent(this, LoginActivity::class.java))
        } else if (!blocked && !App.sharedPref.isShowTutorial) {
            startActivity(Intent(this, LeaderBoardActivity::class.java))
            applyTransition()
            finish()
        } else if (!blocked && App.sharedPref.isShowTutorial) {
            startActivity(Intent(this, AppTutorialActivity::class.java))
            applyTransition()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_activity)
        // A splash launched on top of an existing task finishes at once, so the intro plays only
        // as the task's first activity.
        if (!isTaskRoot) {
            finish()
            return
        }

        findViewById<TextView>(ViewIds.version_name_tv).text = "v3.4.3 (203079)"
        setupVideo()
    }

    override fun onPause() {
        super.onPause()
        savedVideoPosition = findViewById<VideoView>(ViewIds.splash_video_view).currentPosition
    }

    override fun onResume() {
        super.onResume()
        findViewById<VideoView>(ViewIds.splash_video_view).seekTo(savedVideoPosition)
        findViewById<VideoView>(ViewIds.splash_video_view).start()
    }
}
