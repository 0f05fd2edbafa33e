package com.huawei.shortvideo.douvideo.bean;

import java.util.ArrayList;

/** assets/filter/fxinfo.json: the bundled filters. */
public class FilterJsonFileInfo {
    /**
     * Starts empty, so a file without fxInfoList still gives an empty list rather than null.
     */
    public ArrayList<JsonFileInfo> fxInfoList = new ArrayList<>();

    public static class JsonFileInfo {
        public String name;
        public String imageName;
        public String color;
        /** "package" for a .videofx package installed from assets, else a built-in effect name. */
        public String type;
        public String fxFileName;
        public String fxLicFileName;
    }
}
