// Stand-in for the FloatWindow library (imported as com.floatwindow.core), which no registry here serves.
package com.floatwindow.core;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Windows that float over the app: each is a view in a window of its own over the activities named
 * in its filter while one of them is resumed. It is an application window on the activity's token,
 * so it needs no overlay permission and the permission listener hears success once it is built.
 * Being its own window, showing or hiding it never touches the activity's views (the app toggles it
 * from an app bar's offset listener, which runs while the activity lays out).
 */
public final class FloatWindowManager {
    private static final String DEFAULT_TAG = "default_float_window_tag";
    private static final Map<String, Window> windows = new HashMap<>();
    private static Context owner;
    private static Builder lastBuilder;

    private FloatWindowManager() {
    }

    public static Builder with(Context context) {
        return lastBuilder = new Builder(context.getApplicationContext());
    }

    /** The builder of the last with() call; the window it built keeps reading its settings. */
    public static Builder lastBuilder() {
        return lastBuilder;
    }

    public static Window get() {
        return get(DEFAULT_TAG);
    }

    public static Window get(String tag) {
        return windows.get(tag);
    }

    public static final class Builder {
        final Context context;
        View view;
        int widthType;
        float widthRatio = -1f;
        int heightType;
        float heightRatio = -1f;
        int moveType;
        int slideLeftMargin;
        int slideRightMargin;
        long moveDuration;
        TimeInterpolator moveInterpolator;
        boolean showInFilter = true;
        List<Class<?>> filter;
        FloatPermissionListener permissionListener;
        boolean desktopShow;
        String tag = DEFAULT_TAG;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /** screenType 0: a ratio of the screen's width, 1: of its height. */
        public Builder setWidth(int screenType, float ratio) {
            widthType = screenType;
            widthRatio = ratio;
            return this;
        }

        public Builder setHeight(int screenType, float ratio) {
            heightType = screenType;
            heightRatio = ratio;
            return this;
        }

        /**
         * The move type and margins are stored, but nothing here lets the user drag the window or
         * slides it to an edge, as the library does by its move type.
         */
        public Builder setMoveType(int moveType, int slideLeftMargin, int slideRightMargin) {
            this.moveType = moveType;
            this.slideLeftMargin = slideLeftMargin;
            this.slideRightMargin = slideRightMargin;
            return this;
        }

        public int getMoveType() {
            return moveType;
        }

        /**
         * Stored but never used: this window does not animate any move, where the library animates
         * its slide to an edge with this duration and interpolator.
         */
        public Builder setMoveStyle(long duration, TimeInterpolator interpolator) {
            moveDuration = duration;
            moveInterpolator = interpolator;
            return this;
        }

        public Builder setFilter(boolean show, Class<?>... activities) {
            showInFilter = show;
            filter = Arrays.asList(activities);
            return this;
        }

        public Builder setPermissionListener(FloatPermissionListener listener) {
            permissionListener = listener;
            return this;
        }

        /**
         * Stored but never read: this window shows only over a resumed activity of the app, where
         * the library can keep it showing outside the app when this is set.
         */
        public Builder setDesktopShow(boolean show) {
            desktopShow = show;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public void build() {
            if (context != owner) {
                windows.clear();
                owner = context;
            }
            if (windows.containsKey(tag)) {
                throw new IllegalArgumentException("FloatWindow of this tag has been added, Please set a new tag for the new FloatWindow");
            }
            if (view == null) {
                throw new IllegalArgumentException("View has not been set!");
            }
            Window window = new Window(this);
            windows.put(tag, window);
            if (context instanceof Application) {
                ((Application) context).registerActivityLifecycleCallbacks(window);
            }
            if (permissionListener != null) {
                permissionListener.onSuccess();
            }
        }
    }

    /** One float window: shown over a filtered activity while it is resumed. */
    public static final class Window implements Application.ActivityLifecycleCallbacks {
        private final Builder b;
        private Activity current;
        private WindowManager host;
        private int x;
        private int y;

        Window(Builder b) {
            this.b = b;
        }

        public View getView() {
            return b.view;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public boolean isShowing() {
            return host != null;
        }

        public void updateX(int screenType, float ratio) {
            x = (int) (size(screenType) * ratio);
            place();
        }

        public void updateY(int screenType, float ratio) {
            y = (int) (size(screenType) * ratio);
            place();
        }

        /** Shows the window over the resumed activity, if any. */
        public void show() {
            hide();
            if (current == null) {
                return;
            }
            int w = b.widthRatio < 0 ? FrameLayout.LayoutParams.WRAP_CONTENT : (int) (size(b.widthType) * b.widthRatio);
            int h = b.heightRatio < 0 ? FrameLayout.LayoutParams.WRAP_CONTENT : (int) (size(b.heightType) * b.heightRatio);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(w, h, WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP | Gravity.START;
            host = current.getWindowManager();
            host.addView(b.view, params);
            place();
        }

        public void hide() {
            if (host != null) {
                host.removeViewImmediate(b.view);
                host = null;
            }
        }

        private void place() {
            b.view.setTranslationX(x);
            b.view.setTranslationY(y);
        }

        private int size(int screenType) {
            DisplayMetrics m = b.context.getResources().getDisplayMetrics();
            return screenType == 0 ? m.widthPixels : m.heightPixels;
        }

        private boolean wanted(Activity activity) {
            boolean listed = b.filter != null && b.filter.contains(activity.getClass());
            return listed == b.showInFilter;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            current = activity;
            if (wanted(activity)) {
                show();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (current == activity) {
                hide();
                current = null;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
