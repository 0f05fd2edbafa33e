/*
 * Builds the shared Retrofit instance once, at class load, from the host stored in AppConfig, with
 * Gson conversion, RxJava 2 call adapters and ApiClient's client. Setup must have stored the host
 * and called setReady before this class is first touched; otherwise class loading fails with the
 * exception thrown below.
 */
package app.net;

import retrofit2.converter.gson.GsonConverterFactory;

import com.zenravia.net.app.ConfigKeys;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;

import app.config2.AppConfig;

public final class RetrofitProvider {

    public static final Retrofit retrofit;
    public static final String baseUrl;

    static {
        ConfigKeys key = ConfigKeys.API_HOST;
        // Initialises the configuration holder before reading its values
        Objects.requireNonNull(AppConfig.ConfigHolder.INSTANCE);
        HashMap<Object, Object> values = AppConfig.sValues;
        // The flag is false unless setReady ran, since creating the holder's instance stores
        // false.
        if (!(Boolean) values.get(ConfigKeys.CONFIG_READY.name())) {
            throw new RuntimeException("Configuration is not ready,call configure()");
        }
        // Checked apart from readiness: a ready config without a host still fails here.
        if (values.get(key) == null) {
            throw new NullPointerException(key.toString() + " IS NULL");
        }
        baseUrl = (String) values.get(key);
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(baseUrl);

        GsonConverterFactory converteFactory = GsonConverterFactory.create();

        retrofitBuilder.addConverterFactory(converteFactory);

        RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();

        retrofitBuilder.addCallAdapterFactory(callAdapterFactory);
        retrofitBuilder.client(ApiClient.client);
        retrofit = retrofitBuilder.build();

    }
}
