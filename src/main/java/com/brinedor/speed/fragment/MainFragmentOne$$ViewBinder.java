/*
 * Copies views from an inflated layout into a MainFragmentOne's fields, wires two of them to its
 * click handler, and later clears those fields again. bind needs the fragment's layout to exist,
 * because every lookup is required. A missing id makes findRequiredView fail, with the quoted
 * field description in its message. castView reports a view of the wrong type using the same
 * description. unbind is the counterpart of bind: it sets each field that bind filled back to
 * null, so the fragment stops holding the views once its layout is gone.
 */
package com.brinedor.speed.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinedor.tools.wifi.R;

/**
 * The fields and onClick it writes to are visible within the package, and the type bound lets this
 * binder serve MainFragmentOne or any subclass of it.
 */
public class MainFragmentOne$$ViewBinder<T extends MainFragmentOne> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view passed to ButterKnife.bind. target is final so that the click
   * listeners created below can call back into it. One local view variable is reused for every
   * lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines first finds the view by id inside source, then casts it to the field's
    // declared type. The string only labels the field in a failure message.
    view = finder.findRequiredView(source, R.id.tester, "field 'mTester'");
    target.mTester = finder.castView(view, R.id.tester, "field 'mTester'");
    view = finder.findRequiredView(source, R.id.needle, "field 'needle'");
    target.needle = finder.castView(view, R.id.needle, "field 'needle'");
    view = finder.findRequiredView(source, R.id.now_speed, "field 'tv_now_speed'");
    target.tv_now_speed = finder.castView(view, R.id.now_speed, "field 'tv_now_speed'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.Tv_ping, "field 'Tv_ping'");
    target.Tv_ping = finder.castView(view, R.id.Tv_ping, "field 'Tv_ping'");
    view = finder.findRequiredView(source, R.id.ImageView_ping, "field 'mImageViewPing'");
    target.mImageViewPing = finder.castView(view, R.id.ImageView_ping, "field 'mImageViewPing'");
    view = finder.findRequiredView(source, R.id.ave_speed, "field 'tv_ave_speed'");
    target.tv_ave_speed = finder.castView(view, R.id.ave_speed, "field 'tv_ave_speed'");
    view = finder.findRequiredView(source, R.id.ImageView_ave_speed, "field 'mImageViewAveSpeed'");
    target.mImageViewAveSpeed = finder.castView(view, R.id.ImageView_ave_speed, "field 'mImageViewAveSpeed'");
    view = finder.findRequiredView(source, R.id.Uploadavg_speed, "field 'tv_Uploadavg'");
    target.tv_Uploadavg = finder.castView(view, R.id.Uploadavg_speed, "field 'tv_Uploadavg'");
    view = finder.findRequiredView(source, R.id.ImageView_Uploadavg_speed, "field 'mImageViewUploadavgSpeed'");
    target.mImageViewUploadavgSpeed = finder.castView(view, R.id.ImageView_Uploadavg_speed, "field 'mImageViewUploadavgSpeed'");
    // There is no castView step here because mViewDiliverLine is declared as a plain View.
    view = finder.findRequiredView(source, R.id.view_diliver_line, "field 'mViewDiliverLine'");
    target.mViewDiliverLine = view;
    view = finder.findRequiredView(source, R.id.rl_phone_cloud, "field 'mRlPhoneCloud'");
    target.mRlPhoneCloud = finder.castView(view, R.id.rl_phone_cloud, "field 'mRlPhoneCloud'");
    view = finder.findRequiredView(source, R.id.TV_name, "field 'mTVName'");
    target.mTVName = finder.castView(view, R.id.TV_name, "field 'mTVName'");
    view = finder.findRequiredView(source, R.id.rl_instrument_panel, "field 'mRlInstrumentPanel'");
    target.mRlInstrumentPanel = finder.castView(view, R.id.rl_instrument_panel, "field 'mRlInstrumentPanel'");
    view = finder.findRequiredView(source, R.id.iv_now_test_wating, "field 'mIvNowTestWating'");
    target.mIvNowTestWating = finder.castView(view, R.id.iv_now_test_wating, "field 'mIvNowTestWating'");
    view = finder.findRequiredView(source, R.id.tv_now_test_what, "field 'mTvNowTestWhat'");
    target.mTvNowTestWhat = finder.castView(view, R.id.tv_now_test_what, "field 'mTvNowTestWhat'");
    view = finder.findRequiredView(source, R.id.now_test_what, "field 'mNowTestWhat'");
    target.mNowTestWhat = finder.castView(view, R.id.now_test_what, "field 'mNowTestWhat'");
    view = finder.findRequiredView(source, R.id.rl_totle, "field 'mRlTotle'");
    target.mRlTotle = finder.castView(view, R.id.rl_totle, "field 'mRlTotle'");
    view = finder.findRequiredView(source, R.id.rpb_percent_used_interior, "field 'mRpbPercentUsedInterior'");
    target.mRpbPercentUsedInterior = finder.castView(view, R.id.rpb_percent_used_interior, "field 'mRpbPercentUsedInterior'");
    view = finder.findRequiredView(source, R.id.iv_connect_boost, "field 'mIvConnectBoost'");
    target.mIvConnectBoost = finder.castView(view, R.id.iv_connect_boost, "field 'mIvConnectBoost'");
    view = finder.findRequiredView(source, R.id.lin_left, "field 'mLinLeft'");
    target.mLinLeft = finder.castView(view, R.id.lin_left, "field 'mLinLeft'");
    view = finder.findRequiredView(source, R.id.rlTxt, "field 'mRlTxt'");
    target.mRlTxt = finder.castView(view, R.id.rlTxt, "field 'mRlTxt'");
    // The description names both the field and onClick because this view feeds both: it is stored
    // in a field and also receives a click listener.
    view = finder.findRequiredView(source, R.id.rl_connect_boost, "field 'mRlConnectBoost' and method 'onClick'");
    target.mRlConnectBoost = finder.castView(view, R.id.rl_connect_boost, "field 'mRlConnectBoost'");
    // DebouncingOnClickListener drops further clicks until the first one has been handled, so a
    // quick double tap reaches onClick once. The view passed on lets onClick switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_connect_wifi, "field 'mIvConnectWifi'");
    target.mIvConnectWifi = finder.castView(view, R.id.iv_connect_wifi, "field 'mIvConnectWifi'");
    view = finder.findRequiredView(source, R.id.lin_left_wifi, "field 'mLinLeftWifi'");
    target.mLinLeftWifi = finder.castView(view, R.id.lin_left_wifi, "field 'mLinLeftWifi'");
    // This is wired the same way as rl_connect_boost, and onClick tells the two views apart by
    // their id.
    view = finder.findRequiredView(source, R.id.rlTxt_wifi, "field 'mRlTxtWifi' and method 'onClick'");
    target.mRlTxtWifi = finder.castView(view, R.id.rlTxt_wifi, "field 'mRlTxtWifi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_connect_wifi, "field 'mRlConnectWifi'");
    target.mRlConnectWifi = finder.castView(view, R.id.rl_connect_wifi, "field 'mRlConnectWifi'");
    view = finder.findRequiredView(source, R.id.tv_sudu, "field 'tv_sudu'");
    target.tv_sudu = finder.castView(view, R.id.tv_sudu, "field 'tv_sudu'");
  }

  /**
   * Clears the fields only and looks nothing up, so it does not need the layout to still exist.
   */
  @Override public void unbind(T target) {
    target.mTester = null;
    target.needle = null;
    target.tv_now_speed = null;
    target.mProgressBar = null;
    target.Tv_ping = null;
    target.mImageViewPing = null;
    target.tv_ave_speed = null;
    target.mImageViewAveSpeed = null;
    target.tv_Uploadavg = null;
    target.mImageViewUploadavgSpeed = null;
    target.mViewDiliverLine = null;
    target.mRlPhoneCloud = null;
    target.mTVName = null;
    target.mRlInstrumentPanel = null;
    target.mIvNowTestWating = null;
    target.mTvNowTestWhat = null;
    target.mNowTestWhat = null;
    target.mRlTotle = null;
    target.mRpbPercentUsedInterior = null;
    target.mIvConnectBoost = null;
    target.mLinLeft = null;
    target.mRlTxt = null;
    target.mRlConnectBoost = null;
    target.mIvConnectWifi = null;
    target.mLinLeftWifi = null;
    target.mRlTxtWifi = null;
    target.mRlConnectWifi = null;
    target.tv_sudu = null;
  }
}
