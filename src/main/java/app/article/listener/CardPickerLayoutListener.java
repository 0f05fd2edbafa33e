package app.article.listener;

import android.view.View;

import com.bigkoo.pickerview.listener.CustomListener;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.article.ChuangJianXingChengActivity;

/**
 * Binds the head-count picker's own layout: "finish" hands the chosen count on and closes the
 * picker, the cross only closes it.
 */
public final class CardPickerLayoutListener implements CustomListener {
    public final ChuangJianXingChengActivity activity;

    public CardPickerLayoutListener(ChuangJianXingChengActivity activity) {
        this.activity = activity;
    }

    @Override
    public void customLayout(View v) {
        // The count is handed on before the picker closes; with no picker built yet, the tap does
        // nothing.
        v.findViewById(R.id.tv_finish).setOnClickListener(view -> {
            if (activity.getOptionsPicker() != null) {
                activity.getOptionsPicker().returnData();
                activity.getOptionsPicker().dismiss();
            }
        });
        // The cross closes the picker without handing any count on.
        v.findViewById(R.id.iv_cancel).setOnClickListener(view -> {
            if (activity.getOptionsPicker() != null) {
                activity.getOptionsPicker().dismiss();
            }
        });
    }
}
