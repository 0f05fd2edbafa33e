/*
 * Click handler that closes the settings screen by finishing its activity, whatever view was
 * clicked.
 */
package app.me.listeners2;

import android.view.View;

import com.jalsara.mbdh.me.SettingActivity;

public final class SettingBackClickListener implements View.OnClickListener {

  public final SettingActivity activity;

  @Override
  public final void onClick(View v) {
    this.activity.finish();
  }

  public SettingBackClickListener(SettingActivity activity) {
    this.activity = activity;
  }

}
