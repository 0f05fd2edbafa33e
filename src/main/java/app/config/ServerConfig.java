/*
 * Builds the server base URL once, during class initialization, from the static scheme, host and
 * port fields. It also lets callers replace that URL and store it in shared preferences. Changing
 * host, the ports or useTestServer afterwards leaves baseUrl as it is; only saveBaseUrl or a
 * direct assignment changes it.
 */
package app.config;

import android.content.Context;
import android.text.TextUtils;

import app.util.Helpers;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ServerConfig {
  public static final ServerConfig INSTANCE;
  @JvmField
  @NotNull
  public static String host;
  @JvmField
  @NotNull
  public static String testHost;
  @JvmField
  @NotNull
  public static String baseUrl;
  @JvmField
  public static boolean useTestServer;
  @JvmField
  @NotNull
  public static String httpScheme;
  @JvmField
  @NotNull
  public static String httpPort;
  @JvmField
  @NotNull
  public static String httpsScheme;
  @JvmField
  @NotNull
  public static String plainPort;

  static {
    INSTANCE = new ServerConfig();
    httpScheme = "http";
    httpPort = "9998";
    httpsScheme = "https";
    plainPort = "";
    host = "api.service.example";
    testHost = "203.0.113.10";
    boolean test = useTestServer;
    StringBuilder url = new StringBuilder().append(test ? httpScheme : httpsScheme).append("://")
        .append(test ? testHost : host);
    // ":port" is only appended when the port of the chosen server is set
    String port = "";
    // In test mode the port comes from httpPort, otherwise from plainPort. With test set, this
    // would add ":9998" after testHost.
    if (test) {
      if (!TextUtils.isEmpty(httpPort)) {
        port = Helpers.builderOf(':').append(httpPort).toString();
      }
    } else if (!TextUtils.isEmpty(plainPort)) {
      port = Helpers.builderOf(':').append(plainPort).toString();
    }
    baseUrl = url.append(port).toString();
  }

  /**
   * A null url keeps the current baseUrl. In either case baseUrl is written under the key
   * "sp_path" in the preferences file named after the package plus "_preferences", using mode 0.
   * apply() queues the disk write rather than waiting for it.
   */
  public final void saveBaseUrl(@Nullable Context context, @Nullable String url) {
    if (url != null) {
      baseUrl = url;
    }
    context.getSharedPreferences(context.getPackageName() + "_preferences", 0)
        .edit()
        .putString("sp_path", baseUrl)
        .apply();
  }
}
