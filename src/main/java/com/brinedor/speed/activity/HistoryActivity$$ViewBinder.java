/*
 * Copies views from HistoryActivity's inflated layout into its five view fields through
 * ButterKnife's Finder, and clears those fields again. bind looks up each view by resource id;
 * findRequiredView throws with the quoted field text if the id is not in the layout. castView then
 * casts the view to the field's declared type. The title bar also gets a click listener that calls
 * the activity's onClick. unbind nulls the same five fields so the activity no longer holds the
 * views.
 */
package com.brinedor.speed.activity;

import android.view.View;

import com.brinedor.tools.wifi.R;

public class HistoryActivity$$ViewBinder<T extends com.brinedor.speed.activity.HistoryActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.float_window_set, "field 'mFloatWindowSet'");
    target.mFloatWindowSet = finder.castView(view, R.id.float_window_set, "field 'mFloatWindowSet'");
    view = finder.findRequiredView(source, R.id.tv_titile, "field 'mTvTitile'");
    target.mTvTitile = finder.castView(view, R.id.tv_titile, "field 'mTvTitile'");
    // The title bar lookup must be followed by the listener call before `view` is reassigned
    // below, because the listener is attached to whatever `view` holds at that moment.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar' and method 'onClick'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        // DebouncingOnClickListener drops taps that arrive right after one it has just handled, so
        // onClick runs once for a quick double tap.
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_title, "field 'mLlTitle'");
    target.mLlTitle = finder.castView(view, R.id.ll_title, "field 'mLlTitle'");
    view = finder.findRequiredView(source, R.id.history_listview, "field 'mHistoryListview'");
    target.mHistoryListview = finder.castView(view, R.id.history_listview, "field 'mHistoryListview'");
  }

  /**
   * Nulls exactly the fields bind assigned; a field added to bind needs its matching line here.
   */
  @Override public void unbind(T target) {
    target.mFloatWindowSet = null;
    target.mTvTitile = null;
    target.mTitleBar = null;
    target.mLlTitle = null;
    target.mHistoryListview = null;
  }
}
