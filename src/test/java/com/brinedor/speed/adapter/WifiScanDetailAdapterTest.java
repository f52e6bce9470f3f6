/*
 * Pins an unusual contract of WifiScanDetailAdapter: getItem returns the row view currently
 * showing a position, not its string. Once that view is reused for another position, the old
 * position gives null.
 */
package com.brinedor.speed.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.tools.wifi.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WifiScanDetailAdapterTest {

    @Test
    public void itemIsTheRowViewNowShowingThePosition() {
        WifiScanDetailAdapter adapter = new WifiScanDetailAdapter(Arrays.asList("Gateway", "DNS", "ARP"));
        ListView parent = new ListView(RuntimeEnvironment.getApplication());
        View row = adapter.getView(0, null, parent);
        // The view built for position 0 is exactly what getItem(0) hands back.
        assertSame(row, adapter.getItem(0));
        // Scrolled: the view is reused for the third row, and no view shows the first.
        assertSame(row, adapter.getView(2, row, parent));
        assertEquals("ARP", ((TextView) row.findViewById(R.id.tv_item_wifi_scan)).getText().toString());
        assertSame(row, adapter.getItem(2));
        assertNull(adapter.getItem(0));
    }
}
