/*
 * Tests the live-plan screen with the base application, setting up by hand what the app's own
 * application would otherwise set up. setUp initialises MMKV and the base app, saves the backend's
 * URL, copies it into ServerConfig and the request factory's AppConfig, and stores user 7's token
 * and login entity. Each test seeds live_plan rows, builds the activity, waits with await for the
 * adapter to load, and lays out the list so the first row's start button can be checked. One test
 * activates a planned row and checks that the backend marks it live; the other checks that an
 * ended plan hides the button.
 */
package com.jalsara.mbdh.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ids.ViewIds;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalsara.mbdh.JobRun;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.LivingListEntity;
import com.tencent.mmkv.MMKV;
import com.zenravia.base.entity.LoginEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.config.ServerConfig;
import app.config2.AppConfig;
import app.net.util.RequestFactory;
import com.zenravia.base.abstrac.BaseApplication;
import com.zenravia.base.app.BaseApp;
import org.robolectric.annotation.Config;

import backend.Backend;

/** The user's live plans, as the "me" screen opens them: listed, and one activated to go live. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MyLivePlanActivityTest {
    private Backend backend;
    private Context app;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // the app's base and its server setting, as NetworkGuardTest sets them (MyApp starts once a JVM: Glide's tag id)
        app = RuntimeEnvironment.getApplication();
        // MMKV must be initialised before anything reads it, including the token and user writes
        // at the end of setUp.
        MMKV.initialize(app);
        new BaseApp().init((BaseApplication) app);
        ServerConfig.INSTANCE.saveBaseUrl(app, backend.baseUrl());
        // Reads back the saved sp_path, keeping the current base URL if the preference is missing.
        ServerConfig.baseUrl = PreferenceManager.getDefaultSharedPreferences(app).getString("sp_path", ServerConfig.baseUrl);
        AppConfig config = RequestFactory.initAppContext(app);
        config.setHost(ServerConfig.baseUrl);
        // Marked ready only after the host has been set.
        config.setReady();
        backend.sessions.put("token-7", "7");
        MMKV.defaultMMKV().encode("sp_access_token", "token-7");
        // The entity's id and token match the session registered above, so the user and token the
        // app holds agree.
        MMKV.defaultMMKV().encode("sp_user_entity", new Gson().fromJson("{\"id\":\"7\",\"access_token\":\"token-7\"}", LoginEntity.class));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * The string id doubles as the numeric videoId, so "501" gives videoId 501. Status is -1 for a
     * planned row and 2 for an ended one, and activation sets it to 0.
     */
    private void plan(String id, String user, int status) {
        JsonObject plan = new JsonObject();
        plan.addProperty("id", id);
        plan.addProperty("videoId", Integer.parseInt(id));
        plan.addProperty("userId", user);
        plan.addProperty("title", "plan " + id);
        plan.addProperty("status", status);
        backend.insert("live_plan", plan);
    }

    @Test
    public void plansAreListedAndActivatingOneGoesLive() throws Exception {
        plan("501", "7", -1); // planned
        plan("502", "8", -1);
        MyLivePlanActivity activity = Robolectric.buildActivity(MyLivePlanActivity.class,
                new Intent(app, MyLivePlanActivity.class)).setup().get();
        // Only plan 501 belongs to user 7; plan 502 is user 8's, so it is not listed.
        await(() -> activity.getMAdapter().getData().size() == 1);
        assertEquals(501, ((LivingListEntity) activity.getMAdapter().getItem(0)).getVideoId());

        RecyclerView list = activity.findViewById(ViewIds.recycler_view);
        // Rows exist as children only after layout, and getChildAt(0) below depends on that.
        JobRun.layout(list);
        android.view.View start = list.getChildAt(0).findViewById(R.id.tv_activation_live);
        assertEquals(android.view.View.VISIBLE, start.getVisibility()); // 开始直播
        start.performClick();
        // Waits until the adapter's copy of the row shows status 0 before checking the backend.
        await(() -> ((LivingListEntity) activity.getMAdapter().getItem(0)).getStatus() == 0);
        assertEquals(0, backend.find("live_plan", "501").get("status").getAsInt());
        // Activating plan 501 also leaves a live_room row with the same id marked as living.
        assertTrue(backend.find("live_room", "501").get("living").getAsBoolean());
    }

    @Test
    public void anEndedPlanOffersNoStart() throws Exception {
        plan("503", "7", 2);
        MyLivePlanActivity activity = Robolectric.buildActivity(MyLivePlanActivity.class,
                new Intent(app, MyLivePlanActivity.class)).setup().get();
        await(() -> activity.getMAdapter().getData().size() == 1);
        RecyclerView list = activity.findViewById(ViewIds.recycler_view);
        JobRun.layout(list);
        // An ended plan, status 2, keeps the button INVISIBLE rather than GONE.
        assertEquals(android.view.View.INVISIBLE, list.getChildAt(0).findViewById(R.id.tv_activation_live).getVisibility());
    }

    /**
     * Allows up to 250 rounds, about five seconds, then asserts the condition. Unlike the until
     * helpers in the other tests, a timeout here fails at once.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
