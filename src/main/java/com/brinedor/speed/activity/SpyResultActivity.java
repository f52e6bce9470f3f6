/*
 * Shows the result screen after a scan: onCreate picks one of two private preference files by
 * comparing MainFragmentThree.FREE_SERVER with FREE_WIFI and FREE_WIFIS, shows the stored count,
 * then binds the annotated views and reads the DBSpeedHistory extra. The title buttons reopen
 * MainSpeedActivity on a chosen tab, and back or the floating frame close the screen with a slide.
 * UploadThread and the handler share downlode, change, step, paraWidth, paraWidthdynamic and flag
 * to step a width toward its target.
 */
package com.brinedor.speed.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinedor.speed.SpeedApplication;
import com.brinedor.speed.db.DBSpeedHistory;
import com.brinedor.speed.fragment.MainFragmentThree;
import com.brinedor.speed.utils.TCommonUtils;
import com.brinedor.speed.view.MarqueeTextView;
import com.brinedor.tools.wifi.R;

import java.text.DecimalFormat;

public class SpyResultActivity extends FullscreenActivity {

    private DBSpeedHistory dbSpeedHistory;
    @Bind(R.id.Tv_ping)
    TextView mTvPing;
    @Bind(R.id.ave_speed)
    TextView mAveSpeed;
    @Bind(R.id.Uploadavg_speed)
    TextView mUploadavgSpeed;
    @Bind(R.id.tv_titile)
    TextView mTvTitile;
    @Bind(R.id.tv_result_youspeed)
    MarqueeTextView mTvResultYouspeed;

    /**
     * Looked up with findViewById in onCreate before binding, so it refers to the same view as
     * mTvResultYouspeed.
     */
    private MarqueeTextView tv_result_youspeed;
    /**
     * Neither default is ever assigned, so both stay 0 and a missing preference key shows a count
     * of 0.
     */
    int shuliangDefault;
    int shulDefault;

    private int paraWidth = 0;
    private int paraWidthdynamic = 0;
    ViewGroup.LayoutParams layoutParams;
    float downlode = 0;
    float change = 0;
    boolean flag = true;
    int mResultwidth;
    private int step;
    private FrameLayout back;
    boolean showAD = false;

    @Override
    public void onBackPressed() {
        // finish comes before overridePendingTransition so the slide animation applies to this
        // screen's exit.
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);

        if (SpeedApplication.canShowInterAd) {
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_result_spy);

        back = (FrameLayout) findViewById(R.id.float_window_set);
        // When FREE_SERVER is null none of the setup below runs: no count is shown, the frame gets
        // no listener and the views are not bound.
        if (MainFragmentThree.FREE_SERVER != null) {

            if (!MainFragmentThree.FREE_SERVER.equals(MainFragmentThree.FREE_WIFI)
                    && !MainFragmentThree.FREE_SERVER.equals(MainFragmentThree.FREE_WIFIS)) {

                Log.d("TAG", "------=====---------");
                SharedPreferences shared = getSharedPreferences("wangs", Context.MODE_PRIVATE);
                // Count stored under key shul in file wangs; the other branch reads key shuliang
                // from file wang.
                int shu = shared.getInt("shul", shulDefault);
                Log.d("TAG", "==============" + shu);

                tv_result_youspeed = (MarqueeTextView) findViewById(R.id.tv_result_youspeed);
                tv_result_youspeed.setText(shu + " " + getText(R.string.shuliang));

            } else {
                Log.d("TAG", "---------------MainFragmentThree.FREE_SERVER" + MainFragmentThree.FREE_SERVER);
                SharedPreferences shared = getSharedPreferences("wang", Context.MODE_PRIVATE);
                int shu = shared.getInt("shuliang", shuliangDefault);
                Log.d("TAG", "==============" + shu);
                tv_result_youspeed = (MarqueeTextView) findViewById(R.id.tv_result_youspeed);

                tv_result_youspeed.setText(shu + " " + getText(R.string.shuliang));


            }

            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);

                }
            });
            ButterKnife.bind(this);
            initData();
            try {

                int width = TCommonUtils.getScreenWidth(this) - TCommonUtils.dip2px(this, 20);

                // Multiplies before dividing so integer division keeps precision; e.g. if
                // getScreenWidth gives 1080 and dip2px gives 60, 471 and 900, width is 1020 and
                // resultWidth is 1020*471/900 = 533.
                int resultWidth = width * TCommonUtils.dip2px(this, 157) / TCommonUtils.dip2px(this, 300);


            } catch (Throwable e) {

            }
        }
    }

    private void initData() {
        Intent intent = getIntent();
        dbSpeedHistory = (DBSpeedHistory) intent.getSerializableExtra("dbSpeedHistory");
        System.out.println(dbSpeedHistory);

        int scalewidth = TCommonUtils.dip2px(this, 318);
        WindowManager wm = getWindowManager();


    }

    class UploadThread extends Thread {

        @Override
        public void run() {
            paraWidthdynamic = 0;
            SystemClock.sleep(1000);
            change = 0;
            // change is computed from the width before it grows, so it trails by one step; e.g.
            // downlode 10, paraWidth 300, step 30 gives change 0, 1, 2 … 9, and the assignment
            // after the loop sets exactly 10. step must be positive or the loop ends only when
            // flag is cleared; paraWidth 0 skips the loop and its division.
            while (paraWidthdynamic < paraWidth && flag) {
                change = downlode * paraWidthdynamic / paraWidth;
                paraWidthdynamic = paraWidthdynamic + step;

                // Each 292 message has the handler apply the current width and value on the thread
                // that created it; this thread pauses 20 ms between steps.
                handler.sendEmptyMessage(292);
                SystemClock.sleep(20);
            }
            change = downlode;
            handler.sendEmptyMessage(292);

        }
    }

    // Maps a speed onto the gauge needle angle, piecewise linear per segment.
    private float getDegree(float cur_speed) {
        float ret = 0.0f;
        // Each branch adds a base angle to a linear share of its segment; e.g. 0.384 gives 21 +
        // 0.128*41/0.256 = 41.5. Speeds above 100, and negative ones, fall to the last branch and
        // return 287.
        if (cur_speed >= 0 && cur_speed <= 0.256f) {
            ret = cur_speed * 21 / 0.256f;
        } else if (cur_speed > 0.256f && cur_speed <= 0.512f) {
            ret = 21 + (cur_speed - 0.256f) * 41 / 0.256f;
        } else if (cur_speed > 0.512f && cur_speed <= 1) {
            ret = 62 + (cur_speed - 0.512f) * 41 / 0.488f;
        } else if (cur_speed > 1 && cur_speed <= 5) {
            ret = 102 + (cur_speed - 1.0f) * 41 / 4.0f;
        } else if (cur_speed > 5 && cur_speed <= 10) {
            ret = 143 + (cur_speed - 5.0f) * 41 / 5.0f;
        } else if (cur_speed > 10 && cur_speed <= 20) {
            ret = 184 + (cur_speed - 10.0f) * 42 / 10.0f;
        } else if (cur_speed > 20 && cur_speed <= 50) {
            ret = 226 + (cur_speed - 20.0f) * 40.2f / 30.0f;
        } else if (cur_speed > 50 && cur_speed <= 100) {
            ret = 266.2f + (cur_speed - 50.0f) * 20.8f / 50.0f;
        } else {
            ret = 287.0f;
        }
        return ret;
    }

    @OnClick({R.id.title_ceshi, R.id.title_safe, R.id.title_spy})
    public void onClick(View view) {
        Bundle bundle;
        Intent intent;
        // Each title id opens MainSpeedActivity with fragid 0, 1 or 2 in the extras and finishes
        // this screen so it leaves the back stack.
        switch (view.getId()) {

            case R.id.title_ceshi:

                intent = new Intent(SpyResultActivity.this, MainSpeedActivity.class);
                bundle = new Bundle();
                bundle.putInt("fragid", 0);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.center_scale_in, R.anim.hold);

                break;
            case R.id.title_safe:
                intent = new Intent(SpyResultActivity.this, MainSpeedActivity.class);
                bundle = new Bundle();
                bundle.putInt("fragid", 1);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
                break;
            case R.id.title_spy:
                intent = new Intent(SpyResultActivity.this, MainSpeedActivity.class);
                bundle = new Bundle();
                bundle.putInt("fragid", 2);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.center_scale_in, R.anim.hold);

                break;

            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // After this, queued 292 messages do nothing and UploadThread leaves its loop at its next
        // check.
        flag = false;
        if (showAD) {
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (flag) {
                if (msg.what == 292) {
                    // Two decimals with at least one integer digit, e.g. 3.14159 becomes 3.14 and
                    // 0.5 becomes 0.50.
                    DecimalFormat fnum = new DecimalFormat("##0.00");
                    String ret = fnum.format(change);
                    layoutParams.width = paraWidthdynamic;
                    if (paraWidthdynamic - mResultwidth > 0) {

                    }
                }
            }
        }
    };
}
