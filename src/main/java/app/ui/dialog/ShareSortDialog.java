/*
 * Bottom sheet that offers two actions, delete and set sort order, in a horizontal list, and also
 * receives the network callbacks for their requests. onCreateView inflates the layout and wires
 * the close icon and cancel area to DismissDialogClickListener2. It also sends item clicks to
 * ShareItemClickListener2, sizes the sheet from its measured height and creates the NetworkGuard
 * presenter. A success for code 100 or 101 flows through onSuccess2, handleResult and
 * handleSortResult, which posts an EventBus message chosen by mode and dismisses the sheet. Errors
 * and cancellations may show toasts.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.app.MyApp;
import com.jalsara.mbdh.article.ArticleDetailsNewActivity;
import com.jalsara.mbdh.bean.ShareRVItemEntity;
import com.zenravia.base.manager.BaseActivityManager;
import com.zenravia.net.net.response.MyResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.api.listener.NetworkGuard;
import app.api.response.ResponseListener;
import app.banner.StringToken;
import app.ui.adapter.ShareFeaturesAdapter2;
import app.util.Helpers;
import app.view.BottomSheetEditFragment;
import io.reactivex.disposables.Disposable;
import kotlin.text.StringsKt;
import unnamed.DismissDialogClickListener2;

/**
 * 排序弹出窗
 */
public final class ShareSortDialog extends BottomSheetEditFragment implements ResponseListener {
    public int sourceId;
    public int sequence;
    /**
     * A mode of 1 posts event "11" only; any other value posts "13" and also finishes
     * ArticleDetailsNewActivity after a successful request.
     */
    public int mode;
    public ShareFeaturesAdapter2 adapter;
    public android.view.View rootView;
    public androidx.recyclerview.widget.RecyclerView recyclerView;
    public android.widget.ImageView closeButton;
    public android.widget.RelativeLayout cancelLayout;

    /**
     * Null until onCreateView creates it with this dialog as the listener.
     */
    @Nullable
    public NetworkGuard<ResponseListener> presenter;

    public ShareSortDialog(int sourceId, int sequence, int mode) {
        this.sourceId = sourceId;
        this.sequence = sequence;
        this.mode = mode;
        // Replaced by a fresh adapter in onCreateView.
        this.adapter = new ShareFeaturesAdapter2();
    }

    // Default-arguments constructor: bit 4 of the mask selects the default mode 0
    public ShareSortDialog(int sourceId, int sequence, int mode, int defaultsMask) {
        // For example, defaultsMask 5 gives 5 & 4 = 4, so mode becomes 0 whatever was passed;
        // defaultsMask 3 gives 0 and the passed mode is kept.
        int resolvedMode = (defaultsMask & 4) != 0 ? 0 : mode;
        this.sourceId = sourceId;
        this.sequence = sequence;
        this.mode = resolvedMode;
        this.adapter = new ShareFeaturesAdapter2();
    }

    @Override
    public void onSubscribe2(int what, @NotNull Disposable disposable) {
    }

    @Override
    public void onError2(int what, @NotNull Throwable throwable) {
        // A null message shows nothing. Messages containing "401" are matched first,
        // case-sensitively, and show no toast. The others are compared in lower case, and anything
        // unmatched gets the generic fallback toast.
        String msg = throwable.getMessage();
        if (msg != null) {
            if (msg.contains("401")) {
                throwable.toString();
            } else if (msg.toLowerCase().contains("failed to connect to")) {
                app.toast.ToastUtils.showToast(MyApp.instance, "服务器开小差了，请稍后再试！");
            } else if (msg.toLowerCase().contains("http 500 internal server error")) {
                app.toast.ToastUtils.showToast(MyApp.instance, "内部服务器错误！");
            } else {
                app.toast.ToastUtils.showToast(MyApp.instance, "服务器开小差了，请联系系统管理员！");
            }
        }
    }

    @Override
    public void onSuccess2(int what, @NotNull MyResponse<Object> myResponse) {
        myResponse.toString();
        // Only request codes 100 and 101 are processed; other successful responses are ignored.
        if (100 == what || 101 == what) {
            handleResult(what, myResponse);
        }
    }

    @Override
    public void onCancel2(int what) {
        app.toast.ToastUtils.showToastRes(com.huawei.base.R.string.network_unavailable);
    }

    @Override
    public void onComplete2(int what) {
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @org.jetbrains.annotations.Nullable ViewGroup container, @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.app_dialog_my_mei_wen, container);
        cancelLayout = rootView.findViewById(R.id.rl_cancel);
        closeButton = rootView.findViewById(R.id.iv_close);
        recyclerView = rootView.findViewById(R.id.recycler_view_share);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);

        // A new adapter is made for each created view, so the list and its click listener start
        // from scratch.
        adapter = new ShareFeaturesAdapter2();
        recyclerView.setAdapter(adapter);

        List<ShareRVItemEntity> data = new ArrayList<>();
        String[] names = {"删除", "设置排序"};
        Integer[] ids = {R.mipmap.mimenix_del, R.mipmap.mimenix_paixu};

        // Builds two entries with ids "0" and "1", pairing each name with the icon at the same
        // index; the bound 2 must match both arrays.
        for (int i = 0; i < 2; i++) {
            data.add(new ShareRVItemEntity(i + "", ids[i], null, names[i]));
        }
        adapter.setList(data);
        if (closeButton!= null) {
            closeButton.setOnClickListener(new DismissDialogClickListener2(0, this));
        }
        if (cancelLayout!= null) {
            cancelLayout.setOnClickListener(new DismissDialogClickListener2(1, this));
        }

        adapter.setOnItemClickListener(new ShareItemClickListener2(this));


        // Measuring with spec 0 (UNSPECIFIED) gives the layout's natural height, which becomes the
        // sheet height.
        rootView.measure(0, 0);
        setSheetHeight(rootView.getMeasuredHeight());

        presenter = new NetworkGuard<>(this);
        return rootView;


    }

    @Override
    public int getSheetHeight() {
        // Falls back to the screen height minus 600 px when no positive height was set; for
        // example, a 2400 px tall screen gives 1800.
        return sheetHeight > 0 ? sheetHeight : getResources().getDisplayMetrics().heightPixels - 600;
    }

    public final void handleSortResult(int what, String data) {
        if (100 == what) {
            // Code 100 returns a JSON string. Only the exact value "success" completes the action;
            // any other text is shown as a toast and the sheet stays open.
            Type type = new StringToken().getType();
            String resultMsg = (String) Helpers.fromJson(type, "object : TypeToken<String>() {}.type", data, type);
            if ("success".equals(resultMsg)) {
                if (mode == 1) {
                    Helpers.postMessageEvent("11", "00", org.greenrobot.eventbus.EventBus.getDefault());
                } else {
                    Helpers.postMessageEvent("13", "00", org.greenrobot.eventbus.EventBus.getDefault());
                    BaseActivityManager.getInstance().finishActivity(ArticleDetailsNewActivity.class);
                }
                dismiss();
            } else {
                app.toast.ToastUtils.showToast(getContext(), resultMsg);
            }
        } else if (101 == what) {
            // Code 101 does not look at the data: any non-null response body counts as success.
            app.toast.ToastUtils.showToast(getContext(), "排序成功");
            if (mode == 1) {
                Helpers.postMessageEvent("11", "00", org.greenrobot.eventbus.EventBus.getDefault());
            } else {
                Helpers.postMessageEvent("13", "00", org.greenrobot.eventbus.EventBus.getDefault());
                BaseActivityManager.getInstance().finishActivity(ArticleDetailsNewActivity.class);
            }
            dismiss();
        }
    }

    public final void handleResult(int what, MyResponse<Object> myResponse) {
        if (myResponse.getData() != null) {
            // The data object is re-serialised to JSON text for parsing in handleSortResult; a
            // response with null data produces no toast and leaves the sheet open.
            String data = new Gson().toJson(myResponse.getData());
            if (data != null) {


                if (100 == what || 101 == what) {
                    handleSortResult(what, data);
                }
            }
        }

    }
}
