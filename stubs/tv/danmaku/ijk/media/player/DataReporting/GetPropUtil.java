/* Stand-in for the ijkplayer fork's device-property reader (DataReporting.GetPropUtil), which no registry serves. */
package tv.danmaku.ijk.media.player.DataReporting;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * Gathers device and process figures as strings and numbers. The UUID is one static value shared
 * by every instance, and setUUID replaces it. getCpuRate measures CPU time against wall time since
 * the last call or since construction: 50 ms of CPU over 200 ms gives 25.
 */
public class GetPropUtil {
    private static String uuid = UUID.randomUUID().toString();
    private final Context context;
    private long lastCpuTime = Process.getElapsedCpuTime();
    private long lastWallTime = SystemClock.elapsedRealtime();

    public GetPropUtil(Context context) {
        this.context = context;
    }

    public static void setUUID() {
        uuid = UUID.randomUUID().toString();
    }

    public static String getUUID() {
        return uuid;
    }

    public static String getTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String getCpuModel() {
        return Build.HARDWARE;
    }

    /** Memory used by this process, in KB. */
    public static long getMemoryUse() {
        Runtime rt = Runtime.getRuntime();
        return (rt.totalMemory() - rt.freeMemory()) / 1024;
    }

    /** Percent of one CPU this process used since the last call. */
    public double getCpuRate() {
        long cpu = Process.getElapsedCpuTime();
        long wall = SystemClock.elapsedRealtime();
        double rate = wall > lastWallTime ? (cpu - lastCpuTime) * 100.0 / (wall - lastWallTime) : 0;
        lastCpuTime = cpu;
        lastWallTime = wall;
        return Math.max(0, rate);
    }

    public String getPackageName(Context ctx) {
        return ctx == null ? "" : ctx.getPackageName();
    }

    public String GetNetworkType() {
        ConnectivityManager cm = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : info.getTypeName();
    }

    public String getProvidersName() {
        TelephonyManager tm = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }
}
