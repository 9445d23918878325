/*
 * Checks the settings screen reached from the launcher: choices made there must land in the
 * preference stores and helpers that other screens read, and the rows must show current values.
 * Each test opens a fresh AppDriver through openSettings, clicks rows addressed as name[index],
 * and then reads SharedPreferences, ImageFileUtil, SwitchTagHelper or a row's value text.
 */
package com.calmedex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.EventLogger;
import unnamed.ImageFileUtil;
import unnamed.SwitchTagHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** From the launcher: the settings screen. */
    public static AppDriver openSettings() {
        AppDriver app = new AppDriver();
        app.start();
        app.click("layout_next_page");
        // Failing here points at navigation rather than at whatever the calling test checks next.
        assertTrue(app.current() instanceof SettingActivity);
        return app;
    }

    static String value(AppDriver app, String list) {
        // The named row is looked up first, then its setting_item_value child, so any row built
        // from the shared item layout can be read this way.
        return ((TextView) app.find(list).findViewById(R.id.setting_item_value)).getText().toString();
    }

    @Test
    public void qualityChoiceIsStoredWhereTheEditorReadsIt() {
        AppDriver app = openSettings();
        app.click("setting_quality_list[0]");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Position 1 is the second quality choice; it must be stored as int 1 under
        // setting_func_img_quality in "SP" and shown as "Normal (960 px)". settle lets the
        // dialog's click handling finish before anything is read.
        dialog.getListView().performItemClick(null, 1, 1);
        app.settle();
        assertEquals(1, app.context().getSharedPreferences("SP", 0).getInt("setting_func_img_quality", 0));
        assertEquals("Normal (960 px)", value(app, "setting_quality_list"));
    }

    @Test
    public void chosenFolderBecomesTheSavePath() {
        // The folder is created under the current save path before the screen opens so the file
        // browser lists it; the test expects it at position 1 of filesystem_list.
        File mine = new File(ImageFileUtil.getSavePath(), "Mine");
        mine.mkdirs();
        AppDriver app = openSettings();
        app.click("setting_store_path_list[0]");
        app.click("store_path_change");
        assertTrue(app.current() instanceof FileSystemActivity);
        app.click("filesystem_list[1]");
        app.click("filesystem_choose");
        assertTrue(app.current() instanceof StorePathActivity);
        assertEquals(mine.getPath(), ImageFileUtil.getSavePath());
        assertEquals(mine.getPath(), ((TextView) app.find("store_path_text")).getText().toString());
    }

    @Test
    public void togglesSwitchesAndCacheKeepTheirStateAndWarn() {
        AppDriver app = openSettings();
        SharedPreferences setting = app.context().getSharedPreferences("setting", 0);
        app.click("setting_toggle_list[1]");
        assertTrue(setting.getBoolean("isfastphone", false));
        app.click("setting_switch_list[0]");
        assertTrue(SwitchTagHelper.getSwitchState(SwitchTagHelper.shareTag, app.context(), false));
        // Turning sharing on raises a warning dialog, and it is dismissed with btn_ok before the
        // next row can be clicked.
        assertEquals(app.context().getString(R.string.setting_share_warning), ((TextView) app.find("txt_content")).getText().toString());
        app.click("btn_ok");
        app.click("setting_switch_list[1]");
        // The default passed is true, so a false result proves the off state was actually written,
        // not merely absent.
        assertEquals(false, SwitchTagHelper.getSwitchState(SwitchTagHelper.gpsTag, app.context(), true));
        assertEquals(app.context().getString(R.string.gps_close_toast), ShadowToast.getTextOfLatestToast());
        app.click("setting_cache_list[0]");
        // button1 is the dialog's positive button, which confirms clearing the cache and sets the
        // album refresh flag.
        app.click("button1");
        assertTrue(app.context().getSharedPreferences("isNewphotoAlbumStyle", 0).getBoolean("needRefresh", false));
    }

    @Test
    public void versionRowShowsTheAppsVersion() {
        AppDriver app = openSettings();
        // The row and EventLogger must report the same version string.
        assertEquals("1.0", value(app, "setting_general_list"));
        assertEquals("1.0", EventLogger.appVersion);
    }
}
