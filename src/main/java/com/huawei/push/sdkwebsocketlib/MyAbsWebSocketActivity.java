package com.huawei.push.sdkwebsocketlib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.anber.websocket.ErrorResponse;
import com.anber.websocket.LogUtils;
import com.anber.websocket.Response;
import com.anber.websocket.UiUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Base of the live-room screens (anchor and viewers). It lays the screen out through the init
 * hooks and keeps the room connection: {@link #login} joins a room at the room service address,
 * {@link #sendOpen} announces the signed-in user, the frames the room sends arrive in
 * {@link #onMessageResponse}, and {@link #sendMessage}, {@link #sendGift} and {@link #sendActive}
 * send barrage, gifts and the featured product.
 * The room service is reached over HTTP at the same address ("ws" becomes "http"): each call
 * posts one frame, and received frames are fetched while the room is joined.
 */
public abstract class MyAbsWebSocketActivity extends AppCompatActivity {
    /**
     * Delay between the end of one poll and the start of the next, so polls never overlap.
     */
    private static final long POLL_MS = 500;

    public Activity mActivity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so posts run in the order they are called. io() recreates it after a
     * shutdown.
     */
    private ScheduledExecutorService io;
    private volatile String serviceUrl;
    private volatile String session;
    /**
     * Position of the newest frame delivered. Every frame carries it as "since", and deliver drops
     * replies whose next is not above it.
     */
    private volatile long next;
    /**
     * Set on the worker once login succeeds and cleared by logout. send and poll do nothing while
     * it is false.
     */
    private volatile boolean joined;

    public abstract int initRootView();

    public void initViews() {
    }

    public void initTitle() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(initRootView());
        initViews();
        initTitle();
        initData();
        initListener();
    }

    /** Joins room roomId as userName/userId (anchor when isAnchor); extra is sent along when given. */
    public void login(String url, String roomId, String userName, String userId, boolean isAnchor, String extra) {
        // A second login first leaves the current room.
        if (joined) {
            logout();
        }
        if (url == null || url.isEmpty()) {
            onConnectError(new IllegalArgumentException("no room service address"));
            return;
        }
        UiUtil.setWSService(url);
        serviceUrl = url.replaceFirst("^ws", "http");
        final JsonObject frame = new JsonObject();
        frame.addProperty("action", "login");
        frame.addProperty("roomId", roomId);
        frame.addProperty("nickname", userName);
        frame.addProperty("userId", userId);
        frame.addProperty("anchor", isAnchor);
        if (extra != null) {
            frame.addProperty("extra", extra);
        }
        final ScheduledExecutorService worker = io();
        worker.execute(() -> {
            try {
                JsonObject data = post(frame);
                // A reply with no data object or no session throws here and is reported through
                // onConnectError.
                session = data.get("session").getAsString();
                // Resets the frame position for the new room before anything is delivered.
                next = 0;
                joined = true;
                mainHandler.post(this::onConnected);
                // Frames carried in the login reply are delivered before polling starts.
                deliver(data);
                // Polling runs on the same worker, and each poll schedules the next.
                worker.execute(this::poll);
            } catch (Exception e) {
                LogUtils.e("login failed: " + e);
                mainHandler.post(() -> onConnectError(e));
            }
        });
    }

    /** Leaves the room joined last; nothing happens when none is joined. */
    public void logout() {
        if (!joined) {
            return;
        }
        // Cleared before the post is queued, so the poll loop stops and sends fail at once.
        joined = false;
        final JsonObject frame = frame("logout");
        io().execute(() -> {
            try {
                post(frame);
            } catch (Exception e) {
                LogUtils.e("logout failed: " + e);
            }
            // Runs after the logout post whether or not it succeeded.
            mainHandler.post(this::onDisconnected);
        });
    }

    /** Makes the signed-in user (access token) known to the room, which then announces them. */
    public void sendOpen(String accessToken) {
        JsonObject frame = frame("send");
        frame.addProperty("type", "open");
        frame.addProperty("token", accessToken);
        send(frame);
    }

    /** Asks the room for a page of its online users. */
    public void sendOnline(int page) {
        JsonObject frame = frame("send");
        frame.addProperty("type", "online");
        frame.addProperty("page", page);
        send(frame);
    }

    /** Sends a barrage (chat) message to the room. */
    public void sendMessage(String content) {
        JsonObject frame = frame("send");
        frame.addProperty("type", "msg");
        frame.addProperty("content", content);
        send(frame);
    }

    /** Sends gift giftId to the room's anchor. */
    public void sendGift(int giftId) {
        JsonObject frame = frame("send");
        frame.addProperty("type", "gift");
        frame.addProperty("giftId", giftId);
        send(frame);
    }

    /** Shows product liveProductId to the room as the featured ("active") product. */
    public void sendActive(String liveProductId) {
        JsonObject frame = frame("send");
        frame.addProperty("type", "active");
        frame.addProperty("liveProductId", liveProductId);
        send(frame);
    }

    public void sendActive(int liveProductId) {
        sendActive(String.valueOf(liveProductId));
    }

    public void onConnected() {
    }

    public void onConnectError(Throwable cause) {
    }

    public void onDisconnected() {
    }

    public void onMessageResponse(Response response) {
    }

    public void onSendMessageError(ErrorResponse error) {
    }

    @Override
    protected void onDestroy() {
        // logout runs first so its post is queued before io.shutdown(). shutdown still runs queued
        // tasks, so the logout is sent.
        logout();
        super.onDestroy();
        if (io != null) {
            io.shutdown();
        }
    }

    private JsonObject frame(String action) {
        JsonObject frame = new JsonObject();
        frame.addProperty("action", action);
        // The session and since values are read now; send() refreshes since on the worker just
        // before posting.
        frame.addProperty("session", session);
        frame.addProperty("since", next);
        return frame;
    }

    private void send(final JsonObject frame) {
        final String text = frame.toString();
        // When not joined, the error is reported at once on the calling thread and nothing is
        // posted.
        if (!joined) {
            onSendMessageError(new ErrorResponse(-1, "未连接", text));
            return;
        }
        io().execute(() -> {
            try {
                // Read again on the worker, because deliveries queued ahead of this task may have
                // raised next.
                frame.addProperty("since", next);
                deliver(post(frame));
            } catch (Exception e) {
                // String.valueOf turns a null exception message into "null" instead of failing.
                mainHandler.post(() -> onSendMessageError(new ErrorResponse(-1, String.valueOf(e.getMessage()), text)));
            }
        });
    }

    private void poll() {
        // Ends the loop once logout has cleared joined.
        if (!joined) {
            return;
        }
        JsonObject frame = frame("poll");
        try {
            deliver(post(frame));
        } catch (Exception e) {
            LogUtils.e("poll failed: " + e);
        }
        ScheduledExecutorService worker = io;
        // Reschedules only while joined and while the executor is running, because scheduling on a
        // shut-down executor throws.
        if (joined && worker != null && !worker.isShutdown()) {
            worker.schedule(this::poll, POLL_MS, TimeUnit.MILLISECONDS);
        }
    }

    /** Hands the frames of a reply to onMessageResponse on the main thread, each once. */
    private synchronized void deliver(JsonObject data) {
        if (data == null || !data.has("frames")) {
            return;
        }
        JsonArray frames = data.getAsJsonArray("frames");
        // A reply with frames but no "next" throws, and the caller treats that as a failed call.
        long last = data.get("next").getAsLong();
        // A reply whose next is not above the current one was already delivered and is dropped
        // whole. For example, next 12 when 12 is stored delivers nothing.
        if (last <= next) {
            return;
        }
        next = last;
        for (JsonElement f : frames) {
            final String text = f.getAsString();
            // Each frame is posted to the main thread on its own, in order.
            mainHandler.post(() -> onMessageResponse(new Response(text)));
        }
    }

    private synchronized ScheduledExecutorService io() {
        // Recreated after onDestroy's shutdown, so later calls still run.
        if (io == null || io.isShutdown()) {
            io = Executors.newSingleThreadScheduledExecutor();
        }
        return io;
    }

    private JsonObject post(JsonObject frame) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(serviceUrl).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setConnectTimeout(10000);
        c.setReadTimeout(10000);
        c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(frame.toString().getBytes(StandardCharsets.UTF_8));
        }
        int status = c.getResponseCode();
        // Error statuses (400 and up) still have their body read, so the service's code and msg
        // reach the caller.
        InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        // getErrorStream can be null. The body is then empty, and parsing it throws.
        for (int n; in != null && (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        JsonObject reply = JsonParser.parseString(buf.toString("UTF-8")).getAsJsonObject();
        // Any code other than "0" fails the call with the reply's msg.
        if (!"0".equals(reply.get("code").getAsString())) {
            throw new IOException(reply.get("msg").getAsString());
        }
        // Returns null when there is no data object. deliver ignores null, but login fails on it.
        return reply.has("data") && reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : null;
    }
}
