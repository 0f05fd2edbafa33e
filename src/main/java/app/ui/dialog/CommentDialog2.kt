package app.ui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.banner.ContentHelper
import app.share.wechat.PageInfo
import app.toast.ToastUtils
import app.ui.adapter.CommentAdapter
import app.view.BottomSheetEditFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.LatestEntityListObject
import com.jalsara.mbdh.bean.ReviewListEntity
import com.jalsara.mbdh.login.ui.login.LoginActivity
import com.tencent.mmkv.MMKV
import com.zenravia.net.net.response.MyResponse
import io.reactivex.disposables.Disposable

/**
 * Bottom sheet with the comments of one video: pages through them (request 100, business code
 * Video) and posts a new one (request 102). After a post the video's review count grows by one,
 * commentCallback hears of it and the list reloads from page one.
 */
class CommentDialog2(val videoId: Int, @JvmField val latestEntity: LatestEntityListObject) :
    BottomSheetEditFragment(), ResponseListener {

    interface CommentCallback {
        fun onCommentChanged()
    }

    var commentCallback: CommentCallback? = null

    @JvmField var presenter: NetworkGuard<ResponseListener>? = null
    @JvmField val commentAdapter = CommentAdapter()
    @JvmField var inputView: EditText? = null
    @JvmField val pageInfo = PageInfo()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.dialog_comment2, container)
        presenter = NetworkGuard(this)
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = commentAdapter
        commentAdapter.loadMoreModule.setOnLoadMoreListener(RetryListener(this))
        inputView = rootView.findViewById(R.id.et_input)
        rootView.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
        rootView.findViewById<TextView>(R.id.tv_send).setOnClickListener { sendComment() }
        pageInfo.reset()
        loadNextPage()
        return rootView
    }

    override fun getSheetHeight(): Int = resources.displayMetrics.heightPixels - 600

    fun loadNextPage() {
        val params = HashMap<String, Any>()
        params["businessCode"] = "Video"
        params["sourceId"] = videoId
        params["page"] = pageInfo.page
        params["size"] = pageInfo.size
        presenter?.sendWhenOnline26(100, params)
    }

    /** Without a stored token the login screen opens instead; an empty text sends nothing. */
    fun sendComment() {
        val token = MMKV.defaultMMKV().decodeString("sp_access_token", "")
        if (TextUtils.isEmpty(token)) {
            LoginActivity.LoginActivityLauncher.start(context)
            return
        }
        val memo = inputView?.text?.toString()?.trim()
        if (TextUtils.isEmpty(memo)) return
        val params = HashMap<String, Any>()
        params["access_token"] = token!!
        params["businessCode"] = "Video"
        params["sourceId"] = videoId
        params["memo"] = memo!!
        presenter?.sendWhenOnline24(102, params)
    }

    override fun onSuccess2(requestCode: Int, response: MyResponse<Any>) {
        val json = Gson().toJson(response.data)
        when (requestCode) {
            100 -> {
                val entity: ReviewListEntity? = Gson().fromJson(json, object : TypeToken<ReviewListEntity>() {}.type)
                val reviews = entity?.content ?: ArrayList()
                ContentHelper.decorateReviewList(reviews)
                ContentHelper.appendReviews(commentAdapter, reviews, pageInfo)
            }
            102 -> {
                inputView?.setText("")
                latestEntity.reviewCount = latestEntity.reviewCount + 1
                commentCallback?.onCommentChanged()
                pageInfo.reset()
                loadNextPage()
            }
        }
    }

    override fun onError2(requestCode: Int, e: Throwable) {
        commentAdapter.loadMoreModule.loadMoreFail()
    }

    override fun onCancel2(requestCode: Int) {
        ToastUtils.showToastRes(com.huawei.base.R.string.network_unavailable)
    }

    override fun onComplete2(requestCode: Int) {}

    override fun onSubscribe2(requestCode: Int, d: Disposable) {}
}
