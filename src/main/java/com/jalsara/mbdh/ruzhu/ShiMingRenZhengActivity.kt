/*
 * Runs a real-name verification screen: it sets up the title bar, fills in the stored phone
 * number, and on submit sends the contact name and ID card number to the presenter's auditUser
 * call. Results come back through onResponse, which branches on the integer tag of each request.
 * Tags 100 to 103 carry an uploaded image URL to show in the matching ImageView, and 104 and 105
 * carry the audit verdict. Image picks come in through onActivityResult, where the first selected
 * file is uploaded with the picker's request code as the tag. An audit answer of "success" marks
 * the stored InfoEntity as audited, sets RESULT_OK and closes the screen. The presenter assigned
 * in initPresenter is shared by both request paths, and each path sends nothing while it is null.
 */
package com.jalsara.mbdh.ruzhu

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.res.ids.ViewIds
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.inn.tag.RealNameCloseListener
import app.util.Helpers
import app.imageloader.DrawableIds
import app.imageloader.ImageLoaderManager
import app.toast.ToastUtils
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.Child
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.main.MeFragment
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import java.io.File
import kotlin.jvm.JvmStatic

class ShiMingRenZhengActivity : BaseActivity(){

    companion object {
        const val DEFAULT_INDEX = 0

        // 认证相关请求码
        private const val WHAT_GET_BUSINESS_LICENSE = 103
        private const val WHAT_GET_ID_CARD_POS = 101
        private const val WHAT_GET_ID_CARD_NEG = 102
        /**
         * Request code checked in onActivityResult for a result that carries a Child parcelable
         * under the key "cityinfo".
         */
        private const val WHAT_OTHER_ACTIVITY_RESULT_CODE = 50
        /**
         * Tag given to auditUser, which onResponse sends on to handleAuditResult together with
         * 104.
         */
        private const val WHAT_AUDIT = 105

        @JvmStatic
        fun start(ctx: Context?) {
            // A null context starts nothing and raises no error.
            if (ctx != null) {
                Helpers.startActivityFromContext(ctx, ShiMingRenZhengActivity::class.java)
            }
        }

        @JvmStatic
        fun startForResult(fragment: MeFragment?, requestCode: Int) {
            // A null fragment throws NullPointerException here; a non-null one gets this screen's
            // result in its own onActivityResult under requestCode, with RESULT_OK after a
            // successful audit.
            fragment!!.startActivityForResult(
                Intent(fragment.context, ShiMingRenZhengActivity::class.java), requestCode
            )
        }
    }

    //---------------------- override start ----------------------------------

    override fun getLayoutId(): Int {
        return R.layout.app_shi_ming_ren_zheng_activity
    }

    override fun initPresenter() {
        // Submit and upload both check this presenter and send no request while it is null.
        this.presenter = NetworkGuard(this)
    }

    override fun initView() {
        // 设置标题
        var layoutTitleBar = findViewById<View>(ViewIds.app_title_bar)
        // If the layout has no title bar view, the close button and title are left as they are.
        layoutTitleBar?.let {
            // 自定义关闭按钮
            var btnCloseForTitleBar: ImageView = it.findViewById(R.id.iv_title_bar_left)
            btnCloseForTitleBar.visibility = View.VISIBLE
            btnCloseForTitleBar.setOnClickListener(RealNameCloseListener(this))
            // 自定义标题
            var txtTitleForTitleBar: TextView = it.findViewById(R.id.tv_title_bar_mid)
            // titleText starts as a fixed non-empty string, so the title shows unless that field
            // is changed to an empty string.
            if (!TextUtils.isEmpty(titleText)) {
                txtTitleForTitleBar.text = titleText
                txtTitleForTitleBar.visibility = View.VISIBLE
            }
        }
        // 手机号回填
        val phone = MMKV.defaultMMKV().decodeString("sp_phone", "")
        // The phone field is filled only when MMKV holds a non-empty "sp_phone", so an empty value
        // leaves any text already in the field.
        if (!TextUtils.isEmpty(phone)) {
            (findViewById<EditText>(ViewIds.et_mobile))?.setText(if (phone == null || TextUtils.isEmpty(phone)) "" else phone)
        }
    }

    override fun initListener() {
        // 提交
        findViewById<TextView>(ViewIds.tv_submit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val activity = this@ShiMingRenZhengActivity
                val index = DEFAULT_INDEX
                val mActivity = activity.getMActivity()
                val contact = Helpers.getEditTextValue(activity.findViewById<EditText>(ViewIds.et_contact), "et_contact")
                // Contact is checked before the ID number; each empty field shows its own toast
                // and returns before any request is made.
                if (TextUtils.isEmpty(contact)) {
                    ToastUtils.showToast(
                        mActivity,
                        activity.getString(R.string.please_contact)
                    )
                    return
                }
                val idCardNo = Helpers.getEditTextValue(activity.findViewById<EditText>(ViewIds.et_idCardNo), "et_idCardNo")
                if (TextUtils.isEmpty(idCardNo)) {
                    ToastUtils.showToast(
                        mActivity,
                        activity.getString(R.string.please_idcardno)
                    )
                    return
                }
                var accessToken = Helpers.getMmkvString(
                    "MMKV.defaultMMKV()", "sp_access_token", ""
                )
                // With an empty token or no presenter the click does nothing and shows no message.
                if (!TextUtils.isEmpty(accessToken) && activity.presenter != null) {
                    var methodParams =
                    Helpers.mapOfThreePairs(
                        accessToken,
                        "spAccessToken",
                        "access_token",
                        accessToken,
                        "realName", contact
                    )
                    // The ID number goes into the map returned by the helper, after that map is
                    // built.
                    methodParams.put("idCard", idCardNo)
                    activity.presenter?.auditUser(WHAT_AUDIT, methodParams)
                }
            }
        })
    }

    override fun initData() {
        
    }

    override fun onResponse(what: Int, myResponse: MyResponse<Any>) {
        super.onResponse(what, myResponse)
        myResponse.toString().also {
            when(what) {

                // Code 100 is parsed too, but the when below maps it to no ImageView, so its URL
                // is never shown.
                100, WHAT_GET_ID_CARD_POS, WHAT_GET_ID_CARD_NEG, WHAT_GET_BUSINESS_LICENSE -> {
                    myResponse.data?.let {
                        val gson = Gson()
                        // For data held as a String, toJson gives the quoted JSON string and
                        // fromJson with a String type strips the quotes again, so imgUrl ends up
                        // as the plain text.
                        var dataStr = gson.toJson(it)
                        val type = object : TypeToken<String>() {}.type
                        val imgUrl = gson.fromJson<String>(dataStr, type)
                        if (!TextUtils.isEmpty(imgUrl)) {
                            // 上传成功后显示返回的图片
                            val imageView = when (what) {
                                WHAT_GET_ID_CARD_POS -> findViewById<ImageView>(ViewIds.iv_id_card_positive)
                                WHAT_GET_ID_CARD_NEG -> findViewById<ImageView>(ViewIds.iv_id_card_negative)
                                WHAT_GET_BUSINESS_LICENSE -> findViewById<ImageView>(ViewIds.iv_business_license)
                                else -> null
                            }
                            if (imageView != null) {
                                val mActivity = getMActivity()
                                val options = RequestOptions()
                                val placeholder = DrawableIds.picture_image_placeholder
                                // The same drawable is used while loading and on failure.
                                options.placeholder(placeholder).error(placeholder)
                                val imageEngine = ImageLoaderManager.instance.loader
                                // Without a registered loader or a live activity, the image is not
                                // shown and no error is raised.
                                if (imageEngine != null && mActivity != null) {
                                    imageEngine.loadImageWithOptions(mActivity, options, imgUrl, imageView)
                                }
                            }
                        }
                    }
                }

                // Both audit tags give handleAuditResult the JSON form of the data.
                104, WHAT_AUDIT -> {
                    myResponse.data?.let {
                        var dataStr = Gson().toJson(it)
                        if (dataStr != null) {
                            handleAuditResult(getMActivity(), dataStr)
                        }
                    }
                }

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == WHAT_OTHER_ACTIVITY_RESULT_CODE) {
            if (data == null) return
            // An intent with no extras throws NullPointerException here, not returning quietly
            // like the null-data check above.
            var bundle = data.extras!!
            var child = bundle.getParcelable<Child>("cityinfo")
            if (child == null) return
            var childName = child.name
            var childInnStyles = child.innStyles

        } else if (resultCode == RESULT_OK && (requestCode == 100 ||
                    requestCode == WHAT_GET_ID_CARD_POS ||
                    requestCode == WHAT_GET_ID_CARD_NEG ||
                    requestCode == WHAT_GET_BUSINESS_LICENSE)
            && data != null) {
            // 图片选择结果回调
            var selectList: List<LocalMedia>? = PictureSelector.obtainMultipleResult(data)
            if (selectList != null) {
                // Only the first selected item is uploaded; an empty list uploads nothing.
                if (selectList.size > 0) {
                    var selectMedia: LocalMedia = selectList[0]
                    // 优先取压缩路径，其次裁剪路径，最后原图路径
                    var realPath =
                    if (selectMedia.compressPath === null)
                        if (selectMedia.cutPath === null) selectMedia.path else selectMedia.cutPath
                    else selectMedia.compressPath

                    // 上传
                    var accessToken =
                        Helpers.getMmkvString("MMKV.defaultMMKV()", "sp_access_token", "")
                    if (!TextUtils.isEmpty(accessToken) && this.presenter != null) {
                        var methodParams =
                            Helpers.mapOfTwoPairsChecked(
                                accessToken,
                                "spAccessToken",
                                "access_token",
                                accessToken
                            )
                        var imgFile = File(realPath)
                        // The request code (100 to 103) is passed as the first argument, and
                        // onResponse uses the same numbers to pick the ImageView.
                        presenter?.sendWhenOnline44(requestCode, methodParams, imgFile)
                    }
                }
            }
        }
    }

    //---------------------- override end ----------------------------------
    private var presenter: NetworkGuard<ResponseListener>? = null
    /**
     * Used as the title bar text when it is not empty.
     */
    private var titleText = "实名认证"

    /**
     * Turns the audit JSON back into a String using the same TypeToken approach as onResponse, so
     * a null json or decoded value does nothing.
     */
    fun handleAuditResult(ctx: Context?, json: String?) {
        var result: String? =
            if (json != null) {
                val type = object : TypeToken<String>() {}.type
                Helpers.fromJson(
                    type,
                    "object : TypeToken<String>() {}.type",
                    json,
                    type
                ) as String?
            } else {
                null
            }
        result?.let {
            // Any other string, such as a server message, is shown as a toast as it is and the
            // screen stays open.
            if ("success" == it) {
                // 更新本地信息实体
                var sp = MMKV.defaultMMKV()
                // 获取本地parcelable
                var entity: InfoEntity = sp.decodeParcelable("sp_info_entity", InfoEntity::class.java)
                // The stored entity is written back only when audit is false; one already audited
                // is left as stored.
                if (entity.audit) { }
                else {
                    // 更新本地状态
                    entity.audit = true
                    // 保存到本地
                    sp.encode("sp_info_entity", entity)
                }
                ToastUtils.showToast(ctx, "认证成功")
                // The result is set before finish so the caller that used startForResult sees
                // RESULT_OK.
                setResult(RESULT_OK)
                finish()

            } else {
                ToastUtils.showToast(ctx, it)
            }
        }
    }
}
