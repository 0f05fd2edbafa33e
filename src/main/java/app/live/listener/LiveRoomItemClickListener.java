/*
 * Opens the tapped live room. It reads the entry from the list activity's liveStreamInfoList and
 * starts LiveRoomActivity with the streamer, play URL, room id and counts as extras.
 */
package app.live.listener;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.huawei.base.http.retrofit.response.KitLiveRoomQueryLiveListResponse;
import com.jalsara.mbdh.push.LiveRoomActivity;
import com.jalsara.mbdh.push.LiveRoomListActivity;

import java.io.Serializable;
import java.util.Objects;

/**
 * 直播间列表项点击监听器
 */
public final class LiveRoomItemClickListener implements OnItemClickListener {
    public final LiveRoomListActivity activity;

    public LiveRoomItemClickListener(LiveRoomListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, LiveRoomActivity.class);
        // The adapter position i indexes liveStreamInfoList directly, so that list must stay in
        // the same order as the rows shown.
        KitLiveRoomQueryLiveListResponse.LiveStreamInfo info = activity.liveStreamInfoList.get(i);
        intent.putExtra("userId", activity.liveStreamInfoList.get(i).getUserId());
        intent.putExtra("userName", activity.liveStreamInfoList.get(i).getUserName());
        // The cast picks the Serializable overload of putExtra, so the receiver must read playUrl
        // as a Serializable extra.
        intent.putExtra("playUrl", (Serializable)activity.liveStreamInfoList.get(i).getUrl());
        intent.putExtra("roomId", activity.liveStreamInfoList.get(i).getRoomId());
        intent.putExtra("onLineCount", info.getOnLineCount());
        // audience, the size of getLianMaiMap, is added only when that map is non-null. Otherwise
        // the intent carries no audience extra.
        if (activity.liveStreamInfoList.get(i).getLianMaiMap() != null) {
            intent.putExtra("audience", activity.liveStreamInfoList.get(i).getLianMaiMap().size());
        }

        activity.startActivity(intent);
    }
}
