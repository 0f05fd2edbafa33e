/*
 * Robolectric tests of SplashActivity under a plain Application, so only MMKV is set up by the
 * test. On a first start a consent dialog shows, and agreeing stores "sp_agree_flag" and opens
 * MainActivity after a delay; once the flag is stored, the dialog is skipped and MainActivity
 * opens after a longer wait.
 */
package com.jalsara.mbdh.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.jalsara.mbdh.R;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The launcher: consent on first start, then the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        // Initialised here because the test runs under a plain Application.
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void agreeingStoresConsentAndOpensMainScreen() {
        // A first start: no consent stored yet.
        assertFalse(MMKV.defaultMMKV().decodeBool("sp_agree_flag", false));
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull(consent);
        assertTrue(consent.isShowing());

        consent.findViewById(R.id.tv_agree).performClick();
        assertTrue(MMKV.defaultMMKV().decodeBool("sp_agree_flag", false));
        assertFalse(consent.isShowing());
        // Message -1 goes 500 ms after the dialog closes.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals("com.jalsara.mbdh.main.MainActivity", next.getComponent().getClassName());
        // The splash finishes as it hands over to the main screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterStartsSkipTheConsent() {
        // Consent stored before the screen starts, as after an earlier run.
        MMKV.defaultMMKV().encode("sp_agree_flag", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        // The clock moves on 1100 ms before the main screen is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("com.jalsara.mbdh.main.MainActivity",
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
