package com.jalsara.mbdh.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalsara.mbdh.JobRun;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.push.LiveRoomActivity;
import com.jalsara.mbdh.live.LiveRoomUpDownListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.config.ServerConfig;
import com.jalsara.mbdh.push.LiveRoomListActivity;
import com.jalsara.mbdh.push.MyLiveRoomActivity;
import com.jalsara.mbdh.push.MyLiveRoomListActivity;
import com.jalsara.mbdh.push.MyPushCaptureActivity;
import com.anber.websocket.UiUtil;
import com.huawei.base.util.ApiUrlManger;
import app.res.ids.ViewIds;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** Going live, the live-room list and a room, as the program reaches them; the user is signed in and audited. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {
    private Backend backend;
    private JsonObject me;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = JobRun.start();
        me = JobRun.user(backend, "主播");
        me.addProperty("audit", true);
        JobRun.signIn(backend, me);
        // the room service addresses a process starts with, at this run's server
        String service = backend.baseUrl().replace("http", "ws") + "api/live/websocket/live/";
        UiUtil.setWSService(null);
        ApiUrlManger.ApiUrlInterface.loginLiveRoomApi = service;
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        JobRun.stop(backend);
    }

    private <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    @Test
    public void goingLiveMakesTheRoomAndStartsPushing() {
        // what the "/push/MyPush" route carries from the "+" sheet
        Intent route = new Intent().putExtra("status", true);
        MyPushCaptureActivity push = start(MyPushCaptureActivity.class,
                route.setClassName("com.jalsara.mbdh", MyPushCaptureActivity.class.getName()));

        push.findViewById(R.id.tv_push_player).performClick();

        JobRun.waitFor(() -> push.getLiveEntity() != null && push.getLogList().toString().contains("onRtmpConnected"));
        String roomId = String.valueOf(push.getLiveEntity().getVideoId());
        JsonObject room = backend.find("live_room", roomId);
        assertTrue(room.get("living").getAsBoolean());
        assertEquals(me.get("id").getAsString(), room.get("userId").getAsString());
        assertEquals(room.get("pushUri").getAsString(), push.getPublisher().getRtmpUrl());
        assertTrue(push.isLiveStarted());
        // once pushing, the anchor joins their room
        JobRun.waitFor(() -> !backend.where("live_session", s -> roomId.equals(s.get("roomId").getAsString())
                && s.get("anchor").getAsBoolean()).isEmpty());
    }

    @Test
    public void theRoomListShowsTheLiveRoomsAndATapEntersOne() {
        JsonObject room = new JsonObject();
        room.addProperty("id", "601");
        room.addProperty("userId", "9");
        room.addProperty("nickname", "小九");
        room.addProperty("pushUrl", "rtmp://127.0.0.1/live/601");
        room.addProperty("living", true);
        backend.insert("live_room", room);
        JsonObject ended = new JsonObject();
        ended.addProperty("id", "602");
        ended.addProperty("living", false);
        backend.insert("live_room", ended);

        LiveRoomListActivity list = start(LiveRoomListActivity.class, null);
        JobRun.waitFor(() -> list.liveStreamAdapter.getData().size() == 1);
        RecyclerView rooms = list.findViewById(R.id.recycler_view);
        JobRun.layout(rooms);
        assertEquals("小九", ((TextView) rooms.getChildAt(0).findViewById(R.id.tv_live_room_name)).getText().toString());

        rooms.getChildAt(0).performClick();
        Intent enter = shadowOf(list).getNextStartedActivity();
        assertEquals(LiveRoomActivity.class.getName(), enter.getComponent().getClassName());
        assertEquals("601", enter.getStringExtra("roomId"));

        // a new room is named first, then pushed
        list.findViewById(R.id.btn_create_live_room).performClick();
        com.jalsara.mbdh.push.CreateLiveRoomActivity create = start(com.jalsara.mbdh.push.CreateLiveRoomActivity.class,
                shadowOf(list).getNextStartedActivity());
        create.titleInput.setText("晚间茶会");
        create.beginButton.performClick();
        Intent push = shadowOf(create).getNextStartedActivity();
        assertEquals(MyPushCaptureActivity.class.getName(), push.getComponent().getClassName());
        assertEquals("晚间茶会", push.getStringExtra("roomName"));

        // entering the room joins it on the room service
        start(LiveRoomActivity.class, enter);
        JobRun.waitFor(() -> !backend.where("live_session", s -> "601".equals(s.get("roomId").getAsString())).isEmpty());
    }

    @Test
    public void watchingARoomAndSwipingUpToTheNextOne() {
        for (String id : new String[]{"801", "802"}) {
            JsonObject room = new JsonObject();
            room.addProperty("id", id);
            room.addProperty("videoId", Integer.parseInt(id));
            room.addProperty("sid", 9);
            room.addProperty("nickname", "小九");
            room.addProperty("inputSrc", "rtmp://127.0.0.1/live/" + id);
            room.addProperty("living", true);
            backend.insert("live_room", room);
        }
        // the room list's service address is built from the server settings: this run's server
        java.net.URI server = java.net.URI.create(backend.baseUrl());
        boolean useTest = ServerConfig.useTestServer;
        String testHost = ServerConfig.testHost, httpPort = ServerConfig.httpPort;
        ServerConfig.useTestServer = true;
        ServerConfig.testHost = server.getHost();
        ServerConfig.httpPort = String.valueOf(server.getPort());
        try {
            watchAndSwipe();
        } finally {
            ServerConfig.useTestServer = useTest;
            ServerConfig.testHost = testHost;
            ServerConfig.httpPort = httpPort;
        }
    }

    private void watchAndSwipe() {
        // what the home header's live icon opens while rooms are live
        LiveRoomUpDownListActivity rooms = start(LiveRoomUpDownListActivity.class, null);
        RecyclerView pages = rooms.findViewById(R.id.recycler_view);
        JobRun.waitFor(() -> ((BaseQuickAdapter<?, ?>) pages.getAdapter()).getData().size() == 2);
        JobRun.layout(pages);
        JobRun.waitFor(() -> "rtmp://127.0.0.1/live/802".equals(rooms.getMweVideoView().getmCurrentUrl())); // newest first
        JobRun.waitFor(() -> !backend.where("live_session", s -> "802".equals(s.get("roomId").getAsString())).isEmpty());

        pages.scrollBy(0, pages.getChildAt(0).getHeight()); // a swipe up, settled on the next page
        pages.getLayoutManager().onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, rooms.currentPosition);
        assertEquals("rtmp://127.0.0.1/live/801", rooms.getMweVideoView().getmCurrentUrl());
        JobRun.waitFor(() -> !backend.where("live_session", s -> "801".equals(s.get("roomId").getAsString())).isEmpty());
    }

    /** Enters stored room 701 from the room list, as the signed-in viewer; the room has announced them. */
    private MyLiveRoomActivity enterMyRoom() {
        JsonObject room = new JsonObject();
        room.addProperty("id", "701");
        room.addProperty("videoId", 701);
        room.addProperty("sid", 9);
        room.addProperty("nickname", "小九");
        room.addProperty("living", true);
        backend.insert("live_room", room);
        return enterTheListedRoom(me);
    }

    /** Enters the one room the room list shows, as the signed-in viewer; the room has announced them. */
    private MyLiveRoomActivity enterTheListedRoom(JsonObject viewer) {
        MyLiveRoomListActivity list = start(MyLiveRoomListActivity.class, null);
        JobRun.waitFor(() -> list.roomListAdapter.getData().size() == 1);
        RecyclerView rooms = list.findViewById(R.id.recycler_view);
        JobRun.layout(rooms);
        rooms.getChildAt(0).performClick();
        MyLiveRoomActivity live = start(MyLiveRoomActivity.class, shadowOf(list).getNextStartedActivity());
        JobRun.waitFor(() -> !backend.where("live_session", s -> s.has("opened")
                && viewer.get("id").getAsString().equals(s.get("userId").getAsString())).isEmpty());
        return live;
    }

    private List<JsonObject> frames(String type) {
        return backend.where("live_frame", f -> f.get("text").getAsString().contains("\"type\":\"" + type + "\""));
    }

    @Test
    public void aMessageTypedInTheRoomGoesToTheRoom() {
        MyLiveRoomActivity live = enterMyRoom();
        live.findViewById(R.id.iv_chat).performClick();
        ((EditText) live.sendMessageDialog.findViewById(R.id.ed_barrage_message)).setText("主播好");
        live.sendMessageDialog.findViewById(R.id.btn_send_barrage).performClick();
        JobRun.waitFor(() -> !frames("msg").isEmpty());
        assertTrue(frames("msg").get(0).get("text").getAsString().contains("主播好"));
    }

    /** The gift dialog's first page: the gift's "give" button sends it. */
    private void giveFirstGift(MyLiveRoomActivity live) {
        live.findViewById(R.id.rl_gift_btn).performClick();
        JobRun.idle();
        DialogFragment dialog = (DialogFragment) live.getSupportFragmentManager().getFragments().get(0);
        Fragment tab = dialog.getChildFragmentManager().getFragments().get(0);
        RecyclerView gifts = tab.getView().findViewById(ViewIds.recycler_view);
        JobRun.layout(gifts);
        gifts.getChildAt(0).findViewById(R.id.tv_give_away).performClick();
    }

    @Test
    public void aGiftSentInTheRoomIsRecorded() {
        MyLiveRoomActivity live = enterMyRoom();
        giveFirstGift(live);
        JobRun.waitFor(() -> !backend.table("live_gift").isEmpty());
        JsonObject gift = backend.table("live_gift").get(0);
        assertEquals("701", gift.get("roomId").getAsString());
        assertEquals(1, gift.get("giftId").getAsInt());
        assertEquals(JobRun.sid(me), gift.get("sid").getAsInt());
    }

    @Test
    public void aViewersGiftIsShownOnTheAnchorsScreen() {
        MyPushCaptureActivity push = start(MyPushCaptureActivity.class, new Intent().putExtra("status", true));
        push.findViewById(R.id.tv_push_player).performClick();
        JobRun.waitFor(() -> push.getLiveEntity() != null);
        String roomId = String.valueOf(push.getLiveEntity().getVideoId());
        JobRun.waitFor(() -> !backend.where("live_session", s -> roomId.equals(s.get("roomId").getAsString())
                && s.get("anchor").getAsBoolean()).isEmpty()); // the anchor is in their room
        JsonObject viewer = JobRun.user(backend, "观众");
        JobRun.signIn(backend, viewer);
        MyLiveRoomActivity live = enterTheListedRoom(viewer);
        giveFirstGift(live);
        JobRun.waitFor(() -> !backend.table("live_gift").isEmpty());
        // shown on whichever of the two gift rows is free
        JobRun.waitFor(() -> push.firstGiftTag.getGiftId() == 1 || push.giftTag1.getGiftId() == 1);
        boolean left = push.firstGiftTag.getGiftId() == 1;
        assertEquals(View.VISIBLE, push.findViewById(left ? R.id.rl_gift_item0 : R.id.rl_gift_item1).getVisibility());
        assertEquals("送出 小心心", ((TextView) push.findViewById(left ? R.id.tv_typeText_item0 : R.id.tv_typeText_item1))
                .getText().toString());
    }

    @Test
    public void theChosenClarityIsShown() {
        MyLiveRoomActivity live = enterMyRoom();
        live.findViewById(R.id.iv_hd).performClick();
        live.clarityDialog.findViewById(R.id.tv_smooth).performClick();
        assertEquals(0, live.clarityIndex);
        assertEquals("清晰度:流畅", live.clarityView.getText().toString());
    }

    @Test
    public void aSignedOutViewerIsSentToLogInAndNoGiftIsSent() {
        MyLiveRoomActivity live = enterMyRoom();
        com.tencent.mmkv.MMKV.defaultMMKV().removeValueForKey("sp_access_token");
        giveFirstGift(live);
        assertEquals("com.jalsara.mbdh.login.ui.login.LoginActivity", shadowOf(live).getNextStartedActivity().getComponent().getClassName());
        JobRun.idle();
        assertTrue(backend.table("live_gift").isEmpty());
    }

    @Test
    public void goingLiveWithoutTheRealNameAuditOpensTheAudit() {
        me.addProperty("audit", false);
        JobRun.signIn(backend, me);
        com.jalsara.mbdh.main.MainActivity main = Robolectric.buildActivity(com.jalsara.mbdh.main.MainActivity.class).get();
        new com.jalsara.mbdh.main.MainActivity.DialogClickListener(0, main, main)
                .onClick(new android.app.AlertDialog.Builder(main).create(), 0);
        assertEquals(com.jalsara.mbdh.ruzhu.ShiMingRenZhengActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("请先实名认证后再试", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
