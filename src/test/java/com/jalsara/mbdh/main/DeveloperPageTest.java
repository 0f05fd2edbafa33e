package com.jalsara.mbdh.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.huawei.push.livepushdemo.screenrecord.RecordMainActivity;
import com.huawei.weplayer.activity.PlayerActivity;
import com.jalsara.mbdh.JobRun;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.InfoEntity;
import com.jalsara.mbdh.bean.LatestEntityListObject;
import com.jalsara.mbdh.push.LiveRoomListActivity;
import com.jalsara.mbdh.push.MyLiveRoomListActivity;
import com.jalsara.mbdh.uikit.SendToWXActivity;
import com.jalsara.mbdh.video.VideoDetailsActivity;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import app.config.ServerConfig;
import backend.Backend;

/** The developer page (LuxuryFragment), from the shake-opened debug panel: server switch, latest videos, WeChat checks. */
@RunWith(RobolectricTestRunner.class)
public class DeveloperPageTest {
    private Backend backend;
    private ActivityController<MainActivity> controller;

    @BeforeClass
    public static void freshClass() throws Exception {
        JobRun.freshGlide();
    }

    @Before
    public void setUp() throws Exception {
        JobRun.freshTabs();
        backend = JobRun.start();
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        JobRun.idle();
        JobRun.stop(backend);
        JobRun.freshTabs();
    }

    /** Ten quick home taps arm the shake; eight shakes open the debug panel, whose button shows the page. */
    private LuxuryFragment open() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        JobRun.idle();
        MainActivity main = controller.get();
        Dialog panel = MainActivityTest.shakeForDebugPanel(main);
        panel.findViewById(R.id.btn_developer_page).performClick();
        JobRun.idle();
        assertFalse(panel.isShowing());
        LuxuryFragment page = (LuxuryFragment) main.getCurrentFragment();
        assertTrue(page.isVisible());
        return page;
    }

    @Test
    public void theServerFieldAndButtonSwitchTheAppsServer() throws Exception {
        LuxuryFragment page = open();
        View root = page.requireView();
        TextView title = root.findViewById(R.id.tv_title_bar_left);
        assertFalse(root.findViewById(R.id.serverSwitchLayout).isShown());
        // the first tap starts the window, ten more reveal the address switch
        for (int i = 0; i <= page.maxItems; i++) {
            title.performClick();
        }
        assertTrue(root.findViewById(R.id.serverSwitchLayout).isShown());
        EditText field = root.findViewById(R.id.serverEt);
        assertEquals(ServerConfig.baseUrl, field.getText().toString());

        Backend other = Backend.start();
        try {
            field.setText("  " + other.baseUrl() + " ");
            root.findViewById(R.id.confirmServerBtn).performClick();
            assertEquals(other.baseUrl(), ServerConfig.baseUrl);
            assertEquals(other.baseUrl(), field.getText().toString());
            assertEquals(other.baseUrl(),
                    PreferenceManager.getDefaultSharedPreferences(page.requireContext()).getString("sp_path", null));
            // the page's next load asks the new server
            page.requestData();
            JobRun.waitFor(() -> other.calls.contains("/api/cms/video/open/latest"));
        } finally {
            other.stop();
        }
    }

    @Test
    public void aLatestVideoOpensItsDetails() {
        JsonObject video = new JsonObject();
        video.addProperty("videoId", Integer.parseInt(backend.newId()));
        video.addProperty("title", "Lake");
        backend.insert("video", video);
        LuxuryFragment page = open();
        RecyclerView latest = page.requireView().findViewById(R.id.recycler_view_zzxx);
        JobRun.waitFor(() -> page.zzxxAdapter.getData().size() == 1);
        JobRun.idle();
        MainActivity main = controller.get();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the start opened before
        }
        latest.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), next.getComponent().getClassName());
        LatestEntityListObject shown = next.getParcelableExtra("intent_parcelable");
        assertEquals("Lake", shown.getTitle());
    }

    /** Signed in, the page's logout keeps the token aside (SP_ACCESS_TOKEN_TEST), ends the session and opens home. */
    @Test
    public void logoutEndsTheSessionAndOpensHome() {
        JobRun.signIn(backend, JobRun.user(backend, "Me"));
        String token = MMKV.defaultMMKV().decodeString("sp_access_token", "");
        LuxuryFragment page = open();
        MainActivity main = controller.get();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the start opened before
        }
        page.requireView().findViewById(R.id.btn_test_logout).performClick();
        assertEquals(token, MMKV.defaultMMKV().decodeString("SP_ACCESS_TOKEN_TEST", ""));
        assertEquals("", MMKV.defaultMMKV().decodeString("sp_access_token", ""));
        assertNull(MMKV.defaultMMKV().decodeParcelable("sp_info_entity", InfoEntity.class));
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("intent_int", -1));
    }

    /** No WeChat is installed here: the SDK reports it, and the page says so; sending opens its own screen. */
    @Test
    public void weChatChecksReportNoWeChat() {
        LuxuryFragment page = open();
        View root = page.requireView();
        root.findViewById(R.id.reg_btn).performClick();
        root.findViewById(R.id.launch_wx_btn).performClick();
        assertEquals("launch result = false", ShadowToast.getTextOfLatestToast());
        root.findViewById(R.id.jump_to_offline_pay).performClick();
        assertEquals("not supported", ShadowToast.getTextOfLatestToast());
        MainActivity main = controller.get();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the start opened before
        }
        root.findViewById(R.id.goto_send_btn).performClick();
        assertEquals(SendToWXActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The page's buttons open the screens that nothing else opens: the player, the screen-record push (its route), the room lists. */
    @Test
    public void itsButtonsOpenTheOtherwiseUnreachedScreens() {
        View root = open().requireView();
        MainActivity main = controller.get();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the start opened before
        }
        int[] buttons = {R.id.btn_dev_player, R.id.btn_dev_record_push, R.id.btn_dev_live_rooms, R.id.btn_dev_my_live_rooms};
        Class<?>[] screens = {PlayerActivity.class, RecordMainActivity.class, LiveRoomListActivity.class, MyLiveRoomListActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            root.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
