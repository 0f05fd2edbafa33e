/*
 * Keeps settings in a static map shared process-wide; the holder creates the one instance on first
 * use, and setReady and setHost fill what RetrofitProvider checks.
 */
package app.config2;

import com.zenravia.net.app.ConfigKeys;

import java.util.ArrayList;
import java.util.HashMap;

public class AppConfig {
    public final static HashMap<Object, Object> sValues = new HashMap<>();
    private final static ArrayList<Object> sInterceptors = new ArrayList<>();
    public static class ConfigHolder {
        public static final AppConfig INSTANCE = new AppConfig();
    }
    private AppConfig() {
        sValues.put(ConfigKeys.CONFIG_READY.name(), false);
    }
    public final void setReady() {
        sValues.put(ConfigKeys.CONFIG_READY.name(), true);
    }
    public final AppConfig setHost(String url)
    {
        // Keyed by the enum constant itself, as RetrofitProvider reads it.
        sValues.put(com.zenravia.net.app.ConfigKeys.API_HOST,url);
        return this;
    }




}
