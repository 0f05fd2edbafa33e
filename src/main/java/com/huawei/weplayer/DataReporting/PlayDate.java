/*
 * Holds four process-wide values (spd, res, fps and a manual-download flag) in static fields with
 * plain getters and setters, so every caller reads and writes one shared copy; the strings start
 * null and the flag false until set.
 */
package com.huawei.weplayer.DataReporting;

public class PlayDate {
    private static String spd;
    private static String res;
    private static String fps;
    private static boolean manualDownload;

    public static String getSpd() {
        return spd;
    }

    public static String getRes() {
        return res;
    }

    public static String getFps() {
        return fps;
    }

    public static boolean getManualDownload() {
        return manualDownload;
    }

    public static void setSpd(String spd) {
        PlayDate.spd = spd;
    }

    public static void setRes(String res) {
        PlayDate.res = res;
    }

    public static void setFps(String fps) {
        PlayDate.fps = fps;
    }

    public static void setManualDownload(boolean manualDownload) {
        PlayDate.manualDownload = manualDownload;
    }
}
