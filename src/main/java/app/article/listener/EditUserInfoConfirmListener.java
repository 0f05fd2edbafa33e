/*
 * Confirm-dialog action that closes the dialog and opens EditUserInfoActivity for the stored
 * InfoEntity. It starts from the article screen's activity and first sets the editor's static
 * isLimitedMode flag to true.
 */
package app.article.listener;

import com.jalsara.mbdh.article.ArticleDetailsNewActivity;
import com.jalsara.mbdh.bean.InfoEntity;
import com.jalsara.mbdh.me.EditUserInfoActivity;

public final class EditUserInfoConfirmListener implements app.ui.dialog.ConfirmDialog.OnConfirmActionListener {
    public final @org.jetbrains.annotations.Nullable ArticleDetailsNewActivity activity;
    public final @org.jetbrains.annotations.Nullable InfoEntity entity;
    
    @java.lang.Override()
    public void onAction(@org.jetbrains.annotations.Nullable()
    app.ui.dialog.ConfirmDialog dialog, @org.jetbrains.annotations.Nullable()
    android.view.View view) {
        dialog.dismiss();
        // The static flag is set before launch so the editor opens in its limited mode.
        EditUserInfoActivity.isLimitedMode = true;
        // The entity is passed exactly as given at construction. The static flag is not reset
        // anywhere in this code.
        EditUserInfoActivity.launch(activity.getMActivity(), entity);
    }
    
    public EditUserInfoConfirmListener(@org.jetbrains.annotations.Nullable()
    ArticleDetailsNewActivity activity, @org.jetbrains.annotations.Nullable()
    InfoEntity entity) {
        super();
        this.activity = activity;
        this.entity = entity;
    }
}
