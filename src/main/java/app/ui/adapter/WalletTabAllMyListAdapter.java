/*
 * Binds AppDownloadMyListEntityListObject entries and can use load-more. Each entry's five text
 * fields (active user, reason, reward, status and creation time) are written into their matching
 * views through ViewUtils.setHolderText.
 */
package app.ui.adapter;

import app.layout.ViewUtils;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.AppDownloadMyListEntityListObject;
import kotlin.jvm.internal.Intrinsics;

/**
 * 钱包-全部-我的奖励
 */
public final class WalletTabAllMyListAdapter extends BaseQuickAdapter<AppDownloadMyListEntityListObject, BaseViewHolder> implements LoadMoreModule {
    public WalletTabAllMyListAdapter() {
        super(R.layout.app_wallet_tab_all_my_list_recycle_item, null);
    }

    @Override
    public void convert(BaseViewHolder holder, AppDownloadMyListEntityListObject item) {
        // A null holder or item ends in a NullPointerException naming the parameter, before any
        // view is touched.
        if (holder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }
        if (item == null) {
            Intrinsics.checkNotNullParameter(null, "item");
            throw null;
        }
        // Each value goes to the view with the matching id, so a new field needs both a view in
        // the layout and a line here.
        ViewUtils.INSTANCE.setHolderText(holder, R.id.tv_activeUser, item.getActiveUser());
        ViewUtils.INSTANCE.setHolderText(holder, R.id.tv_reason, item.getReason());
        ViewUtils.INSTANCE.setHolderText(holder, R.id.tv_reward, item.getReward());
        ViewUtils.INSTANCE.setHolderText(holder, R.id.tv_status, item.getStatus());
        ViewUtils.INSTANCE.setHolderText(holder, R.id.tv_creationTime, item.getCreationTime());
    }
}
