/*
 * Drives the app from its launcher entry to the screen the start flow settles on, then records
 * that screen. It reads the backend address and wait time from system properties and opens each
 * activity with Robolectric. Between steps it runs the main looper for real time so timer-based
 * handoffs land, and it follows every started activity that names a component. The final window is
 * drawn into a bitmap and written as a PNG, and its visible texts are printed in depth-first
 * order.
 */
package com.norreto.employee.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norreto.employee.netservice.DataCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start under Robolectric, run by {@link Start} (not a test): Robolectric has already created
 * the Application the manifest names; this opens the launcher activity, lets the splash's delay pass,
 * follows the activity it opens, then saves and describes that screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Set before the first activity opens, so every request the screens make goes to the
        // address Start published.
        DataCenter.getInstance().setBaseUrl(System.getProperty("start.baseUrl"));
        long wait = Long.getLong("start.wait", 2500L);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = open(launch);
        runLooper(wait);
        // The loop stops when nothing was started or at the first started intent with no
        // component, such as an implicit one; earlier activities are left open.
        Intent next;
        // Follows each activity the current one opens (the splash opens login or main).
        while ((next = shadowOf(app).getNextStartedActivity()) != null && next.getComponent() != null) {
            activity = open(next);
            runLooper(wait);
        }

        View root = activity.getWindow().getDecorView();
        // Math.max(1, ...) guards against a zero-sized decor view, since createBitmap rejects a
        // width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("start.png", "start-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("screen: " + activity.getClass().getName());
        for (String t : texts) {
            System.out.println("  " + t);
        }
        System.out.println("picture: " + png);
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        return activity;
    }

    /** Runs the main looper for the given real time (the splash waits on a timer thread). */
    private static void runLooper(long millis) throws InterruptedException {
        // Uses real time, not Robolectric's clock: idling every 10 ms lets work posted from the
        // splash's timer thread run, and the last idle catches posts made during the final sleep.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown also checks every ancestor, so a hidden container prunes its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are skipped and the rest are trimmed, collected in depth-first child
            // order.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
