/*
 * Opens any address with a view intent.
 */
package com.brinedor.speed.ad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the recommended apps' store addresses.
 */
public class TWebRedirectViewActivity {

    public static void goPlayStore(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a non-activity context, such as the application, start the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
