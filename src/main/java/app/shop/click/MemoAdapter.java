/*
 * Renders memo items in a RecyclerView. Each row holds a text view, an image view and a video
 * view, and the item's type decides which one is shown. For "text" the value becomes the text. For
 * "image" the value is loaded through the shared ImageLoader with a placeholder. For "video" the
 * value becomes the play URL of the video view, which gets a fresh controller. A null or any other
 * type hides all three views. MemoVideoStateListener writes video play state back to the item, and
 * MemoCopyListener receives image taps.
 */
package app.shop.click;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.weplayer.videocontroller.DefinitionController2;
import com.huawei.weplayer.weplayer.DefinitionWeVideoView;
import com.huawei.weplayer.weplayer.PlayerConfig;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.MemoEntityItem;

import kotlin.jvm.internal.Intrinsics;

import tv.danmaku.ijk.media.player.DataReporting.PeriodicReportDate;

import app.imageloader.DrawableIds;
import app.imageloader.ImageLoader;
import app.imageloader.ImageLoaderDelegate;

public final class MemoAdapter extends BaseQuickAdapter<MemoEntityItem, BaseViewHolder> {
    /**
     * Replaced with a new controller each time a video row is bound, so it refers only to the most
     * recently bound video row.
     */
    public DefinitionController2 videoController;
    /**
     * A zero or negative value leaves the image's inflated width unchanged.
     */
    public int imageWidth;

    public MemoAdapter() {
        super(R.layout.app_atricle_details_memo_recycle_item, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, MemoEntityItem memoEntityItem) {
        String value;
        if (baseViewHolder == null) {
            Intrinsics.throwNpe("holder");
            throw null;
        } else if (memoEntityItem != null) {
            TextView textView = (TextView) baseViewHolder.getView(R.id.tv_content0);
            ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_img0);
            DefinitionWeVideoView definitionWeVideoView = (DefinitionWeVideoView) baseViewHolder.getView(R.id.weVideoView);
            String type = memoEntityItem.getType();
            if (type != null) {
                // The string switch compares hashCode first and then confirms with equals. A type
                // whose hash matches but whose text differs falls through to the hide-all path at
                // the end.
                int hashCode = type.hashCode();
                if (hashCode != 3556653) {
                    if (hashCode != 100313435) {
                        if (hashCode == 112202875 && type.equals("video")) {
                            // Each branch sets the visibility of all three views because rows are
                            // recycled. A row that showed an image before must hide it when it is
                            // bound as video.
                            textView.setVisibility(8);
                            imageView.setVisibility(8);
                            definitionWeVideoView.setVisibility(0);
                            Context context = getContext();
                            String value2 = memoEntityItem.getValue();
                            this.videoController = new DefinitionController2(context);
                            // With a null or empty URL the video view is shown, but nothing is
                            // configured on it.
                            if (!(value2 == null || value2.length() == 0)) {
                                PeriodicReportDate.setPlayUrl(value2);
                                definitionWeVideoView.setPlayerConfig(new PlayerConfig.Builder().build());
                                definitionWeVideoView.setScreenScale(6);
                                definitionWeVideoView.setVideoController(this.videoController);
                                definitionWeVideoView.setUrl(value2);
                                definitionWeVideoView.addOnVideoViewStateChangeListener(new MemoVideoStateListener(memoEntityItem));
                                return;
                            }
                            return;
                        }
                    } else if (type.equals("image")) {
                        textView.setVisibility(8);
                        imageView.setVisibility(0);
                        int i = this.imageWidth;
                        // Only a positive imageWidth overrides the width, and the existing params
                        // object is changed in place. For example, 300 sets the width to 300.
                        if (i > 0) {
                            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                            layoutParams.width = i;
                        }
                        Context context2 = getContext();
                        String value3 = memoEntityItem.getValue();
                        RequestOptions requestOptions = new RequestOptions();
                        int i2 = DrawableIds.picture_image_placeholder;
                        ((RequestOptions) requestOptions.placeholder(i2)).error(i2);
                        ImageLoader loader = ImageLoaderDelegate.instance.loader;
                        // With no registered loader or no context, the image request is skipped
                        // silently.
                        if (loader != null && context2 != null) {
                            loader.loadImageWithOptions(context2, requestOptions, value3, imageView);
                        }
                        definitionWeVideoView.setVisibility(8);
                        imageView.setOnClickListener(new MemoCopyListener(this, memoEntityItem));
                        return;
                    }
                } else if (type.equals("text")) {
                    textView.setVisibility(0);
                    imageView.setVisibility(8);
                    value = memoEntityItem.getValue();
                    // A null or empty value is shown as an empty string.
                    textView.setText((value == null || TextUtils.isEmpty(value)) ? "" : value);
                    definitionWeVideoView.setVisibility(8);
                    return;
                }
            }
            // Reached for a null type, an unknown type, or a hash match whose equals check fails.
            textView.setVisibility(8);
            imageView.setVisibility(8);
            definitionWeVideoView.setVisibility(8);
        } else {
            // A null item throws a null-pointer exception.
            Intrinsics.throwNpe("item");
            throw null;
        }
    }
}
