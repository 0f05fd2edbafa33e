/*
 * Link touch handling for a TextView that keeps one AutoLinkSpan marked as pressed from finger
 * down until release. Each event first goes to LinkMovementMethod, which performs the span clicks.
 * On down, the span under the finger is looked up, flagged and selected. Moving off it clears the
 * flag and the selection, and any other action clears them too. A release that the superclass did
 * not handle is passed to the parent ViewGroup as a click, and pressedSpan is the state shared
 * across these events.
 */
package app.article.autolink;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

/**
 * Tracks the pressed AutoLinkSpan and, when a touch is not handled, passes the click on to the parent ViewGroup.
 */

public class AutoLinkTouchMethod extends LinkMovementMethod {

    public AutoLinkSpan pressedSpan;



    /**
     * Converts the touch point into layout coordinates by removing the padding and adding the
     * scroll offset, then maps it to a line and a character offset. For example, touch x 120 with
     * left padding 20 and scroll 0 gives 100. When several spans cover that offset the first is
     * used, and null means there is no link there.
     */
    public final AutoLinkSpan findSpan(TextView widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();
        x += widget.getScrollX();
        y += widget.getScrollY();
        Layout layout = widget.getLayout();
        int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        AutoLinkSpan[] link = buffer.getSpans(off, off, AutoLinkSpan.class);
        AutoLinkSpan span = link.length > 0 ? link[0] : null;
        return span;
    }



    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        AutoLinkSpan span = null;

        int action = event.getAction();
        // Called before any state changes, so hadFocus tells whether the superclass consumed the
        // event; the same value is returned for every action.
        boolean hadFocus = super.onTouchEvent(widget, buffer, event);
        if(action==MotionEvent.ACTION_DOWN){
            span = findSpan(widget,buffer,event);
            pressedSpan = span;
            if(pressedSpan!=null){
                pressedSpan.pressed = true;
                // Selecting the span's range highlights the pressed link.
                Selection.setSelection(buffer,buffer.getSpanStart(pressedSpan),buffer.getSpanEnd(pressedSpan));
            }
        }else if(action==MotionEvent.ACTION_MOVE){
            span = findSpan(widget,buffer,event);
            // Moving within the same span keeps it pressed; leaving it releases the span and drops
            // the highlight.
            if(pressedSpan!=null && span!=pressedSpan){
                pressedSpan.pressed = false;
                pressedSpan = null;
                Selection.removeSelection(buffer);
            }
        }else{
            if(pressedSpan!=null){
                pressedSpan.pressed = false;
                //设为false，可以将事件交给父视图处理
                widget.setClickable(false);
            }
            pressedSpan = null;
            Selection.removeSelection(buffer);
            // Only an unconsumed ACTION_UP forwards a click to the parent; a cancel or other
            // action just resets the state.
            if(!hadFocus&&(event.getAction()==MotionEvent.ACTION_UP)){
                ViewParent parent = widget.getParent();
                if(parent instanceof ViewGroup){
                    ViewGroup vg = (ViewGroup) parent;
                    vg.performClick();
                }
            }
        }
        return hadFocus;
    }
}
