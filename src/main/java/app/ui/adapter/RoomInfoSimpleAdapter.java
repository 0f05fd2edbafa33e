/*
 * Read-only variant of the room type row that binds a cover, name, intro, price, count and nested
 * contacts like RoomInfoAdapter, but with its own layout. The nested RoomItemAdapter is always
 * made non-editable. Here the editable flag instead decides whether the row's phone field is
 * filled with a contact mobile and disabled.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.jalsara.mbdh.bean.RommInfoItemEntity;

import kotlin.jvm.internal.Intrinsics;

import java.text.DecimalFormat;
import java.util.List;

public final class RoomInfoSimpleAdapter extends BaseQuickAdapter<InnRoomEntityItem, BaseViewHolder> {
    /**
     * Does not reach the nested adapter; it only turns on the phone field fill-in at the end of
     * convert.
     */
    public boolean editable;
    public boolean hidePrice;
    /**
     * Replaced on every bind, so it refers to the nested adapter of the last bound row.
     */
    public RoomItemAdapter roomItemAdapter;

    public RoomInfoSimpleAdapter() {
        super(R.layout.app_room_info_recycle_item_2, null);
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
        // Only the first row hides its top divider.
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
        // Same price text as the editable variant: cents divided by 100 with two decimals, so 500
        // becomes "¥5.00", and a null result gives just "¥".
        if (formatDecimal == null) {
            formatDecimal = "";
        }
        String str = "";
        // Both branches build the same text; hidePrice only sets tv_jun to GONE or VISIBLE.
        if (hidePrice) {
            str = "¥" + formatDecimal;
            textView.setVisibility(8);
        } else {
            str = "¥" + formatDecimal;
            textView.setVisibility(0);
        }
        ViewUtils.setHolderText(baseViewHolder2, R.id.tv_price, str);
        // A null contact list counts as 1 and an empty one as 0.
        ViewUtils.setHolderText(baseViewHolder2, R.id.tv_num, "x" + Integer.valueOf(innRoomEntityItem2.getContact() == null ? 1 : innRoomEntityItem2.getContact().size()));
        RecyclerView recyclerView = (RecyclerView) baseViewHolder2.getView(R.id.recycler_view_roominfo_rommitem);
        EditText editText = (EditText) baseViewHolder2.getView(R.id.et_fangjian_0_phone_newui);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RoomItemAdapter roomItemSimpleAdapter = new RoomItemAdapter();
        this.roomItemAdapter = roomItemSimpleAdapter;
        // Fixed to false regardless of this adapter's editable field, so the nested name and phone
        // fields are always disabled.
        roomItemSimpleAdapter.editable = false;
        recyclerView.setAdapter(roomItemSimpleAdapter);
        RoomItemAdapter roomItemSimpleAdapter2 = this.roomItemAdapter;
        if (roomItemSimpleAdapter2 != null) {
            roomItemSimpleAdapter2.setList(innRoomEntityItem2.getContact());
        }
        // When editable is false the phone field is left untouched.
        if (this.editable) {
            // Show the last non-empty contact mobile as a read-only field
            List<RommInfoItemEntity> contact = innRoomEntityItem2.getContact();
            String str2 = "";
            if (contact != null) {
                // Each non-empty mobile overwrites the previous one, so for mobiles "138", "" and
                // "139" the field shows "139"; with no non-empty mobile or a null list it is set
                // to empty.
                for (RommInfoItemEntity rommInfoItemEntity : contact) {
                    String mobile = rommInfoItemEntity.getMobile();
                    if (!TextUtils.isEmpty(mobile)) {
                        str2 = String.valueOf(mobile);
                    }
                }
            }
            // The field is disabled before the text is set, so the user can see the number but not
            // change it.
            editText.setEnabled(false);
            editText.setText(str2);
        }
    }
}
