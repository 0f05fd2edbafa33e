/*
 * Routes every click on the article detail screen through one listener whose integer kind, fixed
 * at construction, picks the action. The branch casts the target to ArticleDetailsNewActivity and
 * reads or writes its shared fields, such as productInfo, memoExpanded and lastClickTime.
 * ArticleDetailsNewActivity.initListeners binds each view to its kind, so the numbers here and
 * there must stay in step. Most branches hand off to the activity's companion helpers or to
 * requestDigg, and the server responses come back to the activity by tag.
 */
package com.jalsara.mbdh.article

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.res.ids.ViewIds
import app.ui.dialog.ShareSortDialog
import com.jalsara.mbdh.login.ui.login.LoginActivity
import com.jalsara.mbdh.shopwindow.ShoppingCartAddressActivity
import com.jalsara.mbdh.view.scrollview.RecyclerScrollView
import com.tencent.mmkv.MMKV

/**
 * target is held as Any, but every branch casts it to ArticleDetailsNewActivity, so any other
 * object fails with a ClassCastException on the first click.
 */
class ArticleClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    //处理所有的点击事件

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val t = target as ArticleDetailsNewActivity
                // memoExpanded remembers which end the scroll view was last sent to. After a jump
                // to the bottom it is true, so the next click on the comment icon or count returns
                // to the top.
                if (t.memoExpanded) {
                    t.findViewById<RecyclerScrollView>(ViewIds.recycler_scroll_view).fullScroll(View.FOCUS_UP)
                    t.memoExpanded = false
                } else {
                    t.findViewById<RecyclerScrollView>(ViewIds.recycler_scroll_view).fullScroll(View.FOCUS_DOWN)
                    t.memoExpanded = true
                }
            }

            1 -> {
                val t = target as ArticleDetailsNewActivity
                // 评论区 title
                if (t.memoExpanded) {
                    t.findViewById<RecyclerScrollView>(ViewIds.recycler_scroll_view).fullScroll(View.FOCUS_UP)
                    t.memoExpanded = false
                } else {
                    t.findViewById<RecyclerScrollView>(ViewIds.recycler_scroll_view).fullScroll(View.FOCUS_DOWN)
                    t.memoExpanded = true
                }
            }

            2 -> {
                val t = target as ArticleDetailsNewActivity
                ArticleDetailsNewActivity.share(t)
            }

            3 -> {
                val t = target as ArticleDetailsNewActivity
                ArticleDetailsNewActivity.share(t)
            }

            4 -> ArticleDetailsNewActivity.openCreatorProfile(target as ArticleDetailsNewActivity)
            5 -> ArticleDetailsNewActivity.openCreatorProfile(target as ArticleDetailsNewActivity)
            6 -> {
                val t = target as ArticleDetailsNewActivity
                // Nothing happens until the detail response (tag 100) has set productInfo.
                val product = t.productInfo ?: return
                val creatorId: Int? = product.creatorId
                val thisClickTime = System.currentTimeMillis() //记录本次点击时间
                // A click less than doubleClickInterval (2000 ms) after the last accepted one is
                // dropped without moving lastClickTime. With an accepted click at 0 ms, clicks at
                // 1500 and 1900 ms are both ignored and one at 2100 ms is accepted.
                if (thisClickTime - t.lastClickTime < t.doubleClickInterval) {
                    //识别为快速点击

                } else {
                    t.lastClickTime = thisClickTime
                    if (creatorId != null && creatorId > 0) {
                        val access_token = MMKV.defaultMMKV().decodeString("sp_access_token", "")
                        if (!TextUtils.isEmpty(access_token)) {
                            val tvGuan = t.findViewById<TextView>(ViewIds.tv_guan_zhu).text
                            // 关注或取消关注
                            val businessCode: String
                            val isFollowed: Boolean
                            // The button text drawn by updateFollowButton holds the follow state.
                            // "关注" means not followed and sends type 101 with isFollowed false;
                            // any other text sends type 102 with isFollowed true, and "互相关注"
                            // switches the business code to Friend.
                            if (tvGuan.toString() == "关注") {
                                businessCode = "FollowUser"
                                isFollowed = false
                            } else {
                                businessCode = if (tvGuan.toString() == "互相关注") "Friend" else "FollowUser"
                                isFollowed = true
                            }
                            val type = if (isFollowed) 102 else 101
                            t.requestDigg(type, businessCode, creatorId, isFollowed, access_token!!)
                        } else {
                            // Without a stored access token, the follow request is replaced by
                            // opening LoginActivity.
                            val mActivity = t.mActivity
                            mActivity?.startActivity(Intent(mActivity, LoginActivity::class.java))
                        }
                    }
                }
            }

            7 -> {
                val t = target as ArticleDetailsNewActivity
                val articleEntity = t.productInfo
                if (articleEntity != null) {
                    ShareSortDialog(articleEntity.productId, articleEntity.sequence, 0, 4)
                        .show(t.supportFragmentManager, "")
                }
            }

            8 -> {
                val t = target as ArticleDetailsNewActivity
                if (t.productInfo != null) {
                    val mActivity = t.mActivity
                    val myProductID = t.productInfo!!.myProductId.toString()
                    val productID = t.productInfo!!.productId.toString()
                    ShoppingCartAddressActivity.start(mActivity, myProductID, productID)
                }
            }

            9 -> {
                val t = target as ArticleDetailsNewActivity
                val product = t.productInfo ?: return
                val productId = product.productId
                // diggArticle applies the same click window and login check as the follow branch
                // before it sends the like.
                ArticleDetailsNewActivity.diggArticle(t, productId)
            }

            10 -> {
                val t = target as ArticleDetailsNewActivity
                val productInfo = t.productInfo ?: return
                val articleId = productInfo.productId
                ArticleDetailsNewActivity.diggArticle(t, articleId)
            }

            else -> throw NullPointerException()
        }
    }
}
