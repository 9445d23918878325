/*
 * Stands in for the Android system around the app in Robolectric tests. A stack of activity
 * controllers models the back stack, each paired at the same index with the IntentForResult that
 * opened it. Steps written as short strings find a view by id name in the topmost window, act on
 * it and then call settle. settle idles the main looper, opens the activities the top screen
 * started, closes finishing ones and waits while background work runs. Intents that no activity of
 * the app answers go to outside for tests to inspect, and photos and apps seed the media store and
 * package manager before start.
 */
package com.calmedex.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * Plays the host's part for the app under Robolectric: starts the launcher activity, starts each
 * activity the screens ask for, hands a finished activity's result back to the one that started
 * it for one, and clicks views by their id names.
 */
public class AppDriver {
    /**
     * Parallel to stack: entry i of starts opened entry i of stack. open adds to both and finish
     * removes from both at the same index, which keeps them aligned.
     */
    final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    final List<IntentForResult> starts = new ArrayList<>();
    /** Intents that no activity of the app answers (share chooser, store pages, ...). */
    public final List<Intent> outside = new ArrayList<>();
    /** Starts as a new user, who sees the guide; otherwise as one who skipped it for this version. */
    public boolean newUser;

    public Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The photos that the app's pickers find in the media store. */
    public void photos(java.io.File... files) {
        // The static list is cleared first so photos from an earlier call do not remain; the
        // provider is registered under the media store's authority.
        MediaStoreStandIn.photos.clear();
        MediaStoreStandIn.photos.addAll(java.util.Arrays.asList(files));
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    /** The other apps on the "device" (share targets...), by package name. */
    public void apps(String... packageNames) {
        for (String name : packageNames) {
            // Each package gets an ApplicationInfo with the same package name before it is
            // installed in the shadow package manager.
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            shadowOf(context().getPackageManager()).installPackage(info);
        }
    }

    public Activity start() {
        // Marks the guide as already seen for the current app version, so the launcher screen does
        // not open the guide.
        if (!newUser) {
            context().getSharedPreferences("isNeedGotoGuideView", 0).edit()
                    .putBoolean("isGotoGuideView_" + unnamed.EventLogger.appVersion, true).commit();
        }
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        // Request code -1 marks a plain start, so finish never hands this activity's result to
        // anything below it.
        open(new IntentForResult(launch, -1, null));
        settle();
        return current();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    void open(IntentForResult start) {
        Intent intent = start.intent;
        // For a chooser, the wrapped intent is resolved; only when it points at one of the app's
        // own screens is it opened in place of the chooser.
        Intent chosen = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : null;
        ResolveInfo pick = chosen == null ? null : context().getPackageManager().resolveActivity(chosen, 0);
        if (pick != null && pick.activityInfo.packageName.equals(context().getPackageName())) {
            // A chooser that lists one of the app's own screens: the user picks that one.
            intent = new Intent(chosen);
        }
        // An implicit intent is resolved through the package manager; no match, or a match in
        // another package, counts as outside.
        if (intent.getComponent() == null) {
            ResolveInfo info = context().getPackageManager().resolveActivity(intent, 0);
            if (info == null || !info.activityInfo.packageName.equals(context().getPackageName())) {
                outside.add(intent);
                return;
            }
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<? extends Activity> type;
        try {
            // A component whose class cannot be loaded is also counted as outside.
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            outside.add(intent);
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            // The screen already open comes back to the top: the ones above it close.
            for (int i = 0; i < stack.size(); i++) {
                // Takes the lowest matching entry and finishes every activity above it from the
                // top down; the kept activity is not given the new intent and no start is
                // recorded.
                if (stack.get(i).get().getClass() == type) {
                    while (stack.size() > i + 1) {
                        finish(stack.size() - 1);
                    }
                    return;
                }
            }
        }
        if (!stack.isEmpty()) {
            // The current top is paused before the new activity is built, and setup takes the new
            // one through create, start and resume.
            stack.get(stack.size() - 1).pause();
        }
        stack.add(Robolectric.buildActivity(type, intent).setup());
        starts.add(start);
    }

    /** Runs the main looper, background work and activity changes until the app is quiet. */
    public void settle() {
        // The 20 s real-time deadline only limits waiting on busy(); rounds in which something
        // changes keep the loop going whatever the time.
        long deadline = System.currentTimeMillis() + 20000;
        int quiet = 0;
        // Four quiet rounds in a row are needed, each idling 500 ms of looper time and sleeping 50
        // ms of real time, so even an already quiet app costs 2 s of looper time and about 200 ms
        // of real time.
        while (quiet < 4) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            boolean changed = false;
            Activity top = current();
            IntentForResult next;
            List<IntentForResult> started = new ArrayList<>();
            // Only the current top's started activities are drained in a round; activities opened
            // in this round have theirs picked up in the next one.
            while (top != null && (next = shadowOf(top).getNextStartedActivityForResult()) != null) {
                started.add(0, next); // the newest comes first: the host opens them in the order started
            }
            for (IntentForResult start : started) {
                open(start);
                changed = true;
            }
            // Walking from the top down keeps the indexes still to be visited valid as finish
            // removes entries.
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    finish(i);
                    changed = true;
                }
            }
            if (changed || !shadowOf(Looper.getMainLooper()).isIdle()) {
                quiet = 0;
            } else if (busy() && System.currentTimeMillis() < deadline) {
                quiet = 0;
                pause(50);
            } else {
                quiet++;
                pause(50);
            }
        }
    }

    /** Settles the app again and again, at most that many times, until the condition holds (work that comes back late). */
    public void settleUntil(BooleanSupplier done, int tries) {
        // done is checked before each settle, so a condition already true means no settle at all;
        // running out of tries does not fail, and the caller must assert.
        for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
            settle();
        }
    }

    /**
     * Work on another thread has not come back yet: the top screen shows its "working..." dialog,
     * or a thread is running the app's code.
     */
    boolean busy() {
        Activity top = current();
        // A fragment tagged "process" on the top screen counts as work in progress.
        if (top instanceof FragmentActivity
                && ((FragmentActivity) top).getSupportFragmentManager().findFragmentByTag("process") != null) {
            return true;
        }
        for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            // Any other thread that is RUNNABLE with a frame from the app's package prefixes
            // counts as busy; threads that are waiting or blocked do not.
            if (thread.getKey() != Thread.currentThread() && thread.getKey().getState() == Thread.State.RUNNABLE) {
                for (StackTraceElement frame : thread.getValue()) {
                    if (frame.getClassName().matches("(unnamed|com\\.calmedex|com\\.brinedor|com\\.obrora|calmedex)\\..*")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that sleep cleared.
            Thread.currentThread().interrupt();
        }
    }

    void finish(int index) {
        ActivityController<? extends Activity> done = stack.remove(index);
        IntentForResult start = starts.remove(index);
        Activity activity = done.get();
        done.pause().stop().destroy();
        // Only when the removed activity was the top and something is below it does the one below
        // get a result and resume; finishing a middle activity just removes it.
        if (index == stack.size() && !stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(index - 1);
            // A request code of 0 or more means the activity was started for a result; the
            // starting intent is passed so that the shadow can match it to the request.
            if (start.requestCode >= 0) {
                shadowOf(below.get()).receiveResult(start.intent, shadowOf(activity).getResultCode(),
                        shadowOf(activity).getResultIntent());
            }
            below.resume();
        }
    }

    /** The view with that id name in the topmost window that has one. */
    public View find(String idName) {
        // Looks in the app's own ids first, then the platform's, such as a dialog's button1 or
        // message.
        int id = context().getResources().getIdentifier(idName, "id", context().getPackageName());
        if (id == 0) {
            id = context().getResources().getIdentifier(idName, "id", "android");
        }
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        // Windows are searched newest first; an id found in neither package skips the loop and
        // throws.
        for (int i = roots.size() - 1; i >= 0 && id != 0; i--) {
            View view = shown(roots.get(i), id);
            if (view != null) {
                return view;
            }
        }
        throw new IllegalArgumentException("no view " + idName + " on " + current());
    }

    /** The first shown view with that id (two views may share an id, one of them hidden). */
    static View shown(View view, int id) {
        // isShown also needs every ancestor to be visible, so a match inside a hidden group is
        // passed over and the search goes on.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * One step: "id" clicks the view, "id[n]" clicks item n of a list (or child n of a group),
     * "id=words" types the words into a field (or sets a slider to a number), "id~x1:y1:x2:y2"
     * drags a finger across the view (fractions of its size), "id!" presses it long, "pause:ms" lets
     * that much real time pass, "back" presses the device's back key. Then the app is settled.
     */
    public void click(String step) {
        // Steps are matched in order: back, pause:, a trailing "!", "~", "=", a trailing "]", then
        // a plain click.
        if (step.equals("back")) {
            // The host hands the key to the topmost window, down then up (onKeyDown, then onBackPressed).
            List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
            roots.get(roots.size() - 1).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            roots.get(roots.size() - 1).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (step.startsWith("pause:")) {
            // Real time passes, as between two taps of the user (a recording's length...).
            pause(Long.parseLong(step.substring(6)));
        } else if (step.endsWith("!")) {
            find(step.substring(0, step.length() - 1)).performLongClick();
        } else if (step.contains("~")) {
            View view = find(step.substring(0, step.indexOf('~')));
            String[] f = step.substring(step.indexOf('~') + 1).split(":");
            // Fractions times the view's size; on a 480 by 640 view, 0.5:0.5:0.5:0.5 puts every
            // event at (240, 320).
            float x1 = Float.parseFloat(f[0]) * view.getWidth(), y1 = Float.parseFloat(f[1]) * view.getHeight();
            float x2 = Float.parseFloat(f[2]) * view.getWidth(), y2 = Float.parseFloat(f[3]) * view.getHeight();
            long t = android.os.SystemClock.uptimeMillis();
            // Twelve events: down at the start, moves with k from 0.1 to 1.0 so that the tenth
            // reaches the end, then up at the end because k stays at 1; event times step by 16 ms,
            // up at t + 176.
            for (int i = 0; i <= 11; i++) {
                int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                float k = Math.min(i, 10) / 10f;
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, action, x1 + (x2 - x1) * k, y1 + (y2 - y1) * k, 0));
                // a frame between events: what the finger moved is laid out before it moves on
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            }
        } else if (step.contains("=")) {
            View view = find(step.substring(0, step.indexOf('=')));
            String value = step.substring(step.indexOf('=') + 1);
            // ProgressBar also covers SeekBar and takes the value as an integer; any other view is
            // cast to TextView and takes the text.
            if (view instanceof android.widget.ProgressBar) {
                ((android.widget.ProgressBar) view).setProgress(Integer.parseInt(value));
            } else {
                ((TextView) view).setText(value);
            }
        } else if (step.endsWith("]")) {
            View view = find(step.substring(0, step.indexOf('[')));
            int n = Integer.parseInt(step.substring(step.indexOf('[') + 1, step.length() - 1));
            if (view instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view;
                // An AdapterView's children are only its visible rows, so position n is offset by
                // the first visible position; a row scrolled out of view gives a null item.
                View item = list.getChildAt(n - list.getFirstVisiblePosition());
                list.performItemClick(item, n, list.getItemIdAtPosition(n));
            } else {
                // A scroll view's single child holds the items, so n indexes into that child.
                if (view instanceof android.widget.HorizontalScrollView || view instanceof android.widget.ScrollView) {
                    view = ((ViewGroup) view).getChildAt(0);
                }
                ((ViewGroup) view).getChildAt(n).performClick();
            }
        } else {
            find(step).performClick();
        }
        // Every step settles afterwards, a pause included.
        settle();
    }

    /** The topmost window's views, one a line: class, id name, text. */
    public String tree() {
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        // The first line names the current activity, then the topmost window's tree follows.
        StringBuilder out = new StringBuilder(String.valueOf(current())).append('\n');
        print(roots.get(roots.size() - 1), "", out);
        return out.toString();
    }

    void print(View view, String indent, StringBuilder out) {
        // A view that is not VISIBLE is left out together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() > 0) {
            // Ids without a resource name make getResourceEntryName throw, and then the number is
            // printed instead.
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                out.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }
}
