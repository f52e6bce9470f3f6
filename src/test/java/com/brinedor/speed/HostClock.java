package com.brinedor.speed;

import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * The host's SystemClock.sleep waits for real, as on a phone, so that worker threads timed with
 * System.currentTimeMillis and Thread.sleep keep their order. Named in robolectric.properties.
 */
@Implements(SystemClock.class)
public class HostClock extends ShadowPausedSystemClock {

    @Implementation
    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
