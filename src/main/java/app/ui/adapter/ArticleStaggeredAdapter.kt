/*
 * Binds article entries into a staggered grid of cards. Each card shows a cover image, a title, an
 * optional author avatar and nickname, and a like icon with its count. The full convert fills
 * every view from the item. The payload convert reacts only to payloadLike and redraws just the
 * like icon and count, so a like change announced through notifyItemChanged with that payload
 * leaves the images untouched. moreMode and anonymous are adapter-wide switches read during
 * binding, so they must be set before rows bind, or the list must be refreshed after changing
 * them.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.imageloader.DrawableIds
import app.imageloader.ImageLoaderDelegate
import app.imageloader.ImageLoaderManager
import app.imageloader.LauncherIds
import app.layout.ViewUtils
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.ArticleListEntityContent
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 美文列表
 */
class ArticleStaggeredAdapter: BaseQuickAdapter<ArticleListEntityContent, BaseViewHolder>
	(R.layout.my_item_novideo_me_mimenix_staggered), LoadMoreModule {


	override fun convert(holder: BaseViewHolder, item: ArticleListEntityContent) {
		val controls = item

    val card_view = holder.getView<ConstraintLayout>(R.id.rl_thumb)
    val rl_item_3dian = holder.getView<RelativeLayout>(R.id.rl_item_3dian)
    // Only moreMode 1 shows the menu container. 0 or any other value hides it with GONE, so it
    // takes no space. Both branches assign visibility because holders are recycled.
    if (moreMode == 1) {
      rl_item_3dian.visibility =  View.VISIBLE
    } else {
      rl_item_3dian.visibility =  View.GONE
    }



    val view = holder.getView<ImageView>(R.id.thumb)
    val context: Context? = this@ArticleStaggeredAdapter.context
    val imgUrl: String? = controls.cover
    val options: RequestOptions = RequestOptions()
      .placeholder(DrawableIds.picture_image_placeholder)
      .error(DrawableIds.picture_image_placeholder)
    val loader: ImageLoaderDelegate? = ImageLoaderManager.instance.loader
    // The cover loads only when ImageLoaderManager has a loader and a context is present. A failed
    // load shows the same placeholder drawable through the error option.
    if (loader != null && context != null) {
      loader.loadImageWithOptions(
        context,
        options,
        imgUrl,
        view
      )
    }

    //标题
    val tvDescript = holder.getView<TextView>(R.id.tv_show_description)
    ViewUtils.setTextOrEmpty(tvDescript,controls.title)


    val imgView = holder.getView<CircleImageView>(R.id.circle_image_view)
    val nameView = holder.getView<TextView>(R.id.tv_nickname)
    // In anonymous mode both author views are GONE and no avatar or name is loaded. Otherwise both
    // views are made visible again, since a recycled holder may still carry the hidden state.
    if (anonymous) {
      imgView.visibility = View.GONE
      nameView.visibility = View.GONE

    } else {
      imgView.visibility = View.VISIBLE
      nameView.visibility = View.VISIBLE

      val options: RequestOptions = RequestOptions()
        .placeholder(LauncherIds.def_usericon)
        .error(LauncherIds.def_usericon)
      val photoLoader: ImageLoaderDelegate? = ImageLoaderManager.instance.loader
      if (photoLoader != null) {
        photoLoader.loadImageWithOptions(
          this@ArticleStaggeredAdapter.context,
          options,
          controls.photo,
          imgView
        )
      }

      // Official entries always show 官方, even when a creator name exists. Otherwise the creator
      // name is used, or an empty string when it is null or empty.
      val nickName = when {
        controls.official -> {  //官方
          "官方"
        }
        !TextUtils.isEmpty(controls.creator) -> {  //创建者名称
          controls.creator.toString()
        }
        else -> {
          ""
        }
      }

      ViewUtils.setTextOrEmpty(nameView, nickName)
    }


    val ifDigg = controls.isDigg
    val likeView = holder.getView<ImageView>(R.id.iv_like)
    // isDigg picks the pressed or the default heart. Setting an image in both branches keeps a
    // recycled row from showing the previous item's state.
    if (ifDigg) {
      likeView.setImageResource(R.mipmap.like_staggered_pre)
    } else {
      likeView.setImageResource(R.mipmap.like_staggered_def)
    }

    val likeTvCount = holder.getView<TextView>(R.id.tv_like_count)
    // The count text comes from getDiggCountStr, with 点赞 passed as the fallback argument.
    ViewUtils.setTextWithFallback(likeTvCount, controls.getDiggCountStr(), "点赞")

  }


  //region 更多
  var moreMode: Int = 0 // 更多按钮
  //endregion


  //region 作者信息匿名
  var anonymous = false
  //作者信息匿名(true 匿名  false不匿名)

  //endregion


  //region 点赞按钮
  val payloadLike = 901
  /**
   * For each payload equal to payloadLike, the like icon is redrawn from isDigg and the count from
   * diggCount. Counts of zero or below show 点赞, so 0 gives 点赞 and 37 gives 37. Other payload
   * values are ignored, and the cover, title and author views are not touched.
   */
  override fun convert(holder: BaseViewHolder, item: ArticleListEntityContent, payloads: List<Any>) {
    val controls: ArticleListEntityContent = item
    val iterator: Iterator<Any> = payloads.iterator()
    while (iterator.hasNext()) {
      val payload = iterator.next() as Int
      if (payload == payloadLike) {


        val ifDigg = controls.isDigg
        val likeView = holder.getView<ImageView>(R.id.iv_like)
        if (ifDigg) {
          likeView.setImageResource(R.mipmap.like_staggered_pre)
        } else {
          likeView.setImageResource(R.mipmap.like_staggered_def)
        }

        val likeTvCount = holder.getView<TextView>(R.id.tv_like_count)

        val diggCount = controls.diggCount
        if (diggCount <= 0) {
          likeTvCount.text = "点赞"
        } else {
          likeTvCount.text = diggCount.toString()
        }



      }
    }
  }
//endregion





}
