/*
 * Relays every RxJava callback to a ResultListener with the request tag, casting each emitted item
 * to MyResponse and handing it to onSuccess whatever its code. Unlike ResponseObserver, it shows
 * no toasts and filters nothing, so the listener must check codes itself.
 */
package app.net.observer;

import com.zenravia.net.net.response.MyResponse;

import app.net.callback.ResponseCallback;
import app.api.listener.ResultListener;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

/**
 * 将每个响应直接交给 presenter
 */
public class SimpleResponseObserver extends ResponseCallback {

    public ResultListener presenter;
    public int tag;

    public SimpleResponseObserver(int tag, @NotNull ResultListener iPresenter) {
        super(tag);
        this.presenter = iPresenter;
        this.tag = tag;
    }

    @Override
    public void onSubscribe(@NotNull Disposable disposable) {

        if (presenter != null) {
            presenter.onSubscribe(this.tag, disposable);
        }

    }

    @Override
    public void onNext(Object result) {

        if (presenter != null) {
            // A non-MyResponse item makes this cast throw.
            presenter.onSuccess(this.tag, (MyResponse) result);
        }

    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        if (presenter != null) {
            presenter.onError(tag, throwable);
        }
    }

    @Override
    public void onComplete() {
        if (presenter != null) {
            presenter.onComplete(this.tag);
        }
    }


}
