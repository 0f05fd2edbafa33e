/*
 * Robolectric tests of the live features: an anchor going live on the push screen, viewers
 * reaching rooms through the room list, and the goods, chat, gift, beauty and audience traffic
 * between them, all checked against rows the test backend stores. setUp signs in an audited anchor
 * and points the room service at this run's backend. roomsFromTheHomeHeader overwrites static
 * server settings, which the fields captured at construction let tearDown restore. In one test
 * both screens can run at once: a later signIn switches the user to a viewer while the anchor's
 * push screen stays open. Asynchronous results are awaited with JobRun.waitFor, and each activity
 * started through start is destroyed in tearDown.
 */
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
import com.jalsara.mbdh.live.LiveRoomUpDownListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huawei.weplayer.weplayer.BaseWeVideoView;
import app.config.ServerConfig;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** Going live, the live-room list and a room, as the program reaches them; the user is signed in and audited. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {
    private Backend backend;
    /**
     * The anchor's user row. The last test changes it and signs it in again.
     */
    private JsonObject me;
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * JUnit builds a new instance for each test, so these hold the server settings as they were
     * before this test changed them.
     */
    private final boolean useTestServer = ServerConfig.useTestServer;
    private final String testHost = ServerConfig.testHost, httpPort = ServerConfig.httpPort;

    @Before
    public void setUp() throws Exception {
        backend = JobRun.start();
        me = JobRun.user(backend, "主播");
        // With audit set to true, going live is let through. The last test sets it to false to
        // reach the audit screen instead.
        me.addProperty("audit", true);
        JobRun.signIn(backend, me);
        // the room service addresses a process starts with, at this run's server: ApiUrlManger builds its address
        // when a process first reads it, and the tests share one process
        UiUtil.setWSService(null);
        ApiUrlManger.ApiUrlInterface.loginLiveRoomApi = ApiUrlManger.ApiUrlInterface.liveRoomApi();
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        // Restored because roomsFromTheHomeHeader writes these statics, and later tests in the
        // same process would otherwise reach this run's port after its backend has stopped.
        ServerConfig.useTestServer = useTestServer;
        ServerConfig.testHost = testHost;
        ServerConfig.httpPort = httpPort;
        JobRun.stop(backend);
    }

    private <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        // No idle follows setup here; each caller waits with waitFor for the state it needs.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    /** The push screen as the "/push/MyPush" route opens it from the "+" sheet. */
    private MyPushCaptureActivity pushScreen() {
        return start(MyPushCaptureActivity.class, new Intent().putExtra("status", true)
                .setClassName("com.jalsara.mbdh", MyPushCaptureActivity.class.getName()));
    }

    /** 开始直播 tapped: pushing, and the anchor has joined their room and been announced; the room's id. */
    private String goLive(MyPushCaptureActivity push) {
        // Waits until the screen holds a live entity and its push log records onRtmpConnected. The
        // null check comes first, so the log is only read once the entity exists.
        push.findViewById(R.id.tv_push_player).performClick();
        JobRun.waitFor(() -> push.getLiveEntity() != null && push.getLogList().toString().contains("onRtmpConnected"));
        // The room id is the entity's video id as text, which is the key the live_room and
        // live_session rows use.
        String roomId = String.valueOf(push.getLiveEntity().getVideoId());
        // A session row for this room, flagged as anchor and carrying "opened", marks the anchor's
        // own join.
        JobRun.waitFor(() -> !backend.where("live_session", s -> roomId.equals(s.get("roomId").getAsString())
                && s.get("anchor").getAsBoolean() && s.has("opened")).isEmpty());
        return roomId;
    }

    @Test
    public void goingLiveMakesTheRoomAndStartsPushing() {
        MyPushCaptureActivity push = pushScreen();
        // on a phone's screen, 开始直播 is shown across the bottom, over the preview
        View decor = push.getWindow().getDecorView();
        // Laid out so positions and sizes are real before they are measured.
        JobRun.layout(decor);
        TextView startButton = push.findViewById(R.id.tv_push_player);
        int[] at = new int[2];
        startButton.getLocationInWindow(at);
        assertEquals("开始直播", startButton.getText().toString());
        // at[1] is the button's top in window coordinates, so at[1] plus its height is the bottom
        // edge. That edge must lie below y 1800, and the width must exceed 540 px.
        assertTrue(startButton.isShown() && startButton.getWidth() > 540 && at[1] + startButton.getHeight() > 1800);

        String roomId = goLive(push);
        // The room row going live produced: marked living, owned by the signed-in anchor, with the
        // push URI the publisher streams to.
        JsonObject room = backend.find("live_room", roomId);
        assertTrue(room.get("living").getAsBoolean());
        assertEquals(me.get("id").getAsString(), room.get("userId").getAsString());
        assertEquals(room.get("pushUri").getAsString(), push.getPublisher().getRtmpUrl());
        assertTrue(push.isLiveStarted());
        // The same button now shows the stop label.
        assertEquals("结束直播", startButton.getText().toString());
    }

    @Test
    public void theAnchorFeaturesOneOfTheRoomsGoods() {
        JsonObject room = new JsonObject(); // the anchor's room, live with two goods
        room.addProperty("id", "901");
        room.addProperty("userId", me.get("id").getAsString());
        room.addProperty("pushUri", "rtmp://127.0.0.1/live/901");
        room.addProperty("videoId", 901);
        room.addProperty("living", true);
        backend.insert("live_room", room);
        for (String name : new String[]{"茶具", "茶叶"}) {
            JsonObject good = new JsonObject();
            good.addProperty("videoId", "901");
            // 茶具 gets product id 51 and 茶叶 gets 52; both are priced 1999.
            good.addProperty("liveProductId", name.equals("茶具") ? "51" : "52");
            good.addProperty("title", name);
            good.addProperty("extra", name);
            good.addProperty("price", 1999);
            backend.insert("live_product", good);
        }
        MyPushCaptureActivity push = pushScreen();
        // Going live reuses the anchor's existing room 901, so its two goods are the ones offered.
        assertEquals("901", goLive(push));
        View goods = push.findViewById(R.id.rl_goods_btn);
        assertEquals(View.VISIBLE, goods.getVisibility());

        goods.performClick();
        JobRun.idle();
        // The goods dialog is taken as the first fragment of the push screen.
        app.ui.dialog.GoodsDialog dialog = (app.ui.dialog.GoodsDialog) push.getSupportFragmentManager().getFragments().get(0);
        JobRun.waitFor(() -> dialog.adapter.getData().size() == 2);
        // The heading counts the room's goods: 2.
        assertEquals("全部商品(2)", ((TextView) dialog.getView().findViewById(R.id.tv_goods_title)).getText().toString());
        RecyclerView list = dialog.getView().findViewById(R.id.recycler_view);
        JobRun.layout(list);
        list.getChildAt(0).findViewById(R.id.tv_set_goods_active).performClick(); // 讲解
        // The feature is sent out as a room frame. frames() filters the stored frames by their
        // type field.
        JobRun.waitFor(() -> !frames("active").isEmpty());
        // The first row is 茶具, the first good inserted.
        assertTrue(frames("active").get(0).get("text").getAsString().contains("茶具"));
    }

    @Test
    public void aViewersNamedMessageAndLeavingReachTheAnchor() {
        MyPushCaptureActivity push = pushScreen();
        goLive(push);
        JsonObject viewer = JobRun.user(backend, "观众");
        // Signing in the viewer switches the current user, while the anchor's push screen stays
        // live in the same process.
        JobRun.signIn(backend, viewer);
        LiveRoomUpDownListActivity rooms = roomsFromTheHomeHeader();
        View page = firstPage(rooms);
        JobRun.waitFor(() -> push.audienceAdapter.getData().size() == 2); // the viewer is announced
        page.findViewById(R.id.rl_chat_btn).performClick();
        ((EditText) rooms.commentPopup.findViewById(R.id.et_cmmt)).setText("主播好");
        rooms.commentPopup.findViewById(R.id.tv_ok).performClick();
        RecyclerView barrage = push.getBarrageList();
        JobRun.waitFor(() -> barrageText(barrage).contains("主播好"));
        // A barrage line reads name, colon, message; the whole text is also given as the failure
        // message.
        assertTrue(barrageText(barrage), barrageText(barrage).contains("观众:主播好"));

        rooms.showExitConfirm(); // the viewer leaves: the anchor's audience is the anchor alone
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        JobRun.waitFor(() -> push.audienceAdapter.getData().size() == 1);
        // The one left is the anchor, whose nickname was set in setUp.
        assertEquals("主播", ((com.huawei.base.push.MyLiveMessage.OnlineUsersBean) push.audienceAdapter.getData().get(0)).getNickname());
    }

    @Test
    public void theAnchorsBeautyFiltersAndProps() {
        JsonObject prop = new JsonObject(); // a face prop in the effect store the "more" screen downloads from
        // Type 10 and the name Cat.zip make up the asset path checked at the end,
        // Asset/10/Cat.zip.
        prop.addProperty("type", 10);
        prop.addProperty("name", "Cat.zip");
        // The data is only bytes to download; the test checks only the stored name and path.
        prop.addProperty("data", java.util.Base64.getEncoder().encodeToString("placeholder face prop".getBytes()));
        backend.insert("asset_package", prop);
        MyPushCaptureActivity push = pushScreen();
        // beauty is on when the screen opens; its switch turns it off
        push.findViewById(R.id.beautyLayout).performClick();
        assertEquals("美颜已开启", push.beautyLabel.getText().toString());
        push.beautySwitch.performClick();
        assertEquals("美颜已关闭", push.beautyLabel.getText().toString());

        // the bundled filter is offered, and applied once picked
        push.findViewById(R.id.filterLayout).performClick();
        // Index 1 holds the bundled filter.
        assertEquals("Warm", push.filterItems.get(1).getFilterName());
        push.filterView.performItemClick(1);
        // Picking it sets the capture effect's package id to the filter's name.
        assertEquals("Warm", push.mCaptureVideoFx.getCaptureVideoFxPackageId());

        // the props are those the "more" screen downloaded
        push.getMenuView().findViewById(R.id.tv_tab_daoju).performClick();
        push.faceUPropView.getChildAt(push.faceUPropView.getChildCount() - 1).performClick(); // 更多道具
        // The store is opened for a result. Its intent is started here by hand, and the store's
        // result is handed back with receiveResult, because Robolectric does not pass results
        // between the two activities by itself.
        Intent more = shadowOf(push).getNextStartedActivityForResult().intent;
        com.huawei.push.livepushdemo.download.PushAssetDownloadActivity store =
                start(com.huawei.push.livepushdemo.download.PushAssetDownloadActivity.class, more);
        assertEquals("更多人脸道具", ((TextView) store.findViewById(R.id.tv_title)).getText().toString());
        android.widget.LinearLayout rows = store.findViewById(R.id.ll_assets);
        // One row, from the single inserted package.
        JobRun.waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        JobRun.waitFor(() -> ((TextView) rows.getChildAt(0)).getText().toString().endsWith("已下载"));
        store.findViewById(R.id.iv_back).performClick();
        shadowOf(push).receiveResult(more, android.app.Activity.RESULT_OK, shadowOf(store).getResultIntent());
        // Two items: the one already offered, plus the downloaded prop.
        assertEquals(2, push.facePropItems.size());
        assertTrue(push.facePropItems.get(1).getFilterName().endsWith("Asset/10/Cat.zip"));
    }

    private static String barrageText(RecyclerView barrage) {
        // Only attached children are read, so the list is laid out first. The message texts are
        // joined, each followed by a newline.
        JobRun.layout(barrage);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < barrage.getChildCount(); i++) {
            text.append(((TextView) barrage.getChildAt(i).findViewById(R.id.tv_barrage_message)).getText()).append('\n');
        }
        return text.toString();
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
        LiveRoomUpDownListActivity rooms = roomsFromTheHomeHeader();
        RecyclerView pages = rooms.findViewById(R.id.recycler_view);
        JobRun.waitFor(() -> ((BaseQuickAdapter<?, ?>) pages.getAdapter()).getData().size() == 2);
        JobRun.layout(pages);
        JobRun.waitFor(() -> "rtmp://127.0.0.1/live/802".equals(rooms.getMweVideoView().getmCurrentUrl())); // newest first
        JobRun.waitFor(() -> !backend.where("live_session", s -> "802".equals(s.get("roomId").getAsString())).isEmpty());

        pages.scrollBy(0, pages.getChildAt(0).getHeight()); // a swipe up, settled on the next page
        // scrollBy moves the list without settling it, so the idle state is passed to the layout
        // manager directly. After that, the second page should be current and playing 801.
        pages.getLayoutManager().onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, rooms.currentPosition);
        assertEquals("rtmp://127.0.0.1/live/801", rooms.getMweVideoView().getmCurrentUrl());
        // Watching 801 adds a session row for it, as watching 802 did.
        JobRun.waitFor(() -> !backend.where("live_session", s -> "801".equals(s.get("roomId").getAsString())).isEmpty());
    }

    /** Leaving a room's screen pauses its stream; coming back plays it on. */
    @Test
    public void aRoomsStreamPausesWhileItsScreenIsLeft() {
        String stream = "rtmp://127.0.0.1/live/803";
        JsonObject room = new JsonObject();
        room.addProperty("id", "803");
        room.addProperty("videoId", 803);
        room.addProperty("sid", 9);
        room.addProperty("nickname", "小九");
        room.addProperty("inputSrc", stream);
        room.addProperty("living", true);
        backend.insert("live_room", room);
        // Registers this source with Robolectric's shadow player, 60000 ms long and prepared with
        // no delay, so the player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(60000, 0));
        LiveRoomUpDownListActivity rooms = roomsFromTheHomeHeader();
        // The room list's controller, started just above, is the one that pause and resume drive.
        ActivityController<?> screen = started.get(started.size() - 1);
        firstPage(rooms);
        JobRun.waitFor(() -> rooms.getMweVideoView().getCurrentPlayState() == BaseWeVideoView.STATE_PLAYING);

        screen.pause();
        // Pausing the activity pauses the player at once, and resuming plays it again, with no
        // wait in between.
        assertEquals(BaseWeVideoView.STATE_PAUSED, rooms.getMweVideoView().getCurrentPlayState());
        screen.resume();
        assertEquals(BaseWeVideoView.STATE_PLAYING, rooms.getMweVideoView().getCurrentPlayState());
    }

    /**
     * What the home header's live icon opens while rooms are live. The room list's service address is built
     * from the server settings: this run's server (tearDown puts them back).
     */
    private LiveRoomUpDownListActivity roomsFromTheHomeHeader() {
        // Host and port are taken from the backend's base URL. For a base URL with host h and port
        // p, testHost becomes h and httpPort becomes the text of p.
        java.net.URI server = java.net.URI.create(backend.baseUrl());
        ServerConfig.useTestServer = true;
        ServerConfig.testHost = server.getHost();
        ServerConfig.httpPort = String.valueOf(server.getPort());
        // Started last, so callers find its controller at the end of started.
        return start(LiveRoomUpDownListActivity.class, null);
    }

    private List<JsonObject> frames(String type) {
        // Matches the frame's JSON text. For type "active", it looks for "type":"active" with the
        // quotes as written.
        return backend.where("live_frame", f -> f.get("text").getAsString().contains("\"type\":\"" + type + "\""));
    }

    /** The first room's page, once the rooms have come in and been laid out. */
    private static View firstPage(LiveRoomUpDownListActivity rooms) {
        RecyclerView pages = rooms.findViewById(R.id.recycler_view);
        // Waits for at least one room before layout, since a list laid out empty has no child 0.
        JobRun.waitFor(() -> ((BaseQuickAdapter<?, ?>) pages.getAdapter()).getData().size() >= 1);
        JobRun.layout(pages);
        return pages.getChildAt(0);
    }

    /** The page's gift button, then the gift dialog's first gift's "give" button. */
    private static void giveFirstGift(LiveRoomUpDownListActivity rooms) {
        firstPage(rooms).findViewById(R.id.rl_gift_btn).performClick();
        JobRun.idle();
        // The gift dialog is taken as the first fragment, and its first child fragment as the gift
        // tab shown.
        DialogFragment dialog = (DialogFragment) rooms.getSupportFragmentManager().getFragments().get(0);
        Fragment tab = dialog.getChildFragmentManager().getFragments().get(0);
        RecyclerView gifts = tab.getView().findViewById(ViewIds.recycler_view);
        JobRun.layout(gifts);
        // The first gift in the tab.
        gifts.getChildAt(0).findViewById(R.id.tv_give_away).performClick();
    }

    @Test
    public void aViewersGiftIsRecordedAndShownOnTheAnchorsScreen() {
        MyPushCaptureActivity push = pushScreen();
        String roomId = goLive(push);
        JsonObject viewer = JobRun.user(backend, "观众");
        JobRun.signIn(backend, viewer);
        LiveRoomUpDownListActivity rooms = roomsFromTheHomeHeader();
        firstPage(rooms);
        JobRun.waitFor(() -> push.audienceAdapter.getData().size() == 2); // the viewer is announced
        giveFirstGift(rooms);
        // The gift is recorded as a live_gift row.
        JobRun.waitFor(() -> !backend.table("live_gift").isEmpty());
        JsonObject gift = backend.table("live_gift").get(0);
        assertEquals(roomId, gift.get("roomId").getAsString());
        assertEquals(1, gift.get("giftId").getAsInt());
        // The first gift has id 1, and the row's sid is the viewer's.
        assertEquals(JobRun.sid(viewer), gift.get("sid").getAsInt());
        // shown on whichever of the anchor's two gift rows is free
        JobRun.waitFor(() -> push.firstGiftTag.getGiftId() == 1 || push.giftTag1.getGiftId() == 1);
        // Whichever row took the gift decides which views are checked: the item0 views for
        // firstGiftTag, the item1 views for giftTag1.
        boolean left = push.firstGiftTag.getGiftId() == 1;
        assertEquals(View.VISIBLE, push.findViewById(left ? R.id.rl_gift_item0 : R.id.rl_gift_item1).getVisibility());
        assertEquals("送出 小心心", ((TextView) push.findViewById(left ? R.id.tv_typeText_item0 : R.id.tv_typeText_item1))
                .getText().toString());
        // The giver's name is the viewer's nickname.
        assertEquals("观众", ((TextView) push.findViewById(left ? R.id.tv_name_item0 : R.id.tv_name_item1)).getText().toString());
    }

    /** A viewer's goods sheet stays, for the same room, when the room's screen is made again (a rotation). */
    @Test
    public void aViewersGoodsSheetComesBackWhenTheRoomsScreenIsMadeAgain() {
        JsonObject room = new JsonObject();
        room.addProperty("id", "805");
        room.addProperty("videoId", 805);
        // This room has no nickname or stream; only its one good is used.
        room.addProperty("living", true);
        backend.insert("live_room", room);
        JsonObject good = new JsonObject();
        good.addProperty("videoId", "805");
        good.addProperty("liveProductId", "55");
        good.addProperty("title", "茶叶");
        good.addProperty("price", 1999);
        backend.insert("live_product", good);
        LiveRoomUpDownListActivity rooms = roomsFromTheHomeHeader();
        firstPage(rooms).findViewById(R.id.rl_goods_btn).performClick();
        JobRun.idle();

        ActivityController<?> screen = started.get(started.size() - 1);
        screen.recreate();
        JobRun.idle();
        // The restored goods dialog is found on the new activity, as its first fragment.
        app.ui.dialog.GoodsDialog again = (app.ui.dialog.GoodsDialog) ((LiveRoomUpDownListActivity) screen.get())
                .getSupportFragmentManager().getFragments().get(0);
        JobRun.waitFor(() -> again.adapter.getData().size() == 1);
        // The heading counts the room's single good: 1.
        assertEquals("全部商品(1)", ((TextView) again.getView().findViewById(R.id.tv_goods_title)).getText().toString());
        assertTrue(again.getDialog().isShowing());
    }

    @Test
    public void aSignedOutViewerIsSentToLogInAndNoGiftIsSent() {
        JsonObject room = new JsonObject();
        room.addProperty("id", "801");
        room.addProperty("videoId", 801);
        room.addProperty("living", true);
        backend.insert("live_room", room);
        // Removing the stored access token signs the user out before the room list opens.
        com.tencent.mmkv.MMKV.defaultMMKV().removeValueForKey("sp_access_token");
        LiveRoomUpDownListActivity rooms = roomsFromTheHomeHeader();
        giveFirstGift(rooms);
        // The gift tap starts the login screen instead of sending the gift.
        assertEquals("com.jalsara.mbdh.login.ui.login.LoginActivity", shadowOf(rooms).getNextStartedActivity().getComponent().getClassName());
        // Idles before the check, so any request the tap queued has had its chance to reach the
        // backend.
        JobRun.idle();
        assertTrue(backend.table("live_gift").isEmpty());
    }

    @Test
    public void goingLiveWithoutTheRealNameAuditOpensTheAudit() {
        me.addProperty("audit", false);
        // Signing in again makes the stored sign-in carry audit false.
        JobRun.signIn(backend, me);
        // Built but never set up: the activity is only needed as a context and as the listener's
        // target. It is not added to started, so tearDown leaves it alone.
        com.jalsara.mbdh.main.MainActivity main = Robolectric.buildActivity(com.jalsara.mbdh.main.MainActivity.class).get();
        // The click listener is called directly, with a fresh dialog and button 0.
        new com.jalsara.mbdh.main.MainActivity.DialogClickListener(0, main, main)
                .onClick(new android.app.AlertDialog.Builder(main).create(), 0);
        assertEquals(com.jalsara.mbdh.ruzhu.ShiMingRenZhengActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A toast also asks for the real-name audit first.
        assertEquals("请先实名认证后再试", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
