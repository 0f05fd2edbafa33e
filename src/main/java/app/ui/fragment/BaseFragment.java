/*
 * Base fragment that inflates the layout named by getLayoutId and, once the host activity is
 * created, runs a fixed chain of empty setup hooks. It also handles network callbacks from
 * ResponseListener. onAttach captures the host activity into mActivity, which the error and cancel
 * handlers use for logout and toasts. A successful reply is fanned out to three overridable hooks,
 * and an error becomes a logout or a toast depending on the exception message. releaseViews is the
 * teardown counterpart, called from onDestroyView.
 */
package app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.api.response.ResponseListener;
import app.share.wechat.AppUtils;

import com.huawei.base.R;
import com.jalsara.mbdh.app.MyApp;
import com.zenravia.net.net.response.MyResponse;

import org.jetbrains.annotations.NotNull;

public abstract class BaseFragment extends Fragment implements ResponseListener {

    /**
     * Set in onCreateView to the inflated layout and returned from it; not assigned before that
     * callback runs.
     */
    @NotNull
    public View rootView;

    /**
     * Captured in onAttach from getActivity(); read by onError2 and onCancel2.
     */
    @NotNull
    public Activity mActivity;

    public void initView() {}

    // Fragments name the layout getLayoutId or getLayoutId2.
    public int getLayoutId() { return getLayoutId2(); }

    /**
     * Returning 0 names no layout, so a subclass has to override getLayoutId or this method before
     * onCreateView inflates.
     */
    public int getLayoutId2() { return 0; }

    public void initData() {}

    public void initListeners() {}

    // Fragments name the hooks as the activities do, too: initHttpServer or initPresenter (run
    // first), initViews, initListener and initEvents (with the listeners), initObserves.
    public void initHttpServer() {}

    public void initPresenter() {}

    public void initListener() {}

    public void initViews() {}

    public void initEvents() {}

    public void initObserves() {}

    public void initRequests() {}

    public void initObservers() {}

    public void releaseViews() {}

    @Override
    public void onSubscribe2(int requestCode, @NotNull io.reactivex.disposables.Disposable disposable) {
        onStart2(requestCode);
    }

    public void onStart2(int requestCode) {}

    @Override
    public void onError2(int requestCode, @NotNull Throwable e) {
        String errorMsg = e.getMessage();
        // A null message ends handling silently: no logout and no toast.
        if (errorMsg != null) {
            // Any message containing 401 takes the logout path and returns before a toast is
            // built.
            if (errorMsg.contains("401")) {   //咱的Token失效了
                e.toString();
                AppUtils.INSTANCE.logoutToMain(mActivity);
                return;
            }

            String toastMsg;
            // Checks run on the lower-cased message: "Failed to connect to ..." picks the
            // try-later text, "HTTP 500 Internal Server Error" the internal-error text, and
            // anything else the contact-the-administrator text.
            String lowerMsg = errorMsg.toLowerCase();
            if (lowerMsg.contains("failed to connect to")) {
                toastMsg = "服务器开小差了，请稍后再试！";
            } else {
                lowerMsg = errorMsg.toLowerCase();
                if (lowerMsg.contains("http 500 internal server error")) {
                    toastMsg = "内部服务器错误！";
                } else {
                    toastMsg = "服务器开小差了，请联系系统管理员！";
                }
            }

            // Uses MyApp.instance as the toast context, whereas onCancel2 uses mActivity.
            app.toast.ToastUtils.showToast(MyApp.instance, toastMsg);
        }

    }

    @Override
    public void onCancel2(int requestCode) {
        app.toast.ToastUtils.showToastRes(mActivity, R.string.network_unavailable);
    }

    @Override
    public void onComplete2(int requestCode) {

    }

    @Override
    public void onSuccess2(int requestCode, @NotNull MyResponse<Object> response) {
        // Fragments receive a reply under onSuccess, onResponse or onNext2.
        onSuccess(requestCode, response);
        onResponse(requestCode, response);
        onNext2(requestCode, response);
    }

    public void onSuccess(int requestCode, @NotNull MyResponse<Object> response) {}

    public void onResponse(int requestCode, @NotNull MyResponse<Object> response) {}

    public void onNext2(int requestCode, @NotNull MyResponse<Object> response) {}

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so rootView exists; request helpers are set up before any view
        // or listener hook, and initRequests comes last, after all other hooks.
        initHttpServer();
        initPresenter();
        initView();
        initViews();
        initListeners();
        initListener();
        initEvents();
        initData();
        initObservers();
        initObserves();
        initRequests();
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        FragmentActivity activity = this.getActivity();
        // Throws at once if getActivity() is null, so mActivity is never left unset past attach.
        if (activity == null) {
            throw new NullPointerException();
        } else {
            this.mActivity = activity;
        }
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Inflates with attachToRoot false: container supplies layout params only, and the fragment
     * manager adds the returned view.
     */
    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 通过 inflater 去加载一个View
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after the superclass tears down the view, each time the view is destroyed.
        releaseViews();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @NotNull
    public final Activity getHostActivity() {
        return this.mActivity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
