package com.jalsara.mbdh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

/**
 * Holds the map card inside a scrolling page: while a finger is on the map, the page does not take
 * the gesture, so the map can be dragged.
 */
public class MapContainer extends FrameLayout {

    private android.view.ViewGroup scrollView;

    public MapContainer(Context context) {
        super(context);
    }

    public MapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollView(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollView != null) {
            int action = ev.getAction();
            // DOWN and MOVE stop the scroll view from intercepting. UP and CANCEL release it, so
            // the page scrolls again once the finger lifts.
            scrollView.requestDisallowInterceptTouchEvent(
                    action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        // Never intercepts, so the map child still receives every event.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Also releases when this view handles the end of the gesture itself.
        if (scrollView != null && (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL)) {
            scrollView.requestDisallowInterceptTouchEvent(false);
        }
        return super.onTouchEvent(event);
    }
}
