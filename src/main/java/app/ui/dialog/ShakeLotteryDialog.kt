/*
 * Shows a centered dialog whose top image passes taps to an optional ClickCallback and whose close
 * image dismisses it, both through DialogClickListener. show widens the window after display to
 * the same fraction of screen width as NaiChaDialog. It also dims the background to 0.8 and lets a
 * tap outside close the dialog.
 */
package app.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.YaoYiYaoEntity

class ShakeLotteryDialog(context: Context, entity: YaoYiYaoEntity? = null, i: Int = 0) : Dialog(context, R.style.MyDialog_choujiang_yao) {

    /**
     * Kept for show, which casts it to Activity; any other Context makes that cast throw.
     */
    private val context: Context = context
    var callback: ClickCallback? = null

    interface ClickCallback {
        fun onClick(dialog: ShakeLotteryDialog?, v: View?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.window!!.setGravity(Gravity.CENTER)
        this.setContentView(R.layout.app_material_dialog_custom_view_choujiang_jihui)

        var ivTopBg : ImageView = findViewById(R.id.iv_top_bg);
        var ivClose : ImageView = findViewById(R.id.iv_close);



        // Index 0 forwards the tap to callback; nothing happens while callback is null.
        ivTopBg?.setOnClickListener(DialogClickListener(0, this))
        ivClose?.setOnClickListener(DialogClickListener(1, this))
    }

    override fun show() {
        super.show()
        if (window != null) {
            val wm = (context as Activity).windowManager
            val d = wm.defaultDisplay
            val lp = window!!.attributes
            lp.width = (d.width * 0.8306666666666667).toInt()
            lp.dimAmount = 0.8f
            window!!.attributes = lp
            window!!.setDimAmount(0.8f)
            setCanceledOnTouchOutside(true)
        }
    }
}
