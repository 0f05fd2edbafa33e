/*
 * Robolectric tests of MainActivity, each run against a Backend started in setUp. Tests that need
 * a user call signIn before start(). start() registers an accelerometer and builds the activity,
 * and keeps the controller so tearDown can destroy it. Helpers drive the activity through its
 * bottom bar: tabs() selects items, entry() and entryClick() tap rows on the "+" sheet, and
 * shakeForDebugPanel() taps the home tab and sends shake events. Results are read from the
 * fragments, the started intents, MMKV and the backend's tables and calls. tearDown destroys the
 * activity, stops the backend and calls JobRun.freshTabs again, so each test starts from the same
 * state.
 */
package com.jalsara.mbdh.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.huawei.shortvideo.douvideo.DouVideoEditActivity4;
import com.huawei.shortvideo.selectmedia.fragment.MediaFragment;
import com.jalsara.mbdh.JobRun;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.huaweivod.MySelectMediaActivity;
import com.jalsara.mbdh.login.ui.login.LoginActivity;
import com.jalsara.mbdh.me.MeMyMessageFragment;
import com.jalsara.mbdh.luxuryshadow.ShadowMainActivity;
import com.jalsara.mbdh.luxuryshadow2.MyDouVideoCaptureActivity4;
import com.jalsara.mbdh.mimenix.MimeNixCreateActivity;
import com.jalsara.mbdh.push.MyPushCaptureActivity;
import com.jalsara.mbdh.ruzhu.ShiMingRenZhengActivity;
import com.jalsara.mbdh.view.dialog.DebugDialog;
import com.jalsara.mbdh.view.dialog.PayMaoLianDialog;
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
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.config.ServerConfig;
import backend.Backend;

/** MainActivity's own jobs: its tabs, the login gate, the "+" sheet and the shake-opened debug panel. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A new Backend is started for every test and stopped in tearDown.
     */
    private Backend backend;
    /**
     * Set only by start(). It stays null in a test that never builds the activity, and tearDown
     * then skips destroying it.
     */
    private ActivityController<MainActivity> controller;

    /**
     * Runs once per class, before any test's setUp.
     */
    @BeforeClass
    public static void freshClass() throws Exception {
        JobRun.freshGlide();
    }

    @Before
    public void setUp() throws Exception {
        // JobRun.freshTabs runs before the backend starts, and it runs again at the end of
        // tearDown.
        JobRun.freshTabs();
        backend = JobRun.start();
    }

    @After
    public void tearDown() throws Exception {
        // The activity is paused, stopped and destroyed before the backend it talks to is stopped.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        JobRun.stop(backend);
        JobRun.freshTabs();
    }

    /**
     * The accelerometer is added before setup(), so the activity and shakeForDebugPanel both get
     * it back from getDefaultSensor.
     */
    private MainActivity start() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Lets the work queued during setup finish before the test reads the activity.
        JobRun.idle();
        return controller.get();
    }

    /** Ten quick taps on the home tab arm the shake window; eight shakes open the debug panel. */
    private static Dialog shakeForDebugPanel(MainActivity main) {
        // The loop uses <=, so it taps the home tab maxDisplayCount + 1 times in a row, all
        // without idling in between.
        for (int i = 0; i <= main.maxDisplayCount; i++) {
            tabs(main).setSelectedItemId(R.id.menu_home);
        }
        SensorManager sensors = (SensorManager) main.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Sends eight identical readings of {20, 0, 9.8} to every registered listener.
        for (int i = 0; i < 8; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[] {20f, 0f, 9.8f}).build());
        }
        // Returns whatever dialog was shown last, which can be null or of another type, so the
        // caller checks that it is a DebugDialog.
        return ShadowDialog.getLatestDialog();
    }

    private static BottomNavigationView tabs(MainActivity main) {
        return main.findViewById(R.id.bottom_navigation);
    }

    private void signIn() {
        // Makes a user row named "Me" and signs it in, before start() builds the activity.
        JsonObject me = JobRun.user(backend, "Me");
        JobRun.signIn(backend, me);
    }

    /**
     * The tabs are hidden and shown rather than replaced: the same HomeFragment instance stays
     * added while hidden and is visible again on return.
     */
    @Test
    public void tabsShowTheirFragments() {
        signIn();
        MainActivity main = start();
        assertTrue(main.getCurrentFragment() instanceof HomeFragment);
        HomeFragment home = (HomeFragment) main.getCurrentFragment();
        assertTrue(home.isAdded());

        tabs(main).setSelectedItemId(R.id.menu_message);
        JobRun.idle();
        assertTrue(main.getCurrentFragment() instanceof FindFragmentNew);
        assertTrue(main.getCurrentFragment().isVisible());
        assertTrue(home.isHidden());

        tabs(main).setSelectedItemId(R.id.menu_home);
        JobRun.idle();
        assertTrue(home.isVisible());
        assertTrue(main.getCurrentFragment().isAdded());
    }

    /**
     * Signed out, picking the Me tab starts LoginActivity instead. The current fragment stays
     * HomeFragment and the bottom bar's selection returns to menu_home.
     */
    @Test
    public void signedOutTabGoesToLogin() {
        MainActivity main = start();
        tabs(main).setSelectedItemId(R.id.menu_me);
        JobRun.idle();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.getCurrentFragment() instanceof HomeFragment);
        assertEquals(R.id.menu_home, tabs(main).getSelectedItemId());
    }

    @Test
    public void signedInTabRenewsTheTokenAndOpens() {
        signIn();
        // The token saved by signIn is read before the activity exists, so it can be compared with
        // the one stored after the tab opens.
        String token = MMKV.defaultMMKV().decodeString("sp_access_token", "");
        MainActivity main = start();
        tabs(main).setSelectedItemId(R.id.menu_me);
        JobRun.waitFor(() -> main.getCurrentFragment() instanceof MeFragment);
        String renewed = MMKV.defaultMMKV().decodeString("sp_access_token", "");
        assertNotEquals(token, renewed);
        // The renewed token must be a live session on the backend, not only a changed local value.
        assertTrue(backend.sessions.containsKey(renewed));
        JobRun.settle(backend);
        // still signed in once the tab has loaded
        assertEquals(renewed, MMKV.defaultMMKV().decodeString("sp_access_token", ""));
        // Nothing was started, so the renewed session did not send the user to login.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void refusedRenewalKeepsTheTabClosed() {
        signIn();
        backend.sessions.clear(); // the session ended on the server
        MainActivity main = start();
        tabs(main).setSelectedItemId(R.id.menu_me);
        // Waits for the refresh request itself, because the tab never opens in this case and there
        // is nothing on screen to wait for.
        JobRun.waitFor(() -> backend.calls.contains("/api/platform/user/open/refresh-token"));
        JobRun.settle(backend);
        assertTrue(main.getCurrentFragment() instanceof HomeFragment);
        // the refusal reaches the tab's own handling: the session ends and the login screen opens
        assertEquals("", MMKV.defaultMMKV().decodeString("sp_access_token", ""));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addSheetEntriesStartTheirScreens() {
        signIn();
        // All four permissions are granted before start(), so each entry starts its screen
        // directly instead of asking for permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity main = start();

        assertEquals(ShadowMainActivity.class.getName(), entry(main, R.id.ll_she_ying).getComponent().getClassName());
        assertEquals(MimeNixCreateActivity.class.getName(), entry(main, R.id.ll_mimenix).getComponent().getClassName());
        assertEquals(MyDouVideoCaptureActivity4.class.getName(), entry(main, R.id.ll_pai_shi_ping).getComponent().getClassName());
        // live needs a verified (audited) user: others are sent to the real-name check
        assertEquals(ShiMingRenZhengActivity.class.getName(), entry(main, R.id.ll_zhibo).getComponent().getClassName());
    }

    @Test
    public void auditedUsersLiveEntryRoutesToThePushScreen() {
        // The same user as signIn makes, with "audit" set to true before the sign-in, so the live
        // entry skips the real-name check.
        JsonObject me = JobRun.user(backend, "Me");
        me.addProperty("audit", true);
        JobRun.signIn(backend, me);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Intent push = entry(start(), R.id.ll_zhibo); // through ARouter's "/push/MyPush"
        assertEquals(MyPushCaptureActivity.class.getName(), push.getComponent().getClassName());
        // The push screen is told the user's status through a boolean "status" extra, which is
        // true here.
        assertTrue(push.getBooleanExtra("status", false));
    }

    @Test
    public void uploadEntryPicksMediaAndGoesOnToEdit() throws Exception {
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // A three-byte file is enough, because only its path and name are read: Gallery lists it
        // and the edit intent's file names it.
        File video = new File(Environment.getExternalStorageDirectory(), "DCIM/beach.mp4");
        video.getParentFile().mkdirs();
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        // Registers Gallery under the "media" authority, so the picker's MediaStore queries are
        // answered from the DCIM folder.
        Robolectric.buildContentProvider(Gallery.class).create("media");

        Intent open = entry(start(), R.id.ll_upload); // through ARouter's "/shortvideo/MyShortVideoEdit"
        assertEquals(MySelectMediaActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<MySelectMediaActivity> picker = Robolectric.buildActivity(MySelectMediaActivity.class, open).setup();
        try {
            JobRun.idle();
            // Lays out the first page's RecyclerView so that child 0 exists to be tapped.
            RecyclerView page = (RecyclerView) ((MediaFragment) picker.get().fragments.get(0)).getView();
            JobRun.layout(page);
            // Selects the first listed item, beach.mp4, before the start-edit button is pressed.
            page.getChildAt(0).performClick();
            picker.get().findViewById(R.id.media_tv_startEdit).performClick();
            JobRun.idle();
            Intent edit = shadowOf(picker.get()).getNextStartedActivity();
            assertEquals(DouVideoEditActivity4.class.getName(), edit.getComponent().getClassName());
            // The edit screen gets the path of a text file. The test checks that the file has a
            // "video <path>" line for the picked file.
            String joined = new String(Files.readAllBytes(new File((String) edit.getSerializableExtra("mCompileVideoPath")).toPath()),
                    StandardCharsets.UTF_8);
            assertTrue(joined.contains("video " + video.getPath()));
        } finally {
            // The picker is destroyed here even when an assertion fails, because tearDown only
            // knows the MainActivity controller.
            picker.pause().stop().destroy();
        }
    }

    /** The device's gallery: the files under DCIM, videos (.mp4) and photos (.jpg), as MediaStore lists them. */
    public static class Gallery extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(columns);
            String kind = uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI) ? ".mp4" : ".jpg";
            // listFiles returns null when DCIM is missing, and that case gives an empty cursor.
            File[] files = new File(Environment.getExternalStorageDirectory(), "DCIM").listFiles();
            for (File f : files == null ? new File[0] : files) {
                if (f.getName().endsWith(kind)) {
                    // Values go by position: the path, the modification time in seconds and 1000L
                    // fill the first three requested columns.
                    Object[] row = {f.getPath(), f.lastModified() / 1000, 1000L};
                    // copyOf pads the row with nulls, or cuts it short, so that it matches the
                    // number of requested columns.
                    rows.addRow(java.util.Arrays.copyOf(row, columns.length));
                }
            }
            return rows;
        }

        /**
         * The provider answers queries only: inserts, updates, deletes and type lookups all do
         * nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Taps "+", waits for its sheet, taps the entry; returns the screen it starts. */
    private Intent entry(MainActivity main, int id) {
        tabs(main).setSelectedItemId(R.id.navigation_add);
        JobRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayMaoLianDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(id).performClick();
        JobRun.idle();
        assertFalse(sheet.isShowing());
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void deniedPermissionOffersTheSettings() {
        signIn();
        MainActivity main = start();
        entryClick(main, R.id.ll_pai_shi_ping);
        // No permissions were granted in this test, so tapping the entry leaves a permission
        // request instead of a started screen.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        int[] refused = new int[asked.requestedPermissions.length];
        // Every requested permission is refused. The result is sent straight to the activity, the
        // way the system would deliver it.
        java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        JobRun.idle();
        // getNextStartedActivity consumes one intent per call, so the loop empties the queue
        // before the test checks what the dialog's button starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the system's permission request
        }

        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The dialog alone does not start anything. Only its positive button does.
        assertNull(shadowOf(main).getNextStartedActivity());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        JobRun.idle();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // Settings opens on this app's own details page, using a "package:" URI.
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
    }

    private void entryClick(MainActivity main, int id) {
        // Does not wait for the sheet to show, assert on it or return an intent. It is used where
        // the tap ends in a permission request instead of a screen.
        tabs(main).setSelectedItemId(R.id.navigation_add);
        JobRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayMaoLianDialog);
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        JobRun.idle();
    }

    @Test
    public void shakeOpensDebugPanelWhoseSwitchSetsTheServer() {
        // Saved before the test and put back in the finally block, so the server switch cannot
        // leave this static field changed for later tests.
        String liveApi = com.huawei.base.util.ApiUrlManger.ApiUrlInterface.loginLiveRoomApi;
        try {
            MainActivity main = start();
            Dialog panel = shakeForDebugPanel(main);
            assertTrue(panel instanceof DebugDialog);
            assertTrue(panel.isShowing());

            // ten quick taps on the address after the first reveal the switch
            for (int i = 0; i <= 10; i++) {
                panel.findViewById(R.id.tv_url_path).performClick();
            }
            assertTrue(panel.findViewById(R.id.serverSwitchLayout).isShown());
            // The release button points ServerConfig and the stored "sp_path" at the release
            // address, and it writes SP_URL_isDebug as false.
            panel.findViewById(R.id.releaseServerBtn).performClick();
            JobRun.idle();

            String release = "https://api.sample.example";
            assertEquals(release, ServerConfig.baseUrl);
            assertEquals(release, PreferenceManager.getDefaultSharedPreferences(main).getString("sp_path", null));
            assertFalse(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("SP_URL_isDebug", true));

            // an address typed into the field is the one 确定 sets
            String typed = "http://127.0.0.1:9000";
            ((EditText) panel.findViewById(R.id.serverEt)).setText(typed);
            // The confirm button takes whatever is typed into serverEt instead of a preset
            // address.
            panel.findViewById(R.id.confirmServerBtn).performClick();
            assertEquals(typed, ServerConfig.baseUrl);
        } finally {
            com.huawei.base.util.ApiUrlManger.ApiUrlInterface.loginLiveRoomApi = liveApi;
        }
    }
}
