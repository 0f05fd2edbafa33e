/*
 * Click handler that closes the message screen by finishing the activity it holds. The clicked
 * view is not consulted.
 */
package app.me.listeners2;

import android.view.View;

import com.jalsara.mbdh.me.MeMyMessageActivity;

public final class MessageBackClickListener implements View.OnClickListener {

  public final MeMyMessageActivity activity;

  @Override
  public final void onClick(View v) {
    this.activity.finish();
  }

  public MessageBackClickListener(MeMyMessageActivity activity) {
    this.activity = activity;
  }

}
