/*
 * Clickable span for a mentioned user. It is drawn in its own color with no underline, and a tap
 * passes the view and its UserModel to the listener, or does nothing if no listener is set.
 */
package app.richtext.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.richtext.listener.UserClickListener;

import com.jalsara.mbdh.view.richtextview.UserModel;

/**
 * @描述 点击字段
 */

public class UserSpan extends ClickableSpan {

    public UserClickListener listener;
    public UserModel user;
    public int color;

    public UserSpan(Context context, UserModel user, int color, UserClickListener listener) {
        this.user = user;
        this.listener = listener;
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onUserClick(widget, user);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Replaces ClickableSpan's default link styling with this span's own color and no
        // underline.
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

}
