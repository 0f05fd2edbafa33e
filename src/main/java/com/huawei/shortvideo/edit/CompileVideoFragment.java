/*
 * Shows a centred "compiling" text while a timeline compiles. The timeline and listener are kept
 * in public fields for the host, and nothing in this fragment calls the listener, so the code that
 * drives the compile must report through it.
 */
package com.huawei.shortvideo.edit;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsara.mbdh.R;
import com.meicam.sdk.NvsTimeline;

/**
 * The "making the video" page shown over a screen while its timeline compiles; the screen hears
 * how the compile ends through OnCompileVideoListener.
 */
public class CompileVideoFragment extends Fragment {
    public NvsTimeline timeline;
    public OnCompileVideoListener compileVideoListener;

    public interface OnCompileVideoListener {
        void compileProgress(NvsTimeline timeline, int progress);

        void compileFinished(NvsTimeline timeline);

        void compileFailed(NvsTimeline timeline);

        void compileCompleted(NvsTimeline timeline, boolean isCanceled);

        void compileVideoCancel();
    }

    public void setTimeline(NvsTimeline timeline) {
        this.timeline = timeline;
    }

    public void setCompileVideoListener(OnCompileVideoListener listener) {
        compileVideoListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built in code without a layout, and the container is not used.
        TextView text = new TextView(inflater.getContext());
        text.setGravity(Gravity.CENTER);
        text.setText(R.string.capture_compiling);
        return text;
    }
}
