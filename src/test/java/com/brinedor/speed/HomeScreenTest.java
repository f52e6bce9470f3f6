package com.brinedor.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.brinedor.speed.wifi.view.MainActivity;
import com.brinedor.tools.wifi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void homeScreen() {
        Phone.connectWifi("Home", "aa:bb:cc:dd:ee:01", true);
        Phone phone = new Phone();
        MainActivity main = (MainActivity) phone.start();
        phone.run(100);
        assertEquals("\"Home\"", ((TextView) main.findViewById(R.id.tv_wifi_name)).getText().toString());
        phone.click(R.id.img_setting);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rll).getVisibility());
        assertEquals("1.0", ((TextView) main.findViewById(R.id.hao)).getText().toString());
        phone.run(3600);
        assertEquals(View.GONE, main.findViewById(R.id.rll).getVisibility());
        phone.back();
        assertEquals(main.getString(R.string.tip_exist), ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
        phone.back();
        assertTrue(phone.isEmpty());
    }
}
