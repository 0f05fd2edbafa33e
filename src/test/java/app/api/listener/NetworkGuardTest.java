/*
 * Robolectric tests that send requests through NetworkGuard to a Backend and cover sign-in, token
 * use, a 401 that refreshes the token and retries, a refresh that fails, cancelling when offline,
 * and paging. Each test gets a fresh Screen listener that records callbacks as strings and keeps
 * answers and errors by task id. Screen.await polls and idles the main looper until a task
 * completes or fails. Before every test, setUp points the app's server setting and AppConfig at
 * the backend and clears the stored token and user, so each test works only with the session it
 * signs in itself.
 */
package app.api.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalsara.mbdh.bean.InfoEntity;
import com.jalsara.mbdh.bean.LiveListEntity;
import com.tencent.mmkv.MMKV;
import com.zenravia.base.abstrac.BaseApplication;
import com.zenravia.base.app.BaseApp;
import com.zenravia.base.entity.LoginEntity;
import com.zenravia.net.net.response.MyResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.response.ResponseListener;
import app.config.ServerConfig;
import app.config2.AppConfig;
import app.net.util.RequestFactory;
import app.share.wechat.PageInfo;
import backend.Backend;
import io.reactivex.disposables.Disposable;

/** Requests through NetworkGuard -> ApiClient -> Retrofit/OkHttp (TokenRefreshInterceptor) -> the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NetworkGuardTest {
    /**
     * Static and started only by the first setUp, so one server, with its tables, sessions and
     * call log, is shared by all tests in the class. Tests clear the parts they count on, such as
     * calls and live_room, themselves.
     */
    private static Backend backend;

    /** A screen as the app's screens are: it keeps what its requests answer. */
    static class Screen implements ResponseListener {
        /**
         * Callbacks in arrival order as "success N", "error N", "complete N" or "cancel N". await
         * and the offline test match these exact strings.
         */
        final List<String> events = new ArrayList<>();
        /**
         * Keyed by task id, so a second callback for the same id overwrites the first.
         */
        final Map<Integer, MyResponse<Object>> answers = new HashMap<>();
        final Map<Integer, Throwable> errors = new HashMap<>();

        @Override
        public void onSuccess2(int taskId, MyResponse<Object> response) {
            events.add("success " + taskId);
            answers.put(taskId, response);
        }

        @Override
        public void onError2(int taskId, Throwable e) {
            events.add("error " + taskId);
            errors.put(taskId, e);
        }

        @Override
        public void onComplete2(int taskId) {
            events.add("complete " + taskId);
        }

        /**
         * Not recorded; the offline test expects the event list to be exactly ["cancel 102"].
         */
        @Override
        public void onSubscribe2(int taskId, Disposable d) {
        }

        @Override
        public void onCancel2(int taskId) {
            events.add("cancel " + taskId);
        }

        MyResponse<Object> answer(int taskId) {
            // When no success arrived for this id, the failure message carries the events, the
            // errors and the first error's stack trace.
            assertTrue(events + " " + errors + (errors.isEmpty() ? "" : android.util.Log.getStackTraceString(errors.values().iterator().next())), answers.containsKey(taskId));
            return answers.get(taskId);
        }

        /**
         * Waits up to 15 s, sleeping 20 ms and then idling the main looper each round, so
         * callbacks queued on it can run. It stops on complete or error only, so a success with no
         * complete waits until the timeout assertion fails.
         */
        void await(int taskId) throws InterruptedException {
            long end = System.currentTimeMillis() + 15000;
            while (!events.contains("complete " + taskId) && !events.contains("error " + taskId)) {
                assertTrue("no answer to " + taskId, System.currentTimeMillis() < end);
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    private Screen screen;
    private NetworkGuard<Screen> guard;

    @Before
    public void setUp() throws Exception {
        if (backend == null) {
            backend = Backend.start();
        }
        // MMKV is initialized before BaseApp.init and before the defaultMMKV calls below.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        new BaseApp().init((BaseApplication) RuntimeEnvironment.getApplication());
        // the app's own server setting: the debug server switch saves it, MyApp.initServerUrl reads it back
        Context app = RuntimeEnvironment.getApplication();
        ServerConfig.INSTANCE.saveBaseUrl(app, backend.baseUrl());
        // If "sp_path" was not stored, the current ServerConfig.baseUrl is kept.
        ServerConfig.baseUrl = PreferenceManager.getDefaultSharedPreferences(app).getString("sp_path", ServerConfig.baseUrl);
        AppConfig config = RequestFactory.initAppContext(app);
        // The host is set before setReady marks the config ready for the guard's requests.
        config.setHost(ServerConfig.baseUrl);
        config.setReady();
        // Removes the token and user saved by an earlier test's signIn, so each test starts signed
        // out.
        MMKV.defaultMMKV().removeValueForKey("sp_access_token");
        MMKV.defaultMMKV().removeValueForKey("sp_user_entity");
        screen = new Screen();
        guard = new NetworkGuard<>(screen);
    }

    /** Signs in through the app's login requests (SMS code, then phone + code) and keeps the session as LoginActivity does. */
    private String signIn(String mobile) throws Exception {
        Map<String, Object> sms = new HashMap<>();
        sms.put("mobile", mobile);
        // Sign-in always uses task ids 100 and 101. Tests use 102 and up for their own requests,
        // so the answer maps keep them apart.
        guard.sender.sendSmsCode(100, sms);
        screen.await(100);
        String code = null;
        // Reads the code the backend stored for this mobile. If there are several rows the last
        // one wins; if there is none, code stays null.
        for (JsonObject row : backend.where("sms_codes", r -> mobile.equals(r.get("mobile").getAsString()))) {
            code = row.get("code").getAsString();
        }
        Map<String, Object> login = new HashMap<>();
        login.put("mobile", mobile);
        login.put("smscode", code);
        login.put("source", "Android");
        guard.sender.loginUser(101, login);
        screen.await(101);
        Gson gson = new Gson();
        // The data is typed Object, so it goes through Gson to JSON and back to get a LoginEntity.
        LoginEntity entity = gson.fromJson(gson.toJson(screen.answer(101).getData()), LoginEntity.class);
        // Saves the entity and the token under the keys the session is read from. The first test
        // then reads the token back from sp_access_token.
        MMKV.defaultMMKV().encode("sp_user_entity", entity);
        MMKV.defaultMMKV().encode("sp_access_token", entity.getAccess_token());
        return entity.getAccess_token();
    }

    /**
     * Builds a parameter map that holds only access_token.
     */
    private static Map<String, Object> withToken(String token) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", token);
        return params;
    }

    @Test
    public void requestCarriesTheSessionTokenAndItsJsonComesBackAsTheBean() throws Exception {
        String token = signIn("13800000001");
        guard.fetchUserInfo(102, withToken(MMKV.defaultMMKV().decodeString("sp_access_token")));
        screen.await(102);

        MyResponse<Object> answer = screen.answer(102);
        assertEquals("0", answer.getCode());
        Gson gson = new Gson();
        InfoEntity info = gson.fromJson(gson.toJson(answer.getData()), InfoEntity.class);
        assertEquals("13800000001", info.getMobile());
        assertNotNull(backend.sessions.get(token));
    }

    @Test
    public void a401RefreshesTheTokenAndRetries() throws Exception {
        String token = signIn("13800000003");
        // Cleared after sign-in, so the check below sees only the calls made for this request.
        backend.calls.clear();
        // a page still holding a token the server no longer knows
        guard.fetchUserInfo(102, withToken("stale-token"));
        screen.await(102);

        assertEquals("0", screen.answer(102).getCode());
        // The refresh saved a new token in sp_access_token. It differs from the one signIn saved,
        // and the backend knows it as a session.
        String renewed = MMKV.defaultMMKV().decodeString("sp_access_token");
        assertNotEquals(token, renewed);
        assertNotNull(backend.sessions.get(renewed));
        assertTrue(backend.calls.contains("/api/platform/user/open/refresh-token"));
    }

    @Test
    public void aFailedRefreshEndsInThe401ErrorThatSignsOut() throws Exception {
        String token = signIn("13800000004");
        backend.sessions.remove(token); // the session ended on the server
        guard.fetchUserInfo(102, withToken(token));
        screen.await(102);

        // With the session gone the refresh fails too. The screen gets an error whose message
        // contains 401 and no answer, and the stored token is left as it was.
        assertTrue(screen.errors.get(102).getMessage().contains("401"));
        assertFalse(screen.answers.containsKey(102));
        assertEquals(token, MMKV.defaultMMKV().decodeString("sp_access_token"));
    }

    @Test
    public void offlineRequestIsCancelledAndNeverSent() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the guard cancels at once: no await is needed, the only event is
        // "cancel 102", and the backend logs no call.
        shadowOf(cm).setActiveNetworkInfo(null);
        backend.calls.clear();

        guard.fetchUserInfo(102, withToken("any"));

        assertEquals(List.of("cancel 102"), screen.events);
        assertTrue(backend.calls.isEmpty());
    }

    @Test
    public void pagedListLoadsItsNextPageAndStopsAtTheEnd() throws Exception {
        // Fills live_room with exactly 12 living rooms, so the page count depends only on this
        // data.
        backend.table("live_room").clear();
        for (int i = 0; i < 12; i++) {
            JsonObject room = new JsonObject();
            room.addProperty("living", true);
            room.addProperty("nickname", "room" + i);
            backend.insert("live_room", room);
        }
        PageInfo pageInfo = new PageInfo();
        pageInfo.reset();
        List<Object> shown = new ArrayList<>();
        boolean more = true;
        int task = 200;
        // Requests pages with task ids 201, 202 and so on until a page returns fewer than
        // pageInfo.pageSize rows. nextPage runs after every page, the last short one included.
        while (more) {
            Map<String, Object> params = new HashMap<>();
            params.put("page", pageInfo.page);
            params.put("size", pageInfo.size);
            guard.sendWhenOnline06(++task, params);
            screen.await(task);
            Gson gson = new Gson();
            LiveListEntity entity = gson.fromJson(gson.toJson(screen.answer(task).getData()), LiveListEntity.class);
            shown.addAll(entity.getList());
            // A page of exactly pageSize rows leads to one more request, which then returns fewer
            // rows, possibly none.
            more = entity.getList().size() >= pageInfo.pageSize;
            pageInfo.nextPage();
        }
        assertEquals(12, shown.size());
        // page and isFirstPage reflect every nextPage call made in the loop, the one after the
        // last page included.
        assertEquals(2, pageInfo.page);
        assertFalse(pageInfo.isFirstPage);
    }
}
