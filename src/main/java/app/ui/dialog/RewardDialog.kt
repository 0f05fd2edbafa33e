/*
 * Centred dialog for a shake reward. onCreate writes the entity's reward into the reward_yue_dou
 * string and routes a click on each id in clickIds to customListener. show then widens the window.
 * The listener is read at click time, so it can be set after the dialog is built, and ids missing
 * from the layout are skipped.
 */
package app.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.YaoYiYaoEntity

/**
 * 摇一摇奖励弹窗：显示本次摇到的悦豆，clickIds 中的按钮点击交给 customListener。
 */
class RewardDialog(context: Context?, private val entity: YaoYiYaoEntity?, private val clickIds: IntArray) :
    Dialog(context!!, R.style.MyDialog_choujiang_yao) {

    fun interface RewardDialogClickListener {
        fun onClick(dialog: RewardDialog?, view: View?)
    }

    var customListener: RewardDialogClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.setGravity(Gravity.CENTER)
        setContentView(R.layout.app_dialog_reward)
        // A null entity or reward shows 0.0 instead of failing.
        findViewById<TextView>(R.id.tv_reward).text = context.getString(R.string.reward_yue_dou, entity?.reward ?: 0.0)
        for (id in clickIds) {
            findViewById<View>(id)?.setOnClickListener { customListener?.onClick(this, it) }
        }
    }

    override fun show() {
        super.show()
        val activity = context as? Activity ?: return
        window?.let {
            val attributes = it.attributes
            // After super.show the window takes 80% of the display width and a 0.8 dim. With a
            // context that is not an activity, the layout keeps its own width.
            attributes.width = (activity.windowManager.defaultDisplay.width * 0.8).toInt()
            it.attributes = attributes
            it.setDimAmount(0.8f)
        }
    }
}
