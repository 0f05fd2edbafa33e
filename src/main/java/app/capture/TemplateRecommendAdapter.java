/*
 * Binds template recommendation items into the rows of a list adapter that also supports load-more
 * paging. A full bind fills the avatar, follow button, like icon and counts, creator nickname,
 * description and use count. A partial bind driven by integer payloads refreshes only the like
 * views (code 901) or the follow button (code 801), so callers can update those parts without a
 * full rebind.
 */
package app.capture;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.imageloader.ImageLoader;
import app.imageloader.ImageLoaderDelegate;
import app.imageloader.LauncherIds;
import app.layout.ViewUtils;
import app.util.Helpers;

import com.bumptech.glide.request.RequestOptions;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.TemplateRecommendListObject;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TemplateRecommendAdapter extends BaseQuickAdapter<TemplateRecommendListObject, BaseViewHolder>
        implements com.chad.library.adapter.base.module.LoadMoreModule {
    /**
     * 初始化
     **/
    public TemplateRecommendAdapter() {
        super(R.layout.my_item_tik_tok_shadow);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, TemplateRecommendListObject item) {


        {
            CircleImageView iv = baseViewHolder.getView(R.id.circle_image_view_tx);
            Context context = getContext();
            String videoPhoto = item.getVideo_photo();
            RequestOptions options = new RequestOptions();
            int photoId = LauncherIds.def_usericon;
            // The default user icon serves as the placeholder while loading and as the image on
            // error.
            options.placeholder(photoId).error(photoId);
            ImageLoader imageLoader = ImageLoaderDelegate.instance;
            // Without a loader instance, a context or the avatar view, the image load is skipped.
            if (imageLoader != null && context != null && iv != null) {
                imageLoader.loadImageWithOptions(context, options, videoPhoto, iv);
            }
        }

        {
            ImageView iv = baseViewHolder.getView(R.id.iv_follow_button);

            boolean bol = item.getFollowFlag();
            // An item that is the user's own hides the follow button; for anyone else the button
            // shows only when the follow flag is set.
            if (!item.getSidIsMeFlag()) {
                if (bol) {
                    iv.setVisibility(View.VISIBLE);
                } else {
                    iv.setVisibility(View.INVISIBLE);
                }
            } else {
                iv.setVisibility(View.INVISIBLE);
            }
            // The no-login flag is checked last and overrides both cases, so even an own item then
            // shows the button.
            if (item.getNoLoginFlag()) {
                iv.setVisibility(View.VISIBLE);
            }
        }
        {
            boolean poised = item.getDiggFlag();
            ImageView iv = baseViewHolder.getView(R.id.iv_like);
            if (poised) {
                iv.setImageResource(R.mipmap.like_pre);
            } else {
                iv.setImageResource(R.mipmap.like_def);
            }
        }

        {
            TextView tv = baseViewHolder.getView(R.id.tv_like_count);
            // The "点赞" label is passed as the fallback text; the partial bind below shows the same
            // label when the count is 0 or less.
            ViewUtils.INSTANCE.setLongTextOrDefault(tv, item.getVideo_diggCount(), "点赞");
        }

        {
            TextView tv = baseViewHolder.getView(R.id.tv_comment_count);
            ViewUtils.INSTANCE.setLongTextOrDefault(tv, item.getVideo_reviewCount(), "评论");
        }
        {
            TextView tv = baseViewHolder.getView(R.id.tv_share);
            ViewUtils.INSTANCE.setIntText(tv, item.getVideo_shareCount());
        }
        CircleImageView cv = baseViewHolder.getView(R.id.circle_image_view_music_avatar);

        {
            TextView tv = baseViewHolder.getView(R.id.tv_nickname);
            // The creator name gets an "@" prefix, so a creator "abc" shows as "@abc".
            ViewUtils.INSTANCE.setTextOrEmpty(tv, Helpers.newStringBuilderFrom("@").append(ViewUtils.INSTANCE.emptyIfBlank(item.getVideo_creator())).toString());
        }
        {
            TextView tv = baseViewHolder.getView(R.id.auto_link_text_view);
            String text = item.getTemplate_description();
            // An empty or null description hides the view with GONE, which frees its space, and
            // clears its text so a reused row keeps no old description.
            if (!TextUtils.isEmpty(text)) {
                tv.setVisibility(View.VISIBLE);
                ViewUtils.INSTANCE.setTextOrEmpty(tv, text);
            } else {
                tv.setVisibility(View.GONE);
                ViewUtils.INSTANCE.setTextOrEmpty(tv,"");
            }
        }
        {
            TextView tv = baseViewHolder.getView(R.id.marquee_text_view);
        }
        {
            TextView tv = baseViewHolder.getView(R.id.tv_template_use_count);
            // The count follows a fixed label and a space, so 12 becomes "使用量 12".
            ViewUtils.INSTANCE.setTextOrEmpty(tv, "使用量 " + item.getTemplate_useCount());
        }
    }

    /**
     * Each payload is treated as an Integer, so a payload of any other type makes this loop throw
     * ClassCastException; codes other than the two fields below are ignored.
     */
    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, TemplateRecommendListObject item, @NotNull List payloads) {

        for (int payloadNotNull : (List<Integer>) payloads) {
            if (payloadNotNull == likeUpdateCode) {

                {
                    boolean poised = item.getDiggFlag();
                    ImageView iv = baseViewHolder.getView(R.id.iv_like);
                    if (poised) {
                        iv.setImageResource(R.mipmap.like_pre);
                    } else {
                        iv.setImageResource(R.mipmap.like_def);
                    }
                }
                {
                    TextView tv = baseViewHolder.getView(R.id.tv_like_count);
                    long count = item.getVideo_diggCount();
                    if (tv == null) {
                        Intrinsics.throwJavaNpe("tv");
                        throw null;
                    }
                    // A count of 0 or less shows the label instead of a number: 0 gives "点赞" and
                    // 37 gives "37".
                    tv.setText(count <= 0 ? "点赞" : String.valueOf(count));
                }

            } else if (payloadNotNull == followUpdateCode) {
                {
                    // Unlike the full bind, this update ignores the own-item and no-login flags
                    // and follows the follow flag alone.
                    boolean bol = item.getFollowFlag();
                    ImageView iv = baseViewHolder.getView(R.id.iv_follow_button);
                    if (bol) {
                        iv.setVisibility(View.VISIBLE);
                    } else {
                        iv.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Payload code for a like-only refresh.
     */
    public final int likeUpdateCode = 901;

    /**
     * Payload code for a follow-button-only refresh.
     */
    public final int followUpdateCode = 801;
}
