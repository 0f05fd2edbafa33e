/*
 * Builds the chip views for a TagFlowLayout on OtherUserInfo2Activity, one per InnStylesEntity,
 * picking a background from the entity's display name. The flow layout calls getView for each
 * entry of the list handed to the superclass constructor, and the inflater comes from the
 * activity.
 */
package app.userinfo.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrolio.module_view.view.flowlayout.TagAdapter;

import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.InnStylesEntity;
import com.jalsara.mbdh.otheruserinfo.OtherUserInfo2Activity;
import com.galrolio.module_view.view.flowlayout.FlowLayout;
import com.galrolio.module_view.view.flowlayout.TagFlowLayout;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class OtherUserInfo2TagAdapter extends TagAdapter {

  public final TagFlowLayout tagLayout;
  public final OtherUserInfo2Activity activity;
  public final List items;

  /**
   * Only the second list reaches the superclass as the displayed data; the first is only kept in
   * items.
   */
  public OtherUserInfo2TagAdapter(OtherUserInfo2Activity paramOtherUserInfo2Activity,
      TagFlowLayout paramTagFlowLayout, List paramList1, List paramList2) {
    super(paramList2);
    activity = paramOtherUserInfo2Activity;
    tagLayout = paramTagFlowLayout;
    items = paramList1;
  }

  /**
   * Always false, so no chip starts out selected.
   */
  @Override
  public boolean isSelected(int paramInt, Object paramObject) {
    return false;
  }

  @Override
  public View getView(FlowLayout paramFlowLayout, int paramInt, Object paramObject) {
    InnStylesEntity str = (InnStylesEntity) paramObject;

    // A null parent or item fails here, before anything is inflated.
    if (paramFlowLayout == null) {
      Intrinsics.checkNotNullParameter(null, "parent");
      throw null;
    }
    if (str == null) {
      Intrinsics.checkNotNullParameter(null, "str");
      throw null;
    }
    LayoutInflater layoutInflater = activity.getLayoutInflater();
    TagFlowLayout tagLayout = this.tagLayout;
    // Inflated against the flow layout without attaching, so it gets that parent's layout params
    // while the flow layout itself adds the view.
    View constraintLayout = layoutInflater
        .inflate(R.layout.app_tag_flow_layout_otheruserinfo2_yueju_fengge_newui, tagLayout, false);
    TextView textView = constraintLayout.findViewById(com.huawei.push.R.id.tv_right);
    LinearLayout typeLayout = constraintLayout.findViewById(R.id.ll_kz_type);

    // background depends on the style's keyword
    if (!TextUtils.isEmpty(str.getShowName())) {
      // The checks run in this order and the first match wins, so a name containing both "奢" and
      // "星" takes the first background. An empty or null name skips all of them and keeps the
      // inflated default.
      if (str.getShowName().contains("奢")) {
        typeLayout.setBackgroundResource(R.drawable.shape_collection_fangzi_type_ll_bg);
      } else if (str.getShowName().contains("星")) {
        typeLayout.setBackgroundResource(R.drawable.shape_collection_fangzi_type_ll_bg_xing);
      } else if (str.getShowName().contains("悦")) {
        typeLayout.setBackgroundResource(R.drawable.shape_collection_fangzi_type_ll_bg_yue);
      } else {
        typeLayout.setBackgroundResource(R.drawable.shape_collection_fangzi_type_ll_bg);
      }
    }
    String str1 = str.getShowName();

    // A missing tv_right view is tolerated, and a null name is shown as empty text.
    if (textView != null) {
      textView.setText(str1 == null ? "" : str1);
    }
    Intrinsics.checkNotNullExpressionValue(constraintLayout, "constraintLayout");
    return constraintLayout;
  }
}
