/*
 * Lists scan entry strings for a list view, keeping every row view it inflates so getItem can find
 * the view now showing a position. getView stores the position in each row's holder, on first
 * inflation and on reuse, and resets the progress and check icons to invisible.
 */
package com.brinedor.speed.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.speed.view.ProgressBarCircularIndeterminate;
import com.brinedor.tools.wifi.R;

import java.util.ArrayList;
import java.util.List;

public class WifiScanDetailAdapter extends BaseAdapter {

    /**
     * Own copy of the entries; the constructor and setData copy from the given list, which must
     * not be null.
     */
    private List<String> mList = new ArrayList<>();

    /**
     * Each row view once, as it is inflated; a recycled view stays in place with its new position.
     */
    private List<View> mViewList = new ArrayList<>();

    public WifiScanDetailAdapter(List<String> list) {
        mList.addAll(list);
    }

    public void setData(List<String> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // The row view now showing this position, or null while no view shows it.
        for (View view : mViewList) {
            // Matches on the holder's position, which getView overwrites when a view is reused;
            // e.g. if row view B moves from position 1 to 7, getItem(1) returns null and
            // getItem(7) returns B.
            if (((ScanViewHolder) view.getTag()).position == position) {
                return view;
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScanViewHolder scanViewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.view_wifi_scan_item, null);
            scanViewHolder = new ScanViewHolder();
            scanViewHolder.tv = (TextView) convertView.findViewById(R.id.tv_item_wifi_scan);
            scanViewHolder.pb = (ProgressBarCircularIndeterminate) convertView.findViewById(R.id.pb_item_wifi_scan);
            scanViewHolder.iv = (ImageView) convertView.findViewById(R.id.iv_item_wifi_scan_complete);
            mViewList.add(convertView);
        } else {
            scanViewHolder = (ScanViewHolder) convertView.getTag();
        }
        scanViewHolder.position = position;
        // The tag is set on every call so getItem and later reuse find the holder.
        convertView.setTag(scanViewHolder);
        scanViewHolder.tv.setText(mList.get(position));
        scanViewHolder.pb.setVisibility(View.INVISIBLE);
        scanViewHolder.iv.setVisibility(View.INVISIBLE);
        return convertView;
    }

    public static class ScanViewHolder {
        public TextView tv;
        public ProgressBarCircularIndeterminate pb;
        public ImageView iv;
        public int position;
    }
}
