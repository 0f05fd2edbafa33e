/*
 * Closes the held MyInnActivity by calling finish on it when the attached view is clicked.
 */
package app.inn.tag;

import android.view.View;

import com.jalsara.mbdh.ruzhu.MyInnActivity;

public final class MyInnFinishListener implements View.OnClickListener {
    public MyInnFinishListener(MyInnActivity mActivity) {
        this.activity = mActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
    public final MyInnActivity activity;
}
