/* Stand-in for the ijkplayer fork's report sender (DataReporting.HttpUtil), which no registry serves: posts JSON with OkHttp. */
package tv.danmaku.ijk.media.player.DataReporting;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Posts the body as JSON; null when the server can't be reached. */
    public Response sendPostJson(String url, String body) {
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body)).build();
        try {
            return CLIENT.newCall(request).execute();
        } catch (Exception e) {
            tv.danmaku.ijk.media.player.LogUtils.e("report failed: " + e);
            return null;
        }
    }
}
