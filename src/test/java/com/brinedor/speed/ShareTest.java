/*
 * Drives sharing a Wi-Fi password through the share dialog. A blank password is refused with a
 * toast and the dialog stays open. A shared password is later offered back in the password dialog
 * for that access point. With the server stopped, sharing ends in the failure toast.
 */
package com.brinedor.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.brinedor.speed.view.CustomDialog;
import com.brinedor.tools.wifi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private final Phone phone = new Phone();

    /**
     * Counts toasts before pressing share, then waits (limit 10000) until the count rises, so each
     * call ends on its own new toast even when its text repeats an earlier one.
     */
    private void share(String password) {
        phone.click(R.id.share);
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        dialog.getEditText().setText(password);
        int toasts = ShadowToast.shownToastCount();
        dialog.findViewById(R.id.btn_share_positive).performClick();
        phone.runUntil(() -> ShadowToast.shownToastCount() > toasts, 10000);
    }

    @Test
    public void shareThroughToTheLookUp() {
        Phone.connectWifi("Home", "aa:bb:cc:dd:ee:01", false);
        phone.start();
        phone.scan(Phone.network("Home", "aa:bb:cc:dd:ee:01", "[WPA2-PSK-CCMP][ESS]", -50));

        share("  ");
        assertEquals("Password cant be empty", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        share("home-pass");
        assertEquals("Sharing in successes", ShadowToast.getTextOfLatestToast());
        EditText password = (EditText) phone.tapNetwork(2).findViewById(R.id.et_password);
        assertEquals("home-pass", password.getText().toString());

        phone.stopServer();
        share("other-pass");
        assertEquals("请求失败...", ShadowToast.getTextOfLatestToast());
    }
}
