package app.me.listeners2;

/**
 * Forwards load-more requests to the message list fragment.
 */
public final class DelegatingLoadMoreListener implements b.c.a.a.a.k.f {
    public final MessageListFragment target;

    public DelegatingLoadMoreListener(MessageListFragment target) {
        this.target = target;
    }

    @Override
    public final void c() {
        this.target.loadMessages();
    }
}
