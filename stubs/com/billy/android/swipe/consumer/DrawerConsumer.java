/* Stand-in for SmartSwipe's DrawerConsumer: a drawer view shown over the wrapper's content from the left edge. */
package com.billy.android.swipe.consumer;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;

public class DrawerConsumer extends SwipeConsumer {
    private View drawerView;
    private View scrim;
    private int scrimColor;
    /** The shadow is drawn by the elevation's own colour here. */
    private int shadowColor;
    private int shadowSize;

    /**
     * The direction is ignored in this stub and the drawer always sits at the left edge.
     * SmartSwipe's DrawerConsumer places it on the side the direction names.
     */
    public DrawerConsumer setDrawerView(int direction, View view) {
        drawerView = view;
        return this;
    }

    public DrawerConsumer setScrimColor(int color) {
        scrimColor = color;
        return this;
    }

    public DrawerConsumer setShadowColor(int color) {
        shadowColor = color;
        return this;
    }

    public DrawerConsumer setShadowSize(int size) {
        shadowSize = size;
        return this;
    }

    @Override
    protected void attachTo(SmartSwipeWrapper wrapper) {
        super.attachTo(wrapper);
        scrim = new View(wrapper.getContext());
        scrim.setBackground(new ColorDrawable(scrimColor));
        scrim.setVisibility(View.GONE);
        scrim.setOnClickListener(v -> close(true));
        wrapper.addView(scrim, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (drawerView != null) {
            ViewGroup.LayoutParams given = drawerView.getLayoutParams();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    given == null ? ViewGroup.LayoutParams.WRAP_CONTENT : given.width, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START);
            if (drawerView.getParent() != null) {
                ((ViewGroup) drawerView.getParent()).removeView(drawerView);
            }
            drawerView.setVisibility(View.GONE);
            drawerView.setElevation(shadowSize);
            wrapper.addView(drawerView, params);
        }
    }

    @Override
    protected void detach() {
        if (wrapper != null) {
            wrapper.removeView(scrim);
            wrapper.removeView(drawerView);
        }
        super.detach();
    }

    @Override
    protected void onOpened() {
        scrim.setVisibility(View.VISIBLE);
        if (drawerView != null) {
            drawerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onClosed() {
        scrim.setVisibility(View.GONE);
        if (drawerView != null) {
            drawerView.setVisibility(View.GONE);
        }
    }
}
