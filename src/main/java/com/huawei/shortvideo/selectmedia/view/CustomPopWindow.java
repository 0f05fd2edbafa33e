package com.huawei.shortvideo.selectmedia.view;

import android.view.View;

/** The picker's pop-up menu; its host hears which of the menu's views was clicked. */
public class CustomPopWindow {
    /**
     * The window is passed too, so one listener can serve several windows.
     */
    public interface OnViewClickListener {
        void onViewClick(CustomPopWindow popWindow, View view);
    }
}
