/*
 * Runs the makeup adjustment screen. onCreateView inflates the layout, caches its views, and wires
 * one shared click listener and a root touch listener to them. The static access and call methods
 * let those listener objects and the queued runnables read and change this fragment's private
 * fields and helpers. Face, eye, skin, lip, brow and mask work goes to a single-thread executor,
 * so queued tasks run one at a time in submission order; the start methods show the loading layer
 * before queueing. setLookData must supply data before updateItemStates runs, because that method
 * reads lookData directly. Analytics events go through FlurryAgent tagged with the current look
 * name.
 */
package com.brinedor.makeup;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.flurry.android.FlurryAgent;
import com.brinedor.beautyui.FotoBeautyHelpHint;
import com.brinedor.beautyui.ImageDetailView;
import com.brinedor.beautyui.NewTouchImageView;
import com.brinedor.beautyui.SlimFaceLineView;
import com.brinedor.beautyui.newui.MNewCanSelButton;
import com.brinedor.beautyui.newui.MNewItemView;
import com.calmedex.application.CalmedexApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AnalyticsTracker;
import unnamed.ApplyBlendRunnable;
import unnamed.ApplyEffectRunnable;
import unnamed.ApplyMaskRunnable;
import unnamed.ApplyToneRunnable;
import unnamed.AppUtils;
import unnamed.DisplayUtil;
import unnamed.BeautyEngine;
import unnamed.CompareTouchListener;
import unnamed.EditItem;
import unnamed.EditType;
import unnamed.EyeTask;
import unnamed.FaceDetectResult;
import unnamed.FaceTask;
import unnamed.FirstShowHelpClickListener;
import unnamed.GlobalLayoutListener;
import unnamed.HelpAnimationListener;
import unnamed.ItemClickListener2;
import unnamed.LookData;
import unnamed.PartState;
import unnamed.PartType;
import unnamed.RootTouchListener;

public class MakeUpAdjustDetailFragment extends Fragment {
   /**
    * One worker thread, so a task queued while another is running waits for it instead of running
    * alongside it.
    */
   private ExecutorService executor;
   private ImageDetailView detailView;
   /**
    * Created once in the constructor and handed out through accessProcessor, so every caller works
    * on the same instance.
    */
   private FaceDetectResult processor;
   /**
    * Stays null until assignAdjustState is called; updateSelectButtons reads its hasFaceRegion and
    * hasFaces flags, so it must not run before then.
    */
   private BeautyEngine adjustState;
   /**
    * The four points are allocated once and returned by reference through their accessors, so
    * callers that change them change the fragment's own copies.
    */
   private Point firstPoint;
   private Point secondPoint;
   private Point thirdPoint;
   private Point fourthPoint;
   private LookData lookData;
   private NewTouchImageView touchImage;

   private FrameLayout previewLayout;
   private FrameLayout backButtonLayout;
   private FrameLayout confirmLayout;
   private FrameLayout loadingLayout;

   private NewTouchImageView.TouchState touchState;

   private MNewItemView firstItemView;
   private MNewItemView secondItemView;
   private MNewItemView thirdItemView;
   private MNewItemView fourthItemView;
   private MNewItemView fifthItemView;

   private MNewCanSelButton firstSelectButton;
   private MNewCanSelButton secondSelectButton;
   private Button tipButton;
   private Button nextButton;

   private FrameLayout rootLayout;
   private FrameLayout helpLayer;
   private ImageView maskImage;
   private ImageView markerImage;
   private ImageView helpArrowImage;

   /**
    * Starts empty and changes only when setLookData gets non-null data; both logging methods
    * attach it under the key "currentLook".
    */
   private String currentLook = "";

   /**
    * While this is NONE, applyCurrentPart queues nothing; callers change it through
    * assignCurrentPart, and onCreateView resets it.
    */
   private PartType currentPart = PartType.NONE;

   /**
    * Both bitmaps are set only through assignSourceBitmap and assignResultBitmap and read through
    * their accessors, so this class never writes them itself.
    */
   private Bitmap sourceBitmap;
   private Bitmap resultBitmap;

   private Button pressButton;
   /**
    * When non-null, handleBackKey removes this hint before it considers the help layer or the back
    * button.
    */
   private FotoBeautyHelpHint helpHint;
   private PartState partState;
   private SlimFaceLineView slimFaceView;

   /**
    * Both listeners are built once in the constructor and shared; clickListener receives clicks
    * from the two select buttons, all five item views, back, confirm, next and tip.
    */
   private View.OnTouchListener rootTouchListener;
   private View.OnClickListener clickListener;

   /**
    * Only fields that need no views are set here; every view field stays null until onCreateView
    * runs.
    */
   public MakeUpAdjustDetailFragment() {
      this.executor = Executors.newSingleThreadExecutor();
      this.processor = new FaceDetectResult();
      this.firstPoint = new Point();
      this.secondPoint = new Point();
      this.thirdPoint = new Point();
      this.fourthPoint = new Point();
      this.adjustState = null;
      this.lookData = null;
      this.rootTouchListener = new RootTouchListener(this);
      this.clickListener = new ItemClickListener2(this);
   }

   // Accessors used by the listeners and background tasks.
   public static MNewItemView accessThirdItemView(MakeUpAdjustDetailFragment fragment) {
      return fragment.thirdItemView;
   }

   public static MNewItemView accessFirstItemView(MakeUpAdjustDetailFragment fragment) {
      return fragment.firstItemView;
   }

   public static void callStartSkinTask(MakeUpAdjustDetailFragment fragment) {
      fragment.startSkinTask();
   }

   public static void callStartLipTask(MakeUpAdjustDetailFragment fragment) {
      fragment.startLipTask();
   }

   public static void callShowHelpLayer(MakeUpAdjustDetailFragment fragment) {
      fragment.showHelpLayer();
   }

   public static void callStartBrowTask(MakeUpAdjustDetailFragment fragment) {
      fragment.startBrowTask();
   }

   public static void callHideLoading(MakeUpAdjustDetailFragment fragment) {
      fragment.hideLoading();
   }

   public static void callUpdateSelectButtons(MakeUpAdjustDetailFragment fragment) {
      fragment.updateSelectButtons();
   }

   public static PartType assignCurrentPart(MakeUpAdjustDetailFragment fragment, PartType part) {
      fragment.currentPart = part;
      return part;
   }

   public static Bitmap accessResultBitmap(MakeUpAdjustDetailFragment fragment) {
      return fragment.resultBitmap;
   }

   public static Bitmap assignSourceBitmap(MakeUpAdjustDetailFragment fragment, Bitmap bitmap) {
      fragment.sourceBitmap = bitmap;
      return bitmap;
   }

   public static PartState assignPartState(MakeUpAdjustDetailFragment fragment, PartState state) {
      fragment.partState = state;
      return state;
   }

   public static NewTouchImageView.TouchState assignTouchState(MakeUpAdjustDetailFragment fragment, NewTouchImageView.TouchState state) {
      fragment.touchState = state;
      return state;
   }

   public static BeautyEngine assignAdjustState(MakeUpAdjustDetailFragment fragment, BeautyEngine state) {
      fragment.adjustState = state;
      return state;
   }

   public static void callUpdateItemBackground(MakeUpAdjustDetailFragment fragment, int viewId) {
      fragment.updateItemBackground(viewId);
   }

   public static void callLogAdjustEvent(MakeUpAdjustDetailFragment fragment, String event) {
      fragment.logAdjustEvent(event);
   }

   public static void callLogAdjustEventWithParams(MakeUpAdjustDetailFragment fragment, String event, Map<String,String> params) {
      fragment.logAdjustEventWithParams(event, params);
   }

   public static Bitmap assignResultBitmap(MakeUpAdjustDetailFragment fragment, Bitmap bitmap) {
      fragment.resultBitmap = bitmap;
      return bitmap;
   }

   public static NewTouchImageView accessTouchImage(MakeUpAdjustDetailFragment fragment) {
      return fragment.touchImage;
   }

   public static Bitmap accessSourceBitmap(MakeUpAdjustDetailFragment fragment) {
      return fragment.sourceBitmap;
   }

   public static ImageDetailView accessDetailView(MakeUpAdjustDetailFragment fragment) {
      return fragment.detailView;
   }

   public static void callHideHelpLayer(MakeUpAdjustDetailFragment fragment) {
      fragment.hideHelpLayer();
   }

   public static LookData accessLookData(MakeUpAdjustDetailFragment fragment) {
      return fragment.lookData;
   }

   public static BeautyEngine accessAdjustState(MakeUpAdjustDetailFragment fragment) {
      return fragment.adjustState;
   }

   public static FaceDetectResult accessProcessor(MakeUpAdjustDetailFragment fragment) {
      return fragment.processor;
   }

   public static void callUpdateItemStates(MakeUpAdjustDetailFragment fragment) {
      fragment.updateItemStates();
   }

   public static void callShowManualTip(MakeUpAdjustDetailFragment fragment) {
      fragment.showManualTip();
   }

   public static ImageView accessHelpArrowImage(MakeUpAdjustDetailFragment fragment) {
      return fragment.helpArrowImage;
   }

   public static Point accessFirstPoint(MakeUpAdjustDetailFragment fragment) {
      return fragment.firstPoint;
   }

   public static SlimFaceLineView accessSlimFaceView(MakeUpAdjustDetailFragment fragment) {
      return fragment.slimFaceView;
   }

   public static FrameLayout accessPreviewLayout(MakeUpAdjustDetailFragment fragment) {
      return fragment.previewLayout;
   }

   public static Point accessThirdPoint(MakeUpAdjustDetailFragment fragment) {
      return fragment.thirdPoint;
   }

   public static Point accessSecondPoint(MakeUpAdjustDetailFragment fragment) {
      return fragment.secondPoint;
   }

   public static NewTouchImageView.TouchState accessTouchState(MakeUpAdjustDetailFragment fragment) {
      return fragment.touchState;
   }

   public static Point accessFourthPoint(MakeUpAdjustDetailFragment fragment) {
      return fragment.fourthPoint;
   }

   public static PartType accessCurrentPart(MakeUpAdjustDetailFragment fragment) {
      return fragment.currentPart;
   }

   public static void callApplyCurrentPart(MakeUpAdjustDetailFragment fragment) {
      fragment.applyCurrentPart();
   }

   public static void callStartFaceTask(MakeUpAdjustDetailFragment fragment) {
      fragment.startFaceTask();
   }

   public static void callStartEyeTask(MakeUpAdjustDetailFragment fragment) {
      fragment.startEyeTask();
   }

   public static void callResetItemSelection(MakeUpAdjustDetailFragment fragment) {
      fragment.resetItemSelection();
   }

   public static MNewItemView accessFourthItemView(MakeUpAdjustDetailFragment fragment) {
      return fragment.fourthItemView;
   }

   public static MNewItemView accessSecondItemView(MakeUpAdjustDetailFragment fragment) {
      return fragment.secondItemView;
   }

   public static MNewItemView accessFifthItemView(MakeUpAdjustDetailFragment fragment) {
      return fragment.fifthItemView;
   }

   /**
    * A null argument clears lookData but leaves currentLook holding the previous name, so later
    * events still report the old look.
    */
   public void setLookData(LookData data) {
      this.lookData = data;
      if(this.lookData != null) {
         this.currentLook = this.lookData.getName();
      }

   }

   /**
    * Builds the fragment with no arguments bundle; callers supply the look afterwards through
    * setLookData.
    */
   public static MakeUpAdjustDetailFragment newInstance() {
      return new MakeUpAdjustDetailFragment();
   }

   public LookData getLookData() {
      return this.lookData;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The view is inflated with attach set to false because the fragment manager adds the
      // returned view to the container itself.
      View view = inflater.inflate(2130903160, container, false);
      // A clickable root consumes touches, so taps on empty areas do not reach views underneath
      // the fragment.
      view.setClickable(true);
      view.setTag("MakeUpAdjustDetailFragment");
      this.rootLayout = (FrameLayout)view.findViewById(2131558936);
      this.touchImage = (NewTouchImageView)view.findViewById(2131558509);
      this.detailView = (ImageDetailView)view.findViewById(2131558975);
      this.previewLayout = (FrameLayout)view.findViewById(2131559092);
      this.slimFaceView = (SlimFaceLineView)view.findViewById(2131558825);
      this.backButtonLayout = (FrameLayout)view.findViewById(2131559087);
      this.confirmLayout = (FrameLayout)view.findViewById(2131559090);
      this.firstItemView = (MNewItemView)view.findViewById(2131559083);
      this.fourthItemView = (MNewItemView)view.findViewById(2131559081);
      this.fifthItemView = (MNewItemView)view.findViewById(2131559082);
      this.secondItemView = (MNewItemView)view.findViewById(2131559084);
      this.thirdItemView = (MNewItemView)view.findViewById(2131559085);
      this.loadingLayout = (FrameLayout)view.findViewById(2131558530);
      this.firstSelectButton = (MNewCanSelButton)view.findViewById(2131559089);
      this.secondSelectButton = (MNewCanSelButton)view.findViewById(2131559088);
      // Both select buttons get the same pair of colours.
      this.firstSelectButton.setSelectedColor(this.getResources().getColor(2131296279), this.getResources().getColor(2131296275));
      this.secondSelectButton.setSelectedColor(this.getResources().getColor(2131296279), this.getResources().getColor(2131296275));
      this.tipButton = (Button)view.findViewById(2131559086);
      this.nextButton = (Button)view.findViewById(2131559091);
      // Example: with a 1080 px wide screen, a 200 px wide next button and 4 dp converting to 12
      // px, the right margin is 270 - 100 - 12 = 158 px. This puts the button's centre about a
      // quarter of the screen width from the right edge, pulled 4 dp outward.
      int widthPixels = (this.getResources().getDisplayMetrics()).widthPixels;
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)this.nextButton.getLayoutParams();
      layoutParams.rightMargin = (int)((double)widthPixels / 4.0D - (double)layoutParams.width / 2.0D - (double)DisplayUtil.dpToPx(CalmedexApplication.appContext, 4.0F));
      this.nextButton.setLayoutParams(layoutParams);
      this.maskImage = (ImageView)view.findViewById(2131559095);
      this.markerImage = (ImageView)view.findViewById(2131559096);
      this.pressButton = (Button)view.findViewById(2131558512);
      this.pressButton.setOnTouchListener(new CompareTouchListener(this));
      this.firstSelectButton.setOnClickListener(this.clickListener);
      this.secondSelectButton.setOnClickListener(this.clickListener);
      // Both select buttons start disabled; updateSelectButtons later enables each one from the
      // adjustState flags.
      this.firstSelectButton.setEnabled(false);
      this.secondSelectButton.setEnabled(false);
      this.thirdItemView.setOnClickListener(this.clickListener);
      this.fourthItemView.setOnClickListener(this.clickListener);
      this.fifthItemView.setOnClickListener(this.clickListener);
      this.secondItemView.setOnClickListener(this.clickListener);
      this.firstItemView.setOnClickListener(this.clickListener);
      // Each item view gets its own text and image ids but the same two colours.
      this.thirdItemView.setResourceID(2131100000, 2130838140, this.getResources().getColor(2131296365), this.getResources().getColor(2131296355));
      this.secondItemView.setResourceID(2131099874, 2130838139, this.getResources().getColor(2131296365), this.getResources().getColor(2131296355));
      this.fourthItemView.setResourceID(2131099873, 2130838174, this.getResources().getColor(2131296365), this.getResources().getColor(2131296355));
      this.fifthItemView.setResourceID(2131099999, 2130838175, this.getResources().getColor(2131296365), this.getResources().getColor(2131296355));
      this.firstItemView.setResourceID(2131099881, 2130838228, this.getResources().getColor(2131296365), this.getResources().getColor(2131296355));
      this.backButtonLayout.setOnClickListener(this.clickListener);
      this.confirmLayout.setOnClickListener(this.clickListener);
      this.nextButton.setOnClickListener(this.clickListener);
      this.tipButton.setOnClickListener(this.clickListener);
      this.rootLayout.setOnTouchListener(this.rootTouchListener);
      this.touchImage.setClickable(false);
      this.helpLayer = (FrameLayout)view.findViewById(2131559093);
      this.helpArrowImage = (ImageView)view.findViewById(2131559096);
      // Resetting here means a freshly built view starts with no part chosen, so applyCurrentPart
      // does nothing until a part is assigned.
      this.currentPart = PartType.NONE;
      this.helpLayer.setOnClickListener(new FirstShowHelpClickListener(this));
      // The global layout listener is called after layout passes, once touchImage has real sizes.
      ViewTreeObserver treeObserver = this.touchImage.getViewTreeObserver();
      treeObserver.addOnGlobalLayoutListener(new GlobalLayoutListener(this));
      return view;
   }

   /**
    * Chooses the mask and marker art from the id of the tapped item view. The fourth and fifth
    * item ids share one set, the second and third share another, and the first item's id has a
    * third set. Any other id leaves both images unchanged. Marker margins are given in dp and
    * converted to pixels through DisplayUtil.dpToPx.
    */
   private void updateItemBackground(int viewId) {
      if(viewId != 2131559082 && viewId != 2131559081) {
         if(viewId == 2131559084 || viewId == 2131559085) {
            this.maskImage.setBackgroundResource(2130838355);
            this.markerImage.setBackgroundResource(2130838351);
            FrameLayout.LayoutParams secondParams = (FrameLayout.LayoutParams)this.markerImage.getLayoutParams();
            secondParams.leftMargin = DisplayUtil.dpToPx(CalmedexApplication.appContext, 105.0F);
            secondParams.topMargin = DisplayUtil.dpToPx(CalmedexApplication.appContext, 53.0F);
            this.markerImage.setLayoutParams(secondParams);
         } else if(viewId == 2131559083) {
            this.maskImage.setBackgroundResource(2130838357);
            this.markerImage.setBackgroundResource(2130838353);
            FrameLayout.LayoutParams firstParams = (FrameLayout.LayoutParams)this.markerImage.getLayoutParams();
            firstParams.leftMargin = DisplayUtil.dpToPx(CalmedexApplication.appContext, 135.0F);
            firstParams.topMargin = DisplayUtil.dpToPx(CalmedexApplication.appContext, 173.0F);
            this.markerImage.setLayoutParams(firstParams);
         }
      } else {
         this.maskImage.setBackgroundResource(2130838356);
         this.markerImage.setBackgroundResource(2130838352);
         FrameLayout.LayoutParams fourthParams = (FrameLayout.LayoutParams)this.markerImage.getLayoutParams();
         fourthParams.leftMargin = DisplayUtil.dpToPx(CalmedexApplication.appContext, 122.0F);
         fourthParams.topMargin = DisplayUtil.dpToPx(CalmedexApplication.appContext, 78.0F);
         this.markerImage.setLayoutParams(fourthParams);
      }

   }

   /**
    * Logs the event on every call but opens the tip only once. The "FistShowAdjust" flag in the
    * "setting" preferences defaults to true, so the first call writes false and simulates a tap on
    * tipButton, and later calls find false. Needs an attached activity for getActivity.
    */
   private void showManualTip() {
      this.logAdjustEvent("showManualTip");
      SharedPreferences preferences = this.getActivity().getApplicationContext().getSharedPreferences("setting", 0);
      SharedPreferences.Editor editor = preferences.edit();
      // apply() writes the flag in the background, but the in-memory preferences already hold
      // false, so a quick second call does not open the tip again.
      if(preferences.getBoolean("FistShowAdjust", true)) {
         editor.putBoolean("FistShowAdjust", false);
         editor.apply();
         this.tipButton.performClick();
      }

   }

   /**
    * Makes the layer visible first, then slides the arrow up 20 px into place over 1200 ms while
    * slowing down. Any exception from the animation is swallowed, so the layer still shows without
    * the arrow motion.
    */
   private void showHelpLayer() {
      this.helpLayer.setVisibility(View.VISIBLE);

      try {
         TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 20.0F, 0.0F);
         animation.setDuration(1200L);
         animation.setInterpolator(new DecelerateInterpolator());
         animation.setAnimationListener(new HelpAnimationListener(this));
         this.helpArrowImage.startAnimation(animation);
      } catch (Exception ignored) {
      }

   }

   private void hideHelpLayer() {
      this.helpLayer.setVisibility(View.GONE);
   }

   /**
    * Needs the fragment's root view to exist; clearing the field makes handleBackKey stop taking
    * the hint branch.
    */
   private void removeHelpHint() {
      ViewGroup rootView = (ViewGroup)this.getView();
      rootView.removeView(this.helpHint);
      this.helpHint = null;
   }

   // Each item group is enabled only if the look has a matching edit item
   // and no other type is currently being edited.
   private void updateItemStates() {
      // Three scans follow, and each stops at the first edit item of its type or group. If
      // currentType is null every group found is enabled; otherwise a group is enabled only if
      // currentType belongs to it. Example: items holding FIRST and SECOND with currentType SECOND
      // leave the first view disabled and gone, enable and click the second and third views, and
      // hide the fourth and fifth.
      boolean groupEnabled = true;
      ArrayList editItems = this.lookData.getEditItems();
      EditType currentType = this.lookData.getCurrentType();
      boolean noCurrentType;
      if(currentType == null) {
         noCurrentType = true;
      } else {
         noCurrentType = false;
      }

      Iterator firstIterator = editItems.iterator();
      boolean firstEnabled;
      while(true) {
         if(!firstIterator.hasNext()) {
            firstEnabled = false;
            break;
         }

         if(((EditItem)firstIterator.next()).type != EditType.FIRST) {
            continue;
         }

         if(!noCurrentType && EditType.FIRST != currentType) {
            firstEnabled = false;
         } else {
            firstEnabled = true;
         }
         break;
      }

      // An enabled view is clicked so the shared click listener handles it as a tap. A disabled
      // view is hidden with GONE, and nothing here makes hidden views visible again.
      this.firstItemView.setenable(firstEnabled);
      if(firstEnabled) {
         this.firstItemView.performClick();
      } else {
         this.firstItemView.setVisibility(View.GONE);
      }

      Iterator secondIterator = editItems.iterator();
      boolean secondEnabled;
      while(true) {
         if(!secondIterator.hasNext()) {
            secondEnabled = false;
            break;
         }

         if(((EditItem)secondIterator.next()).type != EditType.SECOND) {
            continue;
         }

         if(!noCurrentType && EditType.SECOND != currentType) {
            secondEnabled = false;
         } else {
            secondEnabled = true;
         }
         break;
      }

      this.secondItemView.setenable(secondEnabled);
      // The second and third item views move together as one group, both driven by the SECOND
      // scan.
      this.thirdItemView.setenable(secondEnabled);
      if(secondEnabled) {
         this.secondItemView.performClick();
      } else {
         this.thirdItemView.setVisibility(View.GONE);
         this.secondItemView.setVisibility(View.GONE);
      }

      // Unlike the first two flags, groupEnabled starts true and stays true when a matching item
      // is found under a permitted current type. It is set to false only when no item matches or
      // the current type falls outside THIRD to SEVENTH.
      Iterator groupIterator = editItems.iterator();
      while(true) {
         if(!groupIterator.hasNext()) {
            groupEnabled = false;
            break;
         }

         EditItem item = (EditItem)groupIterator.next();
         if(item.type != EditType.THIRD && item.type != EditType.FOURTH && item.type != EditType.FIFTH && item.type != EditType.SIXTH && item.type != EditType.SEVENTH) {
            continue;
         }

         if(!noCurrentType && EditType.THIRD != currentType && EditType.FOURTH != currentType && EditType.FIFTH != currentType && EditType.SIXTH != currentType && EditType.SEVENTH != currentType) {
            groupEnabled = false;
         }
         break;
      }

      this.fifthItemView.setenable(groupEnabled);
      this.fourthItemView.setenable(groupEnabled);
      if(groupEnabled) {
         // The groups are clicked in order first, second, fourth, so when several are enabled the
         // fourth item view's click is the last one handled.
         this.fourthItemView.performClick();
      } else {
         this.fifthItemView.setVisibility(View.GONE);
         this.fourthItemView.setVisibility(View.GONE);
      }
   }

   /**
    * Only enabled item views are deselected; disabled ones keep whatever selected state they had.
    */
   private void resetItemSelection() {
      if(this.fourthItemView.isEnabled()) {
         this.fourthItemView.setSelected(false);
      }

      if(this.fifthItemView.isEnabled()) {
         this.fifthItemView.setSelected(false);
      }

      if(this.secondItemView.isEnabled()) {
         this.secondItemView.setSelected(false);
      }

      if(this.thirdItemView.isEnabled()) {
         this.thirdItemView.setSelected(false);
      }

      if(this.firstItemView.isEnabled()) {
         this.firstItemView.setSelected(false);
      }

   }

   /**
    * Each start method shows the loading layer on the calling thread before queueing, so the layer
    * is already visible while the task waits behind earlier ones. Hiding it is left to the task
    * through callHideLoading.
    */
   private void startFaceTask() {
      this.showLoading();
      FaceTask task = new FaceTask(this);
      this.executor.execute(task);
   }

   private void startEyeTask() {
      this.showLoading();
      EyeTask task = new EyeTask(this);
      this.executor.execute(task);
   }

   private void startSkinTask() {
      this.showLoading();
      ApplyEffectRunnable task = new ApplyEffectRunnable(this);
      this.executor.execute(task);
   }

   private void startLipTask() {
      this.showLoading();
      ApplyBlendRunnable task = new ApplyBlendRunnable(this);
      this.executor.execute(task);
   }

   private void updateSelectButtons() {
      // Each button simply mirrors one adjustState flag: hasFaceRegion controls the second button
      // and hasFaces controls the first.
      if(this.adjustState.hasFaceRegion) {
         this.secondSelectButton.setEnabled(true);
      } else {
         this.secondSelectButton.setEnabled(false);
      }

      if(this.adjustState.hasFaces) {
         this.firstSelectButton.setEnabled(true);
      } else {
         this.firstSelectButton.setEnabled(false);
      }

   }

   private void startBrowTask() {
      this.showLoading();
      ApplyToneRunnable task = new ApplyToneRunnable(this);
      this.executor.execute(task);
   }

   /**
    * Unlike the start methods, this shows no loading layer. It queues a mask task only when a part
    * other than NONE has been chosen.
    */
   private void applyCurrentPart() {
      if(this.currentPart != PartType.NONE) {
         ApplyMaskRunnable task = new ApplyMaskRunnable(this);
         this.executor.execute(task);
      }

   }

   private void showLoading() {
      this.loadingLayout.setVisibility(View.VISIBLE);
   }

   private void hideLoading() {
      this.loadingLayout.setVisibility(View.GONE);
   }

   @Override
   public void onPause() {
      super.onPause();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   public void onResume() {
      super.onResume();
      // The help layer appears on every resume while "first_show_helpview" is true, which is its
      // default. handleBackKey sets it to false when Back dismisses the layer.
      if(AnalyticsTracker.getBooleanPref(CalmedexApplication.appContext, "first_show_helpview", true)) {
         this.showHelpLayer();
      }

   }

   @Override
   public void onDestroy() {
      super.onDestroy();
   }

   /**
    * Back is handled in priority order: an open hint is removed first, then a visible help layer
    * is hidden, and otherwise the back button layout gets a simulated tap. It returns false in the
    * first two cases and true only after forwarding to the back button.
    */
   public boolean handleBackKey(int keyCode, KeyEvent event) {
      if(this.helpHint != null) {
         this.removeHelpHint();
         return false;
      } else if(this.helpLayer.getVisibility() == View.VISIBLE) {
         AnalyticsTracker.setBooleanPref(CalmedexApplication.appContext, "first_show_helpview", false);
         this.hideHelpLayer();
         return false;
      } else {
         this.backButtonLayout.performClick();
         return true;
      }
   }

   /**
    * Writes currentLook into the caller's map, replacing any entry with that key, so the map must
    * be mutable. Example: event "apply" is logged as "MakeupAdjust_apply".
    */
   private void logAdjustEventWithParams(String event, Map<String,String> params) {
      params.put("currentLook", this.currentLook);
      FlurryAgent.logEvent("MakeupAdjust_" + event, params);
   }

   private void logAdjustEvent(String event) {
      HashMap params = new HashMap();
      params.put("currentLook", this.currentLook);
      FlurryAgent.logEvent("MakeupAdjust_" + event, params);
   }
}
