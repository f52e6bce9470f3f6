/*
 * A title-less dialog for sharing a network's password. Callers attach listeners to its Share and
 * Cancel buttons and read the typed password from getEditText. They call shareByClientPost off the
 * main thread to send the SSID, password and BSSID as a form.
 */
package com.brinedor.speed.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.brinedor.speed.utils.StreamTools;
import com.brinedor.tools.wifi.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

/**
 * The share dialog: a password field with Share and Cancel buttons.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
        // Must come before setContentView, because the window feature can't be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share);
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        // Works from right after construction, because the constructor has already set the layout.
        findViewById(R.id.btn_share_positive).setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        findViewById(R.id.btn_share_negative).setOnClickListener(listener);
    }

    public EditText getEditText() {
        return (EditText) findViewById(R.id.et_share_password);
    }

    /**
     * Posts the network to the server's share address. Blocks, so it runs on a worker thread. Gives
     * the server's answer, or null when the post fails.
     */
    public String shareByClientPost(String ssid, String password, String bssid) {
        try {
            // The base address comes from the "wifi.server" system property, which the tests point
            // at their local server, and the path is appended to it.
            HttpPost httpPost = new HttpPost(System.getProperty("wifi.server", "https://wifi-app.example") + "/open/shareWifi");
            List<NameValuePair> parameters = new ArrayList<NameValuePair>();
            parameters.add(new BasicNameValuePair("ssid", ssid));
            parameters.add(new BasicNameValuePair("password", password));
            // The BSSID travels under the "mac" form field.
            parameters.add(new BasicNameValuePair("mac", bssid));
            // The form is encoded as UTF-8 so SSIDs and passwords with non-ASCII characters arrive
            // intact.
            httpPost.setEntity(new UrlEncodedFormEntity(parameters, HTTP.UTF_8));
            HttpResponse response = new DefaultHttpClient().execute(httpPost);
            // The body is returned whatever the status code, so an error page also comes back as
            // text.
            return StreamTools.readInputStream(response.getEntity().getContent());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
