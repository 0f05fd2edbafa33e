/*
 * Robolectric tests of the Me tab and the screens it opens, all signed in as user "7" against a
 * Backend started in setUp. setUp points the app's server at the backend, then maps the session
 * "tok" to user 7 and stores that token in MMKV. Each test seeds rows with helpers such as
 * profile() or wallet(), opens screens through meTab(), editScreen(), walletScreen() or
 * withdrawable(), and clicks through them. waitFor() and idle() run the main looper until the
 * backend's answers arrive. Results between screens are passed along by hand with receiveResult.
 * Controllers kept in started and others are destroyed in tearDown before the backend stops.
 */
package com.jalsara.mbdh.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.jalsara.mbdh.bean.OrderRaffleInfoEntity;
import com.jalsara.mbdh.cybetor.ChouJiangActivity;
import com.jalsara.mbdh.cybetor.CybeTorActivity;
import com.jalsara.mbdh.main.MeFragment;
import com.jalsara.mbdh.me.yaoyiyao.YaoQianShuActivity;
import com.jalsara.mbdh.me.setting.SetCoverActivity;
import com.jalsara.mbdh.JobRun;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.app.MyApp;
import com.jalsara.mbdh.bean.InfoEntity;
import com.jalsara.mbdh.main.MainActivity;
import com.jalsara.mbdh.login.ui.login.LoginActivity;
import com.jalsara.mbdh.view.verificationcodeedtexttext.VerifyEditText;
import com.tencent.mmkv.MMKV;
import com.zenravia.base.entity.LoginEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ui.dialog.InviteQrDialog;
import app.ui.dialog.NaiChaDialog;
import app.ui.dialog.NewUserTwoDialog;
import app.ui.dialog.ShakeLotteryDialog;
import backend.Backend;

/** The Me tab's jobs: settings, editing the profile, the wallet; the user "7" is signed in. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {
    /**
     * Started fresh in every setUp. Tests seed its tables and check them afterwards.
     */
    private Backend backend;
    private MyApp app;
    /**
     * MainActivity controllers are destroyed through JobRun.destroyMain, unlike the other screens.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();
    /**
     * Screens a test registers here are paused, stopped and destroyed in tearDown, even when the
     * test fails.
     */
    private final List<ActivityController<?>> others = new ArrayList<>();

    @BeforeClass
    public static void freshClass() throws Exception {
        JobRun.freshGlide();
    }

    @Before
    public void setUp() throws Exception {
        JobRun.freshTabs();
        backend = Backend.start();
        app = (MyApp) RuntimeEnvironment.getApplication();
        // commit() writes the preferences synchronously, so initServerUrl on the next line already
        // reads the backend's address and the debug flag.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("sp_path", backend.baseUrl()).putBoolean("SP_URL_isDebug", true).commit();
        app.initServerUrl();
        // The backend treats "tok" as user 7's session, and the app sends the same token from
        // MMKV. Every request is therefore made as user 7.
        backend.sessions.put("tok", "7");
        MMKV.defaultMMKV().encode("sp_access_token", "tok");
    }

    @After
    public void tearDown() throws Exception {
        // Other screens are destroyed first, then the MainActivities, and only then is the backend
        // stopped.
        for (ActivityController<?> screen : others) {
            screen.pause().stop().destroy();
        }
        for (ActivityController<MainActivity> main : started) {
            JobRun.destroyMain(main);
        }
        JobRun.stop(backend);
    }

    /** My fans, follows and friends are counted from the stored follows: 8 and 9 follow me, I follow 8 back. */
    @Test
    public void theMeTabShowsMyProfile() {
        JsonObject me = profile();
        me.addProperty("vipcode", "V7");
        // Each pair is {creatorId, sourceId}: 8 and 9 follow 7, and 7 follows 8. That gives 2 fans
        // and 1 follow, and 8 is the one mutual follow, so friends are 1.
        for (String[] follow : new String[][]{{"8", "7"}, {"9", "7"}, {"7", "8"}}) {
            JsonObject row = new JsonObject();
            row.addProperty("creatorId", follow[0]);
            row.addProperty("code", "FollowUser");
            row.addProperty("sourceId", follow[1]);
            backend.insert("reminds", row);
        }

        View tab = meTab();

        assertEquals("V7", ((TextView) tab.findViewById(R.id.tv_zenravia_no)).getText().toString());
        assertEquals("2", ((TextView) tab.findViewById(R.id.tv_FansCount)).getText().toString());
        assertEquals("1", ((TextView) tab.findViewById(R.id.tv_FollowerUserCount)).getText().toString());
        assertEquals("1", ((TextView) tab.findViewById(R.id.tv_FriendCount)).getText().toString());
    }

    /** Each profile page can be picked (收藏, 喜欢, 转发 after 作品): the header's collapsing follows the page. */
    @Test
    public void eachProfilePageCanBePicked() {
        profile();
        View tab = meTab();
        androidx.viewpager.widget.ViewPager pages = tab.findViewById(R.id.view_pager);
        // Starts at page 1 because the pager begins on page 0. After the loop it rests on the last
        // page.
        for (int page = 1; page < pages.getAdapter().getCount(); page++) {
            pages.setCurrentItem(page);
            idle();
            assertEquals(page, pages.getCurrentItem());
        }
        com.google.android.material.appbar.AppBarLayout.LayoutParams header = (com.google.android.material.appbar.AppBarLayout.LayoutParams)
                tab.findViewById(R.id.collapsing_toolbar_layout).getLayoutParams();
        // The flags are read on the last page the loop picked.
        assertEquals(0, header.getScrollFlags()); // an empty page pins the header
    }

    /** 更多 opens the extra rows and closes them again. */
    @Test
    public void moreOpensAndClosesTheExtraRows() {
        profile();
        View tab = meTab();
        tab.findViewById(R.id.ll_more).performClick();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_setting).getVisibility());
        tab.findViewById(R.id.ll_more).performClick();
        // Closing hides the about row as well as the settings row.
        assertEquals(View.GONE, tab.findViewById(R.id.ll_setting).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.ll_about).getVisibility());
    }

    /** Signed in with a raffle chance left, the Me tab offers the raffle once; its picture opens the draw. */
    /** The profile's tabs list my works, the videos I liked and the goods I collected, from the backend. */
    @Test
    public void theProfileTabsListMyWorksAndLikes() {
        profile();
        // The profile row alone is not enough: the stored info for user 7 is set before the tab
        // opens as well.
        MMKV.defaultMMKV().encode("sp_info_entity", new Gson().fromJson("{\"id\":\"7\",\"sid\":7}", InfoEntity.class));
        JsonObject mine = new JsonObject();
        mine.addProperty("userId", "7");
        mine.addProperty("title", "mine");
        backend.insert("videos", mine);
        JsonObject theirs = new JsonObject();
        theirs.addProperty("userId", "8");
        theirs.addProperty("title", "theirs");
        backend.insert("videos", theirs);
        JsonObject like = new JsonObject();
        like.addProperty("creatorId", "7");
        like.addProperty("code", "LikeVideo");
        // insert has already put a generated id into the row, so the like can name the other
        // user's video by it.
        like.addProperty("sourceId", theirs.get("id").getAsString());
        backend.insert("reminds", like);
        JsonObject product = new JsonObject();
        product.addProperty("productId", 5);
        product.addProperty("title", "茶");
        backend.insert("products", product);
        JsonObject collect = new JsonObject();
        collect.addProperty("creatorId", "7");
        collect.addProperty("code", "LikeProduct");
        collect.addProperty("sourceId", "5");
        backend.insert("reminds", collect);

        meTab();
        MeFragment me = MeFragment.Companion.getInstance();
        // The goods list is the second child of the collection page at index 1. Works is the first
        // child of page 0, and likes is page 2 itself.
        app.calbevia.tab.CommodityCollectionFragment goods = (app.calbevia.tab.CommodityCollectionFragment)
                ((MeMyCollectionTabFragment) me.fragments.get(1)).getFragments().get(1);
        MeMyZuoPing3TabFragment works = (MeMyZuoPing3TabFragment) ((MeMyZuoPing3TabNewUIFragment) me.fragments.get(0)).getFragments().get(0);
        MeMyLike3TabFragment likes = (MeMyLike3TabFragment) me.fragments.get(2);

        // Only the video with userId "7" is listed as a work, and only the liked video by another
        // user is listed under likes.
        waitFor(() -> works.adapter.getData().size() == 1 && likes.adapter.getData().size() == 1);
        assertEquals("mine", works.adapter.getData().get(0).getTitle());
        assertEquals("theirs", likes.adapter.getData().get(0).getTitle());
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getData().size() == 1);
        assertEquals("茶", goods.getAdapter().getData().get(0).getTitle());
    }

    /** The settings show the cache row only to a test account (a small sid), where it clears the cached lists. */
    @Test
    public void settingsClearTheCache() {
        // With sid 700 the settings screen hides the clear-cache row. The screen is then built
        // again with sid 7, where the row shows.
        MMKV.defaultMMKV().encode("sp_info_entity", new Gson().fromJson("{\"id\":\"700\",\"sid\":700}", InfoEntity.class));
        ActivityController<SettingActivity> user = Robolectric.buildActivity(SettingActivity.class).setup();
        others.add(user);
        assertEquals(View.GONE, user.get().findViewById(R.id.relative_clear_video_sp).getVisibility());
        MMKV.defaultMMKV().encode("sp_info_entity", new Gson().fromJson("{\"id\":\"7\",\"sid\":7}", InfoEntity.class));
        MMKV.defaultMMKV().encode("sp_latest", "cached");
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class,
                new Intent(app, SettingActivity.class).putExtra("intent_boolean", false)).setup();
        others.add(controller);

        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.relative_clear_video_sp).getVisibility());
        controller.get().findViewById(R.id.relative_clear_video_sp).performClick();

        // Clearing removes the key, so decodeString with no default returns null.
        assertEquals(null, MMKV.defaultMMKV().decodeString("sp_latest"));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theWalletListsItsLogs() {
        // Balance is given in cents, so 500 is 5.00.
        wallet(500);
        JsonObject log = new JsonObject();
        log.addProperty("userId", "7");
        log.addProperty("changeType", "Balance");
        // A change of -300 cents is shown as "-3.00".
        log.addProperty("changeNum", "-300.0");
        log.addProperty("reason", "兑换悦豆");
        backend.insert("account_logs", log);
        JsonObject other = log.deepCopy();
        other.addProperty("userId", "8");
        // A copy of the log row with user 8. Only user 7's row may be listed.
        backend.insert("account_logs", other);
        WalletActivity wallet = walletScreen();

        app.me.listeners2.WalletTabFragment logs = (app.me.listeners2.WalletTabFragment) wallet.fragments.get(0);
        waitFor(() -> logs.getAdapter().getData().size() == 1);
        assertEquals("-3.00", logs.getAdapter().getData().get(0).getShowChangeNum());
    }

    /** The Me tab's private works list only my hidden works. */
    @Test
    public void privateWorksListMyHiddenWorks() {
        // Both videos belong to user 7 and differ only in "hidden". Only the hidden one is listed.
        for (boolean hidden : new boolean[]{true, false}) {
            JsonObject video = new JsonObject();
            video.addProperty("userId", "7");
            video.addProperty("title", hidden ? "hidden" : "public");
            video.addProperty("hidden", hidden);
            backend.insert("videos", video);
        }
        ActivityController<MePrivateWorksActivity> controller = Robolectric.buildActivity(MePrivateWorksActivity.class,
                new Intent(app, MePrivateWorksActivity.class)).setup();
        others.add(controller);
        MePrivateWorksActivity works = controller.get();

        waitFor(() -> works.adapter != null && works.adapter.getData().size() == 1);
        assertEquals("hidden", works.adapter.getData().get(0).getTitle());
    }

    /** The Me tab's favourites list the products I liked, not those others liked. */
    @Test
    public void favouritesListTheProductsILiked() {
        JsonObject product = new JsonObject();
        product.addProperty("productId", 5);
        product.addProperty("title", "茶");
        backend.insert("products", product);
        for (String who : new String[]{"7", "8"}) {
            JsonObject like = new JsonObject();
            like.addProperty("creatorId", who);
            like.addProperty("code", "LikeProduct");
            // User 8 likes product "6", which has no row, so only user 7's like of product 5 can
            // be listed.
            like.addProperty("sourceId", who.equals("7") ? "5" : "6");
            backend.insert("reminds", like);
        }
        ActivityController<MeFavoritesActivity> controller = Robolectric.buildActivity(MeFavoritesActivity.class,
                new Intent(app, MeFavoritesActivity.class)).setup();
        others.add(controller);
        MeFavoritesActivity favourites = controller.get();

        waitFor(() -> favourites.getAdapter().getData().size() == 1);
        assertEquals("茶", ((com.jalsara.mbdh.bean.Content) favourites.getAdapter().getData().get(0)).getTitle());
    }

    @Test
    public void editTheBirthdayAndSave() {
        Activity edit = editScreen();
        edit.findViewById(R.id.ll_birthday).performClick();
        // Finds the first view with the tv_finish id anywhere in the window's tree and taps it.
        // The wheels are never moved, so the picked date stays today.
        views(edit.getWindow().getDecorView(), new ArrayList<>()).stream().filter(v -> v.getId() == R.id.tv_finish)
                .findFirst().get().performClick();
        // Today is formatted as yyyy-MM-dd, the form the birthday row shows and the backend
        // stores.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertEquals(today, ((TextView) edit.findViewById(R.id.tv_birthday)).getText().toString());

        edit.findViewById(R.id.tv_complete).performClick();

        // The editor finishes only once the save has been answered, so the stored birthday can be
        // read afterwards.
        waitFor(edit::isFinishing);
        assertEquals(today, backend.find("users", "7").get("birthday").getAsString());
    }

    @Test
    public void theMeTabOffersTheRaffle() {
        profile();
        JsonObject raffle = new JsonObject();
        raffle.addProperty("raffleId", 1);
        raffle.addProperty("name", "幸运九宫格");
        backend.insert("raffles", raffle);
        JsonObject chance = new JsonObject();
        chance.addProperty("userId", "7");
        chance.addProperty("raffleId", 1);
        chance.addProperty("count", 2);
        backend.insert("raffle_chances", chance);
        // The show flag is set beforehand. Tapping the offer's picture turns it off, so the offer
        // appears once.
        MMKV.defaultMMKV().encode("sp_choujiang_jihui_dl_show_flag", true);

        meTab();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShakeLotteryDialog);
        ShakeLotteryDialog offer = (ShakeLotteryDialog) ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.iv_top_bg).performClick();

        assertFalse(offer.isShowing());
        assertFalse(MMKV.defaultMMKV().decodeBool("sp_choujiang_jihui_dl_show_flag", false));
        Intent draw = lastStarted();
        assertEquals(ChouJiangActivity.class.getName(), draw.getComponent().getClassName());
        OrderRaffleInfoEntity info = draw.getParcelableExtra("intent_parcelable");
        // The draw screen gets the raffle's info as a parcelable. Its left count is the 2 stored
        // in raffle_chances.
        assertEquals(2, info.getLeftCount());
    }

    /** The money tree opens from the Me tab with the user's beans; a shake (not a phone held still) starts it. */
    @Test
    public void aShakeStartsTheMoneyTree() {
        // The Integral is added to the stored row before the tab opens, and it shows as "13.00" on
        // the tree screen.
        profile().addProperty("Integral", 13.0);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        meTab().findViewById(R.id.ll_yao_qian_shu).performClick();
        Intent open = lastStarted();
        assertEquals(YaoQianShuActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<YaoQianShuActivity> controller = Robolectric.buildActivity(YaoQianShuActivity.class, open).setup();
        others.add(controller);
        YaoQianShuActivity tree = controller.get();
        waitFor(() -> "13.00".contentEquals(((TextView) tree.findViewById(R.id.tv_top_right_yue_dou)).getText()));
        assertEquals("Lan", ((TextView) tree.findViewById(R.id.tv_name)).getText().toString());

        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{0f, 9.8f, 0f}).setTimestamp(1).build());
        assertFalse(tree.getShaking());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{18f, 9.8f, 0f}).setTimestamp(2).build());

        assertTrue(tree.getShaking());
        waitFor(() -> tree.findViewById(R.id.fl_vv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tree.findViewById(R.id.cl_tip).getVisibility());
        // Starting the shake vibrates the phone for 300 ms.
        assertEquals(300, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    /**
     * After the shake, the tree's two videos play through (the player knows their addresses as one-second clips: it
     * fetches nothing under Robolectric) and fade out; then the reward is asked for, paid by the backend and claimed.
     */
    @Test
    public void theMoneyTreePaysItsRewardAfterBothVideos() throws Exception {
        profile().addProperty("Integral", 13.0);
        // Each clip is registered as lasting 1000 ms. The shadow player then plays it through
        // without fetching anything.
        for (String video : new String[]{"https://cdn.videohost.example/yaoyiyao/yao.mp4",
                "https://cdn.videohost.example/yaoyiyao/jiangli.mp4"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        meTab().findViewById(R.id.ll_yao_qian_shu).performClick();
        ActivityController<YaoQianShuActivity> controller = Robolectric.buildActivity(YaoQianShuActivity.class, lastStarted()).setup();
        others.add(controller);
        YaoQianShuActivity tree = controller.get();
        waitFor(() -> "13.00".contentEquals(((TextView) tree.findViewById(R.id.tv_top_right_yue_dou)).getText()));

        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{18f, 9.8f, 0f}).setTimestamp(2).build());
        View videos = tree.findViewById(R.id.fl_vv);
        // The deadline is wall-clock time, 10 seconds, while each pass moves the main looper's own
        // clock 200 ms ahead.
        long end = System.currentTimeMillis() + 10_000;
        while (tree.state != 9 && System.currentTimeMillis() < end) {
            // the main looper's clock runs on: the fades end and each clip plays to its end
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            android.view.animation.Animation fade = videos.getAnimation();
            // A running fade is pushed to its end by asking for its transformation at now and at
            // now plus its duration. This lets the tree go on to the next step.
            if (fade != null && !fade.hasEnded()) {
                long now = android.os.SystemClock.uptimeMillis();
                fade.getTransformation(now, new android.view.animation.Transformation());
                fade.getTransformation(now + fade.getDuration(), new android.view.animation.Transformation());
            }
            Thread.sleep(20);
        }

        // The loop ended because state reached 9, not because the deadline passed.
        assertEquals(9, tree.state);
        assertEquals(1, backend.where("shakes", r -> "7".equals(r.get("userId").getAsString())).size());
        // One shake row is stored, and the reward takes the Integral from 13 to 14.
        assertEquals(14.0, backend.find("users", "7").get("Integral").getAsDouble(), 0);
        tree.dialog.findViewById(R.id.tv_lingqu).performClick();
        assertEquals(View.VISIBLE, tree.findViewById(R.id.iv_lingqu_gif).getVisibility());
        assertEquals(10, tree.state); // claimed: the coin animation plays, at its end the shown beans take the reward
    }

    /** Editing the profile from the Me tab: a picture picked from the album is uploaded, saved as my photo and shown. */
    @Test
    public void editTheAvatarAndSave() throws Exception {
        profile().addProperty("vipcode", "V1");
        View tab = meTab();
        // The first MainActivity that meTab built, and the one whose started screens are read.
        MainActivity main = started.get(0).get();
        tab.findViewById(R.id.ll_edit_user_all).performClick();
        // The editor is started for a result, so its answer can later be passed back to
        // MainActivity.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityController<EditUserInfoActivity> controller = Robolectric.buildActivity(EditUserInfoActivity.class, open).setup();
        others.add(controller);
        EditUserInfoActivity edit = controller.get();

        pickFromTheAlbum(edit, edit.findViewById(R.id.circle_image_view));
        waitFor(() -> !backend.table("files").isEmpty());
        // The uploaded file's address is built from the backend's base URL and the new file row's
        // id, followed by ".jpg".
        String url = backend.baseUrl() + "files/" + backend.table("files").get(0).get("id").getAsString() + ".jpg";
        waitFor(() -> url.equals(edit.getPhotoUrl()));
        edit.findViewById(R.id.tv_complete).performClick();
        waitFor(edit::isFinishing);
        // The field is static and outlives the editor, so it is set to false here by hand.
        EditUserInfoActivity.isLimitedMode = false;

        assertEquals(url, backend.find("users", "7").get("photo").getAsString());
        // Passing the editor's result on to MainActivity is what makes the Me tab show the new
        // photo.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        waitFor(() -> url.equals(MeFragment.Companion.getInstance().getUserInfo().getPhoto()));
    }

    /** The Me tab's cover button: a picture picked from the album is uploaded, set as my cover, and the tab shows it. */
    @Test
    public void replaceTheCover() throws Exception {
        profile();
        View tab = meTab();
        MainActivity main = started.get(0).get();
        tab.findViewById(R.id.tv_me_cover_btn).performClick();
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityController<SetCoverActivity> controller = Robolectric.buildActivity(SetCoverActivity.class, open).setup();
        others.add(controller);
        SetCoverActivity cover = controller.get();

        // Unlike the editor, the cover screen uploads the picture and saves it without a further
        // tap, then finishes by itself.
        pickFromTheAlbum(cover, cover.findViewById(R.id.btn_replace));

        waitFor(cover::isFinishing);
        String url = backend.baseUrl() + "files/" + backend.table("files").get(0).get("id").getAsString() + ".jpg";
        assertEquals(url, backend.find("users", "7").get("cover").getAsString());
        // The cover screen's result is handed back to MainActivity so the Me tab picks up the new
        // cover URL.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, shadowOf(cover).getResultIntent());
        waitFor(() -> url.equals(MeFragment.Companion.getInstance().getCoverUrl()));
    }

    @Test
    public void theMenuShowsMyInviteQrCode() throws Exception {
        profile().addProperty("vipcode", "V7");
        meTab().findViewById(R.id.iv_open).performClick();

        // The invite entry is in the side menu opened by iv_open. It is looked up in
        // MainActivity's whole window.
        started.get(0).get().getWindow().getDecorView().findViewById(R.id.ll_yaoqingwomen_sliding_menu).performClick();

        waitFor(() -> ShadowDialog.getLatestDialog() instanceof InviteQrDialog);
        String url = ((InviteQrDialog) ShadowDialog.getLatestDialog()).getImageUrl();
        // The image comes as a base64 PNG data URL. The text after the first comma is decoded and
        // read as a picture.
        assertTrue(url.startsWith("data:image/png;base64,"));
        java.awt.image.BufferedImage png = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(
                java.util.Base64.getDecoder().decode(url.substring(url.indexOf(',') + 1))));
        // ZXing reads the QR code from the picture's RGB pixels. The encoded link must end with
        // this user's vipcode.
        int[] pixels = png.getRGB(0, 0, png.getWidth(), png.getHeight(), null, 0, png.getWidth());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(png.getWidth(), png.getHeight(), pixels)))).getText();
        assertTrue(link.endsWith("vipcode=V7"));
    }

    @Test
    public void claimTheNewUserMilkTea() {
        JsonObject me = profile();
        me.addProperty("photo", "http://x/p.png");
        me.addProperty("newUserAwardType", "2.0");
        // Gifts of type 1 and type 2 are inserted in that order, so position 1 in the dialog's
        // list is the second one.
        for (int type = 1; type <= 2; type++) {
            JsonObject gift = new JsonObject();
            gift.addProperty("type", type);
            gift.addProperty("name", "奶茶" + type);
            gift.addProperty("pic", "");
            backend.insert("new_user_awards", gift);
        }
        View tab = meTab();

        tab.findViewById(R.id.iv_newUserAwardType).performClick();
        NaiChaDialog choose = (NaiChaDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> choose.getAdapter().getData().size() == 2);
        RecyclerView list = choose.findViewById(com.huawei.base.R.id.recycler_view);
        // The list is measured and laid out by hand, so that a view holder exists for position 1.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        choose.findViewById(R.id.tv_btn).performClick();

        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NewUserTwoDialog);
        List<JsonObject> mine = backend.table("my_coupons");
        assertEquals(1, mine.size());
        // Choosing the gift stores exactly one coupon, named after the picked gift, and hides the
        // award button on the tab.
        assertEquals("奶茶2", mine.get(0).get("name").getAsString());
        assertEquals(View.GONE, tab.findViewById(R.id.iv_newUserAwardType).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn).performClick();
        // The follow-up dialog's button starts CybeTorActivity.
        assertEquals(CybeTorActivity.class.getName(), lastStarted().getComponent().getClassName());
    }

    @Test
    public void pickARegionAndSave() {
        EditUserInfoActivity edit = (EditUserInfoActivity) editScreen();
        // The region wheels need the city data, so the test waits for it before opening the sheet.
        waitFor(() -> edit.cityDataLoaded);

        edit.findViewById(R.id.ll_sheShiQu).performClick();
        List<View> sheet = views(edit.findViewById(android.R.id.content), new ArrayList<>());
        // The second WheelView in the sheet holds the cities. Moving it to item 1 changes the city
        // paired with the province.
        WheelView cities = (WheelView) sheet.stream().filter(v -> v instanceof WheelView).skip(1).findFirst().get();
        cities.setCurrentItem(1);
        sheet.stream().filter(v -> v instanceof TextView && "确定".contentEquals(((TextView) v).getText()))
                .findFirst().get().performClick();
        // The row shows province and city joined, and they are saved as separate fields.
        assertEquals("广东省深圳市", ((TextView) edit.findViewById(R.id.tv_province_city)).getText().toString());
        edit.findViewById(R.id.tv_complete).performClick();

        waitFor(edit::isFinishing);
        JsonObject me = backend.find("users", "7");
        assertEquals("广东省", me.get("province").getAsString());
        assertEquals("深圳市", me.get("city").getAsString());
    }

    @Test
    public void aRechargeMakesAnUnpaidOrder() {
        wallet(500);
        WalletActivity wallet = walletScreen();

        wallet.findViewById(R.id.tv_chongzhi).performClick();
        idle();
        dialog(wallet).requireView().findViewById(R.id.ll_bottom).performClick();

        // the prepay answer goes on to WeChat and the sheet closes; the token is taken at once, nothing is retried
        waitFor(() -> wallet.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof DialogFragment));
        assertEquals(1, backend.calls.stream().filter("/api/order/orders/member/wxpay-unifiedorder"::equals).count());
        List<JsonObject> orders = backend.where("orders", r -> true);
        assertEquals(1, orders.size());
        assertEquals("Recharge", orders.get(0).get("orderType").getAsString());
        // The order is stored as unpaid, so the balance stays at 500. Its amount of 600 cents is
        // shown as "6.00".
        assertEquals(600, orders.get(0).get("orderAmount").getAsInt());
        assertEquals("WaitPay", orders.get(0).get("orderStatus").getAsString());
        assertEquals(500.0, backend.find("users", "7").get("Balance").getAsDouble(), 0);
        // my orders list it as a recharge, whose row opens the recharge's detail
        ActivityController<MeMyOrderNewActivity> list = Robolectric.buildActivity(MeMyOrderNewActivity.class).setup();
        others.add(list);
        // The order list page must be laid out before its row's view holder can be found.
        JobRun.layout(list.get().getWindow().getDecorView());
        app.order.list.OrderListFragment all = (app.order.list.OrderListFragment) list.get().getFragments().get(0);
        waitFor(() -> all.adapter.getData().size() == 1);
        RecyclerView rows = all.requireView().findViewById(R.id.recycler_view);
        JobRun.layout(rows);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("6.00", ((TextView) row.findViewById(R.id.tv_show_Recharge_orderAmount)).getText().toString());
        row.performClick();
        Intent detail = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(com.jalsara.mbdh.order.OrderDetailsRechargeActivity.class.getName(), detail.getComponent().getClassName());
        ActivityController<com.jalsara.mbdh.order.OrderDetailsRechargeActivity> shown =
                Robolectric.buildActivity(com.jalsara.mbdh.order.OrderDetailsRechargeActivity.class, detail).setup();
        others.add(shown);
        assertEquals("充值", ((TextView) shown.get().findViewById(R.id.tv_orderType)).getText().toString());
        assertEquals("¥6.00", ((TextView) shown.get().findViewById(R.id.tv_showprice)).getText().toString());
    }

    @Test
    public void withdrawToWeChat() {
        // 20000 cents is 200.00. Withdrawing 150 takes 15000 cents, which leaves 5000.
        wallet(20000);
        WalletActivity wallet = withdrawable();
        DialogFragment dialog = dialog(wallet);
        ((EditText) dialog.requireView().findViewById(R.id.et_num)).setText("150");
        ((EditText) dialog.requireView().findViewById(R.id.et_wx_account)).setText("wx-lan");

        dialog.requireView().findViewById(R.id.ll_bottom).performClick();

        JsonObject me = backend.find("users", "7");
        // The returned row is polled while the wallet's request is in flight, and the wait ends
        // when its balance reads 5000.
        waitFor(() -> me.get("Balance").getAsDouble() == 5000.0);
        JsonObject order = backend.where("orders", r -> true).get(0);
        assertEquals("CashOut", order.get("orderType").getAsString());
        // The typed account is saved into the order's contactInfo.
        assertTrue(order.get("contactInfo").getAsString().contains("wx-lan"));
    }

    @Test
    public void withdrawingBelowAHundredIsRefused() {
        // A balance of 5000 cents, with 50 entered, is refused.
        wallet(5000);
        WalletActivity wallet = withdrawable();
        DialogFragment dialog = dialog(wallet);
        ((EditText) dialog.requireView().findViewById(R.id.et_num)).setText("50");
        int calls = backend.calls.size();

        dialog.requireView().findViewById(R.id.ll_bottom).performClick();
        idle();

        assertEquals("您的账户余额不足！", ShadowToast.getTextOfLatestToast());
        // The refusal happens in the app: no request is sent and no order is stored.
        assertEquals(calls, backend.calls.size());
        assertTrue(backend.table("orders").isEmpty());
    }

    @Test
    public void settingsShowTheVersionAndLogOut() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        // The label is the fixed prefix followed by the installed versionName taken from
        // PackageManager.
        assertEquals("当前版本" + version, ((TextView) settings.findViewById(R.id.txt_current_version)).getText().toString());

        settings.findViewById(R.id.relative_logout).performClick();

        // Logging out removes the token from MMKV, ends the "tok" session on the backend, starts
        // MainActivity and finishes settings.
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
        ActivityController<HuanFuActivity> controller = Robolectric.buildActivity(HuanFuActivity.class, skins).setup();
        others.add(controller);
        HuanFuActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        JobRun.layout(list);
        // The skin list has 22 entries.
        assertEquals(22, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(11).itemView.performClick(); // "red"
        idle();
        assertEquals("red", MMKV.defaultMMKV().decodeString("sp_skin_name"));
        // Picking a skin stores its name and rebuilds the screen. The old instance is destroyed,
        // and the list is read again from controller.get().
        assertTrue(screen.isDestroyed()); // made again in the skin
        RecyclerView again = controller.get().findViewById(R.id.recycler_view);
        JobRun.layout(again);
        again.findViewHolderForAdapterPosition(0).itemView.performClick(); // "default": the app's own colours
        // The default entry clears the stored skin name instead of saving one.
        assertNull(MMKV.defaultMMKV().decodeString("sp_skin_name"));
    }

    @Test
    public void editTheNicknameAndSave() {
        Activity edit = editScreen();
        edit.findViewById(R.id.ll_nickname).performClick();
        Intent field = shadowOf(edit).getNextStartedActivityForResult().intent;
        EditUserInfoSaveActivity save = Robolectric.buildActivity(EditUserInfoSaveActivity.class, field).setup().get();
        EditText input = save.findViewById(R.id.et);
        // The field screen opens holding the current nickname, taken from the editor's stored
        // info.
        assertEquals("old", input.getText().toString());
        input.setText("new");
        save.findViewById(R.id.tv_save).performClick();
        assertTrue(save.isFinishing());
        // The field screen's result is passed to the editor by hand, as the system would do on
        // return.
        shadowOf(edit).receiveResult(field, Activity.RESULT_OK, shadowOf(save).getResultIntent());

        edit.findViewById(R.id.tv_complete).performClick();

        waitFor(edit::isFinishing);
        JsonObject me = backend.find("users", "7");
        assertEquals("new", me.get("nickname").getAsString());
        // Only the nickname changes. The vipcode from the stored info is sent back unchanged.
        assertEquals("V1", me.get("vipcode").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    /** A new user, signed in by phone and SMS code, shares the invite link once the profile has its 悦码 (vipcode). */
    @Test
    public void aNewUserSharesOnceTheProfileHasItsVipcode() throws Exception {
        ActivityController<LoginActivity> signIn = Robolectric.buildActivity(LoginActivity.class).setup();
        others.add(signIn);
        LoginActivity login = signIn.get();
        ((EditText) login.findViewById(R.id.username)).setText("13900000009");
        ((android.widget.CheckBox) login.findViewById(R.id.cb_jieshou_xy)).setChecked(true);
        // The login button sends the SMS code. The code row then written by the backend is typed
        // into the code field, which completes the sign-in.
        login.findViewById(R.id.login).performClick();
        waitFor(() -> !backend.table("sms_codes").isEmpty());
        ((VerifyEditText) login.findViewById(R.id.verifyEditText)).setText(backend.table("sms_codes").get(0).get("code").getAsString());
        waitFor(login::isFinishing);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        started.add(controller);
        MainActivity main = controller.setup().get();
        main.findViewById(R.id.menu_me).performClick();
        waitFor(() -> MeFragment.Companion.getInstance().isAdded() && MeFragment.Companion.getInstance().getUserInfo() != null);
        View tab = MeFragment.Companion.getInstance().requireView();
        tab.findViewById(R.id.ll_share).performClick();
        // Before a vipcode exists, sharing is refused with a toast.
        assertEquals("请先更新您的个人资料", ShadowToast.getTextOfLatestToast());

        tab.findViewById(R.id.ll_edit_user_all).performClick();
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityController<EditUserInfoActivity> editing = Robolectric.buildActivity(EditUserInfoActivity.class, open).setup();
        others.add(editing);
        EditUserInfoActivity edit = editing.get();
        pickFromTheAlbum(edit, edit.findViewById(R.id.circle_image_view));
        // A photo is uploaded before the vipcode is set and the profile saved.
        waitFor(() -> edit.getPhotoUrl() != null);
        edit.findViewById(R.id.ll_vipcode).performClick();
        Intent field = shadowOf(edit).getNextStartedActivityForResult().intent;
        EditUserInfoSaveActivity save = Robolectric.buildActivity(EditUserInfoSaveActivity.class, field).setup().get();
        ((EditText) save.findViewById(R.id.et)).setText("Y9");
        save.findViewById(R.id.tv_save).performClick();
        shadowOf(edit).receiveResult(field, Activity.RESULT_OK, shadowOf(save).getResultIntent());
        edit.findViewById(R.id.tv_complete).performClick();
        waitFor(edit::isFinishing);
        EditUserInfoActivity.isLimitedMode = false;
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        // The wait ends once the stored info carries the new vipcode, the value the share button
        // checks.
        waitFor(() -> "Y9".equals(MMKV.defaultMMKV().decodeParcelable("sp_info_entity", InfoEntity.class).getVipcode()));

        int toasts = ShadowToast.shownToastCount();
        tab.findViewById(R.id.ll_share).performClick();
        // No new toast appears, which shows that the share was not refused.
        assertEquals(toasts, ShadowToast.shownToastCount()); // no refusal: the link goes to WeChat with the code
    }

    @Test
    public void savingWithoutANameIsRefused() {
        Activity edit = editScreen();
        ((TextView) edit.findViewById(R.id.et_nickname)).setText("");
        int calls = backend.calls.size();

        edit.findViewById(R.id.tv_complete).performClick();
        idle();

        assertEquals("请输入名字", ShadowToast.getTextOfLatestToast());
        // An empty name is refused before any request is made, and the editor stays open.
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
        // Exchanging 3 coins turns 300 of the 500 cents into 3000 Integral and leaves a balance of
        // 200. The exchange writes two log rows.
        waitFor(() -> me.get("Integral").getAsDouble() == 3000.0);
        assertEquals(200.0, me.get("Balance").getAsDouble(), 0);
        assertEquals(2, backend.where("account_logs", r -> true).size());
    }

    @Test
    public void exchangingMoreThanTheBalanceIsRefused() {
        // 200 cents cannot cover 3 coins, which cost 300.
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
        // The refusal happens before any request, and the balance stays unchanged.
        assertEquals(calls, backend.calls.size());
        assertEquals(200.0, backend.find("users", "7").get("Balance").getAsDouble(), 0);
    }

    /** The profile editor as the Me tab opens it, with the user's stored info. */
    private Activity editScreen() {
        // The stored info has nickname "old" and vipcode "V1". The nickname and vipcode tests
        // check these values.
        InfoEntity info = new Gson().fromJson("{\"id\":\"7\",\"nickname\":\"old\",\"vipcode\":\"V1\",\"photo\":\"http://x/p.png\"}",
                InfoEntity.class);
        Intent intent = new Intent(app, EditUserInfoActivity.class).putExtra("intent_parcelable", info);
        return Robolectric.buildActivity(EditUserInfoActivity.class, intent).setup().get();
    }

    /**
     * Taps what opens the picture sheet, takes the album (storage and camera granted), and answers the picker's
     * start as the picker does, with one picture written for it.
     */
    private void pickFromTheAlbum(Activity screen, View trigger) throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        // PictureSelector drops a start that comes within 800 ms (wall clock) of its last one, as the tests here do
        java.lang.reflect.Field lastStart = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
        lastStart.setAccessible(true);
        lastStart.setLong(null, 0);
        trigger.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAlbum).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // A blank 4×4 PNG in the cache directory is enough for the upload, which only needs a
        // readable picture.
        java.io.File picture = new java.io.File(app.getCacheDir(), "picked.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(picture.getAbsolutePath());
        // The result is built with PictureSelector's own helper, as if the user picked this one
        // picture.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                com.luck.picture.lib.PictureSelector.putIntentResult(new ArrayList<>(java.util.Collections.singletonList(media))));
    }

    /**
     * Seeds user 7 with the given balance in cents and an Integral of 0.
     */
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
        // Waits for a balance above zero, so the helper would time out for a wallet seeded with 0.
        waitFor(() -> wallet.getBalance() > 0);
        return wallet;
    }

    /** The signed-in user "7" as the backend stores it. */
    private JsonObject profile() {
        JsonObject me = new JsonObject();
        me.addProperty("id", "7");
        me.addProperty("sid", 7);
        me.addProperty("nickname", "Lan");
        // Tests add fields to the returned row, such as Integral, vipcode and photo, before
        // opening the tab that reads it.
        return backend.insert("users", me);
    }

    /** MainActivity with its Me tab picked (signed in as LoginActivity leaves it) from the bottom bar, once the profile has landed. */
    private View meTab() {
        // A stored login entity is put in MMKV before MainActivity is built.
        MMKV.defaultMMKV().encode("sp_user_entity", new Gson().fromJson("{\"mobile\":\"1387\"}", LoginEntity.class));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // The controller is listed before setup(), so tearDown destroys it even if setup fails.
        started.add(controller);
        MainActivity main = controller.setup().get();
        main.findViewById(R.id.menu_me).performClick();
        waitFor(() -> MeFragment.Companion.getInstance().isAdded());
        View tab = MeFragment.Companion.getInstance().requireView();
        // Waits for the nickname from profile(), which shows that the profile request has been
        // answered.
        waitFor(() -> "Lan".contentEquals(((TextView) tab.findViewById(R.id.tv_nickanme)).getText()));
        return tab;
    }

    /** The wallet of a user whose real name is verified, with its withdraw sheet open. */
    private WalletActivity withdrawable() {
        // Setting "audit" to true marks the user as verified, and the withdraw button then opens
        // its sheet.
        MMKV.defaultMMKV().encode("sp_info_entity", new Gson().fromJson("{\"id\":\"7\",\"audit\":true}", InfoEntity.class));
        WalletActivity wallet = walletScreen();
        wallet.findViewById(R.id.tv_tixian).performClick();
        idle();
        return wallet;
    }

    private static Intent lastStarted() {
        Intent last = null;
        // Each call consumes one intent from the application's queue. The loop keeps the last one,
        // or returns null if nothing was started.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = next;
        }
        return last;
    }

    /**
     * Depth-first walk with each view listed before its children. All views are collected into the
     * given list.
     */
    private static List<View> views(View root, List<View> found) {
        found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views(((ViewGroup) root).getChildAt(i), found);
            }
        }
        return found;
    }

    private static DialogFragment dialog(WalletActivity wallet) {
        // Returns the first DialogFragment the activity's fragment manager holds, and fails the
        // test if it holds none.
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
        // The condition is checked before each pass, so a condition that is already true returns
        // at once without idling.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each pass runs the main looper's queued work and then sleeps 20 ms, which gives the
            // backend's answers time to arrive on other threads.
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
