/*
 * Second listener contract that mirrors ResultListener's four taskId-keyed callbacks under names
 * ending in 2. It adds onCancel2, which carries only the taskId.
 */
package app.api.response;

import com.zenravia.net.net.response.MyResponse;

import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public interface ResponseListener {
    /**
     *
     * @param taskId 请求标识
     * @param response 接口返回值
     */
    void onSuccess2(int taskId , @NotNull MyResponse<Object> response);
    void onError2(int taskId , @NotNull Throwable e);
    void onComplete2(int taskId);
    void onSubscribe2(int taskId , @NotNull Disposable d);
    void onCancel2(int taskId);
}
