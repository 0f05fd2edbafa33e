/*
 * Turns a tap into a dial intent for the number the phone view shows, started from the builder's
 * context.
 */
package app.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.jalsara.mbdh.view.dialog.MeNoRuZhuDialog;

/**
 * Opens the dialer with the service phone number shown in the not-settled dialog.
 */
public final class MeNoRuZhuPhoneListener implements View.OnClickListener {
    public final MeNoRuZhuDialog.Builder builder;

    public final TextView phoneView;

    public MeNoRuZhuPhoneListener(MeNoRuZhuDialog.Builder builder, TextView phoneView) {
        this.builder = builder;
        this.phoneView = phoneView;
    }

    @Override
    public void onClick(View view) {
        // The number is read when the tap happens, so text set on the view after this listener was
        // made is the number dialled.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneView.getText()));
        // NEW_TASK is needed when the builder's context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.getContext().startActivity(intent);
    }
}
