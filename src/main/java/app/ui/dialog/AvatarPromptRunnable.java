/*
 * Shows a delayed prompt asking the user to set an avatar before posting a comment, and opens the
 * user-info editor if they confirm. run posts a second Runnable to the stored view, which runs 50
 * ms later and builds a ConfirmDialog from the owner's context. The dialog's action listener
 * dismisses the dialog, sets the static limited-mode flag and then launches EditUserInfoActivity
 * with the stored info.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;

import com.jalsara.mbdh.bean.InfoEntity;
import com.jalsara.mbdh.me.EditUserInfoActivity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class AvatarPromptRunnable implements Runnable {
  public final CommentDialog2 owner;
  public final View view;
  public final InfoEntity info;

  public AvatarPromptRunnable(CommentDialog2 commentDialog2, View view, InfoEntity infoEntity) {
    this.owner = commentDialog2;
    this.view = view;
    this.info = infoEntity;
  }

  @Override // java.lang.Runnable
  public final void run() {
    View anchorView = this.view;
    // A null view means nothing is posted, so no prompt ever appears.
    if (anchorView != null) {
      anchorView.postDelayed(new Runnable() {
        @Override // java.lang.Runnable
        public final void run() {
          Context context = owner.getContext();
          // A null context throws here, before any dialog is created.
          if (context == null) {
            Intrinsics.throwNpe();
            throw null;
          }
          ConfirmDialog confirmDialog = new ConfirmDialog(context, null, 2);
          confirmDialog.titleText = "发布评论前先设置头像，是否设置";
          Window window = confirmDialog.getWindow();
          if (window == null) {
            Intrinsics.throwNpe();
            throw null;
          }
          // Dims the screen behind the prompt to 80%.
          window.setDimAmount(0.8f);
          confirmDialog.listener = new ConfirmDialog.OnConfirmActionListener() {
            @Override
            public void onAction(@Nullable ConfirmDialog dialog, @Nullable View v) {
              if (dialog == null) {
                Intrinsics.throwNpe();
                throw null;
              }
              dialog.dismiss();
              // The static flag is set before launch, so it is already in place when the editor
              // starts.
              EditUserInfoActivity.isLimitedMode = true;
              Context context = owner.getContext();
              if (context == null) {
                Intrinsics.throwNpe();
                throw null;
              }
              EditUserInfoActivity.launch(context, info);
            }
          };
          confirmDialog.show();
        }
      }, 50L);
    }
  }
}
