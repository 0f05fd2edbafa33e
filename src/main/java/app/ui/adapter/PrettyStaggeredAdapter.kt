/*
 * Binds pretty entries into staggered cards showing a cover, title, avatar, nickname and like
 * state. Unlike ArticleStaggeredAdapter, it has no anonymous or more-menu switches, so the author
 * views are filled on every bind. The payload convert handles only payloadLike and repeats the
 * full bind's like-icon and count logic. Because of that, a like change refreshed with that
 * payload leaves the cover and avatar as they are.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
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
import com.jalsara.mbdh.bean.PrettyEntityContent
import de.hdodenhof.circleimageview.CircleImageView

class PrettyStaggeredAdapter: BaseQuickAdapter<PrettyEntityContent, BaseViewHolder>
	(R.layout.my_item_novideo_staggered), LoadMoreModule {


	override fun convert(holder: BaseViewHolder, item: PrettyEntityContent) {
		val controls = item


    val view = holder.getView<ImageView>(R.id.thumb)
    val context: Context? = this@PrettyStaggeredAdapter.context
    val imgUrl: String? = controls.cover
    val options: RequestOptions = RequestOptions()
      .placeholder(DrawableIds.picture_image_placeholder)
      .error(DrawableIds.picture_image_placeholder)
    val loader: ImageLoaderDelegate? = ImageLoaderManager.instance.loader
    // The cover loads only when a loader is registered and a context exists. A failed load shows
    // the placeholder.
    if (loader != null && context != null) {
      loader.loadImageWithOptions(context, options, imgUrl, view)
    }


    //标题
    ViewUtils.setTextOrEmpty(holder.getView<TextView>(R.id.tv_show_description),if (TextUtils.isEmpty(controls.title)) "" else controls.title)

    val imgView = holder.getView<CircleImageView>(R.id.circle_image_view)
    val options2: RequestOptions = RequestOptions()
      .placeholder(LauncherIds.def_usericon)
      .error(LauncherIds.def_usericon)
    val photoLoader: ImageLoaderDelegate? = ImageLoaderManager.instance.loader
    // The avatar uses def_usericon as both placeholder and error image, under the same loader and
    // context condition as the cover.
    if (photoLoader != null && context != null) {
      photoLoader.loadImageWithOptions(context, options2, controls.photo, imgView) //头像
    }


    //真实名字
    val nickName = when {
      // The official flag takes precedence over any creator name. With neither, the nickname is an
      // empty string.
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
    // nickName is never null here, since every when branch yields a string, so the isEmpty guard
    // passes it through unchanged.
    ViewUtils.setTextOrEmpty(holder.getView<TextView>(R.id.tv_nickname),if (TextUtils.isEmpty(nickName)) "" else nickName)



    val ifDigg = controls.isDigg
    val likeView = holder.getView<ImageView>(R.id.iv_like)
    if (ifDigg) {
      likeView.setImageResource(R.mipmap.like_staggered_pre)
    } else {
      likeView.setImageResource(R.mipmap.like_staggered_def)
    }


    val likeTvCount = holder.getView<TextView>(R.id.tv_like_count)

    // diggCount is widened to Long before the comparison. Zero or negative counts show 点赞, so 0
    // gives 点赞 and 12 gives 12.
    val diggCount: Long = controls.diggCount.toLong()
    if (diggCount <= 0) {
      likeTvCount.text = "点赞"
    } else {
      likeTvCount.text = diggCount.toString()
    }
  }

  //region 点赞按钮
  val payloadLike = 901
  /**
   * Each payload equal to payloadLike redraws only the like icon and count with the same rules as
   * the full bind. Other payload values are ignored.
   */
  override fun convert(holder: BaseViewHolder, item: PrettyEntityContent, payloads: List<Any>) {
    val controls: PrettyEntityContent = item
    val iterator: Iterator<Any> = payloads.iterator()
    while (iterator.hasNext()) {
      val payload = iterator.next() as Int
      if (payload == payloadLike) {
				val index = holder.layoutPosition

        val ifDigg = controls.isDigg
        val likeView = holder.getView<ImageView>(R.id.iv_like)

        if (ifDigg) {
          likeView.setImageResource(R.mipmap.like_staggered_pre)
        } else {
          likeView.setImageResource(R.mipmap.like_staggered_def)
        }


        val likeTvCount = holder.getView<TextView>(R.id.tv_like_count)

        val diggCount: Long = controls.diggCount.toLong()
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
