/*
 * BaseActivity calls initRootView, initViews, initData and initListener in that order, so pathText
 * is bound before initData writes the path into it. Next opens the upload page only when a path
 * arrived, and back returns to the shooting screen.
 */
package com.huawei.shortvideo.douvideo;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.shortvideo.base.BaseActivity;
import com.huawei.shortvideo.utils.AppManager;
import com.jalsara.mbdh.R;

/**
 * The edit step after a shoot: shows the compiled video ("mCompileVideoPath") and goes on to
 * publishing it (/main/MY_PAGER_UPLOAD with its compilePath), or back to shoot again.
 */
public class DouVideoEditActivity4 extends BaseActivity {
    public String compileVideoPath;
    TextView pathText;

    @Override
    public int initRootView() {
        return R.layout.activity_dou_video_edit4;
    }

    @Override
    public void initViews() {
        pathText = findViewById(R.id.tv_video_path);
    }

    @Override
    public void initTitle() {
    }

    @Override
    public void initData() {
        // The extra is read as Serializable and turned into text with toString, so a String extra
        // passes through unchanged. A missing extra leaves the path null and the label empty.
        Object path = getIntent().getSerializableExtra("mCompileVideoPath");
        compileVideoPath = path == null ? null : path.toString();
        pathText.setText(compileVideoPath);
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_next).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_next) {
            // Without a compiled path, tapping next does nothing.
            if (compileVideoPath != null) {
                ARouter.getInstance().build("/main/MY_PAGER_UPLOAD").withString("compilePath", compileVideoPath).navigation(this);
            }
        } else if (v.getId() == R.id.iv_back) {
            // The canceled result is set before finishing so that it reaches the launching screen.
            setResult(RESULT_CANCELED);
            AppManager.getInstance().finishActivity();
        }
    }
}
