/*
 * Forwards a click to the builder's negativeListener, passing the dialog and button code -1.
 */
package app.ui.dialog;

import android.view.View;

import com.jalsara.mbdh.view.dialog.PayMaoLianDialog;

public class NegativeButtonListener implements View.OnClickListener {
    public final PayMaoLianDialog.Builder builder;
    public final PayMaoLianDialog dialog;

    public NegativeButtonListener(PayMaoLianDialog.Builder builder, PayMaoLianDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // negativeListener must be set before any click, because this call reads it without a null
        // check.
        builder.negativeListener.onClick(dialog, -1);
    }
}
