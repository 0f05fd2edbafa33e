/*
 * Drives LoginActivity through Robolectric against a Backend that JobRun starts before each test
 * and stops after it, with PHONE already typed into the username field. Each test ticks or clears
 * the agreement box and clicks login. It then checks the outcome against four things: the
 * backend's tables, calls and sessions, the token stored in MMKV, and the latest toast. The SMS
 * code is read back from the sms_codes table, so code() only works once the backend has written
 * that row.
 */
package com.jalsara.mbdh.login.ui.login;

import static com.jalsara.mbdh.JobRun.idle;
import static com.jalsara.mbdh.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jalsara.mbdh.main.MainActivity;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.JobRun;
import com.jalsara.mbdh.view.verificationcodeedtexttext.VerifyEditText;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Signing in on LoginActivity against the backend stand-in: phone, agreement, SMS code. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * The number typed in by setUp. The success test also matches it against the mobile column of
     * the users table to find the expected user id.
     */
    private static final String PHONE = "13800000001";
    private Backend backend;
    private LoginActivity login;

    /**
     * Runs once for the class, before the first setUp.
     */
    @BeforeClass
    public static void freshClass() throws Exception {
        JobRun.freshGlide();
    }

    @Before
    public void setUp() throws Exception {
        // A new Backend is started before the activity is built, and tearDown stops it after every
        // test.
        backend = JobRun.start();
        // setup() takes the activity through create, start and resume, so its views exist before
        // the phone number is set.
        login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(PHONE);
    }

    @After
    public void tearDown() throws Exception {
        JobRun.stop(backend);
    }

    @Test
    public void logsInWithTheSmsCode() {
        ((CheckBox) login.findViewById(R.id.cb_jieshou_xy)).setChecked(true);
        // Requesting the code finishes asynchronously. The test therefore polls first until an
        // sms_codes row exists, and then until the code-entry container is visible.
        login.findViewById(R.id.login).performClick();
        waitFor(() -> !backend.table("sms_codes").isEmpty());
        waitFor(() -> login.findViewById(R.id.container_login).getVisibility() == View.VISIBLE);

        ((VerifyEditText) login.findViewById(R.id.verifyEditText)).setText(code());

        // A finishing activity marks the sign-in as done. After that, the token saved under
        // sp_access_token must map in backend.sessions to the id of the user whose mobile is
        // PHONE.
        waitFor(login::isFinishing);
        String token = MMKV.defaultMMKV().decodeString("sp_access_token");
        assertEquals(backend.where("users", u -> PHONE.equals(u.get("mobile").getAsString())).get(0).get("id").getAsString(),
                backend.sessions.get(token));
        // After a successful sign-in, the activity it starts next must be MainActivity.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withoutTheAgreementNoCodeIsAsked() {
        ((CheckBox) login.findViewById(R.id.cb_jieshou_xy)).setChecked(false);
        login.findViewById(R.id.login).performClick();
        // Drains pending main-looper work, so any request that had been queued would already
        // appear in backend.calls.
        idle();
        assertTrue(backend.calls.isEmpty());
        assertEquals(View.GONE, login.findViewById(R.id.container_login).getVisibility());
    }

    @Test
    public void aWrongCodeIsRefused() {
        ((CheckBox) login.findViewById(R.id.cb_jieshou_xy)).setChecked(true);
        login.findViewById(R.id.login).performClick();
        waitFor(() -> !backend.table("sms_codes").isEmpty());
        // Always differs from the real code. For example, a real code of 000000 gives 111111, and
        // any other code gives 000000.
        String wrong = code().equals("000000") ? "111111" : "000000";

        ((VerifyEditText) login.findViewById(R.id.verifyEditText)).setText(wrong);

        // the refusal's own text, not the generic 服务器开小差了
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code must leave no stored token and no backend session, and the activity must
        // stay open.
        assertNull(MMKV.defaultMMKV().decodeString("sp_access_token"));
        assertTrue(backend.sessions.isEmpty());
        assertTrue(!login.isFinishing());
    }

    /**
     * Returns the code of the first sms_codes row. Call it only after a waitFor has seen the table
     * non-empty.
     */
    private String code() {
        JsonObject row = backend.table("sms_codes").get(0);
        return row.get("code").getAsString();
    }
}
