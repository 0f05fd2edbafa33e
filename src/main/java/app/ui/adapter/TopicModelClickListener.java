/*
 * Handles clicks on topic links in rich text; after rejecting a null model it only calls toString
 * on it and starts no navigation.
 */
package app.ui.adapter;

import android.view.View;

import app.richtext.listener.TopicClickListener;
import com.jalsara.mbdh.view.richtextview.TopicModel;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TopicModelClickListener implements TopicClickListener {

    public TopicModelClickListener() {
    }

    @Override
    public void onTopicClick(@Nullable View view, @NotNull TopicModel topicModel) {
        // A null topic model fails with a NullPointerException naming the parameter.
        if (topicModel == null) {
            Intrinsics.checkNotNullParameter(null, "topicModel");
            throw null;
        }
        topicModel.toString();
    }
}
