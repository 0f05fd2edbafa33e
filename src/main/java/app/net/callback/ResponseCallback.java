/*
 * Base RxJava observer for responses of type MyResponse; subscribing does nothing here, so
 * subclasses supply onNext, onError and onComplete.
 */
package app.net.callback;

import com.zenravia.net.net.response.MyResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ResponseCallback<T extends MyResponse> implements Observer<T> {
    public ResponseCallback(int i) {}

    /**
     * 被观察者和观察者建立订阅
     *
     * @param d Disposable 句柄，用来随时断开订阅
     */


    @Override
    public void onSubscribe(Disposable d)
    {

    }



}
