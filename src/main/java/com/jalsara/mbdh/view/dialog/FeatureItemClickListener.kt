package com.jalsara.mbdh.view.dialog

import android.app.AlertDialog
import android.text.TextUtils
import android.view.View
import app.share.wechat.AppUtils
import app.ui.dialog.ShareDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jalsara.mbdh.bean.ShareRVItemEntity
import com.tencent.mmkv.MMKV

/**
 * Handles taps on the share sheet's feature row by the item's name: report, cancel a forward,
 * set who can see the video (公开/好友可见/私密 send share type 0/1/2), delete it, or block its
 * author. The replies arrive in ShareDialog.onSuccess2 under request codes 102 to 108.
 */
class FeatureItemClickListener(private val owner: ShareDialog) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as ShareRVItemEntity
        val entity = owner.entity
        // Without a context the tap is ignored.
        val context = owner.context ?: return
        // The default is empty, so without a stored token 权限设置 and 删除 do nothing.
        val accessToken = MMKV.defaultMMKV().decodeString("sp_access_token", "")
        // Matches on the displayed name, so renaming an item in the list silently disables its
        // action.
        when (item.name) {
            "举报" -> {
                AppUtils.openReport(context, 0, entity.videoId)
                owner.dismiss()
            }
            "取消转发" -> owner.sendSetRequest(true, 107, "ShareVideo", entity.videoId)
            "权限设置" -> {
                if (TextUtils.isEmpty(accessToken)) return
                val types = arrayOf("公开", "好友可见", "私密")
                AlertDialog.Builder(context)
                    .setItems(types) { dialog, which ->
                        dialog.dismiss()
                        // which is the chosen row, 0, 1 or 2 in the order of types, passed on as
                        // the share type.
                        owner.shareToPlatform(context, accessToken!!, which)
                    }
                    .show()
            }
            "删除" -> {
                if (TextUtils.isEmpty(accessToken)) return
                val presenter = owner.presenter ?: return
                val map: MutableMap<String, Any> = HashMap()
                map["access_token"] = accessToken!!
                map["videoId"] = entity.videoId
                // The reply comes back under request code 105. Unlike 举报, the sheet stays open
                // here.
                presenter.sender.removeVideo(105, map)
            }
            "黑名单" -> owner.sendSetRequest(false, 108, "BlackList", entity.sid)
        }
    }
}
