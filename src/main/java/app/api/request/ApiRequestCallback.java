/*
 * Single-method contract for renewing a token, keyed by a taskId and a non-null parameter map.
 */
package app.api.request;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface ApiRequestCallback {
    void refreshToken(int taskId , @NotNull Map<String, Object> params);
}
