/*
 * Runs the viewer side of a live room: it reads room, user and stream details from the launching
 * Intent, plays the stream in a live-mode video view, logs in over the inherited WebSocket and
 * reacts to the JSON messages that come back. Each message is parsed into MyLiveMessage and
 * dispatched by its type string to the barrage list, the online-audience row, two gift banners or
 * a timed product card. The two gift banners share a pair of MyGiftTag objects and per-slot
 * disposables, so a repeated gift from the same sender raises the count on the banner already
 * showing it instead of taking a new slot. A static Handler refreshes the stats overlay every 100
 * ms until onDestroy, and log lines from the socket and the player's EventBus events are kept
 * newest-first in logList for the log dialog.
 */
package com.jalsara.mbdh.push;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.imageloader.DrawableIds;
import app.imageloader.ImageLoaderDelegate;
import app.imageloader.LauncherIds;
import app.ui.adapter.AvatarAdapter;
import app.ui.adapter.OnlineAudienceAdapter;
import app.share.wechat.GiftResources;
import app.live.listener.LiveRoomBarrageCallback;
import app.live.listener.LiveRoomClarityCallback;
import app.live.listener.LiveRoomFadeAnimListener;
import app.live.listener.LiveRoomFadeNestedAnimListener;
import app.live.listener.LiveRoomGoodsClick;
import app.live.listener.LiveRoomHideClick;
import app.live.listener.LiveRoomProductClick;
import app.live.listener.LiveRoomSlideAnimListener;
import app.live.listener.LiveRoomSlideNestedAnimListener;
import app.live.listener.LiveRoomStreamUrlFetcher;
import app.live.listener.LiveRoomTimerObserver;
import app.ui.dialog.GoodsDialog;
import app.ui.dialog.LiveRoomGiftDialog;
import app.ui.dialog.OnlineUsersDialog;
import app.banner.ContentHelper;
import app.math.MathUtils;
import com.bumptech.glide.request.RequestOptions;

import com.anber.websocket.ErrorResponse;
import com.anber.websocket.LogUtils;
import com.anber.websocket.Response;
import com.huawei.base.http.retrofit.response.LiveStreamUrl;
import com.huawei.base.push.BarrageItemDecoration;
import com.huawei.base.push.LiveProduct;
import com.huawei.base.push.MyBarrageListAdapter;
import com.huawei.base.push.MyLiveMessage;
import com.huawei.base.push.SelectClarityListDialog;
import com.huawei.base.push.SendMessageDialog;
import com.huawei.base.util.ApiUrlManger.ApiUrlInterface;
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
import com.jalsara.mbdh.view.gift.MagicTextView;
import de.hdodenhof.circleimageview.CircleImageView;
import com.tencent.mmkv.MMKV;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

/**
 * Extends the WebSocket base activity, whose callbacks onConnected, onMessageResponse,
 * onConnectError and onSendMessageError drive the room state; the activity is also the shared
 * click listener for the close, chat, clarity and log buttons registered in initListener.
 */
public class MyLiveRoomActivity extends MyAbsWebSocketActivity implements View.OnClickListener {

    /**
     * Prefix for the gift counter text, so a stored count of 3 is shown as x3.
     */
    private static final String MULTIPLY_NUM = "x";
    /**
     * Verb placed before the gift name in a banner's type line, joined to the name with one space.
     */
    private static final String SEND = "送出";

    /**
     * Single key for the definition map when only playUrl is played; the same key is later passed
     * to switchDefinition so the player selects that entry.
     */
    private static final String legend = "流畅高清超清";
    /**
     * Static, so it outlives any one activity instance; statsRunnable must be removed from it in
     * onDestroy or it keeps reposting itself and keeps this activity referenced.
     */
    public static Handler mainHandler = new Handler();
    /**
     * Kept in a field so onDestroy can remove exactly the runnable that initData posted.
     */
    private Runnable statsRunnable;
    public DefinitionWeVideoView videoView;
    public String playUrl;
    /**
     * Alternative stream lines; when this is empty at initData a background
     * LiveRoomStreamUrlFetcher is started, and the HD switch only builds a multi-line definition
     * map when this list has entries.
     */
    public List<LiveStreamUrl> streamUrls = new ArrayList<>();

    public CircleImageView liveAvatar;
    public TextView roomNameView;
    public TextView roomIdView;
    public TextView watcherNumberView;
    public TextView watcherNumberNewView;
    public ImageView closeButton;
    public Button barrageButton;
    public Button chatButton;
    public RelativeLayout giftButtonLayout;
    public RelativeLayout goodsButtonLayout;
    public Button landscapeButton;
    public Button hdButton;
    public Button logButton;
    public Button hdSwitchButton;
    public TextView bitrateView;
    public TextView clarityView;
    public TextView frameRateView;
    public RecyclerView audienceIconList;
    public RecyclerView barrageList;
    public ImageView watcherBgView;
    public ImageView watcherIconView;
    public TextView watcherCountView;
    /**
     * Index into streamUrls picked when the HD switch turns off; with the default 2 that switch
     * needs at least three entries in streamUrls.
     */
    public int clarityIndex = 2;
    /**
     * True while the HD switch plays the single playUrl entry; flipped only by hdSwitchButton's
     * listener.
     */
    public boolean hdEnabled;
    /**
     * Mirrors the barrage list visibility; starts true because the list starts visible and the
     * button starts with its focused drawable.
     */
    public boolean barrageVisible = true;
    public AvatarAdapter audienceAdapter;
    //弹幕
    public List<MyLiveMessage> messages;
    public MyBarrageListAdapter barrageAdapter;
    /**
     * Created on the first chat tap and reused afterwards; it reports sends through
     * LiveRoomBarrageCallback, and every incoming msg message calls its showSuccessUI once it
     * exists.
     */
    public SendMessageDialog sendMessageDialog;
    /**
     * Created on the first clarity tap and reused, reporting the choice through
     * LiveRoomClarityCallback.
     */
    public SelectClarityListDialog clarityDialog;
    /**
     * Created on the first log tap; the stats runnable and the socket and player callbacks only
     * update it once it exists.
     */
    public PushLogDialog pushLogDialog;

    public String accessToken;

    /**
     * Log lines kept newest first, each prefixed with getCurrentTime.
     */
    public List<String> logList;

    //在线观众
    public RecyclerView onlineAudienceList;
    /**
     * Set from the audience extra, then overwritten with onlineCount in initData before it sizes
     * the placeholder avatar row.
     */
    public int audienceCount;
    /**
     * Updated by ContentHelper on open and close messages and handed to OnlineUsersDialog when the
     * watcher area is tapped.
     */
    public List<MyLiveMessage.OnlineUsersBean> onlineUsers;
    public OnlineAudienceAdapter onlineAudienceAdapter;
    /**
     * Read from the onLineCount extra with default 0; drives both the watcher text and the number
     * of avatar placeholders.
     */
    public int onlineCount;

    //商品活动
    public LiveProduct currentProduct;
    /**
     * Product card, made visible when an active message carrying a product arrives.
     */
    public ConstraintLayout liveProductGoodsActiveIngLayout;
    public ImageView liveProductGoodsActiveIngCloseImg;
    public RelativeLayout liveProductGoodsActiveIngRl;
    public ImageView liveProductGoodsActiveIngPic;
    public TextView liveProductGoodsActiveIngExtra;
    public TextView liveProductGoodsActiveIngPrice;
    public TextView liveProductGoodsActiveIngBuyTxt;
    /**
     * Holds product-card timer subscriptions; cleared before each new product card is shown.
     */
    public CompositeDisposable productDisposables = new CompositeDisposable();

    //礼物功能 允许最多两个礼物同屏
    //礼物滑入 left-right
    public TranslateAnimation giftInAnimation; //礼物滑入动画
    //礼物0 左
    public TranslateAnimation tagOutAnimation0;
    /**
     * Holds the current 3-second exit timer of the left banner; clearing it cancels a pending exit
     * so a combo or a replacement can restart the countdown.
     */
    public CompositeDisposable giftDisposables0 = new CompositeDisposable();
    public RelativeLayout giftLayout0;
    public de.hdodenhof.circleimageview.CircleImageView giftUserIcon0;
    public TextView giftNameView0;
    public TextView giftTypeView0;
    public ImageView giftImage0;
    public MagicTextView giftNumView0;
    /**
     * State of the left banner (gift id, sender sid, count, last update time, idle flag); created
     * in initGiftTags and read by onMessageResponse to choose a slot.
     */
    public MyGiftTag giftTag0;
    //礼物1 右
    public TranslateAnimation tagOutAnimation1;
    /**
     * Right-banner counterpart of giftDisposables0, cleared independently so one banner's exit
     * never cancels the other's.
     */
    public CompositeDisposable giftDisposables1 = new CompositeDisposable();
    public RelativeLayout giftLayout1;
    public de.hdodenhof.circleimageview.CircleImageView giftUserIcon1;
    public TextView giftNameView1;
    public TextView giftTypeView1;
    public ImageView giftImage1;
    public MagicTextView giftNumView1;
    /**
     * State of the right banner, used by onMessageResponse only after the left slot is neither a
     * combo match nor idle.
     */
    public MyGiftTag giftTag1;
    /**
     * Filled from the launching Intent; roomId is also the key for the WebSocket login and for the
     * goods dialog.
     */
    public String roomId, nickname, userId;

    /**
     * Counts sendOpen calls since initData reset it; onConnected only sends while it is 0, so a
     * reconnect within the same activity does not send open again.
     */
    public int sendOpenCount = 0;


    //获取当前时间
    public final String getCurrentTime() {
        // Formats the current wall-clock time in 24-hour hours, minutes and seconds, for example
        // 14:05:09, used as the prefix of log entries.
        return new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis()));
    }

    @Override
    public int initRootView() {
        return R.layout.activity_live_room_detail;
    }

    @Override
    public void initData() {
        // Reads the saved access token from the default MMKV store, with an empty string as
        // default; an empty token means onConnected never calls sendOpen.
        accessToken = MMKV.defaultMMKV().decodeString("sp_access_token", "");
        // Reset here so the first successful connection after setup sends the open message exactly
        // once.
        sendOpenCount = 0;
        messages = new ArrayList<>();
        onlineUsers = new ArrayList<>();
        // All room fields come from extras; a missing extra leaves the String fields null and the
        // counts at 0.
        if (getIntent() != null) {
            nickname = getIntent().getStringExtra("userName");
            userId = getIntent().getStringExtra("userId");
            roomId = getIntent().getStringExtra("roomId");
            getIntent().getExtras();
            playUrl = getIntent().getStringExtra("playUrl");
            audienceCount = getIntent().getIntExtra("audience", 0);
            onlineCount = getIntent().getIntExtra("onLineCount", 0);
            // The nickname extra replaces the value read from userName above, so the room title
            // shows the nickname extra.
            nickname = getIntent().getStringExtra("nickname");
            String photo = getIntent().getStringExtra("photo");
            CircleImageView avatarView = liveAvatar;
            RequestOptions options = new RequestOptions();
            int defUserIcon = LauncherIds.def_usericon;
            ((RequestOptions) options.placeholder(defUserIcon)).error(defUserIcon);
            ImageLoaderDelegate loader = ImageLoaderDelegate.instance;
            // Loading is skipped when no loader instance is registered or the avatar view was not
            // found, leaving the view unchanged.
            if (loader != null && avatarView != null) {
                loader.loadImageWithOptions(this, options, photo, avatarView);
            }
        }
        // Fetches alternative stream URLs on a worker thread, only when none are known yet.
        if (streamUrls.size() <= 0) {
            new Thread(new LiveRoomStreamUrlFetcher(this)).start();
        }
        // 观众数
        watcherNumberView.setText(String.format(Locale.CHINA, "%d人观看", onlineCount));
        //登录直播间
        login(ApiUrlInterface.loginLiveRoomApi, roomId, nickname, userId, false, null);
        // Logs the room id, the open counter and only whether a token exists, not the token
        // itself.
        LogUtils.e("websocket login videoId=" + roomId + " ,mSendOpenCount=" + sendOpenCount + " ,hasAccessToken=" + !TextUtils.isEmpty(accessToken));
        // Starts playback with a one-entry definition map keyed by legend, so the player has
        // playUrl before any alternative lines arrive.
        LinkedHashMap<String, String> definitionMap = new LinkedHashMap<>();
        definitionMap.put(legend, playUrl);
        videoView.setDefinitionVideos(definitionMap);
        PlayerConfig.Builder builder = new PlayerConfig.Builder();
        videoView.setPlayerConfig(builder.build());
        StandardVideoController controller = new DefinitionController(this);
        // If the new controller already reports a play error its portrait controls are hidden
        // before it is attached; they are hidden again after start in every case.
        if (controller.isPlayError()) {
            controller.hidePortrait();
        }
        // 直播模式
        controller.setLive();
        // The controller is put into live mode before it is attached to the video view and given
        // the live-room layout afterwards.
        videoView.setVideoController(controller);
        controller.setLiveRoom();
        videoView.start(true);
        controller.hidePortrait();

        roomNameView.setText(nickname);
        roomIdView.setText(String.format("ID:%s", roomId));
        // Copies onlineCount into audienceCount and builds the placeholder row only when it is
        // positive; for onlineCount 3 the adapter gets the list 0, 1, 2, one item per viewer.
        if ((audienceCount = onlineCount) > 0) {
            audienceIconList.setVisibility(View.VISIBLE);
            ArrayList<Integer> list = new ArrayList<>();
            for (int i = 0; i < audienceCount; i++) {
                list.add(i);
            }
            audienceAdapter = new AvatarAdapter(R.layout.item_audience_icon, list);
            // Horizontal and reversed, so the first placeholder sits at the end side of the row.
            audienceIconList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
            audienceIconList.addItemDecoration(new AudienceIconDecoration(this));
            audienceIconList.setAdapter(audienceAdapter);
        }
        // This runnable reposts itself every 100 ms until onDestroy removes it, and it reads
        // videoView on each run.
        mainHandler.postDelayed(statsRunnable = new Runnable() {
            @Override
            public void run() {
                int width = 0;
                int height = 0;
                // Width and height stay 0 until the player object exists, so the log dialog shows
                // RES:0*0 before playback starts.
                if (videoView.getmMediaPlayer() != null) {
                    width = videoView.getmMediaPlayer().getVideoWidth();
                    height = videoView.getmMediaPlayer().getVideoHeight();
                }
                // Bitrate and frame rate are always written as 0 here; only the resolution is read
                // from the player.
                bitrateView.setText(String.format("码率:%skbp/s", 0));
                frameRateView.setText(String.format("帧率:%sf/s", 0));
                // The log dialog exists only after the first log tap, so FPS and resolution
                // updates reach it from then on.
                if (pushLogDialog != null) {
                    pushLogDialog.setFps(String.format(Locale.CHINA, "FPS:%df/s", 0));
                    pushLogDialog.setRes(String.format(Locale.CHINA, "RES:%d*%d", width, height));
                }
                //每100毫秒循环
                mainHandler.postDelayed(this, 100);
            }
        }, 100);
    }

    @Override
    public void initTitle() {
        // logList is created here, and onConnected, onConnectError and onEvent add to it, so this
        // must run before any of those callbacks fire.
        logList = new ArrayList<>();
        // Requests fine location only on API 23 and above, where runtime permissions exist; 100 is
        // the request code.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED))) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
        }
        // Guarded because EventBus rejects registering the same subscriber twice; onDestroy
        // unregisters behind the matching check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void initViews() {
        // Every view must be found here before initData and initListener run, since those methods
        // use the fields without null checks.
        videoView = findViewById(R.id.dwv_video);
        liveAvatar = findViewById(R.id.circle_view_live);
        roomNameView = findViewById(R.id.tv_live_room_detail_name);
        roomIdView = findViewById(R.id.tv_room_id);
        watcherNumberView = findViewById(R.id.tv_watcher_number);
        watcherNumberNewView = findViewById(R.id.tv_watcher_number_new);
        closeButton = findViewById(R.id.iv_live_close);
        barrageButton = findViewById(R.id.iv_barrage);
        chatButton = findViewById(R.id.iv_chat);
        giftButtonLayout = findViewById(R.id.rl_gift_btn);
        goodsButtonLayout = findViewById(R.id.rl_goods_btn);
        landscapeButton = findViewById(R.id.iv_landscape);
        hdButton = findViewById(R.id.iv_hd);
        logButton = findViewById(R.id.iv_log);
        hdSwitchButton = findViewById(R.id.btn_turn_or_off_hd);
        bitrateView = findViewById(R.id.tv_bitrate);
        clarityView = findViewById(R.id.tv_clarity);
        frameRateView = findViewById(R.id.tv_frame_rate);
        audienceIconList = findViewById(R.id.rv_audience_icon);
        barrageList = findViewById(R.id.rv_barrage);
        watcherBgView = findViewById(R.id.iv_watcher_bg);
        watcherIconView = findViewById(R.id.iv_watcher_icon);
        // Bound to the same id as watcherNumberView, so both fields refer to one TextView.
        watcherCountView = findViewById(R.id.tv_watcher_number);
        //在线观众列表
        onlineAudienceList = findViewById(R.id.recycler_view_top_right_online_audience);

        //初始化view 实例
        landscapeButton.setVisibility(View.GONE);
        barrageAdapter = new MyBarrageListAdapter(this);
        // Reversed vertical layout, so the message at index 0 of the list, the newest one, appears
        // at the bottom.
        barrageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
        barrageList.addItemDecoration(new BarrageItemDecoration());
        barrageList.setAdapter(barrageAdapter);

        //实例化观众列表
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        // Online audience avatars run horizontally in natural order, unlike the reversed
        // placeholder row.
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        onlineAudienceList.setLayoutManager(mLayoutManager);
        onlineAudienceAdapter = new OnlineAudienceAdapter();
        onlineAudienceList.setAdapter(onlineAudienceAdapter);

        // Finds the gift banner views and creates both MyGiftTag objects, which onMessageResponse
        // needs before any gift message arrives.
        initGiftViews();
        //实例化商品活动信息view
        liveProductGoodsActiveIngLayout = findViewById(R.id.cl_goods_active_ing);
        liveProductGoodsActiveIngCloseImg = findViewById(R.id.iv_goods_active_ing_close);
        // Closing the product card is handed to LiveRoomHideClick, which receives this activity.
        liveProductGoodsActiveIngCloseImg.setOnClickListener(new LiveRoomHideClick(MyLiveRoomActivity.this));
        liveProductGoodsActiveIngRl = findViewById(R.id.rl_goods_active_ing_);
        // The card body and the buy text each get their own listener, both constructed with this
        // activity in both arguments.
        liveProductGoodsActiveIngRl.setOnClickListener(new LiveRoomGoodsClick(this, MyLiveRoomActivity.this));
        liveProductGoodsActiveIngPic = findViewById(R.id.iv_goods_active_ing_pic);
        liveProductGoodsActiveIngExtra = findViewById(R.id.tv_goods_active_ing_extra);
        liveProductGoodsActiveIngPrice = findViewById(R.id.tv_goods_active_ing_price);
        liveProductGoodsActiveIngBuyTxt = findViewById(R.id.tv_goods_active_ing_buy);
        liveProductGoodsActiveIngBuyTxt.setOnClickListener(new LiveRoomProductClick(this, MyLiveRoomActivity.this));
    }

    @Override
    public void initListener() {
        // These four ids are handled by the activity's own onClick switch; the remaining buttons
        // get their own listeners below.
        closeButton.setOnClickListener(this);
        chatButton.setOnClickListener(this);
        hdButton.setOnClickListener(this);
        logButton.setOnClickListener(this);
        // Starts with the focused drawable to match barrageVisible starting true.
        barrageButton.setBackground(getResources().getDrawable(R.drawable.icon_barrage_focus));
        barrageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips barrageVisible and keeps list visibility and button drawable in
                // step with it.
                if (!barrageVisible) {
                    barrageVisible = true;
                    barrageList.setVisibility(View.VISIBLE);
                    barrageButton.setBackground(getResources().getDrawable(R.drawable.icon_barrage_focus));
                } else {
                    barrageVisible = false;
                    barrageList.setVisibility(View.GONE);
                    barrageButton.setBackground(getResources().getDrawable(R.drawable.icon_barrage_normal));
                }
            }
        });
        hdSwitchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With HD off and a play URL present, plays the single playUrl line; otherwise, if
                // alternative lines are known, turns HD off and offers all of them. With no lines
                // known, a tap while HD is on does nothing, as does a tap while off with no play
                // URL.
                if (!hdEnabled && !TextUtils.isEmpty(playUrl)) {
                    hdEnabled = true;
                    hdSwitchButton.setBackground(getResources().getDrawable(R.drawable.icon_turn_on));
                    LinkedHashMap<String, String> definitionMap = new LinkedHashMap<>();
                    definitionMap.put(legend, playUrl);
                    videoView.setDefinitionVideos(definitionMap);
                    //选择线路
                    videoView.switchDefinition(legend);
                } else if (streamUrls.size() > 0) { //可自由切换
                    hdEnabled = false;
                    hdSwitchButton.setBackground(getResources().getDrawable(R.drawable.icon_turn_off));
                    LinkedHashMap<String, String> definitionMap = new LinkedHashMap<>();
                    // Keys follow list order because the map is a LinkedHashMap; two entries with
                    // the same desc keep the first position but the later URL.
                    for (int i = 0; i < streamUrls.size(); i++) {
                        definitionMap.put(streamUrls.get(i).getDesc(), streamUrls.get(i).getUrl());
                    }
                    videoView.setDefinitionVideos(definitionMap);
                    //选择线路
                    videoView.switchDefinition(streamUrls.get(clarityIndex).getDesc());
                }
            }
        });
        //显示观众列表
        watcherBgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOnlineUsersDialog();
            }
        });

        // The watcher background, icon and count text all open the same online-users dialog.
        watcherIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOnlineUsersDialog();
            }
        });

        // watcherCountView is the same view as watcherNumberView, so tapping the watcher text
        // opens the dialog too.
        watcherCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOnlineUsersDialog();
            }
        });

        //显示礼物
        giftButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLiveOptionsDialog();
            }
        });

        //显示商品列表
        goodsButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRoomInfoDialog(roomId,false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the close, chat, clarity and log buttons are registered to this listener; any other
        // id reaches default and does nothing.
        switch (v.getId()) {
            case R.id.iv_live_close:
                //返回按钮 退出房间
                logout();
                onBackPressed();
                break;
            case R.id.iv_chat:
                //可以给主播发消息
                if (sendMessageDialog == null) {
                    sendMessageDialog = new SendMessageDialog(this, new LiveRoomBarrageCallback(this));
                }
                // Each dialog in this switch is created once and reused; after show it is anchored
                // to the bottom and stretched to the full display width.
                sendMessageDialog.show();
                Window window = sendMessageDialog.getWindow();
                if (window != null) {
                    window.setGravity(Gravity.BOTTOM);
                }
                Display display = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams params = sendMessageDialog.getWindow().getAttributes();
                params.width = display.getWidth();
                sendMessageDialog.getWindow().setAttributes(params);
                break;
            case R.id.iv_hd:
                if (clarityDialog == null) {
                    clarityDialog = new SelectClarityListDialog(this, new LiveRoomClarityCallback(this), false);
                }
                // Unlike the chat dialog, the clarity and log dialogs are also set to close on a
                // tap outside them.
                clarityDialog.show();
                Window window2 = clarityDialog.getWindow();
                if (window2 != null) {
                    window2.setGravity(Gravity.BOTTOM);
                }
                Display display2 = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams params2 = clarityDialog.getWindow().getAttributes();
                params2.width = display2.getWidth();
                clarityDialog.getWindow().setAttributes(params2);
                clarityDialog.setCanceledOnTouchOutside(true);
                break;
            case R.id.iv_log:
                // A new VideoAcquisition is built on every tap but only passed on when the dialog
                // is first created; later taps reuse that dialog.
                VideoAcquisition pushConfig = new VideoAcquisition();
                getCurrentTime();
                if (pushLogDialog == null) {
                    pushLogDialog = new PushLogDialog(this, pushConfig, logList);
                }
                pushLogDialog.show();
                Window window1 = pushLogDialog.getWindow();
                if (window1 != null) {
                    window1.setGravity(Gravity.BOTTOM);
                }
                Display display1 = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams params1 = pushLogDialog.getWindow().getAttributes();
                params1.width = display1.getWidth();
                pushLogDialog.getWindow().setAttributes(params1);
                pushLogDialog.setCanceledOnTouchOutside(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Calls logout after the default back handling, so leaving by the system back key also
        // logs out of the room.
        super.onBackPressed();
        logout();
    }

    public final void showOnlineUsersDialog() {
        // A new dialog is created on each call and given the current onlineUsers list, which open
        // and close messages update.
        OnlineUsersDialog onlineUsersDialog = new OnlineUsersDialog(this);
        onlineUsersDialog.setOnlineUsers(onlineUsers);
        onlineUsersDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onConnected() {
        super.onConnected();
        // Entries go to index 0 so the log stays newest first; the time prefix is joined to the
        // text with no separator.
        logList.add(0, getCurrentTime() + "websocket连接成功");
        if (pushLogDialog != null)
            pushLogDialog.setRtmpStatus("连接成功");
        LogUtils.e("---xxb--- : onConnected 连接成功");
        // Sends open with the token at most once per initData, and never when the token is empty.
        if (!TextUtils.isEmpty(accessToken) && sendOpenCount == 0) {
            LogUtils.e("---xxb--- : onConnected 连接成功 mSendOpenCount == 0 sendOpen");
            sendOpen(accessToken);
            sendOpenCount++;
        }
    }

    @Override
    public void onMessageResponse(Response response) {
        // Null responses and empty text are dropped before parsing.
        if (response == null || TextUtils.isEmpty(response.getResponseText()))
            return;
        LogUtils.e("---xxb--- : onMessageResponse message=" + response.getResponseText());
        // A null parse result is ignored.
        MyLiveMessage m = (MyLiveMessage) JsonUtil.stringToObject(response.getResponseText(), MyLiveMessage.class);
        if (m == null) {
            return;
        }
        // Dispatches on the type string; online and online_num have empty branches and any other
        // type is ignored.
        if ("open".equals(m.getType())) {
            // Open and close both add a barrage line at the top, refresh the watcher count text
            // and update the online audience list from the message.
            messages.add(0, m);
            barrageAdapter.notifyDataSetChanged();
            barrageAdapter.setMessages(messages);
            //更新在线人数
            ContentHelper.setWatcherNumber(watcherNumberNewView, m);
            ContentHelper.updateOnlineAudience(m, onlineUsers, onlineAudienceAdapter);
        } else if ("close".equals(m.getType())) {
            messages.add(0, m);
            barrageAdapter.notifyDataSetChanged();
            barrageAdapter.setMessages(messages);
            //更新在线人数
            ContentHelper.setWatcherNumber(watcherNumberNewView, m);
            ContentHelper.updateOnlineAudience(m, onlineUsers, onlineAudienceAdapter);
        } else if ("online".equals(m.getType())) {

        } else if ("msg".equals(m.getType())) {
            // A chat message is added like any other barrage line, and showSuccessUI is called for
            // every incoming msg once the send dialog exists.
            messages.add(0, m);
            barrageAdapter.notifyDataSetChanged();
            barrageAdapter.setMessages(messages);
            if (sendMessageDialog != null) {
                sendMessageDialog.showSuccessUI();
            }
        } else if ("gift".equals(m.getType())) {
            LogUtils.e("---xxb--- : onMessageResponse message= TYPE_GIFT-->" + response.getResponseText());
            // Only ids 1 to 16 are accepted because the banners look up icon and name at giftId -
            // 1, so id 1 reads index 0 and id 16 reads index 15.
            int giftId = m.getGiftId();
            if (giftId <= 0 || giftId >= 17)
                return;
            // sid identifies the sender; a gift is a combo only when both gift id and sid match a
            // slot's tag while that slot is not idle.
            int sid = m.getSid();
            String photo = m.getPhoto();
            String nickname = m.getNickname();
            //同用户同礼物，且0位仍在显示：连击
            if (!giftTag0.isInAnimationEndFlag() && giftTag0.getGiftId() == giftId && giftTag0.getSid() == sid) {
                // Combo on the left slot: cancels the pending exit timer and keeps the count, so
                // showGiftItem0 shows the stored count and raises it by one.
                giftDisposables0.clear();
                giftTag0.setInAnimationEndFlag(false);
                giftTag0.setGiftId(giftId);
                giftTag0.setGiftCountJiaJiaFlag(true); //多次
                giftTag0.setSid(sid);
                giftTag0.setPhoto(photo);
                giftTag0.setNickname(nickname);
                giftTag0.setTagItem(0); //0-左侧
                giftTag0.setTagLastTime(System.currentTimeMillis());
                showGiftItem0(this, giftTag0);
            } else if (giftTag0.isInAnimationEndFlag()) {
                // Left slot idle: the tag restarts at count 1 on the first-send path, which fills
                // the banner and slides it in again.
                giftDisposables0.clear();
                //0位已空闲，直接替换
                giftTag0.setInAnimationEndFlag(false); //with new tag
                giftTag0.setGiftId(giftId);
                // With count 1, showGiftItem0 shows x1 and stores 2; the next combo shows x2 and
                // stores 3.
                giftTag0.setGiftCount(1);
                giftTag0.setGiftCountJiaJiaFlag(false); //第一次送出
                giftTag0.setSid(sid);
                giftTag0.setPhoto(photo);
                giftTag0.setNickname(nickname);
                giftTag0.setTagItem(0); //0-左侧
                giftTag0.setTagLastTime(System.currentTimeMillis());
                showGiftItem0(this, giftTag0);
            } else if (!giftTag1.isInAnimationEndFlag() && giftTag1.getGiftId() == giftId && giftTag1.getSid() == sid) {
                //同用户同礼物，且1位仍在显示：连击
                giftDisposables1.clear();
                giftTag1.setInAnimationEndFlag(false);
                giftTag1.setGiftId(giftId);
                giftTag1.setGiftCountJiaJiaFlag(true); //多次
                giftTag1.setSid(sid);
                giftTag1.setPhoto(photo);
                giftTag1.setNickname(nickname);
                giftTag1.setTagItem(1); //1-右侧
                giftTag1.setTagLastTime(System.currentTimeMillis());
                showGiftItem1(this, giftTag1);
            } else if (giftTag1.isInAnimationEndFlag()) {
                giftDisposables1.clear();
                //1位已空闲，直接替换
                giftTag1.setInAnimationEndFlag(false); //with new tag
                giftTag1.setGiftId(giftId);
                giftTag1.setGiftCount(1);
                giftTag1.setGiftCountJiaJiaFlag(false); //第一次送出
                giftTag1.setSid(sid);
                giftTag1.setPhoto(photo);
                giftTag1.setNickname(nickname);
                giftTag1.setTagItem(1); //1-右侧
                giftTag1.setTagLastTime(System.currentTimeMillis());
                showGiftItem1(this, giftTag1);
            } else {
                //两位都在显示其他礼物，替换较早的一位
                if (giftTag0.getTagLastTime() < giftTag1.getTagLastTime()) { //更新0占位
                    giftTag0.clear(0);
                    giftTag0.setGiftId(giftId);
                    giftTag0.setSid(sid);
                    giftTag0.setPhoto(photo);
                    giftTag0.setNickname(nickname);
                    giftTag0.setTagItem(0); //0-左侧
                    giftTag0.setTagLastTime(System.currentTimeMillis());
                    showGiftItem0(this, giftTag0);
                } else if (giftTag0.getTagLastTime() > giftTag1.getTagLastTime()) { //更新1占位
                    giftTag1.clear(1);
                    giftTag1.setGiftId(giftId);
                    giftTag1.setSid(sid);
                    giftTag1.setPhoto(photo);
                    giftTag1.setNickname(nickname);
                    giftTag1.setTagItem(1); //1-右侧
                    giftTag1.setTagLastTime(System.currentTimeMillis());
                    showGiftItem1(this, giftTag1);
                } else {
                    //TagLastTime相等
                    giftTag0.clear(0);
                    // On equal times the left slot is replaced, as when it is the older one.
                    giftTag0.setGiftId(giftId);
                    giftTag0.setSid(sid);
                    giftTag0.setPhoto(photo);
                    giftTag0.setNickname(nickname);
                    giftTag0.setTagItem(0); //0-左侧
                    giftTag0.setTagLastTime(System.currentTimeMillis());
                    showGiftItem0(this, giftTag0);
                }
            }
        } else if ("active".equals(m.getType())) {
            LogUtils.e("---xxb--- : onMessageResponse message= TYPE_ACTIVE-->" + response.getResponseText());
            // An active message without a product is ignored and leaves the card as it was.
            LiveProduct product = m.getLiveProduct();
            if (product != null) {
                //保存当前活动
                currentProduct = product;
                //图片显示
                String picUrl = product.getPic();
                ImageView picView = liveProductGoodsActiveIngPic;
                RequestOptions options = new RequestOptions();
                int placeholder = DrawableIds.picture_image_placeholder;
                ((RequestOptions) options.placeholder(placeholder)).error(placeholder);
                ImageLoaderDelegate loader = ImageLoaderDelegate.instance;
                if (loader != null && picView != null) {
                    loader.loadImageWithOptions(this, options, picUrl, picView);
                }
                //商品的额外描述 无需描述跳过
                if (liveProductGoodsActiveIngExtra != null) {
                    String extra = product.getExtra();
                    // Null or empty extra text is shown as an empty string.
                    liveProductGoodsActiveIngExtra.setText(extra == null || TextUtils.isEmpty(extra) ? "" : extra);
                }
                //没有price或者price=0，算入免费
                double productPrice = product.getPrice();
                String priceShow = "";
                // Zero or negative price is shown as free; the currency sign is still prefixed
                // below.
                if (productPrice <= 0) {
                    priceShow = "免费";
                } else {
                    //处理位数
                    DecimalFormat decimalFormat = new DecimalFormat("##################0.00");
                    // The pattern always keeps at least one integer digit and exactly two
                    // decimals, so 0.5 is written 0.50 and 12 is written 12.00.
                    priceShow = decimalFormat.format(new BigDecimal(
                            "" + MathUtils.round(MathUtils.divide(productPrice, 100.0, 2), 2)));
                    if (priceShow == null) {
                        priceShow = "";
                    }
                }
                priceShow = "¥ " + priceShow;
                // The formatted text is also stored on the product, so currentProduct carries the
                // same price string the card shows.
                product.setShowPrice(priceShow);
                if (liveProductGoodsActiveIngPrice != null) {
                    priceShow = product.getShowPrice();
                    liveProductGoodsActiveIngPrice.setText(priceShow == null || TextUtils.isEmpty(priceShow) ? "" : priceShow);
                }
                //为商品活动启动一个20秒的定时器
                productDisposables.clear();
                // Shows the card and hands a single 20-second timer tick to LiveRoomTimerObserver
                // on the main thread; productDisposables is cleared just before.
                liveProductGoodsActiveIngLayout.setVisibility(View.VISIBLE);
                Observable.timer(20000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new LiveRoomTimerObserver(MyLiveRoomActivity.this));
            }
        } else if ("online_num".equals(m.getType())) {

        }
    }

    @Override
    public void onSendMessageError(ErrorResponse error) {
        // Send errors only reach the log dialog's status and the log output; they are not added to
        // logList.
        if (pushLogDialog != null)
            pushLogDialog.setRtmpStatus(error.getErrorCode() + error.getDescription());
        LogUtils.e(" onSendMessageError :   " + error.getDescription());
    }

    @Override
    public void onConnectError(Throwable throwable) {
        super.onConnectError(throwable);
        // Failures are recorded newest first with the throwable's text, and shown in the log
        // dialog once it exists.
        logList.add(0, getCurrentTime() + "websocket连接失败：" + throwable.toString());
        if (pushLogDialog != null)
            pushLogDialog.setRtmpStatus("连接失败：" + throwable.toString());
        LogUtils.e("---xxb--- : onConnectError 连接失败 ");
    }

    // 播放器状态变化时会调用这个方法，可在这个处理各种状态。
    @Subscribe
    public void onEvent(PlayerStatusEvent event) {
        // Each player status change is logged newest first and copied to the log dialog's status
        // line once that dialog exists.
        logList.add(0, getCurrentTime() + event.getStatus());
        if (pushLogDialog != null)
            pushLogDialog.setRtmpStatus(event.getStatus());
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus, stops the stats loop, then mutes, detaches listeners and
        // releases the player; removing statsRunnable keeps the static handler from running it
        // again against the released videoView.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mainHandler.removeCallbacks(statsRunnable);
        //静音
        videoView.setMute(true);
        videoView.clearOnVideoViewStateChangeListeners();
        videoView.release();
    }

    //礼物视图
    public final void initGiftTags() {
        // Must run before the first gift message, because onMessageResponse reads both tags
        // without null checks.
        giftTag0 = new MyGiftTag();
        giftTag1 = new MyGiftTag();
    }

    public final void initGiftViews() {
        // Slot 0 reuses this one slide-in animation, while showGiftItem1 loads a fresh one on each
        // first send.
        giftInAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(
                this, R.anim.gift_in); //滑入
        tagOutAnimation0 = (TranslateAnimation) AnimationUtils.loadAnimation(
                this, R.anim.gift_out); //滑出
        tagOutAnimation1 = (TranslateAnimation) AnimationUtils.loadAnimation(
                this, R.anim.gift_out); //滑出
        //设置礼物淡出不还原
        tagOutAnimation0.setFillAfter(true);
        // fillAfter keeps each banner at the final frame of its exit animation instead of snapping
        // back to its resting position.
        tagOutAnimation1.setFillAfter(true);
        //初始化tag view - 0
        giftLayout0 = findViewById(R.id.rl_gift_item0); //大布局，包含礼物liveGift
        giftUserIcon0 = findViewById(R.id.cv_send_gift_userIcon_item0);
        // 昵称
        giftNameView0 = findViewById(R.id.tv_name_item0);
        //礼物的类型就是礼物名字
        giftTypeView0 = findViewById(R.id.tv_typeText_item0);
        //礼物图
        giftImage0 = findViewById(R.id.iv_gift_item0);
        //礼物数
        giftNumView0 = findViewById(R.id.mtv_giftNum_item0);
        //初始化tag view - 1
        giftLayout1 = findViewById(R.id.rl_gift_item1); //大布局，包含礼物liveGift
        giftUserIcon1 = findViewById(R.id.cv_send_gift_userIcon_item1);
        // 昵称
        giftNameView1 = findViewById(R.id.tv_name_item1);
        //礼物的类型就是礼物名字
        giftTypeView1 = findViewById(R.id.tv_typeText_item1);
        //礼物图
        giftImage1 = findViewById(R.id.iv_gift_item1);
        //礼物数
        giftNumView1 = findViewById(R.id.mtv_giftNum_item1);
        //初始化礼物tags
        initGiftTags();
    }

    /**
     * 在0位（左侧）显示礼物
     */
    public final void showGiftItem0(Context mContext, MyGiftTag giftTag) {
        // Two paths: a combo only updates and pulses the counter and restarts the 3-second exit
        // timer, while a first send fills the whole banner and slides it in before the counter
        // pulse and timer.
        if (giftTag.isGiftCountJiaJiaFlag()) {
            //多次
            int num = giftTag.getGiftCount();
            // Shows the stored count, then stores count + 1 for the next gift, so the stored count
            // is always one ahead of the shown one.
            giftNumView0.setText(MULTIPLY_NUM + String.valueOf(num)); //x+num
            giftTag.setGiftCount(num + 1); //+1
            //动画显露3s后淡出
            ObjectAnimator o1 = ObjectAnimator.ofFloat(giftNumView0, "scaleX", 1.3f, 1.0f);
            ObjectAnimator o2 = ObjectAnimator.ofFloat(giftNumView0, "scaleY", 1.3f, 1.0f);
            // Scales the counter from 1.3 back to 1.0 on both axes over 200 ms as a pop effect.
            AnimatorSet set = new AnimatorSet();
            set.playTogether(o1, o2); // 动画同时
            set.setDuration(200);
            set.start(); // 动画开始
            //数字放大特效完成，悬浮3S，直接退出
            Observable.timer(3000L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FadeAnimHolder(giftTag) {
                        // The timer emits once after 3 s and then completes; its subscription goes
                        // into giftDisposables0 so a newer gift can cancel it before it fires.
                        @Override
                        public void onComplete() {
                            giftDisposables0.clear();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            //error 不再继续
                            giftDisposables0.clear();
                        }

                        // On the tick the exit listener gets this holder and, through target, the
                        // tag of the left banner.
                        @Override
                        public void onNext(@NonNull Object aLong) {
                            //可以直接退出了
                            tagOutAnimation0.setAnimationListener(new LiveRoomFadeAnimListener(this));
                            giftLayout0.startAnimation(tagOutAnimation0);
                        }

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            giftDisposables0.add(d);
                        }
                    });
        } else {
            //第一次：头像动画 user赠送礼物，需要第一次显示头像
            String photo = giftTag.getPhoto();
            // First send: the sender's avatar falls back to the default user icon while loading
            // and on failure.
            RequestOptions options = new RequestOptions();
            int defUserIcon = LauncherIds.def_usericon;
            ((RequestOptions) options.placeholder(defUserIcon)).error(defUserIcon);
            ImageLoaderDelegate loader = ImageLoaderDelegate.instance;
            if (loader != null && mContext != null && giftUserIcon0 != null) {
                loader.loadImageWithOptions(mContext, options, photo, giftUserIcon0);
            }
            //用户昵称
            if (giftNameView0 != null) {
                String username = giftTag.getNickname();
                giftNameView0.setText(username == null || TextUtils.isEmpty(username) ? "" : username);
            }
            //数字+1
            int num2 = giftTag.getGiftCount();
            // The counter, icon and name lookups rely on onMessageResponse having rejected ids
            // outside 1 to 16.
            giftNumView0.setText(MULTIPLY_NUM + String.valueOf(num2)); //x+num
            giftTag.setGiftCount(num2 + 1); //+1
            //礼物显示 giftTag.getGiftId()->[1-16]
            giftImage0.setImageResource(GiftResources.giftIcons[giftTag.getGiftId() - 1]);
            //send(送出)giftName
            String typeText = SEND + " " + GiftResources.giftNames[giftTag.getGiftId() - 1];
            if (giftTypeView0 != null) {
                giftTypeView0.setText(typeText == null || TextUtils.isEmpty(typeText) ? "" : typeText);
            }
            //取消invisible 开始显示
            if (giftLayout0.getVisibility() == View.GONE) {
                // A GONE banner is made visible first, since a view that is GONE is not drawn and
                // its slide-in would not be seen.
                giftLayout0.setVisibility(View.VISIBLE);
            }
            giftLayout0.startAnimation(giftInAnimation); //滑入动画
            // The listener is attached after startAnimation. This animation belongs to slot 0;
            // slot 1 loads its own slide-in animation.
            giftInAnimation.setAnimationListener(new NestedFadeAnimHolder(giftTag) {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    //递增+1动画
                    ObjectAnimator o1 = ObjectAnimator.ofFloat(giftNumView0, "scaleX", 1.3f, 1.0f);
                    ObjectAnimator o2 = ObjectAnimator.ofFloat(giftNumView0, "scaleY", 1.3f, 1.0f);
                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(o1, o2); // 动画同时
                    set.setDuration(200);
                    set.start(); // 动画开始
                    //数字放大特效完成，悬浮3S，直接退出
                    Observable.timer(3000L, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new FadeStepHolder() {
                                @Override
                                public void onComplete() {
                                    giftDisposables0.clear();
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    //error 不再继续
                                    giftDisposables0.clear();
                                }

                                // On the tick the exit listener receives this step holder, which
                                // reaches the left banner's tag through parent.target.
                                @Override
                                public void onNext(@NonNull Object aLong) {
                                    //可以直接退出了
                                    tagOutAnimation0.setAnimationListener(new LiveRoomFadeNestedAnimListener(this));
                                    giftLayout0.startAnimation(tagOutAnimation0);
                                }

                                @Override
                                public void onSubscribe(@NonNull Disposable d) {
                                    giftDisposables0.add(d);
                                }
                            });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * 在1位（右侧）显示礼物
     */
    public final void showGiftItem1(Context mContext, MyGiftTag giftTag) {
        // Mirrors showGiftItem0 for the right banner, using giftDisposables1, tagOutAnimation1 and
        // the slide holder types.
        if (giftTag.isGiftCountJiaJiaFlag()) {
            //多次
            int num = giftTag.getGiftCount();
            giftNumView1.setText(MULTIPLY_NUM + String.valueOf(num)); //x+num
            giftTag.setGiftCount(num + 1); //+1
            //动画显露3s后淡出
            ObjectAnimator o1 = ObjectAnimator.ofFloat(giftNumView1, "scaleX", 1.3f, 1.0f);
            ObjectAnimator o2 = ObjectAnimator.ofFloat(giftNumView1, "scaleY", 1.3f, 1.0f);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(o1, o2); // 动画同时
            set.setDuration(200);
            set.start(); // 动画开始
            //数字放大特效完成，悬浮3S，直接退出
            Observable.timer(3000L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SlideAnimHolder(giftTag) {
                        // The timer subscription goes into giftDisposables1, so the right banner's
                        // exit can be cancelled independently of the left.
                        @Override
                        public void onComplete() {
                            giftDisposables1.clear();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            //error 不再继续
                            giftDisposables1.clear();
                        }

                        // On the tick, LiveRoomSlideAnimListener receives this holder and the
                        // right banner's exit animation starts.
                        @Override
                        public void onNext(@NonNull Object aLong) {
                            //可以直接退出了
                            tagOutAnimation1.setAnimationListener(new LiveRoomSlideAnimListener(this));
                            giftLayout1.startAnimation(tagOutAnimation1);
                        }

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            giftDisposables1.add(d);
                        }
                    });
        } else {
            //第一次：头像动画
            //user赠送礼物，需要第一次显示头像
            String photo = giftTag.getPhoto();
            // The right banner is filled as the left one is: avatar with default-icon fallback,
            // nickname, counter, and icon and name at giftId - 1.
            RequestOptions options = new RequestOptions();
            int defUserIcon = LauncherIds.def_usericon;
            ((RequestOptions) options.placeholder(defUserIcon)).error(defUserIcon);
            ImageLoaderDelegate loader = ImageLoaderDelegate.instance;
            if (loader != null && mContext != null && giftUserIcon1 != null) {
                loader.loadImageWithOptions(mContext, options, photo, giftUserIcon1);
            }
            //用户昵称
            if (giftNameView1 != null) {
                String username = giftTag.getNickname();
                giftNameView1.setText(username == null || TextUtils.isEmpty(username) ? "" : username);
            }
            //数字+1
            int num2 = giftTag.getGiftCount();
            giftNumView1.setText(MULTIPLY_NUM + String.valueOf(num2)); //x+num
            giftTag.setGiftCount(num2 + 1); //+1
            //礼物显示 giftTag.getGiftId()->[1-16]
            giftImage1.setImageResource(GiftResources.giftIcons[giftTag.getGiftId() - 1]);
            //send(送出)giftName
            String typeText = SEND + " " + GiftResources.giftNames[giftTag.getGiftId() - 1];
            if (giftTypeView1 != null) {
                giftTypeView1.setText(typeText == null || TextUtils.isEmpty(typeText) ? "" : typeText);
            }
            //取消invisible 开始显示
            if (giftLayout1.getVisibility() == View.GONE) {
                giftLayout1.setVisibility(View.VISIBLE);
            }
            // Slot 1 uses its own slide-in animation, so the listener of slot 0 stays in place.
            TranslateAnimation inAnimation1 = (TranslateAnimation) AnimationUtils.loadAnimation(
                    this, R.anim.gift_in); //滑入
            // A fresh slide-in Animation is loaded on each first send, so its listener never
            // replaces the one on slot 0's shared animation.
            giftLayout1.startAnimation(inAnimation1); //滑入动画
            inAnimation1.setAnimationListener(new NestedSlideAnimHolder(giftTag) {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                // Same pulse and 3-second timer as the left slot, tracked in giftDisposables1.
                @Override
                public void onAnimationEnd(Animation animation) {
                    //递增+1动画
                    ObjectAnimator o1 = ObjectAnimator.ofFloat(giftNumView1, "scaleX", 1.3f, 1.0f);
                    ObjectAnimator o2 = ObjectAnimator.ofFloat(giftNumView1, "scaleY", 1.3f, 1.0f);
                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(o1, o2); // 动画同时
                    set.setDuration(200);
                    set.start(); // 动画开始
                    //数字放大特效完成，悬浮3S，直接退出
                    Observable.timer(3000L, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SlideStepHolder() {
                                @Override
                                public void onComplete() {
                                    giftDisposables1.clear();
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    //error 不再继续
                                    giftDisposables1.clear();
                                }

                                // On the tick the exit listener receives this step holder, which
                                // reaches the right banner's tag through parent.target.
                                @Override
                                public void onNext(@NonNull Object aLong) {
                                    //可以直接退出了
                                    tagOutAnimation1.setAnimationListener(new LiveRoomSlideNestedAnimListener(this));
                                    giftLayout1.startAnimation(tagOutAnimation1);
                                }

                                @Override
                                public void onSubscribe(@NonNull Disposable d) {
                                    giftDisposables1.add(d);
                                }
                            });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * 直播间：选择礼物
     */
    public final void showLiveOptionsDialog() {
        // A new gift dialog is shown on each tap, with an empty tag.
        new LiveRoomGiftDialog(this).show(
                getSupportFragmentManager(),
                "");
    }

    //显示房间详情，购物车详情
    public final void showRoomInfoDialog(String roomId,boolean showCart) {
        // Without a room id no goods dialog is opened.
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        new GoodsDialog(MyLiveRoomActivity.this,roomId,showCart).show(
                getSupportFragmentManager(),
                "");
    }

    /** The exit timer of the left gift banner; its listener marks the banner's gift as shown. */
    public abstract static class FadeAnimHolder implements Observer<Object> {
        /**
         * The tag handed in when the timer is subscribed, which gives the left banner's exit
         * listener access to the banner's state.
         */
        public final MyGiftTag target;

        public FadeAnimHolder(MyGiftTag target) {
            this.target = target;
        }
    }

    /** The exit timer of the right gift banner; its listener marks the banner's gift as shown. */
    public abstract static class SlideAnimHolder implements Observer<Object> {
        /**
         * The tag handed in when the timer is subscribed, which gives the right banner's exit
         * listener access to the banner's state.
         */
        public final MyGiftTag target;

        public SlideAnimHolder(MyGiftTag target) {
            this.target = target;
        }
    }

    /** The slide-in of the left gift banner, whose exit timer (a step) marks the gift as shown. */
    public abstract static class NestedFadeAnimHolder implements Animation.AnimationListener {
        /**
         * Tag of the left banner whose slide-in this listener watches; inner step holders reach it
         * through parent.
         */
        public final MyGiftTag target;

        public NestedFadeAnimHolder(MyGiftTag target) {
            this.target = target;
        }

        /**
         * Inner rather than static, so each step holder is tied to the slide-in listener it was
         * created in.
         */
        public abstract class FadeStepHolder implements Observer<Object> {
            /**
             * Captured at construction, so a step holder built inside onAnimationEnd points at
             * that same listener and its target.
             */
            public final NestedFadeAnimHolder parent = NestedFadeAnimHolder.this;
        }
    }

    /** The slide-in of the right gift banner, whose exit timer (a step) marks the gift as shown. */
    public abstract static class NestedSlideAnimHolder implements Animation.AnimationListener {
        /**
         * Tag of the right banner whose slide-in this listener watches; inner step holders reach
         * it through parent.
         */
        public final MyGiftTag target;

        public NestedSlideAnimHolder(MyGiftTag target) {
            this.target = target;
        }

        /**
         * Inner rather than static, so each step holder is tied to the right banner's slide-in
         * listener it was created in.
         */
        public abstract class SlideStepHolder implements Observer<Object> {
            /**
             * Captured at construction, so the step holder built in onAnimationEnd reaches the
             * same listener and its target.
             */
            public final NestedSlideAnimHolder parent = NestedSlideAnimHolder.this;
        }
    }
}
