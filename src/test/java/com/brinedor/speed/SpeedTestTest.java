/*
 * Runs the speed test through the UI and checks both the result screen and the rows stored in the
 * xUtils history table. runSpeedTest presses the button, requires MainSpeedActivity on top, then
 * waits for CesuResultActivity, whose texts are read through text(). Every test first empties the
 * history table, so counts of saved rows cover only that test. The last two tests use the system
 * properties wifi.download and wifi.ping to point the download at a 404 server or the ping at a
 * host that cannot resolve, and check what still happens.
 */
package com.brinedor.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.speed.activity.CesuResultActivity;
import com.brinedor.speed.activity.HistoryActivity;
import com.brinedor.speed.activity.MainSpeedActivity;
import com.brinedor.speed.db.DBSpeedHistory;
import com.brinedor.speed.db.DBUtils;
import com.brinedor.tools.wifi.R;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xutils.x;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestTest {

    private final Phone phone = new Phone();

    /**
     * xUtils keeps its database open across the tests of one JVM.
     */
    @Before
    public void clearHistory() throws Exception {
        // Deletes every DBSpeedHistory row, so the expected counts (1 in speedTest, 2 in history,
        // 0 in noNetworkSavesNothing) only see rows the current test wrote.
        x.getDb(DBUtils.getDaoConfig()).delete(DBSpeedHistory.class);
    }

    private static String text(CesuResultActivity result, int id) {
        return ((TextView) result.findViewById(id)).getText().toString();
    }

    private CesuResultActivity runSpeedTest() {
        phone.click(R.id.speed_test);
        phone.top(MainSpeedActivity.class);
        // The limit of 20000 has to cover the ping, download and upload before the result screen
        // is returned.
        return phone.runUntil(CesuResultActivity.class, 20000);
    }

    @Test
    public void speedTest() throws Exception {
        Phone.connectWifi("Home", "aa:bb:cc:dd:ee:01", false);
        phone.start();
        CesuResultActivity result = runSpeedTest();
        // Ping must be digits followed by " ms"; the shown text doubles as the failure message.
        assertTrue(text(result, R.id.Tv_ping), text(result, R.id.Tv_ping).matches("\\d+ ms"));
        float download = Float.parseFloat(text(result, R.id.ave_speed).replace(" Mbps", ""));
        float upload = Float.parseFloat(text(result, R.id.Uploadavg_speed).replace(" Mbps", ""));
        assertTrue(download > 0);
        // Upload must equal 0.8 times the download, rounded to two decimals. For example, 12.34
        // gives 9.872, times 100 is 987.2, rounded to 987, so 9.87 is expected.
        assertEquals(Math.round(download * 0.8f * 100) / 100f, upload, 0.01f);
        List<DBSpeedHistory> saved = x.getDb(DBUtils.getDaoConfig()).findAll(DBSpeedHistory.class);
        assertEquals(1, saved.size());
        // One run saves exactly one row, typed WIFI and flagged as Wi-Fi, since connectWifi set up
        // a Wi-Fi connection.
        assertEquals("WIFI", saved.get(0).getTypename());
        assertTrue(saved.get(0).iswifi());
    }

    @Test
    public void history() throws Exception {
        Phone.connectWifi("Home", "aa:bb:cc:dd:ee:01", false);
        phone.start();
        String first = text(runSpeedTest(), R.id.ave_speed);
        // Leaves the first result screen so the second run starts again from the speed-test
        // button.
        phone.back();
        CesuResultActivity second = runSpeedTest();
        phone.click(R.id.btn_history);
        HistoryActivity history = phone.top(HistoryActivity.class);
        ListView list = (ListView) history.findViewById(R.id.history_listview);
        assertEquals(2, list.getAdapter().getCount());
        // Latest first: the second test's download heads the list.
        assertEquals(text(second, R.id.ave_speed).replace(" Mbps", ""), ((DBSpeedHistory) list.getAdapter().getItem(0)).getDownload());
        TextView type = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_type_network);
        assertEquals("WIFI", type.getText().toString());
        // The icon is identified by the resource id it was created from, which Robolectric's
        // drawable shadow records.
        int icon = shadowOf(((android.widget.ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_type_networkiv)).getDrawable()).getCreatedFromResId();
        assertEquals(R.drawable.history_wifi, icon);
        // Position 1 is the older entry, so its result screen must show the first run's download
        // text.
        list.performItemClick(null, 1, 1);
        phone.run(10);
        assertEquals(first, text(phone.top(CesuResultActivity.class), R.id.ave_speed));
    }

    @Test
    public void failedDownloadStillFinishes() throws Exception {
        // Port 0 lets the system pick a free port; every path answers 404 with a short body, so
        // the download fails.
        HttpServer missing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        missing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(404, 7);
            exchange.getResponseBody().write("missing".getBytes());
            exchange.close();
        });
        missing.start();
        System.setProperty("wifi.download", "http://127.0.0.1:" + missing.getAddress().getPort() + "/gone.zip");
        Phone.connectWifi("Home", "aa:bb:cc:dd:ee:01", false);
        phone.start();
        // A failed download still reaches the result screen, showing the speed as 0.0 Mbps.
        assertEquals("0.0 Mbps", text(runSpeedTest(), R.id.ave_speed));
        missing.stop(0);
    }

    @Test
    public void noNetworkSavesNothing() throws Exception {
        // The .invalid domain is reserved and never resolves, so the ping cannot succeed.
        System.setProperty("wifi.ping", "unreachable.invalid");
        Phone.connectWifi("Home", "aa:bb:cc:dd:ee:01", false);
        phone.start();
        phone.click(R.id.speed_test);
        // After running 3000 the main speed screen must still be on top and no history row may
        // exist.
        phone.run(3000);
        phone.top(MainSpeedActivity.class);
        assertEquals(0, x.getDb(DBUtils.getDaoConfig()).selector(DBSpeedHistory.class).count());
    }
}
