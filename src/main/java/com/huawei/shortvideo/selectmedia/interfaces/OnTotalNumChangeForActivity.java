package com.huawei.shortvideo.selectmedia.interfaces;

import java.util.List;

/** The screen that hosts the media pages: told when a page's picks change, or a slot is emptied. */
public interface OnTotalNumChangeForActivity {
    /** selectList: the page's picked MediaData, in order; typeIndex: the page (Integer). */
    void onTotalNumChangeForActivity(List selectList, Object typeIndex);

    /** The clip in bottom slot position was unpicked. */
    void onTotalNumChangeForActivity333(int position);
}
