/*
 * Gson is thread-safe, so every caller can use INSTANCE.gson concurrently without creating its
 * own.
 */
package app.net.gson;

import com.google.gson.Gson;

import org.jetbrains.annotations.NotNull;

// 全局使用的Gson单例
public final class GsonHolder {
    @NotNull
    public static final GsonHolder INSTANCE = new GsonHolder();

    @NotNull
    public final Gson gson = new Gson();

}
