/*
 * Gates every outgoing API request on the device reporting an available network, and relays each
 * result to a weakly held listener. Each public request method reads the active network info from
 * the app's ConnectivityManager. If it cannot confirm availability, it calls the listener's
 * onCancel2 with the request code and returns. Otherwise it passes the request code, the data map
 * and any URL or file argument to the matching ApiRouter method on sender. The guard hands itself
 * to ApiClient when it is built, and its four ResultListener overrides pass subscribe, success,
 * error and completion events, keyed by request code, to the listener's methods with the 2 suffix.
 */
package app.api.listener

import android.content.Context
import android.net.ConnectivityManager
import app.api.request.ApiClient
import app.api.request.ApiRouter
import app.api.response.ResponseListener
import com.zenravia.base.app.BaseApp
import com.zenravia.net.net.response.MyResponse
import io.reactivex.disposables.Disposable
import java.io.File
import java.lang.ref.WeakReference

/**
 * 网络可用性检测
 *
 * @param listener 数据回调使用的listener
 */
class NetworkGuard<T : ResponseListener>(listener: T) : ResultListener {
    /**
     * Held weakly, so the guard does not keep the listener reachable by itself. Once the listener
     * is collected, get() returns null and every ?. call through it is skipped without error, for
     * cancels and results alike, so those events are lost. As a public var it can be reassigned,
     * and because every callback reads it at call time, a replacement also receives events for
     * requests already sent.
     */
    @JvmField
    var listenerRef: WeakReference<T> = WeakReference(listener)
    /**
     * Built in the initializer with this guard as its argument, which gives the client the
     * ResultListener whose overrides at the end of the class forward to listenerRef. Every request
     * method reads this field at call time, so assigning another ApiRouter takes effect on the
     * next call.
     */
    @JvmField
    var sender: ApiRouter = ApiClient(this)

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline01(requestCode: Int, data: Map<String, Any>) {

        // This availability test is repeated inline in each method down to sendWhenOnline64. The
        // let block yields a Boolean?, and only an exact true lets the request through. Trace: if
        // baseApp is null, the safe call gives null, and null != true is true, so the request is
        // cancelled. A false or null isAvailable takes the same branch.
        if (BaseApp.baseApp?.let {
                // The service is looked up again on every call rather than cached, so each request
                // sees the network state at the moment it is made.
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // activeNetworkInfo is null when no network is active. The ?. on the next line
                // turns that into null rather than a crash, and so into a cancellation.
                val info = manager.activeNetworkInfo
                // This is the last expression of the let block and so its value: true, false or
                // null, and only true passes the test.
                info?.isAvailable
            } != true) {
            // The cancel is reported under the caller's own request code, so the listener can tell
            // which request was refused. If the listener is already gone, nothing is reported at
            // all.
            listenerRef.get()?.onCancel2(requestCode)
            // Returning here means each call does exactly one of two things: it reports onCancel2
            // (if the listener is alive) or it calls the router below, never both. The request is
            // not kept or retried, so a caller that still wants it must call again.
            return
        }

        // Reached only after the network is confirmed. requestCode and data go to the router
        // unchanged, and anything the router reports comes back through the overrides at the end
        // of this class.
        sender.fetchRoomStockPrice(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline02(requestCode: Int, data: Map<String, Any>) {

        // Same gate as above. A refused search produces only onCancel2, never onSuccess2 or
        // onError2, so a listener waiting for results must also handle the cancel for this code.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // The data map is neither read nor copied here. An empty map passes the check and reaches
        // the router just like a full one.
        sender.searchInns(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline03(requestCode: Int, data: Map<String, Any>) {

        // The gate tests only that a network is available, not that the server answers. A failure
        // after this point can reach the listener only through onError2, because onCancel2 comes
        // from this check alone.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // The request code given here is the only value that ties the later callbacks to this
        // call, so concurrent requests need distinct codes to be told apart.
        sender.fetchVideoInnTags(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline04(requestCode: Int, data: Map<String, Any>) {

        // The network state is sampled once, before the call. A drop after this test is not seen
        // by the guard.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // Nothing is returned to the caller. The outcome arrives only through the listener's
        // onCancel2 or the forwarded router callbacks.
        sender.fetchLatestVideos(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline05(requestCode: Int, data: Map<String, Any>) {

        // The same cancel path applies here: if the let block yields null or false, the article
        // request is never handed to the router.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // The sender field is read at this moment, so a sender replaced after construction serves
        // this call.
        sender.fetchArticleList(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline06(requestCode: Int, data: Map<String, Any>) {

        // The check runs on every call, so repeated calls with the same code while offline report
        // onCancel2 once per call.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // Forwarded only when the let block yielded true. Data reaches the router exactly as the
        // caller built it.
        sender.fetchLiveVideoList(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline07(requestCode: Int, data: Map<String, Any>) {

        // While offline, the logout request is not sent at all. The caller learns this only
        // through onCancel2 for this code.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // Because the guard never retries, a caller that repeats this call after a cancel sends it
        // once, not twice.
        sender.logoutUser(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline08(requestCode: Int, data: Map<String, Any>) {

        // A cancel from here means no request went out, so any state the caller prepared for the
        // reply stays unused until it calls again.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // Only this router method is called on the online path; no other call is made for this
        // request code.
        sender.matchBanners(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun fetchAccountLog(requestCode: Int, data: Map<String, Any>) {

        // This method shares its name with the router method it guards, unlike the numbered ones,
        // but the gate is the same inline test.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // The call and its results are keyed by requestCode, and the data map is passed through
        // untouched.
        sender.fetchAccountLog(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline10(requestCode: Int, data: Map<String, Any>) {

        // When the app instance is absent, the let is skipped and the null result counts as
        // offline, so the call is cancelled.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // Reached only with isAvailable true. Results return through onSubscribe, onSuccess,
        // onError and onComplete below.
        sender.fetchMyRemindList(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline11(requestCode: Int, data: Map<String, Any>) {

        // The inline test is kept here too. Reporting cancels through onCancel2 keeps them
        // separate from router errors.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // No paging or filtering is applied here; whatever keys data holds are the router's
        // concern.
        sender.fetchMyOrders(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline12(requestCode: Int, data: Map<String, Any>, URL: String?) {

        // The network test runs before URL is looked at, so an offline call is cancelled whatever
        // URL holds.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // URL is nullable and is neither checked nor changed here. The router receives it as
        // given, null included.
        sender.fetchMyVideos(requestCode, data, URL)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun fetchUserInfo(requestCode: Int, data: Map<String, Any>) {

        // The same gate as the methods above, under the router's own method name.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // The guard adds no fields to data, so any identifier the router needs must already be in
        // the map.
        sender.fetchUserInfo(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline14(requestCode: Int, data: Map<String, Any>) {

        // A delete that is refused for lack of network is reported only as onCancel2, so the
        // caller should not treat the item as removed.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // This point is reached once per call at most; there is no duplicate send for one
        // invocation.
        sender.deleteMyCoupon(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline15(requestCode: Int, data: Map<String, Any>) {

        // An unavailable network yields onCancel2 with this code instead of an empty list through
        // onSuccess2.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // The coupon list request goes out with the caller's map as is.
        sender.fetchMyCoupons(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun fetchRaffleChance(requestCode: Int, data: Map<String, Any>) {

        // The gate is identical to the numbered methods, only the name differs.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // Results for this request reach the listener under the same requestCode through the
        // overrides at the end of the class.
        sender.fetchRaffleChance(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline17(requestCode: Int, data: Map<String, Any>) {

        // The order detail is requested only while online. Offline callers get onCancel2 and no
        // detail.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // Whatever order key the router needs has to be in data; the guard supplies none.
        sender.fetchOrderDetail(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun fetchOrderPayInfo(requestCode: Int, data: Map<String, Any>) {

        // The pay-info request follows the same check-then-send order. A cancel means nothing was
        // requested.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // This call is made only after the check, and at most once per invocation.
        sender.fetchOrderPayInfo(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun createOrder(requestCode: Int, data: Map<String, Any>) {

        // A refused createOrder never reaches the router, so repeating it after onCancel2 does not
        // create a second order through this guard.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // A drop between the check and this call is not caught here. Any such failure comes back
        // through onError2.
        sender.createOrder(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline19(requestCode: Int, data: Map<String, Any>) {

        // The same inline availability test as above.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // data is forwarded unchanged to fetchProductPretty.
        sender.fetchProductPretty(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline20(requestCode: Int, data: Map<String, Any>) {

        // If the network is unavailable, the product request is cancelled before the router is
        // touched.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // The caller's requestCode is reused so that the listener can match the product reply.
        sender.fetchProductInfo(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline21(requestCode: Int, data: Map<String, Any>) {

        // This check is repeated for each call; an earlier success does not skip it.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // The recommended-video request is sent only on a confirmed network.
        sender.fetchRecommendedVideos(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline22(requestCode: Int, data: Map<String, Any>) {

        // Offline calls end here with onCancel2 and nothing else.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // Forwarded unchanged; later events carry this request code.
        sender.fetchMyRemindVideos(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun replyReview(requestCode: Int, data: Map<String, Any>) {

        // A reply refused offline is not stored for later sending. The caller must resubmit it.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // Reached only when online; the reply content travels in data as the caller built it.
        sender.replyReview(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline24(requestCode: Int, data: Map<String, Any>) {

        // The same gate; when offline the new review is not sent and only onCancel2 fires.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // Review fields are passed to the router in data untouched.
        sender.createReview(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline25(requestCode: Int, data: Map<String, Any>) {

        // A delete refused here is reported only as a cancel, so the review should still be
        // treated as present.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // One router call per successful check.
        sender.deleteReview(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline26(requestCode: Int, data: Map<String, Any>) {

        // The new-reviews request is gated like every other.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // Forwarded with the caller's code and map.
        sender.fetchNewReviews(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline27(requestCode: Int, data: Map<String, Any>) {

        // The same inline check; a null network info leads to a cancel.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // The router receives data exactly as supplied.
        sender.fetchRoomCharge(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline28(requestCode: Int, data: Map<String, Any>) {

        // Search terms are in data; the guard does not validate or trim them.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // Reached only when the let block returned true.
        sender.searchVideos(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun deleteAddress(requestCode: Int, data: Map<String, Any>) {

        // An offline delete is cancelled, so the address remains as far as this call is concerned.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // The address key must be in data; nothing is added here.
        sender.deleteAddress(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun setUserShowcase(requestCode: Int, data: Map<String, Any>) {

        // A refused change produces onCancel2 only, never an onSuccess2 for this code.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // Forwarded once, with the caller's map.
        sender.setUserShowcase(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline31(requestCode: Int, data: Map<String, Any>) {

        // The same availability test, evaluated freshly on this call.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // The request code ties this list call to its callbacks.
        sender.fetchRemindShareList(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline32(requestCode: Int, data: Map<String, Any>, URL: String?) {

        // As in sendWhenOnline12, the offline test comes first and URL is ignored on the cancel
        // path.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // The nullable URL is handed on unchanged alongside the data.
        sender.fetchShareVideos(requestCode, data, URL)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline33(requestCode: Int, data: Map<String, Any>) {

        // Gated like the rest; an offline call reports onCancel2.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // data goes to the router without changes.
        sender.fetchAllLiveProducts(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline34(requestCode: Int, data: Map<String, Any>) {

        // The same inline gate; no state is kept between calls.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // Results arrive through the ResultListener overrides keyed by this code.
        sender.fetchRemindShareVideos(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun fetchMyAppDownloads(requestCode: Int, data: Map<String, Any>) {

        // This method shares its name with its router method; the check is the same as the
        // numbered ones.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // Forwarded only when online.
        sender.fetchMyAppDownloads(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline36(requestCode: Int, data: Map<String, Any>) {

        // Offline, the showcase request is cancelled and the router is not called.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // data is passed through unchanged.
        sender.fetchShowcase(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun fetchMyBainAuditList(requestCode: Int, data: Map<String, Any>) {

        // The same gate as above.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // Reached once per online call.
        sender.fetchMyBainAuditList(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun deleteShowcase(requestCode: Int, data: Map<String, Any>) {

        // A refused delete leaves nothing sent; the caller must repeat it to remove the showcase.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // The router gets the caller's map untouched.
        sender.deleteShowcase(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun fetchBainAuditTags(requestCode: Int, data: Map<String, Any>) {

        // Tags are requested only on a confirmed network.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // Forwarded with the same request code for matching.
        sender.fetchBainAuditTags(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline40(requestCode: Int, data: Map<String, Any>) {

        // The same inline gate; search criteria travel in data.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // No validation of data happens before this call.
        sender.searchTemplates(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline41(requestCode: Int, data: Map<String, Any>) {

        // A cancel here means the cancelRemind request itself was not sent.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // Sent once, only after the network check passed.
        sender.cancelRemind(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun fetchTemplateTags(requestCode: Int, data: Map<String, Any>) {

        // The gate matches the numbered methods.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // Forwarded unchanged.
        sender.fetchTemplateTags(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline43(requestCode: Int, data: Map<String, Any>) {

        // Compilations are fetched only when online.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // Events for this call arrive under this requestCode.
        sender.fetchVideoCompilations(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline44(requestCode: Int, data: Map<String, Any>, obsFile: File) {

        // The network is tested before the file is touched; an offline call is cancelled whatever
        // obsFile is.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // obsFile is passed as is. Its existence and readability are not checked here, so any
        // problem with it can surface only through the router's callbacks.
        sender.uploadObsFile(requestCode, data, obsFile)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun fetchCouponDiscount(requestCode: Int, data: Map<String, Any>) {

        // The same gate as above.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // The discount inputs stay in data, unchanged.
        sender.fetchCouponDiscount(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun auditUser(requestCode: Int, data: Map<String, Any>) {

        // An offline audit call is cancelled and never reaches the router.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // Forwarded once with the caller's map.
        sender.auditUser(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun fetchUsableCoupons(requestCode: Int, data: Map<String, Any>) {

        // The usable-coupon request is gated like the rest.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // Results come back under this code.
        sender.fetchUsableCoupons(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun searchUsers(requestCode: Int, data: Map<String, Any>) {

        // An offline search yields onCancel2 rather than an empty result.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // The query in data goes to the router untouched.
        sender.searchUsers(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline49(requestCode: Int, data: Map<String, Any>) {

        // A reminder refused offline is not created later by this guard.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // Sent once when online.
        sender.createRemind(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline50(requestCode: Int, data: Map<String, Any>) {

        // The same inline check.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // Forwarded unchanged.
        sender.fetchVideoTag(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun createProductArticle(requestCode: Int, data: Map<String, Any>) {

        // An offline create is cancelled; retrying after the cancel sends it only once.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // Article content is in data, passed as given.
        sender.createProductArticle(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun removeVideo(requestCode: Int, data: Map<String, Any>) {

        // When offline, the video is not removed and only onCancel2 is reported.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // The router call is made once per online invocation.
        sender.removeVideo(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun deleteRemindMessage(requestCode: Int, data: Map<String, Any>) {

        // The same gate; a cancelled delete leaves the message as it was.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // Forwarded with the caller's code and map.
        sender.deleteRemindMessage(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline54(requestCode: Int, data: Map<String, Any>) {

        // The pay-order request is sent only when online. While offline, the caller gets onCancel2
        // and no order data.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // No payment fields are added or checked here; data is forwarded unchanged.
        sender.createWxPayOrder(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline55(requestCode: Int, data: Map<String, Any>) {

        // The same inline gate.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // Forwarded once.
        sender.fetchRemindDict(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun enableInn(requestCode: Int, data: Map<String, Any>) {

        // An offline enable call is cancelled and nothing is changed.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // data goes to the router as supplied.
        sender.enableInn(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline57(requestCode: Int, data: Map<String, Any>, URL: String?) {

        // The offline test comes before URL is used, as in the other URL methods.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // URL, null or not, reaches the router unchanged.
        sender.fetchFriendVideos(requestCode, data, URL)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline58(requestCode: Int, data: Map<String, Any>) {

        // The same availability test.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // Forwarded unchanged.
        sender.fetchDefaultAddress(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun fetchOpenCart(requestCode: Int, data: Map<String, Any>) {

        // Gated like the rest.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // One call to the router per online invocation.
        sender.fetchOpenCart(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline60(requestCode: Int, data: Map<String, Any>) {

        // The same inline check.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // The request code links this cover request to its callbacks.
        sender.fetchInnRoomCover(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun fetchHistoryAuditInfo(requestCode: Int, data: Map<String, Any>) {

        // The gate matches the numbered methods.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // Forwarded unchanged.
        sender.fetchHistoryAuditInfo(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline62(requestCode: Int, data: Map<String, Any>) {

        // The same inline availability test.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // data goes to the router as given.
        sender.fetchHistoryInn(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline63(requestCode: Int, data: Map<String, Any>) {

        // An offline member request is cancelled.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // Forwarded once when online.
        sender.fetchMemberInfo(requestCode, data)
    }

    /**
     * 监控网络，网络可用时发送请求
     */
    fun sendWhenOnline64(requestCode: Int, data: Map<String, Any>) {

        // This is the last of the inline copies of the check; the methods after online() use the
        // helper instead.
        if (BaseApp.baseApp?.let {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                info?.isAvailable
            } != true) {
            listenerRef.get()?.onCancel2(requestCode)
            return
        }

        // Forwarded unchanged.
        sender.fetchVideoInn(requestCode, data)
    }

    /** The network check of the methods above: false (and onCancel2 told) when offline. */
    private fun online(requestCode: Int): Boolean {
        // The cast is to a nullable type, so a missing app instance or service gives a null
        // manager. That null fails the == true test below, just as a null network info or a false
        // isAvailable does.
        val manager = BaseApp.baseApp?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (manager?.activeNetworkInfo?.isAvailable == true) return true
        // This follows the same cancel rule as the inline checks: it is reported only while the
        // listener is alive, under the refused call's request code.
        listenerRef.get()?.onCancel2(requestCode)
        // A false result means onCancel2 has already been attempted, so callers only skip the send
        // and must not report the cancel again.
        return false
    }

    /**
     * Because the helper both tests and reports, this one line keeps the inline order: onCancel2
     * or the router call, never both.
     */
    fun matchShowcase(requestCode: Int, data: Map<String, Any>) {
        if (online(requestCode)) sender.matchShowcase(requestCode, data)
    }

    /**
     * Same pattern: the product is added only when online() returns true.
     */
    fun addProductToShowcase(requestCode: Int, data: Map<String, Any>) {
        if (online(requestCode)) sender.addProductToShowcase(requestCode, data)
    }

    /**
     * If online() returns false, the listener has already been told.
     */
    fun fetchAllAddresses(requestCode: Int, data: Map<String, Any>) {
        if (online(requestCode)) sender.fetchAllAddresses(requestCode, data)
    }

    /**
     * The helper runs the check freshly on each call.
     */
    fun fetchMyInn(requestCode: Int, data: Map<String, Any>) {
        if (online(requestCode)) sender.fetchMyInn(requestCode, data)
    }

    /**
     * The request code is shared by the check and the send, so a cancel and a result for one call
     * use the same code.
     */
    fun fetchMyBainTags(requestCode: Int, data: Map<String, Any>) {
        if (online(requestCode)) sender.fetchMyBainTags(requestCode, data)
    }

    /**
     * The Disposable is passed on untouched. This guard stores none, so keeping or disposing it is
     * up to the listener.
     */
    override fun onSubscribe(requestCode: Int, d: Disposable) {
        listenerRef.get()?.onSubscribe2(requestCode, d)
    }

    /**
     * The response is not inspected or converted here. The listener must interpret the Any?
     * payload according to the request code it receives.
     */
    override fun onSuccess(requestCode: Int, t: MyResponse<Any?>) {
        listenerRef.get()?.onSuccess2(requestCode, t)
    }

    /**
     * Router errors arrive here. They stay distinct from onCancel2, which only the offline check
     * in this class calls.
     */
    override fun onError(requestCode: Int, e: Throwable) {
        listenerRef.get()?.onError2(requestCode, e)
    }

    /**
     * If the listener was collected before any of these events, the event is dropped and the
     * router is not told.
     */
    override fun onComplete(requestCode: Int) {
        listenerRef.get()?.onComplete2(requestCode)
    }
}
