/*
 * Moves the SMS-code and login containers of a LoginActivity below a reported rectangle. When a
 * RectCollection arrives, each rect's bottom edge becomes the top margin of both containers, so
 * with several rects the last one decides.
 */
package app.login.keyboard

import androidx.constraintlayout.widget.ConstraintLayout
import app.res.ids.ViewIds
import com.jalsara.mbdh.login.ui.login.LoginActivity
import display.rect.listener.api.OnRectListener
import display.rect.listener.api.RectCollection

class KeyboardInsetsListener(private val activity: LoginActivity): OnRectListener {
    override fun onRectChanged(rectCollection: RectCollection?) {
        // A null collection throws here. An empty one (hasRects false) leaves both margins as they
        // were.
        rectCollection!!.apply {
            if(hasRects){
                rects.forEach {
                    it.toShortString()
                    val smsCodeParams = activity.findViewById<ConstraintLayout>(ViewIds.container_smscode).layoutParams
                    if(smsCodeParams is ConstraintLayout.LayoutParams){
                        smsCodeParams.topMargin = it.bottom
                        // Assigning the params back makes the view lay out again; changing the
                        // margin field alone does not.
                        activity.findViewById<ConstraintLayout>(ViewIds.container_smscode).layoutParams = smsCodeParams
                    }
                    activity.findViewById<ConstraintLayout>(ViewIds.container_login).layoutParams.let { lp->
                        // the login container is only moved when the sms code container has constraint params
                        if(smsCodeParams is ConstraintLayout.LayoutParams){
                            // This cast throws if the login container's params are not
                            // ConstraintLayout params.
                            lp as ConstraintLayout.LayoutParams
                            lp.topMargin = it.bottom
                            activity.findViewById<ConstraintLayout>(ViewIds.container_login).layoutParams = lp
                        }
                    }
                }
            }
        }
    }

}
