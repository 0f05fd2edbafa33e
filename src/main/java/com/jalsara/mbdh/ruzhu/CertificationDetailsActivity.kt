/*
 * Shows and edits one certification request in two modes, chosen by the audit id passed through
 * start. With -1 it shows the InnEntity handed in by the caller using the yueju layout; with a
 * positive id it loads the audit record from the server and shows the bai_ying layout. initView
 * reads the extras and initData starts the first requests. Every server reply comes back through
 * onSuccess under an integer tag, and handleData or the upload branch turns it into view updates.
 * selectedCity, the three photo strings, allStyles and selectedStyles are shared by the reply
 * handlers, the picker results in onActivityResult and the submit handler, which takes anything
 * the user left unset from the JSON snapshot in auditInfo.
 */
package com.jalsara.mbdh.ruzhu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.galrolio.module_view.view.flowlayout.TagAdapter
import app.imageloader.ImageLoaderManager
import app.toast.ToastUtils
import app.imageloader.DrawableIds
import app.imageloader.ImageLoader
import app.res.ids.ViewIds
import app.inn.tag.CertificationFinishListener
import app.inn.tag.InnTagAdapter
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.ui.dialog.ImageSelector
import com.bumptech.glide.request.RequestOptions

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.Child
import com.jalsara.mbdh.bean.InnEntity
import com.jalsara.mbdh.bean.InnStylesEntity
import com.jalsara.mbdh.bean.InnTagsEntity
import com.jalsara.mbdh.city.CityListSelect2Activity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.galrolio.module_view.view.flowlayout.FlowLayout
import com.galrolio.module_view.view.flowlayout.TagFlowLayout
import com.zenravia.base.app.BaseApp
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV

import java.io.File
import java.util.regex.Pattern

import kotlin.jvm.JvmStatic

/**
 * Integer tags tie each request to its reply in onSuccess: 100 audit detail, 101 add inn, 102 edit
 * audit, 104/105/106 photo uploads, 107 type tags and 108 inn tags. The upload tags equal the
 * image picker request codes, so a picker result leads straight to the reply for the same slot. 50
 * is the request code of the city picker. Pickers, chip toggling and submit only react while
 * tv_submit is visible, so that view's visibility is the edit switch.
 */
class CertificationDetailsActivity : BaseActivity() {
    /**
     * -1 means show the entity passed in the intent; a positive value means load that audit from
     * the server. 0, which is also the default when the extra is missing, matches no branch in
     * initView, initData or showInfo, so nothing is loaded or shown.
     */
    private var bainAuditId = 0
    /**
     * Holds the current record. It is set from the intent when the id is -1, or by showInfo once
     * the tag-100 reply arrives. Its auditInfo JSON string is parsed again as a separate InnEntity
     * snapshot wherever earlier submitted values are needed.
     */
    @JvmField
    var innEntity: InnEntity? = null
    /**
     * Read from the intent only when the audit id is positive. It takes effect only through
     * updateEditState, which shows tv_submit when this flag and the caller's check flag are both
     * true.
     */
    private var editable = false //是否是进审核 可修改状态
    /**
     * Set by the city picker result (request 50) or rebuilt from the snapshot on submit. If it is
     * still null when submit runs its checks, a toast is shown and nothing is sent.
     */
    private var selectedCity: Child? = null
    /**
     * These three hold the strings returned by uploads 104, 105 and 106. On submit, a null or
     * empty value is first filled from the snapshot and only then checked.
     */
    private var idCardPositive: String? = null
    private var idCardNegative: String? = null
    private var businessLicense: String? = null

    /**
     * Created in initPresenter around this activity. Every request goes through it. While it is
     * null, initData, the submit handler and the upload step return without sending anything.
     */
    var presenter: NetworkGuard<ResponseListener>? = null

    /**
     * 悦居风格标签
     */
    private var tags: MutableList<InnTagsEntity> = ArrayList()

    /**
     * 返回数据中的所有风格类型
     */
    private var allStyles: List<InnStylesEntity>? = null
    /**
     * Chip list for tag_flow_layout_yjfg. showInfo rebuilds it from the comma-separated innStyles,
     * and the tag-108 reply rebuilds it again; every entry starts out flagged.
     */
    private var selectedStyles: MutableList<InnStylesEntity>? = null

    /**
     * 客栈风格
     */
    private var innStyles: String? = ""
    /**
     * Starts empty and is only assigned from the snapshot's cover in the yueju submit path, so the
     * cover check there passes only when the snapshot carries a cover.
     */
    private var cover: String? = ""
    /**
     * Written into the title bar's middle text by initView when it is not empty.
     */
    private var title: String = "认证详情"

    companion object {
        /**
         * 相关页面跳转
         *
         * @param activity
         * @param bainAuditId Int 入驻审核id
         * @param innEntity  Parcelable? 旅居数据
         */
        @JvmStatic
        fun start(
            activity: Activity?,
            requestCode: Int, bainAuditId: Int, innEntity: Parcelable?, editable: Boolean = false
        ) {

            // initView reads the extras back under the same three keys (intent_int,
            // intent_boolean, intent_parcelable), so both sides must change together.
            val intent = Intent(activity, CertificationDetailsActivity::class.java)
            intent.putExtra("intent_int", bainAuditId)
            intent.putExtra("intent_boolean", editable)
            // Added only when given. In -1 mode without an entity, initView reads null and
            // showInfo then leaves the form empty.
            if (innEntity != null) {
                intent.putExtra("intent_parcelable", innEntity)
            }
            // Started for a result so the caller receives the RESULT_OK that handleData sets after
            // a successful 101 or 102 reply. A null activity starts nothing.
            activity?.startActivityForResult(intent, requestCode)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.app_certification_details_activity
    }

    /**
     * initData, the submit handler and the upload step all return early while presenter is still
     * null.
     */
    override fun initPresenter() {
        presenter = NetworkGuard(this)
    }

    override fun initView() {
        // Falls back to 0 when the extra is missing. -1 takes the entity straight from the intent.
        // A positive id only reads the editable flag here; the entity itself arrives later through
        // the tag-100 reply.
        bainAuditId = intent.getIntExtra("intent_int", 0)
        if (bainAuditId == -1) {
            //等于-1, 直接用传入的 innEntity
            innEntity = intent.getParcelableExtra("intent_parcelable")
        } else if (bainAuditId > 0) {
            //大于0, 用 bainAuditId 查询
            editable = intent.getBooleanExtra("intent_boolean", false)
        }
        // The title bar is optional in the layout. When present, its back arrow finishes the
        // screen through CertificationFinishListener and its middle text shows title.
        if (findViewById<View?>(ViewIds.app_title_bar) != null) {
            val leftArrow =
                findViewById<View>(ViewIds.app_title_bar).findViewById<ImageView>(R.id.iv_title_bar_left)
            leftArrow.visibility = View.VISIBLE
            leftArrow.setOnClickListener(CertificationFinishListener(this))
            val tvMidTile =
                findViewById<View>(ViewIds.app_title_bar).findViewById<TextView>(R.id.tv_title_bar_mid)
            if (!TextUtils.isEmpty(title)) {
                tvMidTile.text = title
                tvMidTile.visibility = View.VISIBLE
            }
        }
    }

    override fun initData() {
        // Nothing is requested without a stored access token. Most request maps carry the token,
        // but the 108 request is sent with an empty map and the 107 request carries only the type.
        val spAccessToken = MMKV.defaultMMKV().decodeString("sp_access_token", "")
        if (!TextUtils.isEmpty(spAccessToken)) {
            if (presenter == null) {
                return
            }
            // -1 mode asks for the inn tag list (108) and fills the form from the entity right
            // away. showInfo sets innStyles, which the 108 reply later uses to give the chips
            // their display names.
            if (bainAuditId == -1) {
                //入住标签
                presenter!!.sendWhenOnline03(108, HashMap())
                //把当前信息展示了
                showInfo(mActivity, bainAuditId, innEntity)
            } else if (bainAuditId > 0) {
                // Positive mode looks the audit up by id. The reply comes back as tag 100 and goes
                // to handleData, which passes the parsed record to showInfo.
                val params = hashMapOf<String, Any>("access_token" to spAccessToken)
                params["bainAuditId"] = bainAuditId
                //入住审核ID
                val guard = presenter!!
                // Connectivity is checked by hand. With no application instance, no active
                // network, or a network that is not available, the guard's listener gets
                // onCancel2(100) and nothing is sent.
                val application = BaseApp.baseApp
                val available = if (application != null) {
                    val activeNetworkInfo =
                        (application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                            .activeNetworkInfo
                    activeNetworkInfo?.isAvailable ?: false
                } else {
                    false
                }
                if (!available) {
                    guard.listenerRef.get()?.onCancel2(100)
                } else {
                    guard.sender.fetchBainAuditDetail(100, params)
                }
            }
        }

    }

    override fun initListener() {
        // Each picker below opens only while tv_submit is visible, which keeps read-only mode from
        // changing anything. The city picker's result returns under request code 50.
        findViewById<LinearLayout>(ViewIds.ll_city).setOnClickListener {
            if (findViewById<TextView>(ViewIds.tv_submit).visibility == View.VISIBLE) {
                startActivityForResult(
                    Intent(mActivity, CityListSelect2Activity::class.java),
                    50
                )
            }
        }
        // 104, 105 and 106 pick the images for the id_card_positive, id_card_negative and
        // business_license slots. The same codes come back in onActivityResult and are reused as
        // the upload tags.
        findViewById<LinearLayout>(ViewIds.ll_id_card_positive).setOnClickListener {
            if (findViewById<TextView>(ViewIds.tv_submit).visibility == View.VISIBLE) {
                ImageSelector.showImageSelectDialog(
                    mActivity,
                    104
                )
            }
        }
        findViewById<LinearLayout>(ViewIds.ll_id_card_negative).setOnClickListener {
            if (findViewById<TextView>(ViewIds.tv_submit).visibility == View.VISIBLE) {
                ImageSelector.showImageSelectDialog(
                    mActivity,
                    105
                )
            }
        }
        findViewById<LinearLayout>(ViewIds.ll_business_license).setOnClickListener {
            if (findViewById<TextView>(ViewIds.tv_submit).visibility == View.VISIBLE) {
                ImageSelector.showImageSelectDialog(
                    mActivity,
                    106
                )
            }
        }
        // The branch is chosen by the text in tv_szlx, which showInfo sets. The yueju label sends
        // an add-inn request (101). Any other label that starts with the bai_ying string sends an
        // audit edit (102). An empty label or any other text sends nothing.
        findViewById<TextView>(ViewIds.tv_submit).setOnClickListener {
            val tvSzlxStr = findViewById<TextView>(ViewIds.tv_szlx).text.toString()
            if (!TextUtils.isEmpty(tvSzlxStr)) {
                if (tvSzlxStr == getString(R.string.yueju)) {
                    // A null entity ends the click with no message.
                    val innEntity1 = innEntity
                    if (innEntity1 != null) {
                        // The snapshot holds the values submitted earlier. It is parsed from
                        // auditInfo and is null when the record has none, in which case no
                        // fallbacks are applied below.
                        val auditInfo = innEntity1.auditInfo
                        val latestInnData: InnEntity? = if (auditInfo != null) {
                            Gson().fromJson(
                                auditInfo,
                                object : TypeToken<InnEntity>() {}.type
                            )
                        } else {
                            null
                        }
                        // innId comes from the entity as loaded, not from anything the user edits.
                        val innId = innEntity1.innId

                        //入住时未修改的项沿用已提交的数据
                        if (bainAuditId == -1 && latestInnData != null) {
                            if (TextUtils.isEmpty(cover)) {
                                cover = latestInnData.cover
                            }
                            if (selectedCity == null) {
                                // A Child is built from the audit snapshot with the city id, the
                                // comma-separated style names, and the city name.
                                selectedCity = Child(
                                    latestInnData.cityId,
                                    latestInnData.innStyles,
                                    latestInnData.city
                                )
                            }
                            if (TextUtils.isEmpty(idCardPositive)) {
                                idCardPositive = latestInnData.idCardPhoto1
                            }
                            if (TextUtils.isEmpty(idCardNegative)) {
                                idCardNegative = latestInnData.idCardPhoto2
                            }
                            if (TextUtils.isEmpty(businessLicense)) {
                                businessLicense = latestInnData.businessLicense
                            }
                        }

                        // Checks run in a fixed order and stop at the first failure with a toast:
                        // name, intro, cover, city, address, contact, mobile presence and format,
                        // ID number, then the three photos.
                        val yueju_name =
                            findViewById<EditText>(ViewIds.et_yj_name).text.toString()
                        if (TextUtils.isEmpty(yueju_name)) {
                            ToastUtils.showToast(mActivity, "请输入悦居名称")
                            return@setOnClickListener
                        }
                        val yj_intro =
                            findViewById<EditText>(ViewIds.et_yj_intro).text.toString()
                        if (TextUtils.isEmpty(yj_intro)) {
                            ToastUtils.showToast(mActivity, "请输入悦居简介")
                            return@setOnClickListener
                        }
                        // cover has no picker in this screen, so only the snapshot fallback above
                        // can fill it.
                        if (TextUtils.isEmpty(cover)) {
                            val yueju_img: String = getString(R.string.yueju_img)
                            ToastUtils.showToast(mActivity, "请上传$yueju_img")
                            return@setOnClickListener
                        }
                        if (selectedCity == null) {
                            val yueju_cityStr: String =
                                getString(R.string.please) + getString(R.string.city)
                            ToastUtils.showToast(mActivity, yueju_cityStr)
                            return@setOnClickListener
                        }
                        val address =
                            findViewById<EditText>(ViewIds.et_address).text.toString()
                        if (TextUtils.isEmpty(address)) {
                            ToastUtils.showToast(mActivity, getString(R.string.please_address))
                            return@setOnClickListener
                        }
                        val contact =
                            findViewById<EditText>(ViewIds.et_contact).text.toString()
                        if (TextUtils.isEmpty(contact)) {
                            ToastUtils.showToast(mActivity, getString(R.string.please_contact))
                            return@setOnClickListener
                        }
                        val mobile =
                            findViewById<EditText>(ViewIds.et_mobile).text.toString()
                        if (TextUtils.isEmpty(mobile)) {
                            ToastUtils.showToast(mActivity, getString(R.string.please_mobile))
                            return@setOnClickListener
                        }
                        // The whole input must match one alternative. The first is one of the
                        // listed three-character prefixes followed by eight digits, 11 characters
                        // in all. The second is 400 followed by seven digits, 10 characters.
                        // Pattern.matches requires a full match, so a 12-digit string fails both.
                        val phone =
                            "^(13[0-9]|14[579]|15[0-3,5-9]|16[6]|17[0135678]|18[0-9]|19[0-9])\\d{8}|400\\d{7}$"
                        if (!Pattern.matches(phone, mobile)) {
                            ToastUtils.showToast(mActivity, getString(R.string.please_ok_mobile))
                            return@setOnClickListener
                        }
                        val idCardNo =
                            findViewById<EditText>(ViewIds.et_idCardNo).text.toString()
                        if (TextUtils.isEmpty(idCardNo)) {
                            ToastUtils.showToast(mActivity, getString(R.string.please_idcardno))
                            return@setOnClickListener
                        }
                        // All three photos are required here, unlike the bai_ying path, where the
                        // license is checked only for type 4.
                        if (TextUtils.isEmpty(idCardPositive)) {
                            ToastUtils.showToast(
                                mActivity,
                                getString(R.string.please_upload) + getString(R.string.id_card_positive)
                            )
                            return@setOnClickListener
                        }
                        if (TextUtils.isEmpty(idCardNegative)) {
                            ToastUtils.showToast(
                                mActivity,
                                getString(R.string.please_upload) + getString(R.string.id_card_negative)
                            )
                            return@setOnClickListener
                        }
                        if (TextUtils.isEmpty(businessLicense)) {
                            ToastUtils.showToast(
                                mActivity,
                                getString(R.string.please_upload) + getString(R.string.business_license)
                            )
                            return@setOnClickListener
                        }
                        // If the token or presenter is missing at this point, the click ends
                        // silently even though every check passed.
                        val accessToken = MMKV.defaultMMKV().decodeString("sp_access_token", "")
                        if (!TextUtils.isEmpty(accessToken)) {
                            if (presenter == null) {
                                return@setOnClickListener
                            }

                            // City, cityId and innStyles all come from selectedCity. innStyles is
                            // left out when the selected city carries none.
                            val params = hashMapOf<String, Any>("access_token" to accessToken)
                            params["innId"] = innId
                            params["name"] = yueju_name
                            params["intro"] = yj_intro
                            params["cover"] = "$cover" //上传成功返回的
                            params["cityId"] = selectedCity!!.cityId
                            params["city"] = "${selectedCity!!.name}"
                            if (selectedCity!!.innStyles != null) {
                                params["innStyles"] = "${selectedCity!!.innStyles}"
                            }
                            params["address"] = address
                            params["contact"] = contact
                            params["mobile"] = mobile
                            params["idCardNo"] = idCardNo
                            params["idCardPhoto1"] = "$idCardPositive"
                            params["idCardPhoto2"] = "$idCardNegative"
                            params["businessLicense"] = "$businessLicense"
                            // Sent without the connectivity check the 102 path uses. A successful
                            // reply (101) shows a toast, sets RESULT_OK and closes the screen.
                            presenter!!.sender.addInn(101, params)
                        }

                    }

                } else if (tvSzlxStr.startsWith(getString(R.string.bai_ying))) {
                    val innEntity1 = innEntity
                    if (innEntity1 != null) {
                        // Needs a positive audit id on the entity and a parseable snapshot.
                        // Without either, the click does nothing and shows no message.
                        if (innEntity1.bainAuditId > 0) {
                            val auditInfo = innEntity1.auditInfo
                            val latestInnData: InnEntity? = if (auditInfo != null) {
                                Gson().fromJson(
                                    auditInfo,
                                    object : TypeToken<InnEntity>() {}.type
                                )
                            } else {
                                null
                            }
                            if (latestInnData == null) {
                                return@setOnClickListener
                            }
                            /**
                             * 客栈认证类型
                             */
                            val bainTypeStr = findViewById<TextView>(ViewIds.tv_szlx).text.toString()
                            val sb = StringBuilder()
                            // Maps the displayed type label to the server code and collects the
                            // flagged style names into sb, joined by commas. For example, flags on
                            // "A" and "C" give "A,C". allStyles is filled by the tag-107 response;
                            // with none flagged (or none loaded) a toast asks for one and nothing is sent.
                            val bainType = when (bainTypeStr) {
                                // Types 1 and 2 loop over allStyles.orEmpty(), so a list that is
                                // not loaded yet counts as nothing selected and the toast blocks
                                // sending.
                                getString(R.string.arr_renzhengleixing_1) -> {
                                    var onceAny = false
                                    for (entity: InnStylesEntity in allStyles.orEmpty()) {
                                        if (entity.flag) {
                                            val showName: String = entity.name
                                            if (sb.isNotEmpty()) {
                                                sb.append(",")
                                            }
                                            sb.append(showName)
                                            onceAny = true
                                        }
                                    }
                                    if (!onceAny) {
                                        ToastUtils.showToast(mActivity, "请至少选择一个百应标签")
                                        return@setOnClickListener
                                    }
                                    "Service"
                                }
                                getString(R.string.arr_renzhengleixing_2) -> {
                                    var onceAny = false
                                    for (entity: InnStylesEntity in allStyles.orEmpty()) {
                                        if (entity.flag) {
                                            val showName: String = entity.name
                                            if (sb.isNotEmpty()) {
                                                sb.append(",")
                                            }
                                            sb.append(showName)
                                            onceAny = true
                                        }
                                    }
                                    if (!onceAny) {
                                        ToastUtils.showToast(mActivity, "请至少选择一个百应标签")
                                        return@setOnClickListener
                                    }
                                    "TopMan"
                                }
                                // Type 3 sends the fixed tag string from resources instead of any
                                // user selection.
                                getString(R.string.arr_renzhengleixing_3) -> {
                                    sb.append(getString(R.string.arr_renzhengleixing_3_tags))
                                    "Thought"
                                }
                                // Type 4 sends no tags and is the only type whose submit needs a
                                // business license.
                                getString(R.string.arr_renzhengleixing_4) -> {
                                    "Business"
                                }
                                // For types 5 and 6 the at-least-one check runs inside
                                // allStyles?.apply, so it only applies once the 107 reply has
                                // filled allStyles.
                                getString(R.string.arr_renzhengleixing_5) -> {
                                    allStyles?.apply {
                                        var onceAny = false
                                        for (entity: InnStylesEntity in this) {
                                            if (entity.flag) {
                                                val showName: String = entity.name
                                                if (sb.isNotEmpty()) {
                                                    sb.append(",")
                                                }
                                                sb.append(showName)
                                                onceAny = true
                                            }
                                        }
                                        if (!onceAny) {
                                            ToastUtils.showToast(mActivity, "请至少选择一个百应标签")
                                            return@setOnClickListener
                                        }
                                    }

                                    "Artist"
                                }
                                getString(R.string.arr_renzhengleixing_6) -> {
                                    allStyles?.apply {
                                        var onceAny = false
                                        for (entity: InnStylesEntity in this) {
                                            if (entity.flag) {
                                                val showName: String = entity.name
                                                if (sb.isNotEmpty()) {
                                                    sb.append(",")
                                                }
                                                sb.append(showName)
                                                onceAny = true
                                            }
                                        }
                                        if (!onceAny) {
                                            ToastUtils.showToast(mActivity, "请至少选择一个百应标签")
                                            return@setOnClickListener
                                        }
                                    }
                                    "Artisan"
                                }

                                else -> {
                                    ""
                                }
                            }
                            // bainTags is empty for type 4 and for unmatched labels; an unmatched
                            // label also sends an empty bainType.
                            val bainTags = sb.toString()

                            // The audit id sent is the one on the current entity, not the
                            // bainAuditId field.
                            var auditId = 0
                            innEntity?.let {
                                auditId = it.bainAuditId
                                // Unlike the yueju path, the name, intro and cover are not used
                                // here. Only the city and the three photos fall back to the
                                // snapshot while still unset.
                                if (selectedCity == null) {
                                    selectedCity = Child(
                                        latestInnData.cityId,
                                        latestInnData.innStyles,
                                        latestInnData.city
                                    )
                                }
                                if (TextUtils.isEmpty(idCardPositive)) {
                                    idCardPositive = latestInnData.idCardPhoto1
                                }
                                if (TextUtils.isEmpty(idCardNegative)) {
                                    idCardNegative = latestInnData.idCardPhoto2
                                }
                                if (TextUtils.isEmpty(businessLicense)) {
                                    businessLicense = latestInnData.businessLicense
                                }
                            }

                            // Same check order as the yueju path minus name, intro and cover. The
                            // license check below matches tv_szlx against the type-4 label again.
                            if (selectedCity == null) {
                                val yueju_cityStr: String =
                                    getString(R.string.please) + getString(R.string.city)
                                ToastUtils.showToast(mActivity, yueju_cityStr)
                                return@setOnClickListener
                            }
                            val address =
                                findViewById<EditText>(ViewIds.et_address).text.toString()
                            if (TextUtils.isEmpty(address)) {
                                ToastUtils.showToast(mActivity, getString(R.string.please_address))
                                return@setOnClickListener
                            }
                            val contact =
                                findViewById<EditText>(ViewIds.et_contact).text.toString()
                            if (TextUtils.isEmpty(contact)) {
                                ToastUtils.showToast(mActivity, getString(R.string.please_contact))
                                return@setOnClickListener
                            }
                            val mobile =
                                findViewById<EditText>(ViewIds.et_mobile).text.toString()
                            if (TextUtils.isEmpty(mobile)) {
                                ToastUtils.showToast(mActivity, getString(R.string.please_mobile))
                                return@setOnClickListener
                            }
                            val phone =
                                "^(13[0-9]|14[579]|15[0-3,5-9]|16[6]|17[0135678]|18[0-9]|19[0-9])\\d{8}|400\\d{7}$"
                            if (!Pattern.matches(phone, mobile)) {
                                ToastUtils.showToast(mActivity, getString(R.string.please_ok_mobile))
                                return@setOnClickListener
                            }
                            val idCardNo =
                                findViewById<EditText>(ViewIds.et_idCardNo).text.toString()
                            if (TextUtils.isEmpty(idCardNo)) {
                                ToastUtils.showToast(mActivity, getString(R.string.please_idcardno))
                                return@setOnClickListener
                            }
                            if (TextUtils.isEmpty(idCardPositive)) {
                                ToastUtils.showToast(
                                    mActivity,
                                    getString(R.string.please_upload) + getString(R.string.id_card_positive)
                                )
                                return@setOnClickListener
                            }
                            if (TextUtils.isEmpty(idCardNegative)) {
                                ToastUtils.showToast(
                                    mActivity,
                                    getString(R.string.please_upload) + getString(R.string.id_card_negative)
                                )
                                return@setOnClickListener
                            }
                            if (findViewById<TextView>(ViewIds.tv_szlx).text.toString() ==
                                getString(R.string.arr_renzhengleixing_4) &&
                                TextUtils.isEmpty(businessLicense)
                            ) {
                                ToastUtils.showToast(
                                    mActivity,
                                    getString(R.string.please_upload) + getString(R.string.business_license)
                                )
                                return@setOnClickListener
                            }
                            // A missing token or presenter ends the click silently, as in the
                            // yueju path.
                            val accessToken = MMKV.defaultMMKV().decodeString("sp_access_token", "")
                            if (!TextUtils.isEmpty(accessToken)) {
                                if (presenter == null) {
                                    return@setOnClickListener
                                }
                                val params = hashMapOf<String, Any>("access_token" to accessToken)
                                params["bainAuditId"] = auditId
                                // bainType is the server code chosen from the label above, for
                                // example TopMan for arr_renzhengleixing_2.
                                params["bainType"] = bainType //百应类型
                                params["tags"] = bainTags //百应标签
                                params["cityId"] = selectedCity!!.cityId
                                params["city"] = "${selectedCity!!.name}"
                                if (selectedCity!!.innStyles != null) {
                                    params["innStyles"] =
                                        "${selectedCity!!.innStyles}"
                                }
                                params["address"] = address
                                params["contact"] = contact
                                params["mobile"] = mobile
                                params["idCardNo"] = idCardNo
                                params["idCardPhoto1"] = "$idCardPositive"
                                params["idCardPhoto2"] = "$idCardNegative"
                                // For types other than 4, the license is still sent when an upload
                                // or the snapshot supplied one.
                                if (!TextUtils.isEmpty(businessLicense)) {
                                    params["businessLicense"] =
                                        "${businessLicense}"
                                }
                                // Same connectivity check as initData. With no network the guard's
                                // listener gets onCancel2(102); otherwise the edit is sent and its
                                // reply arrives as 102.
                                val guard = presenter
                                if (guard != null) {
                                    val application = BaseApp.baseApp
                                    val available = if (application != null) {
                                        val activeNetworkInfo =
                                            (application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                                                .activeNetworkInfo
                                        activeNetworkInfo?.isAvailable ?: false
                                    } else {
                                        false
                                    }
                                    if (!available) {
                                        guard.listenerRef.get()?.onCancel2(102)
                                    } else {
                                        guard.sender.editBainAudit(102, params)
                                    }
                                }
                            }

                        }

                    }

                }
                return@setOnClickListener
            }
        }
    }

    /**
     * Dispatches replies by tag after the base class call. 100, 101, 102, 107 and 108 go to
     * handleData; 104 to 106 are upload replies handled inline; any other tag is ignored.
     */
    override fun onSuccess(tag: Int, myResponse: MyResponse<Any>) {
        super.onSuccess(tag, myResponse)
        myResponse.toString()
        when (tag) {
            100 -> {
                //当前审核进度
                handleData(tag, myResponse)
            }
            101 -> {
                handleData(tag, myResponse)
            }
            102 -> {
                handleData(tag, myResponse)
            }
            104, 105, 106 -> {
                //上传
                if (myResponse.data != null) {
                    // The reply data is turned back into JSON and read as a single String. A null
                    // or empty result leaves the stored photo and its image unchanged.
                    val gson = Gson()
                    val json = gson.toJson(myResponse.data)
                    val cop: String? = gson.fromJson(json, object : TypeToken<String>() {}.type)
                    if (!TextUtils.isEmpty(cop)) {
                        // The tag picks the slot: 104 sets idCardPositive, 105 sets idCardNegative
                        // and 106 sets businessLicense. Each one then shows the returned string in
                        // its ImageView, using the placeholder while loading and on error.
                        when (tag) {
                            104 -> {
                                idCardPositive = cop
                                val activity = mActivity
                                val ivIdCardPositive =
                                    findViewById<ImageView?>(ViewIds.iv_id_card_positive)
                                val options =
                                    RequestOptions().placeholder(DrawableIds.picture_image_placeholder)
                                        .error(DrawableIds.picture_image_placeholder)
                                val loader = ImageLoaderManager.instance.loader
                                // If no loader is registered or the view is absent, only the
                                // stored string changes; nothing is drawn.
                                if (loader != null && activity != null && ivIdCardPositive != null) {
                                    loader.loadImageWithOptions(activity, options, cop, ivIdCardPositive)
                                }
                            }
                            105 -> {
                                idCardNegative = cop
                                val activity = mActivity
                                val ivIdCardNegative =
                                    findViewById<ImageView?>(ViewIds.iv_id_card_negative)
                                val options =
                                    RequestOptions().placeholder(DrawableIds.picture_image_placeholder)
                                        .error(DrawableIds.picture_image_placeholder)
                                val loader = ImageLoaderManager.instance.loader
                                if (loader != null && activity != null && ivIdCardNegative != null) {
                                    loader.loadImageWithOptions(activity, options, cop, ivIdCardNegative)
                                }
                            }
                            106 -> {
                                businessLicense = cop
                                val activity = mActivity
                                val ivBusinessLicense =
                                    findViewById<ImageView?>(ViewIds.iv_business_license)
                                val options =
                                    RequestOptions().placeholder(DrawableIds.picture_image_placeholder)
                                        .error(DrawableIds.picture_image_placeholder)
                                val loader = ImageLoaderManager.instance.loader
                                if (loader != null && activity != null && ivBusinessLicense != null) {
                                    loader.loadImageWithOptions(activity, options, cop, ivBusinessLicense)
                                }
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
            // This reply fills allStyles, which the bai_ying submit reads for types 1, 2, 5 and 6.
            107 -> {
                //获客展示标签
                handleData(tag, myResponse)
            }
            108 -> {
                //入驻标签
                handleData(tag, myResponse)

            }
            else -> {
            }
        }
    }

    /**
     * Only delegates to the base class. The no-network branches pass tags 100 and 102 to the
     * guard's listener through this callback.
     */
    override fun onCancel2(paramInt: Int) {
        super.onCancel2(paramInt)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A picker result other than RESULT_OK changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 50) {
                //城市
                if (data == null) {
                    return
                }
                // extras is asserted non-null. A result without a cityinfo parcel returns without
                // touching selectedCity.
                val extras = data.extras!!
                val cityInfo: Child = extras.getParcelable("cityinfo")
                    ?: return
                // The chosen city replaces any earlier one, and its innStyles go with it into the
                // submit params.
                selectedCity = cityInfo
                // tv_city is only updated when the name is non-null; an empty name clears it.
                cityInfo.name?.apply {
                    findViewById<TextView?>(ViewIds.tv_city)?.text =
                        if (TextUtils.isEmpty(this)) {
                            ""
                        } else {
                            this
                        }
                }
            } else if (requestCode == 104 || requestCode == 105 || requestCode == 106) {
                if (data != null) {
                    // Only the first picked item is used; an empty or null list does nothing.
                    PictureSelector.obtainMultipleResult(data)?.apply {
                        val media: LocalMedia?
                        if (size > 0) {
                            media = get(0)
                            // Prefers the compressed file, then the cropped one, then the original
                            // path.
                            val f = if (media.compressPath != null) {
                                media.compressPath
                            } else if (media.cutPath != null) {
                                media.cutPath
                            } else {
                                media.path
                            }
                            //上传文件
                            val spAccessToken = MMKV.defaultMMKV().decodeString("sp_access_token", "")
                            // Without a token or presenter, the pick is dropped and nothing is
                            // uploaded.
                            if (TextUtils.isEmpty(spAccessToken)) {
                                return
                            }
                            if (presenter == null) {
                                return
                            }
                            val params = hashMapOf<String, Any>("access_token" to spAccessToken)
                            val file = File(f)
                            // requestCode becomes the upload tag, so onSuccess knows which of the
                            // three slots the returned string belongs to.
                            presenter?.sendWhenOnline44(requestCode, params, file)
                        }
                    }
                }
            }
        }
    }


    /**
     * showInfo
     *
     * @param context Context?
     * @param auditId Int -1 悦居;  > 0 百应审核
     * @param innEntity InnEntity?
     */
    private fun showInfo(context: Context?, auditId: Int, innEntity: InnEntity?) {
        // A null entity leaves the screen untouched. Otherwise it replaces the field, so after the
        // tag-100 reply innEntity holds the server record.
        if (innEntity != null) {
            this.innEntity = innEntity
            val auditInfo = innEntity.auditInfo
            // The returned label is written to tv_szlx below and later decides both the submit
            // branch and the isVisible value in the 107 reply. -1 gives the yueju label, a
            // positive id gives the type label, and anything else gives an empty string.
            val bainAuditStr: String = if (auditId == -1) {
                //入住
                updateEditState(innEntity, false)
                findViewById<CardView>(ViewIds.ll_yueju_name).visibility = View.VISIBLE
                findViewById<LinearLayout>(ViewIds.ll_yueju_content).visibility = View.VISIBLE
                findViewById<LinearLayout>(ViewIds.ll_yueju_img).visibility = View.VISIBLE
                findViewById<CardView>(ViewIds.ll_baiyingbiaoqian).visibility = View.GONE
                //营业执照
                findViewById<LinearLayout>(ViewIds.ll_business_license).visibility =
                    View.VISIBLE
                findViewById<LinearLayout>(ViewIds.ll_yjfg).visibility = View.VISIBLE
                getString(R.string.yueju)
            } else if (auditId > 0) {
                // Positive mode hides the yueju-only sections. The license section is shown again
                // further down only for the Business type.
                findViewById<LinearLayout>(ViewIds.ll_yjfg).visibility = View.GONE
                updateEditState(innEntity, true)
                findViewById<CardView>(ViewIds.ll_yueju_name).visibility = View.GONE
                findViewById<LinearLayout>(ViewIds.ll_yueju_content).visibility =
                    View.GONE
                findViewById<LinearLayout>(ViewIds.ll_yueju_img).visibility = View.GONE
                findViewById<LinearLayout>(ViewIds.ll_business_license).visibility =
                    View.GONE
                var bainTagsArrayElements: Array<String> =
                    resources.getStringArray(R.array.arr_by_xiaoer)
                bainTagsArrayElements =
                    resources.getStringArray(R.array.arr_by_daren)
                bainTagsArrayElements =
                    resources.getStringArray(R.array.arr_by_yiren)
                bainTagsArrayElements =
                    resources.getStringArray(R.array.arr_by_jiangren)
                // The type comes from the entity itself, while the tags come from the snapshot.
                // With no snapshot the label stays empty and no tag list is requested.
                val bt = innEntity.bainType
                if (auditInfo != null) {
                    //基于之前的数据
                    val latestEntityType = object : TypeToken<InnEntity>() {}.type
                    val latestInnData: InnEntity = Gson().fromJson(auditInfo, latestEntityType)

                    val bainTags = latestInnData.tags?.split(",")
                    //请求标签时用的类型
                    var tagType = "Service"
                    // Maps the server code to its display label and to the type used for the 107
                    // request. For example, TopMan gives the arr_renzhengleixing_2 label and
                    // requests TopMan tags. Thought and Business hide the tag card and request
                    // nothing. An unknown code gives an empty label and no request.
                    val bainTypeIcon = when (bt) {
                        "Service" -> {
                            getString(R.string.arr_renzhengleixing_1)
                        }
                        "TopMan" -> {
                            tagType = "TopMan"
                            getString(R.string.arr_renzhengleixing_2)
                        }
                        "Thought" -> {
                            findViewById<CardView>(ViewIds.ll_baiyingbiaoqian).visibility =
                                View.GONE
                            tagType = ""
                            getString(R.string.arr_renzhengleixing_3)
                        }
                        "Business" -> {
                            findViewById<CardView>(ViewIds.ll_baiyingbiaoqian).visibility =
                                View.GONE
                            tagType = ""
                            getString(R.string.arr_renzhengleixing_4)
                        }
                        "Artist" -> {
                            tagType = "Artist"
                            getString(R.string.arr_renzhengleixing_5)
                        }
                        "Artisan" -> {
                            tagType = "Artisan"
                            getString(R.string.arr_renzhengleixing_6)
                        }
                        else -> {
                            tagType = ""
                            ""
                        }
                    }

                    // The 107 request carries only the type, without the access token.
                    if (!TextUtils.isEmpty(tagType)) {
                        if (presenter != null) {
                            //各个分类的   "业态标签"
                            val paramElements3 = hashMapOf<String, Any>("type" to tagType)
                            presenter!!.fetchBainAuditTags(107, paramElements3)
                        }
                    }
                    bainTypeIcon
                } else {
                    ""
                }
            } else {
                ""
            }
            //在显示的界面填写 百应类型

            findViewById<TextView?>(ViewIds.tv_szlx)?.text =
                if (TextUtils.isEmpty(bainAuditStr)) {
                    ""
                } else {
                    bainAuditStr
                }
            // Everything below needs the snapshot; without it, only the type label is set.
            if (auditInfo != null) {
                val latestEntityType = object : TypeToken<InnEntity>() {}.type
                val latestInnData: InnEntity = Gson().fromJson(auditInfo, latestEntityType)
                // Branches on the field rather than the auditId argument; both shown callers pass
                // the field, so the two agree.
                if (bainAuditId == -1) {
                    findViewById<CardView>(ViewIds.ll_yueju_name).visibility = View.VISIBLE
                    findViewById<LinearLayout>(ViewIds.ll_yueju_content).visibility = View.VISIBLE
                    findViewById<LinearLayout>(ViewIds.ll_yueju_img).visibility = View.VISIBLE
                    //旅居  "营业执照" 布局显示
                    findViewById<LinearLayout>(ViewIds.ll_business_license).visibility =
                        View.VISIBLE
                    // Name and intro appear only in -1 mode, where their sections are visible.
                    findViewById<EditText?>(ViewIds.et_yj_name)?.setText(
                        if (TextUtils.isEmpty(latestInnData.name)) {
                            ""
                        } else {
                            latestInnData.name
                        }
                    )
                    findViewById<EditText?>(ViewIds.et_yj_intro)?.setText(
                        if (TextUtils.isEmpty(latestInnData.intro)) {
                            ""
                        } else {
                            latestInnData.intro
                        }
                    )
                    // The cover and license images load from the snapshot here, but the cover and
                    // businessLicense fields keep their values until submit copies them over.
                    val coverActivity = mActivity
                    val ivYuejuImg = findViewById<ImageView?>(ViewIds.iv_yueju_img)
                    val coverOptions =
                        RequestOptions().placeholder(DrawableIds.picture_image_placeholder)
                            .error(DrawableIds.picture_image_placeholder)
                    val coverLoader = ImageLoaderManager.instance.loader
                    if (coverLoader != null && coverActivity != null && ivYuejuImg != null) {
                        coverLoader.loadImageWithOptions(coverActivity, coverOptions, latestInnData.cover, ivYuejuImg)
                    }
                    //旅居"营业执照" 布局显示
                    val licenseActivity = mActivity
                    val ivLicense = findViewById<ImageView?>(ViewIds.iv_business_license)
                    val licenseOptions =
                        RequestOptions().placeholder(DrawableIds.picture_image_placeholder)
                            .error(DrawableIds.picture_image_placeholder)
                    val licenseLoader = ImageLoaderManager.instance.loader
                    if (licenseLoader != null && licenseActivity != null && ivLicense != null) {
                        licenseLoader.loadImageWithOptions(
                            licenseActivity, licenseOptions, latestInnData.businessLicense, ivLicense
                        )
                    }
                } else if (bainAuditId > 0) {
                    // Positive mode hides the same four sections again, since the snapshot may
                    // exist with any type.
                    findViewById<CardView>(ViewIds.ll_yueju_name).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.ll_yueju_content).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.ll_yueju_img).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.ll_business_license).visibility =
                        View.GONE
                }

                val cityId = latestInnData.cityId
                val city = latestInnData.city
                val lastTags = latestInnData.tags
                //4种入住/获客资源 状态都有   "悦居城市"
                findViewById<TextView?>(ViewIds.tv_city)?.text =
                    if (TextUtils.isEmpty(city)) {
                        ""
                    } else {
                        city
                    }
                // The city text and address are filled in both modes, but selectedCity stays null
                // until the picker or submit sets it.
                findViewById<EditText?>(ViewIds.et_address)?.setText(
                    if (TextUtils.isEmpty(latestInnData.address)) {
                        ""
                    } else {
                        latestInnData.address
                    }
                )
                // In -1 mode, an entity whose auditStatus is 2 shows its own innStyles and any
                // other status shows the snapshot's. Positive mode always uses the snapshot's.
                innStyles = if (bainAuditId == -1) {
                    if (this.innEntity!!.auditStatus == 2) {
                        this.innEntity!!.innStyles
                    } else {
                        latestInnData.innStyles
                    }
                } else {
                    latestInnData.innStyles
                }
                // Each comma-separated value becomes a flagged chip shown by its raw name
                // (showName false). For example, "a,b" gives two checked chips, a and b. The 108
                // reply later rebuilds this list with display names.
                if (selectedStyles == null) {
                    selectedStyles = ArrayList()
                }
                selectedStyles?.apply {
                    clear()
                    innStyles?.split(",")?.forEach {
                        selectedStyles!!.add(InnStylesEntity(true, it))
                    }
                    val activity = mActivity
                    val tagFlowLayout =
                        findViewById<TagFlowLayout>(ViewIds.tag_flow_layout_yjfg)
                    setupTagFlow(activity, tagFlowLayout, selectedStyles, false)
                }
                findViewById<EditText?>(ViewIds.et_contact)?.setText(
                    if (TextUtils.isEmpty(latestInnData.contact)) {
                        ""
                    } else {
                        latestInnData.contact
                    }
                )
                findViewById<EditText?>(ViewIds.et_mobile)?.setText(
                    if (TextUtils.isEmpty(latestInnData.mobile)) {
                        ""
                    } else {
                        latestInnData.mobile
                    }
                )
                findViewById<EditText?>(ViewIds.et_idCardNo)?.setText(
                    if (TextUtils.isEmpty(latestInnData.idCardNo)) {
                        ""
                    } else {
                        latestInnData.idCardNo
                    }
                )
                // Both ID photos are shown from the snapshot in either mode; the idCardPositive
                // and idCardNegative fields stay unset until an upload or submit fills them.
                val positiveActivity = mActivity
                val ivPositive = findViewById<ImageView?>(ViewIds.iv_id_card_positive)
                val positiveOptions =
                    RequestOptions().placeholder(DrawableIds.picture_image_placeholder)
                        .error(DrawableIds.picture_image_placeholder)
                val positiveLoader = ImageLoaderManager.instance.loader
                if (positiveLoader != null && positiveActivity != null && ivPositive != null) {
                    positiveLoader.loadImageWithOptions(
                        positiveActivity, positiveOptions, latestInnData.idCardPhoto1, ivPositive
                    )
                }
                val negativeActivity = mActivity
                val ivNegative = findViewById<ImageView?>(ViewIds.iv_id_card_negative)
                val negativeOptions =
                    RequestOptions().placeholder(DrawableIds.picture_image_placeholder)
                        .error(DrawableIds.picture_image_placeholder)
                val negativeLoader = ImageLoaderManager.instance.loader
                if (negativeLoader != null && negativeActivity != null && ivNegative != null) {
                    negativeLoader.loadImageWithOptions(
                        negativeActivity, negativeOptions, latestInnData.idCardPhoto2, ivNegative
                    )
                }

                //百应类型为 Business 时展示营业执照
                if (this.innEntity?.bainType == "Business") {
                    // Shows the license section again after positive mode hid it above; in -1 mode
                    // it is already visible.
                    findViewById<LinearLayout>(ViewIds.ll_business_license).visibility =
                        View.VISIBLE
                    val businessActivity = mActivity
                    val ivBusiness = findViewById<ImageView?>(ViewIds.iv_business_license)
                    val businessOptions =
                        RequestOptions().placeholder(DrawableIds.picture_image_placeholder)
                            .error(DrawableIds.picture_image_placeholder)
                    val businessLoader = ImageLoaderManager.instance.loader
                    if (businessLoader != null && businessActivity != null && ivBusiness != null) {
                        businessLoader.loadImageWithOptions(
                            businessActivity, businessOptions, latestInnData.businessLicense, ivBusiness
                        )
                    }
                }

            }
        }
    }

    /**
     * setupTagFlow
     *
     * @param showName Boolean true: 显示 showName, false: 显示 name
     */
    private fun setupTagFlow(
        context: Context, tagFlowLayout: TagFlowLayout, styles: List<InnStylesEntity>?,
        showName: Boolean,
    ) {
        // Both calls pass selectedStyles, so the adapter and the click listener below work on the
        // same entries, and a flag change shows up on the next redraw.
        tagFlowLayout.adapter = object : TagAdapter<InnStylesEntity>(styles) {


            override fun getView(
                parent: FlowLayout, position: Int, str: InnStylesEntity,
            ): View {
                // The layout is chosen when the chip is bound: the editable layout while tv_submit
                // is shown, the noedit layout otherwise.
                val view: View = if (findViewById<TextView>(ViewIds.tv_submit).visibility ==
                    View.VISIBLE
                ) {
                    layoutInflater.inflate(
                        R.layout.app_tag_flow_layout_baiyingbiaoqian,
                        tagFlowLayout, false
                    )
                } else {
                    layoutInflater.inflate(
                        R.layout.app_tag_flow_layout_baiyingbiaoqian_noedit,
                        tagFlowLayout, false
                    )
                }
                return view.apply {
                    findViewById<CheckBox>(R.id.cb).let {
                        // showName true displays the text from the 108 tag list; false displays
                        // the raw style name.
                        if (showName) {
                            str.showName.also { text ->
                                it.text = text
                            }
                        } else {
                            str.name.also { text ->
                                it.text = text
                            }
                        }
                        // Flagged entries get the c_E69B25 color and a checked box; others get the
                        // other color and stay unchecked.
                        if (str.flag) {
                            it.setTextColor(context.resources.getColor(R.color.c_E69B25))
                        } else {
                            it.setTextColor(context.resources.getColor(R.color.c_n_new_666666_6D7178))
                        }
                        it.isChecked = str.flag
                    }
                }

            }

            // Returning false means the adapter preselects nothing, so the checked state comes
            // only from each entry's flag.
            override fun setSelected(
                position: Int, t: InnStylesEntity?,
            ): Boolean {
                return false
            }

        }
        // A tap flips the entry's flag only while editing is on, then redraws every chip;
        // returning true marks the tap as handled. These flags live in selectedStyles, which the
        // submit handler does not read; it reads allStyles.
        tagFlowLayout.setOnTagClickListener { view, position, parent ->
            if (findViewById<TextView>(ViewIds.tv_submit).visibility == View.VISIBLE) {
                styles?.get(position)?.apply {
                    flag = !flag
                }
                tagFlowLayout.adapter.notifyDataChanged()
            }
            true
        }
    }

    /**
     * updateEditState
     *
     * @param innEditEntity InnEntity
     * @param checkEditState Boolean true: 可修改时开放编辑
     */
    private fun updateEditState(innEditEntity: InnEntity, checkEditState: Boolean) {
        val auditStatus = innEditEntity.auditStatus
        // Editing opens only when the caller passes true and the intent asked for edit mode.
        // Otherwise nothing changes and the layout's own visible and enabled states stand; this
        // method never disables anything.
        if (checkEditState && editable) {
            findViewById<TextView>(ViewIds.tv_submit).visibility = View.VISIBLE

            findViewById<TextView>(ViewIds.tv_submit).visibility = View.VISIBLE
            //所有可以填写的的   可填写
            findViewById<EditText>(ViewIds.et_yj_name).isEnabled = true  //悦居名称
            findViewById<EditText>(ViewIds.et_yj_intro).isEnabled = true  //悦居简介
            findViewById<EditText>(ViewIds.et_address).isEnabled = true //详细地址
            findViewById<EditText>(ViewIds.et_contact).isEnabled = true //联系人
            findViewById<EditText>(ViewIds.et_mobile).isEnabled = true //手机号
            findViewById<EditText>(ViewIds.et_idCardNo).isEnabled = true //身份证号
        }
    }

    private fun handleData(paramInt: Int, paramT: MyResponse<Any>) {
        // Every reply is turned back into JSON text and then read as the type its tag needs; null
        // data does nothing.
        if (paramT.data != null) {
            val gson = Gson()
            val itemDataString = gson.toJson(paramT.data)
            if (itemDataString != null) {
                when (paramInt) {
                    100 -> {
                        val latestEntityType = object : TypeToken<InnEntity>() {}.type
                        // The audit record replaces innEntity through showInfo, which may then
                        // start the 107 request.
                        val bainEntity: InnEntity = gson.fromJson(itemDataString, latestEntityType)
                        showInfo(mActivity, bainAuditId, bainEntity)
                    }
                    101 -> {
                        //入住
                        ToastUtils.showToast(mActivity, "修改成功")
                        // Both success replies show a toast, hand RESULT_OK back to the activity
                        // that called start, and close the screen.
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                    102 -> {
                        //获客资源
                        ToastUtils.showToast(mActivity, "修改成功")
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                    107 -> {
                        //各个分类的   "业态标签"
                        val collection: Collection<String>? = Gson().fromJson(
                            itemDataString, object : TypeToken<Collection<String>>() {}.type
                        )
                        if (collection != null && collection.isNotEmpty()) {
                            val allStyleStr: MutableList<String> = collection.toMutableList()
                            val styles = ArrayList<InnStylesEntity>()
                            for (item in allStyleStr) {
                                styles.add(InnStylesEntity(false, item))
                            }
                            allStyles = styles
                            //初始化
                            val dataJsonString = innEntity?.auditInfo
                            if (dataJsonString != null) {
                                val latestEntityType = object : TypeToken<InnEntity>() {}.type
                                val latestInnData: InnEntity = Gson().fromJson(
                                    dataJsonString,
                                    latestEntityType
                                )
                                val lastStyles = latestInnData.tags
                                // Entries named in the snapshot's comma-separated tags are
                                // flagged, so an earlier submission appears preselected. For
                                // example, tags "A,C" against a reply of A, B and C flags A and C;
                                // names must match exactly.
                                val lastBainTags = lastStyles?.split(",") ?: emptyList()

                                val tvSzlxStr =
                                    findViewById<TextView>(ViewIds.tv_szlx).text.toString()
                                // isVisible gives InnTagAdapter its tag limit (1, or 0 for none) and depends on the type
                                // label currently in tv_szlx, so showInfo must set that label
                                // before this response is handled.
                                val isVisible = when (tvSzlxStr) {
                                    // For example, the arr_renzhengleixing_2 label gives true and
                                    // arr_renzhengleixing_1 gives false.
                                    getString(R.string.arr_renzhengleixing_1) -> false
                                    getString(R.string.arr_renzhengleixing_2),
                                    getString(R.string.arr_renzhengleixing_3),
                                    -> true

                                    getString(R.string.arr_renzhengleixing_4) -> false
                                    getString(R.string.arr_renzhengleixing_5),
                                    getString(R.string.arr_renzhengleixing_6),
                                    -> true

                                    else -> {
                                        false
                                    }
                                }
                                if (lastBainTags != null) {
                                    val styleList = allStyles
                                    if (styleList != null) {
                                        styleList.forEach { innStylesEntity ->
                                            if (lastBainTags.contains(innStylesEntity.name)) {
                                                innStylesEntity.flag = true
                                            }
                                        }
                                        val activity = mActivity
                                        // The adapter receives the same list object the submit
                                        // handler later reads flags from.
                                        findViewById<TagFlowLayout>(ViewIds.tag_flow_layout).adapter =
                                            InnTagAdapter(this, if (isVisible) 1 else 0, styleList, activity, styleList)
                                    }
                                }

                            }
                            // The tag card is shown whenever the list is non-empty, even when
                            // there is no snapshot to preselect from.
                            findViewById<CardView>(ViewIds.ll_baiyingbiaoqian).visibility =
                                View.VISIBLE
                        }
                    }
                    108 -> {
                        //入住标签
                        val targetType = object : TypeToken<Collection<InnTagsEntity>>() {}.type
                        // Keeps only entries whose type is InnStyle. tags is cleared before
                        // refilling, so repeated replies do not pile up.
                        val tagList = Gson().fromJson<Collection<InnTagsEntity>>(itemDataString, targetType)
                            .toMutableList()
                        if (tags.size > 0) {
                            tags.clear()
                        }
                        if (tagList.size > 0) {
                            val innTags = tagList.toMutableList()
                            if (innTags.size > 0) {
                                innTags.forEach {
                                    if ("InnStyle" == it.type) {
                                        tags.add(it)
                                    }
                                }
                            }
                        }
                        //展示业态
                        if (innStyles != null) {
                            if (selectedStyles == null) {
                                selectedStyles = ArrayList()
                            }
                            selectedStyles?.apply {
                                // Rebuilds the chips from the current innStyles and drops any
                                // flags toggled on the old list.
                                clear()
                                innStyles?.split(",")?.forEach {
                                    selectedStyles!!.add(InnStylesEntity(true, it))
                                }
                                if (tags.size > 0) {
                                    // Gives each chip a display name. When a tag's value occurs
                                    // anywhere in innStyles, every chip whose name ends with that
                                    // value takes the tag's text. For example, innStyles
                                    // "Sea,Hill" and a tag with value Hill set the Hill chip's
                                    // showName to that tag's text; a value of ill would match it
                                    // too.
                                    tags.forEach { innTagEntity ->
                                        if (innStyles!!.contains(innTagEntity.value)) {
                                            selectedStyles!!.forEach {
                                                if (it.name.endsWith(innTagEntity.value)) {
                                                    it.showName = innTagEntity.text
                                                }
                                            }
                                        }
                                    }
                                }

                                val activity = mActivity
                                val tagFlowLayout =
                                    findViewById<TagFlowLayout>(ViewIds.tag_flow_layout_yjfg)
                                // Redraws with showName true, replacing the adapter that showInfo
                                // set.
                                setupTagFlow(activity, tagFlowLayout, selectedStyles, true)
                            }

                        }
                    }
                }
            }
        }
    }
}
