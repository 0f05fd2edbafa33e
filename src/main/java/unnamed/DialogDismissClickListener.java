/*
 * Supplies dialog button listeners that close the dialog they belong to; the six shared instances
 * differ only in their type code, and every valid code takes the same dismiss path.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogDismissClickListener implements DialogInterface.OnClickListener {
    public final int type;

    public DialogDismissClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Each case from 0 to 5 only dismisses the dialog and ignores which button was pressed;
        // any other code throws a NullPointerException through throw null.
        switch (this.type) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            case 3:
                dialog.dismiss();
                return;
            case 4:
                dialog.dismiss();
                return;
            case 5:
                dialog.dismiss();
                return;
            default:
                throw null;
        }
    }

    /**
     * Shared instances for codes 0 to 5, so callers can reuse one listener per code instead of
     * building new ones.
     */
    public static final DialogDismissClickListener FIRST = new DialogDismissClickListener(0);
    public static final DialogDismissClickListener SECOND = new DialogDismissClickListener(1);
    public static final DialogDismissClickListener THIRD = new DialogDismissClickListener(2);
    public static final DialogDismissClickListener FOURTH = new DialogDismissClickListener(3);
    public static final DialogDismissClickListener FIFTH = new DialogDismissClickListener(4);
    public static final DialogDismissClickListener SIXTH = new DialogDismissClickListener(5);
}
