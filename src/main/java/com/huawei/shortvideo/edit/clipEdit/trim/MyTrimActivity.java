/*
 * initData takes the clip from BackupData, sizes both bars to the file's length in milliseconds
 * and sets them to the clip's current trim. One shared listener keeps in ≤ out and refreshes the
 * label. On done, onClick writes microseconds back onto that same ClipInfo object, so the change
 * reaches every holder of BackupData's list without being copied back.
 */
package com.huawei.shortvideo.edit.clipEdit.trim;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.huawei.shortvideo.base.BaseActivity;
import com.huawei.shortvideo.edit.data.BackupData;
import com.huawei.shortvideo.utils.dataInfo.ClipInfo;
import com.jalsara.mbdh.R;
import com.meicam.sdk.NvsAVFileInfo;

import java.util.Locale;

/**
 * Trims one clip: the clip at BackupData's clip index, out of BackupData's clip list. The two bars
 * set its trim in and out (milliseconds of the file); "done" writes them on the clip and returns
 * RESULT_OK (request 101), the back icon leaves it as it was.
 */
public class MyTrimActivity extends BaseActivity {
    public ClipInfo clipInfo;
    SeekBar trimInBar;
    SeekBar trimOutBar;
    TextView rangeText;

    @Override
    public int initRootView() {
        return R.layout.activity_my_trim;
    }

    @Override
    public void initViews() {
        trimInBar = findViewById(R.id.sb_trim_in);
        trimOutBar = findViewById(R.id.sb_trim_out);
        rangeText = findViewById(R.id.tv_trim_range);
    }

    @Override
    public void initTitle() {
    }

    @Override
    public void initData() {
        int index = BackupData.instance().getClipIndex();
        // A missing list or an out-of-range index closes the screen before the bars are set, and
        // clipInfo stays null, so onClick writes nothing.
        if (BackupData.instance().getClipInfoData() == null || index < 0 || index >= BackupData.instance().getClipInfoData().size()) {
            finish();
            return;
        }
        clipInfo = BackupData.instance().getClipInfoData().get(index);
        // The length starts as the clip's trim out and is replaced by the file's duration
        // (microseconds) when the streaming context can read it, so the bars span the whole file
        // rather than only the current cut.
        long duration = clipInfo.getTrimOut();
        NvsAVFileInfo info = mStreamingContext == null ? null : mStreamingContext.getAVFileInfo(clipInfo.getFilePath());
        if (info != null && info.getDuration() > 0) {
            duration = info.getDuration();
        }
        // The bars count milliseconds: a file of 12,345,678 µs gives a max of 12345.
        trimInBar.setMax((int) (duration / 1000));
        trimOutBar.setMax((int) (duration / 1000));
        trimInBar.setProgress((int) (clipInfo.getTrimIn() / 1000));
        // A trim out of 0 or less is taken as "to the end", so the out bar starts at the max.
        trimOutBar.setProgress((int) ((clipInfo.getTrimOut() > 0 ? clipInfo.getTrimOut() : duration) / 1000));
        showRange();
    }

    @Override
    public void initListener() {
        SeekBar.OnSeekBarChangeListener l = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // the in point stays before the out point
                if (seekBar == trimInBar && progress > trimOutBar.getProgress()) {
                    // setProgress calls this listener again with the clamped value; that second
                    // call finds no conflict and only refreshes the label.
                    trimInBar.setProgress(trimOutBar.getProgress());
                } else if (seekBar == trimOutBar && progress < trimInBar.getProgress()) {
                    trimOutBar.setProgress(trimInBar.getProgress());
                }
                showRange();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        trimInBar.setOnSeekBarChangeListener(l);
        trimOutBar.setOnSeekBarChangeListener(l);
        findViewById(R.id.tv_done).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    void showRange() {
        // In 1500 and out 4200 show as "1.5S - 4.2S"; Locale.US keeps a dot as the decimal
        // separator.
        rangeText.setText(String.format(Locale.US, "%.1fS - %.1fS", trimInBar.getProgress() / 1000f, trimOutBar.getProgress() / 1000f));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_done && clipInfo != null) {
            // The millisecond values go back to microseconds, so anything below 1 ms is lost:
            // 1,234,567 µs was shown as 1234 and is saved as 1,234,000.
            clipInfo.changeTrimIn(trimInBar.getProgress() * 1000L);
            clipInfo.changeTrimOut(trimOutBar.getProgress() * 1000L);
            setResult(RESULT_OK, new android.content.Intent());
        }
        // Both buttons close the screen; only done with a clip sets RESULT_OK, and otherwise the
        // caller gets the default canceled result.
        finish();
    }
}
