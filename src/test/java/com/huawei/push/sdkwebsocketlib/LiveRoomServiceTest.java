/*
 * Robolectric tests of the room websocket client, MyAbsWebSocketActivity, against a fresh Backend
 * for each test that tearDown stops; the websocket address is built from the backend's HTTP base
 * URL. Room subclasses the activity and records the connection, raw texts, parsed MyLiveMessage
 * objects and send errors. join inserts a user and a session, logs in to the room, waits for the
 * connection and sends open with that session's token. The tests cover barrage reaching both sides
 * and shown by the barrage adapter, online counts on open and close, stored gifts, the featured
 * product, and sends the room refuses.
 */
package com.huawei.push.sdkwebsocketlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anber.websocket.ErrorResponse;
import com.anber.websocket.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.huawei.base.push.MyBarrageListAdapter;
import com.huawei.base.push.MyLiveMessage;
import com.huawei.base.push.SendMessageDialog;
import com.jalsara.mbdh.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Barrage, gifts and the featured product through a room's connection to the room service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveRoomServiceTest {
    /** A room screen as the live rooms are: it keeps what the room sends. */
    public static class Room extends MyAbsWebSocketActivity {
        final List<MyLiveMessage> received = new ArrayList<>();
        final List<String> texts = new ArrayList<>();
        final List<ErrorResponse> errors = new ArrayList<>();
        /**
         * Set by onConnected; join waits for it before sending open.
         */
        boolean connected;

        @Override
        public int initRootView() {
            // Room draws nothing of its own; this layout only gives the activity a content view.
            return R.layout.item_push_log;
        }

        @Override
        public void onConnected() {
            connected = true;
        }

        @Override
        public void onMessageResponse(Response response) {
            texts.add(response.getResponseText());
            received.add(new Gson().fromJson(response.getResponseText(), MyLiveMessage.class));
        }

        @Override
        public void onSendMessageError(ErrorResponse error) {
            errors.add(error);
        }

        /**
         * Searches from the end, so the newest message of that type is returned; null if none has
         * arrived.
         */
        MyLiveMessage last(String type) {
            for (int i = received.size() - 1; i >= 0; i--) {
                if (type.equals(received.get(i).getType())) {
                    return received.get(i);
                }
            }
            return null;
        }
    }

    private Backend backend;
    private String service;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // replace turns the http scheme into ws, then the room path is appended, so the base URL
        // has to end with a slash.
        service = backend.baseUrl().replace("http", "ws") + "api/live/websocket/live/";
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 250 rounds of idling and 20 ms sleep, about 5 s, before the final assertion.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Joins as a signed-in user (their profile and session in the backend) and announces them. */
    private Room join(String roomId, String name, String id, boolean anchor) throws InterruptedException {
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("nickname", name);
        backend.insert("users", user);
        // The session token is "token-" plus the user id, the same string sendOpen sends below.
        backend.sessions.put("token-" + id, id);
        Room room = Robolectric.buildActivity(Room.class).setup().get();
        room.login(service, roomId, name, id, anchor, null);
        // open is sent only after the socket reports connected.
        await(() -> room.connected);
        room.sendOpen("token-" + id);
        return room;
    }

    @Test
    public void barrageTypedInTheSendDialogReachesEveryoneInTheRoom() throws Exception {
        Room anchor = join("88", "主播", "7", true);
        await(() -> anchor.last("set") != null);
        assertTrue(anchor.texts.get(0).contains("rtmp://"));
        Room viewer = join("88", "观众", "9", false);
        // The anchor's own join also produced an "open" message, so the wait is for one naming the
        // viewer.
        await(() -> anchor.last("open") != null && "观众".equals(anchor.last("open").getNickname()));
        // Two online: the anchor and the viewer.
        assertEquals(2, anchor.last("open").getOnlineNum());

        // The dialog's send callback is the viewer's sendMessage, so clicking send posts the typed
        // text as barrage.
        SendMessageDialog dialog = new SendMessageDialog(viewer, viewer::sendMessage);
        dialog.show();
        ((EditText) dialog.findViewById(R.id.ed_barrage_message)).setText("你好");
        ((Button) dialog.findViewById(R.id.btn_send_barrage)).performClick();

        await(() -> anchor.last("msg") != null && viewer.last("msg") != null);
        assertEquals("你好", anchor.last("msg").getContent());
        assertEquals("观众", anchor.last("msg").getNickname());
        // sid is the sender's user id, 9, as a number.
        assertEquals(9, anchor.last("msg").getSid());
        // the anchor's barrage list shows it, newest first, as "name:message"
        List<MyLiveMessage> barrage = new ArrayList<>();
        barrage.add(0, anchor.last("msg"));
        MyBarrageListAdapter adapter = new MyBarrageListAdapter(anchor);
        adapter.setMessages(barrage);
        // Builds the holder with a plain FrameLayout parent and view type 0, then binds position
        // 0.
        MyBarrageListAdapter.BarrageHolder holder = adapter.onCreateViewHolder(new FrameLayout(anchor), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("观众:你好", ((TextView) holder.itemView.findViewById(R.id.tv_barrage_message)).getText().toString());

        viewer.logout();
        await(() -> anchor.last("close") != null);
        // After the viewer logs out the count drops back to 1.
        assertEquals(1, anchor.last("close").getOnlineNum());
    }

    @Test
    public void giftsAndTheFeaturedProductReachTheAnchor() throws Exception {
        Room anchor = join("66", "主播", "7", true);
        Room viewer = join("66", "观众", "9", false);
        viewer.sendGift(3);
        await(() -> anchor.last("gift") != null);
        assertEquals(3, anchor.last("gift").getGiftId());
        assertEquals(9, anchor.last("gift").getSid());
        // The backend stores each gift, so one gift leaves one row.
        assertEquals(1, backend.table("live_gift").size());

        JsonObject product = new JsonObject();
        product.addProperty("liveProductId", "501");
        product.addProperty("price", 1999);
        product.addProperty("extra", "茶具");
        backend.insert("live_product", product);
        // The anchor names the product by the liveProductId inserted above. The viewer receives
        // the product with that row's extra.
        anchor.sendActive("501");
        await(() -> viewer.last("active") != null);
        assertNotNull(viewer.last("active").getLiveProduct());
        assertEquals("茶具", viewer.last("active").getLiveProduct().getExtra());
    }

    @Test
    public void sendsThatTheRoomRefusesComeBackAsSendErrors() throws Exception {
        Room lonely = Robolectric.buildActivity(Room.class).setup().get();
        // A room that never logged in: the error is counted right away, with no waiting.
        lonely.sendMessage("not joined");
        assertEquals(1, lonely.errors.size());

        Room guest = Robolectric.buildActivity(Room.class).setup().get();
        // Connected but never sent open, so the message is refused and the error arrives
        // asynchronously.
        guest.login(service, "55", "游客", "guest", false, null);
        await(() -> guest.connected);
        guest.sendMessage("匿名");
        await(() -> guest.errors.size() == 1);

        Room viewer = join("55", "观众", "9", false);
        // Product "404" was never inserted and gift 0 is refused; each gives one error, for a
        // total of 2.
        viewer.sendActive("404");
        viewer.sendGift(0);
        await(() -> viewer.errors.size() == 2);
        // None of the refused sends reached a room as a message.
        assertEquals(null, guest.last("msg"));
        assertEquals(null, viewer.last("active"));
        assertEquals(null, viewer.last("gift"));
    }
}
