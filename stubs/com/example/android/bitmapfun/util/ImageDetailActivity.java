/*
 * Stand-in for the Android bitmap sample's image pager (outside sample code that can't be had): a
 * small working replacement that pages through pictures (file paths or URLs, extra "urls",
 * starting at "position"); one loader with a cache (AsyncImageLoader) serves every page.
 */
package com.example.android.bitmapfun.util;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.AsyncImageLoader;
import unnamed.ImageCacheConfig;
import unnamed.ImagePagerAdapter;
import unnamed.SystemUiVisibilityListener;

public class ImageDetailActivity extends FragmentActivity {
    public static final String EXTRA_URLS = "urls";
    public static final String EXTRA_POSITION = "position";
    private ArrayList<String> urls;
    AsyncImageLoader loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        if (urls == null) {
            urls = new ArrayList<String>();
        }
        loader = new AsyncImageLoader(this, getResources().getDisplayMetrics().widthPixels);
        loader.addImageCache(getSupportFragmentManager(), new ImageCacheConfig(this, "images"));
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new ImagePagerAdapter(this, getSupportFragmentManager()));
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
        setContentView(pager);
        ActionBar bar = getActionBar();
        if (bar != null) {
            pager.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this, bar));
        }
    }

    public static List<String> getImageUrls(ImageDetailActivity activity) {
        return activity.urls;
    }
}
