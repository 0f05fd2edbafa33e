package app.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

import com.jalsara.mbdh.view.dialog.MeNoRuZhuDialog;

/**
 * The close button of the not-settled dialog: hands the dialog to the builder's dismiss listener.
 */
public final class MeNoRuZhuCloseListener implements View.OnClickListener {
    public final MeNoRuZhuDialog.Builder builder;

    public final MeNoRuZhuDialog dialog;

    public MeNoRuZhuCloseListener(MeNoRuZhuDialog.Builder builder, MeNoRuZhuDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is not dismissed here; the dismiss listener gets it with BUTTON_NEGATIVE.
        // With no listener the tap does nothing.
        if (builder.getDismissListener() != null) {
            builder.getDismissListener().onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
    }
}
