/*
 * A click listener for the video-release screen whose integer tag, fixed at construction, picks
 * one of nine actions, each of which casts obj to ReleaseVideoActivity and acts on views looked up
 * through ViewIds. Tags 0 and 1 switch between two tag groups by swapping text colours and
 * visibility. Tag 2 gates publishing behind a time throttle, a stored access token, a profile
 * check and, after 20 minutes, a network check plus an auth request. Tag 3 appends a topic marker
 * to the title. Tags 4 to 8 open other screens, show a visibility dialog, or hide the goods row.
 * All state lives in the activity, such as the style lists, startTimeMillis and the static text
 * watcher, so the listener keeps none of its own.
 */
package com.jalsara.mbdh.release

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.res.ids.ViewIds
import app.release.DismissClickListener
import app.share.wechat.AppUtils
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.location.AddLocationActivity
import com.jalsara.mbdh.login.ui.login.LoginActivity
import com.jalsara.mbdh.me.friend.FriendsActivity
import com.jalsara.mbdh.shopwindow.ShopWindowSelectActivity
import com.jalsara.mbdh.view.iconfont.MyIconFontTextView
import com.galrolio.module_view.view.flowlayout.TagFlowLayout
import com.zenravia.base.app.BaseApp
import com.tencent.mmkv.MMKV
import app.toast.ToastUtils
import unnamed.ShareTypeClickListener

/**
 * 发布视频页面的点击事件
 */
@Suppress("UNCHECKED_CAST")
class ActionClickListener(val tag: Int, val obj: Any) : View.OnClickListener {
    /**
     * The clicked view v is never read; the behaviour depends only on tag, and a tag outside 0..8
     * matches no branch and does nothing.
     */
    override fun onClick(v: View?) {
        when (tag) {
            0 -> {
                //表演视频
                val activity = obj as ReleaseVideoActivity
                // The active tab's text gets the brighter colour, while tag 1 gives this same
                // TextView the dimmer colour, so the two branches mirror each other.
                activity.findViewById<TextView>(ViewIds.tv_bysp).setTextColor(
                    ContextCompat.getColor(
                        activity.mActivity,
                        R.color.c_n_new_444444_B3FFFFFF
                    )
                )
                activity.findViewById<TextView>(ViewIds.tv_bysp).visibility = View.VISIBLE
                activity.findViewById<TagFlowLayout>(ViewIds.tag_flow_layout_bybq).visibility =
                    View.VISIBLE
                // The other option is dimmed and its flow layout hidden only when yjfgStyles has
                // entries; with a null or empty list, tv_yjsp and its layout keep whatever state
                // they had.
                if (activity.yjfgStyles != null && activity.yjfgStyles!!.size > 0) {
                    obj.findViewById<TextView>(ViewIds.tv_yjsp).setTextColor(
                        ContextCompat.getColor(
                            activity.mActivity,
                            R.color.c_n_new_A0A0A5_66FFFFFF
                        )
                    )
                    obj.findViewById<TextView>(ViewIds.tv_yjsp).visibility = View.VISIBLE
                    obj.findViewById<TagFlowLayout>(ViewIds.tag_flow_layout_yjfg).visibility =
                        View.GONE
                }
                if (activity.bybqStyles != null && activity.bybqStyles!!.size > 0) {
                    // A null entry is skipped, and any selected style whose name contains "剧场"
                    // shows ll_heji. This loop only ever shows the row; hiding it is left to tag
                    // 1.
                    for (innStylesEntity in activity.bybqStyles!!) {
                        //选中了名称含“剧场”的标签时显示合集
                        if (innStylesEntity != null && innStylesEntity.name.contains("剧场") && innStylesEntity.flag) {
                            obj.findViewById<LinearLayout>(ViewIds.ll_heji).visibility = View.VISIBLE
                        }
                    }
                }
                // The "who can see" row and its divider are shown only on this tab, and tag 1
                // hides both again.
                obj.findViewById<LinearLayout>(ViewIds.ll_shui_keyi_kan).visibility = View.VISIBLE
                obj.findViewById<View>(ViewIds.v_line_shui_ke_yi_kan).visibility = View.VISIBLE
            }

            1 -> {
                //切换到 tv_yjsp 选项
                val activity = obj as ReleaseVideoActivity
                // This mirrors tag 0: only when bybqStyles is non-empty are the bybq text dimmed
                // and its flow layout and ll_heji hidden.
                if (activity.bybqStyles != null && activity.bybqStyles!!.size > 0) {
                    activity.findViewById<TextView>(ViewIds.tv_bysp).visibility = View.VISIBLE
                    activity.findViewById<TextView>(ViewIds.tv_bysp).setTextColor(
                        ContextCompat.getColor(
                            activity.mActivity,
                            R.color.c_n_new_A0A0A5_66FFFFFF
                        )
                    )
                    activity.findViewById<TagFlowLayout>(ViewIds.tag_flow_layout_bybq).visibility =
                        View.GONE
                    activity.findViewById<LinearLayout>(ViewIds.ll_heji).visibility = View.GONE
                }
                activity.findViewById<TextView>(ViewIds.tv_yjsp).setTextColor(
                    ContextCompat.getColor(
                        activity.mActivity,
                        R.color.c_n_new_444444_B3FFFFFF
                    )
                )
                activity.findViewById<TextView>(ViewIds.tv_yjsp).visibility = View.VISIBLE
                activity.findViewById<TagFlowLayout>(ViewIds.tag_flow_layout_yjfg).visibility =
                    View.VISIBLE
                // The visibility row is hidden on this tab, so it comes back only through tag 0.
                activity.findViewById<LinearLayout>(ViewIds.ll_shui_keyi_kan).visibility =
                    View.GONE
                activity.findViewById<View>(ViewIds.v_line_shui_ke_yi_kan).visibility = View.GONE
            }

            2 -> {
                //发布
                val currentTimeMillis = System.currentTimeMillis()
                val activity = obj as ReleaseVideoActivity
                // This is a throttle. With retryDelayMillis 1000 and a last accepted click at
                // 5000, a click at 5500 is ignored, while a click at 6000 passes and becomes the
                // new start.
                if (currentTimeMillis - activity.startTimeMillis >= activity.retryDelayMillis) {
                    // The time is recorded before the later checks, so a click that stops at the
                    // login, profile or network step still opens a new throttle window.
                    activity.startTimeMillis = currentTimeMillis
                    val mmkv = MMKV.defaultMMKV()
                    // With the empty default, a missing token counts as logged out and leads to
                    // the login screen.
                    val accessToken = mmkv.decodeString("sp_access_token", "")
                    if (!TextUtils.isEmpty(accessToken)) {
                        val infoEntity: InfoEntity? =
                            mmkv.decodeParcelable("sp_info_entity", InfoEntity::class.java)
                        // If no profile is stored, the vipcode check is skipped and publishing
                        // goes on; only a stored profile with an empty vipcode stops here, with a
                        // toast.
                        if (infoEntity != null) {
                            if (TextUtils.isEmpty(infoEntity.vipcode)) {
                                ToastUtils.show("请先更新您的个人资料")
                                return
                            }
                        }
                        val startAppCurrentTimeMillis =
                            mmkv.decodeLong("sp_lastStartAppCurrentTimeMillisLong")
                        //距上次启动应用已超过 20 分钟
                        if ((System.currentTimeMillis() - (20 * 60 * 1000).toLong()) >= startAppCurrentTimeMillis) {
                            // hasNet stays false when BaseApp.baseApp is null or there is no
                            // active network, and both cases end in the connection-error toast.
                            var hasNet = false
                            val application = BaseApp.baseApp
                            if (application != null) {
                                //获取手机所有连接管理对象
                                val manager = application
                                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                //获取NetworkInfo对象
                                val networkInfo = manager.activeNetworkInfo
                                if (networkInfo != null) {
                                    //判断当前网络是否可用
                                    hasNet = networkInfo.isAvailable
                                }
                            }
                            if (!hasNet) {
                                ToastUtils.showWithContext(activity.mActivity, activity.getString(R.string.connect_error))
                                return
                            }
                            // The auth parameters are sent with request code 113 through
                            // uploadHttpServer. An empty map, or a null uploadHttpServer through
                            // the ?. call, sends nothing, and this branch never calls
                            // checkBeforeSubmit itself.
                            val map = AppUtils.buildAuthParams(activity.mActivity)
                            if (map!!.size > 0) {
                                activity.uploadHttpServer?.sendRequest(
                                    113,
                                    map.toMutableMap()
                                )
                            }
                        } else {
                            // Within 20 minutes of the stored start time, submission skips the
                            // network check and the auth request.
                            activity.checkBeforeSubmit()
                        }
                    } else {
                        // With no token, the click opens the login screen with int value 1 instead
                        // of publishing.
                        LoginActivity.LoginActivityLauncher.startWithIntValue(
                            activity.mActivity,
                            1
                        )
                    }
                }
            }

            3 -> {
                //参与话题：在输入框后面追加一个空格和 # 号
                val activity = obj as ReleaseVideoActivity
                // Appending to "hello" gives "hello #", and the cursor is then moved to the end,
                // index 7.
                activity.findViewById<EditText>(ViewIds.et_title).append(" #")
                activity.findViewById<EditText>(ViewIds.et_title).setSelection(
                    activity.findViewById<EditText>(ViewIds.et_title).text.toString().length
                )
                // total is the last index after the append, for example 6 for "hello #", and it is
                // handed only to a newly created watcher.
                val total =
                    activity.findViewById<EditText>(ViewIds.et_title).text.lastIndex
                // Each topic click clears hasPendingCover.
                activity.hasPendingCover = false
                // The watcher is static on ReleaseVideoActivity. Once it exists, later clicks only
                // reset isUpdating and never pass the new total, and addTextChangedListener runs
                // only when the watcher is first created.
                if (ReleaseVideoActivity.textWatcher != null) {
                    ReleaseVideoActivity.textWatcher?.isUpdating = false
                } else {
                    ReleaseVideoActivity.textWatcher =
                        ReleaseVideoActivity.MentionHighlightWatcher(
                            false,
                            total,
                            activity.findViewById<EditText>(ViewIds.et_title)
                        )
                    activity.findViewById<EditText>(ViewIds.et_title)
                        .addTextChangedListener(ReleaseVideoActivity.textWatcher)
                }
            }

            4 -> {
                //邀请好友
                val activity = obj as ReleaseVideoActivity
                // When mActivity is null, nothing is started.
                activity.mActivity?.let { it.startActivity(Intent(it, FriendsActivity::class.java)) }
            }

            5 -> {
                //定位
                val activity = obj as ReleaseVideoActivity
                val context = activity.mActivity!!
                // Request code 256 is what the location result carries back to this activity's
                // onActivityResult.
                context.startActivityForResult(
                    Intent(context, AddLocationActivity::class.java),
                    256
                )
            }
            6 -> {
                //可见范围选择
                val activity = obj as ReleaseVideoActivity
                // Unlike tag 4, the !! here throws if mActivity is null.
                val context = activity.mActivity!!
                val dialog =
                    Dialog(
                        context,
                        R.style.BottomDialog
                    )
                val contentView =
                    LayoutInflater.from(context).inflate(R.layout.dialog_select, null)
                val myIconFontTextViewClose = contentView!!.findViewById<MyIconFontTextView>(
                    R.id.my_icon_font_text_view_close
                )
                val llSelect0 = contentView.findViewById<LinearLayout>(R.id.ll_0)
                val llSelect1 = contentView.findViewById<LinearLayout>(R.id.ll_1)
                val llSelect2 = contentView.findViewById<LinearLayout>(R.id.ll_2)
                val myIconFontTextView0 = contentView.findViewById<MyIconFontTextView>(
                    R.id.my_icon_font_text_view_gou_0
                )
                val myIconFontTextView1 = contentView.findViewById<MyIconFontTextView>(
                    R.id.my_icon_font_text_view_gou_1
                )
                val myIconFontTextView2 = contentView.findViewById<MyIconFontTextView>(
                    R.id.my_icon_font_text_view_gou_2
                )
                // All three checkmarks are hidden first, and then the one matching the current
                // tv_share_type text is shown; any unrecognised text falls back to the first row,
                // "公开".
                myIconFontTextView0.setVisibility(View.GONE)
                myIconFontTextView1.setVisibility(View.GONE)
                myIconFontTextView2.setVisibility(View.GONE)
                when (activity.findViewById<TextView>(ViewIds.tv_share_type).text) {
                    "公开" -> myIconFontTextView0.setVisibility(View.VISIBLE)
                    "好友可见" -> myIconFontTextView1.setVisibility(View.VISIBLE)
                    "私密" -> myIconFontTextView2.setVisibility(View.VISIBLE)
                    else -> myIconFontTextView0.setVisibility(View.VISIBLE)
                }
                // 关闭弹窗
                myIconFontTextViewClose.setOnClickListener(DismissClickListener(dialog))
                // The rows get indexes 0, 1 and 2, in the same order as the checkmarks, along with
                // the dialog so the listener can close it.
                llSelect0.setOnClickListener(ShareTypeClickListener(0, activity, dialog))
                llSelect1.setOnClickListener(ShareTypeClickListener(1, activity, dialog))
                llSelect2.setOnClickListener(ShareTypeClickListener(2, activity, dialog))
                dialog.setContentView(contentView)
                // layoutParams is read only after setContentView, because a view inflated with a
                // null parent has none until it is attached. The width is then set to the full
                // screen width in pixels.
                val params = contentView.layoutParams
                params.width = context.resources.displayMetrics.widthPixels
                contentView.layoutParams = params
                /* 设置弹窗的显示位置，底部 */
                val window = dialog.window
                // The dialog window sits at the bottom with the slide animation style, and
                // setCancelable(true) lets the back key dismiss it.
                window!!.setGravity(Gravity.BOTTOM)
                val window2 = dialog.window
                window2!!.setWindowAnimations(R.style.BottomDialog_Animation)
                dialog.setCancelable(true)
                dialog.show()
            }
            7 -> {
                //选择橱窗
                val activity = obj as ReleaseVideoActivity
                val context = activity.mActivity
                // showcaseInfo must be non-null before this tag is clicked, since it is
                // dereferenced ahead of the context check.
                val sid = activity.showcaseInfo!!.sid
                if (context != null) {
                    val intent = Intent(context, ShopWindowSelectActivity::class.java)
                    // The selector opens with request code 259 only for a positive sid; a null sid
                    // or one of 0 or less does nothing.
                    if (sid != null && sid > 0) {
                        intent.putExtra("intent_int", sid)
                        context.startActivityForResult(intent, 259)
                    }
                }
            }
            8 -> {
                //删除橱窗商品
                val activity = obj as ReleaseVideoActivity
                // This only hides the goods row and does not clear any showcase data on the
                // activity.
                activity.findViewById<LinearLayout>(ViewIds.ll_goods_item).visibility = View.GONE
            }
        }
    }

}
