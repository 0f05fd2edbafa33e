/*
 * Shared helpers for the Robolectric tests. They start a Backend and point the app's server
 * setting at it, seed users, coupons and videos into its tables, and fake a signed-in session in
 * MMKV. A test calls start before building any activity and stop afterwards. stop, freshGlide,
 * freshTabs and destroyMain reset static state that Robolectric keeps between tests in one
 * sandbox: Glide's tag flag, the tab singletons and fragments' saved view state. waitFor and
 * settle are the polling loops the other helpers rely on; they idle the main looper again and
 * again so that replies posted from network threads get handled.
 */
package com.jalsara.mbdh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalsara.mbdh.app.MyApp;
import com.jalsara.mbdh.bean.InfoEntity;
import com.jalsara.mbdh.bean.LatestEntityListObject;
import com.jalsara.mbdh.bean.SerializableMap;
import com.jalsara.mbdh.cybetor.SelectCybeTorActivity;
import com.jalsara.mbdh.home.HomeNewTabFragment;
import com.jalsara.mbdh.main.FindFragmentNew;
import com.jalsara.mbdh.main.HomeFragment;
import com.jalsara.mbdh.main.MeFragment;
import com.jalsara.mbdh.me.MeMyMessageFragment;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mmkv.MMKV;
import com.zenravia.base.entity.LoginEntity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** The app pointed at a fresh backend stand-in, users in its store, and waiting for replies on the main looper. */
public final class JobRun {
    private JobRun() {
    }

    /**
     * The base URL is committed synchronously under sp_path before initServerUrl is called, so
     * keep the two steps in this order. The caller owns the returned Backend and hands it to stop.
     */
    public static Backend start() throws Exception {
        Backend backend = Backend.start();
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("sp_path", backend.baseUrl()).commit();
        app.initServerUrl();
        return backend;
    }

    /**
     * Stops the backend. Robolectric keeps library statics between tests: Glide's ViewTarget refuses the tag id
     * that the next MyApp.onCreate sets once an image was loaded, as it would in a second process start.
     */
    public static void stop(Backend backend) throws Exception {
        // The backend stops first; then Glide's static flag is cleared, so the next application
        // start in this sandbox behaves like a first start.
        backend.stop();
        freshGlide();
    }

    /** Call in @BeforeClass too: that runs in the sandbox before the class's first application is made. */
    public static void freshGlide() throws Exception {
        // isTagUsedAtLeastOnce is a private static field, so the reflective write passes null as
        // the receiver. If the field is renamed, getDeclaredField throws NoSuchFieldException and
        // every caller fails at setup.
        java.lang.reflect.Field used = com.bumptech.glide.request.target.ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
        used.setAccessible(true);
        used.setBoolean(null, false);
    }

    /**
     * Inserts a users row keyed by backend.newId(). That id must be a decimal string because sid
     * is parsed from it: id "7" gives sid 7 and mobile "1387". signIn, sid and coupon read id, sid
     * and mobile from the row that insert returns.
     */
    public static JsonObject user(Backend backend, String nickname) {
        JsonObject row = new JsonObject();
        String id = backend.newId();
        row.addProperty("id", id);
        row.addProperty("sid", Integer.parseInt(id));
        row.addProperty("mobile", "138" + id);
        row.addProperty("nickname", nickname);
        return backend.insert("users", row);
    }

    /** What LoginActivity leaves after signing in: a live session's token, the LoginEntity and the user's InfoEntity. */
    public static void signIn(Backend backend, JsonObject user) {
        // The token is "token-" plus the user id, so id "7" gives "token-7". It is registered in
        // backend.sessions against that id. Gson fills LoginEntity and InfoEntity by field name
        // and skips JSON fields the classes don't declare.
        String token = "token-" + user.get("id").getAsString();
        backend.sessions.put(token, user.get("id").getAsString());
        JsonObject login = new JsonObject();
        login.addProperty("access_token", token);
        login.addProperty("mobile", user.get("mobile").getAsString());
        MMKV.defaultMMKV().encode("sp_user_entity", new Gson().fromJson(login, LoginEntity.class));
        MMKV.defaultMMKV().encode("sp_access_token", token);
        MMKV.defaultMMKV().encode("sp_info_entity", new Gson().fromJson(user, InfoEntity.class));
    }

    /** An unused fixed-sum coupon (fen) of the user, for "my_coupons"; the caller adds its limits and inserts it. */
    public static JsonObject coupon(JsonObject user, int myCouponId, String name, int discount) {
        // The row is returned without being inserted. couponId uses integer division, so
        // myCouponId 125 gives couponId 12.
        JsonObject row = new JsonObject();
        row.addProperty("myCouponId", myCouponId);
        row.addProperty("couponId", myCouponId / 10);
        row.addProperty("userId", user.get("id").getAsString());
        row.addProperty("name", name);
        row.addProperty("discountType", "Fixed");
        row.addProperty("discountQuantity", discount);
        row.addProperty("status", "Init");
        return row;
    }

    /** On the coupon screen that `from` opened for a result, the first coupon picked and handed back. */
    public static void pickFirstCoupon(Activity from) {
        // Consumes the next intent that `from` started for a result. The same intent is passed to
        // receiveResult below, which is how Robolectric matches the result to its request code.
        Intent pick = shadowOf(from).getNextStartedActivityForResult().intent;
        ActivityController<SelectCybeTorActivity> controller = Robolectric.buildActivity(SelectCybeTorActivity.class, pick).setup();
        SelectCybeTorActivity coupons = controller.get();
        RecyclerView list = coupons.findViewById(R.id.recycler_view);
        // Without measure and layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition(0) returns null.
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        coupons.findViewById(R.id.tv_confirm).performClick();
        org.junit.Assert.assertTrue(coupons.isFinishing());
        shadowOf(from).receiveResult(pick, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        controller.pause().stop().destroy();
    }

    /** A video row stored by Ann, read back as the feeds read it; the player knows its url as a one-minute video. */
    public static LatestEntityListObject video(Backend backend, JsonObject row) {
        // The given row is changed and then inserted. videoId and outputSrc are set on the
        // returned row afterwards because both depend on the id that insert assigned; id 5 gives
        // the base URL followed by "v/5.mp4".
        row.addProperty("creator", "Ann");
        row.addProperty("creationTime", System.currentTimeMillis());
        row = backend.insert("videos", row);
        int id = Integer.parseInt(row.get("id").getAsString());
        row.addProperty("videoId", id);
        String url = backend.baseUrl() + "v/" + id + ".mp4";
        row.addProperty("outputSrc", url);
        // MediaInfo(60000, 0) registers a duration of 60000 ms and no preparation delay for this
        // URL in the shadow player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        return new Gson().fromJson(row, LatestEntityListObject.class);
    }

    /** A feed's paging, as it hands it on with a tapped video. */
    public static SerializableMap feedPaging() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("size", 10);
        params.put("isFirstPage", false);
        SerializableMap map = new SerializableMap();
        map.setMaps(params);
        return map;
    }

    /** A view laid out on a 1080 x 1920 screen, so that its lists bind their rows. */
    public static void layout(View view) {
        // Both specs are EXACTLY and in pixels, so the view is 1080 x 1920 whatever its layout
        // params ask. A RecyclerView then binds the rows that fit.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    public static int sid(JsonObject user) {
        return user.get("sid").getAsInt();
    }

    /**
     * Runs what the main looper has due now without advancing its clock, so messages posted with a
     * delay stay queued.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the screen's requests have all been answered (no new call for half a second). */
    public static void settle(Backend backend) {
        // Repeats half-second windows until one passes with no new entry in backend.calls, so it
        // never returns in under 500 ms. A final idle delivers the callbacks of the last replies.
        int seen;
        do {
            seen = backend.calls.size();
            long end = System.currentTimeMillis() + 500;
            // waitFor idles the looper every 20 ms during the window, so replies are handled while
            // the count is being watched.
            waitFor(() -> System.currentTimeMillis() > end);
        } while (seen != backend.calls.size());
        idle();
    }

    /**
     * Polls on wall-clock time. The condition is checked first, so one that is already true
     * returns without idling. Otherwise the main looper is idled and the thread sleeps 20 ms,
     * giving network threads time to post replies. After 10 seconds, or on an interrupt, it throws
     * an AssertionError.
     */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * A WeChat installed that takes mini program cards (its package's build info gives the SDK version it speaks);
     * without one the SDK sends a card as a plain web link.
     */
    public static void installWeChat() {
        // The package and its application info both carry com.tencent.mm, and the meta-data number
        // is used as it stands. Call this before a share is made.
        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new android.content.pm.ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.applicationInfo.metaData = new android.os.Bundle();
        wechat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 638058496);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** What the WeChat SDK handed to WeChat (an intent to its entry activity), read back with the SDK's own request. */
    public static SendMessageToWX.Req sentToWeChat() {
        return new SendMessageToWX.Req(toWeChat());
    }

    /** The extras of the intent the WeChat SDK sent to WeChat, from which its requests read themselves back. */
    public static android.os.Bundle toWeChat() {
        // The one-element array lets the lambda hand the intent out. Each poll drains every
        // activity the application started and keeps the last one aimed at a com.tencent.mm
        // component; the other intents are consumed and lost to later checks.
        Intent[] sent = new Intent[1];
        try {
            waitFor(() -> {
                for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                    if (next.getComponent() != null && "com.tencent.mm".equals(next.getComponent().getPackageName())) {
                        sent[0] = next;
                    }
                }
                return sent[0] != null;
            });
        } catch (AssertionError e) {
            // On timeout the failure message collects the SDK's own explanation: log entries at
            // level WARN or above whose tag starts with MicroMsg.
            StringBuilder refused = new StringBuilder("nothing sent to WeChat; the SDK said:");
            for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogs()) {
                if (item.type >= android.util.Log.WARN && item.tag.startsWith("MicroMsg")) {
                    refused.append("\n").append(item.msg);
                }
            }
            throw new AssertionError(refused.toString());
        }
        return sent[0].getExtras();
    }

    /**
     * Destroys a MainActivity. Its tabs are singletons that the next MainActivity adds again: the view state they
     * saved names child fragments of this activity, so it goes too (as in a fresh process).
     */
    public static void destroyMain(ActivityController<? extends FragmentActivity> main) throws Exception {
        // The fragment list is copied before destroy, which removes the fragments from the
        // manager. Their saved view state is cleared after destroy, so nothing stored during
        // teardown survives.
        List<Fragment> tabs = new ArrayList<>(main.get().getSupportFragmentManager().getFragments());
        main.pause().stop().destroy();
        java.lang.reflect.Field saved = Fragment.class.getDeclaredField("mSavedViewState");
        saved.setAccessible(true);
        for (Fragment tab : tabs) {
            saved.set(tab, null);
        }
    }

    /**
     * The tab fragments of a new process. MainActivity takes its tabs from lazy singletons, which
     * would carry a destroyed activity's fragments, with their saved view state, into the next one.
     */
    public static void freshTabs() throws Exception {
        // Each tab's static field holds a Lazy. Four classes name that field instance$delegate;
        // FindFragmentNew names it instance.
        fresh(HomeFragment.class, "instance$delegate", new HomeFragment());
        fresh(FindFragmentNew.class, "instance", new FindFragmentNew());
        fresh(HomeNewTabFragment.class, "instance$delegate", new HomeNewTabFragment()); // the find tab's second page
        fresh(MeMyMessageFragment.class, "instance$delegate", new MeMyMessageFragment());
        fresh(MeFragment.class, "instance$delegate", new MeFragment());
    }

    /**
     * Reads the static field with a null receiver, then writes the lazy object's private _value
     * directly, so the next getValue returns the given fragment instead of one kept from an
     * earlier test. getDeclaredField searches only the lazy's own class, so a Lazy implementation
     * without _value throws NoSuchFieldException.
     */
    private static void fresh(Class<?> owner, String name, Object fragment) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        Object lazy = field.get(null);
        Field value = lazy.getClass().getDeclaredField("_value");
        value.setAccessible(true);
        value.set(lazy, fragment);
    }
}
