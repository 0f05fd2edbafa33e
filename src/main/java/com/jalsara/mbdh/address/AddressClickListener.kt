/*
 * Handles the save, location and delete clicks of AddAddressActivity in one class; index picks the
 * action, and target is cast to the activity inside each branch. Index 0 checks the form fields in
 * order, stops at the first failing field with a toast, and calls saveAddress. Index 1 opens a
 * three-level province, city and district picker over the activity's loaded lists. Index 2 sends a
 * delete request, and any other index throws NullPointerException on click.
 */
package com.jalsara.mbdh.address

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.EditText

import app.layout.ViewUtils
import app.main.code.address.CitySelectListener
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.view.OptionsPickerView
import app.toast.ToastUtils

import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.ReceivingAddressEntity
import com.tencent.mmkv.MMKV

import java.util.ArrayList
import java.util.HashMap

/**
 * target is typed Any, so a target that is not an AddAddressActivity fails with ClassCastException
 * only when it is clicked.
 */
class AddressClickListener(val index: Int, val target: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                val mActivity: AddAddressActivity = target as AddAddressActivity
                val TAG = AddAddressActivity.defaultTag
                val name = mActivity.findViewById<EditText>(R.id.et_name).text.toString()
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast("请填写收货人姓名")
                    return
                }
                val phone = mActivity.findViewById<EditText>(R.id.et_phone).text.toString()
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast("请填写收货人手机号")
                    return
                }
                // The phone must have exactly 11 characters. A 10-character entry, for example,
                // shows a toast and nothing is saved; only the length is checked.
                if (phone.length != 11) {
                    ToastUtils.showToast(mActivity.getMActivity(), "请输入正确的手机号")
                    return
                }
                val city = mActivity.findViewById<EditText>(R.id.et_shen_shi_qu).text.toString()
                if (TextUtils.isEmpty(city)) {
                    ToastUtils.showToast("请填写省市区县、乡镇等")
                    return
                }
                // With a picked location, the street text comes from snippet + title, so the typed
                // address field is not checked for emptiness on this path.
                if (mActivity.location != null) {
                    val province: String? = mActivity.location!!.provinceName
                    val cityName: String? = mActivity.location!!.cityName
                    val area: String? = mActivity.location!!.adName
                    val address: String = mActivity.location!!.snippet + mActivity.location!!.title
                    val yzbm: String = mActivity.findViewById<EditText>(R.id.et_yzbm).text.toString()
                    if (TextUtils.isEmpty(yzbm)) {
                        ToastUtils.showToast("请填写邮政编码")
                        return
                    }
                    mActivity.saveAddress(name, phone, province, cityName, area, address, yzbm)
                } else {
                    //解析
                    val result: ArrayList<Map<String, String?>> = ViewUtils.parseAddress(city) as ArrayList<Map<String, String?>>
                    if (result.size > 0) {
                        val map: Map<String, String?> = result.get(0)
                        val province: String? = if (TextUtils.isEmpty(map.get("province"))) null else map["province"]
                        val cityName: String? = if (TextUtils.isEmpty(map.get("city"))) null else map["city"]
                        val area: String? = if (TextUtils.isEmpty(map.get("county"))) null else map["county"]
                        val address: String = mActivity.findViewById<EditText>(R.id.et_address).text.toString()
                        if (TextUtils.isEmpty(address)) {
                            ToastUtils.showToast("请填写街道、楼牌号等")
                            return
                        }
                        val yzbm: String = mActivity.findViewById<EditText>(R.id.et_yzbm).text.toString()
                        if (TextUtils.isEmpty(yzbm)) {
                            ToastUtils.showToast("请填写邮政编码")
                            return
                        }
                        mActivity.saveAddress(name, phone, province, cityName, area, address, yzbm)
                    } else {
                        ToastUtils.showToast("请填写省市区县、乡镇等")
                    }
                }
            }
            1 -> {
                val mActivity: AddAddressActivity = target as AddAddressActivity
                val TAG = AddAddressActivity.defaultTag
                mActivity.getMActivity()
                // Before the city lists are loaded, the click does nothing and shows no message.
                if (mActivity.isLoaded) {
                    //选项选择器
                    val selectListener = CitySelectListener(mActivity)
                    val config = PickerOptions(1)
                    config.context = mActivity
                    config.optionsSelectListener = selectListener
                    config.textContentTitle = "城市选择"
                    config.dividerColor = Color.BLACK
                    config.textColorCenter = Color.BLACK
                    config.textSizeContent = 20
                    val pvOptions: OptionsPickerView<Any> = OptionsPickerView<Any>(config)
                    // The lists are passed as parallel levels: cityNames[i] belongs to
                    // cityList[i], and districtNames[i][j] belongs to that city. The selection
                    // goes to CitySelectListener.
                    pvOptions.setPicker(mActivity.cityList as List<Any>, mActivity.cityNames as List<List<Any>>, mActivity.districtNames as List<List<List<Any>>>) //三级选择器
                    pvOptions.show()
                }
            }
            2 -> {
                val mActivity: AddAddressActivity = target as AddAddressActivity
                val TAG = AddAddressActivity.defaultTag
                // Delete needs both a stored access token and an address being edited; otherwise
                // the click does nothing.
                val spAccessToken: String = MMKV.defaultMMKV().decodeString("sp_access_token", "") ?: ""
                if (!TextUtils.isEmpty(spAccessToken)) {
                    val httpServer = mActivity.httpServer
                    if (mActivity.address != null) {
                        val addressId: Int = (mActivity.address as ReceivingAddressEntity).addressId
                        val map: MutableMap<String, Any> = HashMap<String, Any>()
                        map.put("access_token", spAccessToken)
                        map.put("addressId", addressId)
                        // Tag 101 routes the reply through onSuccess2 to handleResponse, which
                        // closes the screen. Unlike saveAddress, no connectivity check runs before
                        // this call.
                        httpServer.deleteAddress(101, map)
                    }
                }
            }
            else -> {
                throw NullPointerException()
            }
        }
    }
}
