/*
 * Shows one string memo per row as a bullet line and hides the separator line above the first row;
 * the class also declares the base adapter's load-more module interface.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import app.util.Helpers;
import kotlin.jvm.internal.Intrinsics;

public final class CouponUseMemoAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {

    public CouponUseMemoAdapter() {
        super(R.layout.app_you_hui_juan_yi_shi_yong_item_child_memo_recycle_item, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, String memo) {
        String memo2 = memo;
        // A null holder or memo fails with a NullPointerException before any view is touched.
        if (baseViewHolder == null) {
            Intrinsics.throwJavaNpe("holder");
            throw null;
        }
        if (memo2 == null) {
            Intrinsics.throwJavaNpe("item");
            throw null;
        }
        View line = baseViewHolder.getView(R.id.v_line);
        // 8 is View.GONE, so only the first row drops its separator; every later row sets it
        // visible again, which also resets recycled rows.
        if (baseViewHolder.getLayoutPosition() == 0) {
            line.setVisibility(8);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        TextView memoTextView = baseViewHolder.getView(R.id.tv_memo);
        // For memo "x" the text is "•", then the kongge string resource, then "x".
        String memoText = Helpers.newStringBuilderFrom("•").append(getContext().getString(R.string.kongge)).append(memo2).toString();
        if (memoTextView != null) {
            memoTextView.setText(memoText == null || TextUtils.isEmpty(memoText) ? "" : memoText);
        }

    }
}
