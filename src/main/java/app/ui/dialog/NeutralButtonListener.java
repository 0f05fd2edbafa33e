/*
 * Forwards a click to the builder's neutralListener, passing the dialog and button code -1; with
 * no neutralListener set, the click does nothing.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

import com.jalsara.mbdh.view.dialog.PayMaoLianDialog;

public class NeutralButtonListener implements View.OnClickListener {
    public final PayMaoLianDialog.Builder builder;
    public final PayMaoLianDialog dialog;

    public NeutralButtonListener(PayMaoLianDialog.Builder builder, PayMaoLianDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Read on each click, so the builder's current listener is the one called.
        DialogInterface.OnClickListener listener = builder.neutralListener;
        if (listener != null) {
            listener.onClick(dialog, -1);
        }
    }
}
