package app.pullup.footer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;

import org.jetbrains.annotations.NotNull;

/**
 * Footer provider for pull-up loading; b and c both map to the same end view, d to the failed
 * view, e to the loading view.
 */
public final class PullUpFooterProvider extends b.c.a.a.a.l.a {
    @Override
    @NotNull
    public View b(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.pull_up_end);
    }
    @Override
    @NotNull
    public View c(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.pull_up_end);
    }
    @Override
    @NotNull
    public View d(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.pull_up_failed);
    }
    @Override
    @NotNull
    public View e(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.pull_up_loading);
    }
    /**
     * Inflated with attachToRoot false so the adapter can attach the footer itself.
     */
    @Override
    @NotNull
    public View f(@NotNull ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pull_up_footer, parent, false);
        return v;
    }
}
