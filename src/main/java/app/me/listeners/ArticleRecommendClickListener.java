/*
 * Opens the article details screen for a tapped row of the fragment's adapter_jd list. The row is
 * looked up by position in that fragment-held adapter, not in the adapter passed to the callback,
 * so the listener must be set on adapter_jd for the position to match.
 */
package app.me.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalsara.mbdh.article.ArticleDetailsActivity;
import com.jalsara.mbdh.bean.ArticleRecommendEntity;
import com.jalsara.mbdh.main.LuxuryFragment;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class ArticleRecommendClickListener implements OnItemClickListener {
    public final LuxuryFragment fragment;

    @Override
    public void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
        // A null adapter or view throws a NullPointerException naming that parameter.
        if (adapter == null) {
            Intrinsics.checkNotNullParameter(null, "adapter");
            throw null;
        } else if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        } else {
            BaseQuickAdapter jdAdapter = this.fragment.adapter_jd;
            if (jdAdapter == null) {
                // If the fragment has not yet assigned adapter_jd, the click throws instead of
                // opening anything.
                Intrinsics.throwUninitializedPropertyAccessException("adapter_jd");
                throw null;
            } else {
                ArticleRecommendEntity item = (ArticleRecommendEntity) jdAdapter.getItem(position);
                ArticleDetailsActivity.start(this.fragment.getHostActivity(), item.getArticleId());
            }
        }
    }

    public ArticleRecommendClickListener(LuxuryFragment fragment) {
        this.fragment = fragment;
    }
}
