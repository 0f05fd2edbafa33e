/*
 * Builds the tag views for a tag flow layout from Content items. For each position the flow layout
 * asks for, getView inflates one tag layout into the given TagFlowLayout and writes the item's
 * title into its text view. No tag is ever reported as selected. The layout inflater comes from
 * the fragment, so the fragment must be attached while tags are built.
 */
package app.search.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.Content;
import com.galrolio.module_view.view.flowlayout.FlowLayout;
import com.galrolio.module_view.view.flowlayout.TagFlowLayout;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.galrolio.module_view.view.flowlayout.TagAdapter;

public final class ContentTagAdapter extends TagAdapter {
    public final GuessYouWantFragment activity;
    public final TagFlowLayout layout;
    public final List contents;

    /**
     * The second list goes to the TagAdapter base as the data it serves. The first is kept in
     * contents, but getView reads only the item it is handed.
     */
    public ContentTagAdapter(GuessYouWantFragment guessYouWantFragment, TagFlowLayout tagFlowLayout, List list, List list2) {
        super(list2);
        this.activity = guessYouWantFragment;
        this.layout = tagFlowLayout;
        this.contents = list;
    }

    @Override
    public View getView(FlowLayout flowLayout, int i, Object obj) {
        Content content = (Content) obj;
        // A null parent or a null item fails the Kotlin null check, which throws instead of
        // returning a view.
        if (flowLayout == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        } else if (content != null) {
            String title = content.getTitle();
            // attachToRoot is false, so this.layout only supplies the layout params and the flow
            // layout adds the view itself.
            View inflate = this.activity.getLayoutInflater().inflate(R.layout.app_tag_flow_layout_search_guess_you_want_list_tag, this.layout, false);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_left_xiesi_icon);
            TextView textView = (TextView) inflate.findViewById(com.huawei.push.R.id.tv_right);
            if (textView != null) {
                // A null or empty title is written as an empty string.
                textView.setText((title == null || TextUtils.isEmpty(title)) ? "" : title);
            }
            Intrinsics.checkExpressionValueIsNotNull(inflate, "constraintLayout");
            return inflate;
        } else {
            Intrinsics.checkNotNullParameter(null, "str");
            throw null;
        }
    }

    @Override
    public boolean isSelected(int i, Object obj) {
        return false;
    }
}
