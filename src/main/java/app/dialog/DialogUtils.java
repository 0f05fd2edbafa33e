package app.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A titled list of items in a dialog; the tapped item's index goes to the listener.
 */
public final class DialogUtils {

    /** Told the index of the item that was tapped. */
    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    private DialogUtils() {
    }

    /** cancel, when given, is the text of a button that only closes the dialog. */
    public static void showItemsDialog(Context context, String title, String[] items, String cancel,
            OnItemSelectedListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title)
                .setItems(items, (dialog, which) -> listener.onItemSelected(which));
        // With no cancel text the dialog has no button, and back still closes it.
        if (cancel != null) {
            builder.setNegativeButton(cancel, null);
        }
        builder.show();
    }
}
