/*
 * Shows details of the currently connected Wi-Fi network on one screen: its name, security type,
 * MAC address, and the gateway, netmask, IP and DNS addresses from DHCP. onCreate reads the
 * connection info and DHCP info once from WifiManager. It then finds the saved configuration that
 * matches the connection and passes it to getSecurity to get the security label. Each DHCP address
 * is stored as an int and is formatted with intToIp before display.
 */
package com.brinedor.speed.wifi.view;

import android.app.Activity;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiConfiguration.KeyMgmt;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinedor.tools.wifi.R;

import java.util.List;

public class DetailActivity extends Activity {

	private RelativeLayout back;
	private WifiManager mWifiManager;
	// 定义一个WifiInfo对象
	private WifiInfo mWifiInfo;
	// 获取Wifi 配置信息
	private DhcpInfo dhcpInfo;
	private List<WifiConfiguration> mWifiConfiguration;
	private List<ScanResult> mWifiList;
	WifiManager.WifiLock mWifiLock;
	TextView wifi_info_jiami_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		// Lets the layout draw under a translucent status bar.
		window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setContentView(R.layout.activity_wifi_detail);
		// back键回退
		back = (RelativeLayout) findViewById(R.id.wifi_detail_fanhui);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DetailActivity.this.finish();
				// Called after finish so the closing screen uses the slide animations instead of
				// the default.
				overridePendingTransition(R.anim.slide_left_in,
						R.anim.slide_right_out);

			}
		});
		mWifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		mWifiInfo = mWifiManager.getConnectionInfo();
		dhcpInfo = mWifiManager.getDhcpInfo();

		// wifi名称
		TextView wifi_detail_title_text = (TextView) findViewById(R.id.wifi_detail_title);
		// The SSID is shown exactly as returned, so it may still be wrapped in double quotes.
		wifi_detail_title_text.setText(mWifiInfo.getSSID());

		wifi_info_jiami_text = (TextView) findViewById(R.id.wifi_info_jiami);
		List<WifiConfiguration> wifiConfigList = mWifiManager
				.getConfiguredNetworks();
		// When the list is null, only the security stays blank; the addresses below come from the
		// connection.
		if (wifiConfigList != null) {
			String currentSSID = mWifiInfo.getSSID();

			for (WifiConfiguration config : wifiConfigList) {
				String configSSid = config.SSID;
				// Both sides drop double quotes so a quoted and an unquoted form of the same name
				// compare equal.
				configSSid = configSSid.replace("\"", "");
				currentSSID = currentSSID.replace("\"", "");
				if (currentSSID.equals(configSSid)) {
					// The network id check keeps a different saved entry with the same name from
					// setting the label; if several entries pass, the last one wins.
					if (mWifiInfo.getNetworkId() == config.networkId) {
						String sec = getSecurity(config);

						wifi_info_jiami_text.setText(sec);
					}
				}
			}
		}

		// MAC地址
		TextView wifi_info_dizhi_text = (TextView) findViewById(R.id.wifi_info_dizhi);
		String CURRENT_MAC = mWifiInfo.getMacAddress();
		wifi_info_dizhi_text.setText(CURRENT_MAC);

		// 网关地址
		TextView wifi_info_wangguan_text = (TextView) findViewById(R.id.wifi_info_wangguan);
		String CURRENT_gatwayIp = intToIp(dhcpInfo.gateway);
		wifi_info_wangguan_text.setText(CURRENT_gatwayIp);

		// 子网掩码
		TextView wifi_info_yanma_text = (TextView) findViewById(R.id.wifi_info_yanma);
		String CURRENT_YANMA = intToIp(dhcpInfo.netmask);
		wifi_info_yanma_text.setText(CURRENT_YANMA);

		// ip地址
		TextView wifi_info_ip_text = (TextView) findViewById(R.id.wifi_info_ip);
		String CURRENT_ip = intToIp(dhcpInfo.ipAddress);
		wifi_info_ip_text.setText(CURRENT_ip);

		// 主DNS地址
		TextView wifi_info_zhudns_text = (TextView) findViewById(R.id.wifi_info_zhudns);
		String CURRENT_DNS1 = intToIp(dhcpInfo.dns1);
		wifi_info_zhudns_text.setText(CURRENT_DNS1);

		// 备用DNS地址
		TextView wifi_info_beidnsi_text = (TextView) findViewById(R.id.wifi_info_beidns);
		String CURRENT_DNS2 = intToIp(dhcpInfo.dns2);
		wifi_info_beidnsi_text.setText(CURRENT_DNS2);
	}

	/**
	 * Checks run in order, so a config allowing both WPA_PSK and WPA_EAP is reported as "WPA".
	 */
	static String getSecurity(WifiConfiguration config) {
		if (config.allowedKeyManagement.get(KeyMgmt.WPA_PSK))
			return "WPA";
		if (config.allowedKeyManagement.get(KeyMgmt.WPA_EAP)
				|| config.allowedKeyManagement.get(KeyMgmt.IEEE8021X))
			return "EPA";
		// Neither WPA flag is set, so a key in WEP slot 0 means "WEP"; otherwise the network is
		// treated as open.
		return (config.wepKeys[0] != null) ? "WEP" : "NO";

	}

	// 将小端序的int转换为点分十进制IP字符串
	private String intToIp(int i) {

		return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF)
				+ "." + (i >> 24 & 0xFF);
	}

}
