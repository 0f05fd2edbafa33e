package com.huawei.shortvideo.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.shortvideo.utils.AppManager;
import com.meicam.sdk.NvsStreamingContext;

/**
 * Base of the editor screens: joins the engine (starting it when the app hasn't), enters
 * AppManager's stack, and builds the screen in steps: layout, views, title, data, listeners.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /** The licence file the app starts the engine with (see MainActivity). */
    public static final String LICENSE_PATH = "assets:/LICENSE_FILE_PLACEHOLDER.lic";

    public NvsStreamingContext mStreamingContext;

    /**
     * The engine is joined before the layout is set, so initViews and initData can already use
     * mStreamingContext. initViews comes after setContentView because the views it looks up exist
     * only then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStreamingContext = initStreamingContext();
        AppManager.getInstance().addActivity(this);
        setContentView(initRootView());
        initViews();
        initTitle();
        initData();
        initListener();
    }

    /**
     * Reuses the engine already started. Only when there is none is it started here, with
     * LICENSE_PATH and flags 0.
     */
    public NvsStreamingContext initStreamingContext() {
        NvsStreamingContext context = NvsStreamingContext.getInstance();
        return context != null ? context : NvsStreamingContext.init(getApplicationContext(), LICENSE_PATH, 0);
    }

    public abstract int initRootView();

    public abstract void initViews();

    public abstract void initTitle();

    public void initData() {
    }

    public abstract void initListener();

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
