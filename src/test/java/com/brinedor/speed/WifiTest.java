/*
 * Checks the Wi-Fi list screen against Robolectric's WifiManager shadow. The tests cover
 * connecting to locked and open networks, reconnecting and forgetting saved ones, disconnecting
 * from the current one, the rows of the list, and the detail screen. Each test sets up a
 * connection with Phone.connectWifi, starts the app and feeds in a scan. saved() then reads back
 * the configurations the app wrote to the WifiManager. List positions include the two section
 * headers, so, for example, with one open and one locked network the locked one sits at 3.
 */
package com.brinedor.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.wifi.WifiConfiguration;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.speed.wifi.view.DetailActivity;
import com.brinedor.tools.wifi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WifiTest {

    private final Phone phone = new Phone();

    /**
     * Configured SSIDs are kept wrapped in double quotes, so the plain name is quoted before
     * comparing; null means the app has not saved that network.
     */
    private static WifiConfiguration saved(String ssid) {
        for (WifiConfiguration config : Phone.wifi().getConfiguredNetworks()) {
            if (config.SSID.equals("\"" + ssid + "\"")) {
                return config;
            }
        }
        return null;
    }

    @Test
    public void connect() {
        Phone.connectWifi("Home", "aa:bb:cc:dd:ee:01", false);
        phone.start();
        phone.scan(Phone.network("Cafe", "aa:bb:cc:dd:ee:02", "[ESS]", -60),
                Phone.network("Office", "aa:bb:cc:dd:ee:03", "[WPA2-PSK-CCMP][ESS]", -70));

        // Office is locked and nobody shared its password: the password dialog comes up empty.
        Dialog dialog = phone.tapNetwork(3);
        EditText password = (EditText) dialog.findViewById(R.id.et_password);
        // Nobody shared a password for Office, so the look-up fills nothing in.
        assertEquals("", password.getText().toString());
        dialog.findViewById(R.id.btn_connt2).performClick();
        assertEquals("Password cant be empty", ShadowToast.getTextOfLatestToast());
        // Pressing connect with an empty password must not save any configuration.
        assertNull(saved("Office"));
        password.setText("office-pass");
        dialog.findViewById(R.id.btn_connt2).performClick();
        WifiConfiguration office = saved("Office");
        // The passphrase is stored in quotes, the form WifiConfiguration uses for a text key.
        assertEquals("\"office-pass\"", office.preSharedKey);
        // The shadow records the last enableNetwork call as a pair whose first element is the
        // network id, so this proves the new configuration was the one enabled.
        assertEquals(office.networkId, (int) shadowOf(Phone.wifi()).getLastEnabledNetwork().first);

        // Cafe is open: it connects with no password.
        phone.tapNetwork(1).findViewById(R.id.btn_connt2).performClick();
        // An open network is saved as a configuration too before it is enabled.
        WifiConfiguration cafe = saved("Cafe");
        assertEquals(cafe.networkId, (int) shadowOf(Phone.wifi()).getLastEnabledNetwork().first);

        // Office is saved now and not the connection: forget or connect, at top priority.
        dialog = phone.tapNetwork(3);
        // For a saved network that is not the connection, the password button btn_connt2 is
        // hidden; btn_connt3 connects and btn_connt1 forgets.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_connt2).getVisibility());
        dialog.findViewById(R.id.btn_connt3).performClick();
        assertEquals(office.networkId, (int) shadowOf(Phone.wifi()).getLastEnabledNetwork().first);
        // Reconnecting must lift Office's priority above Cafe's, although Cafe was enabled after
        // it.
        assertEquals(true, saved("Office").priority > saved("Cafe").priority);
        phone.tapNetwork(3).findViewById(R.id.btn_connt1).performClick();
        // Forgetting removes only Office; Cafe keeps its configuration and network id.
        assertNull(saved("Office"));
        assertEquals(cafe.networkId, saved("Cafe").networkId);
    }

    @Test
    public void disconnectFromTheConnectedNetwork() {
        Phone.connectWifi("Home", "aa:bb:cc:dd:ee:01", true);
        phone.start();
        phone.scan(Phone.network("Home", "aa:bb:cc:dd:ee:01", "[WPA2-PSK-CCMP][ESS]", -50));
        Dialog dialog = phone.tapNetwork(2);
        // On the connected network the connect button is hidden and btn_connt2 disconnects, which
        // in the shadow turns Wi-Fi off.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_connt3).getVisibility());
        dialog.findViewById(R.id.btn_connt2).performClick();
        assertFalse(Phone.wifi().isWifiEnabled());
    }

    @Test
    public void listRules() {
        Phone.connectWifi("Home", "aa:bb:cc:dd:ee:01", true);
        phone.start();
        // Home is scanned under two BSSIDs but must appear in a single row. Hall (EAP) and Lab
        // (WEP) count as locked like the PSK networks.
        phone.scan(Phone.network("Home", "aa:bb:cc:dd:ee:01", "[WPA2-PSK-CCMP][ESS]", -90),
                Phone.network("Home", "aa:bb:cc:dd:ee:11", "[WPA2-PSK-CCMP][ESS]", -55),
                Phone.network("Cafe", "aa:bb:cc:dd:ee:02", "[ESS]", -100),
                Phone.network("Lobby", "aa:bb:cc:dd:ee:04", "[ESS]", -86),
                Phone.network("Lab", "aa:bb:cc:dd:ee:05", "[WEP][ESS]", -75),
                Phone.network("Hall", "aa:bb:cc:dd:ee:06", "[WPA-EAP-CCMP][ESS]", -61),
                Phone.network("Roof", "aa:bb:cc:dd:ee:07", "[WPA-PSK-TKIP][ESS]", 0),
                Phone.network("Attic", "aa:bb:cc:dd:ee:08", "[WPA2-PSK-CCMP][ESS]", -40));
        ListView list = (ListView) phone.top().findViewById(R.id.wifi_list);
        ListAdapter adapter = list.getAdapter();
        // Free WiFi, Cafe, Lobby, Password Required WiFi, then the five locked ones, Home once.
        assertEquals(9, adapter.getCount());
        assertEquals("    Free WiFi", text(adapter.getView(0, null, list)));
        assertEquals("    Password Required WiFi", text(adapter.getView(3, null, list)));
        // The locked-section header cannot be clicked.
        assertFalse(adapter.isEnabled(3));
        // Each entry holds position, name, signal percent and icon resource name. Open rows get
        // the plain wifilevel icons and locked rows the _lock ones. The level follows the percent:
        // 0% and 44% give level 1, 55% level 2, 69% level 3, and 75% and up level 4.
        String[][] rows = {
                {"1", "Cafe", "0%", "wifilevel1"},
                {"8", "Attic", "90%", "wifilevel4_lock"},
                {"2", "Lobby", "44%", "wifilevel1"},
                {"4", "Home", "75%", "wifilevel4_lock"},
                {"5", "Lab", "55%", "wifilevel2_lock"},
                {"6", "Hall", "69%", "wifilevel3_lock"},
                {"7", "Roof", "100%", "wifilevel4_lock"}};
        View view = null;
        for (String[] row : rows) {
            // Each row reuses the view of the one before, as a scrolled list does.
            view = adapter.getView(Integer.parseInt(row[0]), view, list);
            assertEquals(row[1], ((TextView) view.findViewById(R.id.wifi_info1)).getText().toString());
            assertEquals(row[2], ((TextView) view.findViewById(R.id.wifi_qiangdu)).getText().toString());
            int icon = shadowOf(view.findViewById(R.id.wifi_state).getBackground()).getCreatedFromResId();
            // The background icon is compared by resource entry name, with the network name as the
            // failure message.
            assertEquals(row[1], row[3], view.getResources().getResourceEntryName(icon));
            // Only the connected network is marked.
            assertEquals(row[1], row[1].equals("Home") ? View.VISIBLE : View.GONE, view.findViewById(R.id.rl).getVisibility());
        }
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void details() {
        Phone.connectWifi("Home", "aa:bb:cc:dd:ee:01", true);
        phone.start();
        phone.click(R.id.iv_wifi_details);
        DetailActivity detail = phone.top(DetailActivity.class);
        // ids and expected are paired by index, so both arrays must keep the same length and
        // order.
        int[] ids = {R.id.wifi_detail_title, R.id.wifi_info_jiami, R.id.wifi_info_dizhi, R.id.wifi_info_wangguan,
                R.id.wifi_info_yanma, R.id.wifi_info_ip, R.id.wifi_info_zhudns, R.id.wifi_info_beidns};
        String[] expected = {"\"Home\"", "WPA", "02:00:00:00:00:01", "192.168.1.1", "255.255.255.0", "192.168.1.23", "8.8.8.8", "8.8.4.4"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], ((TextView) detail.findViewById(ids[i])).getText().toString());
        }
        // The detail screen's back button must return to the Wi-Fi MainActivity.
        phone.click(R.id.wifi_detail_fanhui);
        phone.top(com.brinedor.speed.wifi.view.MainActivity.class);
    }
}
