package com.jalsara.mbdh.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The cities by province (a JSON array).
 */
public class CityAllDataItem extends ArrayList<CityAllDataItem.Province> {

    /** A province and its cities. */
    public static class Province {
        private String name;
        /**
         * Stays null until filled; this class has no setter and no initializer for it.
         */
        private List<Child> child;

        public String getName() {
            return name;
        }

        public List<Child> getChild() {
            return child;
        }
    }
}
