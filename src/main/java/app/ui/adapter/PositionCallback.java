package app.ui.adapter;

import b.c.a.a.a.k.f;

/**
 * Callback that relays a stored position to the host's long-click handler.
 */
public final class PositionCallback implements f {
    @Override
    public final void c() {
        // Read at call time; a null listener makes the call a no-op.
        ItemEventListener clickListener = parent.itemListener;
        if (clickListener != null) {
            clickListener.onItemLongClick(position);
        }
    }

    public final ShopListHost parent;
    public final int position;

    public PositionCallback(ShopListHost parent, int position) {
        this.parent = parent;
        this.position = position;
    }
}
