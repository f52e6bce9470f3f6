// Stand-in for the Flurry analytics service, which no registry serves: events are only logged.
package com.flurry.android;

import android.util.Log;

import java.util.Map;

public class FlurryAgent {

    public static void logEvent(String event) {
        Log.d("FlurryAgent", event);
    }

    public static void logEvent(String event, Map<String, String> parameters) {
        Log.d("FlurryAgent", event + " " + parameters);
    }
}
