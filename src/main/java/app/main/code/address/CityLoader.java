/*
 * Reads province.json through GetJsonDataUtil and parses each array entry with Gson into a
 * JsonBean. It then appends each province's city names and district names to the address screen's
 * lists, and finally stores the provinces and flags the data as loaded.
 */
package app.main.code.address;

import com.google.gson.Gson;
import com.jalsara.mbdh.address.AddAddressActivity;
import com.zenravia.pickerview.GetJsonDataUtil;
import com.zenravia.pickerview.JsonBean;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * Loads the bundled province.json into the address screen's province, city and district lists
 * for its region picker, then marks them loaded.
 */
public final class CityLoader implements Runnable {
    public final AddAddressActivity activity;

    public CityLoader(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String json = new GetJsonDataUtil().getJson(activity, "province.json");
        ArrayList<JsonBean> provinces = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(json);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                provinces.add(gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (JsonBean province : provinces) {
            ArrayList<String> cities = new ArrayList<>();
            ArrayList<ArrayList<String>> districts = new ArrayList<>();
            for (JsonBean.CityBean city : province.getCityList()) {
                cities.add(city.getName());
                // A city without districts gets an empty list, so district list j still belongs to
                // city j.
                districts.add(city.getArea() == null ? new ArrayList<>() : new ArrayList<>(city.getArea()));
            }
            // Both lists grow in the same loop, so index i in each matches province i in the city
            // list set below.
            activity.getCityNames().add(cities);
            activity.getDistrictNames().add(districts);
        }
        activity.setCityList(provinces);
        // Set last, after every list is filled.
        activity.setLoaded(true);
    }
}
