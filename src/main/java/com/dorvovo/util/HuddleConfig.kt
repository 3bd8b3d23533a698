package com.dorvovo.util

import android.content.Context
import com.dorvovo.HuddleApi
import com.dorvovo.listener.Configurationlistener

class HuddleConfig {
    companion object {

        val PLAYER = "player"
    }

    /**
     * Returns a new HuddleConfig that carries nothing from any Builder.
     */
    fun Build(): HuddleConfig {
        return HuddleConfig()
    }

    class Builder {

        var mContext: Context? = null
        private var mPackageName: String? = null
        private var mConfigListner: Configurationlistener? = null

        /**
         * Sets the context that is required for building the shared preferences.
         *
         * @param context The runtime context.
         * @return The Builder instance after setting context.
         */
        fun setContext(context: Context): Builder {
            // The context is stored both here, for build() to check, and globally on HuddleApi at
            // once, even if build() is never called.
            mContext = checkNotNull(context, "Context missing")
            HuddleApi.mClientContext = context
            return this
        }

        /**
         * Sets the global secret key, and the access key to the same value.
         *
         * @param secretKey The secret key.
         * @return The Builder instance after setting access and secret key.
         */
        fun setSecretKey(secretKey: String): Builder {
            // An empty key throws. This also overwrites the access key, so call setAccessKey
            // afterwards if the two keys differ.
            if (secretKey.length == 0) throw IllegalArgumentException("Secret key required:")
            HuddleApi.SECRET_KEY = secretKey
            return setAccessKey(secretKey)
        }

        /**
         * Sets the global access key.
         *
         * @param apiKey The access key.
         * @return The Builder instance after setting access key.
         */
        fun setAccessKey(apiKey: String): Builder {
            if (apiKey.length == 0) throw IllegalArgumentException("Access key required:")
            HuddleApi.API_KEY = apiKey
            return this@Builder
        }


        /**
         * This is not validated, so an empty string is stored as the selected language.
         */
        fun setLocally(locally:String):Builder{

            HuddleApi.SELECTED_LANGUAGE =locally
            return this@Builder
        }

        /**
         * Sets the Configuration Listner.
         *
         * @param configListner The listener to be informed.
         * @return The Builder instance after setting the listener.
         */
        fun setConfigurationlistener(configListner: Configurationlistener): Builder {
            // This is stored only on HuddleApi, not on this builder.
            HuddleApi.mConfigListner = configListner
            return this@Builder
        }

        /**
         * Sets the package name, used as the shared preferences name when building.
         *
         * @param packageName The identifier/package name.
         * @return The Builder instance after setting package name.
         */
        fun setPackageName(packageName: String): Builder {
            // Any string, including an empty one, is stored here; an empty name is rejected only
            // later, in build().
            try {
                packageName.length
            } catch (iae: IllegalArgumentException) {
                println("Package name required:")
            } finally {
                this@Builder.mPackageName = packageName
            }
            return this@Builder
        }

        /**
         * Sets the client application version.
         *
         * @param appVersion The app's version.
         * @return The Builder instance after setting application version.
         */
        fun setAppVersion(appVersion: String): Builder {
            HuddleApi.appVersion = appVersion
            return this@Builder
        }

        /**
         * Given all information, perform a sanity check and then build the shared preferences
         * named after the package name.
         */
        fun build() {
            // Missing context or package name never escapes build(): the exception is caught and
            // printed, and no preferences are built, so callers see no failure.
            try {
                if (mContext == null) throw IllegalArgumentException("Context not set, please set context before building the instance.")
                else if (mPackageName == null || mPackageName!!.isEmpty()) throw IllegalArgumentException("Package Name Required.")
                else {
                    Prefs.Builder()
                        .setContext(mContext!!)
                        .setMode(Context.MODE_PRIVATE)
                        .setPrefsName(mPackageName!!)
                        .setUseDefaultSharedPreference(true)
                        .build()

                }
            } catch (iae: IllegalArgumentException) {
                iae.printStackTrace()
                println(java.lang.String.valueOf(Unit))
                println(java.lang.String.valueOf(iae.message))
            }
        }


        /**
         * Narrows a nullable value to non-null, throwing a NullPointerException with the given
         * message on null.
         */
        fun <T : Any?> checkNotNull(o: T?, message: String): T & Any {
            return o ?: throw NullPointerException(message)
        }

    }
}
