/*
 * Builds the three kinds of clickable rich-text span: user, topic and URL. Each is given its
 * display color and the listener it will call when tapped.
 */
package app.richtext.listener;

import android.content.Context;

import app.richtext.span.TopicSpan;
import app.richtext.span.UrlSpan;
import app.richtext.span.UserSpan;

import com.jalsara.mbdh.view.richtextview.TopicModel;
import com.jalsara.mbdh.view.richtextview.UserModel;

public interface SpanFactory {

    UserSpan createUserSpan(Context context, UserModel user, int atColor, UserClickListener listener);

    TopicSpan createTopicSpan(Context context, TopicModel topic, int topicColor, TopicClickListener listener);

    UrlSpan createUrlSpan(Context context, String urlStr, int urlStrColor, UrlClickListener listener);

}
