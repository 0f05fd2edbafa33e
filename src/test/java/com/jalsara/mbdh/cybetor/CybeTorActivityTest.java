/*
 * Checks the coupon screen's three tabs and its delete action against an in-process Backend. The
 * backend is seeded with five coupons for user 7's token: two unused, one used, one expired, and
 * one belonging to user 8. Each test builds the activity, reads the tab fragments from
 * screen.fragments, and polls their adapters until the asynchronous loads arrive. The controller
 * is kept in opened so tearDown can take the activity through pause, stop and destroy before the
 * backend stops.
 */
package com.jalsara.mbdh.cybetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.google.gson.JsonObject;
import com.jalsara.mbdh.app.MyApp;
import com.jalsara.mbdh.bean.OrderCouponMyListEntityItem;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import backend.Backend;

/** My coupons as the Me tab opens them (CybeTorActivity.start): the lists by state, and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class CybeTorActivityTest {
    private Backend backend;
    /**
     * Stays null if a test never built the activity, which is why tearDown checks it before
     * shutting down.
     */
    private org.robolectric.android.controller.ActivityController<CybeTorActivity> opened;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("sp_path", backend.baseUrl()).putBoolean("SP_URL_isDebug", true).commit();
        app.initServerUrl();
        backend.sessions.put("tok", "7");
        MMKV.defaultMMKV().encode("sp_access_token", "tok");
        // Each row is id, status and endTime. The Init rows with endTime 0 still count as unused,
        // since the first test expects two of them in that list.
        String[][] rows = {{"1", "Init", "0"}, {"2", "Init", "0"}, {"3", "Used", "0"}, {"4", "Init", "1000"}, {"5", "Init", "0"}};
        for (String[] row : rows) {
            JsonObject c = new JsonObject();
            c.addProperty("myCouponId", Integer.parseInt(row[0]));
            c.addProperty("couponId", 50);
            c.addProperty("userId", row[0].equals("5") ? "8" : "7"); // coupon 5 is another user's
            c.addProperty("name", "满100减10");
            c.addProperty("discountType", "Money");
            c.addProperty("discountQuantity", 10);
            c.addProperty("minQuantity", 100);
            c.addProperty("businessCode", "Product");
            c.addProperty("status", row[1]);
            c.addProperty("endTime", Long.parseLong(row[2])); // 1000: long past, so expired
            backend.insert("my_coupons", c);
        }
    }

    @After
    public void tearDown() {
        if (opened != null) {
            opened.pause().stop().destroy();
        }
        backend.stop();
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void listsMyCouponsByStateAndDeletesOne() throws Exception {
        CybeTorActivity screen = (opened = Robolectric.buildActivity(CybeTorActivity.class).setup()).get();
        CybeTorFragment unused = (CybeTorFragment) screen.fragments.get(0);
        // Only coupons 1 and 2 qualify: coupon 3 is used, coupon 4 is expired, and coupon 5
        // belongs to user 8.
        until(() -> unused.adapter.getData().size() == 2);
        assertEquals(2, unused.adapter.getData().size());
        // The first tab's title is the dai_shi_yong string with the unused count appended, so here
        // the suffix is "2".
        assertEquals(getString(screen, com.jalsara.mbdh.R.string.dai_shi_yong) + "2", screen.getTabTitles().get(0));

        // the row's delete menu, confirmed in its dialog
        unused.getMenuClickListener().onItemClick(new SwipeMenuBridge(new SwipeMenuLayout(screen), SwipeRecyclerView.RIGHT_DIRECTION, 0), 0);
        // Confirming in the dialog sends the delete for position 0, which is coupon 1.
        ShadowDialog.getLatestDialog().findViewById(com.jalsara.mbdh.R.id.tv_confirm).performClick();
        // Waits for both sides: the server table drops from five rows to four and the list
        // refreshes to one item.
        until(() -> backend.table("my_coupons").size() == 4 && unused.adapter.getData().size() == 1);
        assertEquals(1, unused.adapter.getData().size());
        // With coupon 1 gone, the only row left is coupon 2.
        assertEquals(2, ((OrderCouponMyListEntityItem) unused.adapter.getItem(0)).getMyCouponId());
    }

    @Test
    public void listsMyUsedAndExpiredCoupons() throws Exception {
        CybeTorActivity screen = (opened = Robolectric.buildActivity(CybeTorActivity.class).setup()).get();
        CybeTorYiShiYongFragment used = (CybeTorYiShiYongFragment) screen.fragments.get(1);
        CybeTorYiShiYongFragment expired = (CybeTorYiShiYongFragment) screen.fragments.get(2);
        // The used tab should hold only coupon 3 and the expired tab only coupon 4, with endTime
        // 1000.
        until(() -> used.adapter.getData().size() == 1 && expired.adapter.getData().size() == 1);
        assertEquals(3, ((OrderCouponMyListEntityItem) used.adapter.getItem(0)).getMyCouponId());
        assertEquals(4, ((OrderCouponMyListEntityItem) expired.adapter.getItem(0)).getMyCouponId());
    }

    private static String getString(CybeTorActivity a, int id) {
        return a.getString(id);
    }
}
