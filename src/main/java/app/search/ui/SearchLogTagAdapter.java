/*
 * Builds one tag view per SearchLog entry for the search history flow layout. Each getView call
 * inflates the history tag layout with the activity's inflater and writes the log's name into its
 * text view. No tag is reported as selected.
 */
package app.search.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalsara.mbdh.R;
import com.jalsara.mbdh.db.SearchLog;
import com.jalsara.mbdh.search.SearchActivity;
import com.galrolio.module_view.view.flowlayout.FlowLayout;
import com.galrolio.module_view.view.flowlayout.TagFlowLayout;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.galrolio.module_view.view.flowlayout.TagAdapter;

public final class SearchLogTagAdapter extends TagAdapter {
    public final SearchActivity activity;
    public final TagFlowLayout layout;
    public final List logs;

    /**
     * The second list is the data the TagAdapter base serves. The first is kept in logs, but
     * getView does not read it.
     */
    public SearchLogTagAdapter(SearchActivity searchActivity, TagFlowLayout tagFlowLayout, List list, List list2) {
        super(list2);
        this.activity = searchActivity;
        this.layout = tagFlowLayout;
        this.logs = list;
    }

    @Override
    public View getView(FlowLayout flowLayout, int i, Object obj) {
        SearchLog searchLog = (SearchLog) obj;
        // A null parent or a null log fails the Kotlin null check, which throws.
        if (flowLayout == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        } else if (searchLog != null) {
            String name = searchLog.getName();
            // attachToRoot is false, so this.layout only supplies the layout params and the flow
            // layout adds the view.
            View inflate = this.activity.getLayoutInflater().inflate(R.layout.app_tag_flow_layout_search_log, this.layout, false);
            TextView textView = (TextView) inflate.findViewById(com.huawei.push.R.id.tv_right);
            if (textView != null) {
                // A null or empty name is shown as an empty string.
                textView.setText((name == null || TextUtils.isEmpty(name)) ? "" : name);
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
