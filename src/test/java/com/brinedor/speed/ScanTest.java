/*
 * Robolectric tests of the home screen's scan features, each on a Phone with its own local server.
 * They cover the safety check and its link to the spy page, the spy device count, leaving scans
 * early, the count on a free network, and the one-key optimize with its speed, device count and
 * later home score. Waits use Phone.runUntil, whose top(type) check fails with an AssertionError
 * if the expected screen never appears.
 */
package com.brinedor.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brinedor.speed.activity.MainSpeedActivity;
import com.brinedor.speed.activity.OnekeyResultActivity;
import com.brinedor.speed.activity.SafeResultActivity;
import com.brinedor.speed.activity.SpyResultActivity;
import com.brinedor.speed.fragment.MainFragmentThree;
import com.brinedor.speed.wifi.view.MainActivity;
import com.brinedor.tools.wifi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /**
     * JUnit makes a new instance per test, so each test gets a fresh Phone and server.
     */
    private final Phone phone = new Phone();

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void safetyCheck() {
        Phone.connectWifi("Home", "aa:bb:cc:dd:ee:01", false);
        phone.start();
        phone.click(R.id.iv_wifi_safe);
        phone.runUntil(SafeResultActivity.class, 20000);
        phone.click(R.id.title_spy);
        MainSpeedActivity speed = phone.top(MainSpeedActivity.class);
        // The spy title opens MainSpeedActivity with "fragid" 2, whose first fragment must be
        // MainFragmentThree.
        assertEquals(2, speed.getIntent().getIntExtra("fragid", -1));
        assertTrue(speed.getSupportFragmentManager().getFragments().get(0) instanceof MainFragmentThree);
    }

    @Test
    public void spyDetect() {
        Phone.connectWifi("Home", "aa:bb:cc:dd:ee:01", false);
        phone.start();
        phone.click(R.id.main_spy);
        SpyResultActivity result = phone.runUntil(SpyResultActivity.class, 10000);
        int stored = Phone.app().getSharedPreferences("wangs", Context.MODE_PRIVATE).getInt("shul", 0);
        // The stored count may be 2 or 3, and the result screen must show the same number followed
        // by " Devices".
        assertTrue(stored == 2 || stored == 3);
        assertEquals(stored + " Devices", text(result, R.id.tv_result_youspeed));
        phone.back();
        phone.top(MainActivity.class);
    }

    @Test
    public void leavingAScanOpensNoResult() {
        Phone.connectWifi("Home", "aa:bb:cc:dd:ee:01", false);
        MainActivity main = (MainActivity) phone.start();
        // Back within the spy scan's 4 s.
        phone.click(R.id.main_spy);
        // Pressed at once, well inside the 4 s scan.
        phone.back();
        // 5000 ms outlasts the scan, so any result it still opened would now be on top.
        phone.run(5000);
        assertTrue(phone.top() == main);
        // Back in the 1 s pause after the safety check's last step.
        phone.click(R.id.iv_wifi_safe);
        // img4 becoming visible marks the last step, which starts the 1 s pause.
        phone.runUntil(() -> {
            View done = phone.top().findViewById(R.id.img4);
            return done != null && done.getVisibility() == View.VISIBLE;
        }, 20000);
        phone.back();
        // 1500 ms covers the pause, so the assertion sees whether a result screen opened anyway.
        phone.run(1500);
        assertTrue(phone.top() == main);
    }

    @Test
    public void spyDetectOnTheFreeWifi() {
        Phone.connectWifi("example-guest", "aa:bb:cc:dd:ee:09", false);
        phone.start();
        phone.click(R.id.main_spy);
        SpyResultActivity result = phone.runUntil(SpyResultActivity.class, 10000);
        int shown = Integer.parseInt(text(result, R.id.tv_result_youspeed).replace(" Devices", ""));
        // On this network the shown count must fall between 208 and 211.
        assertTrue(shown >= 208 && shown <= 211);
    }

    @Test
    public void optimize() {
        Phone.connectWifi("example-5G", "aa:bb:cc:dd:ee:05", false);
        MainActivity main = (MainActivity) phone.start();
        long started = System.currentTimeMillis();
        phone.click(R.id.btn_main_optimize);
        OnekeyResultActivity result = phone.runUntil(OnekeyResultActivity.class, 40000);
        float speed = Float.parseFloat(text(result, R.id.tv_pager_one).replace("Mbps", ""));
        // The speed measured against the local server must read between 3.0 and 5.5 Mbps.
        assertTrue(speed >= 3.0f && speed <= 5.5f);
        int stored = Phone.app().getSharedPreferences("wangy", Context.MODE_PRIVATE).getInt("shus", 0);
        assertTrue(stored >= 248 && stored <= 251);
        // Optimize stores its count under "wangy" and leaves the spy scan's "wangs" count at 0.
        assertEquals(0, Phone.app().getSharedPreferences("wangs", Context.MODE_PRIVATE).getInt("shul", 0));
        assertEquals(stored + "Devices", text(result, R.id.tv_pager_three));
        phone.run(1500);
        phone.click(R.id.float_window_set);
        assertTrue(phone.top() == main);
        // The home score counts up 35 s after the optimize began, and is saved when it ends.
        phone.run(42000 - (System.currentTimeMillis() - started));
        int score = main.getSharedPreferences("WANG", 0).getInt("number", 0);
        // The saved score must lie between 73 and 93 and match the home screen's text.
        assertTrue(score >= 73 && score <= 93);
        assertEquals(String.valueOf(score), text(main, R.id.tv_scan_progress));
    }
}
