/*
 * Click listener that holds a ShiMingRenZhengActivity and calls finish on it for any click, no
 * matter which view was clicked.
 */
package app.inn.tag;

import android.view.View;

import com.jalsara.mbdh.ruzhu.ShiMingRenZhengActivity;

public final class RealNameCloseListener implements View.OnClickListener {
    public final ShiMingRenZhengActivity activity;

    public RealNameCloseListener(ShiMingRenZhengActivity shiMingRenZhengActivity) {
        this.activity = shiMingRenZhengActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
