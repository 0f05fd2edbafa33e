package com.huawei.base.http.retrofit.entry;

import g0.c.l;

/**
 * Implementations supply the request stream that the caller subscribes to.
 */
public interface RxEntry<T> {

    l<T> getObservable();
}
