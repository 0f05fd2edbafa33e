/*
 * Implements the topic-click callback without acting on the click; the handler only calls toString
 * on the model and discards the result.
 */
package app.ui.adapter;

import android.view.View;

import com.jalsara.mbdh.view.richtextview.TopicModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.richtext.listener.TopicClickListener;

public final class DefaultTopicClickListener implements TopicClickListener {

    @Override public void onTopicClick(@Nullable View widget, @NotNull TopicModel topicModel) {
        topicModel.toString();
    }
}
