/*
 * Stores and reads strings in the default preferences through the application's context, so
 * SpeedApplication.onCreate must have run first.
 */
package com.brinedor.speed.utils;

import android.preference.PreferenceManager;

import com.brinedor.speed.SpeedApplication;

/**
 * Strings kept in the app's default preferences.
 */
public class SharedPreferencesUitl {

    public static void setUserDefaultString(String key, String value) {
        // apply saves to disk in the background, but a get right after already sees the new value.
        PreferenceManager.getDefaultSharedPreferences(SpeedApplication.getContext()).edit().putString(key, value).apply();
    }

    public static String getUserDefaultString(String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(SpeedApplication.getContext()).getString(key, defValue);
    }
}
