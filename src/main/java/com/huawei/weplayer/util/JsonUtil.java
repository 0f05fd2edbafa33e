package com.huawei.weplayer.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class JsonUtil {
    /**
     * 将Object转化成Json格式字符串
     *
     * @param bean 对象
     * @return Json格式字符串
     */
    public static <T> String objectToString(T bean) {
        Gson gson = new Gson();
        // A new Gson instance is built on every call, so no state carries over between calls.
        return gson.toJson(bean);
    }

    /**
     * 将Json格式字符串转换成列表对象
     *
     * @param str   Json格式字符串
     * @param cls   列表对象类型
     * @return      列表对象
     */
    public static <T> List<T> stringToList(String str, Class<T> cls) {
        Gson gson = new Gson();
        // A fresh list is returned on every call, in the order the elements are read from the
        // input.
        List<T> list = new ArrayList<T>();
        for (JsonElement jsonElement : new JsonParser().parse(str).getAsJsonArray()) {
            list.add(gson.fromJson(jsonElement, cls));
        }
        return list;
    }

    /**
     * 将Json格式字符串转换成对象
     *
     * @param str   Json格式字符串
     * @param cls   对象类型
     * @return      对象
     */
    public static Object stringToObject(String str, Class cls) {
        Gson gson = new Gson();
        // The caller must cast the result to the requested class.
        return gson.fromJson(str, cls);
    }
}
