/*
 * Singleton that posts stream telemetry as JSON over HTTPS with OkHttp. init stores the context,
 * the activity manager and the interval; start creates a fresh session id and schedules run on a
 * single-thread executor with that interval as fixed delay, and stop cancels and shuts it down.
 * Each run copies encoder settings and live rates from StatsSource and EncoderStats plus process
 * memory into fields, then posts them; reportEvent sends one event code on its own thread. Both
 * request kinds carry an hourly token and a type naming periodic or event reports.
 */
package com.huawei.publishsdk;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import live.stream.encoder.stats.EncoderStats;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReporter implements Runnable {
    // 上报地址
    private String reportUrl = "https://report.example/api/v1/sdk/report?";
    private String pushUrl = "";
    private String sessionId;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object.
     */
    public static volatile PushReporter instance = null;

    private PushReporter() {
    }

    public static PushReporter getInstance() {
        if (instance == null) {
            synchronized (PushReporter.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two reporters.
                if (instance == null) {
                    instance = new PushReporter();
                }
            }
        }

        return instance;
    }

    public static String getAppName(Context context) {
        return context.getPackageName();
    }

    /**
     * getTotalPss reports kilobytes, so 51200 becomes 50.0; a negative reading or any exception,
     * including activityManager not yet set by init, leaves 0.
     */
    private double getMemoryMb() {
        double extraMemMbyte = 0;
        try {
            Debug.MemoryInfo[] memoryInfos = activityManager.getProcessMemoryInfo(new int[]{Process.myPid()});
            if (memoryInfos.length > 0) {
                int PssMem = memoryInfos[0].getTotalPss();
                if (PssMem >= 0) {
                    extraMemMbyte = PssMem / 1024.0;
                } else {
                    return extraMemMbyte;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extraMemMbyte;
    }

    /**
     * Masks each byte to 0..255 and zero-pads it, e.g. byte -1 gives "ff" and byte 10 gives "0a",
     * so 16 digest bytes make 32 characters. Empty or null input gives "", and a missing algorithm
     * or charset returns the exception's text.
     */
    public String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.update(string.getBytes("UTF-8"));
            byte[] bytes = md5.digest();
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                String str = Integer.toHexString(bytes[i] & 0xFF);
                if (str.length() == 1) {
                    stringBuffer.append("0");
                }
                stringBuffer.append(Integer.toHexString(bytes[i] & 0xFF));
            }
            return stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            return e.toString();
        } catch (UnsupportedEncodingException e) {
            return e.toString();
        }
    }

    /**
     * Ignored until init sets the context. The event is also stored in a shared field, but the
     * thread sends the value passed to this call.
     */
    public void reportEvent(final int pushevent) {
        if (context == null) {
            return;
        }
        pushEvent = pushevent;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The pattern has hour resolution in the device's default time zone, so the token
                // and its MD5 change once an hour and both report kinds send the same value within
                // that hour.
                final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd:HH");
                final Date curDate = new Date(System.currentTimeMillis());
                final String curTime = formatter.format(curDate);
                String token = "YOUR_REPORT_SECRET-" + curTime;
                String url = String.format("%stoken=%s&type=%s", getReportUrl(PushReporter.this), md5(token),
                        "push-android-event");

                // Overwrites the pushUrl field that run also writes, using HwPublisher.mRtmpUrl.
                setPushUrl(PushReporter.this, HwPublisher.mRtmpUrl);
                URL mUrl = null;
                String domain = "";
                if (getPushUrl(PushReporter.this) != null) {
                    String httpUrl = getPushUrl(PushReporter.this).replaceFirst("rtmp", "http");
                    try {

                        mUrl = new URL(httpUrl);

                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                    // If parsing failed, mUrl is still null here and the domain stays empty.
                    domain = mUrl != null ? mUrl.getHost() : "";
                }

                JSONObject jsonParam = new JSONObject();

                try {
                    // Before start the session id is null, and org.json drops a key put with a
                    // null value, so endPoint is then left out.
                    jsonParam.put("endPoint", getSessionId(PushReporter.this));
                    jsonParam.put("appName", getAppName(getContext(PushReporter.this)));
                    jsonParam.put("version", getContext(PushReporter.this).getResources().getString(R.string.sdk_version));
                    jsonParam.put("domain", domain);
                    jsonParam.put("pushEvent", pushevent);
                    // This is the time of the last periodic run, not of the event, and is 0 if run
                    // has not executed yet.
                    jsonParam.put("timestamp", getTimestamp(PushReporter.this));

                    OkHttpClient okHttpClient = new HttpClientFactory().buildClient();
                    MediaType mediatype = MediaType.parse("application/json; charset=utf-8");
                    RequestBody requestBody = RequestBody.create(mediatype, jsonParam.toString());
                    Request request = new Request.Builder().url(url).post(requestBody)
                            .addHeader("Content-Type", "application/json; charset=utf-8").build();

                    // Blocks this worker thread until the server answers.
                    okHttpClient.newCall(request).execute();
                }
                catch (
                        JSONException e) {
                    // Both JSON and network errors are logged and the event is dropped; nothing
                    // retries.
                    Log.e("sendDataTimely", "run: https updcs error");
                }

                catch (
                        IOException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * These static accessors let the anonymous thread in reportEvent reach the instance fields.
     */
    public static String getReportUrl(PushReporter pushReporter) {

        return pushReporter.reportUrl;
    }

    /**
     * Returns the value it stored, which the caller in reportEvent ignores.
     */
    public static String setPushUrl(PushReporter pushReporter, String pushUrl) {
        pushReporter.pushUrl = pushUrl;
        return pushUrl;

    }

    public static String getPushUrl(PushReporter pushReporter) {

        return pushReporter.pushUrl;
    }

    public static String getSessionId(PushReporter pushReporter) {

        return pushReporter.sessionId;
    }

    public static Context getContext(PushReporter pushReporter) {

        return pushReporter.context;
    }

    public static int getPushEvent(PushReporter pushReporter) {

        return pushReporter.pushEvent;
    }

    public static long getTimestamp(PushReporter pushReporter) {

        return pushReporter.timestamp;
    }

    @Override
    public void run() {
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd:HH");
        final Date curDate = new Date(System.currentTimeMillis());
        final String curTime = formatter.format(curDate);
        String token = "YOUR_REPORT_SECRET-" + curTime;
        String url = String.format("%stoken=%s&type=%s", reportUrl, md5(token), "push-android-peroid");

        // A new snapshot each period; the copied fields keep the last values, and reportEvent
        // reads timestamp from them.
        statsSource = StatsSource.create();

        memoryMb = getMemoryMb();
        setFps = statsSource.setFps;
        gop = statsSource.gop;
        setBitrate = statsSource.setBitrate;
        // The live rates come from static EncoderStats fields rather than from the snapshot.
        currentBitrate = EncoderStats.currentBitrate;
        currentFps = EncoderStats.fps;
        audioBitrate = EncoderStats.AudioBitrate;
        videoWidth = statsSource.videoWidth;
        videoHeight = statsSource.videoHeight;
        // Replaces whatever address reportEvent last stored.
        pushUrl = statsSource.pushUrl;
        timestamp = System.currentTimeMillis();
        cacheCount = statsSource.cacheCount;
        URL mUrl = null;
        String domain = "";
        // Unlike reportEvent, an empty address also skips the report, so that period only logs.
        if (pushUrl != null && !pushUrl.isEmpty()) {
            String httpUrl = pushUrl.replaceFirst("rtmp", "http");
            try {

                mUrl = new URL(httpUrl);

            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            domain = mUrl != null ? mUrl.getHost() : "";

            JSONObject jsonParam = new JSONObject();

            try {
                jsonParam.put("endPoint", sessionId);
                jsonParam.put("appName", getAppName(context));
                jsonParam.put("version", context.getResources().getString(R.string.sdk_version));
                jsonParam.put("memory", memoryMb);
                jsonParam.put("vSetFPS", setFps);
                jsonParam.put("vCurrentFPS", currentFps);
                jsonParam.put("vgop", gop);
                // Integer division by 1000, so 1,499,999 is reported as 1499.
                jsonParam.put("vSetBitrate", setBitrate / 1000);
                jsonParam.put("vCurrentBitrate", currentBitrate / 1000);
                jsonParam.put("videoWidth", videoWidth);
                jsonParam.put("videoHeight", videoHeight);
                jsonParam.put("aCurrentBitrate", audioBitrate / 1000);
                jsonParam.put("caches", cacheCount);
                jsonParam.put("domain", domain);
                jsonParam.put("timestamp", timestamp);

                OkHttpClient okHttpClient = new HttpClientFactory().buildClient();
                MediaType mediatype = MediaType.parse("application/json; charset=utf-8");
                RequestBody requestBody = RequestBody.create(mediatype, jsonParam.toString());
                Request request = new Request.Builder().url(url).post(requestBody)
                        .addHeader("Content-Type", "application/json; charset=utf-8").build();

                // Closing the response frees its connection; the body is never read.
                okHttpClient.newCall(request).execute().close();
            } catch (JSONException e) {
                Log.e("sendDataTimely", "run: https updcs error");
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Log.e("senddatatimely", "run senddatatimely pushUrl is null!");
        }
    }

    // API
    public void init(Context cxt, long dataInterval) {
        // Must run before start and reportEvent: start schedules with intervalMs, and a zero or
        // negative delay makes scheduleWithFixedDelay throw IllegalArgumentException, while
        // reportEvent returns early until context is set.
        activityManager = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        intervalMs = dataInterval;
        initialized = 1;
        context = cxt;
    }

    public void start() {
        Log.e("senddatatimely", "run senddatatimely start");
        // A new id per start, so reports from separate sessions differ in endPoint.
        sessionId = UUID.randomUUID().toString();
        executor = Executors.newSingleThreadScheduledExecutor();
        // The first run happens at once; each later one starts intervalMs after the previous
        // finishes, so a slow HTTP call delays the next report instead of overlapping it.
        scheduledTask = executor.scheduleWithFixedDelay(this, 0, intervalMs, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        if (scheduledTask != null) {
            // cancel(true) interrupts a run in progress; a later start creates a new executor.
            scheduledTask.cancel(true);
            scheduledTask = null;
        }
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }

    /**
     * Set only by init; while null, reportEvent does nothing.
     */
    private Context context;
    private ActivityManager activityManager;
    private ScheduledExecutorService executor;
    private ScheduledFuture<?> scheduledTask;
    private long intervalMs;
    private long initialized;
    private double memoryMb;
    private int setFps;
    private int currentFps;
    private int gop;
    private int setBitrate;
    private int currentBitrate;
    private int audioBitrate;
    private int videoWidth;
    private int videoHeight;
    /**
     * Written by each run and read by reportEvent.
     */
    private long timestamp;
    private float cacheCount;
    private int pushEvent;
    private StatsSource statsSource;

}
