/*
 * Runs the app's home screen: it scans nearby Wi-Fi networks, shows them split into secured and
 * open lists, and lets the user connect to, forget or share a network. A tap on a list item posts
 * the network's BSSID to a server on a background thread, and the reply travels through the
 * handler, as message 1, to configWifiRelay. configWifiRelay then opens one of three dialogs,
 * depending on whether the network is saved, secured or open. The broadcast receiver is registered
 * in onCreate and unregistered in onDestroy, and each scan-result or network-state broadcast
 * rebuilds the list adapter. A score animation keeps its last value in the "WANG" preferences
 * under "number" between launches.
 */
package com.brinedor.speed.wifi.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bear.risenumber.views.RiseNumberTextView;
import com.flurry.android.FlurryAgent;
import com.brinedor.adcommon.view.AdViewPager;
import com.brinedor.speed.activity.MainSpeedActivity;
import com.brinedor.speed.model.PwdBean;
import com.brinedor.speed.model.ScanResultBean;
import com.brinedor.speed.utils.StreamTools;
import com.brinedor.speed.view.CustomDialog;
import com.brinedor.speed.wifi.adapter.WifiRelayListAdapter;
import com.brinedor.speed.wifi.engine.LinkWifi;
import com.brinedor.tools.wifi.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

public class MainActivity extends Activity {
	private static final String TAG = "MainActivity";
	private WifiManager wifiManager = null;
	private Context context = null;

	private LinearLayout speed_test, main_spy, share, iv_wifi_safe;
	private ImageButton wifi_on_off_btn;
	private Button bt_cancle_no, bt_ok_no, btn_main_optimize;
	private Button wifi_start;
	private WifiManager mWifiManager; // Wifi管理器
	private WifiInfo mWifiInfo;
	private ImageView img, img_setting, img_donghua;
	private ListView wifi_list;
	private WifiRelayListAdapter wifiListAdapter;
	/**
	 * Both lists are rebuilt from scratch on every showWifiList call and handed to a new adapter.
	 */
	private List<ScanResult> UnLockWifiInfos, LockWifiInfos;
	private String str;
	private RelativeLayout rll;
	private TextView tv_name_pwd_no, tv_status, tv_yinsi, tv_banben;
	private LinearLayout ll_on, ll_off;
	private AdViewPager adViewPager;
	private ScrollView scrollview;
	/**
	 * Written by downloadPassword on its worker thread; it holds the password of the last entry in
	 * the most recent server reply.
	 */
	private String password;
	private List<ScanResultBean> result;
	private PwdBean pwdBean;
	private ScanResult scanResult;
	private LinkWifi linkWifi;
	private ScanResult wifiinfo;
	private List<ScanResultBean> NoLockWifiInfos;
	private SharedPreferences spf;
	RotateAnimation animation;
	private RiseNumberTextView rnTextView;
	private Object object;
	/**
	 * Last score drawn by setupViews; before that it keeps the int default 0, which onCreate also
	 * uses as the fallback for a missing saved score.
	 */
	int n;
	private final int TIME = 50;

	/**
	 * Built while the activity is constructed on the main thread, so handleMessage runs there and
	 * may touch views. Only what == 1 is handled, and its obj must be a PwdBean built by download.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				pwdBean = (PwdBean) msg.obj;
				// The downloaded password may be null when the request failed or returned no
				// entries; the dialogs then open with it as given.
				configWifiRelay(pwdBean.getScanResult(), pwdBean.getPassword());

				Log.i("MainActivity", "handler1111111111111111");
				break;

			default:
				break;
			}
		}
	};

	/**
	 * 滚动到底部
	 */
	public static void scrollToBottom(final View scroll, final View inner) {
		// The Handler binds to the calling thread's Looper, so this must be called from a thread
		// that has one. Posting delays the scroll until after the pending layout pass, when the
		// measured heights are known.
		Handler mHandler = new Handler();

		mHandler.post(new Runnable() {
			public void run() {
				if (scroll == null || inner == null) {
					return;
				}

				// Example: inner measured at 1500 px inside a 800 px scroll view gives offset 700;
				// content shorter than the view gives a negative offset, which is clamped to 0 so
				// it stays at the top.
				int offset = inner.getMeasuredHeight() - scroll.getHeight();
				if (offset < 0) {
					offset = 0;
				}

				scroll.scrollTo(0, offset);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		setContentView(R.layout.activity_main);
		// This file holds the saved score under "number".
		spf = getSharedPreferences("WANG", Context.MODE_PRIVATE);

		rnTextView = (RiseNumberTextView) findViewById(R.id.tv_scan_progress);
		img_donghua = (ImageView) findViewById(R.id.img_donghua);
		img = (ImageView) findViewById(R.id.img);

		/*******************缓存数据***************************/
		SharedPreferences sharedPreferences = getSharedPreferences("sharewif", Context.MODE_PRIVATE);
		// On the very first launch the flag is stored as false and the static image stays; every
		// later launch replays the saved score with a spinning overlay instead.
		boolean isFirstRun = sharedPreferences.getBoolean("isFirstRun", true);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		if (isFirstRun) {
			editor.putBoolean("isFirstRun", false);
			editor.commit();
			Log.d("TAG", "第一次");
		} else {
			img.setVisibility(View.GONE);
			rnTextView.setVisibility(View.VISIBLE);
			img_donghua.setVisibility(View.VISIBLE);
			// Rotates a full turn about the image centre in 1000 ms; a repeat count of 1 plays it
			// twice, about 2 seconds, before onAnimationEnd hides the overlay.
			animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			animation.setDuration(1000); // 设置动画持续事件
			animation.setRepeatCount(1);
			img_donghua.startAnimation(animation);
			animation.setAnimationListener(new AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					img_donghua.setVisibility(View.GONE);

				}
			});
			// Reads the score saved by setupViews' end listener; when none is stored yet, this
			// yields n, which is still 0 here.
			int shu = spf.getInt("number", n);
			Log.d("TAG", "不是第一次" + shu);
			rnTextView.withNumber(shu);
			rnTextView.start();

		}
		/*******************缓存数据***************************/

		context = this; // 获取上下文
		// 获取WifiManager
		mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// Captured once here; dialog() later shares this SSID and BSSID, so sharing uses the
		// connection seen when the activity was created.
		mWifiInfo = mWifiManager.getConnectionInfo();

		scrollview = (ScrollView) findViewById(R.id.scrollview);
		wifi_list = (ListView) findViewById(R.id.wifi_list);
		tv_status = (TextView) findViewById(R.id.tv_status);
		btn_main_optimize = (Button) findViewById(R.id.btn_main_optimize);
		ll_on = (LinearLayout) findViewById(R.id.ll_on);
		iv_wifi_safe = (LinearLayout) findViewById(R.id.iv_wifi_safe);
		speed_test = (LinearLayout) findViewById(R.id.speed_test);
		main_spy = (LinearLayout) findViewById(R.id.main_spy);
		share = (LinearLayout) findViewById(R.id.share);
		img_setting = (ImageView) findViewById(R.id.img_setting);
		tv_yinsi = (TextView) findViewById(R.id.yinsi);
		tv_banben = (TextView) findViewById(R.id.banben);
		rll = (RelativeLayout) findViewById(R.id.rll);

		TextView wifi_lianjie_name_text = (TextView) findViewById(R.id.tv_wifi_name);
		// Shows the SSID exactly as WifiInfo reports it, which on Android usually includes
		// surrounding double quotes.
		wifi_lianjie_name_text.setText(getConnectWifiSsid());

		Button wifi_info_detail_button = (Button) findViewById(R.id.iv_wifi_details);

		// ///////设置界面
		img_setting.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows the settings panel and hides it again automatically after 3.5 seconds.
				rll.setVisibility(View.VISIBLE);
				new Handler().postDelayed(new Runnable() {
					public void run() {
						rll.setVisibility(View.GONE);
					}
				}, 3500);
			}
		});
		// 隐私政策
		tv_yinsi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("http://wifi-app.example/privacy.html");
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(it);
				rll.setVisibility(View.GONE);
				overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
			}
		});
		// 隐私政策
		// 获取当前软件版本号
		TextView hao = (TextView) findViewById(R.id.hao);
		PackageManager packageManager = this.getPackageManager();
		PackageInfo packInfo = null;
		try {
			packInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		// The app's own package is looked up, so its versionName is what the hao label shows.
		String version = packInfo.versionName;
		Log.d("TAG", "-------------------" + version);
		hao.setText(version + "");
		// 获取当前软件版本号
		// ///////设置界面

		scrollview.setFocusable(true);
		scrollview.setFocusableInTouchMode(true);
		scrollview.requestFocus();

		btn_main_optimize.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Each home tile logs the same "Main" event and opens MainSpeedActivity; the
				// extras pick the screen: this button sends Onekey 1 with fragid 0, the safety
				// tile 0/1, speed test 0/0 and spy 0/2.
				Map<String, String> appInfo = new HashMap<String, String>();
				appInfo.put("touch_event", "rename");
				FlurryAgent.logEvent("Main", appInfo);
				Intent intent = new Intent(MainActivity.this, MainSpeedActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("Onekey", 1);
				bundle.putInt("fragid", 0);
				intent.putExtras(bundle);
				startActivity(intent);

				// 35 seconds after the optimise screen opens, a new score animation runs here; the
				// Handler is created on the main thread, so setupViews touches views safely.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						setupViews();
					}
				}, 35000);
			}
		});

		iv_wifi_safe.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Map<String, String> appInfo = new HashMap<String, String>();
				appInfo.put("touch_event", "rename");
				FlurryAgent.logEvent("Main", appInfo);
				Intent intent = new Intent(MainActivity.this, MainSpeedActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("Onekey", 0);
				bundle.putInt("fragid", 1);
				intent.putExtras(bundle);
				startActivity(intent);

			}
		});

		speed_test.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Map<String, String> appInfo = new HashMap<String, String>();
				appInfo.put("touch_event", "rename");
				FlurryAgent.logEvent("Main", appInfo);
				// 测速界面
				Intent intent = new Intent(MainActivity.this, MainSpeedActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("Onekey", 0);
				bundle.putInt("fragid", 0);
				intent.putExtras(bundle);
				startActivity(intent);

			}
		});

		main_spy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Map<String, String> appInfo = new HashMap<String, String>();
				appInfo.put("touch_event", "rename");
				FlurryAgent.logEvent("Main", appInfo);
				//WiFi 间谍
				Intent intent = new Intent(MainActivity.this, MainSpeedActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("Onekey", 0);
				bundle.putInt("fragid", 2);
				intent.putExtras(bundle);
				startActivity(intent);
				
			}
		});

		share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Map<String, String> appInfo = new HashMap<String, String>();
				appInfo.put("touch_event", "rename");
				FlurryAgent.logEvent("Main", appInfo);
				dialog();
			}
		});

		wifi_info_detail_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MainActivity.this, DetailActivity.class);
				startActivity(intent);
			}
		});
		// Only the fully disabled and fully enabled states change ll_on; while Wi-Fi is switching,
		// its layout default stays.
		if (mWifiManager.getWifiState() == WifiManager.WIFI_STATE_DISABLED) {
			ll_on.setVisibility(View.GONE);
		} else if (mWifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
			ll_on.setVisibility(View.VISIBLE);
		}

		linkWifi = new LinkWifi(context); // 连接wifi网络
		// The receiver is registered before the scan starts so that the SCAN_RESULTS_AVAILABLE
		// broadcast from that scan is not missed.
		regWifiReceiver(); // 注册一个接收器，用来接收wifi列表变化和wifi状态改变的通知
		scanAndGetResult(); // 开始扫描和获取扫描结果（wifi列表）

		wifi_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				// Items come from WifiRelayListAdapter as ScanResult objects; their BSSID is the
				// key the server looks up.
				final ScanResult scanResult = (ScanResult) wifi_list.getItemAtPosition(position);
				final String mac = scanResult.BSSID;
				download(scanResult, mac);
			}
		});

	}

	/******************* 判断wifi热点是否连接的共有方法 *************************************************************/
	public boolean isWifiConnect() {
		ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// Reports connection state of the Wi-Fi network type only, independent of any mobile
		// connection.
		return mWifi.isConnected();
	}

	/**
	 * Time of the last back press that showed the exit toast, in epoch milliseconds.
	 */
	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press shows a toast and is consumed; a second press within 2000 ms
		// reaches super and closes the screen. Example: presses at t and t+1500 differ by 1500,
		// which is not over 2000, so the second one exits.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (System.currentTimeMillis() - exitTime) > 2000) { // System.currentTimeMillis()无论何时调用，肯定大于2000
			Toast.makeText(this, getString(R.string.tip_exist), Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/*********************** 共享WIFI *****************************************************/
	private void dialog() {
		// Shares the current network's password: an empty trimmed entry is refused with a toast;
		// otherwise the post runs on a new thread and its outcome is toasted back on the UI
		// thread, while the dialog closes at once without waiting.
		final CustomDialog dialog = new CustomDialog(this);
		dialog.setOnPositiveListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				EditText editText = dialog.getEditText();
				final String password = editText.getText().toString().trim();
				if (TextUtils.isEmpty(password)) {
					Toast.makeText(MainActivity.this, "Password cant be empty", Toast.LENGTH_LONG).show();
				} else {
					new Thread() {
						@Override
						public void run() {
							final String result = dialog.shareByClientPost(mWifiInfo.getSSID(), password, mWifiInfo.getBSSID());

							// Any non-null reply counts as success; null means the request failed.
							if (result != null) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(MainActivity.this, "Sharing in successes", Toast.LENGTH_SHORT).show();
									}
								});
							} else {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(MainActivity.this, "请求失败...", Toast.LENGTH_SHORT).show();
									}
								});
							}
						}
					}.start();
					dialog.dismiss();
				}
			}
		});

		dialog.setOnNegativeListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	// 相应密码
	private String download(final ScanResult scanResult, final String mac) {
		// A fresh PwdBean per tap carries the scan result and downloaded password to the handler
		// as message 1. The password reaches configWifiRelay through that message, not through
		// this method's return value.
		final PwdBean pwdBean = new PwdBean();
		final String[] password = new String[1];
		new Thread() {
			@Override
			public void run() {
				password[0] = downloadPassword(scanResult, mac);
				pwdBean.setPassword(password[0]);
				pwdBean.setScanResult(scanResult);
				Message msg = Message.obtain();
				msg.what = 1;
				msg.obj = pwdBean;
				handler.sendMessage(msg);
			}
		}.start();

		return password[0];
	}

	// 根据mac地址返回密码
	public String downloadPassword(ScanResult scanResult, String mac) {
		HttpClient client;
		String password = null;
		try {
			client = new DefaultHttpClient();
			// The server base address comes from the "wifi.server" system property, with a
			// built-in default when it is unset.
			String path = System.getProperty("wifi.server", "https://wifi-app.example") + "/open/getWifi";
			HttpPost httpPost = new HttpPost(path);
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("mac", mac));
			httpPost.setEntity(new UrlEncodedFormEntity(parameters, HTTP.UTF_8));
			HttpResponse response = client.execute(httpPost);
			InputStream is = response.getEntity().getContent();
			String post = StreamTools.readInputStream(is);

			Log.i("MainActivity", "response received");
			JSONObject jsonObject = new JSONObject(post);
			String ScanResultBeanStr = jsonObject.getString("data");
			result = ScanResultBean.parseList(ScanResultBeanStr);
			Log.i("MainActivity", "data received");
			if (result != null && result.size() > 0) {
				for (ScanResultBean scanResultBean : result) {
					// Each entry overwrites the field, so the last one wins: entries with
					// passwords "a" then "b" yield "b".
					this.password = scanResultBean.getPassword();
					Log.d("TAG", "---------------------");
				}
				password = this.password;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return password;
	}

	/**
	 * Draws a new score and animates the counter up to it over 5 seconds, saving it under "number"
	 * when the animation ends so the next launch can replay it.
	 */
	private void setupViews() {
		Random random = new Random();
		for (int i = 70; i < 97; i++) {
			// nextInt(21) yields 0 to 20, so n falls in 73 to 93; only the draw from the last of
			// the 27 passes is kept.
			n = random.nextInt(21) + 73;
		}
		img.setVisibility(View.GONE);
		rnTextView.setVisibility(View.VISIBLE);
		rnTextView.withNumber(n);
		rnTextView.setDuration(5000);
		rnTextView.setOnEndListener(new RiseNumberTextView.EndListener() {

			@Override
			public void onEndFinish() {
				spf.edit().putInt("number", n).commit();
			}

		});
		// Starting only when idle keeps a second call from restarting a counter already in motion.
		if (!rnTextView.isRunning()) rnTextView.start();
	}

	/*********************************************************************/
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item shows the same about dialog, and the handler returns false.
		new AlertDialog.Builder(context).setTitle("关于").setMessage("XYZ的无线管理演示\n版本：V1.0(1)\n2014.10.24").setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {

			}
		}).show();
		return false;
	}

	/**************ACTION**************************************/
	// 注册一个当wifi热点列表发生变化时要求获得通知的消息
	private void regWifiReceiver() {
		// Both actions are routed to the same receiver, so a finished scan and a connection change
		// both refresh the list.
		IntentFilter labelIntentFilter;
		System.out.println("注册一个当wifi热点列表发生变化时要求获得通知的消息");
		labelIntentFilter = new IntentFilter();
		labelIntentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION); // 接收热点列表发生变化
		labelIntentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION); // 接收网络状态发生变化
		labelIntentFilter.setPriority(1000); // 优先接收此广播
		context.registerReceiver(wifiResultChange, labelIntentFilter);
	}

	/************* 接收附近热点发生变化时的广播 **********************************/
	private final BroadcastReceiver wifiResultChange = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
				System.out.println("wifi列表刷新了");
				showWifiList(); // 显示wifi列表
			} else if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
				System.out.println("wifi状态发生了变化");
				showWifiList(); // 显示wifi列表
			}
		}
	};

	/**
	 * 开始扫描，结果通过广播返回
	 */
	private void scanAndGetResult() {
		// Returns immediately; the results arrive later as SCAN_RESULTS_AVAILABLE_ACTION, handled
		// by wifiResultChange.
		mWifiManager.startScan();
	}

	/**
	 * 判断加密方式
	 */
	static boolean getSecurity(WifiConfiguration config) {
		// True when the saved configuration allows WPA-PSK, WPA-EAP or IEEE 802.1X key management,
		// or has a first WEP key set; otherwise it is treated as open.
		return config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK) || config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP) || config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X) || config.wepKeys[0] != null;
	}

	// 显示wifi列表 // 加密连接
	private void showWifiList() {
		// Keeps one entry per SSID, choosing the strongest signal. Example: scan [A at -70, B at
		// -60, A at -50] gives [B, A at -50], because the stronger duplicate replaces the weaker
		// one and moves to the end.
		List<ScanResult> wifiList = mWifiManager.getScanResults();
		List<ScanResult> newWifList = new ArrayList<ScanResult>();

		UnLockWifiInfos = new ArrayList<ScanResult>();// 未加密
		LockWifiInfos = new ArrayList<ScanResult>();// 加密
		NoLockWifiInfos = new ArrayList<ScanResultBean>();

		/************** 去重 **************/
		if (wifiList != null) {
			for (int i = 0; i < wifiList.size(); i++) {
				boolean isAdd = true;
				for (int j = 0; j < newWifList.size(); j++) {
					if (newWifList.get(j).SSID.equals(wifiList.get(i).SSID)) {
						isAdd = false;
						if (newWifList.get(j).level < wifiList.get(i).level) {
							newWifList.remove(j);
							newWifList.add(wifiList.get(i));
							break;
						}
					}
				}
				if (isAdd)
					newWifList.add(wifiList.get(i));
			}
			Log.d("TAG", "------------------" + wifiList + "=========" + newWifList);
		}
		/************** 去重 **************/

		for (ScanResult wifi : newWifList) {
			// Capabilities containing any of these four markers go to the locked list; every other
			// network counts as open.
			if (wifi.capabilities.contains("WPA2-PSK") || wifi.capabilities.contains("WPA-PSK") || wifi.capabilities.contains("WPA-EAP") || wifi.capabilities.contains("WEP")) {
				LockWifiInfos.add(wifi);
			} else {
				UnLockWifiInfos.add(wifi);
			}
		}

		wifiListAdapter = new WifiRelayListAdapter(context, UnLockWifiInfos, LockWifiInfos);

		wifi_list.setAdapter(wifiListAdapter);

		Log.d("CCC", "UnLockWifiInfos=============" + UnLockWifiInfos.size());
	}

	/******************* 获取已连接的wifi热点SSID的共有方法 *******************************************************/
	public String getConnectWifiSsid() {
		// Queries the connection afresh on each call instead of using the mWifiInfo captured in
		// onCreate.
		WifiManager mWifiManager = (WifiManager) getSystemService(Service.WIFI_SERVICE);
		WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
		Log.d("TAG", "============" + mWifiInfo.getSSID());
		return mWifiInfo.getSSID();
	}

	/******************* rssi:接收信号强度指示，rssi是接收的信号强度,代码实现如下 *************************************/
	public int getRSSI() {
		WifiManager mWifiManager = (WifiManager) getSystemService(Service.WIFI_SERVICE);
		WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
		int rssi;
		if (mWifiInfo == null) {
			rssi = 0;
		} else {
			rssi = mWifiInfo.getRssi();
		}
		return rssi;
	}

	/**
	 * Three outcomes: a network already saved under this SSID opens the forget/disconnect dialog
	 * with its saved network id; a secured one opens the password dialog prefilled with the
	 * downloaded password; any other opens the open-network dialog.
	 */
	private void configWifiRelay(final ScanResult wifiinfo, final String password) {
		if (linkWifi.IsExsits(wifiinfo.SSID) != null) {
			final int netID = linkWifi.IsExsits(wifiinfo.SSID).networkId;
			showSetupForgetPwdDialog(wifiinfo, netID);
		} else {
			String capabilities = "";
			if (wifiinfo.capabilities.contains("WPA2-PSK") || wifiinfo.capabilities.contains("WPA-PSK") || wifiinfo.capabilities.contains("WPA-EAP")
					|| wifiinfo.capabilities.contains("WEP")) {
				capabilities = wifiinfo.capabilities;
			}
			if (capabilities.equals("")) {
				showSetupNoPwdDialog(wifiinfo);
			} else {
				showSetupPwdDialog(false, wifiinfo, password);
			}
		}
	}

	// 对话框
	protected void showSetupPwdDialog(boolean is, final ScanResult wifiinfo, String password) {
		// The connect button btn2 replaces btn1 whenever the password field exists in the layout;
		// the close image only dismisses.
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, AlertDialog.THEME_HOLO_LIGHT);
		View view = View.inflate(MainActivity.this, R.layout.duihuakuang1, null);
		final AlertDialog dialog = builder.create();

		dialog.setView(view, 0, 0, 0, 0);
		Button btn1 = (Button) view.findViewById(R.id.btn_connt1);
		Button btn2 = (Button) view.findViewById(R.id.btn_connt2);
		TextView tv = (TextView) view.findViewById(R.id.tv_ssid);
		ImageView img = (ImageView) view.findViewById(R.id.img_close);
		final EditText et_password = (EditText) view.findViewById(R.id.et_password);
		tv.setText(wifiinfo.SSID);

		if (et_password != null) {
			btn1.setVisibility(View.GONE);
			btn2.setVisibility(View.VISIBLE);

		}
		et_password.setText(password);
		Log.d("TAG", "=============password");

		// Combines both password variation flags on the field's input type.
		et_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD); // 设置输入类型

		Log.i("MainActivity", "WiFi名称：" + wifiinfo.SSID + "WiFimac：");

		// 设置密码
		// 点击后创建一个连接
		btn2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				str = et_password.getText().toString().trim();

				if (TextUtils.isEmpty(str)) {
					Toast.makeText(MainActivity.this.getApplicationContext(), "Password cant be empty", Toast.LENGTH_SHORT).show();

				} else {
					// Builds a configuration from the scan result and the typed password, then
					// connects using the network id that LinkWifi returns.
					int netID = linkWifi.CreateWifiInfo2(wifiinfo, str);
					linkWifi.ConnectToNetID(netID);
					dialog.dismiss();
				}
			}
		});
		img.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		dialog.show();

	}

	/**
	 * Open networks are joined with an empty password; btn1 and the close image both just dismiss.
	 */
	protected void showSetupNoPwdDialog(final ScanResult wifiinfo) {
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, AlertDialog.THEME_HOLO_LIGHT);

		View view = View.inflate(MainActivity.this, R.layout.duihuakuang2, null);
		final AlertDialog dialog = builder.create();

		dialog.setView(view, 0, 0, 0, 0);
		Button btn1 = (Button) view.findViewById(R.id.btn_connt1);
		Button btn2 = (Button) view.findViewById(R.id.btn_connt2);
		TextView tv = (TextView) view.findViewById(R.id.tv_ssid);
		ImageView img = (ImageView) view.findViewById(R.id.img_close);
		tv.setText(wifiinfo.SSID);

		// 点击后创建一个连接
		btn2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int netID = linkWifi.CreateWifiInfo2(wifiinfo, "");
				linkWifi.ConnectToNetID(netID);
				dialog.dismiss();
			}
		});

		btn1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		img.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		dialog.show();

	}

	/**
	 * For a saved network: if it is the current connection, btn2 turns Wi-Fi off and disconnects;
	 * otherwise btn3 raises its priority and connects to it. btn1 removes the network id that
	 * CreateWifiInfo2 returns.
	 */
	protected void showSetupForgetPwdDialog(final ScanResult wifiinfo, final int netID) {
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, AlertDialog.THEME_HOLO_LIGHT);
		View view = View.inflate(MainActivity.this, R.layout.duihuakuang3, null);
		final AlertDialog dialog = builder.create();

		dialog.setView(view, 0, 0, 0, 0);
		Button btn1 = (Button) view.findViewById(R.id.btn_connt1);
		Button btn2 = (Button) view.findViewById(R.id.btn_connt2);
		Button btn3 = (Button) view.findViewById(R.id.btn_connt3);
		ImageView img = (ImageView) view.findViewById(R.id.img_close);
		TextView tv = (TextView) view.findViewById(R.id.tv_ssid);
		tv.setText(wifiinfo.SSID);
		if (mWifiManager.getConnectionInfo().getNetworkId() == netID) {
			btn2.setVisibility(View.VISIBLE);
			btn3.setVisibility(View.GONE);
			btn2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The id is checked again at click time because the connection may have
					// changed while the dialog was open.
					if (mWifiManager.getConnectionInfo().getNetworkId() == netID) {
						closeWifi();
						mWifiManager.disconnect();
						dialog.dismiss();

						Log.d("ccc", "--------------+++++++ccc");

					}

				}
			});
		} else {
			btn3.setVisibility(View.VISIBLE);
			btn2.setVisibility(View.GONE);
			btn3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The saved configuration is looked up again at click time rather than reusing
					// the one found in configWifiRelay.
					WifiConfiguration config = linkWifi.IsExsits(wifiinfo.SSID);// 判断连接好的wifi里面是否存在该wifi

					if (linkWifi.setMaxPriority(config) != null) {
						linkWifi.setMaxPriority(config);
						linkWifi.ConnectToNetID(config.networkId);
						dialog.dismiss();
					}

				}
			});

		}

		dialog.dismiss();

		btn1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int netID = linkWifi.CreateWifiInfo2(wifiinfo, "");
				mWifiManager.removeNetwork(netID);
				dialog.dismiss();
			}
		});

		img.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		dialog.show();

	}

	/*********************************************************************/

	@Override
	public void onDestroy() {
		// Pairs with the registration in onCreate; without it the receiver would outlive the
		// activity.
		super.onDestroy();
		context.unregisterReceiver(wifiResultChange); // 注销接收器
	}

	// 打开WIfi
	public void openWifi() {
		// openWifi and closeWifi each change the radio state only when it differs from the one
		// requested.
		if (!mWifiManager.isWifiEnabled()) {
			mWifiManager.setWifiEnabled(true);
		}
	}

	// 关闭WIfi
	public void closeWifi() {
		if (mWifiManager.isWifiEnabled()) {
			mWifiManager.setWifiEnabled(false);
		}
	}
}
