/*
 * Base fragment on the immersion-bar library's SimpleImmersionFragment: it inflates the layout
 * named by getLayoutId and, each time its view is created, runs a fixed chain of setup hooks
 * ending with loadLazyData and initObservers. initImmersionBar, the library's hook, switches the
 * status bar to dark icons for this fragment. Network callbacks from ResponseListener are handled
 * as in BaseFragment: onAttach stores the host activity in mActivity for logout and toasts,
 * replies fan out to three hooks, and errors become a logout or a toast. releaseViews is called
 * from onDestroyView.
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
import androidx.fragment.app.FragmentActivity;

import app.api.response.ResponseListener;
import app.share.wechat.AppUtils;

import com.gyf.immersionbar.BarParams;
import com.gyf.immersionbar.ImmersionBar;

import com.huawei.base.R;
import com.jalsara.mbdh.app.MyApp;
import com.zenravia.net.net.response.MyResponse;

import org.jetbrains.annotations.NotNull;

public abstract class LazyLoadFragment extends com.gyf.immersionbar.components.SimpleImmersionFragment implements ResponseListener {

    @NotNull
    public View rootView;

    @NotNull
    public Activity mActivity;

    /**
     * The one hook a subclass must implement; it runs after initHttpServer and initPresenter and
     * before initData.
     */
    public abstract void initView();

    // Fragments name the layout getLayoutId, getLayoutId3 or layoutId.
    public int getLayoutId() { return getLayoutId3(); }

    /**
     * Resolution goes getLayoutId, then getLayoutId3, then layoutId, which returns 0 unless
     * overridden; 0 names no layout to inflate.
     */
    public int getLayoutId3() { return layoutId(); }

    public int layoutId() { return 0; }

    public void initData() {}

    public void initListeners() {}

    // Fragments name the hooks as the activities do: the request helpers in initHttpServer or
    // initPresenter (both run first), listeners in initListener too.
    public void initHttpServer() {}

    public void initPresenter() {}

    public void initListener() {}

    /**
     * Called directly from onViewCreated each time the view is created, after the listeners and
     * before initObservers.
     */
    public void loadLazyData() {}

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
        // Without a message nothing happens; otherwise a 401 anywhere in it logs out and returns,
        // and other messages pick one of three toasts by case-insensitive substring.
        if (errorMsg != null) {
            if (errorMsg.contains("401")) {   //咱的Token失效了
                e.toString();
                AppUtils.INSTANCE.logoutToMain(mActivity);
                return;
            }

            String toastMsg;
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

            app.toast.ToastUtils.showToast(MyApp.instance, toastMsg);
        }

    }

    @Override
    public void onCancel2(int requestCode) {
        // Cancellation always shows the network_unavailable string through mActivity.
        app.toast.ToastUtils.showToastRes(mActivity, R.string.network_unavailable);
    }

    @Override
    public void onComplete2(int requestCode) {

    }

    /**
     * Each reply is passed to all three hooks in turn, so overriding more than one makes the same
     * response be handled more than once.
     */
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
    public void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        BarParams barParams = immersionBar.getBarParams();
        // The dark alpha is read and written back unchanged, so only statusBarDarkFont actually
        // changes; fragmentBar is set before init applies the parameters.
        float mode = barParams.statusBarDarkAlpha;
        barParams.statusBarDarkFont = true;
        barParams.statusBarDarkAlpha = mode;
        immersionBar.fragmentBar = true;
        immersionBar.init();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Only calls super; unlike BaseFragment, the setup hooks run in onViewCreated instead.
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        FragmentActivity activity = this.getActivity();
        // A null getActivity() throws right away rather than leaving mActivity unset.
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
     * Inflates without attaching to container; the fragment manager adds the returned view, which
     * is also kept in rootView.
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
        // Runs after the superclass destroys the view, once per destroyed view.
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
        // view is the one onCreateView returned, so rootView is ready for every hook below;
        // helpers come first, views before data and listeners, and lazy loading and observers
        // last.
        initHttpServer();
        initPresenter();
        initView();
        initData();
        initListeners();
        initListener();
        loadLazyData();
        initObservers();
    }

    @NotNull
    public final Activity getHostActivity() {
        return this.mActivity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Returns the view set in onCreateView; unset before that.
     */
    @NotNull
    public final View getRootView() {
        return this.rootView;
    }
}
