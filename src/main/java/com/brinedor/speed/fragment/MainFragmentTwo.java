/*
 * Shows a Wi-Fi scanning screen and then moves on to a result screen. `onCreateView` starts a long
 * spin of the scan light, then starts the first of four spinner images. Each spinner's end
 * callback hides it, shows its finished image and starts the next, so `donghua2`, `donghua3` and
 * `donghua4` run strictly in that order. After the fourth spinner a one-second delay leads to
 * `donghua`, which picks the next activity from the `Onekey` argument. Delayed steps go through
 * `mHandler`, whose queue is emptied in `onDestroyView`.
 */
package com.brinedor.speed.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinedor.speed.activity.MainSpeedActivity;
import com.brinedor.speed.activity.SafeResultActivity;
import com.brinedor.speed.adapter.WifiScanDetailAdapter;
import com.brinedor.speed.view.SlowScrollView;
import com.brinedor.tools.wifi.R;

import java.util.ArrayList;
import java.util.List;

public class MainFragmentTwo extends Fragment{

    private static final String TAG = "MainFragmentTwo";

    //当前wifi扫描状态
    private static final int WIFI_STATUS_SECURITY = 0x01;//安全
    private static final int WIFI_STATUS_EXCEPTION = 0x02;//异常


    private static final int MSG_LIGHT_UP = 0x03;
    private static final int MSG_LIGHT_DOWN = 0x04;
    private static final int MSG_SCAN_ITEM = 0x05;
    private static int WIFI_STATUS = WIFI_STATUS_SECURITY;
    private Context mContext;
    private TextView txtAdName0, txtAdName1;

    private ImageView ivWifiStatus;//Wifi图标

    private TextView tvWifiStatus; //Wifi状态


    private ImageView ivWifiScan;//扫描图标
    private RelativeLayout rlyt_header_wifi_scan;//顶部信息模块
    private RelativeLayout rlytHeaderWifiScan;
    private RelativeLayout rl_connect_boost, ivTitileBack;

    private ImageView ivPhoneBoost;//一键加速
    private TextView tvWifiName;
    private SlowScrollView mScrollView;
    private ViewGroup containView;
    private ImageView ivShield;
    private ImageView ivScanLight;

    private ObjectAnimator mHeadAnima, rorateAnim;//顶部动画
    private ObjectAnimator mBottomAnima;//底部动画
    private ObjectAnimator mLightAnima;//扫光动画

    private boolean mIsWifiEvent = false;//wifi是否改变
    private boolean mHasResult = false;//是否得到扫描结果

    private ListView lvScanDetail;

    int headerHeight;

    private List<String> mList = new ArrayList<>();
    private WifiScanDetailAdapter mAdapter;
    private int Onekey;
    private ImageView img1, img2, img3, img4;
    private ImageView img_zhuan1, img_zhuan2, img_zhuan3, img_zhuan4;
    RelativeLayout relat;

    private ImageView iv_scan_light;

    /**
     * Holds the delayed steps, which onDestroyView drops so that none runs on a detached fragment.
     */
    private Handler mHandler = new Handler();

    /**
     * Builds the fragment with `Onekey` in its arguments, so the value survives when the framework
     * recreates the fragment. The context stored here is replaced by `getActivity()` in
     * `onCreateView`.
     */
    public static MainFragmentTwo getNewFragement(Context c, int Onekey) {

        MainFragmentTwo f = new MainFragmentTwo();
        f.mContext = c;
        Bundle bundle = new Bundle();
        bundle.putInt("Onekey", Onekey);
        f.setArguments(bundle);

        return f;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        // `Onekey` is read from the arguments, which must be non-null, as they are when the
        // fragment comes from `getNewFragement`. If the key is absent, `getInt` returns 0, and 0
        // takes the non-1 path everywhere below.
        Onekey = getArguments().getInt("Onekey");
        containView = (ViewGroup) inflater.inflate(R.layout.fragment_main_two, container, false);

        iv_scan_light = (ImageView) containView.findViewById(R.id.iv_scan_light);

        //顶部信息
        ivTitileBack = (RelativeLayout) containView.findViewById(R.id.iv_title_back);

        relat = (RelativeLayout) containView.findViewById(R.id.relat);
        img_zhuan1 = (ImageView) containView.findViewById(R.id.img_zhuan);
        img_zhuan2 = (ImageView) containView.findViewById(R.id.img_zhuan2);
        img_zhuan3 = (ImageView) containView.findViewById(R.id.img_zhuan3);
        img_zhuan4 = (ImageView) containView.findViewById(R.id.img_zhuan4);
        img1 = (ImageView) containView.findViewById(R.id.img1);
        img2 = (ImageView) containView.findViewById(R.id.img2);
        img3 = (ImageView) containView.findViewById(R.id.img3);
        img4 = (ImageView) containView.findViewById(R.id.img4);

        // Only `Onekey` 1 keeps the title from the layout; any other value shows "Wi-Fi Safe".
        if (Onekey != 1) //判断从哪里跳出来的
            ((TextView) containView.findViewById(R.id.tv_titile_main)).setText("Wi-Fi Safe");


        ivTitileBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
                onDestroy();
            }
        });

        // The scan light spins for about 12.6 s (2100 ms × 6 turns). The four spinners take about
        // 12 s (4 × 3 s), and the handoff comes 1 s after that.
        dong();

        relat.setVisibility(View.VISIBLE);//动画
        img_zhuan1.setVisibility(View.VISIBLE);
        // Spins a full turn around the view's own centre (pivot 0.5, 0.5 relative to itself). With
        // repeat count 2 there are three one-second turns, so this step lasts about three seconds
        // before `onAnimationEnd` fires.
        RotateAnimation an1 = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        an1.setDuration(1000);
        img_zhuan1.startAnimation(an1);
        an1.setRepeatCount(2);
        an1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Swaps the spinner for its finished image before the next step begins, so on
                // screen the items complete one by one.
                img_zhuan1.setVisibility(View.GONE);
                img1.setVisibility(View.VISIBLE);
                donghua2();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return containView;
    }

    /**
     * Second link of the chain, started only from the first spinner's end callback. It repeats the
     * same three-turn spin on `img_zhuan2`, and its end callback starts `donghua3`.
     */
    public void donghua2() {
        img_zhuan2.setVisibility(View.VISIBLE);
        RotateAnimation an2 = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        an2.setDuration(1000);
        img_zhuan2.startAnimation(an2);
        an2.setRepeatCount(2);

        an2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                img_zhuan2.setVisibility(View.GONE);
                img2.setVisibility(View.VISIBLE);
                donghua3();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Log.i("TAG", "------------Repeat");
            }
        });
    }

    /**
     * Third link of the chain, started by the second spinner's end. When it finishes it shows
     * `img3` and starts `donghua4`.
     */
    public void donghua3() {
        img_zhuan3.setVisibility(View.VISIBLE);
        RotateAnimation an3 = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        an3.setDuration(1000);
        img_zhuan3.startAnimation(an3);
        an3.setRepeatCount(2);

        an3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                img_zhuan3.setVisibility(View.GONE);
                img3.setVisibility(View.VISIBLE);
                donghua4();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Last link of the chain. Instead of starting another spinner at its end, it posts `donghua`
     * through `mHandler` one second later, so the call is dropped if the view is destroyed within
     * that second.
     */
    public void donghua4() {
        img_zhuan4.setVisibility(View.VISIBLE);
        RotateAnimation an4 = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        an4.setDuration(1000);
        img_zhuan4.startAnimation(an4);
        an4.setRepeatCount(2);
        an4.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                img_zhuan4.setVisibility(View.GONE);
                img4.setVisibility(View.VISIBLE);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        donghua();
                    }
                }, 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Chooses the next screen from `Onekey`. Value 1 opens `MainSpeedActivity` and closes the host
     * activity a second later. Any other value opens `SafeResultActivity` and closes the host at
     * once.
     */
    private void donghua() {

        if (Onekey == 1) {
            Intent i = new Intent(mContext, MainSpeedActivity.class);
            Bundle bu2 = new Bundle();
            // `MainSpeedActivity` receives `Onekey` 1 together with `fragid` 2 in its extras.
            bu2.putInt("Onekey", 1); //判断页面3是从第一个按钮还是第二个按钮过来的
            bu2.putInt("fragid", 2);

            i.putExtras(bu2);
            startActivity(i);
            // `finish()` runs one second after `startActivity`. The callback sits on `mHandler`,
            // so `onDestroyView` discards it if the view goes first.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
                }
            }, 1000);


        } else if (Onekey != 1) {
            //第二个按钮过来的
            Intent i = new Intent();
            // This branch starts the activity through `mContext`, which `onCreateView` set to the
            // host activity.
            i.setClass(mContext, SafeResultActivity.class);
            mContext.startActivity(i);

            // Guards against a fragment that is no longer attached, where `getActivity()` returns
            // null.
            if (getActivity() != null) {
                getActivity().overridePendingTransition(R.anim.slide_right_in_slow, R.anim.slide_left_out_slow);
                getActivity().finish();
            }


        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes every pending runnable and message on this handler, including the
        // delayed `donghua` and delayed `finish` calls.
        mHandler.removeCallbacksAndMessages(null);
    }

    //旋转动画
    private void dong() {
        // Six 2.1-second turns around the view's centre. The animation then stops with the light
        // back at its starting angle.
        RotateAnimation ra = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(2100);
        ra.setRepeatCount(5);
        iv_scan_light.startAnimation(ra);

    }


}
