/*
 * Turns a tapped topic span into a search. The topic name is cleaned, then passed to the search
 * screen using the owning adapter's context.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.jalsara.mbdh.search.SearchActivity;
import com.jalsara.mbdh.view.richtextview.TopicModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.richtext.listener.TopicClickListener;
import kotlin.text.StringsKt;

public final class TopicSpanClickListener implements TopicClickListener {

    public final TrendsAdapter adapter;

    public TopicSpanClickListener(TrendsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override public void onTopicClick(@Nullable View widget, @NotNull TopicModel topicModel) {

        topicModel.toString();
        String topicName = topicModel.getTopicName();

        // Null or empty names start nothing.
        if (!TextUtils.isEmpty(topicName)) {
            // The replace removes every "#", not just the leading one, so "#travel tips#" becomes
            // "travel tips" and then "traveltips" once spaces are removed. A name with no leading
            // "#" keeps all of its "#" characters.
            if (kotlin.text.StringsKt.startsWith(topicName, "#", false)) {
                topicName = kotlin.text.StringsKt.replace(topicName, "#", "", false);
            }

            if (kotlin.text.StringsKt.contains(topicName, " ", false)) {
                topicName = kotlin.text.StringsKt.replace(topicName, " ", "", false);
            }

            SearchActivity.Launcher.start(
                    adapter.getContext(), topicName);
        }
    }
}
