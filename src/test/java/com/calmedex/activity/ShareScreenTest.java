/*
 * Exercises the share screen that opens after saving from the editor: the saved-to hint, the
 * system chooser, direct sends to named target apps, the square-fitting screen, missing-photo
 * handling and back/next navigation. Every test goes through share, which opens the editor hub on
 * a temporary photo and clicks save. Results are read from app.outside, where intents aimed
 * outside the app collect, and app.stack, the activities still open. Share targets are addressed
 * by position in sharescrolladview, and installed packages are declared with apps on a throwaway
 * driver before the real one starts, so that registration must outlive the driver.
 */
package com.calmedex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.brinedor.fotoproedit.activity.EditorHubTest;
import com.brinedor.fotoproedit.activity.ProEditMainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppSession;
import unnamed.CodecConstants;
import unnamed.ImageFileUtil;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareScreenTest {
    /**
     * A fresh directory per test holds the source photo, keeping files from leaking between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** From the launcher: edit the photo, save it; the share screen opens on the saved file. */
    static AppDriver share(File photo) {
        AppDriver app = EditorHubTest.openHub(photo);
        app.click("proedit_save");
        return app;
    }

    static Uri stream(Intent intent) {
        // The shared image's Uri travels in EXTRA_STREAM for both chooser and direct sends.
        return intent.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    static Intent last(AppDriver app) {
        // Throws IndexOutOfBoundsException when nothing has left the app, which fails the calling
        // test at that point.
        return app.outside.get(app.outside.size() - 1);
    }

    @Test
    public void savedPhotoOpensWithTheSavedToHint() throws Exception {
        AppDriver app = share(EditorHubTest.photo(folder.getRoot()));
        NewPhotoShareActivity screen = (NewPhotoShareActivity) app.current();
        // The save folder is expected to hold the one file just saved, so saved[0] is that file.
        File[] saved = new File(ImageFileUtil.getSavePath()).listFiles();
        assertEquals(Uri.fromFile(saved[0]).toString(), screen.getIntent().getStringExtra(NewPhotoShareActivity.ImageUriToShare));
        assertNotNull(screen.shareImgView.getDrawable());
        // The hint appears after a delay, so settling repeats until it is visible, with 30 as the
        // limit.
        app.settleUntil(() -> screen.shareSaveTextViewLayout.getVisibility() == View.VISIBLE, 30);
        assertEquals("Saved to:" + ImageFileUtil.getSavePath(), screen.shareSaveTextview.getText().toString());
    }

    @Test
    public void moreSendsThePhotoThroughTheSystemChooser() throws Exception {
        AppDriver app = share(EditorHubTest.photo(folder.getRoot()));
        // Position 10 is the entry that hands the photo to the system chooser, wrapping an
        // ACTION_SEND of the saved JPEG.
        app.click("sharescrolladview[10]");
        Intent chooser = last(app);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(new File(ImageFileUtil.getSavePath()).listFiles()[0].getPath(), stream(send).getPath());
    }

    @Test
    public void shareSettingsWithNoKeysLeaveTheScreenWorking() throws Exception {
        // Share info with no keys at all must still let the screen open and the chooser work.
        RuntimeEnvironment.getApplication().getSharedPreferences("saveAndShareInfo", 0).edit().putString("gsonString", "{}").commit();
        AppDriver app = share(EditorHubTest.photo(folder.getRoot()));
        assertTrue(app.current() instanceof NewPhotoShareActivity);
        app.click("sharescrolladview[10]");
        assertEquals(Intent.ACTION_CHOOSER, last(app).getAction());
    }

    @Test
    public void namedTargetGetsThePhotoAndTheMaterialsShareText() throws Exception {
        new AppDriver().apps("com.facebook.katana");
        RuntimeEnvironment.getApplication().getSharedPreferences("saveAndShareInfo", 0).edit().putString("gsonString",
                "{\"facebookShareInfo\":{\"shareTag\":\"#calmedex\",\"alertText\":\"Thanks for sharing\","
                        + "\"okText\":\"More\",\"cancelText\":\"Close\",\"backUrl\":\"http://localhost/more\"}}").commit();
        AppDriver app = share(EditorHubTest.photo(folder.getRoot()));
        // The stored share info is removed when first read, so it is consumed exactly once.
        assertNull("read once", app.context().getSharedPreferences("saveAndShareInfo", 0).getString("gsonString", null));
        app.click("sharescrolladview[0]");
        Intent send = last(app);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.facebook.katana", send.getPackage());
        // The target's shareTag from the stored info becomes the send's text.
        assertEquals("#calmedex", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(stream(send).getPath().startsWith(ImageFileUtil.getSavePath()));

        // Back from Facebook: the share-complete dialog; its OK opens the material's page.
        app.stack.get(app.stack.size() - 1).pause().resume();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Thanks for sharing", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        assertEquals(Uri.parse("http://localhost/more"), last(app).getData());
    }

    @Test
    public void targetsThatAreNotInstalledSaySoAndShareNothing() throws Exception {
        AppDriver app = share(EditorHubTest.photo(folder.getRoot()));
        // Each case pairs a sharescrolladview position with the toast expected when that target is
        // not installed; nothing is installed in this test.
        String[][] cases = {{"0", "Facebook is not installed"}, {"7", "WeChat is not installed"},
                {"2", "Instagram is not installed"}};
        for (String[] item : cases) {
            app.click("sharescrolladview[" + item[0] + "]");
            assertEquals(item[1], ShadowToast.getTextOfLatestToast());
            // The progress dialog must already be dismissed and its field cleared after the
            // failure.
            assertNull("progress closed", ((NewPhotoShareActivity) app.current()).dlg);
            // Back on the screen: no share was recorded, so neither the failure nor the done dialog.
            app.stack.get(app.stack.size() - 1).pause().resume();
            // The latest dialog is still the progress dialog, proving resume showed neither the
            // failure nor the done dialog.
            assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
        }
        assertTrue(app.outside.isEmpty());
    }

    @Test
    public void instagramGetsANonSquarePhotoFittedIntoASquare() throws Exception {
        new AppDriver().apps("com.instagram.android");
        AppDriver app = share(EditorHubTest.photo(folder.getRoot()));
        app.click("sharescrolladview[2]");
        assertTrue(app.current() instanceof PhotoShareToInstagramActivity);
        app.click("action_bar_accept");
        assertTrue(app.current() instanceof NewPhotoShareActivity);
        Intent send = last(app);
        assertEquals("com.instagram.android", send.getPackage());
        Bitmap sent = BitmapFactory.decodeFile(stream(send).getPath());
        // The editor's photo is not square, so the sent file is a 200x200 square whose pixel near
        // the top centre is the white fill around the fitted photo.
        assertEquals(200, sent.getWidth());
        assertEquals(200, sent.getHeight());
        assertEquals(Color.WHITE, sent.getPixel(100, 10));
    }

    @Test
    public void squarePhotoGoesStraightToInstagram() throws Exception {
        // A 100x100 square photo skips the fitting screen, so the share screen stays current and
        // the send goes out directly.
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        File square = folder.newFile("square.png");
        try (FileOutputStream out = new FileOutputStream(square)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        new AppDriver().apps("com.instagram.android");
        AppDriver app = share(square);
        app.click("sharescrolladview[2]");
        assertTrue(app.current() instanceof NewPhotoShareActivity);
        assertEquals("com.instagram.android", last(app).getPackage());
    }

    @Test
    public void missingPhotoClosesTheShareAndInstagramScreens() throws Exception {
        AppDriver app = share(EditorHubTest.photo(folder.getRoot()));
        // A content Uri that resolves to nothing makes the new share screen finish itself, leaving
        // only the original on the stack.
        app.current().startActivity(new Intent(app.current(), NewPhotoShareActivity.class)
                .putExtra(NewPhotoShareActivity.ImageUriToShare, "content://media/external/images/1"));
        app.settle();
        assertEquals(1, countOf(app, NewPhotoShareActivity.class));
        app.current().startActivity(new Intent(app.current(), PhotoShareToInstagramActivity.class)
                .putExtra("KSHARETOINSTAGRAM", true).putExtra("kimageuri", Uri.fromFile(new File(folder.getRoot(), "gone.jpg")).toString()));
        app.settle();
        assertEquals("The photo could not be loaded", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current() instanceof NewPhotoShareActivity);
        assertTrue(app.outside.isEmpty());
    }

    static int countOf(AppDriver app, Class<?> type) {
        int n = 0;
        for (int i = 0; i < app.stack.size(); i++) {
            // Exact class comparison, so subclasses of the given type are not counted.
            n += app.stack.get(i).get().getClass() == type ? 1 : 0;
        }
        return n;
    }

    @Test
    public void backReturnsToTheEditorAndNextGoesHome() throws Exception {
        AppDriver app = share(EditorHubTest.photo(folder.getRoot()));
        // Cancel returns to the editor; saving again reopens the share screen for the accept step.
        app.click("action_bar_cancel");
        assertTrue(app.current() instanceof ProEditMainActivity);
        app.click("proedit_save");
        new File(CodecConstants.tempImagePath).mkdirs();
        // A file placed in the temp folder beforehand proves that accept empties it.
        assertTrue(new File(CodecConstants.tempImagePath, "kept.jpg").createNewFile());
        app.click("action_bar_accept");
        assertTrue(app.current() instanceof CalmedexActivity);
        // Going home must close both editor and share screens, drop the session bitmap and leave
        // the temp folder empty.
        assertEquals(0, countOf(app, ProEditMainActivity.class) + countOf(app, NewPhotoShareActivity.class));
        assertNull(AppSession.getInstance().getCurrentBitmap());
        assertEquals(0, new File(CodecConstants.tempImagePath).listFiles().length);
    }

    @Test
    public void plusOneOpensTheStorePage() throws Exception {
        AppDriver app = share(EditorHubTest.photo(folder.getRoot()));
        app.click("plus_one_button");
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.calmedex.activity"), last(app).getData());
        // Opening the store page must not finish the share screen.
        assertFalse(app.current().isFinishing());
    }
}
