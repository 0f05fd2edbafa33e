/*
 * A click listener that calls finish on its ZhiNanActivity to close that screen.
 */
package app.guide;

import android.view.View;

import com.jalsara.mbdh.zhinan.ZhiNanActivity;

public final class GuideCloseListener implements View.OnClickListener {
  public final ZhiNanActivity activity;

  public GuideCloseListener(ZhiNanActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    this.activity.finish();
  }
}
