/*
 * Binds latest-list entries into a video preview item with these sections: cover and landscape
 * marker, product card or collapsed product line, compilation strip, city tags, avatar and follow
 * controls, like, comment and share counts, creator, description and music text. The two-argument
 * convert rebuilds every section and clears views that could still hold another item's data. The
 * payload convert redraws only the sections named by its Integer payloads and leaves the rest as
 * they are. commentVisible and hideGuideButtons are adapter-wide switches read during each full
 * bind.
 */
package app.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.Description;
import com.jalsara.mbdh.bean.LatestEntityListObject;
import com.jalsara.mbdh.bean.ProductInfoEntity;
import com.jalsara.mbdh.view.imageview.VideoCoverImageView;
import com.galrolio.module_view.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.imageloader.ImageLoader;
import app.imageloader.ImageLoaderDelegate;
import app.imageloader.ImageLoaderManager;
import app.imageloader.LauncherIds;
import app.layout.ViewUtils;
import app.util.Helpers;
import app.math.MathUtils;

public class TikTokVideoAdapter extends BaseQuickAdapter<LatestEntityListObject, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {

    /**
     * Payload value for a like change; the payload convert then redraws only iv_like and
     * tv_like_count.
     */
    public final int payloadLike = 901;
    /**
     * Payload value for a follow change; redraws tv_follow_button, the personal avatar block and
     * iv_follow_button.
     */
    public final int payloadFollow = 801;
    /**
     * Payload value for a share change; redraws tv_share from the numeric share count.
     */
    public final int payloadShare = 601;
    /**
     * Payload value for a product change; reruns the product-card rules of the full bind.
     */
    public final int payloadProduct = 501;
    /**
     * Payload value for a comment change; redraws tv_comment_count.
     */
    public final int payloadComment = 401;
    /**
     * Null until the first full bind, which creates it from the adapter's context; later binds
     * reuse it.
     */
    public LayoutInflater inflater;//布局填充器
    /**
     * Read on each full bind to show or hide rl_pinglun, so a change shows only on items bound
     * afterwards.
     */
    public boolean commentVisible;//评论布局是否可见
    /**
     * When true, each full bind sets both ll_zhi_nan layouts GONE; when false their visibility is
     * left as the layout or an earlier bind set it.
     */
    public boolean hideGuideButtons = false;

    public TikTokVideoAdapter() {
        // Every item inflates this one layout.
        super(R.layout.app_my_item_tik_tok_new_video_preview);
    }


    /**
     * 显示视频列表
     *
     * @param holder   ViewHolder
     * @param tikTokVideoEntity LatestEntityListObject
     */
    @Override
    public void convert(@NotNull BaseViewHolder holder, LatestEntityListObject tikTokVideoEntity) {
        int layoutPosition = holder.getLayoutPosition();
            RelativeLayout relativeLayout = holder.getView(R.id.rl_pinglun);
            // Read on every full bind; payload binds never change rl_pinglun.
            if (commentVisible) {
                relativeLayout.setVisibility(View.VISIBLE);
            } else {
                relativeLayout.setVisibility(View.GONE);
            }

            // Created once from the adapter's context and kept for later binds.
            if (inflater == null) {
                inflater = LayoutInflater.from(getContext());
            }
            int videoWidth = tikTokVideoEntity.getWidth();  //得到数据里的视频width
            int videoHeight = tikTokVideoEntity.getHeight(); //得到数据里的视频height
            VideoCoverImageView coverImageView = holder.getView(R.id.thumb); //视频封面
            ImageView heping = holder.getView(R.id.iv_henping);
            // setWH receives the raw width and height taken from the entity.
            coverImageView.setWH(videoWidth, videoHeight);//设置视频宽高

            // Only landscape videos show iv_henping: 1920 by 1080 shows it, while 1080 by 1920 or
            // a square 1080 by 1080 hides it.
            if (tikTokVideoEntity.getWidth() > tikTokVideoEntity.getHeight()) {
                heping.setVisibility(View.VISIBLE);
            } else {
                heping.setVisibility(View.GONE);
            }

        //商品布局
        RelativeLayout productRelativeLayout = holder.getView(R.id.rl_shangpin);//包含了商品布局及被横线显示布局的整个布局
        ConstraintLayout productLayout = holder.getView(R.id.cl_layout_shangpin);//商品布局
        ImageView productImageView = holder.getView(R.id.iv_layout_shangpin_img);//商品图片
        TextView productTitle = holder.getView(R.id.tv_layout_shangpin_title);//商品标题
        TextView productPrice = holder.getView(R.id.tv_layout_shangpin_price);//商品价格
        LinearLayout lineLayout = holder.getView(R.id.ll_line_shangpin);//被横线隐藏后显示的横线的布局
        TextView lineTitle = holder.getView(R.id.tv_line_shangping_title);//被横线隐藏后显示的标题
        // The product block needs a positive getMyProductId and a non-null ProductInfoEntity; a
        // missing id or missing info hides the whole rl_shangpin block.
        if (tikTokVideoEntity.getMyProductId() > 0) {
            ProductInfoEntity productInfoEntity = tikTokVideoEntity.getProductInfoEntity();//商品详情(包含标题。价格等。。。)
            if (productInfoEntity != null) {
                productRelativeLayout.setVisibility(View.VISIBLE);//商品总布局
                // getProductShowFlag chooses the expanded card over the collapsed line. In
                // expanded mode, while getProductFirst is true the card stays GONE with its image
                // and texts cleared; once it is false the card shows the product picture, title
                // and price.
                if (tikTokVideoEntity.getProductShowFlag()) {//展开
                    if (tikTokVideoEntity.getProductFirst()) {//第一次进入商品
                        productLayout.setVisibility(View.GONE);
                        // Holders are recycled, so the image and texts are cleared here; otherwise
                        // a hidden card could still carry another video's product.
                        productImageView.setImageResource(0);
                        productTitle.setText("");
                        productPrice.setText("");
                    } else {//再次进入
                        productLayout.setVisibility(View.VISIBLE);
                        Context context =  getContext();
                        String image = productInfoEntity.getPic();
                        ImageLoader productLoader = ImageLoaderManager.Holder.imageLoader;
                        // If no loader is registered or the context is null, the image is not
                        // loaded and the view keeps whatever it showed before.
                        if (productLoader != null && context != null && productImageView != null) {
                            productLoader.loadImage(context,image,productImageView);
                        }
                        //标题
                        String title = productInfoEntity.getTitle();
                        if (productTitle != null) {
                            productTitle.setText(TextUtils.isEmpty(title) ? "" : title);
                        }
                        //价格
                        String price = Helpers.formatDecimal(String.valueOf(MathUtils.round(MathUtils.divide(productInfoEntity.getPrice(), 100.0, 2),2)),new DecimalFormat("##################0.00"));
                        // A null result from formatDecimal becomes an empty string before the ￥
                        // prefix is joined on.
                        String priceText = Helpers.concatPair("￥", price == null ? "" : price);
                        if (productPrice != null) {
                            productPrice.setText(TextUtils.isEmpty(priceText) ? "" : priceText);
                        }
                    }
                    // Expanded mode hides the collapsed line and clears its title in both the
                    // first and later cases.
                    lineLayout.setVisibility(View.GONE);
                    lineTitle.setText("");
                } else {//收缩
                    // Collapsed mode clears and hides the card, then shows the thin line with only
                    // the product title.
                    productLayout.setVisibility(View.GONE);//商品布局
                    productImageView.setImageResource(0);//商品图片
                    productTitle.setText("");//标题
                    productPrice.setText("");//价格
                    lineLayout.setVisibility(View.VISIBLE);//被横线隐藏后显示的横线的布局
                    String title = productInfoEntity.getTitle();
                    if (lineTitle != null) {
                        lineTitle.setText(TextUtils.isEmpty(title) ? "" : title);
                    }
                }
            } else {
                productRelativeLayout.setVisibility(View.GONE);
            }
        } else {
            productRelativeLayout.setVisibility(View.GONE);
        }

        //合集布局
        LinearLayout linearLayout = holder.getView(R.id.ll_heji);
        TextView tvHejiNo = holder.getView(R.id.tv_heji_no);
        TextView tvHejiName = holder.getView(R.id.tv_heji_title);
        String CompilationName = tikTokVideoEntity.getCompilationName();//合集名称
        String CompilationDesc = tikTokVideoEntity.getTitle();//合集布局显示的合集描述
        // The strip shows only when both getCompilationName() and getTitle() are non-empty.
        // tv_heji_title then shows getTitle(), so the compilation name itself only gates
        // visibility. A hidden strip also gets its texts cleared for recycled holders.
        if (TextUtils.isEmpty(CompilationDesc) || TextUtils.isEmpty(CompilationName)) {
            linearLayout.setVisibility(View.GONE);
            tvHejiNo.setText("");
            tvHejiName.setText("");
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            // The episode text is built by Helpers.concatWithIntSuffix from "第",
            // getCompilationSequence() and "集".
            String Compilation = Helpers.concatWithIntSuffix("第",tikTokVideoEntity.getCompilationSequence(), "集");
            if (tvHejiNo != null) {
                tvHejiNo.setText(TextUtils.isEmpty(Compilation) ? "" : Compilation);
            }
            if (tvHejiName != null) {
                tvHejiName.setText(TextUtils.isEmpty(CompilationDesc) ? "" : CompilationDesc);
            }
        }


        //城市标签
        TagFlowLayout cityTagFlowLayout = holder.getView(R.id.tag_flow_layout_city);
        List<Description> cityDescriptions = tikTokVideoEntity.getTagFlowLayoutdescriptions();
        // Tags show only when the list is non-null and has at least one entry.
        if (cityDescriptions != null && cityDescriptions.size() > 0) {
            cityTagFlowLayout.setVisibility(View.VISIBLE);
        } else {
            cityTagFlowLayout.setVisibility(View.GONE);
        }
        // The listener and adapter are rebuilt on every bind, even when the layout is GONE, and
        // receive the list as it is, which may be null.
        cityTagFlowLayout.setOnTagClickListener(new TagClickListener(this, cityDescriptions));
        cityTagFlowLayout.setAdapter(new TagAdapter(this,cityDescriptions,cityTagFlowLayout));

        LinearLayout ll_zhi_nan_right = holder.getView(R.id.ll_zhi_nan_right);
        LinearLayout ll_zhi_nan_bottom = holder.getView(R.id.ll_zhi_nan_bottom);
        if (hideGuideButtons) {
            ll_zhi_nan_right.setVisibility(View.GONE);
            ll_zhi_nan_bottom.setVisibility(View.GONE);
        }

        //妙影布局
        ConstraintLayout cl_miaoying = holder.getView(R.id.cl_miaoying);//妙影布局
        CircleImageView avatar = holder.getView(R.id.circle_image_view_miao_ying);//妙影及越剧头像
        TextView tv_miaoying = holder.getView(R.id.tv_miao_ying);//妙影字体
        RelativeLayout rl_xiaozhujitian = holder.getView(R.id.rl_xiaozhujitian);//越剧助记天(CircleImageView)布局
        ImageView circle_image_view_yueju = holder.getView(R.id.circle_image_view_yueju);//越剧助记天(ImageView)

        //自己个人信息头像布局
        ConstraintLayout cl_user_icon_and_follow = holder.getView(R.id.cl_user_icon_and_follow);//自己个人信息头像布局
        CircleImageView circleImageViewTx = holder.getView(R.id.circle_image_view_tx);//个人头像
        ImageView ivFollowButton = holder.getView(R.id.iv_follow_button);//右下角关注的小加号
        TextView tvFollowButton = holder.getView(R.id.tv_follow_button);//已关注，关注

        // Text and background start empty and 0. For another user's video, getFollowFlag true
        // gives "关注" with shape_guan_zhu_tv_bg, and false gives "已关注" with
        // shape_yi_guan_zhu_tv_bg. For the user's own video they stay empty and 0, and a resource
        // of 0 removes the background.
        String followShowText = "";
        int followBackground = 0;
        boolean followFlag = tikTokVideoEntity.getFollowFlag();//关注标记
        boolean isMeFlag = tikTokVideoEntity.getSidIsMeFlag();//是不是自己的视频
        if (isMeFlag) {//是自己的视频时，不显示关注按钮
            tvFollowButton.setVisibility(View.INVISIBLE);//已关注，关注
        } else {//非本人的视频时，显示关注按钮
            if (followFlag) {
                tvFollowButton.setVisibility(View.VISIBLE);//已关注，关注
                followBackground = R.drawable.shape_guan_zhu_tv_bg;//字体背景
                followShowText = "关注";
            } else {
                tvFollowButton.setVisibility(View.VISIBLE);//已关注，关注
                followBackground = R.drawable.shape_yi_guan_zhu_tv_bg;//字体背景
                followShowText = "已关注";
            }
        }
        // Not being logged in overrides both cases above, including the user's own video: "关注"
        // with shape_guan_zhu_tv_bg.
        boolean notLoggedIn = tikTokVideoEntity.getNoLoginFlag();
        if (notLoggedIn) {//未登录
            tvFollowButton.setVisibility(View.VISIBLE);//已关注，关注
            followBackground = R.drawable.shape_guan_zhu_tv_bg;//字体背景
            followShowText = "关注";
        }
        // Only the text and background chosen above last, because every path of the
        // getMiaoYingFlag/getYueJuFlag branch below sets tv_follow_button's visibility again.
        tvFollowButton.setBackgroundResource(followBackground);
        tvFollowButton.setText(followShowText);

        if (tikTokVideoEntity.getMiaoYingFlag()) {
            cl_miaoying.setVisibility(View.VISIBLE);//妙影布局
        } else {
            cl_miaoying.setVisibility(View.GONE);//妙影布局
        }

        if (tikTokVideoEntity.getYueJuFlag()) {
            rl_xiaozhujitian.setVisibility(View.VISIBLE);//越剧助记天(CircleImageView)布局
            circle_image_view_yueju.setVisibility(View.VISIBLE);//越剧助记天(ImageView)
        } else {
            rl_xiaozhujitian.setVisibility(View.GONE);//越剧助记天(CircleImageView)布局
            circle_image_view_yueju.setVisibility(View.GONE);//越剧助记天(ImageView)
        }
        // circle_image_view_miao_ying gets getPhoto() on every bind, even when cl_miaoying is
        // GONE.
        Context context =  getContext();
        String image = tikTokVideoEntity.getPhoto();
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        options.placeholder(LauncherIds.def_usericon).error(LauncherIds.def_usericon);
        ImageLoader avatarLoader = ImageLoaderManager.Holder.imageLoader;
        if (avatarLoader != null && context != null && avatar != null) {
            avatarLoader.loadImageWithOptions(context,options,image,avatar);//妙影头像
        }
        // With either flag, the personal avatar block is hidden, and tv_follow_button shows when
        // not logged in or when getFollowFlag is true, otherwise it is GONE. Without flags,
        // tv_follow_button is GONE. In that case iv_follow_button shows when not logged in, or on
        // another user's video with getFollowFlag true, and is INVISIBLE otherwise.
        if (tikTokVideoEntity.getMiaoYingFlag() || tikTokVideoEntity.getYueJuFlag()) {
            // Clears the personal avatar so a recycled holder does not keep a previous photo while
            // hidden.
            circleImageViewTx.setImageResource(0);
            cl_user_icon_and_follow.setVisibility(View.GONE);
            circleImageViewTx.setVisibility(View.GONE);//个人头像
            ivFollowButton.setVisibility(View.INVISIBLE);//右下角关注的小加号
            if (notLoggedIn) {//未登录
                tvFollowButton.setVisibility(View.VISIBLE);//已关注，关注
            } else {
                if (followFlag) {
                    tvFollowButton.setVisibility(View.VISIBLE);
                } else {
                    tvFollowButton.setVisibility(View.GONE);
                }
            }
        } else {
            tvFollowButton.setVisibility(View.GONE);//已关注，关注
            cl_user_icon_and_follow.setVisibility(View.VISIBLE);//个人信息的头像布局
            circleImageViewTx.setVisibility(View.VISIBLE);//个人头像
            if (notLoggedIn) {//未登录
                ivFollowButton.setVisibility(View.VISIBLE);//右下角关注的小加号
            } else {
                if (isMeFlag) {//是自己的视频
                    ivFollowButton.setVisibility(View.INVISIBLE);//右下角关注的小加号
                } else {
                    if (followFlag) {
                        ivFollowButton.setVisibility(View.VISIBLE);//右下角关注的小加号
                    } else {
                        ivFollowButton.setVisibility(View.INVISIBLE);//右下角关注的小加号
                    }
                }
            }


            Context context3 =  getContext();
            String image3 = tikTokVideoEntity.getPhoto();
            com.bumptech.glide.request.RequestOptions options3 = new com.bumptech.glide.request.RequestOptions();
            options3.placeholder(LauncherIds.def_usericon).error(LauncherIds.def_usericon);
            ImageLoader txLoader = ImageLoaderManager.Holder.imageLoader;
            if (txLoader != null && context3 != null) {
                txLoader.loadImageWithOptions(context3,options3,image3,circleImageViewTx);//个人头像
            }
        }

        // The like icon switches between like_pre and like_def on isDigg.
        boolean isDigg = tikTokVideoEntity.isDigg();//点赞
        ImageView iv_like = holder.getView(R.id.iv_like);//喜欢
        if (isDigg) {//点赞
            iv_like.setImageResource(R.mipmap.like_pre);
        } else {
            iv_like.setImageResource(R.mipmap.like_def);
        }
        TextView tv_like_count = holder.getView(R.id.tv_like_count);//喜欢的数量
        String likeCount = tikTokVideoEntity.getDiggCountStr();
        // Full binds show the preformatted getDiggCountStr; the like payload passes the same
        // string to setTextWithFallback with "点赞".
        ViewUtils.INSTANCE.setTextOrEmpty(tv_like_count,likeCount);

        TextView tv_comment_count = holder.getView(R.id.tv_comment_count);//评论的数量
        long Count = tikTokVideoEntity.getReviewCount();
        // The comment count uses setLongTextOrDefault with "评论"; the comment payload writes a
        // count of 0 or less as that label.
        ViewUtils.INSTANCE.setLongTextOrDefault(tv_comment_count,Count,"评论");

        TextView tv_share = holder.getView(R.id.tv_share);//转发的数量
        // Share text here comes from getShareCountStr, while the share payload formats the numeric
        // getShareCount itself.
        String shareCount = tikTokVideoEntity.getShareCountStr();

        ViewUtils.INSTANCE.setTextOrEmpty(tv_share,shareCount);

        CircleImageView avatar_music = holder.getView(R.id.circle_image_view_music_avatar); //音频拥有者头像
        Context context1 =  getContext();
        String musicAvatar = tikTokVideoEntity.getMusicAvatar();
        ImageLoader musicLoader = ImageLoaderManager.Holder.imageLoader;
        if (musicLoader != null && context1 != null && avatar_music != null) {
            musicLoader.loadImage(context1,musicAvatar,avatar_music);
        }



        //创建者 添加@符号
        LinearLayout ll_nickname = holder.getView(R.id.ll_nickname);//作者布局
        TextView creator = holder.getView(R.id.tv_nickname); //作者
        // The creator is always shown with a leading "@", built from the string toStringOrEmpty
        // returns for getCreator().
        ViewUtils.INSTANCE.setTextOrEmpty(creator,"");
        String nickname = tikTokVideoEntity.getCreator();
        String user_nickname = ViewUtils.INSTANCE.toStringOrEmpty(nickname);
        String user_name = "@" + user_nickname;
        ViewUtils.INSTANCE.setTextOrEmpty(creator,user_name);
        //简介
        TextView summary = holder.getView(R.id.auto_link_text_view);
        String show_description = tikTokVideoEntity.getShowDescription();
        // An empty or null description hides auto_link_text_view and clears its text.
        if (!TextUtils.isEmpty(show_description)) {
            summary.setVisibility(View.VISIBLE);
            ViewUtils.INSTANCE.setTextOrEmpty(summary,show_description);
        } else {
            summary.setVisibility(View.GONE);
            ViewUtils.INSTANCE.setTextOrEmpty(summary,"");
        }

        //音频
        TextView tv_music = holder.getView(R.id.marquee_text_view);
        String musicInfo = tikTokVideoEntity.getMusicInfo();
        ViewUtils.INSTANCE.setTextOrEmpty(tv_music,musicInfo);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, LatestEntityListObject tikTokVideoEntity, @NotNull List<?> payloads) {
        // Handles each payload in list order, so one update carrying several codes redraws several
        // sections; values matching none of the codes are ignored.
        for (Object obj : payloads) {
            // Each payload must be an Integer: the cast unboxes it, and any other type throws
            // ClassCastException.
            int paload = (int) obj;
            if (paload == payloadLike) {
                boolean isDigg = tikTokVideoEntity.isDigg();//点赞
                ImageView iv_like = holder.getView(R.id.iv_like);//喜欢
                if (isDigg) {//点赞
                    iv_like.setImageResource(R.mipmap.like_pre);
                } else {
                    iv_like.setImageResource(R.mipmap.like_def);
                }
                TextView tv_like_count = holder.getView(R.id.tv_like_count);//喜欢的数量
                String likeCount = tikTokVideoEntity.getDiggCountStr();
                // Here "点赞" is passed as the fallback text, unlike the full bind, which uses
                // setTextOrEmpty.
                ViewUtils.INSTANCE.setTextWithFallback(tv_like_count,likeCount,"点赞");
            } else if (paload == payloadFollow) {
                // This branch reads only getFollowFlag and the getMiaoYingFlag/getYueJuFlag flags,
                // not getSidIsMeFlag or getNoLoginFlag. With either flag and getFollowFlag false,
                // tv_follow_button becomes INVISIBLE rather than GONE as in the full bind.
                boolean followFlag = tikTokVideoEntity.getFollowFlag();//关注标记
                TextView tvFollowButton = holder.getView(R.id.tv_follow_button);//已关注，关注
                int followBackground;
                String followShowText;
                if (followFlag) {
                    followBackground = R.drawable.shape_guan_zhu_tv_bg;//字体背景
                    followShowText = "关注";
                } else {
                    followBackground = R.drawable.shape_yi_guan_zhu_tv_bg;//字体背景
                    followShowText = "已关注";
                }
                tvFollowButton.setBackgroundResource(followBackground);
                tvFollowButton.setText(followShowText);
                ConstraintLayout cl_user_icon_and_follow = holder.getView(R.id.cl_user_icon_and_follow);//自己个人信息头像布局
                ImageView circleImageViewTx = holder.getView(R.id.circle_image_view_tx);//个人头像
                ImageView ivFollowButton = holder.getView(R.id.iv_follow_button);//右下角关注的小加号
                // With either flag the avatar block stays hidden and only tv_follow_button
                // reflects the follow state.
                if (tikTokVideoEntity.getMiaoYingFlag() || tikTokVideoEntity.getYueJuFlag()) {
                    cl_user_icon_and_follow.setVisibility(View.GONE);
                    circleImageViewTx.setVisibility(View.GONE);//个人头像
                    ivFollowButton.setVisibility(View.INVISIBLE);//右下角关注的小加号
                    if (followFlag) {
                        tvFollowButton.setVisibility(View.VISIBLE);//已关注，关注
                    } else {
                        tvFollowButton.setVisibility(View.INVISIBLE);//已关注，关注
                    }
                } else {
                    tvFollowButton.setVisibility(View.GONE);//已关注，关注
                    cl_user_icon_and_follow.setVisibility(View.VISIBLE);//个人信息的头像布局
                    circleImageViewTx.setVisibility(View.VISIBLE);//个人头像
                    if (followFlag) {
                        ivFollowButton.setVisibility(View.VISIBLE);//右下角关注的小加号
                    } else {
                        ivFollowButton.setVisibility(View.INVISIBLE);//右下角关注的小加号
                    }
                }
            } else if (paload == payloadShare) {
                TextView tv_share = holder.getView(R.id.tv_share);//转发的数量
                long shareCount = tikTokVideoEntity.getShareCount();
                // 0 or less shows "转发", 25 shows "25".
                tv_share.setText(shareCount <= 0L ? "转发" : String.valueOf(shareCount));
            } else if (paload == payloadProduct) {
                //商品布局
                RelativeLayout productRelativeLayout = holder.getView(R.id.rl_shangpin);//包含了商品布局及被横线显示布局的整个布局
                ConstraintLayout productLayout = holder.getView(R.id.cl_layout_shangpin);//商品布局
                ImageView productImageView = holder.getView(R.id.iv_layout_shangpin_img);//商品图片
                TextView productTitle = holder.getView(R.id.tv_layout_shangpin_title);//商品标题
                TextView productPrice = holder.getView(R.id.tv_layout_shangpin_price);//商品价格
                LinearLayout lineLayout = holder.getView(R.id.ll_line_shangpin);//被横线隐藏后显示的横线的布局
                TextView lineTitle = holder.getView(R.id.tv_line_shangping_title);//被横线隐藏后显示的标题
                // Same product rules as the full bind: a positive product id and non-null info,
                // then either the expanded card or the collapsed line.
                if (tikTokVideoEntity.getMyProductId() > 0) {
                    ProductInfoEntity productInfoEntity = tikTokVideoEntity.getProductInfoEntity();//商品详情(包含标题。价格等。。。)
                    if (productInfoEntity != null) {
                        productRelativeLayout.setVisibility(View.VISIBLE);//商品总布局
                        if (tikTokVideoEntity.getProductShowFlag()) {//展开
                            if (tikTokVideoEntity.getProductFirst()) {//第一次进入商品
                                productLayout.setVisibility(View.GONE);
                                productImageView.setImageResource(0);
                                productTitle.setText("");
                                productPrice.setText("");
                            } else {//再次进入
                                productLayout.setVisibility(View.VISIBLE);
                                Context context =  getContext();
                                String image = productInfoEntity.getPic();
                                ImageLoader productLoader = ImageLoaderManager.Holder.imageLoader;
                                if (productLoader != null && context != null && productImageView != null) {
                                    productLoader.loadImage(context,image,productImageView);
                                }
                                String title = productInfoEntity.getTitle();
                                if (productTitle != null) {
                                    productTitle.setText(TextUtils.isEmpty(title) ? "" : title);
                                }
                                //价格
                                String price = Helpers.formatDecimal(String.valueOf(MathUtils.round(MathUtils.divide(productInfoEntity.getPrice(), 100.0, 2),2)),new DecimalFormat("##################0.00"));
                                // A null price becomes empty so concatPair receives a string.
                                if (price == null) {
                                    price = "";
                                }
                                String priceText = Helpers.concatPair("￥", price);
                                if (productPrice != null) {
                                    productPrice.setText(TextUtils.isEmpty(priceText) ? "" : priceText);
                                }
                            }
                            lineLayout.setVisibility(View.GONE);
                            lineTitle.setText("");
                        } else {//收缩
                            productLayout.setVisibility(View.GONE);//商品布局
                            productImageView.setImageResource(0);//商品图片
                            productTitle.setText("");//标题
                            productPrice.setText("");//价格
                            lineLayout.setVisibility(View.VISIBLE);//被横线隐藏后显示的横线的布局
                            String title = productInfoEntity.getTitle();
                            if (lineTitle != null) {
                                lineTitle.setText(TextUtils.isEmpty(title) ? "" : title);
                            }
                        }
                    } else {
                        productRelativeLayout.setVisibility(View.GONE);
                    }
                } else {
                    productRelativeLayout.setVisibility(View.GONE);
                }
            } else if (paload == payloadComment) {
                TextView tv_comment_count = holder.getView(R.id.tv_comment_count);//评论的数量
                long Count = tikTokVideoEntity.getReviewCount();
                // 0 or less shows "评论", 8 shows "8".
                tv_comment_count.setText(Count <= 0L ? "评论" : String.valueOf(Count));
            }
        }
    }

}
