package com.huawei.base.util;

import com.tencent.mmkv.MMKV;

/** The signed-in user's access token, as the app stores it. */
public final class AccessTokenUitl {
    private AccessTokenUitl() {
    }

    public static String getAccessToken() {
        // This gives an empty string when nothing is stored under this key.
        return MMKV.defaultMMKV().decodeString("sp_access_token", "");
    }
}
