package com.huawei.shortvideo.edit.data;

import com.google.gson.Gson;

/** Reads an effect description file (JSON) into its bean. */
public class ParseJsonFile {
    /**
     * Makes a new Gson on each call. Null or empty json gives null.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}
