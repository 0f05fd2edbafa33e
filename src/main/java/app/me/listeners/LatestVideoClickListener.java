/*
 * Opens the video details screen for a tapped row of the fragment's zzxxAdapter list. The whole
 * item at the tapped position goes into the launch intent, and the screen is started from the
 * fragment's host activity.
 */
package app.me.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalsara.mbdh.bean.LatestEntityListObject;
import com.jalsara.mbdh.main.LuxuryFragment;
import com.jalsara.mbdh.video.VideoDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class LatestVideoClickListener implements OnItemClickListener {
    public final LuxuryFragment fragment;

    @Override
    public void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
        if (adapter == null) {
            Intrinsics.checkNotNullParameter(null, "adapter");
            throw null;
        } else if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        } else {
            LatestEntityListObject item = (LatestEntityListObject) this.fragment.zzxxAdapter.getItem(position);
            Context context = this.fragment.getHostActivity();
            // A null host activity or a null item at that position throws a NullPointerException
            // naming context or entity, before any intent is built.
            if (context == null) {
                Intrinsics.checkNotNullParameter(null, "context");
                throw null;
            } else if (item == null) {
                Intrinsics.checkNotNullParameter(null, "entity");
                throw null;
            } else {
                Intent intent = new Intent(context, VideoDetailsActivity.class);
                // The details screen must read the entity back under this same extra key.
                intent.putExtra("intent_parcelable", item);
                context.startActivity(intent);
            }
        }
    }

    public LatestVideoClickListener(LuxuryFragment fragment) {
        this.fragment = fragment;
    }
}
