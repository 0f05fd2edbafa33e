/*
 * Supplies the load-more footer for BaseQuickAdapter lists. getRootView inflates the footer layout
 * once per holder, and each state getter returns one child of it by id, which the library shows or
 * hides as the load state changes. The ids must exist in pull_up_footer for each getter to find
 * its view.
 */
package app.pullup.footer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;

import org.jetbrains.annotations.NotNull;

/**
 * Footer provider for pull-up loading; the complete and end states both show the same end view.
 */
public final class PullUpFooterProvider extends BaseLoadMoreView {
    @Override
    @NotNull
    public View getLoadComplete(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.pull_up_end);
    }
    @Override
    @NotNull
    public View getLoadEndView(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.pull_up_end);
    }
    @Override
    @NotNull
    public View getLoadFailView(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.pull_up_failed);
    }
    @Override
    @NotNull
    public View getLoadingView(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.pull_up_loading);
    }
    @Override
    @NotNull
    public View getRootView(@NotNull ViewGroup parent) {
        // With attachToRoot false the parent only supplies layout params, and the RecyclerView
        // attaches the footer itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pull_up_footer, parent, false);
        return v;
    }
}
