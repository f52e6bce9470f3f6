/*
 * Robolectric test of the home screen, driven through Phone. It connects to a network the app did
 * not save and launches the app. It checks the network name, the settings panel that hides itself,
 * the privacy link, the about dialog and the two-press back exit. A second launch must show the
 * score stored under "WANG".
 */
package com.brinedor.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.brinedor.speed.wifi.view.MainActivity;
import com.brinedor.tools.wifi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void homeScreen() {
        Phone.connectWifi("Home", "aa:bb:cc:dd:ee:01", false);
        Phone phone = new Phone();
        MainActivity main = (MainActivity) phone.start();
        // The name shows in quotes, as WifiManager's SSID carries them.
        assertEquals("\"Home\"", text(main, R.id.tv_wifi_name));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_on).getVisibility());
        // The first launch shows no score.
        assertEquals(View.GONE, main.findViewById(R.id.tv_scan_progress).getVisibility());

        phone.click(R.id.img_setting);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rll).getVisibility());
        assertEquals("1.0", text(main, R.id.hao));
        // 3500 ms is enough for the settings panel to hide itself.
        phone.run(3500);
        assertEquals(View.GONE, main.findViewById(R.id.rll).getVisibility());
        phone.click(R.id.img_setting);
        phone.click(R.id.yinsi);
        // An intent to another app is recorded in phone.opened rather than launched.
        assertEquals("http://wifi-app.example/privacy.html", phone.opened.get(0).getDataString());

        shadowOf(main).clickMenuItem(R.id.action_about);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // The first back only shows the exit toast and leaves the screen open. The second back
        // finishes it, which empties Phone's stack.
        phone.back();
        assertEquals(main.getString(R.string.tip_exist), ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
        phone.back();
        assertTrue(phone.isEmpty());

        // A later launch replays the score an optimize saved.
        main.getSharedPreferences("WANG", 0).edit().putInt("number", 85).commit();
        // The score is written before this launch so the new screen reads it.
        main = (MainActivity) phone.start();
        // Gives the saved score 2500 ms to appear.
        phone.run(2500);
        assertEquals("85", text(main, R.id.tv_scan_progress));
    }
}
