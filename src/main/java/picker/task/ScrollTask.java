/*
 * Moves a wheel by a fixed pixel distance in easing steps, one per timer tick. It posts a redraw
 * after each step and an item-selected message when done or when a non-looping wheel reaches an
 * end.
 */
package picker.task;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

/**
 * desc   :处理滚动的定时器
 *
 **/

public final class ScrollTask extends TimerTask {

    public int initialVelocity; //初始化速度

    public int remaining; //剩余

    public int step; //滑动的一个周期

    public final WheelView wheelView;


    public ScrollTask(final WheelView wheelView, final int initialVelocity) {
        super();
        this.wheelView = wheelView;
        this.initialVelocity = initialVelocity;
        this.remaining = Integer.MAX_VALUE;
        this.step = 0;
    }

    @Override
    public final void run() {
        // Integer.MAX_VALUE marks the first tick, when the distance to cover is taken from
        // initialVelocity.
        if (this.remaining == Integer.MAX_VALUE) {
            remaining = initialVelocity;
        }
        // Each step is a tenth of what remains but at least one pixel, keeping its sign: 50
        // remaining gives 5, then 45 gives 4, and 9 gives 1.
        step = (int) (remaining * 0.1F);
        if (step == 0) {
            step = remaining < 0 ? -1 : 1;
        }
        if (Math.abs(remaining) <= 1) {
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(WheelHandler.WHAT_ITEM_SELECTED);
        } else {
            wheelView.setTotalScrollY(wheelView.getTotalScrollY() + step);
            if (!wheelView.isLoop()) {
                float itemHeight = wheelView.getItemHeight();
                float top = -wheelView.getInitPosition() * itemHeight;
                float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
                // Touching or passing an end undoes this tick's step, so the offset stays inside,
                // and ends the scroll early.
                if (wheelView.getTotalScrollY() <= top || wheelView.getTotalScrollY() >= bottom) {
                    wheelView.setTotalScrollY(wheelView.getTotalScrollY() - step);
                    wheelView.cancelFuture();
                    wheelView.getHandler().sendEmptyMessage(WheelHandler.WHAT_ITEM_SELECTED);
                    return;
                }
            }
            wheelView.getHandler().sendEmptyMessage(WheelHandler.WHAT_INVALIDATE_LOOP_VIEW);
            remaining -= step;
        }
    }

}
