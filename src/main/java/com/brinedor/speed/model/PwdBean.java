package com.brinedor.speed.model;

import android.net.wifi.ScanResult;

/**
 * A tapped network with the password the server gave for it.
 */
public class PwdBean {

    private String password;
    private ScanResult scanResult;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public ScanResult getScanResult() {
        return scanResult;
    }

    public void setScanResult(ScanResult scanResult) {
        this.scanResult = scanResult;
    }
}
