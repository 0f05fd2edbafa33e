/*
 * Click handler that closes the About screen by finishing the activity it was built with. It
 * ignores which view was clicked.
 */
package app.me.listeners2;

import android.view.View;

import com.jalsara.mbdh.me.AboutActivity;

public final class AboutBackClickListener implements View.OnClickListener {

  public final AboutActivity activity;

  @Override
  public final void onClick(View v) {
    this.activity.finish();
  }

  public AboutBackClickListener(AboutActivity activity) {
    this.activity = activity;
  }

}
