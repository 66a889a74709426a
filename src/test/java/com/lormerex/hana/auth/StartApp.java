/*
 * Drives the app under Robolectric one screen at a time. start finds the launcher intent, and show
 * builds that activity and loops over it: settle runs the main looper, print reports the screen,
 * and each activity it starts is shown recursively before that child's result is handed back to
 * it. print and save share screenCount, which numbers the pictures, and lastDialog, which keeps a
 * dialog from being captured twice. Failures within a screen are caught and printed, so the run
 * reports how far the app got instead of failing.
 */
package com.lormerex.hana.auth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: `mvn -q test -Dtest=StartApp`. Starts the manifest's launcher activity and plays the Android host for
 * it: starts each activity that the shown one starts, hands a finished activity's result back to the one that asked
 * for it, writes a PNG of each screen to target/screens/ and prints each screen's activity and visible texts, or the
 * exception that stopped it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Resolved against the working directory.
     */
    private final File screens = new File("target/screens");
    /**
     * Counts the pictures written. save increments it before naming each file, and print shows the
     * next value in its header, so a screen's header number matches its picture's prefix.
     */
    private int screenCount;
    /**
     * The dialog captured last. getLatestDialog keeps returning the same dialog on later screens,
     * so a dialog is captured only when it differs from this one and is showing.
     */
    private Dialog lastDialog;

    @Test
    public void start() {
        screens.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            System.out.println("No launcher activity in the manifest.");
            return;
        }
        show(launch);
    }

    /** Shows an activity and plays the host for it; returns it once it has finished, else null. */
    private Activity show(Intent intent) {
        ComponentName component = resolve(intent);
        if (component == null) {
            System.out.println("== No activity handles " + intent);
            return null;
        }
        String name = component.getClassName();
        Activity activity = null;
        try {
            // The resolved component is written back into the intent, so Robolectric builds
            // exactly the class loaded below.
            intent.setComponent(component);
            // asSubclass throws ClassCastException for a class that is not an activity, and the
            // catch below reports that like any other failure.
            Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            activity = controller.get();
            // setup drives the activity through create, start and resume and makes it visible.
            controller.setup();
            // Each activity gets at most 20 hand-offs, so one that keeps starting others cannot
            // loop forever; running out returns null, the same as a screen waiting for the user.
            for (int step = 0; step < 20; step++) {
                settle(activity);
                print(activity);
                // This takes the pending start off the shadow's queue, unlike the peek in settle,
                // so each started activity is followed only once.
                ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
                if (next == null) {
                    if (!activity.isFinishing()) {
                        System.out.println("   (waits for the user)");
                        return null;
                    }
                    System.out.println("   finished with result " + shadowOf(activity).getResultCode());
                    return activity;
                }
                Activity child = show(next.intent);
                // A child that did not finish means the walk stopped deeper down, so every
                // ancestor stops as well.
                if (child == null) {
                    return null;
                }
                // Plain startActivity goes through startActivityForResult with request code -1, so
                // only real result requests get a result handed back.
                if (next.requestCode >= 0) {
                    // receiveResult delivers the child's result to the parent's onActivityResult,
                    // and the next loop pass settles the parent again to see what it does next.
                    shadowOf(activity).receiveResult(next.intent, shadowOf(child).getResultCode(),
                            shadowOf(child).getResultIntent());
                }
            }
            return null;
        } catch (Throwable t) {
            System.out.println("== " + name + " stopped by:");
            printCause(t);
            return null;
        }
    }

    private ComponentName resolve(Intent intent) {
        if (intent.getComponent() != null) {
            return intent.getComponent();
        }
        // An implicit intent is matched against the manifest through the package manager. With no
        // match this returns null, and show prints that no activity handles it.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        return info == null ? null : new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
    }

    /** Runs the main looper until the activity finishes or starts another one, or about 3 s have passed. */
    private void settle(Activity activity) throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            // idle runs the tasks already due on the main looper, and the sleep below gives
            // background threads time to post more before the next pass.
            shadowOf(Looper.getMainLooper()).idle();
            // peek leaves the pending start in place so that show can take it.
            if (activity.isFinishing() || shadowOf(activity).peekNextStartedActivityForResult() != null) {
                return;
            }
            // 30 passes of 100 ms give the limit of roughly 3 s.
            Thread.sleep(100);
        }
    }

    private void print(Activity activity) {
        String name = activity.getClass().getName();
        System.out.println("== Screen " + (screenCount + 1) + ": " + name);
        // The decor view holds the whole window, not just the content layout.
        View root = activity.getWindow().getDecorView();
        System.out.println("   texts: " + texts(root, new ArrayList<>()));
        save(root, name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // isShowing skips a dialog that has already been dismissed.
        if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
            lastDialog = dialog;
            View dialogRoot = dialog.getWindow().getDecorView();
            System.out.println("   dialog texts: " + texts(dialogRoot, new ArrayList<>()));
            save(dialogRoot, name + "-dialog");
        }
    }

    private static List<String> texts(View view, List<String> out) {
        // A view that is not shown hides its whole subtree, so the walk stops here.
        if (!view.isShown()) {
            return out;
        }
        // Empty texts are left out. Buttons and edit fields are TextViews too, so their labels and
        // contents are listed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
        return out;
    }

    private void save(View root, String name) {
        // The prefix comes from the incremented counter, and the name is cut to the simple class
        // name; for example, the third picture of a.b.MainActivity becomes 03-MainActivity.png.
        File file = new File(screens, String.format("%02d-%s.png", ++screenCount, name.substring(name.lastIndexOf('.') + 1)));
        try {
            // A view that has not been laid out has size 0, so 480 by 800 is used instead.
            int width = root.getWidth() > 0 ? root.getWidth() : 480;
            int height = root.getHeight() > 0 ? root.getHeight() : 800;
            // A root that has not been laid out is measured at exactly 480 wide and at most 800
            // high. It is then laid out at its measured height, at least 1, so createBitmap gets a
            // positive size.
            if (root.getWidth() == 0) {
                root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
                height = Math.max(1, root.getMeasuredHeight());
                root.layout(0, 0, width, height);
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // White is painted first, so areas the views leave transparent come out white in the
            // PNG.
            canvas.drawColor(Color.WHITE);
            root.draw(canvas);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   picture: " + file);
        } catch (Throwable t) {
            System.out.println("   no picture: " + t);
        }
    }

    private static void printCause(Throwable t) {
        // Walks down to the deepest cause. The self-reference check stops at a throwable that
        // names itself as its cause.
        while (t.getCause() != null && t.getCause() != t) {
            t = t.getCause();
        }
        System.out.println("   " + t);
        int shown = 0;
        for (StackTraceElement e : t.getStackTrace()) {
            // The top three frames are always printed; after that, only frames of com. classes
            // outside StartApp are printed. The ++shown check breaks after the 13th printed frame.
            if (shown < 3 || e.getClassName().startsWith("com.") && !e.getClassName().startsWith(StartApp.class.getName())) {
                System.out.println("     at " + e);
                if (++shown > 12) {
                    break;
                }
            }
        }
    }
}
