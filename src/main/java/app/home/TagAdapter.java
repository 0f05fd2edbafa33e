/*
 * Builds one view per Description tag in a TagFlowLayout. Each view is inflated through the host
 * adapter's inflater, gets a left icon chosen by the tag's type, and shows the tag's value as text
 * on the right.
 */
package app.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.Description;
import com.galrolio.module_view.view.flowlayout.FlowLayout;
import com.galrolio.module_view.view.flowlayout.TagFlowLayout;

import java.util.List;

public class TagAdapter extends com.galrolio.module_view.view.flowlayout.TagAdapter {

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        Description des = (Description) o;
        // attachToRoot is false, so the flow layout adds the returned view itself; the parent is
        // passed only so layout params are created for it.
        ViewGroup layout2 = (ConstraintLayout) this.host.inflater.inflate(R.layout.app_tag_flow_layout_city_tv, this.layout, false);
        ImageView leftIcon = (ImageView)layout2.findViewById(R.id.iv_left);
        String type = des.getType();
        // The literal is the receiver of equals, so a null type falls through to the last branch
        // instead of throwing.
        if ("city".equals(type)) {
            leftIcon.setImageResource(R.mipmap.tag_city);
        } else if ("topic".equals(type)) {
            leftIcon.setImageResource(R.mipmap.tag_hua_ti);
        } else if ("remind".equals(type)) {
            leftIcon.setImageResource(R.mipmap.tag_hao_you);
        } else {
            // Any other type, null included, hides the icon with GONE so that it takes no space
            // before the text.
            leftIcon.setVisibility(View.GONE);
        }

        ((TextView)layout2.findViewById(com.huawei.push.R.id.tv_right)).setText(des.getValue());
        return layout2;
    }

    /**
     * The list given to the base adapter sets the order, so getView's position indexes into it.
     */
    public TagAdapter(TikTokVideoAdapter host, List it, TagFlowLayout layout) {
        super(it);
        this.host = host;
        this.layout = layout;
    }

    public final TikTokVideoAdapter host;
    public final TagFlowLayout layout;

}
