package com.huawei.weplayer.doutest;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.huawei.weplayer.R;
import com.huawei.weplayer.videocontroller.BaseVideoController;

/**
 * The controller of the full-screen swipe feeds: a cover image shown until the video plays and a
 * play icon shown while it is paused. Taps are left to the screen's own click listener.
 */
public class DoutestController extends BaseVideoController {
    private ImageView thumb;
    private ImageView ivPlay;

    public DoutestController(Context context) {
        super(context);
    }

    public DoutestController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.weplayer_layout_doutest_controller;
    }

    @Override
    protected void initView() {
        super.initView();
        thumb = mControllerView.findViewById(R.id.iv_thumb);
        ivPlay = mControllerView.findViewById(R.id.iv_play);
    }

    /**
     * Lets the screen load the cover image into the controller's own view.
     */
    public ImageView getThumb() {
        return thumb;
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        // Play states are raw numbers. Only 0, 2, 3 and 4 change the icons; any other state leaves
        // both as they were.
        switch (playState) {
            case 0: // idle
                thumb.setVisibility(VISIBLE);
                ivPlay.setVisibility(GONE);
                break;
            case 3: // playing
                thumb.setVisibility(GONE);
                ivPlay.setVisibility(GONE);
                break;
            case 4: // paused
                thumb.setVisibility(GONE);
                ivPlay.setVisibility(VISIBLE);
                break;
            case 2: // prepared
                // Prepared hides the cover but leaves the play icon as it was.
                thumb.setVisibility(GONE);
                break;
            default:
                break;
        }
    }
}
