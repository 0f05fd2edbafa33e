/*
 * Fetches the pull-stream addresses for the activity's room over HTTP and stores them in the
 * activity's streamUrls list. run sends a PUT request with roomId, codec "264" and template
 * "normal", then reads the whole response body into one string and parses it with fastjson. Each
 * element of live_stream_url_array becomes a LiveStreamUrl holding url, desc and ratio. The
 * network call blocks, so the thread that runs this waits for the full response.
 */
package app.live.listener;

import app.config.ServerConfig;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.anber.websocket.LogUtils;
import com.huawei.base.http.retrofit.response.LiveStreamUrl;
import com.jalsara.mbdh.push.MyLiveRoomActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 直播间-拉流地址获取
 */
public class LiveRoomStreamUrlFetcher implements Runnable {

    private final MyLiveRoomActivity activity;

    public LiveRoomStreamUrlFetcher(MyLiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String mTemplateType = "normal";
        String codec = "264";
        String ROOT_URL_ZJ = ServerConfig.baseUrl + "/api/live/v1.0/app/live_stream?";
        // Example: with roomId 42 the base URL gets room_id=42&codec=264&template_type=normal
        // appended.
        String request = String.format("%sroom_id=%s&codec=%s&template_type=%s", ROOT_URL_ZJ, activity.roomId, codec, mTemplateType);
        LogUtils.v("---xxb--- :" + request);
        String response = "";
        // Connection failures, HTTP error statuses thrown by getInputStream, and read errors are
        // only logged. In each case response stays empty and the parsing below still runs.
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            // Lines are joined with no separator, so line breaks in the body are dropped.
            while ((line = reader.readLine()) != null) {
                response = response + line;
            }
            reader.close();
        } catch (Exception e) {
            LogUtils.e("---xxb---Error in pushing policy now");
            e.printStackTrace();
        }
        LogUtils.v("---xxb--- :" + response);
        // If parsing yields no object, streamUrls is left exactly as it was.
        JSONObject object = JSONObject.parseObject(response);
        if (object != null) {
            JSONArray array = object.getJSONArray("live_stream_url_array");
            // A reply without the array also keeps the old list. Only a reply that has the array
            // clears and refills it, so an empty array empties the list.
            if (array == null) {
                return;
            }
            int length = array.size();
            // This is the activity's own list, changed in place, so the activity sees the new
            // entries without any hand-off.
            List<LiveStreamUrl> streamUrls = activity.streamUrls;
            streamUrls.clear();

            for (int i = 0; i < length; i++) {
                LiveStreamUrl liveStreamUrl = new LiveStreamUrl();
                JSONObject object1 = array.getJSONObject(i);
                liveStreamUrl.setUrl(object1.getString("url"));
                liveStreamUrl.setDesc(object1.getString("desc"));
                liveStreamUrl.setRatio(object1.getString("ratio"));
                streamUrls.add(liveStreamUrl);
            }
            if (!streamUrls.isEmpty()) {
                LogUtils.e(new StringBuilder("---xxb---:").append(streamUrls.get(0).getUrl()).toString());
            }
        }
    }
}
