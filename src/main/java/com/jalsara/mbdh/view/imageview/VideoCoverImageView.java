package com.jalsara.mbdh.view.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A video's cover: takes the width it is given and a height in the video's aspect ratio, as set
 * by setWH (for example 1080 x 1920 at a width of 540 gives 960). Without a size it measures as a
 * plain ImageView.
 */
public class VideoCoverImageView extends AppCompatImageView {
    private int videoWidth;
    private int videoHeight;

    public VideoCoverImageView(Context context) {
        super(context);
    }

    public VideoCoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWH(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A zero or negative side keeps the size from super.onMeasure and avoids a division by
        // zero.
        if (videoWidth > 0 && videoHeight > 0) {
            int width = getMeasuredWidth();
            // The long product avoids int overflow. The height spec is ignored: 720 x 1280 at a
            // width of 360 gives 360 * 1280 / 720 = 640.
            setMeasuredDimension(width, (int) ((long) width * videoHeight / videoWidth));
        }
    }
}
