/*
 * Binds one wallet log row: the reason, the creation time cut to its first 10 characters, and the
 * change amount.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.MyAccountLogEntityContent;

import app.layout.ViewUtils;

/**
 * 钱包日志列表
 */
public final class WalletLogAdapter extends BaseQuickAdapter<MyAccountLogEntityContent, BaseViewHolder> implements LoadMoreModule {


    public WalletLogAdapter() {
        super(R.layout.app_wallet_tab_all_recycle_item, null);
    }

    @Override public void convert(BaseViewHolder holder, MyAccountLogEntityContent item) {
        ViewUtils.INSTANCE.setHolderText(holder, R.id.tv_reason, item.getReason());

        String creationTime = "";
        // A null value, or one shorter than 10 characters, shows empty text; a 19-character value
        // shows only its first 10. The empty default also clears recycled rows.
        if (item.getCreationTime() != null && item.getCreationTime().length() >= 10) {
            creationTime = item.getCreationTime().substring(0, 10);
        }
        ViewUtils.INSTANCE.setHolderText(holder, R.id.tv_creationTime, creationTime);

        ViewUtils.INSTANCE.setHolderJoinedText(holder, R.id.tv_changeNum, "", item.getShowChangeNum());

    }
}
