/*
 * Edits or creates a receiving address, depending on whether the launching intent carries a
 * ReceivingAddressEntity under "intent_parcelable". initView fills the form, shows the delete row
 * in edit mode and starts a CityLoader thread. initListener hands the save, location and delete
 * rows to AddressClickListener with indexes 0, 1 and 2. That listener checks the input and calls
 * saveAddress, which sends modifyAddress or createAddress with tag 100, while delete goes out with
 * tag 101. Replies reach onSuccess2, and handleResponse closes the screen with RESULT_OK for
 * either tag.
 */
package com.jalsara.mbdh.address

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.annotation.RequiresApi

import app.layout.ViewUtils
import app.article.listener.BackClickListener
import app.main.code.address.CityLoader
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener

import app.math.MathUtils as StatusBarUtils

import com.google.gson.Gson
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.AddLocationEntity
import com.jalsara.mbdh.bean.ReceivingAddressEntity
import com.zenravia.base.app.BaseApp
import com.zenravia.net.net.response.MyResponse
import com.zenravia.pickerview.JsonBean
import com.tencent.mmkv.MMKV

import java.util.ArrayList
import java.util.HashMap

/**
 * Description: 收货地址
 */
class AddAddressActivity : BaseActivity() {

    /**
     * Set in initHttp. As a lateinit it must be assigned before any save or delete click reads it,
     * or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var httpServer: NetworkGuard<ResponseListener>

    companion object {
        // Read by every branch of AddressClickListener; @JvmField exposes it as a static field.
        @JvmField
        val defaultTag = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.app_add_address222_activity
    }

    override fun initHttp() {
        httpServer = NetworkGuard(this)
    }

    override fun initData() {}

    /**
     * 标题
     */
    var titleText: String = "新建收货地址"
    /**
     * Null when creating a new address. When non-null, the title changes, the delete row shows,
     * the form is prefilled and saveAddress sends modifyAddress with its addressId.
     */
    var address: ReceivingAddressEntity? = null

    /**
     * Create or edit mode is decided by the intent extra read first, so address must be set before
     * the title bar and the form are set up below.
     */
    override fun initView() {
        StatusBarUtils.setStatusBarColor(getMActivity(), resources.getColor(R.color.c_n_FEFEFE))
        //初始化
        address = intent.getParcelableExtra<ReceivingAddressEntity>("intent_parcelable")
        val view: View? = findViewById<View>(R.id.app_title_bar)
        if (view != null) {
            val iv_title_bar_left: ImageView = view.findViewById<ImageView>(R.id.iv_title_bar_left)
            iv_title_bar_left.visibility = View.VISIBLE
            iv_title_bar_left.setOnClickListener(BackClickListener(this@AddAddressActivity))
            val tv_title_bar_mid: TextView = view.findViewById<TextView>(R.id.tv_title_bar_mid)
            if(address != null) {
                titleText = "修改地址"
                val v_ll_del: View = findViewById(R.id.v_ll_del)
                v_ll_del.visibility = View.VISIBLE
                val ll_del: LinearLayout = findViewById(R.id.ll_del)
                ll_del.visibility = View.VISIBLE
            }else{
                val v_ll_del: View = findViewById(R.id.v_ll_del)
                v_ll_del.visibility = View.GONE
                val ll_del: LinearLayout = findViewById(R.id.ll_del)
                ll_del.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(titleText)) {
                tv_title_bar_mid.text = titleText
                tv_title_bar_mid.visibility = View.VISIBLE
            }
        }
        // Prefills the form from the entity being edited. The region field joins province, city
        // and area with no separator, so "A", "B" and "C" become "ABC".
        if(address != null) {
            val name: EditText = findViewById(R.id.et_name)
            ViewUtils.setEditText(name, address!!.contact)
            val phone: EditText = findViewById(R.id.et_phone)
            ViewUtils.setEditText(phone, address!!.mobile)

            var shen_shi_qu = ""
            shen_shi_qu = shen_shi_qu + address!!.province
            shen_shi_qu = shen_shi_qu + address!!.city
            shen_shi_qu = shen_shi_qu + address!!.area
            val et_shen_shi_qu: EditText = findViewById(R.id.et_shen_shi_qu)
            ViewUtils.setEditText(et_shen_shi_qu, shen_shi_qu)

            val et_address: EditText = findViewById(R.id.et_address)
            ViewUtils.setEditText(et_address, address!!.street)

            val et_yzbm: EditText = findViewById(R.id.et_yzbm)
            ViewUtils.setEditText(et_yzbm, address!!.postcode)

            val switch_open_or_close: Switch = findViewById(R.id.switch_open_or_close)
            switch_open_or_close.isChecked = address!!.isdefault
        }

        // The null check stops a second initView call on the same instance from starting another
        // loader thread.
        if(loaderThread == null) {
            loaderThread = Thread(CityLoader(this))
            loaderThread!!.start()
        }
    }

    @RequiresApi(26)
    override fun initListener() {
        val tv_save: TextView = findViewById(R.id.tv_save)
        tv_save.setOnClickListener(AddressClickListener(0, this))

        val ll_add_location: LinearLayout = findViewById(R.id.ll_add_location)
        ll_add_location.setOnClickListener(AddressClickListener(1, this))

        val ll_del: LinearLayout = findViewById(R.id.ll_del)
        ll_del.setOnClickListener(AddressClickListener(2, this))
    }

    /**
     * Builds the request body from the form fields and the default switch. It then sends modify
     * when address is set and create otherwise, both with tag 100. Nothing is sent and no callback
     * runs when the stored access token is missing or empty.
     */
    fun saveAddress(name : String, phone: String,
                    provinceName: String?, cityName: String?, adName: String?, address: String, yzbm: String){
        val spAccessToken: String = MMKV.defaultMMKV().decodeString("sp_access_token", "") ?: ""
        if (!TextUtils.isEmpty(spAccessToken)) {
            val server = httpServer
            val map = HashMap<String, Any>()
            map["access_token"] = spAccessToken
            map["contact"] = name
            map["mobile"] = phone
            // A missing region part is sent as an empty string.
            map["province"] = provinceName ?: ""
            map["city"] = cityName ?: ""
            map["area"] = adName ?: ""
            map["street"] = address
            map["postcode"] = yzbm
            val switch_open_or_close: Switch = findViewById(R.id.switch_open_or_close)
            map["isdefault"] = switch_open_or_close.isChecked
            // Stays false when the application or the active network info is null, so those cases
            // count as offline.
            var isAvailable = false
            if(this.address != null) {
                // addressId is added only in edit mode, and the create body leaves it out.
                map["addressId"] = this.address!!.addressId
                val application: Application? = BaseApp.baseApp
                if (application != null) {
                    val activeNetworkInfo: NetworkInfo? =
                        (application.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                    if (activeNetworkInfo != null) {
                        isAvailable = activeNetworkInfo.isAvailable
                    }
                }
                // 网络不可用时直接回调界面
                if (!isAvailable) {
                    // When offline, no request is made; onCancel2(100) is called on the listener
                    // if the reference still holds one.
                    server.listenerRef.get()?.onCancel2(100)
                } else {
                    server.sender.modifyAddress(100, map)
                }
            }else{
                val application: Application? = BaseApp.baseApp
                if (application != null) {
                    val activeNetworkInfo: NetworkInfo? =
                        (application.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                    if (activeNetworkInfo != null) {
                        isAvailable = activeNetworkInfo.isAvailable
                    }
                }
                // 网络不可用时直接回调界面
                if (!isAvailable) {
                    server.listenerRef.get()?.onCancel2(100)
                } else {
                    server.sender.createAddress(100, map)
                }
            }
        }
    }

    /**
     * Ends the screen with RESULT_OK for tag 100 (save) or tag 101 (delete) once a reply carries
     * data. A null data payload leaves the screen open, and other tags are ignored.
     */
    fun handleResponse(tag: Int, myResponse: MyResponse<Any>){
        if(myResponse.getData() == null || Gson().toJson(myResponse.getData()) == null){
            return
        }
        if(tag == 100) {
            //保存收货地址
            setResult(Activity.RESULT_OK)
            finish()
        }else if(tag == 101) {
            //删除收获地址
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
    /**
     * Started once by initView with a CityLoader built from this activity.
     */
    var loaderThread: Thread? = null
    /**
     * The picker in AddressClickListener opens only while this is true.
     */
    var isLoaded = false //判断资源是否初始化成功
    var cityList: List<JsonBean> = ArrayList<JsonBean>()

    //三级联动效果
    val cityNames: ArrayList<ArrayList<String>> = ArrayList<ArrayList<String>>()
    /**
     * These are nested lists for the three-level picker. cityNames[i] holds the cities of
     * cityList[i], and districtNames[i][j] holds the districts of city j in province i.
     */
    val districtNames: ArrayList<ArrayList<ArrayList<String>>> =
        ArrayList<ArrayList<ArrayList<String>>>()


    override fun onError2(tag: Int, e: Throwable) {
        super.onError2(tag, e)
    }

    /**
     * Only tags 100 and 101 reach handleResponse. Any other tag stops after the base class call.
     */
    override fun onSuccess2(tag: Int, myResponse: MyResponse<Any>) {
        super.onSuccess2(tag, myResponse)
        myResponse.toString()
        if(tag == 100) {
            handleResponse(tag, myResponse)
        }else if(tag == 101) {
            //删除收获地址
            handleResponse(tag, myResponse)
        }
    }

    override fun onComplete2(tag: Int) {}

    override fun onCancel2(tag: Int) {
        super.onCancel2(tag)
    }

    /**
     * Set from the location result in onActivityResult. When non-null, the save click takes the
     * region and street from it instead of parsing the typed region text.
     */
    var location: AddLocationEntity? = null

    /**
     * Handles only a RESULT_OK reply to request code 256 with non-null data. The region field
     * becomes provinceName + cityName + adName and the address field becomes snippet + title,
     * while location keeps the entity for the next save.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK){
            when(requestCode){
                256 -> {
                    if(data == null) return
                    location = data.getParcelableExtra<AddLocationEntity>("intent_parcelable")
                    if(location != null) {
                        var shen_shi_qu = ""
                        shen_shi_qu = shen_shi_qu + location!!.provinceName
                        shen_shi_qu = shen_shi_qu + location!!.cityName
                        shen_shi_qu = shen_shi_qu + location!!.adName

                        var address = ""
                        address = address + location!!.snippet
                        address = address + location!!.title
                        val et_shen_shi_qu: EditText = findViewById(R.id.et_shen_shi_qu)
                        et_shen_shi_qu.setText(shen_shi_qu)
                        val et_address: EditText = findViewById(R.id.et_address)
                        et_address.setText(address)
                    }
                }
            }
        }
    }

    var lastInput: String? = null
    var lastQuery: String? = null
}
