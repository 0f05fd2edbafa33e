/*
 * Forwards request callbacks to a view that is held only through a weak reference, so a view that
 * has been garbage-collected just stops receiving them. The four ResultListener callbacks each
 * pass their tag on to the matching "2" method of the view, if it still exists. sendRequest checks
 * connectivity first: it reports offline as a cancel to the view, and only otherwise hands the tag
 * and params to the RefreshTokenRequest built in init.
 */
package app.api.listener

import android.content.Context
import android.net.ConnectivityManager
import app.api.request.ApiRequestCallback
import app.api.request.RefreshTokenRequest
import app.api.response.ResponseListener
import com.zenravia.base.app.BaseApp
import com.zenravia.net.net.response.MyResponse
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

/** 请求Presenter
 */
class RequestPresenter<T : ResponseListener>(view: T) : ResultListener {

    /**
     * 弱引用的视图, 避免内存泄漏
     */
    val viewRef: WeakReference<T>

    /**
     * 请求回调类
     */
    val httpHelper: ApiRequestCallback

    init {
        viewRef = WeakReference(view)
        // The helper gets this presenter as its listener, so its results come back through the
        // callbacks below.
        httpHelper = RefreshTokenRequest(this)
    }

    override fun onSuccess(tag: Int, response: MyResponse<Any>) {
        val view = viewRef.get()
        view?.onSuccess2(tag, response)
    }

    override fun onError(tag: Int, throwable: Throwable) {
        val view = viewRef.get()
        if (view != null) {
            view.onError2(tag, throwable)
        }
    }

    override fun onSubscribe(tag: Int, disposable: Disposable) {
        val view = viewRef.get()
        if (view != null) {
            view.onSubscribe2(tag, disposable)
        }
    }

    override fun onComplete(tag: Int) {
        val view = viewRef.get()
        if (view != null) {
            view.onComplete2(tag)
        }
    }

    fun sendRequest(tag: Int, params: MutableMap<String, Any>) {
        val application = BaseApp.baseApp
        // Without an application instance, or with no active network, the request counts as
        // offline.
        val networkAvailable = if (application != null) {
            val connectivityManager =
                application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.activeNetworkInfo?.isAvailable ?: false
        } else {
            false
        }
        if (!networkAvailable) {
            // The cancel is delivered only if the view is still alive; no request is sent in
            // either case.
            viewRef.get()?.onCancel2(tag)
            return
        }
        httpHelper.refreshToken(tag, params)
    }
}
