/*
 * Sends Activity screen views and events to Firebase Analytics, fetching the FirebaseAnalytics
 * instance on each call. Event bundles gain the company name from App.sharedPref and, when
 * App.player is set, that player's id as user_id. The typealiases and the top-level and extension
 * functions route to the same calls, and the bundle-less helpers pass a fresh Bundle so those keys
 * are still added.
 */
package com.lanvaria.saleshuddleapp.utils

import android.app.Activity
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanvaria.saleshuddleapp.App

object AnalyticsTracker {

     fun trackScreen(context: Activity , screenName: String, className:String) {
        val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.setCurrentScreen(context, screenName, className)
    }

     fun logEvent(context: Activity , event: String, bundle: Bundle? = null) {
        val fab: FirebaseAnalytics  =FirebaseAnalytics.getInstance(context)
        // The caller's bundle is changed in place; a null bundle gets no keys, and the event goes
        // out without parameters.
        bundle?.putString("company_name",App.sharedPref.companyName)
        if (App.player != null && bundle != null) {
            bundle.putString("user_id", App.player!!.playerId.toString())
        }
        fab.logEvent(event, bundle);
    }
}

typealias GoogleAnalyticsManager = AnalyticsTracker
typealias EventLogger = AnalyticsTracker

// Events logged through these carry the company name and player id (AnalyticsTracker adds them).
fun logEvent(activity: Activity, event: String) = AnalyticsTracker.logEvent(activity, event, Bundle())

fun logEventWithParams(activity: Activity, event: String, params: Bundle) = AnalyticsTracker.logEvent(activity, event, params)

@JvmName("logActivityEvent")
fun Activity.logEvent(event: String) = logEvent(this, event)

@JvmName("logActivityEventWithParams")
fun Activity.logEventWithParams(event: String, params: Bundle) = logEventWithParams(this, event, params)
