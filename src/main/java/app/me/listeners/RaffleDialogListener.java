/*
 * Handles the click in a shake-lottery dialog by closing it and opening ChouJiangActivity from
 * MeFragment's host activity. The order raffle entity captured at construction is passed as a
 * parcelable extra under "intent_parcelable".
 */
package app.me.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalsara.mbdh.bean.OrderRaffleInfoEntity;
import com.jalsara.mbdh.main.MeFragment;
import com.jalsara.mbdh.cybetor.ChouJiangActivity;

import app.ui.dialog.ShakeLotteryDialog;
import app.ui.fragment.LazyLoadFragment;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;

public final class RaffleDialogListener implements ShakeLotteryDialog.ClickCallback {
    public final MeFragment fragment;
    public final OrderRaffleInfoEntity entity;

    public RaffleDialogListener(MeFragment meFragment, OrderRaffleInfoEntity orderRaffleInfoEntity) {
        this.fragment = meFragment;
        this.entity = orderRaffleInfoEntity;
    }

    @Override // app.ui.dialog.ShakeLotteryDialog.ClickCallback
    public void onClick(@Nullable ShakeLotteryDialog shakeLotteryDialog, @Nullable View view) {
        // A null dialog is tolerated, and the activity still launches.
        if (shakeLotteryDialog != null) {
            shakeLotteryDialog.dismiss();
        }
        LazyLoadFragment fragment2 = this.fragment;
        Context context = fragment2.getHostActivity();
        OrderRaffleInfoEntity orderRaffleInfoEntity = this.entity;
        // Without a host activity, the callback throws instead of doing nothing.
        if (context != null) {
            Intent intent = new Intent(context, ChouJiangActivity.class);
            // A null entity starts the activity with no parcelable extra at all.
            if (orderRaffleInfoEntity != null) {
                intent.putExtra("intent_parcelable", orderRaffleInfoEntity);
            }
            context.startActivity(intent);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "context");
        throw null;
    }
}
