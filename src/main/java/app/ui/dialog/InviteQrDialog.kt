/*
 * Shows a centered overlay with an image loaded from imageUrl, a button that hands its click to
 * listener, and a close icon. onCreate inflates the layout, attaches a layout listener to the
 * image, starts the image load through the shared image loader, and wires both views to one click
 * handler keyed by index. show() then sizes the window from the screen metrics and dims the
 * content behind it.
 */
package app.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.request.RequestOptions
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.YaoYiYaoEntity
import app.imageloader.DrawableIds
import app.imageloader.ImageLoaderDelegate
import app.layout.SquareLayoutListener

/**
 * 邀请二维码遮罩。
 */
class InviteQrDialog(
    private val context: Context,
    var imageUrl: String? = null,
    entity: YaoYiYaoEntity? = null,
    i: Int = 0
) : Dialog(context, R.style.MyDialog_choujiang_yao) {

    fun interface OnInviteQrActionListener {
        fun onAction(dialog: InviteQrDialog?, view: View?)
    }

    /**
     * Index 0 forwards to listener and index 1 dismisses, which is the reverse of ConfirmDialog's
     * mapping; the only indices created here are 0 and 1.
     */
    private class InviteQrClickListener(private val index: Int, private val owner: Any) :
        View.OnClickListener {
        override fun onClick(view: View?) {
            when (index) {
                0 -> (owner as InviteQrDialog).listener?.onAction(owner, view)
                1 -> (owner as InviteQrDialog).dismiss()
                else -> throw NullPointerException()
            }
        }
    }

    var listener: OnInviteQrActionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.setGravity(Gravity.CENTER)
        setContentView(R.layout.app_material_dialog_custom_view_yaoqingwomen_2weima)
        val layout = findViewById<LinearLayout>(R.id.ll_parent)
        val img = findViewById<ImageView>(R.id.iv_2weima)
        val observer = img.viewTreeObserver
        // SquareLayoutListener is registered as a global layout listener on the image's view tree,
        // so it runs on layout passes after the view is attached.
        observer.addOnGlobalLayoutListener(
            SquareLayoutListener(
                img
            )
        )
        val dialogContext = getContext()
        // The same placeholder drawable is shown while the image loads and when the load fails.
        val options =
            RequestOptions().placeholder(DrawableIds.picture_image_placeholder).error(
                DrawableIds.picture_image_placeholder
            )
        val loader = ImageLoaderDelegate.instance?.loader
        // If no loader is registered, the image stays as inflated. imageUrl is read only here, so
        // setting it after the first show has no effect.
        if (loader != null && dialogContext != null) {
            loader.loadImageWithOptions(dialogContext, options, imageUrl, img)
        }
        findViewById<TextView>(R.id.tv_savetoxiance)
            .setOnClickListener(InviteQrClickListener(0, this))
        findViewById<ImageView>(R.id.iv_close)
            .setOnClickListener(InviteQrClickListener(1, this))
    }

    override fun show() {
        super.show()
        if (window != null) {
            val windowManager =
                (context as Activity).windowManager
            windowManager.defaultDisplay
            val attributes = window!!.attributes
            val displayMetrics = DisplayMetrics()
            (getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
                displayMetrics
            )
            // The width is a fixed fraction of the screen width in pixels. For 1080 px, (1080 *
            // 0.7866667).toInt() gives 849.
            attributes.width = (displayMetrics.widthPixels * 0.7866667f).toInt()
            attributes.dimAmount = 0.8f
            window!!.attributes = attributes
            window!!.setDimAmount(0.8f)
            // A touch outside the window cancels the dialog and so dismisses it.
            setCanceledOnTouchOutside(true)
        }
    }
}
