/*
 * Shows the main page and opens a screen for each tile. Tiles that need a photo first open a photo
 * picker with their own request code. onActivityResult then sends the picked Uri on to the
 * matching editor. The sticker camera, the collage picker and the settings open directly.
 */
package com.calmedex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditMainActivity;
import com.calmedex.activity.photoselector.MultiPhotoSelectorActivity;
import com.brinedor.fotoproedit.activity.ProEditTagActivity;
import com.brinedor.makeup.FotoMakeupAdvanceActivity;
import com.brinedor.tiezhicam.StickerActivityCameraNew;
import com.calmedex.activity.photoselector.SinglePhotoSelectorActivity;

import com.calmedex.activity.mainpage.ViewMainPage1;
import com.calmedex.pip.activity.PipStyleActivity;

import unnamed.OnMainPageClickListener;

/**
 * The home screen: hosts the main page and opens the screen behind each of its tiles.
 */
public class CalmedexActivity extends FullscreenActivity implements OnMainPageClickListener {
    /**
     * Request codes tell onActivityResult which tile asked for the photo; every value must be
     * different from the others.
     */
    static final int REQUEST_PROEDIT_PHOTO = 0x10;
    static final int REQUEST_TAGTAG_PHOTO = 0x11;
    static final int REQUEST_MAKEUP_PHOTO = 0x12;
    static final int REQUEST_BEAUTY_PHOTO = 0x13;
    static final int REQUEST_STICKER_CAMERA = 0x14;
    static final int REQUEST_PIP_PHOTO = 0x15;
    ViewMainPage1 mainPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainPage = new ViewMainPage1(this);
        // The activity itself handles the page's tile clicks through OnMainPageClickListener.
        mainPage.setOnClickListener(this);
        setContentView(mainPage);
        // Picture in picture: a photo from the picker, as "SelectedImageUri".
        mainPage.findViewById(R.id.item_pip).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The picture-in-picture tile has its own click listener rather than a method of
                // OnMainPageClickListener.
                startActivityForResult(new Intent(CalmedexActivity.this, SinglePhotoSelectorActivity.class), REQUEST_PIP_PHOTO);
            }
        });
    }

    @Override
    public void onCollageClick() {
        startActivity(new Intent(this, MultiPhotoSelectorActivity.class));
    }

    @Override
    public void onRateClick() {
        // Opens the sticker camera under REQUEST_STICKER_CAMERA. Its result has no branch in
        // onActivityResult.
        StickerActivityCameraNew.launchForResult(this, REQUEST_STICKER_CAMERA);
    }

    @Override
    public void onTagtagClick() {
        // The tag tile picks one photo; the REQUEST_TAGTAG_PHOTO branch then opens the tag editor.
        startActivityForResult(new Intent(this, SinglePhotoSelectorActivity.class), REQUEST_TAGTAG_PHOTO);
    }

    @Override
    public void onProeditClick() {
        startActivityForResult(new Intent(this, SinglePhotoSelectorActivity.class), REQUEST_PROEDIT_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no Uri, does nothing.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        if (requestCode == REQUEST_PROEDIT_PHOTO) {
            Intent intent = new Intent(this, ProEditMainActivity.class);
            // The pro editor gets the Uri's path as "FileName"; the picture-in-picture and tag
            // screens get the full Uri string.
            intent.putExtra("FileName", data.getData().getPath());
            startActivity(intent);
        } else if (requestCode == REQUEST_PIP_PHOTO) {
            startActivity(new Intent(this, PipStyleActivity.class).putExtra("SelectedImageUri", data.getData().toString()));
        } else if (requestCode == REQUEST_TAGTAG_PHOTO) {
            // Tags straight on a photo: the result is saved and opened in the editor.
            Intent intent = new Intent(this, ProEditTagActivity.class);
            // These extras ask the tag screen to save its result and open it in the editor.
            intent.putExtra("IsFromTieTie", true);
            intent.putExtra("selected_image_uri", data.getData().toString());
            intent.putExtra("KISDERECTEDTOSAVE_STRING", true);
            intent.putExtra("KIMAGEURI", data.getData().toString());
            startActivity(intent);
        } else if (requestCode == REQUEST_MAKEUP_PHOTO || requestCode == REQUEST_BEAUTY_PHOTO) {
            // The makeup and beauty tiles both open the makeup screen, and only the "towhere"
            // extra tells them apart.
            Intent intent = new Intent(this, FotoMakeupAdvanceActivity.class);
            intent.putExtra("imageUrl", data.getData().getPath());
            // For example, a pick made with REQUEST_BEAUTY_PHOTO sends "adjust", and one made with
            // REQUEST_MAKEUP_PHOTO sends "adv".
            intent.putExtra("towhere", requestCode == REQUEST_BEAUTY_PHOTO ? "adjust" : "adv");
            startActivity(intent);
        }
    }

    @Override
    public void onCrazyClick() {
        // The crazy tile asks under REQUEST_MAKEUP_PHOTO, so its photo opens the makeup screen in
        // "adv" mode.
        startActivityForResult(new Intent(this, SinglePhotoSelectorActivity.class), REQUEST_MAKEUP_PHOTO);
    }

    @Override
    public void onInstabeautyClick() {
        startActivityForResult(new Intent(this, SinglePhotoSelectorActivity.class), REQUEST_BEAUTY_PHOTO);
    }

    @Override
    public void onNextPageClick() {
        startActivity(new Intent(this, SettingActivity.class));
    }
}
