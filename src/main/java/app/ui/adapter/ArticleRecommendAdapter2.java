/*
 * Binds article recommendation rows. Each row's title, creator and last-modified text go into text
 * views, and up to three comma-separated picture URLs feed a nested three-column image grid. On
 * every bind the grid gets a new ImageListAdapter and layout manager, and its touches are handed
 * to the row's root layout. The grid holds at most one transparent divider decoration. Missing
 * text views are skipped, and null or empty strings show as empty text.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fondesa.recyclerviewdivider.DividerBuilder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.ArticleRecommendEntity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ArticleRecommendAdapter2 extends BaseQuickAdapter<ArticleRecommendEntity, BaseViewHolder> {


    /**
     * Starts with a null data list, so items come only through the base adapter's list methods.
     */
    public ArticleRecommendAdapter2() {
        super(R.layout.jd_recycle_item, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder,  ArticleRecommendEntity articleRecommendEntity) {
        ArticleRecommendEntity item = articleRecommendEntity;
        // A null holder or item stops binding with a NullPointerException naming the parameter,
        // before any view is looked up.
        if (baseViewHolder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }
        if (item == null) {
            Intrinsics.checkNotNullParameter(null, "item");
            throw null;
        }
        String tvTitle = item.getTitle();
        int idTv = com.huawei.push.R.id.tv_title;
        TextView titleView = (TextView) baseViewHolder.getView(idTv);
        if (titleView != null) {
            // Null and empty titles both become an empty string, so a recycled row never keeps the
            // title of an earlier item.
            titleView.setText(tvTitle == null || TextUtils.isEmpty(tvTitle) ? "" : tvTitle);
        }
        String tvName = item.getCreator();
        int idTvName = R.id.tv_name;
        TextView nameView = (TextView) baseViewHolder.getView(idTvName);
        if (nameView != null) {
            nameView.setText(tvName == null || TextUtils.isEmpty(tvName) ? "" : tvName);
        }

        ConstraintLayout clRoot = (ConstraintLayout) baseViewHolder.getView(R.id.cl_item_parent);
        // Three is both the grid's column count and the cap on how many pictures are shown.
        final int GRID_MAX_COUNT = 3;
        RecyclerView gridRecyclerView = (RecyclerView) baseViewHolder.getView(com.huawei.base.R.id.recycler_view);
        // Touches on the nested grid are passed to the row's root layout through
        // TouchForwardListener, so the grid does not keep them for itself.
        gridRecyclerView.setOnTouchListener(new TouchForwardListener(clRoot));
        gridRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), GRID_MAX_COUNT));

        final int gridLineSize = 1;
        Context context = getContext();
        // Building the divider needs a context; without one, binding stops with a
        // NullPointerException.
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        DividerBuilder dividerBuilder = new DividerBuilder(context);
        // Colour 0 is fully transparent in ARGB, so the divider adds only space between grid cells
        // and draws nothing visible.
        final int transparentColor = 0;
        dividerBuilder.drawable(new ColorDrawable(transparentColor));
        dividerBuilder.size(7, gridLineSize);
        com.fondesa.recyclerviewdivider.BaseDividerItemDecoration divider = dividerBuilder.build();
        // Removing first only drops an equal instance; adding only when none is present keeps
        // repeated binds from stacking decorations.
        gridRecyclerView.removeItemDecoration(divider);
        if (gridRecyclerView.getItemDecorationCount() == 0) {
            gridRecyclerView.addItemDecoration(divider);
        }

        List<String> imageUrlList;
        String imageUrl = item.getPics();
        if(imageUrl != null) {
            // Splits on every comma with no limit, then keeps at most GRID_MAX_COUNT parts:
            // "a,b,c,d" gives four parts and subList(0, 3) keeps a, b and c, while "a,b" keeps
            // both.
            ArrayList strList1 = (ArrayList) kotlin.collections.CollectionsKt.toMutableList(kotlin.text.StringsKt.split(imageUrl, new String[]{","}, false, 0));
            imageUrlList = strList1.subList(0, strList1.size() < GRID_MAX_COUNT ? strList1.size() : GRID_MAX_COUNT);
        }else{
            // With no pics value, the image adapter receives null instead of a list.
            imageUrlList = null;
        }

        // A new image adapter on each bind keeps a recycled row from showing the previous item's
        // pictures.
        ImageListAdapter adapter = new ImageListAdapter(imageUrlList);

        gridRecyclerView.setAdapter(adapter);

        String tvTime = item.getShowLastModificationTime();
        int idTvTime = R.id.tv_time_str;
        TextView timeView = (TextView) baseViewHolder.getView(idTvTime);
        if (timeView != null) {
            timeView.setText(tvTime == null || TextUtils.isEmpty(tvTime) ? "" : tvTime);
        }
    }

}
