/*
 * Turns taps on a TextView into clicks on the ClickableSpan under the finger. On press it selects
 * the span's text to highlight it. On release it calls the span's onClick only if the span ends
 * before the ellipsized tail. Touches that miss every span clear the selection and are not
 * consumed. Offsets come from the view's layout, so the stored spannable has to be the text the
 * view shows.
 */
package app.text.emoji;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class ClickableSpanTouchListener implements View.OnTouchListener {
    public Spannable spannable;

    public ClickableSpanTouchListener(Spannable spannable) {
        this.spannable = spannable;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean result = false;
        int action = event.getAction();
        if (!(view instanceof TextView)) {
            return false;
        }
        TextView textView = (TextView) view;
        // Move and cancel events fall through and return false.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            //获取触摸相对于控件的x、y坐标
            int x = (int) event.getX();
            int y = (int) event.getY();
            // These steps move the point into layout space: padding is subtracted and scroll
            // added. A tap at x=50 with 20 px left padding and no scroll lands at layout x=30.
            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();
            x += textView.getScrollX();
            y += textView.getScrollY();
            Layout layout = textView.getLayout();
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] spans = spannable.getSpans(offset, offset, ClickableSpan.class);
            int lineCount = textView.getLineCount();
            int textlength = textView.getText().length();
            // The last line's ellipsis count is taken as the number of hidden characters. With 120
            // characters and 30 ellipsized, cutStart is 90, so a span ending at 95 does not fire.
            int ellipsisCount = textView.getLayout().getEllipsisCount(lineCount - 1);
            int cutStart = textlength - ellipsisCount;
            //判断点击事件在文字区域内才能响应点击事件
            if (spans.length != 0) {
                //链接未被省略号截掉时，响应点击事件
                if (action == MotionEvent.ACTION_UP && spannable.getSpanEnd(spans[0]) <= cutStart) {
                    spans[0].onClick(textView);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    //设置点击区域高亮！
                    Selection.setSelection(spannable,
                            spannable.getSpanStart(spans[0]),
                            spannable.getSpanEnd(spans[0]));
                }
                // Both press and release on a span are consumed, even a release on a truncated
                // span that does nothing.
                result = true;
            } else {
                Selection.removeSelection(spannable);
            }
        }
        return result;
    }
}
