/*
 * Fetches the first page of live rooms over HTTP on a background thread and shows them in a list
 * whose rows open a room when tapped. The data member of the reply is parsed into
 * KitLiveRoomQueryLiveListResponse. Its room infos are copied into liveStreamInfoList and given to
 * the adapter on the main thread.
 */
package com.jalsara.mbdh.push;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.huawei.base.http.retrofit.response.KitLiveRoomQueryLiveListResponse;
import com.jalsara.mbdh.R;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.config.ServerConfig;
import app.live.listener.LiveRoomItemClickListener;
import app.live.listener.LiveRoomListBackListener;
import app.ui.adapter.LiveStreamAdapter;

/**
 * The rooms of the live service (first page of its room list); a tap enters the room, "create" names a new one.
 */
public class LiveRoomListActivity extends AppCompatActivity {
    /** The rows the adapter shows, in the same order. */
    public final List<KitLiveRoomQueryLiveListResponse.LiveStreamInfo> liveStreamInfoList = new ArrayList<>();
    public LiveStreamAdapter liveStreamAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_live_room_list_activity);
        findViewById(R.id.iv_back).setOnClickListener(new LiveRoomListBackListener(this));
        findViewById(R.id.btn_create_live_room).setOnClickListener(v -> startActivity(new Intent(this, CreateLiveRoomActivity.class)));
        liveStreamAdapter = new LiveStreamAdapter(R.layout.app_my_live_room_list_item);
        liveStreamAdapter.setOnItemClickListener(new LiveRoomItemClickListener(this));
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(liveStreamAdapter);
        // Uses a plain thread because Android forbids network access on the main thread; the list
        // stays empty until the reply arrives.
        new Thread(this::queryLiveList).start();
    }

    /** Blocking: reads the first 20 rooms off the main thread, then shows them on it. */
    private void queryLiveList() {
        try {
            URL url = new URL(ServerConfig.baseUrl + "api/live/v1.0/app/live_streams?limit=20&page=0");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Reads the whole body as JSON and takes its data member; a body that is not a JSON
            // object throws and ends up in the catch below.
            JsonElement reply = JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            KitLiveRoomQueryLiveListResponse response = new Gson().fromJson(
                    reply.getAsJsonObject().get("data"), KitLiveRoomQueryLiveListResponse.class);
            // A missing response or a missing room list changes nothing on screen.
            if (response != null && response.getLiveStreamInfos() != null) {
                runOnUiThread(() -> {
                    // Updated on the main thread, where the adapter is used; the adapter gets its
                    // own copy of the list.
                    liveStreamInfoList.clear();
                    liveStreamInfoList.addAll(response.getLiveStreamInfos());
                    liveStreamAdapter.setList(new ArrayList<>(liveStreamInfoList));
                });
            }
        } catch (Exception e) {
            // Any failure, in the network or in parsing, is only printed, and the list stays as it
            // was.
            e.printStackTrace();
        }
    }
}
