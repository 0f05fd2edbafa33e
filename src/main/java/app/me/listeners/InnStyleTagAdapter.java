/*
 * Builds one tag view for each style entity shown in a tag flow layout, with an icon chosen from
 * the entity's show name and a label from its name. The list handed to the TagAdapter superclass
 * supplies the items that getView receives. The separate style list is only stored. No tag ever
 * reports itself selected. Each view is inflated with the fragment's layout inflater against the
 * stored TagFlowLayout but not attached, so placing it is left to the flow layout.
 */
package app.me.listeners;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.InnStylesEntity;
import com.jalsara.mbdh.main.MeFragment;
import com.galrolio.module_view.view.flowlayout.FlowLayout;
import com.galrolio.module_view.view.flowlayout.TagFlowLayout;

import java.util.List;

import com.galrolio.module_view.view.flowlayout.TagAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class InnStyleTagAdapter extends TagAdapter {
    public final MeFragment fragment;
    public final TagFlowLayout tagLayout;
    public final List styleList;

    /**
     * list2 becomes the adapter's data set, while list is kept in styleList and is not read
     * anywhere in this class.
     */
    public InnStyleTagAdapter(MeFragment meFragment, TagFlowLayout tagFlowLayout, List list, List list2) {
        super(list2);
        this.fragment = meFragment;
        this.tagLayout = tagFlowLayout;
        this.styleList = list;
    }

    @Override
    public boolean isSelected(int i2, Object obj) {
        return false;
    }

    @Override
    public View getView(FlowLayout flowLayout, int i2, Object obj) {
        InnStylesEntity innStylesEntity = (InnStylesEntity) obj;
        // A null parent or a null entity ends in the Kotlin null-check exception instead of a
        // returned view.
        if (flowLayout == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        } else if (innStylesEntity != null) {
            View inflate = this.fragment.getLayoutInflater().inflate(R.layout.app_tag_flow_layout_otheruserinfo2_yueju_fengge_xiesi_tag, this.tagLayout, false);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_left_xiesi_icon);
            TextView textView = (TextView) inflate.findViewById(R.id.tv_right);
            String name = innStylesEntity.getName();
            String showName = innStylesEntity.getShowName();
            // Five known show names each pick an icon. Any other value, including null, falls back
            // to the same icon as "TopMan".
            if ("Service".equals(showName)) {
                imageView.setImageResource(R.mipmap.tag_xiaoer);
            } else if ("TopMan".equals(showName)) {
                imageView.setImageResource(R.mipmap.tag_daren);
            } else if ("Artist".equals(showName)) {
                imageView.setImageResource(R.mipmap.tag_yiren);
            } else if ("Artisan".equals(showName)) {
                imageView.setImageResource(R.mipmap.tag_jianren);
            } else if ("Thought".equals(showName)) {
                imageView.setImageResource(R.mipmap.tag_sixiang);
            } else {
                imageView.setImageResource(R.mipmap.tag_daren);
            }
            if (textView != null) {
                // Null or empty names become an empty string, so setText always receives a
                // non-null value.
                if (name == null || TextUtils.isEmpty(name)) {
                    name = "";
                }
                textView.setText(name);
            }
            Intrinsics.checkNotNullExpressionValue(inflate, "constraintLayout");
            return inflate;
        } else {
            Intrinsics.checkNotNullParameter(null, "str");
            throw null;
        }
    }
}
