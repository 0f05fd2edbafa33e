/*
 * Builds a dialog in code with a horizontal 0..100 progress bar and a percent label under it.
 * setProgressBar may be called before the dialog is shown: it stores the clamped value, and
 * onCreate applies it once the views exist.
 */
package com.huawei.upload.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Shows how far the video upload has gone, in percent. */
public class UploadDialog extends Dialog {
    private ProgressBar progressBar;
    private TextView progressText;
    private int progress;

    public UploadDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // 24 dp converted to pixels by the screen density, e.g. 72 px at density 3.
        int pad = (int) (24 * getContext().getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressText = new TextView(getContext());
        progressText.setGravity(Gravity.CENTER);
        root.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(progressText);
        setContentView(root);
        setProgressBar(progress);
    }

    public void setProgressBar(int progress) {
        // Clamped to 0..100: -5 is stored as 0 and 130 as 100.
        this.progress = Math.max(0, Math.min(100, progress));
        // The views exist only after onCreate, so earlier calls only record the value.
        if (progressBar != null) {
            progressBar.setProgress(this.progress);
            progressText.setText(this.progress + "%");
        }
    }

    public int getProgress() {
        return progress;
    }
}
