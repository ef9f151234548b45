/*
 * Runs the app's launcher activity once under Robolectric from a plain main method and leaves a
 * PNG of the screen. main hands the class to JUnitCore so the Robolectric runner and the config
 * below apply, prints each failure's trace, and exits with 0 on success or 1 otherwise. launch
 * resets shared state and starts the backend through TestApp.backend. It then resolves the
 * launcher activity from the manifest and draws its window, plus any showing dialog, into one
 * bitmap.
 */
package com.jalvolin.xsh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app for a person: mvn -q test-compile exec:exec
 * Starts the backend stand-in, points the app at it, starts the manifest's launcher activity under
 * Robolectric, prints what shows and saves a screenshot. Not named *Test, so surefire skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppLauncher.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        System.out.println("backend stand-in: " + TestApp.backend().baseUrl());
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs the work the activity posted during setup, such as showing a dialog, before
        // anything is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        boolean dialogShowing = dialog != null && dialog.isShowing();
        View root = activity.getWindow().getDecorView();
        File png = new File(System.getProperty("screenshot", "target/screenshots/launch.png")).getAbsoluteFile();
        png.getParentFile().mkdirs();
        // The bitmap takes the decor view's size, which the qualifiers set to 360x640 dp at xhdpi
        // (2x), so 720x1280 pixels; NATIVE graphics mode makes draw() produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialogShowing) {
            // A dialog has its own window outside the activity's decor view, so it is drawn onto
            // the same canvas afterwards to appear on top.
            dialog.getWindow().getDecorView().draw(canvas);
        }
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + cls.getName() + (dialogShowing ? " with its privacy dialog showing" : "")
                + "; screenshot: " + png);
    }
}
