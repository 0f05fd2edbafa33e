/*
 * Shows a raffle result overlay with the award name as glowing text, the award image loaded from
 * popPic, a confirm button that closes the dialog, and a second button that notifies listener.
 * onCreate fills these from raffleAward. That value may be null, in which case the name and image
 * are left as inflated. show() spans the full screen width in pixels and dims the background.
 */
package app.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.RequestOptions
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.RaffleAward
import app.imageloader.DrawableIds
import app.imageloader.ImageLoaderDelegate

/**
 * 抽奖结果遮罩。
 */
class RaffleDialog(private val context: Context, private val raffleAward: RaffleAward?) :
    Dialog(context, R.style.MyDialog_choujiang_yao) {

    fun interface OnRaffleActionListener {
        fun onAction(dialog: RaffleDialog?, view: View?)
    }

    /**
     * Index 0 dismisses and index 1 calls the listener, which matches ConfirmDialog and is the
     * reverse of InviteQrDialog.
     */
    private class RaffleClickListener(private val index: Int, private val owner: Any) :
        View.OnClickListener {
        override fun onClick(view: View?) {
            when (index) {
                0 -> (owner as RaffleDialog).dismiss()
                1 -> (owner as RaffleDialog).listener?.onAction(owner, view)
                else -> throw NullPointerException()
            }
        }
    }

    var listener: OnRaffleActionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.setGravity(Gravity.CENTER)
        setContentView(R.layout.app_material_dialog_custom_view_choujiang)
        val tvTitle = findViewById<TextView>(com.huawei.push.R.id.tv_title)
        // A shadow with radius 20 and zero x and y offsets draws an even glow in the resource
        // color around the title. The name below gets the same glow.
        tvTitle.setShadowLayer(20.0f, 0.0f, 0.0f, getContext().resources.getColor(R.color.c_ffffe742))
        val name = findViewById<TextView>(R.id.tv_name)
        name.setShadowLayer(20.0f, 0.0f, 0.0f, getContext().resources.getColor(R.color.c_ffffe742))
        if (raffleAward != null) {
            val awardName = raffleAward.awardName
            // A null or empty award name both map to an empty string, so the layout's text is
            // replaced whenever an award is present.
            val text = if (awardName == null || TextUtils.isEmpty(awardName)) {
                ""
            } else {
                awardName
            }
            name.text = text
        }
        val img = findViewById<ImageView>(R.id.iv_img)
        if (raffleAward != null) {
            val dialogContext = getContext()
            val popPic = raffleAward.popPic
            val options =
                RequestOptions().placeholder(DrawableIds.picture_image_placeholder).error(
                    DrawableIds.picture_image_placeholder
                )
            val loader = ImageLoaderDelegate.instance?.loader
            // The context, loader and image view must all be present, or the image stays as
            // inflated. popPic goes to the loader unchanged even when it is null.
            if (loader != null && dialogContext != null && img != null) {
                loader.loadImageWithOptions(dialogContext, options, popPic, img)
            }
        }
        findViewById<TextView>(R.id.tv_confirm)
            .setOnClickListener(RaffleClickListener(0, this))
        // This second button does not dismiss, so the listener decides whether the dialog closes.
        findViewById<TextView>(R.id.tv_jiangpingbtn)
            .setOnClickListener(RaffleClickListener(1, this))
    }

    override fun show() {
        super.show()
        if (window != null) {
            // The constructor context must be an Activity, or this cast throws ClassCastException
            // before any width is set.
            val windowManager =
                (context as Activity).windowManager
            windowManager.defaultDisplay
            val attributes = window!!.attributes
            val displayMetrics = DisplayMetrics()
            (getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
                displayMetrics
            )
            // The width is the full width from the default display's metrics, for example 1080 px
            // on a 1080 px screen.
            attributes.width = displayMetrics.widthPixels
            attributes.dimAmount = 0.8f
            window!!.attributes = attributes
            window!!.setDimAmount(0.8f)
            // A touch outside the window cancels the dialog and so dismisses it.
            setCanceledOnTouchOutside(true)
        }
    }
}
