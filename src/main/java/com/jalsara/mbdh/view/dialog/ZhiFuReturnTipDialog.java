/*
 * Shows a two-button prompt whose layout is inflated in onCreate. Continue only dismisses the
 * dialog; leave dismisses it and then calls onClickCallback if one is set.
 */
package com.jalsara.mbdh.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.jalsara.mbdh.R;

/**
 * Asks whether to leave the payment page (支付返回提示): "continue paying" closes the dialog,
 * "leave" closes it and tells onClickCallback.
 */
public class ZhiFuReturnTipDialog extends Dialog {

    public interface OnClickCallback {
        void onConfirm();
    }

    /**
     * Read when leave is tapped. If it is null, leave only closes the dialog.
     */
    public OnClickCallback onClickCallback;

    public ZhiFuReturnTipDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_zhifu_return_tip);
        findViewById(R.id.tv_zhifu_continue).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_zhifu_leave).setOnClickListener(this::leave);
    }

    /**
     * The dialog is dismissed first, so the callback runs with the dialog already closed.
     */
    private void leave(View v) {
        dismiss();
        if (onClickCallback != null) {
            onClickCallback.onConfirm();
        }
    }
}
