package app.api.listener;

import com.zenravia.net.net.response.MyResponse;

import g0.c.w.b_2;

import org.jetbrains.annotations.NotNull;

/**
 * Each callback carries the taskId of the request it belongs to.
 */
public interface ResultListener {
    void onSuccess(int taskId , @NotNull MyResponse<Object> result);
    void onError(int taskId , @NotNull Throwable e);
    void onComplete(int taskId );
    void onSubscribe(int taskId , @NotNull b_2 d);
}
