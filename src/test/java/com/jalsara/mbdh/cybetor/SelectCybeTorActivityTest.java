/*
 * Checks the checkout coupon picker. A plain Activity stands in for the order screen and calls
 * SelectCybeTorActivity.start with request code 257 and two coupons; the test then builds the
 * picker from the intent that call recorded. Tapping position 1 and confirming must finish the
 * picker with RESULT_OK and the second coupon in the "intent_parcelable" result extra.
 */
package com.jalsara.mbdh.cybetor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalsara.mbdh.JobRun;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.OrderCouponMyListEntityItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/** Picking a coupon at checkout: the list the order hands over, one tapped and confirmed. */
@RunWith(RobolectricTestRunner.class)
public class SelectCybeTorActivityTest {
    /**
     * Every controller a test builds is added here, so tearDown can take each one through pause,
     * stop and destroy.
     */
    private final ArrayList<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void picksOneCouponAndHandsItBack() {
        ActivityController<Activity> order = Robolectric.buildActivity(Activity.class).setup();
        opened.add(order);
        ArrayList<OrderCouponMyListEntityItem> coupons = new ArrayList<>();
        coupons.add(coupon(1, "满100减10"));
        coupons.add(coupon(2, "满200减30"));
        SelectCybeTorActivity.start(order.get(), 257, coupons);
        // start only records a for-result launch on the shadow; this reads back the intent it
        // carried.
        Intent started = shadowOf(order.get()).getNextStartedActivityForResult().intent;

        ActivityController<SelectCybeTorActivity> controller = Robolectric.buildActivity(SelectCybeTorActivity.class, started).setup();
        opened.add(controller);
        SelectCybeTorActivity screen = controller.get();
        // Invokes the adapter's click listener directly at position 1, the coupon with id 2.
        screen.getAdapter().getOnItemClickListener().onItemClick(screen.getAdapter(), screen.findViewById(R.id.recycler_view), 1);
        JobRun.idle();
        screen.findViewById(R.id.tv_confirm).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        OrderCouponMyListEntityItem picked = shadowOf(screen).getResultIntent().getParcelableExtra("intent_parcelable");
        assertEquals(2, picked.getMyCouponId());
    }

    private static OrderCouponMyListEntityItem coupon(int id, String name) {
        // Apart from the id and name, both coupons get identical values, so the id alone
        // identifies which one was handed back.
        return new OrderCouponMyListEntityItem("Product", null, 50, id, 10, "Money", 0L, 0, null, 100, name, null, 0, 0L, "Init", false);
    }
}
