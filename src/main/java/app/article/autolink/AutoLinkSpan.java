/*
 * Clickable text span whose colour follows a pressed flag: the normal colour when released and the
 * pressed colour while pressed, with an optional underline; subclasses supply the click action.
 */
package app.article.autolink;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class AutoLinkSpan extends ClickableSpan {
    public boolean pressed;
    public int normalColor;
    public int pressedColor;
    public boolean underlined;

    public AutoLinkSpan(int normalColor, int pressedColor, boolean underlined){
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
        this.underlined = underlined;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        int color = pressed ? pressedColor : normalColor;
        ds.setColor(color);
        // A background colour of 0 is fully transparent, so no box is drawn behind the link text.
        ds.bgColor = 0;
        ds.setUnderlineText(underlined);
    }
}
