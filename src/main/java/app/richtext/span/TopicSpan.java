/*
 * Topic version of UserSpan: it keeps UserSpan's color and draws with no underline. It passes a
 * null user and a null user listener, so a tap reaches onUserClick only if the public listener
 * field is set later.
 */
package app.richtext.span;

import android.content.Context;
import android.view.View;

import app.richtext.listener.TopicClickListener;

import com.jalsara.mbdh.view.richtextview.TopicModel;

/**
 * @描述 点击字段
 */

public class TopicSpan extends UserSpan {

    public TopicClickListener topicListener;
    public TopicModel topic;

    public TopicSpan(Context context, TopicModel topic, int topicColor, TopicClickListener topicClickListener) {
        super(context, null, topicColor, null);
        this.topic = topic;
        this.topicListener = topicClickListener;
    }

    @Override
    public void onClick(View widget) {
        //user点击
        if (listener != null) {
            listener.onUserClick(widget, user);
        }
        //topic点击
        if (topicListener != null) {
            // The topic callback runs after any user callback.
            topicListener.onTopicClick(widget, topic);
        }
    }

}
