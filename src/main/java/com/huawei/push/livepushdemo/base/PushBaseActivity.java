package com.huawei.push.livepushdemo.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the push demo screens: lays the screen out from {@link #initRootView}, then runs the
 * hooks in order: views, title, data, listeners.
 */
public abstract class PushBaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Returns the layout resource id that onCreate passes to setContentView.
     */
    public abstract int initRootView();

    public abstract void initTitle();

    public abstract void initData();

    public abstract void initViews();

    public abstract void initListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initViews so views looked up there exist. Listeners are
        // attached last, after initData.
        setContentView(initRootView());
        initViews();
        initTitle();
        initData();
        initListener();
    }
}
