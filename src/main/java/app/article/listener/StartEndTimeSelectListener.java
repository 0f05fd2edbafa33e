/*
 * Time-picker callback that formats the chosen date with the screen's formatDateTime. It writes
 * the result into either the start or the end text view.
 */
package app.article.listener;

import android.text.TextUtils;
import android.widget.TextView;

import app.res.ids.ViewIds;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.jalsara.mbdh.article.ChuangJianXingChengActivity;

public final class StartEndTimeSelectListener implements OnTimeSelectListener {
    public final @org.jetbrains.annotations.Nullable ChuangJianXingChengActivity activity;
    
    @java.lang.Override()
    public final void onTimeSelect(java.util.Date date, android.view.View v) {
        // The start field is filled first, while no start text is set; after that the end field.
        if (TextUtils.isEmpty(activity.getStartDateText())) {
            TextView startView = (TextView) activity.findViewById(ViewIds.tv_start);
            String text = activity.formatDateTime(date);
            if (startView != null) {
                // A null or empty formatted text is shown as an empty string, and a missing view
                // is skipped.
                startView.setText((text == null || TextUtils.isEmpty(text)) ? "" : text);
            }
        } else {
            // While getStartDateText is non-empty, each later pick goes to tv_end and overwrites
            // it.
            TextView endView = (TextView) activity.findViewById(ViewIds.tv_end);
            String text = activity.formatDateTime(date);
            if (endView != null) {
                endView.setText((text == null || TextUtils.isEmpty(text)) ? "" : text);
            }
        }
    }
    
    public StartEndTimeSelectListener(@org.jetbrains.annotations.Nullable()
    ChuangJianXingChengActivity activity) {
        super();
        this.activity = activity;
    }
}
