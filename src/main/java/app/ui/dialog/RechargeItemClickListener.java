/*
 * Handles a tap on a recharge option in the recharge dialog's list. Selecting a new row moves the
 * adapter's highlight and copies that option's amount into the dialog's amount view. Tapping the
 * row that is already selected does nothing.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.TextView;

import app.ui.adapter.RechargeYuebiAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalsara.mbdh.bean.RechargeYueBiEntity;
import com.jalsara.mbdh.view.dialog.RechargeDialog;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RechargeItemClickListener implements OnItemClickListener {
  public final RechargeDialog dialog;

  public RechargeItemClickListener(RechargeDialog rechargeDialog) {
    this.dialog = rechargeDialog;
  }

  @Override // b.c.a.a.a.k.OnItemClickListener
  public void onItemClick(@NotNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NotNull View view, int i) {
    // A null adapter or view argument throws at once, before any state changes.
    if (baseQuickAdapter == null) {
      Intrinsics.checkNotNullParameter(null, "adapter");
      throw null;
    } else if (view != null) {
      RechargeYuebiAdapter rechargeYuebiAdapter = this.dialog.rechargeAdapter;
      if (rechargeYuebiAdapter.selectedPosition != i) {
        rechargeYuebiAdapter.selectedPosition = i;
        // notifyDataSetChanged redraws every row, so both the old and the new selection refresh.
        rechargeYuebiAdapter.notifyDataSetChanged();
        // The item is cast to RechargeYueBiEntity, so the adapter must hold only that type.
        Object item = this.dialog.rechargeAdapter.getItem(i);
        Integer num = ((RechargeYueBiEntity) item).getRenmingbiNum();
        TextView textView = this.dialog.amountView;
        if (textView != null) {
          String str;
          // A null getRenmingbiNum falls back to "100"; a value of 50 shows "50". A null amount
          // view throws after the selection has already moved.
          if (num != null) {
            str = String.valueOf(num.intValue());
          } else {
            str = "100";
          }
          textView.setText(str);
          return;
        }
        Intrinsics.throwNpe();
        throw null;
      }
    } else {
      Intrinsics.checkNotNullParameter(null, "view");
      throw null;
    }
  }
}
