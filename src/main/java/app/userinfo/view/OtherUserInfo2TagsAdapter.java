/*
 * Builds one chip per tag for a FlowLayout-based tag view. Each chip shows the tag's name as text
 * and an icon chosen from the name. Exact, case-sensitive matches pick one of four icons, and any
 * other name, null included, gets the fifth. The chip is inflated against the parent without
 * attaching, so the container's own layout params apply. The container adds the chip itself.
 */
package app.userinfo.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrolio.module_view.view.flowlayout.FlowLayout;
import com.galrolio.module_view.view.flowlayout.TagAdapter;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.InnStylesEntity;

import java.util.List;

/**
 * The user's own tags on the other-user screen (2): one chip a tag, its icon picked by the tag's name.
 */
public final class OtherUserInfo2TagsAdapter extends TagAdapter<InnStylesEntity> {

  public final Activity activity;
  public final List<String> names;

  public OtherUserInfo2TagsAdapter(List<InnStylesEntity> tags, Activity activity, List<String> names) {
    super(tags);
    this.activity = activity;
    this.names = names;
  }

  @Override
  public View getView(FlowLayout parent, int position, InnStylesEntity tag) {
    // Passing the parent with attachToRoot false lets FlowLayout.generateLayoutParams turn the
    // chip's XML layout attributes into MarginLayoutParams, which FlowLayout's measure and layout
    // cast to.
    View chip = activity.getLayoutInflater()
        .inflate(R.layout.app_tag_flow_layout_otheruserinfo2_yueju_fengge_xiesi_tag, parent, false);
    ImageView iconView = chip.findViewById(R.id.iv_left_xiesi_icon);
    TextView textView = chip.findViewById(R.id.tv_right);
    String name = tag.getName();
    // Each test calls equals on the literal, so a null name is safe: it fails every test and falls
    // through to the last icon.
    if ("Service".equals(name)) {
      iconView.setImageResource(R.mipmap.tag_xiaoer);
    } else if ("Artist".equals(name)) {
      iconView.setImageResource(R.mipmap.tag_yiren);
    } else if ("Artisan".equals(name)) {
      iconView.setImageResource(R.mipmap.tag_jianren);
    } else if ("Thought".equals(name)) {
      iconView.setImageResource(R.mipmap.tag_sixiang);
    } else {
      iconView.setImageResource(R.mipmap.tag_daren);
    }
    // A null name is shown as empty text rather than passed to setText.
    textView.setText(name == null ? "" : name);
    return chip;
  }
}
