package app.ui.dialog;

import b.c.a.a.a.k.f;

/**
 * Loads the next page of comments when the list asks for more.
 */
public final class RetryListener implements f {
    public final CommentDialog2 owner;

    public RetryListener(CommentDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public final void c() {
        owner.loadNextPage();
    }
}
