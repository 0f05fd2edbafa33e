/*
 * Displays a centered overlay holding an image view that QrCodeTask fills from imageUrl, plus a
 * close icon. onCreate inflates the layout, sizes the container and the image through ViewUtils,
 * starts the task and makes the close icon dismiss. show() stretches the window to the full
 * display width and dims the content behind it.
 */
package app.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.YaoYiYaoEntity
import app.layout.ViewUtils

/**
 * 新用户二维码遮罩。
 */
class NewUserQrDialog(private val context: Context, var imageUrl: String?, entity: YaoYiYaoEntity?, i: Int) :
    Dialog(context, R.style.MyDialog_choujiang_yao) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.setGravity(Gravity.CENTER)
        setContentView(R.layout.app_material_dialog_custom_view_new_user_2_nai_cha_2weima)
        val layout = findViewById<LinearLayout>(R.id.ll_parent)
        val img = findViewById<ImageView>(R.id.iv_2weima)
        ViewUtils.setSizeWithScale(getContext(), layout, 375, 295.0f, 295.0f)
        // The image is passed 295 - 35 = 260 where the container is passed 295, and both calls use
        // the base 375.
        ViewUtils.setSizeWithScale(getContext(), img, 375, (295 - 35).toFloat(), (295 - 35).toFloat())
        // The task receives imageUrl as it stands at creation, so the URL must be set before the
        // first show.
        QrCodeTask(getContext(), imageUrl, img).execute()
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
    }

    override fun show() {
        super.show()
        if (window != null) {
            val windowManager =
                (context as Activity).windowManager
            val display = windowManager.defaultDisplay
            val attributes = window!!.attributes
            attributes.width = display.width
            attributes.dimAmount = 0.8f
            window!!.attributes = attributes
            window!!.setDimAmount(0.8f)
            setCanceledOnTouchOutside(true)
        }
    }
}
