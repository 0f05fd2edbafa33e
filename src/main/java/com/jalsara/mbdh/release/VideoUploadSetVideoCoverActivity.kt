/*
 * Lets the user pick a cover image for a video and returns its path or URL to the caller as the
 * "intent_string" result extra. initData reads the video path from the intent, checks the file,
 * and builds seven ThumbnailModel entries spaced evenly over the video's duration for a horizontal
 * RecyclerView. Clicking a thumbnail grabs that frame, saves it on a worker thread and posts the
 * saved path to the main-thread handler for preview. The upload button returns one of three
 * things: a picked gallery image, a frame saved earlier, or a freshly saved frame. Returned data
 * for request 105 is handed back to the caller the same way.
 */
package com.jalsara.mbdh.release

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.listener.NetworkGuard
import app.imageloader.ImageLoaderDelegate
import app.toast.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.huawei.base.util.LogUtils
import com.huawei.upload.ui.ThumbnailAdapter
import com.huawei.upload.ui.ThumbnailModel
import com.huawei.upload.util.KitUtil
import com.huawei.upload.util.UploadUtil
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.zenravia.net.net.response.MyResponse
import java.io.File
import java.lang.reflect.Type
import kotlin.concurrent.thread
import org.apache.commons.lang3.StringUtils
import unnamed.VideoCoverClickListener

class VideoUploadSetVideoCoverActivity : BaseActivity() {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * initView uses this as the title text, and only when it is non-empty.
     */
    var pageTitle: String = "视频封面"
    /**
     * Video path from the "intent_string" extra; it is also copied into every thumbnail's path, so
     * each frame is read from this same file.
     */
    var filePath: String? = null

    //点击了自定义封面
    var useCustomCover = false
    /**
     * Path of the image chosen in the picker, taken as compressPath, else cutPath, else path;
     * returned unchanged by the upload button while useCustomCover is true.
     */
    var mediaPath: String? = null

    /**
     * 当前选中的张图片位置
     */
    var selectedPosition = 0
    /**
     * Created in initView; initListener dereferences it with !!, so initView must run before
     * initListener, while initData's setNewData call is skipped if it is still null.
     */
    var thumbnailAdapter: ThumbnailAdapter? = null

    /**
     * Points at the video file once the path is read, and is reset to null when KitUtil reports no
     * content type for it.
     */
    var videoFile: File? = null

    /**
     * A Handler built with no looper binds to the looper of the thread creating it, here the
     * activity's main thread, so worker threads deliver saved frame paths through it and the
     * preview and finish() run on the main thread.
     */
    val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // what 1 comes from a thumbnail click and only previews the frame; what 2 comes from
            // the upload button and returns it as the result. arg1 is the selectedPosition read
            // when the click was handled (what 1) or when the message was built (what 2).
            when (msg.what) {
                1 -> {
                    //指定帧图片返回
                    val thumbnailModel = thumbnails!!.get(msg.arg1)
                    val obj = msg.obj
                    if (obj != null && obj is String) {
                        val response1 = obj as String
                        if (!TextUtils.isEmpty(response1)) {
                            thumbnailModel.coverFileUrl = response1
                            // Choosing a video frame turns off the custom cover, so the upload
                            // button returns frame results rather than the picked image.
                            useCustomCover = false
                            val mActivity = mActivity
                            val imageView = findViewById<ImageView?>(R.id.iv_select_video)
                            val imageLoader = ImageLoaderDelegate.instance
                            if (imageLoader != null && mActivity != null && imageView != null) {
                                imageLoader.loadImage(mActivity, response1, imageView)
                            }
                        }
                    }

                }
                2 -> {
                    //提交图片返回
                    val thumbnailModel = thumbnails!!.get(msg.arg1)
                    val obj = msg.obj
                    if (obj != null && obj is String) {
                        val response1 = obj as String
                        if (!TextUtils.isEmpty(response1)) {
                            // The path is stored before returning; every return path in this class
                            // uses the same "intent_string" key.
                            thumbnailModel.coverFileUrl = response1
                            val intent = Intent()
                            intent.putExtra("intent_string", thumbnailModel.coverFileUrl)
                            setResult(RESULT_OK, intent)
                            finish()

                        }
                    }

                }
                else -> {

                }
            }
        }
    }

    /**
     * For request code 105 the response data becomes the result; other codes only run the base
     * handling.
     */
    override fun onSuccess(requestCode: Int, myResponse: MyResponse<Any>) {
        super.onSuccess(requestCode, myResponse)
        myResponse.toString()
        when (requestCode) {
            105 -> {
                myResponse.data?.let {
                    // The data is turned into JSON and read back as a String type, so a string
                    // payload comes out as the same text.
                    val json = Gson().toJson(it)
                    val type: Type = object : TypeToken<String>() {}.type
                    val path = Gson().fromJson<Any>(
                        json, type
                    ) as String?

                    if (!TextUtils.isEmpty(path)) {
                        path?.let {
                            val intent = Intent()
                            intent.putExtra("intent_string", path)
                            setResult(RESULT_OK, intent)
                            finish()
                        }

                    }
                }
            }
            else -> {

            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.app_video_upload_set_video_cover_activity
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results or results without data are ignored, so the earlier cover choice stays
        // in place.
        if (resultCode == RESULT_OK && data != null) {
            when (requestCode) {
                257 -> {
                    //图片选择
                    val photoSelectList: MutableList<LocalMedia>? =
                        PictureSelector.obtainMultipleResult(data)

                    // Only the first selected item is used; an empty list changes nothing.
                    if (photoSelectList != null && photoSelectList.size > 0) {
                        val media = photoSelectList.get(0)

                        // Example: with compressPath "a.jpg" and cutPath "b.jpg", "a.jpg" wins;
                        // with both null, the original path is used.
                        val path: String? = if (media.compressPath == null) {
                            if (media.cutPath == null) {
                                media.path
                            } else {
                                media.cutPath
                            }
                        } else {
                            media.compressPath
                        }
                        // From now on the upload button returns mediaPath, until a frame result
                        // arrives in the handler or a cached frame is clicked.
                        useCustomCover = true
                        mediaPath = path
                        val mActivity = mActivity
                        val imageView = findViewById<ImageView?>(R.id.iv_select_video)
                        val imageLoader = ImageLoaderDelegate.instance
                        if (imageLoader != null && mActivity != null && imageView != null) {
                            imageLoader.loadImage(mActivity, path, imageView)
                        }
                    }
                }
            }
        }
    }


    /**
     * The seven frame slots, filled in initData and read by index from the click listener, the
     * upload button and the handler.
     */
    var thumbnails: MutableList<ThumbnailModel>? = null


    override fun initData() {
        if (intent != null) {
            filePath = intent.getStringExtra("intent_string")
            LogUtils.e("---xbb--- compilePath:${filePath}")
            filePath?.let {



                val context=mActivity
                val file = File(it)
                videoFile = file
                // A missing file only shows a toast; no thumbnails are built and the adapter gets
                // no data.
                if(file.exists()==false){
                    ToastUtils.showToast(context, "文件解析失败")
                }else{
                    // Files for which KitUtil finds no content type are rejected before any frame
                    // reading.
                    if(KitUtil.getContentType(filePath)==null){
                        videoFile=null
                        ToastUtils.showToast(context, "不支持该文件格式")
                    }else{
                        val imageView = findViewById<ImageView?>(R.id.iv_select_video)
                        val imageLoader = ImageLoaderDelegate.instance
                        if (imageLoader != null && imageView != null) {
                            imageLoader.loadImage(this, it, imageView)
                        }
                        if (!TextUtils.isEmpty(it)) {

                            val retriever = MediaMetadataRetriever();
                            // Clearing the list keeps a repeated initData from adding a second set
                            // of seven entries.
                            if (null == thumbnails) {
                                thumbnails = java.util.ArrayList()
                            }
                            thumbnails!!.clear()
                            try {
                                retriever.setDataSource(it);
                                val string =
                                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                if (string != null) {
                                    val totalCount: Int = 7
                                    // The duration metadata is in milliseconds and is converted to
                                    // microseconds. Example: "7000" gives 7,000,000 µs, and the
                                    // frames fall at 0, 1,000,000, …, 6,000,000 µs.
                                    val microsecond = string.toLong() * 1000
                                    for (i in 0 until totalCount) {
                                        val thumbnailModel = ThumbnailModel()
                                        //取值不超过视频总时长
                                        thumbnailModel.microseconds =
                                            (i * microsecond / totalCount).coerceAtMost(microsecond)
//                                        这个path是视频路径，缩略图需要根据时间动态获取
                                        thumbnailModel.path = filePath
                                        thumbnails!!.add(thumbnailModel)
                                    }
                                }


                            } catch (e: Exception) {
                                LogUtils.e("" + e);
                            } finally {
                                // release runs in finally so the retriever is freed on both
                                // success and failure; a RuntimeException from release is logged,
                                // not rethrown.
                                try {
                                    retriever.release();
                                } catch (ex: RuntimeException) {
                                    LogUtils.e("" + ex);
                                }
                            }
                        }

                        // The adapter receives the list even when it is empty, so the strip shows
                        // no items rather than old ones.
                        thumbnailAdapter?.setNewData(thumbnails)
                    }
                }

            }
        }
    }

    override fun initPresenter() {
        NetworkGuard(this)
    }

    override fun initView() {
        // Wires the shared title bar: a left icon and a right "自定义封面" text, each given a
        // VideoCoverClickListener with a different first argument.
        findViewById<View?>(R.id.app_title_bar)?.run {
            findViewById<ImageView>(R.id.iv_title_bar_left).apply {
                visibility = View.VISIBLE
                setOnClickListener(
                    VideoCoverClickListener(
                        0,
                        this@VideoUploadSetVideoCoverActivity
                    )
                )
            }
            findViewById<TextView>(R.id.tv_title_bar_mid).apply {
                if (!TextUtils.isEmpty(pageTitle)) {
                    text = pageTitle
                    visibility = View.VISIBLE
                }
            }
            findViewById<TextView>(R.id.tv_title_bar_right).apply {
                text = "自定义封面"
                val colorSubmit = getColor(R.color.cc_nd9_ff444444)
                setTextColor(colorSubmit)
                visibility = View.VISIBLE
                setOnClickListener(VideoCoverClickListener(1,this@VideoUploadSetVideoCoverActivity))
            }
        }
        val mActivity = mActivity
        thumbnailAdapter = ThumbnailAdapter(
            this,
            R.layout.item_thumbnail
        )

        // A horizontal strip, so the seven frames scroll sideways.
        findViewById<RecyclerView>(R.id.rv_image_list).apply {
            layoutManager = LinearLayoutManager(
                    mActivity,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            adapter = thumbnailAdapter
        }
    }

    override fun initListener() {
        thumbnailAdapter!!.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val thumbnailModel = thumbnails!!.get(position)
                // The adapter position and selectedPosition are updated before branching, so both
                // the cached and the new-frame paths act on the clicked item.
                thumbnailAdapter!!.setPosition(position)
                selectedPosition = position
                val context = mActivity
                val thumbnailModel1 = thumbnailModel
                val coverFileUrl = thumbnailModel1.coverFileUrl
                //设置之了是 使用之前截取
                if (coverFileUrl != null && StringUtils.isNotEmpty(coverFileUrl)) {
                    if (!TextUtils.isEmpty(coverFileUrl)) {
                        useCustomCover = false
                        val mActivity = mActivity
                        val imageView = findViewById<ImageView?>(R.id.iv_select_video)
                        val imageLoader = ImageLoaderDelegate.instance
                        if (imageLoader != null && mActivity != null && imageView != null) {
                            imageLoader.loadImage(mActivity, coverFileUrl, imageView)
                        }
                    }
                }else{
                    // The frame is decoded on the main thread; only writing the bitmap to a file
                    // runs on the worker thread.
                    val retriever = MediaMetadataRetriever();
                    thumbnails!!.get(selectedPosition).let {
                        retriever.setDataSource(thumbnails!!.get(selectedPosition).path);
                        val frameAtTime = retriever.getFrameAtTime(
                            thumbnails!!.get(selectedPosition).microseconds
                        );

                        // The position is copied here, so a later click while the save is running
                        // does not redirect the result to another thumbnail.
                        val clickedPosition = selectedPosition
                        thread(start = true) {
                            val saveBitmap = UploadUtil.saveBitmap(frameAtTime)
                            sendSelectVideoFrameMsg(saveBitmap, clickedPosition)
                        }
                    }

                }
            }
        })
        findViewById<Button>(R.id.btn_upload).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Priority: the picked gallery image first, then a frame already saved for the
                // selected thumbnail, then a newly extracted frame.
                if (useCustomCover) {
                    //直接返回使用自定义后的图片
                    val intent = Intent()
                    intent.putExtra("intent_string", mediaPath)
                    setResult(RESULT_OK, intent)
                    finish()
                } else {
                    // selectedPosition starts at 0, so pressing upload without clicking a
                    // thumbnail uses the first frame, taken at time 0.
                    val item =
                        thumbnailAdapter!!.getItem(selectedPosition) as ThumbnailModel?
                    if (item != null) {
                        val coverFileUrl = item?.coverFileUrl
                        if (!TextUtils.isEmpty(coverFileUrl)) {
                            //使用之前截取图片的返回
                            val intent = Intent()
                            intent.putExtra("intent_string", coverFileUrl)
                            setResult(RESULT_OK, intent)
                            finish()
                        } else {
                            //时间帧截图获取 如果是图片视频 那么需在客户端完成截图

                            val context = mActivity
                            val retriever = MediaMetadataRetriever();
                            thumbnails!!.get(selectedPosition).let {
                                retriever.setDataSource(thumbnails!!.get(selectedPosition).path);
                                val frameAtTime = retriever.getFrameAtTime(
                                    thumbnails!!.get(selectedPosition).microseconds
                                );

                                // Saving happens off the main thread; the handler's what 2 branch
                                // then sets the result and finishes.
                                thread(start = true) {
                                    val saveBitmap = UploadUtil.saveBitmap(frameAtTime)
                                    sendSelectTimeFrameMsg(saveBitmap)
                                }
                            }

                        }
                    }


                }
            }
        })
    }



    /**
     * 通过视频内截图实现
     */
    private fun sendSelectVideoFrameMsg(coverPath: String?) {
        // Uses whatever selectedPosition holds at call time, unlike the overload that takes the
        // captured click position.
        sendSelectVideoFrameMsg(coverPath, selectedPosition)
    }

    /**
     * Builds a what 1 message, so the handler only previews the frame and keeps the activity open.
     */
    private fun sendSelectVideoFrameMsg(coverPath: String?, position: Int) {
        val message = Message()
        message.what = 1
        // position is the one captured on the main thread when the click happened.
        message.arg1 = position
        message.obj = coverPath
        handler.sendMessage(message)
    }

    /**
     * Builds a what 2 message so the handler returns the frame as the result; selectedPosition is
     * read on the calling worker thread when the message is built.
     */
    private fun sendSelectTimeFrameMsg(coverPath: String?) {
        val message = Message()
        message.what = 2
        message.arg1 = selectedPosition
        message.obj = coverPath
        handler.sendMessage(message)
    }


}
