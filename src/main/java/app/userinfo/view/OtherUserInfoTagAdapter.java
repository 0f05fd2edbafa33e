/*
 * Builds the tag chips for OtherUserInfoActivity's TagFlowLayout, each an icon plus a label taken
 * from an InnStylesEntity. The icon is chosen by exact match on the entity's showName while the
 * label shows its name. The flow layout calls getView once per entry of the list given to the
 * superclass.
 */
package app.userinfo.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrolio.module_view.view.flowlayout.TagAdapter;

import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.InnStylesEntity;
import com.jalsara.mbdh.otheruserinfo.OtherUserInfoActivity;
import com.galrolio.module_view.view.flowlayout.FlowLayout;
import com.galrolio.module_view.view.flowlayout.TagFlowLayout;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class OtherUserInfoTagAdapter extends TagAdapter {

  public final TagFlowLayout tagLayout;
  public final List items;
  public final OtherUserInfoActivity activity;

  /**
   * Always false, so no chip is preselected.
   */
  @Override
  public boolean isSelected(int paramInt, Object paramObject) {
    return false;
  }

  /**
   * The data list goes to the superclass for display; items is only stored here.
   */
  public OtherUserInfoTagAdapter(OtherUserInfoActivity paramOtherUserInfoActivity,
      TagFlowLayout paramTagFlowLayout, List items, List data) {
    super(data);
    activity = paramOtherUserInfoActivity;
    tagLayout = paramTagFlowLayout;
    this.items = items;
  }

  @Override
  public View getView(FlowLayout paramFlowLayout, int paramInt, Object paramObject) {
    InnStylesEntity str = (InnStylesEntity) paramObject;

    // Both checks throw before inflation if the layout or the item is null.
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
    // Passing the flow layout as parent with attachToRoot false yields the right layout params
    // without adding the view here.
    View constraintLayout =
        layoutInflater.inflate(R.layout.app_tag_flow_layout_otheruserinfo2_yueju_fengge_xiesi_tag,
            tagLayout, false);
    ImageView iconView =
        constraintLayout.findViewById(R.id.iv_left_xiesi_icon);
    TextView textView =
        constraintLayout.findViewById(com.huawei.push.R.id.tv_right);

    String name = str.getName();
    String showName = str.getShowName();

    // icon by tag kind, defaulting to the "TopMan" icon
    if ("Service".equals(showName)) {
      iconView.setImageResource(R.mipmap.tag_xiaoer);
    } else if ("TopMan".equals(showName)) {
      iconView.setImageResource(R.mipmap.tag_daren);
    } else if ("Artist".equals(showName)) {
      iconView.setImageResource(R.mipmap.tag_yiren);
    } else if ("Artisan".equals(showName)) {
      iconView.setImageResource(R.mipmap.tag_jianren);
    } else if ("Thought".equals(showName)) {
      iconView.setImageResource(R.mipmap.tag_sixiang);
    } else {
      iconView.setImageResource(R.mipmap.tag_daren);
    }

    String str1 = name;

    // The label tolerates a missing tv_right, whereas iconView is used without a null check, so
    // the layout must contain iv_left_xiesi_icon.
    if (textView != null) {

      if (str1 == null || TextUtils.isEmpty(str1)) {
        str1 = "";
      }
      textView.setText(str1);
    }
    Intrinsics.checkNotNullExpressionValue(constraintLayout, "constraintLayout");
    return constraintLayout;
  }
}
