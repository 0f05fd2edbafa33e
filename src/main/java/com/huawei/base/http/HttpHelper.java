/*
 * RxJava transformers that put an Observable's subscription on the io scheduler and deliver
 * results on the Android main thread. Two of them also dispose on io, and one of those also binds
 * the stream to a lifecycle transformer.
 */
package com.huawei.base.http;

import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableUnsubscribeOn;
import io.reactivex.schedulers.Schedulers;

public class HttpHelper {
    /**
     * io线程订阅，回到主线程
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 根据请求结果，结合lifecycle手动切断
     */
    public static <T> ObservableTransformer<T, T> applyResult(final LifecycleTransformer<T> transformer) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                Scheduler io = Schedulers.io();
                // The lifecycle transformer is composed before subscribeOn, so it acts on the
                // upstream itself, ahead of the thread switches.
                Observable<T> subscribed = upstream
                        .compose(transformer)
                        .subscribeOn(io);
                // Wrapping in ObservableUnsubscribeOn with the same io scheduler makes disposal of
                // the upstream run on io rather than on the disposing thread.
                return new ObservableUnsubscribeOn<>(subscribed, io)
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 生命周期没有被切断且回到主线程
     */
    public static <T> ObservableTransformer<T, T> applyNoLifecycle() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                Scheduler io = Schedulers.io();
                Observable<T> subscribed = upstream
                        .subscribeOn(io);
                // Subscribes and disposes on io just as applyResult does, but nothing ties the
                // stream to a lifecycle, so it runs until it completes, errors or the caller
                // disposes it.
                return new ObservableUnsubscribeOn<>(subscribed, io)
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
