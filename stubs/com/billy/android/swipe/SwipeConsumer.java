/* Stand-in for SmartSwipe's SwipeConsumer: what a swipe on a wrapper opens or closes. */
package com.billy.android.swipe;

import com.billy.android.swipe.listener.SimpleSwipeListener;

import java.util.ArrayList;
import java.util.List;

public class SwipeConsumer {
    public static final int DIRECTION_LEFT = 1;

    protected SmartSwipeWrapper wrapper;
    protected final List<SimpleSwipeListener> listeners = new ArrayList<>();
    protected boolean opened;
    private int edgeSize;

    public SmartSwipeWrapper getWrapper() {
        return wrapper;
    }

    protected void attachTo(SmartSwipeWrapper wrapper) {
        this.wrapper = wrapper;
    }

    protected void detach() {
        close(false);
        wrapper = null;
    }

    public SwipeConsumer addListener(SimpleSwipeListener listener) {
        listeners.add(listener);
        return this;
    }

    /** How far from the left edge a swipe may start, in px. */
    public int getEdgeSize() {
        return edgeSize;
    }

    public SwipeConsumer setEdgeSize(int edgeSize) {
        this.edgeSize = edgeSize;
        return this;
    }

    /** Also takes swipes from the top and bottom edges; this stand-in opens and closes from code only. */
    public SwipeConsumer enableVertical() {
        return this;
    }

    public boolean isOpened() {
        return opened;
    }

    public void smoothLeftOpen() {
        if (!opened && wrapper != null) {
            opened = true;
            onOpened();
            for (SimpleSwipeListener listener : listeners) {
                listener.onSwipeOpened(wrapper, this, DIRECTION_LEFT);
            }
        }
    }

    /**
     * smooth is ignored; the library animates the close when it is true.
     */
    public void close(boolean smooth) {
        if (opened) {
            opened = false;
            onClosed();
            for (SimpleSwipeListener listener : listeners) {
                listener.onSwipeClosed(wrapper, this, DIRECTION_LEFT);
            }
        }
    }

    protected void onOpened() {
    }

    protected void onClosed() {
    }
}
