package com.huawei.weplayer.doutest;

/***
 * 页面滑动监听
 */

public interface OnViewPagerListener {
    /***
     * 初始化完成
     */
    void onInitComplete();

    /**** 选中页面的回调
     * @param position Current Select Position
     * @param isBottom Select Page isBottom
     */
    void onPageSelected(int position, boolean isBottom);

    /**** 页面释放的回调
     * @param isNext True Go to NextPage ,False Go to upPage
     * @param position SelectPage position
     */
    void onPageRelease(boolean isNext, int position);
}
