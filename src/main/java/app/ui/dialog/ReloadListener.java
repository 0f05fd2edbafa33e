package app.ui.dialog;

import b.c.a.a.a.k.f;

/**
 * Also loads the next comment page when the list requests it.
 */
public final class ReloadListener implements f {
    public final CommentDialog2 owner;

    public ReloadListener(CommentDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public final void c() {
        owner.loadNextPage();
    }
}
