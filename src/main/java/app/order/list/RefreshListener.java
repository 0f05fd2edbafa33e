/*
 * Shared pull-to-refresh listener held in one static INSTANCE, which is created in the static
 * initializer; its onRefresh has an empty body.
 */
package app.order.list;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public static final RefreshListener INSTANCE;

    @Override
    public final void onRefresh() {
    }

    static {
        RefreshListener instance = new RefreshListener();
        INSTANCE = instance;
    }
}
