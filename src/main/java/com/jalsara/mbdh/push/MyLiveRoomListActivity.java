/*
 * Shows the first 20 live rooms. onCreate sends request 100 through NetworkGuard, and a successful
 * reply fills the adapter through onSuccess2, the only ResponseListener callback here that does
 * anything.
 */
package com.jalsara.mbdh.push;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.LiveListEntity;
import com.zenravia.net.net.response.MyResponse;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

import app.api.listener.NetworkGuard;
import app.api.response.ResponseListener;
import app.live.listener.MyLiveRoomItemClickListener;
import app.live.listener.MyLiveRoomListBackListener;
import app.ui.adapter.LiveListAdapter;
import io.reactivex.disposables.Disposable;

/**
 * The live rooms (first page of the live list); a tap opens the room.
 */
public class MyLiveRoomListActivity extends AppCompatActivity implements ResponseListener {
    /**
     * Created in onCreate; onSuccess2 gives it the parsed rooms.
     */
    public LiveListAdapter roomListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_my_live_room_list_activity);
        findViewById(R.id.iv_back).setOnClickListener(new MyLiveRoomListBackListener(this));
        roomListAdapter = new LiveListAdapter(R.layout.app_my_live_room_list_item);
        roomListAdapter.setOnItemClickListener(new MyLiveRoomItemClickListener(this));
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(roomListAdapter);
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", 0);
        params.put("size", 20);
        // Asks for page 0 with 20 rooms, with this activity passed to NetworkGuard as its
        // ResponseListener.
        new NetworkGuard<ResponseListener>(this).sendWhenOnline06(100, params);
    }

    @Override
    public void onSuccess2(int taskId, @NotNull MyResponse<Object> response) {
        // Without data nothing changes. taskId is not checked, so any successful reply with data
        // replaces the rows.
        if (response.getData() != null) {
            Gson gson = new Gson();
            // Serializing the untyped data back to JSON and parsing it again turns it into a
            // LiveListEntity.
            LiveListEntity entity = gson.fromJson(gson.toJson(response.getData()), LiveListEntity.class);
            roomListAdapter.setList(entity.getList());
        }
    }

    /**
     * Errors, completion, subscription and cancellation are ignored, so a failed request leaves
     * the list empty.
     */
    @Override
    public void onError2(int taskId, @NotNull Throwable e) {
    }

    @Override
    public void onComplete2(int taskId) {
    }

    @Override
    public void onSubscribe2(int taskId, @NotNull Disposable d) {
    }

    @Override
    public void onCancel2(int taskId) {
    }
}
