/*
 * Keeps the playback state and counters that MyHandler reads into its reports in static fields, so
 * every caller in the process shares one copy. Most counters come in pairs: a window value, which
 * cleanData zeroes after each periodic report, and a running total, which cleanDataForFirst zeroes
 * at load and at end of play. setBufferDuration, setBufferTimes, setSeekDuration and setSeekTimes
 * each add their argument to both halves of a pair. The pause, play, seek and playRate lists are
 * comma-joined strings whose setters stop growing them past a fixed length.
 */
package tv.danmaku.ijk.media.player.DataReporting;

import tv.danmaku.ijk.media.player.LogUtils;

//播放过程中监听的数据，方便一次性获取所有所需的数据
public class PeriodicReportDate {

    // 是否上报
    private static Boolean isDataReport;

    //代表是否是直播，true为直播
    private static boolean isLive;

    //用户名/域名
    private static String domainId;
    private static String userId;


    private static String res;


    //每60秒上报一次
    private static String fps;

    //视频源播放地址
    private static String playUrl = "";
    private static String nativeUrl = "";
    private static String appStartTime = "";

    /**
     * cleanData replaces these with new empty buffers, so a buffer obtained earlier through a
     * getter keeps its old contents.
     */
    private static StringBuffer pause = new StringBuffer("");
    private static StringBuffer play = new StringBuffer("");
    private static StringBuffer seek = new StringBuffer("");
    private static StringBuffer seekForSecend = new StringBuffer("");
    private static Boolean onSeek = false;
    private static long seekDuration = 0;

    private static long seekDurationSum = 0;

    /**
     * Window count and flow total; setSeekTimes adds to both, but only cleanData resets the first
     * and only cleanDataForFirst resets the second.
     */
    private static int seekTimes = 0;
    private static int allOfSeekTimes = 0;
    private static StringBuffer playRate = new StringBuffer("");

    private static int bufferTimes = 0;
    private static int allOfBufferTimes = 0;

    private static long bufferDuration = 0;
    private static long bufferDurationSum = 0;

    /**
     * Reset by cleanDataForFirst; lastSeek is also updated by every setSeek call.
     */
    private static long playTime = 0; //开始播放的时间
    private static long lastSeek = 0L; //上一次seek到播放位置

    private static int playerStatus;

    private static String suspend;
    private static String resume;
    private static String spd;

    private static long startTime = 0;
    private static String downLoadState;//下载状态
    private static String downLoadProgress;//下载进度


    /**
     * Limits for the list setters: one entry is taken to be 13 characters, and a list stops
     * growing at 13 * 8 = 104 characters. These fields are public and not final, so assigning them
     * changes the caps.
     */
    public static int TIME_STAMP_LENGTH = 13;
    public static int SEEK_TIME_STAMP_LENGTH = 13;
    public static int NUMBER_OF_DATA = 8;


    /**
     * Zeroes only the per-window counters and lists; the totals and lastSeek are kept. MyHandler
     * calls this after each periodic report.
     */
    public static void cleanData() {
        bufferDuration = 0;
        bufferTimes = 0;
        seekDuration = 0;
        seekTimes = 0;
        pause = new StringBuffer("");
        play = new StringBuffer("");
        seek = new StringBuffer("");
        playRate = new StringBuffer("");
        seekForSecend = new StringBuffer("");
    }

    /**
     * Zeroes the running totals, startTime, playTime and lastSeek, but not the window counters or
     * lists, which keep their values until the next cleanData.
     */
    public static void cleanDataForFirst() {
        allOfBufferTimes = 0;
        bufferDurationSum = 0;

        allOfSeekTimes = 0;
        seekDurationSum = 0;
        startTime = 0;
        playTime = 0;
        lastSeek = 0L;

    }

    public static int getAllOfBufferTimes() {
        return allOfBufferTimes;
    }

    public static int getAllOfSeekTimes() {
        return allOfSeekTimes;
    }

    public static String getAppStartTime() {
        return appStartTime;
    }

    /**
     * Boxes the primitive field into a Long.
     */
    public static Long getBufferDuration() {
        return bufferDuration;
    }

    public static long getBufferDurationSum() {
        return bufferDurationSum;
    }

    public static int getBufferTimes() {
        return bufferTimes;
    }

    public static String getDomainId() {
        return domainId;
    }

    public static String getDownLoadProgress() {
        return downLoadProgress;
    }

    public static String getDownLoadState() {
        return downLoadState;
    }

    public static String getFps() {
        return fps;
    }

    public static Boolean getIsDataReport() {
        return isDataReport;
    }

    public static boolean getIsLive() {
        return isLive;
    }

    public static long getLastSeek() {
        return lastSeek;
    }

    public static String getNativeUrl() {
        return nativeUrl;
    }

    public static Boolean getOnSeek() {
        return onSeek;
    }

    /**
     * Returns the stored buffer itself rather than a copy; MyHandler calls toString on it before
     * sending.
     */
    public static StringBuffer getPause() {
        return pause;
    }

    public static StringBuffer getPlay() {
        return play;
    }

    public static StringBuffer getPlayRate() {
        return playRate;
    }

    public static long getPlayTime() {
        return playTime;
    }

    public static String getPlayUrl() {
        return playUrl;
    }

    public static int getPlayerStatus() {
        return playerStatus;
    }

    public static String getRes() {
        return res;
    }

    public static String getResume() {
        return resume;
    }

    public static StringBuffer getSeek() {
        return seek;
    }

    public static long getSeekDuration() {
        return seekDuration;
    }

    public static long getSeekDurationSum() {
        return seekDurationSum;
    }

    public static StringBuffer getSeekForSecend() {
        return seekForSecend;
    }

    public static int getSeekTimes() {
        return seekTimes;
    }

    public static String getSpd() {
        return spd;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static String getSuspend() {
        return suspend;
    }

    public static String getUserId() {
        return userId;
    }

    public static void setAppStartTime(String appStartTime) {
        PeriodicReportDate.appStartTime = appStartTime;
    }

    /**
     * Adds instead of assigning: after cleanData, calls with 300 and then 200 leave bufferDuration
     * at 500, and bufferDurationSum grows by the same 500.
     */
    public static void setBufferDuration(long bufferDuration) {
        PeriodicReportDate.bufferDuration += bufferDuration;
        PeriodicReportDate.bufferDurationSum += bufferDuration;
    }

    public static void setBufferTimes(int times) {
        PeriodicReportDate.bufferTimes += times;
        PeriodicReportDate.allOfBufferTimes += times;
    }

    public static void setDomainId(String domainId) {
        PeriodicReportDate.domainId = domainId;
    }

    public static void setDownLoadProgress(String downLoadProgress) {
        PeriodicReportDate.downLoadProgress = downLoadProgress;
    }

    public static void setDownLoadState(String downLoadState) {
        PeriodicReportDate.downLoadState = downLoadState;
    }

    public static void setFps(String fps) {
        PeriodicReportDate.fps = fps;
    }

    public static void setIsDataReport(Boolean isDataReport) {
        PeriodicReportDate.isDataReport = isDataReport;
    }

    public static void setIsLive(boolean isLive) {
        PeriodicReportDate.isLive = isLive;
    }

    public static void setNativeUrl(String nativeUrl) {
        PeriodicReportDate.nativeUrl = nativeUrl;
    }

    public static void setOnSeek(Boolean onSeek) {
        PeriodicReportDate.onSeek = onSeek;
    }

    /**
     * While the list is shorter than one entry (13 characters), the argument replaces it and the
     * caller's buffer object itself is kept. Otherwise, while the list is under 104 characters, a
     * comma and the argument are appended; past that the argument is dropped. With 13-character
     * entries the length after n entries is 14n-1, so the 8th entry is the last one added, at 111
     * characters.
     */
    public static void setPause(StringBuffer pause) {
        LogUtils.d("PeriodicReportDate.pause.toString().length(): " + PeriodicReportDate.pause.toString().length());
        if (PeriodicReportDate.pause.toString().length() < TIME_STAMP_LENGTH) {

            PeriodicReportDate.pause = pause;
            return;
        }
        if (PeriodicReportDate.pause.toString().length() < TIME_STAMP_LENGTH * NUMBER_OF_DATA) {
            PeriodicReportDate.pause = PeriodicReportDate.pause.append(",") .append(pause);
        }

    }

    /**
     * Same capping as setPause, without the log line.
     */
    public static void setPlay(StringBuffer play) {
        if (PeriodicReportDate.play.toString().length() < TIME_STAMP_LENGTH) {
            PeriodicReportDate.play = play;
            return;
        }
        if (PeriodicReportDate.play.toString().length() < TIME_STAMP_LENGTH * NUMBER_OF_DATA) {
            PeriodicReportDate.play = PeriodicReportDate.play.append(",").append(play);
        }

    }

    /**
     * Same capping as setPause, applied to the playRate list.
     */
    public static void setPlayRate(StringBuffer playRate) {
        if (PeriodicReportDate.playRate.toString().length() < TIME_STAMP_LENGTH) {
            PeriodicReportDate.playRate = playRate;
            return;
        }
        if (PeriodicReportDate.playRate.toString().length() < TIME_STAMP_LENGTH * NUMBER_OF_DATA) {
            PeriodicReportDate.playRate = PeriodicReportDate.playRate.append(",").append(playRate);
        }

    }

    public static void setPlayTime(long playTime) {
        PeriodicReportDate.playTime = playTime;
    }

    public static void setPlayUrl(String playUrl) {
        PeriodicReportDate.playUrl = playUrl;
    }

    public static void setPlayerStatus(int playerStatus) {
        PeriodicReportDate.playerStatus = playerStatus;
    }

    public static void setRes(String res) {
        PeriodicReportDate.res = res;
    }

    public static void setResume(String resume) {
        PeriodicReportDate.resume = resume;
    }

    /**
     * Replaces the list while it is under 12 characters, one less than setPause allows; otherwise
     * it appends under the same 104-character cap. lastSeek is parsed from the argument even when
     * the entry is dropped, so the argument must be decimal long text, or Long.parseLong throws
     * NumberFormatException after the list has already been changed.
     */
    public static void setSeek(StringBuffer seek) {
        if (PeriodicReportDate.seek.toString().length() < SEEK_TIME_STAMP_LENGTH - 1) {
            PeriodicReportDate.seek = seek;
        } else if (PeriodicReportDate.seek.toString().length() < SEEK_TIME_STAMP_LENGTH * NUMBER_OF_DATA) {

            PeriodicReportDate.seek = PeriodicReportDate.seek.append(",").append(seek);
        }
        LogUtils.d("PeriodicReportDate.seek: " + PeriodicReportDate.seek);
        lastSeek = Long.parseLong(seek.toString());
    }

    /**
     * Adds to both the window duration and the flow total, the same way setBufferDuration does.
     */
    public static void setSeekDuration(long seekDuration) {
        PeriodicReportDate.seekDuration += seekDuration;
        PeriodicReportDate.seekDurationSum += seekDuration;
    }

    /**
     * Adds to both counts: three calls with 1 followed by cleanData leave seekTimes at 0, while
     * allOfSeekTimes has grown by 3.
     */
    public static void setSeekTimes(int seekTimes) {
        PeriodicReportDate.seekTimes += seekTimes;
        PeriodicReportDate.allOfSeekTimes += seekTimes;
    }

    public static void setSpd(String spd) {
        PeriodicReportDate.spd = spd;
    }

    public static void setStartTime(long startTime) {
        PeriodicReportDate.startTime = startTime;
    }

    public static void setSuspend(String suspend) {
        PeriodicReportDate.suspend = suspend;
    }

    public static void setUserId(String userId) {
        PeriodicReportDate.userId = userId;
    }
}
