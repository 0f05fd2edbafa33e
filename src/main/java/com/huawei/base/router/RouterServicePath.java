/*
 * Holds route path strings, building the update service path from a private group prefix.
 */
package com.huawei.base.router;

/**
 * 服务接口路由地址
 */
public class RouterServicePath {
    public static class UPDATE {
        private static final String UPDATE = "/update";
        /**
         * 服务接口
         */
        public static final String SERVICE_UPDATE = UPDATE + "/Update";
    }
}
