/*
 * Binds each room type of an inn to a row with a cover, name, intro, average price, a count and a
 * nested list of per-room contacts. Each bind builds a fresh RoomItemAdapter for the nested
 * RecyclerView and copies this adapter's editable flag into it, so that flag must be set before
 * rows are bound or rebound. The hidePrice flag only shows or hides the tv_jun view; the price
 * text is the same either way.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.imageloader.DrawableIds;
import app.imageloader.ImageLoader;
import app.imageloader.ImageLoaderDelegate;
import app.layout.ViewUtils;
import app.util.Helpers;

import com.bumptech.glide.request.RequestOptions;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.InnRoomEntityItem;

import kotlin.jvm.internal.Intrinsics;

import java.text.DecimalFormat;

public final class RoomInfoAdapter extends BaseQuickAdapter<InnRoomEntityItem, BaseViewHolder> {
    /**
     * Copied into each nested RoomItemAdapter at bind time; changing it later affects only rows
     * bound afterwards.
     */
    public boolean editable;
    public boolean hidePrice;
    /**
     * Overwritten on every bind, so it points to the nested adapter of the most recently bound
     * row, not one per row.
     */
    public RoomItemAdapter roomItemAdapter;

    public RoomInfoAdapter() {
        super(R.layout.app_room_info_recycle_item, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, InnRoomEntityItem innRoomEntityItem) {
        BaseViewHolder baseViewHolder2 = baseViewHolder;
        InnRoomEntityItem innRoomEntityItem2 = innRoomEntityItem;
        if (baseViewHolder2 == null) {
            Intrinsics.throwNpe("holder");
            throw null;
        }
        if (innRoomEntityItem2 == null) {
            Intrinsics.throwNpe("item");
            throw null;
        }
        View view = (View) baseViewHolder2.getView(R.id.v_top_line);
        // The divider above the row is hidden (GONE) only for the first position.
        if (baseViewHolder2.getLayoutPosition() == 0) {
            view.setVisibility(8);
        } else {
            view.setVisibility(0);
        }
        ImageView imageView = (ImageView) baseViewHolder2.getView(R.id.iv_img);
        TextView textView = (TextView) baseViewHolder2.getView(R.id.tv_jun);
        Context context = getContext();
        String cover = innRoomEntityItem2.getCover();
        RequestOptions requestOptions = new RequestOptions();
        int i = DrawableIds.picture_image_placeholder;
        requestOptions.placeholder(i).error(i);
        ImageLoaderDelegate imageLoaderDelegate = ImageLoaderDelegate.instance;
        ImageLoader imageLoader = imageLoaderDelegate.loader;
        if (!(imageLoader == null || context == null || imageView == null)) {
            imageLoader.loadImageWithOptions(context, requestOptions, cover, imageView);
        }
        ViewUtils.setHolderText(baseViewHolder2, R.id.tv_name, innRoomEntityItem2.getName());
        ViewUtils.setHolderText(baseViewHolder2, R.id.tv_content, innRoomEntityItem2.getIntro());
        // Average price is stored in cents
        String formatDecimal = Helpers.formatDecimal(String.valueOf(app.math.MathUtils.round(app.math.MathUtils.div(innRoomEntityItem2.getAveragePrice(), 100.0d, 2), 2)), new DecimalFormat("##################0.00"));
        // A null result falls back to "", leaving just "¥"; otherwise the pattern gives at least
        // one integer digit and exactly two decimals, so 12345 cents divided by 100 shows as
        // "¥123.45".
        if (formatDecimal == null) {
            formatDecimal = "";
        }
        String str = "";
        if (hidePrice) {
            str = "¥" + formatDecimal;
            textView.setVisibility(8);
        } else {
            str = "¥" + formatDecimal;
            textView.setVisibility(0);
        }
        ViewUtils.setHolderText(baseViewHolder2, R.id.tv_price, str);
        // The count is the number of contact entries, with a null list counted as 1 and an empty
        // list as 0, so two contacts read "x2".
        ViewUtils.setHolderText(baseViewHolder2, R.id.tv_num, "x" + Integer.valueOf(innRoomEntityItem2.getContact() == null ? 1 : innRoomEntityItem2.getContact().size()));
        RecyclerView recyclerView = (RecyclerView) baseViewHolder2.getView(R.id.recycler_view_roominfo_rommitem);
        EditText editText = (EditText) baseViewHolder2.getView(R.id.et_fangjian_0_phone_newui);
        // The layout manager and adapter are replaced on each bind, so the nested list always
        // reflects the current item.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RoomItemAdapter roomItemAdapter2 = new RoomItemAdapter();
        this.roomItemAdapter = roomItemAdapter2;
        roomItemAdapter2.editable = this.editable;
        recyclerView.setAdapter(roomItemAdapter2);
        RoomItemAdapter roomItemAdapter3 = this.roomItemAdapter;
        if (roomItemAdapter3 != null) {
            roomItemAdapter3.setList(innRoomEntityItem2.getContact());
        }
    }
}
