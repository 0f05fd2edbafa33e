/*
 * Handles taps on search history tags. The tapped position indexes into the log list, and a log
 * with a non-empty name starts a new search with that name in SearchActivity.
 */
package app.search.ui;

import android.text.TextUtils;
import android.view.View;

import com.jalsara.mbdh.db.SearchLog;
import com.jalsara.mbdh.search.SearchActivity;
import com.galrolio.module_view.view.flowlayout.FlowLayout;
import com.galrolio.module_view.view.flowlayout.TagFlowLayout;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SearchLogTagClickListener implements TagFlowLayout.OnTagClickListener {
    public final SearchActivity activity;
    public final List logs;

    public SearchLogTagClickListener(SearchActivity searchActivity, List list) {
        this.activity = searchActivity;
        this.logs = list;
    }

    @Override // com.galrolio.module_view.view.flowlayout.TagFlowLayout.OnTagClickListener
    public final boolean onTagClick(View view, int i, FlowLayout flowLayout) {
        List list = this.logs;
        if (list != null) {
            // The tag position is used directly as the list index, so a position past the end of
            // logs throws from List.get.
            SearchLog searchLog = (SearchLog) list.get(i);
            if (!(searchLog == null || TextUtils.isEmpty(searchLog.getName()))) {
                this.activity.search(searchLog.getName());
            }
            // Returns true for every tap, including taps on entries that start no search.
            return true;
        }
        // A null log list throws a null-pointer exception.
        Intrinsics.throwNpe();
        throw null;
    }
}
