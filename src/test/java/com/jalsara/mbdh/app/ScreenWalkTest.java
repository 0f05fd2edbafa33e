/*
 * Walks a new user through the app with touches sent to the drawn centre of each control, against
 * a Backend seeded with one video. tap checks that a control has a size, lies on the screen and
 * actually receives the touch. next and started pick up the activity each step launches. look
 * saves a screenshot and a text dump of every view's place after each step. Tab singletons are
 * reset before and after each test, and Glide once per class.
 */
package com.jalsara.mbdh.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.jalsara.mbdh.JobRun;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.login.ui.login.LoginActivity;
import com.jalsara.mbdh.main.FindFragmentNew;
import com.jalsara.mbdh.main.MainActivity;
import com.jalsara.mbdh.main.MeFragment;
import com.jalsara.mbdh.me.SettingActivity;
import com.jalsara.mbdh.mimenix.MimeNixCreateActivity;
import com.jalsara.mbdh.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import backend.Backend;

/**
 * A new user's way in on a 360 x 740 dp phone, by touches at the places the controls are drawn: the consent, the home
 * pages and tabs, sign-in, the Me tab, the "+" sheet. A touch on a control that is 0 px, off the screen or covered fails.
 * Each screen is saved as a picture, with the size and place of its views, under target/walk.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class ScreenWalkTest {
    private Backend backend;

    @BeforeClass
    public static void freshClass() throws Exception {
        JobRun.freshGlide();
    }

    @Before
    public void setUp() throws Exception {
        // Tabs are replaced before the backend starts, so the MainActivity built in the test gets
        // new fragments.
        JobRun.freshTabs();
        backend = JobRun.start();
    }

    @After
    public void tearDown() throws Exception {
        JobRun.stop(backend);
        JobRun.freshTabs();
    }

    @Test
    public void aNewUserGoesInByTouch() throws Exception {
        JsonObject video = new JsonObject();
        video.addProperty("title", "海边的家");
        video.addProperty("tags", "民宿");
        JobRun.video(backend, video);
        // setup takes the splash through resume; the consent dialog it shows is read back as the
        // latest dialog.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        look("consent", splash);
        tap(consent.findViewById(R.id.tv_agree));
        // Agreeing must make the splash start MainActivity; next waits up to ten simulated seconds
        // for it.
        ActivityController<? extends Activity> home = next(splash);
        MainActivity main = (MainActivity) home.get();
        look("home", main);
        SlidingTabLayout pages = main.findViewById(R.id.sliding_tabLayout);
        // Page titles 0 and 2 are tapped, and each tap must move the pager to that index.
        for (int page : new int[] {0, 2}) {
            tap(pages.getTitleView(page));
            assertEquals(page, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
            look("home" + page, main);
        }
        tap(main.findViewById(R.id.menu_message));
        assertTrue(main.getCurrentFragment() instanceof FindFragmentNew);
        look("find", main);

        tap(main.findViewById(R.id.menu_me)); // signed out: the sign-in screen
        LoginActivity login = (LoginActivity) next(main).get();
        look("login", login);
        ((EditText) login.findViewById(R.id.username)).setText("13912345678");
        tap(login.findViewById(R.id.cb_jieshou_xy));
        tap(login.findViewById(R.id.login));
        // Waits on wall-clock time for the code entry to appear, that is, for the SMS request to
        // be answered. The code is then read from the first sms_codes row and typed. No tap
        // follows: typing it must be enough for LoginActivity to finish.
        JobRun.waitFor(() -> login.findViewById(R.id.container_login).getVisibility() == View.VISIBLE);
        look("code", login);
        ((EditText) login.findViewById(R.id.verifyEditText)).setText(backend.table("sms_codes").get(0).get("code").getAsString());
        JobRun.waitFor(login::isFinishing);
        home.pause().newIntent(started(login)).resume(); // MainActivity is singleTask

        tap(main.findViewById(R.id.menu_me));
        JobRun.waitFor(() -> main.getCurrentFragment() instanceof MeFragment);
        look("me", main);
        tap(main.findViewById(R.id.ll_setting));
        // started consumes the intent, so each check sees only the activity started since the last
        // check.
        assertEquals(SettingActivity.class.getName(), started(main).getComponent().getClassName());
        tap(main.findViewById(R.id.navigation_add));
        Dialog add = ShadowDialog.getLatestDialog();
        look("add", main);
        tap(add.findViewById(R.id.ll_mimenix));
        assertEquals(MimeNixCreateActivity.class.getName(), started(main).getComponent().getClassName());
        tap(main.findViewById(R.id.menu_order));
        look("message", main);
    }

    /** The screen the activity started, set up as the system would. */
    private static ActivityController<? extends Activity> next(Activity from) throws Exception {
        // Waits as started does, then builds and sets up the activity the intent names; the intent
        // must carry an explicit component.
        Intent intent = started(from);
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Advances the looper clock a second at a time, up to ten, until an activity has been started.
     * getNextStartedActivity removes what it returns.
     */
    private static Intent started(Activity from) {
        Intent intent = null;
        for (int second = 0; second < 10 && (intent = shadowOf(from).getNextStartedActivity()) == null; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue("nothing was started from " + from, intent != null);
        return intent;
    }

    /** A finger down and up at the middle of the view as it is drawn; the touch must reach the view. */
    private static void tap(View view) throws Exception {
        // Idles first so pending layout and posted work are done. The centre is taken in window
        // coordinates: a 300 x 60 view at 100,200 is tapped at 250,230. The events go to the root,
        // so hit testing and any covering view decide where they land. A temporary listener
        // records arrival and passes the events to the view's own listener; with none it returns
        // false, so the view's click handling still runs. The view's own listener is restored
        // before the assertion.
        JobRun.idle();
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        String name = name(view);
        assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0 && view.isShown());
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        assertTrue(name + " is off the screen", x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight());
        boolean[] reached = {false};
        // The current touch listener has no public getter, so it is read through View's private
        // ListenerInfo.
        Method info = View.class.getDeclaredMethod("getListenerInfo");
        info.setAccessible(true);
        Object listeners = info.invoke(view);
        Field touch = listeners.getClass().getDeclaredField("mOnTouchListener");
        touch.setAccessible(true);
        View.OnTouchListener own = (View.OnTouchListener) touch.get(listeners);
        view.setOnTouchListener((v, e) -> {
            reached[0] = true;
            return own != null && own.onTouch(v, e);
        });
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        view.setOnTouchListener(own);
        assertTrue(name + " is covered: the touch did not reach it", reached[0]);
        JobRun.idle();
    }

    /**
     * Uses the resource entry name of the view's id. A view with no id, or one the resources don't
     * know, makes the lookup throw, and the class name is used instead.
     */
    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return view.getClass().getSimpleName();
        }
    }

    /** Saves the screen as target/walk/NAME.png (as the start command does), and the place of each view shown as NAME.txt. */
    private static void look(String name, Activity activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a page's scroll ends
        File dir = new File("target/walk");
        // The screenshot comes first because it creates target/walk, which the PrintWriter needs.
        // The dialog's views are checked against the activity's screen size.
        AppStartTest.screenshot(activity, new File(dir, name + ".png"));
        View screen = activity.getWindow().getDecorView();
        try (PrintWriter out = new PrintWriter(new File(dir, name + ".txt"))) {
            places(screen, screen.getWidth(), screen.getHeight(), "", out);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                out.println("-- dialog");
                places(dialog.getWindow().getDecorView(), screen.getWidth(), screen.getHeight(), "", out);
            }
        }
    }

    /**
     * Writes one line per view, indented one space per depth: class, id name, window position,
     * size, a flag and any text, with CLICK when the view has click listeners. A view that isn't
     * VISIBLE is listed as GONE or INVISIBLE, and its children are skipped. ZERO marks a zero
     * width or height. OFF marks a view entirely outside width x height: at x -400 with width 360
     * the view ends at -40.
     */
    private static void places(View view, int width, int height, String indent, PrintWriter out) {
        if (view.getVisibility() != View.VISIBLE) {
            out.println(indent + view.getClass().getSimpleName() + " " + (view.getId() == View.NO_ID ? "" : name(view))
                    + (view.getVisibility() == View.GONE ? " GONE" : " INVISIBLE"));
            return;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        String flag = view.getWidth() == 0 || view.getHeight() == 0 ? " ZERO"
                : at[0] >= width || at[1] >= height || at[0] + view.getWidth() <= 0 || at[1] + view.getHeight() <= 0 ? " OFF" : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        out.println(indent + view.getClass().getSimpleName() + " " + (view.getId() == View.NO_ID ? "" : name(view)) + " "
                + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight() + flag + text
                + (view.hasOnClickListeners() ? " CLICK" : ""));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                places(group.getChildAt(i), width, height, indent + " ", out);
            }
        }
    }
}
