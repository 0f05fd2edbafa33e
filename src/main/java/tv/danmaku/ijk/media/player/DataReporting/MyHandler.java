/*
 * Turns player lifecycle messages into JSON reports and posts each one to a live or on-demand
 * endpoint, chosen by PeriodicReportDate.getIsLive(). LOAD_PLAYER starts a flow by creating the
 * GetPropUtil helper and a new flow id. EXECUTION_PLAY and START_PLAY time the startup delay, and
 * START_PLAY starts a PERIODIC_REPORT that reschedules itself every 60 seconds. END_PLAY sends the
 * totals, resets the timing state, stops that loop and flags the flow id for renewal, which the
 * next GET_PLAY_ADDRESS carries out. The timing and flow fields are static, so all instances share
 * them, while the counters read into each report live in PeriodicReportDate.
 */
package tv.danmaku.ijk.media.player.DataReporting;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Response;

import tv.danmaku.ijk.media.player.LogUtils;

/**
 * Report steps run in handleMessage on the thread of this handler's Looper, while each HTTP post
 * runs on a separate thread started by sendDate.
 */
public class MyHandler extends Handler {

    //消息
    public static final int GET_PLAY_ADDRESS = 259;//获取播放地址 15
    /**
     * Values for Message.what that handleMessage switches on; each handled case posts its report
     * under the matching *_ID string below.
     */
    public static final int LOAD_PLAYER = 257;//加载播放器 5
    public static final int PLAYER_INIT = 258;//初始化 10
    public static final int EXECUTION_PLAY = 260;//执行播放 20
    public static final int START_PLAY = 261;//开始播放 25
    public static final int PERIODIC_REPORT = 262;//周期性上报
    public static final int END_PLAY = 263;//结束播放 35
    public static final int UPDATA_PROP = 264;//更新prop的属性


    //消息的ID
    public static final String GET_PLAY_ADDRESS_ID = "15";
    /**
     * Sent in the type query value with the prefix "player", so LOAD_PLAYER_ID "5" becomes
     * type=player5.
     */
    public static final String LOAD_PLAYER_ID = "5";
    public static final String DEVICEOS_TYPE = "Android";
    public static final String PLAYER_INIT_ID = "10";
    public static final String START_PLAY_ID = "25";
    public static final String EXECUTION_PLAY_ID = "20";
    public static final String PERIODIC_REPORT_ID = "30";
    public static final String END_PLAY_ID = "35";


    /**
     * Flow id of the last END_PLAY that was sent; a later END_PLAY carrying the same flow id
     * returns before sending anything.
     */
    private static String lastEndUUID = "";

    //内部变量
    private static long startPlayTime = 0; //开始播放时刻
    /**
     * Milliseconds from EXECUTION_PLAY to START_PLAY. It is reported clamped to 0 when negative,
     * and set to 0 when START_PLAY arrives after END_PLAY has reset executionTime to 0.
     */
    private static long upTime = 0L; //等待的时长 startPlayTime-executionTime
    /**
     * Set at EXECUTION_PLAY and put back to 0 by END_PLAY; START_PLAY treats 0 as nothing to time
     * and reports an upTime of 0.
     */
    private static long executionTime = 0L; //执行播放时刻
    /**
     * Reset to 0 only when the flow id is renewed; START_PLAY starts the periodic loop only while
     * it is 0, and END_PLAY reports it as the number of periodic reports in the flow.
     */
    private static int periodicTimes = 0; //60秒定时器触发后累计的次数

    //Response的内容
    public Response response;
    public String code;

    //发送数据用的url
    public String live_Url = "https://lvrp.player-report.example/api/v1/sdk/report?";
    public String vod_Url = "https://vdrp.player-report.example/api/v1/sdk/report?";

    /**
     * Assigned from outside this class; END_PLAY stops this service when both it and mAppContext
     * are non-null.
     */
    public Intent serviceIntent; //保活service
    public Context mAppContext;
    /**
     * Built by LOAD_PLAYER, or by END_PLAY if still null; PERIODIC_REPORT and
     * putInformationOfDeviceToJSON call it, so one of those must have run first.
     */
    public GetPropUtil getPropUtil;


    /**
     * Leaves mAppContext null, so LOAD_PLAYER passes a null context to GetPropUtil and END_PLAY
     * skips stopping the service.
     */
    public MyHandler() {
    }

    public MyHandler(Context applicationContext) {
        mAppContext = applicationContext;
    }


    /**
     * Builds the report URL, starts a thread that posts postBody as JSON, and returns without
     * waiting; the field response is written by that thread, and callers here either ignore the
     * return value or only log it.
     */
    private Response sendDate(String postBody, String type) {

        //请求在新线程中发送，返回时response尚未赋值
        response = null;
        code = null;
        // Hour resolution, so the MD5 token placed in the URL changes once each hour.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd:HH");
        Date date = new Date(System.currentTimeMillis());
        String token = "YOUR_REPORT_SECRET-" + sdf.format(date);
        // With type "5" in live mode, the query becomes token=<32 hex
        // chars>&type=player5&service=live; the service parameter travels inside the third format
        // argument.
        String url = String.format("%stoken=%s&type=%s", PeriodicReportDate.getIsLive()?live_Url:vod_Url, getMD5(token), "player" + type + "&service=" + (PeriodicReportDate.getIsLive() ? "live" : "vod"));


        LogUtils.e("---xb--- url =" + url + "  postBody= " + postBody);
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpUtil httpUtil = new HttpUtil();
                Response response = httpUtil.sendPostJson(url, postBody);
                MyHandler.this.response = response;
                // If sendPostJson returns null, the worker thread ends here with nothing logged.
                if (response == null) {
                    return;
                }


                if (response.isSuccessful()) {

                    String json = null;
                    try {
                        // A failure reading the body is printed and leaves json null, so only the
                        // response line below is logged.
                        json = response.body().string();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LogUtils.e("---xb--- json=" + json);
                    if (json != null && !json.equals("")) {
                        LogUtils.d("json: " + json);

                    }
                }


                LogUtils.v("---xb--- response=" + response + "  code=" + code);


            }
        }).start();
        return response;
    }

    /**
     * Returns the MD5 of info's UTF-8 bytes as 32 lowercase hex characters, or an empty string for
     * null or empty input, or if MD5 or UTF-8 is not available.
     */
    public String getMD5(String info) {
        if (TextUtils.isEmpty(info)) {
            return "";
        }
        try {

            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(info.getBytes("UTF-8"));
            byte[] encryption = md5.digest();

            StringBuffer strBuf = new StringBuffer();
            for (int i = 0; i < encryption.length; i++) {
                // Masking gives 0..255, and one-digit results are padded: byte 0x0A gives "a" and
                // is appended as "0a", while byte -1 gives "ff", so every byte adds exactly two
                // characters.
                if (Integer.toHexString(0xff & encryption[i]).length() == 1) {
                    strBuf.append("0").append(Integer.toHexString(0xff & encryption[i]));
                } else {
                    strBuf.append(Integer.toHexString(0xff & encryption[i]));
                }
            }

            return strBuf.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        } catch (UnsupportedEncodingException e) {
            return "";
        }

    }


    /**
     * Requires API 23 by annotation, and sends nothing unless PeriodicReportDate's report flag is
     * true; a what value with no case does nothing.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void handleMessage(Message msg) {
        //如果不允许上报 则直接返回
        if (!PeriodicReportDate.getIsDataReport()) {
            LogUtils.v("---xb---handleMessage getIsDataReport: " + PeriodicReportDate.getIsDataReport());
            return;
        }

        super.handleMessage(msg);
        switch (msg.what) {

            case LOAD_PLAYER: {

                // Each load gets a fresh helper, clears the running totals, forces a new flow id
                // and zeroes periodicTimes, so the next START_PLAY starts the periodic loop.
                getPropUtil = new GetPropUtil(mAppContext);
                PeriodicReportDate.cleanDataForFirst();

                JSONObject jsonUrl = new JSONObject();
                // The flag is cleared because the id is renewed right here, so the following
                // GET_PLAY_ADDRESS keeps this id.
                Data.setUuidShouldChange(false);//UUID需要更新的标志
                GetPropUtil.setUUID();
                periodicTimes = 0;
                jsonUrl.put("flow_id", GetPropUtil.getUUID());
                jsonUrl.put("timestamp", GetPropUtil.getTime());
                jsonUrl.put("deviceOS_type", DEVICEOS_TYPE);
                Response response = sendDate(jsonUrl.toJSONString(), LOAD_PLAYER_ID);
                LogUtils.v("---xb---handleMessage LOAD_PLAYER ijk= " + response);
            }
            break;

            case PLAYER_INIT: {
                JSONObject keepalive = new JSONObject();

                keepalive.put("flow_id", GetPropUtil.getUUID());
                keepalive.put("timestamp", GetPropUtil.getTime());
                keepalive.put("deviceOS_type", DEVICEOS_TYPE);
                sendDate(keepalive.toJSONString(), PLAYER_INIT_ID);
                LogUtils.v("---xb---handleMessage PLAYER_INIT ijk= ");

            }
            break;


            case GET_PLAY_ADDRESS: {

                // Renews the id only after END_PLAY has set the flag, so the first address after
                // LOAD_PLAYER keeps that flow, and the first one after an END_PLAY opens a new
                // flow with periodicTimes back at 0.
                if (Data.getUuidShouldChange()) {
                    Data.setUuidShouldChange(false);//UUID需要更新的标志
                    GetPropUtil.setUUID();
                    periodicTimes = 0;
                }

                // msg.obj must be a String or null, or the cast throws ClassCastException.
                String playUrl = (String) (msg.obj);
                JSONObject respon = new JSONObject();
                respon.put("flow_id", GetPropUtil.getUUID());


                respon.put("timestamp", GetPropUtil.getTime());
                respon.put("deviceOS_type", DEVICEOS_TYPE);



                // Encodes the platform-default bytes of PeriodicReportDate's playUrl as Base64
                // with NO_WRAP, so the value has no line breaks.
                respon.put("url", Base64.encodeToString(PeriodicReportDate.getPlayUrl().getBytes(), Base64.NO_WRAP));
                sendDate(respon.toJSONString(), GET_PLAY_ADDRESS_ID);
                LogUtils.v("---xb---handleMessage " + "GET_PLAY_ADDRESS" + " ijk= ");


            }
            break;
            case EXECUTION_PLAY: {
                // Start point for upTime at the next START_PLAY.
                executionTime = System.currentTimeMillis();
                JSONObject respon = new JSONObject();
                respon.put("flow_id", GetPropUtil.getUUID());


                respon.put("timestamp", GetPropUtil.getTime());
                LogUtils.d("getTime EXECUTION_PLAY" + System.currentTimeMillis());
                // Calls getPropUtil, so LOAD_PLAYER must have run before this message.
                putInformationOfDeviceToJSON(respon);
                sendDate(respon.toJSONString(), EXECUTION_PLAY_ID);
                LogUtils.v("---xb---handleMessage " + "EXECUTION_PLAY" + " ijk= ");

            }
            break;

            case START_PLAY: {

                startPlayTime = System.currentTimeMillis();
                // Example: execution at 10000 ms and start at 10850 ms give 850; if no
                // EXECUTION_PLAY came after the last END_PLAY, executionTime is 0 and so is
                // upTime.
                upTime = executionTime == 0 ? 0 : startPlayTime - executionTime;
                // msg.obj must be JSON object text; its fields are kept, and the keys below are
                // added or overwritten.
                JSONObject json = com.alibaba.fastjson.JSON.parseObject((String) (msg.obj));
                json.put("flow_id", GetPropUtil.getUUID());


                json.put("timestamp", GetPropUtil.getTime());
                json.put("up_Time", String.valueOf(upTime < 0 ? 0 : upTime));
                json.put("StreamType", PeriodicReportDate.getIsLive() ? 1 : 0);//0 点播 1 直播
                LogUtils.d("getTime START_PLAY" + System.currentTimeMillis());
                putInformationOfDeviceToJSON(json);
                sendDate(json.toJSONString(), START_PLAY_ID);
                // Posted through the queue with no delay, so the first periodic report runs after
                // this case returns; a later START_PLAY in the same flow sees periodicTimes above
                // 0 and starts no second loop.
                if (periodicTimes == 0) {
                    sendEmptyMessageDelayed(PERIODIC_REPORT, 0);
                }
                LogUtils.v("---xb---handleMessage " + "START_PLAY" + " ijk= ");

            }
            break;
            case PERIODIC_REPORT: {

                // Counted before sending, so the first periodic report is number 1.
                periodicTimes++;
                JSONObject respon = new JSONObject();
                respon.put("flow_id", GetPropUtil.getUUID());


                respon.put("timestamp", GetPropUtil.getTime());



                respon.put("FPS", PeriodicReportDate.getFps());//帧率


                respon.put("mem_load", GetPropUtil.getMemoryUse());


                // The CPU rate is rounded up, for example 12.1 becomes 13; getPropUtil must be
                // set, or this line throws NullPointerException.
                respon.put("CPULoad", (int) Math.ceil(getPropUtil.getCpuRate())); //对CPU使用率向上取整

                respon.put("player_tatus", PeriodicReportDate.getPlayerStatus());
                respon.put("pause", PeriodicReportDate.getPause().toString());
                respon.put("play", PeriodicReportDate.getPlay().toString());
                respon.put("suspend", PeriodicReportDate.getSuspend());
                respon.put("resume", PeriodicReportDate.getResume());
                respon.put("seek", PeriodicReportDate.getSeek().toString());
                respon.put("playRate", PeriodicReportDate.getPlayRate());
                respon.put("bufferTimes", PeriodicReportDate.getBufferTimes());
                respon.put("bufferDuration", PeriodicReportDate.getBufferDuration());
                respon.put("seekDuration", PeriodicReportDate.getSeekDuration());
                respon.put("seekTimes", PeriodicReportDate.getSeekTimes());


                putInformationOfDeviceToJSON(respon);
                // cleanData runs once the report has been handed to sendDate, so each periodic
                // report covers the time since the previous one, while the *Sum and allOf* totals
                // keep growing for END_PLAY.
                sendDate(respon.toString(), PERIODIC_REPORT_ID);
                PeriodicReportDate.cleanData();

                LogUtils.v("---xb---handleMessage " + "PERIODIC_REPORT" + " ijk= ");

                // Re-arms the 60-second loop, which runs until END_PLAY removes the pending
                // message.
                sendEmptyMessageDelayed(PERIODIC_REPORT, 60 * 1000);
            }
            break;
            case END_PLAY: {

                // Lets a flow end only once; the id changes only in LOAD_PLAYER or in a flagged
                // GET_PLAY_ADDRESS, and a dropped END_PLAY also skips every reset below.
                if(GetPropUtil.getUUID().equals(lastEndUUID)){
                    return;
                }
                lastEndUUID = GetPropUtil.getUUID();


                // msg.obj must be non-null, and its text must be a JSON object.
                String data = msg.obj.toString();
                // Built here when LOAD_PLAYER never ran, because putInformationOfDeviceToJSON
                // calls it.
                if(getPropUtil == null){
                    getPropUtil = new GetPropUtil(mAppContext);

                }

                JSONObject json = com.alibaba.fastjson.JSON.parseObject(data);


                json.put("flow_id", GetPropUtil.getUUID());


                json.put("timestamp", GetPropUtil.getTime());
                // Reports the upTime of the last START_PLAY before it is zeroed below.
                json.put("up_Time", String.valueOf(upTime < 0 ? 0 : upTime));
                json.put("seekTimesSum", PeriodicReportDate.getAllOfSeekTimes());
                json.put("bufferTimesSum", PeriodicReportDate.getAllOfBufferTimes());
                json.put("bufferDurationSum", PeriodicReportDate.getBufferDurationSum());
                json.put("periodicTimes", periodicTimes);
                json.put("seekDurationSum", PeriodicReportDate.getSeekDurationSum());
                json.put("url", Base64.encodeToString(PeriodicReportDate.getPlayUrl().getBytes(), Base64.NO_WRAP));
                putInformationOfDeviceToJSON(json);

                sendDate(json.toJSONString(), END_PLAY_ID);


                LogUtils.v("---xb---handleMessage " + "END_PLAY" + " ijk= ");
                // Runs after sending: zeroes the timings, flags the flow id for renewal, clears
                // the running totals, stops the service, and removes any pending PERIODIC_REPORT
                // so the loop ends; periodicTimes stays as it was until the id is renewed.
                upTime = 0;
                startPlayTime = 0; //开始播放时刻
                executionTime = 0; //执行播放时刻
                Data.setUuidShouldChange(true);//UUID需要更新的标志
                PeriodicReportDate.cleanDataForFirst();

                if (serviceIntent != null && mAppContext != null) {
                    mAppContext.stopService(serviceIntent);
                }

                removeMessages(PERIODIC_REPORT);

            }
            break;


        }
    }

    /**
     * Adds the device, app and user fields shared by the execution, start, periodic and end
     * reports; getPropUtil must be non-null.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void putInformationOfDeviceToJSON(JSONObject respon) {
        respon.put("cpu_model", GetPropUtil.getCpuModel());//cpu型号 上报每一个指标时上报
        respon.put("player_version", "1.0.2");
        respon.put("project_id", getPropUtil.getPackageName(mAppContext));
        respon.put("deviceOS_type", DEVICEOS_TYPE);
        respon.put("deviceOS_version", android.os.Build.VERSION.RELEASE);
        respon.put("NetworkType", getPropUtil.GetNetworkType()); //网络类型
        respon.put("domain_id", PeriodicReportDate.getDomainId());
        respon.put("user_id", PeriodicReportDate.getUserId());
        respon.put("network_operators", getPropUtil.getProvidersName());
    }
}
