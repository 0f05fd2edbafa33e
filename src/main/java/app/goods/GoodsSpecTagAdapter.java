/*
 * Builds the spec tags for a TagFlowLayout on the goods details screen. The list passed as
 * specList becomes the adapter's tag data. getView inflates one tag layout per InnStylesEntity
 * with the activity's inflater and writes the entity's name into it.
 */
package app.goods;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.InnStylesEntity;
import com.jalsara.mbdh.goods.GoodsDetails2Activity;
import com.galrolio.module_view.view.flowlayout.FlowLayout;
import com.galrolio.module_view.view.flowlayout.TagFlowLayout;

import com.galrolio.module_view.view.flowlayout.TagAdapter;

import java.util.List;

public final class GoodsSpecTagAdapter extends TagAdapter {
  public final GoodsDetails2Activity activity;
  public final List specs;
  public final TagFlowLayout tagLayout;

  /**
   * specList is handed to TagAdapter as the tag data. The layout is kept so that each tag can be
   * inflated against it.
   */
  public GoodsSpecTagAdapter(GoodsDetails2Activity activity, TagFlowLayout tagLayout, List specs, List specList) {
    super(specList);
    this.activity = activity;
    this.tagLayout = tagLayout;
    this.specs = specs;
  }

  @Override
  public View getView(FlowLayout parent, int position, Object str) {
    InnStylesEntity treeBean = (InnStylesEntity) str;
    LayoutInflater layoutInflater = this.activity.getLayoutInflater();
    TagFlowLayout tagLayout = this.tagLayout;
    int localLayoutResId = R.layout.app_tag_flow_layout_otheruserinfo2_yueju_fengge_goods_details;
    // Passing false makes the inflater use the flow layout for layout params only. The view is
    // returned unattached, so the flow layout can add it itself.
    boolean attachToRoot = false;
    View constraintLayout = layoutInflater.inflate(localLayoutResId, tagLayout, attachToRoot);
    TextView tvRight = constraintLayout.findViewById(com.huawei.push.R.id.tv_right);;
    String right = treeBean.getName();
    if (tvRight != null) {
      // A null or empty name shows as blank text rather than keeping old content.
      tvRight.setText(right == null || TextUtils.isEmpty(right) ? "" : right);
    }

    return constraintLayout;
  }

  /**
   * Returning false means no tag starts out selected, whatever its position or value.
   */
  @Override
  public boolean isSelected(int position, Object option) {
    return false;
  }
}
