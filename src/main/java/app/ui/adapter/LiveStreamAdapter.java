/*
 * Load-more adapter for live streams in which each row shows the streamer's user name and the
 * online viewer count, with the row layout chosen by the caller.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.base.http.retrofit.response.KitLiveRoomQueryLiveListResponse;
import com.jalsara.mbdh.R;

public class LiveStreamAdapter extends BaseQuickAdapter<KitLiveRoomQueryLiveListResponse.LiveStreamInfo, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {
    public LiveStreamAdapter(int i) {
        super(i);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, KitLiveRoomQueryLiveListResponse.LiveStreamInfo liveStreamInfo) {
        KitLiveRoomQueryLiveListResponse.LiveStreamInfo liveStreamInfo2 = liveStreamInfo;
        // There are no null checks here, so a null item throws a NullPointerException;
        // String.valueOf below turns the count into text, so 15 becomes "15".
        baseViewHolder.setText(R.id.tv_live_room_name, liveStreamInfo2.getUserName());
        baseViewHolder.setText(R.id.tv_watch_number_1, String.valueOf(liveStreamInfo2.getOnLineCount()));
    }
}
