/*
 * Wires SpyResultActivity's views for ButterKnife: bind looks up each required view in source
 * through the finder, casts it into the matching target field, and gives the three title views
 * click listeners that forward to target.onClick. unbind only clears the five view fields, so it
 * must follow bind on the same target; the click listeners stay on their views.
 */
package com.brinedor.speed.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinedor.speed.view.MarqueeTextView;
import com.brinedor.tools.wifi.R;

public class SpyResultActivity$$ViewBinder<T extends com.brinedor.speed.activity.SpyResultActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent, so every one
        // of these ids must exist in the bound layout.
        view = finder.findRequiredView(source, R.id.Tv_ping, "field 'mTvPing'");
        target.mTvPing = finder.castView(view, R.id.Tv_ping, "field 'mTvPing'");
        view = finder.findRequiredView(source, R.id.ave_speed, "field 'mAveSpeed'");
        target.mAveSpeed = finder.castView(view, R.id.ave_speed, "field 'mAveSpeed'");
        view = finder.findRequiredView(source, R.id.Uploadavg_speed, "field 'mUploadavgSpeed'");
        target.mUploadavgSpeed = finder.castView(view, R.id.Uploadavg_speed, "field 'mUploadavgSpeed'");
        view = finder.findRequiredView(source, R.id.tv_titile, "field 'mTvTitile'");
        target.mTvTitile = finder.castView(view, R.id.tv_titile, "field 'mTvTitile'");
        view = finder.findRequiredView(source, R.id.tv_result_youspeed, "field 'mTvResultYouspeed'");
        target.mTvResultYouspeed = finder.castView(view, R.id.tv_result_youspeed, "field 'mTvResultYouspeed'");
        view = finder.findRequiredView(source, R.id.title_ceshi, "method 'onClick'");
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_safe, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_spy, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the target drop its view references; the listeners set in bind
        // are not removed here.
        target.mTvPing = null;
        target.mAveSpeed = null;
        target.mUploadavgSpeed = null;
        target.mTvTitile = null;
        target.mTvResultYouspeed = null;
    }
}
