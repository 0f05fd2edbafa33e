/* Stand-in for EasyPopup's base (com.zyyoona7.popup.BasePopup), which no registry serves: a PopupWindow built from settings. */
package com.zyyoona7.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class BasePopup<T extends BasePopup<T>> implements PopupWindow.OnDismissListener {
    protected Context mContext;
    protected View mContentView;
    protected int mLayoutId;
    protected int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    protected int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    protected int mAnimationStyle;
    protected PopupWindow.OnDismissListener mOnDismissListener;
    /** false keeps the window focusable (its input gets the keyboard) but not dismissed by outside touches. */
    protected boolean mFocusAndOutsideEnable = true;
    protected boolean mBackgroundDimEnable;
    protected float mDimValue = 0.7f;
    protected int mInputMethodMode = PopupWindow.INPUT_METHOD_FROM_FOCUSABLE;
    protected int mSoftInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED;
    protected PopupWindow mPopupWindow;

    /** Sets the fields before the window is built. */
    protected abstract void initAttributes();

    /** Looks up the content's views once the window is built. */
    protected abstract void initViews(View view, T popup);

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    public T setContext(Context context) {
        mContext = context;
        return self();
    }

    public T setContentView(View contentView) {
        mContentView = contentView;
        mLayoutId = 0;
        return self();
    }

    public T setContentView(int layoutId) {
        mContentView = null;
        mLayoutId = layoutId;
        return self();
    }

    public T setContentView(Context context, int layoutId) {
        mContext = context;
        return setContentView(layoutId);
    }

    public T setWidth(int width) {
        mWidth = width;
        return self();
    }

    public T setHeight(int height) {
        mHeight = height;
        return self();
    }

    public T setAnimationStyle(int animationStyle) {
        mAnimationStyle = animationStyle;
        return self();
    }

    public T setFocusAndOutsideEnable(boolean enable) {
        mFocusAndOutsideEnable = enable;
        return self();
    }

    public T setBackgroundDimEnable(boolean enable) {
        mBackgroundDimEnable = enable;
        return self();
    }

    public T setDimValue(float dimValue) {
        mDimValue = dimValue;
        return self();
    }

    public T setInputMethodMode(int mode) {
        mInputMethodMode = mode;
        return self();
    }

    public T setSoftInputMode(int mode) {
        mSoftInputMode = mode;
        return self();
    }

    public T setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mOnDismissListener = listener;
        return self();
    }

    /** Builds the window from the settings. */
    public T apply() {
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow();
        }
        initAttributes();
        if (mContentView == null && mLayoutId != 0) {
            mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        }
        mPopupWindow.setContentView(mContentView);
        mPopupWindow.setWidth(mWidth);
        mPopupWindow.setHeight(mHeight);
        if (mAnimationStyle != 0) {
            mPopupWindow.setAnimationStyle(mAnimationStyle);
        }
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(mFocusAndOutsideEnable);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setInputMethodMode(mInputMethodMode);
        mPopupWindow.setSoftInputMode(mSoftInputMode);
        mPopupWindow.setOnDismissListener(this);
        if (mContentView != null) {
            initViews(mContentView, self());
        }
        return self();
    }

    public View getContentView() {
        return mPopupWindow == null ? null : mPopupWindow.getContentView();
    }

    public <V extends View> V findViewById(int id) {
        View content = getContentView();
        return content == null ? null : content.<V>findViewById(id);
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void showAsDropDown(View anchor) {
        showAsDropDown(anchor, 0, 0);
    }

    public void showAsDropDown(View anchor, int xOff, int yOff) {
        if (mPopupWindow == null) {
            apply();
        }
        dim(true);
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (mPopupWindow == null) {
            apply();
        }
        dim(true);
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity) {
        showAtAnchorView(anchor, vertGravity, horizGravity, 0, 0);
    }

    /** Shows the window below the anchor, moved by x and y. */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        // Both gravities are ignored, so the window always drops below the anchor, unlike
        // EasyPopup, which uses the two gravities to place the window above, below or beside the
        // anchor.
        showAsDropDown(anchor, x, y);
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        dim(false);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    private void dim(boolean on) {
        if (!mBackgroundDimEnable || !(mContext instanceof Activity)) {
            return;
        }
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        // Dimming here makes the whole activity window translucent through its alpha (0.7 by
        // default), unlike EasyPopup, which darkens the activity by laying a coloured overlay over
        // its root view.
        lp.alpha = on ? mDimValue : 1f;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

}
