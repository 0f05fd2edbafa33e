package com.huawei.shortvideo.download;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.shortvideo.base.BaseActivity;
import com.jalsara.mbdh.R;

import java.io.File;

/**
 * "More filters / props": the effect packages of one kind ("assetType") kept in the app's Asset
 * folder, under the title "titleResId". The effect store that packages come from can't be
 * reached here, so only packages already on the device are listed. Closing returns RESULT_OK.
 */
public class AssetDownloadActivity extends BaseActivity {
    public int assetType;
    LinearLayout list;

    @Override
    public int initRootView() {
        return R.layout.activity_asset_download;
    }

    @Override
    public void initViews() {
        list = findViewById(R.id.ll_assets);
    }

    @Override
    public void initTitle() {
        int titleResId = getIntent().getIntExtra("titleResId", 0);
        if (titleResId != 0) {
            ((TextView) findViewById(R.id.tv_title)).setText(titleResId);
        }
    }

    @Override
    public void initData() {
        assetType = getIntent().getIntExtra("assetType", 0);
        File[] packages = new File(getExternalFilesDir("Asset"), String.valueOf(assetType)).listFiles();
        if (packages == null) {
            return;
        }
        for (File f : packages) {
            TextView t = new TextView(this);
            t.setText(f.getName());
            t.setPadding(24, 16, 24, 16);
            list.addView(t);
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
