/*
 * Loads the province.json data for EditUserInfoActivity's province and city picker. run reads the
 * file, parses each array element into a JsonBean and stores the list as cityList. It then builds,
 * for each province, a list of city names in cityNameLists and a list of district lists in
 * districtNameLists, and finally sets cityDataLoaded. ProvinceCityPickerListener later indexes
 * cityList and cityNameLists with the same province position, so these lists must stay aligned.
 */
package app.me.listeners2;

import com.google.gson.Gson;
import com.jalsara.mbdh.me.EditUserInfoActivity;
import com.zenravia.pickerview.GetJsonDataUtil;
import com.zenravia.pickerview.JsonBean;

import app.util.Helpers;

import java.util.ArrayList;

import org.json.JSONArray;

public final class ProvinceDataLoader implements Runnable {
    public final EditUserInfoActivity activity;

    public ProvinceDataLoader(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String json = new GetJsonDataUtil().getJson(this.activity, "province.json");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(json, "GetJsonDataUtil().getJson(this, \"province.json\")");
        ArrayList<JsonBean> jsonBean = new ArrayList<>();

        JSONArray data;
        try {
            data = new JSONArray(json);
            Gson gson = new Gson();
            int length = data.length();
            int index = 0;

            while (index < length) {
                Object bean = gson.fromJson(data.optJSONObject(index).toString(), JsonBean.class);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bean, "gson.fromJson(data.optJS…(), JsonBean::class.java)");
                jsonBean.add((JsonBean) bean);
                ++index;
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.cityDataLoaded = false;
        }

        String.valueOf(jsonBean);
        this.activity.cityList = jsonBean;

        // cityNameLists and districtNameLists are only appended to, so entry i matches cityList
        // entry i only if both start empty.
        for (int i = 0, j = jsonBean.size(); i < j; ++i) {
            ArrayList<String> cityList = new ArrayList<>();
            ArrayList<ArrayList<String>> area = new ArrayList<>();
            int cityCount = jsonBean.get(i).getCityList().size();

            for (int c = 0; c < cityCount; ++c) {
                cityList.add(((JsonBean.CityBean) Helpers.getCityAt(jsonBean.get(i), c, "jsonBean[i].cityList[c]")).getName());
                // Example: cities X with no area and Y with areas give an area list holding only
                // Y's districts, at index 0.
                if (((JsonBean.CityBean) Helpers.getCityAt(jsonBean.get(i), c, "jsonBean[i].cityList[c]")).getArea() != null) {
                    ArrayList<String> subArea = new ArrayList<>();
                    subArea.addAll(((JsonBean.CityBean) Helpers.getCityAt(jsonBean.get(i), c, "jsonBean[i].cityList[c]")).getArea());
                    area.add(subArea);
                }
            }

            this.activity.cityNameLists.add(cityList);
            this.activity.districtNameLists.add(area);
        }

        this.activity.cityDataLoaded = true;
    }
}
