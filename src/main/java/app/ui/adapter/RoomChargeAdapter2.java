/*
 * Binds order items of a room charge breakdown: the title with its quantity, the amount with a ¥
 * prefix, and a nested vertical list of MemoX lines. The nested list's content depends on
 * businessCode. RoomCharge parses the memo as a JSON array of MemoX, and ServiceCharge and Deposit
 * parse it into Memo entries that become MemoX objects. Any other code hands the nested adapter
 * null. Each bind creates a new MemoXSubAdapter and stores it in the public field.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.Memo;
import com.jalsara.mbdh.bean.MemoX;
import com.jalsara.mbdh.bean.OrderItem;
import app.banner.ContentHelper;
import app.banner.MemoXCollectionToken;
import app.util.Helpers;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class RoomChargeAdapter2 extends BaseQuickAdapter<OrderItem, BaseViewHolder> {

    /**
     * Overwritten by every convert call, so it holds the nested adapter of whichever row was bound
     * last, not of any particular row.
     */
    public MemoXSubAdapter memoAdapter;

    public RoomChargeAdapter2() {
        super(R.layout.app_room_charge_info_recycle_item, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, OrderItem orderItem) {
        OrderItem item = orderItem;
        if (baseViewHolder == null) {
            Intrinsics.throwNpe("holder");
            throw null;
        }
        if (item == null) {
            Intrinsics.throwNpe("item");
            throw null;
        }
        // For title "Suite" and quantity 2 the text is "Suite(2间)"; a null title is written out as
        // the text "null" by string concatenation.
        String titleText = item.getTitle() + "(" + item.getQuantity() + "间)";
        Integer id = R.id.tv_roomName_size;
        if (id != null) {
            TextView textView = (TextView) Helpers.getViewById(id, baseViewHolder);
            if (textView != null) {
                textView.setText(titleText == null || TextUtils.isEmpty(titleText) ? "" : titleText);
            }
        }
        String amountText = Helpers.builderOf('¥').append(ContentHelper.formatPrice(item.getAmount())).toString();
        Integer amountId = R.id.tv_amount;
        if (amountId != null) {
            TextView textView2 = (TextView) Helpers.getViewById(amountId, baseViewHolder);
            if (textView2 != null) {
                textView2.setText(amountText == null || TextUtils.isEmpty(amountText) ? "" : amountText);
            }
        }
        RecyclerView memoRecyclerView = (RecyclerView)baseViewHolder.getView(R.id.recycler_view_roomChargeInfo_memo);
        Context mctx = getContext();
        // The nested list gets a new layout manager and adapter on every bind, so a recycled row
        // never shows the previous order's memo lines.
        memoRecyclerView.setLayoutManager(new LinearLayoutManager(mctx));
        memoAdapter = new MemoXSubAdapter();
        memoRecyclerView.setAdapter(memoAdapter);

        List<MemoX> memoXList = null;
        String businessCode = item.getBusinessCode();
        // Putting the constant first means a null businessCode matches no branch instead of
        // throwing, and the nested list then receives null.
        if("RoomCharge".equals(businessCode)) {
            String dataJsonString = item.getMemo();
            // A room charge without JSON data shows an empty list.
            if (dataJsonString == null) {
                dataJsonString = "[]";
            }
            Type latestEntityType = new MemoXCollectionToken().getType();
            // Gson parses the JSON against MemoXCollectionToken's collection-of-MemoX type, and
            // the result is copied into a mutable list; "[]" yields an empty list.
            memoXList = kotlin.collections.CollectionsKt.toMutableList((Collection) Helpers.fromJsonVerified(latestEntityType, "object : TypeToken<Collection<MemoX>>() {}.type", dataJsonString, latestEntityType,
                    "Gson().fromJson(dataJsonString, latestEntityType)"));
        }else if ("ServiceCharge".equals(businessCode)) {
            String dataJsonString = item.getMemo();
            // ContentHelper.parseMemos turns the memo text into Memo entries; each becomes a MemoX
            // built from its fee note and then its fee, in the same order as the parsed list.
            ArrayList<Memo> memoList = (ArrayList<Memo>)ContentHelper.parseMemos(dataJsonString);
            List<MemoX> oxList = kotlin.collections.CollectionsKt.toMutableList(new ArrayList());
            ((ArrayList<MemoX>)oxList).clear();
            for(Memo i:memoList){
                String fee = i.getFee();
                String feeMemo = i.getFeeMemo();
                ((ArrayList<MemoX>)oxList).add(new MemoX(feeMemo,fee));
            }
            memoXList = oxList;
        }else if("Deposit".equals(businessCode)){
            // Deposit memos are converted exactly like ServiceCharge ones.
            String dataJsonString = item.getMemo();
            ArrayList<Memo> memoList = (ArrayList<Memo>)ContentHelper.parseMemos(dataJsonString);
            List<MemoX> oxList = kotlin.collections.CollectionsKt.toMutableList(new ArrayList());
            ((ArrayList<MemoX>)oxList).clear();
            for(Memo i:memoList){
                String fee = i.getFee();
                String feeMemo = i.getFeeMemo();
                ((ArrayList<MemoX>)oxList).add(new MemoX(feeMemo,fee));
            }
            memoXList = oxList;
        }
        if (memoAdapter != null) {
            memoAdapter.setList(memoXList);
        }
    }
}
