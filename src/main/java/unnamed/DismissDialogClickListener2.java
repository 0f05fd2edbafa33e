/*
 * Handles a view click by dismissing the stored ShareSortDialog; type 0 goes through toBreak and
 * type 1 through toSingle, which do the same thing.
 */
package unnamed;

import android.view.View;

import app.ui.dialog.ShareSortDialog;

public final class DismissDialogClickListener2 implements View.OnClickListener {
    public final int type;
    /**
     * Kept as Object and cast on each click, so a value that is not a ShareSortDialog fails only
     * when clicked.
     */
    public final Object dialog;

    public DismissDialogClickListener2(int type, Object dialog) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                toBreak();
                return;
            case 1:
                toSingle();
                return;
            default:
                throw null;
        }
    }

    private final void toBreak() {
        ((ShareSortDialog) dialog) . dismiss();
    }

    private final void toSingle() {
        ((ShareSortDialog) dialog) . dismiss();
    }
}
