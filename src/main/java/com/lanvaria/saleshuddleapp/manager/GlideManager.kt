/*
 * Loads remote images into views through Glide and warms its cache for quiz question images. The
 * load helpers follow one pattern: build a request from the view's context, apply RequestOptions
 * (a placeholder, no animation or a time-based signature), then cast the view to ImageView and
 * load into it, printing any exception instead of throwing it. preloadImages gathers URLs from the
 * categories and starts LoadImagesIntentService, which downloads each one on the service's worker
 * thread.
 */
package com.lanvaria.saleshuddleapp.manager

import android.app.IntentService
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.lanvaria.SaleshuddleApp.R
import com.dorvovo.responce.game.Category

import java.util.ArrayList

object GlideManager {

    // Fetches every image URL passed in the "list" extra through Glide ahead of use.
    class LoadImagesIntentService : IntentService("LoadImagesIntentService") {
        /**
         * Runs on the IntentService worker thread, so blocking on each download is allowed; URLs
         * are fetched one after another in list order.
         */
        override fun onHandleIntent(intent: Intent?) {
            try {
                // A null intent or a missing extra makes the !! throw, and the outer catch prints
                // it; any failure also skips every URL after the failing one, because the try
                // wraps the whole loop.
                val imageUrlsList = intent?.getStringArrayListExtra("list")
                imageUrlsList!!.forEach {
                    // submit(900, 700) requests a 900 by 700 pixel target with no view attached
                    // and returns a FutureTarget.
                    val futureTarget = Glide.with(applicationContext).load(it as String)
                        .submit(900, 700)
                    try {
                        // get() blocks until the image is loaded or fails; clearing in finally
                        // releases the target's resources even when get() throws.
                        futureTarget.get()
                    } finally {
                        Glide.with(applicationContext).clear(futureTarget)
                    }
                }
            } catch (error: Exception) {
                error.printStackTrace()
            }
        }
    }

    /**
     * Each helper casts the view to ImageView; any other View type throws ClassCastException,
     * which the catch prints, and the view is left unchanged.
     */
    fun loadContestBanner(url: String, view: View) {
        try {
            Glide.with(view.context).load(url)
                .apply(RequestOptions().placeholder(R.drawable.contest_banner_place_holder)).into(view as ImageView)
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    fun loadDefaultImage(url: String, view: View) {
        try {
            Glide.with(view.context).load(url)
                .apply(RequestOptions().placeholder(R.drawable.default_iv_place_holder)).into(view as ImageView)
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    /**
     * dontAnimate skips Glide's transition, so the image replaces the placeholder at once.
     */
    fun loadImageWithoutAnimation(url: String, imageView: View) {
        try {
            Glide.with(imageView.context).load(url)
                .apply(RequestOptions().dontAnimate().placeholder(R.drawable.default_iv_place_holder))
                .into(imageView as ImageView)
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    /**
     * The signature is the current time in milliseconds, so each call gets a new cache key and
     * Glide does not reuse a result cached by an earlier call.
     */
    fun loadImageWithTimestampSignature(url: String, view: View) {
        try {
            Glide.with(view.context).load(url)
                .apply(
                    RequestOptions()
                        .signature(ObjectKey(System.currentTimeMillis()))
                        .dontAnimate()
                        .placeholder(R.drawable.default_iv_place_holder)
                )
                .into(view as ImageView)
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    /**
     * Empty RequestOptions means no placeholder is shown while the image loads.
     */
    fun loadImage(url: String, view: View) {
        try {
            Glide.with(view.context).load(url)
                .apply(RequestOptions())
                .into(view as ImageView)
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }


    /**
     * Builds the same request as loadImage, with no placeholder or other options.
     */
    fun loadImageWithDefaults(url: String, view: View) {
        try {
            Glide.with(view.context).load(url)
                .apply(RequestOptions())
                .into(view as ImageView)
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    /**
     * url is nullable here; unless the caller passes a drawable, the default placeholder is read
     * from the view's resources on each call.
     */
    fun loadImageWithPlaceholder(
        url: String?,
        view: View,
        drawable: Drawable? = view.context.resources.getDrawable(R.drawable.game_default_achivement)
    ) {
        try {
            Glide.with(view.context).load(url)
                .apply(RequestOptions().placeholder(drawable))
                .into(view as ImageView)
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    // Collects the non-empty question image URLs and hands them to LoadImagesIntentService.
    fun preloadImages(context: FragmentActivity, categories: List<Category>) {
        val imageUrlList = ArrayList<String>()
        val categoryCount = categories.size
        for (categoryIndex in 0 until categoryCount) {
            // Each category's questions list must be non-null: the !! throws NullPointerException
            // here, and this method has no catch.
            val questionCount = categories[categoryIndex].questions?.size!!
            for (questionIndex in 0 until questionCount) {
                val imageUrl =
                    categories[categoryIndex].questions?.get(questionIndex)?.imageUrl
                // Null and empty URLs are skipped; a URL shared by several questions is added once
                // for each of them.
                if (imageUrl != null
                    && categories[categoryIndex].questions?.get(questionIndex)?.imageUrl!!.isNotEmpty()
                ) imageUrlList.add(
                    categories[categoryIndex].questions?.get(
                        questionIndex
                    )?.imageUrl!!
                )
            }
        }
        val intent = Intent(context, LoadImagesIntentService::class.java)
        intent.putStringArrayListExtra("list", imageUrlList)
        // startService hands the list to the service, which downloads the images away from the
        // calling thread.
        context.startService(intent)

    }

}
