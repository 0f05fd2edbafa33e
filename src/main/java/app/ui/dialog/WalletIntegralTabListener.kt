/*
 * Switches an ExchangeDialog to its integral tab, mirroring WalletBalanceTabListener. It sets the
 * shared type holder to 1, highlights tab1 and dims tab0, sets exchangeType, and copies Integral
 * unchanged into amount. It then clears the number input and calls updateTexts after those fields
 * are set. Nothing happens unless the dialog's context is a WalletNewUiActivity with a non-null
 * infoEntity.
 */
package app.ui.dialog

import android.view.View
import com.jalsara.mbdh.R
import com.jalsara.mbdh.me.wallet.WalletNewUiActivity
import androidx.core.content.ContextCompat
import kotlin.jvm.internal.Ref

class WalletIntegralTabListener(private val dialog: ExchangeDialog, private val type: Ref.IntRef) : View.OnClickListener {
    override fun onClick(v: View?) {
        val ac = dialog.context;
        if (ac is WalletNewUiActivity) {
            val entity = ac.infoEntity;
            if (entity != null) {
                type.element = 1;
                dialog.tab0Text!!.setBackgroundResource(R.drawable.shape_tv_tab_bg_def_3);
                dialog.tab0Text!!.setTextColor(ContextCompat.getColor(dialog.context!!, R.color.c_c_5_ffa0a0a5));
                dialog.tab1Text!!.setTextColor(ContextCompat.getColor(dialog.context!!, R.color.c_c_2_ffd7733f));
                dialog.tab1Text!!.setBackgroundResource(R.drawable.shape_tv_tab_bg_pre_new_douhuan);
                dialog.exchangeType = "Integral";
                dialog.amount = entity.Integral;
                dialog.numberInput!!.setText("");
                dialog.updateTexts();
            }
        }
    }
}
