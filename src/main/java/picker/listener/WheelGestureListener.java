/*
 * Turns a fling on the wheel into WheelView.scrollBy with only the vertical velocity; returning
 * true tells GestureDetector the fling was consumed.
 */
package picker.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.contrarywind.view.WheelView;

public final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final WheelView wheelView;

    public WheelGestureListener(final WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        this.wheelView.scrollBy(velocityY);
        return true;
    }
}
