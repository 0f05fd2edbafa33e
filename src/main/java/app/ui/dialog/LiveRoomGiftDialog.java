/*
 * Shows live-room gift tabs in a bottom sheet. onCreateView builds a ViewPager with two
 * GiftTabFragment pages for the web-socket activity and wires the close button, and onStart clears
 * the sheet background. Network results arrive through the ResponseListener callbacks: errors and
 * cancellation become toasts, and a code-100 success with data shows a toast and dismisses the
 * sheet. findCachedView keeps a cache of views by id that onDestroyView empties.
 */
package app.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.huawei.base.R;
import com.huawei.push.sdkwebsocketlib.MyAbsWebSocketActivity;
import com.jalsara.mbdh.app.MyApp;
import com.zenravia.net.net.response.MyResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import app.api.listener.NetworkGuard;
import app.api.response.ResponseListener;
import app.listener.GiftTabFragment;
import app.toast.ToastUtils;
import app.ui.adapter.TabsPagerAdapter;
import app.view.BottomSheetEditFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LiveRoomGiftDialog extends BottomSheetEditFragment implements ResponseListener {

    @Override
    public void onComplete2(int code) {
    }

    @Override
    public void onError2(int code, @NotNull Throwable throwable) {
        // A null message shows no toast. A message containing 401 is only passed to toString.
        // Other messages are checked in lower case, first for a failed connection and then for an
        // HTTP 500 (compared ignoring case); anything else gets the generic server message.
        String message = throwable.getMessage();
        MyApp app = MyApp.instance;
        if (message != null) {
            if (!StringsKt.contains(message, "401", false)) {
                String lowerCase = message.toLowerCase();
                if (StringsKt.contains(lowerCase, "failed to connect to", false)) {
                    ToastUtils.showToast(app, "服务器开小差了，请稍后再试！");
                } else {
                    lowerCase = message.toLowerCase();
                    if (StringsKt.contains(lowerCase, "HTTP 500 Internal Server Error", true)) {
                        ToastUtils.showToast(app, "内部服务器错误！");
                    } else {
                        ToastUtils.showToast(app, "服务器开小差了，请联系系统管理员！");
                    }
                }
            } else {
                throwable.toString();
            }
        }
    }

    public final void handleTopResponse(int code, MyResponse<Object> response) {
        if (response.getData() != null) {
            Gson gson = new Gson();
            String json = gson.toJson(response.getData());
            // Of the codes routed here, only 100 passes this test, because 101 fails the final
            // code == 100. A success with null data shows nothing and keeps the sheet open.
            if (json != null && (code == 100 || code == 101) && code == 100) {
                ToastUtils.showMessage("置顶成功");
                dismiss();
            }
        }

    }

    @Override
    public void onSubscribe2(int code, @NotNull Disposable disposable) {
    }

    @Override
    public void onSuccess2(int code, @NotNull MyResponse<Object> myResponse) {
        myResponse.toString();
        // Codes 100 to 107 all go to handleTopResponse; any other code is ignored.
        switch (code) {
            case 100:
            case 101:
                this.handleTopResponse(code, myResponse);
                break;
            case 102:
            case 103:
            case 104:
                this.handleTopResponse(code, myResponse);
                break;
            case 105:
                this.handleTopResponse(code, myResponse);
                break;
            case 106:
                this.handleTopResponse(code, myResponse);
                break;
            case 107:
                this.handleTopResponse(code, myResponse);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancel2(int code) {
        ToastUtils.showToastRes(R.string.network_unavailable);
    }

    public View rootView;
    public ImageView closeButton;
    public ViewPager viewPager;
    /**
     * The page shown when the pager is set up; it is 0, the first tab, unless set before
     * onCreateView runs.
     */
    public int currentPage;
    /**
     * Maps view ids to views found under getView(). findCachedView creates it on first use, and
     * onDestroyView empties it so views from a destroyed hierarchy are not returned.
     */
    public HashMap cachedViews;
    public MyAbsWebSocketActivity activity;

    /**
     * The no-argument constructor lets Android recreate the fragment. onCreateView then takes the
     * activity from getActivity() when the host is a MyAbsWebSocketActivity.
     */
    public LiveRoomGiftDialog() {
    }

    public LiveRoomGiftDialog(@NotNull final MyAbsWebSocketActivity activity) {
        this.activity = activity;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object host = getActivity();
        if (this.activity == null && host instanceof MyAbsWebSocketActivity) {
            this.activity = (MyAbsWebSocketActivity) host;
        }
        rootView = inflater.inflate(com.jalsara.mbdh.R.layout.app_dialog_my_live_room_gift, container);
        closeButton = (ImageView) rootView.findViewById(com.jalsara.mbdh.R.id.iv_close);
        Context context = getContext();
        if (context != null) {
            viewPager = (ViewPager) rootView.findViewById(com.jalsara.mbdh.R.id.view_pager);
            ArrayList<String> titles = CollectionsKt.arrayListOf("0", "1");
            ArrayList<Fragment> fragments = new ArrayList<>();
            // Both tabs get the same activity and differ only in the intent_int argument (0 or 1);
            // only the first tab receives a HeightAdjustListener tied to this dialog.
            GiftTabFragment firstTab = new GiftTabFragment(this.activity);
            firstTab.listener = new HeightAdjustListener(this);
            Bundle firstArgs = new Bundle();
            firstArgs.putInt("intent_int", 0);
            firstTab.setArguments(firstArgs);
            fragments.add(firstTab);
            Fragment secondTab = new GiftTabFragment(this.activity);
            Bundle secondArgs = new Bundle();
            secondArgs.putInt("intent_int", 1);
            secondTab.setArguments(secondArgs);
            fragments.add(secondTab);
            getChildFragmentManager();
            FragmentManager childFragmentManager = this.getChildFragmentManager();
            // The child fragment manager makes the tab fragments belong to this dialog rather than
            // to the host activity.
            TabsPagerAdapter pagerAdapter = new TabsPagerAdapter(childFragmentManager, titles, fragments);
            this.viewPager.setAdapter(pagerAdapter);
            this.viewPager.setCurrentItem(this.currentPage);
            // The listener is added after setCurrentItem, so the initial page selection is not
            // reported to it.
            this.viewPager.addOnPageChangeListener(new IndicatorPageChangeListener(this));
            View parentView = this.rootView.findViewById(com.jalsara.mbdh.R.id.ll_parent);
            LinearLayout parentLayout = (LinearLayout) parentView;
            parentLayout.measure(0, 0);
            parentLayout.getHeight();
            parentLayout.getMeasuredHeight();
        }

        if (this.closeButton != null) {
            final ImageView it = this.closeButton;
            it.setOnClickListener(new DialogDismissListener2(this));
        }

        new NetworkGuard<ResponseListener>(this);
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.cachedViews != null) {
            this.cachedViews.clear();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() instanceof BottomSheetDialog) {
            // The background is cleared only when the dialog is a BottomSheetDialog. The sheet
            // container is found through the dialog's AppCompatDelegate and set to the transparent
            // color 0.
            AppCompatDialog dialog = (BottomSheetDialog) getDialog();
            FrameLayout bottomSheet = null;
            AppCompatDelegate delegate;
            if (dialog != null) {
                delegate = dialog.getDelegate();
            } else {
                delegate = null;
            }
            if (delegate != null) {
                bottomSheet = (FrameLayout) delegate.findViewById(R.id.design_bottom_sheet);
            }
            if (bottomSheet != null) {
                bottomSheet.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
    }

    @Override
    public int getSheetHeight() {
        // Uses the screen height minus 600 pixels until a positive sheetHeight exists.
        return this.sheetHeight > 0 ? this.sheetHeight : this.getResources().getDisplayMetrics()
                .heightPixels - 600;
    }

    /**
     * Returns null when the fragment has no view. A miss is looked up under the root view and
     * stored; a null result is stored as well, but because it reads back as null it is searched
     * again on the next call.
     */
    public View findCachedView(int viewId) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        View view = (View) this.cachedViews.get(viewId);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(viewId);
            this.cachedViews.put(viewId, view);
        }

        return view;
    }
}
