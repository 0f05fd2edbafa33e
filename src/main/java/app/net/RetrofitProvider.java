package app.net;

import com.zenravia.net.app.ConfigKeys;

import java.util.HashMap;
import java.util.Objects;

import q0.c0.a.f;
import q0.z;

import app.config2.AppConfig;

/**
 * Base URL and service builder are fixed at class load, so configuration must be complete before
 * first use.
 */
public final class RetrofitProvider {

    public static final z retrofit;
    public static final String baseUrl;

    static {
        ConfigKeys key = ConfigKeys.API_HOST;
        // Initialises the configuration holder before reading its values
        Objects.requireNonNull(AppConfig.ConfigHolder.INSTANCE);
        HashMap<Object, Object> values = AppConfig.sValues;
        // Unboxing the flag would fail if the holder had never put it, hence the line above.
        if (!(Boolean) values.get(ConfigKeys.CONFIG_READY.name())) {
            throw new RuntimeException("Configuration is not ready,call configure()");
        }
        // API_HOST is looked up by the enum key, matching how setHost stores it.
        if (values.get(key) == null) {
            throw new NullPointerException(key.toString() + " IS NULL");
        }
        baseUrl = (String) values.get(key);
        z.b_2 retrofitBuilder = new z.b_2();
        retrofitBuilder.a(baseUrl);

        q0.d0.a.a converteFactory = q0.d0.a.a.c();

        retrofitBuilder.d.add(converteFactory);

        f callAdapterFactory = new f(null, false);

        retrofitBuilder.e.add(callAdapterFactory);
        // Reuses the shared client so every service gets the token interceptor.
        retrofitBuilder.c(ApiClient.client);
        retrofit = retrofitBuilder.b();

    }
}
