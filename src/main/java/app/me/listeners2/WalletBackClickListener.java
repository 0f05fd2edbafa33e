/*
 * Click handler that closes the wallet screen by finishing its activity, whatever view was
 * clicked.
 */
package app.me.listeners2;

import android.view.View;

import com.jalsara.mbdh.me.WalletActivity;

public final class WalletBackClickListener implements View.OnClickListener {

  public final WalletActivity activity;

  @Override
  public final void onClick(View v) {
    this.activity.finish();
  }

  public WalletBackClickListener(WalletActivity activity) {
    this.activity = activity;
  }

}
