package app.share.wechat;

import com.jalsara.mbdh.R;

/**
 * The room's gifts: gift id n (1..16) is entry n - 1. The gift panel shows them eight to a page,
 * and the rooms show the name and icon of a gift that arrives.
 */
public final class GiftResources {
    /**
     * Parallel to giftIcons: both need 16 entries in the same order, because one id indexes both.
     */
    public static final String[] giftNames = {
            "小心心", "棒棒糖", "玫瑰", "啤酒", "蛋糕", "奶茶", "麦克风", "墨镜",
            "钻戒", "跑车", "游艇", "飞机", "火箭", "城堡", "皇冠", "嘉年华"};

    public static final int[] giftIcons = {
            R.mipmap.live_gift_1, R.mipmap.live_gift_2, R.mipmap.live_gift_3, R.mipmap.live_gift_4,
            R.mipmap.live_gift_5, R.mipmap.live_gift_6, R.mipmap.live_gift_7, R.mipmap.live_gift_8,
            R.mipmap.live_gift_9, R.mipmap.live_gift_10, R.mipmap.live_gift_11, R.mipmap.live_gift_12,
            R.mipmap.live_gift_13, R.mipmap.live_gift_14, R.mipmap.live_gift_15, R.mipmap.live_gift_16};

    private GiftResources() {
    }
}
