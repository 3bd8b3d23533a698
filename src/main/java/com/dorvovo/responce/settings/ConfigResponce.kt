/*
 * Describes a configuration payload mapped by Gson: per-platform force-update thresholds, an
 * Android onboarding video address and a maintenance flag. Every field is nullable, so any section
 * missing from the JSON stays null, and callers must null-check each level, e.g.
 * forceUpdate?.android?.allVersionsPrior.
 */
package com.dorvovo.responce.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ConfigResponce {


    @SerializedName("force_update")
    @Expose
    var forceUpdate: ForceUpdate? = null

    @SerializedName("onboarding_video")
    @Expose
    var onboarding_video: OnboardingVideo? = null

    @SerializedName("maintenance")
    @Expose
    var maintenance: Maintenance? = null

    inner class OnboardingVideo {
        @SerializedName("android")
        @Expose
        var androidVideoURL: String? = null
    }

    inner class ForceUpdate {

        @SerializedName("android")
        @Expose
        var android: Android? = null

        @SerializedName("ios")
        @Expose
        var ios: Ios? = null
    }

    /**
     * Android and Ios have the same single key and differ only by platform.
     */
    inner class Android {

        @SerializedName("all_versions_prior")
        @Expose
        var allVersionsPrior: String? = null
    }

    inner class Ios {

        @SerializedName("all_versions_prior")
        @Expose
        var allVersionsPrior: String? = null
    }
    inner class Maintenance {

        @SerializedName("in_progress")
        @Expose
        var inProgress: Boolean? = null
    }
}
