/* Stand-in for SmartSwipe's SmartSwipeWrapper: the layout that holds a wrapped view and hands edge swipes to its consumers. */
package com.billy.android.swipe;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SmartSwipeWrapper extends FrameLayout {
    private final List<SwipeConsumer> consumers = new ArrayList<>();
    private float downX = -1;

    public SmartSwipeWrapper(Context context) {
        super(context);
    }

    public <T extends SwipeConsumer> T addConsumer(T consumer) {
        consumers.add(consumer);
        consumer.attachTo(this);
        return consumer;
    }

    public SmartSwipeWrapper removeConsumer(SwipeConsumer consumer) {
        if (consumer != null && consumers.remove(consumer)) {
            consumer.detach();
        }
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && downX >= 0
                && event.getX() - downX > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            for (SwipeConsumer consumer : consumers) {
                if (downX <= consumer.getEdgeSize() && !consumer.isOpened()) {
                    downX = -1;
                    consumer.smoothLeftOpen();
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(event);
    }
}
