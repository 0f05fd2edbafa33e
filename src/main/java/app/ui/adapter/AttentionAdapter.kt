/*
 * Binds each Content row of a follow list: avatar, a badge, name, introduction and a follow button
 * whose label, background and text color come from friendFlag and followFlag. The full convert
 * redraws the whole row. The payload convert redraws only the button, and only for a payload equal
 * to followPayload, so a caller can change a row's flags and refresh it without reloading the
 * avatar. mode decides whether the user's own row may hide the button; it is read at bind time, so
 * changing it only affects rows bound afterwards.
 */
package app.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.imageloader.ImageLoaderDelegate
import app.imageloader.LauncherIds
import app.util.Helpers
import com.bumptech.glide.request.RequestOptions as g
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.Content
import de.hdodenhof.circleimageview.CircleImageView

class AttentionAdapter :
        BaseQuickAdapter<Content, BaseViewHolder>(R.layout.app_attention_tab0_recycle_item),
        com.chad.library.adapter.base.module.LoadMoreModule {
    //为 1 时关注按钮始终显示，否则自己的条目隐藏按钮
    var mode = 0

    /**
     * Payload value that the partial convert looks for; any other Int payload passes through it
     * without touching a view.
     */
    val followPayload = 0x321
    /**
     * Full bind. Every visibility, and the button's text, background and color, is set on every
     * path, so a recycled holder keeps none of these from its previous row.
     */
    override fun convert(holder: BaseViewHolder, item: Content) {
        var vTopLine = holder.getView<View>(R.id.v_top_line)
        // Row 0 gets no top divider and every later row shows one, so the lines sit only between
        // rows.
        if (holder.layoutPosition == 0) {
            vTopLine.visibility = View.GONE
        } else {
            vTopLine.visibility = View.VISIBLE
        }
        var civ = holder.getView<CircleImageView>(R.id.circle_image_view_tx)
        // loader is nullable. When no loader is set the call is skipped and the avatar view keeps
        // whatever it showed before. def_usericon is shown while loading and on failure.
        ImageLoaderDelegate.instance.loader?.loadImageWithOptions(context,
                g().placeholder(LauncherIds.def_usericon).error(LauncherIds.def_usericon),
                item.pic, civ
        )
        val ivYuejuGou = holder.getView<ImageView>(R.id.iv_yueju_gou)
        // INVISIBLE rather than GONE keeps the badge's space in the layout, so rows with and
        // without it keep the same spacing.
        if (item.isInn) {
            ivYuejuGou.visibility = View.VISIBLE
        } else {
            ivYuejuGou.visibility = View.INVISIBLE
        }
        app.layout.ViewUtils.setTextOrEmpty(holder.getView<TextView>(R.id.tv_name), item.title)
        app.layout.ViewUtils.setTextWithFallback(
                holder.getView<TextView>(R.id.tv_content), item.introduction,
                "这个人很懒，还没有简介哦~"
        )
        val tvBtnGz = holder.getView<TextView>(R.id.tv_gz_btn)
        // Button labels: 关注 when not followed, 已关注 when followed, 互关 for a mutual follow.
        val guanzhu_TAG = "关注"
        val hu_guanzhu_TAG = "已关注"
        val huGuan_TAG = "互关"
        var color5 = context.resources.getColorStateList(R.color.c_c_ffdb465f)
        // color5 and newText start as the not-followed look; whichever branch below runs
        // overwrites both.
        var newText = ""

        // friendFlag is checked before followFlag. With both true the button reads 互关 with the
        // grey color and def background; with only followFlag it reads 已关注 with the same look;
        // with neither it reads 关注 with c_c_ffdb465f and the no background. Mode 1 never hides the
        // button.
        when (mode) {
            1 -> {
                holder.setGone(R.id.tv_gz_btn, false)
                if (item.friendFlag) {
                    color5 = context.resources.getColorStateList(R.color.cc_ffc1c1c1)
                    holder.setBackgroundResource(
                            R.id.tv_gz_btn, R.drawable.shape_guanzhu_def_tv_btn_bg
                    )
                    newText = huGuan_TAG
                } else if (item.followFlag) {
                    color5 = context.resources.getColorStateList(R.color.cc_ffc1c1c1)
                    holder.setBackgroundResource(
                            R.id.tv_gz_btn, R.drawable.shape_guanzhu_def_tv_btn_bg
                    )
                    newText = hu_guanzhu_TAG
                } else {
                    color5 = context.resources.getColorStateList(R.color.c_c_ffdb465f)
                    holder.setBackgroundResource(
                            R.id.tv_gz_btn, R.drawable.shape_guanzhu_no_tv_btn_bg
                    )
                    newText = guanzhu_TAG
                }

                app.layout.ViewUtils.setHolderText(holder, R.id.tv_gz_btn, newText)
            }
            else -> {
                // Outside mode 1 the button is hidden only on the row whose isMeFlag is true; the
                // label and colors are still computed for it.
                if (item.isMeFlag) {
                    holder.setGone(R.id.tv_gz_btn, true)
                } else {
                    holder.setGone(R.id.tv_gz_btn, false)
                }
                if (item.friendFlag) {
                    color5 = context.resources.getColorStateList(R.color.cc_ffc1c1c1)
                    holder.setBackgroundResource(
                            R.id.tv_gz_btn, R.drawable.shape_guanzhu_def_tv_btn_bg
                    )
                    newText = huGuan_TAG
                } else if (item.followFlag) {
                    color5 = context.resources.getColorStateList(R.color.cc_ffc1c1c1)
                    holder.setBackgroundResource(
                            R.id.tv_gz_btn, R.drawable.shape_guanzhu_def_tv_btn_bg
                    )
                    newText = hu_guanzhu_TAG
                } else {
                    color5 = context.resources.getColorStateList(R.color.c_c_ffdb465f)
                    holder.setBackgroundResource(
                            R.id.tv_gz_btn, R.drawable.shape_guanzhu_no_tv_btn_bg
                    )
                    newText = guanzhu_TAG
                }

                app.layout.ViewUtils.setHolderText(holder, R.id.tv_gz_btn, newText)
            }
        }


        // The color is applied once after the when, so both mode branches share this single call.
        tvBtnGz.setTextColor(color5)
    }

    /**
     * Partial bind. For each payload equal to followPayload it recomputes only the follow button
     * from the item's current flags, leaving avatar, badge, name and introduction as they are.
     * Each payload is cast to Int, so a payload of another type throws ClassCastException. Several
     * matching payloads in one list repeat the same work with the same result.
     */
    override fun convert(
            helper: BaseViewHolder,
            item: Content,
            payloads: List<Any>
    ) {
        payloads.forEach { payload ->
            (payload as Int).let { payload ->
                if (payload == followPayload) {
                    val tvBtnGz = helper.getView<TextView>(R.id.tv_gz_btn)
                    val guanzhu_TAG = "关注"
                    val hu_guanzhu_TAG = "已关注"
                    val huGuan_TAG = "互关"
                    var color5 = context.resources.getColorStateList(R.color.c_c_ffdb465f)
                    var newText = ""
                    when (mode) {
                        1 -> {
                            helper.setGone(R.id.tv_gz_btn, false)
                            // Same priority as the full bind: friendFlag wins over followFlag, and
                            // neither gives the 关注 look.
                            if (item.friendFlag) {
                                color5 = context.resources.getColorStateList(R.color.cc_ffc1c1c1)
                                helper.setBackgroundResource(
                                        R.id.tv_gz_btn, R.drawable.shape_guanzhu_def_tv_btn_bg
                                )
                                newText = huGuan_TAG
                            } else if (item.followFlag) {
                                color5 = context.resources.getColorStateList(R.color.cc_ffc1c1c1)
                                helper.setBackgroundResource(
                                        R.id.tv_gz_btn, R.drawable.shape_guanzhu_def_tv_btn_bg
                                )
                                newText = hu_guanzhu_TAG
                            } else {
                                color5 = context.resources.getColorStateList(R.color.c_c_ffdb465f)
                                helper.setBackgroundResource(
                                        R.id.tv_gz_btn, R.drawable.shape_guanzhu_no_tv_btn_bg
                                )
                                newText = guanzhu_TAG
                            }

                            helper.getViewOrNull<TextView>(R.id.tv_gz_btn)?.apply {
                                // By this point newText is always one of the three non-empty
                                // labels, so this check always keeps newText.
                                val backupText = if (TextUtils.isEmpty(newText)) {
                                    ""
                                } else {
                                    newText
                                }
                                setText(backupText)
                            }
                        }
                        else -> {
                            helper.setGone(R.id.tv_gz_btn, false)
                            // Flag priority and resulting looks match the mode 1 branch above.
                            if (item.friendFlag) {
                                color5 = context.resources.getColorStateList(R.color.cc_ffc1c1c1)
                                helper.setBackgroundResource(
                                        R.id.tv_gz_btn, R.drawable.shape_guanzhu_def_tv_btn_bg
                                )
                                newText = huGuan_TAG
                            } else if (item.followFlag) {
                                color5 = context.resources.getColorStateList(R.color.cc_ffc1c1c1)
                                helper.setBackgroundResource(
                                        R.id.tv_gz_btn, R.drawable.shape_guanzhu_def_tv_btn_bg
                                )
                                newText = hu_guanzhu_TAG
                            } else {
                                color5 = context.resources.getColorStateList(R.color.c_c_ffdb465f)
                                helper.setBackgroundResource(
                                        R.id.tv_gz_btn, R.drawable.shape_guanzhu_no_tv_btn_bg
                                )
                                newText = guanzhu_TAG
                            }
                            helper.getViewOrNull<TextView>(R.id.tv_gz_btn)?.apply {
                                val backupText = if (TextUtils.isEmpty(newText)) {
                                    ""
                                } else {
                                    newText
                                }
                                setText(backupText)
                            }

                        }
                    }

                    // Color is set after the when, as in the full bind, using the value picked by
                    // the branch that ran.
                    tvBtnGz.setTextColor(color5)
                }
            }
        }
    }
}
