/*
 * Binds each log string in the given list to the tv_push_log text view of one row, built from the
 * supplied item layout.
 */
package com.huawei.push.livepushdemo.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.push.R;

import java.util.List;

/**
 * 视频推流日志适配器
 */
public class PushLogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PushLogAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // Each row shows the string as it stands, with no extra formatting.
        helper.setText(R.id.tv_push_log, item);
    }
}
