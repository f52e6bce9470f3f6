/*
 * Runs a network speed test on a dial-style screen and saves the result. onCreateView starts
 * DownloadThread, which pings a host for latency. Only if the ping output has an average line does
 * it stream a download for at most 10 s, while GetInfoThread samples the byte count every 820 ms.
 * When sampling ends, GetInfoThread posts the average and starts UploadThread, whose upload
 * figures are derived from the download speed. Every screen change goes through handler as an
 * integer message code, and code 290 saves the DBSpeedHistory record and then changes screen. The
 * worker threads share plain fields, and handleMessage ignores every message once flag is cleared.
 */
package com.brinedor.speed.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flurry.android.FlurryAgent;
import com.brinedor.speed.activity.CesuResultActivity;
import com.brinedor.speed.activity.MainSpeedActivity;
import com.brinedor.speed.db.DBSpeedHistory;
import com.brinedor.speed.db.DBUtils;
import com.brinedor.speed.model.Info;
import com.brinedor.speed.utils.TCommonUtils;
import com.brinedor.speed.view.RoundProgressBar;
import com.brinedor.tools.wifi.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.xutils.DbManager;
import org.xutils.x;

public class MainFragmentOne extends Fragment {
    private static final String TAG = "MainFragmentOne";
    private static final int REQUEST_ENABLE_BT = 3;
    @Bind(R.id.tester)
    ImageView mTester;
    @Bind(R.id.needle)
    ImageView needle;
    @Bind(R.id.now_speed)
    TextView tv_now_speed;
    @Bind(R.id.progressBar)
    ProgressBar mProgressBar;
    TextView tv;
    @Bind(R.id.Tv_ping)
    TextView Tv_ping;
    @Bind(R.id.ImageView_ping)
    ImageView mImageViewPing;
    @Bind(R.id.ave_speed)
    TextView tv_ave_speed;
    @Bind(R.id.ImageView_ave_speed)
    ImageView mImageViewAveSpeed;
    @Bind(R.id.Uploadavg_speed)
    TextView tv_Uploadavg;
    @Bind(R.id.ImageView_Uploadavg_speed)
    ImageView mImageViewUploadavgSpeed;
    @Bind(R.id.view_diliver_line)
    View mViewDiliverLine;
    @Bind(R.id.rl_phone_cloud)
    RelativeLayout mRlPhoneCloud;
    @Bind(R.id.TV_name)
    TextView mTVName;
    @Bind(R.id.rl_instrument_panel)
    RelativeLayout mRlInstrumentPanel;
    @Bind(R.id.iv_now_test_wating)
    ImageView mIvNowTestWating;
    @Bind(R.id.tv_now_test_what)
    TextView mTvNowTestWhat;
    @Bind(R.id.now_test_what)
    LinearLayout mNowTestWhat;
    @Bind(R.id.rl_totle)
    RelativeLayout mRlTotle;
    @Bind(R.id.rpb_percent_used_interior)
    RoundProgressBar mRpbPercentUsedInterior;
    /**
     * Target needle angle produced by getDegree, between 0 and 287. updateProcessView steps
     * oldprogress toward it.
     */
    private int cur_degree;

    @Bind(R.id.iv_connect_boost)
    ImageView mIvConnectBoost;
    @Bind(R.id.lin_left)
    LinearLayout mLinLeft;
    @Bind(R.id.rlTxt)
    RelativeLayout mRlTxt;
    @Bind(R.id.rl_connect_boost)
    RelativeLayout mRlConnectBoost;
    @Bind(R.id.iv_connect_wifi)
    ImageView mIvConnectWifi;
    @Bind(R.id.lin_left_wifi)
    LinearLayout mLinLeftWifi;
    @Bind(R.id.rlTxt_wifi)
    RelativeLayout mRlTxtWifi;
    @Bind(R.id.rl_connect_wifi)
    RelativeLayout mRlConnectWifi;
    private int last_degree = 0;
    private int allequipment = 0;
    private int headSize;
    private int topOffset;
    private int belowSize;
    private boolean wifiopen = false;
    private WifiInfo mWifiInfo;
    private WifiManager mWifi;
    private Info info;
    private String getIpAddress;
    private ViewGroup containView;
    /**
     * Run flag. onStop and onDestroy clear it, and only initialize sets it back to true. The
     * download, sampling, gauge-stepping and upload loops check it, and handleMessage drops every
     * message while it is false.
     */
    private boolean flag = true;
    /**
     * Set by ping() when its output contains an average line. DownloadThread tests it to choose
     * between message 153 and running the real test.
     */
    private boolean havenet = false;
    /**
     * Guards the final upload report. Whichever UploadThread branch reaches it first sets it, and
     * updateThreadOne skips its own report when it is already set.
     */
    private boolean pingover = false;
    /**
     * Cleared only by pingupdata when it posts a speed. While it is false, UploadThread skips its
     * random readings.
     */
    private boolean pingisok = true;
    /**
     * Cleared when DownloadThread finishes or fails, which ends GetInfoThread's sampling loop.
     */
    private boolean downloadisok = true;
    /**
     * Cleared when the download reaches the 10 s cap, which also ends GetInfoThread's sampling
     * loop.
     */
    private boolean over = true;
    ///消息
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message mg) {
            // getActivity() is null once the fragment has left its activity, and several branches
            // below need it, so nothing is done in that case or after flag has been cleared.
            if (!flag || getActivity() == null) {
                return;
            }
            // 292 comes from ping(). delay holds the integer part of the average round trip in
            // milliseconds, as a string.
            if (mg.what == 292) {
                Tv_ping.setText(delay + " ms");
                Tv_ping.setVisibility(View.VISIBLE);
                mImageViewPing.setVisibility(View.GONE);
                dbSpeedHistory.setDelay(delay);
            }
            if (mg.what == 291) {        //当前速度
                // arg1 is in KB/s, and dividing by 128 gives Mbps (KB/s × 8 / 1024). For example,
                // 1000 gives 7.8125, which is rounded to two places and shown as 7.81.
                float speet = 1.0f * mg.arg1 / 128;
                startAnimation(speet);
                float roundedSpeed = (float) Math.round(speet * 100) / 100;
                tv_now_speed.setText(roundedSpeed + "");
                Log.d("TAG", "================dd" + roundedSpeed);
            }
            // 290 ends a test. The dial drops to 0, the record is written through xUtils, and then
            // the screen changes.
            if (mg.what == 290) {
                startAnimation(0);
                tv_now_speed.setText("" + 0);
                try {
                    // A fresh DbManager is opened for each save and closed straight after. An
                    // IOException raised here is only printed, and the screen change below still
                    // runs.
                    manager = x.getDb(DBUtils.getDaoConfig());
                    manager.save(dbSpeedHistory);
                    manager.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

                // istestnow is set after the save, so the row written above does not get it from
                // this line; the in-memory record that is passed on carries it.
                dbSpeedHistory.setIstestnow(true);
                if (flag) {
                    // Onekey 1 reopens MainSpeedActivity with fragid 1 and finishes this activity
                    // one second after starting it, unless onDestroyView drops that first.
                    if (Onekey == 1) {
                        Intent intent = new Intent(mContext, MainSpeedActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("Onekey", 1);
                        bundle.putInt("fragid", 1);
                        intent.putExtras(bundle);
                        startActivity(intent);

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getActivity().finish();
                                getActivity().overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
                            }
                        }, 1000);

                    } else {
                        if (Onekey != 1) {
                            Intent intent = new Intent();

                            intent.setClass(mContext, CesuResultActivity.class);
                            Bundle bundle = new Bundle();
                            // putSerializable needs DBSpeedHistory to be Serializable.
                            // CesuResultActivity receives the record under the key dbSpeedHistory.
                            bundle.putSerializable("dbSpeedHistory", dbSpeedHistory);
                            intent.putExtras(bundle);
                            startAnimation(10);
                            getActivity().startActivity(intent);
                            getActivity().finish();
                            getActivity().overridePendingTransition(R.anim.slide_right_in_slow, R.anim.slide_left_out_slow);
                        }

                    }
                }
                // These stay hidden after the test. onStart hides them too, and message 151 shows
                // them again.
                mNowTestWhat.setVisibility(View.INVISIBLE);
                mRlPhoneCloud.setVisibility(View.INVISIBLE);

            }
            // 289 reports the final upload speed. An arg1 of 0 means no measured value, so the
            // upload is shown as 80% of the stored download; for example, a download of "10.0"
            // gives 8.0 Mbps. Otherwise arg1 is in KB/s, as for 291. The download must already be
            // stored, since parseFloat of a null string throws.
            if (mg.what == 289) {
                mImageViewUploadavgSpeed.setVisibility(View.GONE);
                tv_Uploadavg.setVisibility(View.VISIBLE);
                float speet;
                if (mg.arg1 == 0) {
                    float downloadSpeed = Float.parseFloat(dbSpeedHistory.getDownload());
                    speet = downloadSpeed * 0.8f;
                } else {
                    speet = 1.0f * mg.arg1 / 128;
                }

                float roundedSpeed = (float) Math.round(speet * 100) / 100;

                tv_Uploadavg.setText(roundedSpeed + " Mbps");
                dbSpeedHistory.setUpload(roundedSpeed + "");
                Log.d("TAG", "=====================+aa1" + roundedSpeed);
            }
            // 288 carries the average download in arg2 rather than arg1, in KB/s. A value of 1000
            // becomes 7.81 Mbps and is stored as the string "7.81".
            if (mg.what == 288) {
                float speet = 1.0f * mg.arg2 / 128;
                float roundedSpeed = (float) Math.round(speet * 100) / 100;
                tv_ave_speed.setText(roundedSpeed + " Mbps");
                mImageViewAveSpeed.setVisibility(View.GONE);
                tv_ave_speed.setVisibility(View.VISIBLE);
                dbSpeedHistory.setDownload(roundedSpeed + "");
            }
            // 256 follows 288 and returns the dial to zero before the upload phase starts.
            if (mg.what == 256) {
                tv_now_speed.setText("" + 0);
                startAnimation(0);
            }
            // Sent when ping() found no average line. The test stops there and the screen does not
            // change.
            if (mg.what == 153) {
                //没网时触发

            }
            // 151 marks the start of the download phase. The bar is set to 100 with the download
            // drawable, and the waiting icon starts turning at a constant rate under the linear
            // interpolator.
            if (mg.what == 151) {     //有网
                mNowTestWhat.setVisibility(View.VISIBLE);
                tv_sudu.setText(R.string.is_down_test);
                mRlPhoneCloud.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(100);
                mProgressBar.setProgressDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.progressbardownload));
                Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
                LinearInterpolator lin = new LinearInterpolator();
                operatingAnim.setInterpolator(lin);
                mIvNowTestWating.startAnimation(operatingAnim);
            }
            // 150 and 149 read the shared counter i that PhoneCloud writes. 150 drains the bar by
            // 5 per step (i = 4 gives 80), and 149 fills it (i = 4 gives 20).
            if (mg.what == 150) {
                mProgressBar.setProgressDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.progressbardownload));
                mProgressBar.setProgress(100 - i * 5);
            }
            if(mg.what == 149){
                mProgressBar.setProgressDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.progressbar));
                mProgressBar.setProgress(i * 5);
            }

            // updateProcessView posts 148 once per one-degree step, and the needle is turned to
            // the current angle read from the shared oldprogress.
            if (mg.what == 148) {
                needle.setRotation(oldprogress);
            }
            // 147 is posted as the first step of UploadThread and switches the label to the upload
            // test.
            if (mg.what == 147) {
                tv_sudu.setText(R.string.is_uplode_test);
            }
        }

        ;
    };
    private Context mContext;
    /**
     * Read from the arguments bundle. A value of 1 keeps the layout's title and makes message 290
     * reopen MainSpeedActivity instead of showing the results.
     */
    private int Onekey;
    long end_time;
    private byte[] imageBytes;

    /**
     * Onekey goes into the arguments bundle, which the framework keeps across re-creation.
     * mContext is set only on this instance, and onCreateView overwrites it with the host
     * activity.
     */
    public static MainFragmentOne getNewFragement(Context mContext, int Onekey) {
        MainFragmentOne fragment = new MainFragmentOne();
        fragment.mContext = mContext;
        Bundle bundleOne = new Bundle();
        bundleOne.putInt("Onekey", Onekey);
        fragment.setArguments(bundleOne);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The context comes from the host activity here, regardless of what getNewFragement
        // stored.
        mContext = getActivity();
        //获取wifi信息
        mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        // Connection and DHCP details are read once, here. PingEquipmentTotal takes its address
        // range from this DHCP snapshot.
        mWifiInfo = mWifiManager.getConnectionInfo();
        dhcpInfo = mWifiManager.getDhcpInfo();
        containView = (ViewGroup) inflater.inflate(R.layout.fragment_main_one, container, false);
        tv = (TextView) containView.findViewById(R.id.tv_sudu);
        tv_name = (TextView) containView.findViewById(R.id.TV_name);
        back = (RelativeLayout)containView.findViewById(R.id.float_window_set_home) ;
        // The home button finishes the host activity with the same scale-in transition that the
        // Onekey path of message 290 uses.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
            }
        });
        // Binding must come before initView and initialize, which write to bound views; run first,
        // they would dereference null fields.
        ButterKnife.bind(this, containView);
        // Requires the arguments that getNewFragement sets. A fragment created any other way has
        // none, and getInt would then be called on null.
        Onekey = getArguments().getInt("Onekey");
        if(Onekey!=1){
            tv_name.setText("Speed Test");
        }
        initView();
        initialize();
        dbSpeedHistory = new DBSpeedHistory();
        // The network type name is recorded only when a connected WIFI network is found. Otherwise
        // the record is only marked as not Wi-Fi.
        if (isWiFiActive()) {
            ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            dbSpeedHistory.setTypename(networkInfo.getTypeName());
            dbSpeedHistory.setIswifi(true);
        } else {
            dbSpeedHistory.setIswifi(false);
        }
        // info is reset before DownloadThread starts. A totalByte of 1024 is a placeholder that
        // GetInfoThread's loop compares against until DownloadThread replaces it with the content
        // length.
        info.hadfinishByte = 0;
        info.speed = 0.0;
        info.totalByte = 1024;
        info.totalinByte = 0;
        // Started last, because the thread reads dbSpeedHistory and info as soon as it runs.
        new DownloadThread().start();
        return containView;
    }

    /**
     * Sizes the dial to the screen. The height left above a fixed 290 dp lower block becomes
     * headSize, capped at the screen width less a 75 dp margin.
     */
    private void initData() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // 下半部分高度 仪表盘占满屏幕宽度  正方形
        belowSize = TCommonUtils.dip2px(mContext, 240 + 50);
        int MarginSize = TCommonUtils.dip2px(mContext, 75);
        //仪表盘 顶部与底部留空
        int topBottomSize = TCommonUtils.dip2px(mContext, 5);
        //需要偏移一些
        int topOffsetSize = TCommonUtils.dip2px(mContext, 30);
        headSize = height - belowSize;
        ViewGroup.LayoutParams para = mRlInstrumentPanel.getLayoutParams();
        para.height = headSize;
        // A square of side headSize is used when it is narrower than the width less the margin.
        // Otherwise the width is capped, and the height keeps the uncapped value. For example,
        // with a width of 1080 px and a margin of 225 px, headSize becomes 855 and topOffset is
        // (855 − 1080) / 2 = −112, since integer division truncates toward zero.
        if (headSize < width - MarginSize) {
            para.width = headSize;
            topOffset = 0;
            System.out.println("aaassss1 " + width);
        } else {
            para.width = width - MarginSize;
            System.out.println("aaassss2 " + width);
            headSize = para.width;
            topOffset = (headSize - width) / 2;
        }
        mRlInstrumentPanel.setLayoutParams(para);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRpbPercentUsedInterior.getLayoutParams();
        // Insets the inner progress ring by 15% of headSize on each side, with the top shifted by
        // topOffset. With headSize 855 that is 128 px, and the top becomes 128 − 112 = 16.
        lp.setMargins((int) (headSize * 0.15f), (int) (headSize * 0.15f) + topOffset, (int) (headSize * 0.15f), (int) (headSize * 0.15f));
        mRpbPercentUsedInterior.setLayoutParams(lp);
    }

    /**
     * Creates info, which onCreateView then resets and the worker threads share, and keeps a
     * WifiManager for toggleWiFi.
     */
    private void initView() {
        info = new Info();
        //获取wifi服务
        mWifi = (WifiManager) getActivity().getSystemService(Context.WIFI_SERVICE);
        mProgressBar.setProgress(100);
    }

    /**
     * Checks every network that ConnectivityManager reports, not just the active one.
     */
    public boolean isWiFiActive() {
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivity != null) {
            android.net.NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    // Matches the network type name "WIFI", Android's name for that type, and
                    // requires a live connection. Any other type, or no ConnectivityManager, gives
                    // false.
                    if (info[i].getTypeName().equals("WIFI") && info[i].isConnected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void toggleWiFi(boolean status) {

        if (status) {
            mWifi.setWifiEnabled(true);

        } else {
            mWifi.setWifiEnabled(false);
        }

    }

    /**
     * Unbinding nulls the view fields, so all pending messages and the delayed finish are removed
     * right after. Messages that running threads post later are dropped by handleMessage, because
     * onStop, which runs earlier, has already cleared flag.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Both clicks only log an analytics event. An exception from logging is printed rather than
     * passed up into the click dispatch.
     */
    @OnClick({R.id.rl_connect_boost, R.id.rlTxt_wifi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_connect_boost:
                try {
                    FlurryAgent.logEvent("Speed_Test_主页手机加速点击");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rlTxt_wifi:
                try {
                    FlurryAgent.logEvent("Speed_Test_主页WIFI扫描点击");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        flag = false;
    }

    /**
     * Resets the dial and the result rows each time the fragment starts. On the first start this
     * comes after onCreateView, which has already started DownloadThread.
     */
    @Override
    public void onStart() {
        super.onStart();
        initializestart();
        mRpbPercentUsedInterior.setProgress(0);
        needle.setRotation(0);
        mNowTestWhat.setVisibility(View.INVISIBLE);
        mRlPhoneCloud.setVisibility(View.INVISIBLE);
        mProgressBar.setProgress(100);
        mProgressBar.setProgressDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.progressbardownload));
    }

    /**
     * Puts all counters and flags back to their start values and shows the waiting images in place
     * of the emptied result texts. startAnimation(0) sends the needle back to 0.
     */
    public void initialize() {
        last_degree = 0;
        cur_degree = 0;
        UploadSize = 0;
        allequipment = 0;
        updataspeet = 0;
        nowprogress = 0;
        oldprogress = 0;
        downloadisok = true;
        flag = true;
        havenet = false;
        pingover = false;
        pingisok = true;
        over = true;
        startAnimation(0);
        tv_now_speed.setText("");
        tv_ave_speed.setText("");
        Tv_ping.setText("");
        tv_Uploadavg.setText("");
        mImageViewPing.setVisibility(View.VISIBLE);
        Tv_ping.setVisibility(View.GONE);
        mImageViewAveSpeed.setVisibility(View.VISIBLE);
        tv_ave_speed.setVisibility(View.GONE);
        mImageViewUploadavgSpeed.setVisibility(View.VISIBLE);
        tv_Uploadavg.setVisibility(View.GONE);
    }

    /**
     * Does the same reset as initialize, except that flag is left as it is. After onStop has
     * cleared it, the handler and the loops stay muted when the fragment starts again.
     */
    public void initializestart() {
        last_degree = 0;
        cur_degree = 0;
        UploadSize = 0;
        allequipment = 0;
        updataspeet = 0;
        nowprogress = 0;
        oldprogress = 0;
        downloadisok = true;
        havenet = false;
        pingover = false;
        pingisok = true;
        over = true;
        startAnimation(0);
        tv_now_speed.setText("");
        tv_ave_speed.setText("");
        Tv_ping.setText("");
        tv_Uploadavg.setText("");
        mImageViewPing.setVisibility(View.VISIBLE);
        Tv_ping.setVisibility(View.GONE);
        mImageViewAveSpeed.setVisibility(View.VISIBLE);
        tv_ave_speed.setVisibility(View.GONE);
        mImageViewUploadavgSpeed.setVisibility(View.VISIBLE);
        tv_Uploadavg.setVisibility(View.GONE);
    }

    /**
     * Each call starts its own stepping thread toward the new angle, and threads from earlier
     * calls may still be moving oldprogress.
     */
    private void startAnimation(float cur_speed) {
        cur_degree = getDegree(cur_speed);
        updateProcessView();
    }

    /**
     * oldprogress is the angle currently drawn and nowprogress the target being stepped to. Every
     * thread that updateProcessView starts shares both.
     */
    private int nowprogress;
    private int oldprogress;
    /**
     * The largest 2 × updata that pingupdata has seen. UploadThread resets it to 0 and reports it
     * through message 289.
     */
    private int updataspeet;
    public void updateProcessView(){
        new Thread(new Runnable(){
            public   void   run(){
                nowprogress = cur_degree;
                int Clock = 0;
                int ms = 0;
                if(nowprogress != oldprogress) {
                    // Spreads one sweep over about 500 ms. For example, moving from 0 to 143
                    // degrees gives 500 / 143 = 3 ms per step, about 429 ms in all. Angles stay
                    // within 0–287, so the step is at least 1 ms.
                    ms = 500 / Math.abs(nowprogress - oldprogress);

                    Clock = ms;
                }
                 // Steps one degree at a time and posts 148 so the needle turns on the handler
                 // thread. When flag is cleared the stepping stops, and the line after the loops
                 // snaps oldprogress to the target without redrawing.
                 while (nowprogress > oldprogress && flag) {
                    oldprogress++;

                    handler.sendEmptyMessage(148);
                    mRpbPercentUsedInterior.setProgress(oldprogress);
                    SystemClock.sleep(Clock);
                }

                 while (nowprogress < oldprogress && flag) {
                    oldprogress--;
                    handler.sendEmptyMessage(148);
                    mRpbPercentUsedInterior.setProgress(oldprogress);
                    SystemClock.sleep(Clock);
                }
                oldprogress = nowprogress;
            }
        }).start();
    }

    //  分页进行映射
    // 0 -- 0.256       0 -- 21
    // 0.256 -- 0.512   21 -- 62
    // 0.512 -- 1       62 -- 103
    // 1 -- 5           102 -- 143
    // 5 -- 10          143 -- 184
    // 10 -- 20         184 -- 226
    // 20 -- 50         226 -- 266
    // 50 ---100        266 -- 287

    private int getDegree(float cur_speed) {
        // A piecewise linear map in which each band spans about 41 degrees. For 7.81 Mbps: 143 +
        // 2.81 × 41 / 5 = 166.04, truncated to 166. Any value outside 0–100, a negative speed
        // included, falls through to 287.
        int ret = 0;
        if (cur_speed >= 0 && cur_speed <= 0.256f) {
            ret = (int) (21.0f * cur_speed / 0.256f);
        } else if (cur_speed > 0.256f && cur_speed <= 0.512f) {
            ret = (int) (21.0f + (cur_speed - 0.256f) * 41.0f / 0.256f);
        } else if (cur_speed > 0.512f && cur_speed <= 1.00f) {
            ret = (int) (62.0f + (cur_speed - 0.512f) * 41.0f / 0.488f);
        } else if (cur_speed > 1.00f && cur_speed <= 5.00f) {
            ret = (int) (102.0 + (cur_speed - 1.0f) * 41.0f / 4.0f);
        } else if (cur_speed > 5.00f && cur_speed <= 10.0f) {
            ret = (int) (143.0 + (cur_speed - 5.0f) * 41.0f / 5.0f);
        } else if (cur_speed > 10.0f && cur_speed <= 20.0f) {
            ret = (int) (184.0 + 42.0 * (cur_speed - 10.0f) / 10.0);
        } else if (cur_speed > 20f && cur_speed <= 50f) {
            ret = (int) (226.0 + 40.2 * (cur_speed - 20.0f) / 30.0);
        } else if (cur_speed > 50.0f && cur_speed <= 100.0f) {
            ret = (int) (266.2 + 20.8 * (cur_speed - 50.0f) / 50.0);
        } else {
            ret = 287;
        }

        return ret;
    }

    /**
     * Runs a ping with 65500-byte payloads and turns its round-trip figure, minus the earlier
     * latency held in delay, into a speed that it posts as message 291.
     */
    public void pingupdata() {
        Process p = null;

        try {
            p = Runtime.getRuntime().exec("ping -c 2 -s 65500 -w 10 " + System.getProperty("wifi.ping", "203.0.113.153"));
        } catch (IOException e) {
            e.printStackTrace();
        }

        BufferedReader buf = new BufferedReader(new InputStreamReader(p
                .getInputStream()));


        String str = new String();
        try {
            while ((str = buf.readLine()) != null) {
                if (str.contains("packet loss")) {
                    int i = str.indexOf("received");
                    int j = str.indexOf("%");
                }
                if (str.contains("avg")) {
                    String update;
                    // i is the position of '=' searched from index 20, and the slice runs from two
                    // characters past it up to the next '.'. For a line such as "rtt
                    // min/avg/max/mdev = 81.2/90.5/99.1/4.3 ms" this yields "81", the integer part
                    // of the first figure.
                    int i = str.indexOf("=", 20);
                    int j = str.indexOf(".", i);
                    update = str.substring(i + 2, j);
                    // delay must already hold digits from ping(). If it is null, parseInt throws a
                    // NumberFormatException, which the IOException handler below does not catch.
                    int upload = Integer.parseInt(update);
                    int ping = Integer.parseInt(delay);
                    int uploadtime = upload - ping;
                    // A difference of zero becomes 4 so the division below never divides by zero.
                    // 63000 / uploadtime is integer division: with 81 and a delay of 23, 63000 /
                    // 58 = 1086.
                    if (uploadtime == 0) {
                        uploadtime = 4;
                    }
                    float updata = 63000 / uploadtime;

                    if (!flag) {
                        return;
                    }
                    float downloadSpeed = Float.parseFloat(dbSpeedHistory.getDownload());
                    // Drops readings above 1.5 times the stored download, with updata / 128 taken
                    // as Mbps. For example, 1086 / 128 = 8.48 against a download of 10 gives 0.85,
                    // which is under 1.5, so it passes.
                    if (Math.abs(updata) / 128.0f / downloadSpeed < 1.5f) {
                        if (updataspeet < (int) (2 * updata)) {
                            updataspeet = (int) (2 * updata);
                        }
                        // The i tested here is the local '=' position found above, which hides the
                        // fragment's field of the same name.
                        if (i != 10 && !pingover) {
                            pingisok = false;
                            Message msg = new Message();
                            msg.arg1 = (int) Math.abs(2 * updata);
                            msg.what = 291;
                            handler.sendMessage(msg);
                        }
                    }
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private String delay;

    /**
     * Sends four echo requests 0.2 s apart to the host named by the system property wifi.ping,
     * falling back to a built-in host.
     */
    public void ping() {
        Process p = null;
        try {
            p = Runtime.getRuntime().exec("ping -c 4 -i 0.2 " + System.getProperty("wifi.ping", "203.0.113.153"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        BufferedReader buf = new BufferedReader(new InputStreamReader(p
                .getInputStream()));


        String str = new String();
        try {
            while (true) {
                str = buf.readLine();
                if (str == null) break;
                if (str.contains("packet loss")) {
                    int i = str.indexOf("received");
                    int j = str.indexOf("%");

                }
                // The summary line sets havenet and delay. For "rtt min/avg/max/mdev =
                // 12.345/23.456/34.567/1.234 ms", the first '/' at or after index 20 is the one
                // after the minimum, so delay becomes "23", the integer part of the average.
                if (str.contains("avg")) {
                    havenet = true;   //有网络时触发
                    int i = str.indexOf("/", 20);
                    int j = str.indexOf(".", i);
                    delay = str.substring(i + 1, j);
                    handler.sendEmptyMessage(292);
                }
            }
            buf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Counts the hosts that answer a single ping across the DHCP subnet, adding each to
     * allequipment. Addresses are pinged one after another, each with a 1 s deadline, so the call
     * blocks for the whole scan.
     */
    public void PingEquipmentTotal(int mincheck, int maxcheck){
        String getNetMask = intToIp(dhcpInfo.netmask);
        int mask0 = dhcpInfo.netmask & 0xff;
        int mask1 = dhcpInfo.netmask>> 8 & 0xff;
        int mask2 = dhcpInfo.netmask>> 16 & 0xff;
        int mask3 = dhcpInfo.netmask>> 24 & 0xff;

        String getGateway = intToIp(dhcpInfo.gateway);
        int Gateway0 = dhcpInfo.gateway & 0xff;
        int Gateway1 = dhcpInfo.gateway>> 8 & 0xff;
        int Gateway2 = dhcpInfo.gateway>> 16 & 0xff;
        int Gateway3 = dhcpInfo.gateway>> 24 & 0xff;
        String getIpAddress = intToIp(dhcpInfo.ipAddress);
        Process p = null;

        for (int i=Gateway0; i<=255-mask0+Gateway0; i++ ){
            for (int j=Gateway1; j<=255-mask1+Gateway1; j++){
                for(int z=Gateway2; z<=255-mask2+Gateway2; z++){
                    for(int k=Gateway3; k>=mincheck && k<maxcheck-mask3+Gateway3; k++){

                        final String IpAddressall = i+"."+j+"."+z+"."+k;

                        try {
                            p = Runtime.getRuntime().exec("ping -c 1 -w 1 " + IpAddressall);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        BufferedReader buf = new BufferedReader(new InputStreamReader(p
                                .getInputStream()));


                        String str = new String();
                        try {
                            while (true) {
                                str = buf.readLine();
                                if (str == null) break;
                                if (str.contains("avg")) {
                                    allequipment++;
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    private int UploadSize;
    private String IpAddress;

    private String intToIp(int i) {
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        flag = false;
    }

    /**
     * Animates the horizontal bar over 20 steps using the fragment's shared i. While isDownload
     * holds, it posts 150 every 500 ms, draining the bar over 10 s to match the download cap. Once
     * isDownload is false, it posts 149 every 600 ms to fill the bar. Starting a second PhoneCloud
     * resets i to 0 for both, since they share it.
     */
    class PhoneCloud extends Thread {
        public void run() {

                i = 0;

                while (i<20&&isDownload) {
                    i++;
                    SystemClock.sleep(500);
                    handler.sendEmptyMessage(150);
                }

                while (i<20&&!isDownload) {
                    i++;
                    SystemClock.sleep(600);
                    handler.sendEmptyMessage(149);
                }
        }
    }

    /**
     * i is shared by PhoneCloud and by handler messages 150 and 149. isDownload picks which
     * PhoneCloud loop runs, and UploadThread sets it to false.
     */
    int i = 0;
    boolean isDownload = true;
    /**
     * Runs after sampling ends. Its field i hides the fragment's i, and the i = 10 in
     * updateThreadOne writes to this field.
     */
    class UploadThread extends Thread {
        int i = 0;

        public void run() {
            SystemClock.sleep(500);
            // updataspeet starts from 0 here. Unless pingupdata raises it in the meantime, message
            // 289 carries 0 and the handler falls back to 80% of the download.
            updataspeet = 0;
            handler.sendEmptyMessage(147);
            isDownload = false;
            new PhoneCloud().start();

            // Shows the upload phase on the dial for up to 10 s. It first posts 80% of the
            // download (a download of 10 gives arg1 1024, shown as 8.0), then posts a random
            // reading once a second.
            Thread updateThreadOne = new Thread() {
                @Override
                public void run() {
                    if (!flag) {
                        return;
                    } else {
                        star_time=System.currentTimeMillis();
                        SystemClock.sleep(500);
                        float downloadSpeed = Float.parseFloat(dbSpeedHistory.getDownload());
                        Message msg1 = new Message();
                        msg1.arg1 = (int) (downloadSpeed * 128 * 0.8f);
                        msg1.what = 291;
                        handler.sendMessage(msg1);
                        SystemClock.sleep(500);
                        Random random = new Random();
                        // ran is half the download, truncated. For a download of 10, ran is 5, so
                        // size runs from 5 to 9 and is shown as 0.85 × size, 4.25 to 7.65 Mbps.
                        // nextInt needs a positive bound, which the ran <= 1 branch guarantees.
                        int ran = (int) (downloadSpeed / 2);
                        while (System.currentTimeMillis()-star_time<10000&&flag) {
                            if (!pingisok) {

                            } else if (downloadSpeed <= 0) {

                            } else if (ran<=1){

                            }else  {
                               int  size = (int) (downloadSpeed / 2) + random.nextInt(ran);
                                Message msg = new Message();
                                msg.arg1 = (int) (size * 128 * 0.85F);
                                msg.what = 291;
                                handler.sendMessage(msg);
                            }
                            SystemClock.sleep(1000);
                        }
                        if (!pingover) {
                            i = 10;

                            pingover = true;
                            Message msg = new Message();
                            msg.arg1 = updataspeet;
                            msg.what = 289;
                            handler.sendMessage(msg);
                            SystemClock.sleep(1000);

                            Message msg2 = new Message();
                            msg2.arg1 = 0;
                            msg2.what = 291;
                            handler.sendMessage(msg2);
                            SystemClock.sleep(2000);
                            handler.sendEmptyMessage(290);
                        }
                    }
                }
            };
            updateThreadOne.start();
            // This loop reaches 5 without waiting, so i < 7 holds unless updateThreadOne has
            // already set i to 10. In the usual case this branch posts the final figures about 3.5
            // s after this thread starts and sets pingover first, so updateThreadOne skips its own
            // report at the 10 s mark.
            while (i<5&&flag) {
                i++;
                System.out.println("上传速度");
            }
            if (i<7) {
                pingover = true;
                Message msg = new Message();
                msg.arg1 = updataspeet;
                msg.what = 289;
                handler.sendMessage(msg);
                SystemClock.sleep(1000);

                Message msg2 = new Message();
                msg2.arg1 = 0;
                msg2.what = 291;
                handler.sendMessage(msg2);
                SystemClock.sleep(2000);
                handler.sendEmptyMessage(290);
            }
        }
    }

    long star_time;
    /**
     * Produces five readings 2 s apart. Each is avgspeed / 2048 plus a random value from 0 to 499.
     * The last one is then reported as message 289, and 290 ends the test.
     */
    class UploadThread1 extends Thread {

        public void run() {

           int i = 0;
            Random random = new Random();
            while (i<5) {
                i++;
                UploadSize = random.nextInt(500);
                SystemClock.sleep(2000);
                Message msg = new Message();
                msg.arg1 = (int) (info.avgspeed / 2048.0) + UploadSize;
                msg.what = 291;
                handler.sendMessage(msg);
            }
                Message msg = new Message();
                msg.arg1 = (int) (info.avgspeed / 2048.0) + UploadSize;
                msg.what = 289;
                handler.sendMessage(msg);

            handler.sendEmptyMessage(290);
        }
    }

    DbManager manager;

    /**
     * Samples the download every 820 ms. It stops when a window's byte count reaches totalByte, or
     * when flag, downloadisok or over is cleared. Only windows that saw bytes post 291. On exit it
     * posts the average as 288, resets the dial with 256 and starts UploadThread, so the upload
     * phase also follows a failed download.
     */
    class GetInfoThread extends Thread {
        public void run() {
            double total = 0;
            try {
                while (info.hadfinishByte < info.totalByte && flag&&downloadisok&&over) {
                    Thread.sleep(820);
                    if (info.hadfinishByte != 0) {
                        total += info.speed;
                        // The window is the 820 ms sleep. For example, 839680 bytes gives
                        // 839680 / 820 * 1000 = 1,024,000 bytes/s.
                        info.speed = info.hadfinishByte / 820 * 1000;
                        info.hadfinishByte = 0;
                        Message msg = new Message();
                        msg.arg1 = (int) info.speed / 1024;
                        msg.what = 291;
                        handler.sendMessage(msg);
                    }
                }
                Message msg = new Message();
                // DownloadThread sets avgspeed after its read loop. arg2 is in KB/s; for example,
                // 1,024,000 bytes/s gives 1000.
                msg.arg2 = (int) info.avgspeed / 1024;
                msg.what = 288;
                handler.sendMessage(msg);
                handler.sendEmptyMessage(256);
                new UploadThread().start();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    DBSpeedHistory dbSpeedHistory;
    private RotateAnimation animation;
    public String dd;
    private RelativeLayout back;
    private TextView tv_name;
    private DhcpInfo dhcpInfo;
    private WifiManager mWifiManager;
    @Bind(R.id.tv_sudu)
    TextView tv_sudu;
    private  ImageView img_donghua;


    /**
     * Stamps the record and runs ping(), and stops with message 153 when no average line came
     * back. Otherwise it starts the bar animation and the sampling thread before opening the
     * connection, so sampling runs for the whole transfer.
     */
    class DownloadThread extends Thread {

        public void run() {
            // The test time is stored as month/day hour:minute, using the default locale and time
            // zone.
            Date date=new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm");
            String time = sdf.format(date);
            dbSpeedHistory.setTesttime(time);
            System.out.println("aaaa--aa " + info.hadfinishByte);

            ping();
            if (!havenet) {
                handler.sendEmptyMessage(153);
            } else {
                System.out.println("aaaa--aa 0x99 " + info.hadfinishByte);
                // isDownload must be true before PhoneCloud starts, so that it takes the draining
                // loop.
                isDownload = true;
                new PhoneCloud().start();
                handler.sendEmptyMessage(151);
                new GetInfoThread().start();
                // The file comes from the system property wifi.download, falling back to a
                // built-in address.
                String url_string = System.getProperty("wifi.download", "http://cdn.speedfiles.example/androidtools/speedtestfile.zip");

                try {
                    URL url = new URL(url_string);
                    URLConnection conn = url.openConnection();
                    // Replaces the 1024 placeholder. An unknown length gives -1, and
                    // GetInfoThread's byte check then fails at its next test, which ends sampling.
                    info.totalByte = conn.getContentLength();
                    InputStream iStream = conn.getInputStream();
                    byte[] buffer = new byte[1024];
                    long start_time, cur_time;
                    start_time = System.currentTimeMillis();
                    int len = 0;
                    // Reads 1 KB at a time. hadfinishByte is the per-window count that
                    // GetInfoThread resets, and totalinByte is the running total. The loop ends at
                    // the end of the stream, when flag is cleared, or after 10 s, which also
                    // clears over.
                    while ((len = iStream.read(buffer)) != -1&&flag) {
                        info.hadfinishByte += len;
                        info.totalinByte += len;

                        cur_time = System.currentTimeMillis();
                        if (cur_time - start_time > 10000) {
                            over=false;
                            break;
                        }
                    }
                    cur_time = System.currentTimeMillis();
                    // Bytes per millisecond times 1000 gives bytes per second. For example,
                    // 10,240,000 bytes in 10,000 ms gives 1,024,000.
                    info.avgspeed = info.totalinByte / (cur_time - start_time) * 1000;
                    downloadisok = false;
                    iStream.close();
                } catch (Exception e) {
                    // A failed download ends the sampling too, so the test still finishes.
                    downloadisok = false;
                    e.printStackTrace();
                }
            }
        }
    }

}
