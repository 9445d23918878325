/*
 * Builds a row of size-filter tabs for a library fragment. Each constructor inflates the bar's
 * layout, finds the tabs container and creates five icon buttons, one per ObroRaType, which stay
 * detached until setFragment receives a NewMagLibraryFragment. That call copies the fragment's
 * current type and style list, highlights the matching button, then rebuilds the container with
 * one button per listed style, each given a StyleClickListener holding this bar and its style.
 */
package com.obrora.activity.commonview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obrora.activity.library.fragment.NewMagLibraryFragment;
import com.calmedex.ResourceOnlineLibrary.compose.ObroRaType;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtil;
import unnamed.StyleClickListener;

public class NewMagFilterActionBar extends LinearLayout {
    private FilterMagItemView btnAll;
    private FilterMagItemView btnLandScape;
    private FilterMagItemView btnPortrait;
    private FilterMagItemView btnSquare;
    private FilterMagItemView btnStrips;
    public NewMagLibraryFragment mFragment;
    private LinearLayout mLayout;
    String TAG = "NewMagFilterActionBar";
    /**
     * Styles whose buttons are shown, in display order; it stays empty until setFragment replaces
     * it with the fragment's list.
     */
    private List<ObroRaType> styleList = new ArrayList();
    /**
     * Type whose button is highlighted; deSelectedButtons reads it, so it must be set before that
     * call.
     */
    public ObroRaType curType = ObroRaType.ALL_SIZE_TYPE;
    private LinearLayout mActionView = null;

    public NewMagFilterActionBar(Context context) {
        super(context);
        ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.new_mag_filter_actionbar, this, true);
        this.mActionView = (LinearLayout) findViewById(R.id.tabs_layout);
        initTabItems();
    }

    public NewMagFilterActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.new_mag_filter_actionbar, this, true);
        this.mActionView = (LinearLayout) findViewById(R.id.tabs_layout);
        initTabItems();
    }

    @SuppressLint({"NewApi"})
    public NewMagFilterActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.new_mag_filter_actionbar, this, true);
        this.mActionView = (LinearLayout) findViewById(R.id.tabs_layout);
        initTabItems();
    }

    /**
     * Null or any other fragment type is ignored and the previous state kept. The type is copied
     * before deSelectedButtons, and the list before handleStyleButtons, because each call reads
     * the field set just above it.
     */
    public void setFragment(Fragment fragment) {
        if (fragment != null && (fragment instanceof NewMagLibraryFragment)) {
            this.mFragment = (NewMagLibraryFragment) fragment;
            this.curType = this.mFragment.getCurType();
            deSelectedButtons();
            this.styleList = this.mFragment.getStyleList();
            handleStyleButtons();
        }
    }

    /**
     * Every button gets the same pair of colour values and only the all-sizes one starts selected;
     * none is added to a parent here, so they stay off screen until handleStyleButtons places
     * them.
     */
    public void initTabItems() {
        this.btnAll = new FilterMagItemView(getContext());
        this.btnAll.setResId(R.drawable.filter_view_all_sizes);
        this.btnAll.setImageColor(-14408668, -16745729);
        this.btnAll.setSelected(true);
        this.btnPortrait = new FilterMagItemView(getContext());
        this.btnPortrait.setResId(R.drawable.filter_view_portrait);
        this.btnPortrait.setImageColor(-14408668, -16745729);
        this.btnPortrait.setSelected(false);
        this.btnSquare = new FilterMagItemView(getContext());
        this.btnSquare.setResId(R.drawable.filter_view_square);
        this.btnSquare.setImageColor(-14408668, -16745729);
        this.btnSquare.setSelected(false);
        this.btnLandScape = new FilterMagItemView(getContext());
        this.btnLandScape.setResId(R.drawable.filter_view_landscape);
        this.btnLandScape.setImageColor(-14408668, -16745729);
        this.btnLandScape.setSelected(false);
        this.btnStrips = new FilterMagItemView(getContext());
        this.btnStrips.setResId(R.drawable.filter_view_strip);
        this.btnStrips.setImageColor(-14408668, -16745729);
        this.btnStrips.setSelected(false);
    }

    /**
     * Maps a type to its button; a type outside the five cases yields null.
     */
    private FilterMagItemView getResourceIdByStyle(ObroRaType type) {
        switch (type) {
            case SQ_LIB_SIZE_TYPE:
                return this.btnSquare;
            case RECT_LIB_SIZE_TYPE:
                return this.btnPortrait;
            case LANDSCAPE_LIB_SIZE_TYPE:
                return this.btnLandScape;
            case LINK_LIB_SIZE_TYPE:
                return this.btnStrips;
            case ALL_SIZE_TYPE:
                return this.btnAll;
            default:
                return null;
        }
    }

    /**
     * Clears all five, then selects exactly one: the button for curType, or the all-sizes button
     * for any other value, including null, since the checks use ==.
     */
    public final void deSelectedButtons() {
        this.btnSquare.setSelected(false);
        this.btnLandScape.setSelected(false);
        this.btnPortrait.setSelected(false);
        this.btnStrips.setSelected(false);
        this.btnAll.setSelected(false);
        if (this.curType == ObroRaType.ALL_SIZE_TYPE) {
            this.btnAll.setSelected(true);
            return;
        }
        if (this.curType == ObroRaType.RECT_LIB_SIZE_TYPE) {
            this.btnPortrait.setSelected(true);
            return;
        }
        if (this.curType == ObroRaType.SQ_LIB_SIZE_TYPE) {
            this.btnSquare.setSelected(true);
            return;
        }
        if (this.curType == ObroRaType.LANDSCAPE_LIB_SIZE_TYPE) {
            this.btnLandScape.setSelected(true);
        } else if (this.curType == ObroRaType.LINK_LIB_SIZE_TYPE) {
            this.btnStrips.setSelected(true);
        } else {
            this.btnAll.setSelected(true);
        }
    }

    private void handleStyleButtons() {
        // Dropping the old frames keeps repeated calls from stacking tabs.
        this.mActionView.removeAllViews();
        // each tab takes a fifth of the screen width
        int w = DisplayUtil.getScreenWidth(getContext()) / 5;
        // The cast requires the container's parent to be a LinearLayout; otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) this.mActionView.getLayoutParams();
        // The container is sized to the list: a 1080 px screen gives w = 216, and three styles
        // give 648 px. Integer division drops the remainder, so 1084 px also gives 216.
        llp.width = this.styleList.size() * w;
        llp.gravity = Gravity.CENTER_HORIZONTAL;
        this.mActionView.requestLayout();
        for (int ii = 0; ii < this.styleList.size(); ii++) {
            ObroRaType curStyle = this.styleList.get(ii);
            FrameLayout frameLayout = new FrameLayout(getContext());
            // Equal weights of 1 split the container width evenly among the frames, giving each
            // about w.
            frameLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            FilterMagItemView commonTabItem = getResourceIdByStyle(curStyle);
            // The tag records the tab's position in styleList.
            commonTabItem.setTag(Integer.valueOf(ii));
            commonTabItem.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_HORIZONTAL));
            // A view can have only one parent, so a button placed by an earlier call is detached
            // first; otherwise addView would throw IllegalStateException.
            ViewGroup parentVieGroup = (ViewGroup) commonTabItem.getParent();
            if (parentVieGroup != null) {
                parentVieGroup.removeView(commonTabItem);
            }
            commonTabItem.setOnClickListener(new StyleClickListener(this, curStyle));
            frameLayout.addView(commonTabItem);
            this.mActionView.addView(frameLayout);
        }
    }
}
