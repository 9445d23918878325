/*
 * Lets the user pick a save folder. show fills folders and the adapter's labels in the same order,
 * so a row's position is its folder's index. Tapping a row calls show on that folder, and the
 * button stores current and closes the screen.
 */
package com.calmedex.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ImageFileUtil;

/**
 * A folder browser: ".." goes up, a folder opens, "Use this folder" makes the folder shown the
 * save folder (prefs "SP", ImageFileUtil.SAVE_PATH_KEY) and closes.
 */
public class FileSystemActivity extends FullscreenActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    File current;
    /**
     * Kept parallel to the adapter: index 0 is the parent folder (shown as "..") when there is
     * one, and the subfolders follow.
     */
    final List<File> folders = new ArrayList<File>();
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_system);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        ListView list = (ListView) findViewById(R.id.filesystem_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        findViewById(R.id.filesystem_choose).setOnClickListener(this);
        // Starts at the stored save path and walks up through its parents until it reaches an
        // existing folder; for example, a deleted /sdcard/A/B opens /sdcard/A.
        File start = new File(ImageFileUtil.getSavePath());
        while (start != null && !start.isDirectory()) {
            start = start.getParentFile();
        }
        // Falls back to external storage when no ancestor of the path exists.
        show(start != null ? start : Environment.getExternalStorageDirectory());
    }

    void show(File dir) {
        current = dir;
        ((TextView) findViewById(R.id.filesystem_path)).setText(dir.getPath());
        folders.clear();
        adapter.clear();
        // The root has no parent, so it shows no ".." row and index 0 is its first subfolder.
        if (dir.getParentFile() != null) {
            folders.add(dir.getParentFile());
            adapter.add("..");
        }
        File[] files = dir.listFiles();
        if (files != null) {
            // Sorted by File's natural order, which compares path names.
            Arrays.sort(files);
            for (File file : files) {
                // Only visible folders are listed; files and hidden folders get no row.
                if (file.isDirectory() && !file.isHidden()) {
                    folders.add(file);
                    adapter.add(file.getName());
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes folders directly, which works because show adds to folders and the
        // adapter together.
        show(folders.get(position));
    }

    @Override
    public void onClick(View v) {
        // Stores the folder being shown, not a selected row.
        getSharedPreferences("SP", 0).edit().putString(ImageFileUtil.SAVE_PATH_KEY, current.getPath()).apply();
        finish();
    }
}
