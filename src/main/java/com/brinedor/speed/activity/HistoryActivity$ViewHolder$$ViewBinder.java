/*
 * Fills one history row's ViewHolder with the six views of that row, and clears them again. It
 * uses the same ButterKnife Finder lookup-and-cast steps as the activity binder. `source` here is
 * the row's root view rather than an activity, so ids are searched only inside that row.
 * findRequiredView throws with the quoted field text if a row layout lacks one of the ids.
 */
package com.brinedor.speed.activity;

import android.view.View;

import com.brinedor.tools.wifi.R;

public class HistoryActivity$ViewHolder$$ViewBinder<T extends com.brinedor.speed.activity.HistoryActivity.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view under tv_type_networkiv is stored in an ImageView field; castView throws if the
    // inflated view is of another type.
    view = finder.findRequiredView(source, R.id.tv_type_networkiv, "field 'mTvTypeNetworkiv'");
    target.mTvTypeNetworkiv = finder.castView(view, R.id.tv_type_networkiv, "field 'mTvTypeNetworkiv'");
    // The view under tv_type_network is cast to MarqueeTextView, the declared type of mTvtype, so
    // the row layout must use that view class for this id.
    view = finder.findRequiredView(source, R.id.tv_type_network, "field 'mTvtype'");
    target.mTvtype = finder.castView(view, R.id.tv_type_network, "field 'mTvtype'");
    view = finder.findRequiredView(source, R.id.tv_test_date, "field 'mTvTestDate'");
    target.mTvTestDate = finder.castView(view, R.id.tv_test_date, "field 'mTvTestDate'");
    view = finder.findRequiredView(source, R.id.tv_download_speed, "field 'mTvDownloadSpeed'");
    target.mTvDownloadSpeed = finder.castView(view, R.id.tv_download_speed, "field 'mTvDownloadSpeed'");
    view = finder.findRequiredView(source, R.id.tv_upload_speed, "field 'mTvUploadSpeed'");
    target.mTvUploadSpeed = finder.castView(view, R.id.tv_upload_speed, "field 'mTvUploadSpeed'");
    view = finder.findRequiredView(source, R.id.tv_delay, "field 'mTvDelay'");
    target.mTvDelay = finder.castView(view, R.id.tv_delay, "field 'mTvDelay'");
  }

  /**
   * Clears the six row views. The holder itself stays attached to its row as the view tag.
   */
  @Override public void unbind(T target) {
    target.mTvTypeNetworkiv = null;
    target.mTvtype = null;
    target.mTvTestDate = null;
    target.mTvDownloadSpeed = null;
    target.mTvUploadSpeed = null;
    target.mTvDelay = null;
  }
}
