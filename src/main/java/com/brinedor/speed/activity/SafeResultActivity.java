/*
 * Shows the result screen of a safety check together with a native ad. onCreate sets the layout,
 * binds views, reads the passed DBSpeedHistory, then finds the ad view and loads an ad into it,
 * making the view visible once the ad arrives. onClick closes the screen for float_window_set; for
 * the three title tabs it opens MainSpeedActivity with fragid 0, 1 or 2 and closes this screen. A
 * Handler and UploadThread share flag, change, downlode, paraWidth, addSelf and paraWidthdynamic
 * to grow a width step by step, and onDestroy clears flag to stop them.
 */
package com.brinedor.speed.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinedor.adcommon.AdListener;
import com.brinedor.adcommon.entity.AbsNativeAd;
import com.brinedor.adcommon.request.AdRequest;
import com.brinedor.adcommon.view.AdBigImageView;
import com.brinedor.speed.SpeedApplication;
import com.brinedor.speed.db.DBSpeedHistory;
import com.brinedor.speed.utils.TCommonUtils;
import com.brinedor.speed.view.MarqueeTextView;
import com.brinedor.tools.wifi.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SafeResultActivity extends FullscreenActivity {

    private AdBigImageView adViewPager;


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

    private int addSelf;

    private DBSpeedHistory dbSpeedHistory;
    ViewGroup.LayoutParams para;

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
        setContentView(R.layout.activity_result_safe);

        // Must follow setContentView so the binder finds the views.
        ButterKnife.bind(this);


        initData();


        // Assigned before loadAd, which calls requestAd and setOnAdListener on it.
        adViewPager=(AdBigImageView) findViewById(R.id.main_ad_pager);
        loadAd();
        try {


            // Screen width less 20dp, with the height at a 157:300 ratio in integer math; the
            // catch keeps any Throwable from ending onCreate.
            int flagwidth = TCommonUtils.getScreenWidth(this);
            flagwidth = flagwidth - TCommonUtils.dip2px(this, 20);
            int flagheight = (flagwidth) * TCommonUtils.dip2px(this, 157) / TCommonUtils.dip2px(this, 300);

        } catch (Throwable e) {
        }
    }

    private void loadAd() {
        List<AdRequest> adRequests = new ArrayList<>();
        AdRequest adRequest = new AdRequest.Builder()
                .setType(0)
                .setId("YOUR_FACEBOOK_PLACEMENT_ID")
                .build();
        adRequests.add(adRequest);

        adViewPager.requestAd(0,
                "YOUR_FACEBOOK_PLACEMENT_ID");

        // Only a successful load makes the pager visible; errors and ad clicks are just logged.
        adViewPager.setOnAdListener(new AdListener() {
            @Override
            public void onError(AbsNativeAd absNativeAd, Object o) {
                Log.d("AAA", "============onError");
            }

            @Override
            public void onAdLoaded(AbsNativeAd absNativeAd) {
                adViewPager.setVisibility(View.VISIBLE);
                Log.d("AAA", "============onAdLoaded");
            }

            @Override
            public void onClickAd(AbsNativeAd absNativeAd) {

                Log.d("AAA", "============onClickAd");
            }
        });


    }

    private void initData() {


        // getSerializableExtra returns null when no dbSpeedHistory extra was set, so this field
        // may be null.
        dbSpeedHistory = (DBSpeedHistory) getIntent().getSerializableExtra("dbSpeedHistory");
        System.out.println(dbSpeedHistory);

        TCommonUtils.dip2px(this, 318);
        this.getWindowManager();

    }

    // Maps a speed value to the gauge needle angle in degrees.
    private float getDegree(float cur_speed) {
        // For example 0.384 gives 21 + 0.128*41/0.256 = 41.5, and 30 gives 226 + 10*40.2/30 =
        // 239.4. Negative values, values above 100 and NaN reach the last branch and give 287.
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

    @OnClick({ R.id.title_ceshi, R.id.title_safe,R.id.title_spy,R.id.float_window_set})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.float_window_set:
                finish();
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
                break;

            case R.id.title_ceshi:
                // Each tab passes its index as fragid in the extras, starts MainSpeedActivity and
                // then finishes, so back does not return to this screen.
                Intent ceshiintent=new Intent(SafeResultActivity.this,MainSpeedActivity.class);
                Bundle ceshibundle=new Bundle();
                ceshibundle.putInt("fragid",0);
                ceshiintent.putExtras(ceshibundle);
                startActivity(ceshiintent);
                finish();
                overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
                break;
            case R.id.title_safe:
                Intent safeintent=new Intent(SafeResultActivity.this,MainSpeedActivity.class);
                Bundle safebundle=new Bundle();
                safebundle.putInt("fragid",1);
                safeintent.putExtras(safebundle);
                startActivity(safeintent);
                finish();
                overridePendingTransition(R.anim.center_scale_in, R.anim.hold);

                break;
            case R.id.title_spy:


                Intent spyintent=new Intent(SafeResultActivity.this,MainSpeedActivity.class);
                Bundle spybundle=new Bundle();
                spybundle.putInt("fragid",2);
                spyintent.putExtras(spybundle);
                startActivity(spyintent);
                finish();
                overridePendingTransition(R.anim.center_scale_in, R.anim.hold);

                break;

        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops UploadThread's loop and makes the handler skip further width updates.
        flag = false;

        if (showAD) {
        }
    }

    boolean flag = true;

    boolean showAD=false;

    /**
     * Created on the main thread during construction, so message 292 updates the view from the
     * main thread.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 292:
                    if (flag) {

                        DecimalFormat fnum = new DecimalFormat("##0.00");
                        String ret = fnum.format(change);


                        // para must be assigned before a 292 message arrives while flag is true,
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


    float downlode = 0;
    float change = 0;

    class UploadThread extends Thread {
        /**
         * With paraWidth 200, addSelf 20 and downlode 10, change runs 0, 1 … 9 over ten ticks and
         * is then set to 10. With paraWidth 0 the loop never runs, so the division is skipped.
         */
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

    /**
     * Current animated width, written by UploadThread and read by the handler.
     */
    private int paraWidthdynamic  = 0;
}
