package com.jalsara.mbdh.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.app.MyApp;
import com.jalsara.mbdh.bean.InfoEntity;
import com.jalsara.mbdh.main.MainActivity;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.Backend;

/** The Me tab's jobs: settings, editing the profile, the wallet; the user "7" is signed in. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {
    private Backend backend;
    private MyApp app;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        app = (MyApp) RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("sp_path", backend.baseUrl()).putBoolean("SP_URL_isDebug", true).commit();
        app.initServerUrl();
        backend.sessions.put("tok", "7");
        MMKV.defaultMMKV().encode("sp_access_token", "tok");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void settingsShowTheVersionAndLogOut() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertEquals("当前版本" + version, ((TextView) settings.findViewById(R.id.txt_current_version)).getText().toString());

        settings.findViewById(R.id.relative_logout).performClick();

        waitFor(() -> MMKV.defaultMMKV().decodeString("sp_access_token") == null);
        assertFalse(backend.sessions.containsKey("tok"));
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void settingsOpenTheSkins() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_huanfu).performClick();
        Intent skins = shadowOf(settings).getNextStartedActivity();
        assertEquals(HuanFuActivity.class.getName(), skins.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(HuanFuActivity.class, skins).setup().get());
    }

    @Test
    public void editTheNicknameAndSave() {
        Activity edit = editScreen();
        edit.findViewById(R.id.ll_nickname).performClick();
        Intent field = shadowOf(edit).getNextStartedActivityForResult().intent;
        EditUserInfoSaveActivity save = Robolectric.buildActivity(EditUserInfoSaveActivity.class, field).setup().get();
        EditText input = save.findViewById(R.id.et);
        assertEquals("old", input.getText().toString());
        input.setText("new");
        save.findViewById(R.id.tv_save).performClick();
        assertTrue(save.isFinishing());
        shadowOf(edit).receiveResult(field, Activity.RESULT_OK, shadowOf(save).getResultIntent());

        edit.findViewById(R.id.tv_complete).performClick();

        waitFor(edit::isFinishing);
        JsonObject me = backend.find("users", "7");
        assertEquals("new", me.get("nickname").getAsString());
        assertEquals("V1", me.get("vipcode").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    @Test
    public void savingWithoutANameIsRefused() {
        Activity edit = editScreen();
        ((TextView) edit.findViewById(R.id.et_nickname)).setText("");
        int calls = backend.calls.size();

        edit.findViewById(R.id.tv_complete).performClick();
        idle();

        assertEquals("请输入名字", ShadowToast.getTextOfLatestToast());
        assertEquals(calls, backend.calls.size());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void walletExchangesCoinsForBeans() {
        wallet(500);
        WalletActivity wallet = walletScreen();

        wallet.findViewById(R.id.tv_duihuan).performClick();
        idle();
        DialogFragment dialog = dialog(wallet);
        ((EditText) dialog.requireView().findViewById(R.id.et_num)).setText("3");
        dialog.requireView().findViewById(R.id.ll_bottom).performClick();

        JsonObject me = backend.find("users", "7");
        waitFor(() -> me.get("Integral").getAsDouble() == 3000.0);
        assertEquals(200.0, me.get("Balance").getAsDouble(), 0);
        assertEquals(2, backend.where("account_logs", r -> true).size());
    }

    @Test
    public void exchangingMoreThanTheBalanceIsRefused() {
        wallet(200);
        WalletActivity wallet = walletScreen();
        wallet.findViewById(R.id.tv_duihuan).performClick();
        idle();
        DialogFragment dialog = dialog(wallet);
        ((EditText) dialog.requireView().findViewById(R.id.et_num)).setText("3");
        int calls = backend.calls.size();

        dialog.requireView().findViewById(R.id.ll_bottom).performClick();
        idle();

        assertEquals("悦币余额不足3个", ShadowToast.getTextOfLatestToast());
        assertEquals(calls, backend.calls.size());
        assertEquals(200.0, backend.find("users", "7").get("Balance").getAsDouble(), 0);
    }

    /** The profile editor as the Me tab opens it, with the user's stored info. */
    private Activity editScreen() {
        InfoEntity info = new Gson().fromJson("{\"id\":\"7\",\"nickname\":\"old\",\"vipcode\":\"V1\",\"photo\":\"http://x/p.png\"}",
                InfoEntity.class);
        Intent intent = new Intent(app, EditUserInfoActivity.class).putExtra("intent_parcelable", info);
        return Robolectric.buildActivity(EditUserInfoActivity.class, intent).setup().get();
    }

    private void wallet(double balanceCents) {
        JsonObject me = new JsonObject();
        me.addProperty("id", "7");
        me.addProperty("Balance", balanceCents);
        me.addProperty("Integral", 0.0);
        backend.insert("users", me);
    }

    /** The wallet as WalletActivity.start opens it (on its first tab), once its balances have landed. */
    private WalletActivity walletScreen() {
        Intent intent = new Intent(app, WalletActivity.class).putExtra("intent_int", 0);
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, intent).setup().get();
        waitFor(() -> wallet.getBalance() > 0);
        return wallet;
    }

    private static DialogFragment dialog(WalletActivity wallet) {
        for (Fragment f : wallet.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                return (DialogFragment) f;
            }
        }
        throw new AssertionError("no dialog shown");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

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
