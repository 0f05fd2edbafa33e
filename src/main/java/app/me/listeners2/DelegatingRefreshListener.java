package app.me.listeners2;

/**
 * Forwards load-more requests to MyMessageFragment.
 */
public final class DelegatingRefreshListener implements b.c.a.a.a.k.f {
    public final MyMessageFragment target;

    public DelegatingRefreshListener(MyMessageFragment target) {
        this.target = target;
    }

    @Override
    public final void c() {
        this.target.loadMessages();
    }
}
