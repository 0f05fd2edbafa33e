/*
 * Asks the server for the room's stream addresses and replaces the room activity's defaultUrls
 * with them. It builds a query from ServerConfig.baseUrl and the room id, with codec 264 and
 * template normal fixed. It reads the whole response over a blocking HTTP PUT and parses it as
 * JSON. Because the request blocks, Android requires this to run off the main thread.
 */
package app.live.listener;

import app.config.ServerConfig;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.anber.websocket.LogUtils;
import com.huawei.base.http.retrofit.response.LiveStreamUrl;
import com.jalsara.mbdh.push.LiveRoomActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 拉取流地址任务
 */
public class LiveStreamUrlFetcher implements Runnable {
    public final LiveRoomActivity activity;

    public LiveStreamUrlFetcher(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Example: for room id 42 the URL ends in
        // live_stream?room_id=42&codec=264&template_type=normal.
        String url = String.format("%sroom_id=%s&codec=%s&template_type=%s",
                ServerConfig.baseUrl + "/api/live/v1.0/app/live_stream?",
                activity.roomId,
                "264",
                "normal");

        LogUtils.v("---dev--- :" + url);

        HttpURLConnection httpURLConnection;
        BufferedReader reader;
        String readLine;
        String result = "";
        try {
            URL url2 = new URL(url);
            httpURLConnection = (HttpURLConnection) url2.openConnection();
            httpURLConnection.setRequestMethod("PUT");
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            reader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
            // Lines are joined with no separator, so line breaks in the body are dropped before
            // parsing.
            while ((readLine = reader.readLine()) != null) {
                result += readLine;
            }
            reader.close();
        } catch (Exception e2) {
            // A failure while connecting or reading is only logged. result keeps whatever was
            // read, possibly nothing, and parsing still runs on it.
            LogUtils.e("---dev---Error in pushing policy now");
            e2.printStackTrace();
        }
        LogUtils.v("---dev--- :" + result);
        JSONObject jsonStream = com.alibaba.fastjson.JSON.parseObject(result);
        if (jsonStream != null) {
            JSONArray liveStreamUrlArray = jsonStream.getJSONArray("live_stream_url_array");
            // A response without live_stream_url_array returns before defaultUrls is touched, so
            // the old list stays. When the array is present the list is cleared first, so an empty
            // array leaves it empty.
            if (liveStreamUrlArray == null) {
                return;
            }
            int urlSize = liveStreamUrlArray.size();

            activity.defaultUrls.clear();
            JSONObject streamUrlObj;
            for (int index = 0; index < urlSize; index++) {
                // Each element becomes one LiveStreamUrl with its url, desc and ratio strings,
                // added in the server's order.
                LiveStreamUrl liveStreamUrl = new LiveStreamUrl();
                streamUrlObj = liveStreamUrlArray.getJSONObject(index);
                liveStreamUrl.setUrl(streamUrlObj.getString("url"));
                liveStreamUrl.setDesc(streamUrlObj.getString("desc"));
                liveStreamUrl.setRatio(streamUrlObj.getString("ratio"));
                activity.defaultUrls.add(liveStreamUrl);
            }
            if (!activity.defaultUrls.isEmpty()) {
                LogUtils.e("---dev---:" + activity.defaultUrls.get(0).getUrl());
            }
        }
    }
}
