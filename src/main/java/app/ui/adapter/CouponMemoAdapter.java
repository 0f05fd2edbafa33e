/*
 * Shows a list of strings, one row per string, with a divider above every row except the first,
 * and it can use the library's load-more module.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 优惠券-条目说明列表
 */
public final class CouponMemoAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {
    public CouponMemoAdapter() {
        super(R.layout.app_you_hui_juan_item_child_memo_recycle_item, null);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull String item) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        } else if (item == null) {
            Intrinsics.checkNotNullParameter(null, "item");
            throw null;
        } else {
            View view = holder.getView(R.id.v_line);
            int position = holder.getLayoutPosition();
            // Layout position 0 is the top row, so its v_line divider is hidden and every other
            // row shows it. Both branches set the visibility, so a recycled holder never keeps the
            // previous row's state.
            if (position == 0) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
            TextView tv_memo = holder.getView(R.id.tv_memo);
            String text;
            // Empty items give an empty row. The text is set only when tv_memo is found.
            if (TextUtils.isEmpty(item)) {
                text = "";
            } else {
                text = item;
            }
            if (tv_memo != null) {
                tv_memo.setText(text);
            }
        }
    }
}
