/*
 * Runs a picture-in-picture style screen: a horizontal list of scenes, a cover image laid over a
 * movable, masked foreground photo placed by the chosen scene's frame rectangle, and an OpenGL
 * view that filters the photo. On first display it crops the source image in the background, and
 * the crop and filter results flow back through the callback methods into bitmaps held by the host
 * activity. The activity also holds the current scene, which setupViews, reloadPIPByinfo and
 * nextBtnClicked read and update. Picking a list entry reloads a local scene, starts a download
 * for an online one, or shows a dialog for the recommendation entry. A library button opens an
 * online panel that is filled first from cached JSON and then from the server. The
 * isActivityDestroy flag stops late asynchronous callbacks from touching views after onDestroy.
 */
package com.calmedex.pip.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.brinedor.ad.FotoAdFactory;
import com.brinedor.ad.StaticFlurryEvent;
import com.brinedor.adbuttonlib.TWebBrowActivity;
import com.brinedor.comlib.ui.HorizontalListView;
import com.brinedor.comlib.util.ImageCache;
import com.brinedor.global.SimpleDialogFragment;
import com.brinedor.fotoproedit.view.ui.ProEidtActionBarView;
import com.google.gson.Gson;
import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.ResourceOnlineLibrary.Manage.OnlineGridViewAdapter;
import com.calmedex.ResourceOnlineLibrary.pip.PipResourceManager;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.imagerender.ImageGLSurfaceView;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TResInfo;
import com.calmedex.pip.helpr.AsynPIPCropImageTask;
import com.calmedex.pip.model.PIPHorizontalListAdapter;
import com.calmedex.pip.model.TDFSceneInfo;
import com.calmedex.piprender.ESceneCatalog;
import com.calmedex.piprender.ESceneMode;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.BitmapDrawableWrapper;
import unnamed.BitmapUtils;
import unnamed.CollectionPhotoWorker;
import unnamed.CropCallback;
import unnamed.CropImagesTask;
import unnamed.DisplayUtil;
import unnamed.DownloadChecker;
import unnamed.DownloadListener;
import unnamed.DownloadTask;
import unnamed.EventLogger;
import unnamed.PipGestureListener;
import unnamed.GridItemListener;
import unnamed.ImageCacheConfig;
import unnamed.ImageProcessCallback;
import unnamed.ImageWorker;
import unnamed.JsonParser;
import unnamed.ListScrollListener;
import unnamed.OnlineCategory;
import unnamed.OnlineRequestCallback;
import unnamed.OnlineResManager;
import unnamed.OnlineResSection;
import unnamed.PageTracker;
import unnamed.BorderActionListener;
import unnamed.ResourceDownloader;
import unnamed.ResourceStatusCallback;
import unnamed.ServerUrlProvider;
import unnamed.StyleLayoutListener;
import unnamed.StyleLibraryClickListener;
import unnamed.StyleTouchListener;
import unnamed.AdDialogListener;
import unnamed.PipNoOpDialogClickListener;
import unnamed.RefreshGridRunnable;
import unnamed.LibraryButtonLayoutListener;
import unnamed.ShareResultReceiver2;
import unnamed.ResultBitmapHandler;
import unnamed.DialogClickListener;
import unnamed.RequestOnlineRunnable;
import unnamed.ShowHideClickListener;
import unnamed.ThumbnailLoader2;
import unnamed.NetworkUtil;

import calmedex.sephiroth.android.library.imagezoom.MaskScrollImageViewTouch;

/**
 * Implements the surface, list-click, action-bar, grid-item, image-process and crop callbacks, so
 * asynchronous results come back to this one instance; several helper listeners are also built
 * with this fragment as their argument.
 */
public class PipStyleFragment extends Fragment implements
                                               SurfaceHolder.Callback, AdapterView.OnItemClickListener, BorderActionListener, GridItemListener, ImageProcessCallback, CropCallback {

	/**
	 * Found in setupOpenGLView; it gets the activity's surface bitmap in surfaceCreated and runs
	 * the named filter on cropped bitmaps in onCropComplete.
	 */
	public ImageGLSurfaceView mSurfaceView;
	private Button mModelSelectBtn;
	private Uri selectedImageUri;
	/**
	 * Target edge length in pixels for crops. It starts at 612 and is replaced by getCropMaxPix
	 * only when onCreateView starts the first crop; the gallery replacement crop in
	 * onActivityResult reuses whatever value is held.
	 */
	private int KMaxPix = 612;
	private static final String TAG="PipStyleFragment";
	/**
	 * Request code for the gallery chooser, checked in onActivityResult.
	 */
	private static final int PHOTO_PICKED_WITH_DATA = 3021;
	/**
	 * Crop request ids compared in DidProcessed: this one marks the initial source crop and the
	 * next one a gallery replacement.
	 */
	private static final int KCropSourceBitMap = 1000;
	private static final int KReplaceBGFORE = 2000;
	/**
	 * Filter name given to the GL view's processImage; loaded from resources in onCreateView.
	 */
	private String gsFilterName = null;
	public String kDefaultFilterName = null;
	public PipStyleActivity mStyleActivity;
	
	private View onlineView;

	/**
	 * Set by onContextItemSelected before the picker opens and read by replaceProcessImage once
	 * the picked image is cropped, choosing between the background path and replacing the
	 * foreground.
	 */
	private boolean bWillReplaceBackground;
	
	/**
	 * Kept so onDestroy can detach this fragment as the callback of a crop still running.
	 */
	CropImagesTask cropImagsTask;
	
	public Button btnLibrary;
	
	public int mImageThumbSize;
	
	public SimpleDialogFragment simpleDialogFragment;
	
	/**
	 * Scene currently laid out; its sceneSize and frameRect size the foreground view. It is set in
	 * setupViews, configListView and reloadPIPByinfo.
	 */
	private TDFSceneInfo pipInfo;
	
	private ImageView mCoverImageView;

	private MaskScrollImageViewTouch mForeImageView;
	/**
	 * Created once by initReceiver, registered on the activity in onCreate and unregistered in
	 * onDestroy, so the two calls must stay paired.
	 */
	private BroadcastReceiver mDefaultReceiver=null;

	public HorizontalListView mPipListView;

	/**
	 * Created in onCreate; btnLibraryClicked uses it to delay the online request.
	 */
	private Handler onlineRequestHandler;
	
	public OnlineGridViewAdapter gridViewAdapter = null;
	
	/**
	 * Maps each section title to the online entries not yet present locally, in insertion order.
	 * parseJsonData fills it and refreshGridViewDataWhenDownloadFinished shrinks it. It is never
	 * cleared, so a repeated title replaces the earlier list.
	 */
	public LinkedHashMap<String, ArrayList<TResInfo>> sectionInfos = new LinkedHashMap<String, ArrayList<TResInfo>>();

	public ListView listView;

	public GestureDetector gestureDetector;
	
	private ImageWorker mImageWorker;
	
	private ImageWorker mListImageWorker;
	
	private PIPHorizontalListAdapter mListAdapter;
	
	/**
	 * Set true in btnLibraryClicked; onGridItemClicked ignores clicks while it is false.
	 */
	public boolean isShow = false;
	
	public boolean viewIsFirstShow = true;
	
	/**
	 * Set first thing in onDestroy and checked by the asynchronous callbacks before they use views
	 * or resources.
	 */
	private boolean isActivityDestroy = false;
	
	/**
	 * Upper bound on undownloaded online scenes that getOnlineArrayItem puts in front of the list.
	 */
	private static final int KMaxRecommend = 3;

	private ProEidtActionBarView acctionBarView;
	
	/**
	 * resId that marks the recommendation item built in calmedex2PipItem.
	 */
	private static final int KRecommendId = -200;
	
	/**
	 * Last entry passed to goDownloadInfo and handed to DownloadChecker.
	 */
	public TResInfo downloadInfo;
	
	/**
	 * Stores the URI under the same key that onSaveInstanceState writes, so onCreate can read it
	 * from either bundle.
	 */
	public static PipStyleFragment newInstance(String uri) {
		PipStyleFragment fragment = new PipStyleFragment();
		Bundle args = new Bundle();
		args.putString("SelectedImageUri", uri);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v("PipStyleFragment onCreate", "PipStyleFragment onCreate");

		// The cast requires the host to be a PipStyleActivity, because the fragment relies on its
		// bitmaps, resource manager and navigation.
		mStyleActivity=(PipStyleActivity)this.getActivity();
		onlineRequestHandler = new Handler();

		if(getArguments()==null){
			Log.e(TAG, "getArguments() is null");
		}
		String uriStr;
		// After recreation the saved state is used; on first creation the arguments from
		// newInstance are used.
		if(savedInstanceState!=null)
		{
			uriStr=savedInstanceState.getString("SelectedImageUri");
		}else
		{
			uriStr=getArguments().getString("SelectedImageUri");
		}
		selectedImageUri = Uri
				.parse(uriStr);
		
		// The receiver must exist before onRegisterReceiver registers it.
		initReceiver();
		onRegisterReceiver();
		initListViewGestureDetector();
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.v("PipStyleFragment onCreateView", "PipStyleFragment onCreateView");

		View rootView = inflater.inflate(R.layout.fragment_pip_style,
				container, false);

		kDefaultFilterName = getResources().getString(R.string.calmedex_normal);
		gsFilterName = getResources().getString(R.string.calmedex_tilt_shiftgpu);

		mModelSelectBtn = (Button) rootView
                                          .findViewById(R.id.title_secondary_btn);
		// A long press on this button opens the menu built in onCreateContextMenu.
		registerForContextMenu(mModelSelectBtn);


		
		setupViews(rootView);
		setupOpenGLView(rootView);
		

		// Crops only when the activity holds no crop bitmap yet. When it already has one, for
		// example after recreation, setupViews shows that bitmap instead.
		if (mStyleActivity.getCropBitmap() == null) {
			cropImagsTask = new CropImagesTask();
			ArrayList<Uri> uris = new ArrayList<Uri>();
			uris.add(selectedImageUri);

			cropImagsTask.setImageUris(uris);

			// Picks 428 or 612 from display metrics before the crop size is set.
			KMaxPix = getCropMaxPix();
			cropImagsTask.setTargetSize(KMaxPix);

			cropImagsTask.setCallback(this);
			cropImagsTask.setRequestCode(KCropSourceBitMap);

			// The sources were passed through setImageUris, so the argument array is empty.
			cropImagsTask.execute(new ArrayList[] {});
		}
		
		RelativeLayout adLayout = (RelativeLayout) rootView.findViewById(R.id.common_ad_layout);
		// Hides the ad area on tablets or when ads are off; setupViews can also hide it on its own
		// server check, and either one is enough.
		if(CalmedexApplication.isTablet() || CalmedexApplication.getInstance().isAdFree(getActivity())){
			adLayout.setVisibility(View.GONE);
		}
		
		btnLibrary = (Button)rootView.findViewById(R.id.btn_title_online);
		
		btnLibrary.setOnClickListener(new StyleLibraryClickListener(this));
		
		btnLibrary.getViewTreeObserver().addOnGlobalLayoutListener(new LibraryButtonLayoutListener(this));
		
		// Starts the new-resource check; ResourceStatusCallback receives the answer for this
		// fragment.
		checkNewInfo();
		
		return rootView;
	}

	private void checkNewInfo(){
		OnlineResManager.getInstance().checkNewInfo(new ResourceStatusCallback(this));
	}
	

	/**
	 * Saves the current epoch time in milliseconds, as a decimal string, as the last check time
	 * for PIP scenes, and puts the library button back on its plain background.
	 */
	private void updateResCheckTime(){
		long milTime = new Date().getTime();
		String lastCheckTime = String.valueOf(milTime);
		OnlineResManager.getInstance().saveLastCheckTime(EOnlineResType.PIP_SCENE, lastCheckTime);
		if(btnLibrary!=null){
			btnLibrary.setBackgroundResource(R.drawable.frame_library_btn);
		}
	}
	
	private void  initReceiver()
	{
		if(mDefaultReceiver==null){
			mDefaultReceiver=new ShareResultReceiver2(this);
		}
	}
	
	private void initListViewGestureDetector(){
		if(gestureDetector == null){
			gestureDetector = new GestureDetector(mStyleActivity, new PipGestureListener(this));
		}
	}
	
	/**
	 * Ad creation errors are logged and not rethrown, so a failed banner does not break onResume.
	 */
	public void createFragmentAdView(){
		try {
			FotoAdFactory.createAdBanner(mStyleActivity, getView());
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
	}
	
	
	/**
	 * Returns null when the network is down, otherwise a list. It walks the PIP scene infos in
	 * order, skips those already present locally, and takes at most three; right after the first
	 * one taken it adds the recommendation entry when calmedex2PipItem gives one. Example: infos A
	 * (local), B, C, D, E with a recommendation available give [B, rec, C, D]. If nothing
	 * qualifies, the list holds only the recommendation, or nothing.
	 */
	private ArrayList<TDFSceneInfo> getOnlineArrayItem(){
		ArrayList<TDFSceneInfo> listItems = null;
		if(NetworkUtil.isNetworkAvailable(getActivity())){
			listItems = new ArrayList<TDFSceneInfo>();
			List<TResInfo> list = OnlineResManager.getInstance().getResInfosByType(EOnlineResType.PIP_SCENE);
			if(list != null){
				int count = 0;
				for (TResInfo resInfo : list) {
					if(!mStyleActivity.getResourceManager().isExistedByResId(resInfo.resId, ESceneMode.SCENE_MODE1) && (count < KMaxRecommend)){
						TDFSceneInfo onlieInfo = TDFSceneInfo.sceneByInfo(resInfo.getName(),
								resInfo.icon,
								ESceneMode.SCENE_MODE1,
	                            EResType.ONLINE, resInfo.otherAppStoreId,resInfo.dlUrl, resInfo.shareStyleID, resInfo.wxdlShareInfo, resInfo.sinadlShareInfo,resInfo.needSharing);                    
						onlieInfo.resId = resInfo.resId;
						onlieInfo.zipUrl = resInfo.zipUrl;
						onlieInfo.version = resInfo.version;
						listItems.add(onlieInfo);
						if(count == 0){
							TDFSceneInfo pipInfo = calmedex2PipItem();
							if(pipInfo != null){
								listItems.add(pipInfo);
							}
						}
						
						count++;
					}
				}  
			}
			// Covers the case where no online entry was taken, so the recommendation can still
			// appear.
			if(listItems.size() <= 0){
				TDFSceneInfo pipInfo = calmedex2PipItem();
				if(pipInfo != null){
					listItems.add(pipInfo);
				}
			}
		}
		return listItems;
	}
	
	/**
	 * Builds the recommendation entry only when AppUtils.checkAppState is false and the package in
	 * AppConstants is not installed. Any throwable gives null. The icon is stored as the drawable
	 * id turned into a string, and resId is KRecommendId so onItemClick can recognise the entry.
	 */
	private TDFSceneInfo calmedex2PipItem(){
		TDFSceneInfo pipInfo = null;
		try {
			if(!AppUtils.checkAppState() && !AppUtils.isAppInstalled(CalmedexApplication.appContext, AppConstants.PACKAGE_NAME)){
				pipInfo = new TDFSceneInfo();
				pipInfo.resId = KRecommendId;
				pipInfo.name = "calmedex2pip";
				pipInfo.icon = String.valueOf(R.drawable.calmedex2pip_listitem_icon);
				pipInfo.setResType(EResType.RES);
				pipInfo.setMode(ESceneMode.SCENE_MODE1);
			}
		} catch (Throwable e) {
			pipInfo = null;
		}
		return pipInfo;
	}

	/**
	 * Pauses the GL view before super, and only when a renderer is attached.
	 */
	@Override
	public void onPause() {
		if (mSurfaceView!=null && mSurfaceView.getRender()!=null) {
			mSurfaceView.onPause();
		}
		super.onPause();
		Log.v("PipStyleFragment onPause", "PipStyleFragment onPause");
	}

	/**
	 * Resumes the GL view after super, then adds the banner unless ads are off and records the
	 * page view.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (mSurfaceView!=null && mSurfaceView.getRender()!=null) {
			mSurfaceView.onResume();
		}
		Log.v("PipStyleFragment onResume", "PipStyleFragment onResume");
		
		if(!CalmedexApplication.getInstance().isAdFree(mStyleActivity)){
			createFragmentAdView();
		}
        PageTracker.getInstance().trackPage(CalmedexApplication.appContext, "画中画页面");
	}

	@Override
	public void onDestroy() {
		// Set before any cleanup so that callbacks still in flight return early.
		isActivityDestroy = true;
		super.onDestroy();
		// Clears both image views so they release their bitmaps before the receiver is removed.
		if (mCoverImageView!=null) {
			mCoverImageView.setImageBitmap(null);
		}
	 
		if (mForeImageView!=null) {
			mForeImageView.setImageBitmap(null);
		}
		
		
		// Detaches the fragment from the first crop task so a late result cannot reach it.
		if (cropImagsTask!=null) {
			cropImagsTask.setCallback(null);
		}
		
		System.gc();
		mStyleActivity.unregisterReceiver(mDefaultReceiver);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		
		if (selectedImageUri!=null) {
			outState.putString("SelectedImageUri", selectedImageUri.toString());
		}
		
		super.onSaveInstanceState(outState);
	}

	/**
	 * Listens for material added, removed and share actions; ShareResultReceiver2 handles them
	 * with this fragment.
	 */
	protected void onRegisterReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_MATERIAL_ADDED");
		filter.addAction("ACTION_MATERIAL_REMOVE");
		filter.addAction("ACTION_MAG_MATERIAL_SHARETOWECHAT");
		mStyleActivity.registerReceiver(mDefaultReceiver, filter);
	}

	/**
	 * Each time the surface is created, the activity's stored surface bitmap, if it has one, is
	 * handed to the GL view again.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.v("surfaceCreated", "surfaceCreated");
		if (mStyleActivity.getSurfaceBitmap()!=null) {
			mSurfaceView.setSourceBitmap(mStyleActivity.getSurfaceBitmap());
		}
		
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Log.v("surfaceChanged", "surfaceChanged");
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	@Override
	public void onCropStart(int requestId) {
		
	}

	@Override
	public void onCropFailed(Exception e) {
		Log.v(TAG, "PipStyleFragment onCropFailed");
		if (mStyleActivity!=null) {
		}
	}

	/**
	 * Ignored after destroy. A non-null bitmap is filtered with gsFilterName on the GL view, and
	 * ResultBitmapHandler receives the output.
	 */
	@Override
	public void onCropComplete(Bitmap bitmap, int requestId) {
		
		if (!isActivityDestroy) {

		if (bitmap==null)
		{
			Log.v("cropImagefail", "cropImagefail");
		}
		if (bitmap!=null)
		{
			mSurfaceView.processImage(bitmap, gsFilterName, new ResultBitmapHandler(this));
		}
		}
	}

	/**
	 * All three menu items share the same id, so they are told apart by title, ignoring case. The
	 * flag is reset first so a plain album pick replaces the foreground; the cancel item matches
	 * neither title and returns false.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean res = false;
		String item1 = getResources().getString(R.string.calmedex_albums);
		String item2 = getResources().getString(R.string.calmedex_replace_background);
		
		bWillReplaceBackground=false;
		if (item.getTitle().toString().equalsIgnoreCase(item1)) {
			
			Log.v("menuitemselected", "item1");
			res = true;
			doPickPhotoFromGallery();
		}else if (item.getTitle().toString().equalsIgnoreCase(item2)) {
			
			bWillReplaceBackground=true;
			Log.v("menuitemselected", "item2");
			
			res = true;
			doPickPhotoFromGallery();
		}
		
		return res;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		// Each item uses group 0, the button's id and order 0.
		super.onCreateContextMenu(menu, v, menuInfo);
		
		menu.setHeaderTitle(getResources().getString(R.string.latest_photo));
		
		menu.add(0,
				v.getId(),  0,
				getResources().getString(R.string.calmedex_albums));
		menu.add(0,
				v.getId(), 0,
				getResources().getString(R.string.calmedex_replace_background));
		
		menu.add(
				0,
				v.getId(),
				0,
				getResources().getString(R.string.cancel));
	}
	
	/**
	 * Builds the scene list with online entries first and local ones after, selects the current
	 * scene, and lays out the cover, mask and foreground. Example on a 1080 px wide phone with
	 * density 3: maxWidth is 1080 - 30 = 1050; with sceneSize.x 700, Ratio is 1.5, so a frameRect
	 * (100,50,500,450) gives margins 150,75 and a 600x600 foreground.
	 */
	private void setupViews(View rootView) {
		
		if (isActivityDestroy) {
			return;
		}
		
		acctionBarView = (ProEidtActionBarView)rootView.findViewById(R.id.actionbar_view);
		
		// The action bar calls back into onAccept and onCancel.
		acctionBarView.setOnAcceptListener(this);
		
		acctionBarView.setActionBarTitle(getResources().getString(R.string.Texture));
		acctionBarView.setAcceptBarResId(R.drawable.title_right_next);
		acctionBarView.setSaveTitle(getResources().getString(R.string.calmedex_next));
		
		RelativeLayout adLayout = (RelativeLayout) rootView.findViewById(R.id.common_ad_layout);
		if(!ServerUrlProvider.shouldShowAd(getActivity())){
			adLayout.setVisibility(View.GONE);
		}
		// The local scenes are copied into tempList so the list variable can be reused for the
		// merged result.
		List<TDFSceneInfo> listItems = mStyleActivity.getResourceManager().MutableInfoArrayWithCatalog(ESceneCatalog.SCENE_RECTANGLE_SHAPE, ESceneMode.SCENE_MODE1);
				Iterator<TDFSceneInfo> iter=listItems.iterator();

				ArrayList<TDFSceneInfo> tempList = new ArrayList<TDFSceneInfo>();
				while(iter.hasNext()){
					tempList.add(iter.next());
				}
				// Null when offline, in which case only local scenes are shown.
				ArrayList<TDFSceneInfo> onlineItems = getOnlineArrayItem();

				int lenghOfProduct = 0;
				int sizeOfOnline  = 0;
				int sizeOfProduct  = 0;
				
			    sizeOfProduct = tempList.size();
			    if(onlineItems != null){
			    	sizeOfOnline = onlineItems.size();
			    	sizeOfProduct = sizeOfProduct + sizeOfOnline;
			    }
			    
			    listItems = new ArrayList<TDFSceneInfo>(sizeOfProduct + lenghOfProduct);
				// Online entries, including any recommendation, come before local scenes.
				if(onlineItems != null && (onlineItems.size() > 0)){
					for(int j = 0; j < onlineItems.size(); j++){
						listItems.add(onlineItems.get(j));
					}
			    }
			    if((tempList != null) && (tempList.size() > 0)){
			    	for(int i = 0; i < tempList.size(); i++){
			    		listItems.add(tempList.get(i));
			    	}
			    }
				pipInfo = mStyleActivity.getCurrentInfo();
				mPipListView = (HorizontalListView) rootView
						.findViewById(R.id.pip_selectionlist);
				mListAdapter = new PIPHorizontalListAdapter(
						mStyleActivity, getImageWorker(),listItems);
				mPipListView.setAdapter(mListAdapter);
				

				mPipListView.setOnItemClickListener(this);
				
				// Highlights the scene the activity holds as current.
				int idx = mListAdapter.getPositionByInfo(pipInfo);
				mListAdapter.setSelectPosition(idx);
				
				mForeImageView = (MaskScrollImageViewTouch) rootView
						.findViewById(R.id.maskscroll_imageview);
				mCoverImageView = (ImageView) rootView
						.findViewById(R.id.cover_imageview);
				// The cover is built only once and then reused from the activity, so recreation
				// does not rebuild it.
				if (mStyleActivity.getCoverBitmap() == null) {
					mStyleActivity.setCoverBitmap(mStyleActivity
							.createCoverBitmap(pipInfo));
				}
				mCoverImageView.setImageBitmap(mStyleActivity.getCoverBitmap());

				Bitmap maskBitmap = mStyleActivity.getMaskBitmap(pipInfo);


				// Unlike reloadPIPByinfo, a null mask leaves the view's mask unchanged here.
				if (maskBitmap != null) {
					mForeImageView.setMask(maskBitmap);
				}

				DisplayMetrics dm = getResources().getDisplayMetrics();
				float maxWidth = 0.0f;
				// Tablets use a 290 dp wide area and phones the full screen width; both subtract a
				// 10 dp margin.
				if (CalmedexApplication.isTablet()) {
					maxWidth = DisplayUtil.dpToPx(getActivity(), 290.0f) - 10*dm.density;
				}
				else{
					maxWidth = dm.widthPixels - 10*dm.density;
				}

				float Ratio = maxWidth / pipInfo.sceneSize.x;

				FrameLayout frameLayout = (FrameLayout) rootView.findViewById(R.id.frameLayout);
				RelativeLayout.LayoutParams operFrameLayout = (RelativeLayout.LayoutParams) frameLayout.getLayoutParams();
				// The container is a square with the screen's width as its side.
				operFrameLayout.width = dm.widthPixels;
				operFrameLayout.height = dm.widthPixels;
				frameLayout.setLayoutParams(operFrameLayout);
				
			    Rect rect = pipInfo.frameRect;
				
				// The frame rectangle is scaled from scene pixels to view pixels; the int casts
				// truncate toward zero.
				int leftOffset = (int) (rect.left*Ratio);
				int topOffset = (int) (rect.top*Ratio);
				int allWidth = (int) ((rect.right-rect.left)*Ratio);
				int allHeight = (int) ((rect.bottom-rect.top)*Ratio);
				
				FrameLayout.LayoutParams operLayoutParam = new FrameLayout.LayoutParams(allWidth,allHeight);
				operLayoutParam.setMargins(leftOffset, topOffset, 0, 0);
				operLayoutParam.gravity = Gravity.TOP|Gravity.LEFT;
				mForeImageView.setLayoutParams(operLayoutParam);
				// Resets any earlier pan or zoom before the bitmap is placed.
				mForeImageView.resetDisplayMatrix();

				// Shows an existing crop bitmap centered on its own midpoint; otherwise
				// DidProcessed fills the view when the crop ends.
				if (mStyleActivity.getCropBitmap()!=null) {
					Bitmap bitmap = mStyleActivity.getCropBitmap();
					mForeImageView.setImageBitmap(bitmap, true);
					mForeImageView.setImageCenterPoint(
							new PointF(bitmap.getWidth() / 2.0f, bitmap
									.getHeight() / 2.0f), bitmap.getWidth(),
								bitmap.getHeight());
				}
		
		
	}

	private void setupOpenGLView(View rootView) {
		
		if (isActivityDestroy) {
			return;
		}

    mSurfaceView = (ImageGLSurfaceView) rootView
                                           .findViewById(R.id.opengles_view);

    // Registers this fragment so surfaceCreated can push the stored bitmap.
    mSurfaceView.getHolder().addCallback(this);
		
	}

	

	/**
	 * Called when processing starts; shows the loading dialog unless the fragment is destroyed.
	 */
	@Override
	public void StartProcessing(int requestId) {
		if (!isActivityDestroy) {
          mStyleActivity.showProcessingDialog(getResources().getString(R.string.activity_loading));
		}
	}

	public void ProcessFailed(int requestId) {
		if (!isActivityDestroy) {
          mStyleActivity.hideProcessingDialog();
		}
	}

	/**
	 * Hides the loading dialog and routes results by request id: the source crop becomes the
	 * activity's crop bitmap and the foreground, while a replacement crop goes to
	 * replaceProcessImage. Only the first bitmap of the list is used.
	 */
	@Override
	public void DidProcessed(ArrayList<Bitmap> bitmaps, int requestId) {
		
		if (!isActivityDestroy) {

		Log.v("CropImageDidProcessed", "CropImageDidProcessed");
		mStyleActivity.hideProcessingDialog();
		if (bitmaps.size() > 0) {
			try {
				if (KCropSourceBitMap == requestId) {
					Bitmap bitmap = bitmaps.get(0);
					mStyleActivity.setCropBitmap(bitmap);

					// With no surface bitmap yet, a second crop task starts on the same bitmap and
					// reports back to this fragment as its crop callback.
					if (mStyleActivity.getSurfaceBitmap() == null) {
						if (bitmap != null && !bitmap.isRecycled()) {
							AsynPIPCropImageTask task1 = new AsynPIPCropImageTask(bitmap);
							task1.setCropCallback(this);
							task1.execute(new Context[] {getActivity()});
						}
					}

					// The view is null when setupViews returned early; the crop bitmap is still
					// stored in the activity.
					if (mForeImageView == null) {
						return;
					}
					if (bitmap != null && !bitmap.isRecycled()) {
						mForeImageView.setImageBitmap(bitmap, true);
						mForeImageView.setImageCenterPoint(
								new PointF(bitmap.getWidth() / 2.0f, bitmap
										.getHeight() / 2.0f), bitmap.getWidth(),
								bitmap.getHeight());
					}
				} else if (KReplaceBGFORE == requestId) {

					Bitmap imageFullsize = bitmaps.get(0);
					if (imageFullsize != null && !imageFullsize.isRecycled()) {
						replaceProcessImage(imageFullsize);
					}
				}

			} catch (Exception e) {
			}
		}
		}
		
	}
	

	/**
	 * Acts only on RESULT_OK with data, and only for the gallery request code. The picked image is
	 * cropped at KMaxPix under the replacement id, so its result returns through DidProcessed to
	 * replaceProcessImage.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		if (data==null) {
			return;
		}
		Uri imageUri;
		Log.v("resultCode", String.valueOf(resultCode));
		Log.v("requestCode", String.valueOf(requestCode));
		switch (requestCode) {

		case PHOTO_PICKED_WITH_DATA:
			
			imageUri = data.getData();
			Log.v("url", imageUri.toString());
			mStyleActivity.showProcessingDialog(getResources().getString(
					R.string.activity_loading));
			CropImagesTask cropImagsTask1 = new CropImagesTask();
			ArrayList<Uri> uris1 = new ArrayList<Uri>();
			uris1.add(imageUri);

			cropImagsTask1.setImageUris(uris1);

			cropImagsTask1.setCallback(this);

			cropImagsTask1.setTargetSize(KMaxPix);

			cropImagsTask1.setRequestCode(KReplaceBGFORE);

			cropImagsTask1.execute(new ArrayList[] {});
			break;
		default:
			break;

		}
	}

	/**
	 * When the background is being replaced, the picked image goes through the same crop task as
	 * the first surface bitmap. Otherwise it becomes the new crop bitmap and foreground: the old
	 * bitmap is detached before it is recycled, so the view never draws a recycled bitmap.
	 */
	private void replaceProcessImage(Bitmap imageBitmap) {

		if (bWillReplaceBackground) {
			AsynPIPCropImageTask task1 = new AsynPIPCropImageTask(imageBitmap);
			task1.setCropCallback(this);
			task1.execute(new Context[] {getActivity()});
		} else {

			mStyleActivity.setCropBitmap(imageBitmap);
			Log.v("willreplaceForeImage", "willreplaceForeImage");
			if (mForeImageView != null) {
				try {
					BitmapDrawableWrapper extbg = (BitmapDrawableWrapper) mForeImageView
							.getDrawable();

					Bitmap bmpBg = extbg.getBitmap();

					mForeImageView.setImageBitmap(null, true);
					
				
					BitmapUtils.recycle(bmpBg);
				} catch (Exception e) {
					mForeImageView.setImageBitmap(null, true);
				}

				mForeImageView.setImageBitmap(imageBitmap, true);
				mForeImageView.setImageCenterPoint(
						new PointF(imageBitmap.getWidth() / 2.0f, imageBitmap
								.getHeight() / 2.0f), imageBitmap.getWidth(),
						imageBitmap.getHeight());
			}
		}
	}

	/**
	 * Asks for any image through ACTION_GET_CONTENT, wrapped in a chooser.
	 */
	public static Intent getPhotoPickIntent() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);

		Intent wrappedIntent = Intent.createChooser(intent, "选择图片");

		return wrappedIntent;
	}

	protected void doPickPhotoFromGallery() {
		try {
			final Intent intent = getPhotoPickIntent();
			startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		} catch (ActivityNotFoundException e) {
			Crashlytics.logException(e);
			Toast.makeText(getActivity(), R.string.no_gallery,
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onAccept() {
		nextBtnClicked(null);
	}

	@Override
	public void onCancel() {
		backBtnClicked(null);
	}
	
	public void backBtnClicked(View view){
        if (mStyleActivity!=null) {
                mStyleActivity.goBack();
        }
}

/**
 * When a current scene exists, pipInfo, which reloadPIPByinfo keeps in step with the activity, is
 * saved as Gson JSON in the "saveAndShareInfo" preferences under "gsonString"; apply writes it
 * without blocking. The foreground's pan and zoom matrix is then copied to the activity before
 * goNext.
 */
public void nextBtnClicked(View view){
        if (mStyleActivity!=null) {
                if (mStyleActivity.getCurrentInfo() !=null ) {
                        if(mStyleActivity.getCurrentInfo().shareButtonInfo != null){
                                EventLogger.pendingShareImage = pipInfo.shareButtonInfo;
                        }
                        Gson gson = new Gson();
                      String  gsonString = gson.toJson(pipInfo);
                        SharedPreferences savedInfo = getActivity().getSharedPreferences("saveAndShareInfo", 0);
                    SharedPreferences.Editor editor =savedInfo.edit();
                    editor.putString("gsonString", gsonString);
                    editor.apply();
                }
                mStyleActivity.setDisplayMatrix(mForeImageView.getDisplayMatrix());
                mStyleActivity.goNext();
        }
}

/**
 * Reads the live matrix, so the foreground view must already be set up.
 */
public Matrix getForeBitmapDisplayMatrix(){
        return mForeImageView.getDisplayMatrix();
}

/**
 * Returns 612 by default and 428 when horizontal dpi is below 160 or the screen is narrower than
 * 400 px. Example: 480x800 at xdpi 240 gives 612, and 320x480 gives 428. The other metrics are
 * only logged.
 */
private int getCropMaxPix() {

		int maxPix = 612;

		DisplayMetrics dm = getResources().getDisplayMetrics();

		float density = dm.density;
		int densityDPI = dm.densityDpi;
		
		float xdpi = dm.xdpi;
		float ydpi = dm.ydpi;
		
		float screenWidth = dm.widthPixels;
		float screenHeight = dm.heightPixels;
		
		Log.e("PipStyleFragment  DisplayMetrics", "xdpi=" + xdpi + "; ydpi="
				+ ydpi);
		Log.e("PipStyleFragment  DisplayMetrics", "density=" + density
				+ "; densityDPI=" + densityDPI);
		
		Log.v("PipStyleFragment  screenWidth ", String.format("%f", screenWidth));
		Log.v("PipStyleFragment  screenHeight ", String.format("%f", screenHeight));

		if (xdpi < 160 || screenWidth < 400) {
			maxPix = 428;
		}

		return maxPix;

	}

	

	/**
	 * Uses the panel's own ad area, so onlineView must already exist; btnLibraryClicked creates it
	 * before calling this.
	 */
	protected void createAdView() {

		try {
			FotoAdFactory.createAdBanner(mStyleActivity, onlineView.findViewById(R.id.common_ad_layout));
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
	}
	
	/**
	 * Offline, it shows a dialog and stops. The panel is inflated only once, with the low layout
	 * at medium density or below, added full screen over the activity's content and slid in. On
	 * first open the loading dialog is shown and requestOnline runs after 550 ms through the
	 * handler. Later opens only replay the slide-in.
	 */
	public final void btnLibraryClicked(View view) {
		if (mStyleActivity == null) {
			return;
		}
		
		if(!NetworkUtil.isNetworkAvailable(mStyleActivity)){
			AlertDialog.Builder builder = new AlertDialog.Builder(mStyleActivity);
			builder.setTitle(getResources().getString(R.string.dialog_title));
			builder.setMessage(getResources().getString(R.string.no_network));
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogClickListener(this));
			builder.show();
			return;
		}
		
		btnLibrary.setBackgroundResource(R.drawable.frame_library_btn);
		isShow = true;
		if (onlineView == null) {
			if (CalmedexApplication.appContext.getResources().getDisplayMetrics().densityDpi <= DisplayMetrics.DENSITY_MEDIUM)
			 {
				onlineView = LayoutInflater.from(mStyleActivity).inflate(
						R.layout.online_layout_low, null);
			} else {
				onlineView = LayoutInflater.from(mStyleActivity).inflate(
						R.layout.online_layout, null);
			}
			
			FrameLayout.LayoutParams onlineViewLayoutParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
			onlineViewLayoutParams.gravity=Gravity.BOTTOM;
			
			mStyleActivity.addContentView(onlineView,onlineViewLayoutParams );
			
			animation(true);
			
			mStyleActivity.showProcessingDialog(getResources().getString(R.string.activity_loading));
			
			// Requests are posted through the handler instead of running inline, after a 550 ms
			// delay.
			onlineRequestHandler.postDelayed(new RequestOnlineRunnable(this), 550);
			
			FrameLayout layout = (FrameLayout) onlineView.findViewById(R.id.titles_layout);
			layout.setOnClickListener(new ShowHideClickListener(this));
			
			listView = (ListView) onlineView.findViewById(R.id.listView_sections);
			// The list's layout, scroll and touch listeners all receive this fragment.
			OnGlobalLayoutListener listener = new StyleLayoutListener(this);
			listView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
			listView.setOnScrollListener(new ListScrollListener(this));
			listView.setOnTouchListener(new StyleTouchListener(this));

		}else{
			animation(true);
		}
		
		onlineView.findViewById(R.id.onlinelibraryBackTopBtn);
		
		if(!CalmedexApplication.getInstance().isAdFree(mStyleActivity)){
			createAdView();
		}
	}
	
	public View getOnlineView(){
		return onlineView;
	}
	
	/**
	 * true slides the panel in and makes it visible; false slides it out and makes it invisible.
	 * The animation is started before the visibility changes.
	 */
	public void animation(boolean b) {
		if (isActivityDestroy) {
			return;
		}
		
		if (b) {
			Animation animation = AnimationUtils.loadAnimation(getActivity(),
					R.anim.popup_top_slide_in_from_down);
			onlineView.startAnimation(animation);
			onlineView.setVisibility(View.VISIBLE);
		} else {
			Animation animation = AnimationUtils.loadAnimation(getActivity(),
					R.anim.popup_top_slide_out_to_down);
			onlineView.startAnimation(animation);
			onlineView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Lazily builds the thumbnail loader for the scene list, with a PNG disk cache and 5% of
	 * memory. Icons are sized by the list icon dimension.
	 */
	private ImageWorker getImageWorker() {
		if (mImageWorker == null) {
			ImageCacheConfig cacheParams = new ImageCacheConfig(getActivity()
					.getApplicationContext(), ImageCache.DEFAULT_CACHE_DIR);
			cacheParams.diskCacheEnabled = true;
			cacheParams.compressFormat = Bitmap.CompressFormat.PNG;
			cacheParams.setMemCacheSizePercent(0.05f);
			mImageWorker = new ThumbnailLoader2(getActivity(),
					getDimensionPixelSize());
			mImageWorker.addImageCache(getActivity()
					.getSupportFragmentManager(), cacheParams);

		}
		return mImageWorker;
	}
	
	/**
	 * Built the same way as getImageWorker but with CollectionPhotoWorker; used for the online
	 * panel.
	 */
	public final ImageWorker getOnlineImageWorker(){
		if (mListImageWorker == null) {
			ImageCacheConfig cacheParams = new ImageCacheConfig(getActivity().getApplicationContext(), ImageCache.DEFAULT_CACHE_DIR);
			cacheParams.diskCacheEnabled = true;
			cacheParams.compressFormat = Bitmap.CompressFormat.PNG;
			cacheParams.setMemCacheSizePercent(0.05f);
			mListImageWorker = new CollectionPhotoWorker(getActivity(), getDimensionPixelSize());
			mListImageWorker.addImageCache(getActivity().getSupportFragmentManager(), cacheParams);
			
		}
		return mListImageWorker;
	}
	
	public final int getDimensionPixelSize(){
		return getActivity().getResources().getDimensionPixelSize(R.dimen.pip_listview_scene_icon_size);
	}

	/**
	 * Selects and scrolls to the tapped entry before acting on its type. ONLINE entries download;
	 * ASSET and NETWORK entries reload only if the resource manager has them locally; a RES entry
	 * with the recommendation id opens the dialog. A TDFSceneInfo can be passed to goDownloadInfo
	 * because it is a TResInfo.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (mListAdapter!=null) {
			TDFSceneInfo curModel =null;
			if (mListAdapter.getItem(position)!=null && mListAdapter.getItem(position) instanceof TDFSceneInfo) {
				curModel = (TDFSceneInfo)mListAdapter.getItem(position);
				setListViewSelectedByIndex(position);
				scrollToVisiableByItemView(position, view);
				if(curModel.getResType() == EResType.ONLINE){
					goDownloadInfo(curModel);
				}else if(curModel.getResType() == EResType.ASSET || curModel.getResType() == EResType.NETWORK){
					
					  PipResourceManager resmgr=mStyleActivity.getResourceManager();
				        if (resmgr.isExistedByResId(curModel.resId,ESceneMode.SCENE_MODE1)) {
				            mStyleActivity.setCurrentInfo(curModel);
				            reloadPIPByinfo(curModel);
				        }
				} else if(curModel.getResType() == EResType.RES){
					if(curModel != null && (curModel.resId == KRecommendId)){
						showSimpleDialogFragment();
					}
				}
			}
			
		}
	}
	

	/**
	 * The dialog is created and shown only while the field is null, so later calls only log the
	 * event. It is shown only while the fragment is attached.
	 */
	public void showSimpleDialogFragment() {
		StaticFlurryEvent.logFabricEvent("PIPADResInCalmedexPip", "value", "show");
		if (simpleDialogFragment == null) {
			simpleDialogFragment = new SimpleDialogFragment();
			simpleDialogFragment.setShowCancel(true);
			simpleDialogFragment.setConfirmText("Download");
			simpleDialogFragment.setCancelText("No, thanks.");
			simpleDialogFragment.setTitle(getResources().getString(R.string.dialog_title));
			simpleDialogFragment.setMessage("Download PIP Camera to get more PIP effects.");

			simpleDialogFragment.setListener(new AdDialogListener(this));

			if (isAdded() && getActivity() != null) {
				simpleDialogFragment.show(getActivity()
						.getSupportFragmentManager(), TAG);
			}
		}
	}
	

	/**
	 * Opens the link in the in-app browser activity under the "webUriString" extra; any failure is
	 * swallowed.
	 */
	public void goDownloadApp() {
		try {
			String urlString = "https://ad.apps.fm/APP_LINK_ID_PLACEHOLDER";

			if (null != urlString && urlString.length() > 0) {
				Intent intent = new Intent(mStyleActivity, TWebBrowActivity.class);
				intent.putExtra("webUriString", urlString);
				startActivity(intent);
			}
		} catch (Throwable e) {
			
		}
	}
	
	/**
	 * Selects the position only when it is below the adapter's count.
	 */
	private void setListViewSelectedByIndex(int idx){
		if(mPipListView != null){
			if(mPipListView.getAdapter() != null){
				PIPHorizontalListAdapter listAdapter = (PIPHorizontalListAdapter)mPipListView.getAdapter(); 
				if(idx < listAdapter.getCount()){
					listAdapter.setSelectPosition(idx);
				}
			}
		}
	}
	
	/**
	 * Chooses the scroll direction by whether the tapped item's center lies left of the list's
	 * center. On the left, it scrolls left by the shortfall when the previous item plus a 5 dp
	 * margin no longer fits, or to 0 for the first item. On the right, it scrolls by how far the
	 * next item plus two margins passes the right edge. Example: width 1000, right 900, next item
	 * 150, margin 15 gives 150 + 30 + 900 - 1000 = 80 px.
	 */
	private void scrollToVisiableByItemView(int idx, View view){
		if(mPipListView != null){
			if(mPipListView.getAdapter() != null){
				int countOfView = mPipListView.getAdapter().getCount();
				int leftPixes = view.getLeft();
				int rightPixes = view.getRight();
				int itemWidth = view.getWidth();
				int halfWidth = itemWidth/2;
				int firstWidth = leftPixes + halfWidth;
				
				int widthOfListView = mPipListView.getWidth();
				int halfWidthListView = widthOfListView/2;
				boolean isExchangeScreen = (firstWidth < halfWidthListView);
				int margin = DisplayUtil.dpToPx(mStyleActivity,5.0f);
				if(isExchangeScreen){//scroll screen（-）
					if((idx > 0) && (mListAdapter != null)){
						TDFSceneInfo info = (TDFSceneInfo)mListAdapter.getItem(idx - 1);
						int previousWidthOfItem = mListAdapter.getItemWdithByInfo(info);
						int flag = leftPixes - (previousWidthOfItem + margin);
						if(flag < 0){
							int subinter = (previousWidthOfItem + margin) - leftPixes;
							Log.d(TAG, "PipStyleFragment left scroll:" + subinter);
							mPipListView.scrollByHorizolOffset(-subinter);
						}
					}else if(idx == 0){
						mPipListView.scrollTo(0);
					}
				}else{//scroll screen（+）
					if(((idx + 1) < countOfView) && (mListAdapter != null)){
						TDFSceneInfo info = (TDFSceneInfo)mListAdapter.getItem(idx + 1);
						int nextWidthOfItem = mListAdapter.getItemWdithByInfo(info);
						int flag = nextWidthOfItem + 2*margin + rightPixes - widthOfListView;
						if(flag > 0){
							int subinter = nextWidthOfItem + 2*margin + rightPixes - widthOfListView;
							mPipListView.scrollByHorizolOffset(subinter);
							Log.d(TAG, "PipStyleFragment right scroll:" + subinter);
						}
					}else if((idx + 1) == countOfView){
						// For the last item, aligns its right edge with the list's right edge.
						int subinter = rightPixes - widthOfListView;
						mPipListView.scrollByHorizolOffset(subinter);
					}
				}
			}
		}
	}
	
    /**
     * Makes info the current scene, then rebuilds the cover and mask and repositions the
     * foreground with the same ratio math as setupViews. The old cover is cleared from the view
     * and the activity before the new one is made. After the reset, the crop bitmap is re-centered
     * on the point the view reports.
     */
    public void reloadPIPByinfo(TDFSceneInfo info) {
    	if (!isActivityDestroy) {
        if (info != null) {
            if (mStyleActivity != null) {
                mStyleActivity.setCurrentInfo(info);
            }
            pipInfo = info;
        }
        mCoverImageView.setImageBitmap(null);
        mStyleActivity.setCoverBitmap(null);

        Bitmap coverBitmap = mStyleActivity.createCoverBitmap(info);
        mStyleActivity.setCoverBitmap(coverBitmap);

        mCoverImageView.setImageBitmap(coverBitmap);

        Bitmap maskBitmap = mStyleActivity.getMaskBitmap(pipInfo);
        mForeImageView.setMask(maskBitmap);


        DisplayMetrics dm = getResources().getDisplayMetrics();
        float maxWidth = 0.0f;
        if (CalmedexApplication.isTablet()) {
            maxWidth = DisplayUtil.dpToPx(getActivity(), 290.0f) - 10*dm.density;
        }
        else{
            maxWidth = dm.widthPixels - 10*dm.density;
        }

        float Ratio = maxWidth / pipInfo.sceneSize.x;

        
        Rect rect = pipInfo.frameRect;

        int leftOffset = (int) (rect.left*Ratio);
        int topOffset = (int) (rect.top*Ratio);
        int allWidth = (int) ((rect.right-rect.left)*Ratio);
        int allHeight = (int) ((rect.bottom-rect.top)*Ratio);

        FrameLayout.LayoutParams operLayoutParam = new FrameLayout.LayoutParams(allWidth,allHeight);
        operLayoutParam.setMargins(leftOffset, topOffset, 0, 0);
        operLayoutParam.gravity = Gravity.TOP|Gravity.LEFT;
        mForeImageView.setLayoutParams(operLayoutParam);
        mForeImageView.resetDisplayMatrix();

       if (mStyleActivity.getCropBitmap() != null) {
                PointF p = mForeImageView.getImageCenterPointF();

                mForeImageView.setImageCenterPoint(p, mStyleActivity.getCropBitmap().getWidth(),mStyleActivity.getCropBitmap().getHeight());
        }
    	}
    }

    /**
     * Offline, it shows a toast. Otherwise it records the entry, and a download starts only when
     * DownloadChecker.check returns false.
     */
    public void goDownloadInfo(TResInfo info){
        if(info != null && mStyleActivity != null){
        	if(!NetworkUtil.isNetworkAvailable(getActivity())){
        		Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.network_not_available), Toast.LENGTH_LONG).show();
        		return;    		
        	}else{
        		downloadInfo = info;
			DownloadChecker checker = new DownloadChecker(mStyleActivity, downloadInfo);
			boolean isOver = checker.check();

			if (!isOver) {
            	if(downloadInfo != null){
					downloadOnlineInfo(info);
            	}
            }
        	}
        }
    }
    
    /**
     * DownloadListener receives progress and completion for this fragment.
     */
    public final void downloadOnlineInfo(TResInfo info){
        if(info != null){
        	ResourceDownloader.getInstance().download(info, new DownloadListener(this));
        }
    }

    
    /**
     * An entry already in the list, such as the online placeholder with the same resId, is
     * replaced in place. Otherwise the whole list is rebuilt through configListView, which also
     * drops the old selection, so the new entry is then selected explicitly. The entry is removed
     * from the grid data when the panel exists, and the layout is reloaded.
     */
    public final void downloadFinishedNewResInfo(TDFSceneInfo info) {
   		if (!isActivityDestroy) {
    	if((info != null)&&(mStyleActivity != null) && (mPipListView != null)){
        	if(mListAdapter != null){
        		if(mListAdapter.isExistInfoById(info.resId)){
        			mListAdapter.replaceAblsulateInfo(info);
        			int idx = mListAdapter.getPositionByInfo(info);
        			mListAdapter.setSelectPosition(idx);
        		}else{
        			configListView();
        			int idx = mListAdapter.getPositionByInfo(info);
        			mListAdapter.setSelectPosition(idx);
        		}
                 if(onlineView != null && gridViewAdapter != null){
                 	refreshGridViewDataWhenDownloadFinished(info);
                 }
        	}
           reloadPIPByinfo(info);  
    	}
   		}
    }
    

    /**
     * Offline, it shows a dialog. Cached JSON is shown first when it parses to at least one entry.
     * The server is then always asked again with a 20 s timeout, and OnlineRequestCallback handles
     * the reply.
     */
    public final void requestOnline(){
        if (mStyleActivity == null) {
            return;
        }
        
        if(!NetworkUtil.isNetworkAvailable(mStyleActivity)){
        	 AlertDialog.Builder builder = new AlertDialog.Builder(mStyleActivity);
             builder.setTitle(getResources().getString(R.string.dialog_title));
             builder.setMessage(getResources().getString(R.string.no_network));
             builder.setPositiveButton(getResources().getString(R.string.ok), new PipNoOpDialogClickListener(this));
             builder.show();
             return;
        }
        
    	JSONObject json = mStyleActivity.getCacheManager().getJsonObject("json_newAllOnline_library");

    	if(json != null){
    		Log.v("PipStyleFragment", "PipStyleFragmentget data from Cache");
			boolean isOk = parseJsonData(json);
			if(isOk){
				LoadOnlineListViewData();
			}
    	}
        Log.v("PipStyleFragment", "PipStyleFragmentget data from server");
        String url = ServerUrlProvider.getOnlineLibraryUrl();
        DownloadTask downloadTask = new DownloadTask();
        downloadTask.setTimeout(20000);
		downloadTask.execute(CalmedexApplication.appContext, url,new OnlineRequestCallback(this));
    }

	/**
	 * Walks categories and their sections, keeps PIP_SCENE sections only, drops entries present
	 * locally, and stores each non-empty result under its title. It returns true when sectionInfos
	 * holds anything, including entries left from earlier calls. Example: section A has 3 entries
	 * of which 1 is local, and section B has all local entries; the map becomes {A: 2 entries} and
	 * the result is true.
	 */
	public final boolean parseJsonData(JSONObject json) {
		boolean isSuccess = false;
		if(json != null && json.length() != 0){
			PipResourceManager manager = null;
			if(json != null){
				try {
					manager = mStyleActivity.getResourceManager();
					ArrayList<OnlineCategory> mCategory = JsonParser.parseCategories(json);
					ArrayList<OnlineResSection> mSections = null;
					OnlineResSection mSection = null;
					EOnlineResType  res = null;
					
					if(mCategory != null && mCategory.size() > 0){
						for(int i = 0; i < mCategory.size(); i++){
							mSections = mCategory.get(i).sections;
							if(mSections != null && mSections.size() > 0){
								for(int j = 0; j < mSections.size(); j++){
									mSection = mSections.get(j);
									res = mSection.resType;
									if(res == EOnlineResType.PIP_SCENE){
										String title = mSection.title;
										ArrayList<TResInfo> infos = mSection.resInfos;
										if(infos != null && infos.size() > 0){
											ArrayList<TResInfo> mInfos = new ArrayList<TResInfo>();
											for(int k = 0; k < infos.size(); k++){
												TResInfo info = infos.get(k);
												if(!manager.isExistedByResId(info.resId, ESceneMode.SCENE_MODE1)){
													mInfos.add(info);
												}
											}
											if(mInfos.size() > 0){
												sectionInfos.put(title, mInfos);
											}
										}
									}else{
										continue;
									}
								}
							}
						}
					}
				} catch (Exception e) {
				}
			}
			
			if(sectionInfos.size() == 0){
				isSuccess = false;
			}else{
				isSuccess = true;
			}
			
			
		}
		
		return isSuccess;
	}

	/**
	 * Updates the check time, then posts the grid refresh to the UI thread, because callers may
	 * run on other threads.
	 */
	public final void LoadOnlineListViewData(){
		if (!isActivityDestroy) {
		updateResCheckTime();
		if (mStyleActivity != null) {
          mStyleActivity.runOnUiThread(new RefreshGridRunnable(this));
		}
		}
	}
	
	/**
	 * Removes the first entry with the same resId, drops its section if that leaves it empty, and
	 * notifies the adapter. The immediate return matters because the map and the list have just
	 * been changed during iteration. The caller must make sure gridViewAdapter is non-null.
	 */
	public void refreshGridViewDataWhenDownloadFinished(TResInfo info){
		if((info != null)  && (info.name != null) && (sectionInfos != null)){
			if(isActivityDestroy){
				return;
			}
			Set<String> keys = sectionInfos.keySet();
			if(keys != null){
				for(String key : keys){
					ArrayList<TResInfo> oldInfos = sectionInfos.get(key);
					if(oldInfos != null){
						TResInfo sInfo;
						for(int i = 0; i < oldInfos.size(); i++){
							sInfo = oldInfos.get(i);
							Log.v("PipStyleFragment", "PipStyleFragmentitem name:" + sInfo.name + " info name:" + info.name);
							if(sInfo.resId == info.resId){
								oldInfos.remove(sInfo);
								if(oldInfos.size() == 0){
									sectionInfos.remove(key);
								}
								Log.v("PipStyleFragment", "PipStyleFragment refreshGridViewDataWhenDownloadFinished remove success");
								gridViewAdapter.notifyDataSetChanged();
								return;
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Ignored unless the panel has been opened.
	 */
	@Override
	public void onGridItemClicked(TResInfo info, String pageTitle, int pageIndex) {
		
		
		if(!isShow){
			return;
		}
		
		Log.v(TAG, "PipStyleFragment" + "onGridItemClicked info name:" + info.getName());
		
		if(!NetworkUtil.isNetworkAvailable(getActivity())){
			Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.network_not_available), Toast.LENGTH_LONG).show();
			return;    		
		}else{
			goDownloadInfo(info);
		}
	}

	/**
	 * Repeats setupViews' merge, online entries first and then local ones, and installs a new
	 * adapter. The caller has to restore the selection.
	 */
	private void configListView() {
		List<TDFSceneInfo> listItems = mStyleActivity.getResourceManager().MutableInfoArrayWithCatalog(ESceneCatalog.SCENE_RECTANGLE_SHAPE, ESceneMode.SCENE_MODE1);
        Iterator<TDFSceneInfo> iter=listItems.iterator();

        ArrayList<TDFSceneInfo> tempList = new ArrayList<TDFSceneInfo>();
        while(iter.hasNext()){
            tempList.add(iter.next());
        }
        ArrayList<TDFSceneInfo> onlineItems = getOnlineArrayItem();

        int lenghOfProduct = 0;
        int sizeOfOnline  = 0;
        int sizeOfProduct  = 0;
        
        
        sizeOfProduct = tempList.size();
        if(onlineItems != null){
        	sizeOfOnline = onlineItems.size();
        	sizeOfProduct = sizeOfProduct + sizeOfOnline;
        }
        
        listItems = new ArrayList<TDFSceneInfo>(sizeOfProduct + lenghOfProduct);
			if(onlineItems != null && (onlineItems.size() > 0)){
				for(int j = 0; j < onlineItems.size(); j++){
					listItems.add(onlineItems.get(j));
				}
		    }
		    if((tempList != null) && (tempList.size() > 0)){
		    	for(int i = 0; i < tempList.size(); i++){
		    		listItems.add(tempList.get(i));
		    	}
		    }
		pipInfo = mStyleActivity.getCurrentInfo();

		mListAdapter = new PIPHorizontalListAdapter(
				mStyleActivity, getImageWorker(),listItems);
		mPipListView.setAdapter(mListAdapter);
		

		mPipListView.setOnItemClickListener(this);
	}

}
