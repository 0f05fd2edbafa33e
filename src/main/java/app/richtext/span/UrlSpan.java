/*
 * Clickable span that is underlined in the given color and reports taps to its listener as either
 * a phone number or a URL.
 */
package app.richtext.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import app.richtext.listener.UrlClickListener;

import com.jalsara.mbdh.view.richtextview.RichTextView;

/**
 * @描述 点击字段
 */

public class UrlSpan extends ClickableSpan {

    public String url;
    public UrlClickListener listener;
    public int color;

    public UrlSpan(Context context, String url, int color, UrlClickListener listener) {
        this.url = url;
        this.listener = listener;
        this.color = color;
    }

    /**
     * The url counts as a phone number when it is all digits, or when it contains tel: and is all
     * digits once tel: is removed. So tel:12345 and 12345 go to onPhoneClick, and a web address
     * goes to onUrlClick. The listener must implement RichTextView.UrlClickCallback, or the cast
     * throws.
     */
    @Override
    public void onClick(View widget) {
        //url点击(http,https,电话,普通), 如果是电话,回调电话,如果是url回调url
        if ((url.contains("tel:") && TextUtils.isDigitsOnly(url.replace("tel:", ""))) || TextUtils.isDigitsOnly(url)) {
            if (listener != null) {
                ((RichTextView.UrlClickCallback) listener).onPhoneClick(widget, url);
            }
        } else {
            if (listener != null) {
                ((RichTextView.UrlClickCallback) listener).onUrlClick(widget, url);
            }
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(true);
    }

}
