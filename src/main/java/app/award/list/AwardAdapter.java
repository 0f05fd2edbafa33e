/*
 * Binds award-winner entries into a looping row list. Each row shows an avatar loaded through the
 * shared image loader, with a default user icon as placeholder and error image, then the winner's
 * nickname and the award name. getItem and getItemViewType both reduce the huge adapter position
 * to a real index with modulo, so rows repeat the data in order.
 */
package app.award.list;

import android.content.Context;
import android.view.View;

import app.imageloader.ImageLoader;
import app.imageloader.ImageLoaderDelegate;
import app.imageloader.LauncherIds;

import com.bumptech.glide.request.RequestOptions;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.AwardUsersEnityItem;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Endless list: the item count is Integer.MAX_VALUE while there is data, and positions wrap around the data with
 * modulo, so the list can scroll forever.
 */
public final class AwardAdapter extends BaseQuickAdapter<AwardUsersEnityItem, BaseViewHolder> {
    public AwardAdapter(@NotNull List<AwardUsersEnityItem> data) {
        super(R.layout.item_txt, data);
    }

    /**
     * @param helper The BaseViewHolder of item.
     * @param item   The data corresponding to the current item.
     */
    @Override
    public void convert(BaseViewHolder helper, AwardUsersEnityItem item) {

        // Kotlin's checkNotNullParameter throws on a null value, so a null holder or item fails
        // here before the bare throw is reached.
        if (helper == null) {
            Intrinsics.checkNotNullParameter(null, "helper");
            throw null;
        }
        if (item == null) {
            Intrinsics.checkNotNullParameter(null, "item");
            throw null;
        }

        View v_line_top = helper.getView(R.id.v_line_top);

        // The raw layout position is used, not the wrapped one, so only the very first row hides
        // its top divider. With 5 items, position 5 shows item 0 again but keeps the divider.
        if (helper.getLayoutPosition() == 0) {
            v_line_top.setVisibility(View.GONE);
        } else {
            v_line_top.setVisibility(View.VISIBLE);
        }

        CircleImageView iv_head = helper.getView(R.id.iv_head);
        Context mContext = getContext();
        String avatarUrl = item.getPhoto();
        RequestOptions myOptions = new RequestOptions();
        ((RequestOptions) myOptions.placeholder(LauncherIds.def_usericon)).error(LauncherIds.def_usericon);
        ImageLoader loader = ImageLoaderDelegate.instance.loader;
        // Avatar loading is skipped when no loader is set on the delegate or the context or view
        // is missing.
        if(loader!=null&&mContext!=null&&iv_head!=null){
            loader.loadImageWithOptions(mContext,myOptions,avatarUrl, iv_head);
        }

        // Each label is set twice; the second call wins, so the nickname and award name are what
        // show.
        helper.setText(R.id.tv_left, "恭喜小明抽中了");
        helper.setText(R.id.tv_left, "恭喜"+item.getNickname()+"抽中了");
        helper.setText(R.id.tv_right, "30悦币抵用券");
        helper.setText(R.id.tv_right, item.getAwardName());
    }

    @Override
    public AwardUsersEnityItem getItem(int position) {
        // The data must be non-empty here, and getItemCount reports 0 when it is empty. With 3
        // items, position 7 gives 7 % 3 = 1, the second entry.
        int realPosition=position%getData().size();
        return getData().get(realPosition);
    }

    @Override
    public int getItemViewType(int position) {
        // Header rows are counted in the divisor, and the floor of 1 keeps the modulo from
        // dividing by zero. With 4 items and 1 header, position 12 maps to 12 % 5 = 2.
        int dataSize=getData().size()+getHeaderLayoutCount();
        if(dataSize<=0){
            dataSize=1;
        }
        return super.getItemViewType(position%dataSize);
    }

    @Override
    public int getItemCount() {
        return getData().isEmpty() ? 0 : Integer.MAX_VALUE;
    }
}
