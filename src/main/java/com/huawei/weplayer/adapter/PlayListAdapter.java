/*
 * Binds play-list rows for either on-demand items or live streams, showing the title, the cover
 * image, and either a duration or a "playing" label. One tracked position marks the current item:
 * its title and duration views are drawn selected, and its duration text is replaced by the label.
 * Changing that position redraws the whole list. A shared builder and formatter turn milliseconds
 * into clock-style text.
 */
package com.huawei.weplayer.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.base.http.retrofit.response.KitQueryLiveListResponse;
import com.huawei.base.http.retrofit.response.KitQueryPlayListResponse;
import com.huawei.weplayer.R;

import java.util.Formatter;
import java.util.Locale;

public class PlayListAdapter extends BaseQuickAdapter {

    private Context context;

    /**
     * 当前正在播放视频的position
     */
    private int currentPosition = 0;

    private StringBuilder mFormatBuilder;
    /**
     * Writes into mFormatBuilder, so each formatted string is produced from that one shared
     * buffer.
     */
    private Formatter mFormatter;

    public PlayListAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
        mFormatBuilder = new StringBuilder();
        //格式化时分秒
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        String title;
        String durationStr;
        String coverUrl;
        // Any item that is not an on-demand asset is cast to a live stream entry, so items of any
        // third type would throw ClassCastException.
        if (item instanceof KitQueryPlayListResponse.AssetInfo) {
            KitQueryPlayListResponse.AssetInfo vodItem = (KitQueryPlayListResponse.AssetInfo) item;
            title = vodItem.getTitle();
            durationStr = vodItem.getVideoDuration();
            coverUrl = vodItem.getCoverUrl();
        } else {
            KitQueryLiveListResponse.LiveStreamInfo liveItem = (KitQueryLiveListResponse.LiveStreamInfo) item;
            title = liveItem.getTitle();
            coverUrl = liveItem.getCoverUrl();
            // Live entries have no duration, so a live row that is not current shows an empty
            // duration.
            durationStr = "";
        }
        TextView titleTv = helper.getView(R.id.tv_title);
        TextView durationTv = helper.getView(R.id.tv_duration);
        titleTv.setText(title);

        ImageView coverIv = helper.getView(R.id.iv_cover);
        // Glide fetches the cover asynchronously and fills the view when it loads.
        com.bumptech.glide.Glide.with(context).load(coverUrl).into(coverIv);

        // The row's layout position is compared with the current position, so the current row
        // shows "播放中" in place of its duration.
        durationTv.setText(currentPosition == helper.getLayoutPosition() ? "播放中" : durationStr);
        durationTv.setSelected(currentPosition == helper.getLayoutPosition());

        titleTv.setSelected(currentPosition == helper.getLayoutPosition());
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        // Redraws every row, so the previously current row loses its label and the new row gains
        // it.
        this.notifyDataSetChanged();
    }

    /**
     * For example, 3,725,000 ms is 3725 s, which is 1 hour, 2 minutes and 5 seconds, giving
     * "1:02:05"; 65,000 ms gives "01:05".
     */
    public String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        // The formatter appends to the shared builder, so it is cleared first or the previous
        // result would stay in front.
        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        }
        return mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }
}
