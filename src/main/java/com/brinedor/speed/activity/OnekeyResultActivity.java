/*
 * Shows the result screen of a one-tap speed test. onCreate sets the layout, binds views, writes a
 * random speed between 3.0 and 5.5 Mbps and a device count read from one of three
 * SharedPreferences files, wires the back layout, and reads the passed DBSpeedHistory in initData.
 * onClick treats the title bar as back and logs analytics for two rows. A Handler and UploadThread
 * share flag, change, downlode, paraWidth, addSelf and paraWidthdynamic: the thread grows the
 * width and posts message 292 every 20 ms, and onDestroy clears flag to stop both.
 */
package com.brinedor.speed.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flurry.android.FlurryAgent;
import com.brinedor.adcommon.view.AdBigImageView;
import com.brinedor.speed.SpeedApplication;
import com.brinedor.speed.ad.TWebRedirectViewActivity;
import com.brinedor.speed.db.DBSpeedHistory;
import com.brinedor.speed.fragment.MainFragmentThree;
import com.brinedor.speed.utils.TCommonUtils;
import com.brinedor.speed.view.MarqueeTextView;
import com.brinedor.speed.wifi.view.MainActivity;
import com.brinedor.tools.wifi.R;

import java.text.DecimalFormat;
import java.util.Random;

public class OnekeyResultActivity extends FullscreenActivity {

    /**
     * onDestroy calls destory on this view, so it must be assigned in onCreate before the activity
     * can be destroyed.
     */
    private AdBigImageView adViewPager;
    private RelativeLayout back;

    @Bind(R.id.ave_speed)
    TextView mAveSpeed;
    @Bind(R.id.Uploadavg_speed)
    TextView mUploadavgSpeed;
    @Bind(R.id.tv_titile)
    TextView mTvTitile;
    @Bind(R.id.tv_result_youspeed)
    MarqueeTextView mTvResultYouspeed;
    @Bind(R.id.Tv_ping)
    TextView mTvPing;

    int mResultwidth;
    private int paraWidth = 0;

    /**
     * Pixels added to paraWidthdynamic on each 20 ms tick of UploadThread; if paraWidth is
     * positive and this is 0, the loop ends only when flag is cleared.
     */
    private int addSelf;
    private TextView tv_pager_one;
    private TextView tv_pager_three;

    private DBSpeedHistory dbSpeedHistory;
    ViewGroup.LayoutParams para;
    /**
     * Fallbacks passed to getInt when a key is absent; unless assigned they are 0, which gives the
     * text 0Devices.
     */
    int shulDefault, shusDefault,wifiCountDefault;

    @Override
    public void onBackPressed() {
        this.finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);

        if (SpeedApplication.canShowInterAd) {

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_onekey);
        // Must follow setContentView, since the binder looks the views up in the layout just set.
        ButterKnife.bind(this);

        back = (RelativeLayout) findViewById(R.id.float_window_set);

        adViewPager = (AdBigImageView) findViewById(R.id.main_ad_view_pager);

        tv_pager_three = (TextView) findViewById(R.id.tv_pager_three);

        Random random = new Random();
        // nextDouble is in [0,1), so the value is in [3.0, 5.5); for example 0.4 gives 4.0, which
        // #.0 formats as 4.0Mbps.
        double randomSpeed = random.nextDouble() * 2.5 + 3;

        DecimalFormat df = new DecimalFormat("#.0");
        tv_pager_one = (TextView) findViewById(R.id.tv_pager_one);
        tv_pager_one.setText(df.format(randomSpeed) + "Mbps");
        // Picks the preference file and key by comparing FREE_SERVER to two constants: FREE_WIFIS
        // reads shus from wangy, FREE_WIFI reads shuliang from wang, and anything else reads shul
        // from wangs.
        if (MainFragmentThree.FREE_SERVER.equals(MainFragmentThree.FREE_WIFIS)){
            SharedPreferences shared=this.getSharedPreferences("wangy", Context.MODE_PRIVATE);
            int shu=shared.getInt("shus",shusDefault);
            Log.d("TAG", "-------------+shu"+shu);
            tv_pager_three.setText(shu+"Devices");
        }else if (MainFragmentThree.FREE_SERVER.equals(MainFragmentThree.FREE_WIFI)){
            SharedPreferences shared=this.getSharedPreferences("wang", Context.MODE_PRIVATE);
            int shu=shared.getInt("shuliang",wifiCountDefault);
            tv_pager_three.setText(shu+"Devices");
        } else {
            SharedPreferences shared=this.getSharedPreferences("wangs", Context.MODE_PRIVATE);
            int shu=shared.getInt("shul",shulDefault);
            tv_pager_three.setText(shu+"Devices");
        }
        // The back layout closes with a scale transition, unlike the slide used by onBackPressed.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnekeyResultActivity.this.finish();
                overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
            }
        });
        initData();

        // Width is the screen less 20dp, and height keeps a 157:300 ratio in integer math; if
        // dip2px gives 60, 471 and 900 for 20, 157 and 300, a 1080 px screen yields 1020 and
        // 1020*471/900 = 533. Any Throwable is swallowed so onCreate still completes.
        try {
            int flagwidth = TCommonUtils.getScreenWidth(this);
            flagwidth =flagwidth - TCommonUtils.dip2px(this, 20);
            int flagheight = (flagwidth) * TCommonUtils.dip2px(this, 157) / TCommonUtils.dip2px(this, 300);
        } catch (Throwable e) {

        }

    }

    private void initData() {
        // getSerializableExtra returns null when the caller set no dbSpeedHistory extra, so this
        // field may be null.
        dbSpeedHistory = (DBSpeedHistory) getIntent().getSerializableExtra("dbSpeedHistory");
        System.out.println(dbSpeedHistory);

        TCommonUtils.dip2px(this, 318);
        this.getWindowManager();

    }

    // Maps a speed value to the gauge needle angle in degrees.
    private float getDegree(float cur_speed) {
        // Piecewise linear over bands of about 41 degrees each; for example 7 falls in (5, 10] and
        // gives 143 + 2*41/5 = 159.4. Negative values, values above 100 and NaN fail every test
        // and give 287.
        float ret = 0;
        if (cur_speed >= 0 && cur_speed <= 0.256f) {
            ret = cur_speed * 21f / 0.256f;
        } else if (cur_speed > 0.256f && cur_speed <= 0.512f) {
            ret = 21f + (cur_speed - 0.256f) * 41f / 0.256f;
        } else if (cur_speed > 0.512f && cur_speed <= 1f) {
            ret = 62f + (cur_speed - 0.512f) * 41f / 0.488f;
        } else if (cur_speed > 1f && cur_speed <= 5f) {
            ret = 102f + (cur_speed - 1f) * 41f / 4f;
        } else if (cur_speed > 5f && cur_speed <= 10f) {
            ret = 143f + (cur_speed - 5f) * 41f / 5f;
        } else if (cur_speed > 10f && cur_speed <= 20f) {
            ret = 184f + (cur_speed - 10f) * 42f / 10f;
        } else if (cur_speed > 20f && cur_speed <= 50f) {
            ret = 226f + (cur_speed - 20f) * 40.2f / 30f;
        } else if (cur_speed > 50f && cur_speed <= 100f) {
            ret = 266.2f + (cur_speed - 50f) * 20.8f / 50f;
        } else {
            ret = 287f;
        }

        return ret;
    }

    @OnClick({R.id.title_bar,R.id.rl_connect_boost, R.id.rl_connect_wifi})
    public void onClick(View view) {


        // The binder routes only title_bar, rl_connect_boost and rl_connect_wifi here; the
        // main_recommend cases run only if another caller passes those views.
        switch (view.getId()) {
            case R.id.title_bar:
                onBackPressed();
                break;
            case R.id.main_recommend_one:
                downloadEmoji();
                break;


            case R.id.rl_connect_boost:
                try {
                    FlurryAgent.logEvent("Speed_Test_结果页面手机加速点击");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
                break;
            case R.id.rl_connect_wifi:
                try {
                    FlurryAgent.logEvent("Speed_Test_结果页面WIFI扫描点击");
                } catch (Exception e) {
                    e.printStackTrace();

                }

                overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
                break;

            case R.id.main_recommend_two:
                downloadapplock();
                break;
            case R.id.main_recommend_three:
                downloadScreen();
                break;
        }
    }

    private void downloadEmoji() {
        TWebRedirectViewActivity.goPlayStore(this, "https://ad.apps.fm/XDQOhdR0Ig9htooBk4VcNq5px440Px0vtrw1ww5B54zY4NlYw3LGXK8XrIj9oRONEOLYimo_wIOE_sMXW46-hY95xGzcB9G-jTHdyGHp4P-tgnnERJlUDGjGEZyQG6Dx");
    }

    private void downloadapplock() {
        TWebRedirectViewActivity.goPlayStore(this, "https://ad.apps.fm/mT1y0Pwoz-8SOkcbGNKNA65px440Px0vtrw1ww5B54yZhYEIEzdcxCOnyV6RFyDJG77t8zHtWKcfjyIoDiu1YqeXXy2z2-2GSDiWA7hfg-c");
    }

    private void downloadScreen() {
        TWebRedirectViewActivity.goPlayStore(this, "https://ad.apps.fm/oRDqyzMfiUC8gMmt9se7aq5px440Px0vtrw1ww5B54xxsPzPMuNEkwAsC-Rl2mLUpO9fysCtgC_pM-8EuxYn2wX9Bs9xfpid1UM4Kn7b1iI");
    }

    /**
     * Cleared in onDestroy; UploadThread checks it to leave its loop, and the handler checks it
     * before touching para.
     */
    boolean flag = true;
    boolean showAD=false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adViewPager.destory();

        flag = false;

        if (showAD) {
        }
    }


    /**
     * Built with the no-argument constructor while the activity is constructed, so it uses the
     * main thread's Looper and applies the width there rather than on UploadThread.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 292:
                    if (flag) {

                        // ##0.00 gives two decimals and at least one integer digit, so 0.5 becomes
                        // 0.50.
                        DecimalFormat fnum = new DecimalFormat("##0.00");
                        String ret = fnum.format(change);


                        // para must be assigned before any 292 message arrives while flag is true,
                        // or this line throws.
                        para.width = paraWidthdynamic;


                        if (paraWidthdynamic - mResultwidth > 0) {


                        }


                    }
                    break;

                default:

                    break;
            }
        }
    };


    /**
     * downlode is the final value; change is its share for the current width and is read by the
     * handler.
     */
    float downlode = 0;
    float change = 0;

    /**
     * Waits 1 s, then every 20 ms sets change to downlode scaled by paraWidthdynamic/paraWidth
     * before adding addSelf. With paraWidth 300, addSelf 10 and downlode 6, it takes 30 ticks,
     * change runs 0, 0.2 … 5.8, and it is set to 6 after the loop. With paraWidth 0 the loop is
     * skipped, so the division never runs.
     */
    class UploadThread extends Thread {
        public void run() {
            paraWidthdynamic = 0;
            SystemClock.sleep(1000);
            change = 0;
            while (paraWidthdynamic < paraWidth && flag) {


                change = downlode * paraWidthdynamic / paraWidth;
                paraWidthdynamic = paraWidthdynamic + addSelf;

                handler.sendEmptyMessage(292);

                SystemClock.sleep(20);
            }
            change = downlode;
            handler.sendEmptyMessage(292);
        }
    }

    private MainActivity ma = new MainActivity();
    /**
     * Current animated width, written by UploadThread and copied into para.width by the handler.
     */
    private int paraWidthdynamic  = 0;
}
