/*
 * Shows one finished speed test. It reads the DBSpeedHistory record passed in the intent under
 * "dbSpeedHistory" and fills the four text fields from its getters, adding " ms" or " Mbps". The
 * history button opens HistoryActivity with a slide transition.
 */
package com.brinedor.speed.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brinedor.speed.db.DBSpeedHistory;
import com.brinedor.tools.wifi.R;

/**
 * Speed-test result: the ping, download, upload and time of the record passed under
 * "dbSpeedHistory", with the way to the history.
 */
public class CesuResultActivity extends FullscreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_cesu);
        // The extra must be present. Without it the cast gives null and the getter calls below
        // throw.
        DBSpeedHistory dbSpeedHistory = (DBSpeedHistory) getIntent().getSerializableExtra("dbSpeedHistory");
        ((TextView) findViewById(R.id.Tv_ping)).setText(dbSpeedHistory.getDelay() + " ms");
        ((TextView) findViewById(R.id.ave_speed)).setText(dbSpeedHistory.getDownload() + " Mbps");
        ((TextView) findViewById(R.id.Uploadavg_speed)).setText(dbSpeedHistory.getUpload() + " Mbps");
        ((TextView) findViewById(R.id.tv_test_date)).setText(dbSpeedHistory.getTesttime());
        findViewById(R.id.btn_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CesuResultActivity.this, HistoryActivity.class));
                // Called right after startActivity, so the slide-in and slide-out animations apply
                // to this transition only.
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            }
        });
    }
}
