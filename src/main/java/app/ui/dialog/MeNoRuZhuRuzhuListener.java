package app.ui.dialog;

import android.view.View;

import com.jalsara.mbdh.view.dialog.MeNoRuZhuDialog;

/**
 * The "settle in" button: closes the dialog and hands on to the builder's confirm callback.
 */
public final class MeNoRuZhuRuzhuListener implements View.OnClickListener {
    public final MeNoRuZhuDialog.Builder builder;

    public final MeNoRuZhuDialog dialog;

    public MeNoRuZhuRuzhuListener(MeNoRuZhuDialog.Builder builder, MeNoRuZhuDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog closes first, and does so even without a confirm listener.
        dialog.dismiss();
        if (builder.getConfirmListener() != null) {
            builder.getConfirmListener().onConfirm();
        }
    }
}
