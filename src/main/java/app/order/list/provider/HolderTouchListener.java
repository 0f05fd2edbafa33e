/*
 * Passes each touch on an inner view to the row holder's item view and returns its result, so
 * touches on nested content reach the row itself.
 */
package app.order.list.provider;

import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class HolderTouchListener implements View.OnTouchListener{
    public final BaseViewHolder holder;
    public HolderTouchListener(ProductOrderProvider vm, BaseViewHolder holder){
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return holder.itemView.onTouchEvent(event);
    }
}
