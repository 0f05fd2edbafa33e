/*
 * Renders article memo items as rows that each show one of a text view, an image or a video
 * player, chosen by the item's type string. convert hides the two unused views for text, image and
 * video, and hides all three for any other type. Video rows attach a PlayStateListener that writes
 * the player's play state back into the item. The listener is kept as a tag on the view, so a
 * recycled row drops the listener of the item it showed before. imageWidth is read on each bind,
 * and videoController is replaced on each video bind.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.weplayer.videocontroller.DefinitionController2;
import com.huawei.weplayer.weplayer.DefinitionWeVideoView;
import com.huawei.weplayer.weplayer.PlayerConfig;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.MemoEntityItem;

import app.imageloader.DrawableIds;
import app.imageloader.ImageLoaderDelegate;
import app.imageloader.ImageLoaderManager;
import tv.danmaku.ijk.media.player.DataReporting.PeriodicReportDate;

/**
 * 文章详情==文章备忘
 */
public final class MemoAdapter extends BaseQuickAdapter<MemoEntityItem, BaseViewHolder> {

    /**
     * Pixel width forced onto image rows when above zero; at the default 0 the width from the
     * layout file stays.
     */
    public int imageWidth;

    /**
     * Controller of the video row bound most recently; each video bind replaces it with a new
     * DefinitionController2.
     */
    public DefinitionController2 videoController;

    public MemoAdapter() {
        super(R.layout.app_atricle_details_memo_recycle_item);
    }

    @Override
    public void convert(BaseViewHolder holder, MemoEntityItem item) {
        if (holder == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe("holder");
            throw null;
        } else if (item == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe("item");
            throw null;
        } else {
            TextView tv_content0 = (TextView) holder.getView(R.id.tv_content0);
            ImageView iv_img0 = (ImageView) holder.getView(R.id.iv_img0);
            DefinitionWeVideoView weVideoView = (DefinitionWeVideoView) holder.getView(R.id.weVideoView);
            // stays 1 when the type is unknown, so that every view gets hidden
            int n = 1;
            String type = item.getType();
            if (type != null) {
                // The hash picks a branch and equals then confirms it, so only text, image and
                // video are handled; another string with the same hash leaves n at 1.
                switch (type.hashCode()) {
                    case 3556653:
                        if (type.equals("text")) {
                            tv_content0.setVisibility(View.VISIBLE);
                            iv_img0.setVisibility(View.GONE);
                            String content0 = item.getValue();
                            // Null and empty values both become empty text, so a recycled row
                            // never keeps an earlier item's text.
                            tv_content0.setText((content0 == null || TextUtils.isEmpty(content0)) ? "" : content0);
                            weVideoView.setVisibility(View.GONE);
                            n = 0;
                        }
                        break;
                    case 100313435:
                        if (type.equals("image")) {
                            tv_content0.setVisibility(View.GONE);
                            iv_img0.setVisibility(View.VISIBLE);
                            // The layout params object of the view is changed in place rather than
                            // replaced.
                            if (imageWidth > 0) {
                                ViewGroup.LayoutParams layoutParams = iv_img0.getLayoutParams();
                                layoutParams.width = imageWidth;
                            }
                            Context imageContext = getContext();
                            String imageUrl = item.getValue();
                            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
                            int placeholder = DrawableIds.picture_image_placeholder;
                            options.placeholder(placeholder).error(placeholder);
                            // The loader is read from ImageLoaderManager on each bind; with none
                            // set, the image view stays visible but no picture is requested.
                            ImageLoaderDelegate loader = ImageLoaderManager.instance.loader;
                            if (loader != null && imageContext != null) {
                                loader.loadImageWithOptions(imageContext, options, imageUrl, iv_img0);
                            }
                            weVideoView.setVisibility(View.GONE);

                            // Setting the listener on each image bind replaces any listener left
                            // on the recycled view by an earlier bind.
                            iv_img0.setOnClickListener(new LiveMemoCopyListener(this, item));
                            n = 0;
                        }
                        break;
                    case 112202875:
                        if (type.equals("video")) {
                            tv_content0.setVisibility(View.GONE);
                            iv_img0.setVisibility(View.GONE);
                            weVideoView.setVisibility(View.VISIBLE);

                            //加载播放视频
                            Context context = getContext();
                            String url = item.getValue();
                            videoController = new DefinitionController2(context);
                            // The listener from an earlier bind of this recycled view is found
                            // through its tag and detached first; otherwise the old item would
                            // keep receiving play states from the new video.
                            Object oldListener = weVideoView.getTag(R.id.weVideoView);
                            if (oldListener instanceof PlayStateListener) {
                                weVideoView.removeOnVideoViewStateChangeListener((PlayStateListener) oldListener);
                                weVideoView.setTag(R.id.weVideoView, null);
                            }
                            // With a null or empty URL the player is not set up and no listener is
                            // attached, yet the row still counts as handled and the video view
                            // stays visible.
                            if (url != null && url.length() != 0) {
                                PeriodicReportDate.setPlayUrl(url);
                                weVideoView.setPlayerConfig(new PlayerConfig.Builder().build());
                                weVideoView.setScreenScale(6);
                                weVideoView.setVideoController(videoController);
                                weVideoView.setUrl(url);
                                // Each bind adds one listener; the one from the previous bind is
                                // removed above.
                                PlayStateListener stateListener = new PlayStateListener(item);
                                weVideoView.setTag(R.id.weVideoView, stateListener);
                                weVideoView.addOnVideoViewStateChangeListener(stateListener);
                            }
                            n = 0;
                        }
                        break;
                    default:
                }
            }
            // Reached with n still 1 for a null type, an unknown type or a hash that failed
            // equals; all three views are hidden so the row shows nothing stale.
            if (n != 0) {
                tv_content0.setVisibility(View.GONE);
                iv_img0.setVisibility(View.GONE);
                weVideoView.setVisibility(View.GONE);
            }

        }
}
}
