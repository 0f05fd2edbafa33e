/*
 * Shows the current cover image and lets the user replace it. start launches the screen for a
 * result, passing the current cover URL, which initData loads into the header image. The replace
 * button opens an image picker under request code 256, and onActivityResult uploads the first
 * picked file as tag 100. The tag-100 reply carries the new image path, which is shown and then
 * submitted as the user's cover under tag 101; the tag-101 reply sets RESULT_OK and closes the
 * screen. accessToken is read from MMKV before the upload and reused for the submit.
 */
package com.jalsara.mbdh.me.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.net.ConnectivityManager
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.toast.ToastUtils
import app.imageloader.DrawableIds
import app.imageloader.ImageLoaderManager
import app.res.ids.ViewIds
import app.ui.dialog.ImageSelector
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.NoTitleBarBaseActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.zenravia.base.app.BaseApp
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import java.io.File
import java.util.HashMap

class SetCoverActivity : NoTitleBarBaseActivity() {

    /**
     * Assigned in initPresenter and used for both the file upload and the cover submit.
     */
    lateinit var httpServer: NetworkGuard<ResponseListener>

    companion object {
        const val INITIAL_TAG = 0

        @JvmStatic
        fun start(fragment: Fragment, requestCode: Int, coverUrl: String?) {
            val it = Intent(fragment.activity, SetCoverActivity::class.java)
            it.putExtra("intent_string", coverUrl)
            fragment.startActivityForResult(it, requestCode)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        val cover = intent.getStringExtra("intent_string")

        // 顶部图片
        val options = RequestOptions()
        // The placeholder shows while loading, and the cover6 mipmap shows if the load fails.
        options.placeholder(R.drawable.picture_image_placeholder).error(R.mipmap.cover6)
        val context = getMActivity()
        val imageView = findViewById<ImageView>(ViewIds.iv_cover)
        val imageLoader = ImageLoaderManager.instance.loader
        // The image is loaded only when the loader, context and view all exist; otherwise the view
        // keeps its layout default.
        if (imageLoader != null && context != null && imageView != null) {
            imageLoader.loadImageWithOptions(context, options, cover, imageView)
        }

    }

    override fun initPresenter() {
        httpServer = NetworkGuard(this)
    }

    override fun initListeners() {
        findViewById<ConstraintLayout>(ViewIds.cl_parent).setOnClickListener(ClickHandler(0, this))
        findViewById<TextView>(ViewIds.btn_replace).setOnClickListener(ClickHandler(1, this))
    }

    /**
     * One listener class serves both controls, with binding cast to SetCoverActivity. Action 0
     * closes the screen, and action 1 opens the picker with request code 256, which
     * onActivityResult matches. Any other action throws.
     */
    class ClickHandler(val action: Int, val binding: Any) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (action) {
                0 -> {
                    val activity = binding as SetCoverActivity
                    activity.finish()
                }
                1 -> {
                    val activity = binding as SetCoverActivity
                    val tag = INITIAL_TAG
                    ImageSelector.showImageSelectDialog(activity, 256)
                }
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Tag 100 is the upload reply and tag 101 is the cover-save reply.
     */
    override fun onSuccess(tag: Int, myResponse: MyResponse<Any>) {
        super.onSuccess(tag, myResponse)
        myResponse.toString()
        when (tag) {
            100 -> {  // 上传结果
                if (myResponse.data != null) {
                    // 解析图片地址
                    val gson = Gson()
                    // The data is round-tripped through JSON and read back as a String, giving the
                    // uploaded image path. A null or empty path stops here and nothing is
                    // submitted.
                    val varData = gson.toJson(myResponse.data)
                    val type = object : TypeToken<String>() {}.type
                    val coverPath: String? = gson.fromJson(varData, type)
                    if (!TextUtils.isEmpty(coverPath)) {
                        // 显示封面
                        val context = getMActivity()
                        val imageView = findViewById<ImageView>(ViewIds.iv_cover)
                        val options2 = RequestOptions()
                        options2.placeholder(DrawableIds.picture_image_placeholder)
                            .error(DrawableIds.picture_image_placeholder)
                        val imageLoader = ImageLoaderManager.instance.loader
                        if (imageLoader != null && context != null && imageView != null) {
                            imageLoader.loadImageWithOptions(context, options2, coverPath, imageView)
                        }
                        // 提交封面地址
                        val server = httpServer
                        // onActivityResult sets accessToken before the upload whose reply arrives
                        // here.
                        val access_token = this.accessToken ?: ""
                        val params = HashMap<String, Any>()
                        params["access_token"] = access_token
                        params["cover"] = coverPath.toString()
                        run {
                            // Without an application context or an active network, the device is
                            // treated as offline. In that case onCancel2(101) goes to the listener
                            // instead of a request, and the screen stays open.
                            var isNetworkAvailable = false
                            val context: Context? = BaseApp.baseApp
                            if (context != null) {
                                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                val info = connectivityManager.activeNetworkInfo
                                if (info != null) {
                                    isNetworkAvailable = info.isAvailable
                                }
                            }

                            // 有网络时提交，否则通知取消
                            if (isNetworkAvailable) {
                                server.sender.setUserCover(101, params)
                            } else {
                                server.listenerRef.get()?.onCancel2(101)
                            }
                        }
                    }
                }
            }
            101 -> {
                // 设置成功
                ToastUtils.show("设置成功")
                // Leaving any other way sets no result, so the caller gets the default
                // RESULT_CANCELED.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                256 -> {
                    data?.let {
                        val localMedias = PictureSelector.obtainMultipleResult(it)
                        if (localMedias != null && localMedias.size > 0) {
                            val localMedia: LocalMedia = localMedias[0]
                            var filePath: String? = null
                            // The compressed file is preferred, then the cropped one, then the
                            // original path. For example, a cropped but uncompressed pick uploads
                            // cutPath.
                            filePath = if (localMedia.compressPath == null) {
                                if (localMedia.cutPath == null) localMedia.path else localMedia.cutPath
                            } else {
                                localMedia.compressPath
                            }
                            // 获取access_token并上传图片
                            val default = MMKV.defaultMMKV()
                            accessToken = default.decodeString("sp_access_token", "")
                            // The upload is sent only with a non-empty token; otherwise nothing
                            // happens and the screen stays open.
                            if (accessToken != "") {
                                httpServer.let {
                                    val params = HashMap<String, Any>()
                                    params["access_token"] = accessToken ?: ""
                                    it.sendWhenOnline44(100, params, File(filePath))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.app_set_cover_activity
    }

    /**
     * Read in the tag-100 branch of onSuccess, so it must be assigned in onActivityResult first.
     */
    lateinit var accessToken: String
}
