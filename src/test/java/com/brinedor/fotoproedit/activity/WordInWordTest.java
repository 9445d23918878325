/*
 * Robolectric tests of the word-in-word screen, run in a zh-rCN configuration and opened as item 6
 * of the hub's tool bar. One test picks a text template, edits its colour, spacing, font and text,
 * and scales it with a drag. It then checks that accept changes the session bitmap's pixels. The
 * other checks that leaving with back keeps the session's bitmap.
 */
package com.brinedor.fotoproedit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;

import com.brinedor.wiw.activity.TWiwActivity;
import com.calmedex.activity.AppDriver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppSession;

/** Word-in-word is on the tool bar in Chinese only. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN")
public class WordInWordTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Fails at once if tool-bar item 6 opens another screen.
     */
    static AppDriver openWiw(java.io.File photo) {
        AppDriver app = EditorHubTest.openHub(photo);
        app.click("proedit_tool_bar[6]");
        assertTrue(app.current() instanceof TWiwActivity);
        return app;
    }

    @Test
    public void styledTypedTextIsDrawnOnThePicture() throws Exception {
        AppDriver app = openWiw(EditorHubTest.photo(folder.getRoot()));
        TWiwActivity wiw = (TWiwActivity) app.current();
        Bitmap before = AppSession.getInstance().getCurrentBitmap();
        // "旅行": half-transparent black texts, and its words
        app.click("filterScrollView[1]");
        assertEquals("旅行", wiw.centerTextView.getStrBig());
        // A tap on the centre text starts editing, which the style buttons and the input bar below
        // then act on.
        app.click("wiw_center_text~0.5:0.5:0.5:0.5");
        assertTrue(wiw.isTextEditing);
        app.click("buttonTwo");
        app.click("multyColorSelectView~0.1:0.1:0.1:0.1");
        app.click("buttonThree");
        // The third button's effect is checked through a positive letter spacing.
        assertTrue(wiw.centerTextView.getLetterSpacing() > 0);
        app.click("buttonStyle");
        app.click("font_list[3]");
        // no soft keyboard here: the input bar's text and OK as the keyboard would give them
        wiw.textInputView.getEditText().setText("你好");
        wiw.textInputView.okTextView.performClick();
        app.settle();
        assertEquals("你好", wiw.centerTextView.getStrBig());
        assertTrue(!wiw.isTextEditing);
        // Dragging upward from 0.6 to 0.3 of the height enlarges the big text beyond scale 1.
        app.click("wiw_center_text~0.5:0.6:0.5:0.3");
        assertTrue(wiw.centerTextView.getBigScale() > 1);
        app.click("action_bar_accept");
        assertTrue(app.current() instanceof ProEditMainActivity);
        // sameAs compares pixels, so this fails unless the text was actually drawn into the
        // picture.
        assertTrue(!before.sameAs(AppSession.getInstance().getCurrentBitmap()));
    }

    @Test
    public void backLeavesThePictureAsItWas() throws Exception {
        AppDriver app = openWiw(EditorHubTest.photo(folder.getRoot()));
        Bitmap before = AppSession.getInstance().getCurrentBitmap();
        app.click("filterScrollView[0]");
        app.click("Button_Back");
        assertTrue(app.current() instanceof ProEditMainActivity);
        // Choosing a template and then going back leaves the session's bitmap as it was.
        assertEquals(before, AppSession.getInstance().getCurrentBitmap());
    }
}
