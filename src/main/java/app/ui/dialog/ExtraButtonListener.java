/*
 * Forwards a click to the builder's extraListener, passing the dialog and button code -1; with no
 * extraListener set, the click does nothing.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

import com.jalsara.mbdh.view.dialog.PayMaoLianDialog;

public class ExtraButtonListener implements View.OnClickListener {
    public final PayMaoLianDialog.Builder builder;
    public final PayMaoLianDialog dialog;

    public ExtraButtonListener(PayMaoLianDialog.Builder builder, PayMaoLianDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Read on each click, so the builder's current listener is the one called.
        DialogInterface.OnClickListener listener = builder.extraListener;
        if (listener != null) {
            listener.onClick(dialog, -1);
        }
    }
}
