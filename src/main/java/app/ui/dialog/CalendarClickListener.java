package app.ui.dialog;

import android.content.Intent;
import android.view.View;

import app.toast.ToastUtils;

/**
 * The price calendar's buttons: 0 the month before, 1 the month after, 2 confirm, which hands the
 * chosen stay (first and last day, their texts and the nights) to the dialog's result listener.
 */
public final class CalendarClickListener implements View.OnClickListener {
    public final int index;
    public final HousePriceDialog dialog;

    public CalendarClickListener(int index, HousePriceDialog dialog) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Index 0 and 1 scroll only when a calendar view exists. Any other index acts as confirm.
        if (index == 0) {
            if (dialog.calendarView != null) {
                dialog.calendarView.scrollToPre();
            }
        } else if (index == 1) {
            if (dialog.calendarView != null) {
                dialog.calendarView.scrollToNext();
            }
        } else if (dialog.startDate == null || dialog.endDate == null) {
            // Without both days the dialog stays open.
            ToastUtils.showToast(dialog.getContext(), "请选择入住和离店日期");
        } else {
            Intent intent = new Intent();
            // The receiver must read the stay back under these extra keys.
            intent.putExtra("intent_my_serializable", dialog.startDate);
            intent.putExtra("intent_my_serializable_1", dialog.endDate);
            intent.putExtra("intent_string", dialog.rangeStartText);
            intent.putExtra("intent_string_1", dialog.rangeEndText);
            intent.putExtra("intent_string_2", dialog.rangeDaysText);
            if (dialog.resultListener != null) {
                dialog.resultListener.onResult(intent);
            }
            // The dialog closes even without a result listener, and the chosen stay is then not
            // delivered.
            dialog.dismiss();
        }
    }
}
