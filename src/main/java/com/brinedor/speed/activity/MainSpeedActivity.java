/*
 * Hosts a ViewPager holding one fragment chosen by the "fragid" intent extra, under a three-tab
 * bar and an update banner. onCreate finds the views, paints the tab icons for index 0, reads
 * "fragid" and "Onekey" from the extras, attaches TabPageIndicatorAdapter and wires the banner
 * buttons. getItem builds MainFragmentOne, Two or Three for fragid 0, 1 or 2. When Onekey is 1,
 * getItem also shows all three tabs and starts an endless spin on one of img_donghua, img2 or
 * img3. Tab clicks move the pager, and the page listener repaints the tab icons through
 * setCurrentImageView.
 */
package com.brinedor.speed.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinedor.speed.common.Constants;
import com.brinedor.speed.fragment.MainFragmentOne;
import com.brinedor.speed.fragment.MainFragmentThree;
import com.brinedor.speed.fragment.MainFragmentTwo;
import com.brinedor.speed.utils.SharedPreferencesUitl;
import com.brinedor.speed.utils.TCommonUtils;
import com.brinedor.tools.wifi.R;

public class MainSpeedActivity extends FullscreenActivity implements
		View.OnClickListener {

	private TextView tv_pager_two;

	private TextView tv_pager_one;

	private TextView tv_pager_three;

	ViewPager main_ViewPager;

	private RelativeLayout rl_pager_one;
	private RelativeLayout rl_pager_two;
	private RelativeLayout rl_pager_three;

	ImageView iv_pager_one;
	ImageView iv_pager_two;
	ImageView iv_pager_three;

	/**
	 * Tab position from 0 to 2 last picked by a tab click. initView resets it to 0.
	 */
	private int currentIndex;

	/**
	 * Copied from the intent extras in loadPageData. getItem reads it to pick the fragment class.
	 */
	private int fragid;

	private ImageView iv_update_close;
	private Button btnUpdate;
	private TextView txtUpdateTitle;
	private RelativeLayout rl_update_show;

	/**
	 * Replaced with a new rotation each time getItem runs with Onekey equal to 1.
	 */
	private RotateAnimation animation;
	private ImageView img_donghua;
	private ImageView img2;
	private ImageView img3;
	/**
	 * Copied from the intent extras and passed to each fragment factory. A value of 1 also turns
	 * on the tab bar and the spinning image.
	 */
	private int Onekey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_fragment);
		initView();
		// Must follow initView, which finds the image views and sets currentIndex to 0.
		setCurrentImageView(currentIndex);
		// Must follow initView, because it uses main_ViewPager, and getItem touches the tab and
		// image views.
		loadPageData();
		checkUpdateVersion();
	}

	private void loadPageData() {

		// The starting intent must carry extras, because getExtras returns null without any. A
		// missing key reads as 0, so fragid defaults to MainFragmentOne and Onekey to 0, which
		// means no spin.
		Bundle bundle = this.getIntent().getExtras();
		fragid = bundle.getInt("fragid");
		Onekey = bundle.getInt("Onekey");
		TabPageIndicatorAdapter mAdapter = new TabPageIndicatorAdapter(
				getSupportFragmentManager());
		// fragid and Onekey are set before setAdapter, because the pager calls getItem, which
		// reads both, when it creates its page.
		main_ViewPager.setAdapter(mAdapter);
		main_ViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {

				// The tab icons repaint whenever the pager reports a selected page.
				setCurrentImageView(arg0);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

	}



	public void initView() {

		// Resetting to 0 here matches the index onCreate paints first.
		currentIndex = 0;
		main_ViewPager = (ViewPager) findViewById(R.id.vp_pip_cleaner_main);
		iv_pager_one = (ImageView) findViewById(R.id.iv_pager_one);
		iv_pager_two = (ImageView) findViewById(R.id.iv_pager_two);
		iv_pager_three = (ImageView) findViewById(R.id.iv_pager_three);
		rl_pager_one = (RelativeLayout) findViewById(R.id.rl_pager_one);
		rl_pager_two = (RelativeLayout) findViewById(R.id.rl_pager_two);
		rl_pager_three = (RelativeLayout) findViewById(R.id.rl_pager_three);
		tv_pager_two = (TextView) findViewById(R.id.tv_pager_two);
		tv_pager_one = (TextView) findViewById(R.id.tv_pager_one);
		tv_pager_three = (TextView) findViewById(R.id.tv_pager_three);
		btnUpdate = (Button) findViewById(R.id.btn_update_now);
		iv_update_close = (ImageView) findViewById(R.id.iv_update_close);
		txtUpdateTitle = (TextView) findViewById(R.id.txt_title);
		rl_update_show = (RelativeLayout) findViewById(R.id.rl_update_show);
		img_donghua = (ImageView) findViewById(R.id.img_donghua);
		img2 = (ImageView) findViewById(R.id.img2);
		img3 = (ImageView) findViewById(R.id.img3);

		// All three tabs share this activity's onClick, which tells them apart by view id.
		rl_pager_one.setOnClickListener(this);
		rl_pager_two.setOnClickListener(this);
		rl_pager_three.setOnClickListener(this);
		// 两侧各保留两页不销毁
		main_ViewPager.setOffscreenPageLimit(2);
	}

	/**
	 * Both banner buttons store this value under Constants.IgnoreVersion when the banner is
	 * dismissed.
	 */
	String latestVersion = "";

	private void checkUpdateVersion() {
		TCommonUtils.getAppVer(this);

		btnUpdate.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String pakageName = TCommonUtils
						.getPackageName(MainSpeedActivity.this);
				// The store is opened only when the com.android.vending package is installed. The
				// banner is hidden and the version is stored either way.
				if (TCommonUtils.isInstalled(MainSpeedActivity.this,"com.android.vending")) {
					TCommonUtils.startGooglePlay(pakageName,MainSpeedActivity.this);
				}
				rl_update_show.setVisibility(View.GONE);
				SharedPreferencesUitl.setUserDefaultString(
						Constants.IgnoreVersion, latestVersion);
			}
		});

		iv_update_close.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The close button stores the same value and hides the banner, like the update
				// button but without opening the store.
				SharedPreferencesUitl.setUserDefaultString(
						Constants.IgnoreVersion, latestVersion);
				rl_update_show.setVisibility(View.GONE);

			}
		});

		if (TCommonUtils.isWifiConn(this)) {
			SharedPreferencesUitl.getUserDefaultString(
					Constants.IgnoreVersion, "");
		}
	}

	/**
	 * 设置当前图片
	 */
	private void setCurrentImageView(int index) {
		// Only the first and third icons switch between on and off drawables: index 0 lights
		// speed_test_on, 2 lights speed_setting_on, and 1 leaves both off. The middle icon and all
		// label colours, opaque white, are the same for every index, and any other index changes
		// nothing.
		if (index == 0) {
			iv_pager_one.setImageDrawable(getResources().getDrawable(
					R.drawable.speed_test_on));
			iv_pager_two.setImageDrawable(getResources().getDrawable(
					R.drawable.anquan));
			iv_pager_three.setImageDrawable(getResources().getDrawable(
					R.drawable.speed_setting_off));
			tv_pager_one.setTextColor(0xffffffff);
			tv_pager_two.setTextColor(0xffffffff);
			tv_pager_three.setTextColor(0xffffffff);
		} else if (index == 1) {
			iv_pager_one.setImageDrawable(getResources().getDrawable(
					R.drawable.speed_test_off));
			iv_pager_two.setImageDrawable(getResources().getDrawable(
					R.drawable.anquan));
			iv_pager_three.setImageDrawable(getResources().getDrawable(
					R.drawable.speed_setting_off));
			tv_pager_one.setTextColor(0xffffffff);
			tv_pager_two.setTextColor(0xffffffff);
			tv_pager_three.setTextColor(0xffffffff);
		} else if (index == 2) {
			iv_pager_one.setImageDrawable(getResources().getDrawable(
					R.drawable.speed_test_off));
			iv_pager_two.setImageDrawable(getResources().getDrawable(
					R.drawable.anquan));
			iv_pager_three.setImageDrawable(getResources().getDrawable(
					R.drawable.speed_setting_on));
			tv_pager_one.setTextColor(0xffffffff);
			tv_pager_two.setTextColor(0xffffffff);
			tv_pager_three.setTextColor(0xffffffff);
		}

	}

	@Override
	public void onClick(View arg0) {

		// Each tab stores its position and asks the pager for that page. The icons change through
		// onPageSelected, not here.
		switch (arg0.getId()) {
		case R.id.rl_pager_one:
			currentIndex = 0;
			main_ViewPager.setCurrentItem(currentIndex);
			break;
		case R.id.rl_pager_two:
			currentIndex = 1;
			main_ViewPager.setCurrentItem(currentIndex);
			break;
		case R.id.rl_pager_three:
			currentIndex = 2;
			main_ViewPager.setCurrentItem(currentIndex);
			break;
		default:
			break;
		}

	}

	/**
	 * Supplies the single page, rebuilding its fragment through getItem whenever
	 * FragmentStatePagerAdapter needs a new instance.
	 */
	class TabPageIndicatorAdapter extends FragmentStatePagerAdapter {

		public TabPageIndicatorAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// Only one page exists, so getItem ignores position and depends only on fragid and
			// Onekey.
			return 1;
		}

		@Override
		public Fragment getItem(int position) {

			Fragment fragment = null;
			if (fragid == 0) {
				fragment = MainFragmentOne.getNewFragement(MainSpeedActivity.this,Onekey);
				// For fragid 0 with Onekey 1, the tabs are shown, img2 is hidden and img_donghua
				// spins.
				if (Onekey == 1) {
					rl_pager_one.setVisibility(View.VISIBLE);
					rl_pager_two.setVisibility(View.VISIBLE);
					rl_pager_three.setVisibility(View.VISIBLE);


					img2.setVisibility(View.GONE);
					// Turns from 0 to 360 degrees about the image centre (0.5 of its own width and
					// height), taking 2000 ms per turn and repeating without end.
					animation = new RotateAnimation(0f, 360f,
							Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					animation.setDuration(2 * 1000);//设置动画持续时间
					animation.setRepeatCount(Animation.INFINITE);//设置重复次数
					img_donghua.startAnimation(animation);
					Log.d("CCC", "-----fragment1");
				}
			} else if (fragid == 1) {
				fragment = MainFragmentTwo.getNewFragement(MainSpeedActivity.this,Onekey);
				if (Onekey == 1) {
					rl_pager_one.setVisibility(View.VISIBLE);
					rl_pager_two.setVisibility(View.VISIBLE);
					rl_pager_three.setVisibility(View.VISIBLE);

					// For fragid 1, img_donghua is hidden and img2 is shown and spun instead.
					img_donghua.setVisibility(View.GONE);
					img2.setVisibility(View.VISIBLE);
					animation = new RotateAnimation(0f, 360f,
							Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					animation.setDuration(2 * 1000);//设置动画持续时间
					animation.setRepeatCount(Animation.INFINITE);//设置重复次数
					img2.startAnimation(animation);
					Log.d("CCC", "-----fragment2");
				}
			} else if (fragid == 2) {
				fragment = MainFragmentThree.getNewFragement(MainSpeedActivity.this,Onekey);
				if (Onekey == 1) {
					rl_pager_one.setVisibility(View.VISIBLE);
					rl_pager_two.setVisibility(View.VISIBLE);
					rl_pager_three.setVisibility(View.VISIBLE);

					// For fragid 2, the first two images are hidden and img3 is shown and spun.
					img_donghua.setVisibility(View.GONE);
					img2.setVisibility(View.GONE);
					img3.setVisibility(View.VISIBLE);
					animation = new RotateAnimation(0f, 360f,
							Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					animation.setDuration(2 * 1000);//设置动画持续时间
					animation.setRepeatCount(Animation.INFINITE);//设置重复次数
					img3.startAnimation(animation);
					Log.d("CCC", "-----fragment2");
				}
			}
			return fragment;
		}

	}

}
