/*
 * Receives the message codes posted by the wheel timer tasks and runs the matching WheelView call
 * on the thread whose looper this handler was created on, since the tasks themselves run on a
 * timer thread.
 */
package picker.task;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

/**
 * desc   :handler
 *
 **/

public final class WheelHandler extends Handler {

    public static final int WHAT_INVALIDATE_LOOP_VIEW = 1000;

    public static final int WHAT_SMOOTH_SCROLL = 2000;

    public static final int WHAT_ITEM_SELECTED = 3000;

    public final WheelView wheelView;

    public WheelHandler(final WheelView wheelView) {
        super();
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(final Message msg) {
        // Codes other than these three are ignored; FlingTask posts the literal 1000 and 2000,
        // which match them.
        switch (msg.what) {
            case WHAT_INVALIDATE_LOOP_VIEW:
                this.wheelView.invalidate();
                break;
            case WHAT_SMOOTH_SCROLL:
                this.wheelView.smoothScroll(WheelView.ACTION.FLING);
                break;
            case WHAT_ITEM_SELECTED:
                this.wheelView.onItemSelected();
                break;
        }

    }

}
