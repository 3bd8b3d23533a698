// Stand-in for the removed Kotlin Android Extensions: the views of layout activity_app_tutorial that AppTutorialActivity uses.
package kotlinx.android.synthetic.main.activity_app_tutorial

import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.lanvaria.SaleshuddleApp.R

val Activity.tutorial_screen_pager: View
    get() = findViewById(R.id.tutorial_screen_pager)

val Activity.activity_tutorial_exoplayer: SimpleExoPlayerView
    get() = findViewById(R.id.activity_tutorial_exoplayer)

val Activity.done_tv: TextView
    get() = findViewById(R.id.done_tv)

val Activity.activity_tutorial_pb: ProgressBar
    get() = findViewById(R.id.activity_tutorial_pb)
