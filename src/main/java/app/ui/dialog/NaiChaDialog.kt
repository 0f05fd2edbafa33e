/*
 * Shows a centered dialog with a single-choice list that is filled from a network request.
 * onCreate inflates the layout, attaches a fresh NaiChaAdapter and wires the done and close views
 * to NaiChaClickListener. It then checks connectivity and either sends request 100 through a
 * NetworkGuard or calls onCancel2 on the guard's listener. The dialog is itself the
 * ResponseListener, so the reply arrives in onSuccess2, which parses the data into the adapter;
 * the other callbacks do nothing. show sizes the window after it is displayed and needs the
 * context to be an Activity.
 */
package app.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.YaoYiYaoEntity
import com.zenravia.base.app.BaseApp
import com.zenravia.net.net.response.MyResponse
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.banner.NaiChaCollectionToken
import app.ui.adapter.NaiChaAdapter
import io.reactivex.disposables.Disposable
import java.lang.reflect.Type

class NaiChaDialog(private val context: Context, yaoYiYaoEntity: YaoYiYaoEntity? = null, myType: Int = 0) : Dialog(context, R.style.MyDialog_choujiang_yao), ResponseListener {


    interface NaiChaClickCallback {
        fun onClick(dialog: NaiChaDialog?, view: View?)
    }

    /**
     * Set by the caller before the done view is tapped; while it is null, tapping done does
     * nothing.
     */
    var callback: NaiChaClickCallback? = null

    /**
     * onCreate replaces this with a new instance before the request is sent, so onSuccess2 fills
     * the adapter that is attached to the list.
     */
    var adapter = NaiChaAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.window!!.setGravity(Gravity.CENTER)
        this.setContentView(R.layout.app_material_dialog_custom_view_new_user_2_nai_cha)

        var recyclerView: RecyclerView = findViewById(com.huawei.base.R.id.recycler_view);
        recyclerView.layoutManager = LinearLayoutManager(getContext());
        adapter = NaiChaAdapter()
        recyclerView.adapter = adapter
        // Tapping a row only records its position and rebinds all rows so the adapter can redraw
        // the selection; nothing is sent and callback is not called.
        adapter.setOnItemClickListener(OnItemClickListener { baseQuickAdapter, view, i ->
            adapter.checkedPosition = i
            adapter.notifyDataSetChanged()
        })

        var tvDone: TextView = findViewById(R.id.tv_btn)
        tvDone.setOnClickListener(NaiChaClickListener(0, this))
        var ivClose: ImageView = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(NaiChaClickListener(1, this))


        //查询奶茶
        presenter = NetworkGuard(this)
        // Request parameters, sent empty.
        val map: HashMap<String, Any> = HashMap()
        if (presenter != null) {
            // Inline connectivity check against the application context
            var netAvailable = false
            // With no application instance or no active network, netAvailable stays false and the
            // request is skipped.
            val application: Application? = BaseApp.baseApp
            if (application != null) {
                val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                if (activeNetworkInfo != null) {
                    netAvailable = activeNetworkInfo.isAvailable
                }
            }
            if (!netAvailable) {
                // The listener held by the guard is told to cancel code 100; if that listener is
                // this dialog, onCancel2 is empty and the list stays empty.
                val guardTest: ResponseListener? = presenter!!.listenerRef.get()
                guardTest?.onCancel2(100)
            } else {
                // Code 100 ties this request to the code check in onSuccess2.
                presenter!!.sender.scanCouponAwards(100, map)
            }
        }
    }

    override fun show() {
        super.show()
        // Runs after super.show() so the window exists; the Activity cast throws
        // ClassCastException unless the dialog was built with an Activity.
        if (this.window != null) {
            val wm = (this.context as Activity).windowManager
            val d = wm.defaultDisplay
            val lp = this.window!!.attributes
            // Width is a fixed fraction of the display width: on a 1080 px display, 1080 *
            // 0.8306666666666667 = 897.12, which truncates to 897 px.
            lp.width = (d.width * 0.8306666666666667).toInt()
            lp.dimAmount = 0.8f
            this.window!!.attributes = lp
            this.window!!.setDimAmount(0.8f)
            this.setCanceledOnTouchOutside(true)
        }
    }


    /**
     * Null until onCreate creates the guard.
     */
    var presenter: NetworkGuard<ResponseListener>? = null

    override fun onSubscribe2(code: Int, d: Disposable) {
    }

    override fun onError2(code: Int, e: Throwable) {
    }

    /**
     * Only code 100 is handled: the untyped data is written back to JSON and parsed with the Type
     * from NaiChaCollectionToken, and setList replaces the adapter's rows; null data leaves the
     * list unchanged.
     */
    override fun onSuccess2(code: Int, response: MyResponse<Any>) {
        if (code == 100) {
            response.toString()
            if (response.data != null) {
                val json = Gson().toJson(response.data)
                if (json != null) {
                    val type: Type = NaiChaCollectionToken().type
                    if (code == 100) {
                        adapter.setList(Gson().fromJson(json, type))
                    }
                }
            }
        }
    }

    override fun onComplete2(code: Int) {
    }

    override fun onCancel2(code: Int) {
    }

}
