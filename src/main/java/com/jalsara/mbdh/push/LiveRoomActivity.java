/*
 * Runs a viewer screen for a live room. The launching intent supplies the room, host name, stream
 * URLs and counts. The code joins the room over a websocket as a guest and plays the intent's URLs
 * in a video view that can switch between definitions. A self-reposting runnable refreshes the
 * on-screen stats every 100 ms until onDestroy removes it. Websocket callbacks and
 * PlayerStatusEvent posts from EventBus prepend timestamped lines to statusLogs, and they mirror
 * status to the log dialog once it exists. initData writes to views looked up in initViews and to
 * statusLogs created in initTitle, so it needs both to have run first.
 */
package com.jalsara.mbdh.push;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.live.listener.BarrageSendCallback;
import app.live.listener.ClarityCallback;
import app.live.listener.LiveStreamUrlFetcher;
import app.ui.adapter.AvatarAdapter;
import app.log.AppLog;

import com.anber.websocket.ErrorResponse;
import com.anber.websocket.LogUtils;
import com.anber.websocket.Response;
import com.anber.websocket.UiUtil;
import com.huawei.base.http.retrofit.response.LiveStreamUrl;
import com.huawei.base.push.BarrageItemDecoration;
import com.huawei.base.push.BarrageListAdapter;
import com.huawei.base.push.LiveMessage;
import com.huawei.base.push.SelectClarityListDialog;
import com.huawei.base.push.SendMessageDialog;
import com.huawei.push.livepushdemo.bean.VideoAcquisition;
import com.huawei.push.livepushdemo.dialog.PushLogDialog;
import com.huawei.push.sdkwebsocketlib.MyAbsWebSocketActivity;
import com.huawei.weplayer.event.PlayerStatusEvent;
import com.huawei.weplayer.util.JsonUtil;
import com.huawei.weplayer.videocontroller.DefinitionController;
import com.huawei.weplayer.videocontroller.StandardVideoController;
import com.huawei.weplayer.weplayer.DefinitionWeVideoView;
import com.huawei.weplayer.weplayer.PlayerConfig;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.adapter.AudienceIconDecoration;
import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiveRoomActivity extends MyAbsWebSocketActivity implements View.OnClickListener {
    public DefinitionWeVideoView videoView;
    public TextView roomNameText;
    public TextView roomIdText;
    public TextView watcherCountText;
    public ImageView closeView;
    public Button barrageButton;
    public Button chatButton;
    public Button landscapeButton;
    public Button logButton;
    public Button hdButton;
    public Button turnHdButton;
    public TextView clarityText;
    public TextView bitrateText;
    public TextView frameRateText;
    public RecyclerView audienceIconList;
    public RecyclerView barrageList;
    public BarrageListAdapter barrageAdapter;
    public AvatarAdapter audienceAdapter;
    public List<LiveStreamUrl> playUrls;
    /**
     * Index into whichever URL list turnHdButton switches to, so that list needs at least three
     * entries while this stays 2.
     */
    public int clarityIndex = 2;
    public List<LiveStreamUrl> defaultUrls = new ArrayList<>();
    /**
     * Starts false even though initData plays playUrls, so the first tap of turnHdButton takes the
     * playUrls branch and reloads those same URLs rather than switching to defaultUrls.
     */
    public boolean isPlayUrlActive;
    public boolean barrageVisible = true;
    public PushLogDialog logDialog;
    /**
     * Created in initTitle and kept newest-first: each writer inserts at index 0, so the latest
     * event is always element 0.
     */
    public List<String> statusLogs;
    public String userName;
    /**
     * Static and shared by every instance; the stats runnable posted on it is removed when the
     * activity is destroyed.
     */
    public static Handler handler = new Handler();
    /**
     * Held in a field so onDestroy can pass the same instance to removeCallbacks.
     */
    private Runnable statsRunnable;
    public String roomId;
    /**
     * Number of placeholder avatars to show; 0 when the intent has no "audience" extra, which
     * leaves the avatar row untouched.
     */
    public int audienceCount;
    public int onlineCount;
    public List<LiveMessage> messages;
    public SendMessageDialog sendDialog;
    public SelectClarityListDialog clarityDialog;

    /**
     * A fresh SimpleDateFormat per call avoids sharing one non-thread-safe formatter. It gives
     * 24-hour time: 2:03:07 pm becomes "14:03:07".
     */
    public final String getCurrentTime() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        return sDateFormat.format(new Date(System.currentTimeMillis()));
    }


    @Override
    public int initRootView() {
        return R.layout.activity_live_room_detail;
    }

    @Override
    public void initData() {
        messages = new ArrayList<>();
        if (getIntent() != null) {
            userName = getIntent().getStringExtra("userName");
            String userId = getIntent().getStringExtra("userId");
            roomId = getIntent().getStringExtra("roomId");
            Bundle extras = getIntent().getExtras();
            // The cast is unchecked; the extra is expected to be a serialized List of
            // LiveStreamUrl.
            playUrls = (List<LiveStreamUrl>) getIntent().getSerializableExtra("playUrl");
            audienceCount = getIntent().getIntExtra("audience", 0);
            onlineCount = getIntent().getIntExtra("onLineCount", 0);
        }
        // defaultUrls is empty on a new instance, so the first initData always starts a
        // LiveStreamUrlFetcher on its own thread, with this activity passed in.
        if (defaultUrls.size() <= 0) {
            Thread thread = new Thread(new LiveStreamUrlFetcher(this));
            thread.start();
        }
        // Initial text from the intent's online count; later "online_num" websocket messages
        // overwrite it.
        watcherCountText.setText(String.format(Locale.CHINA, "%d人观看", onlineCount));
        // Joins the room under a fixed guest nickname and a random UUID, so each launch gets a
        // different user id.
        login(UiUtil.getWSService(),roomId,"游客默认昵称", UUID.randomUUID().toString(), Boolean.FALSE,null);

        // The definition map must be set before start so the player has keyed URLs to choose from.
        videoView.setDefinitionVideos(buildDefinitionMap(playUrls));
        PlayerConfig.Builder builder = new PlayerConfig.Builder();
        videoView.setPlayerConfig(builder.build());
        StandardVideoController controller = new DefinitionController(this);

        boolean playError = controller.isPlayError();
        if (playError) {
            controller.hidePortrait();
        }
        controller.setLive();
        videoView.setVideoController(controller);
        controller.setLiveRoom();
        videoView.start(true);
        controller.hidePortrait();
        roomNameText.setText(userName);
        roomIdText.setText(String.format("ID:%s", roomId));
        // The row holds one item per viewer, with values 0..n-1: audienceCount 3 gives [0, 1, 2].
        // The horizontal layout is reversed, so item 0 sits at the far end.
        if (audienceCount > 0) {
            audienceIconList.setVisibility(View.VISIBLE);
            List<Integer> integers = new ArrayList<>();
            for (int i = 0; i < audienceCount; i++) {
                integers.add(i);
            }
            audienceAdapter = new AvatarAdapter(R.layout.item_audience_icon, integers);
            audienceIconList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
            audienceIconList.addItemDecoration(new AudienceIconDecoration(this));
            audienceIconList.setAdapter(audienceAdapter);
        }
        // On each run this reads the video size from the media player when one exists, and uses
        // 0×0 otherwise. A 1280×720 stream shows "RES:1280*720" in the log dialog.
        statsRunnable = new Runnable() {
            @Override
            public void run() {
                int width = 0;
                int height = 0;

                if (videoView.getmMediaPlayer() != null) {
                    width = videoView.getmMediaPlayer().getVideoWidth();
                    height = videoView.getmMediaPlayer().getVideoHeight();
                }
                int videoBitrate = 0;
                int videoFramerate = 0;
                bitrateText.setText(String.format("码率:%skbp/s", videoBitrate));
                frameRateText.setText(String.format("帧率:%sf/s", videoFramerate));
                if (logDialog != null) {
                    logDialog.setFps(String.format(Locale.CHINA, "FPS:%df/s", videoFramerate));
                    logDialog.setRes(String.format(Locale.CHINA, "RES:%d*%d", width, height));
                }
                // Reschedules itself, so the loop continues until onDestroy removes it from the
                // static handler.
                handler.postDelayed(this, 100);
            }
        };
        handler.postDelayed(statsRunnable, 100);

    }

    @Override
    public void initListener() {
        closeView.setOnClickListener(this);
        chatButton.setOnClickListener(this);
        hdButton.setOnClickListener(this);
        logButton.setOnClickListener(this);
        // The initial focus drawable matches barrageVisible starting true.
        barrageButton.setBackground(getResources().getDrawable(R.drawable.icon_barrage_focus));
        barrageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips barrageVisible and hides or shows the barrage list, with the
                // matching drawable. Messages keep being added to the adapter while the list is
                // hidden.
                if (barrageVisible) {
                    barrageVisible = false;
                    barrageList.setVisibility(View.GONE);
                    barrageButton.setBackground(getResources().getDrawable(R.drawable.icon_barrage_normal));
                } else {
                    barrageVisible = true;
                    barrageList.setVisibility(View.VISIBLE);
                    barrageButton.setBackground(getResources().getDrawable(R.drawable.icon_barrage_focus));
                }
            }
        });

        turnHdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first branch switches to the intent's playUrls when they are not already
                // active. Any other tap falls to defaultUrls, but only if the fetch has produced
                // some; otherwise the tap changes nothing. The definition map is rebuilt before
                // switchDefinition so the description passed in is a key of the current map.
                if (!isPlayUrlActive && playUrls.size() > 0) {
                    isPlayUrlActive = true;
                    turnHdButton.setBackground(getResources().getDrawable(R.drawable.icon_turn_on));
                    videoView.setDefinitionVideos(buildDefinitionMap(playUrls));
                    videoView.switchDefinition(playUrls.get(clarityIndex).getDesc());
                } else if (defaultUrls.size() > 0) {
                    isPlayUrlActive = false;
                    turnHdButton.setBackground(getResources().getDrawable(R.drawable.icon_turn_off));
                    videoView.setDefinitionVideos(buildDefinitionMap(defaultUrls));
                    videoView.switchDefinition(defaultUrls.get(clarityIndex).getDesc());
                }
            }
        });

    }

    @Override
    public void initTitle() {
        statusLogs = new ArrayList<>();
        // A runtime permission request is only needed from API 23 onward; request code 100
        // identifies it in the result callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
            }

        }
        // The isRegistered check keeps a repeated initTitle from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void initViews() {
        videoView = findViewById(R.id.dwv_video);
        CircleImageView circleImageView = findViewById(R.id.circle_view_live);
        roomNameText = findViewById(R.id.tv_live_room_detail_name);
        roomIdText = findViewById(R.id.tv_room_id);
        watcherCountText = findViewById(R.id.tv_watcher_number);
        closeView = findViewById(R.id.iv_live_close);
        barrageButton = findViewById(R.id.iv_barrage);
        chatButton = findViewById(R.id.iv_chat);
        landscapeButton = findViewById(R.id.iv_landscape);
        hdButton = findViewById(R.id.iv_hd);
        logButton = findViewById(R.id.iv_log);
        turnHdButton = findViewById(R.id.btn_turn_or_off_hd);
        bitrateText = findViewById(R.id.tv_bitrate);
        clarityText = findViewById(R.id.tv_clarity);
        frameRateText = findViewById(R.id.tv_frame_rate);
        audienceIconList = findViewById(R.id.rv_audience_icon);
        barrageList = findViewById(R.id.rv_barrage);
        landscapeButton.setVisibility(View.GONE);
        barrageAdapter = new BarrageListAdapter(this);
        // The vertical layout is reversed, so index 0 is drawn at the bottom. Because
        // onMessageResponse inserts each new barrage at index 0, the newest barrage appears at the
        // bottom.
        barrageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
        barrageList.addItemDecoration(new BarrageItemDecoration());
        barrageList.setAdapter(barrageAdapter);
    }

    /**
     * Keys are the descriptions and values the URLs, in list order, since LinkedHashMap keeps
     * insertion order. For a duplicate description, the later URL replaces the earlier one but
     * keeps the first position. An empty list gives an empty map.
     */
    public final LinkedHashMap<String, String> buildDefinitionMap(List<LiveStreamUrl> playUrls) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < playUrls.size(); i++) {
            map.put(playUrls.get(i).getDesc(), playUrls.get(i).getUrl());
        }
        return map;
    }

    @Override
    public void onBackPressed() {
        // Leaves the room by calling logout after the default back handling.
        super.onBackPressed();
        logout();
    }

    @Override
    public void onClick(View v) {
        // Each dialog is created on first use and reused afterwards. Once shown, it is pinned to
        // the bottom and widened to the display width. The width change only takes effect when the
        // modified attributes are written back with setAttributes.
        switch (v.getId()) {
            case R.id.iv_live_close:
                logout();
                onBackPressed();
                break;
            case R.id.iv_chat:
                if (sendDialog == null) {
                    sendDialog = new SendMessageDialog(this, new BarrageSendCallback(this));
                }
                sendDialog.show();
                Window chatDialogWindow = sendDialog.getWindow();
                if (chatDialogWindow != null) {
                    chatDialogWindow.setGravity(Gravity.BOTTOM);
                }
                Display chatDisplay = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams chatLp = sendDialog.getWindow().getAttributes();
                chatLp.width = chatDisplay.getWidth();
                /* 设置生效 */
                sendDialog.getWindow().setAttributes(chatLp);
                break;
            case R.id.iv_hd:
                if (clarityDialog == null) {
                    clarityDialog = new SelectClarityListDialog(this, new ClarityCallback(this), false);
                }
                clarityDialog.show();
                Window clarityDialogWindow = clarityDialog.getWindow();
                if (clarityDialogWindow != null) {
                    clarityDialogWindow.setGravity(Gravity.BOTTOM);
                }
                Display clarityDisplay = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams clarityLp = clarityDialog.getWindow().getAttributes();
                clarityLp.width = clarityDisplay.getWidth();
                clarityDialog.getWindow().setAttributes(clarityLp);
                clarityDialog.setCanceledOnTouchOutside(true);
                break;

            case R.id.iv_log:
                VideoAcquisition videoAcquisition = new VideoAcquisition();
                String currentTime = getCurrentTime();
                if (logDialog == null) {
                    // Built with the shared statusLogs list and a VideoAcquisition, and only on
                    // the first tap; later taps reuse the existing dialog.
                    logDialog = new PushLogDialog(this, videoAcquisition, statusLogs);
                }
                logDialog.show();
                Window logDialogWindow = logDialog.getWindow();
                if (logDialogWindow != null) {
                    logDialogWindow.setGravity(Gravity.BOTTOM);
                }
                Display logDisplay = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams logLp = logDialog.getWindow().getAttributes();
                logLp.width = logDisplay.getWidth();
                logDialog.getWindow().setAttributes(logLp);
                logDialog.setCanceledOnTouchOutside(true);
                break;
        }
    }

    /**
     * The time is concatenated with no separator, e.g. "14:03:07websocket连接失败：…". The same text
     * goes to the log dialog only if it has been opened once.
     */
    @Override
    public void onConnectError(Throwable cause) {
        super.onConnectError(cause);
        statusLogs.add(0, getCurrentTime() + "websocket连接失败：" + cause.toString());
        if (logDialog != null) {
            logDialog.setRtmpStatus("连接失败：" + cause.toString());
        }
        Toast.makeText(this, "连接失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConnected() {
        super.onConnected();
        statusLogs.add(0, getCurrentTime() + "websocket连接成功");
        if (logDialog != null) {
            logDialog.setRtmpStatus("连接成功");
        }
        LogUtils.e("---xxb--- : onConnected");
        Toast.makeText(this, "连接成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMessageResponse(Response response) {
        // Only non-empty responses are parsed into a LiveMessage. A "barrage" message is prepended
        // to messages, the adapter is refreshed and given the list, and an open send dialog shows
        // success. An "online_num" message uses its message text as the count, so "12" gives
        // "12人观看" and an empty one gives "0人观看". Other types are ignored.
        if (response != null && !TextUtils.isEmpty(response.getResponseText())) {
            LiveMessage searchRoomData = (LiveMessage) JsonUtil.stringToObject(response.getResponseText(), LiveMessage.class);
            if ("barrage".equals(searchRoomData.getType())) {
                messages.add(0, searchRoomData);
                barrageAdapter.notifyDataSetChanged();
                barrageAdapter.setMessages(messages);
                if (sendDialog != null) {
                    sendDialog.showSuccessUI();
                }
            } else if ("online_num".equals(searchRoomData.getType())) {
                watcherCountText.setText(String.format("%s人观看", TextUtils.isEmpty(searchRoomData.getMessage()) ? "0" : searchRoomData.getMessage()));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handler is static and the runnable reposts itself, so without this removal it would
        // keep running and keep touching this activity's views after destroy.
        handler.removeCallbacks(statsRunnable);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The player is muted and its state listeners cleared before release.
        videoView.setMute(true);
        videoView.clearOnVideoViewStateChangeListeners();
        videoView.release();
    }

    @Subscribe
    public void onEvent(PlayerStatusEvent playerStatusEvent) {
        statusLogs.add(0, getCurrentTime() + playerStatusEvent.getStatus());
        if (logDialog != null) {
            logDialog.setRtmpStatus(playerStatusEvent.getStatus());
        }
    }

    @Override
    public void onSendMessageError(ErrorResponse response) {
        if (logDialog != null) {
            logDialog.setRtmpStatus(response.getErrorCode() + response.getDescription());
        }
        AppLog.log("onSendMessageError: " + response.getDescription());
    }
}
