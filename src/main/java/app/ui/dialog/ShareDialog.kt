/*
 * Shows a bottom sheet of share targets and post actions for one LatestEntityListObject, then
 * carries out the chosen action over the network. onCreateView builds both rows. It compares the
 * sid of the InfoEntity stored in MMKV with the entity's sid, and also checks the stored access
 * token and the entity's flags. Requests go out through NetworkGuard, tagged with request codes
 * 100 to 109. Results return through the ResponseListener callbacks along onSuccess2,
 * parseResponse and handleResult, which update the shared entity, post EventBus messages and
 * usually dismiss. The presenter exists only after onCreateView, so request methods called earlier
 * either return early or throw.
 */
package app.ui.dialog

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.share.wechat.AppUtils
import app.ui.adapter.ShareFeaturesAdapter
import app.ui.adapter.ShareFeaturesAdapter2
import app.toast.ToastUtils
import app.view.BottomSheetEditFragment
import com.google.gson.Gson
import com.jalsara.mbdh.R
import com.jalsara.mbdh.app.MyApp
import com.jalsara.mbdh.bean.DictEntity
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.LatestEntityListObject
import com.jalsara.mbdh.bean.ShareRVItemEntity
import com.jalsara.mbdh.eventbus.MessageEvent
import com.jalsara.mbdh.view.dialog.FeatureItemClickListener
import com.zenravia.base.app.BaseApp
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * which is the form used when the fragment is recreated.
 */
class ShareDialog  (latestEntityListObject: LatestEntityListObject? = null, ) : BottomSheetEditFragment() ,ResponseListener {
    private var rootView: View? = null

    /**
     * Set either by init or by onCreateView from the "entity" argument; reading it before either
     * has run throws UninitializedPropertyAccessException.
     */
    lateinit var entity: LatestEntityListObject

    // The entity is kept in the arguments too, so that the dialog the system makes again after a
    // recreation (with no arguments to its constructor) reads it back in onCreateView.
    init {
        latestEntityListObject?.let {
            entity = it
            arguments = Bundle().apply { putParcelable("entity", it) }
        }
    }
    private var lastClickTime: Long = 0

    private val TIMEOUT_MS = 2000

    /**
     * onCreateView replaces this with a new instance, so anything set on the instance created here
     * before the view exists does not reach the displayed list.
     */
    @JvmField var shareAdapter =  ShareFeaturesAdapter2()

    private var featuruesAdapter = ShareFeaturesAdapter()
    /**
     * Null until the end of onCreateView. sendSetRequest and sendTopRequest return silently while
     * it is null, but shareToPlatform and the 108 branch of handleResult dereference it with !!
     * and would throw.
     */
    var presenter: NetworkGuard<ResponseListener>? = null

    /**
     * Read only while onCreateView builds the feature row, so it must be set before the view is
     * created for the cancel-forward item to appear.
     */
    var isForwarded = false

    interface ShareCountListener {
        fun onShareCountChanged()
    }

    /**
     * Notified only from the 106 result, and only after the updated DictEntity has been written
     * successfully.
     */
    var shareCountListener: ShareCountListener? = null

    interface DeleteListener {
        fun onDeleteConfirmed()
    }

    private var close: ImageView? = null
    private var ll_top_sixin: LinearLayout? = null
    private var recycler_view_share: RecyclerView? = null
    private var recycler_view_features: RecyclerView? = null

    /**
     * When this is null, a delete result (105) still dismisses the dialog but shows no toast.
     */
    var deleteListener: DeleteListener? = null

    @JvmField
    var selectedIndex = 1


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // After recreation, the init block has not received an entity, so it is read back from the
        // arguments before any of the checks below use it.
        if (!::entity.isInitialized) {
            arguments?.getParcelable<LatestEntityListObject>("entity")?.let { entity = it }
        }
        /*设置布局*/
        rootView = inflater.inflate(R.layout.dialog_share, container)

        close = rootView!!.findViewById(R.id.iv_close)

        ll_top_sixin = rootView!!.findViewById(R.id.ll_top_sixin)
        val recycler_view_sixin: RecyclerView = rootView!!.findViewById(R.id.recycler_view_sixin)
        recycler_view_share = rootView!!.findViewById(R.id.recycler_view_share)
        recycler_view_features = rootView!!.findViewById(R.id.recycler_view_features)

        // The top section is always hidden, so only the share row and the feature row are visible.
        ll_top_sixin!!.visibility = View.GONE

        recycler_view_share!!.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }

        shareAdapter = ShareFeaturesAdapter2()
        recycler_view_share!!.adapter = shareAdapter

        // iconRes and texts are parallel arrays read by the same index, so they must keep the same
        // length; each item's id is its index as a string.
        val iconRes = arrayOf(R.mipmap.wxhy)
        val texts = arrayOf("微信好友")
        val shareList = ArrayList<ShareRVItemEntity>()

        val saveObj= MMKV.defaultMMKV().decodeParcelable("sp_info_entity",
            InfoEntity::class.java)
        // For the viewer's own post (matching sid), the share item is added only when status
        // exceeds 120; for anyone else's post it is always added. An own post with status 100
        // therefore gets an empty share row.
        if (entity != null && saveObj != null && saveObj.sid == entity!!.sid) {
            if (entity!!.status > 120) {
                for (i in iconRes.indices) {
                    shareList.add(ShareRVItemEntity(i.toString(), iconRes[i], null,texts[i]))
                }
            }
        } else {
            for (i in iconRes.indices) {
                shareList.add(ShareRVItemEntity(i.toString(), iconRes[i], null,texts[i]))
            }
        }
        shareAdapter.setList(shareList)

        recycler_view_features!!.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        featuruesAdapter = ShareFeaturesAdapter()

        close?.setOnClickListener(DismissClickListener(this))
        shareAdapter.setOnItemClickListener(ShareItemClickListener(this))
        featuruesAdapter!!.setOnItemClickListener(FeatureItemClickListener(this))
        recycler_view_features!!.adapter = featuruesAdapter

        val featruesList = ArrayList<ShareRVItemEntity>()
        val mm=MMKV.defaultMMKV()
        val saveObj2= mm.decodeParcelable("sp_info_entity",
            InfoEntity::class.java)
        val accesToken = mm.decodeString("sp_access_token", "")

        // Report is offered only to a signed-in user (non-empty token) whose post this is not, or
        // whose own post has showEditShareTypeDialogFlag off.
        if ( (entity == null || saveObj2 == null || saveObj2.sid != entity!!.sid || !entity!!.showEditShareTypeDialogFlag) && !TextUtils.isEmpty(accesToken)) {
            featruesList.add(ShareRVItemEntity(null, R.mipmap.report, null,"举报"))
        }

        if (isForwarded) {
            featruesList.add(ShareRVItemEntity(null, R.mipmap.fe_cal_share, null,"取消转发"))
        }

        // Only an own post with the edit flag set gets delete, and it also gets the permission
        // item unless yueJuFlag is true. Example: own post, flag on, yueJuFlag false gives
        // permission then delete, and neither report nor blacklist.
        if (entity != null && saveObj2 != null && saveObj2.sid == entity!!.sid && entity!!.showEditShareTypeDialogFlag) {

            if (!entity!!.yueJuFlag) {
                featruesList.add(ShareRVItemEntity(null, R.mipmap.fe_share_type, null,"权限设置"))
            }

            featruesList.add(ShareRVItemEntity(null, R.mipmap.fe_del, null, "删除"))
        }

        // Blacklist needs a signed-in user viewing someone else's post. A signed-in visitor with
        // isForwarded false therefore sees report followed by blacklist.
        if ((entity == null || saveObj2 == null || saveObj2.sid != entity!!.sid) && !TextUtils.isEmpty(accesToken) ) {
            featruesList.add(ShareRVItemEntity(null, R.mipmap.blacklist, null, "黑名单"))
        }

        featuruesAdapter!!.setList(featruesList)

        // Measuring with spec 0 (UNSPECIFIED) gives the content's natural height, which
        // getSheetHeight then returns.
        rootView!!.measure(0, 0)
        setSheetHeight(rootView!!.measuredHeight)

        presenter = NetworkGuard(this)
        return rootView
    }

    /**
     * Uses the measured height when one has been stored; otherwise it falls back to the screen
     * height minus 600 pixels.
     */
    override fun getSheetHeight(): Int {
        if(sheetHeight>0){
            return sheetHeight
        }else{
            return resources.displayMetrics.heightPixels- 600
        }
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    /**
     * 发送自定义的设置请求
     *
     * @param statusSet     状态是否设置
     * @param requestCode   请求码
     * @param businessCode  业务码
     * @param sourceId      请求数据的ID
     */
    fun sendSetRequest(
        statusSet: Boolean,
        requestCode: Int,
        businessCode: String,
        sourceId: Int
    ) {
        // Does nothing without a stored token or before onCreateView has created the presenter.
        // statusSet only chooses between the two sender methods; both receive the same map, and
        // the result comes back to this dialog under requestCode.
        val accesToken= MMKV.defaultMMKV().decodeString("sp_access_token", "")
        if (TextUtils.isEmpty(accesToken)) {
            return
        }
        if (presenter == null) {
            return
        }
        val map: MutableMap<String, Any> = HashMap()
        map["access_token"] = accesToken!!
        map["businessCode"] = businessCode
        map["sourceId"] = sourceId
        if (statusSet) {
            presenter!!.sendWhenOnline41(requestCode, map)
        } else {
            presenter!!.sendWhenOnline49(requestCode, map)
        }
    }

    /**
     * 发送置顶或取消置顶请求
     *
     * @param type  "top" 为置顶，其他为取消置顶
     */
    private fun sendTopRequest(type: String) {
        val accesToken= MMKV.defaultMMKV().decodeString("sp_access_token", "")
        if (TextUtils.isEmpty(accesToken)) {
            return
        }
        if (presenter == null) {
            return
        }
        val map: MutableMap<String, Any> = HashMap()
        map["access_token"] = accesToken!!
        map["videoId"] = entity!!.videoId
        map["type"] = type
        // Only the exact string "top" maps to 100; any other value maps to 101, which handleResult
        // treats as the cancel-top result.
        val requestCode = if (type == "top") 100 else 101
        val guard = presenter!!
        // 无网络时直接回调，不发送请求
        val application: Application? = BaseApp.baseApp
        // The network counts as available only when the application exists, an active network is
        // reported and that network is available; otherwise the request is not sent.
        var available = false
        if (application != null) {
            val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo != null) {
                available = networkInfo.isAvailable
            }
        }
        if (!available) {
            // Routes through the guard's listener rather than calling onCancel2 directly; if that
            // reference yields null, nothing is reported.
            guard.listenerRef.get()?.onCancel2(requestCode)
        } else {
            guard.sender.setVideoTop(requestCode, map)
        }
    }


    override fun onSuccess2(requestCode: Int, response: MyResponse<Any>) {


        response.toString()

        when (requestCode) {
            // Only codes 100 to 109 are handled; any other code, including the 0 that
            // shareToPlatform can produce, is ignored.
            100, 101, 102, 103, 104, 105,106,107,108,109 -> parseResponse(requestCode, response)
        }
    }


    /**
     * 解析
     *
     * @param requestCode 请求code
     * @param response    请求成功响应数据
     */
    private fun parseResponse(requestCode: Int, response: MyResponse<Any>) {
        // A response with null data gets no toast, no entity update and no dismiss, even for a
        // successful request.
        if (null == response.data) {
            return
        }
        val gson = Gson()
        // The data is serialized back to JSON because the 109 branch parses it with
        // AppUtils.saveDictFromJson; the other branches ignore jsonStr.
        val jsonStr = gson.toJson(response.data)
            ?: return
        when (requestCode) {
            100, 101, 102, 103, 104, 105,106,107,108,109 -> {
                handleResult(requestCode, jsonStr)
            }
        }
    }
    private fun handleResult(requestCode: Int, jsonStr: String) {
        when (requestCode) {
            100 -> {
                ToastUtils.showToastText("置顶成功")

                // The top (100) and cancel-top (101) results dismiss first and then post "11"; the
                // share-type results post first and then dismiss.
                entity!!.sequence = 999

                dismiss()
                EventBus.getDefault().post(MessageEvent("11", ""))
            }
            101 -> {
                ToastUtils.showToastText( "取消置顶成功")
                entity!!.sequence = 1000
                dismiss()
                EventBus.getDefault().post(MessageEvent("11", ""))
            }
            102 -> {
                ToastUtils.showToastText("公开成功")
                // shareType 0, 1 and 2 correspond to request codes 102, 103 and 104 as mapped in
                // shareToPlatform.
                entity!!.shareType = 0
                EventBus.getDefault().post(MessageEvent("11", ""))
                dismiss()
            }
            103 -> {
                ToastUtils.showToastText("设置好友可见成功")
                entity!!.shareType = 1
                EventBus.getDefault().post(MessageEvent("11", ""))
                dismiss()
            }

            104 -> {
                ToastUtils.showToastText( "设置私密成功")
                entity!!.shareType = 2
                EventBus.getDefault().post(MessageEvent("11", ""))
                dismiss()
            }

            105 -> {
                if (deleteListener != null) {
                    deleteListener!!.onDeleteConfirmed()
                    ToastUtils.showToastText( "删除成功")
                }
                dismiss()
            }

            106 -> {
                // Records the video id in the stored dictionary's shareVideo list, at most once.
                // An existing entry that contains the id as a substring counts as already present.
                // If no dictionary is stored, nothing changes.
                val mm=MMKV.defaultMMKV()
                val saveObj= mm.decodeParcelable("sp_dict_entity",
                    DictEntity::class.java)

                if (saveObj != null) {
                    if (saveObj.shareVideo == null) {
                        saveObj.shareVideo = ArrayList()
                        saveObj.shareVideo!!.add(entity!!.videoId.toString())
                    } else {

                        var isContains = false
                        for (s in saveObj.shareVideo!!) {
                            if (s.contains(entity!!.videoId.toString())) {
                                isContains = true
                                break
                            }
                        }
                        if (!isContains) {
                            saveObj.shareVideo!!.add(entity!!.videoId.toString())
                        }
                    }

                    val isOk= mm.encode("sp_dict_entity",
                        saveObj)

                    // The share count goes up and the listener is told only if MMKV reports the
                    // write succeeded; this branch never dismisses the dialog.
                    if (isOk) {
                        entity!!.shareCount = entity!!.shareCount+1
                        if (shareCountListener != null) {
                            shareCountListener!!.onShareCountChanged()
                        }
                    }
                }


            }

            107  -> {
                ToastUtils.showToastText(" 取消转发成功")
                // Undoes the 106 increment locally and posts "12" instead of "11".
                entity!!.shareCount = entity!!.shareCount-1
                EventBus.getDefault().post(MessageEvent("12", ""))
                dismiss()
            }

            108  -> {
                // Chains a second request: a 108 success sends request 109 carrying only the
                // token. If the token is missing, it stops here without a toast or dismiss.
                val map: MutableMap<String, Any> = HashMap()
                val saveAccessToken = MMKV.defaultMMKV().decodeString("sp_access_token", "")
                if (TextUtils.isEmpty(saveAccessToken)) {
                    return
                }
                map["access_token"] = saveAccessToken!!
                presenter!!.sendWhenOnline55(109, map)

            }
            109  -> {
                // The dialog dismisses only if the returned dictionary JSON is saved; on failure
                // nothing is shown and the dialog stays open.
                val isOK= AppUtils.saveDictFromJson(jsonStr)
                if (isOK) {
                    ToastUtils.showToastText("拉黑成功")
                    EventBus.getDefault().post(MessageEvent("1", "11"))
                    dismiss()
                }
            }
        }
    }




    /**
     * Sends the share type along with the video id. 0, 1 and 2 map to 102, 103 and 104; any other
     * value leaves requestType at 0. It uses the same connectivity check as sendTopRequest.
     */
    fun shareToPlatform(context: Context, accesToken: String, shareType: Int) {
        val map: MutableMap<String, Any> = HashMap()
        map["access_token"] = accesToken
        map["videoId"] = entity!!.videoId
        map["shareType"] = shareType
        var requestType = 0
        if (shareType == 0) {
            requestType = 102
        }else if (shareType == 1) {
            requestType = 103
        } else if (shareType == 2) {
            requestType = 104
        }
        val guard = presenter!!
        // 无网络时直接回调，不发送请求
        val application: Application? = BaseApp.baseApp
        var available = false
        if (application != null) {
            val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo != null) {
                available = networkInfo.isAvailable
            }
        }
        if (!available) {
            guard.listenerRef.get()?.onCancel2(requestType)
        } else {
            guard.sender.setVideoShareType(requestType, map)
        }
    }

    override fun onCancel2(requestCode: Int) {
        // The same network-unavailable toast is shown for every request code.
        ToastUtils.showToastRes(com.huawei.base.R.string.network_unavailable)
    }

    /**
     * Checks the message in order: "401" first with no toast, then two case-insensitive connection
     * and server-error texts, then a generic toast. A null message shows nothing.
     */
    override fun onError2(requestCode: Int, t: Throwable) {
       val msg=t.message
            msg?.let {
                if (msg.contains("401")) {
                    t.toString()
                } else if (msg.toLowerCase().contains("failed to connect to")) {
                    ToastUtils.showToast(MyApp.instance,"服务器开小差了，请稍后再试！")
                } else if (msg.toLowerCase().contains("http 500 internal server error")) {
                    ToastUtils.showToast(MyApp.instance,"内部服务器错误！")

                } else {
                    ToastUtils.showToast(MyApp.instance,"服务器开小差了，请联系系统管理员！")
                }
            }


    }


    override fun onComplete2(requestCode: Int) {
    }

    override fun onSubscribe2(requestCode: Int, d: Disposable) {
    }

}
