/*
 * Shows saved speed-test records in a list, in the reverse of the order the database returns them,
 * and opens a tapped record in CesuResultActivity. onCreate binds the views, then initData loads
 * every DBSpeedHistory row through xUtils into mDBSpeedHistories and reverses it. HistoryAdapter
 * reads that one shared list for its count, items and row text. Tapping a row sends the chosen
 * record as a Serializable extra. Tapping the title bar or pressing back closes the screen with a
 * slide-out animation.
 */
package com.brinedor.speed.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinedor.speed.db.DBSpeedHistory;
import com.brinedor.speed.db.DBUtils;
import com.brinedor.speed.view.MarqueeTextView;
import com.brinedor.tools.wifi.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class HistoryActivity extends FullscreenActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.float_window_set)
    ImageView mFloatWindowSet;
    @Bind(R.id.history_listview)
    ListView mHistoryListview;

    @Bind(R.id.tv_titile)
    TextView mTvTitile;
    @Bind(R.id.title_bar)
    FrameLayout mTitleBar;
    @Bind(R.id.ll_title)
    LinearLayout mLlTitle;
    /**
     * Starts as an empty list, so it is non-null even if initData throws before reassigning it.
     * initData replaces it with findAll's result, which may be null.
     */
    private List<DBSpeedHistory> mDBSpeedHistories = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // Must come after setContentView, because the @Bind ids are looked up in the layout that
        // call inflates.
        ButterKnife.bind(this);
        initData();
        // The adapter and click listener are attached only when the list is non-null, since
        // getCount calls size() on it.
        if (mDBSpeedHistories != null) {
            mHistoryListview.setAdapter(new HistoryAdapter());
            mHistoryListview.setOnItemClickListener(this);
        }
    }

    public void initData() {
        try {
            DbManager dbManager = x.getDb(DBUtils.getDaoConfig());
            mDBSpeedHistories = dbManager.findAll(DBSpeedHistory.class);
            // A null or empty result is left as it is; only a non-empty list is reversed.
            if (mDBSpeedHistories == null || mDBSpeedHistories.size() == 0) {
            } else {
                // Reverses in place. For example, rows returned as A, B, C are shown as C, B, A,
                // so the last row returned appears at position 0.
                Collections.reverse(mDBSpeedHistories);
            }
            System.out.println(mDBSpeedHistories);
            // If findAll or close throws, the exception is only printed. The list keeps the value
            // it had at that point, which is the initial empty list when findAll itself fails.
            dbManager.close();
        } catch (DbException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the same list the adapter serves, so it points at the record shown
        // in the tapped row.
        DBSpeedHistory dbSpeedHistory = mDBSpeedHistories.get(position);
        // This changes the in-memory record that the list also holds, before it is handed to the
        // result screen.
        dbSpeedHistory.setIstestnow(false);
        Intent intent = new Intent();
        intent.setClass(this, CesuResultActivity.class);
        Bundle bundle = new Bundle();
        // The receiving activity gets the record only by reading it under this same key.
        bundle.putSerializable("dbSpeedHistory", dbSpeedHistory);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    @Override
    public void onBackPressed() {
        finish();
        // overridePendingTransition takes effect only when called right after finish, which is why
        // it follows it here.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @OnClick(R.id.title_bar)
    public void onClick() {
        // Reuses onBackPressed, so the title bar closes the screen with the same animation as the
        // back key.
        this.onBackPressed();
    }

    /**
     * Caches one row's views so getView avoids repeated id lookups. One holder is created per
     * inflated row and kept as that row's tag.
     */
    static class ViewHolder {
        @Bind(R.id.tv_type_networkiv)
        ImageView mTvTypeNetworkiv;
        @Bind(R.id.tv_type_network)
        MarqueeTextView mTvtype;
        @Bind(R.id.tv_test_date)
        TextView mTvTestDate;
        @Bind(R.id.tv_download_speed)
        TextView mTvDownloadSpeed;
        @Bind(R.id.tv_upload_speed)
        TextView mTvUploadSpeed;
        @Bind(R.id.tv_delay)
        TextView mTvDelay;

        ViewHolder(View root) {
            ButterKnife.bind(this, root);
        }
    }

    private class HistoryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mDBSpeedHistories.size();
        }

        @Override
        public Object getItem(int position) {
            return mDBSpeedHistories.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Every row is enabled, so each row can be tapped.
         */
        public boolean isEnabled(int position) {
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows already carry a ViewHolder tag. Only a fresh inflate creates and
            // attaches one, and the cast below depends on that.
            if (convertView == null) {
                convertView = View.inflate(HistoryActivity.this, R.layout.history_item, null);
                convertView.setTag(new ViewHolder(convertView));
            }
            initializeViews((DBSpeedHistory) getItem(position), (ViewHolder) convertView.getTag(), position);
            return convertView;
        }

        private void initializeViews(DBSpeedHistory dbSpeedHistory, ViewHolder holder, int position) {
            holder.mTvtype.setText(dbSpeedHistory.getTypename());
            holder.mTvTestDate.setText(dbSpeedHistory.getTesttime());
            holder.mTvDownloadSpeed.setText(dbSpeedHistory.getDownload());
            holder.mTvUploadSpeed.setText(dbSpeedHistory.getUpload());
            holder.mTvDelay.setText(dbSpeedHistory.getDelay());

            System.out.println("我是wifi" + dbSpeedHistory.iswifi());
            // The row icon follows iswifi: true shows history_wifi, and false shows history_flux.
            if (dbSpeedHistory.iswifi()) {
                holder.mTvTypeNetworkiv.setImageResource(R.drawable.history_wifi);
            } else {
                holder.mTvTypeNetworkiv.setImageResource(R.drawable.history_flux);
            }
        }
    }
}
