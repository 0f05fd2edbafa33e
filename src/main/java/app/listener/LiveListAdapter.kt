/*
 * One page per live room in a vertical pager-style list, with load-more. The full convert resets a
 * page. It sets the room picture, name, ID, audience count and follow button, hides the goods card
 * and both gift banners, attaches the audience and barrage lists once per view and applies
 * bottomCount. The payload convert updates one part of a page. The goods card and gift banners are
 * timed with RxJava timers on the main thread. Each timer is held in a CompositeDisposable that is
 * cleared before the next one starts, so a newer event restarts the countdown.
 */
package app.listener

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.imageloader.DrawableIds
import app.imageloader.ImageLoaderDelegate
import app.imageloader.LauncherIds
import app.share.wechat.GiftResources
import app.ui.adapter.OnlineAudienceAdapter
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.huawei.base.push.MyBarrageListAdapter
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.LiveListEntityListObject
import com.jalsara.mbdh.push.MyGiftTag
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

/**
 * The pages of the swipe-through live rooms: one room a page, with its online audience, barrage,
 * two gift banners and the goods on offer. The activity changes a page through the payloads.
 */
class LiveListAdapter : BaseQuickAdapter<LiveListEntityListObject, BaseViewHolder>(R.layout.app_live_room_up_down_list_item), LoadMoreModule {
    /**
     * Payload codes for notifyItemChanged(position, payload). Each code runs its branch in the
     * payload convert, and other values are ignored.
     */
    val payloadGift = 801
    val payloadActive = 802
    val payloadOnlineNum = 803
    val payloadFollow = 804
    val payloadGoodsClose = 805

    /** Bottom margin (px) of the room controls, above the navigation bar. */
    var bottomCount = 0

    /** The goods banner timers. */
    @JvmField
    val disposables = CompositeDisposable()
    /**
     * There is one timer set per banner slot, indexed 0 and 1. They belong to the adapter, not to
     * a page, so a gift on any page restarts that slot's countdown.
     */
    private val giftDisposables = arrayOf(CompositeDisposable(), CompositeDisposable())

    /** The online audience list of the page at position, while it is bound. */
    fun getOnlineUserAdapter(position: Int): OnlineAudienceAdapter? =
        (getViewByPosition(position, R.id.recycler_view_top_right_online_audience) as? RecyclerView)?.adapter as? OnlineAudienceAdapter

    /**
     * Hiding the goods card and banners here keeps a recycled page from showing the previous
     * room's.
     */
    override fun convert(holder: BaseViewHolder, item: LiveListEntityListObject) {
        val options = RequestOptions().placeholder(LauncherIds.def_usericon).error(LauncherIds.def_usericon)
        ImageLoaderDelegate.instance?.loadImageWithOptions(context, options, item.photo, holder.getView(R.id.iv_live_bg))
        holder.setText(R.id.tv_live_room_detail_name, item.nickname ?: "")
        holder.setText(R.id.tv_room_id, "ID:" + item.videoId)
        holder.setText(R.id.tv_watcher_number, item.onlineNum.toString())
        // The follow button is hidden when followFlag or sidIsMeFlag is set.
        holder.getView<View>(R.id.tv_guanzhu).visibility = if (item.followFlag || item.sidIsMeFlag) View.GONE else View.VISIBLE
        holder.getView<View>(R.id.cl_goods_active_ing).visibility = View.GONE
        holder.getView<View>(R.id.rl_gift_item0).visibility = View.GONE
        holder.getView<View>(R.id.rl_gift_item1).visibility = View.GONE
        val audience = holder.getView<RecyclerView>(R.id.recycler_view_top_right_online_audience)
        // The audience and barrage adapters are created only the first time a view is bound and
        // kept when the view is recycled.
        if (audience.adapter == null) {
            audience.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            audience.adapter = OnlineAudienceAdapter()
        }
        val barrage = holder.getView<RecyclerView>(R.id.rv_barrage)
        if (barrage.adapter == null) {
            // reverseLayout true stacks barrage lines from the bottom up.
            barrage.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, true)
            barrage.adapter = MyBarrageListAdapter(context)
        }
        val bottom = holder.getView<View>(R.id.ll_bottom_btns)
        // The cast requires the controls' parent to be a RelativeLayout. Setting layoutParams
        // again makes the new margin take effect.
        val params = bottom.layoutParams as RelativeLayout.LayoutParams
        params.bottomMargin = bottomCount
        bottom.layoutParams = params
    }

    /**
     * BaseQuickAdapter calls this for partial rebinds. Each payload runs its branch in list order.
     */
    override fun convert(holder: BaseViewHolder, item: LiveListEntityListObject, payloads: List<Any>) {
        for (payload in payloads) {
            when (payload) {
                payloadOnlineNum -> holder.setText(R.id.tv_watcher_number, item.onlineNum.toString())
                // Only followFlag is checked here, unlike the full bind.
                payloadFollow -> holder.getView<View>(R.id.tv_guanzhu).visibility = if (item.followFlag) View.GONE else View.VISIBLE
                payloadGoodsClose -> holder.getView<View>(R.id.cl_goods_active_ing).visibility = View.GONE
                payloadActive -> showProduct(holder, item)
                payloadGift -> showGift(holder, item)
            }
        }
    }

    /** Shows the room's product for 20 s; a free product (price 0) shows as "免费". */
    private fun showProduct(holder: BaseViewHolder, item: LiveListEntityListObject) {
        // With no product, nothing is shown and any running timer is left alone.
        val product = item.liveProduct ?: return
        val picture = holder.getView<ImageView>(R.id.iv_goods_active_ing_pic)
        val options = RequestOptions().placeholder(DrawableIds.picture_image_placeholder).error(DrawableIds.picture_image_placeholder)
        ImageLoaderDelegate.instance?.loadImageWithOptions(context, options, product.pic, picture)
        holder.setText(R.id.tv_goods_active_ing_extra, product.extra ?: "")
        // The price is divided by 100 and shown with two decimals. For example, 1990 shows "¥
        // 19.90", and 0 or less shows "¥ 免费".
        val price = if (product.price <= 0) "免费" else DecimalFormat("0.00").format(product.price / 100.0)
        holder.setText(R.id.tv_goods_active_ing_price, "¥ $price")
        val layout = holder.getView<View>(R.id.cl_goods_active_ing)
        layout.visibility = View.VISIBLE
        // Clearing cancels the previous product timer, so each new product gets the full 20 s.
        disposables.clear()
        Observable.timer(20000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: Long) {
                    // This hides the card captured at this bind.
                    layout.visibility = View.GONE
                }

                override fun onError(e: Throwable) {
                    disposables.clear()
                }

                override fun onComplete() {
                    disposables.clear()
                }
            })
    }

    /**
     * The gift goes to the banner that shows the same sender and gift (its count goes up), else
     * to a free banner, else it replaces the banner that started earlier.
     */
    private fun showGift(holder: BaseViewHolder, item: LiveListEntityListObject) {
        val gift = item.giftEntity ?: return
        // Slot state lives on the item, created on first use, so it follows the room rather than
        // the recycled view.
        val tags = arrayOf(item.myGiftTag0 ?: MyGiftTag().also { item.myGiftTag0 = it },
            item.myGiftTag11 ?: MyGiftTag().also { item.myGiftTag11 = it })
        // A combo needs the same sender and gift in a slot still on screen. A giftId of 0 marks an
        // empty slot.
        var slot = tags.indexOfFirst { !it.isInAnimationEndFlag && it.giftId != 0 && it.sid == gift.sid && it.giftId == gift.giftId }
        if (slot >= 0) {
            tags[slot].isGiftCountJiaJiaFlag = true
        } else {
            // Otherwise the gift takes the first empty or finished slot. If neither exists, it
            // takes the slot with the older tagLastTime, and a tie goes to slot 0.
            slot = tags.indexOfFirst { it.giftId == 0 || it.isInAnimationEndFlag }
            if (slot < 0) {
                slot = if (tags[0].tagLastTime <= tags[1].tagLastTime) 0 else 1
            }
            val tag = tags[slot]
            // The slot is reset before the new sender and gift are written and its count starts at
            // 1.
            tag.clear(slot)
            tag.giftId = gift.giftId
            tag.giftCount = 1
            tag.sid = gift.sid
            tag.photo = gift.photo
            tag.nickname = gift.nickname
        }
        // This timestamp decides which slot counts as older for the next replacement.
        tags[slot].tagLastTime = System.currentTimeMillis()
        showGiftBanner(holder, slot, tags[slot])
    }

    private fun showGiftBanner(holder: BaseViewHolder, slot: Int, tag: MyGiftTag) {
        val banner = holder.getView<View>(if (slot == 0) R.id.rl_gift_item0 else R.id.rl_gift_item1)
        val number = holder.getView<TextView>(if (slot == 0) R.id.mtv_giftNum_item0 else R.id.mtv_giftNum_item1)
        // The current count is shown, then incremented. A new gift shows "x1" and leaves 2, so the
        // next combo shows "x2".
        number.text = "x" + tag.giftCount
        tag.giftCount = tag.giftCount + 1
        // For a combo only the number pulses. The icon, name, gift text and slide-in run only for
        // a newly placed gift.
        if (!tag.isGiftCountJiaJiaFlag) {
            val icon = holder.getView<ImageView>(if (slot == 0) R.id.cv_send_gift_userIcon_item0 else R.id.cv_send_gift_userIcon_item1)
            val options = RequestOptions().placeholder(LauncherIds.def_usericon).error(LauncherIds.def_usericon)
            ImageLoaderDelegate.instance?.loadImageWithOptions(context, options, tag.photo, icon)
            holder.setText(if (slot == 0) R.id.tv_name_item0 else R.id.tv_name_item1, if (TextUtils.isEmpty(tag.nickname)) "" else tag.nickname)
            // giftId is a 1-based index into both arrays, so giftId 3 reads index 2. giftId must
            // lie between 1 and the arrays' length.
            holder.setText(if (slot == 0) R.id.tv_typeText_item0 else R.id.tv_typeText_item1, "送出 " + GiftResources.giftNames[tag.giftId - 1])
            holder.setImageResource(if (slot == 0) R.id.iv_gift_item0 else R.id.iv_gift_item1, GiftResources.giftIcons[tag.giftId - 1])
            banner.visibility = View.VISIBLE
            banner.startAnimation(AnimationUtils.loadAnimation(context, R.anim.gift_in))
        }
        // The number pulses from 1.3× back to normal size over 200 ms.
        val scaleX = ObjectAnimator.ofFloat(number, "scaleX", 1.3f, 1f)
        val scaleY = ObjectAnimator.ofFloat(number, "scaleY", 1.3f, 1f)
        AnimatorSet().apply { playTogether(scaleX, scaleY); duration = 200; start() }
        // Marking the slot busy keeps it from being taken as free while it is on screen.
        tag.isInAnimationEndFlag = false
        // The combo state is captured now, so the timer uses this gift's value even if the tag
        // changes before the timer fires.
        val repeat = tag.isGiftCountJiaJiaFlag
        val timers = giftDisposables[slot]
        // Clearing restarts the 3 s countdown, so each combo within 3 s keeps the banner up for
        // another 3 s.
        timers.clear()
        Observable.timer(3000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    timers.add(d)
                }

                override fun onNext(t: Long) {
                    val out = AnimationUtils.loadAnimation(context, R.anim.gift_out)
                    // the banner is free again once it has left (repeat and first showing alike)
                    out.setAnimationListener(when {
                        // The exit listener is chosen by slot and by whether this was a combo.
                        slot == 0 && repeat -> FadeInAnimationListener(tag)
                        slot == 0 -> FadeOutAnimationListener(tag)
                        repeat -> SlideInAnimationListener(tag)
                        else -> SlideOutAnimationListener(tag)
                    })
                    // The banner captured at this gift's bind is the one animated out.
                    banner.startAnimation(out)
                }

                override fun onError(e: Throwable) {
                    timers.clear()
                }

                override fun onComplete() {
                    timers.clear()
                }
            })
    }
}
