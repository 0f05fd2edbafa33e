/*
 * Starts the app as its launcher would, against a running Backend, and records where it ends up.
 * The server setting is committed and applied, then the launcher intent is followed through each
 * activity it starts. Finally the last activity's window, with any showing dialog over it, is
 * drawn to a PNG; ScreenWalkTest reuses screenshot for its pictures.
 */
package com.jalsara.mbdh.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.Backend;

/**
 * The start command (README): the application from the manifest, its server setting pointed at
 * the backend stand-in, then the manifest's launcher activity, followed through the activities it
 * starts; prints the activity shown and saves a screenshot of the screen to target/start.png: on a phone-sized
 * display, drawn by Android's own graphics, with every window shown (a dialog is a window of its own over the activity).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStartTest {
    @Test
    public void start() throws Exception {
        // The debug flag is committed together with sp_path before initServerUrl runs. With no
        // launcher activity the test prints the application's class and passes without a
        // screenshot. The finally block stops the backend however the test ends.
        Backend backend = Backend.start();
        try {
            MyApp app = (MyApp) RuntimeEnvironment.getApplication();
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putString("sp_path", backend.baseUrl()).putBoolean("SP_URL_isDebug", true).commit();
            app.initServerUrl();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (launch == null) {
                System.out.println("START: application " + app.getClass().getName() + " (the manifest has no launcher activity yet)");
                return;
            }
            Activity shown = follow(app, launch);
            System.out.println("START: activity shown: " + shown.getClass().getName());
            File png = screenshot(shown, new File("target/start.png"));
            System.out.println("START: screenshot " + png.getAbsolutePath());
            assertTrue(png.length() > 0);
        } finally {
            backend.stop();
        }
    }

    /** Starts the activity, then each one it starts in turn (a splash handing on), up to ten. */
    private static Activity follow(Application app, Intent intent) throws ClassNotFoundException {
        // Each hop sets the activity up through resume, then advances the looper clock one second
        // at a time, up to ten, until the activity starts something; this lets a splash's delayed
        // hand-off fire. An intent without a component names no class to build, so the walk stays
        // on the current screen. After ten hops the tenth activity is returned.
        Activity activity = null;
        for (int hop = 0; intent != null && hop < 10; hop++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            for (int second = 0; second < 10 && shadowOf(activity).peekNextStartedActivity() == null; second++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null && intent.getComponent() == null) {
                intent = null; // an outside app's screen: stay on this one
            }
        }
        assertNotNull(activity);
        return activity;
    }

    /** The activity's window and, over it, a dialog it shows (a window of its own), dimmed behind and placed as its gravity asks. */
    static File screenshot(Activity shown, File out) throws Exception {
        // The bitmap takes the decor view's size, so the activity must already be laid out. A
        // dimming dialog's dimAmount of 0.5 becomes alpha 128. Gravity.apply places the dialog's
        // window in the full bitmap: CENTER with a 300 x 200 window on 360 x 640 gives 30, 220.
        // Only the latest dialog is drawn.
        View screen = shown.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb(Math.round(lp.dimAmount * 255), 0, 0, 0));
            }
            View window = dialog.getWindow().getDecorView();
            Rect at = new Rect();
            Gravity.apply(lp.gravity, window.getWidth(), window.getHeight(),
                    new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), lp.x, lp.y, at);
            canvas.translate(at.left, at.top);
            window.draw(canvas);
        }
        // Creating the parent directory here also serves ScreenWalkTest.look, which writes its
        // text file into the same directory afterwards.
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
