/*
 * Robolectric tests drive the stay flow screen by screen against an in-process Backend that JobRun
 * starts and seeds for each test. They cover a trip screen whose dates come from a room's price
 * calendar, the booking cart it opens, the order and the payment start, the orders list and
 * detail, coupons, real-name checks, and the onboarding and inn audit forms. No screen here starts
 * another: a test reads the Intent a screen tried to start from its shadow and launches the next
 * screen itself with launch, which records each controller for tearDown. The helpers build on one
 * another (cart calls book on trip(2), and trip goes through priceCalendar and tap), so the room,
 * stock and cities seeded in setUp must match what they click.
 */
package com.jalsara.mbdh.ruzhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrolio.module_view.view.flowlayout.TagFlowLayout;
import com.google.gson.JsonObject;
import com.haibin.calendarview.BaseMonthView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.jalsara.mbdh.JobRun;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.article.ChuangJianXingChengActivity;
import com.jalsara.mbdh.bean.Child;
import com.jalsara.mbdh.bean.InfoEntity;
import com.jalsara.mbdh.city.CityListSelect2Activity;
import com.jalsara.mbdh.goods.ShoppingCart2Activity;
import com.jalsara.mbdh.goods.ShoppingCart2OrdersMyDetailActivity;
import com.jalsara.mbdh.me.MeMyOrderNewActivity;
import com.jalsara.mbdh.wxapi.WXPayEntryActivity;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import app.order.list.OrderListFragment;
import app.ui.dialog.HousePriceDialog;
import backend.Backend;

/** Stays: a trip's rooms and dates, booking them, the city list, real-name verification, the onboarding form. */
@RunWith(RobolectricTestRunner.class)
public class StayJobsTest {
    /**
     * Inn whose rooms the trip screen lists; tripIntent passes it as intent_int, and the inns rows
     * that tests insert reuse it so the names line up.
     */
    private static final int INN = 5;
    /**
     * The seeded room's id; the booking intent encodes it as roomInfo, so 51 with one room picked
     * gives "51_1".
     */
    private static final int ROOM = 51;
    /**
     * Nightly charge in fen: 30000 shows as ¥300.00 on a room row, and two nights give the ¥600.00
     * total and the 60000 orderAmount that the booking tests check.
     */
    private static final double PRICE = 30000;

    private Backend backend;
    private JsonObject user;
    /**
     * Controllers of each screen launched in a test, newest first, so tearDown pauses, stops and
     * destroys later screens before the screens that opened them.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Sign-in happens before any screen opens; user is kept for the coupon and audit rows that
        // carry its id.
        backend = JobRun.start();
        user = JobRun.user(backend, "guest");
        JobRun.signIn(backend, user);
        JsonObject room = new JsonObject();
        room.addProperty("innId", INN);
        room.addProperty("innRoomId", ROOM);
        room.addProperty("name", "海景房");
        room.addProperty("intro", "一张大床");
        room.addProperty("cover", "");
        room.addProperty("quantity", 3);
        room.addProperty("roomCharge", PRICE);
        // Only the room row goes into inn_room; its listed roomCharge is separate from the per-day
        // prices that stock writes to room_stock.
        backend.insert("inn_room", room);
        // Stock starts today, so a trip that begins tomorrow and lasts a few nights finds prices
        // and free rooms.
        stock(ROOM, PRICE);
        // Each entry is id, city name and province; 杭州市 is the city that book picks later.
        for (String[] c : new String[][]{{"1", "北京市", "北京"}, {"2", "杭州市", "浙江省"}}) {
            JsonObject city = new JsonObject();
            city.addProperty("cityId", Integer.parseInt(c[0]));
            city.addProperty("name", c[1]);
            city.addProperty("province", c[2]);
            city.addProperty("innStyles", "乡村民居");
            backend.insert("city", city);
        }
    }

    /** A room's price (fen) and two free rooms on each of the next 40 days. */
    private void stock(int room, double price) {
        // Forty days reach past the end of the current month, which tap relies on when a picked
        // day falls in the next month.
        for (int i = 0; i < 40; i++) {
            JsonObject day = new JsonObject();
            day.addProperty("innRoomId", room);
            day.addProperty("checkInDate", LocalDate.now().plusDays(i).toString());
            day.addProperty("roomCharge", price);
            // Two free rooms a day cover the single extra room that book adds.
            day.addProperty("freeQuantity", 2);
            backend.insert("room_stock", day);
        }
    }

    @After
    public void tearDown() throws Exception {
        // Controllers are closed in list order, which launch keeps newest first.
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        // The backend is stopped only after every screen has been destroyed.
        JobRun.stop(backend);
    }

    @Test
    public void tripPicksADateRangeOnThePriceCalendarARoomAndACity() {
        // Two nights from tomorrow, picked on the first room's price calendar.
        ChuangJianXingChengActivity trip = trip(2);
        TextView nights = trip.findViewById(R.id.tv_mBetweenDays);
        // 共2晚 is the label for the picked range; getBetweenDays gives the same count as a number.
        assertEquals("共2晚", nights.getText().toString());
        assertEquals(2, trip.getBetweenDays());
        // Row 0 shows the stock price, 30000 fen as ¥300.00.
        assertEquals("¥300.00", price(trip, 0));

        Intent booking = book(trip);

        assertEquals(ShoppingCart2Activity.class.getName(), booking.getComponent().getClassName());
        // The night count travels as a long extra, so it is read with getLongExtra.
        assertEquals(2L, booking.getLongExtra("mBetweenDays", 0));
        assertEquals(ROOM + "_1", booking.getStringExtra("roomInfo"));
        assertEquals("1", booking.getStringExtra("personNum"));
        // The picked city arrives as a Child parcel whose name is the one chosen on the city list.
        assertEquals("杭州市", ((Child) booking.getParcelableExtra("intent_parcelable")).getName());
    }

    @Test
    public void quickTapsOnTwoRoomsPriceEachRoomForTheNight() {
        // A second room on the same inn, listed at 20000 but stocked at 18000, so its row must
        // show the stock price ¥180.00 and not the list price.
        JsonObject room = new JsonObject();
        room.addProperty("innId", INN);
        room.addProperty("innRoomId", ROOM + 1);
        room.addProperty("name", "山景房");
        room.addProperty("quantity", 3);
        room.addProperty("roomCharge", 20000);
        backend.insert("inn_room", room);
        stock(ROOM + 1, 18000);
        ChuangJianXingChengActivity trip = trip(1);
        RecyclerView rooms = trip.findViewById(R.id.recycler_view);

        // Row 1 is tapped before row 0, so the two room-charge requests go out in the reverse of
        // row order; each row must still end with its own price.
        rooms.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_jia).performClick();
        // A layout after each tap binds the rebuilt row holders before the next
        // findViewHolderForAdapterPosition.
        layout(trip);
        rooms.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_jia).performClick();
        layout(trip);

        // The screen is laid out again on every check because a price row is only rebound after a
        // layout; polling stops once row 1 shows ¥180.00 and exactly two room-charge calls were
        // made.
        JobRun.waitFor(() -> {
            layout(trip);
            return "¥180.00".equals(price(trip, 1)) && backend.calls.stream().filter(c -> c.endsWith("room-charge")).count() == 2;
        });
        // Idle lets any reply still queued land, so a late reply that overwrote a row would show
        // in the final checks.
        JobRun.idle();
        layout(trip);
        assertEquals("¥300.00", price(trip, 0));
        assertEquals("¥180.00", price(trip, 1));
    }

    @Test
    public void bookingOrdersTheNightsAtTheRoomsPrice() {
        ShoppingCart2Activity cart = cart();
        // Two nights at 30000 fen make the ¥600.00 total.
        assertEquals("¥600.00", ((TextView) cart.findViewById(R.id.tv_showprice)).getText().toString());
        RecyclerView charges = cart.findViewById(R.id.recycler_view_roomChargeInfo);
        // The charge list is laid out on its own so that its first holder exists before it is
        // read.
        JobRun.layout(charges);
        assertEquals("¥600.00", ((TextView) charges.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_amount)).getText().toString());

        JsonObject order = submit(cart);

        // orderAmount is in fen: 2 × 30000 = 60000, and the delta of 0 asks for an exact match.
        assertEquals(2 * PRICE, order.get("orderAmount").getAsDouble(), 0);
        assertEquals("WaitPay", order.get("orderStatus").getAsString());
        // The phone that submit types for the guest must end up in the order's contact info.
        assertTrue(order.get("contactInfo").getAsString().contains("13812345678"));
        JobRun.waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null); // once the reply is handled
        Intent pay = shadowOf(cart).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen gets the new order's id as intent_string.
        assertEquals(order.get("orderId").getAsString(), pay.getStringExtra("intent_string"));
    }

    @Test
    public void aBookedStaysDetailOpensFromMyOrders() {
        // An inns row with the room's inn id gives the order detail a name to show.
        JsonObject inn = new JsonObject();
        inn.addProperty("innId", INN);
        inn.addProperty("name", "竹林小筑");
        backend.insert("inns", inn);
        JsonObject order = submit(cart());
        MeMyOrderNewActivity orders = open(MeMyOrderNewActivity.class);
        layout(orders);
        // Fragment 0 of the orders screen is the list this test waits on through its adapter
        // before any row is clicked.
        OrderListFragment all = (OrderListFragment) orders.getFragments().get(0);
        JobRun.waitFor(() -> all.adapter.getData().size() == 1);
        RecyclerView rows = all.getView().findViewById(R.id.recycler_view);
        // The row list is laid out so that its first holder is bound and can be clicked.
        JobRun.layout(rows);

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(ShoppingCart2OrdersMyDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen is launched with the Intent that the row click tried to start.
        ShoppingCart2OrdersMyDetailActivity detail = launch(ShoppingCart2OrdersMyDetailActivity.class, next);
        TextView number = detail.findViewById(R.id.tv_orderNumber);
        // The order number fills in once the detail request returns, so the checks below wait for
        // it first.
        JobRun.waitFor(() -> number.getText().length() > 0);
        assertEquals(order.get("orderNumber").getAsString(), number.getText().toString());
        assertEquals("行程", text(detail, R.id.tv_orderType));
        assertEquals("竹林小筑", text(detail, R.id.tv_innName));
        assertEquals("共2晚", text(detail, R.id.tv_mBetweenDays));
        assertEquals("¥600.00", text(detail, R.id.tv_showprice));
        RecyclerView charges = detail.findViewById(R.id.recycler_view_roomChargeInfo);
        JobRun.layout(charges);
        View room = charges.findViewHolderForAdapterPosition(0).itemView;
        // The room row shows the room name and the count of rooms booked; its nested list has one
        // entry per night (2 here), and the guest list has one entry for the single guest that
        // submit typed.
        assertEquals("海景房(1间)", ((TextView) room.findViewById(R.id.tv_roomName_size)).getText().toString());
        RecyclerView nights = room.findViewById(R.id.recycler_view_roomChargeInfo_memo);
        assertEquals(2, nights.getAdapter().getItemCount());
        RecyclerView guests = detail.findViewById(R.id.recycler_view_roominfo);
        assertEquals(1, guests.getAdapter().getItemCount());
    }

    @Test
    public void aPickedCouponTakesItsDiscountOffTheBooking() {
        // A coupon worth 2000 fen off, owned by the signed-in user.
        JsonObject coupon = JobRun.coupon(user, 601, "住宿减20", 2000);
        backend.insert("my_coupons", coupon);
        ShoppingCart2Activity cart = cart();
        TextView usable = cart.findViewById(R.id.tv_cybetor_type_text_1);
        // The coupon count loads after the cart opens, so the test waits for the label before
        // opening the coupon list.
        JobRun.waitFor(() -> usable.getText().toString().equals("1个优惠可用"));

        cart.findViewById(R.id.ll_you_hui_juan_rukou).performClick();
        // pickFirstCoupon chooses the only coupon in the list that the click above opened.
        JobRun.pickFirstCoupon(cart);

        TextView discount = cart.findViewById(R.id.tv_cybetor_type_text_2);
        JobRun.waitFor(() -> discount.getText().length() > 0);
        assertEquals("-￥20.00", discount.getText().toString());
        // The total drops by the coupon: 60000 − 2000 = 58000 fen, shown as ¥580.00.
        assertEquals("¥580.00", ((TextView) cart.findViewById(R.id.tv_showprice)).getText().toString());
    }

    @Test
    public void bookingWithoutAGuestIsRefused() {
        ShoppingCart2Activity cart = cart();
        // A name with an empty phone is not enough, so submit must refuse it.
        guest(cart, "张三", "");

        cart.findViewById(R.id.tv_submit).performClick();
        JobRun.idle();

        assertEquals("请至少填写一个房间的客户信息", ShadowToast.getTextOfLatestToast());
        // The refusal sends nothing, so no order row exists.
        assertTrue(backend.table("orders").isEmpty());
    }

    @Test
    public void aTripNeedsItsDatesBeforeBooking() {
        // The trip screen is opened without going through the price calendar, so no dates are set.
        ChuangJianXingChengActivity trip = launch(ChuangJianXingChengActivity.class, tripIntent());
        trip.findViewById(R.id.cl_bottom).performClick();

        assertEquals("请选择入住时间", ShadowToast.getTextOfLatestToast());
        // No next screen was started after the refused click.
        assertEquals(null, shadowOf(trip).getNextStartedActivity());
    }

    @Test
    public void thePriceCalendarNeedsBothDays() {
        ChuangJianXingChengActivity trip = launch(ChuangJianXingChengActivity.class, tripIntent());
        HousePriceDialog dialog = priceCalendar(trip);
        // Only the check-in day is tapped, which leaves the range open.
        tap(dialog.calendarView, LocalDate.now().plusDays(1));

        dialog.confirmView.performClick();
        JobRun.idle();

        assertEquals("请选择入住和离店日期", ShadowToast.getTextOfLatestToast());
        // Confirming with one day leaves the trip's dates untouched: no nights and no start date.
        assertEquals(0, trip.getBetweenDays());
        assertEquals(null, trip.getStartDate());
    }

    @Test
    public void realNameVerificationIsStored() {
        ShiMingRenZhengActivity form = open(ShiMingRenZhengActivity.class);
        ((EditText) form.findViewById(R.id.et_contact)).setText("李四");
        ((EditText) form.findViewById(R.id.et_idCardNo)).setText("110101199003070011");

        form.findViewById(R.id.tv_submit).performClick();

        // The form finishes only after the reply, so waitFor polls isFinishing.
        JobRun.waitFor(form::isFinishing);
        JsonObject me = backend.table("users").get(0);
        assertEquals("李四", me.get("realName").getAsString());
        assertEquals("110101199003070011", me.get("idCard").getAsString());
        // Besides the users row, an InfoEntity stored under sp_info_entity in MMKV must now have
        // its audit flag set.
        assertTrue(MMKV.defaultMMKV().decodeParcelable("sp_info_entity", InfoEntity.class).getAudit());
        // The form reports RESULT_OK to whoever opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    @Test
    public void realNameRefusesAnIdNumberWithoutItsCheckDigit() {
        ShiMingRenZhengActivity form = open(ShiMingRenZhengActivity.class);
        ((EditText) form.findViewById(R.id.et_contact)).setText("李四");
        // One number far too short, and one that differs from the accepted 110101199003070011 only
        // in its last digit; both must be refused with the same toast.
        for (String id : new String[]{"12345", "110101199003070012"}) {
            // The toast is cleared each round so waitFor sees this round's toast and not the
            // previous one.
            ShadowToast.reset();
            ((EditText) form.findViewById(R.id.et_idCardNo)).setText(id);

            form.findViewById(R.id.tv_submit).performClick();

            JobRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("身份证号不正确", ShadowToast.getTextOfLatestToast());
        }
        // Neither attempt closed the form or marked the user as audited.
        assertFalse(form.isFinishing());
        assertFalse(backend.table("users").get(0).has("audit"));
    }

    @Test
    public void realNameNeedsTheIdNumber() {
        ShiMingRenZhengActivity form = open(ShiMingRenZhengActivity.class);
        ((EditText) form.findViewById(R.id.et_contact)).setText("李四");
        // Count of backend calls before submit; an unchanged count afterwards shows that no
        // request was sent.
        int calls = backend.calls.size();

        form.findViewById(R.id.tv_submit).performClick();
        JobRun.idle();

        // The expected message is read from the please_idcardno resource, so the check follows
        // that resource.
        assertEquals(form.getString(R.string.please_idcardno), ShadowToast.getTextOfLatestToast());
        assertEquals(calls, backend.calls.size());
        assertFalse(form.isFinishing());
    }

    @Test
    public void theOnboardingFormLoadsTheTagsOfTheChosenRole() {
        // Two tags of type Service, the type loaded for the role tapped below.
        for (String name : new String[]{"导游", "管家"}) {
            JsonObject tag = new JsonObject();
            tag.addProperty("type", "Service");
            tag.addProperty("name", name);
            backend.insert("bain_tags", tag);
        }
        RuzhuActivity form = open(RuzhuActivity.class);
        RecyclerView grid = form.findViewById(R.id.recycler_view);
        layout(form);
        assertEquals(7, grid.getAdapter().getItemCount());

        // Picking role 1 loads that role's tags and switches the form's sections.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();

        TagFlowLayout tags = form.findViewById(R.id.tag_flow_layout);
        // Tags arrive asynchronously and the adapter exists only once they load, so both
        // conditions are checked.
        JobRun.waitFor(() -> tags.getAdapter() != null && tags.getAdapter().getCount() == 2);
        assertEquals(form.getString(R.string.arr_renzhengleixing_1),
                ((TextView) form.findViewById(R.id.tv_szlx)).getText().toString());
        // For this role the tag section shows, the ll_yueju_name field is hidden, and the styles
        // adapter keeps the picked index.
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_baiyingbiaoqian).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.ll_yueju_name).getVisibility());
        assertEquals(1, form.stylesAdapter.selectedIndex);
    }

    @Test
    public void myInnsShowTheirAuditState() {
        JsonObject audit = new JsonObject();
        // The audit belongs to the signed-in user, whose id is read from the first users row.
        audit.addProperty("userId", backend.table("users").get(0).get("id").getAsString());
        audit.addProperty("bainAuditId", 31);
        // auditStatus 0 is shown as 待审核 on the row.
        audit.addProperty("auditStatus", 0);
        audit.addProperty("bainType", "Service");
        audit.addProperty("auditInfo", "{\"contact\":\"李四\"}");
        backend.insert("bain_audits", audit);
        MyInnActivity inns = open(MyInnActivity.class);

        JobRun.waitFor(() -> inns.getAdapter().getData().size() == 1);
        RecyclerView list = inns.findViewById(R.id.recycler_view);
        JobRun.layout(list);

        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("待审核", ((TextView) row.findViewById(R.id.tv_auditStatus0)).getText().toString());
        // With one row present, the empty view stays hidden.
        assertEquals(View.GONE, inns.findViewById(R.id.ll_empty_parent).getVisibility());
    }

    /** An onboarding audit (导游, Service) sent again from 我的入驻: it needs one of its role's tags picked. */
    @Test
    public void anOnboardingAuditIsSentAgainWithAPickedTag() {
        // Two Service tags, matching the audit's bainType, so the form has tags to pick.
        for (String name : new String[]{"导游", "管家"}) {
            JsonObject tag = new JsonObject();
            tag.addProperty("type", "Service");
            tag.addProperty("name", name);
            backend.insert("bain_tags", tag);
        }
        CertificationDetailsActivity form = onboardingAuditForm();
        TagFlowLayout tags = form.findViewById(R.id.tag_flow_layout);
        // The form loads the tags for the audit's type; the test waits until both are on the flow
        // layout.
        JobRun.waitFor(() -> tags.getAdapter() != null && tags.getAdapter().getCount() == 2);

        // The first submit has no tag picked and must be refused without calling the edit
        // endpoint.
        form.findViewById(R.id.tv_submit).performClick();
        JobRun.idle();
        assertEquals("请至少选择一个百应标签", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.calls.contains("/api/cms/bain-audit/member/edit"));

        // The flow layout is laid out so that its child views, each with a checkbox, exist before
        // one is clicked.
        JobRun.layout(tags);
        // Child 1 is 管家, the second tag inserted.
        tags.getChildAt(1).findViewById(R.id.cb).performClick();
        form.findViewById(R.id.tv_submit).performClick();

        JobRun.waitFor(form::isFinishing);
        // The edit stores the picked tag's name and sets the audit back to status 0.
        assertEquals("管家", backend.table("bain_audits").get(0).get("tags").getAsString());
        assertEquals(0, backend.table("bain_audits").get(0).get("auditStatus").getAsInt());
    }

    /** With no tags for its role to pick from, the audit is not sent either. */
    @Test
    public void anOnboardingAuditWithNoTagsToPickIsNotSent() {
        CertificationDetailsActivity form = onboardingAuditForm();
        // Settle lets the tag request finish with no tags, so submit sees an empty tag list rather
        // than one still loading.
        JobRun.settle(backend);

        form.findViewById(R.id.tv_submit).performClick();
        JobRun.idle();

        assertEquals("请至少选择一个百应标签", ShadowToast.getTextOfLatestToast());
        // Same refusal as with tags present but none picked: nothing reaches the edit endpoint.
        assertFalse(backend.calls.contains("/api/cms/bain-audit/member/edit"));
    }

    /** The user's 导游 audit (turned down, no tags saved), opened for editing from its row in 我的入驻. */
    private CertificationDetailsActivity onboardingAuditForm() {
        // The audit's fields travel as a JSON string in auditInfo, the form the screen reads them
        // back in.
        JsonObject info = new JsonObject();
        String[][] fields = {{"cityId", "2"}, {"city", "杭州"}, {"address", "西湖区1号"}, {"contact", "李四"},
                {"mobile", "13812345678"}, {"idCardNo", "330102199001011234"}, {"idCardPhoto1", "a.png"}, {"idCardPhoto2", "b.png"}};
        for (String[] f : fields) {
            info.addProperty(f[0], f[1]);
        }
        JsonObject audit = new JsonObject();
        audit.addProperty("userId", user.get("id").getAsString());
        audit.addProperty("bainAuditId", 31);
        // Status 2 marks the audit as turned down; this row's edit link opens it.
        audit.addProperty("auditStatus", 2);
        audit.addProperty("bainType", "Service");
        audit.addProperty("auditInfo", info.toString());
        backend.insert("bain_audits", audit);
        MyInnActivity inns = open(MyInnActivity.class);
        // The list fills after its request, so the row exists only once the adapter holds one
        // item.
        JobRun.waitFor(() -> inns.getAdapter().getData().size() == 1);
        RecyclerView list = inns.findViewById(R.id.recycler_view);
        JobRun.layout(list);
        // tv_edit starts the form for a result; that start is taken from the shadow and launched
        // by hand.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_edit).performClick();
        return launch(CertificationDetailsActivity.class, shadowOf(inns).getNextStartedActivityForResult().intent);
    }

    @Test
    public void anInnsCertificationIsEditedAndSentForReview() {
        // The inn's certification fields, stored as a JSON string in auditInfo, which the form
        // uses to fill its inputs.
        JsonObject info = new JsonObject();
        String[][] fields = {{"name", "竹林小筑"}, {"intro", "山间小院"}, {"cover", "cover.png"}, {"cityId", "1"}, {"city", "杭州"},
                {"innStyles", "民宿"}, {"address", "西湖区1号"}, {"contact", "李四"}, {"mobile", "13812345678"},
                {"idCardNo", "330102199001011234"}, {"idCardPhoto1", "a.png"}, {"idCardPhoto2", "b.png"}, {"businessLicense", "c.png"}};
        for (String[] f : fields) {
            info.addProperty(f[0], f[1]);
        }
        JsonObject inn = new JsonObject();
        inn.addProperty("innId", INN);
        inn.addProperty("userId", user.get("id").getAsString());
        inn.addProperty("name", "竹林小筑");
        // Status 2 on the inns row; submitting sets it back to 0.
        inn.addProperty("auditStatus", 2);
        inn.addProperty("auditInfo", info.toString());
        backend.insert("inns", inn);
        MyInnActivity inns = open(MyInnActivity.class);
        // The click is retried until it starts the form, because ll_yueju_item only does so once
        // the inn has loaded.
        JobRun.waitFor(() -> {
            inns.findViewById(R.id.ll_yueju_item).performClick();
            return shadowOf(inns).peekNextStartedActivityForResult() != null;
        });
        CertificationDetailsActivity form = launch(CertificationDetailsActivity.class,
                shadowOf(inns).getNextStartedActivityForResult().intent);
        EditText name = form.findViewById(R.id.et_yj_name);
        // The name field is filled from auditInfo, then changed so the stored info can be checked
        // for the new name.
        assertEquals("竹林小筑", name.getText().toString());
        name.setText("竹林新筑");

        form.findViewById(R.id.tv_submit).performClick();

        JobRun.waitFor(form::isFinishing);
        JsonObject stored = backend.table("inns").get(0);
        // Submitting sends the edited info for review again: status 0, auditInfo holding the new
        // name, and the 修改成功 toast.
        assertEquals(0, stored.get("auditStatus").getAsInt());
        assertTrue(stored.get("auditInfo").getAsString().contains("竹林新筑"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    // ---- the trip screen as a room's page opens it, with dates picked on the room's price calendar ----

    private Intent tripIntent() {
        // The trip screen reads the inn from intent_int.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChuangJianXingChengActivity.class);
        intent.putExtra("intent_int", INN);
        return intent;
    }

    /** The trip screen with a stay of the given nights picked on the first room's price calendar. */
    private ChuangJianXingChengActivity trip(int nights) {
        // Dates start tomorrow, so trip(2) taps tomorrow and the day three days from now.
        ChuangJianXingChengActivity trip = launch(ChuangJianXingChengActivity.class, tripIntent());
        HousePriceDialog dialog = priceCalendar(trip);
        LocalDate from = LocalDate.now().plusDays(1);
        tap(dialog.calendarView, from);
        tap(dialog.calendarView, from.plusDays(nights));
        // Confirm hands the range to the trip screen; idle runs what the click posted before the
        // caller reads the screen.
        dialog.confirmView.performClick();
        JobRun.idle();
        return trip;
    }

    /** The first room's price calendar, opened from its row. */
    private HousePriceDialog priceCalendar(ChuangJianXingChengActivity trip) {
        RecyclerView rooms = trip.findViewById(R.id.recycler_view);
        // Rooms load after launch, so the list is awaited and laid out before its first row is
        // clicked.
        JobRun.waitFor(() -> rooms.getAdapter().getItemCount() > 0);
        layout(trip);
        rooms.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_yue_price).performClick();
        // Idle lets the dialog's fragment transaction run so that the dialog is in the fragment
        // manager.
        JobRun.idle();
        HousePriceDialog dialog = null;
        // Each fragment is checked and the last HousePriceDialog found is kept; if none is found,
        // the assertNotNull below fails.
        for (Fragment f : trip.getSupportFragmentManager().getFragments()) {
            if (f instanceof HousePriceDialog) {
                dialog = (HousePriceDialog) f;
            }
        }
        assertNotNull(dialog);
        return dialog;
    }

    /** One more of the first room, 杭州市 picked on the city list, then the trip's order button. */
    private Intent book(ChuangJianXingChengActivity trip) {
        RecyclerView rooms = trip.findViewById(R.id.recycler_view);
        // One tap on the plus adds one of the first room, so tv_num then reads 1.
        rooms.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_jia).performClick();
        layout(trip);
        JobRun.idle();
        assertEquals("1", ((TextView) rooms.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_num)).getText().toString());
        // tv_rs_count opens the guest-count picker; tv_finish accepts its current value, which the
        // first test reads back as personNum 1.
        trip.findViewById(R.id.tv_rs_count).performClick();
        trip.getOptionsPicker().contentContainer.findViewById(R.id.tv_finish).performClick();
        pickCity(trip, "杭州市");
        // cl_bottom is the order button; with dates, a room and a city set, it starts the booking
        // screen, whose Intent is returned.
        trip.findViewById(R.id.cl_bottom).performClick();
        Intent next = shadowOf(trip).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /** The trip's city list, and the city picked there as the trip shows it. */
    private void pickCity(ChuangJianXingChengActivity trip, String name) {
        // tv_city starts the city list for a result.
        trip.findViewById(R.id.tv_city).performClick();
        Intent pick = shadowOf(trip).getNextStartedActivityForResult().intent;
        shadowOf(trip).getNextStartedActivity(); // the same start: later checks read the next one
        CityListSelect2Activity cities = launch(CityListSelect2Activity.class, pick);
        ListView list = cities.findViewById(R.id.country_lvcountry);
        // The list is awaited until it holds three entries before it is searched by name.
        JobRun.waitFor(() -> list.getAdapter().getCount() == 3);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row whose city name matches is clicked, and the click makes the list finish
            // with a result.
            if (name.equals(cities.cityAdapter.list.get(i).name)) {
                list.performItemClick(null, i, i);
            }
        }
        assertTrue(cities.isFinishing());
        // The city list's result is handed back to the trip screen by hand, because under
        // Robolectric no result passes between activities by itself.
        shadowOf(trip).receiveResult(pick, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        assertEquals(name, ((TextView) trip.findViewById(R.id.tv_city)).getText().toString());
    }

    /** The price a room's row on the trip screen shows. */
    private static String price(ChuangJianXingChengActivity trip, int row) {
        RecyclerView rooms = trip.findViewById(R.id.recycler_view);
        return ((TextView) rooms.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_price)).getText().toString();
    }

    /** The booking screen for the trip's room and dates, once it is priced. */
    private ShoppingCart2Activity cart() {
        // Every cart here is a two-night booking of one room in 杭州市.
        ShoppingCart2Activity cart = launch(ShoppingCart2Activity.class, book(trip(2)));
        // The total is filled in after the pricing reply, so an empty total means the cart is not
        // ready.
        JobRun.waitFor(() -> ((TextView) cart.findViewById(R.id.tv_showprice)).getText().length() > 0);
        return cart;
    }

    /** A guest for the first room, then the order button; the stored order once it is made. */
    private JsonObject submit(ShoppingCart2Activity cart) {
        // A named guest with a phone, the pairing the cart accepts.
        guest(cart, "张三", "13812345678");
        cart.findViewById(R.id.tv_submit).performClick();
        // The order is made asynchronously; the first orders row is returned once it appears.
        JobRun.waitFor(() -> !backend.table("orders").isEmpty());
        return backend.table("orders").get(0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a day on the calendar's month grid, paging on when the day is in a later month. */
    private static void tap(CalendarView calendar, LocalDate date) {
        // Child 0 of the calendar is taken as the grid of the month shown.
        BaseMonthView month = (BaseMonthView) calendar.getChildAt(0);
        // Sizing the grid at 700 by 600 makes each of its 7 columns and 6 rows 100 pixels square,
        // which the touch maths below assumes.
        month.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        month.layout(0, 0, 700, 600);
        // Two pages: the month shown and, after one scrollToNext, the following one; a day beyond
        // that fails with the AssertionError below.
        for (int page = 0; page < 2; page++) {
            List<Calendar> days = month.getItems();
            for (int i = 0; i < days.size(); i++) {
                Calendar c = days.get(i);
                if (c.getYear() == date.getYear() && c.getMonth() == date.getMonthValue() && c.getDay() == date.getDayOfMonth()) {
                    // Cell centre from the item index: index 9 is column 2, row 1, so x = 250 and
                    // y = 150.
                    float x = (i % 7) * 100 + 50;
                    float y = (i / 7) * 100 + 50;
                    long t = SystemClock.uptimeMillis();
                    // A down and an up at the same point form a tap on the month view.
                    month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                    month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
                    return;
                }
            }
            // The day is not on this page, so the calendar moves on one month and the same view's
            // items are read again.
            calendar.scrollToNext();
        }
        throw new AssertionError("no day " + date);
    }

    /** A guest's name in the first room's first row, and the room's phone. */
    private static void guest(ShoppingCart2Activity cart, String name, String phone) {
        // The cart is laid out once so the room row exists, then again after the nested guest list
        // is found so that its first holder is bound.
        layout(cart);
        RecyclerView rooms = cart.findViewById(R.id.recycler_view_roominfo);
        View row = rooms.findViewHolderForAdapterPosition(0).itemView;
        RecyclerView guests = row.findViewById(R.id.recycler_view_roominfo_rommitem);
        layout(cart);
        ((EditText) guests.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_fangjian_0_name)).setText(name);
        ((EditText) row.findViewById(R.id.et_fangjian_0_phone_newui)).setText(phone);
    }

    private static void layout(Activity activity) {
        // The decor view is measured at 1080 wide and up to 5000 high, then laid out at least 1920
        // high, so the RecyclerViews bind holders for the rows the tests read.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, Math.max(root.getMeasuredHeight(), 1920));
    }

    private <T extends Activity> T open(Class<T> type) {
        // A plain Intent naming the class, for screens that need no extras.
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // Added at the front so that tearDown closes the newest screen first.
        started.add(0, controller);
        // setup takes the screen through create, start, post-create, resume and visible, so it is
        // ready to click when returned.
        return controller.setup().get();
    }
}
