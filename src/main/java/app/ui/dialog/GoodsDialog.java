/*
 * Shows a live room's goods in a bottom dialog. onCreateView builds the list, then asks
 * NetworkGuard for page 0 of up to 50 products of the room under task id ALL_PRODUCTS. onSuccess2
 * maps the reply's "list" array to NewArrivalListEntity rows with a formatted price, then fills
 * the adapter and the count in the title. The three-argument constructors store the activity, room
 * and mode in fields and in the arguments. onCreateView reads them back from the arguments when
 * the fields are empty, as after the empty constructor. Row and child taps go to listener objects
 * built with this dialog.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.listener.NetworkGuard;
import app.api.response.ResponseListener;
import app.ui.adapter.LiveGoodsAdapter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.push.sdkwebsocketlib.MyAbsWebSocketActivity;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.NewArrivalListEntity;
import com.zenravia.net.net.response.MyResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * The goods of a live room. Viewers buy from it; the anchor (editMode) picks the product the room
 * features.
 */
public class GoodsDialog extends DialogFragment implements ResponseListener {
    /**
     * Task id handed to NetworkGuard with the request and checked again in onSuccess2, which drops
     * replies carrying any other id.
     */
    private static final int ALL_PRODUCTS = 100;

    public MyAbsWebSocketActivity webSocketActivity;
    public String roomId;
    public boolean editMode;
    public final LiveGoodsAdapter adapter = new LiveGoodsAdapter();
    /**
     * Assigned only in onCreateView, so onSuccess2 checks it for null before writing the count.
     */
    private TextView titleView;

    /** The dialog that the system makes again after a recreation; its room is read back from the arguments. */
    public GoodsDialog() {
    }

    /**
     * Keeps the values in fields for immediate use and in the arguments Bundle, so a dialog
     * rebuilt through the empty constructor can read them back in onCreateView.
     */
    public GoodsDialog(MyAbsWebSocketActivity activity, String roomId, boolean editMode) {
        this.webSocketActivity = activity;
        this.roomId = roomId;
        this.editMode = editMode;
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        args.putBoolean("editMode", editMode);
        setArguments(args);
    }

    /**
     * A numeric room id becomes its decimal string, so 42 is stored and sent as "42".
     */
    public GoodsDialog(MyAbsWebSocketActivity activity, int roomId, boolean editMode) {
        this(activity, String.valueOf(roomId), editMode);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null activity marks an instance made by the empty constructor. The host must then be a
        // MyAbsWebSocketActivity or the cast throws, and requireArguments throws when no Bundle
        // was set.
        if (webSocketActivity == null) {
            webSocketActivity = (MyAbsWebSocketActivity) getActivity();
            roomId = requireArguments().getString("roomId");
            editMode = requireArguments().getBoolean("editMode");
        }
        View root = inflater.inflate(R.layout.app_my_live_room_dialog_goods, container, false);
        titleView = root.findViewById(R.id.tv_goods_title);
        root.findViewById(R.id.iv_close).setOnClickListener(new DialogDismissListener3(this));
        RecyclerView list = root.findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setEditMode(editMode);
        // Only these two child views report through the child click listener; taps elsewhere on a
        // row reach the item click listener.
        adapter.addChildClickViewIds(R.id.tv_buy, R.id.tv_set_goods_active);
        adapter.setOnItemChildClickListener(new ShopItemClickListener(this));
        adapter.setOnItemClickListener(new NewArrivalItemClickListener(this));
        list.setAdapter(adapter);
        // A single request for page 0 with size 50; nothing in this class asks for later pages.
        Map<String, Object> params = new HashMap<>();
        params.put("videoId", roomId);
        params.put("page", 0);
        params.put("size", 50);
        new NetworkGuard<ResponseListener>(this).sendWhenOnline33(ALL_PRODUCTS, params);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() can return null, so the window is only adjusted when a dialog exists.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            // Pins the window to the bottom at full screen width, with its height following the
            // content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** The room's goods; prices are in fen and shown as "¥ 19.99". */
    @Override
    public void onSuccess2(int taskId, @NonNull MyResponse<Object> response) {
        // Only a reply to ALL_PRODUCTS with code "0" and some data goes on; anything else leaves
        // the list untouched.
        if (taskId != ALL_PRODUCTS || !"0".equals(response.getCode()) || response.getData() == null) {
            return;
        }
        Gson gson = new Gson();
        // The data arrives as a plain Object; turning it back into a Gson tree lets the "list"
        // array be bound to NewArrivalListEntity.
        JsonElement data = gson.toJsonTree(response.getData());
        List<Object> goods = new ArrayList<>();
        // Without an object holding "list", goods stays empty, so the adapter is cleared and the
        // title shows a count of 0.
        if (data.isJsonObject() && ((JsonObject) data).has("list")) {
            for (JsonElement e : ((JsonObject) data).getAsJsonArray("list")) {
                NewArrivalListEntity item = gson.fromJson(e, NewArrivalListEntity.class);
                // Prices are in fen: 1999 gives 19.99 and shows "¥ 19.99", and a price of 0 or
                // below shows "免费". Locale.CHINA fixes the dot as the decimal separator.
                item.setShowPrice(item.getPrice() <= 0 ? "免费" : String.format(Locale.CHINA, "¥ %.2f", item.getPrice() / 100.0));
                goods.add(item);
            }
        }
        // setList replaces the rows rather than appending to them.
        adapter.setList(goods);
        if (titleView != null) {
            titleView.setText(String.format(Locale.CHINA, "全部商品(%d)", goods.size()));
        }
    }

    /**
     * Errors and the remaining callbacks do nothing, so a failed load leaves the list and title as
     * they were.
     */
    @Override
    public void onError2(int taskId, @NonNull Throwable e) {
    }

    @Override
    public void onComplete2(int taskId) {
    }

    @Override
    public void onSubscribe2(int taskId, @NonNull Disposable d) {
    }

    @Override
    public void onCancel2(int taskId) {
    }
}
