/*
 * Lets the items of a RecyclerView be long-pressed and dragged, and passes each step to an
 * ItemTouchListener2. ItemTouchHelper calls these methods. A move hands the source and target
 * adapter positions to onItemMove, and a selection change hands the action state to
 * onSelectedStateChanged. A swipe would hand the position to onItemDismiss. Because onMove always
 * returns true, the helper counts every move as done, so the listener has to reorder its own data
 * to match.
 */
package app.itemtouch;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 拖动排序的辅助类
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {
    public final ItemTouchListener2 listener;

    public ItemTouchCallback(ItemTouchListener2 listener) {
        super();
        this.listener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Dragging is allowed up, down, left and right, so items can move freely in a grid, and no
        // swipe directions are granted.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {

        listener.onItemMove(srcViewHolder.getAdapterPosition(), targetViewHolder.getAdapterPosition());

        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The base call comes first, so the helper's default selection handling runs before the
        // listener sees the new state.
        super.onSelectedChanged(viewHolder, actionState);
        listener.onSelectedStateChanged(actionState);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        //滑动时改变Item的透明度 渐隐
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // The item fades as it moves sideways, in either direction: on a 400 px wide item, a
            // dX of 100 or -100 gives 1 - 100/400 = 0.75.
            float alpha = 1 - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            // Drags and other states keep the default drawing, which moves the view by dX and dY.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    /**
     * All positions are adapter positions, read at the moment each callback fires.
     */
    public interface ItemTouchListener2 {
        void onItemMove(int fromPosition, int toPosition);

        void onItemDismiss(int position);

        void onSelectedStateChanged(int actionState);
    }
}
