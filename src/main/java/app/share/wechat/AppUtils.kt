/*
 * Gathers app-wide helpers in one singleton object. They cover WeChat sharing, mini-program launch
 * and payment through the WeChat OpenSDK, bottom-sheet and confirm dialogs, order-status labels,
 * duration formatting, media picking and preview, and session clean-up. The helpers share no
 * fields; instead they read and write the default MMKV store under fixed keys such as
 * "sp_info_entity", "sp_dict_entity", "sp_access_token" and "sp_user_entity". Share paths flow
 * from shareVideo or shareArticle into requestUrl, which downloads the source file and hands the
 * response to MiniProgramShareCallback. The dictionary written by saveDictFromJson is what the
 * blacklist filters and follow toggles later read and rewrite, so they do nothing until it has
 * been stored.
 */
package app.share.wechat

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import app.banner.DetailTypeToken
import app.graphics.BitmapUtil
import app.player.VideoPlayerManager
import app.engine.PictureImageEngine
import app.toast.ToastUtils
import app.util.Helpers

import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.huawei.base.util.LogUtils
import com.huawei.weplayer.weplayer.PlayerConfig
import com.huawei.weplayer.weplayer.WeVideoView
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.DetailEntity
import com.jalsara.mbdh.bean.DictEntity
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.InnTagsEntity
import com.jalsara.mbdh.bean.LatestEntityListObject
import com.jalsara.mbdh.bean.LivingListEntity
import com.jalsara.mbdh.bean.MatchEntity
import com.jalsara.mbdh.bean.MyOrderContentEntity
import com.jalsara.mbdh.bean.OrderInfo
import com.jalsara.mbdh.bean.WxpayUnifiedorderEntity
import com.jalsara.mbdh.db.ProductIds
import com.jalsara.mbdh.goods.ShoppingCartActivity
import com.jalsara.mbdh.login.ui.login.LoginActivity
import com.jalsara.mbdh.main.MainActivity
import com.jalsara.mbdh.report.ReportActivity
import com.jalsara.mbdh.view.dialog.ZanTipDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.zenravia.base.entity.LoginEntity
import download.lib.core.manager.DownloadManager
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

import org.greenrobot.eventbus.EventBus
import org.litepal.LitePal

/**
 * The CheckResult and StaticFieldLeak lint warnings are suppressed for every member of this
 * singleton object.
 */
@SuppressLint("CheckResult", "StaticFieldLeak")
object AppUtils {

    /**
     * Sends a WeChat request that shares a web page link to a chat session. The vipcode is
     * appended to the link's query string exactly as given, so a code "ab12" ends the link with
     * "vipcode=ab12".
     */
    fun shareVipLink(context: Context, vipcode: String) {
        val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false)
        val webPageObject = WXWebpageObject().apply {
            webpageUrl = "http://app.vipshare.example/?appName=bmdh&" + "vipcode=" + vipcode
        }
        val wxMediaMessage = WXMediaMessage(webPageObject).apply {
            title = "萤态镇——牛年好运与你同享"
            description = "牛气冲天好运连连！分享下载赢大奖。"
            // The share icon is decoded at full size and scaled to a 150 by 150 thumbnail with
            // filtering. The full bitmap is then recycled, and only the thumbnail is used
            // afterwards.
            val bmp = BitmapFactory.decodeResource(context.resources, R.mipmap.share)
            val thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true)
            bmp.recycle()
            // 设置缩略图
            thumbData = BitmapUtil.bmpToByteArray(thumbBmp, true)
        }
        val req = SendMessageToWX.Req().apply {
            // The transaction is "webpage" followed by the current time in milliseconds, so
            // requests sent in different milliseconds carry different identifiers.
            transaction = appendTimestamp("webpage")
            message = wxMediaMessage
            // WXSceneSession sends the page to a single chat rather than to the moments feed or to
            // favorites.
            scene = SendMessageToWX.Req.WXSceneSession
        }
        // 调用api接口，发送数据到微信
        api.sendReq(req)
    }

    /**
     * Downloads sourceFile asynchronously with OkHttp and lets MiniProgramShareCallback handle the
     * response together with the mini-program path and title. If any of the three strings is null,
     * nothing is sent and no error is reported. The method returns at once, and the callback runs
     * later on an OkHttp worker thread rather than on the main thread.
     */
    fun requestUrl(context: Context, miniProgramPath: String?, title: String?, sourceFile: String?) {
        if (sourceFile != null && title != null && miniProgramPath != null) {
            val time = System.currentTimeMillis()

            // A fresh OkHttpClient is built for each share, so each call gets its own connection
            // pool instead of reusing one from earlier requests.
            val client = OkHttpClient()
            val request = Request.Builder()
                .url(sourceFile)
                .build()
            val call : Call = client.newCall(request)

            // The callback receives the context, URL, mini-program path and title; sourceFile
            // serves both as the request URL and as a constructor argument.
            val callback = MiniProgramShareCallback(context, sourceFile, miniProgramPath, title)

            call.enqueue(callback)
        }
    }

    /**
     * Builds the video page path for the mini program from the stored profile and forwards it to
     * requestUrl. When no profile is stored, the method returns without any message. When a
     * profile exists but its vipcode is null or empty, a toast asks the user to update their
     * profile and nothing is shared.
     */
    fun shareVideo(context: Context, videoId: Int, shareFrom: Int, title: String?, sourceFile: String?) {
        val mmkv = MMKV.defaultMMKV()
        //获取保存的对象 根据key
        var infoEntity = mmkv.decodeParcelable("sp_info_entity", InfoEntity::class.java)
        if (infoEntity != null && TextUtils.isEmpty(infoEntity.vipcode)) {
            ToastUtils.showMessage("请先更新您的个人资料")
            return
        }
        // After the check above, a stored profile here always has a non-empty vipcode, so this
        // branch runs whenever a profile exists.
        if (infoEntity != null && infoEntity.vipcode != null) {
            val builderVideoId:StringBuilder = StringBuilder()
                .append("/packageA/videoPlay/videoPlay?").append("videoId=").append(videoId)
            // builderPath is the same StringBuilder as builderVideoId, so every append lands in
            // one buffer. For example, videoId 12, vipcode "ab12" and shareFrom 3 give
            // "/packageA/videoPlay/videoPlay?videoId=12&vipcode=ab12&shareFrom=3".
            val builderPath:StringBuilder = builderVideoId.append("&vipcode=").append(infoEntity.vipcode)
            builderPath.append("&shareFrom=").append(shareFrom)
            val path = builderPath.toString()
            requestUrl(context, path, title, sourceFile)
        }
    }



    /**
     * Uses the same profile checks as shareVideo, but the path targets the article page. For
     * example, sid 7 with vipcode "ab12" gives
     * "/packageA/article_shop/article_shop?productId=7&vipcode=ab12&isFromShare=article_shop".
     */
    fun shareArticle(context: Context, sid: Int, title: String?, sourceFile: String?) {
        val mmkv = MMKV.defaultMMKV()
        //获取保存的对象 根据key
        var infoEntity = mmkv.decodeParcelable("sp_info_entity", InfoEntity::class.java)
        if (infoEntity != null && TextUtils.isEmpty(infoEntity.vipcode)) {
            ToastUtils.showMessage("请先更新您的个人资料")
            return
        }
        if (infoEntity != null && infoEntity.vipcode != null) {
            val path = "/packageA/article_shop/article_shop" + "?productId=" + sid + "&vipcode=" + infoEntity.vipcode + "&isFromShare=article_shop"
            requestUrl(context, path, title, sourceFile)
        }
    }


    /**
     * Registers the app with the WeChat API, then asks WeChat to open the release build of the
     * mini program with the given user name. A null context or user name is passed to the SDK
     * unchecked.
     */
    fun launchMiniProgram(context: Context?, userName: String?) {
        val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        api.registerApp("YOUR_WECHAT_APP_ID")
        val request = WXLaunchMiniProgram.Req()

        request.userName = userName
        request.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE

        api.sendReq(request)
    }
    //拨打电话
    fun showCallDialog(context: Context, phone:String?){
        // Shows a bottom sheet built from a custom layout, with a dial row and a cancel row;
        // tapping either row closes the sheet.
        MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
            customView(R.layout.app_dialog_miao_ying_custom_view, scrollable = true, noVerticalPadding = true,horizontalPadding = false)
            val customLayout = getCustomView()
            val tvPhone: TextView = customLayout.findViewById(R.id.tv_phone)
            val tvCancel: TextView = customLayout.findViewById(R.id.tv_cancel)
            // The number falls back to the string resource miaoying_phone whenever phone is null
            // or empty.
            var targetPhone = context.getString(R.string.miaoying_phone)
            if (!TextUtils.isEmpty(phone) && phone != null){
                targetPhone = phone
            }
            tvPhone.text = "拨打"+targetPhone
            tvPhone.setOnClickListener {
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is needed. Any failure to start it, such as no dialer being
                    // installed, is swallowed and the sheet still closes.
                    val intent = Intent(Intent.ACTION_DIAL)
                    val data = Uri.parse("tel:${targetPhone}")
                    intent.data = data
                    context.startActivity(intent)
                } catch (e: Exception) {
                }
                dismiss()
            }
            tvCancel.setOnClickListener {
                dismiss()
            }
        }

    }

    /** The message with one confirm button; confirming closes the dialog, then tells callback. */
    @JvmStatic
    fun showMaterialDialogCustomMessageConfirm(context: Context, message: String?, callback: Callback?) {
        MaterialDialog(context).show {
            message(text = message)
            // A null callback is skipped, and pressing confirm still closes the dialog.
            positiveButton(text = "确定") { callback?.onCallback() }
        }
    }

    //点我挑战展示
    fun showZanTip(context: Context, content : String?,type:Int){
        // Builds the tip dialog with the given content and type. Its confirm listener only
        // dismisses the dialog, so the caller gets no result back.
        val builder = ZanTipDialog.Builder(context)
        builder.content = content
        builder.type = type
        builder.listener = ZanTipDialog.OnConfirmListener { dialog -> dialog.dismiss() }
        builder.build().show()
    }

    //打开举报弹窗
    fun openReport(context: Context?, industry: Int, cid: Int) {
        // Opens the report screen only for a signed-in user; a null context or an empty stored
        // access token makes the method return silently.
        if (context == null) {
            return
        }
        val mmkv = MMKV.defaultMMKV()
        val accessToken = mmkv.decodeString("sp_access_token", "")
        if(TextUtils.isEmpty(accessToken)){
            return
        }
        val intent = Intent(context, ReportActivity::class.java)
        intent.putExtra("intent_int", industry)
        intent.putExtra("intent_int_1", cid)
        context.startActivity(intent)
    }

    /**
     * Navigates through ARouter to the short-video edit route, passing its settings in a Bundle
     * under visitMethod and limitMediaCount. The context parameter is not used.
     */
    fun openShortVideoEdit(context: Context) {
        // 通过给Bundle传参数的方式给编辑页传入相关配置
        val bundle = Bundle()
        bundle.putInt("visitMethod", 1001)
        bundle.putInt("limitMediaCount", -1)
        //跳转到视频编辑页
        ARouter.getInstance().build("/shortvideo/MyShortVideoEdit").with(bundle).navigation();
    }
    /**
     * Builds a product detail as JSON text, parses it into DetailEntity and opens the shopping
     * cart screen with it. Only productId, price, title, sceneTags and brandLogo vary; every other
     * field is a fixed empty or default value. A null context does nothing.
     */
    fun openProductFromJson(context: Context?, productId: Int, price: Double, title: String?, brandLogo: String?, sceneTags: String?) {
        if (context != null){
            var gson = Gson()
            var strBuilderDetail:StringBuilder = StringBuilder()
            // Values are joined in as raw text. title goes into "title", and sceneTags goes into
            // "extra" while "sceneTags" itself stays empty. A null title or sceneTags becomes the
            // literal text null. price is written unquoted, so 19.9 becomes the JSON number 19.9.
            strBuilderDetail!!.append("{\n" +
                    "    \"marketPrice\":0,\n" +
                    "    \"color\":\"\",\n" +
                    "    \"recommend\":true,\n" +
                    "    \"video\":\"\",\n" +
                    "    \"hot\":false,\n" +
                    "    \"title\":\""+ title +"\",\n" +
                    "    \"years\":\"\",\n" +
                    "    \"price\":   "+ price +"   ,\n" +
                    "    \"newArrival\":true,\n" +
                    "    \"sceneTags\":\"\",\n" +
                    "    \"extra\":\"" + sceneTags +"\",\n" +
                    "    \"stock\":1,\n" +
                    "    \"brandLogo\":\"\",\n" +
                    "    \"brandName\":\"\",\n" +
                    "    \"productId\":"+ productId+",\n" +
                    "    \"shape\":\"\",\n" +
                    "    \"productDetail\":[\n")
            // productDetail is always an empty array, and brandLogo becomes the single entry of
            // productImages, while the brandLogo field stays empty.
            strBuilderDetail!!.append("\n" +
                    "    ],\n" +
                    "    \"accessories\":\"\",\n" +
                    "    \"weight\":1,\n" +
                    "    \"brandStory\":\"\",\n" +
                    "    \"crowdTags\":\"\",\n" +
                    "    \"barCode\":\"\",\n" +
                    "    \"newness\":0,\n" +
                    "    \"productImages\":[\"" + brandLogo+ "\"\n" +
                    "\n" +
                    "    ],\n" +
                    "    \"unit\":\"\",\n" +
                    "    \"size\":\"\",\n" +
                    "    \"material\":\"\",\n" +
                    "    \"brandExtra\":\"\",\n" +
                    "    \"valueTags\":\"\",\n" +
                    "    \"brandProducts\":[ \n" +
                    "    ],\n" +
                    "    \"listPrice\":0\n" +
                    "}")
            val jsonString = strBuilderDetail!!.toString()
            // DetailTypeToken supplies the target Type for Gson; a null result skips the cart
            // screen.
            val detailEntity:DetailEntity? =
                    gson!!.fromJson<DetailEntity>(jsonString, DetailTypeToken().type)

            if (detailEntity != null){
                ShoppingCartActivity.start(context,detailEntity)
            }
        }
    }



    /**
     * x分y秒 -> 分、秒前的数字变色
     */
    fun colorizeDuration(duration: String?): SpannableStringBuilder {
        // Colors the digits before 分 and before 秒 in a duration and keeps the full text. Take
        // "3分25秒": 分 is at index 1, so "3" in [0,1) is colored and minuteEndIndex becomes 2; 秒 is
        // at index 4, so "25" in [2,4) is colored. For "40秒" there is no 分, so minuteEndIndex
        // stays 0 and "40" in [0,2) is colored.
        val spanString = SpannableStringBuilder(duration)
        if (duration != null) {
            val minuteStartIndex:Int = 0
            //判断是否有分钟
            val firstIndex = duration.indexOf("分",minuteStartIndex,false)
            var minuteEndIndex: Int = 0
            // Only a positive index counts, because a 分 at index 0 has no digits before it to
            // color.
            if (firstIndex > 0){
                //如果有分钟
                minuteEndIndex = firstIndex + 1
                //有分钟就改颜色
                spanString.setSpan(ForegroundColorSpan(Color.parseColor("#D7733F")), minuteStartIndex, firstIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            //判断是否有秒
            val secondIndex = duration.indexOf("秒",minuteStartIndex,false)
            //如果有秒
            if (secondIndex > 0){
                //在判断有分的情况下 开始变色
                spanString.setSpan(ForegroundColorSpan(Color.parseColor("#D7733F")), minuteEndIndex, secondIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

        }
        return spanString
    }

    /**
     * 根据传入第时长 转换MM:SS
     */
    fun formatMinutesSeconds(duration: Int): String? {
        // Splits whole seconds into minutes and seconds, each padded to two digits. Hours are
        // dropped by the final modulo, so 3725 seconds gives "02:05", just as 125 seconds does.
        var second = duration % 60
        var sec = String.format("%02d", second)
        var minute = duration / 60 % 60
        var min = String.format("%02d", minute)
        return "$min:$sec"
    }

    /**
     * 调用微信支付
     *
     * @param context
     */
    fun payWithWeChat(context: Context, scene:WxpayUnifiedorderEntity?) {
        // Sends a WeChat payment request built from a server-side unified order; a null entity
        // sends nothing. Each PayReq field is copied unchanged from the entity, so the sign must
        // already match these exact values.
        if (scene != null) {
            val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID",false)
            val req = PayReq()
            req.appId = "YOUR_WECHAT_APP_ID"
            req.partnerId = scene.partnerid
            req.prepayId = scene.prepayid
            req.packageValue = scene.`package`
            req.nonceStr = scene.noncestr
            req.timeStamp = scene.timestamp
            req.sign = scene.sign
            api.sendReq(req)
        }
    }

    fun appendTimestamp(string: String?): String? {
        // Appends the current time in milliseconds; a null string yields the text "null" followed
        // by the number.
        return string + System.currentTimeMillis()
    }

    fun clearCache(context: Context?) {

        // A null context returns before any cache is touched.
        if (context == null){
            return
        }
        // Removes four cached MMKV entries and every ProductIds row in LitePal, then confirms with
        // a toast. The token and profile keys are left alone.
        val mmkv = MMKV.defaultMMKV()
        //移除不必要的缓存
        mmkv.removeValueForKey("sp_videoOpenTag_yueju")
        mmkv.removeValueForKey("sp_recommend")
        mmkv.removeValueForKey("sp_videoOpenTag_baiying")
        mmkv.removeValueForKey("sp_latest")
        //清空匹配视频缓存
        LitePal.deleteAll(ProductIds::class.java)
        ToastUtils.showToast(context,"清除成功")
    }
    /**
     * Removes, in place, every entry whose sid as text equals any non-null id in the stored
     * blacklist. Nothing happens when no dictionary or blacklist is stored, or when the list is
     * null or empty. With blacklist ["5","9"] and sids 3, 5, 9, 5, only the item with sid 3
     * remains. Each blacklist id makes a full pass over the list.
     */
    fun filterBlackListLatest(source: MutableList<LatestEntityListObject>?) {
        val mmkv = MMKV.defaultMMKV()
        val dictEntity = mmkv.decodeParcelable("sp_dict_entity", DictEntity::class.java)
        if (dictEntity != null && dictEntity.blackList != null) {
            if (source != null && source.size > 0) {
                //先拿黑名单
                dictEntity.blackList?.let {
                    val it = it.iterator()
                    //再迭代
                    while (it.hasNext()) {
                        val targetValue =  it.next()
                        if (targetValue != null){
                            //在迭代当前的列表
                            val sourceIterator = source.iterator()
                            while (sourceIterator.hasNext()) {
                                val sourceIndex = sourceIterator.next()
                                if (sourceIndex != null) {
                                    // The blacklist holds strings, so sid is turned into its
                                    // decimal text before comparing; sid 5 matches "5" but not
                                    // "05".
                                    if (targetValue == sourceIndex.sid.toString()) {
                                        // Removing through the iterator rather than the list keeps
                                        // the loop valid while the list shrinks.
                                        sourceIterator.remove()
                                    }
                                }
                            }
                        }

                    }
                }

            }
        }
    }

    /**
     * Applies the same blacklist filter as filterBlackListLatest to a list of living entries,
     * again removing matches in place.
     */
    fun filterBlackListLiving(source: MutableList<LivingListEntity>?) {
        val mmkv = MMKV.defaultMMKV()
        val dictEntity = mmkv.decodeParcelable("sp_dict_entity", DictEntity::class.java)
        if (dictEntity != null && dictEntity.blackList != null) {
            if (source != null && source.size > 0) {
                //先拿黑名单
                dictEntity.blackList?.let {
                    val it = it.iterator()
                    //再迭代
                    while (it.hasNext()) {
                        val targetValue =  it.next()
                        if (targetValue != null){
                            //在迭代当前的列表
                            val sourceIterator = source.iterator()
                            while (sourceIterator.hasNext()) {
                                val sourceIndex = sourceIterator.next()
                                if (sourceIndex != null) {
                                    if (targetValue == sourceIndex.sid.toString()) {
                                        sourceIterator.remove()
                                    }
                                }
                            }
                        }

                    }
                }

            }
        }
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks and returns the collected bytes.
     */
    fun readFileBytes(fileName: String?): ByteArray? {
        val file = File(fileName)
        var fileInputStream: FileInputStream? = null
        var byteArrayOutputStream: ByteArrayOutputStream? = null

        try {
            fileInputStream = FileInputStream(file)
            byteArrayOutputStream = ByteArrayOutputStream()
            val bytes = ByteArray(1024)
            var n = 0

            // read returns how many bytes it actually filled, which can be fewer than 1024, so
            // only bytes 0 to n are written; -1 marks the end of the file.
            while (((fileInputStream.read(bytes)).also { n = it }) != -1) {
                byteArrayOutputStream.write(bytes, 0, n)
            }

            byteArrayOutputStream.close()
            fileInputStream.close()

        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return byteArrayOutputStream!!.toByteArray()
    }

    /**
     * 获取订单状态
     */
    @JvmStatic
    fun getOrderStatusText(context: Context?,ordersInfoListBean: MyOrderContentEntity?): String {
        //显示文字
        var orderStatusShowStr: String = ""
        if (context != null){
            // A null context yields an empty string, while a non-null context requires a non-null
            // order bean. The label itself comes from getOrderStatusLabel.
            orderStatusShowStr = getOrderStatusLabel(context,
                    ordersInfoListBean!!.orderType,
                    ordersInfoListBean.orderStatus,
                    ordersInfoListBean.payStatus,
                    ordersInfoListBean.creationTime)
        }
        return orderStatusShowStr
    }

    fun getOrderStatusLabel(context: Context,
                            orderType: String?,
                            orderStatus: String?,
                            payStatus: String?,
                            creationTime: Long): String {

        // Maps the order type, status and pay status to display text from string resources. Any
        // status not listed returns an empty string.
        val orderStatusShowStr: String
        val isOrderTrip = "Trip" == orderType
        val isOrderInit = "Init" == orderStatus
        val isOrderPayWaitPay = "WaitPay" == payStatus
        // getTimeOut treats a missing creation time, or one at least 30 whole minutes old, as
        // timed out.
        val isTimeOut = getTimeOut(creationTime)

        //过期订单
        if (isOrderTrip && isOrderInit && isOrderPayWaitPay && isTimeOut) {
            // The expired case is checked first because an expired order also has status Init. It
            // applies only to a Trip order still waiting for payment 30 or more minutes after
            // creation; every other Init order falls to the next branch.
            orderStatusShowStr = context.getString(R.string.orderStatusShowStr_yiguoqi)
        } else if ("Init" == orderStatus) {
            orderStatusShowStr = context.getString(R.string.orderStatusShowStr_daizhifu)
        } else if ("PayConfirm" == orderStatus) {
            orderStatusShowStr = context.getString(R.string.orderStatusShowStr_chulizhong)
        } else if ("StockConfirm" == orderStatus) {
            //分类  Trip订单为“待商家确认”
            orderStatusShowStr = if ("Trip" == orderType) {
                // For StockConfirm, ShipConfirm and RecieveConfirm, the label also depends on
                // whether the order type is Trip.
                context.getString(R.string.orderStatusShowStr_daishangjiaqueren)
            } else {
                context.getString(R.string.orderStatusShowStr_daikucunqueren)
            }
        } else if ("ShipConfirm" == orderStatus) {
            //分类  普通订单为“待发货确认”
            orderStatusShowStr = if ("Trip" == orderType) {
                context.getString(R.string.orderStatusShowStr_daidaodianqueren)
            } else {
                context.getString(R.string.orderStatusShowStr_daifahuoqueren)
            }
        } else if ("RecieveConfirm" == orderStatus) {
            //分类  普通订单为“待收货”
            orderStatusShowStr = if ("Trip" == orderType) {
                context.getString(R.string.orderStatusShowStr_daiwancheng)
            } else {
                context.getString(R.string.orderStatusShowStr_daishouhuo)
            }
        } else if ("Complete" == orderStatus) {
            orderStatusShowStr = context.getString(R.string.orderStatusShowStr_daiyiwancheng)
        } else if ("Cancle" == orderStatus) {
            // Status strings must match exactly, case included; any other value reaches the empty
            // label at the end.
            orderStatusShowStr = context.getString(R.string.orderStatusShowStr_daiyiquxiao)
        } else if ("RefundDeposit" == orderStatus) {
            //退订金
            orderStatusShowStr = context.getString(R.string.orderStatusShowStr_dengdaituiyajin)
        } else if ("Refund" == orderStatus) {
            orderStatusShowStr = context.getString(R.string.orderStatusShowStr_dingdanyituikuan)
        } else {
            orderStatusShowStr = ""
        }
        return orderStatusShowStr
    }

    /**
     * 获取订单状态
     */
    fun getOrderInfoStatusText(context: Context?, ordersInfoListBean: OrderInfo?): String {
        //显示文字
        var orderStatusShowStr: String = ""
        if (context != null){
            // Does the same as getOrderStatusText but reads the fields from an OrderInfo, with the
            // same null handling.
            orderStatusShowStr = getOrderStatusLabel(context,
                    ordersInfoListBean!!.orderType,
                    ordersInfoListBean.orderStatus,
                    ordersInfoListBean.payStatus,
                    ordersInfoListBean.creationTime)
        }
        return orderStatusShowStr
    }

    fun  buildAuthParams(context: Context?): Map<String, Any> {
        // Returns an empty map unless a context is given and both the stored mobile and the access
        // token are non-empty. In that case the map holds exactly three entries: mobile, source
        // "Android" and the token as authCode. The context is only checked for null.
        val authParams: MutableMap<String, Any>  = HashMap()
        if (context == null) {
            return authParams
        }
        val mmkv = MMKV.defaultMMKV()
        val spAccessToken = mmkv.decodeString("sp_access_token", "")
        val infoEntity = mmkv.decodeParcelable("sp_user_entity", LoginEntity::class.java)

        if (infoEntity != null && !TextUtils.isEmpty(infoEntity.mobile) && !TextUtils.isEmpty(spAccessToken)) {
            authParams["mobile"] = infoEntity.mobile.toString()
            authParams["source"] = "Android"
            authParams["authCode"] = spAccessToken
        }
        return authParams
    }

    fun placeholderOptions(placeholder:Int): RequestOptions {
        // The same drawable is shown while a Glide image loads and when the load fails.
        val options = RequestOptions()
        options.placeholder(placeholder).error(placeholder)
        return options
    }

    /**
     * 判断是否超时
     * @return
     */
    private fun getTimeOut(creationTime:Long?):Boolean{
        // Returns false only when creationTime is set and fewer than 30 whole minutes have passed.
        // At 29 minutes 59 seconds the division floors to 29, so the order is not yet timed out; a
        // creation time in the future also gives false. A null time always counts as timed out.
        if (creationTime != null){
            val currentTime = System.currentTimeMillis()
            val diff = currentTime - creationTime
            //不足30分钟视为未超时
            val minutes = diff / (1000 * 60)
            if (minutes < 30) {
                return false
            }
        }
        return true
    }
    /**
     * Counts calendar days between two dates in the default time zone by moving both to midnight
     * before subtracting. The result is never negative: from 23:00 on one day to 01:00 two days
     * later gives 2, although only 26 hours passed.
     */
    fun daysBetween(beginDate: Date, endDate: Date): Int {
        //设为当天的开始
        val beginCalendar = Calendar.getInstance()
        beginCalendar.time = beginDate
        beginCalendar.set(Calendar.HOUR_OF_DAY, beginCalendar.getMinimum(Calendar.HOUR_OF_DAY)) //0
        beginCalendar.set(Calendar.MINUTE, beginCalendar.getMinimum(Calendar.MINUTE)) //0
        beginCalendar.set(Calendar.SECOND, beginCalendar.getMinimum(Calendar.SECOND)) //0
        beginCalendar.set(Calendar.MILLISECOND, beginCalendar.getMinimum(Calendar.MILLISECOND)) //0

        //同样设为当天的开始
        val endCalendar = Calendar.getInstance()
        endCalendar.time = endDate
        endCalendar[Calendar.HOUR_OF_DAY] = beginCalendar.getMinimum(Calendar.HOUR_OF_DAY) //0
        endCalendar[Calendar.MINUTE] = beginCalendar.getMinimum(Calendar.MINUTE) //0
        endCalendar[Calendar.SECOND] = beginCalendar.getMinimum(Calendar.SECOND) //0
        endCalendar[Calendar.MILLISECOND] = beginCalendar.getMinimum(Calendar.MILLISECOND) //0
        val endTime = endCalendar.time.time
        val beginTime = beginCalendar.time.time

        // The millisecond difference is divided down to whole days, discarding any remainder. The
        // absolute value makes the order of the two arguments irrelevant.
        return Math.abs(Math.abs((endTime - beginTime) / 3600000 / 24)).toInt()
    }

    // 创建视频播放view， 支持全屏，自动横竖屏。
    fun createAutoRotateVideoView(context: Context):WeVideoView{
        // Differs from createVideoView only by autoRotate() in the player config, which lets the
        // player rotate for fullscreen.
        var weVideoView = WeVideoView(context);
        weVideoView.setPlayerConfig(PlayerConfig.Builder().autoRotate().build());
        return weVideoView;
    }
    fun releaseVideoPlayer(activity: Activity) {
        val videoPlayerManager = VideoPlayerManager
        // Detaches the shared player holder from the activity first, if one exists, then asks
        // VideoPlayerManager to release. The manager's state for the activity is cleared only when
        // the release reports success.
        val videoPlayerHolder = videoPlayerManager.holder
        if (videoPlayerHolder != null) {
            videoPlayerHolder.detach(activity)
        }
        videoPlayerManager.release(activity, object : VideoPlayerManager.OnReleaseListener {
            override fun onResult(result: Boolean) {
                if (result) {
                    VideoPlayerManager.clear(activity)
                }
            }
        })
    }
    // 创建视频播放view, 全屏旋转完全由应用控制。
    fun createVideoView(context: Context):WeVideoView{
        var weVideoView = WeVideoView(context);
        weVideoView.setPlayerConfig(PlayerConfig.Builder().build());
        return weVideoView;
    }
    /**
     * Offers the update when the server's version code is newer than the installed one: the log is
     * shown and the update button opens apkUrl. An updateFlag of 1 forces it (no cancel, no dismiss).
     */
    fun checkAppUpdate(context: Context, version: Int, updateFlag: Int, versionName: String?, updateLog: String?, apkUrl: String) {
        val installed = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        // Equal version codes also return, so a server reporting the installed build never
        // prompts.
        if (version <= installed) return
        val builder = android.app.AlertDialog.Builder(context).setTitle("发现新版本 " + (versionName ?: ""))
            .setMessage(updateLog).setCancelable(updateFlag != 1)
            .setPositiveButton("更新") { _, _ -> context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl))) }
        if (updateFlag != 1) builder.setNegativeButton("取消", null)
        builder.show()
    }

    /** Opens the picker on one video (the debug panel's test button); a context that is no Activity does nothing. */
    fun selVideo(context: Context) {
        if (context !is Activity) return
        // The chosen video comes back through the activity's onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(context).openGallery(PictureMimeType.ofVideo())
            .imageEngine(PictureImageEngine.createEngine()).selectionMode(PictureConfig.SINGLE)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * 判断是不是黑夜模式
     */
    fun isDarkMode(context: Context?):Boolean{
        // Reads the night bits of the current configuration. Only UI_MODE_NIGHT_YES counts, so NO,
        // UNDEFINED and a null context all give false.
        if (context != null){
            val resources = context.resources

            var value = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            when (value) {
                Configuration.UI_MODE_NIGHT_YES -> return true
            }
        }

        return false
    }




    /**
     * Signs out by removing the token, profile, dictionary and user entries. It then posts a
     * message event on the default EventBus and opens the main screen on tab 0, without showing a
     * login screen.
     */
    fun logoutToMain(context: Context) {
        val mmkv = MMKV.defaultMMKV()
        mmkv.removeValueForKey("sp_access_token")
        mmkv.removeValueForKey("sp_info_entity")
        mmkv.removeValueForKey("sp_dict_entity")
        mmkv.removeValueForKey("sp_user_entity")
        Helpers.postMessageEvent("2", "22", EventBus.getDefault())
        MainActivity.launchTab(context, 0)
    }

    /**
     * Removes the same four entries as logoutToMain but posts no event. The main screen on tab 0
     * is started first and the login screen second, so login is launched last.
     */
    fun logoutToLogin(context: Context) {
        val mmkv = MMKV.defaultMMKV()
        mmkv.removeValueForKey("sp_access_token")
        mmkv.removeValueForKey("sp_info_entity")
        mmkv.removeValueForKey("sp_dict_entity")
        mmkv.removeValueForKey("sp_user_entity")
        MainActivity.launchTab(context, 0)
        LoginActivity.LoginActivityLauncher.start4(context)
    }
    /**
     * Only removes the four session entries, with no event and no navigation; the context is not
     * used.
     */
    fun clearUserSession(context: Context) {
        val mmkv = MMKV.defaultMMKV()
        mmkv.removeValueForKey("sp_access_token")
        mmkv.removeValueForKey("sp_info_entity")
        mmkv.removeValueForKey("sp_dict_entity")
        mmkv.removeValueForKey("sp_user_entity")
    }

    /**
     * Checks whether the file named by the last URL segment exists under saveDir with a non-zero
     * length. The path is plain concatenation, so saveDir must end with a separator: "/music/" and
     * a URL ending in "/song.mp3" give "/music/song.mp3". A missing or empty file cancels the url
     * in DownloadManager and returns false. A url with no slash, or ending in one, returns false
     * without touching the manager.
     */
    fun isMusicDownloaded(context: Context?, url: String, saveDir: String): Boolean {
        var musicFileExists = false
        if (url.contains("/")) {
            val fileName = url.substring(url.lastIndexOf("/") + 1)
            if (!TextUtils.isEmpty(fileName)) {
                val musicPath = saveDir + fileName
                val musicFile = File(musicPath)
                if (!musicFile.exists()) {
                    LogUtils.e("musicFileExists 这个链接的文件本地不存在 那就要先删除掉db记录 再去开启下载了")
                    DownloadManager.getInstance(context).cancel(url)
                } else if (musicFile.length() > 0) {
                    //下载成功并且文件长度大于0
                    musicFileExists = true
                    LogUtils.e("musicFileExists 到这个else说明这个链接的文件本地是存在的 并且大小>0")
                } else {
                    musicFileExists = false
                    LogUtils.e("框架中的 onError 到这个else说明这个链接的文件本地是存在的 但大小为0 那要删除记录以便下次能成功下载 ")
                    DownloadManager.getInstance(context).cancel(url)
                }
            }
        }
        return musicFileExists
    }


    /**
     * Rebuilds the cached dictionary from a JSON object whose keys look like "BlackList_42"; only
     * the keys matter and the values are ignored. Each key is tested against all seven prefixes
     * separately, and its second underscore-separated segment becomes the id, so "BlackList_42"
     * adds "42" to blackList. The new entity replaces the old one under "sp_dict_entity", and the
     * MMKV write result is returned.
     */
    fun saveDictFromJson(dataJsonString: String): Boolean {

        var gson = Gson()
        // The anonymous TypeToken subclass keeps the Map<String, Any> generic type available to
        // Gson at run time.
        var typeDict: Type = object : TypeToken<Map<String, Any>>() {}.type
        var dictMap = gson.fromJson<Map<String, Any>>(dataJsonString, typeDict)

        var followUser = ArrayList<String>()
        var friend = ArrayList<String>()
        var likeReview = ArrayList<String>()
        var shareVideo = ArrayList<String>()
        var likeReply = ArrayList<String>()
        var likeProduct = ArrayList<String>()
        var blackList = ArrayList<String>()

        var targetDictEntity = DictEntity(followUser = followUser,
                friend = friend,
                likeReview = likeReview,
                shareVideo = shareVideo,
                likeProduct = likeProduct,
                likeReply = likeReply,
                blackList = blackList)



        // An empty object still stores a dictionary whose seven lists are all empty, which
        // replaces any earlier follows and blacklist.
        if (dictMap.size > 0) {

            for ((key, value) in dictMap) {
                if (!TextUtils.isEmpty(key)) {
                    if (key.contains("FollowUser_")) {
                        var keyArr = key.split("_")
                        var keyId = keyArr[1]
                        followUser.add(keyId)
                    }
                    if (key.contains("Friend_")) {
                        var keyArr = key.split("_")
                        var keyId = keyArr[1]
                        friend.add(keyId)
                    }
                    if (key.contains("LikeReview_")) {
                        var keyArr = key.split("_")
                        var keyId = keyArr[1]
                        likeReview.add(keyId)
                    }
                    if (key.contains("ShareVideo_")) {
                        var keyArr = key.split("_")
                        var keyId = keyArr[1]
                        shareVideo.add(keyId)
                    }
                    if (key.contains("LikeReply_")) {
                        var keyArr = key.split("_")
                        var keyId = keyArr[1]
                        likeReply.add(keyId)
                    }
                    if (key.contains("LikeProduct_")) {
                        var keyArr = key.split("_")
                        var keyId = keyArr[1]
                        likeProduct.add(keyId)
                    }
                    if (key.contains("BlackList_")) {
                        var keyArr = key.split("_")
                        var keyId = keyArr[1]
                        blackList.add(keyId)
                    }
                }
            }
        }
        //重新写入数据缓存
        val mmkv = MMKV.defaultMMKV()
        return mmkv.encode("sp_dict_entity", targetDictEntity)
    }

    /**
     * Opens the full-screen preview on one image path at index 0, with the download button hidden.
     */
    fun previewImage(activity: Activity, path: String?) {
        val list: MutableList<LocalMedia> = ArrayList()
        val media = LocalMedia()
        media.path = path
        list.add(media)
        PictureSelector.create(activity).themeStyle(R.style.picture_default_style).isNotPreviewDownload(true)
            .loadImageEngine(PictureImageEngine.createEngine()).openExternalPreview(0, list)
    }

    /**
     * Shows the same single-image preview, started from a fragment instead of an activity.
     */
    fun previewImageInFragment(fragment: Fragment, path: String?) {
        val list = ArrayList<LocalMedia>()
        val media = LocalMedia()
        media.path = path
        list.add(media)
        PictureSelector.create(fragment).themeStyle(R.style.picture_default_style).isNotPreviewDownload(true)
            .loadImageEngine(PictureImageEngine.createEngine()).openExternalPreview(0, list)
    }

    /**
     * Previews all match images in the collection's iteration order, starting at position, which
     * must be a valid index into that order.
     */
    fun previewMatchImages(activity: Activity, position: Int, matchEntitys: Collection<MatchEntity>) {
        val list: MutableList<LocalMedia> = ArrayList()
        for (entity in matchEntitys) {
            val media = LocalMedia()
            media.path = entity.getXBannerUrl()
            list.add(media)
        }
        PictureSelector.create(activity).themeStyle(R.style.picture_default_style).isNotPreviewDownload(true)
            .loadImageEngine(PictureImageEngine.createEngine()).openExternalPreview(position, list)
    }




    /**
     * 本方法用于模拟关注/取消
     */
    fun toggleFollowStatus(isFollow: Boolean, followId: Int) {
        // Updates the cached follow lists for followId and writes the dictionary back; nothing
        // happens when no dictionary is stored. When isFollow is true, the id is removed from
        // followUser, or from friend if followUser lacks it. When isFollow is false, the id is
        // added to followUser at most once. If followUser is null, a new list holding only the id
        // is set whatever isFollow is.
        val mmkv = MMKV.defaultMMKV()
        val dictEntity = mmkv.decodeParcelable("sp_dict_entity", DictEntity::class.java)
        if (dictEntity != null) {
            val followUser = dictEntity.followUser
            val friendUser = dictEntity.friend
            if (followUser != null) {
                //除了取消关注，关注都是直接add的
                if (isFollow) {
                    if (followUser.contains(followId.toString())) {
                        followUser.remove(followId.toString())
                    } else {
                        if (friendUser != null && friendUser.contains(followId.toString())) {
                            friendUser.remove(followId.toString())
                        }
                    }
                } else {
                    if (!followUser.contains(followId.toString())) {
                        followUser.add(followId.toString())
                    }
                }
            } else {
                val list: MutableList<String> = ArrayList()
                list.add(followId.toString())
                dictEntity.followUser = list
            }
            mmkv.encode("sp_dict_entity", dictEntity)
        }
    }

    /**
     * 本方法用于模拟关注/取消
     */
    fun toggleFollowUser(context: Context, isFollow: Boolean, followId: Int) {
        // Performs the same follow-list update as toggleFollowStatus; the context is not used.
        val mmkv = MMKV.defaultMMKV()
        val dictEntity = mmkv.decodeParcelable("sp_dict_entity", DictEntity::class.java)
        if (dictEntity != null) {
            val followUser = dictEntity.followUser
            val friendUser = dictEntity.friend
            if (followUser != null) {
                //除了取消关注，关注都是直接add的
                if (isFollow) {
                    //取消关注
                    if (followUser.contains(followId.toString())) {
                        followUser.remove(followId.toString())
                    } else {
                        if (friendUser != null && friendUser.contains(followId.toString())) {
                            friendUser.remove(followId.toString())
                        }
                    }
                } else {
                    if (!followUser.contains(followId.toString())) {
                        followUser.add(followId.toString())
                    }
                }
            } else {
                val list: MutableList<String> = ArrayList()
                list.add(followId.toString())
                dictEntity.followUser = list
            }
            mmkv.encode("sp_dict_entity", dictEntity)
        }
    }

    /**
     * 设置 topView 的 topMargin（FrameLayout 下改用 topPadding）
     * @param topMargin
     * @param target
     */

    fun setTopMargin(activity: Activity,topMargin:Int,target: View) {
        // Only a positive value is applied. ConstraintLayout, LinearLayout and RelativeLayout
        // params get the topMargin and are set back on the view so the change takes effect. Under
        // FrameLayout params the value becomes top padding, and the other three paddings are reset
        // to 0. Any other params type leaves the view unchanged, and the activity is not used.
        if (topMargin > 0) {
                var lp = target.getLayoutParams()

                if (lp is ConstraintLayout.LayoutParams) {

                    (lp as ConstraintLayout.LayoutParams).topMargin = topMargin
                    // 重新设置view
                    target.setLayoutParams(lp)

                } else if (lp is FrameLayout.LayoutParams) {

                    target.setPadding(0,topMargin,0,0)

                } else if (lp is LinearLayout.LayoutParams) {

                    (lp as LinearLayout.LayoutParams).topMargin = topMargin
                    target.setLayoutParams(lp)

                } else if (lp is RelativeLayout.LayoutParams) {

                    (lp as RelativeLayout.LayoutParams).topMargin = topMargin
                    target.setLayoutParams(lp)

                }

        }

    }

    /**
     * Single-method listener that showMaterialDialogCustomMessageConfirm calls when the confirm
     * button is pressed.
     */
    interface Callback {
        fun onCallback()
    }
    @JvmField
    var innTagsList: MutableList<InnTagsEntity> = ArrayList()
}
