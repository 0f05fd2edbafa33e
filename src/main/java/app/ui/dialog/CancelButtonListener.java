/*
 * Forwards a click on the cancel view to the builder's cancelListener, passing the dialog and
 * button code -1; with no cancelListener set, the click does nothing.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

import com.jalsara.mbdh.view.dialog.PayMaoLianDialog;

public class CancelButtonListener implements View.OnClickListener {
    public final PayMaoLianDialog.Builder builder;
    public final PayMaoLianDialog dialog;

    public CancelButtonListener(PayMaoLianDialog.Builder builder, PayMaoLianDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set on the builder after construction is
        // still used.
        DialogInterface.OnClickListener listener = builder.cancelListener;
        if (listener != null) {
            listener.onClick(dialog, -1);
        }
    }
}
