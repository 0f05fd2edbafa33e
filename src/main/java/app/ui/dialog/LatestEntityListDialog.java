/*
 * Bottom sheet that lists the entries of a compilation under a title showing the compilation name
 * and the entry count. The constructor stores the current entity, the optional list and a selected
 * index. onCreateView inflates the layout, wires the close and item click handlers, marks the
 * selected row, and fills the title and adapter from the stored list. The class also serves as the
 * response listener for a NetworkGuard presenter and turns network failures into toasts.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.listener.NetworkGuard;
import app.api.response.ResponseListener;
import app.toast.ToastUtils;
import app.ui.adapter.EpisodeListAdapter;
import app.util.Helpers;
import app.view.BottomSheetEditFragment;

import com.huawei.base.R;
import com.jalsara.mbdh.app.MyApp;
import com.jalsara.mbdh.bean.LatestEntityListObject;
import com.zenravia.net.net.response.MyResponse;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LatestEntityListDialog extends BottomSheetEditFragment implements
    ResponseListener {
    public ImageView closeButton;
    public View rootView;
    public TextView titleView;
    public RecyclerView recyclerView;
    public EpisodeListAdapter adapter;
    @Nullable
    public NetworkGuard<ResponseListener> presenter;
    /**
     * The entry the sheet was opened for; its compilation name starts the title.
     */
    public LatestEntityListObject entity;
    /**
     * Entries shown in the list; when null, the title and list stay unfilled.
     */
    public List<LatestEntityListObject> entities;
    /**
     * Becomes the adapter's selected position, so it is a row index into entities.
     */
    public int type;


    public interface EntityListListener {
        void onEntityListChanged(int index, @NotNull LatestEntityListObject episode,
                                 @Nullable List<LatestEntityListObject> entities);
    }

    public EntityListListener listener;

    @Override
    public void onCancel2(int i) {
        // 显示 Toast 消息
        ToastUtils.showToastRes(R.string.network_unavailable);
    }


    @Override
    public void onError2(int flag, @NotNull Throwable th) {
        if (th == null) {
            Intrinsics.checkNotNullParameter(null, "throwable");
            throw null;
        } else {
            String message = th.getMessage();
            MyApp instance = MyApp.instance;
            // A null message shows nothing, and any message containing "401" is dropped without a
            // toast.
            if (message != null) {
                if (kotlin.text.StringsKt.contains(message, "401", false)) {
                    th.toString();
                    return;
                }
                // Matching on the lowercased message makes the checks case-insensitive: "Failed to
                // connect to host" picks the first text, "HTTP 500 Internal Server Error" the
                // second, and anything else the third.
                String lowerMessage = message.toLowerCase();
                String str2;
                if (kotlin.text.StringsKt.contains(lowerMessage, "failed to connect to", false)) {
                    str2 = "服务器开小差了，请稍后再试！";
                } else {
                    // 消息已转为小写，比较时也用小写
                    str2 = kotlin.text.StringsKt.contains(lowerMessage, "http 500 internal server error", false)
                        ? "内部服务器错误！"
                        : "服务器开小差了，请联系系统管理员！";
                }
                ToastUtils.showToast(instance, str2);
            }
            return;
        }
    }

    @Override
    public void onSubscribe2(int i, @NotNull Disposable disposable) {
        if (disposable == null) {
            Intrinsics.checkNotNullParameter(null, "disposable");
            throw null;
        }
    }


    public LatestEntityListDialog(
        @NotNull LatestEntityListObject entity, int type,
        @Nullable List<LatestEntityListObject> entities
    ) {
        // A null entity throws at construction; entities may be null. The adapter made here is
        // replaced by a new one in onCreateView.
        if (entity != null) {
            this.entity = entity;
            this.entities = entities;
            this.type = type;
            this.adapter = new EpisodeListAdapter();
        } else {
            Intrinsics.checkNotNullParameter(null, "latestEntityListObject");
            throw null;
        }
    }


    @Nullable
    @Override
    public View onCreateView(
        @NotNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState
    ) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(null, "inflater");
            throw null;
        } else {
            // When container is non-null, this two-argument inflate attaches the layout and
            // returns the container itself, so the lookups below search from there.
            this.rootView = inflater.inflate(com.jalsara.mbdh.R.layout.dialog_video_he_ji_list, container);

            LinearLayout parentLayout = rootView.findViewById(com.jalsara.mbdh.R.id.rl_parent);
            this.closeButton = rootView.findViewById(com.jalsara.mbdh.R.id.iv_close);
            this.titleView = rootView.findViewById(com.huawei.push.R.id.tv_title);
            this.recyclerView = rootView.findViewById(com.jalsara.mbdh.R.id.recyclerview);

            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // A fresh adapter per view creation resets the selection and list each time the view
            // is rebuilt.
            this.adapter = new EpisodeListAdapter();
            adapter.selectedPosition = type; // 设置当前选中项
            recyclerView.setAdapter(adapter);

            closeButton.setOnClickListener(new CloseClickListener(this));
            this.adapter.setOnItemClickListener(new LatestItemClickListener(this));
            // Clicks on the reply and like-count views inside a row go to ChildViewClickHandler;
            // taps elsewhere on a row go to LatestItemClickListener.
            this.adapter.addChildClickViewIds(com.jalsara.mbdh.R.id.tv_reply_btn, com.jalsara.mbdh.R.id.tv_like_count);
            this.adapter.setOnItemChildClickListener(new ChildViewClickHandler());

            this.presenter = new NetworkGuard<>(this);
            if (null != presenter && null != this.entities) {
                Context context = this.getContext();
                List<LatestEntityListObject> episodeList = this.entities;
                if (context != null && episodeList != null) {

                    LatestEntityListObject entity = this.entity;
                    // With 12 entries, the title is the compilation name, a spacer, the bullet, a
                    // spacer, then the update phrase holding 12. A null entity field would put the
                    // text null at the start.
                    String labelName = new StringBuilder().append(entity != null ? entity.getCompilationName() : null)
                        .append(context.getString(com.jalsara.mbdh.R.string.kongge))
                        .append("•")
                        .append(context.getString(com.jalsara.mbdh.R.string.kongge))
                        .append("更新至第").append(episodeList.size()).append("集").toString();

                    TextView titleView = this.titleView;
                    if (titleView != null) {
                        titleView.setText(TextUtils.isEmpty(labelName) ? "" : labelName);
                    }
                    EpisodeListAdapter adapter = this.adapter;
                    if (adapter != null) {
                        adapter.setList(episodeList);
                    }
                }
            }

            return rootView;
        }
    }


    @Override
    public int getSheetHeight() {

        // The sheet height is the screen height minus 600 pixels; on a 2400-pixel-tall screen the
        // sheet is 1800 pixels.
        int i = this.getResources().getDisplayMetrics().heightPixels - 600;
        return i;
    }

    @Override
    public void onComplete2(int i) {
    }


    @Override
    public void onSuccess2(int errorCode, @NotNull MyResponse<Object> response) {
        // A successful response is only checked for null; nothing is shown or stored.
        if (response == null) {
            Intrinsics.checkNotNullParameter(null, "myResponse");
            throw null;
        } else {
            response.toString();
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
