/*
 * Shows and edits a user's profile and holds the state that ActionClickListener reads on save.
 * initViews creates the presenter, initData fills the views from the passed InfoEntity, shows or
 * hides optional rows and starts a background loader for province data, and initObserver binds
 * each row to an action code or to EditUserInfoSaveActivity. Edited text comes back through
 * onActivityResult under request codes 257 to 260, while an image chosen under 256 is uploaded
 * with tag 100. Server replies arrive in onSuccess by tag: 100 stores the avatar URL, 101 closes
 * with RESULT_OK, 102 refetches the profile as 103, and 103 caches it in MMKV and closes.
 */
package com.jalsara.mbdh.me

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.imageloader.DrawableIds
import app.imageloader.ImageLoaderDelegate
import app.imageloader.ImageLoaderManager
import app.imageloader.LauncherIds
import app.layout.ViewUtils
import app.me.listeners2.EditUserInfoBackClickListener
import app.me.listeners2.ProvinceDataLoader
import app.me.listeners2.StringTypeToken
import app.ui.dialog.ImageSelectDialog
import app.toast.ToastUtils
import com.bigkoo.pickerview.view.TimePickerView
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.TitleBarBaseActivity
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.main.MeFragment
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.zenravia.net.net.response.MyResponse
import com.zenravia.pickerview.JsonBean
import com.tencent.mmkv.MMKV
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File

/**
 * 编辑个人资料:修改个人资料界面
 */
class EditUserInfoActivity : TitleBarBaseActivity() {
    /**
     * isLimitedMode is a static flag read only in initData. Setting it affects every screen of
     * this class opened afterwards until it is changed back.
     */
    companion object {
        /**
         * 是否为受限模式(隐藏简介、性别、生日、地区、学校)
         */
        @JvmField
        var isLimitedMode = false

        /**
         * This entry always sets intent_int to 1, so a save from the opened screen uses tag 102
         * and ends by refetching and caching the profile. A null context starts nothing.
         */
        @JvmStatic
        fun launch(context: Context?, userInfo: Parcelable?) {
            val intent = Intent(context, EditUserInfoActivity::class.java)
            if (userInfo != null) {
                intent.putExtra("intent_parcelable", userInfo)
            }
            intent.putExtra("intent_int", 1)
            context?.startActivity(intent)
        }

        /**
         * No intent_int is added, so entryMode stays 0 and a successful save uses tag 101. The
         * screen then finishes with RESULT_OK, which the fragment receives under requestCode. A
         * null fragment throws at the !! dereference.
         */
        @JvmStatic
        fun launchForResult(fragment: MeFragment?, requestCode: Int, userInfo: Parcelable?) {
            val intent = Intent(fragment!!.context, EditUserInfoActivity::class.java)
            if (userInfo != null) {
                intent.putExtra("intent_parcelable", userInfo)
            }
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Stays null when no parcelable was passed. In that case the nickname, code, introduction and
     * school rows do nothing on tap, and a save needs a freshly uploaded avatar.
     */
    var userInfo: InfoEntity? = null
    var entryMode = 0
    var presenter: NetworkGuard<ResponseListener>? = null
    /**
     * Set only by the tag 100 upload reply in the shown code, or by ActionClickListener copying
     * the existing photo during save.
     */
    var photoUrl: String? = null
    var titleText = "编辑资料"
    /**
     * When both province and city are non-empty at save time, they are sent instead of parsing the
     * displayed address text.
     */
    @JvmField
    var province: String? = null
    @JvmField
    var city: String? = null
    /**
     * Gates the province and city picker in ActionClickListener. Until it is true, tapping that
     * row has no effect.
     */
    @JvmField
    var cityDataLoaded = false
    /**
     * Non-null after the first initData call, which keeps initData from starting a second loader
     * thread on the same instance.
     */
    var loadThread: Thread? = null

    // 地址选择器
    @JvmField
    var cityList: List<JsonBean> = ArrayList()

    /**
     * Parallel to cityList: entry i lists the city names of cityList[i] for the second picker
     * column.
     */
    @JvmField
    val cityNameLists = ArrayList<ArrayList<String>>()

    @JvmField
    val districtNameLists = ArrayList<ArrayList<ArrayList<String>>>()

    // 时间选择器
    var datePicker: TimePickerView? = null
    /**
     * When non-empty at save time, it is sent instead of the text shown in tv_birthday.
     */
    @JvmField
    var birthday: String? = null

    override fun initViews() {
        presenter = NetworkGuard(this)
    }

    override fun initData() {
        // Hiding only changes visibility. Save reads these views regardless, so values loaded into
        // hidden rows are still sent when non-empty.
        if (isLimitedMode) {
            (findViewById<View>(R.id.ll_introduction) as LinearLayout).visibility = View.GONE
            (findViewById<View>(R.id.ll_gender) as LinearLayout).visibility = View.GONE
            (findViewById<View>(R.id.ll_birthday) as LinearLayout).visibility = View.GONE
            (findViewById<View>(R.id.ll_sheShiQu) as LinearLayout).visibility = View.GONE
            (findViewById<View>(R.id.ll_school) as LinearLayout).visibility = View.GONE
        } else {
            (findViewById<View>(R.id.ll_introduction) as LinearLayout).visibility = View.VISIBLE
            (findViewById<View>(R.id.ll_gender) as LinearLayout).visibility = View.VISIBLE
            (findViewById<View>(R.id.ll_birthday) as LinearLayout).visibility = View.VISIBLE
            (findViewById<View>(R.id.ll_sheShiQu) as LinearLayout).visibility = View.VISIBLE
            (findViewById<View>(R.id.ll_school) as LinearLayout).visibility = View.VISIBLE
        }
        userInfo = intent.getParcelableExtra("intent_parcelable")
        // Defaults to 0 when launched through launchForResult, which decides the save tag in
        // ActionClickListener.
        entryMode = intent.getIntExtra("intent_int", 0)
        if (userInfo != null) {
            val context = mActivity
            val url = userInfo!!.photo
            val ivHead = findViewById<View>(R.id.circle_image_view) as CircleImageView?
            val options = RequestOptions()
            // The default icon serves as both placeholder and error image, so an empty or failing
            // photo URL still shows it.
            options.placeholder(LauncherIds.def_usericon).error(LauncherIds.def_usericon)
            val loader: ImageLoaderDelegate? = ImageLoaderManager.instance.loader
            // If any of loader, context or view is null, the avatar is not loaded and no error is
            // shown.
            if (loader != null && context != null && ivHead != null) {
                loader.loadImageWithOptions(context, options, url, ivHead)
            }
            // 昵称
            ViewUtils.setTextOrEmpty(findViewById<TextView>(R.id.et_nickname), userInfo!!.nickname)

            // vip码
            ViewUtils.setTextOrEmpty(findViewById<TextView>(R.id.et_vipcode), userInfo!!.vipcode)

            // 简介
            ViewUtils.setTextOrEmpty(findViewById<TextView>(R.id.et_introduction),
                    userInfo!!.introduction)

            // 性别
            if (!TextUtils.isEmpty(userInfo!!.gender)) {
                // The contains checks are case-sensitive, so Female does not match Male and
                // reaches the third branch. A Secrecy value leaves tv_gender untouched.
                if (userInfo!!.gender!!.contains("Secrecy")) {

                } else if (userInfo!!.gender!!.contains("Male")) {
                    ViewUtils.setTextOrEmpty(findViewById<TextView>(R.id.tv_gender),"男")
                } else if (userInfo!!.gender!!.contains("Female")) {
                    ViewUtils.setTextOrEmpty(findViewById<TextView>(R.id.tv_gender),"女")
                }
            }

            // 生日
            ViewUtils.setTextOrEmpty(findViewById<TextView>(R.id.tv_birthday),
                    userInfo!!.birthday)

            // 省市
            if (!TextUtils.isEmpty(userInfo!!.province) && !TextUtils.isEmpty(userInfo!!.city)) {
                // Province and city are joined with no separator. At save time this text is split
                // again by ViewUtils.parseAddress when the province and city fields are empty.
                val tmp = userInfo!!.province + userInfo!!.city
                val provinceCityText = findViewById<TextView>(R.id.tv_province_city)
                ViewUtils.setTextOrEmpty(provinceCityText, tmp)
            }

            // 学校
            ViewUtils.setTextOrEmpty(findViewById<TextView>(R.id.et_school),
                    userInfo!!.school)
        }
        // The title bar is optional in the layout. Without it, there is no back button handler and
        // no title.
        if(findViewById<View>(R.id.app_title_bar)!=null){
            val ivTitleBarLeft : ImageView =findViewById<View>(R.id.app_title_bar).findViewById<ImageView>(R.id.iv_title_bar_left)
            ivTitleBarLeft.setVisibility(View.VISIBLE)
            ivTitleBarLeft.setOnClickListener(EditUserInfoBackClickListener(this@EditUserInfoActivity))
            val titleMid = findViewById<View>(R.id.app_title_bar).findViewById<TextView>(R.id.tv_title_bar_mid)
            // titleText has a non-empty default, so the title is shown unless that field is
            // cleared before this runs.
            if (!TextUtils.isEmpty(titleText)) {
                titleMid.text = titleText
                titleMid.visibility = View.VISIBLE
            }
        }
        // load province/city data on a background thread
        if (loadThread == null) {
            loadThread = Thread(ProvinceDataLoader(this@EditUserInfoActivity))
            loadThread!!.start()
        }
    }

    @RequiresApi(26)
    override fun initObserver() {
        findViewById<View>(R.id.circle_image_view).setOnClickListener(ActionClickListener(1,this))

        findViewById<View>(R.id.tv_touxian).setOnClickListener(ActionClickListener(2,this))

        // Each editor row starts EditUserInfoSaveActivity with a request code from 257 to 260,
        // which onActivityResult matches to write the returned text into the same view. The value
        // passed is always the original one from userInfo, not any text edited since.
        findViewById<View>(R.id.ll_nickname).setOnClickListener {
            if (userInfo != null) {
                EditUserInfoSaveActivity.start(mActivity, 257, userInfo!!.nickname, 1)
            }
        }

        findViewById<View>(R.id.ll_vipcode).setOnClickListener {
            if (userInfo != null) {
                EditUserInfoSaveActivity.start(mActivity, 258, userInfo!!.vipcode, 2)
            }
        }

        findViewById<View>(R.id.ll_introduction).setOnClickListener {
            if (userInfo != null) {
                EditUserInfoSaveActivity.start(mActivity, 259, userInfo!!.introduction, 3)
            }
        }

        findViewById<View>(R.id.ll_school).setOnClickListener {
            if (userInfo != null)
                EditUserInfoSaveActivity.start(mActivity, 260, userInfo!!.school, 4)
        }

        // The dialog only writes 男 or 女 into tv_gender. ActionClickListener maps that text to Male
        // or Female when saving.
        findViewById<View>(R.id.ll_gender).setOnClickListener{
            val options = ArrayList<String>()
            options.add("男")
            options.add("女")

            ImageSelectDialog.showImageSelectDialog(mActivity, options, object : ImageSelectDialog.ImageSelectListener {
                override fun onImageSelected(option: String) {
                    if (options != null && options.size > 0) {
                        val gender: TextView? = findViewById(R.id.tv_gender)
                        if (null != gender) {
                            gender.text = if (TextUtils.isEmpty(option)) "" else option
                        }
                    }
                }

            })
        }
        // Codes 3, 4 and 0 select the birthday picker, the province and city picker and the save
        // branch in ActionClickListener.
        findViewById<View>(R.id.ll_birthday).setOnClickListener(ActionClickListener(3,this))

        findViewById<View>(R.id.ll_sheShiQu).setOnClickListener(ActionClickListener(4,this))

        findViewById<View>(R.id.tv_complete).setOnClickListener(ActionClickListener(0,this))
    }

    override fun getLayoutId(): Int = R.layout.app_edit_user_info_activity

    /**
     * The tag is the method or request number passed with the call. Tags 101 and 102 come from
     * ActionClickListener's save, 100 from the avatar upload and 103 from the refetch below. Other
     * tags are ignored.
     */
    override fun onSuccess(tag: Int, myResponse: MyResponse<Any>) {
        super.onSuccess(tag, myResponse)
        myResponse.toString()
        when (tag) {
            // 头像上传
            100 -> if (myResponse.data != null) {
                val gson = Gson()
                // The untyped data is written back to JSON and read again as a String to get the
                // URL. For example, a string value serializes to a quoted JSON string and parses
                // back to the plain URL.
                val dataJsonString = gson.toJson(myResponse.data)
                val headUrlType = StringTypeToken().type
                val url = gson.fromJson<String>(dataJsonString, headUrlType)
                if (!TextUtils.isEmpty(url)) {
                    // Storing the URL here is what lets a later save send the new avatar instead
                    // of the old profile photo.
                    photoUrl = url
                    val context = mActivity
                    val ivHead = findViewById<View>(R.id.circle_image_view) as CircleImageView?
                    val options = RequestOptions()
                    options.placeholder(DrawableIds.picture_image_placeholder).error(DrawableIds.picture_image_placeholder)
                    val loader: ImageLoaderDelegate? = ImageLoaderManager.instance.loader
                    if (loader != null && context != null && ivHead != null) {
                        loader.loadImageWithOptions(context, options, url, ivHead)
                    }
                }
            }
            // 修改资料
            101 -> {
                ToastUtils.showToast("修改成功")
                // The result code reaches the fragment that called launchForResult.
                setResult(Activity.RESULT_OK)
                finish()
            }

            // 完善资料后重新拉取用户信息
            102 -> {
                // Without a token or presenter, the refetch is skipped and the screen stays open
                // with no message.
                val spAccessToken = MMKV.defaultMMKV().decodeString("sp_access_token", "")
                if (!TextUtils.isEmpty(spAccessToken) && null != presenter) {
                    val m = HashMap<String, Any>()
                    m["access_token"] = spAccessToken
                    presenter!!.fetchUserInfo(103, m)
                }
            }

            // 用户信息
            103 -> {
                val gson = Gson()
                val dataJsonString = gson.toJson(myResponse.data)
                val userInfoType = InfoEntityTypeToken().type
                val entity: InfoEntity = gson.fromJson(dataJsonString, userInfoType)
                // The screen only closes when MMKV reports that the cached entity was written. On
                // failure it stays open and no toast appears.
                if (MMKV.defaultMMKV().encode("sp_info_entity", entity)) {
                    ToastUtils.showToast("修改成功")
                    finish()
                }
            }
            else -> {
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == 256) {
                if (data == null) {

                } else {
                    // Only the first selected item is used.
                    val selectList: List<LocalMedia>? = PictureSelector.obtainMultipleResult(data)
                    if (selectList != null && selectList.size > 0) {
                        val localMedia = selectList[0]
                        val path: String
                        // The compressed file is preferred, then the cropped one, then the
                        // original path.
                        if (localMedia.compressPath == null) {
                            if (localMedia.cutPath == null) {
                                path = localMedia.path
                            } else {
                                path = localMedia.cutPath
                            }
                        } else {
                            path = localMedia.compressPath
                        }
                        val spAccessToken = MMKV.defaultMMKV().decodeString("sp_access_token", "")
                        if (!TextUtils.isEmpty(spAccessToken) && null != presenter) {
                            val m = HashMap<String, Any>()
                            m["access_token"] = spAccessToken
                            val file = File(path)
                            // The upload uses tag 100, so its reply sets photoUrl and redraws the
                            // avatar in onSuccess.
                            presenter?.sendWhenOnline44(100, m, file)
                        }
                    }
                }
            } else if (requestCode == 257) {
                val hasNewData: Boolean
                if (null == data) {
                    hasNewData = false
                } else {
                    val nickname = data.getStringExtra("intent_string")
                    // A reply without the intent_string extra changes nothing. An empty string
                    // clears the field. The same pattern repeats for codes 258 to 260, and none of
                    // them update userInfo.
                    hasNewData = null != nickname

                    /**
                     * 用户昵称
                     */
                    if (hasNewData) {
                        val nicknameText : TextView? =  findViewById(R.id.et_nickname)
                        if (null != nicknameText) {
                            nicknameText.text = if (TextUtils.isEmpty(nickname)) "" else nickname
                        }
                    }
                }
            } else if (requestCode == 258) {
                val hasNewData: Boolean
                if (null == data) {
                    hasNewData = false
                } else {
                    val vipcode = data.getStringExtra("intent_string")
                    hasNewData = null != vipcode

                    /**
                     * vip码
                     */
                    if (hasNewData) {
                        val vipcodeText : TextView? =  findViewById(R.id.et_vipcode)
                        if (null != vipcodeText) {
                            vipcodeText.text = if (TextUtils.isEmpty(vipcode)) "" else vipcode
                        }
                    }
                }
            } else if (requestCode == 259) {
                val hasNewData: Boolean
                if (null == data) {
                    hasNewData = false
                } else {
                    val introduction = data.getStringExtra("intent_string")
                    hasNewData = null != introduction

                    /**
                     * 用户简介
                     */
                    if (hasNewData) {
                        val introductionText : TextView? =  findViewById(R.id.et_introduction)
                        if (null != introductionText) {
                            introductionText.text = if (TextUtils.isEmpty(introduction)) "" else introduction
                        }
                    }
                }
            } else if (requestCode == 260) {
                val hasNewData: Boolean
                if (null == data) {
                    hasNewData = false
                } else {
                    val school = data.getStringExtra("intent_string")
                    hasNewData = null != school

                    /**
                     * 学校
                     */
                    if (hasNewData) {
                        val schoolText : TextView? =  findViewById(R.id.et_school)
                        if (null != schoolText) {
                            schoolText.text = if (TextUtils.isEmpty(school)) "" else school
                        }
                    }
                }
            }
        }
    }
}
