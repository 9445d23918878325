/*
 * Runs the online library end to end through AppDriver against MaterialServerRule, which serves a
 * JSON list and zips. Helpers open the library from settings, then settle the app until a progress
 * view leaves VISIBLE, which marks the answer or download as done. Results are read from
 * OnlineResManager, the border tools, sent broadcasts, dialogs and the cache manager. Serve() must
 * run before openLibrary() so that the server property is set when the library asks for its list.
 * openLibraryWithoutServer() points the setting at an address no test server was started on.
 */
package com.calmedex.activity;

import static com.calmedex.activity.MaterialServerRule.zip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.ResourceOnlineLibrary.activity.MainResourceLibraryActivity;
import com.calmedex.ResourceOnlineLibrary.activity.MainResourceManageActivity;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.TResInfo;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.DownloadChecker;
import unnamed.EventLogger;
import unnamed.OnlineResManager;
import unnamed.ServerUrlProvider;

/** The online library against the replacement material server, run on localhost here. */
@RunWith(RobolectricTestRunner.class)
public class OnlineLibraryTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    @Rule
    public MaterialServerRule server = new MaterialServerRule();

    /** Serves a list of two sections: borders (a zip, a file that is no material, a locked one) and lights. */
    void serve() throws Exception {
        // Three borders: 11 is a valid zip, 12 is a file that is no zip, and 13 reuses 11's zip
        // but is locked behind sharing.
        String border = "{\"type\":\"BORDER\",\"title\":\"Simple borders\",\"resInfos\":["
                + "{\"resId\":11,\"name\":\"Thin\",\"zipUrl\":\"{server}files/b11.zip\"},"
                + "{\"resId\":12,\"name\":\"Broken\",\"zipUrl\":\"{server}files/b12.zip\"},"
                + "{\"resId\":13,\"name\":\"Shared\",\"zipUrl\":\"{server}files/b11.zip\",\"needSharing\":true,"
                + "\"wxdlShareInfo\":\"Look at this frame\"}]}";
        String light = "{\"type\":\"LIGHT_FILTER\",\"title\":\"Lights\",\"resInfos\":[{\"resId\":21,\"name\":\"Glow\",\"zipUrl\":\"{server}files/b11.zip\"}]}";
        // A third section of an unknown type is added; the browse test expects only two sections,
        // so it is dropped.
        server.file("library/all.json", "{\"data\":[{\"title\":\"Edit\",\"sections\":[" + border + ","
                + light + ",{\"type\":\"NO_SUCH_TYPE\",\"resInfos\":[]}]}]}");
        server.file("files/b11.zip", zip("conf.json", "{\"id\":11}"));
        // Plain text under a zip name makes the download of 12 fail.
        server.file("files/b12.zip", "not a zip");
        server.serve();
    }

    /** The library as settings' "online library" row opens it. */
    public static AppDriver openLibrary() {
        AppDriver app = SettingsTest.openSettings();
        // The first row of settings' library list is the library itself.
        app.click("setting_library_list[0]");
        assertTrue(app.current() instanceof MainResourceLibraryActivity);
        // Returns once the loading bar is no longer VISIBLE, after success or failure alike.
        waitFor(app, R.id.library_progressbar_loading, View.VISIBLE);
        return app;
    }

    /** Settles the app until the view is no longer in that state (the server's answer came). */
    static void waitFor(AppDriver app, int id, int busy) {
        app.settleUntil(() -> app.current().findViewById(id).getVisibility() != busy, 50);
    }

    /** Taps a material and waits for its download to end. */
    public static void tap(AppDriver app, int n) {
        app.click("library_material_grid[" + n + "]");
        // Download progress leaves VISIBLE whether the download worked or not (the failure test
        // finds it GONE).
        waitFor(app, R.id.library_download_progress, View.VISIBLE);
    }

    /** The library's border section, from the test's server. */
    AppDriver openBorders() throws Exception {
        serve();
        AppDriver app = openLibrary();
        // Section 0 is the borders, as listed first by serve().
        app.click("library_type_list[0]");
        return app;
    }

    /** The library's sections, after downloading the first border. */
    AppDriver withABorder() throws Exception {
        AppDriver app = openBorders();
        tap(app, 0);
        // Goes back to the sections list, where callers continue.
        app.click("action_bar_cancel");
        return app;
    }

    static int count(AppDriver app, String list) {
        // Counts the adapter's items, not the child views on screen.
        return ((AdapterView<?>) app.find(list)).getAdapter().getCount();
    }

    @Test
    public void browseCategoriesThenASectionsMaterials() throws Exception {
        serve();
        AppDriver app = openLibrary();
        assertEquals(2, count(app, "library_type_list"));
        // INVISIBLE, not GONE, marks a finished load.
        assertEquals(View.INVISIBLE, app.current().findViewById(R.id.library_progressbar_loading).getVisibility());
        app.click("library_type_list[0]");
        assertEquals("Simple borders", ((TextView) app.find("action_bar_title")).getText().toString());
        assertEquals(3, count(app, "library_material_grid"));
        app.click("action_bar_cancel");
        assertEquals(2, count(app, "library_type_list"));
        // The list is cached: with the server gone the library still opens on it.
        server.stop();
        app.click("action_bar_cancel");
        // After the server stops, the library still shows both sections, read from the cached
        // list.
        assertEquals(2, count(openLibrary(), "library_type_list"));
    }

    @Test
    public void downloadStoresTheMaterialAndTellsTheTools() throws Exception {
        AppDriver app = openBorders();
        tap(app, 0);
        assertTrue(OnlineResManager.getInstance().isDownloaded(EOnlineResType.BORDER, 11));
        TResInfo stored = OnlineResManager.getInstance().getDownloaded(EOnlineResType.BORDER).get(0);
        // folderName is where the zip was unpacked: its one entry is there.
        assertTrue(new File(stored.folderName, "conf.json").exists());
        // A border pack goes through the border tools' download: they have it, under the library's name.
        assertEquals("Thin", EventLogger.getInstance().getBorderManager().getInfoByResId(11).name);
        // The material-added broadcast is the first one sent.
        Intent added = shadowOf(CalmedexApplication.getInstance()).getBroadcastIntents().get(0);
        assertEquals("ACTION_MATERIAL_ADDED", added.getAction());
        assertEquals("BORDER", added.getStringExtra("TYPE_MATERIAL"));
        assertEquals(11, added.getIntExtra("RESID_MATERIAL", 0));
        AdapterView<?> grid = (AdapterView<?>) app.find("library_material_grid");
        assertEquals("Downloaded", ((TextView) grid.getChildAt(0).findViewById(R.id.res_item_state)).getText().toString());
    }

    @Test
    public void fileThatIsNoMaterialFailsAndIsNotKept() throws Exception {
        AppDriver app = openBorders();
        tap(app, 1);
        // A failed unpack leaves nothing recorded as downloaded.
        assertFalse(OnlineResManager.getInstance().isDownloaded(EOnlineResType.BORDER, 12));
        assertEquals(View.GONE, app.current().findViewById(R.id.library_download_progress).getVisibility());
    }

    @Test
    public void lockedMaterialIsRefusedAndTheShareNeverComes() throws Exception {
        AppDriver app = openBorders();
        tap(app, 2);
        // Tapping the locked border raises a dialog instead of downloading.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        app.click("button1");
        assertEquals("com.tencent.mm", app.outside.get(0).getPackage());
        assertFalse(OnlineResManager.getInstance().isDownloaded(EOnlineResType.BORDER, 13));
        // Sending the share request neither downloads the item nor broadcasts anything.
        assertTrue(shadowOf(CalmedexApplication.getInstance()).getBroadcastIntents().isEmpty());
        // Only a share that WeChat reports unlocks it.
        app.current().sendBroadcast(new Intent("ACTION_MAG_MATERIAL_SHARETOWECHAT").putExtra("sharesucceed", true));
        // Settling delivers the share result; the same tap then downloads 13.
        app.settle();
        tap(app, 2);
        assertTrue(OnlineResManager.getInstance().isDownloaded(EOnlineResType.BORDER, 13));
    }

    @Test
    public void manageListsDownloadsByTypeAndDeletesOne() throws Exception {
        AppDriver app = withABorder();
        // Section 1 holds the lights; Glow is the second download.
        app.click("library_type_list[1]");
        tap(app, 0);
        app.click("action_bar_cancel");
        app.click("action_bar_accept");
        assertTrue(app.current() instanceof MainResourceManageActivity);
        // Four rows: a group header and one item each for borders and lights; after the light
        // goes, two are left.
        assertEquals(4, count(app, "manage_online_list"));
        // The light goes: the borders group and its one row stay, once.
        app.click("manage_online_item");
        app.click("button1");
        assertEquals(2, count(app, "manage_online_list"));
        assertEquals("Borders(1)", ((TextView) app.find("library_group_title")).getText().toString());
        app.click("manage_online_item");
        app.click("button1");
        assertFalse(OnlineResManager.getInstance().isDownloaded(EOnlineResType.BORDER, 11));
        // With both deleted, the list is empty and the empty view shows.
        assertEquals(0, count(app, "manage_online_list"));
        assertEquals(View.VISIBLE, app.find("manage_online_empty").getVisibility());
    }

    @Test
    public void clearingDownloadsInSettingsOffersThemAgain() throws Exception {
        AppDriver app = withABorder();
        app.click("action_bar_cancel");
        // The second settings row clears downloads; button1 confirms, and the first row reopens
        // the library.
        app.click("setting_library_list[1]");
        app.click("button1");
        app.click("setting_library_list[0]");
        app.click("library_type_list[0]");
        AdapterView<?> grid = (AdapterView<?>) app.find("library_material_grid");
        // The cleared border is offered as "Download" again.
        assertEquals("Download", ((TextView) grid.getChildAt(0).findViewById(R.id.res_item_state)).getText().toString());
    }

    @Test
    public void withoutNetworkTheLibrarySaysSoAndAsksNothing() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) CalmedexApplication.appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network info stands for no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        AppDriver app = openLibrary();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("No network", dialog.getTitle().toString());
        // No request is made, so no list is cached.
        assertNull(CalmedexApplication.cacheManager.getJsonObject("json_newAllOnline_library"));
    }

    @Test
    public void serverDownOrBadListLeavesAnEmptyLibraryAndNoCache() throws Exception {
        serve();
        // Truncated JSON is written over the list after the server is already serving.
        server.file("library/all.json", "{\"data\":[");
        AppDriver app = openLibrary();
        assertEquals(View.INVISIBLE, app.current().findViewById(R.id.library_progressbar_loading).getVisibility());
        // A list that fails to parse is not cached.
        assertNull(CalmedexApplication.cacheManager.getJsonObject("json_newAllOnline_library"));
        server.stop();
        app = openLibrary();
        assertEquals(View.INVISIBLE, app.current().findViewById(R.id.library_progressbar_loading).getVisibility());
        // With the server gone and no cache, the library opens with no sections.
        assertTrue(((android.view.ViewGroup) app.find("library_container_layout")).getChildCount() == 0);
    }

    @Test
    public void locksHoldInOrderOtherAppRatingShare() {
        AppDriver app = openLibraryWithoutServer();
        TResInfo info = new TResInfo();
        // The string "null" counts as no other app; with no other lock set, check() returns false.
        info.otherAppStoreId = "null";
        assertFalse(new DownloadChecker(app.current(), info).check());
        info.otherAppStoreId = "com.example.other";
        info.needReviewing = true;
        // An other-app id is checked before needReviewing: the dialog names that app.
        assertTrue(new DownloadChecker(app.current(), info).check());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("com.example.other"));
        info.otherAppStoreId = app.context().getPackageName();
        // With the app's own package as the id, the other-app lock passes and the rating lock's
        // dialog shows.
        assertTrue(new DownloadChecker(app.current(), info).check());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("five stars"));
    }

    static AppDriver openLibraryWithoutServer() {
        System.setProperty(ServerUrlProvider.SERVER_SETTING, "http://127.0.0.1:9/");
        return openLibrary();
    }
}
