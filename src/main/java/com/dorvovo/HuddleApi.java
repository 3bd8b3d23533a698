package com.dorvovo;

import android.content.Context;

import com.dorvovo.listener.Configurationlistener;

/**
 * Global state of the API layer, set through HuddleConfig.Builder and read by the network layer.
 * The server addresses are settings whose defaults are the addresses the API layer was written for;
 * the system properties huddle.api.url and huddle.config.url point them elsewhere.
 */
public final class HuddleApi {
    public static Context mClientContext;
    public static String SECRET_KEY = "";
    public static String API_KEY = "";
    public static String SELECTED_LANGUAGE = "en";
    public static String appVersion = "";
    public static Configurationlistener mConfigListner;
    public static String BASE_URL = System.getProperty("huddle.api.url", "https://api-v15.example");
    public static String CONFIG_URL = System.getProperty("huddle.config.url",
            "https://config.example/app-configs/android/app-config.json");

    private HuddleApi() {
    }
}
