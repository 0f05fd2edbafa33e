/*
 * Switches an ExchangeDialog to its balance tab. It sets the shared type holder to 0, highlights
 * tab0 and dims tab1, and sets exchangeType and amount from the hosting WalletNewUiActivity's
 * infoEntity. It then clears the number input and calls updateTexts last.
 * WalletIntegralTabListener does the mirror image with 1. The click is ignored unless the dialog's
 * context is that activity with a non-null infoEntity.
 */
package app.ui.dialog

import android.view.View
import app.math.MathUtils
import com.jalsara.mbdh.R
import com.jalsara.mbdh.me.wallet.WalletNewUiActivity
import androidx.core.content.ContextCompat
import kotlin.jvm.internal.Ref

class WalletBalanceTabListener(private val dialog: ExchangeDialog, private val type: Ref.IntRef) : View.OnClickListener {

    override fun onClick(v: View?) {
        val ac = dialog.context;
        if (ac is WalletNewUiActivity) {
            val entity = ac.infoEntity;
            if (entity != null) {
                type.element = 0;
                dialog.tab0Text!!.setBackgroundResource(R.drawable.shape_tv_tab_bg_pre_new_douhuan);
                dialog.tab0Text!!.setTextColor(ContextCompat.getColor(dialog.context!!, R.color.c_c_2_ffd7733f));
                dialog.tab1Text!!.setTextColor(ContextCompat.getColor(dialog.context!!, R.color.c_c_5_ffa0a0a5));
                dialog.tab1Text!!.setBackgroundResource(R.drawable.shape_tv_tab_bg_def_3);
                dialog.exchangeType = "Balance";
                // Balance is passed through MathUtils.divide with 100.0 and 2, while the integral
                // tab copies Integral unchanged.
                dialog.amount = MathUtils.divide(entity.Balance, 100.0, 2);
                dialog.numberInput!!.setText("");
                dialog.updateTexts();
            }
        }
    }
}
