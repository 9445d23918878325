/*
 * Builds the makeup editor's bottom bar: a set of category buttons that all share one click
 * listener, plus horizontal strips of choices filled on demand. Each show method clears a strip,
 * adds a "none" item (wu) and one item per entry, each with an icon loaded from assets. It then
 * marks as selected the item matching the current look's layers for curSelectedType, or wu if none
 * matches. It also stores a scroll target (offset1 or colorOffset), mirrored for right-to-left
 * layouts, and schedules a timer task built with this view. Selection and type changes are
 * reported to mListener and hiddenListener. The bar can also launch the separate makeup app, show
 * a promotion dialog or open a URL in the in-app browser.
 */
package com.brinedor.makeup;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinedor.adbuttonlib.TWebBrowActivity;
import com.brinedor.alertad.FotoAlert;
import com.brinedor.sketch.info.TTieZhiInfo;
import com.brinedor.sketch.info.TTieZhiListInfo;
import com.calmedex.application.CalmedexApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.MakeUpType;
import unnamed.EventLogger;
import unnamed.AlertCancelListener;
import unnamed.ShapeItemClickListener;
import unnamed.DecorateClickListener;
import unnamed.ElementToggleClickListener;
import unnamed.ColorItemClickListener;
import unnamed.ItemClickListener4;
import unnamed.ClearSelectionClickListener;
import unnamed.ResetClickListener;
import unnamed.ClearDecrateClickListener;
import unnamed.AdAlertClickListener;
import unnamed.MakeUpAlertClickListener;
import unnamed.LipTypeClickListener;
import unnamed.BottomButtonClickListener;
import unnamed.ColorScrollTimerTask;
import unnamed.DownloadClickListener;
import unnamed.DownloadActionClickListener;
import unnamed.ItemSelectClickListener;
import unnamed.MakeUpListener;
import unnamed.HideListener;
import unnamed.TypeActionListener;
import unnamed.ActionListener;
import unnamed.ScrollTimerTask;
import unnamed.TypeItemView;
import unnamed.PartState;
import unnamed.MakeUpDataManager;
import unnamed.FotoDialog;
import unnamed.FotoDialogBuilder;
import unnamed.AppConstants;
import unnamed.FilterInfo;
import unnamed.EditItem;
import unnamed.FilterItem;
import unnamed.ImageInfo;
import unnamed.AnimationHelper;
import unnamed.BitmapUtils;
import unnamed.AppUtils;
import unnamed.DisplayUtil;

/**
 * Listener and timer-task classes are constructed with this view, and most selection state is
 * public, so those classes can read and change it directly.
 */
public class MakeUpAdvBottomBarView extends FrameLayout {

	/**
	 * The color strip and its row; showColorScrollView fills the row with swatches, and
	 * hiddenColorLayout and showColorLayout slide the strip out and in.
	 */
	public HorizontalScrollView colorElementsView = null;
	public LinearLayout mColorLayout = null;
	/**
	 * Only setStartDetailScroll scrolls this strip; nothing else here fills or shows it.
	 */
	private HorizontalScrollView viewElementdetail;

	/**
	 * The category button currently drawn as selected; setSelectedLookByInfo and a random one-key
	 * fill both point it at the one-key button.
	 */
	public MMakeupBottomBarAdvItemView mSelectedButton;
	private MMakeupBottomBarAdvItemView onekeyItemview = null;
	private MMakeupBottomBarAdvItemView eyebrowItemView = null;
	private MMakeupBottomBarAdvItemView eyelashesItemView = null;
	private MMakeupBottomBarAdvItemView eyelinerItemView = null;
	private MMakeupBottomBarAdvItemView eyeshadowItemView = null;
	private MMakeupBottomBarAdvItemView cosmeticItemView = null;
	private MMakeupBottomBarAdvItemView blusherItemView = null;
	private MMakeupBottomBarAdvItemView lipItemView = null;
	private MMakeupBottomBarAdvItemView doubleEyelidItemView = null;
	private MMakeupBottomBarAdvItemView decorateItemView = null;// 贴纸
	private MMakeupBottomBarAdvItemView glassesItemView = null;// 眼镜
	private MMakeupBottomBarAdvItemView earDropItemView = null;// 耳饰
	private MMakeupBottomBarAdvItemView necklaceItemView = null;// 项链
	private MMakeupBottomBarAdvItemView headItemView = null;// 头饰

	private MMakeupBottomBarAdvItemView foundationItemView = null;// 粉底
	private MMakeupBottomBarAdvItemView glitterItemView = null;// 闪粉
	private MMakeupBottomBarAdvItemView facePaintingItemView = null;// 面饰

	/**
	 * The main option strip and its row; every fill method empties the row and puts wu in as its
	 * first child, so item i of a list sits at child index i + 1.
	 */
	public HorizontalScrollView shapeHorizontalScrollView;
	private LinearLayout shapeLinear;

	/**
	 * The type strip is only cleared and hidden by showTypeScrollView.
	 */
	private HorizontalScrollView typeHorizontalScrollView;
	private LinearLayout typeLinear;

	/**
	 * Passed as the image extra when launching the makeup app, and checked by addMakeUpItem before
	 * it adds the promotion item.
	 */
	private String imgUriForMakeUp;
	/**
	 * A single listener instance serves every category button that init binds.
	 */
	private View.OnClickListener btnlistener = new BottomButtonClickListener(this);

	/**
	 * Entries are matched by text ignoring case, in both selectedFacePaintingElementFDeleteElement
	 * and isSelectedFacePaintingElementContaintElement.
	 */
	public ArrayList<EditItem> selectedFacepaintingElementArray = new ArrayList<EditItem>();
	public int selectBottomButtonId;

	/**
	 * Not created in this class; it must be non-null before handleSelectedDecorateInfo or
	 * changeSelectedDecorateItemByDecorateInfo runs, since both use it without a null check.
	 */
	public ArrayList<TTieZhiListInfo> curSelectDecrateElementArray;

	public HideListener wuListener;
	/**
	 * The "none" item. Each add*WuItem call replaces it with a fresh view, and it is selected
	 * whenever no entry matches the current look.
	 */
	public MMakeUpAdvItemView wu;

	public MMakeUpAdvColorItemView mCurSelectedColorItem;
	/**
	 * The fill methods deselect the previous item before selecting a new one, so at most one item
	 * on the option strip shows as selected.
	 */
	public MMakeUpAdvItemView mCurSelectedItem;

	public String mCurselectedColorId;

	/**
	 * The shape, color and list fills compare this against layer types with ==, while changeType
	 * uses equals.
	 */
	public MakeUpType curSelectedType;
	/**
	 * A copy of the chosen look; its layers decide which item each fill marks as selected.
	 */
	public FilterItem selectLook;
	public TypeActionListener hiddenListener;
	public MakeUpListener mListener;
	public ActionListener downLoadButtonListener;

	public FrameLayout mExtraTypeiView = null;
	private ImageView mExtraTypeBtn = null;
	private TextView mExtraTypeTextView = null;

	/**
	 * Values 0, 1 and 2 select the shine, matte and moist icon and label in setLipExtratypeUI; any
	 * other value leaves the toggle as it was.
	 */
	public int mLipExtratype = 0;

	/**
	 * Both constructors run init, so the inflated children and button bindings exist before any
	 * other method is called.
	 */
	public MakeUpAdvBottomBarView(Context context) {
		super(context);
		init();
	}

	public MakeUpAdvBottomBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public void setListener(MakeUpListener mListener) {
		this.mListener = mListener;
	}

	public void setWuListener(HideListener listener) {
		wuListener = listener;
	}

	/**
	 * hiddenListener gets onAction when a fill ends with nothing matched, and onTypeAction when a
	 * stored item was found.
	 */
	public void setSeekBarListen(TypeActionListener listener) {
		hiddenListener = listener;
	}

	public void setDownLoadButtonListener(ActionListener listener) {
		downLoadButtonListener = listener;
	}

	/**
	 * Finds the list entry whose listId equals the sticker's TZListId, then finds the strip child
	 * tagged with that same entry object, which addDecreateItem set as the tag. The loop stops at
	 * the first id match even when no view carries that tag.
	 */
	public void changeSelectedDecorateItemByDecorateInfo(TTieZhiInfo decorateInfo) {

		for (TTieZhiListInfo tTieZhiListInfo : curSelectDecrateElementArray) {
			if (tTieZhiListInfo.listId == decorateInfo.TZListId) {
				MMakeUpAdvItemView item = (MMakeUpAdvItemView) shapeLinear.findViewWithTag(tTieZhiListInfo);
				if (item != null) {
					if (mCurSelectedItem != null) {
						mCurSelectedItem.setSelectWithTepyIsOneKey(false, false);
					}
					mCurSelectedItem = item;
					item.setSelectWithTepyIsOneKey(true, false);
				}
				break;
			}
		}
	}

	public void setMakeUpImgUri(String uri) {
		imgUriForMakeUp = uri;
	}

	/**
	 * Returns the installed makeup app's version code. It returns 0 when the package is absent,
	 * because getPackageInfo then throws and the catch falls through, or when any other error
	 * occurs.
	 */
	private int getMakeUpVerCode() {
		try {
			PackageInfo pkinfo = CalmedexApplication.appContext.getPackageManager().getPackageInfo(AppConstants.MAKEUP_PACKAGE, 0);
			if (pkinfo != null)
				return pkinfo.versionCode;
		} catch (Throwable e) {
		}
		return 0;

	}

	/**
	 * Does nothing unless an image uri was set and is non-empty. The intent carries the extras
	 * towhere=adv and imageUrl. Any failure, including a missing launch intent, is swallowed.
	 */
	public final void jumpToMakeUp() {
		try {

			if (imgUriForMakeUp != null && imgUriForMakeUp.length() > 0) {
				Intent intent = CalmedexApplication.appContext.getPackageManager().getLaunchIntentForPackage("com.brinedor.makeup");
				intent.putExtra("towhere", "adv");
				intent.putExtra("imageUrl", imgUriForMakeUp);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				getContext().startActivity(intent);
			}
		} catch (Throwable e) {
		}

	}

	/**
	 * If the makeup app is installed, logs an event and launches it. Otherwise it builds the
	 * promotion dialog only while alertDialog is null, so repeated calls show nothing new until
	 * dismissAlertDialog clears the field.
	 */
	public final void showMakeUpAlert() {
		try {
			if (AppUtils.isAppInstalled(CalmedexApplication.appContext, AppConstants.MAKEUP_PACKAGE)) {
				EventLogger.logEvent("calmedex2makeup");
				jumpToMakeUp();
			} else {

				if (alertDialog == null && this.getContext() != null) {
					// The promotion image is decoded at a size bounded by 600 by 600 and given
					// rounded corners of 15 dp before it goes into the dialog.
					Bitmap admonitorBitmap = BitmapUtils.decodeSampledResource(getContext().getResources(), R.drawable.calmedex_promote_makeup_v2, 600, 600);
					Bitmap roundBitmap = BitmapUtils.roundBitmap(admonitorBitmap, DisplayUtil.dpToPx(getContext(), 15));

					alertDialog = new FotoDialogBuilder(getContext()).setImage(roundBitmap).setAlert((FotoAlert) null).setCloseable(true)

					.setPositiveButton(0, new AdAlertClickListener(this))
					.setNegativeButton(0, new AlertCancelListener(this)).build();

					// Back presses and taps outside the dialog don't close it, so the dialog's own
					// buttons or dismissAlertDialog must end it.
					alertDialog.setCancelable(false);
					alertDialog.setCanceledOnTouchOutside(false);
					try {
						if (!alertDialog.isShowing()) {
							EventLogger.logEvent("ADAlert", "ADAlertShow");
							alertDialog.show();
						}
					} catch (Throwable e) {
					}

				}

			}
		} catch (Throwable e) {
		}

	}

	/**
	 * For non-VIP users only, appends a promotion item at the end of the strip. The item is added
	 * when the makeup app is missing, or when its version code is at least 17 and the image uri is
	 * non-null. Clicks go to MakeUpAlertClickListener.
	 */
	private void addMakeUpItem() {
		if (!AppUtils.isVip())
			if (!AppUtils.isAppInstalled(CalmedexApplication.appContext, AppConstants.MAKEUP_PACKAGE) || (getMakeUpVerCode() >= 17 && imgUriForMakeUp != null && imgUriForMakeUp.length() >= 0))
				try {
					MMakeUpAdvItemView mItemView = new MMakeUpAdvItemView(getContext(), null, true);
					mItemView.setIconIdAndTitle(R.drawable.calmedex_icon_beauty, getResources().getString(R.string.details_filter_listitem_advimgill));
					mItemView.setOnClickListener(new MakeUpAlertClickListener(this));
					shapeLinear.addView(mItemView);
				} catch (Throwable e) {
					e.printStackTrace();
				}
	}

	/**
	 * Opens the in-app browser activity with the URL under the webUriString extra. A null or empty
	 * URL, or a missing context, does nothing, and errors are swallowed.
	 */
	public final void openWebActivityWithUrl(String url) {

		try {
			if (this.getContext() != null)
				if (url != null && url.length() > 0) {

					Intent intent = new Intent(getContext(), TWebBrowActivity.class);
					intent.putExtra("webUriString", url);

					this.getContext().startActivity(intent);

				}
		} catch (Throwable e) {
		}

	}

	/**
	 * Non-null from the moment showMakeUpAlert builds the promotion dialog until
	 * dismissAlertDialog clears it.
	 */
	private FotoDialog alertDialog = null;

	/**
	 * Clearing the field after dismiss lets the next showMakeUpAlert build and show a new dialog.
	 */
	public final void dismissAlertDialog() {
		try {
			if (alertDialog != null) {
				alertDialog.dismiss();
				alertDialog = null;
			}
		} catch (Throwable e) {
		}
	}

	/**
	 * Removes only the first entry with the same listId. Removing through the iterator avoids a
	 * ConcurrentModificationException during the loop.
	 */
	public void deleteDecorateByInfo(TTieZhiListInfo info) {
		if (curSelectDecrateElementArray != null) {
			Iterator<TTieZhiListInfo> iterator = curSelectDecrateElementArray.iterator();
			while (iterator.hasNext()) {
				TTieZhiListInfo tTieZhiListInfo = (TTieZhiListInfo) iterator.next();
				if (tTieZhiListInfo.listId == info.listId) {
					iterator.remove();
					return;
				}
			}
		}
	}

	/**
	 * Inflating with attachToRoot true makes the layout's views children of this frame, so the
	 * findViewById calls below find them. Each setResourceID call takes a label, a text color and
	 * a selector drawable.
	 */
	private void init() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_advimg_bottom_makeup_bar, this, true);
		viewElementdetail = (HorizontalScrollView) findViewById(R.id.editview_horscroll_item_detail);

		onekeyItemview = (MMakeupBottomBarAdvItemView) findViewById(R.id.item_tc_onekey);
		onekeyItemview.setResourceID(R.string.main_item_onekey, R.color.png_makeup_text_color, R.drawable.beauty_onekey_selector);
		onekeyItemview.setOnClickListener(btnlistener);

		eyebrowItemView = (MMakeupBottomBarAdvItemView) findViewById(R.id.item_bar_eyebrow);
		eyebrowItemView.setResourceID(R.string.edit_main_eyebrow, R.color.png_makeup_text_color, R.drawable.beauty_bar_eyebrow_selector);
		eyebrowItemView.setOnClickListener(btnlistener);

		eyelashesItemView = (MMakeupBottomBarAdvItemView) findViewById(R.id.item_bar_eyelashes);
		eyelashesItemView.setResourceID(R.string.edit_main_eyelashes, R.color.png_makeup_text_color, R.drawable.beauty_bar_eyelashes_selector);
		eyelashesItemView.setOnClickListener(btnlistener);

		eyelinerItemView = (MMakeupBottomBarAdvItemView) findViewById(R.id.item_bar_eyeliner);
		eyelinerItemView.setResourceID(R.string.edit_main_eyeliner, R.color.png_makeup_text_color, R.drawable.beauty_bar_eyeliner_selector);
		eyelinerItemView.setOnClickListener(btnlistener);

		eyeshadowItemView = (MMakeupBottomBarAdvItemView) findViewById(R.id.item_tc_eyeshadow);
		eyeshadowItemView.setResourceID(R.string.edit_main_eyeshadow, R.color.png_makeup_text_color, R.drawable.beauty_bar_eyeshadow_selector);
		eyeshadowItemView.setOnClickListener(btnlistener);

		// cosmeticItemView is bound to item_tc_foundation with the foundation label, while
		// foundationItemView further down is bound to item_tc_beauty with the highlight selector.
		cosmeticItemView = (MMakeupBottomBarAdvItemView) findViewById(R.id.item_tc_foundation);
		cosmeticItemView.setResourceID(R.string.beauty_onekey_foundation, R.color.png_makeup_text_color, R.drawable.beauty_face_foundation_selector);
		cosmeticItemView.setOnClickListener(btnlistener);

		blusherItemView = (MMakeupBottomBarAdvItemView) findViewById(R.id.item_bar_blusher);
		blusherItemView.setResourceID(R.string.edit_main_blusher, R.color.png_makeup_text_color, R.drawable.beauty_bar_blusher_selector);
		blusherItemView.setOnClickListener(btnlistener);

		lipItemView = (MMakeupBottomBarAdvItemView) findViewById(R.id.item_bar_lip);
		lipItemView.setResourceID(R.string.edit_main_lip, R.color.png_makeup_text_color, R.drawable.beauty_bar_lip_selector);
		lipItemView.setOnClickListener(btnlistener);

		doubleEyelidItemView = (MMakeupBottomBarAdvItemView) findViewById(R.id.item_bar_doubleeyelid);
		doubleEyelidItemView.setResourceID(R.string.edit_main_doubleeyelid, R.color.png_makeup_text_color, R.drawable.beauty_bar_doubleeyelid_selector);
		doubleEyelidItemView.setOnClickListener(btnlistener);

		foundationItemView = (MMakeupBottomBarAdvItemView) findViewById(R.id.item_tc_beauty);
		foundationItemView.setResourceID(R.string.main_item_foundation, R.color.png_makeup_text_color, R.drawable.beauty_face_highlight_selector);
		foundationItemView.setOnClickListener(btnlistener);

		glitterItemView = (MMakeupBottomBarAdvItemView) findViewById(R.id.item_tc_glitter);
		glitterItemView.setResourceID(R.string.main_item_glitter, R.color.png_makeup_text_color, R.drawable.beauty_face_glitter_selector);
		glitterItemView.setOnClickListener(btnlistener);

		decorateItemView = (MMakeupBottomBarAdvItemView) findViewById(R.id.bottombar_decorate1);
		decorateItemView.setResourceID(R.string.makeup_decorate, R.color.png_makeup_text_color, R.drawable.beauty_bar_decorate_selector);
		decorateItemView.setOnClickListener(btnlistener);

		colorElementsView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView2);
		mColorLayout = (LinearLayout) findViewById(R.id.viewElementImage_layout);

		// Scrollbars are switched off on all three strips, so only the items themselves are
		// visible.
		colorElementsView.setScrollbarFadingEnabled(false);
		colorElementsView.setHorizontalScrollBarEnabled(false);

		shapeHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView_shape);
		shapeLinear = (LinearLayout) findViewById(R.id.viewElementImage_shape);
		shapeHorizontalScrollView.setScrollbarFadingEnabled(false);
		shapeHorizontalScrollView.setHorizontalScrollBarEnabled(false);

		typeHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView_type);
		typeLinear = (LinearLayout) findViewById(R.id.viewElementImage_type);
		typeHorizontalScrollView.setScrollbarFadingEnabled(false);
		typeHorizontalScrollView.setHorizontalScrollBarEnabled(false);

		mExtraTypeiView = (FrameLayout) findViewById(R.id.item_bar_extratype);
		mExtraTypeBtn = (ImageView) findViewById(R.id.item_bar_extratype_imageview);
		mExtraTypeTextView = (TextView) findViewById(R.id.item_bar_extratype_textview);

		mExtraTypeiView.setOnClickListener(new LipTypeClickListener(this));

	}

	private PartState mPartState = new PartState();

	/**
	 * Only the one-key button's selected state is restored. The parameter shadows the field of the
	 * same name.
	 */
	public void initSetting(PartState mPartState) {

		onekeyItemview.setSelected(mPartState.oneKeySelected);
	}

	/**
	 * Replaces the contents in place, so any other holder of the same list object sees the new
	 * selection. wu must already exist, which a previous decoration fill guarantees; it is
	 * selected when the new list is empty.
	 */
	public void handleSelectedDecorateInfo(ArrayList<TTieZhiListInfo> selectDecrateElementArray2) {

		curSelectDecrateElementArray.clear();
		curSelectDecrateElementArray.addAll(selectDecrateElementArray2);

		if (curSelectDecrateElementArray == null || curSelectDecrateElementArray.size() < 1) {

			wu.setSelectWithTepyIsOneKey(true, false);

		}
	}

	/**
	 * Returns true as soon as any sticker's TZListId equals the given list's listId, and false for
	 * an empty list.
	 */
	private boolean isHaveTieZhi(ArrayList<TTieZhiInfo> selectDecrateElementArray2, TTieZhiListInfo tTieZhiInfo) {

		boolean resultBoolean = false;

		for (TTieZhiInfo tTieZhiInfo1 : selectDecrateElementArray2) {

			if (tTieZhiInfo1.TZListId == tTieZhiInfo.listId) {
				resultBoolean = true;
				return resultBoolean;
			}

		}

		return resultBoolean;
	}

	public final void setLipExtratypeUI() {

		if (mLipExtratype == 0) {
			mExtraTypeBtn.setImageResource(R.drawable.calmedex_lipstick_shine_icon);
			mExtraTypeTextView.setText(R.string.makeup_listitem_loook_panorama_lip_shine);
		} else if (mLipExtratype == 1) {
			mExtraTypeBtn.setImageResource(R.drawable.calmedex_lapstick_matte_icon);
			mExtraTypeTextView.setText(R.string.makeup_listitem_loook_panorama_lip_matte);
		} else if (mLipExtratype == 2) {
			mExtraTypeBtn.setImageResource(R.drawable.calmedex_lapstick_moist_icon);
			mExtraTypeTextView.setText(R.string.makeup_listitem_loook_panorama_lip_moist);
		}

	}

	/**
	 * Resets the color id, then takes the fontName of the first look layer whose type equals the
	 * new type, leaving the id null when there is no look or no such layer. Listeners get the
	 * third flag false.
	 */
	public final void changeType(MakeUpType type, boolean isSelected) {
		mCurselectedColorId = null;
		curSelectedType = type;
		if (selectLook != null) {
			for (EditItem item : selectLook.layers) {
				if (item.type.equals(type)) {
					mCurselectedColorId = item.fontName;
					break;
				}
			}
		}

		if (mListener != null)
			mListener.onTypeChangedWithFlags(curSelectedType, isSelected, false);

	}

	/**
	 * Reports a null type with the third flag true, which is how one-key mode is signalled.
	 */
	public final void changeToOnKeyType() {
		if (mListener != null)
			mListener.onTypeChangedWithFlags(null, false, true);

	}

	/**
	 * Unlike changeType, this leaves mCurselectedColorId untouched and uses the listener's plain
	 * onTypeChanged.
	 */
	public final void changeToDecrateType(MakeUpType type) {

		curSelectedType = type;
		if (mListener != null)
			mListener.onTypeChanged(curSelectedType);
	}

	public final void showFacepaintingScrollView() {
	}

	/**
	 * The target scroll x for the option strip. Each fill writes it just before scheduling
	 * ScrollTimerTask.
	 */
	public int offset1;// 偏移量

	/**
	 * Stickers are matched when their typeId equals curSelectedType's id and their names are
	 * equal, so curSelectedType must be non-null whenever the selection list has entries. Because
	 * the strip was just scrolled to 0, currentOffset is normally 0, and offset1 ends at the strip
	 * start whichever sticker is selected. hiddenListener.onAction runs on every call.
	 */
	public void showDecrateScrollView(ArrayList<TTieZhiListInfo> seleTZListInfoArray, boolean scrollTo) {
		shapeHorizontalScrollView.setVisibility(View.VISIBLE);
		shapeHorizontalScrollView.scrollTo(0, 0);
		shapeLinear.removeAllViews();
		int currentOffset = shapeHorizontalScrollView.getScrollX();
		addDecrateWuItem(false);

		int itemWidth = 0;

		itemWidth = DisplayUtil.dpToPx(getContext(), MMakeUpAdvItemViewWidth);
		int tIndex = 0;
		for (int i = 0; i < seleTZListInfoArray.size(); i++) {

			TTieZhiListInfo info = seleTZListInfoArray.get(i);

			tIndex += itemWidth;
			if (info != null) {
				String text = info.name;
				View mItem = addDecreateItem(false, text, info, scrollTo, i);

				if (curSelectDecrateElementArray != null) {
					for (TTieZhiListInfo info2 : curSelectDecrateElementArray) {
						if (info2.typeId == curSelectedType.getId() && text.equals(info2.name)) {
							if (mCurSelectedItem != null) {
								mCurSelectedItem.setSelectWithTepyIsOneKey(false, false);
								wu.setSelectWithTepyIsOneKey(false, false);
							}
							mCurSelectedItem = (MMakeUpAdvItemView) mItem;
							mCurSelectedItem.setSelectWithTepyIsOneKey(true, false);
						}

					}
				}
			}
		}

		offset1 = 0 - currentOffset;
		Timer timer = new Timer();
		TimerTask tTask = new ScrollTimerTask(this);
		timer.schedule(tTask, 50);

		if (hiddenListener != null) {
			hiddenListener.onAction();
		}
		// With no stored stickers, wu is selected after the loop, even if it was deselected inside
		// the loop.
		if (curSelectDecrateElementArray == null || curSelectDecrateElementArray.size() <= 0) {
			wu.setSelectWithTepyIsOneKey(true, false);
		}

	}

	public void showRandomOnkey(boolean scrollTo) {
		showOnekeyScrollView(scrollTo);
	}

	/**
	 * Stores a copy of the look, moves the button selection to the one-key button and refills the
	 * strip without a random pick.
	 */
	public void setSelectedLookByInfo(FilterItem item) {

		selectLook = new FilterItem(item);
		if (mSelectedButton != null) {
			mSelectedButton.setSelected(false);
		}

		mSelectedButton = onekeyItemview;
		mSelectedButton.setSelected(true);
		showOnekeyScrollView(false);
	}

	private void showTypeScrollView() {
		typeHorizontalScrollView.setVisibility(View.GONE);
		typeLinear.removeAllViews();
	}

	/**
	 * Items are added as wu plus one per entry, and a match needs a non-empty title equal to the
	 * layer's non-empty fontName. A null list still adds wu and then hides the strip.
	 */
	public final void showColorShapeScrollView(ArrayList clrs) {
		shapeHorizontalScrollView.setVisibility(View.VISIBLE);
		shapeLinear.removeAllViews();
		shapeHorizontalScrollView.scrollTo(0, 0);
		addWuItem(false);
		if (clrs != null) {
			int currentOffset = shapeLinear.getScrollX();

			int itemWidth = 0;
			itemWidth = DisplayUtil.dpToPx(getContext(), MMakeUpAdvItemViewWidth);
			int shapeScroViewWidth = (int) (itemWidth * (clrs.size() + 1));

			boolean isNoSelectedColor = true;
			int tIndex = 0;
			// tIndex grows before the match test, so it equals the left edge of the matched item
			// with wu counted. With itemWidth 112 px and a match at i = 2, it becomes 3 * 112 =
			// 336.
			for (int i = 0; i < clrs.size(); i++) {
				if (isNoSelectedColor) {
					tIndex += itemWidth;
				}

				FilterInfo info = (FilterInfo) clrs.get(i);
				View mItem = addColorShapeItem(info);
				shapeLinear.addView(mItem);
				String text = info.title;
				if (selectLook != null) {
					for (EditItem item2 : selectLook.layers) {
						if (item2.type == curSelectedType && text != null && text.compareToIgnoreCase("") != 0 && item2.fontName != null && !item2.fontName.isEmpty()) {
							if (text.equals(item2.fontName)) {

								if (mCurSelectedItem != null) {
									mCurSelectedItem.setSelectWithTepyIsOneKey(false, false);
									wu.setSelectWithTepyIsOneKey(false, false);
								}

								isNoSelectedColor = false;

								mCurSelectedItem = (MMakeUpAdvItemView) mItem;
								mCurSelectedItem.setSelectWithTepyIsOneKey(true, false);

								// The matched entry is also kept in mSelectColor. This is the only
								// fill that sets it.
								mSelectColor = info;

							}
						}

					}

				}

			}
			if (!isNoSelectedColor) {
				offset1 = tIndex - currentOffset;

				if (hiddenListener != null) {
					hiddenListener.onTypeAction(curSelectedType, false, false);
				}
			} else {
				offset1 = 0 - currentOffset;

				wu.setSelectWithTepyIsOneKey(true, false);
				if (hiddenListener != null) {
					hiddenListener.onAction();
				}
			}
			// In right-to-left layout the items run from the right edge. With 5 entries, the total
			// is 6 * 112 = 672, so an offset of 336 mirrors to 672 - 336 - 112 = 224.
			if (isRTLLayout(shapeHorizontalScrollView)) {
				offset1 = shapeScroViewWidth - offset1 - itemWidth;
			}
			Timer timer = new Timer();
			TimerTask tTask = new ScrollTimerTask(this);
			timer.schedule(tTask, 100);
		} else {
			shapeHorizontalScrollView.setVisibility(View.GONE);
		}
	}

	public FilterInfo mSelectColor = null;

	static int MMakeUpAdvItemViewWidth = 56;
	static int MMakeUpAdvColorItemViewWidth = 60;

	@TargetApi(17)
	private boolean isRTLLayout(View view) {
		if (Build.VERSION.SDK_INT >= 17) {
			// Check RTL only on API level 17+

			if (view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
				return true;
			}
		}
		return false;
	}

	/**
	 * No wu item is added here, and tIndex grows only after the match test, so it equals i *
	 * itemWidth for the matched swatch i. Layers of the current type must carry a non-null
	 * fontName, since it is compared without a check.
	 */
	public final void showColorScrollView(ArrayList clrs) {
		if (clrs != null && clrs.size() > 0) {

			colorElementsView.scrollTo(0, 0);
			mColorLayout.removeAllViews();
			int currentOffset = colorElementsView.getScrollX();

			int itemWidth = 0;
			itemWidth = DisplayUtil.dpToPx(getContext(), MMakeUpAdvColorItemViewWidth);
			int shapeScroViewWidth = clrs.size() * itemWidth;

			boolean isNoSelectedColor = true;
			int tIndex = 0;
			for (int i = 0; i < clrs.size(); i++) {

				FilterInfo info = (FilterInfo) clrs.get(i);
				View mItem = addColorItem(info);
				mColorLayout.addView(mItem);
				if (selectLook != null) {
					for (EditItem item2 : selectLook.layers) {

						if (item2.type == curSelectedType) {

							if (item2.fontName.compareToIgnoreCase(info.title) == 0) {
								if (mCurSelectedColorItem != null) {
									mCurSelectedColorItem.setSelectWithTepy(false);
									wu.setSelectWithTepyIsOneKey(false, false);
								}

								isNoSelectedColor = false;
								mCurSelectedColorItem = (MMakeUpAdvColorItemView) mItem;
								mCurSelectedColorItem.setSelectWithTepy(true);
							}

						}

					}

				}
				if (isNoSelectedColor) {
					tIndex += itemWidth;
				}
			}
			if (!isNoSelectedColor) {
				colorOffset = tIndex - currentOffset;
			} else {
				colorOffset = 0 - currentOffset;
			}
			// Mirrors the offset for right-to-left using the row width of clrs.size() * itemWidth.
			// With 4 swatches of 120 px and an offset of 240, the result is 480 - 240 - 120 = 120.
			if (isRTLLayout(colorElementsView)) {
				colorOffset = shapeScroViewWidth - colorOffset - itemWidth;
			}
			// When the option strip's selection is wu, the color strip is animated by
			// AnimationHelper instead of being scrolled, and only if it is currently visible.
			if (wu == mCurSelectedItem) {
				if (colorElementsView.getVisibility() == View.VISIBLE)
					AnimationHelper.getInstance().slide(colorElementsView, 300, 0, 0, 1.0f, 0, false);
			} else {
				Timer timer = new Timer();
				TimerTask tTask = new ColorScrollTimerTask(this);
				timer.schedule(tTask, 50);

			}
		} else {
			// A null or empty list leaves the old swatches in the row, but slides out and hides a
			// visible strip.
			if (colorElementsView.getVisibility() == View.VISIBLE) {
				AnimationHelper.getInstance().slide(colorElementsView, 300, 0, 0, 1.0f, 0, false);
				colorElementsView.setVisibility(View.GONE);
			}

		}

	}

	public int colorOffset = 0;

	/**
	 * Shapes match when their non-empty shapeName equals the layer's non-empty colorHex, ignoring
	 * case. The offset follows the same count as the color-shape fill: the item width times the
	 * matched index plus one. noAnimation is passed both to each item's listener and to
	 * onTypeAction.
	 */
	public final void showShapeScrollView(ArrayList<ImageInfo> shapes, boolean scrollTo, boolean noAnimation) {
		shapeHorizontalScrollView.setVisibility(View.VISIBLE);
		if (shapes != null && shapes.size() > 0) {
			shapeHorizontalScrollView.scrollTo(0, 0);
			shapeLinear.removeAllViews();
			int currentOffset = shapeHorizontalScrollView.getScrollX();
			addWuItem(false);

			int itemWidth = 0;
			itemWidth = DisplayUtil.dpToPx(getContext(), MMakeUpAdvItemViewWidth);

			int shapeScroViewWidth = (int) (itemWidth * (shapes.size() + 1));

			boolean isNoSelectedShape = true;
			int tIndex = 0;
			for (int i = 0; i < shapes.size(); i++) {

				ImageInfo info = shapes.get(i);

				if (info != null) {
					String text = info.iconName;
					String shapeName = info.shapeName;
					View mItem = addItem(false, text, info, noAnimation, i);

					if (isNoSelectedShape) {
						tIndex += itemWidth;
					}

					if (selectLook != null) {
						for (EditItem item2 : selectLook.layers) {
							if (item2.type == curSelectedType && shapeName != null && shapeName.compareToIgnoreCase("") != 0 && item2.colorHex != null && item2.colorHex.compareToIgnoreCase("") != 0) {
								if (shapeName.compareToIgnoreCase(item2.colorHex) == 0) {

									if (mCurSelectedItem != null) {
										mCurSelectedItem.setSelectWithTepyIsOneKey(false, false);
										wu.setSelectWithTepyIsOneKey(false, false);
									}

									isNoSelectedShape = false;

									mCurSelectedItem = (MMakeUpAdvItemView) mItem;
									mCurSelectedItem.setSelectWithTepyIsOneKey(true, false);
								}
							}
						}

					}
				}
			}
			if (!isNoSelectedShape) {

				offset1 = tIndex - currentOffset;

				if (hiddenListener != null)
					hiddenListener.onTypeAction(curSelectedType, false, noAnimation);
			} else {
				// Unlike the decoration fill, a no-match result also makes wu the current item, so
				// later fills deselect it like any other item.
				offset1 = 0 - currentOffset;
				wu.setSelectWithTepyIsOneKey(true, false);
				mCurSelectedItem = wu;

				if (hiddenListener != null) {
					hiddenListener.onAction();
				}

			}
			if (isRTLLayout(shapeLinear)) {
				offset1 = shapeScroViewWidth - offset1 - itemWidth;
			}
			Timer timer = new Timer();
			TimerTask tTask = new ScrollTimerTask(this);
			timer.schedule(tTask, 50);
		} else {
			shapeHorizontalScrollView.setVisibility(View.GONE);
		}

	}

	/**
	 * Clears the color row, but addWuItem and addItem put their views into the option strip's row.
	 * The width of 56 dp matches MMakeUpAdvItemViewWidth, and no right-to-left mirroring is
	 * applied.
	 */
	private void showScrollView(ArrayList<EditItem> extraStrings, boolean scrollTo) {
		colorElementsView.scrollTo(0, 0);
		mColorLayout.removeAllViews();
		int currentOffset = colorElementsView.getScrollX();
		addWuItem(false);
		int itemWidth = 0;
		itemWidth = DisplayUtil.dpToPx(getContext(), 56);
		boolean isNoSelectedShape = true;
		int tIndex = 0;
		for (int i = 0; i < extraStrings.size(); i++) {

			EditItem info = extraStrings.get(i);
			if (isNoSelectedShape) {
				tIndex += itemWidth;
			}
			if (info != null) {
				String text = info.text;
				View mItem = addItem(false, text, info, scrollTo, i);

				if (selectLook != null) {
					for (EditItem item2 : selectLook.layers) {
						if (item2.type == curSelectedType && text.equals(item2.text)) {
							if (mCurSelectedItem != null) {
								mCurSelectedItem.setSelectWithTepyIsOneKey(false, false);
								wu.setSelectWithTepyIsOneKey(false, false);
							}
							mCurSelectedItem = (MMakeUpAdvItemView) mItem;
							mCurSelectedItem.setSelectWithTepyIsOneKey(true, false);
							isNoSelectedShape = false;
						}

					}

				}
			}
		}
		if (!isNoSelectedShape) {

			offset1 = tIndex - currentOffset;

			if (hiddenListener != null)
				hiddenListener.onTypeAction(curSelectedType, false, false);
		} else {
			offset1 = 0 - currentOffset;
			wu.setSelectWithTepyIsOneKey(true, false);
			mCurSelectedItem = wu;

			if (hiddenListener != null) {
				hiddenListener.onAction();
			}

		}
		Timer timer = new Timer();
		TimerTask tTask = new ScrollTimerTask(this);
		timer.schedule(tTask, 50);
	}

	/**
	 * The frame is 36 dp wide, with a left margin of 10 raw pixels rather than dp. The frame and
	 * the inner button have separate click listeners. The label uses text size 8, which
	 * setTextSize reads as sp.
	 */
	private void createDownloadButton() {
		FrameLayout frameLayout = new FrameLayout(getContext());
		frameLayout.setBackgroundResource(R.drawable.bar_look_download_button_bg_selector);
		FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		int width = DisplayUtil.dpToPx(getContext(), 36);
		mLayoutParams.width = width;
		mLayoutParams.leftMargin = 10;
		mLayoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		shapeLinear.addView(frameLayout, mLayoutParams);

		ImageButton button = new ImageButton(getContext());
		button.setBackgroundResource(R.drawable.beauty_bar_download_selector);
		FrameLayout.LayoutParams buttonLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		buttonLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

		frameLayout.addView(button, buttonLayoutParams);

		FrameLayout.LayoutParams textlayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textlayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		textlayoutParams.bottomMargin = 0;
		TextView textView = new TextView(getContext());
		textView.setText("下载");
		textView.setTextSize(8);
		frameLayout.addView(textView, textlayoutParams);

		frameLayout.setOnClickListener(new DownloadClickListener(this));
		button.setOnClickListener(new DownloadActionClickListener(this));

	}

	/**
	 * A null or empty look list returns after clearing the row, so the strip stays visible and
	 * empty with no wu. The random index is the product of Math.random and 100, truncated and then
	 * taken modulo the count; for example 0.53 gives 53, which for 7 looks becomes 53 % 7 = 4.
	 */
	public final void showOnekeyScrollView(final boolean random) {
		shapeHorizontalScrollView.setVisibility(View.VISIBLE);
		shapeLinear.removeAllViews();
		shapeHorizontalScrollView.scrollTo(0, 0);
		int currentOffset = shapeHorizontalScrollView.getScrollX();

		ArrayList<FilterItem> looks = MakeUpDataManager.getInstance().getLooks(getContext());

		if (looks == null || looks.size() <= 0) {
			return;
		}
		int randomIndex = -1;
		int itemWidth = 0;
		itemWidth = DisplayUtil.dpToPx(getContext(), MMakeUpAdvItemViewWidth);

		if (random) {
			randomIndex = (int) (Math.random() * 100) % looks.size();
			onekeyItemview.setSelected(true);

			mSelectedButton = onekeyItemview;
		}
		addWuItem(true);

		int shapeScroViewWidth = (looks.size() + 1) * itemWidth;
		boolean isNoSelectedShape = true;
		int tIndex = 0;
		for (int i = 0; i < looks.size(); i++) {

			FilterItem info = looks.get(i);
			// The label comes from labelZh for simplified Chinese, from fontPath for traditional
			// Chinese, and from colorHex in every other case.
			String text = info.colorHex;
			if (AppUtils.isChinese()) {
				text = info.labelZh;
			} else if (AppUtils.isTraditionalChinese()) {
				text = info.fontPath;
			}

			View mItem = addOneKeyItem(true, text, info, false, i);
			shapeLinear.addView(mItem);

			if (isNoSelectedShape) {
				tIndex += itemWidth;
			}

			if (selectLook != null) {
				// Looks are matched by label rather than by object, so a copied selectLook still
				// finds its entry.
				if (info.label.equals(selectLook.label)) {
					if (mCurSelectedItem != null) {
						mCurSelectedItem.setSelectWithTepyIsOneKey(false, false);
					}

					isNoSelectedShape = false;

					mCurSelectedItem = (MMakeUpAdvItemView) mItem;
					mCurSelectedItem.setSelectWithTepyIsOneKey(true, true);
				}
			}
			// A random pick overrides any earlier match. It replaces selectLook with a copy of the
			// picked look and reports it to mListener.
			if (i == randomIndex) {

				if (mCurSelectedItem != null) {
					mCurSelectedItem.setSelectWithTepyIsOneKey(false, true);
				}

				isNoSelectedShape = false;
				mCurSelectedItem = (MMakeUpAdvItemView) mItem;
				selectLook = new FilterItem(info);
				mCurSelectedItem.setSelectWithTepyIsOneKey(true, true);
				if (mListener != null) {
					mListener.onItemChangedWithFlags(info, true, false);
				}
			}

		}

		// onTypeAction runs only for non-random fills; a random fill has already notified
		// mListener. With no match, wu is selected only when there is no look at all.
		if (!isNoSelectedShape) {
			if (!random)
				if (hiddenListener != null) {
					hiddenListener.onTypeAction(null, true, false);
				}
			offset1 = tIndex - currentOffset;
		} else {
			offset1 = 0 - currentOffset;
			if (selectLook == null) {
				wu.setSelectWithTepyIsOneKey(true, false);
				mCurSelectedItem = wu;
			}
			if (hiddenListener != null) {
				hiddenListener.onAction();
			}
		}

		// 妆图网高级入口，妆图未安装，添加入口，点击弹窗
		addMakeUpItem();

		if (isRTLLayout(shapeLinear)) {
			offset1 = shapeScroViewWidth - offset1 - itemWidth;
		}

		Timer timer = new Timer();
		TimerTask tTask = new ScrollTimerTask(this);
		timer.schedule(tTask, 50);
	}

	/**
	 * One-key looks take their asset file name from blendMode and every other entry from
	 * ImageInfo.iconName, both under the makeupiconres folder. The index argument is not used.
	 */
	private String iconPath(Object objInfo, boolean isOneKey, int index) {
		String name = "";
		if (isOneKey) {
			FilterItem info = (FilterItem) objInfo;
			name = "makeupiconres/" + info.blendMode;
		} else {
			ImageInfo info = (ImageInfo) objInfo;
			name = "makeupiconres/" + info.iconName;
		}
		return name;
	}

	/**
	 * Color-shape icons are named by FilterInfo.packageName under the same asset folder.
	 */
	private String iconPath(Object objInfo) {
		FilterInfo info = (FilterInfo) objInfo;
		String name = "makeupiconres/" + info.packageName;
		return name;
	}

	/**
	 * Tagged with the display text, not the look. Unlike addItem, it doesn't add itself to the
	 * row, so the caller must add it. A failed asset load leaves the item without icon or title
	 * and only logs the error.
	 */
	private View addOneKeyItem(boolean isOnekey, String text, Object objInfo, boolean noAnimation, int index) {
		MMakeUpAdvItemView mItem = new MMakeUpAdvItemView(getContext(), null, isOnekey);

		mItem.setTag(text);

		try {
			String path = iconPath(objInfo, isOnekey, index);
			InputStream inputStream = getContext().getAssets().open(path);
			Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
			mItem.setIconAndTitle(bitmap, text);
		} catch (IOException e) {
			e.printStackTrace();
		}

		mItem.setIconTextColor(getResources().getColor(2131296374));
		mItem.setOnClickListener(new ItemSelectClickListener(this, isOnekey, objInfo, noAnimation));
		return mItem;
	}

	/**
	 * Tagged with the entry object and appended to the option row here, so callers must not add it
	 * again.
	 */
	private View addItem(boolean isOnekey, String text, Object objInfo, boolean noAnimation, int index) {
		MMakeUpAdvItemView mItem = new MMakeUpAdvItemView(getContext(), null, isOnekey);
		mItem.setTag(objInfo);
		try {
			String path = iconPath(objInfo, isOnekey, index);
			InputStream inputStream = getContext().getAssets().open(path);
			Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
			mItem.setIconAndTitle(bitmap, text);
		} catch (IOException e) {
			e.printStackTrace();
		}

		mItem.setOnClickListener(new ShapeItemClickListener(this, isOnekey, objInfo, noAnimation));
		shapeLinear.addView(mItem);
		return mItem;
	}

	/**
	 * iconFile is opened as a full asset path with no folder prefix. The tag is the list-info
	 * object, which changeSelectedDecorateItemByDecorateInfo looks up with findViewWithTag.
	 */
	private View addDecreateItem(boolean isOnekey, String text, TTieZhiListInfo objInfo, boolean noAnimation, int index) {

		String shapeName = objInfo.iconFile;
		MMakeUpAdvItemView mItem = new MMakeUpAdvItemView(getContext(), null, isOnekey);
		mItem.setTag(objInfo);
		try {
			InputStream inputStream = getContext().getAssets().open(shapeName);
			Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
			mItem.setIconAndTitle(bitmap, text);
		} catch (IOException e) {
			e.printStackTrace();
		}
		mItem.setOnClickListener(new DecorateClickListener(this, isOnekey));
		shapeLinear.addView(mItem);
		return mItem;
	}

	/**
	 * Goes into the color row, tagged with its text, and its click listener also gets the item
	 * view so it can toggle it.
	 */
	private View addFacePaintingItem(Object objInfo, String text) {
		MMakeUpAdvItemView mItem = new MMakeUpAdvItemView(getContext(), null, false);
		mItem.setTag(text);
		try {
			String path = iconPath(objInfo, false, 0);
			InputStream inputStream = getContext().getAssets().open(path);
			Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
			mItem.setIconAndTitle(bitmap, text);
		} catch (IOException e) {
			e.printStackTrace();
		}
		mItem.setOnClickListener(new ElementToggleClickListener(this, objInfo, mItem));
		mColorLayout.addView(mItem);

		return mItem;
	}

	/**
	 * The swatch image comes from the data manager by the entry's hash. seleColorItemWithColor
	 * requires every child of the color row to carry a FilterInfo tag like this one.
	 */
	private View addColorItem(FilterInfo info) {
		MMakeUpAdvColorItemView mItem = new MMakeUpAdvColorItemView(getContext());

		Bitmap colorBitmap = MakeUpDataManager.getInstance().getColorBitmap(info.hash);
		mItem.setColorIcon(colorBitmap);
		mItem.setTag(info);
		mItem.setOnClickListener(new ColorItemClickListener(this, info));

		return mItem;
	}

	/**
	 * The caller adds the returned view. Its title is the entry's packageName, the same field that
	 * names its icon.
	 */
	private View addColorShapeItem(FilterInfo info) {
		MMakeUpAdvItemView mItem = new MMakeUpAdvItemView(getContext(), null, false);
		mItem.setTag(info);
		try {
			String name = iconPath(info);
			InputStream inputStream = getContext().getAssets().open(name);
			Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
			mItem.setIconAndTitle(bitmap, info.packageName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		mItem.setOnClickListener(new ItemClickListener4(this, info));

		return mItem;
	}

	/**
	 * The name is "type" followed by a random number from 0 to 99.
	 */
	private View addTypeItemView() {
		TypeItemView mItemView = new TypeItemView(this, getContext());
		mItemView.setSelectedState(false);

		mItemView.setTypeName("type" + (int) (Math.random() * 100) % 100);

		return mItemView;

	}

	/**
	 * Removes only the first entry whose text equals the element's text ignoring case. It passes
	 * the stored entry, not the argument, to onItemDeselected and returns true; it returns false
	 * when nothing matches.
	 */
	public final boolean selectedFacePaintingElementFDeleteElement(EditItem element) {
		boolean result = false;
		if (selectedFacepaintingElementArray != null) {
			for (int i = 0; i < selectedFacepaintingElementArray.size(); i++) {
				EditItem item1 = selectedFacepaintingElementArray.get(i);
				EditItem item2 = element;
				if (item1.text.compareToIgnoreCase(item2.text) == 0) {
					selectedFacepaintingElementArray.remove(item1);
					result = true;
					if (mListener != null) {
						mListener.onItemDeselected(item1);
					}
					return result;
				}
			}
		}

		return result;
	}

	public final boolean isSelectedFacePaintingElementContaintElement(EditItem element) {
		boolean result = false;
		if (selectedFacepaintingElementArray != null) {
			for (int i = 0; i < selectedFacepaintingElementArray.size(); i++) {

				EditItem item1 = selectedFacepaintingElementArray.get(i);
				EditItem item2 = element;
				if (item1.text.compareToIgnoreCase(item2.text) == 0) {
					result = true;
					return result;
				}

			}
		}

		return result;
	}

	/**
	 * Unlike the other "none" items, this one hides its tip text and is selected as soon as it is
	 * added.
	 */
	private void addFacePaintingWuItem() {
		wu = new MMakeUpAdvItemView(getContext(), null, false);
		try {
			InputStream inputStream = getContext().getAssets().open("makeupiconres/gr_none.png");
			Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
			wu.setIconAndTitle(bitmap, getResources().getString(R.string.jsonkey_details_filter_listitem_none));
		} catch (IOException e) {
			e.printStackTrace();
		}

		wu.tx_tip.setVisibility(View.INVISIBLE);
		wu.setOnClickListener(new ClearSelectionClickListener(this));
		shapeLinear.addView(wu);

		wu.setSelectWithTepyIsOneKey(true, false);
	}

	/**
	 * Every call creates a new wu. Callers clear the row first, so the previous wu is no longer
	 * shown. isOneKey tells the reset listener which mode the strip is in.
	 */
	private void addWuItem(boolean isOneKey) {
		wu = new MMakeUpAdvItemView(getContext(), null, false);
		try {
			InputStream inputStream = getContext().getAssets().open("makeupiconres/gr_none.png");
			Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
			wu.setIconAndTitle(bitmap, getResources().getString(R.string.jsonkey_details_filter_listitem_none));
		} catch (IOException e) {
			e.printStackTrace();
		}
		wu.setIconTextColor(getResources().getColor(R.color.png_makeup_text_color_small));
		wu.setOnClickListener(new ResetClickListener(this, isOneKey));
		shapeLinear.addView(wu);

	}

	private void addDecrateWuItem(boolean isOneKey) {
		wu = new MMakeUpAdvItemView(getContext(), null, false);
		try {
			InputStream inputStream = getContext().getAssets().open("makeupiconres/gr_none.png");
			Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
			wu.setIconAndTitle(bitmap, getResources().getString(R.string.jsonkey_details_filter_listitem_none));
		} catch (IOException e) {
			e.printStackTrace();
		}

		wu.setIconTextColor(getResources().getColor(2131296374));
		wu.setOnClickListener(new ClearDecrateClickListener(this));
		shapeLinear.addView(wu);

	}

	/**
	 * Records the scroll target from the last setStartScroll call that decided to scroll, or the
	 * item's left edge when no scroll was needed.
	 */
	private int contentOffset;

	/**
	 * Measures the item's visible x as left minus scrollX against this bar's width. When it falls
	 * between two item widths short of the right edge and one width past it, the strip scrolls so
	 * the item sits two widths from the right. For example, width 720, item 112 and left 700 at
	 * scroll 0 give 700 - 720 + 224 = 204. When it falls within one width of the left edge, the
	 * strip scrolls so one width shows before it.
	 */
	public final void setStartScroll(View view) {
		int width = this.getWidth();
		int left = view.getLeft();
		int vWidth = view.getWidth();
		int cstartPoint = shapeHorizontalScrollView.getScrollX();
		contentOffset = left;
		if (left - cstartPoint > width - vWidth * 2 && left - cstartPoint < width + vWidth) {
			contentOffset = left - width + vWidth * 2;

			shapeHorizontalScrollView.smoothScrollTo(left - width + vWidth * 2, view.getTop());
		}
		if (left - cstartPoint < vWidth && left - cstartPoint >= -view.getWidth()) {
			contentOffset = left - vWidth;
			shapeHorizontalScrollView.smoothScrollTo(left - vWidth, view.getTop());
		}
	}

	/**
	 * Applies the same edge rule as setStartScroll to the detail strip, without recording
	 * contentOffset.
	 */
	public final void setStartDetailScroll(View view) {
		int width = this.getWidth();
		int left = view.getLeft();
		int vWidth = view.getWidth();
		int cstartPoint = viewElementdetail.getScrollX();

		if (left - cstartPoint > width - vWidth * 2 && left - cstartPoint < width + vWidth) {
			viewElementdetail.smoothScrollTo(left - width + vWidth * 2, view.getTop());
		}
		if (left - cstartPoint < vWidth && left - cstartPoint >= -view.getWidth()) {
			viewElementdetail.smoothScrollTo(left - vWidth, view.getTop());
		}
	}

	/**
	 * Applies the same edge rule to the color strip.
	 */
	public final void smoothScrollColorToView(View view) {
		int width = this.getWidth();
		int left = view.getLeft();
		int vWidth = view.getWidth();
		int cstartPoint = colorElementsView.getScrollX();

		if (left - cstartPoint > width - vWidth * 2 && left - cstartPoint < width + vWidth) {
			colorElementsView.smoothScrollTo(left - width + vWidth * 2, view.getTop());
		}
		if (left - cstartPoint < vWidth && left - cstartPoint >= -view.getWidth()) {
			colorElementsView.smoothScrollTo(left - vWidth, view.getTop());
		}
	}

	/**
	 * A null or empty color is ignored. Every swatch whose title matches ignoring case is selected
	 * and scrolled to, and the last one becomes mCurSelectedColorItem.
	 */
	public final void seleColorItemWithColor(String pColor) {
		if (pColor == null || pColor.isEmpty()) {
			return;
		}
		for (int i = 0; i < mColorLayout.getChildCount(); i++) {
			View subView = mColorLayout.getChildAt(i);
			FilterInfo fi = (FilterInfo) subView.getTag();

			if (pColor.compareToIgnoreCase(fi.title) == 0) {

				if (mCurSelectedColorItem != null) {
					mCurSelectedColorItem.setSelectWithTepy(false);
				}

				MMakeUpAdvColorItemView item = (MMakeUpAdvColorItemView) subView;
				item.setSelectWithTepy(true);
				colorElementsView.smoothScrollTo(subView.getLeft(), subView.getHeight());
				mCurSelectedColorItem = item;

			}
		}

	}

	/**
	 * Acts only while the color strip is visible. It clears the selected color id, raises the
	 * option strip above it, then slides the color strip by 30 dp.
	 */
	public final void hiddenColorLayout() {

		if (colorElementsView.getVisibility() == View.VISIBLE) {
			mCurselectedColorId = null;
			shapeHorizontalScrollView.bringToFront();{
				int offset = DisplayUtil.dpToPx(getContext(), 30);
				AnimationHelper.getInstance().slide(colorElementsView, 300, 0, offset, 1.0f, 0, false);
			}
		}

	}

	/**
	 * Acts only while the color strip is hidden, and raises the option strip before sliding the
	 * color strip in from a 30 dp offset.
	 */
	public final void showColorLayout() {

		if (colorElementsView.getVisibility() != View.VISIBLE) {
			shapeHorizontalScrollView.bringToFront();

			int offset = DisplayUtil.dpToPx(getContext(), 30);
			AnimationHelper.getInstance().slide(colorElementsView, 300, offset, 0, true);
		}

	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
	}

}
