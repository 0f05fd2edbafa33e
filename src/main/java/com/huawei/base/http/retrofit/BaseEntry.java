/*
 * Base for request entries: subclasses supply getObservable, and each instance grabs the shared
 * RetrofitServiceManager at construction.
 */
package com.huawei.base.http.retrofit;

import com.huawei.base.http.retrofit.entry.RxEntry;

public abstract class BaseEntry<T> implements RxEntry<T> {
    public RetrofitServiceManager api;

    public BaseEntry(){
        api = RetrofitServiceManager.get();
    }
}
