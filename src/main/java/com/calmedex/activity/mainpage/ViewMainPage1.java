/*
 * Builds the first main-page panel. Each constructor inflates its layout into this FrameLayout and
 * then calls initView, which gives every feature tile a themed background and a click listener
 * that receives this view. Callers then store a page listener in clickerListener, toggle the "new"
 * badges through the setHas methods, and call resize to scale the whole panel to the space it
 * gets. The ad button is registered under index 0 with the application's ad button group, and this
 * view, as its listener, copies the name of the item it shows into item_name01.
 */
package com.calmedex.activity.mainpage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;

import com.brinedor.adbuttonlib.TAdButton;
import com.brinedor.adbuttonlib.TAdButton.TAdButtonLisener;
import com.brinedor.adbuttonlib.TAdButtonGroup;
import com.brinedor.adbuttonlib.TAdItem;
import com.calmedex.activity.R;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.view.SAutoBgFrameLayout;

import unnamed.BitmapUtils;
import unnamed.DisplayUtil;
import unnamed.ThemeHelper;
import unnamed.ItemCollageClickListener;
import unnamed.ItemRateClickListener;
import unnamed.ItemTagtagClickListener;
import unnamed.ItemProeditClickListener;
import unnamed.ItemCrazyClickListener;
import unnamed.ItemInstabeautyClickListener;
import unnamed.NextPageClickListener;
import unnamed.OnMainPageClickListener;

public class ViewMainPage1 extends FrameLayout implements TAdButtonLisener{
    public OnMainPageClickListener clickerListener;
    Button newProeditButton, newBeautyAlert_btn, newInstaMageMaterialAlert_btn, newMakeupCrazy;
    SAutoBgFrameLayout item_collage, item_rate, item_tagtag, item_proedit, item_crazy, item_instabeauty;
    View layout_next_page;
    /**
     * Design size of the panel, used as the divisors in resize, so a panel drawn at 320 by 229
     * keeps a factor of 1.0.
     */
    int srcWidthDp = 320;
    int srcHeightDp = 229;
    MainFontFitTextView item_name01;
    TAdButton item_adC01;
    FrameLayout layout_area;

    public ViewMainPage1(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_mainpage_1, this, true);
        // layout_area must be found before initView runs, because initView applies the themed
        // main-page background to it first.
        layout_area = (FrameLayout) findViewById(R.id.layout_area);
        initView();
    }

    public ViewMainPage1(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_mainpage_1, this, true);
        layout_area = (FrameLayout) findViewById(R.id.layout_area);
        initView();
    }

    /**
     * Runs from each constructor right after inflation, so every findViewById below looks up views
     * in the view_mainpage_1 layout.
     */
    public void initView() {
    	Log.i("ViewMainPage1", "initView: ");
    	ThemeHelper.getInstance().applyBackground(getContext(), R.drawable.theme_mainpage_bg, layout_area);
    	
        item_collage = (SAutoBgFrameLayout) findViewById(R.id.item_collage);
        // When the themed drawable loads as null, the tile keeps the background the inflated
        // layout gave it; every tile below follows the same pattern.
        Drawable img_collage = BitmapUtils.loadDrawable(getContext(), R.drawable.theme_mainpage_collage);
        if( img_collage != null ){
            item_collage.setBackgroundDrawable(img_collage);
        }
        item_collage.setOnClickListener(new ItemCollageClickListener(this));

        item_rate = (SAutoBgFrameLayout) findViewById(R.id.item_rate);
        Drawable img_rate = BitmapUtils.loadDrawable(getContext(), R.drawable.theme_mainpage_bg_ratemypic);
        if( img_rate != null ){
            item_rate.setBackgroundDrawable(img_rate);
        }
        item_rate.setOnClickListener(new ItemRateClickListener(this));

        item_tagtag = (SAutoBgFrameLayout) findViewById(R.id.item_tagtag);
        Drawable img_tagtag = BitmapUtils.loadDrawable(getContext(), R.drawable.theme_mainpage_deco);
        if( img_tagtag != null ){
            item_tagtag.setBackgroundDrawable(img_tagtag);
        }
        item_tagtag.setOnClickListener(new ItemTagtagClickListener(this));
        
        item_proedit = (SAutoBgFrameLayout) findViewById(R.id.item_proedit);
        Drawable img_proedit = BitmapUtils.loadDrawable(getContext(), R.drawable.theme_mainpage_proedit);
        if( img_proedit != null ){
            item_proedit.setBackgroundDrawable(img_proedit);
        }
        item_proedit.setOnClickListener(new ItemProeditClickListener(this));

        item_crazy = (SAutoBgFrameLayout) findViewById(R.id.item_crazy);
        Drawable img_crazy = BitmapUtils.loadDrawable(getContext(), R.drawable.theme_mainpage_crazy);
        if( img_crazy != null ){
            item_crazy.setBackgroundDrawable(img_crazy);
        }
        item_crazy.setOnClickListener(new ItemCrazyClickListener(this));
        
        item_instabeauty = (SAutoBgFrameLayout) findViewById(R.id.item_instabeauty);
        Drawable img_instabeauty = BitmapUtils.loadDrawable(getContext(), R.drawable.theme_mainpage_instabeauty);
        if( img_instabeauty != null ){
            item_instabeauty.setBackgroundDrawable(img_instabeauty);
        }
        item_instabeauty.setOnClickListener(new ItemInstabeautyClickListener(this));

        layout_next_page = findViewById(R.id.layout_next_page);
        layout_next_page.setOnClickListener(new NextPageClickListener(this));

        item_name01 = (MainFontFitTextView) findViewById(R.id.item_name01);
        item_adC01 = (TAdButton) findViewById(R.id.item_adC01);
        // The 0 passed here and in the group registration is the index that onAdButtonDisplay
        // checks, so the name text follows only this button.
        item_adC01.setAdButtonLisener(0, this);
        TAdButtonGroup.instance(CalmedexApplication.getInstance()).registerAdButton(item_adC01, 0);
        
        newProeditButton = (Button) findViewById(R.id.main_item_proedit_new);
        newBeautyAlert_btn = (Button) findViewById(R.id.main_item_instabeauty_new);
        newMakeupCrazy = (Button) findViewById(R.id.main_item_crazy_new);
    }

    /**
     * This overloads View.setOnClickListener and does not override it, so taps on the panel itself
     * are unaffected; it only keeps the listener in clickerListener.
     */
    public void setOnClickListener(OnMainPageClickListener listener) {
        clickerListener = listener;
    }


    /**
     * When has is true the badge is made visible and then plays the show animation. The null
     * checks make the call do nothing while no badge button is held.
     */
    public void setHasInstaMageMaterialNew(boolean has) {
        if(has){
            if(newInstaMageMaterialAlert_btn != null){
                newInstaMageMaterialAlert_btn.setVisibility(View.VISIBLE);
                Animation mShowEffect = AnimationUtils.loadAnimation (getContext(), R.anim.anim_item_showimagematerial);
                newInstaMageMaterialAlert_btn.startAnimation(mShowEffect);
            }
        }else{
            if(newInstaMageMaterialAlert_btn != null){ 
                newInstaMageMaterialAlert_btn.setVisibility(View.INVISIBLE);
            }
        }
    }
    //拼贴素材item取消显示new图标
    public void setHasMaterialNew(boolean has) {
    }
    
    /**
     * INVISIBLE rather than GONE keeps the badge's space in the layout, so hiding it does not
     * shift the tile contents; the two setters below do the same.
     */
    public void setHasProeditNew(boolean has) {
        if (has) {
            newProeditButton.setVisibility(View.VISIBLE);
        } else {
            newProeditButton.setVisibility(View.INVISIBLE);
        }
    }

    public void setHasBeautyNew(boolean has) {
        if (has) {
            newBeautyAlert_btn.setVisibility(View.VISIBLE);
        } else {
            newBeautyAlert_btn.setVisibility(View.INVISIBLE);
        }
    }

    public void setHasCrzayNew(boolean has) {
        if (has) {
            newMakeupCrazy.setVisibility(View.VISIBLE);
        } else {
            newMakeupCrazy.setVisibility(View.INVISIBLE);
        }
    }

    public void resize(int srcWidth, int srcHeight) {
        // For resize(640, 229), the width gives 2.0 but the height gives 1.0, so the panel is
        // scaled by 1.0 and fits inside both limits.
        float scale = (float) srcWidth / srcWidthDp;
        scale = Math.min(scale, (float) srcHeight / srcHeightDp);
        // The applied factor is the smaller of srcWidth / srcWidthDp and srcHeight / srcHeightDp, e.g. 640 / 320 = 2.0.
        DisplayUtil.scaleView(this, scale);
        // Asks for a new layout pass so that the scaled view is measured and placed again.
        this.requestLayout();
    }

	@Override
	public void onAdButtonDisplay(int index, TAdItem item) {
		item.getDisplayName();
		// Only index 0 is registered by this view, so other indices are ignored. The null check
		// skips the update when the text view was not found.
		if(index == 0 && item_name01 != null){
			item_name01.setText(item.getDisplayName());
		}
	}
}
