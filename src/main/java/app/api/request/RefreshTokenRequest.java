/*
 * Implements token renewal by posting the given params to the refresh-token endpoint and running
 * the call through SchedulerTransformer. The outcome goes, under the caller's taskId, to the
 * listener supplied at construction.
 */
package app.api.request;

import app.api.listener.ResultListener;
import app.net.observer.SimpleResponseObserver;
import app.net.api.ApiRequest;
import app.net.rx.SchedulerTransformer;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class RefreshTokenRequest implements ApiRequestCallback {

    public final ResultListener listener;

    public RefreshTokenRequest(@NotNull ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void refreshToken(int taskId,@NotNull Map<String,Object> params) {
        ApiRequest request = new ApiRequest(params, "/api/platform/user/open/refresh-token", null, null);
        // The observer is an anonymous subclass with no overrides, so every callback behaves as
        // SimpleResponseObserver defines it.
        request.post().compose(new SchedulerTransformer()).subscribe(new SimpleResponseObserver(taskId, listener) {
        });
    }
}
