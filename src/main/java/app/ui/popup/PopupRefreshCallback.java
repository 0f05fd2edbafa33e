package app.ui.popup;

import android.content.Context;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import com.jalsara.mbdh.wisdomsign.WisdomSignListActivity;

/**
 * Reloads the wisdom sign list when the list asks for more; the context is kept but not
 * used.
 */
public final class PopupRefreshCallback implements OnLoadMoreListener {
    public final WisdomSignListActivity activity;
    public final Context context;

    @Override
    public final void onLoadMore() {
        WisdomSignListActivity activity = this.activity;
        WisdomSignListActivity.Companion companion = WisdomSignListActivity.Companion;
        activity.requestList();
    }

    public PopupRefreshCallback(WisdomSignListActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }
}
