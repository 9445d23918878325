/*
 * Shows the current save folder and opens the folder browser from its button; the path is set in
 * onResume rather than onCreate, so a folder newly chosen there shows when the user comes back.
 */
package com.calmedex.activity;

import android.os.Bundle;
import android.widget.TextView;

import unnamed.ImageFileUtil;
import unnamed.OpenFileSystemListener;

/**
 * Shows where pictures are saved; its button opens the folder browser to choose another folder.
 */
public class StorePathActivity extends FullscreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_path);
        findViewById(R.id.store_path_change).setOnClickListener(new OpenFileSystemListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((TextView) findViewById(R.id.store_path_text)).setText(ImageFileUtil.getSavePath());
    }
}
