/*
 * Contract for types that expose their request as an RxJava Observable of T.
 */
package com.huawei.base.http.retrofit.entry;

import io.reactivex.Observable;

public interface RxEntry<T> {

    Observable<T> getObservable();
}
