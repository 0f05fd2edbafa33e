/*
 * Binds user search results. Each row shows an avatar, an isInn check mark, a nickname, a fan
 * count, a code line and a follow button. The button's label, text colour and background reflect
 * the follow relationship. In the full bind, followStyle decides whether the button shows on every
 * row (value 1) or is hidden on the user's own row (other values). The payload convert reacts to
 * payloadFollow and rebuilds only the button, so a follow toggle can be refreshed through
 * notifyItemChanged with that payload without reloading the avatar.
 */
package app.ui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.imageloader.ImageLoaderDelegate
import app.imageloader.LauncherIds
import app.layout.ViewUtils
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.UserSearchEntityListEntity
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 用户搜索列表：关注/取消关注
 */
class UserSearchAdapter :
    BaseQuickAdapter<UserSearchEntityListEntity, BaseViewHolder>(R.layout.app_attention_tab0_search_recycle_item),
    LoadMoreModule {


  override fun convert(holder: BaseViewHolder, item: UserSearchEntityListEntity) {
    val controls: UserSearchEntityListEntity = item

    val topLine = holder.getView<View>(R.id.v_top_line)

    // The divider above the row is hidden only at layout position 0, so the first row has no line
    // above it. Both branches assign visibility because holders are recycled.
    val index = holder.layoutPosition
    if (index == 0) {
      topLine.visibility = View.GONE
    } else {
      topLine.visibility = View.VISIBLE
    }


    val imgView = holder.getView<CircleImageView>(R.id.circle_image_view_tx)
    val yjGouIv = holder.getView<ImageView>(R.id.iv_yueju_gou)

    val context: Context? = this@UserSearchAdapter.context
    val imgUrl: String? = controls.photo


    val options: RequestOptions = RequestOptions()
      .placeholder(LauncherIds.def_usericon)
      .error(LauncherIds.def_usericon)
    // The avatar loader comes from ImageLoaderDelegate.instance rather than ImageLoaderManager.
    // Loading is skipped when it or the context is null, and def_usericon covers both placeholder
    // and error.
    val loader: ImageLoaderDelegate? = ImageLoaderDelegate.instance
    if (loader != null && context != null) {
      loader.loadImageWithOptions(
        context,
        options,
        imgUrl,
        imgView
      )
    }


    val nameView = holder.getView<TextView>(R.id.tv_name)
    // INVISIBLE rather than GONE keeps the check mark's space, so the surrounding layout does not
    // shift between rows.
    if (controls.isInn) {
      yjGouIv.visibility = View.VISIBLE
    } else {
      yjGouIv.visibility = View.INVISIBLE
    }

    ViewUtils.setTextOrEmpty(nameView, controls.nickname)


    val fanTxt = holder.getView<TextView>(R.id.tv_fansCount)
    val numberView = holder.getView<TextView>(R.id.tv_vipcode)

    // The 粉丝： and 悦码： prefixes are always present, with the field values inserted by string
    // templates.
    ViewUtils.setTextOrEmpty(fanTxt, "粉丝：${controls.fansCount}")
    ViewUtils.setTextOrEmpty(numberView, "悦码：${controls.vipcode}")

    // 关注和取消关注
    val followTxt = holder.getView<TextView>(R.id.tv_gz_btn)
    // The defaults describe the unfollowed state: label 关注 and the c_c_ffdb465f colour. Only the
    // friend and followed branches change the label.
    var txtFollow = "关注"
    var colorList = this@UserSearchAdapter.context.resources.getColorStateList(R.color.c_c_ffdb465f)


    // followStyle 1 shows the button on every row, including the user's own entry.
    if (followStyle == 1) {
      holder.setGone(R.id.tv_gz_btn, false)
      // friendFlag is tested before followFlag, so a mutual follow shows 互关 even when followFlag
      // is also true. Both followed states use the cc_ffc1c1c1 colour with the def background, and
      // the unfollowed state uses the no background.
      if (controls.friendFlag) {
        colorList = this@UserSearchAdapter.context.resources.getColorStateList(R.color.cc_ffc1c1c1)
        txtFollow = "互关"
        holder.setBackgroundResource(R.id.tv_gz_btn, R.drawable.shape_guanzhu_def_tv_btn_bg)
      } else if (controls.followFlag) {
        colorList = this@UserSearchAdapter.context.resources.getColorStateList(R.color.cc_ffc1c1c1)
        txtFollow = "已关注"
        holder.setBackgroundResource(R.id.tv_gz_btn, R.drawable.shape_guanzhu_def_tv_btn_bg)
      } else {
        colorList = this@UserSearchAdapter.context.resources.getColorStateList(R.color.c_c_ffdb465f)
        holder.setBackgroundResource(R.id.tv_gz_btn, R.drawable.shape_guanzhu_no_tv_btn_bg)
      }


    } else {
      // With any other followStyle, the button is GONE when isMeFlag marks the row as the user
      // themself. The label, colour and background below are still computed and applied.
      if (controls.isMeFlag) {
        // 对方是我本人
        holder.setGone(R.id.tv_gz_btn, true)
      } else {
        holder.setGone(R.id.tv_gz_btn, false)
      }






      if (controls.friendFlag) {
        colorList = this@UserSearchAdapter.context.resources.getColorStateList(R.color.cc_ffc1c1c1)
        txtFollow = "互关"
        holder.setBackgroundResource(R.id.tv_gz_btn, R.drawable.shape_guanzhu_def_tv_btn_bg)
      } else if (controls.followFlag) {
        colorList = this@UserSearchAdapter.context.resources.getColorStateList(R.color.cc_ffc1c1c1)
        txtFollow = "已关注"
        holder.setBackgroundResource(R.id.tv_gz_btn, R.drawable.shape_guanzhu_def_tv_btn_bg)
      } else {
        colorList = this@UserSearchAdapter.context.resources.getColorStateList(R.color.c_c_ffdb465f)
        holder.setBackgroundResource(R.id.tv_gz_btn, R.drawable.shape_guanzhu_no_tv_btn_bg)
      }
    }

    // The text goes through the holder and the colour is applied afterwards, so one pair of calls
    // covers all three states.
    ViewUtils.setHolderText(holder, R.id.tv_gz_btn, txtFollow)
    followTxt.setTextColor(colorList)

  }

  //region 关注按钮
  val payloadFollow = 801
  /**
   * Read on every full and payload bind. Change it before rows bind, or refresh the list
   * afterwards.
   */
  var followStyle: Int = 0

  /**
   * Each payload equal to payloadFollow rebuilds the button's visibility, label, colour and
   * background with the friend-then-followed-then-default order. Other payload values are ignored,
   * and the avatar and text rows are left as bound.
   */
  override fun convert(
    holder: BaseViewHolder,
    item: UserSearchEntityListEntity,
    payloads: List<Any>
  ) {
    val controls: UserSearchEntityListEntity = item
    val iterator: Iterator<Any> = payloads.iterator()

    while (iterator.hasNext()) {
      val payload = iterator.next() as Int
      if (payload == payloadFollow) {

        // 关注和取消关注
        val followTxt = holder.getView<TextView>(R.id.tv_gz_btn)
        var txtFollow = "关注"
        var colorList = this@UserSearchAdapter.context.resources.getColorStateList(R.color.c_c_ffdb465f)



        if (followStyle == 1) {
          holder.setGone(R.id.tv_gz_btn, false)
          if (controls.friendFlag) {
            colorList = this@UserSearchAdapter.context.resources.getColorStateList(R.color.cc_ffc1c1c1)
            txtFollow = "互关"
            holder.setBackgroundResource(R.id.tv_gz_btn, R.drawable.shape_guanzhu_def_tv_btn_bg)
          } else if (controls.followFlag) {
            colorList = this@UserSearchAdapter.context.resources.getColorStateList(R.color.cc_ffc1c1c1)
            txtFollow = "已关注"
            holder.setBackgroundResource(R.id.tv_gz_btn, R.drawable.shape_guanzhu_def_tv_btn_bg)
          } else {
            colorList = this@UserSearchAdapter.context.resources.getColorStateList(R.color.c_c_ffdb465f)
            holder.setBackgroundResource(R.id.tv_gz_btn, R.drawable.shape_guanzhu_no_tv_btn_bg)
          }
        } else {

          // In this branch the button is set visible before the state is applied.
          holder.setGone(R.id.tv_gz_btn, false)
          if (controls.friendFlag) {
            colorList = this@UserSearchAdapter.context.resources.getColorStateList(R.color.cc_ffc1c1c1)
            txtFollow = "互关"
            holder.setBackgroundResource(R.id.tv_gz_btn, R.drawable.shape_guanzhu_def_tv_btn_bg)
          } else if (controls.followFlag) {
            colorList = this@UserSearchAdapter.context.resources.getColorStateList(R.color.cc_ffc1c1c1)
            txtFollow = "已关注"
            holder.setBackgroundResource(R.id.tv_gz_btn, R.drawable.shape_guanzhu_def_tv_btn_bg)
          } else {
            colorList = this@UserSearchAdapter.context.resources.getColorStateList(R.color.c_c_ffdb465f)
            holder.setBackgroundResource(R.id.tv_gz_btn, R.drawable.shape_guanzhu_no_tv_btn_bg)
          }
        }

        // As in the full bind, the label is set first and the chosen colour last.
        ViewUtils.setHolderText(holder, R.id.tv_gz_btn, txtFollow)
        followTxt.setTextColor(colorList)


      }
    }

  }
//endregion

}
