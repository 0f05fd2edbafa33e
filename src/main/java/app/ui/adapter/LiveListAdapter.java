/*
 * Binds live-room entries into rows of a load-more list. For each entry convert loads the same
 * photo URL twice, once into the circular avatar and once into the large list image. Both loads go
 * through the shared ImageLoaderDelegate instance, with one placeholder used while loading and on
 * error. It then writes the room name with its sid and the digg count.
 */
package app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.LiveListEntityListObject;

import org.jetbrains.annotations.NotNull;

import app.imageloader.DrawableIds;
import app.imageloader.ImageLoaderDelegate;

public class LiveListAdapter extends BaseQuickAdapter<LiveListEntityListObject, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {
    public LiveListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, LiveListEntityListObject liveListBean) {
        ImageView circle_view = baseViewHolder.getView(R.id.circle_view);
        Context context = getContext();
        String photo = liveListBean.getPhoto();
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        int placeholder = DrawableIds.picture_image_placeholder;
        options.placeholder(placeholder).error(placeholder);
        ImageLoaderDelegate loader = ImageLoaderDelegate.instance;
        // The load is skipped, not failed, when no loader instance is set, the adapter has no
        // context or the layout lacks the view.
        if (loader != null && context != null && circle_view != null) {
            loader.loadImageWithOptions(context, options, photo, circle_view);
        }
        // Nickname, a full-width comma and sid= are joined, so nickname room and sid 12 give "room
        // ，sid=12".
        baseViewHolder.setText(R.id.tv_live_room_name, liveListBean.getNickname() + " ，sid=" + liveListBean.getSid());

        ImageView iv_live_list = baseViewHolder.getView(R.id.iv_live_list);
        Context listContext = getContext();
        String listPhoto = liveListBean.getPhoto();
        com.bumptech.glide.request.RequestOptions listOptions = new com.bumptech.glide.request.RequestOptions();
        listOptions.placeholder(placeholder).error(placeholder);
        ImageLoaderDelegate listLoader = ImageLoaderDelegate.instance;
        if (listLoader != null && listContext != null && iv_live_list != null) {
            listLoader.loadImageWithOptions(listContext, listOptions, listPhoto, iv_live_list);
        }
        // The digg count fills the watch-number field as a decimal string.
        baseViewHolder.setText(R.id.tv_watch_number_1, String.valueOf(liveListBean.getDiggCount()));
    }
}
