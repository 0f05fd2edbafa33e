/*
 * Exercises the video upload service against an in-process Backend, with token-1 mapped to user 7
 * and a receiver collecting every MSG_ACTION broadcast. A successful publish follows a set order:
 * request temporary credentials, write a small file in the cache directory and compute its content
 * MD5, create an asset with that MD5, then start the service with the asset's upload URL and id.
 * status() waits for the broadcast that carries the outcome, and the tests then check the video
 * row the backend kept. The second test covers an asset created before any credentials, and a file
 * rewritten after it was hashed.
 */
package com.jalsara.mbdh.huaweivod.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.upload.util.FileUtil;
import com.huawei.upload.util.KitUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Publishing a video's file: temporary credentials, the asset, then the upload with its progress and status. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MySyncUploadServiceTest {
    private Backend backend;
    private final OkHttpClient http = new OkHttpClient();
    /**
     * Filled by the receiver as the main looper delivers broadcasts, so readers have to idle that
     * looper before they look.
     */
    private final List<Intent> messages = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        backend.sessions.put("token-1", "7");
        // Registered on the application context, so the service's broadcasts reach it throughout
        // the test.
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                messages.add(intent);
            }
        }, new IntentFilter(MySyncUploadService.MSG_ACTION));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Runs the request synchronously, parses the whole body as a JSON object, and closes the
     * response in try-with-resources.
     */
    private JsonObject call(Request request) throws Exception {
        try (okhttp3.Response r = http.newCall(request).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    private JsonObject createAsset(String md5) throws Exception {
        FormBody form = new FormBody.Builder().add("access_token", "token-1").add("videoName", "clip.mp4")
                .add("description", "sea #trip @ann:9 ").add("videoMd5", md5).add("tags", "海景").add("location", "120.1,30.2").build();
        return call(new Request.Builder().url(backend.baseUrl() + "api/cms/video/member/create-asset").post(form).build());
    }

    /**
     * Scans the collected broadcasts for the first one with msgType 1 and returns its "status",
     * idling between 20 ms sleeps. Progress broadcasts, carrying "pb", are skipped. It gives up
     * after 200 rounds, about four seconds, and returns null.
     */
    private String status() {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent m : messages) {
                if (m.getIntExtra("msgType", 0) == 1) {
                    return m.getStringExtra("status");
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return null;
    }

    /**
     * Passes the file path, a content type derived from the file name, the MD5, and the upload URL
     * and asset id from create-asset. startCommand(0, 1) delivers the intent with flags 0 and
     * start id 1.
     */
    private void upload(File video, JsonObject asset, String md5) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MySyncUploadService.class)
                .putExtra("upload", MySyncUploadService.UPLOAD_TYPE).putExtra("file", video.getAbsolutePath())
                .putExtra("contentType", KitUtil.getContentType(video.getName())).putExtra("contentMd5", md5)
                .putExtra("uploadUrl", asset.get("video_upload_url").getAsString()).putExtra("asset", asset.get("asset_id").getAsString())
                .putExtra("isAsset", true);
        Robolectric.buildService(MySyncUploadService.class, intent).create().startCommand(0, 1);
    }

    private File video(String text) throws Exception {
        // Always the same clip.mp4 in the cache directory, so a second call overwrites the first
        // file; the failure test depends on this.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return f;
    }

    @Test
    public void videoIsUploadedWithTemporaryCredentialsAndKept() throws Exception {
        JsonObject cred = call(new Request.Builder().url(backend.baseUrl() + "api/cms/video/member/temporary-credential?access_token=token-1").build());
        // A code of "0" means the credential request succeeded; it has to come before
        // create-asset, as the 403 in the other test shows.
        assertEquals("0", cred.get("code").getAsString());
        File video = video("frames of the sea");
        String md5 = FileUtil.computeContentMd5Value(new FileInputStream(video));
        JsonObject asset = createAsset(md5).getAsJsonObject("data");

        upload(video, asset, md5);

        assertEquals("CREATED", status());
        // Expects the status broadcast to be the last message, with the one before it a progress
        // of 100.
        assertEquals(100, messages.get(messages.size() - 2).getIntExtra("pb", 0));
        JsonObject kept = backend.find("videos", asset.get("asset_id").getAsString());
        assertEquals("CREATED", kept.get("uploadStatus").getAsString());
        // "@ann:9" becomes a remind item for ann with sid 9, and the preceding text, without its
        // trailing space, becomes a text item with sid 0.
        assertEquals("[{\"type\":\"text\",\"value\":\"sea #trip\",\"sid\":0},{\"type\":\"remind\",\"value\":\"ann\",\"sid\":9}]",
                kept.get("description").toString()); // the items the feeds read, the mention a remind
        // The stored size is the file's length in bytes.
        assertEquals(video.length(), kept.get("size").getAsLong());
        // After a successful upload, nothing is left in the "task" preferences.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("task", 0).getAll().isEmpty());
    }

    @Test
    public void assetIsRefusedWithoutCredentialsAndAChangedFileFails() throws Exception {
        // No credential has been requested yet, so creating the asset is refused with code 403.
        assertEquals("403", createAsset("x").get("code").getAsString());

        call(new Request.Builder().url(backend.baseUrl() + "api/cms/video/member/temporary-credential?access_token=token-1").build());
        File video = video("frames of the sea");
        String md5 = FileUtil.computeContentMd5Value(new FileInputStream(video));
        JsonObject asset = createAsset(md5).getAsJsonObject("data");
        // Overwrites the same file, so its content no longer matches the MD5 sent with the asset
        // and the upload.
        video("frames changed after hashing");

        upload(video, asset, md5);

        assertEquals("FAILED", status());
        assertEquals("FAILED", backend.find("videos", asset.get("asset_id").getAsString()).get("uploadStatus").getAsString());
    }
}
