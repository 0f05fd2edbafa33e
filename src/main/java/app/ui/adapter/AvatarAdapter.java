/*
 * Shows one circular image per Integer in the list, but the Integer values are never read: every
 * row gets the same black_60 color resource, so only the list size changes what appears.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.base.R;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AvatarAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public AvatarAdapter(int layoutResId, @Nullable List<Integer> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Integer o) {
        CircleImageView cvUser = baseViewHolder.getView(com.jalsara.mbdh.R.id.civ_icon);
        cvUser.setImageResource(com.huawei.base.R.color.black_60);
    }
}
