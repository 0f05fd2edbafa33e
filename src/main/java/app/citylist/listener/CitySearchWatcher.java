/*
 * Filters the activity's city list as the search text changes and pushes the result into the
 * shared CityAdapter. Empty text shows the full cityItems list. Any other text keeps the items
 * whose name contains it or whose pinyinHelper conversion starts with it. The chosen list is
 * sorted with the activity's sorter, then set as the adapter's list, and notifyDataSetChanged is
 * called.
 */
package app.citylist.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.citypicker.style.list.sort.CityAdapter;
import app.citypicker.style.list.sort.CityItem;

import com.jalsara.mbdh.city.CityListSelect2Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 输入框搜索文本内容变化监听
 */
public class CitySearchWatcher implements TextWatcher {

    public final CityListSelect2Activity activity;

    public CitySearchWatcher(CityListSelect2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        String filterStr = s.toString();
        List<CityItem> filterDateList = new ArrayList<>();
        List<CityItem> shownList = filterDateList;
        if (TextUtils.isEmpty(filterStr)) {
            // In this branch the sort below runs in place on the activity's own cityItems list,
            // not on a copy.
            shownList = activity.cityItems;
        } else {
            filterDateList.clear();
            for (CityItem item : activity.cityItems) {
                String name = item.name;
                // 名称包含输入内容，或转换后的名称以输入内容开头
                if (name.contains(filterStr) || activity.pinyinHelper.toPinyin(name).startsWith(filterStr)) {
                    filterDateList.add(item);
                }
            }
        }
        Collections.sort(shownList, activity.sorter);
        CityAdapter adapter = activity.cityAdapter;
        adapter.list = shownList;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
