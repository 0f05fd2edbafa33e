/*
 * Binds each audit record to a row with three parts: a label for its certification type, an icon,
 * color and text for its audit status, and the contact details parsed from the JSON in its audit
 * info. The adapter starts with no data and is filled later. Photos go through the app-wide
 * ImageLoaderDelegate. Every view is written on each bind, with empty values when data is missing,
 * so recycled rows do not keep stale content.
 */
package app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.banner.InnToken;
import app.imageloader.DrawableIds;
import app.imageloader.ImageLoader;
import app.imageloader.ImageLoaderDelegate;
import app.layout.ViewUtils;
import app.util.Helpers;

import com.bumptech.glide.request.RequestOptions;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.BainAuditMyList;
import com.jalsara.mbdh.bean.InnEntity;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;

public final class InnAuditAdapter extends BaseQuickAdapter<BainAuditMyList, BaseViewHolder> {
    public InnAuditAdapter() {
        super(R.layout.app_my_inn_recycle_item, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BainAuditMyList bainAuditMyList) {
        BaseViewHolder baseViewHolder2 = baseViewHolder;
        BainAuditMyList bainAuditMyList2 = bainAuditMyList;
        // A null holder or item fails at once with an exception naming that parameter.
        if (baseViewHolder2 == null) {
            Intrinsics.throwNpe("holder");
            throw null;
        }
        if (bainAuditMyList2 == null) {
            Intrinsics.throwNpe("item");
            throw null;
        }
        bainAuditMyList2.getBainAuditId();
        Context context = getContext();
        String bainType = bainAuditMyList2.getBainType();
        // Stays as this default label when the type is none of the six known values, for example
        // null or an unlisted string; with no context the label is empty instead.
        String str = "百应认证";
        if (context != null) {
            // Each known type picks its own string resource, for example "TopMan" gives
            // arr_renzhengleixing_2; the comparisons are case-sensitive and written
            // constant-first, so a null type falls through without an exception.
            if ("Service".equals(bainType)) {
                str = context.getResources().getString(R.string.arr_renzhengleixing_1);
                Intrinsics.checkExpressionValueIsNotNull(str, "context.resources.getStr…ng.arr_renzhengleixing_1)");
            } else if ("TopMan".equals(bainType)) {
                str = context.getResources().getString(R.string.arr_renzhengleixing_2);
                Intrinsics.checkExpressionValueIsNotNull(str, "context.resources.getStr…ng.arr_renzhengleixing_2)");
            } else if ("Thought".equals(bainType)) {
                str = context.getResources().getString(R.string.arr_renzhengleixing_3);
                Intrinsics.checkExpressionValueIsNotNull(str, "context.resources.getStr…ng.arr_renzhengleixing_3)");
            } else if ("Business".equals(bainType)) {
                str = context.getResources().getString(R.string.arr_renzhengleixing_4);
                Intrinsics.checkExpressionValueIsNotNull(str, "context.resources.getStr…ng.arr_renzhengleixing_4)");
            } else if ("Artist".equals(bainType)) {
                str = context.getResources().getString(R.string.arr_renzhengleixing_5);
                Intrinsics.checkExpressionValueIsNotNull(str, "context.resources.getStr…ng.arr_renzhengleixing_5)");
            } else if ("Artisan".equals(bainType)) {
                str = context.getResources().getString(R.string.arr_renzhengleixing_6);
                Intrinsics.checkExpressionValueIsNotNull(str, "context.resources.getStr…ng.arr_renzhengleixing_6)");
            }
        } else {
            str = "";
        }
        ViewUtils.setHolderText(baseViewHolder2, R.id.tv_szlx, str);
        int auditStatus = bainAuditMyList2.getAuditStatus();
        ImageView imageView = (ImageView) baseViewHolder2.getView(R.id.iv_auditStatus0);
        TextView textView = (TextView) baseViewHolder2.getView(R.id.tv_auditStatus0);
        TextView textView2 = (TextView) baseViewHolder2.getView(R.id.tv_edit);
        String str2 = "待审核";
        // Status 0 or 1 takes the last branch and keeps the default text, 2 takes the inner else,
        // and any other value, such as 3 or -1, gets zt_shibai_icon, the c_D24C4C color and its
        // own text. The edit view is made visible in all three cases.
        if (auditStatus != 0 && auditStatus != 1) {
            if (auditStatus != 2) {
                imageView.setImageResource(R.mipmap.zt_shibai_icon);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.c_D24C4C));
                textView2.setVisibility(0);
                str2 = "审核未通过";
            } else {
                imageView.setImageResource(R.mipmap.zt_shtg_icon);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.c_ff4ba181));
                textView2.setVisibility(0);
                str2 = "审核通过";
            }
        } else {
            imageView.setImageResource(R.mipmap.zt_dai_icon);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.c_n_6_ff444444));
            textView2.setVisibility(0);
        }
        ViewUtils.setHolderText(baseViewHolder2, R.id.tv_auditStatus0, str2);
        ViewUtils.setHolderText(baseViewHolder2, R.id.tv_auditStatus1, str2);
        ImageView imageView2 = (ImageView) baseViewHolder2.getView(R.id.iv_show_img);
        String auditInfo = bainAuditMyList2.getAuditInfo();
        InnEntity innEntity = null;
        // A null audit info leaves innEntity null, so the photo, name and phone are cleared
        // below.
        if (auditInfo != null) {
            // The submitted inn details are stored as JSON in the audit info
            Type type = new InnToken().getType();
            // The parsed object is cast to InnEntity, so the type from InnToken must describe an
            // InnEntity or the cast throws; a null result takes the clearing branch below.
            Object fromJsonVerified = Helpers.fromJsonVerified(type, "object : TypeToken<InnEntity>() {}.type", auditInfo, type, "Gson().fromJson(dataJsonString, latestEntityType)");
            innEntity = (InnEntity) fromJsonVerified;
        }
        if (innEntity != null) {
            Context context2 = getContext();
            String idCardPhoto1 = innEntity.getIdCardPhoto1();
            // The same placeholder drawable is used while loading and on error, so a missing or
            // bad photo URL still shows the placeholder.
            RequestOptions requestOptions = new RequestOptions();
            int i = DrawableIds.picture_image_placeholder;
            requestOptions.placeholder(i).error(i);
            ImageLoaderDelegate imageLoaderDelegate = ImageLoaderDelegate.instance;
            ImageLoader imageLoader = imageLoaderDelegate.loader;
            // Without a loader, context or image view the photo is left as it was, while the name
            // and phone are still written.
            if (!(imageLoader == null || context2 == null || imageView2 == null)) {
                imageLoader.loadImageWithOptions(context2, requestOptions, idCardPhoto1, imageView2);
            }
            ViewUtils.setHolderText(baseViewHolder2, R.id.tv_name, innEntity.getContact());
            ViewUtils.setHolderText(baseViewHolder2, R.id.tv_phone, innEntity.getMobile());
        } else {
            // Clearing here keeps a recycled row from showing the photo, name and phone of the
            // record it showed before.
            if (imageView2 != null) {
                imageView2.setImageDrawable(null);
            }
            ViewUtils.setHolderText(baseViewHolder2, R.id.tv_name, "");
            ViewUtils.setHolderText(baseViewHolder2, R.id.tv_phone, "");
        }
    }
}
