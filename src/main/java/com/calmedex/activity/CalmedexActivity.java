package com.calmedex.activity;

import android.os.Bundle;

import com.calmedex.activity.mainpage.ViewMainPage1;

import unnamed.OnMainPageClickListener;

/**
 * The home screen: hosts the main page and opens the screen behind each of its tiles.
 */
public class CalmedexActivity extends FullscreenActivity implements OnMainPageClickListener {
    ViewMainPage1 mainPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainPage = new ViewMainPage1(this);
        mainPage.setOnClickListener(this);
        setContentView(mainPage);
    }

    @Override
    public void onCollageClick() {
    }

    @Override
    public void onRateClick() {
    }

    @Override
    public void onTagtagClick() {
    }

    @Override
    public void onProeditClick() {
    }

    @Override
    public void onCrazyClick() {
    }

    @Override
    public void onInstabeautyClick() {
    }

    @Override
    public void onNextPageClick() {
    }
}
