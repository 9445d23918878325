/*
 * Builds the settings screen from several short ListViews, one per section, each with a
 * SettingListAdapter whose rows hold a title and a SettingItemState label. Every section has its
 * own click listener. The static update methods read the stored settings into the row labels and
 * call notifyDataSetChanged. onResume refreshes the save folder and the toggles because other
 * screens can change them. Stored values sit in the "SP" prefs (quality index), the "setting"
 * prefs (makeup tips flag) and the "loginvalue" prefs (secret album PIN).
 */
package com.calmedex.activity;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.secret.SecretMainActivity;
import com.brinedor.secretalbum.SecretAlbumActivity;

import unnamed.ClearCacheClickListener;
import unnamed.ClearDownloadsListener;
import unnamed.EventLogger;
import unnamed.ImageFileUtil;
import unnamed.ImageQualityDialogListener;
import unnamed.OnlineLibraryClickListener;
import unnamed.SecretAlbumClickListener;
import unnamed.SettingButtonClickListener;
import unnamed.SettingDialogCancelListener;
import unnamed.SettingItemClickListener;
import unnamed.SettingItemState;
import unnamed.SettingListRefreshListener;
import unnamed.SettingToggles;
import unnamed.StorePathClickListener;

/**
 * The settings: image quality, save folder, online library, secret album, toggles, switches,
 * cache and version, each section a list of its own with its own click listener.
 */
public class SettingActivity extends FullscreenActivity {
    /**
     * One adapter per section; a row's position in the title list passed to list is its index in
     * states.
     */
    SettingListAdapter qualityAdapter, storePathAdapter, libraryAdapter, secretAdapter, toggleAdapter, cacheAdapter, generalAdapter;
    AlertDialog secretSetupDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // list passes its varargs titles to the adapter as its rows; for example, the library
        // section has two rows, the library and clearing downloads.
        qualityAdapter = list(R.id.setting_quality_list, new ImageQualityDialogListener(this), R.string.setting_quality);
        storePathAdapter = list(R.id.setting_store_path_list, new StorePathClickListener(this), R.string.setting_store_path);
        libraryAdapter = list(R.id.setting_library_list, new OnlineLibraryClickListener(this), R.string.setting_online_library, R.string.setting_clear_downloads);
        secretAdapter = list(R.id.setting_secret_list, new SecretAlbumClickListener(this), R.string.setting_secret_album, R.string.setting_secret_pin);
        toggleAdapter = list(R.id.setting_toggle_list, new SettingItemClickListener(this), R.string.setting_show_tips, R.string.setting_fast_detect);
        cacheAdapter = list(R.id.setting_cache_list, new ClearCacheClickListener(this), R.string.setting_clear_cache);
        generalAdapter = list(R.id.setting_general_list, new SettingListRefreshListener(this), R.string.setting_version);
        ListView switches = (ListView) findViewById(R.id.setting_switch_list);
        switches.setAdapter(new SettingHasSwitchAdapter(this));
        // A tap on the row turns its switch.
        switches.setOnItemClickListener((parent, view, position, id) -> view.findViewById(R.id.setting_switch).performClick());
        // The switch list is sized after its adapter is set, because fitHeight measures the
        // adapter's rows.
        fitHeight(switches);
        // The version label stays at SettingItemState's default when package info can't be read,
        // and becomes "" when versionName is null.
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            generalAdapter.states[0].label = version != null ? version : "";
        } catch (Exception e) {
        }
        // Quality is set only here; the save folder and toggles are refreshed in onResume.
        updateQualityItem(this, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on each return, so a folder chosen in FileSystemActivity shows right away.
        updateStorePathItem(this, 0);
        updateToggleItem(this, 0);
        updateToggleItem(this, 1);
    }

    /**
     * Sets up one section: makes the adapter, attaches the listener, and fixes the list's height
     * to fit its rows.
     */
    SettingListAdapter list(int id, AdapterView.OnItemClickListener listener, int... titles) {
        ListView view = (ListView) findViewById(id);
        SettingListAdapter adapter = new SettingListAdapter(titles);
        view.setAdapter(adapter);
        view.setOnItemClickListener(listener);
        fitHeight(view);
        return adapter;
    }

    /** The sections sit in one scroll view, so each list is as tall as its rows. */
    static void fitHeight(ListView view) {
        ListAdapter adapter = view.getAdapter();
        // Example: three 48-pixel rows with a 1-pixel divider give 2 + 144 = 146 pixels. Every
        // list here has at least one row.
        int height = view.getDividerHeight() * (adapter.getCount() - 1);
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, view);
            // Each row is measured with an unspecified spec, so it reports the size its content
            // wants.
            row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            height += row.getMeasuredHeight();
        }
        // The height is set on the existing layout params, so the view must already have some.
        view.getLayoutParams().height = height;
    }

    /** A row: its title, and its state's label as the value. */
    class SettingListAdapter extends BaseAdapter {
        final int[] titles;
        /**
         * One state per title, created with defaults; the update methods fill in each label.
         */
        final SettingItemState[] states;

        SettingListAdapter(int[] titles) {
            this.titles = titles;
            states = new SettingItemState[titles.length];
            for (int i = 0; i < titles.length; i++) {
                states[i] = new SettingItemState();
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Object getItem(int position) {
            return states[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row; the title and label are set again every time, so old text
            // never remains.
            if (convertView == null) {
                convertView = LayoutInflater.from(SettingActivity.this).inflate(R.layout.setting_item, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.setting_item_title)).setText(titles[position]);
            ((TextView) convertView.findViewById(R.id.setting_item_value)).setText(states[position].label);
            return convertView;
        }
    }

    public static SharedPreferences getSettingPreferences(SettingActivity a) {
        return a.getSharedPreferences("SP", 0);
    }

    public static String getQualityTitle(SettingActivity a) {
        return a.getString(R.string.setting_quality);
    }

    /** In the order of the stored values: 0 high, 1 normal. */
    public static String[] getQualityOptions(SettingActivity a) {
        return new String[] {a.getString(R.string.setting_quality_high), a.getString(R.string.setting_quality_normal)};
    }

    public static String getCancelText(SettingActivity a) {
        return a.getString(R.string.cancel);
    }

    /**
     * Example: a stored value of 1 gives the normal-quality label; the default 0 gives high.
     */
    public static void updateQualityItem(SettingActivity a, int row) {
        a.qualityAdapter.states[row].label = getQualityOptions(a)[getSettingPreferences(a).getInt("setting_func_img_quality", 0)];
        a.qualityAdapter.notifyDataSetChanged();
    }

    public static void updateStorePathItem(SettingActivity a, int row) {
        a.storePathAdapter.states[row].label = ImageFileUtil.getSavePath();
        a.storePathAdapter.notifyDataSetChanged();
    }

    /** Row 0: the makeup tips show again; row 1: fast face detection. */
    public static void updateToggleItem(SettingActivity a, int row) {
        // Row 0 reads "FistShowAdjust" from the "setting" prefs, default true; row 1 asks
        // SettingToggles.
        SettingItemState state = a.toggleAdapter.states[row];
        if (row == 0) {
            state.selected = a.getSharedPreferences("setting", 0).getBoolean("FistShowAdjust", true);
        } else {
            // When SettingToggles reports the feature unavailable, row 1 shows the unavailable
            // label whatever selected is.
            state.selected = SettingToggles.isEnabled(a);
        }
        state.label = a.getString(row == 1 && !SettingToggles.isAvailable() ? R.string.setting_unavailable
                : state.selected ? R.string.setting_on : R.string.setting_off);
        a.toggleAdapter.notifyDataSetChanged();
    }

    public void toggleFirstOption() {
        SharedPreferences prefs = getSharedPreferences("setting", 0);
        // Flips the stored flag, which is true when absent, so the first call stores false.
        prefs.edit().putBoolean("FistShowAdjust", !prefs.getBoolean("FistShowAdjust", true)).apply();
        updateToggleItem(this, 0);
    }

    /** Row 1 of the library section: forget the downloaded materials, after asking. */
    public void onLibrarySettingClicked(View view) {
        new AlertDialog.Builder(this).setMessage(R.string.setting_clear_downloads_message)
                .setPositiveButton(R.string.OK, new ClearDownloadsListener(this))
                .setNegativeButton(R.string.cancel, new SettingDialogCancelListener(this)).show();
    }

    /** The album opens once a PIN is set; until then its introduction shows first. */
    public static boolean isSecretAlbumReady(SettingActivity a, String albumMode) {
        // True once the "loginvalue" prefs hold any value under the albumMode key.
        return a.getSharedPreferences("loginvalue", 0).contains(albumMode);
    }

    public static void showSecretSetup(SettingActivity a) {
        View view = LayoutInflater.from(a).inflate(R.layout.setting_secret_setup, null);
        view.findViewById(R.id.setting_secret_start).setOnClickListener(new SettingButtonClickListener(a));
        // The dialog is kept so prepareSecretAlbum can dismiss it.
        a.secretSetupDialog = new AlertDialog.Builder(a).setView(view).show();
    }

    public static void prepareSecretAlbum(SettingActivity a) {
        EventLogger.logEvent("SecretAlbumSetup");
        // The dialog is null when setup is reached without showSecretSetup, so dismiss is skipped.
        if (a.secretSetupDialog != null) {
            a.secretSetupDialog.dismiss();
        }
    }

    public static void openSecretAlbum(SettingActivity a) {
        SecretMainActivity.startWithPassword(a, SecretAlbumActivity.albumMode, 0);
    }

    /**
     * Static accessors that give code holding the activity its section adapters, for example to
     * call notifyDataSetChanged.
     */
    public static BaseAdapter getLibraryAdapter(SettingActivity a) {
        return a.libraryAdapter;
    }

    public static BaseAdapter getSecretAdapter(SettingActivity a) {
        return a.secretAdapter;
    }

    public static BaseAdapter getToggleAdapter(SettingActivity a) {
        return a.toggleAdapter;
    }

    public static BaseAdapter getCacheAdapter(SettingActivity a) {
        return a.cacheAdapter;
    }

    public static BaseAdapter getGeneralAdapter(SettingActivity a) {
        return a.generalAdapter;
    }
}
