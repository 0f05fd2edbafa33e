/*
 * Robolectric tests drive the shop screens against a backend that JobRun starts, clicking real
 * views and then checking what the screens show, the rows the backend stored and the local LitePal
 * cart. Each test starts from setUp's signed-in buyer, one product and an empty cart. Helpers
 * chain screens the way a user would: they take the intent one activity started, launch its target
 * by hand, and hand results back with receiveResult where a screen was started for a result. Every
 * launched activity is recorded in started so tearDown can wind them down before the backend
 * stops. Loading is asynchronous, so tests poll with JobRun.waitFor and lay out views before
 * looking up RecyclerView rows by position.
 */
package com.jalsara.mbdh.shopwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.google.gson.JsonObject;
import com.jalsara.mbdh.JobRun;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.address.AddAddressActivity;
import com.jalsara.mbdh.address.ShippingAddressActivity;
import com.jalsara.mbdh.bean.ReceivingAddressEntity;
import com.jalsara.mbdh.cybetor.CybeTorActivity;
import com.jalsara.mbdh.cybetor.CybeTorFragment;
import com.jalsara.mbdh.db.ProductIds;
import com.jalsara.mbdh.me.MeMyOrderNewActivity;
import com.jalsara.mbdh.shopwindow.entity.node.section.ItemNode;
import com.jalsara.mbdh.shopwindow.entity.node.section.RootNode;
import com.jalsara.mbdh.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.order.list.OrderListFragment;
import backend.Backend;

/** The shop: a product's page, the cart, addresses, checkout, paying (WeChat isn't installed) and my orders. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    /**
     * One product id shared by setUp's backend row, the intents that open its page and the cart
     * and order assertions; setUp stores it both as the string id and as the numeric productId.
     */
    private static final int PRODUCT = 701;

    /**
     * Replaced in every setUp by JobRun.start and handed to JobRun.stop in tearDown, so no table
     * rows carry over between tests.
     */
    private Backend backend;
    private JsonObject user;
    /**
     * Controllers of every activity opened through launch; launch inserts at the front, so
     * tearDown walks them newest first.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The backend must exist before the user is created and signed in, because both calls take
        // it.
        backend = JobRun.start();
        user = JobRun.user(backend, "buyer");
        JobRun.signIn(backend, user);
        // The cart lives in the local LitePal database rather than the backend, so it is emptied
        // here and again in tearDown to keep cart counts exact.
        LitePal.deleteAll(ProductIds.class);
        JsonObject product = new JsonObject();
        product.addProperty("id", String.valueOf(PRODUCT));
        product.addProperty("productId", PRODUCT);
        product.addProperty("myProductId", 0);
        product.addProperty("title", "竹编茶盘");
        // Prices are in hundredths: 12800 is what the screens show as 128.00, and 15800 would be
        // 158.00.
        product.addProperty("price", 12800);
        product.addProperty("marketPrice", 15800);
        product.addProperty("stock", 5);
        product.addProperty("unit", "件");
        // Needing shipping is what makes the checkout show its address row and refuse to submit
        // without an address, as checkoutOfAShippedProductNeedsAnAddress checks.
        product.addProperty("needToShip", true);
        product.addProperty("innName", "官方自营");
        product.addProperty("tags", "茶器");
        backend.insert("products", product);
    }

    @After
    public void tearDown() throws Exception {
        // Pausing, stopping and destroying each activity runs its teardown callbacks before the
        // backend behind it is stopped.
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        LitePal.deleteAll(ProductIds.class);
        JobRun.stop(backend);
    }

    @Test
    public void aProductsPageShowsItAndAddsItToTheCart() {
        ProductDetailsActivity page = productPage();
        // 12800 hundredths is formatted as 128.00 with the currency sign in front.
        assertEquals("￥128.00", ((TextView) page.findViewById(R.id.tv_price)).getText().toString());
        // Only the ending is checked, so the title view may carry a prefix before the product
        // name.
        assertTrue(((TextView) page.findViewById(R.id.tv_title)).getText().toString().endsWith("竹编茶盘"));

        // The add-to-cart button writes straight to LitePal, so the cart can be read right after
        // the click with no waiting.
        page.findViewById(R.id.tv_bottom_right_add_gou_wu_che).performClick();

        List<ProductIds> cart = LitePal.findAll(ProductIds.class);
        assertEquals(1, cart.size());
        assertEquals(PRODUCT, cart.get(0).getProductId());
        // One click adds one unit, so the stored count is 1 and not the stock of 5.
        assertEquals(1, cart.get(0).getNum());
        assertEquals("添加到购物车成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCartListsWhatWasAdded() {
        ShoppingCartListActivity cart = cartWithTheProduct();

        // The cart's adapter holds nodes that may be grouped under roots, so firstItem digs out
        // the first product either way.
        ItemNode item = firstItem(cart.getAdapter().getData());
        assertEquals("竹编茶盘", item.getTitle());
        assertEquals(1, item.getQuantity());
        assertEquals(12800, item.getPrice());
    }

    @Test
    public void anAddressIsAddedAndPickedForCheckout() {
        ShoppingCartAddressActivity checkout = buyNow();
        ShippingAddressActivity addresses = addresses(checkout);
        addresses.findViewById(R.id.tv_add_address).performClick();
        // The address list starts its form for a result; the intent is taken from the shadow
        // because Robolectric does not launch the next activity itself.
        Intent add = shadowOf(addresses).getNextStartedActivityForResult().intent;
        AddAddressActivity form = launch(AddAddressActivity.class, add);
        ((EditText) form.findViewById(R.id.et_name)).setText("王五");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900001111");
        ((EditText) form.findViewById(R.id.et_shen_shi_qu)).setText("广东省深圳市南山区");
        ((EditText) form.findViewById(R.id.et_address)).setText("科技园一路1号");
        ((EditText) form.findViewById(R.id.et_yzbm)).setText("518000");

        // Saving sends the address to the backend and finishes the form, which is what the next
        // line waits for.
        form.findViewById(R.id.tv_save).performClick();

        JobRun.waitFor(form::isFinishing);
        JsonObject stored = backend.table("address").get(0);
        assertEquals("王五", stored.get("contact").getAsString());
        // The single region field is typed as one string, yet the stored row holds just the
        // province part, so the form splits region text into separate fields before saving.
        assertEquals("广东省", stored.get("province").getAsString());
        // The form's result is delivered by hand; the list reloads from the backend only after
        // this, which is why the wait below follows it.
        shadowOf(addresses).receiveResult(add, Activity.RESULT_OK, null);
        RecyclerView rows = addresses.findViewById(R.id.recycler_view);
        JobRun.waitFor(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1);
        // Rows get views, and so view holders, only after a layout pass; without it
        // findViewHolderForAdapterPosition returns null.
        JobRun.layout(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking a row closes the list, and its result intent is then handed to the checkout by
        // hand.
        assertTrue(addresses.isFinishing());
        shadowOf(checkout).receiveResult(addresses.getIntent(), Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        // The checkout joins the region and street into one line: the typed region plus the typed
        // street gives the expected text.
        assertEquals("广东省深圳市南山区科技园一路1号", ((TextView) checkout.findViewById(R.id.tv_address_0)).getText().toString());
    }

    @Test
    public void checkoutCreatesTheOrderAndOpensPay() {
        // A default address must exist before the checkout opens, so submit's wait for the address
        // line can succeed.
        address();
        ShoppingCartAddressActivity checkout = buyNow();
        JsonObject order = submit(checkout);

        // The order amount equals the product price in hundredths because one unit is bought and
        // no coupon is applied.
        assertEquals(12800, order.get("orderAmount").getAsDouble(), 0);
        // The item string joins the product's myProductId 0, its productId 701 and the quantity 1
        // with underscores, giving "0_701_1" for this product.
        assertEquals("0_" + PRODUCT + "_1", order.get("itemInfo").getAsString());
        assertTrue(order.get("contactInfo").getAsString().contains("王五"));
        // The pay screen opens only after the order request returns, so the test polls for a
        // started activity rather than reading it at once.
        JobRun.waitFor(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        Intent pay = shadowOf(checkout).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen learns which order to pay only from this string extra holding the order
        // id.
        assertEquals(order.get("orderId").getAsString(), pay.getStringExtra("intent_string"));
    }

    @Test
    public void checkoutOfAShippedProductNeedsAnAddress() {
        ShoppingCartAddressActivity checkout = buyNow();
        // Because the product needs shipping, the add-address row shows while no address exists.
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.ll_add_address).getVisibility());

        checkout.findViewById(R.id.tv_submit).performClick();
        // Idling the main looper lets the click's handling and toast finish before the checks.
        JobRun.idle();

        assertEquals("请添加收货地址", ShadowToast.getTextOfLatestToast());
        // An empty orders table proves the checkout stopped before sending any order request.
        assertTrue(backend.table("orders").isEmpty());
    }

    @Test
    public void anAddressNeedsAnElevenDigitPhone() {
        AddAddressActivity form = open(AddAddressActivity.class);
        ((EditText) form.findViewById(R.id.et_name)).setText("王五");
        ((EditText) form.findViewById(R.id.et_phone)).setText("1390000");
        // Counting backend calls before the click lets the test show that the check stops the save
        // before any request is made.
        int calls = backend.calls.size();

        form.findViewById(R.id.tv_save).performClick();
        JobRun.idle();

        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(calls, backend.calls.size());
        // The form stays open so the user can correct the number.
        assertFalse(form.isFinishing());
    }

    @Test
    public void payingHandsTheRequestToWeChatAndLeavesTheOrderUnpaid() {
        // A stored unpaid order 9001 of 12800 hundredths; the pay screen loads it by the id passed
        // in the intent extra.
        order(9001, 12800);
        WXPayEntryActivity pay = launch(WXPayEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtra("intent_string", "9001"));
        TextView button = pay.findViewById(R.id.tv_pay_price);
        JobRun.waitFor(() -> button.getText().length() > 0);
        // 12800 hundredths is shown as 128.00 on the pay button.
        assertEquals("确定支付 ¥ 128.00", button.getText().toString());
        // The order number is the order id with the "NO" prefix that order() gives it.
        assertEquals("订单编号：NO9001", ((TextView) pay.findViewById(R.id.tv_orderNumber)).getText().toString());

        // a phone with WeChat, whose package names the entry its pay requests go to
        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
        // The package info stands for an installed WeChat, and its metadata names the entry class
        // its pay requests are sent to; without it the pay request would have no target.
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new android.content.pm.ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.applicationInfo.metaData = new android.os.Bundle();
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);

        // Clicking pay asks the backend for the payment parameters and sends the request to the
        // entry class registered above.
        button.performClick();

        PayReq req = new PayReq();
        // JobRun.toWeChat yields the bundle that was sent, and PayReq.fromBundle reads the request
        // fields back out of it.
        req.fromBundle(JobRun.toWeChat());
        // The prepay id carries the order number NO9001, so it must come from this order's payment
        // request.
        assertEquals("prepay-NO9001", req.prepayId);
        assertFalse(req.partnerId.isEmpty());
        assertFalse(req.sign.isEmpty());
        // Handing the request to WeChat does not change the order's status; it stays WaitPay until
        // a payment result arrives, and none is simulated here.
        assertEquals("WaitPay", backend.table("orders").get(0).get("orderStatus").getAsString());
        assertFalse(pay.isFinishing());

        // The unpaid order must show as the single order on the order list's second tab.
        myOrders(1);
    }

    @Test
    public void aProductMatchingMyTagsIsAddedToMyShowcase() {
        // An audit row with the buyer's id and the product's tag is what lets the product appear
        // among the matches offered to add.
        JsonObject audit = new JsonObject();
        audit.addProperty("userId", user.get("id").getAsString());
        audit.addProperty("tags", "茶器");
        backend.insert("bain_audits", audit);
        ShopWindowAddActivity add = open(ShopWindowAddActivity.class);
        // The match list lives in a fragment whose view may not exist yet, so each poll lays out
        // the activity again and tolerates a null list.
        JobRun.waitFor(() -> {
            layout(add);
            return matches(add) != null && matches(add).getItemCount() == 1;
        });
        RecyclerView list = matchList(add);
        JobRun.layout(list);
        // The add button sits inside the row, so it is found in the row's item view rather than in
        // the activity.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_add).performClick();

        JobRun.waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // The showcase row stores the product's id, 701, read here as an int.
        assertEquals(PRODUCT, backend.table("showcase").get(0).get("productId").getAsInt());

        // The showcase screen is opened for the buyer's id from JobRun.sid, passed as the int
        // extra.
        ShopWindowActivity mine = launch(ShopWindowActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ShopWindowActivity.class).putExtra("intent_int", JobRun.sid(user)));
        // The product just added must be the only one listed.
        JobRun.waitFor(() -> mine.getAdapter().getData().size() == 1);
        assertEquals("竹编茶盘", mine.getAdapter().getData().get(0).getTitle());
    }

    @Test
    public void aProductIsRemovedFromMyShowcase() {
        ShopWindowActivity mine = myShowcase();
        RecyclerView rows = mine.findViewById(R.id.recycler_view);
        JobRun.layout(rows);

        // Removing the one product should empty both the backend table and the list and drop the
        // count to zero.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_remove).performClick();

        JobRun.waitFor(() -> mine.getAdapter().getData().isEmpty());
        assertTrue(backend.table("showcase").isEmpty());
        assertEquals("0", ((TextView) mine.findViewById(R.id.tv_count)).getText().toString());
    }

    /** Two products removed one right after the other: those two go, the third stays. */
    @Test
    public void twoProductsRemovedInQuickSuccessionLeaveTheThird() {
        // Three showcase rows of the same product, told apart only by the myProductId each row
        // gets.
        for (int i = 0; i < 3; i++) {
            JsonObject shown = new JsonObject();
            shown.addProperty("userId", user.get("id").getAsString());
            shown.addProperty("productId", PRODUCT);
            backend.insert("showcase", shown);
        }
        ShopWindowActivity mine = launch(ShopWindowActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ShopWindowActivity.class).putExtra("intent_int", JobRun.sid(user)));
        JobRun.waitFor(() -> mine.getAdapter().getData().size() == 3);
        // The third row's myProductId is recorded before any removal, because after two removals
        // it is the only way to tell which row stayed.
        int third = mine.getAdapter().getData().get(2).getMyProductId();
        RecyclerView rows = mine.findViewById(R.id.recycler_view);
        JobRun.layout(rows);

        // The second lookup runs right after the first click; the test expects position 1 still to
        // mean the original second row, so the rows first at 0 and 1 go.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_remove).performClick();
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_remove).performClick();

        // Both the backend and the list must settle at one row, since either could lag behind the
        // other.
        JobRun.waitFor(() -> backend.table("showcase").size() == 1 && mine.getAdapter().getData().size() == 1);
        assertEquals(third, mine.getAdapter().getData().get(0).getMyProductId());
    }

    @Test
    public void myShowcaseIsOpenedToOthers() {
        ShopWindowActivity mine = myShowcase();
        android.widget.Switch open = mine.findViewById(R.id.switch_open_or_close);
        // A new showcase starts closed to others.
        assertFalse(open.isChecked());

        // The switch is marked pressed first so the click arrives as a touch would, not as a bare
        // change of state.
        open.setPressed(true);
        open.performClick();

        // The flag is written to the buyer's user row asynchronously, so the test polls until the
        // field exists.
        JobRun.waitFor(() -> backend.find("users", user.get("id").getAsString()).has("openShowcase"));
        assertTrue(backend.find("users", user.get("id").getAsString()).get("openShowcase").getAsBoolean());
        // myShowcase does not add a second row, because the table is no longer empty; the reopened
        // screen must read the stored flag and show the switch on.
        ShopWindowActivity again = myShowcase();
        JobRun.waitFor(() -> ((android.widget.Switch) again.findViewById(R.id.switch_open_or_close)).isChecked());
    }

    @Test
    public void aCartItemsQuantityIsRaisedAndTheTotalFollows() {
        ShoppingCartListActivity cart = cartWithTheProduct();
        RecyclerView rows = cart.findViewById(R.id.recycler_view);
        // The item's adapter position counts the root nodes before it, so the position is found in
        // the adapter's own data rather than assumed to be 0.
        int at = cart.getAdapter().getData().indexOf(firstItem(cart.getAdapter().getData()));
        JobRun.layout(rows);
        // The item is ticked first, since the total is expected to sum ticked items.
        rows.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.cb_child).performClick();
        // Laying out again rebinds the rows after the tick, so the holder looked up next reflects
        // the current data.
        JobRun.layout(rows);

        // Raising the quantity updates both the LitePal row and the shown total.
        rows.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.iv_jia).performClick();

        assertEquals(2, LitePal.findAll(ProductIds.class).get(0).getNum());
        // Two units at 12800 make 25600 hundredths, shown as 256.00.
        assertEquals("256.00", ((TextView) cart.findViewById(R.id.tv_total_price)).getText().toString());
        JobRun.layout(rows);
        assertEquals("2", ((TextView) rows.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void aPickedCouponTakesItsDiscountOffTheCheckout() {
        // A coupon worth 2000 hundredths, that is 20.00 off.
        JsonObject coupon = JobRun.coupon(user, 501, "满100减20", 2000);
        // The threshold of 10000 is below the 12800 order amount, and the test expects this coupon
        // to be counted as usable.
        coupon.addProperty("minQuantity", 10000);
        backend.insert("my_coupons", coupon);
        ShoppingCartAddressActivity checkout = buyNow();
        TextView usable = checkout.findViewById(R.id.tv_cybetor_type_text_1);
        JobRun.waitFor(() -> usable.getText().toString().equals("1个优惠可用"));

        checkout.findViewById(R.id.ll_you_hui_juan_rukou).performClick();
        // JobRun.pickFirstCoupon stands in for choosing the first coupon in the picker the entry
        // row opens.
        JobRun.pickFirstCoupon(checkout);

        TextView discount = checkout.findViewById(R.id.tv_cybetor_type_text_2);
        JobRun.waitFor(() -> discount.getText().length() > 0);
        assertEquals("-￥20.00", discount.getText().toString());
        // 12800 minus the 2000 discount leaves 10800 hundredths, shown as 108.00.
        assertEquals("108.00", ((TextView) checkout.findViewById(R.id.tv_showprice)).getText().toString());
    }

    @Test
    public void aPlacedOrderShowsInMyOrdersAndOpensItsDetail() {
        address();
        JsonObject order = submit(buyNow());
        // Tab 0 must list exactly one order, the one just placed.
        OrderListFragment all = myOrders(0);
        RecyclerView rows = all.getView().findViewById(R.id.recycler_view);
        JobRun.layout(rows);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("竹编茶盘", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("官方自营", ((TextView) row.findViewById(R.id.tv_innName)).getText().toString());
        assertEquals("¥128.00", ((TextView) row.findViewById(R.id.tv_orderAmount)).getText().toString());
        assertTrue(row.findViewById(R.id.tv_orderAmount).isShown());
        // A row of a single product shows its price beside the title, so the bottom price of the
        // multi-product layout stays hidden.
        assertFalse(row.findViewById(R.id.tv_orderAmount_rv_bottom).isShown()); // the price of the picture-strip layout
        // A height above zero shows the row was really laid out, not just bound.
        assertTrue(row.getHeight() > 0);

        row.performClick();

        // The detail screen is started from the fragment's activity, so the started intent is read
        // from that activity's shadow.
        Intent next = shadowOf(all.getActivity()).getNextStartedActivity();
        assertEquals(com.jalsara.mbdh.goods.ProductOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = launch(com.jalsara.mbdh.goods.ProductOrderDetailActivity.class, next);
        TextView number = detail.findViewById(R.id.tv_orderNumber);
        JobRun.waitFor(() -> number.getText().length() > 0);
        // The detail loads asynchronously and must show the number the backend gave the order.
        assertEquals(order.get("orderNumber").getAsString(), number.getText().toString());
        RecyclerView goods = detail.findViewById(R.id.recycler_view);
        // The order holds one product, so the detail's goods list has one entry.
        assertEquals(1, goods.getAdapter().getItemCount());
    }

    @Test
    public void aCouponForAnInnsProductsOpensItsOwnersShowcase() {
        JsonObject seller = JobRun.user(backend, "seller");
        JsonObject shown = new JsonObject();
        shown.addProperty("userId", seller.get("id").getAsString());
        shown.addProperty("productId", PRODUCT);
        // The seller's showcase holds the product, so opening it should list that product.
        backend.insert("showcase", shown);
        JsonObject inn = new JsonObject();
        inn.addProperty("innId", 88);
        inn.addProperty("userId", seller.get("id").getAsString());
        inn.addProperty("name", "竹林小筑");
        inn.addProperty("cover", "");
        // An inn with id 88 owned by the seller ties the coupon below to the seller.
        backend.insert("inns", inn);
        JsonObject coupon = JobRun.coupon(user, 502, "小筑好物减10", 1000);
        // A coupon for an inn's products names that inn through its sourceId, here 88.
        coupon.addProperty("businessCode", "InnProduct");
        coupon.addProperty("sourceId", 88);
        backend.insert("my_coupons", coupon);
        CybeTorActivity mine = open(CybeTorActivity.class);
        // The first fragment of the coupon screen holds the list checked here; its adapter is
        // polled until the coupon arrives.
        CybeTorFragment unused = (CybeTorFragment) mine.fragments.get(0);
        JobRun.waitFor(() -> unused.adapter.getData().size() == 1);
        RecyclerView rows = unused.getView().findViewById(R.id.recycler_view);
        JobRun.layout(rows);

        // The row's use button is expected to open the showcase of the inn's owner rather than a
        // product page.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_qushiyong).performClick();

        JobRun.waitFor(() -> shadowOf(mine).peekNextStartedActivity() != null);
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(ShopWindowOtherActivity.class.getName(), next.getComponent().getClassName());
        ShopWindowOtherActivity showcase = launch(ShopWindowOtherActivity.class, next);
        BaseQuickAdapter<?, ?> products = (BaseQuickAdapter<?, ?>) ((RecyclerView) showcase.findViewById(R.id.recycler_view)).getAdapter();
        JobRun.waitFor(() -> products.getData().size() == 1);
        // The showcase's adapter holds PrettyEntityContent items, and its only one must be the
        // product.
        assertEquals("竹编茶盘", ((com.jalsara.mbdh.bean.PrettyEntityContent) products.getData().get(0)).getTitle());
    }

    @Test
    public void aLikedProductIsStoredAndShownOnItsPage() {
        ProductDetailsActivity page = productPage();
        // The page starts uncollected, since setUp stores no like.
        assertFalse(page.isCollected());

        page.findViewById(R.id.cl_bottom_collection).performClick();

        JobRun.waitFor(page::isCollected);
        // A like is stored as a reminds row whose code, source id and creator tie it to the
        // product and the buyer.
        JsonObject like = backend.table("reminds").get(0);
        assertEquals("LikeProduct", like.get("code").getAsString());
        assertEquals(String.valueOf(PRODUCT), like.get("sourceId").getAsString());
        assertEquals(user.get("id").getAsString(), like.get("creatorId").getAsString());
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        // Reopening the page must read the stored like back, not just keep the state of the first
        // page.
        ProductDetailsActivity again = productPage();
        assertTrue(again.isCollected());
        // The collected state is also shown by the label's colour, compared here with the colour
        // resource.
        assertEquals(again.getResources().getColor(R.color.c_F37E2F),
                ((TextView) again.findViewById(R.id.tv_cl_bottom_collection)).getCurrentTextColor());
    }

    @Test
    public void anAddressIsEditedFromTheList() {
        address();
        // The stored address is listed, so its row can be edited straight away.
        ShippingAddressActivity addresses = addresses(buyNow());
        RecyclerView rows = addresses.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> listed = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        JobRun.waitFor(() -> listed.getData().size() == 1);
        JobRun.layout(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_edit).performClick();
        // The edit form is started for a result, like the add form, and its intent is read from
        // the shadow.
        Intent edit = shadowOf(addresses).getNextStartedActivityForResult().intent;
        AddAddressActivity form = launch(AddAddressActivity.class, edit);
        EditText street = form.findViewById(R.id.et_address);
        // The form opens filled with the stored street, so it edits that row.
        assertEquals("科技园一路1号", street.getText().toString());
        street.setText("科技园二路2号");

        form.findViewById(R.id.tv_save).performClick();

        JobRun.waitFor(form::isFinishing);
        // Still one row after saving, so an edit updates the stored address rather than adding
        // another.
        assertEquals(1, backend.table("address").size());
        assertEquals("科技园二路2号", backend.table("address").get(0).get("street").getAsString());
        // Only after the result arrives does the list reload and show the new street.
        shadowOf(addresses).receiveResult(edit, Activity.RESULT_OK, null);
        JobRun.waitFor(() -> "科技园二路2号".equals(((ReceivingAddressEntity) listed.getData().get(0)).getStreet()));
        JobRun.layout(rows);
        assertEquals("广东省深圳市南山区科技园二路2号",
                ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_address)).getText().toString());
    }

    // ---- helpers ----

    /** The checkout's order button once the default address has landed; the stored order once it is made. */
    private JsonObject submit(ShoppingCartAddressActivity checkout) {
        // Waiting for the default address line avoids clicking submit while no address is loaded,
        // which would end in the no-address toast instead of an order.
        JobRun.waitFor(() -> ((TextView) checkout.findViewById(R.id.tv_address_1)).getText().length() > 0);
        checkout.findViewById(R.id.tv_submit).performClick();
        JobRun.waitFor(() -> !backend.table("orders").isEmpty());
        // Each test starts with an empty orders table, so the first row is the order just made.
        return backend.table("orders").get(0);
    }

    /** My showcase, with the product in it, as the Me tab opens it. */
    private ShopWindowActivity myShowcase() {
        // The row is added only when the table is empty, so calling this twice in one test still
        // leaves a single product for the size check below.
        if (backend.table("showcase").isEmpty()) {
            JsonObject shown = new JsonObject();
            shown.addProperty("userId", user.get("id").getAsString());
            shown.addProperty("productId", PRODUCT);
            backend.insert("showcase", shown);
        }
        ShopWindowActivity mine = launch(ShopWindowActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ShopWindowActivity.class).putExtra("intent_int", JobRun.sid(user)));
        // Waits for exactly one listed product, so callers can look up row 0 at once.
        JobRun.waitFor(() -> mine.getAdapter().getData().size() == 1);
        return mine;
    }

    /**
     * Returns the match list of the first ShopWindowAddFragment that already has a view, or null
     * when none has one yet.
     */
    private static RecyclerView matchList(ShopWindowAddActivity add) {
        for (androidx.fragment.app.Fragment f : add.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopWindowAddFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    /**
     * Null while the list does not exist yet, so waitFor callers can poll without a null check of
     * their own.
     */
    private static RecyclerView.Adapter<?> matches(ShopWindowAddActivity add) {
        RecyclerView list = matchList(add);
        return list == null ? null : list.getAdapter();
    }

    /** The product's page as a video's product sheet or a showcase opens it. */
    private ProductDetailsActivity productPage() {
        // The product id travels as the int extra, which the page uses to load the product.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class).putExtra("intent_int", PRODUCT);
        ProductDetailsActivity page = launch(ProductDetailsActivity.class, intent);
        // The product info arrives asynchronously; until then the page's views are not filled in.
        JobRun.waitFor(() -> page.getProductInfo() != null);
        return page;
    }

    /** "Buy now" on the product's page, and the checkout it opens once its products are priced. */
    private ShoppingCartAddressActivity buyNow() {
        ProductDetailsActivity page = productPage();
        // Buy now starts the checkout directly, skipping the cart, so the checkout lists just this
        // product with a quantity of 1.
        page.findViewById(R.id.tv_li_ji_gou_mai).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        ShoppingCartAddressActivity checkout = launch(ShoppingCartAddressActivity.class, next);
        // The checkout prices its products asynchronously; an empty price line means pricing has
        // not landed yet.
        JobRun.waitFor(() -> ((TextView) checkout.findViewById(R.id.tv_showprice)).getText().length() > 0);
        // One unit at 12800 hundredths gives 128.00 before any coupon.
        assertEquals("128.00", ((TextView) checkout.findViewById(R.id.tv_showprice)).getText().toString());
        return checkout;
    }

    /** The checkout's address row, and the address list it opens. */
    private ShippingAddressActivity addresses(ShoppingCartAddressActivity checkout) {
        checkout.findViewById(R.id.ll_add_address).performClick();
        // The address row starts the list for a result, so the intent comes from the result queue
        // and not from getNextStartedActivity.
        return launch(ShippingAddressActivity.class, shadowOf(checkout).getNextStartedActivityForResult().intent);
    }

    /** The product added from its page, and the cart opened once it lists it. */
    private ShoppingCartListActivity cartWithTheProduct() {
        // The page is opened and used only to add the product; the cart then reads it from
        // LitePal.
        productPage().findViewById(R.id.tv_bottom_right_add_gou_wu_che).performClick();
        ShoppingCartListActivity cart = open(ShoppingCartListActivity.class);
        // The cart fills its adapter after opening, so the helper waits until it lists something.
        JobRun.waitFor(() -> !cart.getAdapter().getData().isEmpty());
        return cart;
    }

    /** An unpaid product order of the buyer. */
    private void order(int id, int amount) {
        JsonObject order = new JsonObject();
        order.addProperty("orderId", id);
        // The order number is the id with a "NO" prefix, so 9001 gives NO9001.
        order.addProperty("orderNumber", "NO" + id);
        order.addProperty("userId", user.get("id").getAsString());
        order.addProperty("orderType", "Product");
        order.addProperty("orderAmount", amount);
        // WaitPay and NotPay make it an unpaid order, as the pay screen and the unpaid-orders tab
        // expect.
        order.addProperty("orderStatus", "WaitPay");
        order.addProperty("payStatus", "NotPay");
        order.addProperty("creationTime", System.currentTimeMillis());
        backend.insert("orders", order);
    }

    /** My orders on the given tab, once it lists one order. */
    private OrderListFragment myOrders(int tab) {
        MeMyOrderNewActivity orders = open(MeMyOrderNewActivity.class);
        // The activity is laid out so its tab fragments exist and have views before one is picked
        // by index.
        layout(orders);
        OrderListFragment list = (OrderListFragment) orders.getFragments().get(tab);
        // Exactly one order is expected on the tab, which the callers rely on when they look at
        // row 0.
        JobRun.waitFor(() -> list.adapter.getData().size() == 1);
        return list;
    }

    private void address() {
        JsonObject row = new JsonObject();
        row.addProperty("addressId", 77);
        row.addProperty("userId", user.get("id").getAsString());
        row.addProperty("contact", "王五");
        row.addProperty("mobile", "13900001111");
        row.addProperty("province", "广东省");
        row.addProperty("city", "深圳市");
        row.addProperty("area", "南山区");
        row.addProperty("street", "科技园一路1号");
        row.addProperty("postcode", "518000");
        // Marked default so the checkout fills in its address line without the user picking one.
        row.addProperty("isdefault", true);
        backend.insert("address", row);
    }

    /**
     * Cart nodes may come as plain items or as roots grouping items; the first plain item, or else
     * the first child of the first non-empty root, is returned.
     */
    private static ItemNode firstItem(List<BaseNode> nodes) {
        for (BaseNode node : nodes) {
            if (node instanceof ItemNode) {
                return (ItemNode) node;
            }
            if (node instanceof RootNode && !node.getChildNode().isEmpty()) {
                return (ItemNode) node.getChildNode().get(0);
            }
        }
        // An empty cart fails the test with a clear message rather than a later null.
        throw new AssertionError("no product in the cart");
    }

    private static void layout(Activity activity) {
        // Measuring and laying out the decor view at an exact 1080 by 1920 gives every view a
        // size, so RecyclerView rows exist and isShown and height checks mean something.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private <T extends Activity> T open(Class<T> type) {
        // An intent with no extras, for screens that need nothing from their caller.
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // Inserted at the front so tearDown closes activities in reverse order of launch.
        started.add(0, controller);
        // setup drives the activity through create, start, resume and becoming visible before it
        // is returned.
        return controller.setup().get();
    }
}
