/*
 * Drives the raffle screen against an in-process Backend, with the app's server URL pointed at it
 * and user 7 given one chance at raffle 1. Each test seeds eight awards, fetches the raffle info
 * over HTTP, and builds the activity from it the way the screen expects its intent. The draw runs
 * off the main thread, so the tests poll with until, which idles the main looper between short
 * sleeps. The first test follows a stocked draw through the spin and result dialog into the prize
 * list; the second checks that a draw with no stock changes nothing.
 */
package com.jalsara.mbdh.cybetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.app.MyApp;
import com.jalsara.mbdh.bean.OrderRaffleInfoEntity;
import com.jalsara.mbdh.cybetor.luckymonkeypanel.LuckyMonkeyPanelView;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.ui.dialog.RaffleDialog;
import backend.Backend;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The raffle as the Me tab opens it: draw a prize the server picks from its stock, then see my prizes. */
@RunWith(RobolectricTestRunner.class)
public class ChouJiangActivityTest {
    /**
     * Started fresh in every setUp and stopped in tearDown, so seeded tables and recorded calls
     * never carry over between tests.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        // commit() writes the URL and debug flag synchronously, before initServerUrl runs, so that
        // call sees the backend's address.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("sp_path", backend.baseUrl()).putBoolean("SP_URL_isDebug", true).commit();
        app.initServerUrl();
        // The token "tok" maps to user "7" on the backend and is stored under the app's
        // access-token key, so every request is made as the user who owns the chance row below.
        backend.sessions.put("tok", "7");
        MMKV.defaultMMKV().encode("sp_access_token", "tok");
        JsonObject raffle = new JsonObject();
        raffle.addProperty("raffleId", 1);
        raffle.addProperty("name", "幸运九宫格");
        raffle.addProperty("raffleType", "HideGird"); // the raffle type the screen shows: prizes hidden until drawn
        raffle.addProperty("memo", "每人一次");
        backend.insert("raffles", raffle);
        JsonObject chance = new JsonObject();
        chance.addProperty("userId", "7");
        chance.addProperty("raffleId", 1);
        // A single chance: one successful draw takes the count to 0, as the first test asserts,
        // while the refused draw must leave it at 1.
        chance.addProperty("count", 1);
        backend.insert("raffle_chances", chance);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Seeds awards 100 to 107, named 奖品0 to 奖品7, all with quantity 0 except index inStock, which
     * gets 1. For example, awards(3) leaves only 奖品3 (id 103) drawable, while awards(-1) matches
     * no index, so no award has stock.
     */
    private void awards(int inStock) {
        for (int i = 0; i < 8; i++) {
            JsonObject a = new JsonObject();
            a.addProperty("raffleAwardId", 100 + i);
            a.addProperty("raffleId", 1);
            a.addProperty("awardName", "奖品" + i);
            a.addProperty("awardType", "Coupon");
            a.addProperty("awardPic", "");
            a.addProperty("quantity", i == inStock ? 1 : 0);
            backend.insert("raffle_awards", a);
        }
    }

    /** The raffle info as MeFragment receives it and hands it to the screen. */
    private ChouJiangActivity open() throws Exception {
        // The same info request the screen's data comes from; its "data" object becomes the
        // OrderRaffleInfoEntity passed as the "intent_parcelable" extra.
        Request info = new Request.Builder().url(backend.baseUrl() + "api/order/raffle/member/info?raffleId=1&access_token=tok").build();
        String body;
        try (okhttp3.Response r = new OkHttpClient().newCall(info).execute()) {
            body = r.body().string();
        }
        OrderRaffleInfoEntity entity = new Gson().fromJson(JsonParser.parseString(body).getAsJsonObject().get("data"), OrderRaffleInfoEntity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChouJiangActivity.class).putExtra("intent_parcelable", entity);
        return Robolectric.buildActivity(ChouJiangActivity.class, intent).setup().get();
    }

    /**
     * Tries up to 200 rounds of idling the main looper and sleeping 20 ms, about four seconds. It
     * returns quietly on timeout, so the assertions that follow are what report a failure.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** "go" draws the prize the server took from its stock: the panel spins to it, shows it and counts the chance down; my prizes list it. */
    @Test
    public void aDrawSpinsToThePrizeAndMyPrizesListIt() throws Exception {
        awards(3);
        ChouJiangActivity screen = open();
        LuckyMonkeyPanelView panel = screen.findViewById(R.id.lucky_panel);
        screen.findViewById(R.id.iv_action).performClick();

        // The spin only starts once the draw's response has come back and been handled on the main
        // thread.
        until(panel::isGameRunning);
        assertTrue(panel.isGameRunning()); // the draw's answer spins the panel
        // Advancing the main looper's clock 30 seconds lets the spin run out and the result dialog
        // appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(ShadowDialog.getLatestDialog() instanceof RaffleDialog);
        RaffleDialog prize = (RaffleDialog) ShadowDialog.getLatestDialog();
        assertEquals("奖品3", ((TextView) prize.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(0, screen.getRemainingCount());
        assertEquals("剩余0次抽奖机会", ((TextView) screen.findViewById(R.id.tv_count)).getText().toString());
        // Row 3 of the awards table is the one seeded with stock, so the server took its quantity
        // from 1 to 0.
        assertEquals(0, backend.table("raffle_awards").get(3).get("quantity").getAsInt());

        prize.findViewById(R.id.tv_jiangpingbtn).performClick();
        // Robolectric records the started intent rather than launching it, so the test builds the
        // prize list from that intent itself.
        Intent mine = shadowOf(screen).getNextStartedActivity();
        assertEquals(WoDeJiangPinActivity.class.getName(), mine.getComponent().getClassName());
        WoDeJiangPinActivity prizes = Robolectric.buildActivity(WoDeJiangPinActivity.class, mine).setup().get();
        // The prize list loads asynchronously; waiting for exactly one entry avoids reading it
        // while empty.
        until(() -> prizes.getAdapter().getData().size() == 1);
        assertEquals("奖品3", prizes.getAdapter().getData().get(0).getAwardName());
    }

    @Test
    public void aRefusedDrawKeepsTheChance() throws Exception {
        awards(-1); // every prize already drawn
        ChouJiangActivity screen = open();
        String before = ((TextView) screen.findViewById(R.id.tv_count)).getText().toString();
        screen.findViewById(R.id.iv_action).performClick();
        // Seeing the do-raffle call recorded only shows the request reached the server; the sleep
        // and the extra idle give its response time to be handled before the assertions.
        until(() -> backend.calls.contains("/api/order/raffle/member/do-raffle"));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(((LuckyMonkeyPanelView) screen.findViewById(R.id.lucky_panel)).isGameRunning());
        assertEquals(1, screen.getRemainingCount());
        assertEquals(before, ((TextView) screen.findViewById(R.id.tv_count)).getText().toString());
        // No draw row was recorded, so the refusal happened on the server.
        assertTrue(backend.table("raffle_draws").isEmpty());
    }
}
