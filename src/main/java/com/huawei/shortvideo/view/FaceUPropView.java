/*
 * Specializes the shared effect panel for face props, sending item clicks and clicks on the "more"
 * label to the one listener set by setFaceUPropListener.
 */
package com.huawei.shortvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.shortvideo.edit.data.FilterItem;

import java.util.List;

/** The capture face prop panel: the props (first one: none) and "more props". */
public class FaceUPropView extends EffectListView {
    public interface OnFaceUPropListener {
        void onItmeClick(View view, int position);

        void onMoreFaceUProp();
    }

    private OnFaceUPropListener listener;

    public FaceUPropView(Context context) {
        this(context, null);
    }

    public FaceUPropView(Context context, AttributeSet attrs) {
        super(context, attrs, "更多道具");
    }

    public void setFaceUPropListener(OnFaceUPropListener listener) {
        this.listener = listener;
    }

    public void setPropDataArrayList(List<? extends FilterItem> list) {
        setItems(list);
    }

    /**
     * Disabling also makes onMore skip the listener, since it checks isEnabled first.
     */
    public void setMoreFaceUPropClickable(boolean clickable) {
        more.setClickable(clickable);
        more.setEnabled(clickable);
    }

    @Override
    void onItem(View view, int position) {
        // With no listener set, a click still moves the highlight in the base class but is
        // otherwise dropped.
        if (listener != null) {
            listener.onItmeClick(view, position);
        }
    }

    @Override
    void onMore() {
        if (listener != null && more.isEnabled()) {
            listener.onMoreFaceUProp();
        }
    }
}
