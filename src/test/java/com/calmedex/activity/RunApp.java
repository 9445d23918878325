/*
 * Drives the whole app under Robolectric from system properties, so a session can be scripted from
 * the command line without writing a new test. It builds one AppDriver as a new user, applies an
 * optional locale, hands over photos and installed package names, starts the app and replays the
 * comma-separated clicks in the given order. It then keeps settling for the requested wait, prints
 * every intent that left the app and the view tree, and renders the most recently added window
 * into a PNG. Locale and fixtures must be set before start; the picture is taken only after all
 * clicks and waiting.
 */
package com.calmedex.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.WindowManagerGlobal;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the host does and replays the user's clicks:
 * mvn -q test -Dtest=RunApp [-Dclicks=item_proedit,...] [-Dphotos=a.jpg,...] [-Dapps=com.instagram.android,...]
 * [-Dwait=ms] [-Dpng=screen.png] [-Dlocale=zh-CN]
 * Starts as a new user (the guide shows over the home; guide_next closes it).
 * Prints the last screen's view tree and saves a picture of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver();
        app.newUser = true;
        if (System.getProperty("locale") != null) {
            java.util.Locale locale = java.util.Locale.forLanguageTag(System.getProperty("locale"));
            java.util.Locale.setDefault(locale);
            // Both the JVM default and Robolectric's qualifiers are set so formatted text and
            // Android resources agree; "zh-CN" gives language "zh" and country "CN", hence
            // qualifier "zh-rCN", while a tag without a country gives just the language.
            org.robolectric.RuntimeEnvironment.setQualifiers(locale.getLanguage()
                    + (locale.getCountry().isEmpty() ? "" : "-r" + locale.getCountry()));
        }
        java.util.List<java.io.File> photos = new java.util.ArrayList<>();
        // Splitting an empty property yields one empty string, which is why every split loop skips
        // empty entries; paths are made absolute against the current working directory.
        for (String photo : System.getProperty("photos", "").split(",")) {
            if (!photo.isEmpty()) {
                photos.add(new java.io.File(photo).getAbsoluteFile());
            }
        }
        app.photos(photos.toArray(new java.io.File[0]));
        for (String name : System.getProperty("apps", "").split(",")) {
            if (!name.isEmpty()) {
                app.apps(name);
            }
        }
        app.start();
        String clicks = System.getProperty("clicks", "");
        for (String step : clicks.split(",")) {
            if (!step.isEmpty()) {
                System.out.println("click " + step);
                app.click(step);
            }
        }
        // Work the app runs on its own clock (a hint that shows after a while...) gets this long.
        for (long end = System.currentTimeMillis() + Long.getLong("wait", 0); System.currentTimeMillis() < end; ) {
            app.settle();
        }
        for (android.content.Intent intent : app.outside) {
            System.out.println("outside the app: " + intent);
        }
        System.out.println(app.tree());
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        // The last window in the global list is the one added most recently, so a dialog shown
        // over the activity is what gets pictured.
        View root = roots.get(roots.size() - 1);
        // Bitmap.createBitmap rejects a zero size, so an unlaid-out root still yields a 1x1
        // picture instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("png", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to " + png);
    }
}
