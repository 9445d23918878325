/*
 * Drives the app from launch with a fresh AppDriver per test and checks what each start shows. It
 * checks the home activity and its clickable tiles, and the first-run guide that sits over home
 * and the ways it is dismissed. It also checks that only ad slot zero writes the ad's name into
 * the first tile's label. Setting newUser before start() brings up the guide, and calling start()
 * a second time shows what the next launch leads to.
 */
package com.calmedex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brinedor.adbuttonlib.TAdItem;
import com.calmedex.activity.guide.GuideViewAcitivity;
import com.calmedex.activity.mainpage.ViewMainPage1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void launcherLeadsToHomeWithItsTiles() {
        AppDriver app = new AppDriver();
        Activity home = app.start();
        assertTrue(home instanceof CalmedexActivity);
        // With newUser left false, no guide is pushed, so home is the only activity.
        assertEquals(1, app.stack.size());
        for (String tile : new String[] {"item_collage", "item_rate", "item_tagtag", "item_proedit",
                "item_crazy", "item_instabeauty", "layout_next_page"}) {
            // Passing the tile id as the message makes a failure name the tile that has no
            // listener.
            assertTrue(tile, app.find(tile).hasOnClickListeners());
        }
    }

    @Test
    public void firstStartShowsTheGuideOverTheHomeAndNextClosesIt() {
        AppDriver app = new AppDriver();
        app.newUser = true;
        assertTrue(app.start() instanceof GuideViewAcitivity);
        // The guide is stacked over home rather than replacing it: the bottom of the stack is
        // still the home activity.
        assertTrue(app.stack.get(0).get() instanceof CalmedexActivity);
        app.click("guide_next");
        assertTrue(app.current() instanceof CalmedexActivity);
        // Next finishes only the guide, so home is left alone on the stack.
        assertEquals(1, app.stack.size());
    }

    @Test
    public void dontShowAgainSendsTheNextStartStraightHome() {
        AppDriver app = new AppDriver();
        app.newUser = true;
        app.start();
        // Ticking the box before Next is what makes the following start skip the guide.
        app.click("guide_check");
        app.click("guide_next");
        assertTrue(app.start() instanceof CalmedexActivity);
    }

    @Test
    public void backCancelStaysOnTheGuideAndSkipSendsTheNextStartStraightHome() {
        AppDriver app = new AppDriver();
        app.newUser = true;
        Activity guide = app.start();
        // Back opens a dialog: button2 keeps the guide up, while button1 leaves it and marks it as
        // seen.
        guide.onBackPressed();
        app.click("button2");
        assertTrue(app.current() instanceof GuideViewAcitivity);
        guide.onBackPressed();
        app.click("button1");
        assertTrue(app.current() instanceof CalmedexActivity);
        // After skipping by button1, the next launch goes straight home.
        assertTrue(app.start() instanceof CalmedexActivity);
    }

    @Test
    public void onlyAdSlotZeroNamesTheAd() throws Exception {
        AppDriver app = new AppDriver();
        ViewMainPage1 page = ((CalmedexActivity) app.start()).mainPage;
        android.widget.TextView label = (android.widget.TextView) app.find("item_name01");
        TAdItem item = new TAdItem();
        java.lang.reflect.Field name = TAdItem.class.getDeclaredField("displayName");
        name.setAccessible(true);
        name.set(item, "Ad");
        // Slot 1 leaves the label at its empty start; only slot 0 writes the item's name.
        page.onAdButtonDisplay(1, item);
        assertEquals("", label.getText().toString());
        page.onAdButtonDisplay(0, item);
        assertEquals("Ad", label.getText().toString());
    }
}
