/*
 * Multi-type list adapter that mixes section heads (view type -99) with ordinary rows (-100), both
 * holding ApiResult items whose data is shown as text. Binding goes through onBindViewHolder.
 * Heads are bound here, which sets a divider and a title, while rows fall through to the base
 * class, which calls convert. The items must be ApiResult instances or the casts in binding fail.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.fragment.ApiResult;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public class HeaderMultiItemAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    /**
     * Layout resource id given for section heads and registered as their item layout.
     */
    public final int headerType;

    public HeaderMultiItemAdapter(int layoutId, final int headerType) {
        super(null);
        this.headerType = headerType;
        // Section heads (view type -99) inflate headerType, the rows (type -100) layoutId.
        addItemType(-99, headerType);
        addItemType(-100, layoutId);
    }

    /**
     * Section heads count as fixed view types, in addition to whatever types the base class
     * already treats as fixed.
     */
    @Override
    public boolean isFixedViewType(int type) {
        return isHeaderViewType(type);
    }

    private boolean isHeaderViewType(int viewType) {
        return super.isFixedViewType(viewType) || viewType == -99;
    }

    @Override
    public void onBindViewHolder(@NotNull BaseViewHolder holder, int position) {
        bindBaseHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NotNull BaseViewHolder holder, int position, @NotNull List<Object> payloads) {
        bindBaseHolderWithPayloads(holder, position, payloads);
    }

    private void bindBaseHolder(RecyclerView.ViewHolder holder, int position) {
        bindSectionHolder((BaseViewHolder) holder, position);
    }

    private void bindBaseHolderWithPayloads(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        bindViewHolderWithPayloads((BaseViewHolder) holder, position, payloads);
    }

    private void bindViewHolderWithPayloads(@NotNull BaseViewHolder holder, int position, @NotNull List<Object> payloads) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }
        if (payloads == null) {
            Intrinsics.checkNotNullParameter(null, "payloads");
            throw null;
        }
        // An empty payload list means a full rebind, handled the same way as the two-argument
        // onBindViewHolder.
        if (payloads.isEmpty()) {
            bindSectionHolder(holder, position);
            return;
        }
        // For a partial update of a section head, only the item is looked up and null-checked.
        // Rows use the base class's payload binding.
        if (holder.getItemViewType() == -99) {
            // Adapter positions include the library's header views, so these are subtracted. With
            // one header view, position 3 is data index 2.
            T item = this.getItem(position - this.getHeaderLayoutCount());
            if (item == null) {
                Intrinsics.checkNotNullParameter(null, "item");
                throw null;
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    private void bindSectionHolder(@NotNull BaseViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }
        if (holder.getItemViewType() == -99) {
            ApiResult item = (ApiResult) getItem(position - getHeaderLayoutCount());
            int itemPosition = holder.getLayoutPosition();
            View view = holder.getView(R.id.view_line);
            // The first row in the layout hides its view_line divider, and all later rows show it.
            if (itemPosition == 0) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
            Object data = item.data;
            // Only String data is written into the header text. Other data leaves the text
            // untouched.
            if (data instanceof String) {
                holder.setText(R.id.header, (String) data);
            }
        } else {
            super.onBindViewHolder(holder, position);
        }
    }


    @Override
    public void convert(@NotNull BaseViewHolder holder, T _item) {
        ApiResult item = (ApiResult) _item;
        Object data = item.data;
        if (data instanceof String) {
            holder.setText(com.huawei.base.R.id.tv, (String) data);
        }
    }
}
