/*
 * Routes each click to the static CommentDialog2.handleActionClick, passing the owner, the owner's
 * context fetched at click time, and the clicked view.
 */
package app.ui.dialog;

import android.view.View;

import org.jetbrains.annotations.Nullable;

public final class ThirdActionClickListener implements View.OnClickListener {
  public final CommentDialog2 owner;

  public ThirdActionClickListener(CommentDialog2 commentDialog2) {
    this.owner = commentDialog2;
  }

  @Override // android.view.View.OnClickListener
  public void onClick(@Nullable View v) {
    CommentDialog2.handleActionClick(this.owner, this.owner.getContext(), v);
  }
}
