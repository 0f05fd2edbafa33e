/*
 * Relays an RxJava response stream to a ResultListener, tagging every callback with the request
 * tag so one listener can tell requests apart. onSubscribe, onError and onComplete pass straight
 * through. onNext casts each result to MyResponse and routes it by its code: a few codes reach
 * onSuccess, some are dropped silently, and the rest only show a toast.
 */
package app.net.observer;

import android.text.TextUtils;

import com.zenravia.base.app.BaseApp;
import com.zenravia.net.net.response.MyResponse;

import app.net.callback.ResponseCallback;
import app.api.listener.ResultListener;
import app.toast.ToastUtils;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public class ResponseObserver extends ResponseCallback {

    /**
     * Public and mutable; every callback checks it for null, so clearing it silences further
     * callbacks.
     */
    public ResultListener presenter;
    public int tag;

    public ResponseObserver(int tag, @NotNull ResultListener iPresenter) {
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
        // The cast throws if the stream emits anything other than MyResponse.
        MyResponse myResponse = (MyResponse) result;
        String msg;
        String code = myResponse.getCode();
        if (code != null) {

            // Codes E997002001, E100014006 and 99888 produce neither a callback nor a toast.
            switch (code) {
                case "E997002001":
                    break;
                case "E997003000":
                    msg = getClass().getSimpleName() + " MyObserver , onNext " + " , tag=" + this.tag + " , myResponse=" + myResponse + " , RESP_CODE_ERROR_E997003000";
                    if (presenter != null) {
                        presenter.onSuccess(this.tag, myResponse);
                    }
                    break;
                case "E997007000":
                    if (presenter != null) {
                        presenter.onSuccess(this.tag, myResponse);
                    }
                    break;
                case "E997007017":
                    if (presenter != null) {
                        presenter.onSuccess(this.tag, myResponse);
                    }
                    break;
                // This response is passed on only when the data's string form is exactly the
                // live-streaming message; other data for this code is dropped.
                case "E100006002":
                    if (myResponse.getData() != null) {
                        msg = myResponse.getData().toString();
                        if (!TextUtils.isEmpty(msg) && "您正在直播中！".equals(msg)) {
                            if (presenter != null) {
                                presenter.onSuccess(this.tag, myResponse);
                            }
                        }
                    }
                    break;
                case "E100014006":
                    break;
                // Success needs non-null data whose string form is not empty. A "0" response
                // without data reaches neither onSuccess nor a toast.
                case "0":
                    if (myResponse.getData() != null && !TextUtils.isEmpty(myResponse.getData().toString())) {
                        if (presenter != null) {
                            presenter.onSuccess(this.tag, myResponse);
                        }
                    }
                    break;
                case "-2":
                    ToastUtils.showToast(BaseApp.getInstance(), myResponse.getData() != null ? myResponse.getData().toString() : "");
                    break;
                case "99888":
                    break;
                // Unknown codes, like a null code below, toast the data or a generic server-error
                // message and never reach the listener.
                default:
                    ToastUtils.showToast(BaseApp.getInstance(), myResponse.getData() != null ? myResponse.getData().toString() : "服务器开小差了，请联系系统管理员！");
                    break;
            }
        } else {
            ToastUtils.showToast(BaseApp.getInstance(), myResponse.getData() != null ? myResponse.getData().toString() : "服务器开小差了，请联系系统管理员！");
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
