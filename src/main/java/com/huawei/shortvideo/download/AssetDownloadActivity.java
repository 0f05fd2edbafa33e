/*
 * Lists the server's effect packages of one kind and saves a tapped one to local storage. initData
 * reads the kind from the intent, sets the target folder, and then fetches the package list on a
 * background thread. Each entry's row is built on the UI thread. A tap on a row fetches that
 * package's bytes on its own thread through the same get helper, writes them to the folder and
 * relabels the row on the UI thread. Rows and their click handlers read the folder field, which
 * initData sets before the fetch thread starts.
 */
package com.huawei.shortvideo.download;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.shortvideo.base.BaseActivity;
import com.jalsara.mbdh.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.config.ServerConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * "More filters / props": the effect store's packages of one kind ("assetType"), listed from the
 * app's server under the title "titleResId" (a string resource or the text itself). A tapped
 * package is downloaded into the app's Asset/&lt;type&gt; folder, where the capture screens find
 * it. Closing returns RESULT_OK.
 */
public class AssetDownloadActivity extends BaseActivity {
    public int assetType;
    LinearLayout list;
    File folder;
    private final OkHttpClient client = new OkHttpClient();

    @Override
    public int initRootView() {
        return R.layout.activity_asset_download;
    }

    @Override
    public void initViews() {
        list = findViewById(R.id.ll_assets);
    }

    @Override
    public void initTitle() {
        Object title = getIntent().getExtras() == null ? null : getIntent().getExtras().get("titleResId");
        TextView titleView = findViewById(R.id.tv_title);
        if (title instanceof Integer) {
            titleView.setText((Integer) title);
        } else if (title != null) {
            titleView.setText(title.toString());
        }
    }

    @Override
    public void initData() {
        assetType = getIntent().getIntExtra("assetType", 0);
        // The folder is named by the kind's number, so a missing "assetType" extra falls back to 0
        // and files go to Asset/0.
        folder = new File(getExternalFilesDir("Asset"), String.valueOf(assetType));
        new Thread(() -> {
            try {
                // The reply is decoded as UTF-8 and must be a JSON object whose "data" field is an
                // array. Any other shape lists nothing, and Gson's parse errors are
                // RuntimeExceptions caught below.
                JsonElement data = JsonParser.parseString(new String(get("api/asset/packages?type=" + assetType), "UTF-8"))
                        .getAsJsonObject().get("data");
                if (data != null && data.isJsonArray()) {
                    // Views may only be touched on the UI thread, and this code runs on the worker
                    // thread.
                    runOnUiThread(() -> {
                        for (JsonElement e : data.getAsJsonArray()) {
                            addRow(e.getAsJsonObject());
                        }
                    });
                }
            } catch (IOException | RuntimeException ignored) {
                // the store can't be reached: nothing is listed
            }
        }).start();
    }

    /** A package of the store: its name, and whether it is downloaded; a tap downloads it. */
    private void addRow(JsonObject pkg) {
        String name = pkg.get("name").getAsString();
        // A row counts as downloaded only when a file with the package's name already exists in
        // the folder.
        File file = new File(folder, name);
        TextView row = new TextView(this);
        row.setText(name + (file.exists() ? "  已下载" : "  下载"));
        row.setPadding(24, 16, 24, 16);
        // Each tap starts a fresh download thread, so tapping again fetches the package again and
        // overwrites the file.
        row.setOnClickListener(v -> new Thread(() -> {
            try {
                byte[] bytes = get("api/asset/package?id=" + pkg.get("id").getAsString());
                // If the folder can't be made, the FileOutputStream below throws and the row shows
                // the failure label.
                folder.mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(bytes);
                }
                runOnUiThread(() -> row.setText(name + "  已下载"));
            } catch (IOException e) {
                runOnUiThread(() -> row.setText(name + "  下载失败"));
            }
        }).start());
        list.addView(row);
    }

    private byte[] get(String path) throws IOException {
        String url = ServerConfig.baseUrl.replaceFirst("/?$", "/") + path;
        // try-with-resources closes the response after the body is read. A non-2xx code or a
        // missing body becomes an IOException, which the callers turn into an empty list or a
        // failure label.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            return response.body().bytes();
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            // The back icon always returns RESULT_OK, whether or not anything was downloaded.
            setResult(RESULT_OK);
            finish();
        }
    }
}
