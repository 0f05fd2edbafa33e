/* Stand-in for lljjcoder CityPicker (not served): a city of the picker. */
package com.lljjcoder.style.citylist.bean;

public class CityInfoBean {
}
