/*
 * Tests the running application against a local Backend. setUp saves the backend's base URL and
 * the debug flag into default preferences, as the server switch would, and has the app reread its
 * server URL so requests go to that backend. The tests check that the app is registered as the
 * instance for its base libraries. They also check that refreshTokenOnStart, given a token in
 * MMKV, either replaces it with a fresh one or clears the stored session.
 */
package com.jalsara.mbdh.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import app.config.ServerConfig;
import app.config2.AppConfig;
import com.zenravia.net.app.ConfigKeys;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.zenravia.base.app.BaseApp;
import com.zenravia.base.entity.LoginEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.Backend;

/** The application as the manifest starts it, and the token refresh it runs on start. */
@RunWith(RobolectricTestRunner.class)
public class MyAppTest {
    private Backend backend;
    private MyApp app;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        app = (MyApp) RuntimeEnvironment.getApplication();
        // the server setting (as the debug server switch saves it), then the app reads it again
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("sp_path", backend.baseUrl()).putBoolean("SP_URL_isDebug", true).commit();
        app.initServerUrl();
    }

    @After
    public void tearDown() {
        // Stopped after each test so the next one starts with a fresh backend.
        backend.stop();
    }

    @Test
    public void startsFromTheManifest() {
        assertSame(app, MyApp.instance);
        assertSame(app, BaseApp.getBaseApp());
        assertSame(app, com.anber.mvvmbase.base.BaseApplication.getInstance());
        // Both the app's own config and the network library's API host take up the saved URL.
        assertEquals(backend.baseUrl(), ServerConfig.baseUrl);
        assertEquals(backend.baseUrl(), AppConfig.sValues.get(ConfigKeys.API_HOST));
        assertTrue(ServerConfig.useTestServer);
    }

    @Test
    public void refreshKeepsTheFreshToken() {
        // The backend knows old-token as a session for this number, so it accepts the refresh.
        backend.sessions.put("old-token", "13800000000");
        signedIn("old-token");
        long before = System.currentTimeMillis();

        app.refreshTokenOnStart();

        MMKV kv = MMKV.defaultMMKV();
        // The refresh completes asynchronously, so the test polls until the stored token changes.
        waitFor(() -> !"old-token".equals(kv.decodeString("sp_access_token")));
        String token = kv.decodeString("sp_access_token");
        // The new token maps to the same number on the backend.
        assertEquals("13800000000", backend.sessions.get(token));
        assertTrue(kv.decodeLong("sp_lastStartAppCurrentTimeMillisLong") >= before);

        // within 20 minutes of that refresh, a start sends none
        int calls = backend.calls.size();
        app.refreshTokenOnStart();
        // Runs any posted main-looper work, so a request, if one were started, would be counted.
        idle();
        assertEquals(calls, backend.calls.size());
    }

    @Test
    public void refusedRefreshClearsTheSession() {
        // stale-token is never put into backend.sessions, so the backend refuses the refresh.
        signedIn("stale-token");

        app.refreshTokenOnStart();

        MMKV kv = MMKV.defaultMMKV();
        waitFor(() -> kv.decodeString("sp_access_token") == null);
        assertNull(kv.decodeParcelable("sp_user_entity", LoginEntity.class));
        // decodeLong gives 0 for a missing key, so 0 shows the last start time was cleared too.
        assertEquals(0L, kv.decodeLong("sp_lastStartAppCurrentTimeMillisLong"));
        assertTrue(backend.calls.contains("/api/platform/user/open/refresh-token"));
    }

    /** What signing in leaves behind: the token and the user's entity. */
    private static void signedIn(String token) {
        // Gson fills the entity with the same mobile number and token that the backend session
        // uses.
        LoginEntity user = new Gson().fromJson("{\"mobile\":\"13800000000\",\"access_token\":\"" + token + "\"}", LoginEntity.class);
        MMKV kv = MMKV.defaultMMKV();
        kv.encode("sp_access_token", token);
        kv.encode("sp_user_entity", user);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls the condition, running main-looper work and then sleeping 20 ms each round, and fails
     * after 10 seconds of wall-clock time; the sleep lets work on other threads move on.
     */
    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
