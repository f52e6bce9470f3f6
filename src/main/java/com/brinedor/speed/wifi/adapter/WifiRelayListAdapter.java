/*
 * Feeds an Android list with WiFi scan results in two sections: a header at position 0, the open
 * networks, a second header at position U+1 (U being the open count), then the secured networks.
 * getCount, isEnabled, getItem and getView all share this index layout, so 3 open and 2 secured
 * networks give 7 rows with headers at 0 and 4. getView fills each network row through a cached
 * ViewHolder, marks the connected network, and picks a lock-aware signal icon and percentage from
 * the scan level.
 */
package com.brinedor.speed.wifi.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinedor.speed.wifi.engine.LinkWifi;
import com.brinedor.tools.wifi.R;

import java.util.List;

public class WifiRelayListAdapter extends BaseAdapter {

	/**
	 * Stored as given, not copied, so later changes to these lists appear on the next count or
	 * view request.
	 */
	private List<ScanResult> UnLockWifiInfos;
	private List<ScanResult> LockWifiInfos;
	private Context context;
	/**
	 * Overwritten by every getItem and getView call with the network last resolved; getView reads
	 * it after the branch that sets it.
	 */
	public ScanResult childData;
	public LinkWifi linkWifi;
	public TextView tv;

	public WifiRelayListAdapter(Context context,
			List<ScanResult> UnLockWifiInfos, List<ScanResult> LockWifiInfos) {
		this.context = context;
		this.UnLockWifiInfos = UnLockWifiInfos;
		this.LockWifiInfos = LockWifiInfos;
		
	}

	@Override
	public boolean isEnabled(int position) {
		boolean flag = true;
		// Header rows are disabled so they cannot be clicked or selected.
		if (position == 0 || position == UnLockWifiInfos.size() + 1) {
			flag = false;
		}
		return  flag;
	}
	@Override
	public int getCount() {
		// The two extra rows are the section headers, counted even when a section is empty.
		return UnLockWifiInfos.size() + 1 + 1 + LockWifiInfos.size();
	}

	@Override
	public Object getItem(int position) {
		Object object = null;
		if (position == 0 || position == UnLockWifiInfos.size() + 1) {
			// section headers carry no item
		} else if (position <= UnLockWifiInfos.size()) {
			Log.d("TAG", "UnLockWifiInfos.size() ===="+UnLockWifiInfos.size());
			position--;
			childData = UnLockWifiInfos.get(position);
			object = childData;

		} else {
			// Secured index is position minus the first header, the open rows and the second
			// header: with 3 open networks, position 5 gives 5-1-3-1 = 0.
			position--;
			position = position - UnLockWifiInfos.size();
			position--;
			childData = LockWifiInfos.get(position);
			object = childData;
		}
		return object;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids do not tell rows apart.
		return 0;
	}
	// ListView中的数据 ssid,capabilities锁,level强度
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new LinkWifi is made on every call, header rows included.
		linkWifi = new LinkWifi(context);
		View view = null;
		if (position == 0) {
			// Header views are built fresh and never recycled; with no open networks the first
			// header is hidden, not removed, so position 0 still exists.
			tv = new TextView(context);

			tv.setTextColor(0x98989898);
			tv.setText("    Free WiFi");
			if (UnLockWifiInfos.size() == 0) {
				tv.setVisibility(View.GONE);
			}
			return tv;

		} else if (position == UnLockWifiInfos.size() + 1) {
			TextView header = new TextView(context);
			header.setTextColor(0x98989898);
			header.setText("    Password Required WiFi");

			return header;

		} else if (position <= UnLockWifiInfos.size()) {

			position--;
			childData = UnLockWifiInfos.get(position);

		} else {
			position--;
			position = position - UnLockWifiInfos.size();
			position--;
			childData = LockWifiInfos.get(position);

		}

		// Only a RelativeLayout is reused, so a header TextView passed back as convertView is not
		// treated as a network row with a missing tag.
		if (convertView != null && convertView instanceof RelativeLayout) {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		} else {
			view = View.inflate(context, R.layout.lv_wifi_child, null);
			holder = new ViewHolder();
			holder.wifi_state = (ImageView) view.findViewById(R.id.wifi_state);
			holder.wifi_info_text = (TextView) view
					.findViewById(R.id.wifi_info1);
			holder.rl = (RelativeLayout) view.findViewById(R.id.rl);
			holder.rls = (RelativeLayout) view.findViewById(R.id.rls);
			holder.wifi_info = (TextView) view.findViewById(R.id.wifi_info);
			holder.textView = (TextView) view.findViewById(R.id.textView);
			holder.img = (ImageView) view.findViewById(R.id.iv_safe_wifi);
			holder.wifi_qiangdu_text = (TextView) view
					.findViewById(R.id.wifi_qiangdu);
			view.setTag(holder);
		}

		// Both views get the SSID because the connection check below leaves only one of them
		// visible.
		holder.wifi_info_text.setText(childData.SSID);
		holder.wifi_info.setText(childData.SSID);

		// Connected means the entry LinkWifi returns for this SSID has the current connection's
		// networkId; a null entry counts as not connected.
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
				// the network currently connected to
				if (linkWifi.IsExsits(childData.SSID) != null && linkWifi.IsExsits(childData.SSID).networkId == wifiManager.getConnectionInfo().getNetworkId()){
					holder.wifi_info_text.setVisibility(View.GONE);
					holder.rl.setVisibility(View.VISIBLE);
				} else {
					// A reused row may have shown the connected network.
					holder.wifi_info_text.setVisibility(View.VISIBLE);
					holder.rl.setVisibility(View.GONE);
				}
		boolean lock_type;

		// A network counts as locked when its capabilities string contains any of these four
		// substrings; anything else gets the open icon.
		if (childData.capabilities.contains("WPA2-PSK")
				|| childData.capabilities.contains("WPA-PSK")
				|| childData.capabilities.contains("WPA-EAP")
				|| childData.capabilities.contains("WEP")) {
			lock_type = true;
		} else {
			lock_type = false;
		}

		// Levels at or below -100 dBm show 0% and the weakest icon.
		if (childData.level <= -100) {
			holder.wifi_qiangdu_text.setText("0" + "%");
			if (lock_type) {
				holder.wifi_state
						.setBackgroundResource(R.drawable.wifilevel1_lock);
			} else {
				holder.wifi_state.setBackgroundResource(R.drawable.wifilevel1);
			}

		}

		else if (childData.level >= 0) {
			// Levels of 0 or above are clamped to 100% with the strongest icon.
			holder.wifi_qiangdu_text.setText("100" + "%");
			if (lock_type) {

				holder.wifi_state
						.setBackgroundResource(R.drawable.wifilevel4_lock);
			} else {
				holder.wifi_state.setBackgroundResource(R.drawable.wifilevel4);
			}

		} else if ((childData.level > -100 && childData.level < 0)) {

			// Icon bands: below -85 is level 1, -85 to -71 is level 2, -70 to -61 is level 3, and
			// -60 to -1 is level 4.
			if (childData.level < -85) {
				if (lock_type) {
					holder.wifi_state
							.setBackgroundResource(R.drawable.wifilevel1_lock);
				} else {
					holder.wifi_state
							.setBackgroundResource(R.drawable.wifilevel1);
				}
			} else

			if (childData.level < -70) {

				if (lock_type) {
					holder.wifi_state
							.setBackgroundResource(R.drawable.wifilevel2_lock);
				} else {
					holder.wifi_state
							.setBackgroundResource(R.drawable.wifilevel2);
				}
			} else

			if (childData.level < -60) {

				if (lock_type) {
					holder.wifi_state
							.setBackgroundResource(R.drawable.wifilevel3_lock);
				} else {
					holder.wifi_state
							.setBackgroundResource(R.drawable.wifilevel3);
				}
			} else {
				if (lock_type) {
					holder.wifi_state
							.setBackgroundResource(R.drawable.wifilevel4_lock);
				} else {
					holder.wifi_state
							.setBackgroundResource(R.drawable.wifilevel4);
				}
			}

			// The percentage is dBm plus 130, so -70 dBm shows as 60%, and at most 100%.
			int percent = Math.min(childData.level + 130, 100);
			// Example: -90 dBm takes the level 1 icon and shows 40%; -20 dBm gives 110, capped to
			// 100%.
			holder.wifi_qiangdu_text.setText(percent + "%");
		}

		return view;
	}

	/**
	 * Holds the row's child views in the view tag so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		TextView wifi_info_text;
		ImageView wifi_state;
		RelativeLayout rl;
		RelativeLayout rls;
		TextView wifi_info;
		TextView textView;
		ImageView img;
		TextView wifi_qiangdu_text;
	}
}
