package com.calmedex.activity;

import android.content.Intent;
import android.os.Bundle;

import com.brinedor.fotoproedit.activity.ProEditMainActivity;
import com.brinedor.tiezhicam.StickerActivityCameraNew;
import com.calmedex.activity.photoselector.MultiPhotoSelectorActivity;
import com.calmedex.activity.photoselector.SinglePhotoSelectorActivity;

import com.calmedex.activity.mainpage.ViewMainPage1;

import unnamed.OnMainPageClickListener;

/**
 * The home screen: hosts the main page and opens the screen behind each of its tiles.
 */
public class CalmedexActivity extends FullscreenActivity implements OnMainPageClickListener {
    static final int REQUEST_PROEDIT_PHOTO = 0x10;
    static final int REQUEST_STICKER_CAMERA = 0x13;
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
        startActivity(new Intent(this, MultiPhotoSelectorActivity.class));
    }

    @Override
    public void onRateClick() {
    }

    @Override
    public void onTagtagClick() {
    }

    @Override
    public void onProeditClick() {
        startActivityForResult(new Intent(this, SinglePhotoSelectorActivity.class), REQUEST_PROEDIT_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        if (requestCode == REQUEST_PROEDIT_PHOTO) {
            Intent intent = new Intent(this, ProEditMainActivity.class);
            intent.putExtra("FileName", data.getData().getPath());
            startActivity(intent);
        }
    }

    @Override
    public void onCrazyClick() {
    }

    @Override
    public void onInstabeautyClick() {
        StickerActivityCameraNew.launchForResult(this, REQUEST_STICKER_CAMERA);
    }

    @Override
    public void onNextPageClick() {
        startActivity(new Intent(this, SettingActivity.class));
    }
}
