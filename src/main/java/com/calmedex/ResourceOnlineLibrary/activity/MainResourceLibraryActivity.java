/*
 * Shows the online resource library: it loads the category list from the shared cache or, when
 * that yields nothing, from a server download, and shows it in a category fragment. Opening a
 * section pushes a list fragment onto the back stack. The action bar's cancel pops that fragment
 * or closes the screen, and its accept opens the manage screen. The inherited isActivityPause flag
 * is set in onPause and cleared in onResume, and it blocks fragment, progress and ad changes while
 * paused. onPause also cancels any pending download, so onResume reloads.
 */
package com.calmedex.ResourceOnlineLibrary.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.crashlytics.android.Crashlytics;
import com.flurry.android.FlurryAgent;
import com.brinedor.ad.FotoAdFactory;
import com.brinedor.fotoproedit.view.ui.ProEidtActionBarView;
import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.activity.FullscreenActivity;
import com.calmedex.activity.R;
import com.calmedex.application.CalmedexApplication;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

import unnamed.BorderActionListener;
import unnamed.CacheManager;
import unnamed.DownloadTask;
import unnamed.JsonParser;
import unnamed.MainResourceDialogClickListener;
import unnamed.MainResourceJsonHandler;
import unnamed.NetworkUtil;
import unnamed.OnlineCategory;
import unnamed.OnlineResManager;
import unnamed.OnlineResSection;
import unnamed.ServerUrlProvider;

public class MainResourceLibraryActivity extends FullscreenActivity
		implements
			BorderActionListener {

	private ProgressBar progressBar;

	private ProEidtActionBarView actionBar;
	private RelativeLayout networkLayout;

	private NewMaterialTypeFragement typeFragment;
	/**
	 * Categories parsed from the cache or replaced through setResourceItems; they are handed to
	 * the type fragment only when that fragment is first created.
	 */
	private ArrayList<OnlineCategory> resourceItems;
	/**
	 * The single in-flight download, null when none is running; that null check lets
	 * requestOnlineResources start a new one and lets onResume hide the progress bar.
	 */
	private DownloadTask request;
	private CacheManager cache; 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
		        WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		        WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		
		setContentView(R.layout.activity_online_library);

		progressBar = (ProgressBar) findViewById(R.id.library_progressbar_loading);
		networkLayout = (RelativeLayout) findViewById(R.id.network_message_layout);

		actionBar = (ProEidtActionBarView) findViewById(R.id.relative_actionbar);
		actionBar.setOnAcceptListener(this);
		actionBar.setActionBarTitle(getResources().getString(R.string.activity_name_resources));
		actionBar.setSaveTitle(getResources().getString(
				R.string.resource_name_manage));

		// The application-wide cache is read for the library JSON before any network request is
		// made.
		cache = CalmedexApplication.cacheManager;
		loadResources();
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.e("**********", "onResume");
		checkNetworkState();

		// True only after an onPause, which has already cancelled any download, so returning to
		// the screen runs the load again.
		if (isActivityPause) {
			isActivityPause = false;
			// onPause nulled request, so unless one was set meanwhile the progress bar is hidden
			// here; requestOnlineResources shows it again if a download starts.
			if (request == null) {
				hideProgress();
			}
			loadResources();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		isActivityPause = true;

		// Dropping the reference clears the null check in requestOnlineResources, so the next load
		// can start a fresh download.
		if (request != null) {
			request.cancel();
			request = null;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void checkNetworkState() {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			networkLayout.setVisibility(View.GONE);
		} else {
			showAdBanner();
		}
	}

	/**
	 * When offline, shows a retry dialog whose button is handled by
	 * MainResourceDialogClickListener. When online, uses the cached categories if the JSON stored
	 * under json_newAllOnline_library parses to a non-empty list. Otherwise it downloads; for
	 * example, a cached object with zero categories still triggers a request.
	 */
	private void loadResources() {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getResources().getString(
					R.string.resource_nonetwork));
			builder.setMessage(getResources().getString(
					R.string.resource_retry_msg));
			builder.setPositiveButton(getResources().getString(
					R.string.resource_network_enable),
					new MainResourceDialogClickListener(this));
			builder.show();
		} else {
			boolean needRequest = true;

			JSONObject jsonObject = this.cache
					.getJsonObject("json_newAllOnline_library");
			if (jsonObject != null) {
				Log.v("MainResourceLibraryActivity", "MainResourceLibraryActivityget data from Cache");
				resourceItems = JsonParser.parseCategories(jsonObject);
				if (resourceItems.size() > 0 && resourceItems != null) {
					needRequest = false;
					this.showTypeFragment();
				}
			}

			if (needRequest) {
				this.requestOnlineResources();
			}
		}
	}

	/**
	 * Starts a download only when none is pending, so repeated calls while one runs do nothing;
	 * the response goes to a MainResourceJsonHandler bound to this activity.
	 */
	private void requestOnlineResources() {
		String urlPath = ServerUrlProvider.getOnlineLibraryUrl();
		if (request == null) {
			this.showProgress();
			request = new DownloadTask();
			request.setTimeout(20000);
			request.execute(CalmedexApplication.appContext, urlPath,
					new MainResourceJsonHandler(this));
		}
	}

	/**
	 * These static accessors let code outside the class read and replace the private fields
	 * through an activity reference.
	 */
	public static ArrayList<OnlineCategory> getResourceItems(
			MainResourceLibraryActivity activity) {
		return activity.resourceItems;
	}

	public static ArrayList<OnlineCategory> setResourceItems(
			MainResourceLibraryActivity activity,
			ArrayList<OnlineCategory> resources) {
		activity.resourceItems = resources;
		return activity.resourceItems;
	}
	
	public static DownloadTask setRequest(
			MainResourceLibraryActivity activity, DownloadTask requst) {
		activity.request = requst;
		return activity.request;
	}
	
	public static CacheManager getCache(MainResourceLibraryActivity activity) {
		return activity.cache;
	}

	/**
	 * Adds the category fragment once. Later calls, including reloads after a resume, keep the
	 * existing fragment and the list it was given. It is skipped while paused because a plain
	 * commit throws once the activity's state has been saved.
	 */
	private void showTypeFragment() {
		if (isActivityPause) {
			return;
		} else if (typeFragment == null) {
			this.typeFragment = new NewMaterialTypeFragement();
			this.typeFragment.setCategories(resourceItems);
			this.getSupportFragmentManager().beginTransaction()
					.add(R.id.library_container_layout, this.typeFragment)
					.commit();
		}
	}

	public static void refreshTypeFragment(MainResourceLibraryActivity activity) {
		activity.showTypeFragment();
	}

	protected void showProgress() {
		if (isActivityPause) {
			return;
		} else if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	public void hideProgress() {
		if (isActivityPause) {
			return;
		} else if (progressBar != null) {
			progressBar.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Acts only when the back stack is empty, so at most one list fragment sits above the category
	 * view. The four animations cover enter, exit and the reverse pair used when popping.
	 */
	public void openCategory(OnlineResSection category) {
		if (isActivityPause) {
			return;
		} else if (category == null) {
			return;

		}
		else if(this.getSupportFragmentManager().getBackStackEntryCount() < 1)
		{
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			NewMaterialListFragement fragement = NewMaterialListFragement
					.newInstance(category);
			transaction.setCustomAnimations(R.anim.slide_in_right,
					R.anim.slide_out_left, R.anim.slide_in_left,
					R.anim.slide_out_right);
			transaction.replace(R.id.library_container_layout, fragement);
			transaction.addToBackStack(null);
			// Committing with state loss allowed avoids the exception a normal commit throws after
			// the state has been saved.
			transaction.commitAllowingStateLoss();
			
			actionBar.setActionBarTitle(category.title);
			actionBar.setIsNextButtonShow(false);

			trackCategoryOpen(category);
		}
	}

	private void trackCategoryOpen(OnlineResSection category) {
		// Stores the open time per resource type as epoch milliseconds in decimal text; for
		// example, 1700000000000 is saved as "1700000000000".
		long clickTm = new Date().getTime();
		String eventTmStr = String.valueOf(clickTm);

		EOnlineResType resType = category.resType;
		OnlineResManager.getInstance().saveLastCheckTime(resType, eventTmStr);

	}

	public void goBack() {
		if (isActivityPause) {
			return;
		}
		
		FragmentManager fragmentManager = this.getSupportFragmentManager();
		// With an entry on the stack, pops the newest one inclusively by its id, which returns to
		// the category view and restores the library title and next button. With none, the screen
		// closes with a slide transition.
		int count = fragmentManager.getBackStackEntryCount();
		if (count > 0) {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager()
					.beginTransaction();
			int id = fragmentManager.getBackStackEntryAt(
					fragmentManager.getBackStackEntryCount() - 1).getId();
			fragmentManager.popBackStack(id,
					FragmentManager.POP_BACK_STACK_INCLUSIVE);
			fragmentTransaction.commitAllowingStateLoss();
			actionBar.setIsNextButtonShow(true);
			actionBar.setActionBarTitle(getResources().getString(R.string.activity_name_resources));
		} else {
			this.overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
			MainResourceLibraryActivity.this.finish();
			System.gc();
		}
	}

	@Override
	public void onAccept() {
		if (isActivityPause) {
			return;
		} else {
			FlurryAgent.logEvent("SettingResourceManageClicked");

			Intent mainintent = new Intent(MainResourceLibraryActivity.this,
					MainResourceManageActivity.class);
			startActivity(mainintent);
		}
	}

	@Override
	public void onCancel() {
		if (isActivityPause) {
			return;
		}
		else {
			this.goBack();
		}
	}
	
	protected void showAdBanner() {
		if (this.isActivityPause) {
			return;
		}
		
		// Failures while creating the ad are logged to Crashlytics instead of crashing the screen.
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
