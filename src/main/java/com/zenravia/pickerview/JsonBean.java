package com.zenravia.pickerview;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * One province of the bundled province.json: its name and its cities, each with its districts.
 */
public class JsonBean implements IPickerViewData {

    /**
     * Field names match the keys name, city and area in province.json; the getter for city is
     * getCityList.
     */
    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    /**
     * The picker lists each province by its name.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
