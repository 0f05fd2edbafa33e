/*
 * Runs one step of a wheel fling per timer tick, moving WheelView's scroll offset by a speed that
 * loses 20 each tick. Redraws and the final snap are handed to the view's handler through message
 * codes 1000 and 2000. Only the first run sets the starting speed; later runs reuse
 * currentVelocity, so one instance serves one fling.
 */
package picker.task;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

/**
 * desc   : 处理快速滑动后的定时器
 *
 **/
public final class FlingTask extends TimerTask {
    public float currentVelocity;
    public final WheelView wheelView;

    public final float velocity;

    public FlingTask(final WheelView wheelView, final float velocity) {
        super();
        this.wheelView = wheelView;
        this.velocity = velocity;
        // This value marks a speed not yet taken from the fling; run replaces it on its first
        // tick.
        this.currentVelocity = 2.14748365E9F;
    }

    @Override
    public final void run() {
        if (this.currentVelocity == 2.14748365E9F) {
            // The starting speed is capped at 2000 and keeps its sign, so a fling of -3500 starts
            // at -2000.
            if (Math.abs(this.velocity) > 2000.0F) {
                this.currentVelocity = this.velocity > 0.0F ? 2000.0F : -2000.0F;
            } else {
                this.currentVelocity = this.velocity;
            }
        }

        // Once the speed is 20 or less, the timer is cancelled and code 2000 asks the view to snap
        // to an item.
        if (Math.abs(this.currentVelocity) >= 0.0F && Math.abs(this.currentVelocity) <= 20.0F) {
            this.wheelView.cancelFuture();
            this.wheelView.getHandler().sendEmptyMessage(2000);
        } else {
            // A speed of 2000 moves 20 pixels per tick, and positive speed lowers the total
            // scroll; the ticks run 2000, 1980 and so on down to 40 before stopping.
            int pixels = (int) (this.currentVelocity / 100.0F);
            this.wheelView.setTotalScrollY(wheelView.getTotalScrollY() - pixels);
            if (!this.wheelView.isLoop()) {
                float itemHeight = this.wheelView.getItemHeight();
                // With initPosition 2, itemHeight 50 and 10 items, the scroll may run from -100 to
                // 350.
                float top = -this.wheelView.getInitPosition() * itemHeight;
                float bottom = (this.wheelView.getItemsCount() - 1 - this.wheelView.getInitPosition()) * itemHeight;
                // Within a quarter item of an end, that bound becomes the offset plus this tick's
                // pixels, so the clamp below can fire before the real end is reached.
                if ((double) this.wheelView.getTotalScrollY() - (double) itemHeight * 0.25D < (double) top) {
                    top = this.wheelView.getTotalScrollY() + (float) pixels;
                } else if ((double) this.wheelView.getTotalScrollY() + (double) itemHeight * 0.25D > (double) bottom) {
                    bottom = this.wheelView.getTotalScrollY() + (float) pixels;
                }

                // Hitting an end pins the offset there and sets the speed to 40; after the 20
                // deduction it is 20, so the next tick stops and snaps.
                if (this.wheelView.getTotalScrollY() <= top) {
                    this.currentVelocity = 40.0F;
                    this.wheelView.setTotalScrollY((int) top);
                } else if (this.wheelView.getTotalScrollY() >= bottom) {
                    this.wheelView.setTotalScrollY((int) bottom);
                    this.currentVelocity = -40.0F;
                }
            }

            if (this.currentVelocity < 0.0F) {
                this.currentVelocity += 20.0F;
            } else {
                this.currentVelocity -= 20.0F;
            }

            this.wheelView.getHandler().sendEmptyMessage(1000);
        }
    }
}
