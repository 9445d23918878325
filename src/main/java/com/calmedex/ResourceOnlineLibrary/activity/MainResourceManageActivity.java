/*
 * Shows the resource manage screen: onCreate sets a fullscreen layout, sets up the action bar with
 * its next button hidden, and places a ManageOnlineFragement in the container. Each resume checks
 * connectivity; it hides the network message layout when offline and shows an ad banner only when
 * online and the user is not a pro user. Cancel closes the screen with a slide transition.
 */
package com.calmedex.ResourceOnlineLibrary.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.crashlytics.android.Crashlytics;
import com.brinedor.ad.FotoAdFactory;
import com.brinedor.fotoproedit.view.ui.ProEidtActionBarView;
import com.calmedex.activity.FullscreenActivity;
import com.calmedex.activity.R;

import unnamed.BorderActionListener;
import unnamed.ProUserChecker;
import unnamed.NetworkUtil;

public class MainResourceManageActivity extends FullscreenActivity 
		implements BorderActionListener {

	private RelativeLayout networkLayout;
	private ProEidtActionBarView actionBar;

	private ManageOnlineFragement manageFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.fragment_layout_for_resources_manager);

		networkLayout = (RelativeLayout) findViewById(R.id.network_message_layout);

		actionBar = (ProEidtActionBarView) findViewById(R.id.relative_actionbar);
		actionBar.setOnAcceptListener(this);
		actionBar.setActionBarTitle(getResources().getString(R.string.activity_name_resource_manage));
		// The next button is hidden, so onAccept is left empty.
		actionBar.setIsNextButtonShow(false);

		// replace swaps out whatever fragment the container already holds, so only this manage
		// fragment is shown.
		manageFragment = new ManageOnlineFragement();
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.library_container_layout,
						manageFragment).commit();

	}

	@Override
	public void onResume() {
		super.onResume();
		checkNetworkState();
	}

	/**
	 * Unlike the library screen, this check skips ads for pro users.
	 */
	private void checkNetworkState() {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			networkLayout.setVisibility(View.GONE);
		}
		else if(!ProUserChecker.isProUser(this))
		{
			this.showAdBanner();
		}
	}

	/**
	 * Sets the slide transition and ends the activity; the action bar's cancel calls it.
	 */
	public void finishWithAnimation() {
		MainResourceManageActivity.this.overridePendingTransition(
				android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		MainResourceManageActivity.this.finish();
		System.gc();
	}

	@Override
	public void onAccept() {
	}

	@Override
	public void onCancel() {
		this.finishWithAnimation();
	}
	
	/**
	 * No pause check is made here; failures from the ad factory are logged to Crashlytics rather
	 * than thrown.
	 */
	protected void showAdBanner() {
		try
		{
			FotoAdFactory.createAdBanner(this, findViewById(android.R.id.content));
		}
		catch (Exception e)
		{
			Crashlytics.logException(e);
		}
	}

}
