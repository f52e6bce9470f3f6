package com.brinedor.speed.wifi.engine;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiConfiguration.KeyMgmt;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * Saves, connects and ranks Wi-Fi configurations. Configurations hold their SSID in double quotes,
 * scan results without.
 */
public class LinkWifi {

	private final WifiManager wifiManager;

	public LinkWifi(Context context) {
		wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	/**
	 * The saved configuration of the scan SSID, or null.
	 */
	public WifiConfiguration IsExsits(String ssid) {
		List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
		if (configs != null) {
			for (WifiConfiguration config : configs) {
				if (("\"" + ssid + "\"").equals(config.SSID)) {
					return config;
				}
			}
		}
		return null;
	}

	/**
	 * Saves a configuration for the network, open, WEP or WPA by its capabilities, in place of any
	 * saved one of that SSID, which it updates under the saved network id. Gives its network id, -1
	 * when it can't be saved.
	 */
	public int CreateWifiInfo2(ScanResult scanResult, String password) {
		WifiConfiguration old = IsExsits(scanResult.SSID);
		WifiConfiguration config = new WifiConfiguration();
		config.SSID = "\"" + scanResult.SSID + "\"";
		if (scanResult.capabilities.contains("WEP")) {
			config.wepKeys[0] = "\"" + password + "\"";
			config.wepTxKeyIndex = 0;
			config.allowedKeyManagement.set(KeyMgmt.NONE);
		} else if (scanResult.capabilities.contains("WPA")) {
			config.preSharedKey = "\"" + password + "\"";
			config.allowedKeyManagement.set(KeyMgmt.WPA_PSK);
		} else {
			config.allowedKeyManagement.set(KeyMgmt.NONE);
		}
		if (old != null) {
			config.networkId = old.networkId;
			return wifiManager.updateNetwork(config);
		}
		return wifiManager.addNetwork(config);
	}

	public boolean ConnectToNetID(int netID) {
		return wifiManager.enableNetwork(netID, true);
	}

	/**
	 * Raises the configuration above every saved priority. Gives it back, or null when it can't be
	 * updated.
	 */
	public WifiConfiguration setMaxPriority(WifiConfiguration config) {
		int max = 0;
		for (WifiConfiguration saved : wifiManager.getConfiguredNetworks()) {
			max = Math.max(max, saved.priority);
		}
		config.priority = max + 1;
		return wifiManager.updateNetwork(config) == -1 ? null : config;
	}
}
