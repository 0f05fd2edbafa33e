/*
 * Opens the tapped room from the user's own room list. It takes the item from the list adapter and
 * starts MyLiveRoomActivity with the creator, source, counts and profile fields as extras.
 */
package app.live.listener;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalsara.mbdh.bean.LiveListEntityListObject;
import com.jalsara.mbdh.push.MyLiveRoomActivity;
import com.jalsara.mbdh.push.MyLiveRoomListActivity;

import java.util.Objects;

/**
 * 我的直播间列表项点击监听器
 */
public final class MyLiveRoomItemClickListener implements OnItemClickListener {
    public final MyLiveRoomListActivity activity;

    public MyLiveRoomItemClickListener(MyLiveRoomListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, MyLiveRoomActivity.class);
        // The item is looked up in roomListAdapter itself, so position i is resolved against the
        // adapter's own data.
        LiveListEntityListObject item = (LiveListEntityListObject)activity.roomListAdapter.getItem(i);
        // Appending an empty string turns sid, and videoId below, into strings whatever their
        // type, so sid 7 becomes "7". The receiver must read userId and roomId as strings.
        intent.putExtra("userId", (new StringBuilder()).append(item.getSid()).append("").toString());
        intent.putExtra("userName", item.getCreator());
        intent.putExtra("playUrl", item.getInputSrc());
        intent.putExtra("roomId", (new StringBuilder()).append(item.getVideoId()).append("").toString());
        // playCount is sent under the key onLineCount, the same key the public room list uses for
        // its viewer count.
        intent.putExtra("onLineCount", item.getPlayCount());
        intent.putExtra("nickname", item.getNickname());
        intent.putExtra("photo", item.getPhoto());
        activity.startActivity(intent);
    }
}
