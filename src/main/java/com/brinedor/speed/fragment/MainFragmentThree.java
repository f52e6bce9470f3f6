/*
 * Runs a timed Wi-Fi "scan" screen. onCreateView reads the connected SSID and compares it with two
 * fixed quoted names. The result picks a random count range and a preferences file; the count is
 * animated in a RiseNumberTextView and saved. While Wi-Fi is connected it also starts the rotation
 * and header animations. A one-shot Timer sends MSG_SCAN_ITEM to mHandler after 4 s; the handler
 * stops the animations and opens OnekeyResultActivity or SpyResultActivity, chosen by the Onekey
 * argument, and then finishes the host activity. The static FREE_* fields and WIFI_STATUS are
 * shared by all instances, and onDestroyView clears the handler and the timer.
 */
package com.brinedor.speed.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bear.risenumber.views.RiseNumberTextView;
import com.brinedor.speed.activity.OnekeyResultActivity;
import com.brinedor.speed.activity.SpyResultActivity;
import com.brinedor.speed.adapter.WifiScanDetailAdapter;
import com.brinedor.speed.utils.TCommonUtils;
import com.brinedor.speed.utils.WifiUtils;
import com.brinedor.speed.view.SlowScrollView;
import com.brinedor.tools.wifi.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MainFragmentThree extends Fragment {

    private static final String TAG = "MainFragmentTwo";

    /**
     * Holds the raw value of WifiInfo.getSSID(), which wraps a readable network name in double
     * quotes, so both comparison names are built with quotes as well.
     */
    public static String FREE_SERVER;
    //这个记录wifi参数
    public static String FREE_WIFI;
    public static String FREE_WIFIS;

    private RelativeLayout rlytHeaderWifiScan, rl_connect_boost;
    private RelativeLayout rlyt_header_wifi_scan;
    private RelativeLayout ivTitileBack;

    private TextView tvWifiName;
    private TextView tv_device;

    private ImageView ivWifiStatus, ivPhoneBoost, ivScanLight, iv_ellipseda, iv_ellipsezhong, iv_ellipsexiao;
    private ImageView ivShield;

    private TextView tvWifiStatus;
    /**
     * Copied from the "Onekey" argument in onCreateView; 1 selects the one-key result screen, any
     * other value the spy result screen.
     */
    private int Onekey;

    private SlowScrollView mScrollView;

    private ViewGroup containView;

    private boolean mIsWifiEvent = false;

    private ObjectAnimator mHeadAnima;
    private ObjectAnimator mBottomAnima;
    private ObjectAnimator mLightAnima;
    private ObjectAnimator rorateAnim;
    private RiseNumberTextView rnTextView;

    /**
     * Static and not final, so a change made by one instance stays for every later instance in the
     * same process; no shown code sets it back to WIFI_STATUS_SECURITY.
     */
    private static int WIFI_STATUS = 1;
    private static final int WIFI_STATUS_SECURITY = 1;
    private static final int WIFI_STATUS_EXCEPTION = 2;

    private TextView txtAdName0, txtAdName1;
    private Context mContext;
    private static final int MSG_LIGHT_UP = 0x03;
    private static final int MSG_LIGHT_DOWN = 0x04;
    /**
     * The only message the timer task sends; the handler treats it as "scan finished".
     */
    private static final int MSG_SCAN_ITEM = 0x05;
    private WifiScanDetailAdapter mAdapter;
    private boolean mHasResult = false;
    private List<String> mList = new ArrayList<>();
    int headerHeight;
    /**
     * Last random count drawn for each kind of network: m for FREE_WIFI, s for FREE_WIFIS, n for
     * any other SSID.
     */
    int m;
    int s;
    int n;
    /**
     * One-shot: the task fires once, 4000 ms after onCreateView, unless onDestroyView cancels it
     * first. A TimerTask can be scheduled only once, so a second onCreateView on the same instance
     * throws IllegalStateException.
     */
    Timer timer = new Timer();

    /**
     * Runs on the Timer's own background thread, where views must not be touched, so it only hands
     * the result to mHandler.
     */
    TimerTask task = new TimerTask() {

        @Override
        public void run() {
            // Gives the timer thread a Looper. A second prepare on the same thread would throw,
            // which cannot happen because the task runs once.
            Looper.prepare();
            mIsWifiEvent = true;
            Message message = new Message();
            message.what = MSG_SCAN_ITEM;
            // obj carries a boxed Boolean, which handleMessage unboxes with a cast.
            message.obj = mIsWifiEvent;
            mHandler.sendMessage(message);
        }
    };

    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs the fragment, and handleMessage and every posted runnable run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SCAN_ITEM:

                    // obj must be a non-null Boolean; any other value makes this cast throw.
                    boolean flag=(boolean)msg.obj;


                    if (!flag) {
                        if (!(WIFI_STATUS == WIFI_STATUS_EXCEPTION)) {
                            WIFI_STATUS = WIFI_STATUS_EXCEPTION;
                        }
                        ivWifiStatus.setImageResource(R.drawable.scan_exception);
                    }
                    mHasResult = true;
                    // Clears any queued light messages before the scan light is hidden, so none
                    // can show it again.
                    mHandler.removeMessages(MSG_LIGHT_DOWN);
                    mHandler.removeMessages(MSG_LIGHT_UP);
                    ivScanLight.setVisibility(View.INVISIBLE);
                    stopRotateAnim();

                    if (mHasResult) {//跳至结果界面
                        //判断当前是否需要进行跳转
                        if (Onekey == 1) {
                            // Onekey == 1 means the one-key flow. The host activity is finished 1
                            // s later, so the result screen appears first; onDestroyView drops
                            // the delayed finish with mHandler's other callbacks.
                            Intent in = new Intent(mContext, OnekeyResultActivity.class);
                            startActivity(in);
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getActivity().finish();
                                    getActivity().overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
                                }
                            }, 1000);
                        } else {
                            if (Onekey != 1) {

                                Intent intent = new Intent();
                                intent.setClass(mContext, SpyResultActivity.class);
                                // Starts through mContext and casts it to Activity, so mContext
                                // must be an Activity; onCreateView sets it to the host activity.
                                mContext.startActivity(intent);
                                ((Activity) mContext).overridePendingTransition(R.anim.slide_right_in_slow, R.anim.slide_left_out_slow);
                                // If the fragment is already detached, the break skips both the
                                // finish and the status text update below.
                                if (getActivity() == null) {
                                    break;
                                }
                                getActivity().finish();

                            }

                        }
                    }
                    // Shows the safe text only while the shared status is still
                    // WIFI_STATUS_SECURITY.
                    if (WIFI_STATUS == WIFI_STATUS_SECURITY) {
                        tvWifiStatus.setText(R.string.wifi_security);
                    }
                    // Stops here: falling into default would run a second Looper.loop() on the
                    // main thread, which never returns.
                    break;
                default:
                    Looper.loop();
                    break;
            }
        }
    };



    /**
     * Puts Onekey into the arguments so it survives re-creation by the system. The mContext field
     * is not restored that way, but onCreateView sets it again.
     */
    public static MainFragmentThree getNewFragement(Context context, int Onekey) {
        MainFragmentThree fragment = new MainFragmentThree();
        fragment.mContext = context;
        Bundle bundleOne = new Bundle();
        bundleOne.putInt("Onekey", Onekey);
        fragment.setArguments(bundleOne);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Taken from the host here, so a fragment the system re-creates without the factory still
        // has a context.
        mContext = getActivity();
        // Needs arguments; a fragment built without getNewFragement has none, and this call
        // throws.
        Onekey = getArguments().getInt("Onekey");
        //膨胀总控制view
        FREE_WIFI = "\"" + "example-guest" + "\""; //双引号为了在java中引号输出

        FREE_WIFIS = "\"" + "example-5G" + "\"";
        containView = (ViewGroup) inflater.inflate(R.layout.fragment_main_three, container, false);
        //初始化view
        if (Onekey != 1) {
            TextView txt_per = (TextView) containView.findViewById(R.id.tv_titile_main);
            txt_per.setText("Spy Detect");

        }

        rnTextView = (RiseNumberTextView) containView.findViewById(R.id.tv_scan_progress);
        Log.d("TAG", "----------------Freee+eifi" + FREE_WIFI);
        SharedPreferences shared;
        WifiManager mWifiManager = (WifiManager) getActivity().getSystemService(Context.WIFI_SERVICE);
        WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
        FREE_SERVER = mWifiInfo.getSSID();
        // Example: a network named example-5G is reported as "\"example-5G\"", which equals
        // FREE_WIFIS and takes this branch. An SSID equal to neither name goes to the last branch.
        if (FREE_SERVER.equals(FREE_WIFIS)) {
            shared = getActivity().getSharedPreferences("wangy", Context.MODE_PRIVATE);

            Random rand2 = new Random();
            // Each of the 27 passes overwrites s, so only the last draw counts: 248 + nextInt(4)
            // gives 248 to 251.
            for (int i = 70; i < 97; ++i) {
                s = 248 + rand2.nextInt(4);
            }
            rnTextView.withNumber(s);
            // The count animation runs for 3000 ms, ending before the 4 s timer fires the result.
            rnTextView.setDuration(3000);
            rnTextView.setOnEndListener(new RiseNumberTextView.EndListener() {
                @Override
                public void onEndFinish() {

                }
            });
            if (!rnTextView.isRunning()) {
                rnTextView.start();
            }
            // commit() writes to disk at once on this thread; the count is stored under "shus" in
            // the "wangy" file.
            shared.edit().putInt("shus", s).commit();
        } else if (FREE_SERVER.equals(FREE_WIFI)) {
            // Each network takes one branch only, so the count and its preferences file match it.
            shared = getActivity().getSharedPreferences("wang", Context.MODE_PRIVATE);

            Random rand2 = new Random();
            for (int i = 70; i < 97; ++i) {
                 // Same pattern: the last draw gives 208 to 211, stored under "shuliang" in
                 // "wang".
                 m = 208 + rand2.nextInt(4);
            }
            rnTextView.withNumber(m);
            rnTextView.setDuration(3000);
            rnTextView.setOnEndListener(new RiseNumberTextView.EndListener() {
                @Override
                public void onEndFinish() {

                }
            });
            if (!rnTextView.isRunning()) {
                rnTextView.start();
            }
            Log.d("TAG", "--------------------------m==" + m);
            shared.edit().putInt("shuliang", m).commit();

        } else {

            shared = getActivity().getSharedPreferences("wangs", Context.MODE_PRIVATE);

            Random rand2 = new Random();
            for (int i = 70; i < 97; ++i) {
                 // 2 + nextInt(2) gives 2 or 3, stored under "shul" in "wangs".
                 n = 2 + rand2.nextInt(2);
            }
            rnTextView.withNumber(n);
            rnTextView.setDuration(3000);
            rnTextView.setOnEndListener(new RiseNumberTextView.EndListener() {
                @Override
                public void onEndFinish() {

                }
            });
            if (!rnTextView.isRunning()) {
                rnTextView.start();
            }
            shared.edit().putInt("shul", n).commit();
        }

        // Must run before initData, the animations and onStart, which all use the views it looks
        // up.
        initView();
        //初始化数据
        if (WifiUtils.isWifiConnect()) {
            initData();
            initAnima();
            startScanRotationAnim();
        }

        //延时发送扫描结果消息
        timer.schedule(task, 4000);
        return containView;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (WifiUtils.isWifiConnect()) {
            String ssid = WifiUtils.getSSID();
            // Drops the first and last characters to strip the quotes, e.g. "\"home\"" becomes
            // home; an SSID shorter than two characters makes subSequence throw.
            tvWifiName.setText(ssid.subSequence(1, ssid.length() - 1));
        }
    }

    private void initView() {
        ivScanLight = (ImageView) containView.findViewById(R.id.iv_scan_light);
        rlytHeaderWifiScan = (RelativeLayout) containView.findViewById(R.id.rlyt_header_wifi_scan);
        rlyt_header_wifi_scan = (RelativeLayout) containView.findViewById(R.id.rlyt_header_wifi_scan);
        tvWifiName = (TextView) containView.findViewById(R.id.tv_wifi_name);
        tvWifiStatus = (TextView) containView.findViewById(R.id.tv_wifi_status);
        ivShield = (ImageView) containView.findViewById(R.id.iv_shield);
        ivWifiStatus = (ImageView) containView.findViewById(R.id.iv_wifi_status);
        ivTitileBack = (RelativeLayout) containView.findViewById(R.id.iv_title_back);
        iv_ellipseda = (ImageView) containView.findViewById(R.id.iv_ellipseda);
        iv_ellipsezhong = (ImageView) containView.findViewById(R.id.iv_ellipsezhong);
        iv_ellipsexiao = (ImageView) containView.findViewById(R.id.iv_ellipsexiao);
        // The back control finishes the host activity with the same transition as the one-key
        // flow.
        ivTitileBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
            }
        });

        try {
            int dd = TCommonUtils.getScreenWidth(getActivity());
            int height = (int)((dd - TCommonUtils.dip2px(getActivity(),20))*TCommonUtils.dip2px(getActivity(),157)/TCommonUtils.dip2px(getActivity(),300));
        }catch (Throwable throwable){

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 显示扫描中的状态
     */
    private void initData() {
        tvWifiStatus.setText(R.string.wifi_scanning);
    }

    //开始扫描旋转动画
    private void startScanRotationAnim() {
        ivScanLight.setVisibility(View.VISIBLE);
        iv_ellipseda.setVisibility(View.VISIBLE);
        iv_ellipsezhong.setVisibility(View.VISIBLE);
        iv_ellipsexiao.setVisibility(View.VISIBLE);
        if (rorateAnim == null) {
            // Goes from 0 to 360 degrees in 2000 ms and repeats 4 more times: five turns, 10 s in
            // all. It is created once and restarted on later calls.
            rorateAnim = ObjectAnimator.ofFloat(ivScanLight, "Rotation", 0f, 360f);
            rorateAnim.setInterpolator(new LinearInterpolator());
            rorateAnim.setDuration(2000);
            rorateAnim.setRepeatCount(4);
            rorateAnim.start();
        } else {
            rorateAnim.start();
        }
    }

    private void stopRotateAnim() {
        if (rorateAnim != null) {
            // cancel() leaves the light at whatever angle it had reached; the views are then set
            // to GONE, so they also stop taking up layout space.
            rorateAnim.cancel();
        }
        ivScanLight.setVisibility(View.GONE);
        iv_ellipseda.setVisibility(View.GONE);
        iv_ellipsezhong.setVisibility(View.GONE);
        iv_ellipsexiao.setVisibility(View.GONE);
    }

    private void initAnima() {
        // Posted for 6000 ms, later than the 4 s timer, so it runs only if the view still exists
        // by then; onDestroyView removes it otherwise.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                enterAnima(true);
            }
        }, 6000);

        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.wifi_scan_detail_anima);
        LayoutAnimationController lac = new LayoutAnimationController(animation);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        lac.setDelay(1f);
    }

    private void stopScan() {
        if (mHeadAnima != null) {
            mHeadAnima.cancel();
        }
        if (mBottomAnima != null) {
            mBottomAnima.cancel();
        }
        if (mLightAnima != null) {
            mLightAnima.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
        ivScanLight.setVisibility(View.INVISIBLE);
        stopRotateAnim();

        enterAnima(false);
    }

    /**
     * 进入动画
     *
     * @param flag true:进入动画 ； false:离开动画
     */
    private void enterAnima(boolean flag) {
        // getHeight() is 0 until the header has been laid out. Example: a 400 px header moves to
        // -400/4 - 50 = -150 px in 500 ms, and the leaving animation brings it from -150 back to 0
        // in 400 ms.
        headerHeight = rlytHeaderWifiScan.getHeight();//头部的高度

        if (flag) {
            mHeadAnima = ObjectAnimator.ofFloat(rlytHeaderWifiScan, "TranslationY", 0, -headerHeight / 4 - 50);
        } else {
            mHeadAnima = ObjectAnimator.ofFloat(rlytHeaderWifiScan, "TranslationY", -headerHeight / 4 - 50, 0);
        }
        mHeadAnima.setInterpolator(new LinearInterpolator());
        mHeadAnima.setDuration(flag ? 500 : 400);
        mHeadAnima.start();

    }

    //初始化ListView Item进入动画
    private void scanItemEnterAnima() {
        //模拟几条数据
        String[] stringArray = getResources().getStringArray(R.array.wifi_scan);
        for (int i = 0; i < stringArray.length; i++) {
            // Appends to mList on each call, so calling twice lists every string twice.
            mList.add(stringArray[i]);
        }
        mAdapter.setData(mList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Keeps queued messages and runnables from touching views after they are gone, and the
        // Timer from sending its scan result to a screen that has left.
        mHandler.removeCallbacksAndMessages(null);
        timer.cancel();
    }
}
