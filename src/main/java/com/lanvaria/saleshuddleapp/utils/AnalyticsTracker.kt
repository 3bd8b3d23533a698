package com.lanvaria.saleshuddleapp.utils

import android.app.Activity
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanvaria.saleshuddleapp.App

object AnalyticsTracker {

     fun trackScreen(context: Activity , screenName: String, className:String) {
        val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.setCurrentScreen(context, screenName, AnalyticsTracker::class.java.simpleName)
    }

     fun logEvent(context: Activity , event: String, bundle: Bundle?) {
        val fab: FirebaseAnalytics  =FirebaseAnalytics.getInstance(context)
        bundle?.putString("company_name",App.sharedPref.companyName)
        if (App.player != null && bundle != null) {
            bundle.putString("user_id", App.player!!.playerId.toString())
        }
        fab.logEvent(event, bundle);
    }
}
