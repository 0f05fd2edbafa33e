package app.richtext.listener;

import android.view.View;

import com.jalsara.mbdh.view.richtextview.TopicModel;

/**
 * Called with the tapped view and its topic when a TopicSpan is clicked.
 */
public interface TopicClickListener {

    void onTopicClick(View widget, TopicModel topic);

}
