/*
 * Dispatches clicks on the Me screen using an integer selector fixed at construction. Every branch
 * casts outerRef to MeFragment, then starts a screen, shows a dialog, previews an image or changes
 * which rows are visible. Branches read the fragment's host activity, userInfo, coverUrl and
 * flags. Those that need userInfo skip their action when it is null. Case 9 keeps its expanded or
 * collapsed state only in the arrow icon's drawable. Case 11 throttles repeat clicks using a
 * timestamp stored on the fragment.
 */
package com.jalsara.mbdh.main

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.res.ids.ViewIds
import app.share.wechat.AppUtils
import app.toast.ToastUtils
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.live.MyLivePlanActivity
import com.jalsara.mbdh.me.AboutActivity
import com.jalsara.mbdh.me.EditUserInfoActivity
import com.jalsara.mbdh.me.MeAttentionActivity
import com.jalsara.mbdh.me.MeFavoritesActivity
import com.jalsara.mbdh.me.MeMyOrderNewActivity
import com.jalsara.mbdh.me.MePrivateWorksActivity
import com.jalsara.mbdh.me.SettingActivity
import com.jalsara.mbdh.me.WalletActivity
import com.jalsara.mbdh.me.setting.SetCoverActivity
import com.jalsara.mbdh.me.yaoyiyao.YaoQianShuActivity
import com.jalsara.mbdh.ruzhu.RuzhuActivity
import com.jalsara.mbdh.ruzhu.ShiMingRenZhengActivity
import com.jalsara.mbdh.shopwindow.ShopWindowActivity
import com.jalsara.mbdh.shopwindow.ShopWindowOtherActivity
import com.tencent.mmkv.MMKV

/** Click listener for MeFragment views; [which] selects the action run on [outerRef]. */
class MeFragmentClickListener(val which: Int, val outerRef: Any) : View.OnClickListener {
    /**
     * The clicked view v is ignored, so only which decides the action. outerRef must be a
     * MeFragment, or the cast throws ClassCastException.
     */
    override fun onClick(v: View?) {
        when (which) {
            // Cases 0, 1 and 2 open the same screen and differ only in the last argument (0, 1,
            // 2). userInfo is passed as is, even when null.
            0 -> {
                val fragment = outerRef as MeFragment
                MeAttentionActivity.launch(fragment.getHostActivity(), fragment.intentIntBase, fragment.userInfo, 0)
            }
            1 -> {
                val fragment = outerRef as MeFragment
                MeAttentionActivity.launch(fragment.getHostActivity(), fragment.intentIntBase, fragment.userInfo, 1)
            }
            2 -> {
                val fragment = outerRef as MeFragment
                MeAttentionActivity.launch(fragment.getHostActivity(), fragment.intentIntBase, fragment.userInfo, 2)
            }
            3 -> {
                WalletActivity.start((outerRef as MeFragment).getHostActivity(), 0)
            }
            4 -> {
                val requireActivity = (outerRef as MeFragment).getHostActivity()
                // The InfoEntity is read back from the default MMKV store under "sp_info_entity".
                // It is null when nothing was stored under that key.
                val infoEntity = MMKV.defaultMMKV()
                    .decodeParcelable("sp_info_entity", InfoEntity::class.java)
                // The toast appears only when a stored entity exists but its vipcode is empty. The
                // link is shared only when a stored entity has a non-null vipcode. With no stored
                // entity, nothing happens.
                if (infoEntity != null && TextUtils.isEmpty(infoEntity.vipcode)) {
                    ToastUtils.showToast("请先更新您的个人资料")
                } else {
                    infoEntity?.vipcode?.let { AppUtils.shareVipLink(requireActivity, it) }
                }
            }
            5 -> {
                val fragment = outerRef as MeFragment
                fragment.showNewUserGiftDialog(fragment.getHostActivity())
            }
            6 -> {
                YaoQianShuActivity.startCheckLogin((outerRef as MeFragment).getHostActivity(), 0)
            }
            7 -> {
                MeMyOrderNewActivity.start((outerRef as MeFragment).getHostActivity())
            }
            8 -> {
                RuzhuActivity.startCheckLogin((outerRef as MeFragment).getHostActivity())
            }
            9 -> {
                val reAdapter = outerRef as MeFragment
                val context = reAdapter.getHostActivity()
                // No separate flag holds this toggle. If the arrow currently shows R.mipmap.dow
                // (matched by constantState), the section expands and the arrow becomes
                // R.mipmap.up. Otherwise the section collapses and the arrow goes back to dow.
                val iv_more = reAdapter.requireView().findViewById<View>(ViewIds.iv_more) as ImageView
                if (iv_more.drawable.current
                        .constantState == context.resources.getDrawable(R.mipmap.dow).constantState
                ) {
                    (reAdapter.requireView().findViewById<View>(ViewIds.iv_more) as ImageView)
                        .setImageResource(R.mipmap.up)
                    (reAdapter.requireView().findViewById<View>(ViewIds.ll_my_Favorites) as LinearLayout)
                        .visibility = View.VISIBLE
                    (reAdapter.requireView().findViewById<View>(ViewIds.ll_private_works) as LinearLayout)
                        .visibility = View.VISIBLE
                    (reAdapter.requireView().findViewById<View>(ViewIds.ll_about) as LinearLayout)
                        .visibility = View.VISIBLE
                    (reAdapter.requireView().findViewById<View>(ViewIds.ll_useredit) as LinearLayout)
                        .visibility = View.VISIBLE
                    (reAdapter.requireView().findViewById<View>(ViewIds.ll_setting) as LinearLayout)
                        .visibility = View.VISIBLE
                    // When expanding, ll_shimingrengzhen shows only while audit is false, and
                    // ll_chuchuang_gl only while hasShowcase is true. If userInfo is null, both
                    // rows keep their current visibility.
                    reAdapter.userInfo?.let {
                        if (it.audit) {
                            (reAdapter.requireView().findViewById<View>(ViewIds.ll_shimingrengzhen) as LinearLayout).visibility = View.GONE
                        } else {
                            (reAdapter.requireView().findViewById<View>(ViewIds.ll_shimingrengzhen) as LinearLayout).visibility = View.VISIBLE
                        }
                        if (it.hasShowcase) {
                            (reAdapter.requireView().findViewById<View>(ViewIds.ll_chuchuang_gl) as LinearLayout).visibility = View.VISIBLE
                        } else {
                            (reAdapter.requireView().findViewById<View>(ViewIds.ll_chuchuang_gl) as LinearLayout).visibility = View.GONE
                        }
                    }
                    // The ll_yueju_live row follows the fragment's yueJuLiveEnabled flag, not
                    // userInfo.
                    if (reAdapter.yueJuLiveEnabled) {
                        (reAdapter.requireView().findViewById<View>(ViewIds.ll_yueju_live) as LinearLayout).visibility = View.VISIBLE
                    } else {
                        (reAdapter.requireView().findViewById<View>(ViewIds.ll_yueju_live) as LinearLayout).visibility = View.GONE
                    }
                } else {
                    (reAdapter.requireView().findViewById<View>(ViewIds.iv_more) as ImageView)
                        .setImageResource(R.mipmap.dow)
                    (reAdapter.requireView().findViewById<View>(ViewIds.ll_my_Favorites) as LinearLayout)
                        .visibility = View.GONE
                    (reAdapter.requireView().findViewById<View>(ViewIds.ll_private_works) as LinearLayout)
                        .visibility = View.GONE
                    (reAdapter.requireView().findViewById<View>(ViewIds.ll_about) as LinearLayout)
                        .visibility = View.GONE
                    (reAdapter.requireView().findViewById<View>(ViewIds.ll_useredit) as LinearLayout)
                        .visibility = View.GONE
                    (reAdapter.requireView().findViewById<View>(ViewIds.ll_setting) as LinearLayout)
                        .visibility = View.GONE
                    // Collapsing hides both rows whatever audit and hasShowcase hold.
                    reAdapter.userInfo?.let {
                        if (it.audit) {
                            (reAdapter.requireView().findViewById<View>(ViewIds.ll_shimingrengzhen) as LinearLayout).visibility = View.GONE
                        } else {
                            (reAdapter.requireView().findViewById<View>(ViewIds.ll_shimingrengzhen) as LinearLayout).visibility = View.GONE
                        }
                        if (it.hasShowcase) {
                            (reAdapter.requireView().findViewById<View>(ViewIds.ll_chuchuang_gl) as LinearLayout).visibility = View.GONE
                        } else {
                            (reAdapter.requireView().findViewById<View>(ViewIds.ll_chuchuang_gl) as LinearLayout).visibility = View.GONE
                        }
                    }
                    (reAdapter.requireView().findViewById<View>(ViewIds.ll_yueju_live) as LinearLayout).visibility = View.GONE
                }
            }
            10 -> {
                // 256 + 1 gives 257, the same value that cases 17 and 21 pass.
                ShiMingRenZhengActivity.startForResult(outerRef as MeFragment, 256 + 1)
            }
            11 -> {
                val currentTimeMillis = System.currentTimeMillis()
                val reAdapter = outerRef as MeFragment
                // Clicks that come sooner than clickIntervalMs after the last accepted one are
                // dropped. For example, with an interval of 1000 and lastClickTime 5000, a click
                // at 5600 is ignored. A click at 6200 runs and moves lastClickTime to 6200.
                if (currentTimeMillis - reAdapter.lastClickTime >= reAdapter.clickIntervalMs) {
                    reAdapter.lastClickTime = currentTimeMillis
                    // This passes 256, unlike the 257 used by cases 10, 17 and 21.
                    MeFragment.requestMediaPermissions(reAdapter, reAdapter.getHostActivity(), 256)
                }
            }
            12 -> {
                val reAdapter = outerRef as MeFragment
                // Only the sid is passed here, while case 13 passes the whole userInfo.
                reAdapter.userInfo?.let { ShopWindowActivity.start(reAdapter.getHostActivity(), it.sid) }
            }
            13 -> {
                val reAdapter = outerRef as MeFragment
                reAdapter.userInfo?.let { ShopWindowOtherActivity.start(reAdapter.getHostActivity(), it) }
            }
            14 -> {
                val context = (outerRef as MeFragment).getHostActivity()
                // Cases 14 and 15 build a bare Intent with no extras.
                context.startActivity(Intent(context, MeFavoritesActivity::class.java))
            }
            15 -> {
                val context = (outerRef as MeFragment).getHostActivity()
                context.startActivity(Intent(context, MePrivateWorksActivity::class.java))
            }
            16 -> {
                AboutActivity.start((outerRef as MeFragment).getHostActivity())
            }
            17 -> {
                // This static flag is set before the launch and stays true afterwards, since
                // nothing here resets it.
                EditUserInfoActivity.isLimitedMode = true
                val reAdapter = outerRef as MeFragment
                EditUserInfoActivity.launchForResult(reAdapter, 256 + 1, reAdapter.userInfo)
            }
            18 -> {
                // 打开月聚直播页面
                val context = (outerRef as MeFragment).getHostActivity()
                // Case 18 is the only branch that checks the host activity for null before using
                // it.
                if (context != null) {
                    context.startActivity(Intent(context, MyLivePlanActivity::class.java))
                }
            }
            19 -> {
                val fragment = outerRef as MeFragment
                // Cases 19 and 20 make the same call.
                fragment.toggleFloatGuide(fragment.getHostActivity(), true)
            }
            20 -> {
                val fragment = outerRef as MeFragment
                fragment.toggleFloatGuide(fragment.getHostActivity(), true)
            }
            21 -> {
                val fragment = outerRef as MeFragment
                // The fragment's current coverUrl goes to the cover screen with value 257.
                SetCoverActivity.start(fragment, 256 + 1, fragment.coverUrl)
            }
            22 -> {
                val reAdapter = outerRef as MeFragment
                reAdapter.userInfo?.let {
                    // The cover is previewed only when it is non-empty. Cases 23 and 24 pass photo
                    // without that check.
                    if (!TextUtils.isEmpty(it.cover)) {
                        AppUtils.previewImageInFragment(reAdapter, it.cover)
                    }
                }
            }
            23 -> {
                val fragment = outerRef as MeFragment
                fragment.userInfo?.let { AppUtils.previewImageInFragment(fragment, it.photo) }
            }
            24 -> {
                val fragment = outerRef as MeFragment
                fragment.userInfo?.let { AppUtils.previewImageInFragment(fragment, it.photo) }
            }
            25 -> {
                SettingActivity.start((outerRef as MeFragment).getHostActivity())
            }
            26 -> {
                val fragment = outerRef as MeFragment
                val activity = fragment.getHostActivity()
                // The activity is fetched before the userInfo check, then used with nickname and
                // TotalLikeCount.
                fragment.userInfo?.let { AppUtils.showZanTip(activity, it.nickname, it.TotalLikeCount) }
            }
            else -> throw NullPointerException()
        }
    }
}
