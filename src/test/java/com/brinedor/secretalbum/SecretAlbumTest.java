/*
 * Drives the secret album's PIN lock through AppDriver, from the settings screen onward. A PIN is
 * set by typing the same digits twice, changed by typing the old PIN and then the new one twice,
 * and checked by which screen is on top and by the lock's prompt text. The tests also check the
 * preference value that stores the PIN, the file on disk and SecretFileManager's item list as a
 * photo is hidden, exported or deleted. Each test starts over from openSettings or firstPin.
 */
package com.brinedor.secretalbum;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brinedor.fotoproedit.activity.EditorHubTest;
import com.brinedor.secret.SecretMainActivity;
import com.calmedex.activity.AppDriver;
import com.calmedex.activity.SettingsTest;
import com.calmedex.activity.R;
import com.calmedex.application.CalmedexApplication;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.SecretFileManager;

@RunWith(RobolectricTestRunner.class)
public class SecretAlbumTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each character becomes a click on the view named "btn_" plus that character, so "1234"
     * clicks btn_1, btn_2, btn_3 and btn_4, and the driver settles after each one.
     */
    static void pin(AppDriver app, String digits) {
        for (char c : digits.toCharArray()) {
            app.click("btn_" + c);
        }
    }

    /**
     * The lock screen's prompt, used to tell the first-entry, confirm, wrong and try-again states
     * apart by their string resources.
     */
    static String title(AppDriver app) {
        return ((TextView) app.find("lock_input_view")).getText().toString();
    }

    /** From the launcher to the PIN pad of the secret album, through settings. */
    static AppDriver openLock(AppDriver app) {
        // The first settings entry either lands on the lock directly or on a screen whose
        // setting_secret_start button leads to it; the assertion fails the test if neither way
        // reaches SecretMainActivity.
        app.click("setting_secret_list[0]");
        if (!(app.current() instanceof SecretMainActivity)) {
            app.click("setting_secret_start");
        }
        assertTrue(app.current() instanceof SecretMainActivity);
        return app;
    }

    /**
     * Typing the same digits twice on a lock with no PIN yet sets that PIN; the first test shows
     * the album opening right after.
     */
    static AppDriver firstPin(String digits) {
        AppDriver app = SettingsTest.openSettings();
        openLock(app);
        pin(app, digits);
        pin(app, digits);
        return app;
    }

    /**
     * Reads the "loginvalue" preferences, private mode 0, under the key
     * SecretAlbumActivity.albumMode; the result is null while no PIN has been stored.
     */
    String stored(AppDriver app) {
        return app.context().getSharedPreferences("loginvalue", 0).getString(SecretAlbumActivity.albumMode, null);
    }

    @Test
    public void pinSetTwiceIsStoredEncryptedAndOnlyItOpensTheAlbum() {
        AppDriver app = firstPin("1234");
        assertTrue(app.current() instanceof SecretAlbumActivity);
        // The stored value must not hold the digits as typed.
        assertFalse(stored(app).contains("1234"));
        app.click("album_back");
        openLock(app);
        assertEquals(app.context().getString(R.string.lock_pas_input), title(app));
        // A wrong PIN leaves the lock on top and changes its prompt to the wrong-passcode text.
        pin(app, "4321");
        assertTrue(app.current() instanceof SecretMainActivity);
        assertEquals(app.context().getString(R.string.wrong_passcode), title(app));
        pin(app, "1234");
        assertTrue(app.current() instanceof SecretAlbumActivity);
    }

    @Test
    public void secondEntryThatDiffersStoresNothing() {
        AppDriver app = SettingsTest.openSettings();
        openLock(app);
        pin(app, "1234");
        pin(app, "5678");
        assertTrue(app.current() instanceof SecretMainActivity);
        // Two entries that differ bring back the try-again prompt, and no preference value is
        // written.
        assertEquals(app.context().getString(R.string.passcode_try_again), title(app));
        assertEquals(null, stored(app));
    }

    @Test
    public void changedPinReplacesTheOldOne() {
        AppDriver app = firstPin("1234");
        app.click("album_back");
        // The second settings entry changes the PIN: the old PIN first, then the new one twice,
        // after which the settings screen is back on top.
        app.click("setting_secret_list[1]");
        pin(app, "1234");
        pin(app, "5555");
        pin(app, "5555");
        assertTrue(app.current() instanceof com.calmedex.activity.SettingActivity);
        openLock(app);
        pin(app, "1234");
        assertEquals(app.context().getString(R.string.wrong_passcode), title(app));
        pin(app, "5555");
        assertTrue(app.current() instanceof SecretAlbumActivity);
    }

    /**
     * The media store holds only the given photo, so grid item 0 of the picker opened by album_add
     * is that photo.
     */
    AppDriver importPhoto(File photo) {
        AppDriver app = firstPin("1234");
        app.photos(photo);
        app.click("album_add");
        app.click("photo_grid[0]");
        return app;
    }

    @Test
    public void importedPhotoIsHiddenEncryptedAndExportGivesItBack() throws Exception {
        File photo = EditorHubTest.photo(folder.getRoot());
        byte[] bytes = Files.readAllBytes(photo.toPath());
        AppDriver app = importPhoto(photo);
        // Hiding moves the photo away from its original path.
        assertFalse(photo.exists());
        List<SecretFileManager.MediaItem> items = SecretFileManager.getInstance().getItems();
        assertEquals(1, items.size());
        byte[] hidden = Files.readAllBytes(new File(items.get(0).getNewpath()).toPath());
        // ISO-8859-1 maps every byte to exactly one char, so contains searches the hidden file's
        // raw bytes for the marker.
        assertFalse("stored encrypted", new String(hidden, "ISO-8859-1").contains("IHDR"));
        SecretAlbumActivity album = (SecretAlbumActivity) app.current();
        assertEquals(1, SecretAlbumActivity.getGridItems(album).size());
        // With one item imported, the progress dialog's last message counts 1 of 1.
        assertEquals("Hiding...1/1", shadowOf(SecretAlbumActivity.getProgressDialog(album)).getMessage().toString());

        app.click("album_grid[0]");
        app.click("album_export");
        // button1 is the platform's id for a dialog's positive button. Confirming restores the
        // original bytes at the original path, empties the item list and broadcasts that path
        // last.
        app.click("button1");
        assertArrayEquals(bytes, Files.readAllBytes(photo.toPath()));
        assertTrue(SecretFileManager.getInstance().getItems().isEmpty());
        List<Intent> sent = shadowOf(CalmedexApplication.instance).getBroadcastIntents();
        assertEquals(photo.getPath(), sent.get(sent.size() - 1).getData().getPath());
    }

    @Test
    public void emptySelectionIsRefusedAndDeleteRemovesForGood() throws Exception {
        File photo = EditorHubTest.photo(folder.getRoot());
        AppDriver app = importPhoto(photo);
        // In select mode with nothing selected, export only shows the none-selected message, and
        // confirming it leaves the one item hidden.
        app.click("album_select");
        app.click("album_export");
        assertEquals(app.context().getString(R.string.album_none_selected),
                ((TextView) app.find("message")).getText().toString());
        app.click("button1");
        assertEquals(1, SecretFileManager.getInstance().getItems().size());
        assertFalse(photo.exists());

        app.click("album_grid[0]");
        // Deleting, unlike exporting, does not bring the photo back to its path, and the album
        // shows its empty view.
        app.click("album_delete");
        app.click("button1");
        assertTrue(SecretFileManager.getInstance().getItems().isEmpty());
        assertFalse(photo.exists());
        assertTrue(app.find("album_empty").isShown());
    }
}
