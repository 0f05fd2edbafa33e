/*
 * Click listener bound to one GoodsDialog that dismisses that dialog on any click and ignores the
 * clicked view.
 */
package app.ui.dialog;

import android.view.View;

public final class DialogDismissListener3 implements View.OnClickListener {
    public final GoodsDialog goodsDialog;

    @Override
    public final void onClick(final View view) {
        goodsDialog.dismiss();
    }

    public DialogDismissListener3(GoodsDialog goodsDialog) {
        this.goodsDialog = goodsDialog;
    }
}
