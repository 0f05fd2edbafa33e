/*
 * Callback contract for request outcomes. Every callback carries the caller's taskId, so one
 * listener can tell several requests apart.
 */
package app.api.listener;

import com.zenravia.net.net.response.MyResponse;

import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public interface ResultListener {
    void onSuccess(int taskId , @NotNull MyResponse<Object> result);
    void onError(int taskId , @NotNull Throwable e);
    void onComplete(int taskId );
    void onSubscribe(int taskId , @NotNull Disposable d);
}
