/*
 * Handles every click on the profile editor through one integer action code, and each branch casts
 * its target to EditUserInfoActivity. Code 0 checks the avatar, name and code, collects the other
 * form values into a parameter map and submits it through the activity's presenter under tag 101
 * or 102; the reply arrives in the activity's onSuccess. Codes 1 and 2 open the image selector
 * with request code 256, code 3 builds a birthday picker and code 4 shows a province and city
 * picker. Saving reads the activity's photoUrl, birthday, province, city, entryMode and presenter
 * at click time, so those must be set before the tap.
 */
package com.jalsara.mbdh.me

import android.app.Application
import android.graphics.Color
import android.net.ConnectivityManager
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.layout.ViewUtils
import app.me.listeners2.BirthdaySelectListener
import app.me.listeners2.ProvinceCityPickerListener
import app.me.listeners2.TimePickerLayout
import app.ui.dialog.ImageSelector
import app.toast.ToastUtils
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.jalsara.mbdh.R
import com.zenravia.base.app.BaseApp
import com.tencent.mmkv.MMKV
import java.util.Calendar

/**
 * mAction picks the branch and mTarget must be an EditUserInfoActivity, since every handled branch
 * casts it with as. Any other type throws ClassCastException on click, and any code outside 0 to 4
 * throws NullPointerException.
 */
class ActionClickListener(val mAction: Int, val mTarget: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mAction) {
            // 保存
            0 -> {
                /**
                 * 完整性校验: 头像、名字、悦码不能为空
                 */
                val userEditActivity = mTarget as EditUserInfoActivity

                // A newly uploaded photoUrl wins. Without one, the existing profile photo is
                // copied into photoUrl so the save resends it. If neither exists, a toast asks for
                // an avatar and nothing is sent.
                if (TextUtils.isEmpty(userEditActivity.photoUrl)) {
                    if (null == userEditActivity.userInfo) {
                        ToastUtils.showToast("请上传头像")
                        return
                    } else if (TextUtils.isEmpty(userEditActivity.userInfo!!.photo)) {
                        ToastUtils.showToast("请上传头像")
                        return
                    } else {
                        userEditActivity.photoUrl = userEditActivity.userInfo!!.photo
                    }
                }

                val nicknameText = userEditActivity.findViewById<TextView>(R.id.et_nickname)
                val nickname = nicknameText.text.toString()
                // Checks stop at the first empty required field, in the order photo, name, code,
                // and each shows its own toast. All other fields are optional and are only added
                // when non-empty.
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtils.showToast("请输入名字")
                    return
                }

                val vipcodeText = userEditActivity.findViewById<TextView>(R.id.et_vipcode)
                val vipcode = vipcodeText.text.toString()
                if (TextUtils.isEmpty(vipcode)) {
                    ToastUtils.showToast("请输入悦码")
                    return
                }

                val introductionText = userEditActivity.findViewById<TextView>(R.id.et_introduction)
                introductionText.text.toString()
                val photoUrl = userEditActivity.photoUrl ?: return

                // 访问令牌
                val mmkv = MMKV.defaultMMKV()
                // A missing token or a null presenter ends the save silently, with no toast. The
                // presenter is only set in the activity's initViews.
                val accessToken = mmkv.decodeString("sp_access_token", "")
                if (TextUtils.isEmpty(accessToken) || null == userEditActivity.presenter)
                    return

                val params = HashMap<String, Any>()
                params["access_token"] = accessToken
                params["photo"] = photoUrl
                params["nickname"] = nickname
                params["vipcode"] = vipcode

                // Only a non-empty introduction is sent, so clearing the field leaves the key out
                // of the map rather than sending an empty value.
                val introduction = userEditActivity.findViewById<TextView>(R.id.et_introduction).text.toString()
                if (!TextUtils.isEmpty(introduction))
                    params["introduction"] = introduction

                // 性别修改
                val gender = userEditActivity.findViewById<TextView>(R.id.tv_gender)
                val gender_text = gender.text.toString()
                if (!TextUtils.isEmpty(gender_text)) {
                    // Text containing 男 maps to Male. Any other non-empty text maps to Female,
                    // which covers the 女 that the activity's gender dialog writes.
                    val genderValue = if (gender_text.contains("男")) "Male" else "Female"
                    params["gender"] = genderValue
                }

                // 生日修改
                val birthdayText = userEditActivity.findViewById<TextView>(R.id.tv_birthday)
                val birthday = birthdayText.text.toString()
                if (!TextUtils.isEmpty(birthday)) {
                    // The birthday only goes into the map when the view shows something. The
                    // activity's birthday field is then preferred over the displayed text. If the
                    // view still shows the profile birthday loaded in initData and the field was
                    // never set, that displayed text is sent unchanged.
                    if (!TextUtils.isEmpty(userEditActivity.birthday)) {
                        params["birthday"] = userEditActivity.birthday.toString()
                    } else {
                        params["birthday"] = birthday.toString()
                    }
                }

                // 地址
                val provinceCityText = userEditActivity.findViewById<TextView>(R.id.tv_province_city)
                val provinceCity = provinceCityText.text.toString()
                if (!TextUtils.isEmpty(provinceCity)) {
                    // The province and city fields are used only when both are non-empty.
                    // Otherwise the displayed text is parsed with ViewUtils.parseAddress, and the
                    // province and city entries of the first result are added, each only if
                    // non-empty. That text is built in initData as province followed directly by
                    // city.
                    if (!TextUtils.isEmpty(userEditActivity.province) && !TextUtils.isEmpty(userEditActivity.city)) {
                        params["province"] = userEditActivity.province.toString()
                        params["city"] = userEditActivity.city.toString()
                    } else {
                        val parsedAddress = ViewUtils.parseAddress(provinceCity)
                        if (parsedAddress!!.size > 0) {
                            val map = parsedAddress[0]
                            val province = map["province"]
                            if (!TextUtils.isEmpty(province)) {
                                params["province"] = province.toString()
                            }
                            val city = map["city"]
                            if (!TextUtils.isEmpty(city)) {
                                params["city"] = city.toString()
                            }
                        }
                    }
                }

                // 学校
                val schoolText = userEditActivity.findViewById<TextView>(R.id.et_school)
                val schoolText_text = schoolText.text.toString()
                if (!TextUtils.isEmpty(schoolText_text)) {
                    params["school"] = schoolText_text.toString()
                }

                // 1: 完善资料(保存后重新拉取用户信息), 其余: 修改资料
                var method: Int
                val mode: Int = userEditActivity.entryMode
                // A screen opened by launch carries intent_int 1, so it saves under tag 102 and
                // onSuccess refetches the profile. Opened through launchForResult, entryMode stays
                // 0, so it saves under tag 101 and onSuccess finishes with RESULT_OK.
                method = if (mode == 1) {
                    102
                } else {
                    101
                }

                val presenter = userEditActivity.presenter
                if (presenter != null) {
                    var isNetworkAvailable = false
                    val application: Application? = BaseApp.baseApp
                    if (application != null) {
                        // Without an available active network, onCancel2 on the view gets the
                        // same tag and no request is made. If BaseApp.baseApp is null, this is
                        // also treated as offline.
                        val connectivityManager = application.getSystemService("connectivity") as ConnectivityManager
                        val activeNetworkInfo = connectivityManager.activeNetworkInfo
                        if (activeNetworkInfo != null) {
                            isNetworkAvailable = activeNetworkInfo.isAvailable
                        }
                    }
                    if (!isNetworkAvailable) {
                        presenter.listenerRef.get()?.onCancel2(method)
                    } else {
                        // The chosen method doubles as the request tag that onSuccess switches on.
                        presenter.sender.modifyUser(method, params)
                    }
                }
            }
            // 点击头像
            1 -> {
                val userEditActivity = mTarget as EditUserInfoActivity

                // Request code 256 matches the onActivityResult branch that uploads the first
                // picked image.
                ImageSelector.showImageSelectDialog(userEditActivity.mActivity, 256)
            }
            // 点击"头像"文字
            2 -> {
                val userEditActivity = mTarget as EditUserInfoActivity

                // Tapping the label does exactly what tapping the avatar does.
                ImageSelector.showImageSelectDialog(userEditActivity.mActivity, 256)
            }
            // 生日
            3 -> {
                val userEditActivity = mTarget as EditUserInfoActivity

                val ctx = userEditActivity.mActivity
                // The selectable range runs from 1 January 1900 to the current moment. The initial
                // selection is today, and endDate copies the same instant so no later date can be
                // picked.
                val currentDate = Calendar.getInstance()
                val startDate = Calendar.getInstance()
                // Calendar months are zero-based, so 0 here is the first month.
                startDate[1900, 0] = 1
                val endDate = Calendar.getInstance()
                endDate.timeInMillis = currentDate.timeInMillis
                val selectListener = BirthdaySelectListener(userEditActivity)
                val pickerOptions = PickerOptions(2)
                pickerOptions.context = ctx
                pickerOptions.timeSelectListener = selectListener
                pickerOptions.date = currentDate
                pickerOptions.startDate = startDate
                pickerOptions.endDate = endDate
                val layoutListener = TimePickerLayout(userEditActivity)
                pickerOptions.layoutRes = R.layout.pickerview_custom_lunar
                pickerOptions.customListener = layoutListener
                // The six flags turn on the first three columns and turn off the last three. In
                // this picker library those are year, month, day, then hour, minute and second.
                pickerOptions.type = booleanArrayOf(true, true, true, false, false, false)
                pickerOptions.isCenterLabel = false
                pickerOptions.dividerColor = Color.RED // 设置选中项文字颜色
                // Each tap builds a new picker and replaces the one stored in the activity's
                // datePicker field.
                userEditActivity.datePicker = TimePickerView(pickerOptions)
                userEditActivity.datePicker!!.show()
            }
            // 省市
            4 -> {
                val userEditActivity = mTarget as EditUserInfoActivity

                val ctx = userEditActivity.mActivity

                // Until cityDataLoaded is true the tap does nothing. The list data is filled by
                // the ProvinceDataLoader thread that initData starts.
                if (userEditActivity.cityDataLoaded) {
                    val selectListener = ProvinceCityPickerListener(userEditActivity)
                    val pickerOptions = PickerOptions(1)
                    pickerOptions.context = userEditActivity
                    pickerOptions.optionsSelectListener = selectListener
                    pickerOptions.textContentTitle = "城市选择"
                    pickerOptions.dividerColor = Color.BLACK
                    pickerOptions.textColorCenter = Color.BLACK
                    pickerOptions.textSizeContent = 20
                    val pvOptions = OptionsPickerView<Any>(pickerOptions)

                    // cityList gives the first column and cityNameLists the second, where index i
                    // holds the cities of cityList[i]. The third level is null, so no district
                    // column appears.
                    pvOptions.setPicker(userEditActivity.cityList,
                            userEditActivity.cityNameLists as List<List<Any>>, null)
                    pvOptions.show()
                }
            }
            else -> throw NullPointerException()
        }
    }
}
