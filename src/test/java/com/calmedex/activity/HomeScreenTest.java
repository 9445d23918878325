package com.calmedex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brinedor.adbuttonlib.TAdItem;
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
        assertEquals(1, app.stack.size());
        for (String tile : new String[] {"item_collage", "item_rate", "item_tagtag", "item_proedit",
                "item_crazy", "item_instabeauty", "layout_next_page"}) {
            assertTrue(tile, app.find(tile).hasOnClickListeners());
        }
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
        page.onAdButtonDisplay(1, item);
        assertEquals("", label.getText().toString());
        page.onAdButtonDisplay(0, item);
        assertEquals("Ad", label.getText().toString());
    }
}
