/*
 * Connects OnekeyResultActivity to its layout for ButterKnife. bind looks up five required views
 * by id, casts each one to its field type and stores it in the target's package-visible fields. It
 * then gives three more views DebouncingOnClickListeners that all forward to target.onClick, which
 * picks its branch by view id. unbind clears only the five fields, so the click listeners stay on
 * their views. Every lookup is required, so the layout must already be set when bind runs.
 */
package com.brinedor.speed.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinedor.speed.view.MarqueeTextView;
import com.brinedor.tools.wifi.R;

public class OnekeyResultActivity$$ViewBinder<T extends OnekeyResultActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted description if the id is missing, so each id
        // here must exist in the layout. castView fails the same way if the view is not of the
        // field's type.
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
        view = finder.findRequiredView(source, R.id.title_bar, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_connect_boost, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_connect_wifi, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are released here; the listeners set in bind are left on their
        // views.
        target.mTvPing = null;
        target.mAveSpeed = null;
        target.mUploadavgSpeed = null;
        target.mTvTitile = null;
        target.mTvResultYouspeed = null;
    }
}
