/*
 * setRichText wraps the text in a SpannableString, searches it for each user's "@name" and each
 * topic's "#name#", and puts a UserSpan or TopicSpan on the first match. The spans get the
 * listeners and colours held at the time of the call. It then turns on LinkMovementMethod so the
 * spans receive taps.
 */
package com.jalsara.mbdh.view.richtextview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

import app.richtext.listener.TopicClickListener;
import app.richtext.listener.UrlClickListener;
import app.richtext.listener.UserClickListener;
import app.richtext.span.TopicSpan;
import app.richtext.span.UserSpan;

/**
 * Text view that marks each "@name" of the given users and each "#topic#" of the given topics as a
 * clickable span.
 */
public class RichTextView extends AppCompatTextView {

    /** Link callbacks; UrlSpan casts its listener to this type. */
    public interface UrlClickCallback extends UrlClickListener {
        /**
         * Called with the URL text that was tapped.
         */
        void onUrlClick(View widget, String url);

        /**
         * Called with the phone number text that was tapped.
         */
        void onPhoneClick(View widget, String phone);
    }

    /**
     * Passed into each span when setRichText runs, so a listener must be set before that call to
     * reach those spans.
     */
    private UserClickListener spanAtUserCallBackListener;
    private TopicClickListener spanTopicCallBackListener;
    /**
     * Both colours stay blue, since nothing here changes them.
     */
    private int atColor = Color.BLUE;
    private int topicColor = Color.BLUE;

    public RichTextView(Context context) {
        super(context);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserClickListener getSpanAtUserCallBackListener() {
        return spanAtUserCallBackListener;
    }

    public void setSpanAtUserCallBackListener(UserClickListener listener) {
        spanAtUserCallBackListener = listener;
    }

    public void setSpanTopicCallBackListener(TopicClickListener listener) {
        spanTopicCallBackListener = listener;
    }

    public void setRichText(String text, List<UserModel> users, List<TopicModel> topics) {
        // Null text is treated as empty, which marks nothing.
        if (text == null) text = "";
        SpannableString span = new SpannableString(text);
        if (users != null) {
            // Duplicate users mark the same range again. A null user name gives a search for
            // "@null".
            for (UserModel user : users) {
                mark(span, text, "@" + user.getUser_name(),
                        new UserSpan(getContext(), user, atColor, spanAtUserCallBackListener));
            }
        }
        if (topics != null) {
            for (TopicModel topic : topics) {
                mark(span, text, "#" + topic.getTopicName() + "#",
                        new TopicSpan(getContext(), topic, topicColor, spanTopicCallBackListener));
            }
        }
        // Without a movement method, clickable spans get no taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(span);
    }

    private static void mark(SpannableString span, String text, String key, Object what) {
        int start = text.indexOf(key);
        if (start >= 0) {
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
            span.setSpan(what, start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
