package com.brinedor.speed;

import android.app.Application;
import android.content.Context;

import org.xutils.x;

/**
 * The manifest's Application. Starts xUtils, whose database the speed test and history use, and
 * keeps the app's context for the static helpers in utils.
 */
public class SpeedApplication extends Application {

    /**
     * Read by the result screens before they would show an interstitial ad.
     */
    public static boolean canShowInterAd;

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        x.Ext.init(this);
    }

    public static Context getContext() {
        return context;
    }
}
